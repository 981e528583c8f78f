/*
 * Serialises formatting and pattern changes on a SimpleDateFormat by locking on that instance for
 * each call.
 */
package com.ixvevio.charting.numerics.labelProviders;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class SynchronizedSimpleDataFormatWrapper {
    private final SimpleDateFormat dateFormat;

    /**
     * The passed instance is both the formatter and the lock, so calls made directly on it
     * elsewhere do not take this lock.
     */
    public SynchronizedSimpleDataFormatWrapper(SimpleDateFormat simpleDateFormat) {
        dateFormat = simpleDateFormat;
    }

    public final String format(Date date) {
        synchronized (dateFormat) {
            return dateFormat.format(date);
        }
    }

    public final void applyPattern(String pattern) {
        synchronized (dateFormat) {
            dateFormat.applyPattern(pattern);
        }
    }
}
