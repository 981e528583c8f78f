/*
 * Implements the List and ISciList contracts once for every element type. Public members check
 * bounds with checkIndex or checkRange, then call a protected hook that the typed bases implement
 * over their storage. Bulk inputs of any form (Iterable, IValues, Collection) are first copied
 * into a typed array built from itemsClass, so the hooks see only arrays. Minimum, maximum and
 * min-max scans walk the list through getItemAt and compare with compareTo.
 */
package com.ixvevio.data.model;

import com.ixvevio.core.model.IValues;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.NoSuchElementException;

/**
 * The part of ISciList that is the same for every element type and storage: list access with
 * bounds checks, minimum and maximum, and ranges taken in each form. Each typed base reaches its
 * storage through the hooks below, which check nothing.
 */
abstract class SciListBase<T extends Comparable<T>> extends java.util.AbstractList<T> implements ISciList<T> {
    /**
     * Used to create T arrays by reflection, since generic array creation is not allowed in Java.
     */
    private final Class<T> itemsClass;

    protected SciListBase(final Class<T> itemsClass) {
        this.itemsClass = itemsClass;
    }

    protected abstract T getItemAt(int index);

    protected abstract double getDoubleAt(int index);

    protected abstract T setItemAt(int index, T value);

    protected abstract boolean addItem(T value);

    protected abstract boolean insertItem(int index, T value);

    protected abstract void setItems(int index, T[] values);

    protected abstract boolean addItems(T[] values);

    protected abstract boolean insertItems(int index, T[] values);

    /**
     * Removes count items from start; as in the other range members, the second argument is a
     * count.
     */
    @Override
    public abstract void removeRange(int start, int count);

    @Override
    public final Class<T> getItemsClass() {
        return itemsClass;
    }

    protected final void checkIndex(final int index) {
        if (index < 0 || index >= size())
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + size());
    }

    protected final void checkRange(final int index, final int count) {
        // A count of 0 lets index equal size(), which add and addRange use to allow appending at
        // the end: with size 3, (3, 0) passes and (4, 0) throws.
        if (index < 0 || count < 0 || index + count > size())
            throw new IndexOutOfBoundsException("Index: " + index + ", Count: " + count + ", Size: " + size());
    }

    @Override
    public final T get(final int index) {
        checkIndex(index);
        return getItemAt(index);
    }

    @Override
    public final double getDoubleValue(final int index) {
        checkIndex(index);
        return getDoubleAt(index);
    }

    @Override
    public final T set(final int index, final T element) {
        checkIndex(index);
        return setItemAt(index, element);
    }

    @Override
    public final boolean add(final T element) {
        // Appending needs no bounds check; the hook's boolean is returned as it is.
        return addItem(element);
    }

    @Override
    public final void add(final int index, final T element) {
        checkRange(index, 0);
        insertItem(index, element);
    }

    @Override
    public final T remove(final int index) {
        checkIndex(index);
        // Read before removal, since removeRange shifts the later items into this index.
        final T oldValue = getItemAt(index);
        removeRange(index, 1);
        return oldValue;
    }

    @Override
    public final T getMinimum() {
        return getExtreme(-1);
    }

    @Override
    public final T getMaximum() {
        return getExtreme(1);
    }

    /**
     * sign flips compareTo so one loop serves both ends: with -1, a smaller value counts as
     * better. Ties keep the earliest item. An empty list throws NoSuchElementException.
     */
    private T getExtreme(final int sign) {
        if (size() == 0)
            throw new NoSuchElementException();
        T result = getItemAt(0);
        for (int i = 1, size = size(); i < size; i++) {
            final T value = getItemAt(i);
            if (value.compareTo(result) * sign > 0)
                result = value;
        }
        return result;
    }

    @Override
    public final void getMinMax(final IRange<T> minMax) {
        getMinMax(0, size(), minMax);
    }

    /**
     * As the other range queries, the second argument is a count. An empty run leaves the range
     * as it is.
     */
    @Override
    public final void getMinMax(final int startIndex, final int count, final IRange<T> minMax) {
        getMinMax(startIndex, count, minMax, false);
    }

    @Override
    public final void getMinMaxPositive(final int startIndex, final int count, final IRange<T> minMax) {
        getMinMax(startIndex, count, minMax, true);
    }

    private void getMinMax(final int startIndex, final int count, final IRange<T> minMax, final boolean positiveOnly) {
        checkRange(startIndex, count);
        T min = null;
        T max = null;
        for (int i = startIndex, end = startIndex + count; i < end; i++) {
            // !(x > 0) skips zero, negatives and NaN; e.g. 3, 0, -2, 5 gives min 3 and max 5.
            if (positiveOnly && !(getDoubleAt(i) > 0))
                continue;
            final T value = getItemAt(i);
            if (min == null || value.compareTo(min) < 0)
                min = value;
            if (max == null || value.compareTo(max) > 0)
                max = value;
        }
        // min is null only when no item qualified, so the range is then left untouched.
        if (min != null)
            minMax.setMinMax(min, max);
    }

    /**
     * Drains any Iterable into an ArrayList first, because its length is not known up front, then
     * copies it into an exact-length typed array.
     */
    @SuppressWarnings("unchecked")
    private T[] toArray(final Iterable<T> data) {
        final ArrayList<T> list = new ArrayList<>();
        for (T item : data)
            list.add(item);
        return list.toArray((T[]) Array.newInstance(itemsClass, list.size()));
    }

    /**
     * Reads data.size() items by index into a typed array of that exact length.
     */
    @SuppressWarnings("unchecked")
    private T[] toArray(final IValues<T> data) {
        final T[] result = (T[]) Array.newInstance(itemsClass, data.size());
        for (int i = 0; i < result.length; i++)
            result[i] = data.get(i);
        return result;
    }

    @Override
    public final void setRange(final int index, final T[] data) {
        // setRange only overwrites existing items: index plus data.length must stay within size(),
        // so it cannot lengthen the list.
        checkRange(index, data.length);
        setItems(index, data);
    }

    @Override
    public final void setRange(final int index, final Iterable<T> data) {
        setRange(index, toArray(data));
    }

    @Override
    public final void setRange(final int index, final IValues<T> data) {
        setRange(index, toArray(data));
    }

    @Override
    public final boolean addRange(final T[] data) {
        return addItems(data);
    }

    @Override
    public final boolean addRange(final Iterable<T> data) {
        return addItems(toArray(data));
    }

    @Override
    public final boolean addRange(final IValues<T> data) {
        return addItems(toArray(data));
    }

    @Override
    public final boolean addRange(final int index, final T[] data) {
        // Inserting at index size() is allowed and appends.
        checkRange(index, 0);
        return insertItems(index, data);
    }

    @Override
    public final boolean addRange(final int index, final Iterable<T> data) {
        return addRange(index, toArray(data));
    }

    @Override
    public final boolean addRange(final int index, final IValues<T> data) {
        return addRange(index, toArray(data));
    }

    @Override
    @SuppressWarnings("unchecked")
    public final boolean addAll(final Collection<? extends T> data) {
        // Reading through the cast is sound, since every element of a Collection of subtypes of T
        // is a T.
        return addRange(toArray((Iterable<T>) data));
    }

    @Override
    @SuppressWarnings("unchecked")
    public final boolean addAll(final int index, final Collection<? extends T> data) {
        return addRange(index, toArray((Iterable<T>) data));
    }

    @Override
    public final int describeContents() {
        // Nothing written holds a file descriptor, so no content flags are set.
        return 0;
    }
}
