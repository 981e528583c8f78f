/*
 * Static helpers. The conversions accept a Date or a Number and throw ClassCastException for
 * anything else.
 */
package com.ixvevio.core.utility;

import java.util.Date;

/**
 * Helpers over the Comparable values that ranges and axes hold. Dates convert to and from epoch
 * milliseconds.
 */
public final class ComparableUtil {
    private ComparableUtil() {
    }

    /**
     * Not null and, for floating point values, not NaN.
     */
    public static <T extends Comparable<T>> boolean isDefined(T value) {
        // A boxed NaN is a non-null value, so Double and Float need their own check.
        if (value instanceof Double)
            return !((Double) value).isNaN();
        if (value instanceof Float)
            return !((Float) value).isNaN();
        return value != null;
    }

    public static <T extends Comparable<T>> T min(T a, T b) {
        // Ties return the first argument; a null first argument throws NullPointerException.
        return a.compareTo(b) <= 0 ? a : b;
    }

    public static <T extends Comparable<T>> T max(T a, T b) {
        return a.compareTo(b) >= 0 ? a : b;
    }

    public static Date toDate(Comparable<?> value) {
        if (value instanceof Date)
            return (Date) value;
        // Values that are not Dates go through longValue, so 1.9 becomes the instant 1 ms after
        // the epoch.
        return new Date(((Number) value).longValue());
    }

    public static double toDouble(Comparable<?> value) {
        if (value instanceof Date)
            return ((Date) value).getTime();
        return ((Number) value).doubleValue();
    }
}
