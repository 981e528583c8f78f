package com.ixvevio.data.model;

import android.os.Parcel;

import com.ixvevio.core.model.IValues;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.NoSuchElementException;

/**
 * The ISciList side of the Short FIFO buffers: list access, ranges and bulk changes, written over
 * the logical hooks of FifoBufferFactory.ShortFifoBuffer. items is a ring of fixed length, so it is
 * only reached through those hooks.
 */
abstract class ShortSciList extends AbstractList<Short> implements ISciList<Short> {
    protected final short[] items;
    protected int size;
    protected int changeCount;

    protected ShortSciList(final int capacity) {
        items = createArray(capacity);
    }

    protected final short[] createArray(final int size) {
        return new short[size];
    }

    public abstract short[] getItemsArray(boolean normalize);

    public abstract int getStartIndex();

    protected abstract boolean addValue(short value);

    protected abstract short setValue(int index, short value);

    protected abstract short getValue(int index);

    protected abstract boolean insertValue(int index, short value);

    protected abstract boolean addValues(short[] values, int count);

    protected abstract boolean insertValues(int index, short[] values, int count);

    protected abstract void setValues(int index, short[] values, int count);

    protected abstract void removeValues(int index, int count);

    @Override
    public final Class<Short> getItemsClass() {
        return Short.class;
    }

    private static Short box(final short value) {
        return value;
    }

    private static short unbox(final Short value) {
        return value;
    }

    private static short[] toArray(final Iterable<Short> data) {
        final ArrayList<Short> list = new ArrayList<>();
        for (Short item : data)
            list.add(item);
        return toArray(list.toArray(new Short[0]));
    }

    private static short[] toArray(final Short[] data) {
        final short[] result = new short[data.length];
        for (int i = 0; i < data.length; i++)
            result[i] = unbox(data[i]);
        return result;
    }

    private static short[] toArray(final IValues<Short> data) {
        final short[] result = new short[data.size()];
        for (int i = 0; i < result.length; i++)
            result[i] = unbox(data.get(i));
        return result;
    }

    private void checkIndex(final int index, final int size) {
        if (index < 0 || index >= size)
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + size);
    }

    @Override
    public final Short get(final int index) {
        checkIndex(index, size);
        return box(getValue(index));
    }

    @Override
    public final double getDoubleValue(final int index) {
        checkIndex(index, size);
        return getValue(index);
    }

    @Override
    public final Short set(final int index, final Short element) {
        checkIndex(index, size);
        return box(setValue(index, unbox(element)));
    }

    @Override
    public final boolean add(final Short element) {
        return addValue(unbox(element));
    }

    @Override
    public final void add(final int index, final Short element) {
        if (index < 0 || index > size)
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + size);
        insertValue(index, unbox(element));
    }

    @Override
    public final Short remove(final int index) {
        checkIndex(index, size);
        final Short oldValue = box(getValue(index));
        removeRange(index, 1);
        return oldValue;
    }

    @Override
    public final int size() {
        return size;
    }

    @Override
    public final Short getMinimum() {
        if (size == 0)
            throw new NoSuchElementException();
        short min = getValue(0);
        for (int i = 1; i < size; i++) {
            final short value = getValue(i);
            if (value < min)
                min = value;
        }
        return box(min);
    }

    @Override
    public final Short getMaximum() {
        if (size == 0)
            throw new NoSuchElementException();
        short max = getValue(0);
        for (int i = 1; i < size; i++) {
            final short value = getValue(i);
            if (value > max)
                max = value;
        }
        return box(max);
    }

    @Override
    public final void getMinMax(final IRange<Short> minMax) {
        getMinMax(0, size, minMax);
    }

    /**
     * As the other range queries, the second argument is a count. An empty run leaves the range
     * as it is.
     */
    @Override
    public final void getMinMax(final int startIndex, final int count, final IRange<Short> minMax) {
        getMinMax(startIndex, count, minMax, false);
    }

    @Override
    public final void getMinMaxPositive(final int startIndex, final int count, final IRange<Short> minMax) {
        getMinMax(startIndex, count, minMax, true);
    }

    private void getMinMax(final int startIndex, final int count, final IRange<Short> minMax, final boolean positiveOnly) {
        boolean found = false;
        short min = (short) 0;
        short max = (short) 0;
        for (int i = startIndex, end = startIndex + count; i < end; i++) {
            final short value = getValue(i);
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
    public final void setRange(final int index, final Short[] data) {
        setRangeValues(index, toArray(data));
    }

    @Override
    public final void setRange(final int index, final Iterable<Short> data) {
        setRangeValues(index, toArray(data));
    }

    @Override
    public final void setRange(final int index, final IValues<Short> data) {
        setRangeValues(index, toArray(data));
    }

    @Override
    public final boolean addRange(final Short[] data) {
        return addRangeValues(toArray(data));
    }

    @Override
    public final boolean addRange(final Iterable<Short> data) {
        return addRangeValues(toArray(data));
    }

    @Override
    public final boolean addRange(final IValues<Short> data) {
        return addRangeValues(toArray(data));
    }

    @Override
    public final boolean addRange(final int index, final Short[] data) {
        return insertRangeValues(index, toArray(data));
    }

    @Override
    public final boolean addRange(final int index, final Iterable<Short> data) {
        return insertRangeValues(index, toArray(data));
    }

    @Override
    public final boolean addRange(final int index, final IValues<Short> data) {
        return insertRangeValues(index, toArray(data));
    }

    @Override
    public final boolean addAll(final Collection<? extends Short> data) {
        return addRangeValues(toArray(new ArrayList<Short>(data)));
    }

    @Override
    public final boolean addAll(final int index, final Collection<? extends Short> data) {
        return insertRangeValues(index, toArray(new ArrayList<Short>(data)));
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

    private void setRangeValues(final int index, final short[] values) {
        if (index < 0 || index + values.length > size)
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + size);
        if (values.length > 0)
            setValues(index, values, values.length);
    }

    private boolean addRangeValues(final short[] values) {
        return values.length > 0 && addValues(values, values.length);
    }

    private boolean insertRangeValues(final int index, final short[] values) {
        return insertValues(index, values, values.length);
    }

    /**
     * Writes size and then the raw ring, unrotated; the buffer adds its capacity and start.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(size);
        dest.writeInt(items.length);
        for (short item : items)
            dest.writeInt(item);
    }
}
