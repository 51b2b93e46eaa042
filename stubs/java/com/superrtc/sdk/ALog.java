package com.superrtc.sdk;

import android.util.Log;

/** Stand-in for the ALog of the Hyphenate IM SDK's call library (not available here): writes to logcat. */
public class ALog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
