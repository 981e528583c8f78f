/*
 * Stores Double FIFO items in a fixed-length primitive double ring and boxes them only at the
 * generic hooks. The abstract value hooks handle the ring positions. Each generic hook converts,
 * forwards and boxes, and empty set and add arrays stop here. Removal rotates the ring before
 * removeValues and then bumps changeCount, and resizing runs through addValues or removeRange.
 */
package com.ixvevio.data.model;

import android.os.Parcel;

/**
 * The Double FIFO buffers' side of ISciList, over the logical hooks of
 * FifoBufferFactory.DoubleFifoBuffer. items is a ring of fixed length, reached only through those
 * hooks.
 */
abstract class DoubleSciList extends SciListBase<Double> {
    /**
     * Final, so the capacity never changes after construction.
     */
    protected final double[] items;
    protected int size;
    /**
     * Incremented here once per non-empty removeRange, after removeValues returns.
     */
    protected int changeCount;

    protected DoubleSciList(final int capacity) {
        super(Double.class);
        items = createArray(capacity);
    }

    protected final double[] createArray(final int size) {
        return new double[size];
    }

    public abstract double[] getItemsArray(boolean normalize);

    public abstract int getStartIndex();

    protected abstract boolean addValue(double value);

    protected abstract double setValue(int index, double value);

    protected abstract double getValue(int index);

    protected abstract boolean insertValue(int index, double value);

    protected abstract boolean addValues(double[] values, int count);

    protected abstract boolean insertValues(int index, double[] values, int count);

    protected abstract void setValues(int index, double[] values, int count);

    protected abstract void removeValues(int index, int count);

    private static Double box(final double value) {
        return value;
    }

    private static double unbox(final Double value) {
        return value;
    }

    /**
     * Converted in full before any hook runs, so a null element throws NullPointerException and
     * leaves the ring untouched.
     */
    private static double[] unbox(final Double[] values) {
        final double[] result = new double[values.length];
        for (int i = 0; i < values.length; i++)
            result[i] = unbox(values[i]);
        return result;
    }

    @Override
    public final int size() {
        return size;
    }

    @Override
    protected final Double getItemAt(final int index) {
        return box(getValue(index));
    }

    @Override
    protected final double getDoubleAt(final int index) {
        // The stored double is returned unchanged, NaN included.
        return getValue(index);
    }

    @Override
    protected final Double setItemAt(final int index, final Double value) {
        return box(setValue(index, unbox(value)));
    }

    @Override
    protected final boolean addItem(final Double value) {
        return addValue(unbox(value));
    }

    @Override
    protected final boolean insertItem(final int index, final Double value) {
        return insertValue(index, unbox(value));
    }

    @Override
    protected final void setItems(final int index, final Double[] values) {
        // An empty array skips setValues, so setItems(i, new Double[0]) writes nothing.
        if (values.length > 0)
            setValues(index, unbox(values), values.length);
    }

    @Override
    protected final boolean addItems(final Double[] values) {
        // Returns false for an empty array without calling addValues.
        return values.length > 0 && addValues(unbox(values), values.length);
    }

    @Override
    protected final boolean insertItems(final int index, final Double[] values) {
        return insertValues(index, unbox(values), values.length);
    }

    /**
     * Removes count items from index. The ring is rotated to start at slot 0 first, which
     * removeValues needs to keep the logical order.
     */
    @Override
    public final void removeRange(final int index, final int count) {
        // A zero or negative count returns before checkRange, so any index passes and changeCount
        // is not bumped.
        if (count <= 0)
            return;
        checkRange(index, count);
        // Called only to rotate the ring; the returned array is discarded.
        getItemsArray(true);
        removeValues(index, count);
        ++changeCount;
    }

    @Override
    public final void setSize(final int newSize) {
        // Growing appends zeros through addValues, so size 4 and setSize(7) passes new double[3].
        // Shrinking removes the tail, so setSize(2) calls removeRange(2, 2).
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
        // After the capacity, every slot is written, unused ones included, so exactly items.length
        // doubles follow.
        dest.writeInt(items.length);
        for (double item : items)
            dest.writeDouble(item);
    }
}
