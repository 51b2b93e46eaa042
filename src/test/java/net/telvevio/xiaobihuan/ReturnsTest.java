/*
 * Robolectric tests that drive the returns flow through the app's screens: applying for a return
 * from an order, the return cart, the confirm screens, the return record and my returns,
 * cancelling, and sending goods back. Each test logs the member in through the AppDriver rule,
 * taps views, follows the started screens and checks both what the screens show and the rows the
 * rule's server store holds afterwards. The page field is shared state: openApply and the tests
 * set it, and openFromPersonalTab taps on it, so one of them must run first. The private helpers
 * find rows by binding them through the lists' own adapters, and confirm the latest dialog by its
 * positive button.
 */
package net.telvevio.xiaobihuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.modules.activity.ActivitySharePhoto;
import net.telvevio.xiaobihuan.modules.activity.AddReturnsLogisticsInfoActivity;
import net.telvevio.xiaobihuan.modules.activity.FiltrateActivity;
import net.telvevio.xiaobihuan.modules.activity.PageActivity;
import net.telvevio.xiaobihuan.modules.activity.ReturnOrderActivity;
import net.telvevio.xiaobihuan.modules.activity.ReturnedDetailActivity;
import net.telvevio.xiaobihuan.modules.activity.ReturnedGoodListActivity;
import net.telvevio.xiaobihuan.modules.activity.ReturnedStateActivity;
import net.telvevio.xiaobihuan.modules.activity.ReturnShopCartActivity;
import net.telvevio.xiaobihuan.modules.activity.ReturnShopConfirmActivity;
import net.telvevio.xiaobihuan.modules.activity.ReturnShopConfirmActivity2;
import net.telvevio.xiaobihuan.modules.common.DateRange;
import net.telvevio.xiaobihuan.modules.returngoods.activity.ApplyReturnGoodsActivity;
import net.telvevio.xiaobihuan.modules.returngoods.activity.ReturnGoodsDetialsActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** Returns from the personal tab: applying from a received order, the return cart, confirming, my returns, cancelling, sending back. */
@RunWith(RobolectricTestRunner.class)
public class ReturnsTest {
    /**
     * The login handed to app.mainScreen by every test, directly or through openApply; the store
     * rows the tests count for this member are looked up under user_id 1002.
     */
    private static final String MEMBER = "13800000002";
    /**
     * Holds the picture files addPhoto writes as gallery results; JUnit makes a fresh folder for
     * each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * JUnit requires a rule field to be public; this one gives the tests runUntil, follow,
     * nextStarted and the server with its store.
     */
    @Rule
    public final AppDriver app = new AppDriver();
    /** The main screen, once logged in. */
    private Activity page;

    @Before
    public void resetFlags() {
        // each test launches the app afresh: its static flags start as in a new process
        CommDatas.isFromOrder = false;
        CommDatas.isLogining = false;
    }

