/*
 * Converts a range bound to epoch milliseconds: a Date through getTime, and any other value cast
 * to Number.
 */
package com.ixvevio.charting.numerics.deltaCalculators;

import java.util.Date;

/**
 * Date deltas in epoch milliseconds. A Date gives its time, a number its long value.
 */
public class DateDeltaCalculator extends DateDeltaCalculatorBase {
    @Override
    protected long getTicks(Comparable<?> data) {
        return data instanceof Date ? ((Date) data).getTime() : ((Number) data).longValue();
    }
}
