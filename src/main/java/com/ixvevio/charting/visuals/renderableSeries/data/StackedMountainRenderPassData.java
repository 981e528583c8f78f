/*
 * Adds a lower edge to the x and y pixel coordinates. update first lets the base class map the
 * values, then sizes the lower edge to the same count and fills it with the pixel of y value zero.
 */
package com.ixvevio.charting.visuals.renderableSeries.data;

import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.core.model.DoubleValues;

import java.util.Arrays;

/**
 * Adds the y coordinates of the series below in the stack. They start as the zero line, which a
 * stacking collection then overwrites.
 */
public class StackedMountainRenderPassData extends XyRenderPassData {
    public final DoubleValues prevSeriesYCoords = new DoubleValues();
    public boolean isDigitalLine;

    @Override
    public void update(DoubleValues xValues, DoubleValues yValues, ICoordinateCalculator xCalculator, ICoordinateCalculator yCalculator) {
        super.update(xValues, yValues, xCalculator, yCalculator);
        prevSeriesYCoords.setSize(xValues.size());
        // Only the first xValues.size() slots are filled, because setSize may leave a larger
        // backing array. For example, if the calculator maps 0 to pixel 300, every lower edge
        // starts at 300.
        Arrays.fill(prevSeriesYCoords.getItemsArray(), 0, xValues.size(), yCalculator.getCoordinate(0));
    }
}
