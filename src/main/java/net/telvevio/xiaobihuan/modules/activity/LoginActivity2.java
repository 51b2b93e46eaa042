/*
 * Runs the login screen. A privacy checkbox gates the sign-in button. Sign-in sends the typed user
 * name plus either a password or a verification code through UQIOnLineDatabaseA, and the replies
 * come back as messages to the shared handler. The flag isVerifyCodeLogin, flipped by
 * change_login_btn, decides the login type sent, whether the password is cached, and whether the
 * forget click opens password recovery or requests a code with a 60-second countdown. A visitor
 * login fetches a token without credentials, and a conflict intent logs out and wipes the cached
 * session.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.hyphenate.util.EMLog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.tencent.bugly.beta.Beta;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseF;
import net.telvevio.xiaobihuan.common.entity.loginServiceBean;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.LoginUtils;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.other.hxim.HXHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：登录
 */
public class LoginActivity2 extends BaseActivityByGushi {
    /**
     * Tag passed to EMLog when building the conflict dialog fails in onNewIntent.
     */
    private static final String logTag = LoginActivity2.class.getSimpleName();
    @BindView(R.id.de_login_name)    EditText deLoginName;
    @BindView(R.id.de_login_password)    EditText deLoginPassword;
    @BindView(R.id.de_login_sign)    Button  confirmBtn;
    @BindView(R.id.get_back_pwd)    Button  get_back_pwd;
    @BindView(R.id.change_login_btn)    Button  change_login_btn;
    @BindView(R.id.selected)    ImageView selected;
    /**
     * Request codes matched in onActivityResult; both accepted results refill the name field with
     * the returned phone and clear the password field.
     */
    private static final int REQUEST_BACK_PWD = 1000;
    private static final int REQUEST_REGISTER = 1001;
    /**
     * Starts false, so the first tap on rl_agreement enables the sign-in button, and de_login_sign
     * refuses to proceed until then.
     */
    boolean privacyAgreed = false;
    @OnClick(R.id.rl_privary)
    void privary(){
        //隐私政策
        Intent intent = new Intent(this,AgreementActivity.class);
        intent.putExtra("url","https://downloads.vendor.example/app_statement/");
        startActivity(intent);
    }
    @OnClick(R.id.user_protocal)
    void user_protocal(){
        //用户协议
        Intent intent = new Intent(this,AgreementActivity.class);
        intent.putExtra("url","https://downloads.vendor.example/agreement/");
        startActivity(intent);
    }
    @OnClick(R.id.visitor_login)
    void visitorLogin(){
        //游客登录
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("v", AppInfo.getAppVersionName(getContext(),getPackageName()));
        params.addBodyParameter("client_info","{}");
        UQIOnLineDatabaseA.getInstance().getToken(this,params,visitorLoginCallback);
    }
    @OnClick(R.id.rl_agreement)
    void changeSelctedStatus(){
        // Each tap flips the agreement state and keeps the button's enabled state and the check
        // image in step with it.
        privacyAgreed = !privacyAgreed;
        if(privacyAgreed){
            confirmBtn.setEnabled(true);
            selected.setImageResource(R.mipmap.privacy_selected);
        }else{
            confirmBtn.setEnabled(false);
            selected.setImageResource(R.mipmap.privacy_unselected);
            ToastUtil.showShort(this, "请勾选同意《隐私政策》和《用户协议》，以开始使用基础功能");
        }
    }
    /**
     * Handles the reply to the logout request sent from onNewIntent. The code and message are
     * parsed, but JSON errors are only printed. The failure toast uses the application context.
     */
    RequestCallBack logoutCallback = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            try {
                String result = responseInfo.result;
                JSONObject json = new JSONObject(result);

                int code = json.getInt("code");

                String message = json.getString("message");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            ToastUtil.show(UQiApplication.getAppContext(), "网络异常，请检查网络");
        }
    };
    /**
     * Handles the visitor token reply. Only code 1000 counts as success; any other code shows the
     * server's message field as a toast.
     */
    RequestCallBack visitorLoginCallback = new RequestCallBack<String>(){

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            String result = responseInfo.result;
            try {
                JSONObject json  = new JSONObject(result);
                int code = json.getInt("code");
                if(code==1000){
                    String strResult = json.getString("result");
                    // A result string of two characters or fewer, such as "{}", ends the callback
                    // silently, with no toast and no navigation.
                    if (strResult.length()<=2){
                        return;
                    }
                    JSONObject jsonResult = new JSONObject(strResult);
                    String access_token = jsonResult.getString("access_token");
                    String expires_in = jsonResult.getString("expires_in");
                    // The flag value is stored under IS_VISITOR_MODLE next to the token and
                    // expiry, so later screens can tell a visitor session from a user login.
                    String isVirctorMoudle = jsonResult.getString("flag");
                    SpUtil.putString(LoginActivity2.this.getContext(), Constant.ACCESSTOKEN, access_token);
                    SpUtil.putString(LoginActivity2.this.getContext(), Constant.EXPIRESIN, expires_in);
                    SpUtil.putString(LoginActivity2.this.getContext(), Constant.IS_VISITOR_MODLE,isVirctorMoudle);
                    Intent intent = new Intent(LoginActivity2.this,PageActivity.class);
                    // PageActivity is started through mContext; this activity is not finished
                    // here.
                    mContext.startActivity(intent);
                }else{
                    ToastUtil.show(LoginActivity2.this,json.getString("message"));
                }
            } catch (JSONException e) {
                // A malformed body, or a missing code, result or token key, ends with the same
                // generic network toast as an HTTP failure.
                e.printStackTrace();
                ToastUtil.show(LoginActivity2.this,"网络连接异常");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            ToastUtil.show(LoginActivity2.this,"网络连接异常");
        }
    };


    /**
     * Reused by repeated conflict intents; it is reset to null only when the user presses OK in
     * the conflict dialog.
     */
    private AlertDialog.Builder conflictDialogBuilder;

    private String userName;
    private String password;


    private Map<String, String> pendingParams = new HashMap<>();

    /**
     * At most one countdown runs, because the 1333 branch only schedules a timer while this field
     * is null.
     */
    private Timer countdownTimer;
    /**
     * True when the password field holds a verification code. It selects login type "2" instead of
     * "1" and stops the 3002 branch from caching the password.
     */
    private boolean isVerifyCodeLogin = false;


    /**
     * 60 means no countdown is running; the mode toggle in initEventAndData relies on this to
     * decide whether the code button may be enabled.
     */
    private int countdownSeconds = 60;
    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every reply first hides the loading indicator shown by sendVerifyCode or login3,
            // whichever case follows.
            stopLoading();
            switch (msg.what) {
                case 1333: {
                    ToastUtil.show(LoginActivity2.this, "验证码获取成功");
                    // Asking for a code again while counting down starts no second timer, so the
                    // existing countdown keeps running.
                    if(countdownTimer==null){
                        countdownTimer = new Timer();
                        // Ticks immediately and then every 1000 ms on the timer's own thread.
                        countdownTimer.schedule(new TimerTask() {
                             @Override
                             public void run() {
                                 // In password mode a tick returns without counting, so the
                                 // countdown pauses and resumes where it stopped when the user
                                 // switches back.
                                 if(!isVerifyCodeLogin){
                                     return;
                                 }
                                 // The decrement and button updates run on the UI thread because
                                 // the views may only be touched there.
                                 runOnUiThread(new Runnable() {
                                     @Override
                                     public void run() {
                                         // Worked case: the first tick turns 60 into 59 and shows
                                         // "(59s)"; after 60 counted ticks the value reaches 0.
                                         countdownSeconds = countdownSeconds - 1;
                                         get_back_pwd.setText("重新获取("+countdownSeconds+"s)");
                                         get_back_pwd.setEnabled(false);
                                         // At zero the timer is cancelled and nulled, the button
                                         // is re-enabled with its default text, and the value
                                         // returns to 60, so the next code request can start a new
                                         // timer.
                                         if(countdownSeconds==0){
                                             if(countdownTimer!=null){
                                                 countdownTimer.cancel();
                                                 countdownTimer = null;
                                             }
                                             get_back_pwd.setText("获取验证码");
                                             get_back_pwd.setEnabled(true);
                                             countdownSeconds = 60;
                                         }
                                     }
                                 });
                             }
                         }, 0 , 1000);
                    }
                    break;
                }
                //登录成功
                case 3002:
                    // msg.obj is taken to be the JSON body, which Gson maps onto loginServiceBean
                    // to read the token, expiry and user id.
                    String result = (String) msg.obj;
                    Gson gson = new Gson();
                    loginServiceBean login2Bean = gson.fromJson(result, loginServiceBean.class);

                    //缓存用户名密码 (a code login keeps the cached password)
                    SpUtil.putString(getContext(), Constant.USERNAME, userName);
                    if (!isVerifyCodeLogin) SpUtil.putString(getContext(), Constant.PASSWORLD, password);
                    // userName and password are the fields captured by de_login_sign before login3
                    // ran, not a fresh read of the input boxes.
                    SpUtil.putString(getContext(), Constant.ACCESSTOKEN, login2Bean.getAccess_token());
                    SpUtil.putString(getContext(), Constant.EXPIRESIN, login2Bean.getExpires_in());
                    SpUtil.putString(getContext(), "user_id", login2Bean.getUser_id());
                    // Runs only after the tokens and user id have been written, so the follow-up
                    // work started by LoginUtils can find them in SpUtil.
                    LoginUtils.getDataforNet(LoginActivity2.this);
                    break;
                // Cases 3003 and 3001 both show msg.obj, cast to a String, as the toast text.
                case 3003:
                    ToastUtil.show(LoginActivity2.this, (String) msg.obj);
                    break;
                case 3001:
                    ToastUtil.show(LoginActivity2.this, (String) msg.obj);
                    break;
            }
        }
    };
    @OnClick(R.id.de_login_forget)
    public void get_back_pwd() {
        // The same click serves both modes: password mode opens BackPwdActivity, code mode
        // requests a code for the typed name.
        if(!isVerifyCodeLogin){
            Intent intent = new Intent(getContext(), BackPwdActivity.class);
            startActivity(intent);
        }else{
            sendVerifyCode();
        }
    }
    private void sendVerifyCode(){
        String phone = deLoginName.getText().toString();
        // Only the length is checked; any 11 characters are sent, and a 10-character entry is
        // rejected with a toast.
        if(phone.length()!=11){
            ToastUtil.show(LoginActivity2.this, "请输入有效手机号");
            return;
        }
        // The loading indicator stays up until the handler receives any message.
        startLoading();
        UQIOnLineDatabaseA.getInstance().getVerifyCode(this,handler,phone);
    }
    @OnClick(R.id.de_login_register)
    public void btn_login_register() {
        String content = "某市示例网科技有限公司是全系汽车用品在线交易平台，简称“示例网平台”（网址： store1.example），"
                + "此《协议》是您和示例网平台服务等相关事宜所订立的契约，具有合同的法律效力，请您仔细阅读，充分理解，"
                + "不明之处请致电010-00000000咨询。";
        final SpannableString mSpannableString = new SpannableString(content);
        // Colours the characters from index 57 up to, but not including, 59 in the theme colour.
        mSpannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.themeColor, null)), 57, 59, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        MaterialDialog materialDialog = new MaterialDialog.Builder(this)
                .title("特别提示")
                .content(mSpannableString)
                .positiveText("同意")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Intent intent = new Intent(LoginActivity2.this, FFRegisterActivity.class);
                        startActivity(intent);
                    }
                })
                .negativeText("不同意")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        //do nothing
                    }
                })
                .build();

        // A tap anywhere on the dialog body opens the same privacy statement page as the
        // rl_privary link. Only the positive button leads to registration.
        View view = materialDialog.getContentView();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity2.this, AgreementActivity.class);
                intent.putExtra("url","https://downloads.vendor.example/app_statement/");
                startActivity(intent);
            }
        });
        materialDialog.show();
    }
    @OnClick(R.id.de_login_sign)
    public void de_login_sign() {
        // The upgrade check runs on every sign-in tap, before the agreement and input checks.
        Beta.checkUpgrade();

        if(!privacyAgreed){
            ToastUtil.show(LoginActivity2.this, "请选择同意《用户协议》和《隐私政策》");
            return;
        }
        // Both values are trimmed and kept in fields, because the 3002 branch of the handler later
        // caches them from here.
        userName = deLoginName.getText().toString().trim();
        password = deLoginPassword.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.showShort(getContext(), "用户名不能为空！");
            deLoginName.startAnimation(createShakeAnimation(3));
            return;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtil.showShort(getContext(), "密码或验证码不能为空！");
            deLoginPassword.startAnimation(createShakeAnimation(3));
            return;
        }
        // While a login is in flight, further taps return silently without a toast.
        if (CommDatas.isLogining)
            return;
        login3();
    }
    private void login3() {
        // Without a connection this returns before startLoading and before isLogining is set, so
        // the user can retry at once.
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        // Set before the request goes out, so the guard in de_login_sign blocks repeated
        // submissions.
        CommDatas.isLogining = true;
        //获取设备ID
        String device_tokens = SpUtil.getString(getContext(), Constant.DEVICE_TOKEN, "");
        HashMap<String, String> map = new HashMap<>();
        map.put("device_tokens", device_tokens);
        map.put("pwd", password);
        map.put("user_name", userName);
        map.put("type", isVerifyCodeLogin?"2":"1");

        //请求数据
        UQIOnLineDatabaseA.getInstance().login(this, handler, map);
    }


    public Animation createShakeAnimation(int counts) {
        // Moves the view 10 px to the right and back. CycleInterpolator(counts) repeats that swing
        // counts times within 500 ms, so the value 3 used here gives three shakes.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(500);
        return translateAnimation;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either activity must return RESULT_OK with a "phone" extra; any other result code leaves
        // the fields untouched.
        if (REQUEST_BACK_PWD == requestCode && RESULT_OK == resultCode) {
            String phone = data.getStringExtra("phone");
            deLoginName.setText(phone);
            deLoginPassword.setText("");
        } else if (REQUEST_REGISTER == requestCode && RESULT_OK == resultCode) {
            String phone = data.getStringExtra("phone");
            deLoginName.setText(phone);
            deLoginPassword.setText("");
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login2;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initEventAndData() {
        // The privacy notice repeats until "同意" stores alertPrivacy as true. It cannot be
        // dismissed by back press or outside tap.
        boolean isAlertWhiteList = SpUtil.getBoolean(this,"alertPrivacy",false);
        if(!isAlertWhiteList){
            new MaterialDialog.Builder(this).title("温馨提示").cancelable(false)
                .content("请你务必审 慎阅读、充分理解下方的信息获取，包括但不限于:为了向你提供即时通讯、内容分享等服务，我们需要收集你的设备信息(IMEI、设备MAC地址、软件安装列表等)、操作日志等个人信息。你可以在设置中查看、变更、除个人信息并管理你的授权。\n" +
                        "\n" +
                        "如你同意，请点击“同意开始接受我们的服务。\n" +
                        "特别提醒：我们的产品集成友盟+SDK，友盟+SDK会采集设备标识符(IMEI/Mac/android ID/IDFA/OPENUDID/GUID、SIM 卡 IMSI 信息)，用于唯一标识设备，以便向目标设备推送消息。采集地理位置甄别推送通道，提高消息推送的区域覆盖率。")
                .positiveText("同意")
                .negativeText("退出应用")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Declining sends the user to the home screen without finishing the
                        // activity or setting the flag, so the notice appears again the next time
                        // this method runs.
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        startActivity(intent);
                    }
                }).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                SpUtil.putBoolean(LoginActivity2.this,"alertPrivacy",true);
            }
        }).build().show();
        }
        // Prefills both fields from the cached name and password, which are empty strings when
        // nothing has been saved.
        String sss = SpUtil.getString(getContext(), Constant.USERNAME, "");
        deLoginName.setText(sss);

        sss = SpUtil.getString(getContext(), Constant.PASSWORLD, "");
        deLoginPassword.setText(sss);
        change_login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same field holds either a password or a code, so it is cleared on every mode
                // switch to keep one from being sent as the other.
                deLoginPassword.setText("");
                isVerifyCodeLogin = !isVerifyCodeLogin;
                if (isVerifyCodeLogin) {
                    change_login_btn.setText("密码登录");
                    // On entering code mode, a paused countdown (value not 60) keeps the button
                    // disabled; otherwise the button offers a fresh code.
                    if(countdownSeconds==60){
                        get_back_pwd.setText("获取验证码");
                        get_back_pwd.setEnabled(true);
                    }else{
                        get_back_pwd.setEnabled(false);
                    }
                }else{
                    change_login_btn.setText("验证码登录");
                    get_back_pwd.setText("忘记密码?");
                    get_back_pwd.setEnabled(true);
                }
            }
        });

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // account conflict: notify the user, log out and clear the cached session
        if (intent.getBooleanExtra("conflict", false)) {
            // The chat session is logged out before the dialog is built; a second logout call with
            // true follows after the preferences are wiped.
            HXHelper.getInstance().logout(false, null);
            String st = getResources().getString(R.string.Logoff_notification);
            // No dialog is built for a finishing activity, but the logout request and the
            // preference reset below still run.
            if (!LoginActivity2.this.isFinishing()) {
                try {
                    if (conflictDialogBuilder == null) {
                        conflictDialogBuilder = new AlertDialog.Builder(LoginActivity2.this);
                    }
                    conflictDialogBuilder.setTitle(st);
                    conflictDialogBuilder.setMessage(R.string.connect_conflict);
                    conflictDialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            conflictDialogBuilder = null;
                        }
                    });
                    conflictDialogBuilder.setCancelable(false);
                    conflictDialogBuilder.create().show();
                } catch (Exception e) {
                    // A dialog failure is only logged, so the session cleanup after the try block
                    // always runs.
                    EMLog.e(logTag, "---------color conflictBuilder error" + e.getMessage());
                }
            }
            // The server logout reply is handled by logoutCallback; the local cleanup does not
            // wait for it.
            UQIOnLineDatabaseF.getInstance().getLogOut(LoginActivity2.this, logoutCallback);
            // Blanks the cached user id, token, profile and store entries so that no part of the
            // old session remains.
            SpUtil.putString(getContext(), Constant.UERID, "");
            SpUtil.putString(getContext(), Constant.ACCESSTOKEN, "");
            SpUtil.putString(getContext(), Constant.NICKNAME, "");
            SpUtil.putString(getContext(), Constant.AVATAR, "");
            SpUtil.putString(getContext(), Constant.EXPIRESIN, "");
            SpUtil.putString(getContext(), Constant.STOREID, "");
            // The city is reset to a fixed default rather than cleared.
            SpUtil.putString(getContext(), Constant.CITYNAME, "郑州");
            SpUtil.putBoolean(getContext(), Constant.isLogined, false);
            HXHelper.getInstance().logout(true, null);
            CommDatas.tipsLater = true;
            Constant.isExpire = true;
            SpUtil.putBoolean(getContext(), Constant.isPalySplash, true);
            // isLogined is written a second time through the application context, along with the
            // state and chat credentials.
            SpUtil.putBoolean(UQiApplication.getAppContext(), Constant.isLogined, false);
            SpUtil.putString(UQiApplication.getAppContext(), Constant.STATE, "");
            SpUtil.putString(UQiApplication.getAppContext(), CommDatas.HXUSERNAME, "");
            SpUtil.putString(UQiApplication.getAppContext(), CommDatas.HXPWD, "");
            SpUtil.putString(UQiApplication.getAppContext(), CommDatas.HXNICKNAME, "");
            SpUtil.putString(UQiApplication.getAppContext(), Constant.STOREID, "");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops ticks from posting view updates to a destroyed activity.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so pressing back on this screen does nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
