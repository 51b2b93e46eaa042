/*
 * Robolectric tests of the app's start flow, run through the AppDriver rule. Each test starts the
 * app at SplashActivity, taps through the guide to LoginActivity2, and logs in; the activity that
 * app.follow returns is taken as the next screen, and its type is checked. The server data lives
 * in app.server.store, which a test may edit before launching to change what the app receives.
 */
package net.telvevio.xiaobihuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import net.telvevio.xiaobihuan.modules.activity.LoginActivity2;
import net.telvevio.xiaobihuan.modules.activity.PageActivity;
import net.telvevio.xiaobihuan.modules.activity.SplashActivity;
import net.telvevio.xiaobihuan.modules.fragment.HomepageFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The start against the stand-in server: guide, log in, main screen, and the refusals on the way. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own driver and
     * server store.
     */
    @Rule
    public final AppDriver app = new AppDriver();

    private Activity launch() {
        // A main-action intent aimed at the splash class, as a launcher start would send.
        Intent main = new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        return app.launch(SplashActivity.class, main);
    }

    /**
     * Callers must check the type of the activity this returns, because follow yields whatever
     * screen came after the login tap.
     */
    private Activity logInFromFreshStart(String password) throws Exception {
        Activity login = app.tapLastGuidePage(launch());
        assertTrue(login instanceof LoginActivity2);
        app.logIn(login, AppStart.USER, password);
        return app.follow(10000);
    }

    @Test
    public void guidePagesFromTheServerLeadToLogin() throws Exception {
        Activity splash = launch();
        Activity login = app.tapLastGuidePage(splash);
        assertTrue(login instanceof LoginActivity2);
    }

    @Test
    public void withoutGuidePagesFromTheServerTheStartGoesOnToLogin() throws Exception {
        // This must run before launch(), so that the splash screen finds no guide list and moves
        // on by itself.
        app.server.store.object("startlist").remove("start_list");
        launch();
        Activity login = app.follow(10000);
        assertTrue(String.valueOf(login), login instanceof LoginActivity2);
    }

    @Test
    public void loginOpensTheMainScreenWithTheHomeTabFromTheServer() throws Exception {
        Activity page = logInFromFreshStart(AppStart.PASSWORD);
        assertTrue(page instanceof PageActivity);
        RecyclerView goods = page.findViewById(R.id.guessGoodsListRv);
        // The latest toast is the failure message, so a loading error shows up if the list stays
        // empty.
        assertTrue(ShadowToast.getTextOfLatestToast(), app.runUntil(() -> goods.getAdapter().getItemCount() > 0, 10000));
        RecyclerView enquiries = page.findViewById(R.id.rv_inquiry_sheet_quoted);
        assertTrue(enquiries.getAdapter().getItemCount() > 0);
    }

    @Test
    public void refusedLoginsShowTheirMessageAndStay() throws Exception {
        Activity login = app.tapLastGuidePage(launch());
        app.logIn(login, AppStart.USER, "wrong");
        assertTrue(app.runUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // A refused login starts no activity.
        assertNull(app.nextStarted());

        ((EditText) login.findViewById(R.id.de_login_name)).setText("");
        // The empty name is rejected at once, so its toast is checked right away without runUntil.
        AppDriver.click(login.findViewById(R.id.de_login_sign));
        assertEquals("用户名不能为空！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSecondLaunchAfterLoginGoesStraightToTheMainScreen() throws Exception {
        assertNotNull(logInFromFreshStart(AppStart.PASSWORD));
        // This second launch in the same test relies on the login kept from the first.
        launch();
        Activity again = app.follow(10000);
        assertTrue(again instanceof PageActivity);
    }

    @Test
    public void theSecondHomeShowsTheGuessedGoodsWithTheirPictures() throws Exception {
        app.mainScreen(AppStart.USER);
        // A bare AppCompatActivity hosts the fragment alone, and commitNow attaches it before
        // findViewById runs.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new HomepageFragment()).commitNow();
        RecyclerView goods = host.findViewById(R.id.goodgoodsRc);
        assertTrue(app.runUntil(() -> goods.getAdapter().getItemCount() == 3, 10000));
        // the grid given a phone's width lays out its row: each of the three goods shows its picture
        float dp = goods.getResources().getDisplayMetrics().density;
        // At density 2 the spec is 720 by 600 px. Without measure and layout, the RecyclerView has
        // no child views to count.
        goods.measure(View.MeasureSpec.makeMeasureSpec((int) (360 * dp), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec((int) (300 * dp), View.MeasureSpec.EXACTLY));
        goods.layout(0, 0, goods.getMeasuredWidth(), goods.getMeasuredHeight());
        assertEquals(3, goods.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertNotNull(goods.getChildAt(i).findViewById(R.id.icon));
        }
    }
}
