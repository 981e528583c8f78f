/*
 * Extends ISciList with whole-list queries on spacing and ascending order, plus index lookup by
 * raw double or typed value.
 */
package com.ixvevio.data.model;

import com.ixvevio.data.numerics.SearchMode;

/**
 * Adds queries over the whole list that take sortedness from the data itself.
 */
@Deprecated
public interface ISmartList<T extends Comparable<T>> extends ISciList<T> {
    boolean isDataEvenlySpaced();

    boolean isDataSortedAscending();

    int findIndex(double value, SearchMode searchMode);

    int findIndex(T value, SearchMode searchMode);
}
