/*
 * Builds a SimpleDateFormat for a pattern, locale and time zone, and wraps it in a synchronized
 * wrapper.
 */
package com.ixvevio.charting.numerics.labelProviders;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public final class SimpleDateFormatUtil {
    private SimpleDateFormatUtil() {
    }

    public static SynchronizedSimpleDataFormatWrapper initWrapperFromFormatString(String pattern, Locale locale, TimeZone timeZone) {
        final SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
        // The zone is set before wrapping, so the wrapper starts out formatting in the given zone
        // rather than the default one.
        format.setTimeZone(timeZone);
        return new SynchronizedSimpleDataFormatWrapper(format);
    }
}
