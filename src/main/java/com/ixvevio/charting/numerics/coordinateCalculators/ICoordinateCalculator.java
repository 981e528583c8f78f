/*
 * Converts one data value on an axis into a pixel coordinate.
 */
package com.ixvevio.charting.numerics.coordinateCalculators;

/**
 * Maps a data value on an axis to a pixel coordinate.
 */
public interface ICoordinateCalculator {
    double getCoordinate(double dataValue);
}
