/*
 * Formats dates with a pattern built from calendar unit bit flags, creating each unit's formatter
 * on first use and caching it by unit value. A non-empty pattern from tryApplyDefaultFormat
 * overrides every unit until a null or empty pattern is applied.
 */
package com.ixvevio.charting.numerics.labelProviders;

import com.ixvevio.core.utility.StringUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class CalendarUnitDateFormatter implements ICalendarUnitDateFormatter {
    private final SynchronizedSimpleDataFormatWrapper defaultFormatter;
    private final Map<Integer, SynchronizedSimpleDataFormatWrapper> formatterCache;
    private final Locale locale;
    private final TimeZone timeZone;
    private boolean hasDefaultFormat;

    public CalendarUnitDateFormatter() {
        this(Locale.getDefault(), TimeZone.getDefault());
    }

    public CalendarUnitDateFormatter(Locale locale, TimeZone timeZone) {
        this.formatterCache = new HashMap<Integer, SynchronizedSimpleDataFormatWrapper>();
        this.locale = locale;
        this.timeZone = timeZone;
        this.defaultFormatter = SimpleDateFormatUtil.initWrapperFromFormatString("",  locale, timeZone);
    }

    @Override
    public CharSequence format(Date date, int unit) {
        SynchronizedSimpleDataFormatWrapper dateFormat;
        // While a default format is active, the cache is neither read nor filled.
        if (hasDefaultFormat) {
            dateFormat = defaultFormatter;
        } else {
            dateFormat = this.formatterCache.get(unit);
            if (dateFormat == null) {
                dateFormat = createFormatterForCalendarUnit(unit);
                this.formatterCache.put(unit, dateFormat);
            }
        }

        return dateFormat.format(date);
    }

    @Override
    public final Locale getLocale() {
        return locale;
    }

    @Override
    public final TimeZone getTimeZone() {
        return timeZone;
    }

    @Override
    public void tryApplyDefaultFormat(final String format) {
        // Clearing the flag keeps the last pattern in defaultFormatter, but format goes back to
        // the per-unit formatters.
        hasDefaultFormat = !StringUtil.isNullOrEmpty(format);

        if (hasDefaultFormat) {
            this.defaultFormatter.applyPattern(format);
        }
    }

    protected SynchronizedSimpleDataFormatWrapper createFormatterForCalendarUnit(final int unit) {
        // Each set flag appends its part in a fixed order (year, month, day, time, seconds), so
        // unit 12 gives " MMM dd" and unit 2 gives " yyyy"; any non-empty pattern starts with a
        // space, and a unit with none of these flags keeps the empty pattern.
        String format = "";
        if ((unit & 2) != 0) {
            format = format.concat(" yyyy");
        }

        if ((unit & 4) != 0) {
            format = format.concat(" MMM");
        }

        if ((unit & 8) != 0) {
            format = format.concat(" dd");
        }

        if ((unit & 0x10) != 0) {
            format = format.concat(" HH:mm");
        }

        if ((unit & 0x40) != 0) {
            format = format.concat(":ss");
        }

        return SimpleDateFormatUtil.initWrapperFromFormatString(format, locale, timeZone);
    }
}
