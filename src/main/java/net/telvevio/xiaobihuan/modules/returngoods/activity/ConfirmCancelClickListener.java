/*
 * Checks the typed cancel reason. When one is present, it sends the cancel request for the current
 * refund order and closes the dialog.
 */
package net.telvevio.xiaobihuan.modules.returngoods.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseD;

class ConfirmCancelClickListener implements View.OnClickListener {
    final CancelOrderClickListener cancelListener;
    final EditText text;
    final Dialog dialog;

    ConfirmCancelClickListener(CancelOrderClickListener cancelListener, EditText text, Dialog dialog) {
        this.cancelListener = cancelListener;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only an empty field is rejected; a reason made of spaces passes this length check.
        if (text.getText().toString().length() == 0) {
            Toast toast = Toast.makeText(cancelListener.callback.outer, "请输入取消原因", Toast.LENGTH_SHORT);
            toast.show();
        } else {
            // The flag is set before the request goes out, so CancelOrderClickListener refuses
            // another dialog until CancelResultHandler clears it.
            cancelListener.callback.outer.isCancelling = true;
            cancelListener.callback.outer.startLoading();
            UQIOnLineDatabaseD.getInstance().cancelReturnGoods(cancelListener.callback.outer,
                    cancelListener.cancelResultHandler,
                    cancelListener.callback.outer.returnGoods.getRefund_order_sn(), text.getText().toString());
            dialog.dismiss();
        }
    }
}
