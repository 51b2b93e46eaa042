package net.telvevio.xiaobihuan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.request.target.SquaringDrawable;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.telvevio.xiaobihuan.modules.goods.bean.SalesEntity;

import shopserver.ShopServer;

/**
 * Drives the app under Robolectric against the stand-in shop server: starts activities, lets the
 * main looper run while replies come in, follows the activities the app starts and reads screens.
 */
public final class AppDriver extends ExternalResource {
    public ShopServer server;
    public Activity current;

    /** Starts a fresh stand-in server and points the server setting at it. */
    public static AppDriver start() throws IOException {
        AppDriver app = new AppDriver();
        app.before();
        return app;
    }

    /** As a test's rule, a fresh server for each test, stopped after it. */
    @Override
    protected void before() throws IOException {
        server = ShopServer.start();
        System.setProperty(stubs.ServerSetting.PROPERTY, server.url());
    }

    @Override
    protected void after() {
        // the replies still on their way come in, and their callbacks run, in this test: a request that failed once
        // the server had stopped would post its callback into the next test's start
        untilQuiet();
        stop();
    }

    public void stop() {
        server.stop();
        System.clearProperty(stubs.ServerSetting.PROPERTY);
    }

    public <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /**
     * Starts the activity; the server's replies wait until it has drawn its first frame (which
     * makes its options menu), as they do on a device.
     */
    public <T extends Activity> T launch(Class<T> type, Intent intent) {
        server.hold();
        try {
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            current = activity;
            return activity;
        } finally {
            server.release();
        }
    }

    /** Runs the main looper (and its clock) until the condition holds or the time is up. */
    public static boolean runUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** Runs the main looper until the server has answered every request and had none for half a second. */
    public boolean untilQuiet() {
        return runUntil(() -> server.quietFor() > 500, 10000);
    }

    /**
     * Taps a view once its screen's loading dialog has closed, and lets the main looper run what
     * the tap posted.
     */
    public static void click(View view) {
        untilLoaded(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the loading dialog over the view's screen, which keeps a user's taps off it, has closed. */
    public static void untilLoaded(View view) {
        Activity screen = screenOf(view.getContext());
        if (loading(screen) && !runUntil(() -> !loading(screen), 10000)) {
            throw new AssertionError("the loading dialog over " + screen + " stays");
        }
    }

    private static boolean loading(Activity screen) {
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog instanceof net.telvevio.xiaobihuan.common.view.MyProgressDialog && dialog.isShowing()
                    && screenOf(dialog.getContext()) == screen) {
                return true;
            }
        }
        return false;
    }

