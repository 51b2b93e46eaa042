/*
 * Dialog with a fixed style and layout that shows one message and one confirm button. Both views
 * are looked up in the constructor, so setMessage and setConfirmButton can be called right after
 * construction.
 */
package net.telvevio.xiaobihuan.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import net.telvevio.xiaobihuan.R;

public class Mydialog extends Dialog {
    private TextView dialog_message;
    private Button dialog_btn;

    public Mydialog(@NonNull Context context) {
        super(context, R.style.MyDialogone);
        setContentView(R.layout.invoice_dialog);
        dialog_message = (TextView) findViewById(R.id.dialog_message);
        dialog_btn = (Button) findViewById(R.id.dialog_btn);
    }

    public void setMessage(CharSequence message) {
        dialog_message.setText(message);
    }

    /**
     * Makes the button visible and forwards each tap to the listener with this dialog and the
     * value 1. A null listener makes taps do nothing, and nothing here dismisses the dialog.
     */
    public void setConfirmButton(final DialogInterface.OnClickListener listener) {
        dialog_btn.setVisibility(View.VISIBLE);
        dialog_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(Mydialog.this, 1);
                }
            }
        });
    }
}
