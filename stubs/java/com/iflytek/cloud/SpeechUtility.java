package com.iflytek.cloud;

import android.content.Context;

/** Stand-in for iFlytek speech's SpeechUtility (service not available here). */
public class SpeechUtility {
    private static SpeechUtility utility;

    /**
     * The params are ignored here, while iFlytek reads the app id from them.
     */
    public static SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility();
        return utility;
    }

    public static SpeechUtility getUtility() {
        return utility;
    }

    public boolean destroy() {
        utility = null;
        return true;
    }
}
