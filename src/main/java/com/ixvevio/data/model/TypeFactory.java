/*
 * Creates, for one comparable element type, a smart list or a plain list.
 */
package com.ixvevio.data.model;

interface TypeFactory<T extends Comparable<T>> {
    ISmartList<T> newSmart(int capacity);

    ISciList<T> newList(int capacity);
}
