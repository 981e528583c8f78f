/*
 * An axis core that can also map data values to pixels.
 */
package com.ixvevio.charting.visuals.axes;

import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;

public interface IAxis extends IAxisCore {
    ICoordinateCalculator getCurrentCoordinateCalculator();
}
