package com.ixvevio.data.model;

import android.os.Parcel;

import com.ixvevio.core.model.IValues;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.NoSuchElementException;

/**
 * The ISciList side of the Float FIFO buffers: list access, ranges and bulk changes, written over
 * the logical hooks of FifoBufferFactory.FloatFifoBuffer. items is a ring of fixed length, so it is
 * only reached through those hooks.
 */
abstract class FloatSciList extends AbstractList<Float> implements ISciList<Float> {
    protected final float[] items;
    protected int size;
    protected int changeCount;

    protected FloatSciList(final int capacity) {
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
        checkIndex(index, size);
        return box(getValue(index));
    }

    @Override
    public final double getDoubleValue(final int index) {
        checkIndex(index, size);
        return getValue(index);
    }

    @Override
    public final Float set(final int index, final Float element) {
        checkIndex(index, size);
        return box(setValue(index, unbox(element)));
    }

    @Override
    public final boolean add(final Float element) {
        return addValue(unbox(element));
    }

    @Override
    public final void add(final int index, final Float element) {
        if (index < 0 || index > size)
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + size);
        insertValue(index, unbox(element));
    }

    @Override
    public final Float remove(final int index) {
        checkIndex(index, size);
        final Float oldValue = box(getValue(index));
        removeRange(index, 1);
        return oldValue;
    }

    @Override
    public final int size() {
        return size;
    }

    @Override
    public final Float getMinimum() {
        if (size == 0)
            throw new NoSuchElementException();
        float min = getValue(0);
        for (int i = 1; i < size; i++) {
            final float value = getValue(i);
            if (value < min)
                min = value;
        }
        return box(min);
    }

    @Override
    public final Float getMaximum() {
        if (size == 0)
            throw new NoSuchElementException();
        float max = getValue(0);
        for (int i = 1; i < size; i++) {
            final float value = getValue(i);
            if (value > max)
                max = value;
        }
        return box(max);
    }

    @Override
    public final void getMinMax(final IRange<Float> minMax) {
        getMinMax(0, size, minMax);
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
            final float value = getValue(i);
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

    /**
     * Removes count items from index. The ring is rotated to start at slot 0 first, which
     * removeValues needs to keep the logical order.
     */
    @Override
    public final void removeRange(final int index, final int count) {
        if (count <= 0)
            return;
        if (index < 0 || index + count > size)
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + size);
        getItemsArray(true);
        removeValues(index, count);
        ++changeCount;
    }

    @Override
    public final void setSize(final int newSize) {
        if (newSize > size)
            addValues(createArray(newSize - size), newSize - size);
        else if (newSize < size)
            removeRange(newSize, size - newSize);
    }

    private void setRangeValues(final int index, final float[] values) {
        if (index < 0 || index + values.length > size)
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + size);
        if (values.length > 0)
            setValues(index, values, values.length);
    }

    private boolean addRangeValues(final float[] values) {
        return values.length > 0 && addValues(values, values.length);
    }

    private boolean insertRangeValues(final int index, final float[] values) {
        return insertValues(index, values, values.length);
    }

    /**
     * Writes size and then the raw ring, unrotated; the buffer adds its capacity and start.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(size);
        dest.writeInt(items.length);
        for (float item : items)
            dest.writeFloat(item);
    }
}
