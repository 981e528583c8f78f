/*
 * Runs the numeric delta calculation once at construction and rounds its two steps to whole units.
 */
package com.ixvevio.charting.numerics.deltaCalculators;

/**
 * The nice numeric deltas of a range of whole units, rounded to whole units. A positive delta
 * stays at least one unit.
 */
class DateNumericDeltaCalculator {
    private final NumericDeltaCalculatorBase calculator;

    DateNumericDeltaCalculator(long min, long max, int minorsPerMajor, int desiredTicks) {
        calculator = new NumericDeltaCalculatorBase(min, max, minorsPerMajor, desiredTicks);
        calculator.updateDelta();
    }

    private static long toLong(double delta) {
        // For example, 0.4 gives 1, 2.6 gives 3, and zero or a negative step gives 0, so a tiny
        // positive step never collapses to zero.
        return delta > 0 ? Math.max(1L, Math.round(delta)) : 0L;
    }

    AxisDelta<Long> getDelta() {
        final AxisDelta<Double> delta = calculator.getDelta();
        return new AxisDelta<Long>(toLong(delta.getMinorDelta()), toLong(delta.getMajorDelta()));
    }
}
