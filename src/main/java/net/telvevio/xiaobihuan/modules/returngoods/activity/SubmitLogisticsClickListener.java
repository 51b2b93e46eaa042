/*
 * Collects the return-shipment details from the detail screen and posts them with
 * ApiGushi.addLogisticNew. The reply goes to the shared AddLogisticCallback held by
 * DetailCallback. Checks run in order: repeat-tap guard, phone length, then tracking number. Each
 * failed check returns before startLoading, so no loader is left showing.
 */
package net.telvevio.xiaobihuan.modules.returngoods.activity;

import android.view.View;
import android.widget.Toast;

import com.lidroid.xutils.http.RequestParams;

import net.telvevio.xiaobihuan.common.entity.PicBean;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.TimeUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;

class SubmitLogisticsClickListener implements View.OnClickListener {
    final DetailCallback callback;

    SubmitLogisticsClickListener(DetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        boolean isDoubleClick = TimeUtil.isFastDoubleClick();
        if (isDoubleClick) {
            Toast.makeText(callback.outer.getContext(), "太快了，您慢点！",Toast.LENGTH_SHORT).show();
            return;
        }
        // Upload names are joined with a trailing comma: pictures a and b give "a,b,", and no
        // pictures give an empty string.
        String pictureUrls = "";
            if (callback.outer.pics != null && callback.outer.pics.size() > 0) {
                for (int i = 0; i < callback.outer.pics.size(); i++) {
                    PicBean pb = callback.outer.pics.get(i);
                    pictureUrls += pb.getGoods_pics() + ",";
                }
            }
        String savePhone = callback.outer.savePhoneTv.getText().toString();
        // Exactly 11 characters are required; the content is not checked for digits.
        if (savePhone.length() != 11) {
            ToastUtil.show(callback.outer,"请输入正确的手机号码");
            return;
        }
        String logisticsNum = callback.outer.logisticsPhoneTv.getText().toString();
        if (logisticsNum.length() == 0) {
            ToastUtil.show(callback.outer,"请输入物流单号");
            return;
        }
        RequestParams params = new RequestParams("UTF-8");
        callback.outer.logistics.getLogistics_name();
        // Carrier fields come from outer.logistics, filled by setThirdPartyLogistics, the name
        // field's watcher and the carrier picker; the carrier name itself is not checked.
        params.addBodyParameter("logistics_way_id", callback.outer.logistics.getLogistics_way_id());
        params.addBodyParameter("logistics_way", callback.outer.logistics.getLogistics_way());
        params.addBodyParameter("logistics_name_id", callback.outer.logistics.getLogistics_name_id());
        params.addBodyParameter("logistics_name", callback.outer.logistics.getLogistics_name());
        params.addBodyParameter("delivery_person", callback.outer.saveNameTv.getText().toString());
        params.addBodyParameter("delivery_tel", savePhone);
        // returnGoods is set by the successful load that also installs this listener.
        params.addBodyParameter("refund_order_sn", callback.outer.returnGoods.getRefund_order_sn());
        params.addBodyParameter("delivery_pic", pictureUrls);
        params.addBodyParameter("logistics_num", logisticsNum);
        callback.outer.startLoading();
        ApiGushi.addLogisticNew(callback.outer
                .getContext(), params, callback.addLogisticCallback);
    }
}
