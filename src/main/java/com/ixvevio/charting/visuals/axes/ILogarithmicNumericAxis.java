/*
 * A numeric axis that also reports the base of its logarithmic scale.
 */
package com.ixvevio.charting.visuals.axes;

public interface ILogarithmicNumericAxis extends INumericAxis {
    double getLogarithmicBase();
}
