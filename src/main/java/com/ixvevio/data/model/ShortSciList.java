/*
 * Adapts the boxed Short API of SciListBase to the primitive hooks of a fixed-length short ring,
 * unboxing arguments and boxing results at the boundary. size counts the logical items and is kept
 * apart from the ring length. removeRange checks its bounds and rotates the ring to slot 0 with
 * getItemsArray(true). It then removes through removeValues and bumps changeCount. setSize grows
 * through addValues and shrinks through removeRange. Empty input is filtered out before set and
 * add, but not before insert.
 */
package com.ixvevio.data.model;

import android.os.Parcel;

/**
 * The Short FIFO buffers' side of ISciList, over the logical hooks of
 * FifoBufferFactory.ShortFifoBuffer. items is a ring of fixed length, reached only through those
 * hooks.
 */
abstract class ShortSciList extends SciListBase<Short> {
    /**
     * Final, so the ring keeps the length it was given at construction.
     */
    protected final short[] items;
    protected int size;
    /**
     * Incremented once for each non-empty removeRange.
     */
    protected int changeCount;

    protected ShortSciList(final int capacity) {
        super(Short.class);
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

    private static Short box(final short value) {
        return value;
    }

    private static short unbox(final Short value) {
        return value;
    }

    private static short[] unbox(final Short[] values) {
        final short[] result = new short[values.length];
        for (int i = 0; i < values.length; i++)
            result[i] = unbox(values[i]);
        return result;
    }

    @Override
    public final int size() {
        return size;
    }

    @Override
    protected final Short getItemAt(final int index) {
        return box(getValue(index));
    }

    @Override
    protected final double getDoubleAt(final int index) {
        return getValue(index);
    }

    @Override
    protected final Short setItemAt(final int index, final Short value) {
        return box(setValue(index, unbox(value)));
    }

    @Override
    protected final boolean addItem(final Short value) {
        return addValue(unbox(value));
    }

    @Override
    protected final boolean insertItem(final int index, final Short value) {
        return insertValue(index, unbox(value));
    }

    @Override
    protected final void setItems(final int index, final Short[] values) {
        // An empty array never reaches setValues.
        if (values.length > 0)
            setValues(index, unbox(values), values.length);
    }

    @Override
    protected final boolean addItems(final Short[] values) {
        // Short-circuits, so an empty array returns false without unboxing or calling addValues.
        return values.length > 0 && addValues(unbox(values), values.length);
    }

    @Override
    protected final boolean insertItems(final int index, final Short[] values) {
        // No empty check here, so an empty array reaches insertValues with count 0.
        return insertValues(index, unbox(values), values.length);
    }

    /**
     * Removes count items from index. The ring is rotated to start at slot 0 first, which
     * removeValues needs to keep the logical order.
     */
    @Override
    public final void removeRange(final int index, final int count) {
        // Runs before checkRange, so removeRange(99, 0) returns quietly even when 99 is out of
        // range.
        if (count <= 0)
            return;
        checkRange(index, count);
        // The returned array is ignored; the call is made only for the rotation.
        getItemsArray(true);
        removeValues(index, count);
        ++changeCount;
    }

    @Override
    public final void setSize(final int newSize) {
        // From size 2 to 5, three zeros go straight to addValues. Shrinking goes through
        // removeRange, so it also rotates the ring and bumps changeCount.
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
        // For size 2 in a ring of 4, this writes 2 and 4, then all four slots as ints, unused ones
        // included.
        dest.writeInt(items.length);
        for (short item : items)
            dest.writeInt(item);
    }
}
