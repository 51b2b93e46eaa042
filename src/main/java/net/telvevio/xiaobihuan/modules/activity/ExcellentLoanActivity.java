/*
 * Shows the user's credit line: limit, balance, frozen amount, amount due, total borrowed, credit
 * time and frozen state. initEventAndData sets the toolbar and calls loadCreditInfo, which posts
 * the stored access token, app version and client info to ApiGushi.getYXDinfo. loanInfoCallback
 * then either fills the text views and reveals the scroll page, or shows the error page with the
 * server's message. onCreate binds the views with ButterKnife after the base class's onCreate.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.ALog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.c.GsonTypeAdapterFactory;
import net.telvevio.xiaobihuan.common.entity.YXDInforEntity;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

import org.json.JSONException;
import org.json.JSONObject;

public class ExcellentLoanActivity extends BaseActivityByGushi {
    /**
     * Used as the tag when ALog logs the raw response JSON.
     */
    public static final String TAG = "ExcellentLoanActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.no_repay_tv)
    TextView noRepayTv;
    @BindView(R.id.total_loan_amountTV)
    TextView totalLoanAmountTV;
    @BindView(R.id.creditTV)
    TextView creditTV;
    @BindView(R.id.credit_timeTV)
    TextView creditTimeTV;

    @BindView(R.id.is_freezingTV)
    TextView isFreezingTV;
    @BindView(R.id.total_loan_tv)
    TextView totalLoanTv;
    @BindView(R.id.due_amountTV)
    TextView dueAmountTV;
    @BindView(R.id.credit_freezeTV)
    TextView creditFreezeTV;
    @BindView(R.id.credit_balanceTV)
    TextView creditBalanceTV;

    @BindView(R.id.rl_true_page)
    ScrollView rlTruePage;
    @BindView(R.id.freeze_tv)
    TextView freezeTv;
    @BindView(R.id.rl_error_page)
    RelativeLayout rlErrorPage;


    @Override
    protected int getLayout() {
        return R.layout.activity_excellent_loan;
    }

    @Override
    protected void initEventAndData() {

        // 设置toolbar
        setToolBar(toolbar, "额度");

        initViews();

        // 加载优行贷信息
        loadCreditInfo();

    }

    private void initViews() {
    }

    private void loadCreditInfo() {
        // Token and client info come from SpUtil with empty-string defaults, so the request is
        // still sent with empty values when nothing is stored.
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("access_token", SpUtil.getString(this, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(this, getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(this, Constant.CLIENTINFO, ""));
        params.addBodyParameter("client_type", "android");


        // Offline, only a toast is shown and neither page changes.
        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }

        startLoading();
        ApiGushi.getYXDinfo(getContext(), params, loanInfoCallback);

    }

    RequestCallBack loanInfoCallback = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo responseInfo) {
            stopLoading();


            String res = (String) responseInfo.result;
            ALog.json(TAG, res);
            // An empty body stops the spinner and returns with neither page changed.
            if (TextUtils.isEmpty(res)) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(res);
                // code is read as a string, so a numeric 1000 in the JSON still matches "1000".
                // message is read before branching, so a body without it goes to the catch.
                String code = jsonObject.getString("code");
                String message = jsonObject.getString("message");
                if ("1000".equals(code)) {
                    String result2 = jsonObject.getString("result");

                    // A "result" of two characters or fewer leaves both pages as they were.
                    if (result2.length() <= 2) {
                        return;
                    }

                    rlErrorPage.setVisibility(View.GONE);
                    rlTruePage.setVisibility(View.VISIBLE);


                    // A Gson instance with GsonTypeAdapterFactory registered parses result2 into
                    // YXDInforEntity.
                    Gson gson = new GsonBuilder()
                            .registerTypeAdapterFactory(new GsonTypeAdapterFactory())
                            .create();

                    YXDInforEntity yxdInforEntity = gson.fromJson(result2, YXDInforEntity.class);

                    // Prefixing "" turns each getter's value into text whatever its type.
                    creditBalanceTV.setText(""+yxdInforEntity.getCredit_balance());
                    creditTV.setText(""+yxdInforEntity.getCredit());
                    creditFreezeTV.setText(""+yxdInforEntity.getCredit_freeze());
                    dueAmountTV.setText(""+yxdInforEntity.getDue_amount());
                    totalLoanAmountTV.setText(""+yxdInforEntity.getTotal_loan_amount());

                    String credit_time = yxdInforEntity.getCredit_time();
                    // A null or empty credit time shows as empty text.
                    if (TextUtils.isEmpty(credit_time)) {
                        creditTimeTV.setText("");
                    }else {
                        creditTimeTV.setText(""+credit_time);
                    }
                    // Only 0 reads as not frozen; any other value shows 已冻结.
                    if (yxdInforEntity.getIs_freezing()==0) {
                        isFreezingTV.setText("未冻结");
                    }  else {
                        isFreezingTV.setText("已冻结");
                    }

                } else if ("3003".equals(code)){
                    // Code 3003 and every other code except 1000 get identical handling: the error
                    // page plus the server message.
                    rlErrorPage.setVisibility(View.VISIBLE);
                    rlTruePage.setVisibility(View.GONE);

                    Toast.makeText(ExcellentLoanActivity.this,message,Toast.LENGTH_SHORT).show();

                }  else {
                    rlErrorPage.setVisibility(View.VISIBLE);
                    rlTruePage.setVisibility(View.GONE);

                    Toast.makeText(ExcellentLoanActivity.this,message,Toast.LENGTH_SHORT).show();
                }


            } catch (JSONException e) {
                // Invalid JSON, or a missing "code", "message" or "result", shows the exception
                // text and leaves the pages untouched.
                e.printStackTrace();
                Toast.makeText(ExcellentLoanActivity.this,e.getMessage(),Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();

            // Network failure shows the exception's message and leaves the pages unchanged.
            Toast.makeText(ExcellentLoanActivity.this,e.getMessage(),Toast.LENGTH_SHORT).show();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields once the base class's onCreate has returned.
        ButterKnife.bind(this);
    }
}
