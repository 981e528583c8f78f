/*
 * Hands label formatting to an ILabelFormatter behind a read-write lock. update reconfigures the
 * formatter from the axis under the write lock, while label and cursor formatting share the read
 * lock, so they can run together but never while the formatter is being reconfigured. Comparable
 * values are converted to double and sent through the double overloads, which subclasses may
 * override.
 */
package com.ixvevio.charting.numerics.labelProviders;

import com.ixvevio.charting.visuals.axes.IAxisCore;
import com.ixvevio.core.model.DoubleValues;
import com.ixvevio.core.utility.ComparableUtil;

import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class FormatterLabelProviderBase<T extends IAxisCore> extends LabelProviderBase<T> {

    private final ILabelFormatter<T> labelFormatter;

    private final ReadWriteLock formatLock = new ReentrantReadWriteLock();

    protected FormatterLabelProviderBase(final Class<T> type, ILabelFormatter<T> labelFormatter) {
        super(type);
        this.labelFormatter = labelFormatter;
    }

    @Override
    public final CharSequence formatCursorLabel(Comparable data) {
        return formatCursorLabel(ComparableUtil.toDouble(data));
    }

    @Override
    public final CharSequence formatLabel(Comparable data) {
        return formatLabel(ComparableUtil.toDouble(data));
    }

    @Override
    public void update() {
        formatLock.writeLock().lock();
        try {
            labelFormatter.update(axis);
        } finally {
            formatLock.writeLock().unlock();
        }

        // Called after the write lock is released; the base update rebuilds the tick labels, which
        // takes the read lock in updateTickLabels.
        super.update();
    }

    @Override
    protected void updateTickLabels(List<CharSequence> labels, DoubleValues ticksValues) {
        boolean wasUpdated;
        formatLock.readLock().lock();
        try {
            wasUpdated = labelFormatter.update(labels, ticksValues);
        } finally {
            formatLock.readLock().unlock();
        }

        // When the formatter returns false, the base class fills the list by formatting each tick
        // on its own.
        if (!wasUpdated) {
            super.updateTickLabels(labels, ticksValues);
        }
    }

    @Override
    public CharSequence formatCursorLabel(double data) {
        formatLock.readLock().lock();
        try {
            return labelFormatter.formatCursorLabel(data);
        } finally {
            formatLock.readLock().unlock();
        }
    }

    @Override
    public CharSequence formatLabel(double data) {
        formatLock.readLock().lock();
        try {
            return labelFormatter.formatLabel(data);
        } finally {
            formatLock.readLock().unlock();
        }
    }
}
