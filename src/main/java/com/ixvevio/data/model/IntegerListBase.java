/*
 * Stores Integer list items as primitive ints and boxes or unboxes them only when values cross the
 * generic SciListBase hooks. Each hook converts its argument and forwards it to an abstract
 * primitive method, then boxes any result. Subclasses implement storage over items and count, and
 * size, setSize and parceling read count as the live item total.
 */
package com.ixvevio.data.model;

import android.os.Parcel;

/**
 * The Integer array lists' side of ISciList, over the storage hooks of SciListFactory.IntegerArrayList.
 * Items sit in items[0, count).
 */
abstract class IntegerListBase extends SciListBase<Integer> {
    /**
     * Not final, so a subclass may swap in a larger array; slots at or past count are spare.
     */
    protected int[] items;
    protected int count;

    protected IntegerListBase(final int capacity) {
        super(Integer.class);
        items = createArray(capacity);
    }

    protected final int[] createArray(final int size) {
        return new int[size];
    }

    public abstract int getStartIndex();

    protected abstract boolean add(int item);

    protected abstract boolean add(int[] items, int size);

    protected abstract boolean insert(int index, int item);

    protected abstract boolean insert(int index, int[] items, int size);

    protected abstract int set(int index, int item);

    protected abstract void set(int index, int[] items, int size);

    protected abstract int getItem(int index);

    private static Integer box(final int value) {
        return value;
    }

    private static int unbox(final Integer value) {
        return value;
    }

    /**
     * Converted in full before forwarding, so a null element throws NullPointerException during
     * auto-unboxing and the list stays unchanged.
     */
    private static int[] unbox(final Integer[] values) {
        final int[] result = new int[values.length];
        for (int i = 0; i < values.length; i++)
            result[i] = unbox(values[i]);
        return result;
    }

    @Override
    public final int size() {
        return count;
    }

    @Override
    protected final Integer getItemAt(final int index) {
        return box(getItem(index));
    }

    /**
     * Every int converts exactly to double, so Integer.MAX_VALUE reads as 2147483647.0.
     */
    @Override
    protected final double getDoubleAt(final int index) {
        return getItem(index);
    }

    @Override
    protected final Integer setItemAt(final int index, final Integer value) {
        return box(set(index, unbox(value)));
    }

    @Override
    protected final boolean addItem(final Integer value) {
        return add(unbox(value));
    }

    @Override
    protected final boolean insertItem(final int index, final Integer value) {
        return insert(index, unbox(value));
    }

    @Override
    protected final void setItems(final int index, final Integer[] values) {
        set(index, unbox(values), values.length);
    }

    @Override
    protected final boolean addItems(final Integer[] values) {
        return add(unbox(values), values.length);
    }

    @Override
    protected final boolean insertItems(final int index, final Integer[] values) {
        return insert(index, unbox(values), values.length);
    }

    @Override
    public final void setSize(final int size) {
        // Growing appends zeros, so count 3 and setSize(6) calls add(new int[3], 3). Shrinking
        // drops the tail, so setSize(1) calls removeRange(1, 2).
        if (size > count)
            add(createArray(size - count), size - count);
        else if (size < count)
            removeRange(size, count - size);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The count comes first and then exactly count ints, so spare slots are not parceled.
        dest.writeInt(count);
        for (int i = 0; i < count; i++)
            dest.writeInt(items[i]);
    }
}
