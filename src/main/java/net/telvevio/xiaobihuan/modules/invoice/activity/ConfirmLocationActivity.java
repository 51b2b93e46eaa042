/*
 * Shows the user's saved mailing address and invoice title from the server, then requests invoices
 * for orders chosen earlier. The intent supplies an order count for the heading, a store id and
 * the list of chosen orders, and the address loads on start. Tapping the claim button joins the
 * orders' numbers with commas and sends them with the store id. A successful reply returns
 * RESULT_OK to the caller and closes the screen.
 */
package net.telvevio.xiaobihuan.modules.invoice.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.InvoiceOrderBean;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.invoice.bean.InvoAdressBean;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmLocationActivity extends BaseActivityByGushi {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_invoice_title)
    TextView tvInvoiceTitle;
    @BindView(R.id.tv_receive_person)
    TextView tvReceivePerson;
    @BindView(R.id.tv_receive_adress)
    TextView tvReceiveAdress;
    @BindView(R.id.tv_receive_number)
    TextView tvReceiveNumber;
    @BindView(R.id.btn_claim)
    Button mBtn_claim;
    /**
     * Store id from the "store_id" extra, sent unchanged with the invoice request.
     */
    private String storeId;
    /**
     * Parsed address reply, set only after a code 1000 response with a non-empty result.
     */
    private InvoAdressBean addressBean;
    /**
     * Orders passed in "checkedOrderList", read only when the claim button is tapped.
     */
    List<InvoiceOrderBean.InvoiceOrderListBean> checkedOrderList;
    @BindView(R.id.invoice_item)
    TextView invoiceItem;

    @Override
    protected int getLayout() {
        return R.layout.activity_confirm_location;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(mToolbar, "确认收货地址");
        //携带参数店铺id和订单ids
        Intent intent = getIntent();
        // The heading count comes from the "orderCount" extra and defaults to 0. It is not derived
        // from the list.
        int orderCount = intent.getIntExtra("orderCount", 0);
        invoiceItem.setText("您选取了" + orderCount + "条订单开具发票");
        storeId = intent.getStringExtra("store_id");
        // Unchecked cast of the serialized extra. The list must be present by the time the claim
        // button is tapped.
        checkedOrderList = (List<InvoiceOrderBean.InvoiceOrderListBean>) intent.getSerializableExtra("checkedOrderList");

        loadAdress();
    }

    /**
     * Without a network connection only a toast is shown. Otherwise the loading indicator runs
     * until one of the callbacks stops it.
     */
    private void loadAdress() {
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }

        startLoading();
        ApiGushi.mailaddressdetail(getContext(), loadAdressCallback);
    }

    RequestCallBack loadAdressCallback = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            String result = responseInfo.result;
            try {
                JSONObject json = new JSONObject(result);
                int code;
                code = json.getInt("code");

                if (code == 1000) {
                    String strResult = json.getString("result");
                    // A result of two characters or fewer, like "{}", leaves the address fields as
                    // laid out.
                    if (strResult.length() <= 2) {
                        ToastUtil.show(getContext(), "没查到数据哦，亲");
                        return;
                    }
                    Gson gson = new Gson();
                    // Gson maps the "result" string onto InvoAdressBean. address_detail and
                    // invoice_detail are read without null checks, so both must be present in a
                    // non-empty reply.
                    addressBean = gson.fromJson(strResult, InvoAdressBean.class);
                    String receiver_name = addressBean.getAddress_detail().getReceiver_name();
                    String address = addressBean.getAddress_detail().getAddress();
                    String phone = addressBean.getAddress_detail().getPhone();

                    tvReceivePerson.setText(TextUtils.isEmpty(receiver_name)?"":receiver_name);
                    tvReceiveAdress.setText(TextUtils.isEmpty(address)?"":address);
                    tvReceiveNumber.setText(TextUtils.isEmpty(phone)?"":phone);

                    InvoAdressBean.InvoiceDetailBean invoice_detail = addressBean.getInvoice_detail();
                    String inv_title = invoice_detail.getInv_title();
                    tvInvoiceTitle.setText(TextUtils.isEmpty(inv_title)?"":inv_title);
                } else {
                    ToastUtil.show(getContext(), "没查到数据哦，亲");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(getContext(), "没查到数据哦，亲");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            ToastUtil.show(getContext(), "获取数据失败！");
        }
    };


    /**
     * Only the network is checked before the indicator starts. The order numbers are then joined
     * and sent together with storeId.
     */
    @OnClick(R.id.btn_claim)
    public void onViewClicked() {
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }

        //携带参数店铺id和订单ids
        startLoading();
        // For orders "A1" and "B2" the loop builds "A1,B2,", and the trim below turns it into
        // "A1,B2". An empty list gives "", and the request is still sent.
        String order_sns = "";
        for (int i = 0; i < checkedOrderList.size(); i++) {
            InvoiceOrderBean.InvoiceOrderListBean invoiceOrderListBean = checkedOrderList.get(i);
            order_sns = order_sns + invoiceOrderListBean.getOrder_sn() + ",";
        }

        //去除最后一个字符串 ","
        if (order_sns.endsWith(",")) {
            order_sns = order_sns.substring(0, order_sns.length() - 1);
        }
        ApiGushi.getInvoice(getContext(), order_sns, storeId, getInvoiceCallback);
    }


    /**
     * "message" is read before the code, so a reply without it lands in the catch branch.
     */
    RequestCallBack getInvoiceCallback = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            String result = responseInfo.result;
            try {
                JSONObject json = new JSONObject(result);
                int code;
                code = json.getInt("code");
                String message = json.getString("message");
                if (code == 1000) {
                    String strResult = json.getString("result");
                    // Code 1000 still counts as failure when "result" is two characters or fewer.
                    // Only a longer result shows the server message, sets RESULT_OK with an empty
                    // intent and closes.
                    if (strResult.length() <= 2) {
                        ToastUtil.show(getContext(), "索取发票失败！");
                        return;
                    }
                    ToastUtil.show(getContext(), message);
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (code == 2208) {
                    ToastUtil.show(getContext(), message);
                }else {
                    ToastUtil.show(getContext(), "索取发票失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(getContext(), "索取发票失败");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            // Transport failures reuse the generic toast from the address load.
            stopLoading();
            ToastUtil.show(getContext(), "获取数据失败！");
        }
    };
}