    /**
     * Order row 4 (the last of five) is the received order DD202405150012; the test goes from its
     * goods to the cart, then through its return button to the confirm, submitted and detail
     * screens, and ends by cancelling two unpaid orders.
     */
    @Test
    public void aReceivedOrdersGoodsGoToTheReturnCartAndItsReturnIsAppliedForWithPhotoAndReason() throws Exception {
        ApplyReturnGoodsActivity apply = openApply();
        ListView orders = list(apply, 0);
        // runUntil hands back whether the condition came true in time; assertTrue turns a timeout
        // into a failure rather than a later null.
        assertTrue(app.runUntil(() -> orders.getAdapter() != null && AppDriver.rows(orders).getCount() == 5, 10000));
        View received = row(orders, 4);
        assertEquals("DD202405150012", text(received, R.id.orderSn_Tv));
        assertEquals(View.VISIBLE, received.findViewById(R.id.tv_comment).getVisibility());
        // Only the received order shows the return button: row 0, an unpaid order, keeps
        // tv_comment gone.
        assertEquals(View.GONE, row(orders, 0).findViewById(R.id.tv_comment).getVisibility());

        // a goods row's button adds one piece to the return cart, and the return cart follows
        ListView goods = received.findViewById(R.id.lv_order_good_item);
        // A null convertView makes the inner adapter build a fresh row, so this works even when
        // the inner list has not laid out its first child.
        View oilFilter = goods.getAdapter().getView(0, null, goods);
        assertEquals("车型:速腾", text(oilFilter, R.id.tv_band_name));
        assertEquals("OE:04E115561H", text(oilFilter, R.id.tv_oe_name));
        assertEquals("自编码:0986AF0051", text(oilFilter, R.id.tv_cu_number));
        TextView addOil = AppDriver.shownText(oilFilter, R.id.tv_add_return_car, "加入退货车");
        assertNotNull(addOil);
        AppDriver.click(addOil);
        assertTrue(app.runUntil(() -> "已经添加到退货车".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // nextStarted takes the cart screen that the add started; the test stays on the apply
        // screen.
        assertEquals(ReturnShopCartActivity.class.getName(), app.nextStarted().getComponent().getClassName());
        JsonObject cart = app.server.store.find("refund_carts", "goods_id", "3001");
        assertEquals("DD202405150012", cart.get("order_sn").getAsString());
        // One tap adds exactly one piece, recorded against the order it came from.
        assertEquals("1", cart.get("goods_num").getAsString());

        // one pad bought: a second one is refused with the server's message; the row shows it below the oil filter
        View pads = goods.getChildAt(1);
        // getChildAt(1) is null until the inner list has laid out its second row, so this catches
        // a goods list cut short.
        assertNotNull(pads);
        TextView addPads = AppDriver.shownText(pads, R.id.tv_add_return_car, "加入退货车");
        assertNotNull(addPads);
        AppDriver.click(addPads);
        // The filter's add left the same toast text as latest, so waiting on the text alone would
        // pass at once; the started cart screen marks this add's own reply.
        assertTrue(app.runUntil(() -> "已经添加到退货车".equals(ShadowToast.getTextOfLatestToast()) && app.nextStarted() != null, 10000));
        AppDriver.click(addPads);
        assertTrue(app.runUntil(() -> "退货数量超出可退数量".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // Two cart rows, the filter and one pad: the refused second pad added none.
        assertEquals(2, app.server.store.rows("refund_carts", "user_id", "1002").size());

        // the order's return button brings the reasons and the order's goods to the confirm screen
        TextView applyEntry = AppDriver.shownText(received, R.id.tv_comment, "申请退货");
        assertNotNull(applyEntry);
        AppDriver.click(applyEntry);
        Activity confirm = app.follow(10000);
        // The order's own return button opens ReturnShopConfirmActivity2, not the cart's
        // ReturnShopConfirmActivity.
        assertTrue(String.valueOf(confirm), confirm instanceof ReturnShopConfirmActivity2);
        List<?> reasons = (List<?>) confirm.getIntent().getSerializableExtra("list2");
        // The intent carries the server's four reasons in list2; the picker below offers them by
        // position.
        assertEquals(4, reasons.size());
        String screen = AppDriver.screen(confirm);
        assertTrue(screen, screen.contains("博世(BOSCH)机油滤清器 0986AF0051 大众/奥迪1.4T"));

        // each chosen goods needs a photo and a reason; the pads are left out
        AppDriver.click(confirm.findViewById(R.id.submit));
        // Checked without waiting: the missing photo is refused on the tap itself, before any
        // request.
        assertEquals("请添加商品图片", ShadowToast.getTextOfLatestToast());
        addPhoto(confirm, "photo2.jpg");
        assertTrue(app.server.store.find("uploads", "file", "photo2.jpg") != null);
        AppDriver.click(confirm.findViewById(R.id.submit));
        assertTrue(app.runUntil(() -> "请选择退货原因".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // Both lists carry the id recycleView: the screen's shop list, and inside its first row
        // the goods list. bind makes detached holders, so each read below binds afresh.
        RecyclerView goodsRows = bind(confirm.findViewById(R.id.recycleView), 0).itemView.findViewById(R.id.recycleView);
        // a lone dot as the refund amount: the code's message, and the amount stays
        String price = enterAmount(goodsRows, ".");
        // The price returned is the one shown before the dialog; after a lone dot it must still be
        // shown.
        assertEquals("退款金额格式不正确", ShadowToast.getTextOfLatestToast());
        assertEquals(price, text(bind(goodsRows, 0).itemView, R.id.goodsPrice));
        TextView reason = AppDriver.shownText(bind(goodsRows, 0).itemView, R.id.tv_state, "请选择退货原因");
        assertNotNull(reason);
        AppDriver.click((View) reason.getParent());
        // Position 1 of the popup's reasons is sent as 发错货, as the refund's goods row below shows;
        // position 0 gives 质量问题 and 2 gives 型号不符 in the other tests.
        pick(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView), 1);
        // Goods row 1 is the pads: after this tap only the filter, goods_id 3001, is in the
        // refund.
        AppDriver.click(bind(goodsRows, 1).itemView.findViewById(R.id.checkbox_title_child));
        AppDriver.click(confirm.findViewById(R.id.submit));
        assertTrue(app.runUntil(() -> "申请成功，请等待审核".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(confirm.isFinishing());
        JsonObject refund = app.server.store.find("refunds", "order_sn", "DD202405150012");
        assertEquals(1, refund.getAsJsonArray("goods").size());
        JsonObject goodsRow = refund.getAsJsonArray("goods").get(0).getAsJsonObject();
        assertEquals("3001", goodsRow.get("goods_id").getAsString());
        // The filter goes with a count of 4, the order's whole count, not the one piece put in the
        // cart.
        assertEquals("4", goodsRow.get("goods_num").getAsString());
        assertEquals("发错货", goodsRow.get("reason").getAsString());

        // the submitted screen: its time, and its button opens the new return's detail
        Activity state = app.follow(10000);
        assertTrue(String.valueOf(state), state instanceof ReturnedStateActivity);
        // The submitted screen's time is the store's refund_ctime behind the label 申请时间：.
        assertEquals("申请时间：" + refund.get("refund_ctime").getAsString(), text(state.getWindow().getDecorView(), R.id.timeTv));
        AppDriver.click(state.findViewById(R.id.tv_look_order));
        // Tapping the detail entry finishes the submitted screen, so back does not return to it.
        assertTrue(state.isFinishing());
        Activity details = app.follow(10000);
        assertTrue(String.valueOf(details), details instanceof ReturnGoodsDetialsActivity);
        assertEquals(refund.get("refund_order_sn").getAsString(), details.getIntent().getStringExtra("refund_order_sn"));
        // The detail's state is filled from a request, hence the wait for 待审核.
        assertTrue(app.runUntil(() -> "待审核".equals(text(details.getWindow().getDecorView(), R.id.tv_return_state)), 10000));

        // two unpaid orders of the apply tab cancelled before the server answers: each reply takes out its own order
        assertEquals("DD202405200021", text(row(orders, 0), R.id.orderSn_Tv));
        assertEquals("DD202405190018", text(row(orders, 1), R.id.orderSn_Tv));
        View first = row(orders, 0);
        View second = row(orders, 1);
        // The held server answers neither cancel until release, so both are in flight at once and
        // each reply must remove the order it was sent for.
        app.server.hold();
        AppDriver.click(first.findViewById(R.id.tv_order_btn_cancle));
        confirmDialog();
        AppDriver.click(second.findViewById(R.id.tv_order_btn_cancle));
        confirmDialog();
        app.server.release();
        // Five rows less the two cancelled leave three, with DD202405170015 moved to the top.
        assertTrue(app.runUntil(() -> AppDriver.rows(orders).getCount() == 3, 10000));
        assertEquals("DD202405170015", text(row(orders, 0), R.id.orderSn_Tv));
    }

    /**
     * One oil filter piece is put in the cart from order 4, goods row 0, then its count, reason,
     * choice and deletion are each checked against the total and the store.
     */
    @Test
    public void theReturnCartChangesCountsAndReasonsAndDeletesRows() throws Exception {
        ReturnShopCartActivity cart = addToReturnCart(openApply(), 4, 0);
        ExpandableListView list = cart.findViewById(R.id.exlistview_common);
        // The expandable list shows the store's group as row 0 and its single goods as row 1: two
        // rows.
        assertTrue(app.runUntil(() -> list.getAdapter() != null && AppDriver.rows(list).getCount() == 2, 10000));
        assertEquals("郑州恒通汽配商行", text(row(list, 0), R.id.tv_name));
        View goods = row(list, 1);
        assertEquals("博世(BOSCH)机油滤清器 0986AF0051 大众/奥迪1.4T", text(goods, R.id.quick_buy));
        assertEquals("单号:DD202405150012", text(goods, R.id.tv_order_sn));
        assertEquals("编码:0986AF0051", text(goods, R.id.tv_self_name));
        assertEquals("OE:04E115561H", text(goods, R.id.tv_oe_name));
        assertEquals("车型:速腾", text(goods, R.id.tv_band_name));
        // The cart caps the count at the order's 4 pieces.
        assertEquals("最多添加4件", text(goods, R.id.tishi));
        assertEquals("1", text(goods, R.id.ed_goods_number));
        assertEquals("请选择退货原因", text(goods, R.id.tv_state));
        // orderss stays gone while the cart holds goods; it shows once the cart is emptied.
        assertEquals(View.GONE, cart.findViewById(R.id.orderss).getVisibility());
        // shownText gives null when no shown view of that id has the text, so the empty-cart
        // notice must be absent here.
        assertTrue(AppDriver.shownText(cart.getWindow().getDecorView(), R.id.tv_shopcart_status, "您的退货车暂无商品") == null);

        // one more piece, and a reason from the server's list
        TextView more = AppDriver.shownText(goods, View.NO_ID, "+");
        assertNotNull(more);
        AppDriver.click((View) more.getParent());
        JsonObject row = app.server.store.find("refund_carts", "goods_id", "3001");
        // The poll reads the JsonObject found before the tap, so it passes only when the server
        // changes that row in place.
        assertTrue(app.runUntil(() -> "2".equals(row.get("goods_num").getAsString()), 10000));
        TextView reason = AppDriver.shownText(row(list, 1), R.id.tv_state, "请选择退货原因");
        assertNotNull(reason);
        AppDriver.click((View) reason.getParent());
        pick(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView), 2);
        assertTrue(app.runUntil(() -> "型号不符".equals(row.get("reason").getAsString()), 10000));
        // The row is looked up again each poll, since the list may rebind its views after the
        // reply.
        assertTrue(app.runUntil(() -> "型号不符".equals(text(row(list, 1), R.id.tv_state)), 5000));

        // nothing chosen yet: the code's message
        TextView apply = AppDriver.shownText(cart.getWindow().getDecorView(), R.id.tv_buy_now_num, "申请退货");
        assertNotNull(apply);
        AppDriver.click((View) apply.getParent());
        // Nothing is chosen yet, so the refusal comes on the tap, without a wait.
        assertEquals("请选择退货商品", ShadowToast.getTextOfLatestToast());

        // chosen, then its count set to 3 in the count dialog: the total follows
        AppDriver.click(row(list, 1).findViewById(R.id.checkbox_title_child));
        // Two pieces at 28.00 each give 56.00; three give 84.00 below.
        assertEquals("合计:￥56.00", text(cart.getWindow().getDecorView(), R.id.tv_total_price));
        AppDriver.click(row(list, 1).findViewById(R.id.ed_goods_number));
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.ed_goods_number)).setText("3");
        confirmDialog();
        assertEquals("合计:￥84.00", text(cart.getWindow().getDecorView(), R.id.tv_total_price));
        assertTrue(app.runUntil(() -> "3".equals(row.get("goods_num").getAsString()), 10000));

        // deleting the only row empties the cart
        AppDriver.click(row(list, 1).findViewById(R.id.iv_add_carts));
        confirmDialog();
        assertTrue(app.runUntil(() -> AppDriver.shownText(cart.getWindow().getDecorView(), R.id.tv_shopcart_status, "您的退货车暂无商品") != null, 10000));
        // The deletion reaches the server: the member has no cart rows left.
        assertEquals(0, app.server.store.rows("refund_carts", "user_id", "1002").size());
    }

    /**
     * The cart's filter is confirmed with a photo and a reason; then pads and filter are added
     * together, and only the chosen filter must reach the confirm screen.
     */
    @Test
    public void confirmingWithAPhotoCreatesTheReturnAndEmptiesTheReturnCart() throws Exception {
        ApplyReturnGoodsActivity returnable = openApply();
        ReturnShopCartActivity cart = addToReturnCart(returnable, 4, 0);
        ExpandableListView list = cart.findViewById(R.id.exlistview_common);
        assertTrue(app.runUntil(() -> list.getAdapter() != null && AppDriver.rows(list).getCount() == 2, 10000));
        TextView all = AppDriver.shownText(cart.getWindow().getDecorView(), View.NO_ID, "全选");
        assertNotNull(all);
        // 全选 chooses every row, so the next refusal is about the missing reason, not the choice.
        AppDriver.click((View) all.getParent());
        // a chosen row still without a reason: the code's message
        TextView apply = AppDriver.shownText(cart.getWindow().getDecorView(), R.id.tv_buy_now_num, "申请退货");
        assertNotNull(apply);
        AppDriver.click((View) apply.getParent());
        assertTrue(app.runUntil(() -> "请选择退货原因".equals(ShadowToast.getTextOfLatestToast()), 10000));
        TextView reason = AppDriver.shownText(row(list, 1), R.id.tv_state, "请选择退货原因");
        assertNotNull(reason);
        AppDriver.click((View) reason.getParent());
        // Position 0 is sent as 质量问题, as the refund's goods row below shows.
        pick(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView), 0);
        AppDriver.click((View) apply.getParent());
        Activity confirm = app.follow(10000);
        assertTrue(String.valueOf(confirm), confirm instanceof ReturnShopConfirmActivity);
        Intent confirmIntent = confirm.getIntent();
        // One piece at 28.00 is the confirm screen's total once its reply is in.
        assertTrue(app.runUntil(() -> "28.00".equals(text(confirm.getWindow().getDecorView(), R.id.tatle_tv)), 10000));
        RecyclerView confirmGoods = bind(confirm.findViewById(R.id.recycleView), 0).itemView.findViewById(R.id.recycleView);
        View confirmRow = bind(confirmGoods, 0).itemView;
        assertEquals("编码:0986AF0051", text(confirmRow, R.id.tv_self_name));
        assertEquals("OE:04E115561H", text(confirmRow, R.id.tv_oe_name));
        assertEquals("车型:速腾", text(confirmRow, R.id.tv_band_name));

        // no photo yet: the code's message; then a photo from the gallery is uploaded
        AppDriver.click(confirm.findViewById(R.id.submit));
        assertEquals("请添加商品图片", ShadowToast.getTextOfLatestToast());
        addPhoto(confirm, "photo1.jpg");
        // The upload row's goods_pics value is what the submitted goods must carry in its pics.
        String pic = app.server.store.find("uploads", "file", "photo1.jpg").get("goods_pics").getAsString();

        AppDriver.click(confirm.findViewById(R.id.submit));
        assertTrue(app.runUntil(confirm::isFinishing, 10000));
        JsonObject refund = app.server.store.find("refunds", "order_sn", "DD202405150012");
        // A new return starts with refund_state 1.
        assertEquals("1", refund.get("refund_state").getAsString());
        JsonObject goods = refund.getAsJsonArray("goods").get(0).getAsJsonObject();
        assertEquals("3001", goods.get("goods_id").getAsString());
        assertEquals("1", goods.get("goods_num").getAsString());
        assertEquals("质量问题", goods.get("reason").getAsString());
        assertEquals(pic, goods.getAsJsonArray("pics").get(0).getAsString());

        // back in the return cart, the row has left it
        shadowOf(cart).receiveResult(confirmIntent, 1000, null);
        assertTrue(app.runUntil(() -> cart.findViewById(R.id.orderss).getVisibility() == View.VISIBLE, 10000));
        assertEquals(0, app.server.store.rows("refund_carts", "user_id", "1002").size());

        // the pads (cart row 1) and the oil filter (row 2) in the cart: only the chosen filter goes to the confirm screen
        while (app.nextStarted() != null) {
            // the screens started on the way (the gallery, the submitted return) are left aside
        }
        // Goods row 1 of order 4 is the pads, row 0 the oil filter; the second add's cart screen
        // holds both.
        addToReturnCart(returnable, 4, 1);
        ReturnShopCartActivity second = addToReturnCart(returnable, 4, 0);
        ExpandableListView rows = second.findViewById(R.id.exlistview_common);
        // Three rows: the store's group row and two goods rows.
        assertTrue(app.runUntil(() -> rows.getAdapter() != null && AppDriver.rows(rows).getCount() == 3, 10000));
        // Which of the two goods rows holds the filter is not fixed, so the title decides between
        // rows 1 and 2.
        int filter = text(row(rows, 1), R.id.quick_buy).contains("机油滤清器") ? 1 : 2;
        AppDriver.click(row(rows, filter).findViewById(R.id.checkbox_title_child));
        AppDriver.click((View) row(rows, filter).findViewById(R.id.tv_state).getParent());
        pick(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView), 0);
        TextView applyAgain = AppDriver.shownText(second.getWindow().getDecorView(), R.id.tv_buy_now_num, "申请退货");
        assertNotNull(applyAgain);
        AppDriver.click((View) applyAgain.getParent());
        Activity chosen = app.follow(10000);
        assertTrue(String.valueOf(chosen), chosen instanceof ReturnShopConfirmActivity);
        RecyclerView chosenGoods = bind(chosen.findViewById(R.id.recycleView), 0).itemView.findViewById(R.id.recycleView);
        // Only the chosen filter is passed on: one goods row.
        assertEquals(1, chosenGoods.getAdapter().getItemCount());
        assertEquals("编码:0986AF0051", text(bind(chosenGoods, 0).itemView, R.id.tv_self_name));
    }

    /**
     * One store row bound first at position 0, marked not received, then rebound to position 1;
     * the return made must keep the first store's receipt state.
     */
    @Test
    public void aStoreRowBoundAgainToAnotherStoreLeavesTheFirstStoresReceiptState() throws Exception {
        // the shipped battery received meanwhile: it and the oil filter, of two stores, go to the return cart
        app.server.store.find("orders", "order_sn", "DD202405160013").addProperty("order_state", "50");
        ApplyReturnGoodsActivity returnable = openApply();
        // Order 3, goods row 0 is the battery; with the filter the cart holds two stores.
        addToReturnCart(returnable, 3, 0);
        ReturnShopCartActivity cart = addToReturnCart(returnable, 4, 0);
        ExpandableListView list = cart.findViewById(R.id.exlistview_common);
        // Four rows: each store's group row followed by its one goods row.
        assertTrue(app.runUntil(() -> list.getAdapter() != null && AppDriver.rows(list).getCount() == 4, 10000));
        AppDriver.click((View) AppDriver.shownText(cart.getWindow().getDecorView(), View.NO_ID, "全选").getParent());
        // The goods rows sit at 1 and 3, after each group row.
        for (int goods : new int[]{1, 3}) {
            AppDriver.click((View) row(list, goods).findViewById(R.id.tv_state).getParent());
            pick(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView), 0);
        }
        AppDriver.click((View) AppDriver.shownText(cart.getWindow().getDecorView(), R.id.tv_buy_now_num, "申请退货").getParent());
        Activity confirm = app.follow(10000);
        assertTrue(String.valueOf(confirm), confirm instanceof ReturnShopConfirmActivity);
        RecyclerView shops = confirm.findViewById(R.id.recycleView);
        // One shop row per store.
        assertEquals(2, shops.getAdapter().getItemCount());

        // the first store's goods not received; then its row's holder, recycled, shows the second store, whose goods are left out
        RecyclerView.ViewHolder holder = bind(shops, 0);
        AppDriver.click(holder.itemView.findViewById(R.id.radioButton_female));
        // The same holder, already tapped for the first store, is rebound to the second store's
        // data.
        shops.getAdapter().bindViewHolder(holder, 1);
        AppDriver.click(holder.itemView.findViewById(R.id.checkbox_title));
        addPhoto(confirm, "photo3.jpg");
        AppDriver.click(confirm.findViewById(R.id.submit));
        assertTrue(app.runUntil(confirm::isFinishing, 10000));
        // the one return made, the first store's, says its goods were not received
        List<JsonObject> refunds = app.server.store.rows("refunds", "user_id", "1002");
        // The member had three returns (those the record lists) and this submit adds one: four,
        // the last being the first store's.
        assertEquals(4, refunds.size());
        // goods_status 2 is what the not-received choice made for the first store survives the
        // rebind as.
        assertEquals("2", refunds.get(3).get("goods_status").getAsString());
    }

    /**
     * Refund only is picked for the store, and the filter's amount edited to 20; the store's
     * subtotal must follow the edit just as the total does.
     */
    @Test
    public void aRefundOnlyStoresSubtotalCountsItsEditedAmountAsTheTotalDoes() throws Exception {
        ReturnShopCartActivity cart = addToReturnCart(openApply(), 4, 0);
        ExpandableListView list = cart.findViewById(R.id.exlistview_common);
        assertTrue(app.runUntil(() -> list.getAdapter() != null && AppDriver.rows(list).getCount() == 2, 10000));
        AppDriver.click((View) AppDriver.shownText(cart.getWindow().getDecorView(), View.NO_ID, "全选").getParent());
        AppDriver.click((View) row(list, 1).findViewById(R.id.tv_state).getParent());
        pick(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView), 0);
        AppDriver.click((View) AppDriver.shownText(cart.getWindow().getDecorView(), R.id.tv_buy_now_num, "申请退货").getParent());
        Activity confirm = app.follow(10000);
        assertTrue(String.valueOf(confirm), confirm instanceof ReturnShopConfirmActivity);
        RecyclerView shops = confirm.findViewById(R.id.recycleView);

        // refund only, the oil filter's amount lowered to 20: the store's subtotal is the total
        AppDriver.click(bind(shops, 0).itemView.findViewById(R.id.tv_return_mony));
        // Bound again after the tap, so the holder shows the refund-only state and its editable
        // amounts.
        RecyclerView.ViewHolder shop = bind(shops, 0);
        RecyclerView goodsRows = shop.itemView.findViewById(R.id.recycleView);
        enterAmount(goodsRows, "20");
        assertEquals("20.00", text(confirm.getWindow().getDecorView(), R.id.tatle_tv2));
        // 28.00 lowered to 20 gives both 20.00 as the total and ¥20.00 as the store's subtotal.
        assertEquals("¥20.00", text(shop.itemView, R.id.price_edit));
    }

