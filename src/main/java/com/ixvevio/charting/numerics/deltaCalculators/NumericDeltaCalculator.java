/*
 * Converts the range bounds to doubles and lets NumericDeltaCalculatorBase pick the steps for
 * them.
 */
package com.ixvevio.charting.numerics.deltaCalculators;

import com.ixvevio.core.utility.ComparableUtil;

/**
 * Nice numeric deltas. An empty or reversed range gives zero deltas.
 */
public class NumericDeltaCalculator implements IDeltaCalculator {
    @Override
    public IAxisDelta<Double> getDeltaFromRange(Comparable<?> min, Comparable<?> max, int minorsPerMajor, int desiredTicks) {
        final double actualMin = ComparableUtil.toDouble(min);
        final double actualMax = ComparableUtil.toDouble(max);
        // Equal bounds, such as 5..5, or reversed ones return 0 for both steps, and a tick
        // provider then produces no ticks.
        if (actualMin >= actualMax)
            return new AxisDelta<Double>(0d, 0d);

        final NumericDeltaCalculatorBase calculator = new NumericDeltaCalculatorBase(actualMin, actualMax, minorsPerMajor, desiredTicks);
        calculator.updateDelta();
        return calculator.getDelta();
    }
}
