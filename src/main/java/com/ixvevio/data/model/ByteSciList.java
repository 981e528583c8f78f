/*
 * Stores Byte FIFO items in a fixed-length primitive byte ring and boxes or unboxes them at the
 * generic hooks, while the abstract value hooks handle the ring positions. Each generic hook
 * converts its argument, forwards it and boxes any result, and empty arrays for set and add stop
 * here. Removal, resizing and the changeCount bump are handled in this class, and the ring is
 * always rotated before removeValues runs.
 */
package com.ixvevio.data.model;

import android.os.Parcel;

/**
 * The Byte FIFO buffers' side of ISciList, over the logical hooks of
 * FifoBufferFactory.ByteFifoBuffer. items is a ring of fixed length, reached only through those
 * hooks.
 */
abstract class ByteSciList extends SciListBase<Byte> {
    /**
     * Final, so the ring is never reallocated and items.length is the capacity fixed at
     * construction.
     */
    protected final byte[] items;
    protected int size;
    /**
     * Incremented here once per non-empty removeRange, after removeValues returns.
     */
    protected int changeCount;

    protected ByteSciList(final int capacity) {
        super(Byte.class);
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

    private static Byte box(final byte value) {
        return value;
    }

    private static byte unbox(final Byte value) {
        return value;
    }

    /**
     * Every element is converted before any hook runs, so a null element throws
     * NullPointerException and leaves the ring untouched.
     */
    private static byte[] unbox(final Byte[] values) {
        final byte[] result = new byte[values.length];
        for (int i = 0; i < values.length; i++)
            result[i] = unbox(values[i]);
        return result;
    }

    @Override
    public final int size() {
        return size;
    }

    @Override
    protected final Byte getItemAt(final int index) {
        return box(getValue(index));
    }

    @Override
    protected final double getDoubleAt(final int index) {
        return getValue(index);
    }

    @Override
    protected final Byte setItemAt(final int index, final Byte value) {
        return box(setValue(index, unbox(value)));
    }

    @Override
    protected final boolean addItem(final Byte value) {
        return addValue(unbox(value));
    }

    @Override
    protected final boolean insertItem(final int index, final Byte value) {
        return insertValue(index, unbox(value));
    }

    @Override
    protected final void setItems(final int index, final Byte[] values) {
        // An empty array skips setValues entirely, so setItems(i, new Byte[0]) changes nothing.
        if (values.length > 0)
            setValues(index, unbox(values), values.length);
    }

    @Override
    protected final boolean addItems(final Byte[] values) {
        // Short-circuits on an empty array and returns false without calling addValues.
        return values.length > 0 && addValues(unbox(values), values.length);
    }

    @Override
    protected final boolean insertItems(final int index, final Byte[] values) {
        return insertValues(index, unbox(values), values.length);
    }

    /**
     * Removes count items from index. The ring is rotated to start at slot 0 first, which
     * removeValues needs to keep the logical order.
     */
    @Override
    public final void removeRange(final int index, final int count) {
        // A zero or negative count returns before checkRange, so a call with count 0 accepts any
        // index and leaves changeCount as it was.
        if (count <= 0)
            return;
        checkRange(index, count);
        // Called only for its rotating side effect; the returned array is discarded.
        getItemsArray(true);
        removeValues(index, count);
        ++changeCount;
    }

    @Override
    public final void setSize(final int newSize) {
        // Growing appends zero bytes through addValues, so size 4 and setSize(6) passes new
        // byte[2]. Shrinking removes the tail, so setSize(1) calls removeRange(1, 3).
        if (newSize > size)
            addValues(createArray(newSize - size), newSize - size);
        else if (newSize < size)
            removeRange(newSize, size - newSize);
    }

    /**
     * Writes size and then the raw ring, unrotated; the buffer adds its capacity and start.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(size);
        // The capacity is written, then every slot, unused ones included, so a reader always
        // receives items.length bytes whatever size is.
        dest.writeInt(items.length);
        for (byte item : items)
            dest.writeByte(item);
    }
}
