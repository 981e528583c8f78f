/*
 * Adapts a fixed-length int ring to the boxed Integer list calls of SciListBase. Each checked call
 * arrives at a hook here, is unboxed, and goes on to the abstract int hooks, which a subclass
 * implements over items, size and changeCount. Only removeRange, setSize and writeToParcel act on
 * their own. removeRange normalizes the ring and then removes. setSize grows by appending zeros.
 * writeToParcel emits the raw slots.
 */
package com.ixvevio.data.model;

import android.os.Parcel;

/**
 * The Integer FIFO buffers' side of ISciList, over the logical hooks of
 * FifoBufferFactory.IntegerFifoBuffer. items is a ring of fixed length, reached only through those
 * hooks.
 */
abstract class IntegerSciList extends SciListBase<Integer> {
    /**
     * Ring storage whose length is the capacity fixed at construction; the final field means the
     * array is never swapped for a larger one.
     */
    protected final int[] items;
    /**
     * Live item count, which can be lower than items.length; size() reports this value, not the
     * ring length.
     */
    protected int size;
    /**
     * Raised here once per nonempty removeRange, and visible to subclasses.
     */
    protected int changeCount;

    protected IntegerSciList(final int capacity) {
        super(Integer.class);
        // Every slot starts at 0, the Java default for a new int array.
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

    private static Integer box(final int value) {
        return value;
    }

    private static int unbox(final Integer value) {
        return value;
    }

    /**
     * Unboxing a null element throws NullPointerException, so a null anywhere in the array fails
     * before any storage hook is reached.
     */
    private static int[] unbox(final Integer[] values) {
        final int[] result = new int[values.length];
        for (int i = 0; i < values.length; i++)
            result[i] = unbox(values[i]);
        return result;
    }

    @Override
    public final int size() {
        return size;
    }

    @Override
    protected final Integer getItemAt(final int index) {
        return box(getValue(index));
    }

    @Override
    protected final double getDoubleAt(final int index) {
        // The int widens to double exactly, so no value is rounded.
        return getValue(index);
    }

    @Override
    protected final Integer setItemAt(final int index, final Integer value) {
        return box(setValue(index, unbox(value)));
    }

    @Override
    protected final boolean addItem(final Integer value) {
        return addValue(unbox(value));
    }

    @Override
    protected final boolean insertItem(final int index, final Integer value) {
        return insertValue(index, unbox(value));
    }

    @Override
    protected final void setItems(final int index, final Integer[] values) {
        // An empty array never reaches setValues.
        if (values.length > 0)
            setValues(index, unbox(values), values.length);
    }

    @Override
    protected final boolean addItems(final Integer[] values) {
        // An empty array returns false without calling addValues.
        return values.length > 0 && addValues(unbox(values), values.length);
    }

    @Override
    protected final boolean insertItems(final int index, final Integer[] values) {
        return insertValues(index, unbox(values), values.length);
    }

    /**
     * Removes count items from index. The ring is rotated to start at slot 0 first, which
     * removeValues needs to keep the logical order.
     */
    @Override
    public final void removeRange(final int index, final int count) {
        // A zero or negative count returns before the bounds check, so removeRange(size + 5, 0)
        // does nothing and throws nothing.
        if (count <= 0)
            return;
        checkRange(index, count);
        getItemsArray(true);
        removeValues(index, count);
        // Counted only after removeValues returns, so a failed range check leaves changeCount
        // unchanged.
        ++changeCount;
    }

    @Override
    public final void setSize(final int newSize) {
        // Growing appends zero values, e.g. size 3 to 5 adds two 0s at the end; shrinking drops
        // the tail, e.g. 5 to 3 removes items 3 and 4.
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
        // Every slot goes out, not just the live ones: size 2 in a ring of 4 writes 2, 4, then
        // four ints in physical order.
        for (int item : items)
            dest.writeInt(item);
    }
}
