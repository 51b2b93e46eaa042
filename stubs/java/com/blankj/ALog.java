package com.blankj;

import android.util.Log;

/** Stand-in for the blankj ALog logger (library not served): writes to logcat. */
public final class ALog {
    private static final String TAG = "ALog";

    public static void dTag(String tag, Object... contents) {
        Log.d(tag, join(contents));
    }

    public static void i(Object... contents) {
        Log.i(TAG, join(contents));
    }

    public static void iTag(String tag, Object... contents) {
        Log.i(tag, join(contents));
    }

    public static void w(Object... contents) {
        Log.w(TAG, join(contents));
    }

    public static void e(Object... contents) {
        Log.e(TAG, join(contents));
    }

    /**
     * Logs the string unchanged at debug level, whereas blankj's ALog.json formats the JSON with
     * indentation before logging.
     */
    public static void json(String tag, String content) {
        Log.d(tag, content);
    }

    private static String join(Object... contents) {
        StringBuilder sb = new StringBuilder();
        for (Object content : contents) {
            sb.append(sb.length() == 0 ? "" : " ").append(content);
        }
        return sb.toString();
    }
}
