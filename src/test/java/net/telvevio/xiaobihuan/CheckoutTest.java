/*
 * Walks a level-2 member through buying under Robolectric. It covers checking out cart rows with a
 * coupon and a newly added address, paying or failing to pay from the order lists, deleting and
 * searching orders, commenting, receiving parcels and placing a quick order. Each test starts from
 * the main screen through the AppDriver rule and checks both what the screens show and the rows
 * the rule's server store holds afterwards; to make the server refuse, a test edits those rows
 * directly. The helpers open the personal tab's order screens, a home module or the loan orders,
 * find a row by a shown text and climb to the view holding a given button. Results between
 * activities are passed back by hand, through receiveResult or AppDriver.handBack, once a screen
 * finishes.
 */
package net.telvevio.xiaobihuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import net.telvevio.xiaobihuan.modules.activity.CommentActivity;
import net.telvevio.xiaobihuan.modules.activity.CommentFinishActivity;
import net.telvevio.xiaobihuan.modules.activity.ConfirmOrderActivity;
import net.telvevio.xiaobihuan.modules.activity.CouponUseExplainActivity;
import net.telvevio.xiaobihuan.modules.activity.EditAddressActivity;
import net.telvevio.xiaobihuan.modules.activity.MineCouponListActivity;
import net.telvevio.xiaobihuan.modules.activity.MineAddressActivity;
import net.telvevio.xiaobihuan.modules.activity.MineLoanOrderActivity;
import net.telvevio.xiaobihuan.modules.activity.OrderChooseActivity;
import net.telvevio.xiaobihuan.modules.activity.OrderDetailActivity;
import net.telvevio.xiaobihuan.modules.activity.OrderLogisticsActivity;
import net.telvevio.xiaobihuan.modules.activity.PageActivity;
import net.telvevio.xiaobihuan.modules.activity.TakeDeliveryActivity;
import net.telvevio.xiaobihuan.modules.home.activity.QuickOrderActivity;
import net.telvevio.xiaobihuan.modules.home.activity.QuickOrderMoreCarActivity;
import net.telvevio.xiaobihuan.modules.home.activity.QuickOrderMoreCarSearchActivity;
import net.telvevio.xiaobihuan.modules.home.activity.SearchQuickOrderActivity;
import net.telvevio.xiaobihuan.modules.logistics.activity.DistributionMapActivity;
import net.telvevio.xiaobihuan.modules.logistics.activity.LogisticsActivity;
import net.telvevio.xiaobihuan.modules.logistics.activity.LogisticsDetailActivity;
import net.telvevio.xiaobihuan.modules.logistics.activity.LogisticsSuccessActivity;
import net.telvevio.xiaobihuan.modules.mineorders.activity.OrderActivity;
import net.telvevio.xiaobihuan.modules.order.SearchOrderActivity;
import net.telvevio.xiaobihuan.modules.pay.activity.PayWebViewActivity;
import net.telvevio.xiaobihuan.modules.quick_order.activity.AffirmOrderPreActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Checkout and payment, logistics, order comments, order search, quick order and coupons for an order. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    /** The level-2 member: sees prices, has a cart, orders and coupons. */
    private static final String MEMBER = "13800000002";
    /**
     * Gives each test the running app, its server store and the waiting helpers.
     */
    @Rule
    public final AppDriver app = new AppDriver();

    @Test
    public void checkingOutTheCartWithACouponMakesUnpaidOrdersAndEmptiesTheirRows() throws Exception {
        Activity page = app.mainScreen(MEMBER);
        assertTrue(page instanceof PageActivity);
        AppDriver.click(page.findViewById(R.id.ll_shopcart));
        ExpandableListView cart = page.findViewById(R.id.exlistview_common);
        // The cart counts as loaded when its expandable list counts 6 entries; the ticks and
        // totals below depend on that.
        assertTrue(app.runUntil(() -> cart.getCount() == 6, 10000));

        // nothing chosen: the cart's own message
        TextView buy = AppDriver.shownText(page.getWindow().getDecorView(), R.id.tv_buy_now_num, "去结算(0)");
        assertNotNull(buy);
        // The tap goes to the label's parent, not to the text view.
        AppDriver.click((View) buy.getParent());
        assertEquals("请选择购买的商品，亲", ShadowToast.getTextOfLatestToast());

        // the oil filter (4 at 28.00) and the oil (2 at 298.00, its price from two up)
        tick(cart, "28.00");
        // 4 × 28.00 = 112.00 plus 2 × 298.00 = 596.00 gives 708.00 for 6 items, which is also the
        // count in 去结算(6).
        tick(cart, "298.00");
        assertEquals("合计:￥708.00", text(page, R.id.tv_total_price));
        buy = AppDriver.shownText(page.getWindow().getDecorView(), R.id.tv_buy_now_num, "去结算(6)");
        assertNotNull(buy);
        AppDriver.click((View) buy.getParent());
        Activity confirm = app.follow(10000);
        assertTrue(String.valueOf(confirm), confirm instanceof ConfirmOrderActivity);
        ListView payTypes = confirm.findViewById(R.id.lv_paytype);
        // The confirmation is ready once its pay-way list holds 5 entries; the fields below are
        // read only after that.
        assertTrue(app.runUntil(() -> payTypes.getAdapter() != null && payTypes.getAdapter().getCount() == 5, 10000));
        assertEquals("收货人:李志强", text(confirm, R.id.tv_confirm_name));
        assertEquals("河南 郑州市 金水区花园路88号", text(confirm, R.id.tv_confirm_address));
        assertEquals("￥708.00", text(confirm, R.id.tv_total_price2));
        assertEquals("￥10.00", text(confirm, R.id.tv_shipment_price));
        // Only one coupon fits: 708.00 reaches 满500 but not the 1000 the tyre coupon needs.
        assertEquals("1张优惠券", text(confirm, R.id.cupon_text));
        // once the goods' pictures are in, the pay ways and the stores' goods show all their rows, the last store's 合计 too
        ExpandableListView stores = confirm.findViewById(R.id.confirm_listview);
        // Counts only picture views that already hold a drawable; a count of 2 means both goods'
        // pictures have arrived.
        assertTrue(app.runUntil(() -> AppDriver.shownWhole(stores, R.id.img_hot_sales).stream()
                .filter(picture -> ((ImageView) picture).getDrawable() != null).count() == 2, 10000));
        assertTrue(AppDriver.showsAllRows(payTypes) && AppDriver.showsAllRows(stores));
        List<View> totals = AppDriver.shownWhole(stores, R.id.shop_commody_total_price);
        // The last store's 合计 is the oil's: 2 × 298.00 = 596.00.
        assertEquals("合计：￥596.00", ((TextView) totals.get(totals.size() - 1)).getText().toString());

        // a new address added from the addresses the confirmation opens: it comes back as the order's
        AppDriver.click(confirm.findViewById(R.id.ll_address));
        Activity addresses = app.follow(10000);
        assertTrue(String.valueOf(addresses), addresses instanceof MineAddressActivity);
        AppDriver.click(addresses.findViewById(R.id.btn_addAdress));
        Activity add = app.follow(10000);
        assertTrue(String.valueOf(add), add instanceof EditAddressActivity);
        // the area tree is in when its loading dialog closes (the picker's 确定 drops taps within 500 ms of the last)
        assertTrue(app.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000));
        // Each round taps the area field, taps 确定 in the picker that opens and dismisses the
        // picker. runUntil repeats the round until the field reads all three levels, so a tap
        // dropped within 500 ms only costs one more round.
        assertTrue(app.runUntil(() -> {
            AppDriver.click(add.findViewById(R.id.tv_address));
            Dialog picker = ShadowDialog.getLatestDialog();
            AppDriver.click(AppDriver.shownText(picker.getWindow().getDecorView(), R.id.btn_sure, "确定"));
            picker.dismiss();
            return "河南 - 郑州市 - 金水区".equals(text(add, R.id.tv_address));
        }, 10000));
        ((EditText) add.findViewById(R.id.et_xxaddress)).setText("解放大道66号");
        ((EditText) add.findViewById(R.id.et_name)).setText("周海燕");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13900000066");
        AppDriver.click(add.findViewById(R.id.btn_save));
        // Saving finishes the form. The two handBack calls then carry the result back in order,
        // from the form to the address list and from the list to the confirmation; the name check
        // proves it arrived.
        assertTrue(app.runUntil(add::isFinishing, 10000));
        AppDriver.handBack(add, addresses);
        AppDriver.handBack(addresses, confirm);
        assertTrue(app.runUntil(() -> "周海燕".equals(text(confirm, R.id.tv_confirm_name)), 10000));
        // The confirmation joins the area and the street with no space, while the order detail
        // later puts a space before the street.
        assertEquals("河南 郑州市 金水区解放大道66号", text(confirm, R.id.tv_confirm_address));

        // the coupon: 满500减30
        TextView coupon = AppDriver.shownText(confirm.getWindow().getDecorView(), View.NO_ID, "优惠券");
        // Passing NO_ID matches the 优惠券 label whatever its id; the tap again goes to its parent.
        assertNotNull(coupon);
        AppDriver.click((View) coupon.getParent());
        Activity choose = app.follow(10000);
        assertTrue(choose instanceof OrderChooseActivity);
        ListView coupons = choose.findViewById(R.id.listview_personal_couponList);
        // both unused coupons show; the one over the order's total can't be ticked
        assertTrue(app.runUntil(() -> coupons.getChildCount() == 2, 5000));
        // The tyre coupon's check mark is INVISIBLE because 1000 is more than the 708.00 total.
        assertEquals(View.INVISIBLE, row(coupons, "轮胎专享满1000减80").findViewById(R.id.imageView_coupon_check).getVisibility());
        assertEquals("2024-05-01-2099-12-31", text(row(coupons, "满500减30"), R.id.textView_coupon_validDate));
        AppDriver.click(row(coupons, "满500减30").findViewById(R.id.button_coupon_useExplain));
        Activity explain = app.follow(10000);
        assertTrue(explain instanceof CouponUseExplainActivity);
        assertEquals("订单商品满500元可用，每单限用一张", text(explain, R.id.introduce));
        // The coupon must be ticked before the confirm button sets the chooser's result.
        AppDriver.click(row(coupons, "满500减30").findViewById(R.id.imageView_coupon_check));
        AppDriver.click(choose.findViewById(R.id.btn_confirm_receipt));
        // Robolectric does not deliver a finished activity's result by itself, so the chooser's
        // result code and intent are fed to the confirmation by hand.
        shadowOf(confirm).receiveResult(choose.getIntent(), shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("满500减30", text(confirm, R.id.cupon_text));

        // pay on delivery
        View offline = payType(payTypes, "货到付款");
        AppDriver.click(offline);
        assertEquals("货到付款", text(confirm, R.id.pay_channel));
        TextView submit = AppDriver.shownText(confirm.getWindow().getDecorView(), R.id.fukuan, "提交");
        assertNotNull(submit);
        // Reads the id the server will give next before submitting, so the first new order can be
        // looked up afterwards.
        String first = app.server.store.nextId("orders", "order_id");
        AppDriver.click((View) submit.getParent());
        Activity orders = app.follow(10000);
        // If the order list did not open, the failure message is the confirmation's screen text.
        assertTrue(AppDriver.screen(confirm), orders instanceof OrderActivity);

        // Both new orders share the first one's pay_sn: one order for each store, 2 here.
        List<JsonObject> made = app.server.store.rows("orders", "pay_sn", app.server.store.find("orders", "order_id", first).get("pay_sn").getAsString());
        assertEquals(2, made.size());
        for (JsonObject order : made) {
            assertEquals("10", order.get("order_state").getAsString());
            assertEquals("offline", order.get("payment_code").getAsString());
        }
        // The first row is store 2001's and carries the 10.00 shipping and the 30.00 coupon
        // discount; coupon 1101 then has state 2.
        assertEquals("2001", made.get(0).get("store_id").getAsString());
        assertEquals("10.00", made.get(0).get("shipping_fee").getAsString());
        assertEquals("30.00", made.get(0).get("discount").getAsString());
        assertEquals("2", app.server.store.find("coupons", "id", "1101").get("state").getAsString());
        // Carts 5001 and 5002, the ticked rows, are gone, while 5003, which was not ticked, stays.
        assertNull(app.server.store.find("carts", "cart_id", "5001"));
        assertNull(app.server.store.find("carts", "cart_id", "5002"));
        assertNotNull(app.server.store.find("carts", "cart_id", "5003"));

        // my orders list them first, unpaid
        String sn = made.get(0).get("order_sn").getAsString();
        assertTrue(AppDriver.screen(orders), app.runUntil(() -> AppDriver.screen(orders).contains(sn), 10000));
        String screen = AppDriver.screen(orders);
        // The first order: 4 items at 28.00 = 112.00, plus 10.00 shipping, less the 30.00 discount
        // = 92.00, followed by its 取消订单 button.
        assertTrue(screen, screen.contains("待付款\n  共计4件商品\n  ￥92.00\n  取消订单"));
        // its detail's receiver is the address it was placed with
        AppDriver.click(rowOf(orders, R.id.orderSn_Tv, sn).findViewById(R.id.tv_order_btn_check));
        Activity detail = app.follow(10000);
        assertTrue(String.valueOf(detail), detail instanceof OrderDetailActivity);
        assertTrue(app.runUntil(() -> sn.equals(text(detail, R.id.tv_order_detail_order_id)), 10000));
        assertEquals("周海燕", text(detail, R.id.tv_order_detail_user_name));
        assertEquals("河南 郑州市 金水区 解放大道66号", text(detail, R.id.tv_order_detail_address));

        // the coupon now counts as used in my coupons
        AppDriver.click(page.findViewById(R.id.ll_mine));
        // The main page is still alive under the other screens, so its tabs can be tapped
        // directly.
        AppDriver.click(page.findViewById(R.id.button_mine_coupon));
        Activity mine = app.follow(10000);
        assertTrue(String.valueOf(mine), mine instanceof MineCouponListActivity);
        ((ViewPager) mine.findViewById(R.id.mainVp)).setCurrentItem(1);
        // Page 1 of the coupon pager is where 满500减30 must appear once it is used.
        assertTrue(app.runUntil(() -> AppDriver.screen(mine).contains("满500减30"), 10000));
    }

    @Test
    public void payingAnOrderFromTheListLeavesItUnpaid() throws Exception {
        Activity orders = openOrders(R.id.ll_my_payment);
        // The row is kept and read again after each attempt, so these checks expect the server to
        // update this same object.
        JsonObject order = app.server.store.find("orders", "order_sn", "DD202405200021");

        // Alipay's stand-in answers unpaid: the app's own "cancelled" result, the order list again
        Dialog popup = openPay(orders, "DD202405200021");
        // 1138.00 is the order's amount, shown with ¥.
        assertEquals("付款详情", text(popup, R.id.title));
        assertEquals("¥1138.00", text(popup, R.id.all_price));
        GridView ways = popup.findViewById(R.id.pay_type_gd);
        // The grid offers two pay ways; the first attempt pays with the one already selected.
        assertEquals(2, ways.getAdapter().getCount());
        TextView payNow = AppDriver.shownText(popup.getWindow().getDecorView(), R.id.ensure, "立即付款");
        assertNotNull(payNow);
        AppDriver.click(payNow);
        // Paying answers with a cancellation: the toast appears and the order list is started
        // again. The payment code switches to alipay while order_state 10 and pay_state 0 stay.
        assertTrue(app.runUntil(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(OrderActivity.class.getName(), app.nextStarted().getComponent().getClassName());
        assertEquals("alipay", order.get("payment_code").getAsString());
        assertEquals("10", order.get("order_state").getAsString());
        assertEquals("0", order.get("pay_state").getAsString());

        // WeChat isn't installed here
        popup = openPay(orders, "DD202405200021");
        ways = popup.findViewById(R.id.pay_type_gd);
        // Position 1 selects the second pay way, which the check below shows is wxpay.
        ways.performItemClick(null, 1, 1);
        payNow = AppDriver.shownText(popup.getWindow().getDecorView(), R.id.ensure, "立即付款");
        assertNotNull(payNow);
        AppDriver.click(payNow);
        assertTrue(app.runUntil(() -> "亲，你还没安装微信呢".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals("wxpay", order.get("payment_code").getAsString());
        assertEquals("10", order.get("order_state").getAsString());

        // cancelled meanwhile: the server's refusal
        order.addProperty("order_state", "0");
        // order_state 0 was written straight into the server store, so this pay request is refused
        // with the toast below.
        AppDriver.click(rowOf(orders, R.id.orderSn_Tv, "DD202405200021").findViewById(R.id.tv_order_btn_pay));
        assertTrue(app.runUntil(() -> "网络请求失败,订单状态已改变，不能付款".equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    @Test
    public void payingALoanOrderOnItsPayPageLeavesItUnpaid() throws Exception {
        // an unpaid order on account: my loan orders offer to pay it
        JsonObject order = app.server.store.find("orders", "order_sn", "DD202405200021");
        // Setting payment_code to blanknote is what lists this unpaid order among the loan orders.
        order.addProperty("payment_code", "blanknote");
        ListView list = openLoans();
        // The row is found by the text in its add-time view, scrolled into view first, and then
        // climbed to the view holding its pay button.
        AppDriver.click(rowHolding(scrolledTo(list, R.id.addTimeTv, "1716170400"), R.id.tv_order_btn_pay).findViewById(R.id.tv_order_btn_pay));
        Activity pay = app.follow(10000);
        assertTrue(String.valueOf(pay), pay instanceof ConfirmOrderActivity);
        // The pay screen is the confirmation activity again, here showing the pay number and the
        // amount.
        assertEquals("PDD202405200021", text(pay, R.id.tv_pay_sn));
        assertEquals("￥1138.00", text(pay, R.id.tv_pay_money));
        ListView ways = pay.findViewById(R.id.lv_paytype);
        // The current channel, 挂账, fills in after the screen opens.
        assertTrue(app.runUntil(() -> "挂账".equals(text(pay, R.id.pay_channel)), 10000));

        // the web pay page opens; nothing there pays the order
        AppDriver.click(payType(ways, "银联云闪付"));
        TextView payNow = AppDriver.shownText(pay.getWindow().getDecorView(), R.id.tv_pay_right_now, "立即支付");
        assertNotNull(payNow);
        AppDriver.click(payNow);
        Activity web = app.follow(10000);
        assertTrue(String.valueOf(web), web instanceof PayWebViewActivity);
        // The web page's url extra carries the pay number. Choosing 银联云闪付 switched the code to
        // ys_alipay, while order_state and pay_state stay unpaid.
        assertEquals("http://pay.shop.example/h5pay?pay_sn=PDD202405200021", web.getIntent().getStringExtra("url"));
        assertEquals("ys_alipay", order.get("payment_code").getAsString());
        assertEquals("10", order.get("order_state").getAsString());
        assertEquals("0", order.get("pay_state").getAsString());
        // the pay screen waits for the page; left unpaid, it opens my unpaid orders
        assertFalse(pay.isFinishing());
        // The pay screen stays open under the web page; only when the web screen finishes and its
        // result is handed back does the pay screen start the unpaid list.
        web.finish();
        AppDriver.handBack(web, pay);
        Intent unpaid = app.nextStarted();
        assertEquals(OrderActivity.class.getName(), unpaid.getComponent().getClassName());
        // -1 is only the default getIntExtra returns if the extra is missing; the started list
        // must carry ordertype 1.
        assertEquals(1, unpaid.getIntExtra("ordertype", -1));
    }

    @Test
    public void deletingAFinishedOrderTakesItOutOfMyOrders() throws Exception {
        Activity orders = openOrders(R.id.ll_my_refund);

        // the rows keep their delete button hidden (the adapter hides it in every state): it is tapped as the row holds it
        View finished = rowOf(orders, R.id.orderSn_Tv, "DD202405150012");
        // The delete button is GONE but keeps its text, and the click below goes straight to it.
        assertEquals(View.GONE, finished.findViewById(R.id.deleteOrderTv).getVisibility());
        assertEquals("删除订单", text(finished, R.id.deleteOrderTv));
        AppDriver.click(finished.findViewById(R.id.deleteOrderTv));
        assertTrue(app.runUntil(() -> "订单已删除".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertNull(app.server.store.find("orders", "order_sn", "DD202405150012"));
        // Polls with this class's own shownText until no view shows the deleted number any more.
        assertTrue(app.runUntil(() -> shownText(orders.getWindow().getDecorView(), R.id.orderSn_Tv, "DD202405150012") == null, 5000));

        // shipped again meanwhile: the server refuses
        app.server.store.find("orders", "order_sn", "DD202404080003").addProperty("order_state", "30");
        // order_state 30 was set straight in the server store, so this delete must be refused and
        // the row kept.
        AppDriver.click(rowOf(orders, R.id.orderSn_Tv, "DD202404080003").findViewById(R.id.deleteOrderTv));
        assertTrue(app.runUntil(() -> "只能删除已取消或已完成的订单".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertNotNull(app.server.store.find("orders", "order_sn", "DD202404080003"));
    }

    @Test
    public void searchingMyOrdersListsThoseWhoseNumberOrGoodsMatch() throws Exception {
        Activity orders = openOrders(R.id.ll_order_all);
        // Waits for the pager to load before clicking the search menu item through the activity's
        // shadow.
        AppDriver.untilLoaded(orders.findViewById(R.id.mainVp));
        shadowOf(orders).clickMenuItem(R.id.action_search);
        Activity search = app.follow(10000);
        assertTrue(String.valueOf(search), search instanceof SearchOrderActivity);
        SearchView field = search.findViewById(R.id.search_view);
        ListView list = ((PullToRefreshListView) search.findViewById(R.id.pull_to_listview)).getRefreshableView();

        field.setQuery("机油", true);
        // 机油 matches 3 orders, with DD202405190018 first and DD202404080003 last.
        assertTrue(app.runUntil(() -> AppDriver.rows(list).getCount() == 3, 10000));
        assertEquals("DD202405190018", text(AppDriver.rows(list).getView(0, null, list), R.id.orderSn_Tv));
        assertEquals("DD202404080003", text(AppDriver.rows(list).getView(2, null, list), R.id.orderSn_Tv));

        field.setQuery("DD202405170015", true);
        assertTrue(app.runUntil(() -> AppDriver.rows(list).getCount() == 1, 10000));
        // Searching by a number finds exactly that order, shown as 待发货.
        assertEquals("待发货", text(AppDriver.rows(list).getView(0, null, list), R.id.tv_order_status));

        // nothing matches: the list goes
        field.setQuery("雨刮", true);
        // When nothing matches, the whole pull-to-refresh view is hidden instead of showing an
        // empty list.
        assertTrue(app.runUntil(() -> search.findViewById(R.id.pull_to_listview).getVisibility() == View.GONE, 10000));
        // a later search that matches shows the list again
        field.setQuery("机油", true);
        // Both conditions must hold in the same poll: the 3 rows are back and the view is visible
        // again.
        assertTrue(app.runUntil(() -> AppDriver.rows(list).getCount() == 3
                && search.findViewById(R.id.pull_to_listview).getVisibility() == View.VISIBLE, 10000));
    }

    @Test
    public void commentingOnAFinishedOrderAddsToTheStoresComments() throws Exception {
        // a finished order paid on account: my loan orders list it with its comment button
        app.server.store.find("orders", "order_sn", "DD202405150012").addProperty("payment_code", "blanknote");
        // Setting blanknote on the finished order is what lists it among the loan orders.
        ListView list = openLoans();
        // The row is found by its add time and climbed to the view that holds its 评价 button.
        View finished = rowHolding(scrolledTo(list, R.id.addTimeTv, "1715740200"), R.id.tv_comment);
        AppDriver.click(AppDriver.shownText(finished, R.id.tv_comment, "评价"));
        Activity comment = app.follow(10000);
        assertTrue(String.valueOf(comment), comment instanceof CommentActivity);
        assertTrue(app.runUntil(() -> "郑州恒通汽配商行".equals(text(comment, R.id.tv_comment_shop_name)), 10000));
        // Before any comment, the store's score reads 5分.
        assertEquals("5分", text(comment, R.id.tv_comment_shop_score));

        // no text yet: the form's message
        AppDriver.click(comment.findViewById(R.id.btn_submit));
        // Submitting with no text is refused with a toast and opens no screen.
        assertEquals("亲，你还没写评价内容呢", ShadowToast.getTextOfLatestToast());
        ((EditText) comment.findViewById(R.id.ed_comment_shop_content)).setText("发货快，滤清器是正品");
        ((RatingBar) comment.findViewById(R.id.rb_comment_shop_describe)).setRating(5);
        ((RatingBar) comment.findViewById(R.id.rb_comment_shop_service)).setRating(4);
        ((RatingBar) comment.findViewById(R.id.rb_comment_shop_speed)).setRating(3);
        AppDriver.click(comment.findViewById(R.id.btn_submit));
        assertTrue(app.follow(10000) instanceof CommentFinishActivity);
        JsonObject kept = app.server.store.find("store_comments", "order_id", "8003");
        assertEquals("2001", kept.get("store_id").getAsString());
        assertEquals("发货快，滤清器是正品", kept.get("comment_content").getAsString());
        // servicecredit keeps the service rating, 4.
        assertEquals("4", kept.get("servicecredit").getAsString());

        // a second comment on the same order is refused; the store's score is now its comment's
        AppDriver.click(AppDriver.shownText(finished, R.id.tv_comment, "评价"));
        Activity again = app.follow(10000);
        // 4分 equals both the service rating and the mean of 5, 4 and 3, so this check alone cannot
        // tell which of them the score follows.
        assertTrue(app.runUntil(() -> "4分".equals(text(again, R.id.tv_comment_shop_score)), 10000));
        ((EditText) again.findViewById(R.id.ed_comment_shop_content)).setText("再评一次");
        ((RatingBar) again.findViewById(R.id.rb_comment_shop_describe)).setRating(1);
        ((RatingBar) again.findViewById(R.id.rb_comment_shop_service)).setRating(1);
        ((RatingBar) again.findViewById(R.id.rb_comment_shop_speed)).setRating(1);
        AppDriver.click(again.findViewById(R.id.btn_submit));
        assertTrue(app.runUntil(() -> "很遗憾提交失败了，亲".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // After the refused second submit, the store still holds exactly one comment row for order
        // 8003.
        assertEquals(1, app.server.store.rows("store_comments", "order_id", "8003").size());
    }

    @Test
    public void aShippedOrdersLogisticsShowItsParcelsUntilReceived() throws Exception {
        // openOrders waits for both list replies before any row is searched.
        Activity orders = openOrders(R.id.ll_my_receive);
        AppDriver.click(rowOf(orders, R.id.orderSn_Tv, "DD202405160013").findViewById(R.id.tv_order_btn_check));
        Activity detail = app.follow(10000);
        assertTrue(String.valueOf(detail), detail instanceof OrderDetailActivity);
        assertTrue(app.runUntil(() -> "DD202405160013".equals(text(detail, R.id.tv_order_detail_order_id)), 10000));
        TextView parcelsEntry = AppDriver.shownText(detail.getWindow().getDecorView(), View.NO_ID, "查看物流");
        assertNotNull(parcelsEntry);
        AppDriver.click((View) parcelsEntry.getParent());
        Activity logistics = app.follow(10000);
        assertTrue(String.valueOf(logistics), logistics instanceof OrderLogisticsActivity);
        // Two parcels, none received yet.
        assertEquals("当前订单已拆分成2个物流单，0个已收货", text(logistics, R.id.alert_message));
        ListView parcels = logistics.findViewById(R.id.listView);
        // getView builds row 1, the second parcel, straight from the adapter.
        View second = parcels.getAdapter().getView(1, null, parcels);
        assertEquals("物流单2", text(second, R.id.tv_order_name));
        assertEquals("未收货", text(second, R.id.tv_order_status));
        assertEquals("中通快递", text(second, R.id.right1));
        assertEquals("ZT7788990011", text(second, R.id.right2));

        // received: the parcels count as received
        AppDriver.click(rowOf(orders, R.id.orderSn_Tv, "DD202405160013").findViewById(R.id.tv_order_btn_confirm));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The receipt button asks in an AlertDialog, and its positive button is pressed directly;
        // success then shows this toast.
        assertTrue(app.runUntil(() -> "确认收货成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The started TakeDeliveryActivity is checked as the next started intent instead of being
        // followed.
        assertEquals(TakeDeliveryActivity.class.getName(), app.nextStarted().getComponent().getClassName());
        // The orders screen is still there, so the same row opens the detail again.
        AppDriver.click(rowOf(orders, R.id.orderSn_Tv, "DD202405160013").findViewById(R.id.tv_order_btn_check));
        Activity after = app.follow(10000);
        assertTrue(app.runUntil(() -> "已完成".equals(text(after, R.id.tv_order_detail_order_status)), 10000));
        parcelsEntry = AppDriver.shownText(after.getWindow().getDecorView(), View.NO_ID, "查看物流");
        assertNotNull(parcelsEntry);
        AppDriver.click((View) parcelsEntry.getParent());
        // After receipt, both parcels count as received.
        assertEquals("当前订单已拆分成2个物流单，2个已收货", text(app.follow(10000), R.id.alert_message));
    }

    @Test
    public void aQuickOrderOfSearchedGoodsIsCreatedUnpaidInMyOrders() throws Exception {
        // openModule finds the home module by its shown name and returns whatever it opened.
        Activity quick = openModule("快速下单");
        assertTrue(String.valueOf(quick), quick instanceof QuickOrderActivity);
        AppDriver.click(quick.findViewById(R.id.tv_search));
        Activity search = app.follow(10000);
        assertTrue(String.valueOf(search), search instanceof SearchQuickOrderActivity);
        RecyclerView goods = search.findViewById(R.id.rc_goods);
        // Waits for the goods list's first load before the query is set.
        AppDriver.untilLoaded(goods);
        // the battery fits two 迈腾 models, a 速腾 and a 卡罗拉: each series once, in that order
        ((SearchView) search.findViewById(R.id.search_view)).setQuery("蓄电池", true);
        // 蓄电池 matches one goods; its fit line names each series once, in the order the test
        // comment gives.
        assertTrue(app.runUntil(() -> goods.getAdapter().getItemCount() == 1, 10000));
        assertEquals("适配:迈腾,速腾,卡罗拉", text(WearTest.row(goods, "蓄电池"), R.id.tv_shipei));
        // the battery (another store's) is picked and stays through the next search
        AppDriver.click(WearTest.row(goods, "蓄电池"));
        ((SearchView) search.findViewById(R.id.search_view)).setQuery("滤清器", true);
        // The battery was picked before this query and stays picked, so the total below includes
        // it; 滤清器 matches 3 goods.
        assertTrue(app.runUntil(() -> goods.getAdapter().getItemCount() == 3, 10000));
        // the car models the air filter fits
        View air = WearTest.row(goods, "空气滤清器");
        assertEquals("适配:卡罗拉", text(air, R.id.tv_shipei));
        // tv_more_goods opens the car models the air filter fits.
        AppDriver.click(air.findViewById(R.id.tv_more_goods));
        Activity cars = app.follow(10000);
        assertTrue(String.valueOf(cars), cars instanceof QuickOrderMoreCarActivity);
        assertTrue(app.runUntil(() -> WearTest.row(cars.findViewById(R.id.rc_goods), "一汽丰田 卡罗拉 2019款 S-CVT GL-i") != null, 10000));
        // The add menu item, clicked through the shadow, opens the model search.
        shadowOf(cars).clickMenuItem(R.id.action_add);
        Activity carSearch = app.follow(10000);
        assertTrue(String.valueOf(carSearch), carSearch instanceof QuickOrderMoreCarSearchActivity);
        // the first, empty search lists every model; searches start after its reply, as replies may cross
        assertTrue(app.runUntil(() -> WearTest.row(carSearch.findViewById(R.id.rc_goods), "一汽丰田 卡罗拉") != null, 10000));
        // a model it doesn't fit: the screen's no-car view, its word and picture
        ((SearchView) carSearch.findViewById(R.id.search_view)).setQuery("迈腾", true);
        assertTrue(app.runUntil(() -> AppDriver.shownText(carSearch.getWindow().getDecorView(), R.id.no_car_title, "暂无适配车型") != null, 10000));
        // The no-car view must show its word and also hold a loaded picture.
        assertNotNull(((android.widget.ImageView) carSearch.findViewById(R.id.no_car_image)).getDrawable());
        ((SearchView) carSearch.findViewById(R.id.search_view)).setQuery("卡罗拉", true);
        // A fitting query must hide the no-car view and list the model again, both in the same
        // poll.
        assertTrue(app.runUntil(() -> carSearch.findViewById(R.id.no_car_title).getVisibility() == View.GONE
                && WearTest.row(carSearch.findViewById(R.id.rc_goods), "一汽丰田 卡罗拉") != null, 10000));

        AppDriver.click(WearTest.row(goods, "机油滤清器"));
        // The battery and the oil filter together come to 488.00; the next screen shows the same
        // sum as ￥488, with no decimals.
        assertEquals("合计：￥488.00", text(search, R.id.tv_count_price));
        TextView order = AppDriver.shownText(search.getWindow().getDecorView(), R.id.tv_submit, "下单");
        assertNotNull(order);
        AppDriver.click(order);

        Activity affirm = app.follow(10000);
        assertTrue(String.valueOf(affirm), affirm instanceof AffirmOrderPreActivity);
        RecyclerView payWays = affirm.findViewById(R.id.rc_pay_way);
        // The confirmation is ready once it shows 5 pay ways.
        assertTrue(app.runUntil(() -> payWays.getAdapter().getItemCount() == 5, 10000));
        assertEquals("收货人：李志强", text(affirm, R.id.tv_receiver));
        assertEquals("合计：￥488", text(affirm, R.id.tv_count_price));
        // the goods' code is its OE number
        assertTrue(app.runUntil(() -> AppDriver.screen(affirm).contains("商品编码04E115561H"), 10000));
        // both stores' goods show
        assertTrue(AppDriver.showsAllRows(affirm.findViewById(R.id.rc_enquiry_store)));
        // no pay way chosen: the screen's message
        TextView place = AppDriver.shownText(affirm.getWindow().getDecorView(), R.id.tv_submit, "提交订单");
        assertNotNull(place);
        AppDriver.click(place);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        // Ticks the way labelled 货到付款, fetching each item by position through EnquiryTest.item.
        for (int i = 0; i < payWays.getAdapter().getItemCount(); i++) {
            View way = EnquiryTest.item(app, payWays, i);
            if ("货到付款".equals(text(way, R.id.tv_paytype))) {
                AppDriver.click(way);
            }
        }
        AppDriver.click(place);
        Activity orders = app.follow(10000);
        assertTrue(AppDriver.screen(affirm), orders instanceof OrderActivity);
        // an unpaid order a store: the battery's, listed first, and the oil filter's
        List<JsonObject> offline = app.server.store.rows("orders", "payment_code", "offline");
        for (int i = 1; i <= 2; i++) {
            JsonObject made = offline.get(offline.size() - i);
            assertEquals("10", made.get("order_state").getAsString());
            assertEquals("0", made.get("pay_state").getAsString());
            assertEquals(i == 1 ? "3001" : "3007", made.getAsJsonArray("goods").get(0).getAsJsonObject().get("goods_id").getAsString());
        }
        // The older of the two, the oil filter's, must appear in the order list that opened.
        String first = offline.get(offline.size() - 2).get("order_sn").getAsString();
        assertTrue(app.runUntil(() -> AppDriver.screen(orders).contains(first), 10000));
    }

    @Test
    public void theLogisticsListShowsAParcelsWayAndReceivesItsOrder() throws Exception {
        Activity logistics = openModule("物流");
        assertTrue(String.valueOf(logistics), logistics instanceof LogisticsActivity);
        RecyclerView[] parcels = new RecyclerView[1];
        // The list may not exist yet when the screen starts, so the lookup sits inside the poll;
        // it is ready once it holds 2 parcels.
        assertTrue(app.runUntil(() -> (parcels[0] = logistics.findViewById(R.id.rc_logistics)) != null
                && parcels[0].getAdapter().getItemCount() == 2, 10000));
        // WearTest.holder returns the view at position 0.
        View first = WearTest.holder(parcels[0], 0);
        assertEquals("运输中", text(first, R.id.tv_distribution_status));
        AppDriver.click(first);
        Activity detail = app.follow(10000);
        assertTrue(String.valueOf(detail), detail instanceof LogisticsDetailActivity);
        assertTrue(app.runUntil(() -> "中通快递".equals(text(detail, R.id.tv_logistics_store)), 10000));
        assertEquals("ZT7788990011", text(detail, R.id.tv_logistics_number));
        assertEquals("1箱", text(detail, R.id.tv_package_num));

        // the parcel's way so far
        TextView mapEntry = AppDriver.shownText(detail.getWindow().getDecorView(), R.id.btn_distribution_map, "分布图");
        assertNotNull(mapEntry);
        AppDriver.click(mapEntry);
        Activity map = app.follow(10000);
        assertTrue(String.valueOf(map), map instanceof DistributionMapActivity);
        RecyclerView way = map.findViewById(R.id.rc_logistics_info);
        TextView wayEntry = AppDriver.shownText(map.getWindow().getDecorView(), View.NO_ID, "物流信息");
        assertNotNull(wayEntry);
        AppDriver.click((View) wayEntry.getParent());
        // Tapping the label's parent makes the way list visible.
        assertEquals(View.VISIBLE, way.getVisibility());
        assertTrue(app.runUntil(() -> WearTest.row(way, "商家已发货，物流单号YT7700123456") != null, 10000));

        // received: the order is finished and its parcels count as received
        TextView received = AppDriver.shownText(detail.getWindow().getDecorView(), R.id.btn_confirm_receipt, "确认收货");
        // The detail screen is still open behind the map, so receipt is confirmed there.
        assertNotNull(received);
        AppDriver.click(received);
        Activity done = app.follow(10000);
        assertTrue(String.valueOf(done), done instanceof LogisticsSuccessActivity);
        assertEquals("确认收货成功", text(done, R.id.title));
        // Order 8004 reaches state 50, and each of its logistics rows reaches state 2.
        assertEquals("50", app.server.store.find("orders", "order_id", "8004").get("order_state").getAsString());
        for (JsonObject parcel : app.server.store.rows("logistics", "order_id", "8004")) {
            assertEquals("2", parcel.get("state").getAsString());
        }
        // The success screen's button leads to the finished order's detail.
        AppDriver.click(done.findViewById(R.id.btn_submit));
        Activity order = app.follow(10000);
        assertTrue(String.valueOf(order), order instanceof OrderDetailActivity);
        assertTrue(app.runUntil(() -> "已完成".equals(text(order, R.id.tv_order_detail_order_status)), 10000));
    }

    /** Logs the member in and opens the home tab's module of the name. */
    private Activity openModule(String name) throws Exception {
        // The opened activity is returned unchecked; each caller asserts its type.
        Activity page = app.mainScreen(MEMBER);
        RecyclerView modules = page.findViewById(R.id.rv_title);
        View[] entry = new View[1];
        // Polls until rv_title shows a module with that name, then taps it.
        assertTrue(app.runUntil(() -> (entry[0] = WearTest.row(modules, name)) != null, 10000));
        AppDriver.click(entry[0]);
        return app.follow(10000);
    }

    /** Logs the member in and opens my loan orders from the personal tab; returns their list once it has rows. */
    private ListView openLoans() throws Exception {
        Activity page = app.mainScreen(MEMBER);
        AppDriver.click(page.findViewById(R.id.ll_mine));
        AppDriver.click(page.findViewById(R.id.rl_my_loan));
        Activity loans = app.follow(10000);
        assertTrue(String.valueOf(loans), loans instanceof MineLoanOrderActivity);
        // The pull-to-refresh wrapper holds the ListView itself; the wait needs an adapter and at
        // least one row.
        ListView list = ((PullToRefreshListView) loans.findViewById(R.id.pullToRefresh_ListView)).getRefreshableView();
        assertTrue(app.runUntil(() -> list.getAdapter() != null && AppDriver.rows(list).getCount() > 0, 10000));
        return list;
    }

    /** Logs the member in, opens the personal tab and taps one of its order entries. */
    private Activity openOrders(int entry) throws Exception {
        Activity page = app.mainScreen(MEMBER);
        AppDriver.click(page.findViewById(R.id.ll_mine));
        AppDriver.click(page.findViewById(entry));
        Activity orders = app.follow(10000);
        // Every entry must open OrderActivity, whichever tab it selects.
        assertTrue(String.valueOf(orders), orders instanceof OrderActivity);
        // each tab asks for its first page twice (built, then resumed) under one loading dialog: both replies are in
        assertTrue(app.untilQuiet());
        return orders;
    }

    /** The pay list's row of the way (the placeholder layout leaves the list no height: its rows come from its adapter). */
    private static View payType(ListView ways, String name) {
        for (int i = 0; i < ways.getAdapter().getCount(); i++) {
            View item = ways.getAdapter().getView(i, null, ways);
            if (shownText(item, R.id.tv_paytype, name) != null) {
                return item;
            }
        }
        // Fails with the way's name when no row shows it.
        throw new AssertionError(name);
    }

    /** Taps the pay button of the order's row and returns the pay popup once it shows. */
    private Dialog openPay(Activity orders, String sn) {
        // Keeps the dialog that was latest before the tap so it can be compared after the tap.
        Dialog before = ShadowDialog.getLatestDialog();
        AppDriver.click(rowOf(orders, R.id.orderSn_Tv, sn).findViewById(R.id.tv_order_btn_pay));
        // Waits until the latest dialog is showing after the tap, then returns it as the popup.
        assertTrue(app.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && (ShadowDialog.getLatestDialog() != before || before.isShowing()), 10000));
        return ShadowDialog.getLatestDialog();
    }

    /** The shown order row with the text (its order number, its time) in the view of the id. */
    private View rowOf(Activity orders, int id, String text) {
        TextView[] found = new TextView[1];
        // The whole screen's text becomes the failure message. The row is the nearest ancestor of
        // the number that holds a pay button, so every order row layout needs one.
        assertTrue(AppDriver.screen(orders), app.runUntil(() -> (found[0] = shownText(orders.getWindow().getDecorView(), id, text)) != null, 10000));
        return rowHolding(found[0], R.id.tv_order_btn_pay);
    }

    /** The view's nearest parent that holds a view of the id. */
    private static View rowHolding(View view, int id) {
        // Climbs one parent at a time, starting with the view itself; some ancestor must hold the
        // id, because the loop has no stop at the root.
        View row = view;
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Ticks the cart row showing the price (the row shows no goods name). */
    private void tick(ExpandableListView cart, String price) {
        // The price text locates the row, and climbing to the view that holds the child checkbox
        // gives the row whose box is tapped; if two rows showed the same price, the first one
        // found would be ticked.
        AppDriver.click(rowHolding(scrolledTo(cart, R.id.quick_buy_type, price), R.id.checkbox_title_child).findViewById(R.id.checkbox_title_child));
    }

    /** Scrolls the list row by row until a view of the id shows the text, and returns that view. */
    private TextView scrolledTo(ListView list, int id, String text) {
        TextView shown = null;
        // Selects each position in turn and lets the app run 100 ms, since the always-false
        // condition only passes time, then looks for the text. It stops at the first hit or after
        // getCount positions.
        for (int i = 0; shown == null && i < list.getCount(); i++) {
            list.setSelection(i);
            app.runUntil(() -> false, 100);
            shown = shownText(list, id, text);
        }
        // Fails with the sought text when no position showed it.
        assertNotNull(text, shown);
        return shown;
    }

    /** The list's row showing the text. */
    private View row(ListView list, String text) {
        View[] found = new View[1];
        assertTrue(app.runUntil(() -> {
            // Scans only the rows laid out and keeps the last match; the scan repeats for up to 5
            // s.
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shownText(list.getChildAt(i), View.NO_ID, text) != null) {
                    found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        }, 5000));
        return found[0];
    }

    /** The shown view under the root whose text is the given one (with the id, or any id for NO_ID), or null. */
    private static TextView shownText(View root, int id, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT gathers views whose text contains the given one, ignoring case; the
        // loop keeps only an exact match with the right id. For example, searching 优惠券 skips
        // 1张优惠券.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if ((id == View.NO_ID || view.getId() == id) && text.contentEquals(((TextView) view).getText())) {
                return (TextView) view;
            }
        }
        return null;
    }

    private static String text(View view, int id) {
        // The view, dialog and activity overloads read the same way; String.valueOf turns a null
        // text into the string null instead of throwing.
        return String.valueOf(((TextView) view.findViewById(id)).getText());
    }

    private static String text(Dialog dialog, int id) {
        return String.valueOf(((TextView) dialog.findViewById(id)).getText());
    }

    private static String text(Activity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }
}
