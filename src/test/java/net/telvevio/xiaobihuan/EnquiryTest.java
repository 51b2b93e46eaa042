/*
 * Robolectric tests that drive the app's enquiry screens against the ShopServer stub held by the
 * AppDriver rule, asserting on views, toasts and the rows the server keeps. Each test logs in
 * through the splash and guide pages, taps its way to a screen and uses app.follow to get the
 * activity that tap started. Every row lookup goes through item(), which polls until the
 * RecyclerView has a view holder for the position, so callers never wait for layout themselves.
 * Offline cases null the ConnectivityManager's active network through its shadow and later put
 * back the saved value; logIn sets the shared page field that the other helpers read.
 */
package net.telvevio.xiaobihuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import net.telvevio.xiaobihuan.modules.activity.PageActivity;
import net.telvevio.xiaobihuan.modules.activity.ShopDetailsActivity;
import net.telvevio.xiaobihuan.modules.activity.SplashActivity;
import net.telvevio.xiaobihuan.modules.enquiry.activity.CreateOrderPreActivity;
import net.telvevio.xiaobihuan.modules.enquiry.activity.EnquiryRemarkActivity;
import net.telvevio.xiaobihuan.modules.enquiry.activity.MineEnquiryActivity;
import net.telvevio.xiaobihuan.modules.enquiry.activity.MineEnquiryDetailActivity;
import net.telvevio.xiaobihuan.modules.mineorders.activity.OrderActivity;
import net.telvevio.xiaobihuan.modules.pay.activity.PayWebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** Parts enquiries with quotes: the home tab's quoted enquiries (ordered with a coupon), my enquiries by state, a quote's detail and closing. */
@RunWith(RobolectricTestRunner.class)
// a tall screen: the detail's stand-in layout stacks all its views, leaving a phone screen no room for the quotes
@Config(qualifiers = "h1600dp")
public class EnquiryTest {
    /**
     * Login name handed to app.logIn together with AppStart.PASSWORD.
     */
    private static final String MEMBER = "13800000002";
    /**
     * JUnit builds a new test instance for each test method, so every test gets its own driver and
     * server state.
     */
    @Rule
    public final AppDriver app = new AppDriver();
    /**
     * The main page that logIn reaches; it is null until logIn has run, and openQuoted and
     * openMine read it.
     */
    private Activity page;

