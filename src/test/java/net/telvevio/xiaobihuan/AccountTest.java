/*
 * Robolectric tests that drive the app's account screens end to end through AppDriver. Each test
 * launches a screen, types into fields with set, taps with AppDriver.click and follows each
 * started screen. It then checks toasts, the next screen and rows in the server's store. SMS codes
 * are read from the store's sms_codes rows, and wrong builds a code that can't match. The helpers
 * walk shared paths: reaching login through the splash, picking areas, makers and gallery
 * pictures, and reading recycler rows once laid out. Toasts read directly with assertEquals are
 * answers given with no server round trip; awaitToast is for replies that must come back first.
 */
package net.telvevio.xiaobihuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.modules.activity.AboutOurActivity;
import net.telvevio.xiaobihuan.modules.activity.AgreementActivity;
import net.telvevio.xiaobihuan.modules.activity.ApplyForAddressActivity;
import net.telvevio.xiaobihuan.modules.activity.BackPwdActivity;
import net.telvevio.xiaobihuan.modules.activity.BindingGZHActivity;
import net.telvevio.xiaobihuan.modules.activity.EditAddressActivity;
import net.telvevio.xiaobihuan.modules.activity.FFRegisterActivity;
import net.telvevio.xiaobihuan.modules.activity.FFRegisterSecondStepActivity;
import net.telvevio.xiaobihuan.modules.activity.LoginActivity;
import net.telvevio.xiaobihuan.modules.activity.LoginActivity2;
import net.telvevio.xiaobihuan.modules.activity.LoginHelpActivity;
import net.telvevio.xiaobihuan.modules.activity.MineAddressActivity;
import net.telvevio.xiaobihuan.modules.activity.PageActivity;
import net.telvevio.xiaobihuan.modules.activity.PersonAvaterActivity;
import net.telvevio.xiaobihuan.modules.activity.PersonalInfoActivity;
import net.telvevio.xiaobihuan.modules.activity.RegisterActivity;
import net.telvevio.xiaobihuan.modules.activity.RegisterActivity2;
import net.telvevio.xiaobihuan.modules.activity.RegisterPwdActivity;
import net.telvevio.xiaobihuan.modules.activity.SettingActivity;
import net.telvevio.xiaobihuan.modules.activity.ShareWebActivity;
import net.telvevio.xiaobihuan.modules.activity.SplashActivity;
import net.telvevio.xiaobihuan.modules.activity.UpgradeMembershipActivity;
import net.telvevio.xiaobihuan.modules.car_select.activity.CarTypeActivity;
import net.telvevio.xiaobihuan.modules.car_select.activity.OnlyCarFactoryBrandActivity;
import net.telvevio.xiaobihuan.modules.fragment.PersonalFragment;
import net.telvevio.xiaobihuan.other.area.dialog.wheel.WheelView;
import net.telvevio.xiaobihuan.other.area.dialog.wheel.adapters.WheelViewAdapter;
import net.telvevio.xiaobihuan.other.hxim.HXHelper;
import net.telvevio.xiaobihuan.other.hxim.ui.ChatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import valvaria.library.selectcarstyle.model.bean.OemAndSeriesBean;

