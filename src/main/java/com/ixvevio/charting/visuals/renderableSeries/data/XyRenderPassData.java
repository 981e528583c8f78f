/*
 * Holds a series' pixel coordinates for one render pass. update maps each data value through the x
 * and y calculators into DoubleValues buffers that are reused between passes, then marks the data
 * valid.
 */
package com.ixvevio.charting.visuals.renderableSeries.data;

import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.core.model.DoubleValues;

/**
 * The pixel coordinates of each x and y value of a series.
 */
public class XyRenderPassData implements ISeriesRenderPassData {
    public final DoubleValues xCoords = new DoubleValues();
    public final DoubleValues yCoords = new DoubleValues();
    public boolean closeGaps;
    private boolean isValid;

    @Override
    public boolean isValid() {
        return isValid;
    }

    @Override
    public void update(DoubleValues xValues, DoubleValues yValues, ICoordinateCalculator xCalculator, ICoordinateCalculator yCalculator) {
        // The count comes from xValues alone, so yValues must have at least that many values in
        // its backing array.
        final int count = xValues.size();
        xCoords.setSize(count);
        yCoords.setSize(count);
        for (int i = 0; i < count; i++) {
            xCoords.getItemsArray()[i] = xCalculator.getCoordinate(xValues.getItemsArray()[i]);
            yCoords.getItemsArray()[i] = yCalculator.getCoordinate(yValues.getItemsArray()[i]);
        }
        // Set only after both buffers are filled, and nothing here resets it, so once true it
        // stays true.
        isValid = true;
    }
}
