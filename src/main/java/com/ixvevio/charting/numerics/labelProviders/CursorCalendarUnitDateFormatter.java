/*
 * Formats cursor labels with one of three fixed patterns instead of building one per unit: a full
 * date, a date with hours and minutes, or a non-empty pattern set through tryApplyDefaultFormat
 * that overrides both.
 */
package com.ixvevio.charting.numerics.labelProviders;

import com.ixvevio.core.utility.StringUtil;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CursorCalendarUnitDateFormatter implements ICalendarUnitDateFormatter {

    private final Locale locale;
    private final SynchronizedSimpleDataFormatWrapper defaultFormatter;
    private final SynchronizedSimpleDataFormatWrapper dateTimeFormatter;
    private final SynchronizedSimpleDataFormatWrapper dateFormatter;
    private final TimeZone timeZone;
    private boolean hasDefaultFormat;

    public CursorCalendarUnitDateFormatter() {
        this(Locale.getDefault(), TimeZone.getDefault());
    }

    public CursorCalendarUnitDateFormatter(Locale locale, TimeZone timeZone) {
        this.locale = locale;
        this.timeZone = timeZone;

        // Both fixed patterns are built once here with the supplied locale and time zone.
        this.dateFormatter = SimpleDateFormatUtil.initWrapperFromFormatString("yyyy MMM dd", locale, timeZone);
        this.dateTimeFormatter = SimpleDateFormatUtil.initWrapperFromFormatString("yyyy MMM dd HH:mm",  locale, timeZone);
        this.defaultFormatter = SimpleDateFormatUtil.initWrapperFromFormatString("",  locale, timeZone);
    }

    @Override
    public CharSequence format(Date date, int unit) {
        final SynchronizedSimpleDataFormatWrapper dateFormat;
        if (hasDefaultFormat) {
            dateFormat = defaultFormatter;
        } else if (unit > 4) {
            dateFormat = dateTimeFormatter;
        }
        else {
            dateFormat = dateFormatter;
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
        // A null or empty pattern switches back to the fixed patterns and leaves the last custom
        // one unused in defaultFormatter.
        hasDefaultFormat = !StringUtil.isNullOrEmpty(format);

        if (hasDefaultFormat) {
            this.defaultFormatter.applyPattern(format);
        }
    }
}
