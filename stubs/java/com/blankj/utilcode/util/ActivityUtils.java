package com.blankj.utilcode.util;

import android.app.Application;
import android.content.Intent;

/**
 * Stand-in for blankj utilcode's ActivityUtils (library not served): starts an activity from the
 * application context, as a new task.
 */
public final class ActivityUtils {

    public static void startActivity(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application().startActivity(intent);
    }

    private static Application application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
