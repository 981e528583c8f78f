/*
 * Converts between bar indices and times on a category date axis. Indices past the data extend in
 * steps of the bar time frame from the last x-value, and times after the last x-value map to
 * indices beyond the data. updateBarTimeFrame turns the axis's frame in seconds into an interval.
 * A negative frame instead asks for the average spacing of the x-values, with one minute as the
 * fallback.
 */
package com.ixvevio.charting.numerics.labelProviders;

import com.ixvevio.charting.visuals.axes.CategoryDateAxis;
import com.ixvevio.core.utility.ComparableUtil;
import com.ixvevio.core.utility.DateIntervalUtil;
import com.ixvevio.core.utility.ListUtil;
import com.ixvevio.data.model.ISciList;
import com.ixvevio.data.numerics.SearchMode;

import java.util.Date;

public class TradeChartAxisLabelProvider extends CategoryLabelProviderBase<CategoryDateAxis> {

    public TradeChartAxisLabelProvider() {
        this(new TradeChartAxisLabelFormatter());
    }

    public TradeChartAxisLabelProvider(ILabelFormatter<CategoryDateAxis> labelFormatter) {
        super(CategoryDateAxis.class, labelFormatter);
    }

    @Override
    protected double updateBarTimeFrame(CategoryDateAxis axis, ISciList<?> xValues) {
        double barTimeFrame = axis.getBarTimeFrame();

        double newValue = DateIntervalUtil.fromSeconds(barTimeFrame);
        if (barTimeFrame < 0) {
            if (xValues != null) {
                int valuesLength = xValues.size();

                // Average spacing over the gaps between values, e.g. 11 values spanning 10 hours
                // give 1 hour; only used with more than two values.
                if (valuesLength > 2) {
                    double end = ComparableUtil.toDouble(xValues.get(valuesLength - 1));
                    double first = ComparableUtil.toDouble(xValues.get(0));

                    newValue = (end - first) / (valuesLength - 1);
                }
            }

            // Zero, negative or NaN results, including a negative frame with too few values, fall
            // back to 60 seconds.
            if (!(newValue > 0)) {
                newValue = DateIntervalUtil.fromSeconds(60);
            }
        }

        return newValue;
    }

    @Override
    protected int transformDataToIndexInternal(double value, SearchMode searchMode, ISciList<?> xValues, boolean isSortedAscending) {
        int result = -1;

        if (!ListUtil.isNullOrEmpty(xValues)) {
            result = super.transformDataToIndexInternal(value, searchMode, xValues, isSortedAscending);
            int valuesCount = xValues.size();
            Comparable<?> endDate = xValues.get(valuesCount - 1);
            Date labelDate = ComparableUtil.toDate(endDate);
            Date xValueDate = new Date((long) value);

            // Times after the last x-value extrapolate: with 100 values on 1-minute bars, 3
            // minutes past the last value gives 3 + 99 = 102, with the int cast truncating part
            // bars.
            if (xValueDate.getTime() > labelDate.getTime()) {
                result = (int) ((xValueDate.getTime() - labelDate.getTime()) / getBarTimeFrame() + valuesCount - 1.0);
            }
        }

        return result;
    }

    @Override
    protected double transformIndexToDataInternal(int index, ISciList<?> xValues) {
        double result;
        if (!ListUtil.isNullOrEmpty(xValues)) {
            int valuesCount = xValues.size();
            // Indices inside the data use the base mapping; any other index, negative ones
            // included, counts whole bar frames from the last value, so index n+2 is three frames
            // after it.
            if (index >= 0 && index < valuesCount) {
                result = super.transformIndexToDataInternal(index, xValues);
            } else {
                double lastValue = super.transformIndexToDataInternal(valuesCount - 1, xValues);
                Date date = ComparableUtil.toDate(lastValue);
                result = date.getTime() + (index - valuesCount + 1) * getBarTimeFrame();
            }
        } else {
            // With no x-values, every index maps to this one fixed value.
            result = 3.15555177599999E14;
        }

        return result;
    }
}
