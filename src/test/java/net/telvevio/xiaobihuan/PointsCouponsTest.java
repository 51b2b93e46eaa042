/*
 * Drives the app's points and coupon screens end to end under Robolectric: a fresh launch, login,
 * then the personal tab. What the screens show is checked against the seeded data of the AppDriver
 * rule's in-process server. A test may edit app.server.store before opening a screen, so the
 * screen loads the edited data, and some tests read the store afterwards to see what the app sent.
 * openFromPersonalTab, openExchangeForm and fillForm chain screens through app.follow, which gives
 * back the next started activity. The list helpers turn adapters into row views or texts so that
 * app.runUntil can poll them until the server's answers are shown.
 */
package net.telvevio.xiaobihuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import net.telvevio.xiaobihuan.modules.activity.ExchangeCoinAddressActivity;
import net.telvevio.xiaobihuan.modules.activity.ExchangeCoinSuccessActivity;
import net.telvevio.xiaobihuan.modules.activity.MineCouponListActivity;
import net.telvevio.xiaobihuan.modules.activity.MyCreditActivity;
import net.telvevio.xiaobihuan.modules.activity.MyCreditHistoryActivity;
import net.telvevio.xiaobihuan.modules.activity.MyCreditMallActivity;
import net.telvevio.xiaobihuan.modules.activity.MyCreditMallDetailActivity;
import net.telvevio.xiaobihuan.modules.activity.PageActivity;
import net.telvevio.xiaobihuan.modules.activity.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Points and coupons from the personal tab: the coupon tabs, the points log, and the points mall's exchange. */
@RunWith(RobolectricTestRunner.class)
public class PointsCouponsTest {
    /**
     * Login of the member every test signs in as; the tests expect this member's seeded balance to
     * read 860 points.
     */
    private static final String MEMBER = "13800000002";
    /**
     * Driver that launches screens, runs the main looper and answers the app's requests from
     * app.server.store; tests edit that store before opening the screens that read it.
     */
    @Rule
    public final AppDriver app = new AppDriver();

    /**
     * Tab 0 lists six names and tabs 1 and 2 three each; these counts include header rows, because
     * couponNames reads header_title wherever a row has one.
     */
    @Test
    public void theCouponTabsListTheMembersCouponsByStateUnderTheirTwoHeaders() throws Exception {
        MineCouponListActivity coupons = (MineCouponListActivity) openFromPersonalTab(R.id.button_mine_coupon, "优惠券");
        List<String> all = Arrays.asList("限精品订单", "轮胎专享满1000减80", "机油专享满300减15", "限全车件订单", "满500减30", "满200减10");
        // couponNames returns null until the tab's fragment has a view and its list an adapter, so
        // equals stays false and runUntil keeps polling; the assert fails only if the names never
        // match within the limit.
        assertTrue(app.runUntil(() -> all.equals(couponNames(coupons, 0)), 10000));
        assertTrue(app.runUntil(() -> Arrays.asList("限精品订单", "限全车件订单", "满200减10").equals(couponNames(coupons, 1)), 10000));
        assertTrue(app.runUntil(() -> Arrays.asList("限精品订单", "机油专享满300减15", "限全车件订单").equals(couponNames(coupons, 2)), 10000));

        // Position 4 of tab 0 is 满500减30 in the list above, so its price field reads 30.00 and its
        // use line names the 500 threshold.
        View unused = couponRow(coupons, 0, 4);
        assertEquals("30.00", text(unused, R.id.textView_coupon_price));
        assertEquals("满500可用", text(unused, R.id.textView_coupon_usePrice));
        assertEquals("2024-05-01-2099-12-31", text(unused, R.id.textView_coupon_validDate));
        // Hidden status image for this coupon, while position 5, 满200减10, which also appears in
        // tab 1's list, shows it.
        assertEquals(View.GONE, unused.findViewById(R.id.imageView_coupon_useStatus).getVisibility());
        assertEquals(View.VISIBLE, couponRow(coupons, 0, 5).findViewById(R.id.imageView_coupon_useStatus).getVisibility());
    }

