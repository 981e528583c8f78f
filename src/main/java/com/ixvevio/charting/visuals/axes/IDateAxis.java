/*
 * Marks an axis core as a date axis; it adds no members.
 */
package com.ixvevio.charting.visuals.axes;

public interface IDateAxis extends IAxisCore {
}
