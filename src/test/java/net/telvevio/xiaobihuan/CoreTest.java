/*
 * Robolectric tests that start the app from its splash screen and check two things: where the
 * login path leads, and the local cache of the parts tree. Both run against the server that the
 * AppDriver rule owns. Each test changes that server's JSON store between launches, by clearing an
 * agreement time, emptying member/basic, ending sessions or removing a parts entry. It then checks
 * which screen, toast or cached row follows. launch starts the splash like a launcher,
 * logInFromFreshStart walks the guide pages into a login, and basic reads the member object that
 * the edits change.
 */
package net.telvevio.xiaobihuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListView;

import com.google.gson.JsonObject;

import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseG;
import net.telvevio.xiaobihuan.common.entity.CarPartEntity;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.gen.CarPartInfoListJsonStrDao;
import net.telvevio.xiaobihuan.modules.activity.LoginActivity2;
import net.telvevio.xiaobihuan.modules.activity.PageActivity;
import net.telvevio.xiaobihuan.modules.activity.SelectCarClassActivity;
import net.telvevio.xiaobihuan.modules.activity.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app core's rules on the login path (LoginUtils.getDataforNet reading member/basic) and its
 * greenDAO cache of the parts tree, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    /**
     * Toasts are compared to this text exactly, so a change in the app's wording or punctuation
     * fails both login-failure checks.
     */
    private static final String LOGIN_FAILED = "登录失败，请稍后重试！";
    /**
     * JUnit builds a new rule for each test, so every test starts with its own driver, server
     * store and app state.
     */
    @Rule
    public final AppDriver app = new AppDriver();

    /**
     * An ACTION_MAIN intent aimed at SplashActivity, so each call goes through the start logic a
     * launcher tap would run.
     */
    private Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        return app.launch(SplashActivity.class, main);
    }

    /**
     * The last guide page must lead to LoginActivity2, and the login uses the shared test
     * password. The screen reached within 10 s is returned, so callers check whether the login
     * landed on PageActivity.
     */
    private Activity logInFromFreshStart(String user) throws Exception {
        Activity login = app.tapLastGuidePage(launch());
        assertTrue(login instanceof LoginActivity2);
        app.logIn(login, user, AppStart.PASSWORD);
        return app.follow(10000);
    }

    /**
     * Looks up the members row by user_id and returns its nested basic object itself, so edits
     * made through it change what the server answers. Callers hold the store's lock around such
     * edits.
     */
    private JsonObject basic(String userId) {
        return app.server.store.find("members", "user_id", userId).getAsJsonObject("basic");
    }

    @Test
    public void aMemberWhoHasNotAgreedIsSentFromTheStartToLoginAndAgreesThere() throws Exception {
        // a level-2 member: the chat account member/basic names is kept
        assertTrue(logInFromFreshStart("13800000002") instanceof PageActivity);
        // The chat account name is checked in SharedPreferences under HXUSERNAME; an empty string
        // means it was never saved.
        assertEquals("m1002", SpUtil.getString(RuntimeEnvironment.getApplication(), CommDatas.HXUSERNAME, ""));

        // Holding the store's monitor keeps this edit from interleaving with any other code
        // synchronized on the same store object.
        synchronized (app.server.store) {
            // An empty agreement time is what makes the next start send this member to the login
            // screen, not straight to the main page.
            basic("1002").addProperty("member_agreement_time", "");
        }
        // A second splash launch in the same test; the session from the first login is still open,
        // so only the cleared agreement changes the route.
        launch();
        Activity login = app.follow(10000);
        assertTrue(String.valueOf(login), login instanceof LoginActivity2);

        // on the login screen the same answer asks for agreement; agreeing records it and goes on
        app.logIn(login, "13800000002", AppStart.PASSWORD);
        // Polls until the latest dialog exists and carries the agreement title, because the dialog
        // appears only after the login request answers.
        assertTrue(app.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "特别提示".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())), 10000));
        AlertDialog agreement = ShadowAlertDialog.getLatestAlertDialog();
        // Nothing may start while the dialog is up: the member only goes on after agreeing.
        assertNull(app.nextStarted());
        agreement.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(app.follow(10000) instanceof PageActivity);
        synchronized (app.server.store) {
            // Agreeing has to write a non-empty time back to member/basic on the server, not only
            // close the dialog.
            assertFalse(basic("1002").get("member_agreement_time").getAsString().isEmpty());
        }
    }

    @Test
    public void anEmptyOrRefusedMemberBasicShowsLoginFailed() throws Exception {
        assertTrue(logInFromFreshStart(AppStart.USER) instanceof PageActivity);

        // an empty answer: the message, and the start stays where it is
        JsonObject kept;
        synchronized (app.server.store) {
            // The original basic object is kept so it can be put back later in this test for the
            // expired-session case.
            JsonObject member = app.server.store.find("members", "user_id", "1001");
            kept = member.getAsJsonObject("basic");
            member.add("basic", new JsonObject());
        }
        ShadowToast.reset();
        launch();
        // The toast appears only once the start's request comes back, so it is polled for up to 10
        // s.
        assertTrue(app.runUntil(() -> LOGIN_FAILED.equals(ShadowToast.getTextOfLatestToast()), 10000));
        // Draining the main looper first means any activity start queued by the failure would
        // already be recorded when nextStarted is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(app.nextStarted());

        // the session has expired: the message, and the login screen
        synchronized (app.server.store) {
            // Restores the real basic object, so the only thing that differs in the next launch is
            // the ended session.
            app.server.store.find("members", "user_id", "1001").add("basic", kept);
        }
        // Ending every session makes the stored token invalid. This launch should then show the
        // same message but move on to the login screen.
        app.server.store.endSessions();
        ShadowToast.reset();
        launch();
        Activity login = app.follow(10000);
        assertTrue(String.valueOf(login), login instanceof LoginActivity2);
        // Still the latest toast after the follow, so the login screen itself raised no other
        // toast.
        assertEquals(LOGIN_FAILED, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDownloadedPartsTreeIsCachedAndReadBackBySelectCarClass() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A fresh session token is saved where the app reads it, so the parts download can run
        // without going through the login screens.
        SpUtil.putString(context, Constant.ACCESSTOKEN, app.server.store.openSession("1001"));
        CarPartInfoListJsonStrDao cache = UQiApplication.getInstance().getDaoSession().getCarPartInfoListJsonStrDao();
        UQIOnLineDatabaseG.getInstance().getCarDetailParts(context);
        // The download writes the cache in the background; the test waits until the greenDAO table
        // holds at least one row.
        assertTrue(app.runUntil(() -> cache.count() > 0, 10000));

        SelectCarClassActivity select = app.launch(SelectCarClassActivity.class);
        ExpandableListView classes = select.findViewById(R.id.mainElv);
        // The list is built from the cached tree, not from a new download: two top-level groups.
        assertEquals(2, classes.getExpandableListAdapter().getGroupCount());
        classes.expandGroup(1);
        shadowOf(Looper.getMainLooper()).idle();
        // rows: the two groups, then the second group's children
        classes.performItemClick(null, 3, 0);
        CarPartEntity.CarTypes picked = (CarPartEntity.CarTypes) shadowOf(select).getResultIntent()
                .getSerializableExtra(SelectCarClassActivity.CAR_TYPES_EXTRA);
        assertEquals("刹车盘", picked.getName());
        // Picking a class returns it as the result and finishes the screen.
        assertTrue(select.isFinishing());

        // a new download replaces the cached tree
        synchronized (app.server.store) {
            // Drops the first entry of the tree the server hands out, so the next download differs
            // from the cached one.
            app.server.store.list("parts_tree").remove(0);
        }
        UQIOnLineDatabaseG.getInstance().getCarDetailParts(context);
        // Waits until the cached JSON no longer holds that text, which can only happen once the
        // second download has been stored.
        assertTrue(app.runUntil(() -> !cache.loadAll().get(0).getInfoJsonStr().contains("发动机系统"), 10000));
        // Still exactly one row: the new tree replaces the cached one rather than being added
        // beside it.
        assertEquals(1, cache.count());
        select = app.launch(SelectCarClassActivity.class);
        ExpandableListView again = select.findViewById(R.id.mainElv);
        // A newly launched screen reads the replaced cache, which now has one group.
        assertEquals(1, again.getExpandableListAdapter().getGroupCount());
    }
}