    @Test
    public void aQuotedEnquiryOnTheHomeTabOpensItsPartsAndTheStoresQuotes() throws Exception {
        // The detail loads its data asynchronously, so every test waits on the enquiry id before
        // it reads any other view.
        Activity detail = openQuoted(0);
        assertTrue(app.runUntil(() -> "XJ202405187001".equals(text(detail, R.id.tv_enquiry_id)), 10000));
        assertEquals("已有3家汽配商为您的3件配件报价", text(detail, R.id.tv_quote_title));
        assertEquals("大众 一汽-大众 迈腾 2019款 330TSI DSG 豪华型", text(detail, R.id.tv_model_info));
        assertEquals("供应商(3)", text(detail, R.id.tv_supplier));
        // The list with id rc_enquiry_picture has one row per quoting store, and source() walks it
        // the same way.
        RecyclerView stores = detail.findViewById(R.id.rc_enquiry_picture);
        assertEquals(3, stores.getAdapter().getItemCount());
        // the quotes by part show all three parts
        RecyclerView byPart = detail.findViewById(R.id.rc_enquiry);
        assertEquals(3, byPart.getAdapter().getItemCount());
        // This only passes because the class's h1600dp qualifier leaves room for every row of the
        // by-part list.
        assertTrue(AppDriver.showsAllRows(byPart));
        // This is store 0, its part 0 and that part's price 1, the second price of the first part.
        // It is fetched now so that the row is laid out before the click.
        View bosch = source(detail, 0, 0, 1);
        // The screen dump is also the assertion message, so a failure shows what was rendered.
        String screen = AppDriver.screen(detail);
        assertTrue(screen, screen.contains("郑州恒通汽配商行") && screen.contains("博世前刹车片")
                && screen.contains("OE码：3QD698151") && screen.contains("品牌件\n  ¥168.00") && screen.contains("博世DOT4刹车油 1L"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.close_button).getVisibility());

        // choosing a quote adds its price and the store's freight to the total
        AppDriver.click(bosch);
        // 168 for the quote plus the first store's 10 freight gives 178.
        assertEquals("合计：￥178.00", text(detail, R.id.tv_count_price));

        // with the brake fluid and the third store's disc the goods (988) miss 满1000 alone and reach it with the two
        // stores' freight (18): the order page offers the coupon and the order takes it
        AppDriver.click(source(detail, 0, 1, 0));
        ((RecyclerView) detail.findViewById(R.id.rc_enquiry_picture)).scrollToPosition(2);
        AppDriver.click(source(detail, 2, 1, 0));
        Activity order = orderPage(detail);
        // The goods and both freights add up: 988 + 18 = 1006. This page prints the total without
        // decimals.
        assertEquals("合计：￥1,006", text(order, R.id.tv_count_price));
        // takeCoupon opens the coupon entry that reads 2张优惠券 and picks the named coupon: 1006 - 80
        // = 926.
        EnquiryPublishTest.takeCoupon(app, order,
                AppDriver.shownText(order.getWindow().getDecorView(), R.id.coupon_title_tv, "2张优惠券"), "轮胎专享满1000减80");
        assertEquals("合计：￥926", text(order, R.id.tv_count_price));
        AppDriver.click(AppDriver.shownText(order.getWindow().getDecorView(), R.id.tv_submit, "提交订单"));
        // The orders list loads asynchronously, so the next assertion polls the screen.
        Activity orders = app.follow(10000);
        assertTrue(String.valueOf(orders), orders instanceof OrderActivity);
        // the first store's order: 168 + 2 x 65 + 10 freight - 80
        assertTrue(app.runUntil(() -> AppDriver.screen(orders).contains("共计3件商品\n  ￥228.00"), 10000));
    }

    @Test
    public void anOrderToPayOnTheWebPayPageKeepsTheOrderScreenUnderIt() throws Exception {
        Activity detail = openQuoted(0);
        assertTrue(app.runUntil(() -> "XJ202405187001".equals(text(detail, R.id.tv_enquiry_id)), 10000));
        // Only the one quote is chosen, the first store's second price, before the order page
        // opens.
        AppDriver.click(source(detail, 0, 0, 1));
        Activity order = orderPage(detail);
        RecyclerView payWays = order.findViewById(R.id.rc_pay_way);
        // The fifth pay way is clicked through its label's parent view rather than the label
        // itself.
        AppDriver.click((View) AppDriver.shownText(item(payWays, 4), R.id.tv_paytype, "银联云闪付").getParent());
        AppDriver.click(AppDriver.shownText(order.getWindow().getDecorView(), R.id.tv_submit, "提交订单"));
        Activity web = app.follow(10000);
        assertTrue(String.valueOf(web), web instanceof PayWebViewActivity);
        // the order screen waits for the pay page's answer; left unpaid, it stays
        assertFalse(order.isFinishing());
        web.finish();
        // handBack passes the finished web page's result to the order screen, as the system would
        // on returning.
        AppDriver.handBack(web, order);
        assertFalse(order.isFinishing());
        // The order the server stored for enquiry 7001 carries the payment_code recorded at submit
        // time.
        assertEquals("ys_alipay", app.server.store.rows("orders", "enquiry_id", "7001").get(0).get("payment_code").getAsString());
    }

