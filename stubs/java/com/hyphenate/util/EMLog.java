package com.hyphenate.util;

import android.util.Log;

/** Stand-in for the Hyphenate IM SDK's EMLog (service not available here): writes to logcat. */
public class EMLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