    private static Activity screenOf(android.content.Context context) {
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** The finished screen's result, handed to the screen that asked for it as Android would. */
    public static void handBack(Activity child, Activity caller) {
        if (!child.isFinishing()) {
            throw new AssertionError(child + " has not finished");
        }
        shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** The next activity the app started, or null. */
    public Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start an activity, then starts it under Robolectric. */
    @SuppressWarnings("unchecked")
    public Activity follow(long millis) throws ClassNotFoundException {
        Intent[] next = new Intent[1];
        if (!runUntil(() -> (next[0] = nextStarted()) != null, millis)) {
            return null;
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName());
        return launch(type, next[0]);
    }

    /** The row at the list's (flat) position as the list lays it out, once it has. */
    public static View laidOutRow(AbsListView list, int position) {
        View[] row = new View[1];
        assertTrue(runUntil(() -> (row[0] = list.getChildAt(position - list.getFirstVisiblePosition())) != null, 5000));
        return row[0];
    }

    /** The shown view whose text is the given one, with its id, or null. */
    public static TextView shownText(View view, int id, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && view.getId() == id && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shownText(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Pulls the list up on a slow network: the server holds the next page until the pull's
     * 正在加载..., shown in the screen's view, has gone and the list is laid out again.
     */
    public void pullUpAnsweredLate(ListView list, View shown) {
        server.hold();
        try {
            pull(list, -400);
            assertTrue(loadingWordShown(shown));
            assertTrue(runUntil(() -> !loadingWordShown(shown) && !list.isLayoutRequested(), 10000));
        } finally {
            server.release();
        }
    }

    /** The rows the list itself counts (as it lays them out), without the loading header. */
    public static int shownRows(ListView list) {
        return list.getCount() - list.getHeaderViewsCount();
    }

    /** Whether a pull's 正在加载... (with the time of the last pull under it) shows in the view. */
    private static boolean loadingWordShown(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).startsWith("正在加载...")) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (loadingWordShown(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** Whether the picture view shows a picture Glide loaded (faded in, as a bitmap, or squared in a fixed view). */
    public static boolean glideLoaded(ImageView view) {
        Drawable shown = view == null ? null : view.getDrawable();
        return shown instanceof TransitionDrawable || shown instanceof GlideBitmapDrawable || shown instanceof SquaringDrawable;
    }

    /** The list's rows without the header a pull-to-refresh list puts before them. */
    public static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** The goods ids of a goods list's rows (none before it has an adapter). */
    public static List<String> goodsIds(ListView list) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < rows(list).getCount(); i++) {
            ids.add(((SalesEntity) rows(list).getItem(i)).getGoods_id());
        }
        return ids;
    }

    /** A finger's tap on the middle of a view within a list (or banner) that reads taps from its touch events. */
    public static void tap(ViewGroup list, View view) {
        Rect place = new Rect(0, 0, view.getWidth(), view.getHeight());
        list.offsetDescendantRectToMyCoords(view, place);
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, place.exactCenterX(), place.exactCenterY(), 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, place.exactCenterX(), place.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A finger drags the list past its end (dy negative: up, from its end) or its top (dy positive: down) in
     * ten small moves through the window and lets go, as a slow pull does.
     */
    public static void pull(View list, float dy) {
        int direction = dy < 0 ? 1 : -1;
        for (int i = 0; i < 20 && list.canScrollVertically(direction); i++) {
            if (list instanceof AbsListView) {
                ((AbsListView) list).scrollListBy(direction * 1000);
            } else {
                list.scrollBy(0, direction * 1000);
            }
        }
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f;
        float y = dy < 0 ? at[1] + list.getHeight() - 10 : at[1] + 10;
        View window = list.getRootView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * step,
                    MotionEvent.ACTION_MOVE, x, y + dy * step / 10, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Whether the list (an AdapterView or RecyclerView), its screen laid out at a phone's 360 x 640 dp,
     * holds all its rows within its own height, the last one measured above zero.
     */
    public static boolean showsAllRows(View list) {
        View form = atPhoneSize(list);
        int count = list instanceof androidx.recyclerview.widget.RecyclerView
                ? ((androidx.recyclerview.widget.RecyclerView) list).getAdapter().getItemCount()
                : ((android.widget.AdapterView<?>) list).getCount();
        View last = ((ViewGroup) list).getChildAt(count - 1);
        boolean all = count > 0 && ((ViewGroup) list).getChildCount() == count
                && last.getHeight() > 0 && last.getBottom() <= list.getHeight();
        form.requestLayout();
        return all;
    }

    /**
     * The shown views with the id that lie whole within the list (an AdapterView or RecyclerView), its screen laid out
     * at a phone's 360 x 640 dp: what one window of the list shows.
     */
    public static List<View> shownWhole(View list, int id) {
        View form = atPhoneSize(list);
        List<View> shown = new ArrayList<>();
        whole((ViewGroup) list, list, id, shown);
        form.requestLayout();
        return shown;
    }

    /** Lays the screen of the view out at a phone's 360 x 640 dp; its content view, to request a layout again after. */
    private static View atPhoneSize(View view) {
        View form = ((ViewGroup) screenOf(view.getContext()).findViewById(android.R.id.content)).getChildAt(0);
        float dp = view.getResources().getDisplayMetrics().density;
        form.measure(View.MeasureSpec.makeMeasureSpec((int) (360 * dp), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec((int) (640 * dp), View.MeasureSpec.EXACTLY));
        form.layout(0, 0, form.getMeasuredWidth(), form.getMeasuredHeight());
        return form;
    }

    private static void whole(ViewGroup list, View view, int id, List<View> shown) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        Rect place = new Rect(0, 0, view.getWidth(), view.getHeight());
        list.offsetDescendantRectToMyCoords(view, place);
        if (view.getId() == id && !place.isEmpty() && place.top >= 0 && place.bottom <= list.getHeight()) {
            shown.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            whole(list, ((ViewGroup) view).getChildAt(i), id, shown);
        }
    }

    /** The screen's title and its visible texts, one per line. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle() + "\n");
        texts(activity.getWindow().getDecorView(), out);
        if (ShadowToast.getTextOfLatestToast() != null) {
            out.append("  [toast] ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    /** Waits for the guide pages, taps the last one and follows to the next screen. */
    public Activity tapLastGuidePage(Activity splash) throws Exception {
        ViewPager pager = splash.findViewById(R.id.banner_viewPager);
        runUntil(() -> pager.getAdapter() != null && lastPage(pager) != null, 10000);
        View last = lastPage(pager);
        if (last != null) {
            last.performClick();
        }
        return follow(10000);
    }

    /** The shown guide page that leaves the guide when tapped; else swipes on to the next page. */
    private static View lastPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.hasOnClickListeners()) {
                return page;
            }
        }
        if (pager.getChildCount() > 0) {
            pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        }
        return null;
    }

    /** Launches the app as from the launcher, logs the member in and returns the main screen (PageActivity). */
    public Activity mainScreen(String member) throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(),
                net.telvevio.xiaobihuan.modules.activity.SplashActivity.class);
        Activity login = tapLastGuidePage(launch(net.telvevio.xiaobihuan.modules.activity.SplashActivity.class, main));
        logIn(login, member, AppStart.PASSWORD);
        return follow(10000);
    }

    /** Agrees to the privacy prompt, fills the form, ticks the agreement, taps log in. */
    public void logIn(Activity login, String user, String password) {
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        if (prompt != null && prompt.isShowing()) {
            prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        ((EditText) login.findViewById(R.id.de_login_name)).setText(user);
        ((EditText) login.findViewById(R.id.de_login_password)).setText(password);
        click(login.findViewById(R.id.selected));
        click(login.findViewById(R.id.de_login_sign));
    }
}