    /** The quoted enquiry's 确认订单 to its order page, once the page lists its five pay ways. */
    private Activity orderPage(Activity detail) throws Exception {
        AppDriver.click(AppDriver.shownText(detail.getWindow().getDecorView(), R.id.tv_submit, "确认订单"));
        Activity order = app.follow(10000);
        assertTrue(String.valueOf(order), order instanceof CreateOrderPreActivity);
        RecyclerView payWays = order.findViewById(R.id.rc_pay_way);
        // Callers index the pay ways up to 4, so the list must hold all five entries before this
        // returns.
        assertTrue(app.runUntil(() -> payWays.getAdapter().getItemCount() == 5, 10000));
        return order;
    }

    @Test
    public void myEnquiriesListTheMembersEnquiriesByState() throws Exception {
        Activity mine = openMine();
        TabLayout tabs = mine.findViewById(R.id.mainTl);
        // The counts of the three state tabs add up to the 4 shown under 全部.
        String[] titles = {"全部(4)", "询价中(1)", "已报价(2)", "已过期(1)"};
        // The tab titles only get their counts once the list has loaded, so the check polls until
        // every title matches.
        assertTrue(app.runUntil(() -> {
            for (int i = 0; i < titles.length; i++) {
                if (tabs.getTabAt(i) == null || !titles[i].equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                    return false;
                }
            }
            return true;
        }, 10000));
        // These are the expected leading words of each row's model text, tab by tab and in row
        // order. startsWith is used because the full model text goes on after them.
        String[][] models = {{"广汽本田", "一汽-大众", "一汽丰田", "上汽通用别克"}, {"广汽本田"}, {"一汽-大众", "一汽丰田"}, {"上汽通用别克"}};
        for (int tab = 0; tab < models.length; tab++) {
            RecyclerView list = list(mine, tab);
            assertEquals(models[tab].length, list.getAdapter().getItemCount());
            for (int row = 0; row < models[tab].length; row++) {
                String model = String.valueOf(((TextView) item(list, row).findViewById(R.id.tv_model_info)).getText());
                assertTrue(model, model.startsWith(models[tab][row]));
            }
        }
        // a row's car logo from the server (its modepath), in place of the placeholder
        ImageView logo = item(list(mine, 0), 1).findViewById(R.id.iv_car_icon);
        assertTrue(app.runUntil(() -> AppDriver.glideLoaded(logo), 10000));
        // the list fills its tab inside the refresh layout
        RecyclerView all = list(mine, 0);
        // A list squeezed by its refresh layout would take less than half the window.
        assertTrue(all.getHeight() > mine.getWindow().getDecorView().getHeight() / 2);
        // once in, the logo keeps a logo's size: its row scrolled to the list's top, it shows whole in the list
        int top = ((View) logo.getParent()).getTop();
        all.scrollBy(0, top);
        assertTrue(AppDriver.shownWhole(all, R.id.iv_car_icon).contains(logo));
        all.scrollBy(0, -top);

        // pulled down, the list shows an enquiry the store got meanwhile
        JsonObject added = app.server.store.find("enquiries", "id", "7003").deepCopy();
        added.addProperty("id", "7006");
        added.addProperty("enquiry_sn", "XJ202405217006");
        added.addProperty("model_info", "东风日产 轩逸 2020款 1.6L XL CVT 悦享版");
        added.addProperty("ctime", "2024-05-21 08:00");
        app.server.store.list("enquiries").add(added);
        // The list is allowed to finish loading before the network is cut.
        AppDriver.untilLoaded(all);
        // offline, a pull only tells so; back online, the next pull loads
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        // The pull with no active network leaves the four rows in place.
        AppDriver.pull(all, 400);
        assertEquals(4, all.getAdapter().getItemCount());
        shadowOf(network).setActiveNetworkInfo(online);
        AppDriver.pull(all, 400);
        // With the saved network info put back, the next pull fetches all five enquiries.
        assertTrue(app.runUntil(() -> all.getAdapter().getItemCount() == 5, 10000));
        // The added enquiry shows up as the first row.
        assertTrue(String.valueOf(((TextView) item(all, 0).findViewById(R.id.tv_model_info)).getText()).startsWith("东风日产"));

        // a quoted enquiry's detail shows both its parts by part
        list(mine, 2).scrollToPosition(1);
        AppDriver.click(item(list(mine, 2), 1));
        Activity detail = app.follow(10000);
        assertTrue(app.runUntil(() -> "XJ202405167002".equals(text(detail, R.id.tv_enquiry_id)), 10000));
        RecyclerView byPart = detail.findViewById(R.id.rc_enquiry);
        assertEquals(2, byPart.getAdapter().getItemCount());
        assertTrue(AppDriver.showsAllRows(byPart));
    }

