/*
 * Builds a titleless loading dialog in code. createDialog puts a spinner above a white message
 * text in a centred vertical layout on a transparent window, and setMessage fills in the text and
 * returns the dialog for chaining.
 */
package net.telvevio.xiaobihuan.common.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading dialog: a spinner with an optional message.
 */
public class MyProgressDialog extends Dialog {
    private TextView messageView;

    public MyProgressDialog(Context context) {
        super(context);
    }

    public static MyProgressDialog createDialog(Context context) {
        MyProgressDialog dialog = new MyProgressDialog(context);
        // requestWindowFeature has to come before setContentView, because the window refuses
        // feature requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(context));
        // The message view is stored on the dialog so that setMessage can reach it later.
        dialog.messageView = new TextView(context);
        dialog.messageView.setTextColor(Color.WHITE);
        layout.addView(dialog.messageView);
        dialog.setContentView(layout);
        if (dialog.getWindow() != null) {
            // A transparent window background leaves only the spinner and the text visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        }
        return dialog;
    }

    public MyProgressDialog setMessage(String message) {
        // A dialog made with the constructor alone has no message view, so setMessage then does
        // nothing.
        if (messageView != null) messageView.setText(message);
        return this;
    }
}
