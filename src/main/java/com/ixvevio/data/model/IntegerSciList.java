package com.ixvevio.data.model;

import android.os.Parcel;

import com.ixvevio.core.model.IValues;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.NoSuchElementException;

/**
 * The ISciList side of the Integer FIFO buffers: list access, ranges and bulk changes, written over
 * the logical hooks of FifoBufferFactory.IntegerFifoBuffer. items is a ring of fixed length, so it is
 * only reached through those hooks.
 */
abstract class IntegerSciList extends AbstractList<Integer> implements ISciList<Integer> {
    protected final int[] items;
    protected int size;
    protected int changeCount;

    protected IntegerSciList(final int capacity) {
        items = createArray(capacity);
    }

    protected final int[] createArray(final int size) {
        return new int[size];
    }

    public abstract int[] getItemsArray(boolean normalize);

    public abstract int getStartIndex();

    protected abstract boolean addValue(int value);

    protected abstract int setValue(int index, int value);

    protected abstract int getValue(int index);

    protected abstract boolean insertValue(int index, int value);

    protected abstract boolean addValues(int[] values, int count);

    protected abstract boolean insertValues(int index, int[] values, int count);

    protected abstract void setValues(int index, int[] values, int count);

    protected abstract void removeValues(int index, int count);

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
        checkIndex(index, size);
        return box(getValue(index));
    }

    @Override
    public final double getDoubleValue(final int index) {
        checkIndex(index, size);
        return getValue(index);
    }

    @Override
    public final Integer set(final int index, final Integer element) {
        checkIndex(index, size);
        return box(setValue(index, unbox(element)));
    }

    @Override
    public final boolean add(final Integer element) {
        return addValue(unbox(element));
    }

    @Override
    public final void add(final int index, final Integer element) {
        if (index < 0 || index > size)
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + size);
        insertValue(index, unbox(element));
    }

    @Override
    public final Integer remove(final int index) {
        checkIndex(index, size);
        final Integer oldValue = box(getValue(index));
        removeRange(index, 1);
        return oldValue;
    }

    @Override
    public final int size() {
        return size;
    }

    @Override
    public final Integer getMinimum() {
        if (size == 0)
            throw new NoSuchElementException();
        int min = getValue(0);
        for (int i = 1; i < size; i++) {
            final int value = getValue(i);
            if (value < min)
                min = value;
        }
        return box(min);
    }

    @Override
    public final Integer getMaximum() {
        if (size == 0)
            throw new NoSuchElementException();
        int max = getValue(0);
        for (int i = 1; i < size; i++) {
            final int value = getValue(i);
            if (value > max)
                max = value;
        }
        return box(max);
    }

    @Override
    public final void getMinMax(final IRange<Integer> minMax) {
        getMinMax(0, size, minMax);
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
            final int value = getValue(i);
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

    /**
     * Removes count items from index. The ring is rotated to start at slot 0 first, which
     * removeValues needs to keep the logical order.
     */
    @Override
    public final void removeRange(final int index, final int count) {
        if (count <= 0)
            return;
        if (index < 0 || index + count > size)
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + size);
        getItemsArray(true);
        removeValues(index, count);
        ++changeCount;
    }

    @Override
    public final void setSize(final int newSize) {
        if (newSize > size)
            addValues(createArray(newSize - size), newSize - size);
        else if (newSize < size)
            removeRange(newSize, size - newSize);
    }

    private void setRangeValues(final int index, final int[] values) {
        if (index < 0 || index + values.length > size)
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + size);
        if (values.length > 0)
            setValues(index, values, values.length);
    }

    private boolean addRangeValues(final int[] values) {
        return values.length > 0 && addValues(values, values.length);
    }

    private boolean insertRangeValues(final int index, final int[] values) {
        return insertValues(index, values, values.length);
    }

    /**
     * Writes size and then the raw ring, unrotated; the buffer adds its capacity and start.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(size);
        dest.writeInt(items.length);
        for (int item : items)
            dest.writeInt(item);
    }
}
