package net.telvevio.xiaobihuan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import net.telvevio.xiaobihuan.modules.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The app's start: the stand-in shop server, the server setting pointed at it, and the launcher
 * activity under Robolectric (the app's host here). It follows the screens the app opens, doing
 * what a user would (tap the last guide page, agree, log in with the seeded account), and prints
 * each screen it reaches. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    static final String USER = "13800000001";
    static final String PASSWORD = "123456";

    @Test
    public void start() throws Exception {
        AppDriver app = AppDriver.start();
        try {
            Intent main = new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
            Activity splash = app.launch(SplashActivity.class, main);
            System.out.println(AppDriver.screen(splash));
            Activity login = tapLastGuidePage(app, splash);
            System.out.println(AppDriver.screen(login));
            Activity page = logIn(app, login, USER, PASSWORD);
            app.runUntil(() -> false, 3000);
            System.out.println(AppDriver.screen(page));
        } finally {
            app.stop();
        }
    }

    /** Waits for the guide pages, taps the last one and follows to the next screen. */
    static Activity tapLastGuidePage(AppDriver app, Activity splash) throws Exception {
        ViewPager pager = splash.findViewById(R.id.banner_viewPager);
        app.runUntil(() -> pager.getAdapter() != null && lastPage(pager) != null, 10000);
        View last = lastPage(pager);
        if (last != null) {
            last.performClick();
        }
        return app.follow(10000);
    }

    private static View lastPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.hasOnClickListeners()) {
                return page;
            }
        }
        int count = pager.getChildCount();
        if (count > 0) {
            pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        }
        return null;
    }

    /** Agrees to the privacy prompt, fills the form, ticks the agreement, taps log in, follows. */
    static Activity logIn(AppDriver app, Activity login, String user, String password) throws Exception {
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        if (prompt != null && prompt.isShowing()) {
            prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        ((EditText) login.findViewById(R.id.de_login_name)).setText(user);
        ((EditText) login.findViewById(R.id.de_login_password)).setText(password);
        login.findViewById(R.id.rl_agreement).performClick();
        login.findViewById(R.id.de_login_sign).performClick();
        return app.follow(10000);
    }
}
