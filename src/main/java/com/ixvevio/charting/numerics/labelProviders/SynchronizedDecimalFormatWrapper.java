/*
 * Wraps a DecimalFormat so that applying a pattern and formatting both lock on that one instance.
 * This way a format call never runs while a pattern is only partly applied by another thread.
 */
package com.ixvevio.charting.numerics.labelProviders;

import java.text.DecimalFormat;

public final class SynchronizedDecimalFormatWrapper {
    private final DecimalFormat decimalFormat;

    public SynchronizedDecimalFormatWrapper() {
        decimalFormat = new DecimalFormat();
    }

    public SynchronizedDecimalFormatWrapper(String formatPattern) {
        decimalFormat = new DecimalFormat(formatPattern);
    }

    public final void applyPattern(String formatPattern) {
        synchronized (decimalFormat) {
            decimalFormat.applyPattern(formatPattern);
        }
    }

    public final String format(double value) {
        synchronized (decimalFormat) {
            return decimalFormat.format(value);
        }
    }
}