/** The account screens against the stand-in server: SMS-code log in, login help, password reset, ... */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * MEMBER and LEVEL2 are accounts the server already knows; LEVEL2 is the one with saved
     * delivery addresses. NEW_PHONE stays unregistered until a registration test uses it.
     */
    private static final String MEMBER = "13800000001";
    private static final String LEVEL2 = "13800000002";
    private static final String NEW_PHONE = "13900000001";
    /**
     * JUnit makes a new instance of this class for each test method, so each test gets its own
     * AppDriver through this rule.
     */
    @Rule
    public final AppDriver app = new AppDriver();

    @Test
    public void theLoginScreensCodeModeLogsInWithTheCodeTheServerMade() throws Exception {
        // A plain launch lands on LoginActivity2; a product link lands on LoginActivity instead,
        // as the next test shows.
        Activity login = toLogin(new Intent(Intent.ACTION_MAIN));
        assertTrue(String.valueOf(login), login instanceof LoginActivity2);
        // The prompt shown at launch is accepted if it is up, so the taps below reach the login
        // screen.
        agreeToPrompt();
        assertNotNull(AppDriver.shownText(login.getWindow().getDecorView(), R.id.change_login_btn, "验证码登录"));
        AppDriver.click(login.findViewById(R.id.change_login_btn));
        // In code mode the same get_back_pwd view becomes the get-code button.
        assertEquals("获取验证码", text(login, R.id.get_back_pwd));
        set(login, R.id.de_login_name, "13800000099");
        // A number with no account is refused before any code is made.
        AppDriver.click(login.findViewById(R.id.get_back_pwd));
        awaitToast("该手机号未注册");

        set(login, R.id.de_login_name, MEMBER);
        AppDriver.click(login.findViewById(R.id.get_back_pwd));
        awaitToast("验证码获取成功");
        // The code is read from the server's store, not from an SMS.
        String code = code(MEMBER, "login");
        AppDriver.click(login.findViewById(R.id.selected));
        set(login, R.id.de_login_password, wrong(code));
        assertNotNull(AppDriver.shownText(login.getWindow().getDecorView(), R.id.de_login_sign, "登录"));
        // wrong(code) never equals the code, so this sign-in must fail.
        AppDriver.click(login.findViewById(R.id.de_login_sign));
        awaitToast("验证码错误");
        // The refusal starts no screen.
        assertNull(app.nextStarted());

        set(login, R.id.de_login_password, code);
        // The right code signs in and opens the main screen.
        AppDriver.click(login.findViewById(R.id.de_login_sign));
        Activity page = app.follow(10000);
        assertTrue(String.valueOf(page), page instanceof PageActivity);
    }

    @Test
    public void aProductLinkWhileLoggedOutOpensTheOlderLoginScreenWithHelpAndCodeLogin() throws Exception {
        // While logged out, the product link opens the older LoginActivity; its goods_id must
        // survive the sign-in.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.shop.example/product/detail?goods_id=3001"));
        Activity login = toLogin(link);
        assertTrue(String.valueOf(login), login instanceof LoginActivity);

        // fla opens the login help screen.
        AppDriver.click(login.findViewById(R.id.fla));
        Activity help = app.follow(10000);
        assertTrue(String.valueOf(help), help instanceof LoginHelpActivity);
        ListView list = help.findViewById(R.id.listview_common);
        // The help list has exactly two entries; entry 1 is the one about a code that doesn't
        // arrive.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("收不到验证码？", text(list.getAdapter().getView(1, null, list), R.id.tv_help_title));

        assertNotNull(AppDriver.shownText(login.getWindow().getDecorView(), R.id.tv_verycode, "验证码登录"));
        AppDriver.click(login.findViewById(R.id.tv_verycode));
        set(login, R.id.username, MEMBER);
        set(login, R.id.password, "123");
        assertNotNull(AppDriver.shownText(login.getWindow().getDecorView(), R.id.login, "登录"));
        AppDriver.click(login.findViewById(R.id.login));
        // A sign-in with no code fetched yet is refused on the spot, so the latest toast is read
        // directly rather than awaited.
        assertEquals(login.getString(R.string.login_verycode_isnot_get), ShadowToast.getTextOfLatestToast());
        assertNotNull(AppDriver.shownText(login.getWindow().getDecorView(), R.id.getVerifyCode, "获取验证码"));
        AppDriver.click(login.findViewById(R.id.getVerifyCode));
        // The test waits for the get-code button to turn disabled before it reads the code from
        // the store.
        assertTrue(app.runUntil(() -> !login.findViewById(R.id.getVerifyCode).isEnabled(), 10000));
        String code = code(MEMBER, "login");
        set(login, R.id.password, wrong(code));
        AppDriver.click(login.findViewById(R.id.login));
        assertEquals(login.getString(R.string.login_verycode_error_reset), ShadowToast.getTextOfLatestToast());

        set(login, R.id.password, code);
        AppDriver.click(login.findViewById(R.id.login));
        Activity page = app.follow(10000);
        assertTrue(String.valueOf(page), page instanceof PageActivity);
        // goods_id 3001 from the link reaches the main screen as its goodsId extra.
        assertEquals("3001", page.getIntent().getStringExtra("goodsId"));
        // the login screen closes behind the main screen
        assertTrue(app.runUntil(login::isFinishing, 10000));
    }

    @Test
    public void resettingThePasswordLetsTheNewOneLogInAndNotTheOld() throws Exception {
        // The login screen's 忘记密码? link opens the reset screen.
        Activity login = tapOnLoginScreen(R.id.get_back_pwd, "忘记密码?");
        Activity reset = app.follow(10000);
        assertTrue(String.valueOf(reset), reset instanceof BackPwdActivity);
        set(reset, R.id.username, MEMBER);
        AppDriver.click(AppDriver.shownText(reset.getWindow().getDecorView(), R.id.btn_obtain_code, "获取验证码"));
        awaitToast("验证码获取成功");
        // The purpose "reset" keeps this code apart from login and register codes for the same
        // phone.
        String code = code(MEMBER, "reset");
        set(reset, R.id.password, "654321");
        set(reset, R.id.et_duplicate_password, "654320");
        set(reset, R.id.et_code, code);
        // Here the code is right but the passwords differ (654321 and 654320), and the mismatch is
        // reported locally.
        AppDriver.click(AppDriver.shownText(reset.getWindow().getDecorView(), R.id.tv_very_code, "确定"));
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        // a trailing space typed in both fields is no mismatch
        set(reset, R.id.password, "654321 ");
        set(reset, R.id.et_duplicate_password, "654321 ");
        set(reset, R.id.et_code, wrong(code));
        // Once the passwords match, the server refuses the wrong code.
        AppDriver.click(AppDriver.shownText(reset.getWindow().getDecorView(), R.id.tv_very_code, "确定"));
        awaitToast("验证码错误");
        set(reset, R.id.et_code, code);
        AppDriver.click(AppDriver.shownText(reset.getWindow().getDecorView(), R.id.tv_very_code, "确定"));
        awaitToast("密码重置成功");
        // A successful reset closes the reset screen.
        assertTrue(reset.isFinishing());

        // AppStart.PASSWORD, the password before the reset, is now refused.
        app.logIn(login, MEMBER, AppStart.PASSWORD);
        awaitToast("用户名或密码错误");
        set(login, R.id.de_login_password, "654321");
        // The new password signs in.
        AppDriver.click(login.findViewById(R.id.de_login_sign));
        Activity page = app.follow(10000);
        assertTrue(String.valueOf(page), page instanceof PageActivity);
    }

    @Test
    public void aShopRegistersInTwoStepsWithItsLicenceAndTheNewAccountLogsIn() throws Exception {
        Activity login = tapOnLoginScreen(R.id.btn_login_register, "注册");
        // Tapping 注册 raises an alert dialog first; its positive button opens the first step.
        AppDriver.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        Activity first = app.follow(10000);
        assertTrue(String.valueOf(first), first instanceof FFRegisterActivity);
        set(first, R.id.userName_edit, MEMBER);
        assertNotNull(AppDriver.shownText(first.getWindow().getDecorView(), R.id.get_obtain_code, "获取验证码"));
        AppDriver.click(first.findViewById(R.id.get_obtain_code));
        // A phone that already has an account gets no code.
        awaitToast("该手机号已注册");
        set(first, R.id.userName_edit, NEW_PHONE);
        AppDriver.click(first.findViewById(R.id.get_obtain_code));
        awaitToast("验证码发送成功");
        set(first, R.id.email_edit, code(NEW_PHONE, "register"));
        set(first, R.id.pwd, "abc123");
        assertNotNull(AppDriver.shownText(first.getWindow().getDecorView(), R.id.register, "下一步"));
        // With the second password empty, the first step stops locally.
        AppDriver.click(first.findViewById(R.id.register));
        assertEquals("请再次输入密码", ShadowToast.getTextOfLatestToast());
        set(first, R.id.pwd_again, "abc123");
        AppDriver.click(first.findViewById(R.id.register));
        Activity second = app.follow(10000);
        assertTrue(String.valueOf(second), second instanceof FFRegisterSecondStepActivity);

        AppDriver.click(AppDriver.shownText(second.getWindow().getDecorView(), R.id.register, "注册"));
        // An empty shop name is refused first on the second step.
        assertEquals("请输入4S店名称", ShadowToast.getTextOfLatestToast());
        set(second, R.id.storeName_edit, "新华汽修4S店");
        // the brand's makers come back from the car-brand screens; a picked one starts selected the next time
        pickMakers(second, 0, 1, 1);
        // Row 0 was tapped once and row 1 twice, so one maker stays picked and the field shows a
        // single name.
        assertEquals("一汽-大众", text(second, R.id.select_brand));
        // On the second visit row 0 starts selected and tapping row 1 adds it, so the field lists
        // both names joined by a comma.
        assertTrue(((OemAndSeriesBean) pickMakers(second, 1).getItem(0)).getIsSelected());
        assertEquals("一汽-大众,上汽大众", text(second, R.id.select_brand));
        set(second, R.id.address_detail, "文化路1号");
        set(second, R.id.userName_edit, "赵经理");
        // The 选择城市 label sits inside city_layout, which is the view pickFirstArea taps to open the
        // picker.
        assertEquals(second.findViewById(R.id.city_layout), AppDriver.shownText(second.getWindow().getDecorView(), View.NO_ID, "选择城市").getParent());
        // This is retried until the picker has the area tree; the screen joins the three levels
        // with " - ".
        assertTrue(app.runUntil(() -> "河南 - 郑州市 - 金水区".equals(pickFirstArea(second, R.id.city_layout, R.id.select_city)), 10000));

        // the licence from the gallery goes to the file server
        pickFromGallery(second, R.id.business_license);
        awaitToast("上传成功");
        // After the upload, the delete button for the licence shows.
        assertEquals(View.VISIBLE, second.findViewById(R.id.delete_license).getVisibility());

        AppDriver.click(AppDriver.shownText(second.getWindow().getDecorView(), R.id.register, "注册"));
        awaitToast("注册成功");
        assertTrue(second.isFinishing());
        // The store keeps the shop name, the area joined by plain spaces rather than the screen's
        // " - ", and the first uploaded file's attachId as the licence.
        JsonObject member = app.server.store.find("members", "user_name", NEW_PHONE);
        JsonObject basic = member.getAsJsonObject("basic");
        assertEquals("新华汽修4S店", basic.get("member_title").getAsString());
        assertEquals("河南 郑州市 金水区", basic.getAsJsonObject("address_info").get("area_info").getAsString());
        assertEquals(app.server.store.list("files").get(0).getAsJsonObject().get("attachId").getAsString(),
                basic.get("business_license_url").getAsString());
        // service_brand is a string holding a JSON array of {id, name}. Entry 1 is the maker added
        // on the second visit.
        JsonArray kept = JsonParser.parseString(basic.get("service_brand").getAsString()).getAsJsonArray();
        assertEquals(2, kept.size());
        assertEquals("1102", kept.get(1).getAsJsonObject().get("id").getAsString());
        assertEquals("上汽大众", kept.get(1).getAsJsonObject().get("name").getAsString());

        // The new account signs in with the password set on the first step.
        app.logIn(login, NEW_PHONE, "abc123");
        // a new member agrees to the terms first
        assertTrue(app.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing(), 10000));
        AppDriver.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        Activity page = app.follow(10000);
        assertTrue(String.valueOf(page), page instanceof PageActivity);
        // Accepting the terms leaves a non-empty member_agreement_time.
        assertTrue(basic.get("member_agreement_time").getAsString().length() > 0);
    }

    @Test
    public void theProfileTakesALicenceAndANewAvatarWhichThePersonalTabLoads() throws Exception {
        Activity page = app.mainScreen(MEMBER);
        AppDriver.click(page.findViewById(R.id.ll_mine));
        assertNotNull(AppDriver.shownText(page.findViewById(R.id.ll_to_personal_info), View.NO_ID, "基本信息"));
        AppDriver.click(page.findViewById(R.id.ll_to_personal_info));
        Activity info = app.follow(10000);
        assertTrue(String.valueOf(info), info instanceof PersonalInfoActivity);
        // The name is filled in after the screen opens, so the test waits for it.
        assertTrue(app.runUntil(() -> "王建国".equals(text(info, R.id.rl_personal_name)), 10000));
        assertEquals(MEMBER, text(info, R.id.rl_personal_tel));
        assertEquals("北京 北京市 朝阳区示例路1号", text(info, R.id.rl_personal_area));
        AppDriver.click(AppDriver.shownText(info.getWindow().getDecorView(), R.id.save_btn, "保存"));
        // Saving without a licence is refused.
        awaitToast("请上传营业执照");

        pickFromGallery(info, R.id.business_license);
        awaitToast("上传营业执照成功");
        JsonObject basic = app.server.store.find("members", "user_name", MEMBER).getAsJsonObject("basic");
        assertEquals(app.server.store.list("files").get(0).getAsJsonObject().get("attachId").getAsString(),
                basic.get("business_license_url").getAsString());

        // The tap goes to the row that holds the 头像 label.
        AppDriver.click((View) AppDriver.shownText(info.getWindow().getDecorView(), View.NO_ID, "头像").getParent());
        Activity avatar = app.follow(10000);
        assertTrue(String.valueOf(avatar), avatar instanceof PersonAvaterActivity);
        // The picture is picked first, then 上传头像 sends it.
        pickFromGallery(avatar, R.id.iv_person_photo);
        assertNotNull(AppDriver.shownText(avatar.getWindow().getDecorView(), R.id.tv_person_photo, "上传头像"));
        AppDriver.click(avatar.findViewById(R.id.tv_person_photo));
        awaitToast("头像修改成功");
        // A successful avatar change closes the avatar screen.
        assertTrue(avatar.isFinishing());
        String changed = basic.get("member_avatar").getAsString();
        // The member's stored avatar is now the uploaded file, whose name ends in -2.png.
        assertTrue(changed, changed.endsWith("-2.png"));

        // back on the personal tab, its reload takes the new avatar
        resumePersonalTab(page);
        // The tab's reload saves the new avatar under Constant.AVATAR through SpUtil.
        assertTrue(app.runUntil(() -> changed.equals(SpUtil.getString(page, Constant.AVATAR, "")), 10000));
    }

    @Test
    public void settingsShowAboutAndTheAgreementAndLoggingOutLeadsToLoginNowAndAtTheNextLaunch() throws Exception {
        Activity page = app.mainScreen(MEMBER);
        // The token is kept so the test can check after logout that the server dropped it.
        String token = SpUtil.getString(page, Constant.ACCESSTOKEN, "");
        AppDriver.click(page.findViewById(R.id.ll_mine));
        assertNotNull(AppDriver.shownText(page.findViewById(R.id.ll_my_setting), View.NO_ID, "设置"));
        AppDriver.click(page.findViewById(R.id.ll_my_setting));
        Activity settings = app.follow(10000);
        assertTrue(String.valueOf(settings), settings instanceof SettingActivity);

        // the personalised push switch keeps the member's choice when the settings open again
        Switch push = settings.findViewById(R.id.switch_btn);
        // One tap flips the switch whatever it held, and a new SettingActivity from the same
        // intent must read the flipped value.
        boolean pushWas = push.isChecked();
        AppDriver.click(push);
        Activity reopened = app.launch(SettingActivity.class, settings.getIntent());
        assertEquals(!pushWas, ((Switch) reopened.findViewById(R.id.switch_btn)).isChecked());

        AppDriver.click((View) AppDriver.shownText(settings.getWindow().getDecorView(), View.NO_ID, "关于我们").getParent());
        Activity about = app.follow(10000);
        assertTrue(String.valueOf(about), about instanceof AboutOurActivity);
        // The version text arrives after the screen opens, so the test waits for it.
        assertTrue(app.runUntil(() -> "版本号:3.2.1".equals(text(about, R.id.tv_versionss)), 10000));
        assertEquals("汽车配件、养护用品在线销售", text(about, R.id.tv_manage));
        assertEquals("0371-60000000", text(about, R.id.tv_tel_num));

        AppDriver.click(AppDriver.shownText(settings.getWindow().getDecorView(), R.id.user_protocal, "用户协议"));
        Activity agreement = app.follow(10000);
        assertTrue(String.valueOf(agreement), agreement instanceof AgreementActivity);
        // The agreement page is checked by the web view's last loaded URL.
        assertEquals("https://downloads.app.example/agreement/", shadowOf((WebView) agreement.findViewById(R.id.webView)).getLastLoadedUrl());

        AppDriver.click(AppDriver.shownText(settings.getWindow().getDecorView(), R.id.logout, "退出登录"));
        // The logout confirmation is an androidx AlertDialog. ShadowAlertDialog returns only
        // android.app.AlertDialog, so this one is taken as the latest Dialog and cast.
        AppDriver.click(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Activity login = app.follow(10000);
        assertTrue(String.valueOf(login), login instanceof LoginActivity2);
        // The server no longer maps the old token to a member, and the saved token is empty.
        assertNull(app.server.store.member(token));
        assertEquals("", SpUtil.getString(login, Constant.ACCESSTOKEN, ""));

        // A fresh launch after logout goes to LoginActivity2 again.
        Activity again = toLogin(new Intent(Intent.ACTION_MAIN));
        assertTrue(String.valueOf(again), again instanceof LoginActivity2);
    }

    @Test
    public void aNonMemberAppliesForMembershipAndThePersonalTabShowsItUnderReview() throws Exception {
        Activity page = app.mainScreen(MEMBER);
        // two provinces each with a 市辖区, and a city with no districts yet
        app.server.store.list("areas").add(JsonParser.parseString("{\"area_id\": \"3\", \"area_name\": \"天津\", \"children\": [{\"area_id\": \"40\", \"area_name\": \"市辖区\", \"children\": [{\"area_id\": \"400\", \"area_name\": \"和平区\"}, {\"area_id\": \"401\", \"area_name\": \"河西区\"}]}]}"));
        app.server.store.list("areas").add(JsonParser.parseString("{\"area_id\": \"9\", \"area_name\": \"上海\", \"children\": [{\"area_id\": \"90\", \"area_name\": \"市辖区\", \"children\": [{\"area_id\": \"900\", \"area_name\": \"黄浦区\"}]}, {\"area_id\": \"91\", \"area_name\": \"县\", \"children\": []}]}"));
        AppDriver.click(page.findViewById(R.id.ll_mine));
        TextView certification = page.findViewById(R.id.btn_certification);
        // The button reads 会员认证 once the personal tab has loaded the member's state.
        assertTrue(app.runUntil(() -> "会员认证".equals(certification.getText().toString()), 10000));
        AppDriver.click(certification);
        Activity upgrade = app.follow(10000);
        assertTrue(String.valueOf(upgrade), upgrade instanceof UpgradeMembershipActivity);
        // The phone field comes filled in with the signed-in account.
        assertEquals(MEMBER, text(upgrade, R.id.phone));

        set(upgrade, R.id.shopname, "王师傅汽修厂");
        set(upgrade, R.id.address, "建设路9号");
        set(upgrade, R.id.personal, "王建国");
        // an earlier test's area list stays in the picker until this screen's own reply (with 天津) is in
        assertTrue(app.runUntil(() -> "河南 - 郑州市 - 金水区".equals(pickFirstArea(upgrade, R.id.txv_area, R.id.txv_area))
                && "天津".equals(String.valueOf(((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.whl_province)).getViewAdapter().getItemText(2))), 10000));
        // 天津's 市辖区 shows its own districts, and 上海's 县 can be rolled to
        AppDriver.click(upgrade.findViewById(R.id.txv_area));
        // Province 2 is 天津; its one city, 市辖区, must list 天津's own districts.
        Dialog picker = ShadowDialog.getLatestDialog();
        WheelView province = picker.findViewById(R.id.whl_province), district = picker.findViewById(R.id.whl_district);
        province.setCurrentItem(2);
        assertEquals("和平区", String.valueOf(district.getViewAdapter().getItemText(0)));
        // District 1 is chosen, then province 3 (上海) and its city 1 (县), which has no districts.
        // The district wheel must end up empty rather than keep the old entries.
        district.setCurrentItem(1);
        province.setCurrentItem(3);
        ((WheelView) picker.findViewById(R.id.whl_city)).setCurrentItem(1);
        assertEquals(0, district.getViewAdapter().getItemsCount());
        // The picker is dismissed without 确定, so the area picked earlier stays, as the stored
        // area_info below shows.
        picker.dismiss();
        // This dialog is kept so the wait below can tell a new alert dialog from it.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // the form first asks the platform's geocoder, which isn't here and answers only after its timeout (15 s)
        assertNotNull(AppDriver.shownText(upgrade.getWindow().getDecorView(), R.id.register, "提交"));
        AppDriver.click(upgrade.findViewById(R.id.register));
        // 25000 ms leaves room for the geocoder's 15 s timeout before the reply dialog shows.
        assertTrue(app.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before, 25000));
        AppDriver.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(upgrade.isFinishing());
        JsonObject basic = app.server.store.find("members", "user_name", MEMBER).getAsJsonObject("basic");
        // After the application, member_level in the store is "3".
        assertEquals("3", basic.get("member_level").getAsString());
        assertEquals("河南 郑州市 金水区", basic.getAsJsonObject("address_info").get("area_info").getAsString());

        resumePersonalTab(page);
        // After the tab's resume reloads it, the button reads 信息审核中.
        assertTrue(app.runUntil(() -> "信息审核中".equals(certification.getText().toString()), 10000));
    }

    @Test
    public void theMembershipFormRefusesAnEmptyShopNameAtOnce() throws Exception {
        Activity page = app.mainScreen(MEMBER);
        AppDriver.click(page.findViewById(R.id.ll_mine));
        TextView certification = page.findViewById(R.id.btn_certification);
        assertTrue(app.runUntil(() -> "会员认证".equals(certification.getText().toString()), 10000));
        AppDriver.click(certification);
        Activity upgrade = app.follow(10000);
        // the tap is answered without waiting on the platform's geocoder (here it answers only after 15 s)
        long tapped = System.currentTimeMillis();
        AppDriver.click(upgrade.findViewById(R.id.register));
        // Under 5000 ms is well short of the geocoder's 15 s, so the empty name must be checked
        // before any geocoding.
        assertTrue(System.currentTimeMillis() - tapped < 5000);
        assertEquals(upgrade.getString(R.string.register_shopname_isnull), ShadowToast.getTextOfLatestToast());
    }

    /** The personal tab's resume, as when the member comes back to it from another screen. */
    private static void resumePersonalTab(Activity page) {
        for (Fragment tab : ((FragmentActivity) page).getSupportFragmentManager().getFragments()) {
            if (tab instanceof PersonalFragment) {
                tab.onResume();
            }
        }
    }

    @Test
    public void deliveryAddressesAreListedMadeDefaultDeletedAddedAndEdited() throws Exception {
        Activity page = app.mainScreen(LEVEL2);
        AppDriver.click(page.findViewById(R.id.ll_mine));
        Activity list = openAddresses(page);
        // The default address comes first: 李志强, then 张伟.
        assertEquals(Arrays.asList("李志强", "张伟"), addressNames(list));
        assertEquals(View.VISIBLE, addressRow(list, 0).findViewById(R.id.tv_moren).getVisibility());
        // The address line joins area_info and the street with no space between them.
        assertEquals("河南 郑州市 二七区大学路12号", text(addressRow(list, 1), R.id.tv_address));

        assertNotNull(AppDriver.shownText(addressRow(list, 1), R.id.btnmoren, "设为默认"));
        // Making 张伟 the default swaps the order and sets is_default "1" on address 2 in the store.
        AppDriver.click(addressRow(list, 1).findViewById(R.id.btnmoren));
        assertTrue(app.runUntil(() -> Arrays.asList("张伟", "李志强").equals(addressNames(list)), 10000));
        assertEquals("1", app.server.store.find("addresses", "address_id", "2").get("is_default").getAsString());
        assertNotNull(AppDriver.shownText(addressRow(list, 1), R.id.btnDelete, "删除"));
        // Row 1 is now 李志强, address 1, and the delete removes that row from the store.
        AppDriver.click(addressRow(list, 1).findViewById(R.id.btnDelete));
        assertTrue(app.runUntil(() -> app.server.store.find("addresses", "address_id", "1") == null, 10000));
        assertEquals(Arrays.asList("张伟"), addressNames(list));

        // a new address: the list hands it on as the chosen one and closes
        assertNotNull(AppDriver.shownText(list.getWindow().getDecorView(), R.id.btn_addAdress, "添加"));
        AppDriver.click(list.findViewById(R.id.btn_addAdress));
        Activity add = app.follow(10000);
        assertTrue(String.valueOf(add), add instanceof EditAddressActivity);
        AppDriver.click(add.findViewById(R.id.btn_save));
        // Saving with no area is refused on the spot.
        assertEquals("所在地区不能为空！", ShadowToast.getTextOfLatestToast());
        // the area tree is in when its loading dialog closes (the picker's 确定 drops taps within 500 ms of the last)
        assertTrue(app.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000));
        assertTrue(app.runUntil(() -> "河南 - 郑州市 - 金水区".equals(pickFirstArea(add, R.id.tv_address, R.id.tv_address)), 10000));
        set(add, R.id.et_xxaddress, "农业路6号");
        set(add, R.id.et_name, "赵六");
        set(add, R.id.et_phone, "13900000006");
        AppDriver.click(add.findViewById(R.id.btn_save));
        // Saving closes the add screen once the server has answered.
        assertTrue(app.runUntil(add::isFinishing, 10000));
        JsonObject added = app.server.store.find("addresses", "true_name", "赵六");
        // The store keeps the picked area joined by spaces.
        assertEquals("河南 郑州市 金水区", added.get("area_info").getAsString());
        // Robolectric doesn't pass a finished screen's result back by itself, so the add screen's
        // result is handed to the list. The list then closes and returns the new address_id.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertTrue(list.isFinishing());
        assertEquals(added.get("address_id").getAsString(), shadowOf(list).getResultIntent().getStringExtra("address_id"));

        Activity again = openAddresses(page);
        // Reopened, the list shows the default first, then the address added above.
        assertEquals(Arrays.asList("张伟", "赵六"), addressNames(again));
        AppDriver.click(addressRow(again, 1).findViewById(R.id.iv_editaddress));
        Activity edit = app.follow(10000);
        // The edit form opens with the saved street already filled in.
        assertEquals("农业路6号", text(edit, R.id.et_xxaddress));
        // its area picker, once the form has the area tree again, shows each province once by name
        assertTrue(app.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000));
        AppDriver.click(edit.findViewById(R.id.tv_address));
        Dialog picker = ShadowDialog.getLatestDialog();
        WheelViewAdapter provinces = ((WheelView) picker.findViewById(R.id.whl_province)).getViewAdapter();
        assertEquals(2, provinces.getItemsCount());
        assertEquals("河南", String.valueOf(provinces.getItemText(0)));
        assertEquals("北京", String.valueOf(provinces.getItemText(1)));
        // Cancel leaves the area as it was.
        AppDriver.click(AppDriver.shownText(picker.getWindow().getDecorView(), R.id.btn_cancel, "取消"));
        set(edit, R.id.et_xxaddress, "农业路8号");
        AppDriver.click(edit.findViewById(R.id.btn_save));
        assertTrue(app.runUntil(edit::isFinishing, 10000));
        // The edit changed only the street; the area stayed the same.
        assertEquals("农业路8号", added.get("address").getAsString());
        assertEquals("河南 郑州市 金水区", added.get("area_info").getAsString());

        // an invoice's receiver is chosen from the delivery addresses
        assertNotNull(AppDriver.shownText(page.findViewById(R.id.rl_my_bill), View.NO_ID, "财务"));
        AppDriver.click(page.findViewById(R.id.rl_my_bill));
        // The path runs through finance, then the invoice entry, then the first store in its list.
        AppDriver.click(app.follow(10000).findViewById(R.id.invoiceLl));
        RecyclerView stores = app.follow(10000).findViewById(R.id.mainRecycleView);
        AppDriver.click(row(stores, 0));
        Activity apply = app.follow(10000);
        // The receiver line holds only its label until an address is chosen.
        assertTrue(app.runUntil(() -> "收货人：".equals(text(apply, R.id.tv_name)), 10000));
        AppDriver.click(apply.findViewById(R.id.ll_address));
        Activity choose = app.follow(10000);
        assertTrue(String.valueOf(choose), choose instanceof ApplyForAddressActivity);
        // Row 1 of the chooser is the address added above.
        View receiver = row(choose.findViewById(R.id.recycleView), 1);
        assertEquals("赵六", text(receiver, R.id.tv_name));
        AppDriver.click(receiver);
        assertTrue(choose.isFinishing());
        // Handing back the chooser's result fills in the receiver's name and the full address.
        shadowOf(apply).receiveResult(choose.getIntent(), shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("收货人：赵六", text(apply, R.id.tv_name));
        // The full address joins the area and the edited street with no space.
        assertEquals("河南 郑州市 金水区农业路8号", text(apply, R.id.tv_address));
    }

    @Test
    public void anAddressEditedWithoutPickingItsAreaAgainSendsItsOwnAreaIds() throws Exception {
        Activity page = app.mainScreen(LEVEL2);
        AppDriver.click(page.findViewById(R.id.ll_mine));
        Activity list = openAddresses(page);
        // This test changes no default, so row 1 is still 张伟.
        assertEquals("张伟", text(addressRow(list, 1), R.id.tv_username));
        // Collects the params that the route below receives.
        Map<String, String> sent = new ConcurrentHashMap<>();
        // Replaces the server's handler for address updates: it records the request's params and
        // answers with an empty JSON object.
        app.server.route("member/addressupdate", request -> {
            sent.putAll(request.params);
            return new JsonObject();
        });
        AppDriver.click(addressRow(list, 1).findViewById(R.id.iv_editaddress));
        Activity edit = app.follow(10000);
        set(edit, R.id.et_xxaddress, "大学路14号");
        AppDriver.click(edit.findViewById(R.id.btn_save));
        assertTrue(app.runUntil(edit::isFinishing, 10000));
        // the address's own province, city and district (河南 郑州市 二七区) go with it
        assertEquals("大学路14号", sent.get("address"));
        assertEquals("16", sent.get("province_id"));
        assertEquals("184", sent.get("city_id"));
        assertEquals("1602", sent.get("area_id"));
    }

    /** Opens my addresses from the personal tab and waits for its rows. */
    private Activity openAddresses(Activity page) throws Exception {
        assertNotNull(AppDriver.shownText(page.findViewById(R.id.ll_my_address), View.NO_ID, "我的地址"));
        AppDriver.click(page.findViewById(R.id.ll_my_address));
        Activity list = app.follow(10000);
        assertTrue(String.valueOf(list), list instanceof MineAddressActivity);
        RecyclerView rows = list.findViewById(R.id.rl_recylerView);
        // The test waits until the adapter reports at least one row.
        assertTrue(app.runUntil(() -> rows.getAdapter().getItemCount() > 0, 10000));
        return list;
    }

    private View addressRow(Activity list, int position) {
        // The row is read from the address list's recycler.
        return row(list.findViewById(R.id.rl_recylerView), position);
    }

    /** A recycler list's row once it is laid out. */
    private View row(RecyclerView rows, int position) {
        // The list scrolls first so the row gets a view holder; until it is laid out,
        // findViewHolderForAdapterPosition returns null.
        rows.scrollToPosition(position);
        // A one-slot array, because the lambda can't assign a local variable.
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        assertTrue(app.runUntil(() -> (holder[0] = rows.findViewHolderForAdapterPosition(position)) != null, 5000));
        return holder[0].itemView;
    }

    private List<String> addressNames(Activity list) {
        RecyclerView rows = list.findViewById(R.id.rl_recylerView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // Each row is scrolled into view through addressRow before its name is read.
            names.add(text(addressRow(list, i), R.id.tv_username));
        }
        return names;
    }

    @Test
    public void aVisitorEntersWithoutAccountAndAMemberSavesTheOfficialAccountCodeAndSharesItsSpreadPage() throws Exception {
        Activity login = tapOnLoginScreen(R.id.visitor_login, "游客登录");
        Activity visitor = app.follow(10000);
        assertTrue(String.valueOf(visitor), visitor instanceof PageActivity);
        // Visitor mode is saved as "1" and a non-empty token is saved with it.
        assertEquals("1", SpUtil.getString(visitor, Constant.IS_VISITOR_MODLE, ""));
        String visitorToken = SpUtil.getString(visitor, Constant.ACCESSTOKEN, "");
        assertTrue(visitorToken.length() > 0);
        // The visitor's token maps to no member on the server.
        assertNull(app.server.store.member(visitorToken));

        // a member who hasn't bound the official account is offered its QR code on the home tab
        app.server.store.find("members", "user_name", LEVEL2).getAsJsonObject("basic").addProperty("is_binding", 2);
        Activity page = app.mainScreen(LEVEL2);
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_binding_gzh).getVisibility());
        AppDriver.click(page.findViewById(R.id.binding));
        Activity gzh = app.follow(10000);
        assertTrue(String.valueOf(gzh), gzh instanceof BindingGZHActivity);
        // the picture goes to the media store
        assertNotNull(AppDriver.shownText(gzh.getWindow().getDecorView(), R.id.save_qrcode, "保存二维码"));
        AppDriver.click(gzh.findViewById(R.id.save_qrcode));
        // The save is reported at once, without waiting on the server.
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());

        AppDriver.click(page.findViewById(R.id.ll_mine));
        AppDriver.click(page.findViewById(R.id.shareImageV));
        Activity share = app.follow(10000);
        assertTrue(String.valueOf(share), share instanceof ShareWebActivity);
        // The web view is searched for anywhere under container; it must load the spread page for
        // member 1002.
        assertTrue(app.runUntil(() -> "https://m.shop.example/spread?member_id=1002".equals(loadedUrl(share.findViewById(R.id.container))), 10000));
        shadowOf(share).clickMenuItem(R.id.action_share);
        ShadowAlertDialog board = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The share board's first entry is WEIXIN, and choosing it ends in the 分享失败 toast.
        assertEquals("WEIXIN", board.getItems()[0].toString());
        board.clickOnItem(0);
        awaitToast("分享失败");
    }

    @Test
    public void thePersonalTabsOnlineServiceOffersThePlatformsServicesAndOpensTheChatWithThePickedOne() throws Exception {
        Activity page = app.mainScreen(LEVEL2);
        AppDriver.click(page.findViewById(R.id.ll_mine));
        assertNotNull(AppDriver.shownText(page.findViewById(R.id.ll_online_kf), View.NO_ID, "在线客服"));
        AppDriver.click(page.findViewById(R.id.ll_online_kf));
        // A one-slot array, so the lambda can hand back the popup it finds.
        PopupWindow[] popup = new PopupWindow[1];
        // The test waits until the popup exists and is showing.
        assertTrue(app.runUntil(() -> (popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && popup[0].isShowing(), 10000));
        ListView services = popup[0].getContentView().findViewById(R.id.Kufu_listview);
        // Exactly one service is listed; tapping it opens ChatActivity with userId kf0001.
        assertEquals(1, services.getAdapter().getCount());
        services.performItemClick(services.getAdapter().getView(0, null, services), 0, 0);
        Activity chat = app.follow(10000);
        assertTrue(String.valueOf(chat), chat instanceof ChatActivity);
        assertEquals("kf0001", chat.getIntent().getStringExtra("userId"));
        // The chat helper's contacts now hold kf0001 with the nickname 平台客服.
        assertEquals("平台客服", HXHelper.getInstance().getContactList().get("kf0001").getNickname());
    }

    /** The page the first web view under the view last loaded, or null. */
    private static String loadedUrl(View view) {
        if (view instanceof WebView) {
            return shadowOf((WebView) view).getLastLoadedUrl();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Searches children depth first, in order, and returns the first non-null URL
                // found.
                String url = loadedUrl(((ViewGroup) view).getChildAt(i));
                if (url != null) {
                    return url;
                }
            }
        }
        return null;
    }

    @Test
    public void aBrandsMakersSavedBeforeTheyHaveComeGoBackAsNonePicked() throws Exception {
        Intent asked = new Intent(RuntimeEnvironment.getApplication(), OnlyCarFactoryBrandActivity.class);
        asked.putExtra("brandName", "大众");
        // The screen is started with an empty selection.
        asked.putExtra("selectedData", new ArrayList<OemAndSeriesBean>());
        Activity makers = app.launch(OnlyCarFactoryBrandActivity.class, asked);
        // the save tapped before the brand's makers have come from the server
        AppDriver.click(makers.findViewById(R.id.action_save));
        assertTrue(makers.isFinishing());
        // The screen finishes with result code 1006 and an empty data list.
        assertEquals(1006, shadowOf(makers).getResultCode());
        assertTrue(((List<?>) shadowOf(makers).getResultIntent().getSerializableExtra("data")).isEmpty());
    }

    /**
     * From the register form: the car brands, then the first brand of letter D, its makers' rows tapped in turn and
     * saved; the results go back through the brands to the form. Returns the makers' rows.
     */
    private ListAdapter pickMakers(Activity second, int... rows) throws Exception {
        AppDriver.click(second.findViewById(R.id.select_brand));
        Activity brands = app.follow(10000);
        assertTrue(String.valueOf(brands), brands instanceof CarTypeActivity);
        ExpandableListView letters = brands.findViewById(R.id.expand_listview);
        // The test waits until the brand list has three letter groups.
        assertTrue(app.runUntil(() -> letters.getExpandableListAdapter().getGroupCount() == 3, 10000));
        // getChildView builds a fresh row for group 1, child 0. The grid and its first brand view
        // come from that row, and the tap below goes through this grid.
        GridView grid = letters.getExpandableListAdapter().getChildView(1, 0, false, null, letters).findViewById(R.id.carBrand_gridview2);
        View brand = grid.getAdapter().getView(0, null, grid);
        // the brand's logo from the server
        assertTrue(app.runUntil(() -> ((ImageView) brand.findViewById(R.id.img_car)).getDrawable() != null, 10000));
        // the three brands show in one window once their logos are in
        assertTrue(app.runUntil(() -> AppDriver.shownWhole(letters, R.id.img_car).stream()
                .filter(logo -> ((ImageView) logo).getDrawable() != null).count() == 3, 10000));
        grid.performItemClick(brand, 0, 0);
        Activity makers = app.follow(10000);
        assertTrue(String.valueOf(makers), makers instanceof OnlyCarFactoryBrandActivity);
        ListView list = makers.findViewById(R.id.listView);
        // The test waits for the maker list to get its adapter.
        assertTrue(app.runUntil(() -> list.getAdapter() != null, 10000));
        ListAdapter shown = list.getAdapter();
        for (int row : rows) {
            // Each given row is tapped in order; a repeated row is tapped again.
            list.performItemClick(shown.getView(row, null, list), row, row);
        }
        // the save entry, its title blank here, shows its icon in the toolbar; a tap on it saves
        TextView save = makers.findViewById(R.id.action_save);
        assertTrue(save.isShown() && save.getCompoundDrawables()[0] != null && save.getWidth() > 0);
        AppDriver.click(save);
        AppDriver.handBack(makers, brands);
        AppDriver.handBack(brands, second);
        return shown;
    }

    /** Launches the app to the login screen, agrees to its prompt and taps the view showing the word; returns the login screen. */
    private Activity tapOnLoginScreen(int view, String word) throws Exception {
        Activity login = toLogin(new Intent(Intent.ACTION_MAIN));
        agreeToPrompt();
        assertNotNull(AppDriver.shownText(login.getWindow().getDecorView(), view, word));
        // findViewById gets the same view that shownText just checked, so the tap lands on the
        // word's view.
        AppDriver.click(login.findViewById(view));
        return login;
    }

    @Test
    public void aPhoneRegistersFromTheOlderLoginScreenWithACodeAndAPasswordAndIsLoggedIn() throws Exception {
        // A product link again opens the older LoginActivity, whose 注册 leads to
        // RegisterPwdActivity.
        Activity login = toLogin(new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.shop.example/product/detail?goods_id=3001")));
        assertNotNull(AppDriver.shownText(login.getWindow().getDecorView(), R.id.join, "注册"));
        AppDriver.click(login.findViewById(R.id.join));
        Activity phone = app.follow(10000);
        assertTrue(String.valueOf(phone), phone instanceof RegisterPwdActivity);
        // the shop form's inputs, which this step doesn't read, are hidden with its details
        int[] shopInputs = {R.id.shopname, R.id.txv_area, R.id.address, R.id.personal, R.id.passwords, R.id.comfirmpasswords};
        for (int input : shopInputs) {
            // None of the six shop inputs shows on this step.
            assertTrue(!phone.findViewById(input).isShown());
        }
        set(phone, R.id.phonepost, MEMBER);
        assertNotNull(AppDriver.shownText(phone.getWindow().getDecorView(), R.id.getVerifyCode, "获取验证码"));
        AppDriver.click(phone.findViewById(R.id.getVerifyCode));
        awaitToast("该手机号已注册");
        set(phone, R.id.phonepost, NEW_PHONE);
        AppDriver.click(phone.findViewById(R.id.getVerifyCode));
        // No toast is awaited here; the test polls the store until the register code row appears.
        assertTrue(app.runUntil(() -> code(NEW_PHONE, "register") != null, 10000));
        String code = code(NEW_PHONE, "register");
        set(phone, R.id.password, wrong(code));
        assertNotNull(AppDriver.shownText(phone.getWindow().getDecorView(), R.id.register, "下一步"));
        AppDriver.click(phone.findViewById(R.id.register));
        // The server refuses the wrong code.
        awaitToast("输入验证码不正确");
        set(phone, R.id.password, code);
        AppDriver.click(phone.findViewById(R.id.register));
        Activity password = app.follow(10000);
        assertTrue(String.valueOf(password), password instanceof RegisterActivity2);

        set(password, R.id.passwords, "abc123");
        set(password, R.id.comfirmpasswords, "abc124");
        assertNotNull(AppDriver.shownText(password.getWindow().getDecorView(), R.id.register, "注册"));
        AppDriver.click(password.findViewById(R.id.register));
        // Different passwords (abc123 and abc124) are refused locally.
        assertEquals(password.getString(R.string.login_reset_confirm_not_same_pwd), ShadowToast.getTextOfLatestToast());
        set(password, R.id.comfirmpasswords, "abc123");
        AppDriver.click(password.findViewById(R.id.register));
        Activity page = app.follow(10000);
        assertTrue(String.valueOf(page), page instanceof PageActivity);
        JsonObject member = app.server.store.find("members", "user_name", NEW_PHONE);
        // The token saved on the main screen belongs to the new member.
        assertEquals(member, app.server.store.member(SpUtil.getString(page, Constant.ACCESSTOKEN, "")));

        // the shop form on the same layout (nothing opens it) still shows them
        Activity shop = app.launch(RegisterActivity.class, new Intent(page, RegisterActivity.class)
                .putExtra("titleName", "注册").putExtra("phone", NEW_PHONE).putExtra("captcha", code));
        // RegisterActivity, launched directly with titleName, phone and captcha, shows all six
        // inputs.
        for (int input : shopInputs) {
            assertTrue(shop.findViewById(input).isShown());
        }
    }

    /** Launches the app with the intent, taps the last guide page and returns the login screen. */
    private Activity toLogin(Intent intent) throws Exception {
        // The intent keeps its action and data but goes to SplashActivity, so links and plain
        // launches both pass through the splash.
        intent.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        return app.tapLastGuidePage(app.launch(SplashActivity.class, intent));
    }

    /**
     * Presses the positive button only when an alert dialog exists and is showing; otherwise does
     * nothing.
     */
    private static void agreeToPrompt() {
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        if (prompt != null && prompt.isShowing()) {
            prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
    }

    /** The last SMS code the server made for the phone and purpose. */
    private String code(String phone, String purpose) {
        // Returns the captcha of the first sms_codes row for the phone, in the store's order,
        // whose purpose matches (login, reset or register). Returns null when there is none, which
        // the phone-register test polls on.
        for (JsonObject c : app.server.store.rows("sms_codes", "phone", phone)) {
            if (c.get("purpose").getAsString().equals(purpose)) {
                return c.get("captcha").getAsString();
            }
        }
        return null;
    }

    /** Opens the area picker and takes its first area once the area tree is in; returns what the screen shows. */
    private static String pickFirstArea(Activity form, int opener, int shown) {
        AppDriver.click(form.findViewById(opener));
        Dialog picker = ShadowDialog.getLatestDialog();
        // 确定 is tapped without turning any wheel, so each level keeps its first entry.
        AppDriver.click(AppDriver.shownText(picker.getWindow().getDecorView(), R.id.btn_sure, "确定"));
        // The picker is dismissed after the tap as well, whether or not 确定 closed it.
        picker.dismiss();
        return text(form, shown);
    }

    /** Taps the view that offers the picture sources, picks the gallery and returns a picture from it. */
    private void pickFromGallery(Activity activity, int opener) {
        AppDriver.click(activity.findViewById(opener));
        ListView sources = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 1 of the source list is the gallery, and choosing it starts the ACTION_PICK checked
        // below.
        sources.performItemClick(null, 1, 1);
        Intent pick = app.nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // nanoTime makes a new URI on each call, so a second picture in one test gets its own
        // stream.
        Uri photo = Uri.parse("content://media/external/images/media/" + System.nanoTime());
        shadowOf(activity.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png()));
        // The activity gets RESULT_OK with the URI, as if the gallery had answered.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
    }

    /** Waits for the toast, failing with the latest toast shown. */
    private void awaitToast(String text) {
        // On timeout the assertion message is the latest toast, showing what came instead.
        assertTrue(ShadowToast.getTextOfLatestToast(), app.runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    /** A small PNG, as a picture picked from the gallery. */
    private static byte[] png() {
        // An 8×8 ARGB bitmap; PNG is lossless, so the quality of 100 has no effect.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static String wrong(String code) {
        // The result always differs from code: "000000" gives "000001", and any other code gives
        // "000000".
        return code.equals("000000") ? "000001" : "000000";
    }

    /**
     * The view behind the id must be an EditText, or the cast throws.
     */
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
