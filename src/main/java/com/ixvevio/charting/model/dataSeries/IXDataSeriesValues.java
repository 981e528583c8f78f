/*
 * Exposes the x values of a series and whether they are sorted ascending.
 */
package com.ixvevio.charting.model.dataSeries;

import com.ixvevio.data.model.ISciList;

public interface IXDataSeriesValues<TX extends Comparable<TX>, TY extends Comparable<TY>> {
    ISciList<TX> getXValues();

    boolean isDataSortedAscending();
}
