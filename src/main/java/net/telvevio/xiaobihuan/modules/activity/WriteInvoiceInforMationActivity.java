/*
 * Lets the user fill in and save an invoice profile, either creating a new one or editing an
 * existing one passed in through the intent. initEventAndData reads the "type" extra and, for
 * "edit", prefills the form from the bean and sets invState and invoiceId. btn_default flips
 * invState between "1" and "2", and btn_conforim trims the six inputs into fields, validates them
 * for the current invState, then calls addInvoice or editInvoice. Both post the same form body,
 * and their callbacks close the screen with RESULT_OK only when the server returns code 1000.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.NewInvoiceBean;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：填写发票信息界面
 */
public class WriteInvoiceInforMationActivity extends BaseActivityByGushi {


    @BindView(R.id.et_companyname)
    EditText et_companyname;//公司名称

    @BindView(R.id.et_taxnumber)
    EditText et_taxnumber;//税号

    @BindView(R.id.et_companyaddress)
    EditText et_companyaddress;//公司地址

    @BindView(R.id.et_phone)
    EditText et_phone;//公司电话

    @BindView(R.id.et_bandname)
    EditText et_bandname;//开户银行

    @BindView(R.id.et_bandnumber)
    EditText et_bandnumber;//银行账号
    @BindView(R.id.btn_default)
    Button btn_default;//是否为默认发票

    /**
     * Kept in step with invState wherever either is set: true goes with "2" and false with "1",
     * and the button background changes with it.
     */
    private boolean isDefault = false;//是否是默认
    /**
     * Container shown while invState is "2" and hidden while it is "1"; btn_conforim only requires
     * its inputs for "2".
     */
    @BindView(R.id.ll_onlylayout)
    LinearLayout ll_onlylayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * These six strings are the trimmed input values captured by btn_conforim; addInvoice and
     * editInvoice send them, so they only hold current values after that capture.
     */
    private String companyName;
    private String taxNumber;
    private String companyAddress;
    private String phone;
    private String bankName;
    private String bankNumber;
    private String type;//区分是从哪来的 (新建/编辑)
    /**
     * Server id of the invoice being edited; it is set only on the "edit" path and is sent as "id"
     * by editInvoice.
     */
    private String invoiceId;
    private String invState;//1:普票；2专票

    @Override
    protected int getLayout() {
        return R.layout.activity_write_invoice_information;
    }

    @Override
    protected void initEventAndData() {
        //填写发票信息
        setToolBar(mToolbar,"填写发票信息");

        Intent intent = getIntent();
        // type is read once here and decides both how the form is prefilled and which request
        // btn_conforim sends later.
        type = intent.getStringExtra("type");
        // "new" starts as an ordinary invoice ("1") until the toggle is used. "edit" relies on the
        // invoiceSetListBean extra being present.
        if ("new".equals(type)){
            //新建
            invState = "1";
        }else if ("edit".equals(type)){
            //编辑
            NewInvoiceBean.InvoiceSetListBean invoiceSetListBean = (NewInvoiceBean.InvoiceSetListBean) intent.getSerializableExtra("invoiceSetListBean");
            // The stored inv_state picks which inputs are filled below; for a value other than "1"
            // or "2", neither branch runs and every input keeps its layout contents.
            invState = invoiceSetListBean.getInv_state();
            invoiceId = invoiceSetListBean.getId();
            String inv_title = invoiceSetListBean.getInv_title();
            String tax_registration_certificate = invoiceSetListBean.getTax_registration_certificate();
            String bank_name = invoiceSetListBean.getBank_name();
            String bank_code = invoiceSetListBean.getBank_code();
            String register_address = invoiceSetListBean.getRegister_address();
            String register_phone = invoiceSetListBean.getRegister_phone();
            // For an ordinary invoice, only the name and tax number are filled; the hidden inputs
            // are left as the layout has them.
            if ("1".equals(invState)) {
                //普票
                ll_onlylayout.setVisibility(View.GONE);
                et_companyname.setText(TextUtils.isEmpty(inv_title) ? "" : inv_title);
                et_taxnumber.setText(!TextUtils.isEmpty(tax_registration_certificate) ? tax_registration_certificate : "");
            }else if ("2".equals(invState)){
                //专票
                ll_onlylayout.setVisibility(View.VISIBLE);
                // Sets the toggle to its "on" state to match a special invoice loaded from the
                // server.
                isDefault = true;
                btn_default.setBackgroundResource(R.drawable.isdefault);
                et_companyname.setText(TextUtils.isEmpty(inv_title) ? "" : inv_title);
                et_companyaddress.setText(TextUtils.isEmpty(register_address) ? "" : register_address);
                et_taxnumber.setText(TextUtils.isEmpty(tax_registration_certificate) ? "" : tax_registration_certificate);
                et_phone.setText(TextUtils.isEmpty(register_phone) ? "" : register_phone);
                et_bandname.setText(TextUtils.isEmpty(bank_name) ? "" : bank_name);
                et_bandnumber.setText(!TextUtils.isEmpty(bank_code) ? bank_code : "");
            }

        }
    }

