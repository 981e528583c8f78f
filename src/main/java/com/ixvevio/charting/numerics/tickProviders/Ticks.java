/*
 * Two reusable value lists, minor and major, that a tick provider resizes and refills in place on
 * each update.
 */
package com.ixvevio.charting.numerics.tickProviders;

import com.ixvevio.core.model.DoubleValues;

/**
 * The minor and the major tick values of an axis.
 */
public class Ticks {
    private final DoubleValues minorTicks = new DoubleValues();
    private final DoubleValues majorTicks = new DoubleValues();

    public DoubleValues getMinorTicks() {
        return minorTicks;
    }

    public DoubleValues getMajorTicks() {
        return majorTicks;
    }
}
