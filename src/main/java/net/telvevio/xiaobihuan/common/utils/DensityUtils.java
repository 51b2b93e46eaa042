/*
 * Reads the screen width in pixels from the context's display metrics.
 */
package net.telvevio.xiaobihuan.common.utils;

import android.content.Context;

/**
 * Screen sizes.
 */
public class DensityUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
