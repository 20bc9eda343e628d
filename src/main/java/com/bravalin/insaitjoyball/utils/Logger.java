/*
 * Thin static wrappers over android.util.Log at the debug, warning and error levels, called with a
 * tag by utilities such as ImageTools and PayUtils.
 */
package com.bravalin.insaitjoyball.utils;

import android.util.Log;

/**
 * Writes to the Android log; a null message is logged as "null".
 */
public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
