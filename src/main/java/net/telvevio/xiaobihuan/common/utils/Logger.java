/*
 * Each method hands its tag and message unchanged to the matching android.util.Log level.
 */
package net.telvevio.xiaobihuan.common.utils;

import android.util.Log;

/**
 * The app's log.
 */
public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
