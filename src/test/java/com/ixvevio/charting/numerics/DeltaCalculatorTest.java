/*
 * Checks the tick steps chosen for date and numeric axis ranges. The date calculator must land on
 * calendar-style intervals from seconds to years, and the numeric one on round steps. A range of
 * zero width must give a major step of 0.
 */
package com.ixvevio.charting.numerics;

import static org.junit.Assert.assertEquals;

import com.ixvevio.charting.numerics.deltaCalculators.DateDeltaCalculator;
import com.ixvevio.charting.numerics.deltaCalculators.IAxisDelta;
import com.ixvevio.charting.numerics.deltaCalculators.NumericDeltaCalculator;
import com.ixvevio.core.utility.DateIntervalUtil;

import java.util.Date;

import org.junit.Test;

public class DeltaCalculatorTest {
    private final DateDeltaCalculator dates = new DateDeltaCalculator();

    /**
     * Builds a Date range of the given length in milliseconds from one fixed start, always with
     * the arguments 5 and 8.
     */
    private IAxisDelta<Long> dateDelta(long range) {
        return dates.getDeltaFromRange(new Date(1_600_000_000_000L), new Date(1_600_000_000_000L + range), 5, 8);
    }

    @Test
    public void dateDeltasFollowTheStandardIntervals() {
        // A one-minute range gets a 10 s major and 2 s minor step, a minor of one fifth as in the
        // hour and century cases.
        IAxisDelta<Long> seconds = dateDelta(DateIntervalUtil.fromSeconds(60));
        assertEquals(2_000L, (long) seconds.getMinorDelta());
        assertEquals(10_000L, (long) seconds.getMajorDelta());

        IAxisDelta<Long> hours = dateDelta(DateIntervalUtil.fromHours(1));
        assertEquals(DateIntervalUtil.fromMinutes(2), (long) hours.getMinorDelta());
        assertEquals(DateIntervalUtil.fromMinutes(10), (long) hours.getMajorDelta());

        IAxisDelta<Long> weeks = dateDelta(DateIntervalUtil.fromDays(42));
        // Week steps split into days, so here the minor step is a seventh of the major.
        assertEquals(DateIntervalUtil.fromDays(1), (long) weeks.getMinorDelta());
        assertEquals(DateIntervalUtil.fromDays(7), (long) weeks.getMajorDelta());

        // The bounds are given as epoch milliseconds rather than Dates.
        IAxisDelta<Long> decades = dates.getDeltaFromRange(0L, DateIntervalUtil.fromYears(100), 5, 8);
        assertEquals(DateIntervalUtil.fromYears(2), (long) decades.getMinorDelta());
        assertEquals(DateIntervalUtil.fromYears(10), (long) decades.getMajorDelta());

        IAxisDelta<Long> empty = dates.getDeltaFromRange(new Date(5000), new Date(5000), 5, 8);
        assertEquals(0L, (long) empty.getMajorDelta());
    }

    @Test
    public void numericDeltasAreNiceSteps() {
        NumericDeltaCalculator numbers = new NumericDeltaCalculator();
        // 0.2 is a fifth of 1, and below, 50 is a quarter of 200, matching the third arguments 5
        // and 4.
        IAxisDelta<Double> delta = numbers.getDeltaFromRange(0d, 10d, 5, 10);
        assertEquals(0.2, delta.getMinorDelta(), 1e-12);
        assertEquals(1, delta.getMajorDelta(), 1e-12);

        delta = numbers.getDeltaFromRange(0d, 1000d, 4, 6);
        assertEquals(200, delta.getMajorDelta(), 1e-9);
        assertEquals(50, delta.getMinorDelta(), 1e-9);

        delta = numbers.getDeltaFromRange(3d, 3d, 5, 10);
        assertEquals(0, delta.getMajorDelta(), 0);
    }
}