    @Test
    public void myPointsShowTheBalanceAndTheLogFromTheServerNewestFirst() throws Exception {
        MyCreditActivity credit = (MyCreditActivity) openFromPersonalTab(R.id.ll_my_integral, "我的积分");
        ListView log = creditLog(credit);
        // The log's adapter is null until the first answer arrives, so it is checked before rows()
        // is asked for the four rows.
        assertTrue(app.runUntil(() -> log.getAdapter() != null && AppDriver.rows(log).getCount() == 4, 10000));
        assertEquals("860", text(credit, R.id.rl_mycredit_num));
        // row() skips the list's headers, so index 0 is the first log entry, the newest; a spend
        // shows with its minus sign, here -100.
        View newest = row(log, 0);
        assertEquals("积分兑换优惠券", text(newest, R.id.tv_mycreidt_desc));
        assertEquals("-100", text(newest, R.id.tv_mycreidt_num));
        assertEquals("2024-05-19 20:05:00", text(newest, R.id.tv_mycreidt_time));
        // Index 3 is the last of the four rows, the oldest entry.
        assertEquals("会员认证奖励", text(row(log, 3), R.id.tv_mycreidt_desc));
    }

    @Test
    public void pullingUpTheExchangeHistoryAtItsEndShowsItsNextPage() throws Exception {
        // ten exchanges newer than the member's one: a page of ten, that one on the next
        for (int i = 0; i < 10; i++) {
            // deepCopy gives each added order its own object, so setting id, serial and time never
            // touches order 901 itself; for i from 0 to 9 the ids run 910 to 919, the serials end
            // in 0 to 9 and the hour runs 10 to 19.
            JsonObject order = app.server.store.find("points_orders", "point_orderid", "901").deepCopy();
            order.addProperty("point_orderid", String.valueOf(910 + i));
            order.addProperty("point_ordersn", "JF20240521000" + i);
            order.addProperty("point_addtime", "2024-05-21 1" + i + ":00:00");
            // Appended to the stored list, so the server now holds eleven orders for the history
            // to page through.
            app.server.store.list("points_orders").add(order);
        }
        MyCreditActivity credit = (MyCreditActivity) openFromPersonalTab(R.id.ll_my_integral, "我的积分");
        // Waiting for the balance makes sure my points has loaded before its history entry is
        // tapped.
        assertTrue(app.runUntil(() -> "860".equals(text(credit, R.id.rl_mycredit_num)), 10000));
        AppDriver.click(credit.findViewById(R.id.rl_mycredit_history));
        Activity history = app.follow(10000);
        // String.valueOf puts the started activity, or null, into the failure message.
        assertTrue(String.valueOf(history), history instanceof MyCreditHistoryActivity);
        ListView orders = ((PullToRefreshListView) history.findViewById(R.id.mycredit_history)).getRefreshableView();
        // Ten shown rows are one full page, with the member's own older order held back for the
        // next one.
        assertTrue(app.runUntil(() -> AppDriver.shownRows(orders) == 10, 10000));
        // Lets the first page settle before the pull up, which must happen at that page's end.
        AppDriver.untilLoaded(orders);
        // a slow network: the next page comes after the pull's 正在加载... has gone
        app.pullUpAnsweredLate(orders, history.getWindow().getDecorView());
        // the list itself shows the next page's row after the first ten
        assertTrue(app.runUntil(() -> AppDriver.shownRows(orders) == 11, 10000));
        // Position 10 is the eleventh row: serial JF202405190001, the one order older than the ten
        // added ones.
        assertEquals("JF202405190001", text(row(orders, 10), R.id.ll_order_num));
    }

    @Test
    public void withAnEmptyPointsLogMyPointsShowsZeroAndItsEmptyView() throws Exception {
        // Every points log entry is reassigned to user 1001, so the member this test logs in as
        // has none left.
        app.server.store.list("points_log").getAsJsonArray().forEach(p -> p.getAsJsonObject().addProperty("user_id", "1001"));
        MyCreditActivity credit = (MyCreditActivity) openFromPersonalTab(R.id.ll_my_integral, "我的积分");
        assertTrue(app.runUntil(() -> credit.findViewById(R.id.cc).getVisibility() == View.GONE, 10000));
        assertEquals(View.VISIBLE, credit.findViewById(R.id.dd).getVisibility());
        // With no log the balance text reads 0, not the 860 the other tests wait for.
        assertEquals("0", text(credit, R.id.rl_mycredit_num));
    }

