/*
 * Login screen with two modes, account and password (loginType "1") and phone and SMS code
 * (loginType "2"). Clicks check the input and start requests through UQIOnLineDatabaseA, passing
 * the activity's handler; each result comes back as a message whose what code dispatchMessage
 * switches on. On login success the login is kept, PageActivity is opened, and the stored chat
 * account is then logged into the Hyphenate client, after which this screen finishes. The shared
 * flag CommDatas.isLogining blocks a second login or help request while one runs; initContent, a
 * login failure (3001) and a help result (3000) clear it.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.util.HashMap;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.DataUtils;
import net.telvevio.xiaobihuan.common.utils.LoginUtils;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.MyProgressDialog;
import net.telvevio.xiaobihuan.modules.BaseActivity;
import net.telvevio.xiaobihuan.other.hxim.HXHelper;
import net.telvevio.xiaobihuan.other.hxim.db.HXDBManager;

/**
 * 登录、验证码登录界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText usernameEt; // 手机号
    /**
     * Holds the password in mode 1 and the typed SMS code in mode 2.
     */
    private EditText passwordEt; // 密码或验证码
    private TextView getVerifyCodeBtn; // 获取验证码
    private TextView forgetPwdBtn, pwdLoginTab, verifyCodeLoginTab; // 忘记密码，账号登录，验证码登录
    private VerifyCodeTimer verifyCodeTimer; // timer
    /**
     * Code delivered with message 1333; in mode 2 the typed code must equal it before a login
     * request is sent.
     */
    private String verifyCode = ""; // 本机验证码

    public String loginType = "1"; // 登录类型 1:账号密码登录 2:验证码登录

    /**
     * Reused for every attempt; type is also updated when a tab is switched.
     */
    private Map<String, String> loginParams = null; // 登录信息

    /**
     * Loading dialog shown while a login request runs; set back to null each time it is dismissed.
     */
    private MyProgressDialog progressDialog2 = null; // loading

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.uqionline_login_activity_new);
        // Counts down 60 seconds in 1-second ticks, keeping the get-code button disabled until it
        // finishes.
        verifyCodeTimer = new VerifyCodeTimer(60000, 1000);
        // Clears the shared flags so a flag left set by an earlier screen does not block logging
        // in here.
        CommDatas.isLogining = false;
        CommDatas.tipsLater = false;
        loginParams = new HashMap<>();
        findViewById(R.id.common_title_back).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        Button tvFLA = findViewById(R.id.fla);
        tvFLA.setVisibility(View.VISIBLE);
        tvFLA.setTextColor(Color.BLACK);
        tvFLA.setText(R.string.uqionline_login_help);
        tvFLA.setBackgroundColor(Color.WHITE);
        tvFLA.setOnClickListener(this);
        TextView tvTitle = findViewById(R.id.common_title_name);
        tvTitle.setText(R.string.login);
        tvTitle.setTextColor(getResources().getColor(R.color.black));
        getVerifyCodeBtn = findViewById(R.id.getVerifyCode);
        pwdLoginTab = findViewById(R.id.tv_pwd);
        verifyCodeLoginTab = findViewById(R.id.tv_verycode);
        forgetPwdBtn = findViewById(R.id.get_back_pwd);
        forgetPwdBtn.setOnClickListener(this);
        findViewById(R.id.join).setOnClickListener(this);
        usernameEt = findViewById(R.id.username);
        usernameEt.setLongClickable(false);
        usernameEt.clearFocus();
        passwordEt = findViewById(R.id.password);
        passwordEt.setLongClickable(false);
        passwordEt.clearFocus();
        findViewById(R.id.login).setOnClickListener(this);
        getVerifyCodeBtn.setOnClickListener(this);
        pwdLoginTab.setOnClickListener(this);
        verifyCodeLoginTab.setOnClickListener(this);
        // loginType is still its initial "1" here, so the password tab is styled as the selected
        // one.
        if (TextUtils.equals(loginType, "1")) {
            getVerifyCodeBtn.setVisibility(View.GONE);
            forgetPwdBtn.setVisibility(View.VISIBLE);
            pwdLoginTab.setTextColor(getResources().getColor(R.color.red));
            pwdLoginTab.setBackgroundColor(getResources().getColor(R.color.white));
            verifyCodeLoginTab.setTextColor(getResources().getColor(R.color.black));
            verifyCodeLoginTab.setBackgroundColor(getResources().getColor(R.color.smallgray));
        } else {
            forgetPwdBtn.setVisibility(View.GONE);
            pwdLoginTab.setTextColor(getResources().getColor(R.color.black));
            pwdLoginTab.setBackgroundColor(getResources().getColor(R.color.smallgray));
            verifyCodeLoginTab.setTextColor(getResources().getColor(R.color.red));
            verifyCodeLoginTab.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    protected void dispatchMessage(Message msg) {
        Intent intent;
        switch (msg.what) {
            // The code request succeeded: start the countdown and keep the code for the check in
            // onClick.
            case 1333:// 验证码获取完成
                verifyCodeTimer.start();
                String code = (String) msg.obj;
                if (verifyCode.length() > 0)
                    verifyCode = "";
                verifyCode = code;
                break;
            case 3003://验证码获取失败
                if (progressDialog2 != null) {
                    progressDialog2.dismiss();
                    progressDialog2 = null;
                }
                String failerMsg = (String) msg.obj;
                // Falls back to a string resource when the message carries no text.
                failerMsg = TextUtils.isEmpty(failerMsg) ? getString(R.string.login_getverycode_failed) : failerMsg;
                ToastUtil.show(this, failerMsg);
                break;
            case 3001:// 登录失败
                // Clears the in-flight flag so the user can try again.
                CommDatas.isLogining = false;
                if (progressDialog2 != null) {
                    progressDialog2.dismiss();
                    progressDialog2 = null;
                }
                break;
            case 3002:// 登录成功
                if (progressDialog2 != null) {
                    progressDialog2.dismiss();
                    progressDialog2 = null;
                }
                // msg.obj is a String here and is handed to LoginUtils.keepLogin.
                LoginUtils.keepLogin(getContext(), (String) msg.obj);
                Intent intentT = new Intent(this, PageActivity.class);
                Intent temp = getIntent();
                // If the app was launched with "appLaunchType", the incoming intent, with all its
                // extras, is reused and pointed at PageActivity.
                if (temp.hasExtra("appLaunchType")) {
                    intentT = temp;
                    intentT.setClass(getContext(), PageActivity.class);
                }
                startActivity(intentT);

                String HXuserName = SpUtil.getString(getContext(), CommDatas.HXUSERNAME, "");
                String DHpwd = SpUtil.getString(getContext(), CommDatas.HXPWD, "");
                // Starts the chat login, which finishes this activity in both its callbacks.
                login2();
                break;
            case 3000:// 登录帮助
                // The help result also clears the flag, which the help click set.
                CommDatas.isLogining = false;
                String result = (String) msg.obj;
                intent = new Intent(this, LoginHelpActivity.class);
                intent.putExtra("titleName", getString(R.string.uqionline_login_help));
                intent.putExtra("result", result);
                startActivity(intent);
                break;
        }

    }
    /**
     * Logs the stored account (HXUSERNAME and HXPWD from SpUtil) into the Hyphenate client, after
     * closing HXDBManager's database and setting HXHelper's current user name. Success dismisses
     * the loading dialog, fetches the current user's profile and finishes; an error is logged,
     * dismisses the dialog and also finishes.
     */
    private void login2() {
        showProgressDialog("");
        HXDBManager.getInstance().closeDB();

        String username = SpUtil.getString(getContext(), CommDatas.HXUSERNAME, "");
        String password = SpUtil.getString(getContext(), CommDatas.HXPWD, "");
        String MSG="username"+username;
        Log.e("TAG",MSG );
        HXHelper.getInstance().setCurrentUserName(username);
        EMClient.getInstance().login(username,password, new EMCallBack() {
            @Override
            public void onSuccess() {
                dismissProgressDialog();
                HXHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo(getContext());
                finish();
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
                String   MSG = "登录环信失败！";
                Log.e("TAG", MSG);
                dismissProgressDialog();
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login:
                // Ignores taps while a login or help request is running.
                if (CommDatas.isLogining) {
                    return;
                }
                String username = usernameEt.getText().toString().trim();
                if (TextUtils.isEmpty(username)) {
                    ToastUtil.show(this, R.string.login_username_isnull);
                    return;
                }
                String pwd = passwordEt.getText().toString().trim();

                // Mode 2 checks in this order: a code was received, a code was typed, and the
                // username is a valid mobile number.
                if (TextUtils.equals(loginType, "2")) {
                    if (TextUtils.isEmpty(verifyCode)) {
                        ToastUtil.show(this, R.string.login_verycode_isnot_get);
                        return;
                    } else if (TextUtils.isEmpty(pwd)) {
                        ToastUtil.show(this, R.string.login_verycode_isnull);
                        return;
                    } else if (!DataUtils.isMobileNum(username)) {
                        ToastUtil.show(this, R.string.login_phone_is_error);
                        return;
                    }
                }
                // Mode 1 needs a password; mode 2 compares the typed code with the received one
                // locally, e.g. received "1234" and typed "1243" shows an error and sends nothing.
                if (TextUtils.isEmpty(pwd) && TextUtils.equals(loginType, "1")) {
                    ToastUtil.show(this, R.string.login_pwd_isnull);
                    return;
                } else if (TextUtils.equals(loginType, "2") && !TextUtils.isEmpty(verifyCode) && !TextUtils.equals(verifyCode, pwd)) {
                    ToastUtil.show(this, R.string.login_verycode_error_reset);
                    return;
                }
                // Only with network: show the dialog, set the flag and send user_name, pwd and
                // type; in mode 2 pwd carries the typed code.
                if (AppInfo.checkInternet(LoginActivity.this)) {
                    progressDialog2 = MyProgressDialog.createDialog(LoginActivity.this);
                    progressDialog2.setMessage("登录中。。。");
                    progressDialog2.show();
                    CommDatas.isLogining = true;
                    loginParams.put("user_name", username);
                    loginParams.put("pwd", pwd);
                    loginParams.put("type", loginType);
                    UQIOnLineDatabaseA.getInstance().login(LoginActivity.this,
                            handler, loginParams);
                } else {
                    ToastUtil.show(LoginActivity.this,
                            R.string.network_is_not_connected);
                    return;
                }
                break;
            // Uses the same in-flight flag as login; the 3000 message clears it.
            case R.id.fla: //登录帮助
                if (CommDatas.isLogining) {
                    return;
                }
                if (AppInfo.checkInternet(LoginActivity.this)) {
                    CommDatas.isLogining = true;
                    UQIOnLineDatabaseA.getInstance().uqiLoginHelp(LoginActivity.this,
                            handler);
                } else {
                    ToastUtil.show(LoginActivity.this,
                            R.string.network_is_not_connected);
                    return;
                }
                break;
            case R.id.get_back_pwd: // 找回密码
                Intent intent = new Intent(this, BackPwdActivity.class);
                intent.putExtra("titleName", getString(R.string.login_get_pwd_back));
                startActivity(intent);
                break;
            case R.id.join: // 去注册
                Intent i = new Intent(this, RegisterPwdActivity.class);
                i.putExtra("titleName", getString(R.string.register_user));
                startActivity(i);
                break;
            case R.id.getVerifyCode: // 获取验证码
                String phoneNum = usernameEt.getText().toString().trim();
                // The phone number must be valid before any request; focus then moves to the code
                // field so the user can enter the code.
                if (!DataUtils.isMobileNum(phoneNum)) {
                    ToastUtil.show(this, R.string.login_phone_is_error);
                    return;
                }
                usernameEt.clearFocus();
                passwordEt.setFocusable(true);
                passwordEt.requestFocus();
                if (AppInfo.checkInternet(LoginActivity.this)) {
                    // A success comes back as 1333 with the code, a failure as 3003.
                    UQIOnLineDatabaseA.getInstance().getVerifyCode(
                            LoginActivity.this, handler, phoneNum);
                } else {
                    ToastUtil.show(this, R.string.network_is_not_connected);
                    return;
                }
                break;
            case R.id.tv_pwd: // 账号登录
                // Switching tabs also clears the password box; the username box switches to text
                // input with a 50-character limit for accounts, or phone input with an
                // 11-character limit in the code tab below.
                loginType = "1";
                loginParams.put("type", "1");
                getVerifyCodeBtn.setVisibility(View.GONE);
                forgetPwdBtn.setVisibility(View.VISIBLE);
                forgetPwdBtn.setClickable(true);
                verifyCodeLoginTab.setTextColor(getResources().getColor(R.color.black));
                verifyCodeLoginTab.setBackgroundColor(getResources().getColor(R.color.smallgray));
                usernameEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
                usernameEt.setHint("请输入账号");
                usernameEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
                pwdLoginTab.setTextColor(getResources().getColor(R.color.red));
                pwdLoginTab.setBackgroundColor(getResources().getColor(R.color.white));
                Drawable icon2 = getResources().getDrawable(R.drawable.icon_pwd);
                // setCompoundDrawables draws with the drawable's bounds, so they are set from its
                // minimum size first.
                icon2.setBounds(0, 0, icon2.getMinimumWidth(),
                        icon2.getMinimumHeight());
                passwordEt.setCompoundDrawables(icon2, null, null, null);
                passwordEt.setHint("请输入密码");
                passwordEt.setText("");
                break;
            case R.id.tv_verycode: // 验证码登录
                loginType = "2";
                loginParams.put("type", "2");
                getVerifyCodeBtn.setVisibility(View.VISIBLE);
                forgetPwdBtn.setVisibility(View.GONE);
                forgetPwdBtn.setClickable(false);
                pwdLoginTab.setBackgroundColor(getResources().getColor(R.color.smallgray));
                verifyCodeLoginTab.setBackgroundColor(getResources().getColor(R.color.white));
                verifyCodeLoginTab.setTextColor(getResources().getColor(R.color.red));
                usernameEt.setInputType(InputType.TYPE_CLASS_PHONE);
                usernameEt.setHint("请输入手机号");
                usernameEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                pwdLoginTab.setTextColor(getResources().getColor(R.color.black));
                Drawable icon3 = getResources().getDrawable(R.drawable.icon_sign_nunb);
                icon3.setBounds(0, 0, icon3.getMinimumWidth(),
                        icon3.getMinimumHeight());
                passwordEt.setCompoundDrawables(icon3, null, null, null);
                passwordEt.setHint("请输入验证码");
                passwordEt.setText("");
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the shared tip flag each time this screen returns to the foreground.
        if (CommDatas.tipsLater) {
            CommDatas.tipsLater = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onTick and onFinish do not touch views of a destroyed activity.
        verifyCodeTimer.cancel();
        CommDatas.tipsLater = false;
    }

    /**
     * Inner class so its callbacks can update the outer activity's get-code button.
     */
    class VerifyCodeTimer extends CountDownTimer {
        public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Re-enables the button with the "get again" text once the countdown ends.
            getVerifyCodeBtn.setText(R.string.login_getverycode_again);
            getVerifyCodeBtn.setClickable(true);
            getVerifyCodeBtn.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getVerifyCodeBtn.setClickable(false);
            // Whole seconds left by integer division, e.g. 45800 ms shows 45.
            getVerifyCodeBtn.setText(millisUntilFinished / 1000
                    + getString(R.string.login_unit_second));
            getVerifyCodeBtn.setEnabled(false);
        }

    }

}
