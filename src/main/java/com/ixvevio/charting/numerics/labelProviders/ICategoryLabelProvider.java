/*
 * Adds the bar time frame and conversions between axis values and x-value indexes, one of them
 * taking a SearchMode.
 */
package com.ixvevio.charting.numerics.labelProviders;

import com.ixvevio.data.numerics.SearchMode;

/**
 * Labels an axis whose values are indexes into the x values of its base series.
 */
public interface ICategoryLabelProvider extends ILabelProvider {
    double getBarTimeFrame();

    int transformDataToIndex(double data);

    int transformDataToIndex(double data, SearchMode searchMode);

    double transformIndexToData(int index);
}
