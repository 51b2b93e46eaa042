package net.telvevio.xiaobihuan.common.view;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * The date picker dialog of the reconciliation screen, in the given theme.
 */
public class MyDatePickDialog extends DatePickerDialog {
    public MyDatePickDialog(Context context, int theme, OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        super(context, theme, listener, year, monthOfYear, dayOfMonth);
    }
}
