/*
 * Handles the server's reply to the shipment details sent by SubmitLogisticsClickListener, and
 * reaches the activity through the DetailCallback it was built with. Both outcomes first stop the
 * loading indicator that the submit click started. A parsed code of 1000 shows a success toast and
 * closes the detail screen; any other code shows the server's message.
 */
package net.telvevio.xiaobihuan.modules.returngoods.activity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import net.telvevio.xiaobihuan.common.entity.AddLogisticBean;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.utils.string.StringUtils;

class AddLogisticCallback extends RequestCallBack<String> {
    final DetailCallback callback;

    AddLogisticCallback(DetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        // Both methods stop the loader before anything else, so it pairs with startLoading in
        // SubmitLogisticsClickListener.
        callback.outer.stopLoading();
        ToastUtil.showShort(callback.outer
                .getContext(), "提交失败, 请重试...");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        callback.outer.stopLoading();

        // An empty body shows nothing at all, not even an error toast.
        if (!StringUtils.isEmpty(responseInfo.result)) {
            //提示添加物流单号成功
            try {
                Gson gson = new Gson();
                AddLogisticBean addLogisticBean = gson.fromJson(responseInfo.result, AddLogisticBean.class);

                if (1000 == addLogisticBean.getCode()) {
                    ToastUtil.showShort(callback.outer.getContext(), "提交成功");
                    callback.outer.finish();
                } else {
                    ToastUtil.showShort(callback.outer.getContext(), addLogisticBean.getMessage());
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                ToastUtil.showShort(callback.outer
                        .getContext(), "提交失败, 请重试...");
            }
        }
    }
}
