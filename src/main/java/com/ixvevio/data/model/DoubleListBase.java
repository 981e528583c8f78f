package com.ixvevio.data.model;

import android.os.Parcel;

import com.ixvevio.core.model.IValues;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.NoSuchElementException;

/**
 * The ISciList side of the Double array lists: list access, ranges and bulk changes, written over
 * the storage hooks of SciListFactory.DoubleArrayList. Items sit in items[0, count).
 */
abstract class DoubleListBase extends AbstractList<Double> implements ISciList<Double> {
    protected double[] items;
    protected int count;

    protected DoubleListBase(final int capacity) {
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

    @Override
    public abstract void removeRange(int offset, int count);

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
        checkIndex(index, count);
        return box(getItem(index));
    }

    @Override
    public final double getDoubleValue(final int index) {
        checkIndex(index, count);
        return getItem(index);
    }

    @Override
    public final Double set(final int index, final Double element) {
        checkIndex(index, count);
        return box(set(index, unbox(element)));
    }

    @Override
    public final boolean add(final Double element) {
        return add(unbox(element));
    }

    @Override
    public final void add(final int index, final Double element) {
        if (index < 0 || index > count)
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + count);
        insert(index, unbox(element));
    }

    @Override
    public final Double remove(final int index) {
        checkIndex(index, count);
        final Double oldValue = box(getItem(index));
        removeRange(index, 1);
        return oldValue;
    }

    @Override
    public final int size() {
        return count;
    }

    @Override
    public final Double getMinimum() {
        if (count == 0)
            throw new NoSuchElementException();
        double min = getItem(0);
        for (int i = 1; i < count; i++) {
            final double value = getItem(i);
            if (value < min)
                min = value;
        }
        return box(min);
    }

    @Override
    public final Double getMaximum() {
        if (count == 0)
            throw new NoSuchElementException();
        double max = getItem(0);
        for (int i = 1; i < count; i++) {
            final double value = getItem(i);
            if (value > max)
                max = value;
        }
        return box(max);
    }

    @Override
    public final void getMinMax(final IRange<Double> minMax) {
        getMinMax(0, count, minMax);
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
            final double value = getItem(i);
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

    @Override
    public final void setSize(final int size) {
        if (size > count)
            add(createArray(size - count), size - count);
        else if (size < count)
            removeRange(size, count - size);
    }

    private void setRangeValues(final int index, final double[] values) {
        if (index < 0 || index + values.length > count)
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + count);
        set(index, values, values.length);
    }

    private boolean addRangeValues(final double[] values) {
        return add(values, values.length);
    }

    private boolean insertRangeValues(final int index, final double[] values) {
        if (index < 0 || index > count)
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + count);
        return insert(index, values, values.length);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(count);
        for (int i = 0; i < count; i++)
            dest.writeDouble(items[i]);
    }
}
