/*
 * Decides, from the x values alone, whether a series counts as sorted ascending.
 */
package com.ixvevio.charting.model.datadistributioncalculator;

import com.ixvevio.data.model.ISciList;

/**
 * Tells how the x values of a data series are distributed.
 */
public interface IDataDistributionCalculator<TX extends Comparable<TX>> {
    boolean isDataSortedAscending(ISciList<TX> xValues);
}
