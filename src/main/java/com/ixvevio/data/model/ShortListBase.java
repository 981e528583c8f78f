/*
 * Adapts the boxed Short API of SciListBase to primitive short storage. Each boxed call is unboxed
 * and handed to an abstract short hook that a subclass implements, and short results are boxed on
 * the way back. size() reports count as the hooks leave it. setSize works only through the add
 * hook and the inherited removeRange, and writeToParcel writes just the live items.
 */
package com.ixvevio.data.model;

import android.os.Parcel;

/**
 * The Short array lists' side of ISciList, over the storage hooks of SciListFactory.ShortArrayList.
 * Items sit in items[0, count).
 */
abstract class ShortListBase extends SciListBase<Short> {
    protected short[] items;
    protected int count;

    /**
     * The first array holds capacity slots, and Short.class gives the base class its element type.
     */
    protected ShortListBase(final int capacity) {
        super(Short.class);
        items = createArray(capacity);
    }

    protected final short[] createArray(final int size) {
        return new short[size];
    }

    public abstract int getStartIndex();

    protected abstract boolean add(short item);

    protected abstract boolean add(short[] items, int size);

    protected abstract boolean insert(int index, short item);

    protected abstract boolean insert(int index, short[] items, int size);

    protected abstract short set(int index, short item);

    protected abstract void set(int index, short[] items, int size);

    protected abstract short getItem(int index);

    private static Short box(final short value) {
        return value;
    }

    /**
     * Auto-unboxing throws NullPointerException on a null Short, so a null item never reaches a
     * hook.
     */
    private static short unbox(final Short value) {
        return value;
    }

    /**
     * Unboxes element by element into a new array of the same length; a null element throws
     * partway through.
     */
    private static short[] unbox(final Short[] values) {
        final short[] result = new short[values.length];
        for (int i = 0; i < values.length; i++)
            result[i] = unbox(values[i]);
        return result;
    }

    @Override
    public final int size() {
        return count;
    }

    @Override
    protected final Short getItemAt(final int index) {
        return box(getItem(index));
    }

    /**
     * Widens the short straight to double with no Short created, so -5 reads as -5.0.
     */
    @Override
    protected final double getDoubleAt(final int index) {
        return getItem(index);
    }

    @Override
    protected final Short setItemAt(final int index, final Short value) {
        return box(set(index, unbox(value)));
    }

    @Override
    protected final boolean addItem(final Short value) {
        return add(unbox(value));
    }

    @Override
    protected final boolean insertItem(final int index, final Short value) {
        return insert(index, unbox(value));
    }

    /**
     * An empty values array is still passed on, as set(index, [], 0).
     */
    @Override
    protected final void setItems(final int index, final Short[] values) {
        set(index, unbox(values), values.length);
    }

    @Override
    protected final boolean addItems(final Short[] values) {
        return add(unbox(values), values.length);
    }

    @Override
    protected final boolean insertItems(final int index, final Short[] values) {
        return insert(index, unbox(values), values.length);
    }

    @Override
    public final void setSize(final int size) {
        // Growing from count 3 to size 5 hands add a new short[2], so items 3 and 4 are 0.
        // Shrinking from 5 to 2 calls removeRange(2, 3), and equal sizes change nothing.
        if (size > count)
            add(createArray(size - count), size - count);
        else if (size < count)
            removeRange(size, count - size);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Writes count first, then each live item widened to an int, so a reader takes count and
        // then that many ints.
        dest.writeInt(count);
        for (int i = 0; i < count; i++)
            dest.writeInt(items[i]);
    }
}
