/*
 * Turns a visible range and tick preferences into minor and major tick steps.
 */
package com.ixvevio.charting.numerics.deltaCalculators;

/**
 * Chooses the minor and major tick steps for a visible range.
 */
public interface IDeltaCalculator {
    IAxisDelta<?> getDeltaFromRange(Comparable<?> min, Comparable<?> max, int minorsPerMajor, int desiredTicks);
}