    /** The first goods row's amount tapped, its dialog's amount typed over and confirmed; returns the amount shown before. */
    private static String enterAmount(RecyclerView goodsRows, String typed) {
        // Read from a fresh holder of the first goods row; the same text is then used to find the
        // dialog's field.
        String price = text(bind(goodsRows, 0).itemView, R.id.goodsPrice);
        AppDriver.click(bind(goodsRows, 0).itemView.findViewById(R.id.goodsPrice));
        ArrayList<View> amount = new ArrayList<>();
        // The dialog's amount field is found by its text: the price it starts with.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(amount, price, View.FIND_VIEWS_WITH_TEXT);
        ((TextView) amount.get(0)).setText(typed);
        // Confirming runs the dialog's check, so a bad amount gives the code's toast and leaves
        // the row's price as it was.
        confirmDialog();
        return price;
    }

    /**
     * The record's three tabs each list their returns; a finished return's detail grids and goods
     * list are opened, and then the approved return's detail in my returns.
     */
    @Test
    public void myReturnsListByStateAndOpenTheirDetails() throws Exception {
        // the return record: all, waiting for review, reviewed
        Activity page = app.mainScreen(MEMBER);
        AppDriver.click(page.findViewById(R.id.ll_mine));
        AppDriver.click(page.findViewById(R.id.rl_return_goodslist));
        Activity record = app.follow(10000);
        assertTrue(String.valueOf(record), record instanceof ReturnOrderActivity);
        // Newest first: the record's all tab lists every one of the member's three returns.
        assertEquals(Arrays.asList("TH2024052000039003", "TH2024051800039002", "TH2024041200019001"), returnNumbers(record));
        TextView waiting = AppDriver.shownText(record.getWindow().getDecorView(), R.id.tv_no_check, "待审核");
        assertNotNull(waiting);
        AppDriver.click((View) waiting.getParent());
        // Only the return waiting for review, refund 9003, is in the waiting tab.
        assertEquals(Arrays.asList("TH2024052000039003"), returnNumbers(record));
        TextView reviewed = AppDriver.shownText(record.getWindow().getDecorView(), R.id.tv_order_check, "已审核");
        assertNotNull(reviewed);
        AppDriver.click((View) reviewed.getParent());
        assertEquals(Arrays.asList("TH2024051800039002", "TH2024041200019001"), returnNumbers(record));
        View done = row(recordList(record), 1);
        assertEquals("退货完成", text(done, R.id.return_state));
        // Row 1 of the reviewed tab is the finished return TH2024041200019001, refund 9001.
        assertEquals("￥298.00", text(done, R.id.return_moeny));

        // its detail, its pictures and the carrier's (both grids show every picture), and its goods list
        JsonObject finished = app.server.store.find("refunds", "refund_id", "9001");
        // Two pictures on the return and one on its carrier's record, so both grids have rows to
        // show in full.
        finished.getAsJsonArray("pics").add("1");
        finished.getAsJsonArray("pics").add("2");
        finished.getAsJsonObject("logistics").getAsJsonArray("pics").add("2");
        // performClick is used because the row's tap goes to the list's item listener.
        done.performClick();
        Activity detail = app.follow(10000);
        assertTrue(String.valueOf(detail), detail instanceof ReturnedDetailActivity);
        assertTrue(app.runUntil(() -> "退货完成".equals(text(detail.getWindow().getDecorView(), R.id.return_state)), 10000));
        assertTrue(AppDriver.showsAllRows(detail.findViewById(R.id.gridview)) && AppDriver.showsAllRows(detail.findViewById(R.id.logisticsImageGv)));
        assertEquals("河南众诚汽车配件有限公司", text(detail.getWindow().getDecorView(), R.id.company));
        // One kind of goods with one piece in all.
        assertEquals("共1款,总数1个", text(detail.getWindow().getDecorView(), R.id.return_good_list));
        TextView goodsEntry = AppDriver.shownText(detail.getWindow().getDecorView(), R.id.return_good_list, "共1款,总数1个");
        assertNotNull(goodsEntry);
        AppDriver.click(goodsEntry);
        Activity goods = app.follow(10000);
        assertTrue(String.valueOf(goods), goods instanceof ReturnedGoodListActivity);
        String screen = AppDriver.screen(goods);
        assertTrue(screen, screen.contains("嘉实多(Castrol)极护 全合成机油 5W-40 SN级 4L"));

        // my returns in the returns screen, and the fuller detail of one
        AppDriver.click(page.findViewById(R.id.rl_my_returngoods));
        // The same personal-tab entry that openApply uses opens the apply screen; its tab 1 is my
        // returns.
        ApplyReturnGoodsActivity apply = (ApplyReturnGoodsActivity) app.follow(10000);
        // The pull-to-refresh wrapper holds the ListView; getRefreshableView returns it.
        ListView mine = ((PullToRefreshListView) fragmentView(apply, 1).findViewById(R.id.mainPullToRefreshListView)).getRefreshableView();
        assertTrue(app.runUntil(() -> mine.getAdapter() != null && AppDriver.rows(mine).getCount() == 3, 10000));
        // Row 1 is the approved return TH2024051800039002, refund 9002, which the cancel and
        // send-back tests use too.
        View approved = row(mine, 1);
        assertEquals("订单号：TH2024051800039002", text(approved, R.id.orderIdTv));
        assertEquals("审核通过，待寄回商品", text(approved, R.id.orderStateTv));
        assertEquals("¥420.00", text(approved, R.id.total1));
        TextView open = AppDriver.shownText(approved, View.NO_ID, "退货单详情");
        assertNotNull(open);
        AppDriver.click((View) open.getParent());
        Activity details = app.follow(10000);
        assertTrue(String.valueOf(details), details instanceof ReturnGoodsDetialsActivity);
        assertTrue(app.runUntil(() -> "审核通过，待寄回商品".equals(text(details.getWindow().getDecorView(), R.id.tv_return_state)), 10000));
        assertEquals("退货退款", text(details.getWindow().getDecorView(), R.id.reason_title_tv));
        assertEquals("¥420.00", text(details.getWindow().getDecorView(), R.id.order_count_tv));
        assertEquals("河南众诚汽车配件有限公司", text(details.getWindow().getDecorView(), R.id.receiver_shop));
        // The detail's goods list must show every row, not only those that fit.
        assertTrue(AppDriver.showsAllRows(details.findViewById(R.id.recycleView)));
    }

