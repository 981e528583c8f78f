// Stand-in for a chart axis: a visible range laid out linearly over a pixel length. A y axis runs
// upwards, so its pixel coordinate grows as the value falls.
package com.ixvevio.charting.visuals.axes;

import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;

public class LinearAxis implements IAxis {
    private final boolean isYAxis;
    private double min;
    private double max;
    private int length;
    private ICoordinateCalculator coordinateCalculator;

    public LinearAxis(double min, double max, int length, boolean isYAxis) {
        this.isYAxis = isYAxis;
        setVisibleRange(min, max, length);
    }

    /**
     * A new range or length gives a new coordinate calculator, which tells series to rebuild.
     */
    public void setVisibleRange(double min, double max, int length) {
        this.min = min;
        this.max = max;
        this.length = length;
        final double scale = length / (max - min);
        coordinateCalculator = isYAxis ? value -> length - (value - min) * scale : value -> (value - min) * scale;
    }

    @Override
    public ICoordinateCalculator getCurrentCoordinateCalculator() {
        return coordinateCalculator;
    }
}
