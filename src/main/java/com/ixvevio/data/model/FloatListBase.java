/*
 * Stores Float list items as primitive floats and boxes or unboxes them only when values cross the
 * generic SciListBase hooks. Each hook converts its argument and forwards it to an abstract
 * primitive method, then boxes any result. Subclasses implement storage over items and count,
 * which size, setSize and parceling trust as the live item total.
 */
package com.ixvevio.data.model;

import android.os.Parcel;

/**
 * The Float array lists' side of ISciList, over the storage hooks of SciListFactory.FloatArrayList.
 * Items sit in items[0, count).
 */
abstract class FloatListBase extends SciListBase<Float> {
    /**
     * Not final, so a subclass may swap in a larger array; slots at or past count are spare.
     */
    protected float[] items;
    protected int count;

    protected FloatListBase(final int capacity) {
        super(Float.class);
        items = createArray(capacity);
    }

    protected final float[] createArray(final int size) {
        return new float[size];
    }

    public abstract int getStartIndex();

    protected abstract boolean add(float item);

    protected abstract boolean add(float[] items, int size);

    protected abstract boolean insert(int index, float item);

    protected abstract boolean insert(int index, float[] items, int size);

    protected abstract float set(int index, float item);

    protected abstract void set(int index, float[] items, int size);

    protected abstract float getItem(int index);

    private static Float box(final float value) {
        return value;
    }

    private static float unbox(final Float value) {
        return value;
    }

    /**
     * Converted in full before forwarding, so a null element throws NullPointerException before
     * the list changes.
     */
    private static float[] unbox(final Float[] values) {
        final float[] result = new float[values.length];
        for (int i = 0; i < values.length; i++)
            result[i] = unbox(values[i]);
        return result;
    }

    @Override
    public final int size() {
        return count;
    }

    @Override
    protected final Float getItemAt(final int index) {
        return box(getItem(index));
    }

    /**
     * Float widens exactly to double, but the value is the float's, so a stored 0.1f reads as
     * 0.10000000149011612.
     */
    @Override
    protected final double getDoubleAt(final int index) {
        return getItem(index);
    }

    @Override
    protected final Float setItemAt(final int index, final Float value) {
        return box(set(index, unbox(value)));
    }

    @Override
    protected final boolean addItem(final Float value) {
        return add(unbox(value));
    }

    @Override
    protected final boolean insertItem(final int index, final Float value) {
        return insert(index, unbox(value));
    }

    @Override
    protected final void setItems(final int index, final Float[] values) {
        set(index, unbox(values), values.length);
    }

    @Override
    protected final boolean addItems(final Float[] values) {
        return add(unbox(values), values.length);
    }

    @Override
    protected final boolean insertItems(final int index, final Float[] values) {
        return insert(index, unbox(values), values.length);
    }

    @Override
    public final void setSize(final int size) {
        // Growing appends zeros, so count 2 and setSize(5) calls add(new float[3], 3). Shrinking
        // calls removeRange on the tail, and an equal size does nothing.
        if (size > count)
            add(createArray(size - count), size - count);
        else if (size < count)
            removeRange(size, count - size);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The count comes first and then exactly count floats, so spare slots are not parceled.
        dest.writeInt(count);
        for (int i = 0; i < count; i++)
            dest.writeFloat(items[i]);
    }
}
