/*
 * Every check throws IllegalArgumentException with the caller's message; as is the one method that
 * returns null instead of throwing.
 */
package com.ixvevio.core.utility;

/**
 * Argument checks that throw, and the checked casts built on them.
 */
public final class Guard {
    private Guard() {
    }

    public static void notNull(Object value, String message) {
        if (value == null)
            throw new IllegalArgumentException(message);
    }

    public static void isTrue(boolean value, String message) {
        if (!value)
            throw new IllegalArgumentException(message);
    }

    /**
     * The value as a T, or null when it is null or not a T.
     */
    public static <T> T as(Object value, Class<T> type) {
        return type.isInstance(value) ? type.cast(value) : null;
    }

    /**
     * The value as a T; throws when it is null or not a T.
     */
    public static <T> T instanceOfAndNotNull(Object value, Class<T> type) {
        if (!type.isInstance(value))
            throw new IllegalArgumentException(String.format("Expected an instance of %s, got %s", type.getSimpleName(), value));
        return type.cast(value);
    }
}
