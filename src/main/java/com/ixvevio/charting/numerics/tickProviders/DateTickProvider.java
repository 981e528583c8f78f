package com.ixvevio.charting.numerics.tickProviders;

import com.ixvevio.charting.numerics.deltaCalculators.DateDeltaCalculator;

/**
 * Ticks on a date axis, in epoch milliseconds.
 */
public class DateTickProvider extends TickProviderBase {
    public DateTickProvider() {
        this(new DateDeltaCalculator());
    }

    public DateTickProvider(DateDeltaCalculator deltaCalculator) {
        super(deltaCalculator);
    }
}
