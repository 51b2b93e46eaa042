/*
 * First registration step: the user enters a phone number, requests a verification code, and then
 * submits the number and code for checking through UQIOnLineDatabaseA. Replies arrive in
 * dispatchMessage. Messages 2018 and 1333 start a 60-second countdown that disables the code
 * button. Message 3002 opens RegisterActivity2 with titleName, phone and captcha extras and closes
 * this screen. Messages 3003 and 2019 show an error toast. The countdown timer is created once in
 * initContent and cancelled in onDestroy. CommDatas.isLogining is set while the code check is
 * pending.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.DataUtils;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.MyProgressDialog;
import net.telvevio.xiaobihuan.modules.BaseActivity;

/**
 * @describe:注册
 **/
public class RegisterPwdActivity extends BaseActivity implements View.OnClickListener {

    private String title = "";//页面标题
    private TextView verifyCodeButton;//获取验证码按钮
    private EditText phoneInput;//用户输入的手机号
    private EditText codeInput;//用户输入的验证码
    /**
     * Holds the String payload of the most recent code-sent message.
     */
    private String verifyCode = "";//验证码
    /**
     * A single timer instance, reused for every code request during the activity's life.
     */
    private RegisterPwdActivity.VerifyCodeTimer countDownTimer;// 验证码倒计时
    private TextView registerButton;
    private Map<String, String> params = null;
    private MyProgressDialog progressDialog5 = null;

    private RelativeLayout layoutTitle;
    private RelativeLayout layoutImage;
    private ImageView imageView;
    private RelativeLayout layoutPhoneHint;
    private TextView infoText;
    private RelativeLayout layoutDetails;
    private RelativeLayout layoutPassword;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.uqionline_register_activity);
        title = getIntent().getStringExtra("titleName");
        // Runs 60000 ms with a tick every 1000 ms; for example, 45000 ms remaining makes the
        // button read 45 followed by the seconds unit.
        countDownTimer = new VerifyCodeTimer(60000, 1000);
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

        imageView = findViewById(R.id.imag);
        imageView.setImageResource(R.drawable.phone3xx);

        infoText = findViewById(R.id.info);
        infoText.setText("手机验证");

        // 获取验证码按钮
        verifyCodeButton = (TextView) findViewById(R.id.getVerifyCode);
        verifyCodeButton.setOnClickListener(this);

        // The details area of the shared layout is hidden on this screen.
        findViewById(R.id.ll_register_details).setVisibility(View.GONE);

        // 用户输入的手机号
        phoneInput = findViewById(R.id.phonepost);
        // 限制输入位数
        phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        // 用户输入的验证码
        codeInput = findViewById(R.id.password);

        registerButton = findViewById(R.id.register);
        registerButton.setText("下一步");

        registerButton.setOnClickListener(this);
    }

    /**
     * 点击视图事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_back:
                finish();
                break;
            case R.id.getVerifyCode: // 获取验证码
                // 验证手机号格式
                String phoneposts = phoneInput.getText().toString().trim();
                // The number is checked before any network call, so an invalid number never
                // reaches the code request.
                if (!DataUtils.isMobileNum(phoneposts)) {
                    ToastUtil.show(this, R.string.login_phone_is_error);
                    return;
                }
                // Clearing focus takes the cursor out of the phone field once the number is
                // accepted.
                phoneInput.clearFocus();
                // 判断是否联网
                if (!AppInfo.checkInternet(this)) {
                    ToastUtil.show(this, R.string.network_is_not_connected);
                    return;
                }
                // No progress dialog is shown for the code request; the button changes only when a
                // reply message starts the countdown.
                UQIOnLineDatabaseA.getInstance().getRegisterVerifyCode(this, handler, phoneposts);
                break;
            case R.id.register:// 下一步
                // 获取输入的手机号和验证码
                String phonepost = phoneInput.getText().toString().trim();
                String captcha = codeInput.getText().toString().trim();
                // The empty check runs before the format check so an empty field gets its own
                // message rather than the format error.
                if (TextUtils.isEmpty(phonepost)) {
                    ToastUtil.show(this, R.string.register_phone_isnull);
                    return;
                }else if(!DataUtils.isMobileNum(phonepost)){
                    ToastUtil.show(this, R.string.login_phone_is_error);
                    return;
                }else if (TextUtils.isEmpty(captcha)) {
                    ToastUtil.show(this, R.string.login_verycode_isnull);
                    return;
                }

                progressDialog5 = MyProgressDialog.createDialog(this);
                progressDialog5.setMessage("").show();
                // This local map carries only captcha and phone to the check call.
                Map<String, String> params = new HashMap<>();
                params.put("captcha", captcha);
                params.put("phone", phonepost);
                CommDatas.isLogining = true;
                UQIOnLineDatabaseA.getInstance().cheakregisterVerifyCode(this, handler, params);
                break;
        }
    }

    /**
     * 对消息进行分发
     */
    @Override
    protected void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 1333:
            // Both message codes take the same path, and the countdown starts only when such a
            // reply arrives, so a refused request (2019) leaves the button enabled.
            case 2018: // getRegisterVerifyCode's "sent"
                // 获取验证码成功
                countDownTimer.start();
                String verycodes = (String) msg.obj;
                if (verifyCode.length() > 0) {
                    verifyCode = "";
                }
                verifyCode = verycodes;
                break;
            case 3002:// 验证码校验通过
                if (progressDialog5 != null) {
                    progressDialog5.dismiss();
                    progressDialog5 = null;
                }
                CommDatas.isLogining = false;
                // Phone and captcha are read from the inputs again when the reply arrives, so any
                // edits made while the check was pending are what gets passed on.
                Intent intent = new Intent(this, RegisterActivity2.class);
                intent.putExtra("titleName", getString(R.string.register_user));
                intent.putExtra("phone", phoneInput.getText().toString().trim());
                intent.putExtra("captcha", codeInput.getText().toString().trim());
                startActivity(intent);
                // Finishing here means pressing back on the password step does not return to this
                // screen.
                finish();
                break;
            case 3003:// 请求失败
            // Server failures (3003) and code refusals (2019) share one toast path.
            case 2019: // getRegisterVerifyCode's refusal
                if (progressDialog5 != null) {
                    progressDialog5.dismiss();
                    progressDialog5 = null;
                }
                String errorstr = (String) msg.obj;
                int flag = msg.arg1;
                // An arg1 of 1 puts the code-failure text from resources before the server text;
                // any other value shows the server text alone.
                if (flag == 1) {
                    errorstr = getString(R.string.login_getverycode_failed) + errorstr;
                } else {
                    errorstr = "" + errorstr;
                }
                ToastUtil.show(this, errorstr);
                break;
        }
    }

    /**
     * 验证码timer
     * 用于计时
     */
    class VerifyCodeTimer extends CountDownTimer {
        public VerifyCodeTimer(long millisfuture, long countDownInterval) {
            super(millisfuture, countDownInterval);
        }

        @Override
        public void onTick(long millisfuture) {
            // Each tick keeps the button disabled and shows the whole seconds left, with
            // millisecond remainders dropped by integer division (for example, 59500 becomes 59).
            verifyCodeButton.setClickable(false);
            verifyCodeButton.setEnabled(false);
            verifyCodeButton.setText((millisfuture / 1000) + getString(R.string.login_unit_second) + "后再发送");
        }

        @Override
        public void onFinish() {
            // Once the countdown ends, the button shows the resend text and accepts clicks again.
            verifyCodeButton.setText(R.string.login_getverycode_again);
            verifyCodeButton.setClickable(true);
            verifyCodeButton.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating the views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        CommDatas.isLogining = false;
    }
}