    /**
     * A return with one picture: tapping the picture in its detail opens the photo browser, which
     * loads it through Glide.
     */
    @Test
    public void aReturnsPictureTappedInItsDetailOpensInThePhotoBrowser() throws Exception {
        app.server.store.find("refunds", "refund_id", "9001").getAsJsonArray("pics").add("1");
        page = app.mainScreen(MEMBER);
        AppDriver.click(page.findViewById(R.id.ll_mine));
        Activity record = openFromPersonalTab(R.id.rl_return_goodslist);
        // Index 2 of the record's all tab is refund 9001, the one given a picture above.
        assertEquals("TH2024041200019001", returnNumbers(record).get(2));
        row(recordList(record), 2).performClick();
        Activity detail = app.follow(10000);
        GridView pictures = detail.findViewById(R.id.gridview);
        // The grid lists one cell for the one picture added.
        assertTrue(app.runUntil(() -> pictures.getAdapter().getCount() == 1, 10000));
        // The tap goes through the laid-out cell, as a user's tap on the grid would.
        AppDriver.tap(pictures, AppDriver.laidOutRow(pictures, 0));
        Activity photo = app.follow(10000);
        assertTrue(String.valueOf(photo), photo instanceof ActivitySharePhoto);
        assertTrue(app.runUntil(() -> AppDriver.glideLoaded(photo.findViewById(R.id.vp_photos).findViewById(R.id.pv_house_photo)), 10000));
    }

