/*
 * Adapts a growable long array to the boxed Long list calls of SciListBase. Checked calls reach
 * the hooks here, which unbox and forward to abstract long hooks that a subclass implements over
 * items and count. Only setSize and writeToParcel read the state themselves. setSize grows by
 * appending zeros and shrinks through removeRange.
 */
package com.ixvevio.data.model;

import android.os.Parcel;

/**
 * The Long array lists' side of ISciList, over the storage hooks of SciListFactory.LongArrayList.
 * Items sit in items[0, count).
 */
abstract class LongListBase extends SciListBase<Long> {
    /**
     * Not final, so a subclass may replace the array; slots from count onward are not part of the
     * list.
     */
    protected long[] items;
    /**
     * Number of live items; size() returns it.
     */
    protected int count;

    protected LongListBase(final int capacity) {
        super(Long.class);
        items = createArray(capacity);
    }

    protected final long[] createArray(final int size) {
        return new long[size];
    }

    public abstract int getStartIndex();

    protected abstract boolean add(long item);

    protected abstract boolean add(long[] items, int size);

    protected abstract boolean insert(int index, long item);

    protected abstract boolean insert(int index, long[] items, int size);

    protected abstract long set(int index, long item);

    protected abstract void set(int index, long[] items, int size);

    protected abstract long getItem(int index);

    private static Long box(final long value) {
        return value;
    }

    private static long unbox(final Long value) {
        return value;
    }

    /**
     * A null element throws NullPointerException while unboxing, before any storage hook runs.
     */
    private static long[] unbox(final Long[] values) {
        final long[] result = new long[values.length];
        for (int i = 0; i < values.length; i++)
            result[i] = unbox(values[i]);
        return result;
    }

    @Override
    public final int size() {
        return count;
    }

    @Override
    protected final Long getItemAt(final int index) {
        return box(getItem(index));
    }

    @Override
    protected final double getDoubleAt(final int index) {
        // A long converts to double, so values beyond 2^53 in magnitude round to the nearest
        // double.
        return getItem(index);
    }

    @Override
    protected final Long setItemAt(final int index, final Long value) {
        return box(set(index, unbox(value)));
    }

    @Override
    protected final boolean addItem(final Long value) {
        return add(unbox(value));
    }

    @Override
    protected final boolean insertItem(final int index, final Long value) {
        return insert(index, unbox(value));
    }

    @Override
    protected final void setItems(final int index, final Long[] values) {
        set(index, unbox(values), values.length);
    }

    @Override
    protected final boolean addItems(final Long[] values) {
        return add(unbox(values), values.length);
    }

    @Override
    protected final boolean insertItems(final int index, final Long[] values) {
        return insert(index, unbox(values), values.length);
    }

    @Override
    public final void setSize(final int size) {
        // Example: count 2 to size 5 appends three zeros; size 0 empties the list through
        // removeRange(0, count).
        if (size > count)
            add(createArray(size - count), size - count);
        else if (size < count)
            removeRange(size, count - size);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(count);
        // The output is count, then exactly count longs from items[0]; unused capacity is not
        // written.
        for (int i = 0; i < count; i++)
            dest.writeLong(items[i]);
    }
}
