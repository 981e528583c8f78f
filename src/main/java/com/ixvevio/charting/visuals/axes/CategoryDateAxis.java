/*
 * Uses bar indexes as its axis values: the tick provider rounds the numeric steps to whole bars,
 * and labels come from TradeChartAxisLabelProvider.
 */
package com.ixvevio.charting.visuals.axes;

import com.ixvevio.charting.numerics.deltaCalculators.AxisDelta;
import com.ixvevio.charting.numerics.deltaCalculators.IAxisDelta;
import com.ixvevio.charting.numerics.deltaCalculators.NumericDeltaCalculator;
import com.ixvevio.charting.numerics.labelProviders.TradeChartAxisLabelProvider;
import com.ixvevio.charting.numerics.tickProviders.NumericTickProvider;

/**
 * A category axis over dates. The bar time frame is in seconds; a negative value means it is
 * derived from the data.
 */
public class CategoryDateAxis extends CategoryAxisBase {
    /**
     * Starts at -1, so by default the time frame is derived from the data.
     */
    private double barTimeFrame = -1;

    public CategoryDateAxis() {
        // Ticks are bar indexes, so both deltas are whole bars, at least one.
        super(new NumericTickProvider(new NumericDeltaCalculator() {
            @Override
            public IAxisDelta<Double> getDeltaFromRange(Comparable<?> min, Comparable<?> max, int minorsPerMajor, int desiredTicks) {
                final IAxisDelta<Double> delta = super.getDeltaFromRange(min, max, minorsPerMajor, desiredTicks);
                return new AxisDelta<Double>(toWholeBars(delta.getMinorDelta()), toWholeBars(delta.getMajorDelta()));
            }
        }), new TradeChartAxisLabelProvider());
    }

    private static double toWholeBars(double delta) {
        // For example, 0.3 gives 1, 2.5 gives 3 and 0 stays 0, so no tick falls between two bars.
        return delta > 0 ? Math.max(1, Math.round(delta)) : 0;
    }

    public double getBarTimeFrame() {
        return barTimeFrame;
    }

    public void setBarTimeFrame(double barTimeFrame) {
        this.barTimeFrame = barTimeFrame;
    }
}
