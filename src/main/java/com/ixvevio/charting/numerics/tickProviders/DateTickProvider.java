/*
 * Overrides the mapping between values and tick counts so that month-sized steps follow the
 * calendar. All other steps fall back to plain division in TickProviderBase.
 */
package com.ixvevio.charting.numerics.tickProviders;

import com.ixvevio.charting.numerics.deltaCalculators.DateDeltaCalculator;
import com.ixvevio.core.utility.DateIntervalUtil;

import java.util.Calendar;

/**
 * Ticks on a date axis, in epoch milliseconds. A delta of whole months (years included) gives
 * ticks on the first day of a month at 00:00 in the default time zone, every so many calendar
 * months counted from January 1970; a shorter delta gives its multiples from the epoch.
 */
public class DateTickProvider extends TickProviderBase {
    private static final long MONTH = DateIntervalUtil.fromMonths(1);

    private final Calendar calendar = Calendar.getInstance();

    public DateTickProvider() {
        this(new DateDeltaCalculator());
    }

    public DateTickProvider(DateDeltaCalculator deltaCalculator) {
        super(deltaCalculator);
    }

    private static long toMonths(double step) {
        // A step counts as months only if it is at least MONTH and an exact multiple of it;
        // otherwise 0 selects the plain path.
        return step >= MONTH && (long) step % MONTH == 0 ? (long) step / MONTH : 0;
    }

    @Override
    protected double toMultiples(double value, double step) {
        final long months = toMonths(step);
        if (months == 0)
            return super.toMultiples(value, step);

        // The month that holds value, counted from January 1970, and how far into it value lies.
        calendar.setTimeInMillis((long) Math.floor(value));
        final long month = (calendar.get(Calendar.YEAR) - 1970L) * 12 + calendar.get(Calendar.MONTH);
        final double start = fromMultiples(month, MONTH);
        final double end = fromMultiples(month + 1, MONTH);
        // For example, a three-month step and a value halfway through month 14 give (14 + 0.5) /
        // 3, about 4.83, so the next tick is multiple 5.
        return (month + (value - start) / (end - start)) / months;
    }

    @Override
    protected double fromMultiples(long multiples, double step) {
        final long months = toMonths(step);
        if (months == 0)
            return super.fromMultiples(multiples, step);

        calendar.clear();
        calendar.set(1970, Calendar.JANUARY, 1);
        // Multiple 5 of a three-month step adds 15 months to January 1970, which lands on April
        // 1971.
        calendar.add(Calendar.MONTH, (int) (multiples * months));
        return calendar.getTimeInMillis();
    }
}
