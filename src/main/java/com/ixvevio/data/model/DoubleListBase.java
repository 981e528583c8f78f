/*
 * Stores Double list items as primitive doubles and boxes or unboxes them only when values cross
 * the generic SciListBase hooks. Each hook converts its argument and forwards it to an abstract
 * primitive method, then boxes any result. Subclasses implement the data moves over items and
 * count, and size, setSize and parceling trust count as the live item total.
 */
package com.ixvevio.data.model;

import android.os.Parcel;

/**
 * The Double array lists' side of ISciList, over the storage hooks of SciListFactory.DoubleArrayList.
 * Items sit in items[0, count).
 */
abstract class DoubleListBase extends SciListBase<Double> {
    /**
     * Not final, so a subclass may swap in a larger array; slots at or past count are spare.
     */
    protected double[] items;
    protected int count;

    protected DoubleListBase(final int capacity) {
        super(Double.class);
        items = createArray(capacity);
    }

    protected final double[] createArray(final int size) {
        return new double[size];
    }

    public abstract int getStartIndex();

    protected abstract boolean add(double item);

    protected abstract boolean add(double[] items, int size);

    protected abstract boolean insert(int index, double item);

    protected abstract boolean insert(int index, double[] items, int size);

    protected abstract double set(int index, double item);

    protected abstract void set(int index, double[] items, int size);

    protected abstract double getItem(int index);

    private static Double box(final double value) {
        return value;
    }

    private static double unbox(final Double value) {
        return value;
    }

    /**
     * Converted in full before forwarding, so a null element throws NullPointerException and the
     * list stays unchanged.
     */
    private static double[] unbox(final Double[] values) {
        final double[] result = new double[values.length];
        for (int i = 0; i < values.length; i++)
            result[i] = unbox(values[i]);
        return result;
    }

    @Override
    public final int size() {
        return count;
    }

    @Override
    protected final Double getItemAt(final int index) {
        return box(getItem(index));
    }

    /**
     * The stored value is returned unchanged, NaN and infinities included.
     */
    @Override
    protected final double getDoubleAt(final int index) {
        return getItem(index);
    }

    @Override
    protected final Double setItemAt(final int index, final Double value) {
        return box(set(index, unbox(value)));
    }

    @Override
    protected final boolean addItem(final Double value) {
        return add(unbox(value));
    }

    @Override
    protected final boolean insertItem(final int index, final Double value) {
        return insert(index, unbox(value));
    }

    @Override
    protected final void setItems(final int index, final Double[] values) {
        set(index, unbox(values), values.length);
    }

    @Override
    protected final boolean addItems(final Double[] values) {
        return add(unbox(values), values.length);
    }

    @Override
    protected final boolean insertItems(final int index, final Double[] values) {
        return insert(index, unbox(values), values.length);
    }

    @Override
    public final void setSize(final int size) {
        // Growing appends zeros, so count 3 and setSize(5) calls add(new double[2], 2). Shrinking
        // calls removeRange(size, count - size), and an equal size does nothing.
        if (size > count)
            add(createArray(size - count), size - count);
        else if (size < count)
            removeRange(size, count - size);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The count comes first and then exactly count doubles, so spare slots are not parceled.
        dest.writeInt(count);
        for (int i = 0; i < count; i++)
            dest.writeDouble(items[i]);
    }
}
