package net.telvevio.xiaobihuan.common.utils;

import android.view.View;

/**
 * Guards against double taps.
 */
public class TimeUtil {

    private static final long INTERVAL = 800;

    private static long lastClickTime;
    private static int lastViewId;

    /** True when the last tap was less than 800 ms ago. */
    public static synchronized boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        boolean fast = time - lastClickTime < INTERVAL;
        lastClickTime = time;
        return fast;
    }

    /** True when the same view was tapped less than 800 ms ago. */
    public static synchronized boolean isFastDoubleClick(View v) {
        long time = System.currentTimeMillis();
        boolean fast = v.getId() == lastViewId && time - lastClickTime < INTERVAL;
        lastViewId = v.getId();
        lastClickTime = time;
        return fast;
    }
}