    /**
     * The waiting return is cancelled from the record's detail and the approved one, with a
     * reason, from my returns; then the record lists both as cancelled.
     */
    @Test
    public void cancellingReturnsFromBothDetailScreensShowsInTheReturnRecord() throws Exception {
        Activity page = app.mainScreen(MEMBER);
        AppDriver.click(page.findViewById(R.id.ll_mine));
        // the return record's detail of the return waiting for review
        AppDriver.click(page.findViewById(R.id.rl_return_goodslist));
        Activity record = app.follow(10000);
        TextView waiting = AppDriver.shownText(record.getWindow().getDecorView(), R.id.tv_no_check, "待审核");
        assertNotNull(waiting);
        AppDriver.click((View) waiting.getParent());
        assertEquals(Arrays.asList("TH2024052000039003"), returnNumbers(record));
        row(recordList(record), 0).performClick();
        Activity detail = app.follow(10000);
        assertTrue(String.valueOf(detail), detail instanceof ReturnedDetailActivity);
        // The cancel bar ll_buy_now shows only once the detail's reply marks it as waiting.
        assertTrue(app.runUntil(() -> detail.findViewById(R.id.ll_buy_now).getVisibility() == View.VISIBLE, 10000));
        TextView cancel = AppDriver.shownText(detail.getWindow().getDecorView(), R.id.tv_cancel_order, "取消退货");
        assertNotNull(cancel);
        AppDriver.click(cancel);
        confirmDialog();
        assertTrue(app.runUntil(() -> "退货单取消成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // A cancelled return has refund_state 0.
        assertEquals("0", app.server.store.find("refunds", "refund_id", "9003").get("refund_state").getAsString());
        // back in the return record, its waiting tab opened again lists none
        TextView checked = AppDriver.shownText(record.getWindow().getDecorView(), R.id.tv_order_check, "已审核");
        assertNotNull(checked);
        AppDriver.click((View) checked.getParent());
        AppDriver.click((View) waiting.getParent());
        assertTrue(app.runUntil(() -> AppDriver.rows(recordList(record)).getCount() == 0, 10000));

        // my returns' detail of the approved return: a reason is asked for
        AppDriver.click(page.findViewById(R.id.rl_my_returngoods));
        ApplyReturnGoodsActivity apply = (ApplyReturnGoodsActivity) app.follow(10000);
        ListView mine = ((PullToRefreshListView) fragmentView(apply, 1).findViewById(R.id.mainPullToRefreshListView)).getRefreshableView();
        assertTrue(app.runUntil(() -> mine.getAdapter() != null && AppDriver.rows(mine).getCount() == 3, 10000));
        TextView open = AppDriver.shownText(row(mine, 1), View.NO_ID, "退货单详情");
        assertNotNull(open);
        AppDriver.click((View) open.getParent());
        Activity details = app.follow(10000);
        assertTrue(app.runUntil(() -> "审核通过，待寄回商品".equals(text(details.getWindow().getDecorView(), R.id.tv_return_state)), 10000));
        // The approved return's button reads 撤销 and opens a form that asks for a reason.
        TextView revoke = AppDriver.shownText(details.getWindow().getDecorView(), R.id.tv_cancel_order, "撤销");
        assertNotNull(revoke);
        AppDriver.click(revoke);
        View form = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TextView sure = AppDriver.shownText(form, View.NO_ID, "确定");
        assertNotNull(sure);
        AppDriver.click((View) sure.getParent());
        // An empty reason is refused on the tap.
        assertEquals("请输入取消原因", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.editText)).setText("已与商家协商换货");
        AppDriver.click((View) sure.getParent());
        assertTrue(app.runUntil(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(details.isFinishing());
        JsonObject refund = app.server.store.find("refunds", "refund_id", "9002");
        assertEquals("0", refund.get("refund_state").getAsString());
        String log = refund.getAsJsonArray("log").toString();
        // The reason typed in the form is kept in the return's log.
        assertTrue(log, log.contains("已与商家协商换货"));

        // the return record lists both as cancelled; none waits for review
        AppDriver.click(page.findViewById(R.id.rl_return_goodslist));
        Activity again = app.follow(10000);
        assertEquals(Arrays.asList("TH2024052000039003", "TH2024051800039002", "TH2024041200019001"), returnNumbers(again));
        assertEquals("已撤销", text(row(recordList(again), 0), R.id.return_state));
        // Rows 0 and 1 are refunds 9003 and 9002, both now 已撤销.
        assertEquals("已撤销", text(row(recordList(again), 1), R.id.return_state));
        TextView reviewed = AppDriver.shownText(again.getWindow().getDecorView(), R.id.tv_order_check, "已审核");
        assertNotNull(reviewed);
        AppDriver.click((View) reviewed.getParent());
        // The reviewed tab lists only the finished return; the cancelled ones have left it.
        assertEquals(Arrays.asList("TH2024041200019001"), returnNumbers(again));
    }

    /**
     * The approved return is sent back from my returns' detail with a carrier and a tracking
     * number; then the other return, approved meanwhile, is sent back from the record's form.
     */
    @Test
    public void theGoodsOfApprovedReturnsAreSentBackWithTheirLogistics() throws Exception {
        // my returns' detail: a carrier of the store, the sender, the tracking number
        ApplyReturnGoodsActivity apply = openApply();
        ListView mine = ((PullToRefreshListView) fragmentView(apply, 1).findViewById(R.id.mainPullToRefreshListView)).getRefreshableView();
        assertTrue(app.runUntil(() -> mine.getAdapter() != null && AppDriver.rows(mine).getCount() == 3, 10000));
        TextView open = AppDriver.shownText(row(mine, 1), View.NO_ID, "退货单详情");
        assertNotNull(open);
        AppDriver.click((View) open.getParent());
        Activity details = app.follow(10000);
        View form = details.getWindow().getDecorView();
        assertTrue(app.runUntil(() -> "审核通过，待寄回商品".equals(text(form, R.id.tv_return_state)), 10000));
        assertEquals("第三方物流", text(form, R.id.wuliu_type_tv));
        // the carriers' list opens once the store's carriers are in
        assertTrue(app.runUntil(() -> details.findViewById(R.id.wuliu_name).hasOnClickListeners(), 10000));
        TextView carrier = AppDriver.shownText(form, View.NO_ID, "物流公司");
        assertNotNull(carrier);
        AppDriver.click((View) carrier.getParent());
        // Carrier position 1 is 德邦物流, sent with its id 62.
        pick(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView), 1);
        assertEquals("德邦物流", text(form, R.id.wuliu_name_tv));
        ((TextView) form.findViewById(R.id.saveNameTv)).setText("李师傅");
        ((TextView) form.findViewById(R.id.savePhoneTv)).setText("1380000");
        TextView send = AppDriver.shownText(form, R.id.sendOrder, "提交");
        assertNotNull(send);
        AppDriver.click(send);
        // A seven-digit phone number is refused on the tap.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.savePhoneTv)).setText("13800000002");
        ((TextView) form.findViewById(R.id.logisticsPhoneTv)).setText("DB5500012345");
        // The second tap on the same button would fall inside the guard without this pause.
        pauseForTheDoubleTapGuard();
        AppDriver.click(send);
        assertTrue(app.runUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(details.isFinishing());
        JsonObject sent = app.server.store.find("refunds", "refund_id", "9002");
        // A return sent back has refund_state 20.
        assertEquals("20", sent.get("refund_state").getAsString());
        JsonObject logistics = sent.getAsJsonObject("logistics");
        assertEquals("德邦物流", logistics.get("logistics_name").getAsString());
        assertEquals("62", logistics.get("logistics_name_id").getAsString());
        assertEquals("DB5500012345", logistics.get("logistics_num").getAsString());

        // the store approves the other return; the return record's form sends it back
        app.server.store.find("refunds", "refund_id", "9003").addProperty("refund_state", "2");
        Activity record = openFromPersonalTab(R.id.rl_return_goodslist);
        TextView reviewed = AppDriver.shownText(record.getWindow().getDecorView(), R.id.tv_order_check, "已审核");
        assertNotNull(reviewed);
        AppDriver.click((View) reviewed.getParent());
        // With 9003 approved, the reviewed tab lists all three returns, newest first.
        assertEquals(Arrays.asList("TH2024052000039003", "TH2024051800039002", "TH2024041200019001"), returnNumbers(record));
        row(recordList(record), 0).performClick();
        Activity detail = app.follow(10000);
        // the return's figures are in before its send-back button is tapped
        assertTrue(app.runUntil(() -> detail.findViewById(R.id.addReturnInfoTv).getVisibility() == View.VISIBLE
                && AppDriver.screen(detail).contains("￥"), 10000));
        TextView sendBack = AppDriver.shownText(detail.getWindow().getDecorView(), R.id.addReturnInfoTv, "修改退货物流信息");
        assertNotNull(sendBack);
        AppDriver.click(sendBack);
        Activity add = app.follow(10000);
        assertTrue(String.valueOf(add), add instanceof AddReturnsLogisticsInfoActivity);
        ((TextView) add.findViewById(R.id.logisticsNameEt)).setText("中通快递");
        ((TextView) add.findViewById(R.id.sendPersonEt)).setText("李师傅");
        pauseForTheDoubleTapGuard();
        TextView commit = AppDriver.shownText(add.getWindow().getDecorView(), R.id.commitTv, "提交");
        assertNotNull(commit);
        AppDriver.click(commit);
        // Without a phone number the submit fails and the form stays open.
        assertTrue(app.runUntil(() -> "提交失败, 请重试...".equals(ShadowToast.getTextOfLatestToast()), 10000));
        ((TextView) add.findViewById(R.id.phoneEt)).setText("13800000002");
        pauseForTheDoubleTapGuard();
        AppDriver.click(commit);
        // A successful submit opens the return's detail, which then shows the goods as sent back.
        Activity after = app.follow(10000);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(String.valueOf(after), after instanceof ReturnGoodsDetialsActivity);
        assertTrue(app.runUntil(() -> "商品已寄回，待商家收货".equals(text(after.getWindow().getDecorView(), R.id.tv_return_state)), 10000));
        assertEquals("中通快递", app.server.store.find("refunds", "refund_id", "9003").getAsJsonObject("logistics").get("logistics_name").getAsString());
    }

    /**
     * Each tab of the apply screen starts with all its rows; a range picked through the filter
     * screen narrows the list, and 全部 brings back every row.
     */
    @Test
    public void aDateRangePickedOnTheBarNarrowsEachTabsListAndAllRestoresIt() throws Exception {
        ApplyReturnGoodsActivity apply = openApply();
        ListView orders = list(apply, 0);
        assertTrue(app.runUntil(() -> orders.getAdapter() != null && AppDriver.rows(orders).getCount() == 5, 10000));
        // the apply tab: the member's orders placed in the last year (counted from today)
        Calendar yearAgo = Calendar.getInstance();
        yearAgo.add(Calendar.YEAR, -1);
        // add_time is in seconds, hence the times 1000 before it is compared with the calendar's
        // milliseconds.
        long inYear = app.server.store.rows("orders", "user_id", "1002").stream()
                .filter(order -> order.get("add_time").getAsLong() * 1000 >= yearAgo.getTimeInMillis()).count();
        pickRange(apply, R.id.btn_year, "近一年", DateRange.ALL);
        // The apply tab lists at most five orders, so the expected count is capped at 5.
        assertTrue(app.runUntil(() -> shown(orders) == Math.min(inYear, 5), 10000));
        // The filter screen is handed the tab's current range, here YEAR after the last pick.
        pickRange(apply, R.id.btn_all, "全部", DateRange.YEAR);
        assertTrue(app.runUntil(() -> shown(orders) == 5, 10000));

        // my returns: those applied for in the last three months, then all again
        TabLayout tabs = apply.findViewById(R.id.mainTl);
        assertEquals("我的退货", String.valueOf(tabs.getTabAt(1).getText()));
        tabs.getTabAt(1).select();
        ListView mine = ((PullToRefreshListView) fragmentView(apply, 1).findViewById(R.id.mainPullToRefreshListView)).getRefreshableView();
        // My returns lists all three of the member's returns before any range is picked.
        assertTrue(app.runUntil(() -> shown(mine) == 3, 10000));
        pickRange(apply, R.id.btn_three_month, "近三个月", DateRange.ALL);
        // Two of the three returns fall in the last three months: TH2024052000039003 and
        // TH2024051800039002.
        assertTrue(app.runUntil(() -> shown(mine) == 2, 10000));
        assertEquals("订单号：TH2024052000039003", text(row(mine, 0), R.id.orderIdTv));
        assertEquals("订单号：TH2024051800039002", text(row(mine, 1), R.id.orderIdTv));
        // the latest applied for ten days ago: none in the last week
        Calendar tenDaysAgo = Calendar.getInstance();
        tenDaysAgo.add(Calendar.DAY_OF_MONTH, -10);
        // refund_ctime is a text date in the store's format; set ten days back, it falls outside
        // the last week.
        app.server.store.find("refunds", "refund_id", "9003").addProperty("refund_ctime",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(tenDaysAgo.getTime()));
        // The tab's current range is THREEMONTH from the pick above.
        pickRange(apply, R.id.btn_week, "近一周", DateRange.THREEMONTH);
        assertTrue(app.runUntil(() -> shown(mine) == 0, 10000));
        pickRange(apply, R.id.btn_all, "全部", DateRange.WEEK);
        assertTrue(app.runUntil(() -> shown(mine) == 3, 10000));
    }

    /** Taps the bar's filter (which marks the tab's current range), taps a range by its word and hands it back. */
    private void pickRange(ApplyReturnGoodsActivity apply, int button, String word, DateRange current) throws Exception {
        // The bar's filter entry is found by its text 筛选 and tapped.
        AppDriver.click(AppDriver.shownText(apply.getWindow().getDecorView(), R.id.action_filtrate, "筛选"));
        Activity filtrate = app.follow(10000);
        assertTrue(String.valueOf(filtrate), filtrate instanceof FiltrateActivity);
        // The filter screen receives the tab's current range as selectedText, which it marks.
        assertEquals(current, filtrate.getIntent().getSerializableExtra("selectedText"));
        AppDriver.click(AppDriver.shownText(filtrate.getWindow().getDecorView(), button, word));
        // handBack returns the filter screen's choice to the apply screen.
        AppDriver.handBack(filtrate, apply);
    }

    /** Logs the level-2 member in, opens the personal tab and taps my returns. */
    private ApplyReturnGoodsActivity openApply() throws Exception {
        // Sets page, which openFromPersonalTab then taps on.
        page = app.mainScreen(MEMBER);
        assertTrue(String.valueOf(page), page instanceof PageActivity);
        AppDriver.click(page.findViewById(R.id.ll_mine));
        Activity apply = openFromPersonalTab(R.id.rl_my_returngoods);
        assertTrue(String.valueOf(apply), apply instanceof ApplyReturnGoodsActivity);
        // The cast is safe after the instanceof check above.
        return (ApplyReturnGoodsActivity) apply;
    }

    /** The rows a list shows: its own count (it follows the adapter's notices), without the header and footer. */
    private static int shown(ListView list) {
        // With one header, one footer and a count of 7, the list shows 5 rows.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Waits out the submit buttons' guard against taps less than a second apart. */
    private void pauseForTheDoubleTapGuard() {
        // The condition never holds, so the wait always runs its full 1100 and the result is
        // dropped; 1100 is just over the guard's one second.
        app.runUntil(() -> false, 1100);
    }

    /** Taps an entry of the personal tab of the main screen and follows to its screen. */
    private Activity openFromPersonalTab(int entry) throws Exception {
        // Needs page set by openApply or the test before it.
        AppDriver.click(page.findViewById(entry));
        return app.follow(10000);
    }

    /** Adds one piece of a goods row of an order of the apply tab to the return cart and follows to the cart. */
    private ReturnShopCartActivity addToReturnCart(ApplyReturnGoodsActivity apply, int order, int goodsRow) throws Exception {
        ListView orders = list(apply, 0);
        // The apply tab's five orders must be in before a row can be taken.
        assertTrue(app.runUntil(() -> orders.getAdapter() != null && AppDriver.rows(orders).getCount() == 5, 10000));
        ListView goods = row(orders, order).findViewById(R.id.lv_order_good_item);
        // A fresh row from the inner adapter, so any goods row works whether or not the inner list
        // laid it out.
        TextView add = AppDriver.shownText(goods.getAdapter().getView(goodsRow, null, goods), R.id.tv_add_return_car, "加入退货车");
        assertNotNull(add);
        AppDriver.click(add);
        Activity cart = app.follow(10000);
        assertTrue(String.valueOf(cart), cart instanceof ReturnShopCartActivity);
        return (ReturnShopCartActivity) cart;
    }

    /** Taps the add cell of the first goods' photo grid on a confirm screen, picks the gallery and returns a picture file. */
    private void addPhoto(Activity confirm, String name) throws Exception {
        // Both storage permissions are granted before the gallery pick.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The cell count before the pick; the add cell is the grid's last cell, at count minus 1.
        int cells = photoCells(confirm);
        RecyclerView grid = photoGrid(confirm);
        AppDriver.click(bind(grid, grid.getAdapter().getItemCount() - 1).itemView);
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Choice 1 of the photo dialog starts the gallery, as the ACTION_PICK check below
        // confirms.
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        // Running the main looper lets the started activity be recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult gallery = shadowOf(confirm).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        File file = new File(tmp.getRoot(), name);
        // Three bytes are enough for a file the upload sends.
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        // The picked file comes back as a file Uri with RESULT_OK, as the gallery would return it.
        shadowOf(confirm).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The new photo adds one cell in front of the add cell.
        assertTrue(app.runUntil(() -> photoCells(confirm) == cells + 1, 10000));
    }

    /** The photo grid of the first goods on a confirm screen. */
    private static RecyclerView photoGrid(Activity confirm) {
        // Shop row 0, then its goods row 0, then that goods row's photo grid; the outer two lists
        // share the id recycleView.
        RecyclerView shops = confirm.findViewById(R.id.recycleView);
        RecyclerView goods = bind(shops, 0).itemView.findViewById(R.id.recycleView);
        return bind(goods, 0).itemView.findViewById(R.id.jgg_recycler_view);
    }

    /** The cells of that grid: the photos and the add cell. */
    private static int photoCells(Activity confirm) {
        // Binds the grids afresh each call, so the count follows the adapter's data.
        return photoGrid(confirm).getAdapter().getItemCount();
    }

    /** A row of a list, made and bound by the list's own adapter. */
    @SuppressWarnings("unchecked")
    private static RecyclerView.ViewHolder bind(RecyclerView list, int position) {
        // The unchecked cast lets any adapter's holders be made and bound here.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // The holder is made for the position's view type and stays detached from the list; taps
        // on it reach the adapter's listeners.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /** Taps a row of a list in a popup, bound by the list's own adapter. */
    private static void pick(RecyclerView list, int position) {
        // The popup list's row is bound at the position and its item view tapped.
        AppDriver.click(bind(list, position).itemView);
    }

    /** The list of the return record's shown tab. */
    private ListView recordList(Activity record) {
        // A one-cell array lets the lambda hand back the list it finds.
        View[] list = new View[1];
        assertTrue(app.runUntil(() -> {
            ViewGroup frame = record.findViewById(R.id.frameLayout_order);
            // Only the shown child of the frame holds the current tab's list; the last shown one
            // wins.
            for (int i = 0; i < frame.getChildCount(); i++) {
                if (frame.getChildAt(i).getVisibility() == View.VISIBLE) {
                    list[0] = frame.getChildAt(i).findViewById(R.id.lv_order_item);
                }
            }
            return list[0] != null;
        }, 10000));
        // The pull-to-refresh wrapper's ListView is returned, as the rows live there.
        return ((PullToRefreshListView) list[0]).getRefreshableView();
    }

    /** The return numbers the return record's shown tab lists, once its reply is in. */
    private List<String> returnNumbers(Activity record) {
        ListView list = recordList(record);
        // Waits until the tab's reply has filled at least one row; a tab that stays empty fails
        // the assert here.
        assertTrue(app.runUntil(() -> list.getAdapter() != null && AppDriver.rows(list).getCount() > 0, 10000));
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < AppDriver.rows(list).getCount(); i++) {
            // Each row's return number is read through row(), which scrolls it into view first.
            numbers.add(text(row(list, i), R.id.return_order));
        }
        return numbers;
    }

    private View fragmentView(Activity pagerActivity, int tab) {
        // The pager's adapter holds one fragment per tab.
        ViewPager pager = pagerActivity.findViewById(R.id.mainVp);
        View[] view = new View[1];
        assertTrue(app.runUntil(() -> {
            Fragment fragment = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(tab);
            // The fragment's view is stored and tested in one step; the wait ends once it exists.
            return (view[0] = fragment.getView()) != null;
        }, 10000));
        return view[0];
    }

    private ListView list(Activity pagerActivity, int tab) {
        // Tab 0's list of orders, unwrapped from its pull-to-refresh view.
        return ((PullToRefreshListView) fragmentView(pagerActivity, tab).findViewById(R.id.lv_order_item)).getRefreshableView();
    }

    /** Scrolls the list to the row (counted after its header) and returns the row's view once it is laid out. */
    private View row(ListView list, int index) {
        // With one header, index 4 is position 5.
        int position = index + list.getHeaderViewsCount();
        // Selecting the position scrolls the list so the row is laid out before it is read.
        list.setSelection(position);
        return AppDriver.laidOutRow(list, position);
    }

    private static void confirmDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button of the latest dialog, whichever screen showed it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the work posted by the button's listener finish before the
        // caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View parent, int id) {
        // String.valueOf turns the shown CharSequence into a String for comparing; the view must
        // be a TextView, or the cast throws.
        return String.valueOf(((TextView) parent.findViewById(id)).getText());
    }
}
