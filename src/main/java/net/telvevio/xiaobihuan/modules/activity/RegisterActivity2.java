/*
 * Second registration step: it takes a password and its confirmation and sends them to
 * UQIOnLineDatabaseA.register, together with the phone number and captcha passed in from the
 * previous screen. Results come back asynchronously through the handler into dispatchMessage.
 * Message 3002 saves the returned login data and opens PageActivity. Message 3003 shows an error
 * toast. Message 1333 checks connectivity and sends a login request that reuses the same params
 * map. The shared static CommDatas.isLogining is set before each request and cleared on failure or
 * destroy, and while it is true, taps on the register button are ignored.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.LoginUtils;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.MyProgressDialog;
import net.telvevio.xiaobihuan.modules.BaseActivity;

/**
 * @title:设置密码
 * @describe:按下一步时
 **/
public class RegisterActivity2 extends BaseActivity implements View.OnClickListener{
    private String title = "";//页面标题
    private EditText passwordInput;
    private EditText confirmPasswordInput;
    private String password;
    /**
     * Filled in onClick and reused by the 1333 login branch, so that branch depends on a register
     * request having been built first; set to null in onDestroy.
     */
    private Map<String, String> params = null;
    /**
     * Kept so any handler branch can dismiss it; null whenever no dialog is showing.
     */
    private MyProgressDialog progressDialog4 = null;
    private String phone = "";
    private String captcha = "";

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register);
        // Cleared on entry so a true value left by an earlier screen does not make onClick ignore
        // the register tap.
        CommDatas.isLogining = false;
        // getExtras() must be non-null here, so the launching intent has to carry extras;
        // RegisterPwdActivity supplies titleName, phone and captcha.
        title = getIntent().getExtras().getString("titleName");
        phone = getIntent().getExtras().getString("phone");
        captcha = getIntent().getExtras().getString("captcha");
        initViews();
    }

    /**
     * 初始化视图以及点击事件
     */
    private void initViews() {
        // 返回
        findViewById(R.id.common_title_back).setVisibility(View.VISIBLE);
        findViewById(R.id.common_title_back).setOnClickListener(this);

        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);

        // 标题
        TextView tvTitle = (TextView) findViewById(R.id.common_title_name);
        tvTitle.setText(title);
        tvTitle.setTextColor(getResources().getColor(R.color.black));

        // 用户输入的密码
        passwordInput = findViewById(R.id.passwords);
        // 用户输入的确认密码
        confirmPasswordInput = findViewById(R.id.comfirmpasswords);

        findViewById(R.id.register).setOnClickListener(this);
    }




    /**
     * 点击视图事件
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.common_title_back:
                finish();
                break;
            case R.id.register:// 下一步
                // Drops repeat taps while a register or login request is pending, since the flag
                // is set just before the request below.
                if (CommDatas.isLogining)
                    return;

                // Both inputs are trimmed, so a password made only of spaces counts as empty and
                // gets the empty-password toast.
                password = passwordInput.getText().toString().trim();
                String comfirmpasswordss = confirmPasswordInput.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.show(this, R.string.register_pwd_isnull);
                    return;
                }else if(TextUtils.isEmpty(comfirmpasswordss)){
                    ToastUtil.show(this, R.string.register_compwd_isnull);
                    return;
                }else if(!TextUtils.equals(password,comfirmpasswordss)){
                    ToastUtil.show(this, R.string.login_reset_confirm_not_same_pwd);
                    return;
                }

                params = new HashMap<>();

                // The stored token and client info fall back to an empty string when nothing was
                // saved, and are still sent under their keys.
                String token = SpUtil.getString(this, Constant.ACCESSTOKEN, "");
                String versionname = AppInfo.getAppVersionName(this, getPackageName());
                String client_info = SpUtil.getString(this, Constant.CLIENTINFO, "");
                params.put("access_token", token);
                params.put("v", versionname);
                params.put("client_info", client_info);
                params.put("member_mobile", phone);
                params.put("member_passwd", password);
                params.put("member_passwd_confirm", comfirmpasswordss);
                params.put("captcha", captcha);


                // The flag goes up before the dialog and the request, so a second tap during the
                // call is rejected at the top of this case.
                CommDatas.isLogining = true;
                progressDialog4 = MyProgressDialog.createDialog(this);
                progressDialog4.setMessage("").show();
                UQIOnLineDatabaseA.getInstance().register(this, handler, params);
                break;
        }
    }


    @Override
    protected void dispatchMessage(Message msg) {
        switch (msg.what){
            case 3002:// 进入主页
                if (progressDialog4 != null) {
                    progressDialog4.dismiss();
                    progressDialog4 = null;
                }
                // msg.obj is cast to String, so the register call must deliver a String payload
                // with message 3002.
                LoginUtils.keepLogin(this, (String) msg.obj);
                Intent intentpage = new Intent(this, PageActivity.class);
                startActivity(intentpage);
                finish();
                break;
            case 3003:// 请求失败
                if (progressDialog4 != null) {
                    progressDialog4.dismiss();
                    progressDialog4 = null;
                }
                CommDatas.isLogining = false;
                String errorstrs = (String)msg.obj;
                // An empty error text still dismisses the dialog and clears the flag, but shows no
                // toast.
                if (TextUtils.isEmpty(errorstrs)) {
                    return;
                }
                int flag = msg.arg1;
                // When arg1 is 1, the failure text from resources is placed before the server
                // text, for example the failure label followed by the server message.
                if (flag == 1) {
                    errorstrs = getString(R.string.login_getverycode_failed) + errorstrs;
                }else {
                    errorstrs = "" + errorstrs;
                }
                ToastUtil.show(this, errorstrs);
                break;
            case 1333:// 开始登录
                if (progressDialog4 != null) {
                    progressDialog4.dismiss();
                    progressDialog4 = null;
                }
                // If offline, the login is abandoned and the flag is cleared so the user can tap
                // again.
                if (!AppInfo.checkInternet(this)) {
                    CommDatas.isLogining = false;
                    ToastUtil.show(this, R.string.network_is_not_connected);
                    return;
                }
                // 开启登录
                progressDialog4 = MyProgressDialog.createDialog(this);
                progressDialog4.setMessage("登录中。。。").show();
                CommDatas.isLogining = true;
                // The login keys are added to the map that already holds the register keys, so the
                // login request also sends access_token, v, client_info, member_mobile, the
                // password fields and captcha.
                params.put("user_name", phone);
                params.put("pwd", password);
                params.put("type", "1");
                UQIOnLineDatabaseA.getInstance().login(this, handler, params);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the shared flag here keeps a pending request on this screen from blocking the
        // next screen that checks it.
        CommDatas.isLogining = false;
        params = null;
    }
}
