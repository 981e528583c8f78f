/*
 * Formats dates by unit flag in a given locale and time zone, or with one default pattern applied
 * to all units.
 */
package com.ixvevio.charting.numerics.labelProviders;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats a date with the fields that calendar unit flags name: 2 year, 4 month, 8 day, 0x10 hours
 * and minutes, 0x40 seconds.
 */
public interface ICalendarUnitDateFormatter {
    CharSequence format(Date date, int unit);

    Locale getLocale();

    TimeZone getTimeZone();

    /**
     * A non-empty format is used for every date from then on; null or empty goes back to the
     * patterns of the units.
     */
    void tryApplyDefaultFormat(String format);
}
