/*
 * Runs the settings screen: each row is wired to one onClick dispatcher, the stored push
 * preference and current cache size are shown, and the logout row is hidden for users who are not
 * logged in. Logout passes through a confirm dialog and a network check, then sends a server
 * request. The request's callback decides whether clearLocalSession wipes the stored session and
 * chat login before goToLogin replaces this screen with the login screen. The invoice row branches
 * on the stored member state, and clearing the cache refreshes the size label using the same
 * helper called at start-up.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseF;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.DataCleanManager;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivity;
import net.telvevio.xiaobihuan.other.hxim.HXHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Its checked state mirrors the customPush preference, which is read in initContent and
     * written on each click.
     */
    private Switch pushSwitch;
    private TextView cacheSizeView;
    /**
     * Phone number from the launching intent, passed on to the password screen.
     */
    private String phone;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        // getExtras() is dereferenced directly, so this screen must be started with at least one
        // extra, such as phone.
        phone = getIntent().getExtras().getString("phone");
        //设置视图
        setContentView(R.layout.uqionline_personal_settings);

        //设置导航栏
        findViewById(R.id.common_title_back).setVisibility(View.VISIBLE);
        findViewById(R.id.common_title_back).setOnClickListener(this);

        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);


        findViewById(R.id.rl_my_invoice).setOnClickListener(this);//我的发票
        findViewById(R.id.rl_my_clean).setOnClickListener(this);//我的缓存
        findViewById(R.id.rl_set_pwd).setOnClickListener(this);//修改密码
        findViewById(R.id.ll_my_about).setOnClickListener(this);//关于厂家
        findViewById(R.id.logout).setOnClickListener(this);//退出登录
        findViewById(R.id.privary).setOnClickListener(this);//隐私政策
        findViewById(R.id.user_protocal).setOnClickListener(this);//用户协议

        pushSwitch = (Switch) findViewById(R.id.switch_btn);
        // A click listener fires only on user taps, not on the setChecked call below. By the time
        // onClick reads isChecked, the switch has already toggled to its new state.
        pushSwitch.setOnClickListener(this);

        boolean customPush = SpUtil.getBoolean(this, "customPush", false);
        pushSwitch.setChecked(customPush);


        ((TextView)findViewById(R.id.common_title_name)).setText("设置");
        cacheSizeView = (TextView) findViewById(R.id.clear);
        // A failure while computing the size is only logged, and the label keeps its layout text.
        try {
            cacheSizeView.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // For a guest the logout row is hidden, so the logout dialog cannot be opened.
        boolean isLogined = SpUtil.getBoolean(this, Constant.isLogined, false);
        if(!isLogined){//游客登录（未登录状态）
            findViewById(R.id.logout).setVisibility(View.GONE);
        }
    }
    /**
     * Handles the logout reply; the outcomes differ in whether the local session is wiped before
     * leaving.
     */
    RequestCallBack logoutCallBack = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {

            try {
                String result = responseInfo.result;
                JSONObject json = new JSONObject(result);
                int code = json.getInt("code");
                String message = json.getString("message");
                // Only code 1000 is handled as success, which wipes the session and opens login.
                // Any other code shows the server message and stays on this screen.
                if (code == 1000) {
                    //退出成功
                    String  strResult = json.getString("result");
                    if (strResult == null){//退出失败
                        ToastUtil.show(UQiApplication.getAppContext(),"退出失败，请检查网络");
                        return;
                    }else {
                        clearLocalSession();
                        goToLogin();
                    }


                } else {
                    ToastUtil.show(UQiApplication.getAppContext(),message);

                }

            } catch (JSONException e) {
                // Unparseable JSON still leads to the login screen, but the stored session is not
                // cleared first.
                e.printStackTrace();
                goToLogin();

            }

        }

        @Override
        public void onFailure(HttpException e, String s) {

            // A failed request still wipes the session and leaves for login, so the user is logged
            // out locally even when the server was not reached.
            ToastUtil.show(UQiApplication.getAppContext(),"网络异常，请检查网络");
            clearLocalSession();
            goToLogin();


        }
    };



    @Override
    protected void dispatchMessage(Message msg) {
        // The base class handles the message first. Then 1020 shows a fixed toast and 1021 shows
        // msg.obj, which must be a String.
        super.dispatchMessage(msg);
        switch (msg.what) {
            case 1020:
                ToastUtil.show(SettingActivity.this, "添加到购物车成功");
                break;

            case 1021:
                String tmp = (String) msg.obj;
                ToastUtil.show(SettingActivity.this, tmp);
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.common_title_back:
                finish();
                break;

            case R.id.rl_my_invoice:

                // The member state picks the branch: "2" opens the invoices, "3" shows the
                // under-review dialog, and "1", empty or any other value shows the upgrade prompt.
                // After a logout STATE is empty, so the upgrade prompt appears.
                if (TextUtils.equals("1",SpUtil.getString(this, Constant.STATE, ""))) {
                    showUpgradeDialog();
                }else if (TextUtils.equals("2",SpUtil.getString(this, Constant.STATE, ""))){
                    Intent intentMyInvoice = new Intent(this, MyInvoiceActivity.class);
                    startActivity(intentMyInvoice);
                }else if (TextUtils.equals("3",SpUtil.getString(this, Constant.STATE, ""))){
                    //审核中...
                    showAuditingDialog();
                }else {
                    showUpgradeDialog();//提示用户升级会员

                }

                break;
            case R.id.rl_my_clean:
                AlertDialog.Builder builder = DialogUtils.getAlertDialog(this,true);
                builder
                        .setTitle("提示")
                        .setMessage("确定清除缓存吗？")
                        .setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialogInterface, int whitch) {
                                        // All four cleaning calls finish before the size is read
                                        // again, so the label shows what remains afterwards.
                                        DataCleanManager.clearAllCache(SettingActivity.this);
                                        DataCleanManager.cleanInternalCache(SettingActivity.this);
                                        DataCleanManager.cleanExternalCache(SettingActivity.this);
                                        DataCleanManager.cleanApplicationData(SettingActivity.this);
                                        try {
                                            cacheSizeView.setText(DataCleanManager.getTotalCacheSize(SettingActivity.this));
                                        } catch (Exception e){
                                            e.printStackTrace();
                                        }


                                    }
                                })
                        .setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface arg0, int arg1) {
                                    }
                                })
                        .create();
                builder.show();
                break;

            case R.id.rl_set_pwd:
                Intent intentP = new Intent(SettingActivity.this, BackPwdActivity.class);
                intentP.putExtra("titleName", getString(R.string.login_get_pwd_backs));
                intentP.putExtra("phone",phone);
                startActivity(intentP);
                // This screen closes once the password screen starts, so going back from there
                // does not return here.
                finish();
                break;

            case R.id.ll_my_about:
                Intent intent = new Intent(SettingActivity.this, AboutOurActivity.class);
                startActivity(intent);
                break;
            case R.id.switch_btn:
                // isChecked already reflects the tap, so the stored value matches what the user
                // now sees.
                SpUtil.putBoolean(SettingActivity.this, "customPush", pushSwitch.isChecked());
                if (pushSwitch.isChecked()) {
                    ToastUtil.show(SettingActivity.this, "已打开个性化推荐");
                } else {
                    ToastUtil.show(SettingActivity.this, "已关闭个性化推荐,您将接收不到个性化推送");
                }
                break;

            case R.id.privary:
                Intent intentWebview = new Intent(SettingActivity.this,AgreementActivity.class);
                intentWebview.putExtra("url","https://downloads.app.example/app_statement/");
                startActivity(intentWebview);

                break;

            case R.id.user_protocal:
                Intent intent2 = new Intent(SettingActivity.this,AgreementActivity.class);
                intent2.putExtra("url","https://downloads.app.example/agreement/");
                startActivity(intent2);

                break;

            case R.id.logout:

                AlertDialog.Builder builder1 = DialogUtils.getAlertDialog(this, true);
                builder1
                        .setTitle("提示")
                        .setMessage("确定退出该账号?")
                        .setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialogInterface, int whitch) {
                                        // The network is checked only after the user confirms;
                                        // with no connection the dialog closes and nothing is
                                        // cleared.
                                        if (!AppInfo.checkInternet(SettingActivity.this)) {
                                            ToastUtil.show(SettingActivity.this, R.string.network_is_not_connected);
                                            return;
                                        }
                                        // The reply goes to logoutCallBack, which decides whether
                                        // the session is cleared.
                                        UQIOnLineDatabaseF.getInstance().getLogOut(SettingActivity.this,logoutCallBack);//退出账号


                                    }
                                })
                        .setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface arg0, int arg1) {
                                    }
                                })
                        .create();
                builder1.show();

                break;

        }
    }

    /**
     * Clears the local session and the chat login; a logout that succeeded and one whose request
     * failed both do this before leaving for the login screen.
     */
    private void clearLocalSession() {
        SpUtil.putString(getContext(), Constant.UERID, "");
        SpUtil.putString(getContext(), Constant.ACCESSTOKEN, "");
        SpUtil.putString(getContext(), Constant.NICKNAME, "");
        SpUtil.putString(getContext(), Constant.AVATAR, "");
        SpUtil.putString(getContext(), Constant.EXPIRESIN, "");
        SpUtil.putString(getContext(), Constant.STOREID, "");
        // The city is reset to a fixed default rather than emptied like the other fields.
        SpUtil.putString(getContext(), Constant.CITYNAME, "郑州");
        HXHelper.getInstance().logout(true,null);
        CommDatas.tipsLater = true;
        Constant.isExpire = true;// 登出标志位置成过期
        SpUtil.putBoolean(UQiApplication.getAppContext(), Constant.isLogined, false);
        // An empty STATE sends the invoice row to its upgrade branch.
        SpUtil.putString(UQiApplication.getAppContext(), Constant.STATE, "");
        SpUtil.putString(UQiApplication.getAppContext(), CommDatas.HXUSERNAME, "");
        SpUtil.putString(UQiApplication.getAppContext(), CommDatas.HXPWD, "");
        SpUtil.putString(UQiApplication.getAppContext(), CommDatas.HXNICKNAME, "");
    }

    private void goToLogin() {
        Intent intent = new Intent(UQiApplication.getAppContext(), LoginActivity2.class);
        startActivity(intent);
        // The cached base APIs are dropped here, on every path from this screen to login.
        RetrofitHelper.cleanBaseApis();
        finish();
    }

    /**
     * 提示用户升级会员
     */
    private void showUpgradeDialog() {
        AlertDialog.Builder builder = DialogUtils.getAlertDialog(this, true);
        builder
                .setTitle("提示")
                .setMessage("您还不是会员，请点击继续升级为会员")
                .setPositiveButton("继续",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int whitch) {
                                Intent intent = new Intent(SettingActivity.this, UpgradeMembershipActivity.class);
                                startActivity(intent);


                            }
                        })
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                            }
                        })
                .create();
        builder.show();

    }

    /**
     * Informational only: the single button just closes the dialog.
     */
    private void showAuditingDialog() {
        AlertDialog.Builder builder = DialogUtils.getAlertDialog(this, true);
        builder
                .setTitle("提示")
                .setMessage("已申请会员，审核中...(收到审核通过短信后请重新登录)")
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int whitch) {



                            }
                        })
                .create();
        builder.show();

    }
}
