/*
 * Receives the carrier list queried in DetailCallback and hands it to the activity's
 * showLogisticsPicker. On 3008 the error text is toasted and the picker is armed with null, which
 * it treats as an empty list. On 3009, msg.obj carries the list itself.
 */
package net.telvevio.xiaobihuan.modules.returngoods.activity;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import net.telvevio.xiaobihuan.common.entity.wuliuBean;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;

class LogisticsListHandler extends Handler {
    final DetailCallback callback;

    LogisticsListHandler(DetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 3008:
                String errormsg = (String) msg.obj;
                ToastUtil.show(callback.outer, errormsg);
                callback.outer.showLogisticsPicker(null);

                break;
            case 3009:
                List<wuliuBean> wuliuBeanList = (List<wuliuBean>) msg.obj;
                callback.outer.showLogisticsPicker(wuliuBeanList);
                break;
        }
    }
}
