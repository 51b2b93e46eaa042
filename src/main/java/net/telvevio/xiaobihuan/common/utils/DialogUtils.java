package net.telvevio.xiaobihuan.common.utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Builders of the app's alert dialogs.
 */
public class DialogUtils {

    /** A dialog builder on the context; cancelable tells whether back / outside taps close it. */
    public static AlertDialog.Builder getAlertDialog(Context context, boolean cancelable) {
        return new AlertDialog.Builder(context).setCancelable(cancelable);
    }
}
