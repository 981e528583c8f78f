package com.ixvevio.data.model;

import android.os.Parcel;

import com.ixvevio.core.model.IValues;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.NoSuchElementException;

/**
 * The ISciList side of the Float array lists: list access, ranges and bulk changes, written over
 * the storage hooks of SciListFactory.FloatArrayList. Items sit in items[0, count).
 */
abstract class FloatListBase extends AbstractList<Float> implements ISciList<Float> {
    protected float[] items;
    protected int count;

    protected FloatListBase(final int capacity) {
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

    @Override
    public abstract void removeRange(int offset, int count);

    @Override
    public final Class<Float> getItemsClass() {
        return Float.class;
    }

    private static Float box(final float value) {
        return value;
    }

    private static float unbox(final Float value) {
        return value;
    }

    private static float[] toArray(final Iterable<Float> data) {
        final ArrayList<Float> list = new ArrayList<>();
        for (Float item : data)
            list.add(item);
        return toArray(list.toArray(new Float[0]));
    }

    private static float[] toArray(final Float[] data) {
        final float[] result = new float[data.length];
        for (int i = 0; i < data.length; i++)
            result[i] = unbox(data[i]);
        return result;
    }

    private static float[] toArray(final IValues<Float> data) {
        final float[] result = new float[data.size()];
        for (int i = 0; i < result.length; i++)
            result[i] = unbox(data.get(i));
        return result;
    }

    private void checkIndex(final int index, final int size) {
        if (index < 0 || index >= size)
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + size);
    }

    @Override
    public final Float get(final int index) {
        checkIndex(index, count);
        return box(getItem(index));
    }

    @Override
    public final double getDoubleValue(final int index) {
        checkIndex(index, count);
        return getItem(index);
    }

    @Override
    public final Float set(final int index, final Float element) {
        checkIndex(index, count);
        return box(set(index, unbox(element)));
    }

    @Override
    public final boolean add(final Float element) {
        return add(unbox(element));
    }

    @Override
    public final void add(final int index, final Float element) {
        if (index < 0 || index > count)
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + count);
        insert(index, unbox(element));
    }

    @Override
    public final Float remove(final int index) {
        checkIndex(index, count);
        final Float oldValue = box(getItem(index));
        removeRange(index, 1);
        return oldValue;
    }

    @Override
    public final int size() {
        return count;
    }

    @Override
    public final Float getMinimum() {
        if (count == 0)
            throw new NoSuchElementException();
        float min = getItem(0);
        for (int i = 1; i < count; i++) {
            final float value = getItem(i);
            if (value < min)
                min = value;
        }
        return box(min);
    }

    @Override
    public final Float getMaximum() {
        if (count == 0)
            throw new NoSuchElementException();
        float max = getItem(0);
        for (int i = 1; i < count; i++) {
            final float value = getItem(i);
            if (value > max)
                max = value;
        }
        return box(max);
    }

    @Override
    public final void getMinMax(final IRange<Float> minMax) {
        getMinMax(0, count, minMax);
    }

    /**
     * As the other range queries, the second argument is a count. An empty run leaves the range
     * as it is.
     */
    @Override
    public final void getMinMax(final int startIndex, final int count, final IRange<Float> minMax) {
        getMinMax(startIndex, count, minMax, false);
    }

    @Override
    public final void getMinMaxPositive(final int startIndex, final int count, final IRange<Float> minMax) {
        getMinMax(startIndex, count, minMax, true);
    }

    private void getMinMax(final int startIndex, final int count, final IRange<Float> minMax, final boolean positiveOnly) {
        boolean found = false;
        float min = 0f;
        float max = 0f;
        for (int i = startIndex, end = startIndex + count; i < end; i++) {
            final float value = getItem(i);
            if (positiveOnly && !(value > 0))
                continue;
            if (!found || value < min)
                min = value;
            if (!found || value > max)
                max = value;
            found = true;
        }
        if (found)
            minMax.setMinMax(box(min), box(max));
    }

    @Override
    public final void setRange(final int index, final Float[] data) {
        setRangeValues(index, toArray(data));
    }

    @Override
    public final void setRange(final int index, final Iterable<Float> data) {
        setRangeValues(index, toArray(data));
    }

    @Override
    public final void setRange(final int index, final IValues<Float> data) {
        setRangeValues(index, toArray(data));
    }

    @Override
    public final boolean addRange(final Float[] data) {
        return addRangeValues(toArray(data));
    }

    @Override
    public final boolean addRange(final Iterable<Float> data) {
        return addRangeValues(toArray(data));
    }

    @Override
    public final boolean addRange(final IValues<Float> data) {
        return addRangeValues(toArray(data));
    }

    @Override
    public final boolean addRange(final int index, final Float[] data) {
        return insertRangeValues(index, toArray(data));
    }

    @Override
    public final boolean addRange(final int index, final Iterable<Float> data) {
        return insertRangeValues(index, toArray(data));
    }

    @Override
    public final boolean addRange(final int index, final IValues<Float> data) {
        return insertRangeValues(index, toArray(data));
    }

    @Override
    public final boolean addAll(final Collection<? extends Float> data) {
        return addRangeValues(toArray(new ArrayList<Float>(data)));
    }

    @Override
    public final boolean addAll(final int index, final Collection<? extends Float> data) {
        return insertRangeValues(index, toArray(new ArrayList<Float>(data)));
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void setSize(final int size) {
        if (size > count)
            add(createArray(size - count), size - count);
        else if (size < count)
            removeRange(size, count - size);
    }

    private void setRangeValues(final int index, final float[] values) {
        if (index < 0 || index + values.length > count)
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + count);
        set(index, values, values.length);
    }

    private boolean addRangeValues(final float[] values) {
        return add(values, values.length);
    }

    private boolean insertRangeValues(final int index, final float[] values) {
        if (index < 0 || index > count)
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + count);
        return insert(index, values, values.length);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(count);
        for (int i = 0; i < count; i++)
            dest.writeFloat(items[i]);
    }
}
