package net.telvevio.xiaobihuan.common.utils;

import android.view.View;

/**
 * Guards against double taps.
 */
public class TimeUtil {

    private static final long INTERVAL = 800;

    private static long lastClickTime;
    /** The per-view guard keeps its own clock: callers ask it and then the global guard of the same tap. */
    private static long lastViewClickTime;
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
        boolean fast = v.getId() == lastViewId && time - lastViewClickTime < INTERVAL;
        lastViewId = v.getId();
        lastViewClickTime = time;
        return fast;
    }
}
