/*
 * Closes the cancel-reason dialog without sending anything. isCancelling and the order stay
 * unchanged, and the typed reason is discarded with the dialog.
 */
package net.telvevio.xiaobihuan.modules.returngoods.activity;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final CancelOrderClickListener cancelListener;
    final Dialog dialog;

    DismissDialogClickListener(CancelOrderClickListener cancelListener, Dialog dialog) {
        this.cancelListener = cancelListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