    @OnClick(R.id.btn_conforim)
    public void  btn_conforim(){
        //确定
        companyName = et_companyname.getText().toString().trim();
        taxNumber = et_taxnumber.getText().toString().trim();
        companyAddress = et_companyaddress.getText().toString().trim();
        phone = et_phone.getText().toString().trim();
        bankName = et_bandname.getText().toString().trim();
        // Every input is read even when ll_onlylayout is hidden, so an ordinary invoice still
        // sends whatever the hidden inputs hold.
        bankNumber = et_bandnumber.getText().toString().trim();
        // Only "2" gets the full six-field check. Any other invState is validated as an ordinary
        // invoice, checking name and tax number only.
        if ("2".equals(invState)) {
            //专票
            if (TextUtils.isEmpty(companyName)) {
                //公司名称
                ToastUtil.showShort(getContext(), "请填写公司名称！");
                // Checks run in field order and stop at the first empty one, so each tap shows at
                // most one toast; for example, an empty address and an empty phone give only the
                // address message.
                return;
            } else if (TextUtils.isEmpty(taxNumber)) {
                //税号
                ToastUtil.showShort(getContext(), "请填写税号！");
                return;
            } else if (TextUtils.isEmpty(companyAddress)) {
                //公司地址
                ToastUtil.showShort(getContext(), "请填写公司公司地址！");
                return;
            } else if (TextUtils.isEmpty(phone)) {
                //联系电话
                ToastUtil.showShort(getContext(), "请填写联系电话！");
                return;
            } else if (TextUtils.isEmpty(bankName)) {
                //银行
                ToastUtil.showShort(getContext(), "请填写银行名称！");
                return;
            } else if (TextUtils.isEmpty(bankNumber)) {
                //银行账号
                ToastUtil.showShort(getContext(), "请填写银行账号！");
                return;
            }
        }else {
            //普票
            if (TextUtils.isEmpty(companyName)) {
                //公司名称
                ToastUtil.showShort(getContext(), "请填写公司名称！");
                return;
            } else if (TextUtils.isEmpty(taxNumber)) {
                //税号
                ToastUtil.showShort(getContext(), "请填写税号！");
                return;
            }
        }
        // If type is neither "new" nor "edit", the input still passes validation but no request is
        // sent.
        if ("new".equals(type)){
            //新建
            addInvoice();
        }else if ("edit".equals(type)){
            //编辑
            editInvoice();
        }
    }

    private void editInvoice() {
        // Connectivity is checked before startLoading, so an offline tap shows a toast without
        // leaving the loading indicator up.
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        RequestParams requestParams = new RequestParams("UTF-8");
        requestParams.addBodyParameter("client_type", "android");
        // Session fields are read through SpUtil with an empty-string default, so a missing token
        // is sent as "" rather than omitted.
        requestParams.addBodyParameter("access_token", SpUtil.getString(getContext(), Constant.ACCESSTOKEN, ""));
        requestParams.addBodyParameter("v", AppInfo.getAppVersionName(getContext(), getContext().getPackageName()));
        requestParams.addBodyParameter("client_info", SpUtil.getString(getContext(), Constant.CLIENTINFO, ""));
        // invoiceId tells the server which saved invoice to update; it is the only parameter
        // addInvoice does not send.
        requestParams.addBodyParameter("id",invoiceId );
        requestParams.addBodyParameter("inv_title", companyName);
        requestParams.addBodyParameter("tax_registration_certificate", taxNumber);
        requestParams.addBodyParameter("bank_name", bankName);
        requestParams.addBodyParameter("bank_code", bankNumber);
        requestParams.addBodyParameter("register_address", companyAddress);
        requestParams.addBodyParameter("register_phone", phone);
        requestParams.addBodyParameter("inv_state", invState);
        // The call returns at once; stopLoading and the outcome are handled in editCallback.
        ApiGushi.getInvoicesetedit(getContext(), requestParams, editCallback);
    }

