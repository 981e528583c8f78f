package com.ixvevio.data.model;

import android.os.Parcel;

import com.ixvevio.core.model.IValues;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.NoSuchElementException;

/**
 * The ISciList side of the Integer array lists: list access, ranges and bulk changes, written over
 * the storage hooks of SciListFactory.IntegerArrayList. Items sit in items[0, count).
 */
abstract class IntegerListBase extends AbstractList<Integer> implements ISciList<Integer> {
    protected int[] items;
    protected int count;

    protected IntegerListBase(final int capacity) {
        items = createArray(capacity);
    }

    protected final int[] createArray(final int size) {
        return new int[size];
    }

    public abstract int getStartIndex();

    protected abstract boolean add(int item);

    protected abstract boolean add(int[] items, int size);

    protected abstract boolean insert(int index, int item);

    protected abstract boolean insert(int index, int[] items, int size);

    protected abstract int set(int index, int item);

    protected abstract void set(int index, int[] items, int size);

    protected abstract int getItem(int index);

    @Override
    public abstract void removeRange(int offset, int count);

    @Override
    public final Class<Integer> getItemsClass() {
        return Integer.class;
    }

    private static Integer box(final int value) {
        return value;
    }

    private static int unbox(final Integer value) {
        return value;
    }

    private static int[] toArray(final Iterable<Integer> data) {
        final ArrayList<Integer> list = new ArrayList<>();
        for (Integer item : data)
            list.add(item);
        return toArray(list.toArray(new Integer[0]));
    }

    private static int[] toArray(final Integer[] data) {
        final int[] result = new int[data.length];
        for (int i = 0; i < data.length; i++)
            result[i] = unbox(data[i]);
        return result;
    }

    private static int[] toArray(final IValues<Integer> data) {
        final int[] result = new int[data.size()];
        for (int i = 0; i < result.length; i++)
            result[i] = unbox(data.get(i));
        return result;
    }

    private void checkIndex(final int index, final int size) {
        if (index < 0 || index >= size)
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + size);
    }

    @Override
    public final Integer get(final int index) {
        checkIndex(index, count);
        return box(getItem(index));
    }

    @Override
    public final double getDoubleValue(final int index) {
        checkIndex(index, count);
        return getItem(index);
    }

    @Override
    public final Integer set(final int index, final Integer element) {
        checkIndex(index, count);
        return box(set(index, unbox(element)));
    }

    @Override
    public final boolean add(final Integer element) {
        return add(unbox(element));
    }

    @Override
    public final void add(final int index, final Integer element) {
        if (index < 0 || index > count)
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + count);
        insert(index, unbox(element));
    }

    @Override
    public final Integer remove(final int index) {
        checkIndex(index, count);
        final Integer oldValue = box(getItem(index));
        removeRange(index, 1);
        return oldValue;
    }

    @Override
    public final int size() {
        return count;
    }

    @Override
    public final Integer getMinimum() {
        if (count == 0)
            throw new NoSuchElementException();
        int min = getItem(0);
        for (int i = 1; i < count; i++) {
            final int value = getItem(i);
            if (value < min)
                min = value;
        }
        return box(min);
    }

    @Override
    public final Integer getMaximum() {
        if (count == 0)
            throw new NoSuchElementException();
        int max = getItem(0);
        for (int i = 1; i < count; i++) {
            final int value = getItem(i);
            if (value > max)
                max = value;
        }
        return box(max);
    }

    @Override
    public final void getMinMax(final IRange<Integer> minMax) {
        getMinMax(0, count, minMax);
    }

    /**
     * As the other range queries, the second argument is a count. An empty run leaves the range
     * as it is.
     */
    @Override
    public final void getMinMax(final int startIndex, final int count, final IRange<Integer> minMax) {
        getMinMax(startIndex, count, minMax, false);
    }

    @Override
    public final void getMinMaxPositive(final int startIndex, final int count, final IRange<Integer> minMax) {
        getMinMax(startIndex, count, minMax, true);
    }

    private void getMinMax(final int startIndex, final int count, final IRange<Integer> minMax, final boolean positiveOnly) {
        boolean found = false;
        int min = 0;
        int max = 0;
        for (int i = startIndex, end = startIndex + count; i < end; i++) {
            final int value = getItem(i);
            if (positiveOnly && !(value > 0))
                continue;
            if (!found || value < min)
                min = value;
            if (!found || value > max)
                max = value;
            found = true;
        }
        if (found)
            minMax.setMinMax(box(min), box(max));
    }

    @Override
    public final void setRange(final int index, final Integer[] data) {
        setRangeValues(index, toArray(data));
    }

    @Override
    public final void setRange(final int index, final Iterable<Integer> data) {
        setRangeValues(index, toArray(data));
    }

    @Override
    public final void setRange(final int index, final IValues<Integer> data) {
        setRangeValues(index, toArray(data));
    }

    @Override
    public final boolean addRange(final Integer[] data) {
        return addRangeValues(toArray(data));
    }

    @Override
    public final boolean addRange(final Iterable<Integer> data) {
        return addRangeValues(toArray(data));
    }

    @Override
    public final boolean addRange(final IValues<Integer> data) {
        return addRangeValues(toArray(data));
    }

    @Override
    public final boolean addRange(final int index, final Integer[] data) {
        return insertRangeValues(index, toArray(data));
    }

    @Override
    public final boolean addRange(final int index, final Iterable<Integer> data) {
        return insertRangeValues(index, toArray(data));
    }

    @Override
    public final boolean addRange(final int index, final IValues<Integer> data) {
        return insertRangeValues(index, toArray(data));
    }

    @Override
    public final boolean addAll(final Collection<? extends Integer> data) {
        return addRangeValues(toArray(new ArrayList<Integer>(data)));
    }

    @Override
    public final boolean addAll(final int index, final Collection<? extends Integer> data) {
        return insertRangeValues(index, toArray(new ArrayList<Integer>(data)));
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void setSize(final int size) {
        if (size > count)
            add(createArray(size - count), size - count);
        else if (size < count)
            removeRange(size, count - size);
    }

    private void setRangeValues(final int index, final int[] values) {
        if (index < 0 || index + values.length > count)
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + count);
        set(index, values, values.length);
    }

    private boolean addRangeValues(final int[] values) {
        return add(values, values.length);
    }

    private boolean insertRangeValues(final int index, final int[] values) {
        if (index < 0 || index > count)
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + count);
        return insert(index, values, values.length);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(count);
        for (int i = 0; i < count; i++)
            dest.writeInt(items[i]);
    }
}
