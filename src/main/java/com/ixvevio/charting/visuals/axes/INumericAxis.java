/*
 * An axis core that also reports its scientific notation setting.
 */
package com.ixvevio.charting.visuals.axes;

public interface INumericAxis extends IAxisCore {
    ScientificNotation getScientificNotation();
}