    @Test
    public void closingAQuotedEnquiryEndsItOnTheServerAndLeavesTheDetail() throws Exception {
        Activity detail = openQuoted(0);
        assertTrue(app.runUntil(() -> "XJ202405187001".equals(text(detail, R.id.tv_enquiry_id)), 10000));
        assertNotNull(AppDriver.shownText(detail.getWindow().getDecorView(), R.id.close_button, "关闭"));
        AppDriver.click(detail.findViewById(R.id.close_button));
        // The close button asks for confirmation first; nothing reaches the server until the
        // positive button is pressed.
        confirmDialog();
        assertTrue(app.runUntil(detail::isFinishing, 10000));
        // The detail finishes with result code 1, and the server marks the enquiry with state 5.
        assertEquals(1, shadowOf(detail).getResultCode());
        assertEquals("5", app.server.store.find("enquiries", "id", "7001").get("state").getAsString());
    }

    @Test
    public void aCloseTheServerFailsIsToldAndLeavesTheDetailOpen() throws Exception {
        Activity detail = openQuoted(0);
        assertTrue(app.runUntil(() -> "XJ202405187001".equals(text(detail, R.id.tv_enquiry_id)), 10000));
        // From here on, the close endpoint answers 500 with an empty body.
        app.server.route("newenquiry/close", request -> new ShopServer.Raw(500, new JsonObject()));
        AppDriver.click(AppDriver.shownText(detail.getWindow().getDecorView(), R.id.close_button, "关闭"));
        confirmDialog();
        assertTrue(app.runUntil(() -> "请求失败，请重试".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(detail.isFinishing());
    }

    @Test
    public void anUnquotedEnquiryListsItsPartsAndAnExpiredOneCannotBeClosed() throws Exception {
        Activity mine = openMine();
        // Tabs 1 and 3 each hold one row, the waiting enquiry and the expired one.
        assertTrue(app.runUntil(() -> list(mine, 1).getAdapter().getItemCount() == 1
                && list(mine, 3).getAdapter().getItemCount() == 1, 10000));

        AppDriver.click(item(list(mine, 1), 0));
        Activity waiting = app.follow(10000);
        assertTrue(app.runUntil(() -> "XJ202405207003".equals(text(waiting, R.id.tv_enquiry_id)), 10000));
        assertEquals("暂未有汽配商为您的询价单报价，请耐心等待", text(waiting, R.id.tv_quote_title));
        assertEquals(1, ((RecyclerView) waiting.findViewById(R.id.rc_enquiry_parts)).getAdapter().getItemCount());
        // No store has quoted yet, so there are no store rows and the submit button is gone, while
        // 关闭 stays.
        assertEquals(0, ((RecyclerView) waiting.findViewById(R.id.rc_enquiry_picture)).getAdapter().getItemCount());
        assertEquals(View.GONE, waiting.findViewById(R.id.tv_submit).getVisibility());
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.close_button).getVisibility());
        assertEquals("供应商(2)", text(waiting, R.id.tv_supplier));

        AppDriver.click(item(list(mine, 3), 0));
        Activity expired = app.follow(10000);
        assertTrue(app.runUntil(() -> "XJ202404027004".equals(text(expired, R.id.tv_enquiry_id)), 10000));
        assertEquals(1, ((RecyclerView) expired.findViewById(R.id.rc_enquiry_picture)).getAdapter().getItemCount());
        // For the expired enquiry the detail hides 关闭 even though one store has quoted.
        assertEquals(View.GONE, expired.findViewById(R.id.close_button).getVisibility());
        assertEquals("供应商(1)", text(expired, R.id.tv_supplier));
    }

