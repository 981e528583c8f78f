/*
 * Size and indexed get over a run of values of type T.
 */
package com.ixvevio.core.model;

/**
 * Read access to a run of values, as taken by the setRange and addRange overloads of the lists.
 */
public interface IValues<T> {
    int size();

    T get(int index);
}
