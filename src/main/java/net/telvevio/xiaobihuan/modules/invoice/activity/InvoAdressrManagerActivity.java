/*
 * Shows the invoice mailing address returned by the server and lets the user add, edit or delete
 * it. initEventAndData sets the toolbar and calls loadAddress, whose response detailCallback
 * parses into addressBean and the name, phone and address views. addressBean is the shared state:
 * onUpdateClicked later passes it to AddOrUpdateAdressActivity. The add and edit handlers both
 * open that activity with an "adressType" extra and finish this screen. Delete goes through
 * deleteAddress and deleteCallback, which on success hide the address card and show the add
 * button.
 */
package net.telvevio.xiaobihuan.modules.invoice.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.invoice.bean.InvoAdressBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发票地址管理
 */
public class InvoAdressrManagerActivity extends BaseActivityByGushi {


    @BindView(R.id.tv_delece)
    TextView tvDelece;
    @BindView(R.id.card_view_update)
    CardView cardViewUpdate;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_add_adress)
    TextView tvAddAdress;
    @BindView(R.id.tv_edit)
    TextView tvUpdate;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_adress)
    TextView tvAdress;

    /**
     * Holds the parsed server response. It stays null until detailCallback gets a code-1000 reply
     * with a non-trivial result, and onUpdateClicked forwards whatever it holds when tapped.
     */
    private InvoAdressBean addressBean;


    @Override
    protected int getLayout() {
        return R.layout.activity_invoice_adress_manager;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "地址管理");
        loadAddress();
    }

    /**
     * 获取地址
     */
    private void loadAddress() {
        // The connectivity check comes before startLoading, so an offline tap never shows a
        // loading indicator. Both callback paths call stopLoading to close the one opened here.
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        ApiGushi.mailaddressdetail(getContext(), detailCallback);
    }

    RequestCallBack detailCallback = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();

            String result = responseInfo.result;

            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");

                // Only code 1000 is read as a hit; every other code ends in the same not-found
                // toast as the else branch.
                if (code == 1000) {
                    // getString also returns a nested JSON object or array as its text, which is
                    // what Gson parses below.
                    String result1 = jsonObject.getString("result");

                    // A result of two characters or fewer, such as "{}" or "[]", is treated as no
                    // address, and the views keep their previous text.
                    if (result1.length() <= 2) {
                        ToastUtil.show(getContext(), "没查到数据哦，亲");
                        return;
                    }

                    Gson gson = new Gson();
                    addressBean = gson.fromJson(result1, InvoAdressBean.class);
                    String s = addressBean.getAddress_detail().getReceiver_name();
                    String adresss = addressBean.getAddress_detail().getAddress();
                    String phoneNumber = addressBean.getAddress_detail().getPhone();
                    // Any null field is replaced by "" before display.
                    tvName.setText(TextUtils.isEmpty(s) ? "" : s);
                    tvAdress.setText(TextUtils.isEmpty(adresss) ? "" : adresss);
                    tvPhoneNumber.setText(TextUtils.isEmpty(phoneNumber) ? "" : phoneNumber);
                    // The add button stays visible if any one of the three fields is empty. For
                    // example, a name and phone but an empty address still show it; only a
                    // complete address hides it.
                    if (TextUtils.isEmpty(s) || TextUtils.isEmpty(adresss) || TextUtils.isEmpty(phoneNumber)) {
                        tvAddAdress.setVisibility(View.VISIBLE);
                    } else {
                        tvAddAdress.setVisibility(View.GONE);
                    }
                } else { //没查到
                    ToastUtil.show(getContext(), "没查到数据哦，亲");
                }
            } catch (JSONException e) {
                // Malformed JSON, or a missing "code" or "result" key, gets the same toast as an
                // unknown code.
                e.printStackTrace();
                ToastUtil.show(getContext(), "没查到数据哦，亲");
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            stopLoading();
            ToastUtil.show(getContext(), "获取数据失败！");
        }
    };

    @OnClick(R.id.tv_add_adress)
    public void onViewClicked() {
        //添加地址
        Intent intent = new Intent(getContext(), AddOrUpdateAdressActivity.class);
        // The "Add" or "Update" value is how AddOrUpdateAdressActivity tells its two modes apart.
        intent.putExtra("adressType", "Add");//传递信息
        startActivity(intent);
        // Finishing removes this screen, so going back from the form does not return to it.
        finish();
    }

    @OnClick(R.id.tv_edit)
    public void onUpdateClicked() {
        //修改地址
        Intent intent = new Intent(getContext(), AddOrUpdateAdressActivity.class);
        intent.putExtra("adressType", "Update");//传递信息
        // Passing the bean this way compiles only because InvoAdressBean is Serializable or
        // Parcelable.
        intent.putExtra("invoAdressBean", addressBean);//传递地址信息
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.tv_delece)
    public void onDeleceClicked() {
        //删除地址
        deleteAddress();
    }

    /**
     * 删除地址
     */
    private void deleteAddress() {
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        ApiGushi.mailaddressdel(getContext(), deleteCallback);
    }

    RequestCallBack deleteCallback = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();

            String result = responseInfo.result;

            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                // "message" is read before the code is checked. A reply without it goes to the
                // catch block, even when the code is 1000.
                String message = jsonObject.getString("message");

                if (code == 1000) {

                    ToastUtil.show(getContext(), message);
                    // On success the address card is hidden and the add button shown, but
                    // addressBean keeps the deleted address.
                    cardViewUpdate.setVisibility(View.GONE);
                    tvAddAdress.setVisibility(View.VISIBLE);

                } else {
                    ToastUtil.show(getContext(), message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(getContext(), "没查到数据哦，亲");
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            stopLoading();
            ToastUtil.show(getContext(), "获取数据失败！");
        }
    };

}
