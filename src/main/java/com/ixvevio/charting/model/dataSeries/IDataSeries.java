/*
 * Adds the y values and the read-write lock that guards the x and y lists together.
 */
package com.ixvevio.charting.model.dataSeries;

import com.ixvevio.charting.utility.IReadWriteLock;
import com.ixvevio.data.model.ISciList;

/**
 * X and y values of a series, read and written under its lock.
 */
public interface IDataSeries<TX extends Comparable<TX>, TY extends Comparable<TY>> extends IXDataSeriesValues<TX, TY> {
    /**
     * Parallel to the x values, one y per x.
     */
    ISciList<TY> getYValues();

    IReadWriteLock getLock();
}