    @Test
    public void quotesAreChosenOnePerPartFilteredByStoreAndAStaleCloseIsRefused() throws Exception {
        Activity detail = openQuoted(0);
        assertTrue(app.runUntil(() -> "XJ202405187001".equals(text(detail, R.id.tv_enquiry_id)), 10000));
        assertNotNull(AppDriver.shownText(detail.getWindow().getDecorView(), R.id.tv_submit, "确认订单"));
        // Submitting with no quote chosen only shows a toast; nextStarted being null shows that no
        // activity was started.
        AppDriver.click(detail.findViewById(R.id.tv_submit));
        assertEquals("请选择要购买的配件！", ShadowToast.getTextOfLatestToast());
        assertNull(app.nextStarted());

        // another source of the same part replaces the pick, a second tap drops it; parts add up
        AppDriver.click(source(detail, 0, 0, 0));
        assertEquals("合计：￥390.00", text(detail, R.id.tv_count_price));
        // A second source of the same part replaces the first one: 168 + 10 = 178.
        AppDriver.click(source(detail, 0, 0, 1));
        assertEquals("合计：￥178.00", text(detail, R.id.tv_count_price));
        // The brake fluid is added for 130 (2 x 65), making 308.
        AppDriver.click(source(detail, 0, 1, 0));
        assertEquals("合计：￥308.00", text(detail, R.id.tv_count_price));
        // Tapping the chosen pads again drops them, leaving 130 + 10 = 140.
        AppDriver.click(source(detail, 0, 0, 1));
        assertEquals("合计：￥140.00", text(detail, R.id.tv_count_price));

        // the supplier filter reloads the quotes of the picked store alone
        AppDriver.click(detail.findViewById(R.id.ll_supplier));
        // The supplier filter opens as a popup window, and the shadow application exposes the
        // latest one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView stores = popup.getContentView().findViewById(R.id.store_listView);
        assertEquals(3, stores.getAdapter().getCount());
        // The click goes to the second store, and its row view is built with the adapter's
        // getView.
        stores.performItemClick(stores.getAdapter().getView(1, null, stores), 1, 1);
        RecyclerView quotes = detail.findViewById(R.id.rc_enquiry_picture);
        assertTrue(app.runUntil(() -> quotes.getAdapter().getItemCount() == 1, 10000));
        assertTrue(app.runUntil(() -> AppDriver.screen(detail).contains("布雷博前刹车盘"), 5000));

        // closed meanwhile elsewhere (expired), the close is refused with the server's message
        app.server.store.find("enquiries", "id", "7001").addProperty("state", "3");
        assertNotNull(AppDriver.shownText(detail.getWindow().getDecorView(), R.id.close_button, "关闭"));
        AppDriver.click(detail.findViewById(R.id.close_button));
        confirmDialog();
        assertTrue(app.runUntil(() -> "询价单状态已改变，不能关闭".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(detail.isFinishing());
    }

    @Test
    public void aQuotedPartsStoreRowOpensTheStoresRemarkAndItsStore() throws Exception {
        Activity detail = openQuoted(0);
        assertTrue(app.runUntil(() -> "XJ202405187001".equals(text(detail, R.id.tv_enquiry_id)), 10000));
        // the stores quoting the first part (前刹车片): 郑州恒通汽配商行, then 河南众诚汽车配件有限公司 with its remark
        View store = item(item(detail.findViewById(R.id.rc_enquiry), 0).findViewById(R.id.rc_enquiry_store), 1);
        TextView name = store.findViewById(R.id.tv_store_name);
        assertEquals("河南众诚汽车配件有限公司", String.valueOf(name.getText()));
        AppDriver.click(name);
        // nextStarted reads the intent the click started without following it, so the extras can
        // be checked.
        Intent shop = app.nextStarted();
        assertEquals(ShopDetailsActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("2003", shop.getStringExtra("storeid"));

        // a touch on the word goes to the entry holding it
        AppDriver.click((View) AppDriver.shownText(store, R.id.tv_remark, "备注").getParent());
        Activity remark = app.follow(10000);
        assertTrue(String.valueOf(remark), remark instanceof EnquiryRemarkActivity);
        assertEquals("天合原厂配套，现货当天发货", text(remark, R.id.tv_remark));
    }

    @Test
    public void anOrderPageOpenedOfflineSaysSoAndBackOnlineItsSubmitAsksForAPayWay() throws Exception {
        Activity detail = openQuoted(0);
        assertTrue(app.runUntil(() -> "XJ202405187001".equals(text(detail, R.id.tv_enquiry_id)), 10000));
        AppDriver.click(source(detail, 0, 0, 1));
        AppDriver.click(AppDriver.shownText(detail.getWindow().getDecorView(), R.id.tv_submit, "确认订单"));
        // the order page opens offline: it says so and its loading dialog goes; back online, 提交订单 asks for a pay way
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // The network is cut after the tap but before follow brings up the order page, so the
        // page's first load runs offline.
        shadowOf(network).setActiveNetworkInfo(null);
        Activity order = app.follow(10000);
        assertTrue(String.valueOf(order), order instanceof CreateOrderPreActivity);
        assertEquals(order.getString(R.string.network_is_not_connected), ShadowToast.getTextOfLatestToast());
        shadowOf(network).setActiveNetworkInfo(online);
        AppDriver.click(AppDriver.shownText(order.getWindow().getDecorView(), R.id.tv_submit, "提交订单"));
        // No pay way was loaded or chosen, so submitting asks for one.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDetailOpenedOfflineSaysSoAndSoDoesItsCloseEachLettingGoOfTheScreen() throws Exception {
        logIn();
        // The row is fetched while still online, and only then is the network cut.
        View row = item(page.findViewById(R.id.rv_inquiry_sheet_quoted), 0);
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        AppDriver.click(row);
        Activity detail = app.follow(10000);
        assertTrue(String.valueOf(detail), detail instanceof MineEnquiryDetailActivity);
        assertEquals(detail.getString(R.string.network_is_not_connected), ShadowToast.getTextOfLatestToast());
        // The toast count is saved so the check below can tell that the close added exactly one
        // more toast.
        int told = ShadowToast.shownToastCount();
        // 关闭 is tapped once the loading dialog has gone; confirmed offline, it says so and its dialog goes too
        AppDriver.click(AppDriver.shownText(detail.getWindow().getDecorView(), R.id.close_button, "关闭"));
        confirmDialog();
        // untilLoaded waits for the close's loading dialog to go before the toast is checked.
        AppDriver.untilLoaded(detail.findViewById(R.id.close_button));
        assertEquals(told + 1, ShadowToast.shownToastCount());
        assertEquals(detail.getString(R.string.network_is_not_connected), ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void quotesChosenByPartFromTwoStoresAddBothStoresFreight() throws Exception {
        Activity detail = openQuoted(0);
        assertTrue(app.runUntil(() -> "XJ202405187001".equals(text(detail, R.id.tv_enquiry_id)), 10000));
        // by part: 前刹车片 from 郑州恒通汽配商行 (168, freight 10), 前刹车盘 from 河南众诚汽车配件有限公司 (690, freight 8)
        AppDriver.click(partSource(detail, 0, 0, 1));
        AppDriver.click(partSource(detail, 1, 1, 0));
        // 168 + 10 + 690 + 8 = 876: each store's freight is counted once.
        assertEquals("合计：￥876.00", text(detail, R.id.tv_count_price));
    }

    private void logIn() throws Exception {
        // The splash is launched with a MAIN intent, as the launcher would start it.
        Intent main = new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        // Tapping the last guide page leads to the login screen, and the login then leads to the
        // main page.
        Activity login = app.tapLastGuidePage(app.launch(SplashActivity.class, main));
        app.logIn(login, MEMBER, AppStart.PASSWORD);
        page = app.follow(10000);
        assertTrue(page instanceof PageActivity);
    }

    /** Logs in and taps the home tab's quoted enquiry at the position; the detail screen it opens. */
    private Activity openQuoted(int position) throws Exception {
        logIn();
        // The quoted enquiries listed on the home tab.
        RecyclerView quoted = page.findViewById(R.id.rv_inquiry_sheet_quoted);
        View row = item(quoted, position);
        AppDriver.click(row);
        Activity detail = app.follow(10000);
        assertTrue(String.valueOf(detail), detail instanceof MineEnquiryDetailActivity);
        return detail;
    }

    private View item(RecyclerView list, int position) {
        return item(app, list, position);
    }

    /** The row view at the position once the list has laid it out. */
    static View item(AppDriver app, RecyclerView list, int position) {
        // A one-element array carries the row out of the lambda, since the lambda can only capture
        // effectively final locals.
        View[] row = new View[1];
        assertTrue(app.runUntil(() -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            // The assignment and the null check happen in one step: the poll ends once a holder's
            // item view has been stored.
            return (row[0] = holder == null ? null : holder.itemView) != null;
        }, 10000));
        return row[0];
    }

    /** Logs in, opens the personal tab and taps my enquiries. */
    private Activity openMine() throws Exception {
        logIn();
        AppDriver.click(page.findViewById(R.id.ll_mine));
        AppDriver.click(page.findViewById(R.id.ll_my_enquiry));
        Activity mine = app.follow(10000);
        assertTrue(String.valueOf(mine), mine instanceof MineEnquiryActivity);
        return mine;
    }

    private View source(Activity detail, int store, int part, int price) {
        return source(app, detail, store, part, price);
    }

    /** The detail's quoted price row: store, part of the store, price of the part. */
    static View source(AppDriver app, Activity detail, int store, int part, int price) {
        // The store row and the part row both hold a list with the id my_recyclerView. The lookup
        // is made from each row in turn, so the inner list is the one found.
        RecyclerView parts = item(app, detail.findViewById(R.id.rc_enquiry_picture), store).findViewById(R.id.my_recyclerView);
        RecyclerView prices = item(app, parts, part).findViewById(R.id.my_recyclerView);
        return item(app, prices, price);
    }

    /** The detail's quoted price row in the list by part: part, store quoting it, price. */
    private View partSource(Activity detail, int part, int store, int price) {
        // In the by-part list each part row holds its stores in rc_enquiry_store, and each store
        // row holds its prices in rc_quality_price.
        RecyclerView stores = item(detail.findViewById(R.id.rc_enquiry), part).findViewById(R.id.rc_enquiry_store);
        return item(item(stores, store).findViewById(R.id.rc_quality_price), price);
    }

    /** The enquiry list of my enquiries' tab. */
    static RecyclerView list(Activity mine, int tab) {
        ViewPager pager = mine.findViewById(R.id.mainVp);
        // getView() is read from the adapter's fragment for the tab, so that fragment must already
        // have its view when this is called.
        Fragment fragment = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(tab);
        return fragment.getView().findViewById(R.id.rc_enquiry);
    }

    static String text(Activity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    private void confirmDialog() {
        // Takes the last dialog shown, the confirmation that 关闭 opens, and presses its positive
        // button.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        AppDriver.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }
}
