package net.telvevio.xiaobihuan;

import android.app.Activity;
import android.content.Intent;

import net.telvevio.xiaobihuan.modules.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
            Activity login = app.tapLastGuidePage(splash);
            System.out.println(AppDriver.screen(login));
            app.logIn(login, USER, PASSWORD);
            Activity page = app.follow(10000);
            if (page == null) {
                System.out.println(AppDriver.screen(login));
                return;
            }
            app.runUntil(() -> false, 3000);
            System.out.println(AppDriver.screen(page));
        } finally {
            app.stop();
        }
    }
}
