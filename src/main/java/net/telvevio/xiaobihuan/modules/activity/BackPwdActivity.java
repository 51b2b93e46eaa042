/*
 * Resets a password using a phone number and a verification code. The obtain-code button checks
 * the number and the network, then asks UQIOnLineDatabaseA for a code. The tv_very_code view
 * checks the phone, both password fields and the code before sending the reset request. Both
 * requests report back through the shared Handler, whose message codes drive the loading state,
 * toasts, the 60-second resend countdown and closing the screen. The countdown timer is cancelled
 * and dropped when the screen finishes from a handler case or is destroyed.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import java.util.HashMap;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CheckUtils;
import net.telvevio.xiaobihuan.common.utils.DataUtils;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

/**
 * @类名: BackPwdActivity
 * @关键字: 修改密码界面
 */

public class BackPwdActivity extends BaseActivityByGushi implements View.OnClickListener {

    @BindView(R.id.btn_obtain_code)
    Button tv;
    /** 两次输入密码 */
    @BindView(R.id.et_duplicate_password)
    EditText et_duplicate_password;
    /** 验证码 */
    @BindView(R.id.et_code)
    EditText et_code;
    /**
     * Created once in initEventAndData and set to null after cancel; each use checks for null
     * because a reply can arrive after the timer was dropped.
     */
    private ObtainCodeTimer countDownTimer;
    @BindView(R.id.password)
    EditText ePwd;//密码
    @BindView(R.id.username)
    EditText eUserName; //手机号
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected int getLayout() {
        return R.layout.uqionline_get_pwd_activity;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(mToolbar, "找回密码");

        // 60000 ms in total with 1000 ms ticks gives about sixty countdown updates on the button.
        countDownTimer = new ObtainCodeTimer(60000, 1000);
        tv.setOnClickListener(this);
        // tv_very_code has no bound field, so it is wired through findViewById; onClick tells the
        // two views apart by id.
        findViewById(R.id.tv_very_code).setOnClickListener(this);

        ePwd.setTransformationMethod(PasswordTransformationMethod.getInstance());

        ((TextView)findViewById(R.id.tv_very_code)).setText(R.string.login_reset_ok);
        eUserName.setHint(R.string.login_reset_new_pwd);
        ePwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        ePwd.setHint(R.string.login_reset_confirm_new_pwd);
    }


    // 找回密码倒计时
    class ObtainCodeTimer extends CountDownTimer {
        public ObtainCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // tv becomes null once the bindings are cleared, so a late tick or finish then leaves
            // the button alone.
            if (null != tv) {
                tv.setText(R.string.login_getverycode_again);
                tv.setClickable(true);
                tv.setEnabled(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (null != tv) {
                tv.setClickable(false);
                tv.setEnabled(false);
                // Example: with 42500 ms left, 42500 / 1000 gives 42 by integer division, followed
                // by the seconds unit string; the button stays disabled until onFinish.
                tv.setText(millisUntilFinished / 1000
                        + getString(R.string.login_unit_second));
            }
        }
    }

    /**
     * A Handler built without a Looper uses the looper of the creating thread; this field is set
     * while the activity is constructed, so handleMessage runs on that thread's looper.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 验证码获取成功
                case 1333: {
                    stopLoading();
                    ToastUtil.show(BackPwdActivity.this, "验证码获取成功");
                    if (countDownTimer != null) {
                        countDownTimer.start();
                    }
                }
                break;
                // 密码重置成功
                case 1002: {
                    handler.sendEmptyMessage(2);
                    ToastUtil.show(BackPwdActivity.this, "密码重置成功");
                    if (countDownTimer != null) {
                        // Cancelling before finish stops further ticks from touching the button
                        // after the screen closes.
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    finish();
                }
                break;

                // 请求失败，显示错误信息
                case 3003: {
                    stopLoading();
                    // Only this case reads msg.obj, so the error reply must carry a String; any
                    // other type would throw ClassCastException.
                    String err = (String) msg.obj;
                    ToastUtil.show(getContext(), err);
                }
                break;
                // 重置完成，重新打开重置密码界面
                case 3002: {
                    handler.sendEmptyMessage(2);
                    // Opens a new instance of this same screen carrying the entered phone and
                    // trimmed password, then finishes the current one.
                    Intent intent = new Intent(getContext(),BackPwdActivity.class);
                    intent.putExtra("titleName",getString(R.string.login_reset_pwd));
                    intent.putExtra("phone",eUserName.getText().toString().trim());
                    intent.putExtra("pwd",ePwd.getText().toString().trim());
                    intent.putExtra("Tag",true);
                    startActivity(intent);

                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    finish();
                }
                break;
                default:
                    break;
            }
        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers leaving the screen before any reply arrives, so the countdown stops ticking.
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_obtain_code:// 获取验证码
                String username = eUserName.getText().toString().trim();
                // Only a number accepted by DataUtils.isMobileNum sends a request; anything else
                // shows the phone-error toast.
                if (DataUtils.isMobileNum(username)) {

                    // Focus moves to the password field so typing can continue while the code is
                    // requested.
                    eUserName.clearFocus();
                    ePwd.setFocusable(true);
                    ePwd.requestFocus();

                    if (!AppInfo.checkInternet(this)) {
                        ToastUtil.show(this, R.string.network_is_not_connected);
                        return;
                    }

                    startLoading();
                    UQIOnLineDatabaseA.getInstance().getVerifyCodeRest(
                            this, handler, username);
                } else {
                    ToastUtil.show(this, R.string.login_phone_is_error);
                }
                break;
            case R.id.tv_very_code:
                if (!AppInfo.checkInternet(this)) {
                    ToastUtil.show(this, R.string.network_is_not_connected);
                    return;
                }
                // The phone is sent as typed, without trimming, while pwd and dulipwd are trimmed
                // before they are compared.
                String usernameTMP = eUserName.getText().toString();
                String pwd = ePwd.getText().toString().trim();
                String code = et_code.getText().toString();
                String dulipwd = et_duplicate_password.getText().toString().trim();
                // Checks run in order and stop at the first failure: empty phone, empty password,
                // empty code, different password fields, then CheckUtils.isCount with bounds 6 and
                // 12.
                if (TextUtils.isEmpty(usernameTMP)) {
                    ToastUtil.show(this, R.string.login_phone_is_error);
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.show(this,
                            R.string.login_reset_confirm_verycode_seconde_isnull);
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show(this, R.string.login_verycode_isnull);
                    return;
                }

                // Because both values were trimmed, " abc123" and "abc123" count as the same
                // password.
                if (!TextUtils.equals(dulipwd,pwd)){
                    ToastUtil.show(this, "两次密码不一致");
                    return;
                }
                if (!CheckUtils.isCount(pwd, 6, 12)) {
                    ToastUtil.show(this,
                            R.string.login_reset_confirm_not_same_pwd1);
                    return;
                }
                Map<String, String> map = new HashMap<String, String>();
                map.put("captcha", code);
                map.put("phone", usernameTMP);
                map.put("password", pwd);
                handler.sendEmptyMessage(1);
                // The reply comes back through handler, whose cases either finish the screen or
                // show the error text from msg.obj.
                UQIOnLineDatabaseA.getInstance().restPWD(this, handler, map);

                break;
            default:
                break;
        }
    }
}
