/*
 * Logarithm in any base and decimal rounding with a choice of tie rule.
 */
package com.ixvevio.core.utility;

public final class DoubleUtil {
    private DoubleUtil() {
    }

    public static double log(double value, double base) {
        // Change of base: log(8, 2) = ln 8 / ln 2 = 3, up to floating point rounding.
        return Math.log(value) / Math.log(base);
    }

    /**
     * Rounds to the given number of decimals, halves away from zero when roundHalfAwayFromZero is
     * set, to the even neighbour otherwise.
     */
    public static double roundOff(double value, int decimals, boolean roundHalfAwayFromZero) {
        final double scale = Math.pow(10, decimals);
        final double scaled = value * scale;
        // For 2.5 with 0 decimals, half away from zero gives 3 and rint gives 2. Scaling by a
        // power of ten can shift values that are not exact in binary.
        final double rounded = roundHalfAwayFromZero ? Math.signum(scaled) * Math.floor(Math.abs(scaled) + 0.5) : Math.rint(scaled);
        return rounded / scale;
    }
}
