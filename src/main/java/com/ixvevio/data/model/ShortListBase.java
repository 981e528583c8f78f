package com.ixvevio.data.model;

import android.os.Parcel;

import com.ixvevio.core.model.IValues;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.NoSuchElementException;

/**
 * The ISciList side of the Short array lists: list access, ranges and bulk changes, written over
 * the storage hooks of SciListFactory.ShortArrayList. Items sit in items[0, count).
 */
abstract class ShortListBase extends AbstractList<Short> implements ISciList<Short> {
    protected short[] items;
    protected int count;

    protected ShortListBase(final int capacity) {
        items = createArray(capacity);
    }

    protected final short[] createArray(final int size) {
        return new short[size];
    }

    public abstract int getStartIndex();

    protected abstract boolean add(short item);

    protected abstract boolean add(short[] items, int size);

    protected abstract boolean insert(int index, short item);

    protected abstract boolean insert(int index, short[] items, int size);

    protected abstract short set(int index, short item);

    protected abstract void set(int index, short[] items, int size);

    protected abstract short getItem(int index);

    @Override
    public abstract void removeRange(int offset, int count);

    @Override
    public final Class<Short> getItemsClass() {
        return Short.class;
    }

    private static Short box(final short value) {
        return value;
    }

    private static short unbox(final Short value) {
        return value;
    }

    private static short[] toArray(final Iterable<Short> data) {
        final ArrayList<Short> list = new ArrayList<>();
        for (Short item : data)
            list.add(item);
        return toArray(list.toArray(new Short[0]));
    }

    private static short[] toArray(final Short[] data) {
        final short[] result = new short[data.length];
        for (int i = 0; i < data.length; i++)
            result[i] = unbox(data[i]);
        return result;
    }

    private static short[] toArray(final IValues<Short> data) {
        final short[] result = new short[data.size()];
        for (int i = 0; i < result.length; i++)
            result[i] = unbox(data.get(i));
        return result;
    }

    private void checkIndex(final int index, final int size) {
        if (index < 0 || index >= size)
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + size);
    }

    @Override
    public final Short get(final int index) {
        checkIndex(index, count);
        return box(getItem(index));
    }

    @Override
    public final double getDoubleValue(final int index) {
        checkIndex(index, count);
        return getItem(index);
    }

    @Override
    public final Short set(final int index, final Short element) {
        checkIndex(index, count);
        return box(set(index, unbox(element)));
    }

    @Override
    public final boolean add(final Short element) {
        return add(unbox(element));
    }

    @Override
    public final void add(final int index, final Short element) {
        if (index < 0 || index > count)
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + count);
        insert(index, unbox(element));
    }

    @Override
    public final Short remove(final int index) {
        checkIndex(index, count);
        final Short oldValue = box(getItem(index));
        removeRange(index, 1);
        return oldValue;
    }

    @Override
    public final int size() {
        return count;
    }

    @Override
    public final Short getMinimum() {
        if (count == 0)
            throw new NoSuchElementException();
        short min = getItem(0);
        for (int i = 1; i < count; i++) {
            final short value = getItem(i);
            if (value < min)
                min = value;
        }
        return box(min);
    }

    @Override
    public final Short getMaximum() {
        if (count == 0)
            throw new NoSuchElementException();
        short max = getItem(0);
        for (int i = 1; i < count; i++) {
            final short value = getItem(i);
            if (value > max)
                max = value;
        }
        return box(max);
    }

    @Override
    public final void getMinMax(final IRange<Short> minMax) {
        getMinMax(0, count, minMax);
    }

    /**
     * As the other range queries, the second argument is a count. An empty run leaves the range
     * as it is.
     */
    @Override
    public final void getMinMax(final int startIndex, final int count, final IRange<Short> minMax) {
        getMinMax(startIndex, count, minMax, false);
    }

    @Override
    public final void getMinMaxPositive(final int startIndex, final int count, final IRange<Short> minMax) {
        getMinMax(startIndex, count, minMax, true);
    }

    private void getMinMax(final int startIndex, final int count, final IRange<Short> minMax, final boolean positiveOnly) {
        boolean found = false;
        short min = (short) 0;
        short max = (short) 0;
        for (int i = startIndex, end = startIndex + count; i < end; i++) {
            final short value = getItem(i);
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
    public final void setRange(final int index, final Short[] data) {
        setRangeValues(index, toArray(data));
    }

    @Override
    public final void setRange(final int index, final Iterable<Short> data) {
        setRangeValues(index, toArray(data));
    }

    @Override
    public final void setRange(final int index, final IValues<Short> data) {
        setRangeValues(index, toArray(data));
    }

    @Override
    public final boolean addRange(final Short[] data) {
        return addRangeValues(toArray(data));
    }

    @Override
    public final boolean addRange(final Iterable<Short> data) {
        return addRangeValues(toArray(data));
    }

    @Override
    public final boolean addRange(final IValues<Short> data) {
        return addRangeValues(toArray(data));
    }

    @Override
    public final boolean addRange(final int index, final Short[] data) {
        return insertRangeValues(index, toArray(data));
    }

    @Override
    public final boolean addRange(final int index, final Iterable<Short> data) {
        return insertRangeValues(index, toArray(data));
    }

    @Override
    public final boolean addRange(final int index, final IValues<Short> data) {
        return insertRangeValues(index, toArray(data));
    }

    @Override
    public final boolean addAll(final Collection<? extends Short> data) {
        return addRangeValues(toArray(new ArrayList<Short>(data)));
    }

    @Override
    public final boolean addAll(final int index, final Collection<? extends Short> data) {
        return insertRangeValues(index, toArray(new ArrayList<Short>(data)));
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

    private void setRangeValues(final int index, final short[] values) {
        if (index < 0 || index + values.length > count)
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + count);
        set(index, values, values.length);
    }

    private boolean addRangeValues(final short[] values) {
        return add(values, values.length);
    }

    private boolean insertRangeValues(final int index, final short[] values) {
        if (index < 0 || index > count)
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + count);
        return insert(index, values, values.length);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(count);
        for (int i = 0; i < count; i++)
            dest.writeInt(items[i]);
    }
}
