/*
 * Declares the render pass data contract: update maps x and y values through two coordinate
 * calculators into pixel coordinates, and isValid tells whether that has been done.
 */
package com.ixvevio.charting.visuals.renderableSeries.data;

import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.core.model.DoubleValues;

/**
 * What a render pass computed from a series' data, for the series to draw.
 */
public interface ISeriesRenderPassData {
    boolean isValid();

    /**
     * Rebuilds the pixel coordinates from the data values, which the data is then valid for.
     */
    void update(DoubleValues xValues, DoubleValues yValues, ICoordinateCalculator xCalculator, ICoordinateCalculator yCalculator);
}
