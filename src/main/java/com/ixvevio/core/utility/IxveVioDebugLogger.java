/*
 * A single shared instance formats the text with String.format and passes it to Log.d under the
 * given tag; a format that does not match its args throws.
 */
package com.ixvevio.core.utility;

import android.util.Log;

/**
 * Writes the library's debug lines to the Android log, at debug level.
 */
public final class IxveVioDebugLogger {
    private static final IxveVioDebugLogger INSTANCE = new IxveVioDebugLogger();

    private IxveVioDebugLogger() {
    }

    public static IxveVioDebugLogger instance() {
        return INSTANCE;
    }

    public void writeLine(String tag, String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }
}
