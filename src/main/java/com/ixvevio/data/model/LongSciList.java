package com.ixvevio.data.model;

import android.os.Parcel;

import com.ixvevio.core.model.IValues;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.NoSuchElementException;

/**
 * The ISciList side of the Long FIFO buffers: list access, ranges and bulk changes, written over
 * the logical hooks of FifoBufferFactory.LongFifoBuffer. items is a ring of fixed length, so it is
 * only reached through those hooks.
 */
abstract class LongSciList extends AbstractList<Long> implements ISciList<Long> {
    protected final long[] items;
    protected int size;
    protected int changeCount;

    protected LongSciList(final int capacity) {
        items = createArray(capacity);
    }

    protected final long[] createArray(final int size) {
        return new long[size];
    }

    public abstract long[] getItemsArray(boolean normalize);

    public abstract int getStartIndex();

    protected abstract boolean addValue(long value);

    protected abstract long setValue(int index, long value);

    protected abstract long getValue(int index);

    protected abstract boolean insertValue(int index, long value);

    protected abstract boolean addValues(long[] values, int count);

    protected abstract boolean insertValues(int index, long[] values, int count);

    protected abstract void setValues(int index, long[] values, int count);

    protected abstract void removeValues(int index, int count);

    @Override
    public final Class<Long> getItemsClass() {
        return Long.class;
    }

    private static Long box(final long value) {
        return value;
    }

    private static long unbox(final Long value) {
        return value;
    }

    private static long[] toArray(final Iterable<Long> data) {
        final ArrayList<Long> list = new ArrayList<>();
        for (Long item : data)
            list.add(item);
        return toArray(list.toArray(new Long[0]));
    }

    private static long[] toArray(final Long[] data) {
        final long[] result = new long[data.length];
        for (int i = 0; i < data.length; i++)
            result[i] = unbox(data[i]);
        return result;
    }

    private static long[] toArray(final IValues<Long> data) {
        final long[] result = new long[data.size()];
        for (int i = 0; i < result.length; i++)
            result[i] = unbox(data.get(i));
        return result;
    }

    private void checkIndex(final int index, final int size) {
        if (index < 0 || index >= size)
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + size);
    }

    @Override
    public final Long get(final int index) {
        checkIndex(index, size);
        return box(getValue(index));
    }

    @Override
    public final double getDoubleValue(final int index) {
        checkIndex(index, size);
        return getValue(index);
    }

    @Override
    public final Long set(final int index, final Long element) {
        checkIndex(index, size);
        return box(setValue(index, unbox(element)));
    }

    @Override
    public final boolean add(final Long element) {
        return addValue(unbox(element));
    }

    @Override
    public final void add(final int index, final Long element) {
        if (index < 0 || index > size)
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + size);
        insertValue(index, unbox(element));
    }

    @Override
    public final Long remove(final int index) {
        checkIndex(index, size);
        final Long oldValue = box(getValue(index));
        removeRange(index, 1);
        return oldValue;
    }

    @Override
    public final int size() {
        return size;
    }

    @Override
    public final Long getMinimum() {
        if (size == 0)
            throw new NoSuchElementException();
        long min = getValue(0);
        for (int i = 1; i < size; i++) {
            final long value = getValue(i);
            if (value < min)
                min = value;
        }
        return box(min);
    }

    @Override
    public final Long getMaximum() {
        if (size == 0)
            throw new NoSuchElementException();
        long max = getValue(0);
        for (int i = 1; i < size; i++) {
            final long value = getValue(i);
            if (value > max)
                max = value;
        }
        return box(max);
    }

    @Override
    public final void getMinMax(final IRange<Long> minMax) {
        getMinMax(0, size, minMax);
    }

    /**
     * As the other range queries, the second argument is a count. An empty run leaves the range
     * as it is.
     */
    @Override
    public final void getMinMax(final int startIndex, final int count, final IRange<Long> minMax) {
        getMinMax(startIndex, count, minMax, false);
    }

    @Override
    public final void getMinMaxPositive(final int startIndex, final int count, final IRange<Long> minMax) {
        getMinMax(startIndex, count, minMax, true);
    }

    private void getMinMax(final int startIndex, final int count, final IRange<Long> minMax, final boolean positiveOnly) {
        boolean found = false;
        long min = 0L;
        long max = 0L;
        for (int i = startIndex, end = startIndex + count; i < end; i++) {
            final long value = getValue(i);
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
    public final void setRange(final int index, final Long[] data) {
        setRangeValues(index, toArray(data));
    }

    @Override
    public final void setRange(final int index, final Iterable<Long> data) {
        setRangeValues(index, toArray(data));
    }

    @Override
    public final void setRange(final int index, final IValues<Long> data) {
        setRangeValues(index, toArray(data));
    }

    @Override
    public final boolean addRange(final Long[] data) {
        return addRangeValues(toArray(data));
    }

    @Override
    public final boolean addRange(final Iterable<Long> data) {
        return addRangeValues(toArray(data));
    }

    @Override
    public final boolean addRange(final IValues<Long> data) {
        return addRangeValues(toArray(data));
    }

    @Override
    public final boolean addRange(final int index, final Long[] data) {
        return insertRangeValues(index, toArray(data));
    }

    @Override
    public final boolean addRange(final int index, final Iterable<Long> data) {
        return insertRangeValues(index, toArray(data));
    }

    @Override
    public final boolean addRange(final int index, final IValues<Long> data) {
        return insertRangeValues(index, toArray(data));
    }

    @Override
    public final boolean addAll(final Collection<? extends Long> data) {
        return addRangeValues(toArray(new ArrayList<Long>(data)));
    }

    @Override
    public final boolean addAll(final int index, final Collection<? extends Long> data) {
        return insertRangeValues(index, toArray(new ArrayList<Long>(data)));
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

    private void setRangeValues(final int index, final long[] values) {
        if (index < 0 || index + values.length > size)
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + size);
        if (values.length > 0)
            setValues(index, values, values.length);
    }

    private boolean addRangeValues(final long[] values) {
        return values.length > 0 && addValues(values, values.length);
    }

    private boolean insertRangeValues(final int index, final long[] values) {
        return insertValues(index, values, values.length);
    }

    /**
     * Writes size and then the raw ring, unrotated; the buffer adds its capacity and start.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(size);
        dest.writeInt(items.length);
        for (long item : items)
            dest.writeLong(item);
    }
}
