/*
 * The pair of tick steps that a delta calculator returns.
 */
package com.ixvevio.charting.numerics.deltaCalculators;

/**
 * The step between minor ticks and between major ticks.
 */
public interface IAxisDelta<T> {
    T getMinorDelta();

    T getMajorDelta();
}
