/*
 * Stores Byte list items as primitive bytes and boxes or unboxes them only when values cross the
 * generic SciListBase hooks. Each generic hook converts its argument and forwards it to an
 * abstract primitive method, then boxes any result. Subclasses move the data and must keep items
 * and count in step, because size, setSize and parceling read count directly.
 */
package com.ixvevio.data.model;

import android.os.Parcel;

/**
 * The Byte array lists' side of ISciList, over the storage hooks of SciListFactory.ByteArrayList.
 * Items sit in items[0, count).
 */
abstract class ByteListBase extends SciListBase<Byte> {
    /**
     * Not final, so a subclass may swap in a larger array when it grows; slots at or past count
     * are spare capacity.
     */
    protected byte[] items;
    protected int count;

    protected ByteListBase(final int capacity) {
        super(Byte.class);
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

    private static Byte box(final byte value) {
        return value;
    }

    private static byte unbox(final Byte value) {
        return value;
    }

    /**
     * Every element is converted before any storage hook runs, so a null element throws
     * NullPointerException during auto-unboxing and leaves the list unchanged.
     */
    private static byte[] unbox(final Byte[] values) {
        final byte[] result = new byte[values.length];
        for (int i = 0; i < values.length; i++)
            result[i] = unbox(values[i]);
        return result;
    }

    @Override
    public final int size() {
        return count;
    }

    @Override
    protected final Byte getItemAt(final int index) {
        return box(getItem(index));
    }

    /**
     * A byte widens exactly to double, so a stored -5 reads as -5.0.
     */
    @Override
    protected final double getDoubleAt(final int index) {
        return getItem(index);
    }

    @Override
    protected final Byte setItemAt(final int index, final Byte value) {
        return box(set(index, unbox(value)));
    }

    @Override
    protected final boolean addItem(final Byte value) {
        return add(unbox(value));
    }

    @Override
    protected final boolean insertItem(final int index, final Byte value) {
        return insert(index, unbox(value));
    }

    @Override
    protected final void setItems(final int index, final Byte[] values) {
        set(index, unbox(values), values.length);
    }

    @Override
    protected final boolean addItems(final Byte[] values) {
        return add(unbox(values), values.length);
    }

    @Override
    protected final boolean insertItems(final int index, final Byte[] values) {
        return insert(index, unbox(values), values.length);
    }

    @Override
    public final void setSize(final int size) {
        // Growing appends a zero-filled array of the difference, so count 3 and setSize(5) calls
        // add(new byte[2], 2). Shrinking drops the tail, so setSize(1) calls removeRange(1, 2). An
        // equal size does nothing.
        if (size > count)
            add(createArray(size - count), size - count);
        else if (size < count)
            removeRange(size, count - size);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The count comes first and then exactly count bytes, so spare capacity is never parceled.
        dest.writeInt(count);
        for (int i = 0; i < count; i++)
            dest.writeByte(items[i]);
    }
}
