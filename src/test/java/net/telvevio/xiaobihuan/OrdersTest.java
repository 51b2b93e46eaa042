/*
 * Checks the order screens reached from the personal tab as the level-2 member: the five status
 * tabs and their counts, paging of the all tab, an order's detail, cancelling, and confirming
 * receipt. openOrders brings each test to an OrderActivity with the first replies in. The helpers
 * reach a tab's list through the ViewPager's FragmentStatePagerAdapter, so tab indexes 0 to 4
 * follow the titles from 全部 to 已完成. Rows are scrolled to before they are read, and the tests read
 * or change app.server.store directly to see what the server recorded or to change an order
 * between loads.
 */
package net.telvevio.xiaobihuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import net.telvevio.xiaobihuan.modules.activity.OrderDetailActivity;
import net.telvevio.xiaobihuan.modules.activity.PageActivity;
import net.telvevio.xiaobihuan.modules.activity.TakeDeliveryActivity;
import net.telvevio.xiaobihuan.modules.mineorders.activity.OrderActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** My orders from the personal tab: the status tabs, an order's detail, cancelling and confirming receipt. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    private static final String MEMBER = "13800000002";
    /** Orders on a page of the stand-in server's order/list. */
    private static final int PAGE = 5;
    @Rule
    public final AppDriver app = new AppDriver();

    @Test
    public void theOrderTabsListTheMembersOrdersAndAnOrderOpensItsDetail() throws Exception {
        OrderActivity orders = openOrders(R.id.ll_order_all);
        // The all tab counts 7 orders in its title, but its first load brings only PAGE of them.
        assertTrue(app.runUntil(() -> count(orders, 0) == PAGE, 10000));
        TabLayout tabs = orders.findViewById(R.id.mainTl);
        // Each title holds its count on a second line; the four status counts add to 2+1+1+2 = 6,
        // against 7 for 全部.
        String[] titles = {"全部\n(7)", "待付款\n(2)", "待发货\n(1)", "待收货\n(1)", "已完成\n(2)"};
        // All five tabs are polled together until each one exists and matches its title.
        assertTrue(app.runUntil(() -> {
            for (int i = 0; i < titles.length; i++) {
                if (tabs.getTabAt(i) == null || !titles[i].equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                    return false;
                }
            }
            return true;
        }, 10000));
        assertEquals("DD202405200021", text(row(orders, 0, 0), R.id.orderSn_Tv));

        // Row 4 is the last row of the first page of PAGE = 5.
        View order = row(orders, 0, 4);
        assertEquals("DD202405150012", text(order, R.id.orderSn_Tv));
        // its goods rows show the car, OE and code of the goods
        ListView goods = order.findViewById(R.id.lv_order_good_item);
        // A fresh view is built from the goods adapter, so the first goods line is read even if it
        // has not been laid out.
        View oilFilter = goods.getAdapter().getView(0, null, goods);
        assertEquals("车型:速腾", text(oilFilter, R.id.tv_band_name));
        assertEquals("OE:04E115561H", text(oilFilter, R.id.tv_oe_name));
        assertEquals("自编码:0986AF0051", text(oilFilter, R.id.tv_cu_number));
        AppDriver.click(order.findViewById(R.id.tv_order_btn_check));
        Activity detail = app.follow(10000);
        assertTrue(detail instanceof OrderDetailActivity);
        // The detail fills in after its reply arrives, so the order id is polled before the other
        // fields are read.
        assertTrue(app.runUntil(() -> "DD202405150012".equals(text(detail, R.id.tv_order_detail_order_id)), 10000));
        assertEquals("已完成", text(detail, R.id.tv_order_detail_order_status));
        assertEquals("实付款: ￥ 280.00", text(detail, R.id.tv_order_detail_shop_sum));
        assertEquals(2, ((ListView) detail.findViewById(R.id.lv_order_detail_shop_list)).getAdapter().getCount());
        // The whole screen is the failure message, so a missing goods name shows what the detail
        // listed.
        String screen = AppDriver.screen(detail);
        assertTrue(screen, screen.contains("博世(BOSCH)机油滤清器 0986AF0051 大众/奥迪1.4T")
                && screen.contains("博世(BOSCH)前刹车片 0986AB1234 本田雅阁/思域"));
    }

    @Test
    public void cancellingAnUnpaidOrderTakesItOffThePendingPaymentTab() throws Exception {
        OrderActivity orders = openOrders(R.id.ll_my_payment);
        // The pending-payment entry opens the pager directly on tab 1.
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.mainVp)).getCurrentItem());
        assertTrue(app.runUntil(() -> count(orders, 1) == 2, 10000));
        View unpaid = row(orders, 1, 0);
        assertEquals("DD202405200021", text(unpaid, R.id.orderSn_Tv));
        AppDriver.click(unpaid.findViewById(R.id.tv_order_btn_cancle));
        confirmDialog();

        // After the dialog, the tab drops from 2 rows to 1 and its title count to (1).
        assertTrue(app.runUntil(() -> count(orders, 1) == 1, 10000));
        assertEquals("DD202405190018", text(row(orders, 1, 0), R.id.orderSn_Tv));
        assertEquals("待付款\n(1)", String.valueOf(((TabLayout) orders.findViewById(R.id.mainTl)).getTabAt(1).getText()));
        // Reading the store checks what the server recorded for the cancelled order, not only what
        // the list shows.
        assertEquals("0", app.server.store.find("orders", "order_sn", "DD202405200021").get("order_state").getAsString());
    }

    @Test
    public void theAllTabPagesOnPullUpAndStartsAgainOnPullDown() throws Exception {
        OrderActivity orders = openOrders(R.id.ll_order_all);
        assertTrue(app.runUntil(() -> count(orders, 0) == PAGE, 10000));

        // A pull of -400 (up) fetches the second page, which holds the remaining 2 of the 7
        // orders.
        pull(orders, 0, -400);
        assertTrue(app.runUntil(() -> count(orders, 0) == 7, 10000));
        assertEquals("DD202404080003", text(row(orders, 0, 6), R.id.orderSn_Tv));

        pull(orders, 0, -400);
        // A further pull up finds nothing more: the toast says so, and the 7 rows stay.
        assertTrue(app.runUntil(() -> "没有更多数据了！".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(7, count(orders, 0));

        // Pulling down reloads from the first page, so the list shrinks back to PAGE rows instead
        // of keeping 7.
        pull(orders, 0, 400);
        assertTrue(app.runUntil(() -> count(orders, 0) == PAGE, 10000));
    }

    @Test
    public void confirmingReceiptFinishesTheOrderAndAStaleConfirmIsRefused() throws Exception {
        OrderActivity orders = openOrders(R.id.ll_my_receive);
        // Tab 0 is waited for as well, because the stale confirm later uses row 3 of the all tab.
        assertTrue(app.runUntil(() -> count(orders, 3) == 1 && count(orders, 0) == PAGE, 10000));
        View shipped = row(orders, 3, 0);
        assertEquals("待收货", text(shipped, R.id.tv_order_status));
        AppDriver.click(shipped.findViewById(R.id.tv_order_btn_confirm));
        confirmDialog();
        assertTrue(app.runUntil(() -> "确认收货成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The confirmed row changes in place to 已完成; the next intent started names
        // TakeDeliveryActivity, and order 8004 is stored with state 50.
        assertEquals("已完成", text(row(orders, 3, 0), R.id.tv_order_status));
        assertEquals(TakeDeliveryActivity.class.getName(), app.nextStarted().getComponent().getClassName());
        assertEquals("50", app.server.store.find("orders", "order_id", "8004").get("order_state").getAsString());

        // the all tab still shows the order as shipped; the server refuses a second confirmation
        View stale = row(orders, 0, 3);
        // This row was loaded before the confirm and is not refreshed by it, so it still offers
        // the confirm button.
        assertEquals("DD202405160013", text(stale, R.id.orderSn_Tv));
        AppDriver.click(stale.findViewById(R.id.tv_order_btn_confirm));
        confirmDialog();
        assertTrue(app.runUntil(() -> "确认失败".equals(ShadowToast.getTextOfLatestToast()), 10000));

        // reloaded, the pending-receipt tab is empty
        pull(orders, 3, 400);
        View empty = fragmentView(orders, 3).findViewById(R.id.orderss);
        assertTrue(app.runUntil(() -> empty.getVisibility() == View.VISIBLE
                && fragmentView(orders, 3).findViewById(R.id.lv_order_item).getVisibility() == View.GONE, 10000));

        // an order shipped meanwhile: left and come back to, the tab lists it again
        app.server.store.find("orders", "order_id", "8005").addProperty("order_state", "30");
        // Setting order 8005 to 30 takes effect only on the next load; no pull is made, so the
        // pause, stop, restart and resume sequence is what brings tab 3 to load again.
        ReflectionHelpers.callInstanceMethod(orders, "performPause");
        ReflectionHelpers.callInstanceMethod(orders, "performStop",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "covered"));
        ReflectionHelpers.callInstanceMethod(orders, "performRestart", ClassParameter.from(boolean.class, true));
        ReflectionHelpers.callInstanceMethod(orders, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
        // The empty view captured before the reload is read again, so this passes only if tab 3
        // keeps the same fragment view rather than building a new one.
        assertTrue(app.runUntil(() -> count(orders, 3) == 1 && empty.getVisibility() == View.GONE
                && fragmentView(orders, 3).findViewById(R.id.lv_order_item).getVisibility() == View.VISIBLE, 10000));
        assertEquals("DD202405170015", text(row(orders, 3, 0), R.id.orderSn_Tv));
    }

    /** Logs the level-2 member in, opens the personal tab and taps one of its order entries. */
    private OrderActivity openOrders(int entry) throws Exception {
        Activity page = app.mainScreen(MEMBER);
        assertTrue(page instanceof PageActivity);
        AppDriver.click(page.findViewById(R.id.ll_mine));
        AppDriver.click(page.findViewById(entry));
        Activity orders = app.follow(10000);
        assertTrue(String.valueOf(orders), orders instanceof OrderActivity);
        // each tab asks for its first page twice (built, then resumed) under one loading dialog: both replies are in
        assertTrue(app.untilQuiet());
        return (OrderActivity) orders;
    }

    private static View fragmentView(OrderActivity orders, int tab) {
        ViewPager pager = orders.findViewById(R.id.mainVp);
        // Relies on getItem returning the fragment that the pager shows; its view is null before
        // it is created, and list() passes that on as null.
        Fragment fragment = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(tab);
        return fragment.getView();
    }

    private static ListView list(OrderActivity orders, int tab) {
        View view = fragmentView(orders, tab);
        // The pull-to-refresh wrapper holds the inner ListView, which has the adapter and the
        // header.
        return view == null ? null : ((PullToRefreshListView) view.findViewById(R.id.lv_order_item)).getRefreshableView();
    }

    /** The rows the tab's list holds, or -1 before its view exists. */
    private static int count(OrderActivity orders, int tab) {
        ListView list = list(orders, tab);
        // -1 keeps a tab whose view does not exist yet apart from an empty tab, whose count is 0.
        return list == null || list.getAdapter() == null ? -1 : AppDriver.rows(list).getCount();
    }

    /** Scrolls the tab's list to the row and returns the row's view once it is laid out (the index counts rows, not the header). */
    private View row(OrderActivity orders, int tab, int index) {
        ListView list = list(orders, tab);
        // With one header view, index 0 is position 1.
        int position = index + list.getHeaderViewsCount();
        list.setSelection(position);
        return AppDriver.laidOutRow(list, position);
    }

    /** A slow pull on the tab's list: up (negative) loads the next page, down reloads the first. */
    private void pull(OrderActivity orders, int tab, float dy) {
        // The tab's pull-to-refresh view goes through AppDriver.untilLoaded first; the pull itself
        // goes to the inner ListView, where -400 in the tests pulls up and 400 pulls down.
        AppDriver.untilLoaded(fragmentView(orders, tab).findViewById(R.id.lv_order_item));
        AppDriver.pull(list(orders, tab), dy);
    }

    private static void confirmDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work that the click posted to the main thread before the
        // caller starts its checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View parent, int id) {
        // String.valueOf gives "null" instead of throwing when the text is null.
        return String.valueOf(((TextView) parent.findViewById(id)).getText());
    }

    private static String text(Activity activity, int id) {
        // Searches the activity's whole window, from its decor view down.
        return text(activity.getWindow().getDecorView(), id);
    }
}