    private void addInvoice() {
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        RequestParams requestParams = new RequestParams("UTF-8");
        requestParams.addBodyParameter("client_type", "android");
        requestParams.addBodyParameter("access_token", SpUtil.getString(getContext(), Constant.ACCESSTOKEN, ""));
        requestParams.addBodyParameter("v", AppInfo.getAppVersionName(getContext(), getContext().getPackageName()));
        requestParams.addBodyParameter("client_info", SpUtil.getString(getContext(), Constant.CLIENTINFO, ""));
        requestParams.addBodyParameter("inv_title", companyName);
        requestParams.addBodyParameter("tax_registration_certificate", taxNumber);
        requestParams.addBodyParameter("bank_name", bankName);
        requestParams.addBodyParameter("bank_code", bankNumber);
        requestParams.addBodyParameter("register_address", companyAddress);
        requestParams.addBodyParameter("register_phone", phone);
        requestParams.addBodyParameter("inv_state", invState);
        // The same body as editInvoice minus "id", answered through addCallback.
        ApiGushi.getInvoicesetadd(getContext(), requestParams, addCallback);
    }


    /**
     * Despite its name, this toggles between an ordinary invoice ("1") and a special invoice
     * ("2"), and shows or hides the extra address, phone and bank fields to match. isDefault
     * starts true only when editing a special invoice, so the first tap switches to the other type.
     */
    @OnClick(R.id.btn_default)
    public  void  btn_default(){
        //默认
        if (isDefault){
            //取消默认
            isDefault = false;
            invState = "1";//普票
            btn_default.setBackgroundResource(R.drawable.nodefault);
            ll_onlylayout.setVisibility(View.GONE);
        }else {
            //设为默认
            isDefault = true;
            invState = "2";//专票
            btn_default.setBackgroundResource(R.drawable.isdefault);
            ll_onlylayout.setVisibility(View.VISIBLE);
        }
    }

    RequestCallBack editCallback = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // stopLoading runs before parsing, so the indicator is cleared on every success path,
            // including a body that fails to parse.
            stopLoading();
            String result = responseInfo.result;
            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                String message = jsonObject.getString("message");
                // Only code 1000 counts as success: the message is shown, RESULT_OK goes back to
                // the caller, and the screen closes. Any other code shows the server message and
                // keeps the form open for correction.
                if (code == 1000) {
                    ToastUtil.show(getContext(), message);
                    // This intent only carries the result back; setResult does not start
                    // NewInvoiceAdministrationActivity.
                    Intent intent = new Intent(getContext(), NewInvoiceAdministrationActivity.class);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtil.show(getContext(), message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(getContext(), "保存失败");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            // Transport failures also clear the indicator; the form keeps its input, so the user
            // can tap confirm again.
            stopLoading();
            ToastUtil.show(getContext(), "网络错误请重试！");
        }
    };

    /**
     * Handles the add request exactly as editCallback handles an edit: code 1000 closes the screen
     * with RESULT_OK, and anything else only shows a toast.
     */
    RequestCallBack addCallback = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            String result = responseInfo.result;
            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                String message = jsonObject.getString("message");
                if (code == 1000) {
                    ToastUtil.show(getContext(), message);
                    Intent intent = new Intent(getContext(), NewInvoiceAdministrationActivity.class);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtil.show(getContext(), message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(getContext(), "保存失败");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            ToastUtil.show(getContext(), "网络错误请重试！");
        }
    };





}
