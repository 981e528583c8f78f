/*
 * Clamps an int into [min, max], so 15 with bounds 0 and 10 gives 10.
 */
package com.ixvevio.core.utility;

public final class NumberUtil {
    private NumberUtil() {
    }

    public static int constrain(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
