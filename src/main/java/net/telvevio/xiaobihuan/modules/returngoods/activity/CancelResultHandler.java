/*
 * Receives the result of the cancel request sent by ConfirmCancelClickListener and closes the
 * detail screen. For both 1020 and 1021 it stops the loader, resets isCancelling and finishes the
 * activity. Only 1020 also shows the cancel-succeeded toast.
 */
package net.telvevio.xiaobihuan.modules.returngoods.activity;

import android.os.Handler;
import android.os.Message;

import net.telvevio.xiaobihuan.common.utils.ToastUtil;

class CancelResultHandler extends Handler {
    final CancelOrderClickListener cancelListener;

    CancelResultHandler(CancelOrderClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Any other what value is ignored, which leaves the loader running and isCancelling still
        // set.
        switch (msg.what) {
            case 1021:
                String str = (String) msg.obj;
                cancelListener.callback.outer.stopLoading();
                cancelListener.callback.outer.isCancelling = false;
                cancelListener.callback.outer.finish();
                break;
            case 1020:
                cancelListener.callback.outer.stopLoading();
                ToastUtil.show(cancelListener.callback.outer, "取消成功");
                cancelListener.callback.outer.isCancelling = false;
                cancelListener.callback.outer.finish();
                break;
        }

    }
}
