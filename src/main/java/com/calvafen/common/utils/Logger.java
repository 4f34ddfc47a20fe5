/*
 * Writes debug, info and error lines to the Android log under SpellerConstants.TAG, and each
 * message passes through one formatting step first.
 */
package com.calvafen.common.utils;

import android.util.Log;

import app.speller.config.SpellerConstants;

/**
 * Log lines under the app's tag. A message with arguments is formatted with String.format.
 */
public final class Logger {
    private Logger() {
    }

    public static void d(String message, Object... args) {
        Log.d(SpellerConstants.TAG, format(message, args));
    }

    public static void i(String message, Object... args) {
        Log.i(SpellerConstants.TAG, format(message, args));
    }

    public static void e(String message, Object... args) {
        Log.e(SpellerConstants.TAG, format(message, args));
    }

    /**
     * With no arguments the message goes out unformatted, so a literal '%' in it cannot make
     * String.format throw; a null message is logged as the text "null".
     */
    private static String format(String message, Object... args) {
        if (message == null || args.length == 0) {
            return String.valueOf(message);
        }
        return String.format(message, args);
    }
}
