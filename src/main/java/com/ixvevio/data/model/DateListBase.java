package com.ixvevio.data.model;

import android.os.Parcel;

import com.ixvevio.core.model.IValues;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.NoSuchElementException;

/**
 * The ISciList side of the Date array lists: list access, ranges and bulk changes, written over
 * the storage hooks of SciListFactory.DateArrayList. Items sit in items[0, count).
 */
abstract class DateListBase extends AbstractList<Date> implements ISciList<Date> {
    protected long[] items;
    protected int count;

    protected DateListBase(final int capacity) {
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

    @Override
    public abstract void removeRange(int offset, int count);

    @Override
    public final Class<Date> getItemsClass() {
        return Date.class;
    }

    private static Date box(final long value) {
        return new Date(value);
    }

    private static long unbox(final Date value) {
        return value.getTime();
    }

    private static long[] toArray(final Iterable<Date> data) {
        final ArrayList<Date> list = new ArrayList<>();
        for (Date item : data)
            list.add(item);
        return toArray(list.toArray(new Date[0]));
    }

    private static long[] toArray(final Date[] data) {
        final long[] result = new long[data.length];
        for (int i = 0; i < data.length; i++)
            result[i] = unbox(data[i]);
        return result;
    }

    private static long[] toArray(final IValues<Date> data) {
        final long[] result = new long[data.size()];
        for (int i = 0; i < result.length; i++)
            result[i] = unbox(data.get(i));
        return result;
    }

    private void checkIndex(final int index, final int size) {
        if (index < 0 || index >= size)
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + size);
    }

    @Override
    public final Date get(final int index) {
        checkIndex(index, count);
        return box(getItem(index));
    }

    @Override
    public final double getDoubleValue(final int index) {
        checkIndex(index, count);
        return getItem(index);
    }

    @Override
    public final Date set(final int index, final Date element) {
        checkIndex(index, count);
        return box(set(index, unbox(element)));
    }

    @Override
    public final boolean add(final Date element) {
        return add(unbox(element));
    }

    @Override
    public final void add(final int index, final Date element) {
        if (index < 0 || index > count)
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + count);
        insert(index, unbox(element));
    }

    @Override
    public final Date remove(final int index) {
        checkIndex(index, count);
        final Date oldValue = box(getItem(index));
        removeRange(index, 1);
        return oldValue;
    }

    @Override
    public final int size() {
        return count;
    }

    @Override
    public final Date getMinimum() {
        if (count == 0)
            throw new NoSuchElementException();
        long min = getItem(0);
        for (int i = 1; i < count; i++) {
            final long value = getItem(i);
            if (value < min)
                min = value;
        }
        return box(min);
    }

    @Override
    public final Date getMaximum() {
        if (count == 0)
            throw new NoSuchElementException();
        long max = getItem(0);
        for (int i = 1; i < count; i++) {
            final long value = getItem(i);
            if (value > max)
                max = value;
        }
        return box(max);
    }

    @Override
    public final void getMinMax(final IRange<Date> minMax) {
        getMinMax(0, count, minMax);
    }

    /**
     * As the other range queries, the second argument is a count. An empty run leaves the range
     * as it is.
     */
    @Override
    public final void getMinMax(final int startIndex, final int count, final IRange<Date> minMax) {
        getMinMax(startIndex, count, minMax, false);
    }

    @Override
    public final void getMinMaxPositive(final int startIndex, final int count, final IRange<Date> minMax) {
        getMinMax(startIndex, count, minMax, true);
    }

    private void getMinMax(final int startIndex, final int count, final IRange<Date> minMax, final boolean positiveOnly) {
        boolean found = false;
        long min = 0L;
        long max = 0L;
        for (int i = startIndex, end = startIndex + count; i < end; i++) {
            final long value = getItem(i);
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
    public final void setRange(final int index, final Date[] data) {
        setRangeValues(index, toArray(data));
    }

    @Override
    public final void setRange(final int index, final Iterable<Date> data) {
        setRangeValues(index, toArray(data));
    }

    @Override
    public final void setRange(final int index, final IValues<Date> data) {
        setRangeValues(index, toArray(data));
    }

    @Override
    public final boolean addRange(final Date[] data) {
        return addRangeValues(toArray(data));
    }

    @Override
    public final boolean addRange(final Iterable<Date> data) {
        return addRangeValues(toArray(data));
    }

    @Override
    public final boolean addRange(final IValues<Date> data) {
        return addRangeValues(toArray(data));
    }

    @Override
    public final boolean addRange(final int index, final Date[] data) {
        return insertRangeValues(index, toArray(data));
    }

    @Override
    public final boolean addRange(final int index, final Iterable<Date> data) {
        return insertRangeValues(index, toArray(data));
    }

    @Override
    public final boolean addRange(final int index, final IValues<Date> data) {
        return insertRangeValues(index, toArray(data));
    }

    @Override
    public final boolean addAll(final Collection<? extends Date> data) {
        return addRangeValues(toArray(new ArrayList<Date>(data)));
    }

    @Override
    public final boolean addAll(final int index, final Collection<? extends Date> data) {
        return insertRangeValues(index, toArray(new ArrayList<Date>(data)));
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

    private void setRangeValues(final int index, final long[] values) {
        if (index < 0 || index + values.length > count)
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + count);
        set(index, values, values.length);
    }

    private boolean addRangeValues(final long[] values) {
        return add(values, values.length);
    }

    private boolean insertRangeValues(final int index, final long[] values) {
        if (index < 0 || index > count)
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + count);
        return insert(index, values, values.length);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(count);
        for (int i = 0; i < count; i++)
            dest.writeLong(items[i]);
    }
}
