package com.ixvevio.data.model;

import android.os.Parcel;

import com.ixvevio.core.model.IValues;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.NoSuchElementException;

/**
 * The ISciList side of the Byte FIFO buffers: list access, ranges and bulk changes, written over
 * the logical hooks of FifoBufferFactory.ByteFifoBuffer. items is a ring of fixed length, so it is
 * only reached through those hooks.
 */
abstract class ByteSciList extends AbstractList<Byte> implements ISciList<Byte> {
    protected final byte[] items;
    protected int size;
    protected int changeCount;

    protected ByteSciList(final int capacity) {
        items = createArray(capacity);
    }

    protected final byte[] createArray(final int size) {
        return new byte[size];
    }

    public abstract byte[] getItemsArray(boolean normalize);

    public abstract int getStartIndex();

    protected abstract boolean addValue(byte value);

    protected abstract byte setValue(int index, byte value);

    protected abstract byte getValue(int index);

    protected abstract boolean insertValue(int index, byte value);

    protected abstract boolean addValues(byte[] values, int count);

    protected abstract boolean insertValues(int index, byte[] values, int count);

    protected abstract void setValues(int index, byte[] values, int count);

    protected abstract void removeValues(int index, int count);

    @Override
    public final Class<Byte> getItemsClass() {
        return Byte.class;
    }

    private static Byte box(final byte value) {
        return value;
    }

    private static byte unbox(final Byte value) {
        return value;
    }

    private static byte[] toArray(final Iterable<Byte> data) {
        final ArrayList<Byte> list = new ArrayList<>();
        for (Byte item : data)
            list.add(item);
        return toArray(list.toArray(new Byte[0]));
    }

    private static byte[] toArray(final Byte[] data) {
        final byte[] result = new byte[data.length];
        for (int i = 0; i < data.length; i++)
            result[i] = unbox(data[i]);
        return result;
    }

    private static byte[] toArray(final IValues<Byte> data) {
        final byte[] result = new byte[data.size()];
        for (int i = 0; i < result.length; i++)
            result[i] = unbox(data.get(i));
        return result;
    }

    private void checkIndex(final int index, final int size) {
        if (index < 0 || index >= size)
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + size);
    }

    @Override
    public final Byte get(final int index) {
        checkIndex(index, size);
        return box(getValue(index));
    }

    @Override
    public final double getDoubleValue(final int index) {
        checkIndex(index, size);
        return getValue(index);
    }

    @Override
    public final Byte set(final int index, final Byte element) {
        checkIndex(index, size);
        return box(setValue(index, unbox(element)));
    }

    @Override
    public final boolean add(final Byte element) {
        return addValue(unbox(element));
    }

    @Override
    public final void add(final int index, final Byte element) {
        if (index < 0 || index > size)
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + size);
        insertValue(index, unbox(element));
    }

    @Override
    public final Byte remove(final int index) {
        checkIndex(index, size);
        final Byte oldValue = box(getValue(index));
        removeRange(index, 1);
        return oldValue;
    }

    @Override
    public final int size() {
        return size;
    }

    @Override
    public final Byte getMinimum() {
        if (size == 0)
            throw new NoSuchElementException();
        byte min = getValue(0);
        for (int i = 1; i < size; i++) {
            final byte value = getValue(i);
            if (value < min)
                min = value;
        }
        return box(min);
    }

    @Override
    public final Byte getMaximum() {
        if (size == 0)
            throw new NoSuchElementException();
        byte max = getValue(0);
        for (int i = 1; i < size; i++) {
            final byte value = getValue(i);
            if (value > max)
                max = value;
        }
        return box(max);
    }

    @Override
    public final void getMinMax(final IRange<Byte> minMax) {
        getMinMax(0, size, minMax);
    }

    /**
     * As the other range queries, the second argument is a count. An empty run leaves the range
     * as it is.
     */
    @Override
    public final void getMinMax(final int startIndex, final int count, final IRange<Byte> minMax) {
        getMinMax(startIndex, count, minMax, false);
    }

    @Override
    public final void getMinMaxPositive(final int startIndex, final int count, final IRange<Byte> minMax) {
        getMinMax(startIndex, count, minMax, true);
    }

    private void getMinMax(final int startIndex, final int count, final IRange<Byte> minMax, final boolean positiveOnly) {
        boolean found = false;
        byte min = (byte) 0;
        byte max = (byte) 0;
        for (int i = startIndex, end = startIndex + count; i < end; i++) {
            final byte value = getValue(i);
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
    public final void setRange(final int index, final Byte[] data) {
        setRangeValues(index, toArray(data));
    }

    @Override
    public final void setRange(final int index, final Iterable<Byte> data) {
        setRangeValues(index, toArray(data));
    }

    @Override
    public final void setRange(final int index, final IValues<Byte> data) {
        setRangeValues(index, toArray(data));
    }

    @Override
    public final boolean addRange(final Byte[] data) {
        return addRangeValues(toArray(data));
    }

    @Override
    public final boolean addRange(final Iterable<Byte> data) {
        return addRangeValues(toArray(data));
    }

    @Override
    public final boolean addRange(final IValues<Byte> data) {
        return addRangeValues(toArray(data));
    }

    @Override
    public final boolean addRange(final int index, final Byte[] data) {
        return insertRangeValues(index, toArray(data));
    }

    @Override
    public final boolean addRange(final int index, final Iterable<Byte> data) {
        return insertRangeValues(index, toArray(data));
    }

    @Override
    public final boolean addRange(final int index, final IValues<Byte> data) {
        return insertRangeValues(index, toArray(data));
    }

    @Override
    public final boolean addAll(final Collection<? extends Byte> data) {
        return addRangeValues(toArray(new ArrayList<Byte>(data)));
    }

    @Override
    public final boolean addAll(final int index, final Collection<? extends Byte> data) {
        return insertRangeValues(index, toArray(new ArrayList<Byte>(data)));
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

    private void setRangeValues(final int index, final byte[] values) {
        if (index < 0 || index + values.length > size)
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + size);
        if (values.length > 0)
            setValues(index, values, values.length);
    }

    private boolean addRangeValues(final byte[] values) {
        return values.length > 0 && addValues(values, values.length);
    }

    private boolean insertRangeValues(final int index, final byte[] values) {
        return insertValues(index, values, values.length);
    }

    /**
     * Writes size and then the raw ring, unrotated; the buffer adds its capacity and start.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(size);
        dest.writeInt(items.length);
        for (byte item : items)
            dest.writeByte(item);
    }
}
