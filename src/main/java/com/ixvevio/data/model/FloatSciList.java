/*
 * Stores Float FIFO items in a fixed-length primitive float ring and boxes them only at the
 * generic hooks. The abstract value hooks handle the ring positions. Each generic hook converts,
 * forwards and boxes any result, and empty set and add arrays stop here. Removal rotates the ring
 * before removeValues and bumps changeCount, and setSize grows or shrinks through addValues or
 * removeRange.
 */
package com.ixvevio.data.model;

import android.os.Parcel;

/**
 * The Float FIFO buffers' side of ISciList, over the logical hooks of
 * FifoBufferFactory.FloatFifoBuffer. items is a ring of fixed length, reached only through those
 * hooks.
 */
abstract class FloatSciList extends SciListBase<Float> {
    /**
     * Final, so the capacity set at construction never changes.
     */
    protected final float[] items;
    protected int size;
    /**
     * Incremented here once per non-empty removeRange, after removeValues returns.
     */
    protected int changeCount;

    protected FloatSciList(final int capacity) {
        super(Float.class);
        items = createArray(capacity);
    }

    protected final float[] createArray(final int size) {
        return new float[size];
    }

    public abstract float[] getItemsArray(boolean normalize);

    public abstract int getStartIndex();

    protected abstract boolean addValue(float value);

    protected abstract float setValue(int index, float value);

    protected abstract float getValue(int index);

    protected abstract boolean insertValue(int index, float value);

    protected abstract boolean addValues(float[] values, int count);

    protected abstract boolean insertValues(int index, float[] values, int count);

    protected abstract void setValues(int index, float[] values, int count);

    protected abstract void removeValues(int index, int count);

    private static Float box(final float value) {
        return value;
    }

    private static float unbox(final Float value) {
        return value;
    }

    /**
     * Converted in full before any hook runs, so a null element throws NullPointerException and
     * leaves the ring untouched.
     */
    private static float[] unbox(final Float[] values) {
        final float[] result = new float[values.length];
        for (int i = 0; i < values.length; i++)
            result[i] = unbox(values[i]);
        return result;
    }

    @Override
    public final int size() {
        return size;
    }

    @Override
    protected final Float getItemAt(final int index) {
        return box(getValue(index));
    }

    @Override
    protected final double getDoubleAt(final int index) {
        // Widens exactly, so a stored 0.1f reads as 0.10000000149011612, not 0.1.
        return getValue(index);
    }

    @Override
    protected final Float setItemAt(final int index, final Float value) {
        return box(setValue(index, unbox(value)));
    }

    @Override
    protected final boolean addItem(final Float value) {
        return addValue(unbox(value));
    }

    @Override
    protected final boolean insertItem(final int index, final Float value) {
        return insertValue(index, unbox(value));
    }

    @Override
    protected final void setItems(final int index, final Float[] values) {
        // An empty array skips setValues, so nothing is written.
        if (values.length > 0)
            setValues(index, unbox(values), values.length);
    }

    @Override
    protected final boolean addItems(final Float[] values) {
        // Returns false for an empty array without calling addValues.
        return values.length > 0 && addValues(unbox(values), values.length);
    }

    @Override
    protected final boolean insertItems(final int index, final Float[] values) {
        return insertValues(index, unbox(values), values.length);
    }

    /**
     * Removes count items from index. The ring is rotated to start at slot 0 first, which
     * removeValues needs to keep the logical order.
     */
    @Override
    public final void removeRange(final int index, final int count) {
        // A zero or negative count returns before checkRange, so any index passes and changeCount
        // stays the same.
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
        // Growing appends zeros, so size 1 and setSize(4) passes new float[3] to addValues.
        // Shrinking calls removeRange(newSize, size - newSize).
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
        // floats follow.
        dest.writeInt(items.length);
        for (float item : items)
            dest.writeFloat(item);
    }
}
