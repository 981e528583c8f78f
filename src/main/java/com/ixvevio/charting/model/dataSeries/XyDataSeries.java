/*
 * Holds x and y values in two typed lists that grow in step, one pair per append, each append
 * taken under the series' write lock. Whether x is sorted is worked out again on every call,
 * either by a calculator given at construction or, by default, by a scan of all the x values.
 */
package com.ixvevio.charting.model.dataSeries;

import com.ixvevio.charting.model.datadistributioncalculator.IDataDistributionCalculator;
import com.ixvevio.charting.utility.IReadWriteLock;
import com.ixvevio.charting.utility.SimpleReadWriteLock;
import com.ixvevio.data.model.ISciList;
import com.ixvevio.data.model.SciListFactory;

/**
 * A series of x and y values, appended in pairs. Without a distribution calculator, the x values
 * count as sorted when they are ascending.
 */
public class XyDataSeries<TX extends Comparable<TX>, TY extends Comparable<TY>> implements IDataSeries<TX, TY> {
    private final ISciList<TX> xValues;
    private final ISciList<TY> yValues;
    private final IDataDistributionCalculator<TX> distributionCalculator;
    private final IReadWriteLock lock = new SimpleReadWriteLock();

    public XyDataSeries(Class<TX> xType, Class<TY> yType) {
        // The default calculator scans every x value on each call, so its cost grows with the size
        // of the series.
        this(xType, yType, xValues -> xValues.isSortedAscending(0, xValues.size()));
    }

    public XyDataSeries(Class<TX> xType, Class<TY> yType, IDataDistributionCalculator<TX> distributionCalculator) {
        this.xValues = SciListFactory.create(xType, 0);
        this.yValues = SciListFactory.create(yType, 0);
        this.distributionCalculator = distributionCalculator;
    }

    public void append(TX x, TY y) {
        // Both adds happen under one write lock, so a reader that holds the read lock never sees x
        // and y lists of different lengths.
        lock.writeLock();
        try {
            xValues.add(x);
            yValues.add(y);
        } finally {
            lock.writeUnlock();
        }
    }

    @Override
    public ISciList<TX> getXValues() {
        return xValues;
    }

    @Override
    public ISciList<TY> getYValues() {
        return yValues;
    }

    @Override
    public boolean isDataSortedAscending() {
        // Nothing is cached, so appending between calls is reflected in the next answer.
        return distributionCalculator.isDataSortedAscending(xValues);
    }

    @Override
    public IReadWriteLock getLock() {
        return lock;
    }
}
