/*
 * Collects a phone number, a verification code, the password twice and an invite code for sign-up.
 * Tapping the code button sends the number through UQIOnLineDatabaseA together with handler, and
 * the what value of each reply picks a toast or, on 2018, starts a 60-second VerifyCodeTimer that
 * locks the button and counts down its label. Tapping register validates the fields locally and
 * passes them as extras to FFRegisterSecondStepActivity, with no request from this page.
 * submitRegistration holds the same checks plus a form map for a direct register request whose
 * reply also lands in handler.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

/**
 * 注册
 */
public class FFRegisterActivity extends BaseActivityByGushi implements View.OnClickListener {

    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.userName_edit)
    EditText userName_edit;
    /**
     * Bound to the view with id email_edit, but its text is used as the verification code.
     */
    @BindView(R.id.email_edit)
    EditText code_edit;
    @BindView(R.id.get_obtain_code)
    TextView get_obtain_code;
    @BindView(R.id.pwd)
    EditText pwd;
    @BindView(R.id.pwd_again)
    EditText pwd_again;
    @BindView(R.id.register)
    TextView register;
    @BindView(R.id.invite_code_et)
    EditText inviteCodeEt;

    /**
     * Created once in initEventAndData; started only by a 2018 reply and cancelled on close and in
     * onDestroy.
     */
    private VerifyCodeTimer verifyCodeTimer;
    private static final int TICK_INTERVAL = 1000;

    @Override
    protected int getLayout() {
        return R.layout.activity_register_new;
    }

    @Override
    protected void initEventAndData() {
        close.setOnClickListener(this);
        register.setOnClickListener(this);
        get_obtain_code.setOnClickListener(this);

        // Runs 60 * 1000 = 60000 ms and ticks every TICK_INTERVAL (1000 ms), so the button stays
        // locked for about a minute.
        verifyCodeTimer = new VerifyCodeTimer(60 * 1000, TICK_INTERVAL);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                // Cancelling before finish keeps the timer from writing to the button label after
                // the page is closed.
                verifyCodeTimer.cancel();
                finish();
                break;
            case R.id.register:
                hideKeyboard();
                String userName = userName_edit.getText().toString();
                String verifyCode = code_edit.getText().toString();
                String pwdStr = pwd.getText().toString();
                String pwdAgainStr = pwd_again.getText().toString();
                // Checks run in a fixed order and return at the first failure, so one tap shows at
                // most one toast; the phone number's format is not checked here.
                if (TextUtils.isEmpty(userName)) {
                    ToastUtil.show(this, "请输入手机号");
                    return;
                }

                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtil.show(this, "请输入验证码");
                    return;
                }

                if (TextUtils.isEmpty(pwdStr)) {
                    ToastUtil.show(this, "请输入密码");
                    return;
                }

                if (TextUtils.isEmpty(pwdAgainStr)) {
                    ToastUtil.show(this, "请再次输入密码");
                    return;
                }

                if (!TextUtils.equals(pwdStr, pwdAgainStr)) {
                    ToastUtil.show(this, "两次密码不一致");
                    return;
                }

                // EditText.length() counts the typed characters: a 5- or 13-character password is
                // rejected, 6 through 12 pass. Both entries already match at this point, so
                // checking pwd alone covers both.
                if (pwd.length() < 6 || pwd.length() > 12) {
                    ToastUtil.show(this, "请输入6-12位密码");
                    return;
                }

                /*
                进入二次注册页面
                 */
                Intent intent = new Intent(this, FFRegisterSecondStepActivity.class);
                // The next screen receives the raw inputs under these keys; the invite code is
                // passed even when its field is empty.
                intent.putExtra("userName", userName);
                intent.putExtra("pwdStr", pwdStr);
                intent.putExtra("captcha", verifyCode);
                intent.putExtra("inviteCode", inviteCodeEt.getText().toString());
                startActivity(intent);
                break;

            case R.id.get_obtain_code:
                sendVerifyCode();
                break;
        }
    }

    /**
     * Only the phone field must be non-empty; the startLoading here is ended by stopLoading at the
     * top of handleMessage once a reply arrives.
     */
    private void sendVerifyCode() {
        String userName = userName_edit.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.show(this, "请输入手机号");
            return;
        }

        startLoading();

        requestVerifyCode(userName);
    }

    private void requestVerifyCode(String phone) {
        // The result is not returned here; it is read from the Messages delivered to handler.
        UQIOnLineDatabaseA.getInstance().getRegisterVerifyCode(this, handler, phone);
    }

    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs before the switch, so every reply, including a what value that no case handles,
            // ends the loading state.
            stopLoading();

            switch (msg.what) {
                // 3003 and 2019 display msg.obj as the message text, so obj must be a String or
                // the cast throws.
                case 3003:
                    // the message is shown twice for this code
                    ToastUtil.showShort(getContext(), (String) msg.obj);
                    ToastUtil.showShort(getContext(), (String) msg.obj);
                    break;

                case 2018: // verification code sent
                    // The countdown starts only on this success reply, so a failed send leaves the
                    // button clickable for another try.
                    verifyCodeTimer.start();
                    ToastUtil.showShort(getContext(), "验证码发送成功");
                    break;

                case 2019:
                    ToastUtil.showShort(getContext(), (String) msg.obj);

                    break;
                case 1333: { // registration succeeded
                    // finish only asks for the page to close, so the toast after it still shows
                    // using this activity's context.
                    finish();
                    ToastUtil.show(getContext(), "注册成功");
                }

                break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /*
    60秒倒数计时器
     */
    public class VerifyCodeTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Runs only when the full 60 seconds elapse; cancel does not call onFinish, so a
            // cancelled timer leaves the countdown text in place.
            get_obtain_code.setText("获取验证码");
            get_obtain_code.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Set on every tick so the button stays disabled for the whole countdown.
            get_obtain_code.setClickable(false);
            // Integer division truncates: 59400 ms left gives 59400 / 1000 = 59, shown as
            // 59s后重新发送.
            get_obtain_code.setText(millisUntilFinished / 1000 + "s后重新发送");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks after destruction, since onTick and onFinish write to the bound
        // button.
        verifyCodeTimer.cancel();
    }

    /*
    提交注册
     */
    private void submitRegistration() {
        // Repeats the validation from the register click, then sends the form through
        // UQIOnLineDatabaseA.register with handler as the reply target instead of moving to the
        // second step.
        hideKeyboard();
        String userName = userName_edit.getText().toString();
        String verifyCode = code_edit.getText().toString();
        String pwdStr = pwd.getText().toString();
        String pwdAgainStr = pwd_again.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.show(this, "请输入手机号");
            return;
        }

        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.show(this, "请输入验证码");
            return;
        }

        if (TextUtils.isEmpty(pwdStr)) {
            ToastUtil.show(this, "请输入密码");
            return;
        }

        if (TextUtils.isEmpty(pwdAgainStr)) {
            ToastUtil.show(this, "请再次输入密码");
            return;
        }

        if (!TextUtils.equals(pwdStr, pwdAgainStr)) {
            ToastUtil.show(this, "两次密码不一致");
            return;
        }

        if (pwd.length() < 6 || pwd.length() > 12) {
            ToastUtil.show(this, "请输入6-12位密码");
            return;
        }

        /*
        请求网络注册
         */
        HashMap<String, String> params = new HashMap<>();
        // Token and client info are read from SpUtil and fall back to an empty string when nothing
        // is stored.
        params.put("access_token", SpUtil.getString(this, Constant.ACCESSTOKEN, ""));
        params.put("v", AppInfo.getAppVersionName(this, getPackageName()));
        params.put("client_info", SpUtil.getString(this, Constant.CLIENTINFO, ""));
        params.put("member_mobile", userName);
        params.put("member_passwd", pwdStr); //密码
        params.put("member_passwd_confirm", pwdAgainStr); //密码确认
        params.put("captcha", verifyCode);

        startLoading();
        UQIOnLineDatabaseA.getInstance().register(this, handler, params);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only sees touches that no view consumed, so tapping empty space
        // hides the keyboard of the focused view.
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            im.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onTouchEvent(event);
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The nested checks avoid calling getWindowToken on a null focus and passing a null token
        // to the input method manager.
        if (imm.isActive()) {
            if (getCurrentFocus() != null) {
                if (getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }
}
