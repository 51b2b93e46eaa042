package com.hyphenate.easeui.model;

import android.util.Log;

import com.hyphenate.chat.EMMessage;

/**
 * Stand-in for EaseUI's EaseNotifier (the Hyphenate UI kit, not available here): no message
 * arrives from a server here, so a new message is only logged.
 */
public class EaseNotifier {

    public void notify(EMMessage message) {
        Log.i("EaseNotifier", "new message from " + message.getFrom());
    }
}
