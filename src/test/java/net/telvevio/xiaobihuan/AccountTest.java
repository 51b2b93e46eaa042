package net.telvevio.xiaobihuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import net.telvevio.xiaobihuan.modules.activity.BackPwdActivity;
import net.telvevio.xiaobihuan.modules.activity.LoginActivity;
import net.telvevio.xiaobihuan.modules.activity.LoginActivity2;
import net.telvevio.xiaobihuan.modules.activity.LoginHelpActivity;
import net.telvevio.xiaobihuan.modules.activity.PageActivity;
import net.telvevio.xiaobihuan.modules.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The account screens against the stand-in server: SMS-code log in, login help, password reset, ... */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private static final String MEMBER = "13800000001";
    private AppDriver app;

    @Before
    public void startServer() throws Exception {
        app = AppDriver.start();
    }

    @After
    public void stopServer() {
        app.stop();
    }

    @Test
    public void theLoginScreensCodeModeLogsInWithTheCodeTheServerMade() throws Exception {
        Activity login = toLogin(new Intent(Intent.ACTION_MAIN));
        assertTrue(String.valueOf(login), login instanceof LoginActivity2);
        agreeToPrompt();
        AppDriver.click(login.findViewById(R.id.change_login_btn));
        assertEquals("获取验证码", text(login, R.id.get_back_pwd));
        set(login, R.id.de_login_name, "13800000099");
        AppDriver.click(login.findViewById(R.id.get_back_pwd));
        assertTrue(app.runUntil(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()), 10000));

        set(login, R.id.de_login_name, MEMBER);
        AppDriver.click(login.findViewById(R.id.get_back_pwd));
        assertTrue(app.runUntil(() -> "验证码获取成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        String code = code(MEMBER, "login");
        AppDriver.click(login.findViewById(R.id.selected));
        set(login, R.id.de_login_password, wrong(code));
        AppDriver.click(login.findViewById(R.id.de_login_sign));
        assertTrue(app.runUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertNull(app.nextStarted());

        set(login, R.id.de_login_password, code);
        AppDriver.click(login.findViewById(R.id.de_login_sign));
        Activity page = app.follow(10000);
        assertTrue(String.valueOf(page), page instanceof PageActivity);
    }

    @Test
    public void aProductLinkWhileLoggedOutOpensTheOlderLoginScreenWithHelpAndCodeLogin() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.shop.example/product/detail?goods_id=3001"));
        Activity login = toLogin(link);
        assertTrue(String.valueOf(login), login instanceof LoginActivity);

        AppDriver.click(login.findViewById(R.id.fla));
        Activity help = app.follow(10000);
        assertTrue(String.valueOf(help), help instanceof LoginHelpActivity);
        ListView list = help.findViewById(R.id.listview_common);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("收不到验证码？", text(list.getAdapter().getView(1, null, list), R.id.tv_help_title));

        AppDriver.click(login.findViewById(R.id.tv_verycode));
        set(login, R.id.username, MEMBER);
        set(login, R.id.password, "123");
        AppDriver.click(login.findViewById(R.id.login));
        assertEquals(login.getString(R.string.login_verycode_isnot_get), ShadowToast.getTextOfLatestToast());
        AppDriver.click(login.findViewById(R.id.getVerifyCode));
        assertTrue(app.runUntil(() -> !login.findViewById(R.id.getVerifyCode).isEnabled(), 10000));
        String code = code(MEMBER, "login");
        set(login, R.id.password, wrong(code));
        AppDriver.click(login.findViewById(R.id.login));
        assertEquals(login.getString(R.string.login_verycode_error_reset), ShadowToast.getTextOfLatestToast());

        set(login, R.id.password, code);
        AppDriver.click(login.findViewById(R.id.login));
        Activity page = app.follow(10000);
        assertTrue(String.valueOf(page), page instanceof PageActivity);
        assertEquals("3001", page.getIntent().getStringExtra("goodsId"));
    }

    @Test
    public void resettingThePasswordLetsTheNewOneLogInAndNotTheOld() throws Exception {
        Activity login = toLogin(new Intent(Intent.ACTION_MAIN));
        agreeToPrompt();
        AppDriver.click(login.findViewById(R.id.get_back_pwd));
        Activity reset = app.follow(10000);
        assertTrue(String.valueOf(reset), reset instanceof BackPwdActivity);
        set(reset, R.id.username, MEMBER);
        AppDriver.click(reset.findViewById(R.id.btn_obtain_code));
        assertTrue(app.runUntil(() -> "验证码获取成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        String code = code(MEMBER, "reset");
        set(reset, R.id.password, "654321");
        set(reset, R.id.et_duplicate_password, "654320");
        set(reset, R.id.et_code, code);
        AppDriver.click(reset.findViewById(R.id.tv_very_code));
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        set(reset, R.id.et_duplicate_password, "654321");
        set(reset, R.id.et_code, wrong(code));
        AppDriver.click(reset.findViewById(R.id.tv_very_code));
        assertTrue(app.runUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        set(reset, R.id.et_code, code);
        AppDriver.click(reset.findViewById(R.id.tv_very_code));
        assertTrue(app.runUntil(() -> "密码重置成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(reset.isFinishing());

        app.logIn(login, MEMBER, AppStart.PASSWORD);
        assertTrue(app.runUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        set(login, R.id.de_login_password, "654321");
        AppDriver.click(login.findViewById(R.id.de_login_sign));
        Activity page = app.follow(10000);
        assertTrue(String.valueOf(page), page instanceof PageActivity);
    }

    /** Launches the app with the intent, taps the last guide page and returns the login screen. */
    private Activity toLogin(Intent intent) throws Exception {
        intent.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        return app.tapLastGuidePage(app.launch(SplashActivity.class, intent));
    }

    private static void agreeToPrompt() {
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        if (prompt != null && prompt.isShowing()) {
            prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
    }

    /** The last SMS code the server made for the phone and purpose. */
    private String code(String phone, String purpose) {
        for (JsonObject c : app.server.store.rows("sms_codes", "phone", phone)) {
            if (c.get("purpose").getAsString().equals(purpose)) {
                return c.get("captcha").getAsString();
            }
        }
        return null;
    }

    private static String wrong(String code) {
        return code.equals("000000") ? "000001" : "000000";
    }

    private static void set(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
