/*
 * Converts counts of units to milliseconds by multiplying fixed constants, so no calendar or time
 * zone is involved. The long versions wrap silently on overflow.
 */
package com.ixvevio.core.utility;

/**
 * Date intervals in milliseconds. A month and a year have fixed lengths, the averages of the
 * Gregorian calendar: 365.2425 days a year, a twelfth of that a month.
 */
public final class DateIntervalUtil {
    private static final long SECOND = 1000L;
    private static final long MINUTE = 60 * SECOND;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;
    /**
     * 365.2425 days times 86,400,000 ms per day.
     */
    private static final long YEAR = 31_556_952_000L;
    /**
     * 31,556,952,000 / 12 = 2,629,746,000 exactly, so the integer division loses nothing.
     */
    private static final long MONTH = YEAR / 12;

    private DateIntervalUtil() {
    }

    public static long fromSeconds(double seconds) {
        // Takes a double so fractions work: 1.5 seconds gives 1500. The cast truncates toward
        // zero.
        return (long) (seconds * SECOND);
    }

    public static long fromMinutes(long minutes) {
        return minutes * MINUTE;
    }

    public static long fromHours(long hours) {
        return hours * HOUR;
    }

    public static long fromDays(long days) {
        return days * DAY;
    }

    public static long fromMonths(long months) {
        return months * MONTH;
    }

    public static long fromYears(long years) {
        return years * YEAR;
    }
}
