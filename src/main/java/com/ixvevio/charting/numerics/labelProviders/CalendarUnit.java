/*
 * Maps the date formatters' unit flags to java.util.Calendar field constants.
 */
package com.ixvevio.charting.numerics.labelProviders;

import java.util.Calendar;

/**
 * Calendar unit flags, as the date formatters use them.
 */
public final class CalendarUnit {
    private CalendarUnit() {
    }

    /**
     * The Calendar field that a unit flag counts: 0x10 hour, 8 day, 4 month, 2 year. Above the
     * year, 1 gives the era, which year ticks never cross.
     */
    public static int getNativeCalendarUnit(int unit) {
        // The result is a Calendar field index, usable with Calendar get, set and add.
        switch (unit) {
            case 0x10:
                return Calendar.HOUR_OF_DAY;
            case 8:
                return Calendar.DAY_OF_MONTH;
            case 4:
                return Calendar.MONTH;
            case 2:
                return Calendar.YEAR;
            case 1:
                return Calendar.ERA;
            default:
                // Any other flag, including a combination of several flags, is rejected rather
                // than mapped.
                throw new IllegalArgumentException("Unknown calendar unit " + unit);
        }
    }
}
