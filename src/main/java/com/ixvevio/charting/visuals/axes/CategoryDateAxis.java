package com.ixvevio.charting.visuals.axes;

import com.ixvevio.charting.numerics.labelProviders.TradeChartAxisLabelProvider;
import com.ixvevio.charting.numerics.tickProviders.NumericTickProvider;

/**
 * A category axis over dates. The bar time frame is in seconds; a negative value means it is
 * derived from the data.
 */
public class CategoryDateAxis extends CategoryAxisBase {
    private double barTimeFrame = -1;

    public CategoryDateAxis() {
        super(new NumericTickProvider(), new TradeChartAxisLabelProvider());
    }

    public double getBarTimeFrame() {
        return barTimeFrame;
    }

    public void setBarTimeFrame(double barTimeFrame) {
        this.barTimeFrame = barTimeFrame;
    }
}
