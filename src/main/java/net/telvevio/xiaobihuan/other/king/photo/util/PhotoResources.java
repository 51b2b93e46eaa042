/*
 * Resolves the picker's resources by name and type through getIdentifier in the app's own package,
 * using the context stored by init. init must run before any lookup; otherwise context is null and
 * every call throws.
 */
package net.telvevio.xiaobihuan.other.king.photo.util;

import android.content.Context;

/**
 * Looks up the picker's resources by name (string, id, layout, dimen) in the app's package.
 */
public class PhotoResources {
    private static Context context;

    public static void init(Context ctx) {
        // The application context is stored, so holding it statically does not keep an activity
        // alive.
        context = ctx.getApplicationContext();
    }

    static Context getContext() {
        return context;
    }

    private static int identifier(String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static String getString(String name) {
        return context.getResources().getString(identifier(name, "string"));
    }

    public static int getId(String name) {
        return identifier(name, "id");
    }

    public static int getLayout(String name) {
        return identifier(name, "layout");
    }

    public static int getDimen(String name) {
        return identifier(name, "dimen");
    }
}