    @Test
    public void exchangingAMallGiftForPointsLowersTheBalance() throws Exception {
        MyCreditActivity credit = (MyCreditActivity) openFromPersonalTab(R.id.ll_my_integral, "我的积分");
        // Waits for the starting 860, which the 600-point exchange below brings down to 260.
        assertTrue(app.runUntil(() -> "860".equals(text(credit, R.id.rl_mycredit_num)), 10000));
        // Grid position 0 is the gift costing 600 points, within the 860 balance.
        ExchangeCoinAddressActivity form = openExchangeForm(credit, 0, "车载吸尘器", "600");
        // fillForm waits out the form's loading dialog before typing and picking the area.
        fillForm(form, "李志强", "13800000002", "花园路88号");
        // The picked province, city and district are joined by a dash with a space on each side.
        assertEquals("河南 - 郑州市 - 金水区", text(form, R.id.tv_address));
        // The button found by its 保存 text is the one clicked.
        AppDriver.click(AppDriver.shownText(form.getWindow().getDecorView(), R.id.btn_save, "保存"));

        Activity done = app.follow(10000);
        assertTrue(String.valueOf(done), done instanceof ExchangeCoinSuccessActivity);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals("车载吸尘器", text(done, R.id.goods_info));
        assertEquals("600", text(done, R.id.coin_count));

        // back on my points, a pull down shows the lower balance and the exchange atop the log
        ListView log = creditLog(credit);
        // A pull of 400 pulls the log down to reload it; the negative distance used in the other
        // tests pulls up for a next page instead.
        AppDriver.pull(log, 400);
        // Five rows: the four seeded entries and the new exchange on top.
        assertTrue(app.runUntil(() -> AppDriver.rows(log).getCount() == 5, 10000));
        // 860 minus the 600 spent.
        assertEquals("260", text(credit, R.id.rl_mycredit_num));
        assertEquals("积分兑换车载吸尘器", text(row(log, 0), R.id.tv_mycreidt_desc));
        assertEquals("-600", text(row(log, 0), R.id.tv_mycreidt_num));
    }

