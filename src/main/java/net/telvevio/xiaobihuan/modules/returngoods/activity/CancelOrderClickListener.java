/*
 * Opens the cancel-reason dialog when the cancel button is tapped. Its confirm button goes to
 * ConfirmCancelClickListener and its dismiss button to DismissDialogClickListener. The confirm
 * path sends the request with cancelResultHandler, which later clears the isCancelling flag this
 * click checks.
 */
package net.telvevio.xiaobihuan.modules.returngoods.activity;

import android.app.Dialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import net.telvevio.xiaobihuan.R;

class CancelOrderClickListener implements View.OnClickListener {
    final DetailCallback callback;
    /**
     * One handler per listener; the no-arg Handler constructor binds it to the Looper of the
     * thread that builds this listener.
     */
    Handler cancelResultHandler;

    CancelOrderClickListener(DetailCallback callback) {
        this.callback = callback;
        cancelResultHandler = new CancelResultHandler(this);
    }

    @Override
    public void onClick(View v) {
        // While a cancel request is in flight, no second dialog opens.
        if (callback.outer.isCancelling) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(callback.outer);
        final View vv = LayoutInflater.from(callback.outer).inflate(R.layout.return_goods_cancel_remark_delog, null);
        Dialog dialog1 = builder.create();
        LinearLayout surbutton = (LinearLayout) vv.findViewById(R.id.surbutton);
        TextView tv = (TextView) vv.findViewById(R.id.title5);
        LinearLayout cancelButton = (LinearLayout) vv.findViewById(R.id.cancelButton);
        RelativeLayout rlstate = (RelativeLayout) vv.findViewById(R.id.ll_state);
        EditText text = (EditText) vv.findViewById(R.id.editText);

        // show() must come before setContentView on the window, because the AlertDialog installs
        // its own content when first shown and would otherwise replace the custom layout.
        dialog1.show();
        dialog1.getWindow().setContentView(vv);
        // AlertDialog sets this flag when it sees no editable view of its own; clearing it lets
        // the soft keyboard open for the reason field.
        dialog1.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        surbutton.setOnClickListener(new ConfirmCancelClickListener(this, text, dialog1));
        cancelButton.setOnClickListener(new DismissDialogClickListener(this, dialog1));
    }
}
