package com.ixvevio.data.model;

import android.os.Parcel;

import com.ixvevio.core.model.IValues;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.NoSuchElementException;

/**
 * The ISciList side of the Byte array lists: list access, ranges and bulk changes, written over
 * the storage hooks of SciListFactory.ByteArrayList. Items sit in items[0, count).
 */
abstract class ByteListBase extends AbstractList<Byte> implements ISciList<Byte> {
    protected byte[] items;
    protected int count;

    protected ByteListBase(final int capacity) {
        items = createArray(capacity);
    }

    protected final byte[] createArray(final int size) {
        return new byte[size];
    }

    public abstract int getStartIndex();

    protected abstract boolean add(byte item);

    protected abstract boolean add(byte[] items, int size);

    protected abstract boolean insert(int index, byte item);

    protected abstract boolean insert(int index, byte[] items, int size);

    protected abstract byte set(int index, byte item);

    protected abstract void set(int index, byte[] items, int size);

    protected abstract byte getItem(int index);

    @Override
    public abstract void removeRange(int offset, int count);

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
        checkIndex(index, count);
        return box(getItem(index));
    }

    @Override
    public final double getDoubleValue(final int index) {
        checkIndex(index, count);
        return getItem(index);
    }

    @Override
    public final Byte set(final int index, final Byte element) {
        checkIndex(index, count);
        return box(set(index, unbox(element)));
    }

    @Override
    public final boolean add(final Byte element) {
        return add(unbox(element));
    }

    @Override
    public final void add(final int index, final Byte element) {
        if (index < 0 || index > count)
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + count);
        insert(index, unbox(element));
    }

    @Override
    public final Byte remove(final int index) {
        checkIndex(index, count);
        final Byte oldValue = box(getItem(index));
        removeRange(index, 1);
        return oldValue;
    }

    @Override
    public final int size() {
        return count;
    }

    @Override
    public final Byte getMinimum() {
        if (count == 0)
            throw new NoSuchElementException();
        byte min = getItem(0);
        for (int i = 1; i < count; i++) {
            final byte value = getItem(i);
            if (value < min)
                min = value;
        }
        return box(min);
    }

    @Override
    public final Byte getMaximum() {
        if (count == 0)
            throw new NoSuchElementException();
        byte max = getItem(0);
        for (int i = 1; i < count; i++) {
            final byte value = getItem(i);
            if (value > max)
                max = value;
        }
        return box(max);
    }

    @Override
    public final void getMinMax(final IRange<Byte> minMax) {
        getMinMax(0, count, minMax);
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
            final byte value = getItem(i);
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

    @Override
    public final void setSize(final int size) {
        if (size > count)
            add(createArray(size - count), size - count);
        else if (size < count)
            removeRange(size, count - size);
    }

    private void setRangeValues(final int index, final byte[] values) {
        if (index < 0 || index + values.length > count)
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + count);
        set(index, values, values.length);
    }

    private boolean addRangeValues(final byte[] values) {
        return add(values, values.length);
    }

    private boolean insertRangeValues(final int index, final byte[] values) {
        if (index < 0 || index > count)
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + count);
        return insert(index, values, values.length);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(count);
        for (int i = 0; i < count; i++)
            dest.writeByte(items[i]);
    }
}