    @Test
    public void theExchangeFormChecksItsFieldsAndTheServerRefusesTooFewPoints() throws Exception {
        MyCreditActivity credit = (MyCreditActivity) openFromPersonalTab(R.id.ll_my_integral, "我的积分");
        assertTrue(app.runUntil(() -> "860".equals(text(credit, R.id.rl_mycredit_num)), 10000));
        // Grid position 2 costs 2000 points, more than the 860 balance, so even a valid form is
        // refused by the server.
        ExchangeCoinAddressActivity form = openExchangeForm(credit, 2, "汽修工具箱 120件套", "2000");
        View save = AppDriver.shownText(form.getWindow().getDecorView(), R.id.btn_save, "保存");

        // With every field empty, the name is the first field checked.
        AppDriver.click(save);
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_name)).setText("李志强");
        ((EditText) form.findViewById(R.id.et_phone)).setText("1380000000");
        // The phone set just above has ten digits, one short, and is refused as malformed.
        AppDriver.click(save);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000002");
        AppDriver.click(save);
        // no area picked yet: the area's starting text is refused
        assertEquals("请选择省市区", ShadowToast.getTextOfLatestToast());
        // An empty address argument fills name, phone and area but leaves the detailed address
        // missing, which is checked next.
        fillForm(form, "李志强", "13800000002", "");
        AppDriver.click(save);
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.et_xxaddress)).setText("花园路88号");
        AppDriver.click(save);
        // The server's refusal arrives asynchronously, so the toast is polled for rather than read
        // at once.
        assertTrue(app.runUntil(() -> "您的积分不足".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // nextStarted is null: the refusal starts no success screen.
        assertNull(app.nextStarted());
        // The stored balance is still 860, so the refused exchange took no points.
        assertEquals("860", app.server.store.find("members", "user_id", "1002").getAsJsonObject("basic").get("member_points").getAsString());
    }

    @Test
    public void anEmptyMallClosesItsLoadingDialogOverItsEmptyView() throws Exception {
        MyCreditActivity credit = (MyCreditActivity) openFromPersonalTab(R.id.ll_my_integral, "我的积分");
        assertTrue(app.runUntil(() -> "860".equals(text(credit, R.id.rl_mycredit_num)), 10000));
        // nothing on offer in the mall any more
        while (app.server.store.list("points_goods").size() > 0) {
            app.server.store.list("points_goods").remove(0);
        }
        AppDriver.click(credit.findViewById(R.id.rl_mycredit_mall));
        Activity mall = app.follow(10000);
        assertTrue(String.valueOf(mall), mall instanceof MyCreditMallActivity);
        assertTrue(app.runUntil(() -> mall.findViewById(R.id.dd).getVisibility() == View.VISIBLE, 10000));
        // getLatestDialog is the last dialog shown; it must be closed once the empty answer has
        // been handled.
        assertTrue(app.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000));
    }

    @Test
    public void theMallSortsByPointsUpThenDownAndBackToItsOwnOrder() throws Exception {
        MyCreditActivity credit = (MyCreditActivity) openFromPersonalTab(R.id.ll_my_integral, "我的积分");
        assertTrue(app.runUntil(() -> "860".equals(text(credit, R.id.rl_mycredit_num)), 10000));
        assertNotNull(AppDriver.shownText(credit.findViewById(R.id.rl_mycredit_mall), View.NO_ID, "积分商城"));
        AppDriver.click(credit.findViewById(R.id.rl_mycredit_mall));
        Activity mall = app.follow(10000);
        assertTrue(String.valueOf(mall), mall instanceof MyCreditMallActivity);
        GridView grid = mall.findViewById(R.id.country_lvcountry);
        // The mall's own order by points, 600, 150, 2000, which the default sort must bring back.
        List<String> own = Arrays.asList("600", "150", "2000");
        assertTrue(app.runUntil(() -> own.equals(mallPoints(grid)), 10000));

        assertNotNull(AppDriver.shownText(mall.getWindow().getDecorView(), R.id.coin_sort, "积分"));
        View byPoints = mall.findViewById(R.id.coin_sort);
        // The first tap on 积分 sorts ascending, 150, 600, 2000; a second tap on the same view
        // reverses it.
        AppDriver.click(byPoints);
        assertTrue(app.runUntil(() -> Arrays.asList("150", "600", "2000").equals(mallPoints(grid)), 10000));
        AppDriver.click(byPoints);
        assertTrue(app.runUntil(() -> Arrays.asList("2000", "600", "150").equals(mallPoints(grid)), 10000));
        assertNotNull(AppDriver.shownText(mall.getWindow().getDecorView(), R.id.default_sort, "默认"));
        // 默认 returns to the server's own order, not to the last sort that was applied.
        AppDriver.click(mall.findViewById(R.id.default_sort));
        assertTrue(app.runUntil(() -> own.equals(mallPoints(grid)), 10000));
    }

    /** Logs the level-2 member in, opens the personal tab and taps one of its entries, which shows the word (in it, for a row). */
    private Activity openFromPersonalTab(int entry, String word) throws Exception {
        // An explicit MAIN intent for the splash screen, as a launcher would send, built against
        // the Robolectric application.
        Intent main = new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        // tapLastGuidePage steps past the guide pages and gives back the login screen.
        Activity login = app.tapLastGuidePage(app.launch(SplashActivity.class, main));
        app.logIn(login, MEMBER, AppStart.PASSWORD);
        Activity page = app.follow(10000);
        // The screen after login must be the main PageActivity.
        assertTrue(page instanceof PageActivity);
        // Switches to the personal tab before the entry is looked up on the same page activity.
        AppDriver.click(page.findViewById(R.id.ll_mine));
        View shown = page.findViewById(entry);
        // A TextView entry is searched by its own id; a row container gets View.NO_ID, so the word
        // may sit in any of its children.
        assertNotNull(AppDriver.shownText(shown, shown instanceof TextView ? entry : View.NO_ID, word));
        AppDriver.click(shown);
        // Returns whatever the entry starts; callers cast it to the screen they expect.
        return app.follow(10000);
    }

    /** From my points: the mall, the goods at a grid position, its detail, and its exchange button. */
    private ExchangeCoinAddressActivity openExchangeForm(MyCreditActivity credit, int position, String name, String points) throws Exception {
        assertNotNull(AppDriver.shownText(credit.findViewById(R.id.rl_mycredit_mall), View.NO_ID, "积分商城"));
        AppDriver.click(credit.findViewById(R.id.rl_mycredit_mall));
        Activity mall = app.follow(10000);
        assertTrue(String.valueOf(mall), mall instanceof MyCreditMallActivity);
        GridView grid = mall.findViewById(R.id.country_lvcountry);
        // mallPoints is empty while the grid has no adapter, so this waits for all three gifts.
        assertTrue(app.runUntil(() -> mallPoints(grid).size() == 3, 10000));
        // getView builds a new cell for the position, and the click on that cell is what opens the
        // detail.
        AppDriver.click(grid.getAdapter().getView(position, null, grid));
        Activity detail = app.follow(10000);
        assertTrue(String.valueOf(detail), detail instanceof MyCreditMallDetailActivity);
        // The name loads after the detail opens, so it is polled; the points are checked once the
        // name is there.
        assertTrue(app.runUntil(() -> name.equals(text(detail, R.id.tv_mall_details_small_name)), 10000));
        assertEquals(points, text(detail, R.id.tv_mycreadit_num));
        assertNotNull(AppDriver.shownText(detail.getWindow().getDecorView(), R.id.tv_mycreadit_num_btn, "兑换"));
        AppDriver.click(detail.findViewById(R.id.tv_mycreadit_num_btn));
        Activity form = app.follow(10000);
        assertTrue(String.valueOf(form), form instanceof ExchangeCoinAddressActivity);
        return (ExchangeCoinAddressActivity) form;
    }

    /** Fills the form, picking the first area from the server's area tree once it has loaded. */
    private void fillForm(ExchangeCoinAddressActivity form, String name, String phone, String address) {
        // Waits for the form's loading dialog to close, so the area tree has loaded before the
        // picker is opened.
        assertTrue(app.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000));
        ((EditText) form.findViewById(R.id.et_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_phone)).setText(phone);
        // The area field must still show its starting text *省、市、区 when it is tapped.
        AppDriver.click(AppDriver.shownText(form.getWindow().getDecorView(), R.id.tv_address, "*省、市、区"));
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirming without scrolling keeps the picker's first province, city and district.
        AppDriver.click(picker.findViewById(R.id.btn_sure));
        ((EditText) form.findViewById(R.id.et_xxaddress)).setText(address);
    }

    /**
     * Builds a fresh cell for each grid position and reads its points; empty while the adapter is
     * null, so callers can poll it.
     */
    private static List<String> mallPoints(GridView grid) {
        List<String> points = new ArrayList<>();
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            points.add(text(grid.getAdapter().getView(i, null, grid), R.id.tv_mycreadit_num));
        }
        return points;
    }

    /**
     * The RecyclerView of one coupon tab, or null while that tab's fragment has no view yet.
     */
    private static RecyclerView couponList(MineCouponListActivity coupons, int tab) {
        ViewPager pager = coupons.findViewById(R.id.mainVp);
        View view = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(tab).getView();
        return view == null ? null : view.findViewById(R.id.listView);
    }

    /** The names a tab's rows show, headers included, or null before its rows exist. */
    private List<String> couponNames(MineCouponListActivity coupons, int tab) {
        RecyclerView list = couponList(coupons, tab);
        if (list == null || list.getAdapter() == null) {
            return null;
        }
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = couponRow(coupons, tab, i);
            TextView header = row.findViewById(R.id.header_title);
            names.add(header != null ? String.valueOf(header.getText()) : text(row, R.id.textView_coupon_useType));
        }
        return names;
    }

    private View couponRow(MineCouponListActivity coupons, int tab, int position) {
        RecyclerView list = couponList(coupons, tab);
        // Scrolling first makes the list lay out the position, since
        // findViewHolderForAdapterPosition returns null for positions it has not bound.
        list.scrollToPosition(position);
        // A one-element array lets the polling lambda hand the holder out, because lambdas may
        // capture only effectively final locals.
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        assertTrue(app.runUntil(() -> (holder[0] = list.findViewHolderForAdapterPosition(position)) != null, 5000));
        return holder[0].itemView;
    }

    private static ListView creditLog(MyCreditActivity credit) {
        return ((PullToRefreshListView) credit.findViewById(R.id.mycredit_lv)).getRefreshableView();
    }

    /**
     * Converts a data index to a list position past any header views, e.g. index 0 with one header
     * is position 1, and selects it so laidOutRow can return its view.
     */
    private View row(ListView list, int index) {
        int position = index + list.getHeaderViewsCount();
        list.setSelection(position);
        return AppDriver.laidOutRow(list, position);
    }

    /**
     * Throws ClassCastException if the id is not a TextView and NullPointerException if no view
     * has the id.
     */
    private static String text(View parent, int id) {
        return String.valueOf(((TextView) parent.findViewById(id)).getText());
    }

    /**
     * The same lookup over the activity's whole window.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }
}
