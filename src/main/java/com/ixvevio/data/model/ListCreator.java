/*
 * Builds smart or plain lists of T at a capacity.
 */
package com.ixvevio.data.model;

interface ListCreator<T extends Comparable<T>> {
    ISmartList<T> createSmart(int capacity);

    ISciList<T> create(int capacity);
}
