package com.ixvevio.data.model;

import android.os.Parcel;

import com.ixvevio.core.model.IValues;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.NoSuchElementException;

/**
 * The ISciList side of the Double FIFO buffers: list access, ranges and bulk changes, written over
 * the logical hooks of FifoBufferFactory.DoubleFifoBuffer. items is a ring of fixed length, so it is
 * only reached through those hooks.
 */
abstract class DoubleSciList extends AbstractList<Double> implements ISciList<Double> {
    protected final double[] items;
    protected int size;
    protected int changeCount;

    protected DoubleSciList(final int capacity) {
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

    @Override
    public final Class<Double> getItemsClass() {
        return Double.class;
    }

    private static Double box(final double value) {
        return value;
    }

    private static double unbox(final Double value) {
        return value;
    }

    private static double[] toArray(final Iterable<Double> data) {
        final ArrayList<Double> list = new ArrayList<>();
        for (Double item : data)
            list.add(item);
        return toArray(list.toArray(new Double[0]));
    }

    private static double[] toArray(final Double[] data) {
        final double[] result = new double[data.length];
        for (int i = 0; i < data.length; i++)
            result[i] = unbox(data[i]);
        return result;
    }

    private static double[] toArray(final IValues<Double> data) {
        final double[] result = new double[data.size()];
        for (int i = 0; i < result.length; i++)
            result[i] = unbox(data.get(i));
        return result;
    }

    private void checkIndex(final int index, final int size) {
        if (index < 0 || index >= size)
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + size);
    }

    @Override
    public final Double get(final int index) {
        checkIndex(index, size);
        return box(getValue(index));
    }

    @Override
    public final double getDoubleValue(final int index) {
        checkIndex(index, size);
        return getValue(index);
    }

    @Override
    public final Double set(final int index, final Double element) {
        checkIndex(index, size);
        return box(setValue(index, unbox(element)));
    }

    @Override
    public final boolean add(final Double element) {
        return addValue(unbox(element));
    }

    @Override
    public final void add(final int index, final Double element) {
        if (index < 0 || index > size)
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + size);
        insertValue(index, unbox(element));
    }

    @Override
    public final Double remove(final int index) {
        checkIndex(index, size);
        final Double oldValue = box(getValue(index));
        removeRange(index, 1);
        return oldValue;
    }

    @Override
    public final int size() {
        return size;
    }

    @Override
    public final Double getMinimum() {
        if (size == 0)
            throw new NoSuchElementException();
        double min = getValue(0);
        for (int i = 1; i < size; i++) {
            final double value = getValue(i);
            if (value < min)
                min = value;
        }
        return box(min);
    }

    @Override
    public final Double getMaximum() {
        if (size == 0)
            throw new NoSuchElementException();
        double max = getValue(0);
        for (int i = 1; i < size; i++) {
            final double value = getValue(i);
            if (value > max)
                max = value;
        }
        return box(max);
    }

    @Override
    public final void getMinMax(final IRange<Double> minMax) {
        getMinMax(0, size, minMax);
    }

    /**
     * As the other range queries, the second argument is a count. An empty run leaves the range
     * as it is.
     */
    @Override
    public final void getMinMax(final int startIndex, final int count, final IRange<Double> minMax) {
        getMinMax(startIndex, count, minMax, false);
    }

    @Override
    public final void getMinMaxPositive(final int startIndex, final int count, final IRange<Double> minMax) {
        getMinMax(startIndex, count, minMax, true);
    }

    private void getMinMax(final int startIndex, final int count, final IRange<Double> minMax, final boolean positiveOnly) {
        boolean found = false;
        double min = 0d;
        double max = 0d;
        for (int i = startIndex, end = startIndex + count; i < end; i++) {
            final double value = getValue(i);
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
    public final void setRange(final int index, final Double[] data) {
        setRangeValues(index, toArray(data));
    }

    @Override
    public final void setRange(final int index, final Iterable<Double> data) {
        setRangeValues(index, toArray(data));
    }

    @Override
    public final void setRange(final int index, final IValues<Double> data) {
        setRangeValues(index, toArray(data));
    }

    @Override
    public final boolean addRange(final Double[] data) {
        return addRangeValues(toArray(data));
    }

    @Override
    public final boolean addRange(final Iterable<Double> data) {
        return addRangeValues(toArray(data));
    }

    @Override
    public final boolean addRange(final IValues<Double> data) {
        return addRangeValues(toArray(data));
    }

    @Override
    public final boolean addRange(final int index, final Double[] data) {
        return insertRangeValues(index, toArray(data));
    }

    @Override
    public final boolean addRange(final int index, final Iterable<Double> data) {
        return insertRangeValues(index, toArray(data));
    }

    @Override
    public final boolean addRange(final int index, final IValues<Double> data) {
        return insertRangeValues(index, toArray(data));
    }

    @Override
    public final boolean addAll(final Collection<? extends Double> data) {
        return addRangeValues(toArray(new ArrayList<Double>(data)));
    }

    @Override
    public final boolean addAll(final int index, final Collection<? extends Double> data) {
        return insertRangeValues(index, toArray(new ArrayList<Double>(data)));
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

    private void setRangeValues(final int index, final double[] values) {
        if (index < 0 || index + values.length > size)
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + size);
        if (values.length > 0)
            setValues(index, values, values.length);
    }

    private boolean addRangeValues(final double[] values) {
        return values.length > 0 && addValues(values, values.length);
    }

    private boolean insertRangeValues(final int index, final double[] values) {
        return insertValues(index, values, values.length);
    }

    /**
     * Writes size and then the raw ring, unrotated; the buffer adds its capacity and start.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(size);
        dest.writeInt(items.length);
        for (double item : items)
            dest.writeDouble(item);
    }
}
