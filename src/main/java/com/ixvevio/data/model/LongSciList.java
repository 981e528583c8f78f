/*
 * Adapts a fixed-length long ring to the boxed Long list calls of SciListBase. Checked calls are
 * unboxed here and passed to abstract long hooks, which a subclass implements over items, size and
 * changeCount. removeRange first normalizes the ring through getItemsArray(true), then calls
 * removeValues and bumps changeCount. setSize and writeToParcel work from size and items directly.
 */
package com.ixvevio.data.model;

import android.os.Parcel;

/**
 * The Long FIFO buffers' side of ISciList, over the logical hooks of
 * FifoBufferFactory.LongFifoBuffer. items is a ring of fixed length, reached only through those
 * hooks.
 */
abstract class LongSciList extends SciListBase<Long> {
    /**
     * Ring storage whose length is the capacity; final, so it keeps that length for the life of
     * the list.
     */
    protected final long[] items;
    /**
     * Live item count, at most items.length; reported by size().
     */
    protected int size;
    /**
     * Bumped here on each nonempty removeRange and shared with subclasses.
     */
    protected int changeCount;

    protected LongSciList(final int capacity) {
        super(Long.class);
        // Slots start at 0L.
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

    private static Long box(final long value) {
        return value;
    }

    private static long unbox(final Long value) {
        return value;
    }

    /**
     * A null element throws NullPointerException during unboxing, so a bad array reaches no hook.
     */
    private static long[] unbox(final Long[] values) {
        final long[] result = new long[values.length];
        for (int i = 0; i < values.length; i++)
            result[i] = unbox(values[i]);
        return result;
    }

    @Override
    public final int size() {
        return size;
    }

    @Override
    protected final Long getItemAt(final int index) {
        return box(getValue(index));
    }

    @Override
    protected final double getDoubleAt(final int index) {
        // The long converts to double and rounds once its magnitude passes 2^53.
        return getValue(index);
    }

    @Override
    protected final Long setItemAt(final int index, final Long value) {
        return box(setValue(index, unbox(value)));
    }

    @Override
    protected final boolean addItem(final Long value) {
        return addValue(unbox(value));
    }

    @Override
    protected final boolean insertItem(final int index, final Long value) {
        return insertValue(index, unbox(value));
    }

    @Override
    protected final void setItems(final int index, final Long[] values) {
        // Nothing is written for an empty array.
        if (values.length > 0)
            setValues(index, unbox(values), values.length);
    }

    @Override
    protected final boolean addItems(final Long[] values) {
        // Returns false for an empty array without reaching addValues.
        return values.length > 0 && addValues(unbox(values), values.length);
    }

    @Override
    protected final boolean insertItems(final int index, final Long[] values) {
        return insertValues(index, unbox(values), values.length);
    }

    /**
     * Removes count items from index. The ring is rotated to start at slot 0 first, which
     * removeValues needs to keep the logical order.
     */
    @Override
    public final void removeRange(final int index, final int count) {
        // A zero or negative count returns at once, before checkRange, so out-of-range indexes are
        // not reported in that case.
        if (count <= 0)
            return;
        checkRange(index, count);
        getItemsArray(true);
        removeValues(index, count);
        // Not reached when checkRange throws.
        ++changeCount;
    }

    @Override
    public final void setSize(final int newSize) {
        // Example: size 4 to 6 appends two 0L values; 6 to 1 removes the five items from index 1.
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
        dest.writeInt(items.length);
        // Writes all items.length slots in physical order, live or not: size 1 in a ring of 3
        // gives 1, 3, then three longs.
        for (long item : items)
            dest.writeLong(item);
    }
}
