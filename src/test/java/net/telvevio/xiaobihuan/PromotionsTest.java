/*
 * Drives the app from its main screen through the promotions features: the barter goods list, the
 * barter intent form and its backlog, export postings and orders with spinner filters, the points
 * exchange history and rules, the advance-buy list, coupon binding and help-buy requests up to
 * their chat. Each test starts from app.mainScreen and walks screens with follow, which checks
 * each next activity's type. Where a screen returns a result, returnResult runs the tap, hands the
 * result to the caller and idles the main looper before the next check. Tests edit
 * app.server.store first and read it afterwards to see what the app sent.
 */
package net.telvevio.xiaobihuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import net.telvevio.xiaobihuan.common.entity.UploadImageBean;
import net.telvevio.xiaobihuan.modules.activity.BacklogListActivity;
import net.telvevio.xiaobihuan.modules.activity.CouponActivity;
import net.telvevio.xiaobihuan.modules.activity.MineCouponListActivity;
import net.telvevio.xiaobihuan.modules.activity.ExchangeCoinAddressActivity;
import net.telvevio.xiaobihuan.modules.activity.ExchangeCoinRecordActivity;
import net.telvevio.xiaobihuan.modules.activity.ExchangeCoinSuccessActivity;
import net.telvevio.xiaobihuan.modules.activity.HelpBuyActivity;
import net.telvevio.xiaobihuan.modules.activity.MyHelpBuyActivity;
import net.telvevio.xiaobihuan.modules.activity.MyHelpBuyDetailActivity;
import net.telvevio.xiaobihuan.modules.activity.SelecteCartPartsActivity;
import net.telvevio.xiaobihuan.modules.activity.MyAdvanceBuyListActivity;
import net.telvevio.xiaobihuan.modules.activity.MyAdvanceDetailsActivity;
import net.telvevio.xiaobihuan.modules.activity.MyCreditActivity;
import net.telvevio.xiaobihuan.modules.activity.MyCreditHistoryActivity;
import net.telvevio.xiaobihuan.modules.activity.MyCreditMallActivity;
import net.telvevio.xiaobihuan.modules.activity.MyCreditMallDetailActivity;
import net.telvevio.xiaobihuan.modules.activity.MyCreditRuleActivity;
import net.telvevio.xiaobihuan.modules.activity.BarterBrandListActivity;
import net.telvevio.xiaobihuan.modules.activity.BarterDetailActivity;
import net.telvevio.xiaobihuan.modules.activity.BarterProductListActivity;
import net.telvevio.xiaobihuan.modules.activity.StateDetialActivity;
import net.telvevio.xiaobihuan.modules.activity.SupplyBarterActivity;
import net.telvevio.xiaobihuan.modules.fragment.HelpBuyListFragment;
import net.telvevio.xiaobihuan.modules.select_car_style_1703.activity.SelectCayStyleActivity1703;
import net.telvevio.xiaobihuan.other.hxim.ui.ChatActivity;
import net.telvevio.xiaobihuan.other.hxim.ui.HXMainActivity;

import org.angmarch.views.NiceSpinner;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Promotions: barter goods and postings, backlog lists, help-buy, advance-buy, points extras and coupon binding. */
@RunWith(RobolectricTestRunner.class)
public class PromotionsTest {
    /**
     * Login of the member each test opens the main screen as; the store lookups below use this
     * member's user id 1002.
     */
    private static final String MEMBER = "13800000002";
    /**
     * A new driver for each test, since JUnit builds a new instance per test; it launches screens
     * and answers the app's requests from app.server.store.
     */
    @Rule
    public final AppDriver app = new AppDriver();

    /**
     * The member's service brands are set before the main screen opens, so the barter goods list
     * offers those two brands.
     */
    @Test
    public void barterGoodsListByTheMembersBrandsAndKeywordAndGoIntoTheCart() throws Exception {
        app.server.store.find("members", "user_id", "1002").getAsJsonObject("basic").addProperty("service_brand", "博世,嘉实多");
        Activity page = app.mainScreen(MEMBER);
        AppDriver.click(dockItem(page, "整车置换"));
        Activity list = follow(BarterProductListActivity.class);
        ListView goods = list.findViewById(R.id.listView);
        List<String> bosch = Arrays.asList("博世(BOSCH)前刹车片 0986AB1234 本田雅阁/思域", "博世(BOSCH)机油滤清器 0986AF0051 大众/奥迪1.4T");
        // The first brand's two goods, in the list's order, once its answer has arrived.
        assertTrue(app.runUntil(() -> bosch.equals(titles(goods)), 10000));
        View first = goods.getAdapter().getView(0, null, goods);
        // The description joins part code, part kind and brand with vertical bars.
        assertEquals("0986AB1234 | 品牌件 | 博世", text(first, R.id.description_tv));
        assertEquals("168.00", text(first, R.id.price_tv));

        RecyclerView brands = list.findViewById(R.id.recycle_view);
        // item waits until the brand at position 1 is laid out; tapping it lists that brand's one
        // product, and position 0 brings the first brand's two back.
        AppDriver.tap(brands, item(brands, 1));
        assertTrue(app.runUntil(() -> Arrays.asList("嘉实多(Castrol)极护 全合成机油 5W-40 SN级 4L").equals(titles(goods)), 10000));
        AppDriver.tap(brands, item(brands, 0));
        assertTrue(app.runUntil(() -> bosch.equals(titles(goods)), 10000));

        EditText search = list.findViewById(R.id.ed_search);
        search.setText("刹车");
        // onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key; the keyword
        // leaves only the first product.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(app.runUntil(() -> titles(goods).equals(bosch.subList(0, 1)), 10000));

        View goodsRow = goods.getAdapter().getView(0, null, goods);
        // The cart button must show its label before it is tapped.
        assertNotNull(AppDriver.shownText(goodsRow, R.id.shop_car, "加入购物车"));
        AppDriver.click(goodsRow.findViewById(R.id.shop_car));
        assertTrue(app.runUntil(() -> "添加到购物车成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The store's carts for user 1002 now hold goods 3004.
        assertTrue(app.server.store.rows("carts", "user_id", "1002").stream().anyMatch(c -> c.get("goods_id").getAsString().equals("3004")));

        // Clearing the text, with no search action, still brings back both products: the list
        // reacts to the emptied box on its own.
        search.setText("");
        assertTrue(app.runUntil(() -> titles(goods).equals(bosch), 10000));
    }

    @Test
    public void aBarterIntentIsCheckedPostedAndShowsInTheBacklogAndThePersonalTab() throws Exception {
        Activity page = app.mainScreen(MEMBER);
        // barterOffer waits until the offer's container lies whole in the banner, so the tap lands
        // on a visible page.
        View offer = barterOffer(page, "库存置换：博世前刹车片 200套");
        assertNotNull(AppDriver.shownText(offer, View.NO_ID, "提交意向书"));
        // The tap goes through the banner view, as a finger would reach the offer.
        AppDriver.tap(page.findViewById(R.id.banner_barter), offer);
        Activity form = follow(SupplyBarterActivity.class);
        ListView info = form.findViewById(R.id.info);
        // The first three info rows are filled from the member's profile: company name, phone and
        // address.
        assertEquals("郑州李记汽车维修服务中心", inputText(info, 0));
        assertEquals("13800000002", inputText(info, 1));
        assertEquals("河南 郑州市 金水区花园路88号", inputText(info, 2));

        assertNotNull(AppDriver.shownText(form.getWindow().getDecorView(), R.id.supply, "提交"));
        // reachable scrolls the button into view and checks it has a size on screen.
        assertTrue(reachable(form.findViewById(R.id.supply)));
        AppDriver.click(form.findViewById(R.id.supply));
        // With no brand picked, the brand is the first field refused.
        assertEquals("请输入选择品牌", ShadowToast.getTextOfLatestToast());

        ListView message = form.findViewById(R.id.message);
        // The arrow of message row 0 opens the brand list.
        AppDriver.click(AppDriver.laidOutRow(message, 0).findViewById(R.id.arrow_right));
        Activity brands = follow(BarterBrandListActivity.class);
        ListView brandList = brands.findViewById(R.id.listView);
        assertEquals(3, brandList.getAdapter().getCount());
        // Picking brand row 0 finishes the list with a result, which returnResult delivers back to
        // the form.
        returnResult(form, brands, () -> clickRow(brandList, 0));
        assertEquals("博世", inputText(message, 0));

        AppDriver.click(form.findViewById(R.id.supply));
        // Next the discount is refused, as it is still empty.
        assertEquals("请输入折扣", ShadowToast.getTextOfLatestToast());
        ((EditText) AppDriver.laidOutRow(message, 1).findViewById(R.id.detail)).setText("7.5");
        ((EditText) AppDriver.laidOutRow(message, 2).findViewById(R.id.detail)).setText("10");
        // A discount of 7.5 and an amount of 10 give this price range; the hint follows the typed
        // boxes with no button pressed.
        assertEquals("¥5万 ~ ¥6万", text(form, R.id.price_tv));
        AppDriver.click(form.findViewById(R.id.supply));
        // The submission is answered asynchronously, so the test polls for the showing
        // AlertDialog.
        assertTrue(app.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 10000));
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's positive button closes the form.
        AppDriver.click(done.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(form.isFinishing());

        JsonObject posting = app.server.store.find("barter_releases", "auction_title", "博世积压件置换");
        assertNotNull(posting);
        // The amount of 10 is in 万, ten thousand, so the start price is stored as 10 × 10000 =
        // 100000.00.
        assertEquals("100000.00", posting.get("start_price").getAsString());
        // The submission also stores a barter entry under its own generated title.
        assertNotNull(app.server.store.find("barters", "title", "库存置换：博世积压件"));

        // the personal tab's barter target has grown by the amount; the backlog list holds the posting
        AppDriver.click(page.findViewById(R.id.ll_mine));
        // 150000.00 means the target held 50000.00 before the 100000.00 posting was added.
        assertTrue(app.runUntil(() -> "150000.00".equals(text(page, R.id.barter_target)), 10000));
        assertNotNull(AppDriver.shownText(page.getWindow().getDecorView(), R.id.jiyajian, "积压件"));
        AppDriver.click(page.findViewById(R.id.jiyajian));
        Activity backlog = follow(BacklogListActivity.class);
        ListView rows = backlog.findViewById(R.id.listView);
        // Three postings, with the new one at row 0.
        assertTrue(app.runUntil(() -> rows.getAdapter().getCount() == 3, 10000));
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("博世积压件置换", text(row, R.id.goods_title));
        assertEquals("待审核", text(row, R.id.review_status_tv));
        // The start price is prefixed by 起拍价 and the yuan sign.
        assertEquals("起拍价：¥ 100000.00", text(row, R.id.price_tv));

        clickRow(rows, 0);
        Activity detail = follow(BarterDetailActivity.class);
        ListView top = detail.findViewById(R.id.top_lv);
        assertTrue(app.runUntil(() -> top.getAdapter() != null, 10000));
        // The detail's top list starts with review state and company; the bottom list with title
        // and brand.
        assertEquals(Arrays.asList("待审核", "郑州李记汽车维修服务中心"), details(top).subList(0, 2));
        assertEquals(Arrays.asList("博世积压件置换", "博世"), details(detail.findViewById(R.id.bottom_lv)).subList(0, 2));
    }

    @Test
    public void aBarterAmountNotYetANumberShowsNoPriceHint() throws Exception {
        Activity page = app.mainScreen(MEMBER);
        AppDriver.tap(page.findViewById(R.id.banner_barter), barterOffer(page, "库存置换：博世前刹车片 200套"));
        Activity form = follow(SupplyBarterActivity.class);
        ListView message = form.findViewById(R.id.message);
        AppDriver.click(AppDriver.laidOutRow(message, 0).findViewById(R.id.arrow_right));
        Activity brands = follow(BarterBrandListActivity.class);
        returnResult(form, brands, () -> clickRow(brands.findViewById(R.id.listView), 0));
        // Row 2 of the message list is the amount box.
        EditText amount = AppDriver.laidOutRow(message, 2).findViewById(R.id.detail);
        amount.setText(".");
        assertEquals("", text(form, R.id.price_tv));
        amount.setText("10");
        assertEquals("¥5万 ~ ¥6万", text(form, R.id.price_tv));
    }

    @Test
    public void theBacklogListsPageAndFilterByReviewSaleStateAndBrandAndExportOrdersOpenTheirDetail() throws Exception {
        // Eleven copies of posting 504 get ids 701 to 711 and titles numbered 1 to 11; %02d pads
        // the day, so day 3 becomes 03 and the times sort as text.
        for (int i = 1; i <= 11; i++) {
            JsonObject extra = app.server.store.find("barter_releases", "id", "504").deepCopy();
            extra.addProperty("id", String.valueOf(700 + i));
            extra.addProperty("title", "外销记录" + i);
            extra.addProperty("create_time", String.format("2024-04-%02d 08:00:00", i));
            app.server.store.list("barter_releases").add(extra);
        }
        Activity page = app.mainScreen(MEMBER);
        personalTab(page, R.id.waixiaojilu, "外销记录");
        Activity backlog = follow(BacklogListActivity.class);
        // The backlog screen serves several lists; its toolbar title shows it holds the export
        // postings here.
        assertEquals("配件外销发布记录", String.valueOf(((androidx.appcompat.widget.Toolbar) backlog.findViewById(R.id.toolbar)).getTitle()));
        ListView rows = backlog.findViewById(R.id.listView);
        // The first page holds ten rows.
        assertTrue(app.runUntil(() -> rows.getAdapter().getCount() == 10, 10000));
        View newest = rows.getAdapter().getView(0, null, rows);
        // Row 0 is a seeded posting, not one of the eleven copies.
        assertEquals("博世火花塞外销 200支", text(newest, R.id.goods_title));
        assertEquals("待审核", text(newest, R.id.review_status_tv));
        assertEquals("未销售", text(newest, R.id.sale_status_tv));
        // The expected export amount and the discount carry their labels; 7.5 shows as 7.5折.
        assertEquals("期望外销额：¥ 6000.00", text(newest, R.id.price_tv));
        assertEquals("外销折扣 7.5折", text(newest, R.id.sale_discount_tv));
        // A negative distance pulls up at the list's end for the next page: 13 rows in all, three
        // beyond the first ten.
        AppDriver.pull(rows, -400);
        assertTrue(app.runUntil(() -> rows.getAdapter().getCount() == 13, 10000));

        // choose opens the review-state spinner and picks 已通过, which leaves one posting.
        choose(spinner(backlog, R.id.review_status_tv), "已通过");
        assertTrue(app.runUntil(() -> Arrays.asList("瓦尔塔蓄电池外销 40只").equals(goodsTitles(rows)), 10000));
        choose(spinner(backlog, R.id.review_status_tv), "全部");
        // the list shows every posting again before the next filter is picked, as a user sees it (no loading dialog waits for it)
        assertTrue(app.runUntil(() -> rows.getAdapter().getCount() == 10, 10000));
        // No posting is sold, so 已销售 empties the list; 全部 brings the ten back.
        choose(spinner(backlog, R.id.sale_status_tv), "已销售");
        assertTrue(app.runUntil(() -> rows.getAdapter().getCount() == 0, 10000));
        choose(spinner(backlog, R.id.sale_status_tv), "全部");
        assertTrue(app.runUntil(() -> rows.getAdapter().getCount() == 10, 10000));
        // The brand filter is a text view, not a spinner, and it opens the brand list.
        assertNotNull(AppDriver.shownText(backlog.getWindow().getDecorView(), R.id.brand_name_tv, "品牌"));
        AppDriver.click(backlog.findViewById(R.id.brand_name_tv));
        Activity brands = follow(BarterBrandListActivity.class);
        ListView brandList = brands.findViewById(R.id.listView);
        // Here the brand list puts 全部 at row 0, so row 3 is the third brand.
        assertEquals("全部", text(brandList.getAdapter().getView(0, null, brandList), R.id.title));
        returnResult(backlog, brands, () -> clickRow(brandList, 3));
        assertEquals("瓦尔塔", text(backlog, R.id.brand_name_tv));
        // The brand filter leaves the same single posting as the review filter did.
        assertTrue(app.runUntil(() -> Arrays.asList("瓦尔塔蓄电池外销 40只").equals(goodsTitles(rows)), 10000));

        clickRow(rows, 0);
        Activity posting = follow(BarterDetailActivity.class);
        ListView postingTop = posting.findViewById(R.id.top_lv);
        assertTrue(app.runUntil(() -> postingTop.getAdapter() != null, 10000));
        // The first four texts of the posting's top list.
        assertEquals(Arrays.asList("已通过", "瓦尔塔蓄电池外销 40只", "2024-05-08 11:00:00", "钱主管"), details(postingTop).subList(0, 4));
        // its 标题 is the posting's own title
        assertEquals(Arrays.asList("瓦尔塔蓄电池外销 40只", "瓦尔塔"), details(posting.findViewById(R.id.bottom_lv)).subList(0, 2));
        // Index 4 of the bottom list is the discount, 8折 for this posting.
        assertEquals("8折", details(posting.findViewById(R.id.bottom_lv)).get(4));

        // the export orders, by order state, and one order's detail with its log
        assertNotNull(AppDriver.shownText(page.getWindow().getDecorView(), R.id.waixiaodingdan, "外销订单"));
        // The export orders entry is on the main page's personal tab, which the test still holds.
        AppDriver.click(page.findViewById(R.id.waixiaodingdan));
        Activity orders = follow(BacklogListActivity.class);
        ListView orderRows = orders.findViewById(R.id.listView);
        // One export order for this member.
        assertTrue(app.runUntil(() -> orderRows.getAdapter().getCount() == 1, 10000));
        View order = orderRows.getAdapter().getView(0, null, orderRows);
        assertEquals("WX202405200001", text(order, R.id.goods_title));
        assertEquals("待收货", text(order, R.id.review_status_tv));
        // right3 holds the order's amount.
        assertEquals("12000.00", text(order, R.id.right3));
        // 已完成 hides the order, which still awaits receipt; 待收货 shows it again.
        choose(spinner(orders, R.id.review_status_tv), "已完成");
        assertTrue(app.runUntil(() -> orderRows.getAdapter().getCount() == 0, 10000));
        choose(spinner(orders, R.id.review_status_tv), "待收货");
        assertTrue(app.runUntil(() -> orderRows.getAdapter().getCount() == 1, 10000));
        clickRow(orderRows, 0);
        Activity detail = follow(BarterDetailActivity.class);
        ListView top = detail.findViewById(R.id.top_lv);
        assertTrue(app.runUntil(() -> top.getAdapter() != null, 10000));
        // The order detail leads with state and order number; its bottom list starts with the
        // posting's title.
        assertEquals(Arrays.asList("待收货", "WX202405200001"), details(top).subList(0, 2));
        assertEquals("瓦尔塔蓄电池外销 40只", details(detail.findViewById(R.id.bottom_lv)).get(0));
        assertNotNull(AppDriver.shownText(detail.getWindow().getDecorView(), R.id.order_log, "日志跟踪"));
        // reachable scrolls the log button into view before it is tapped.
        assertTrue(reachable(detail.findViewById(R.id.order_log)));
        AppDriver.click(detail.findViewById(R.id.order_log));
        // The log opens the state detail screen; follow asserts its type.
        follow(StateDetialActivity.class);
    }

    @Test
    public void aPointsExchangeShowsInTheExchangeHistoryWithItsRecordAndThePointsRules() throws Exception {
        Activity page = app.mainScreen(MEMBER);
        personalTab(page, R.id.ll_my_integral, "我的积分");
        Activity credit = follow(MyCreditActivity.class);
        assertNotNull(AppDriver.shownText(credit.findViewById(R.id.rl_mycredit_mall), View.NO_ID, "积分商城"));
        AppDriver.click(credit.findViewById(R.id.rl_mycredit_mall));
        Activity mall = follow(MyCreditMallActivity.class);
        GridView grid = mall.findViewById(R.id.country_lvcountry);
        // Three gifts, the first costing 600 points.
        assertTrue(app.runUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3, 10000));
        AppDriver.click(grid.getAdapter().getView(0, null, grid));
        Activity gift = follow(MyCreditMallDetailActivity.class);
        assertTrue(app.runUntil(() -> "车载吸尘器".equals(text(gift, R.id.tv_mall_details_small_name)), 10000));
        assertNotNull(AppDriver.shownText(gift.getWindow().getDecorView(), R.id.tv_mycreadit_num_btn, "兑换"));
        AppDriver.click(gift.findViewById(R.id.tv_mycreadit_num_btn));
        Activity form = follow(ExchangeCoinAddressActivity.class);
        // Waits for the form's loading dialog to close before the fields are filled.
        assertTrue(app.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000));
        ((EditText) form.findViewById(R.id.et_name)).setText("李志强");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000002");
        AppDriver.click(AppDriver.shownText(form.getWindow().getDecorView(), R.id.tv_address, "*省、市、区"));
        // Confirming the area picker keeps its first entries.
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        ((EditText) form.findViewById(R.id.et_xxaddress)).setText("花园路88号");
        AppDriver.click(AppDriver.shownText(form.getWindow().getDecorView(), R.id.btn_save, "保存"));
        Activity done = follow(ExchangeCoinSuccessActivity.class);

        // the success screen leads to the exchange history: the new exchange atop the older one
        assertNotNull(AppDriver.shownText(done.getWindow().getDecorView(), R.id.checkExchangeRecord, "查看兑换记录"));
        AppDriver.click(done.findViewById(R.id.checkExchangeRecord));
        Activity history = follow(MyCreditHistoryActivity.class);
        ListView orders = ((PullToRefreshListView) history.findViewById(R.id.mycredit_history)).getRefreshableView();
        // Two orders: the new exchange above the member's seeded one.
        assertTrue(app.runUntil(() -> orders.getAdapter() != null && AppDriver.rows(orders).getCount() == 2, 10000));
        // The history shows the balance of 860 minus 600.
        assertEquals("260", text(history, R.id.rl_mycredit_num));
        View newest = AppDriver.rows(orders).getView(0, null, orders);
        assertEquals("车载吸尘器", text(newest, R.id.rl_history_tv_name));
        assertEquals("600", text(newest, R.id.rl_history_tv_mny));
        // Row 1 is the seeded order, known by its serial.
        assertEquals("JF202405190001", text(AppDriver.rows(orders).getView(1, null, orders), R.id.ll_order_num));

        // The record screen loads its goods name asynchronously, so that name is polled for first.
        AppDriver.click(AppDriver.rows(orders).getView(1, null, orders));
        Activity record = follow(ExchangeCoinRecordActivity.class);
        assertTrue(app.runUntil(() -> "嘉实多机油滤清器".equals(text(record, R.id.goodsNameTv)), 10000));
        assertEquals("已收货", text(record, R.id.tv_order_status));
        // Receiver name and phone are joined by three spaces.
        assertEquals("李志强   13800000002", text(record, R.id.receiver_name));
        // Province, city, district and street are joined by single spaces.
        assertEquals("河南 郑州市 金水区 花园路88号", text(record, R.id.receiver_address));
        assertEquals("150", text(record, R.id.tv_total_coin));

        assertNotNull(AppDriver.shownText(history.getWindow().getDecorView(), R.id.rl_mycredithistory_rule, "积分规则"));
        AppDriver.click(history.findViewById(R.id.rl_mycredithistory_rule));
        Activity rules = follow(MyCreditRuleActivity.class);
        // The rules list sits inside a pull-to-refresh view; its second row is the validity rule.
        ListView ruleList = ((PullToRefreshListView) rules.findViewById(R.id.shoplv)).getRefreshableView();
        assertTrue(app.runUntil(() -> ruleList.getAdapter() != null && AppDriver.rows(ruleList).getCount() == 3, 10000));
        assertEquals("积分有效期", text(AppDriver.rows(ruleList).getView(1, null, ruleList), R.id.tv_rule_title));
    }

    @Test
    public void theAdvanceBuyListOpensFromThePersonalTabForMembersAndARowOpensItsDetails() throws Exception {
        Activity page = app.mainScreen(MEMBER);
        personalTab(page, R.id.ll_my_buyList, "预购清单");
        Activity list = follow(MyAdvanceBuyListActivity.class);
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.listview_buy_list)).getRefreshableView();
        // The count is read right after follow, with no polling, so the three rows must be there
        // as soon as the screen has started.
        assertEquals(3, AppDriver.rows(rows).getCount());
        assertEquals("预购清单", text(list, R.id.common_title_name));
        // Row 1 opens the details screen, which also lists three rows.
        clickRow(rows, 1);
        Activity details = follow(MyAdvanceDetailsActivity.class);
        ListView detailRows = details.findViewById(R.id.advance_listView);
        assertEquals(3, detailRows.getAdapter().getCount());
        assertEquals("清单列表", text(details, R.id.common_title_name));
    }

    @Test
    public void aCouponCodeBindsToMyCouponsAndUnknownUsedOrEmptyCodesAreRefused() throws Exception {
        Activity page = app.mainScreen(MEMBER);
        personalTab(page, R.id.button_mine_coupon, "优惠券");
        Activity mine = follow(MineCouponListActivity.class);
        // The options menu's add action is clicked through the shadow, whose result is asserted
        // true.
        assertTrue(shadowOf(mine).clickMenuItem(R.id.action_add));
        Activity coupons = follow(CouponActivity.class);
        ListView list = ((PullToRefreshListView) coupons.findViewById(R.id.lv_cuopon_list)).getRefreshableView();
        // Four coupons before any binding.
        assertTrue(app.runUntil(() -> list.getAdapter() != null && AppDriver.rows(list).getCount() == 4, 10000));

        EditText code = coupons.findViewById(R.id.et_coupon_code);
        assertNotNull(AppDriver.shownText(coupons.getWindow().getDecorView(), R.id.btn_coupon_bound, "确定"));
        View bind = coupons.findViewById(R.id.btn_coupon_bound);
        // An empty code is refused locally, so its toast is read at once.
        AppDriver.click(bind);
        assertEquals("请输入优惠卷号码", ShadowToast.getTextOfLatestToast());
        // Unknown and then used codes are refused by the server, so their toasts are polled for.
        code.setText("QP2099NONE");
        AppDriver.click(bind);
        assertTrue(app.runUntil(() -> "优惠券不存在".equals(ShadowToast.getTextOfLatestToast()), 10000));
        code.setText("QP2024USED20");
        AppDriver.click(bind);
        assertTrue(app.runUntil(() -> "优惠券已被使用".equals(ShadowToast.getTextOfLatestToast()), 10000));
        code.setText("QP2024SPRING50");
        AppDriver.click(bind);
        // A valid code binds: the toast shows and a fifth row appears, the new coupon at row 0.
        assertTrue(app.runUntil(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()) && AppDriver.rows(list).getCount() == 5, 10000));
        View bound = AppDriver.rows(list).getView(0, null, list);
        // The new coupon shows its 50.00 value after the full-width yuan sign.
        assertEquals("￥50.00", text(bound, R.id.tv_coupon_price));
        assertEquals("春季满800减50，满800可用", text(bound, R.id.tv_coupon_describe));
        // The store marks the code as bound by user 1002.
        assertEquals("1002", app.server.store.find("coupon_codes", "code", "QP2024SPRING50").get("bound_by").getAsString());

        // my coupons, opened again, hold the bound coupon
        assertNotNull(AppDriver.shownText(page.getWindow().getDecorView(), R.id.button_mine_coupon, "优惠券"));
        AppDriver.click(page.findViewById(R.id.button_mine_coupon));
        Activity again = follow(MineCouponListActivity.class);
        ViewPager pager = again.findViewById(R.id.mainVp);
        // Reopened, tab 0 of my coupons holds seven items, headers included; the null checks keep
        // the poll going until the fragment's view and adapter exist.
        assertTrue(app.runUntil(() -> {
            View tab = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0).getView();
            RecyclerView all = tab == null ? null : tab.findViewById(R.id.listView);
            return all != null && all.getAdapter() != null && all.getAdapter().getItemCount() == 7;
        }, 10000));
    }

    /** The main screen's dock's 发布求购 car-style picker, its second letter's first brand tapped. */
    private Activity helpBuyCarStyle(Activity page) throws Exception {
        AppDriver.click(dockItem(page, "发布求购"));
        Activity style = follow(SelectCayStyleActivity1703.class);
        ExpandableListView letters = style.findViewById(R.id.expand_listview);
        // Three letter groups once the brands have loaded.
        assertTrue(app.runUntil(() -> letters.getExpandableListAdapter() != null && letters.getExpandableListAdapter().getGroupCount() == 3, 10000));
        // getChildView builds group 1's first child, and the brand grid inside it is clicked at
        // position 0.
        clickRow(letters.getExpandableListAdapter().getChildView(1, 0, false, null, letters).findViewById(R.id.carBrand_gridview), 0);
        return style;
    }

    @Test
    public void aHelpBuyRequestForTheCarPickedFromTheHomeDockNeedsAPartAndWaitsForAuditThenOpensItsChat() throws Exception {
        Activity page = app.mainScreen(MEMBER);
        Activity style = helpBuyCarStyle(page);
        GridView series = style.findViewById(R.id.series_gridview);
        assertTrue(app.runUntil(() -> series.getAdapter() != null && series.getAdapter().getCount() == 3, 10000));
        // the grid's last series shows in full on the screen, not cut off by the picker's scrolling view: its row is tapped
        TextView[] passat = new TextView[1];
        // A one-element array lets the polling lambda hand out the found text view.
        assertTrue(app.runUntil(() -> (passat[0] = AppDriver.shownText(series, R.id.tv_car_name, "帕萨特")) != null, 10000));
        // The text's parent is the grid cell.
        View row = (View) passat[0].getParent();
        android.graphics.Rect shown = new android.graphics.Rect();
        // getGlobalVisibleRect must succeed with the row's full height, so the cell is not
        // clipped; the rect goes into the failure message.
        assertTrue("帕萨特 shows in " + shown, row.getGlobalVisibleRect(shown) && shown.height() == row.getHeight());
        CarsTest.tapShown(series, R.id.tv_car_name, "帕萨特");
        ListView models = style.findViewById(R.id.mySecondListview);
        // One model for that series.
        assertTrue(app.runUntil(() -> models.getAdapter() != null && models.getAdapter().getCount() == 1, 10000));
        clickRow(models, 0);
        Activity form = follow(HelpBuyActivity.class);
        // The model switch text, brand, series and model, is copied into the form's car type
        // field.
        String car = text(style, R.id.tv_modle_switch);
        assertEquals("大众 帕萨特 2020款 330TSI 精英版", car);
        assertEquals(car, text(form, R.id.carTypeEt));

        assertNotNull(AppDriver.shownText(form.getWindow().getDecorView(), R.id.commitTv, "提交"));
        // Submitting with neither a part nor a picture is refused.
        AppDriver.click(form.findViewById(R.id.commitTv));
        assertEquals("请上传图片或者配件", ShadowToast.getTextOfLatestToast());
        assertNotNull(AppDriver.shownText(form.getWindow().getDecorView(), R.id.addCarClass, "添加配件"));
        AppDriver.click(form.findViewById(R.id.addCarClass));
        Activity parts = follow(SelecteCartPartsActivity.class);
        ExpandableListView tree = parts.findViewById(R.id.mainElv);
        // the top goods classes (CarsRoutes' api/UqiModelClassTree); the second is the brakes
        assertTrue(app.runUntil(() -> tree.getExpandableListAdapter().getGroupCount() == 4, 10000));
        // With only group 1 expanded, flat position 0 is group 0, 1 is group 1 and 2 its first
        // child, the part picked here; pickAgain uses positions 2 and 3 the same way.
        tree.expandGroup(1);
        returnResult(form, parts, () -> clickRow(tree, 2));
        // a tapped part row is picked again: the same part is refused, another one replaces it
        ListView picked = form.findViewById(R.id.carPartsLv);
        // A picked part starts with a count of 1.
        assertEquals("1", text(picked.getAdapter().getView(0, null, picked), R.id.ed_goods_number));
        // showsAllRows on both lists: no part row and no picture cell is cut off in the form.
        assertTrue(AppDriver.showsAllRows(picked) && AppDriver.showsAllRows(form.findViewById(R.id.gridview)));
        // Picking position 2 again names the same part, which is refused and left in place.
        assertEquals("刹车片", pickAgain(form, picked, 2));
        assertEquals("您已选择过该配件", ShadowToast.getTextOfLatestToast());
        // Position 3 replaces the part, still one row with count 1, as pickAgain asserts.
        assertEquals("刹车盘", pickAgain(form, picked, 3));
        assertEquals("1", text(picked.getAdapter().getView(0, null, picked), R.id.ed_goods_number));
        ((EditText) form.findViewById(R.id.descriptionEt)).setText("求购刹车片一套");
        // a picture from the gallery (添加图片's 相册) is uploaded as the member's and shows in the form before the add tile
        GridView pictures = form.findViewById(R.id.gridview);
        pickGalleryPicture(form, pictures);
        // long-pressed, it is deleted and the add tile is left alone; then it is picked again
        AppDriver.laidOutRow(pictures, 0).performLongClick();
        assertEquals("已删除！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, pictures.getAdapter().getCount());
        pickGalleryPicture(form, pictures);
        // getUploadId of the picture now at position 0 is the key the store saved the upload
        // under.
        String picture = ((UploadImageBean) pictures.getAdapter().getItem(0)).getUploadId();
        // The upload belongs to user 1002.
        assertEquals("1002", app.server.store.find("uploads", "goods_pics", picture).get("user_id").getAsString());
        // Glide must have put the picture into its cell before the form is submitted.
        assertTrue(app.runUntil(() -> pictures.getChildAt(0) != null
                && AppDriver.glideLoaded(pictures.getChildAt(0).findViewById(R.id.iv_picture)), 10000));
        // the form refuses a second tap on 提交 within 800 ms of the first
        app.runUntil(() -> false, 1000);
        AppDriver.click(form.findViewById(R.id.commitTv));
        // Submitting opens the request's chat and finishes the form.
        Activity chat = follow(ChatActivity.class);
        assertTrue(form.isFinishing());

        JsonObject request = app.server.store.find("help_buys", "goods_name", car);
        // The stored request has status 1, the typed words, and the replaced part with count 1 as
        // JSON.
        assertEquals("1", request.get("status").getAsString());
        assertEquals("求购刹车片一套", request.get("goods_content").getAsString());
        assertEquals("[{\"name\":\"刹车盘\",\"value\":1}]", request.get("car_class_info").getAsString());
        // The picture list stores a path built from the upload's id.
        assertEquals("[{\"apic_path\":\"http://img.shop.example/suda/" + picture + ".jpg\"}]", request.get("pics_list").toString());
        // The chat gets the request as PictureText extra data carrying the request's id.
        assertEquals(request.get("id").getAsString(), ((com.hyphenate.easeui.domain.PictureText) chat.getIntent().getSerializableExtra("extData")).getId());

        // my help-buy requests (at a phone's size, 360 x 640 dp) list it first; a finger on its row's words opens
        // its detail, which shows the picked car on its car line
        chat.finish();
        // The new qualifiers set the screen size for the activities started after this point.
        RuntimeEnvironment.setQualifiers("w360dp-h640dp");
        AppDriver.click(dockItem(page, "我的代购"));
        Activity mine = follow(MyHelpBuyActivity.class);
        // The platform fragment manager may hold other fragments, so only HelpBuyListFragment ones
        // are kept, in the manager's order; tab 0 is the pending one.
        List<android.app.Fragment> tabs = new ArrayList<>(mine.getFragmentManager().getFragments());
        tabs.removeIf(tab -> !(tab instanceof HelpBuyListFragment));
        // Three pending requests, the new one first.
        assertTrue(app.runUntil(() -> requests(tabs.get(0)).size() == 3 && car.equals(requests(tabs.get(0)).get(0)), 10000));
        ListView pending = helpBuyList(tabs.get(0));
        AppDriver.untilLoaded(pending);
        // laidOutRow position 1 is the first request, after the list's header; a tap on its
        // content text opens the detail.
        AppDriver.tap(pending, AppDriver.laidOutRow(pending, 1).findViewById(R.id.tv_help_buy_content));
        Activity detail = follow(MyHelpBuyDetailActivity.class);
        // The detail's number is the request's id.
        assertTrue(app.runUntil(() -> request.get("id").getAsString().equals(text(detail, R.id.tv_detail_num)), 10000));
        assertEquals(car, text(detail, R.id.tv_detail_type));

        // back on the list, a finger on its row's 联系客服 opens its group's chat (帮买群聊) showing the request's words
        detail.finish();
        // Row 1 again, the new request; its group chat must show the request's words.
        ChatActivity group = contactService(pending, AppDriver.laidOutRow(pending, 1), "求购刹车片一套");
        // The group chat's name is g followed by the request id.
        assertEquals("g" + request.get("id").getAsString(), group.getToChatUsername());
    }

    @Test
    public void aHelpBuyFormOpenedOfflineTakesAGalleryPictureOnceBackOnline() throws Exception {
        Activity page = app.mainScreen(MEMBER);
        Activity style = helpBuyCarStyle(page);
        GridView series = style.findViewById(R.id.series_gridview);
        // Waits for the series grid to show the series before tapping it.
        assertTrue(app.runUntil(() -> AppDriver.shownText(series, R.id.tv_car_name, "帕萨特") != null, 10000));
        CarsTest.tapShown(series, R.id.tv_car_name, "帕萨特");
        ListView models = style.findViewById(R.id.mySecondListview);
        assertTrue(app.runUntil(() -> models.getAdapter() != null && models.getAdapter().getCount() == 1, 10000));
        // the form opened offline says so; back online, a picture from the gallery is uploaded into it
        ConnectivityManager network = (ConnectivityManager) style.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the connected network info to restore later; setting null leaves no active
        // network.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        clickRow(models, 0);
        Activity form = follow(HelpBuyActivity.class);
        // The form opened offline shows the not-connected toast.
        assertEquals(form.getString(R.string.network_is_not_connected), ShadowToast.getTextOfLatestToast());
        shadowOf(network).setActiveNetworkInfo(online);
        // Back online, the gallery picture uploads and shows before the add tile.
        pickGalleryPicture(form, form.findViewById(R.id.gridview));
    }

    @Test
    public void myHelpBuyRequestsFromTheHomeDockAreListedByState() throws Exception {
        Activity page = app.mainScreen(MEMBER);
        // Phone size is set before the list opens, so its rows are laid out at that size.
        RuntimeEnvironment.setQualifiers("w360dp-h640dp");
        AppDriver.click(dockItem(page, "我的代购"));
        Activity mine = follow(MyHelpBuyActivity.class);
        assertEquals("我的代购", text(mine, R.id.common_title_name));
        List<android.app.Fragment> tabs = new ArrayList<>(mine.getFragmentManager().getFragments());
        tabs.removeIf(tab -> !(tab instanceof HelpBuyListFragment));
        // Two pending requests.
        assertTrue(app.runUntil(() -> Arrays.asList("宝马X5 前大灯总成", "奥迪A6L 变速箱阀体").equals(requests(tabs.get(0))), 10000));
        // Row 0's state reads 待审核.
        assertEquals("待审核", text(AppDriver.rows(helpBuyList(tabs.get(0))).getView(0, null, helpBuyList(tabs.get(0))), R.id.tv_order_status));
        // offline, a pull down says so and lets go of the list; back online, a pull down again shows a change made meanwhile
        ConnectivityManager network = (ConnectivityManager) mine.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // Lets the list settle before the network is cut.
        AppDriver.untilLoaded(helpBuyList(tabs.get(0)));
        shadowOf(network).setActiveNetworkInfo(null);
        // A pull of 400 pulls down to reload.
        AppDriver.pull(helpBuyList(tabs.get(0)), 400);
        assertEquals(mine.getString(R.string.network_is_not_connected), ShadowToast.getTextOfLatestToast());
        shadowOf(network).setActiveNetworkInfo(online);
        // A change made on the server while offline, for the next reload to show.
        app.server.store.find("help_buys", "id", "801").addProperty("goods_name", "宝马X5 前大灯总成 左");
        AppDriver.pull(helpBuyList(tabs.get(0)), 400);
        assertTrue(app.runUntil(() -> Arrays.asList("宝马X5 前大灯总成 左", "奥迪A6L 变速箱阀体").equals(requests(tabs.get(0))), 10000));
        assertNotNull(AppDriver.shownText(mine.findViewById(R.id.ll_unfinished), View.NO_ID, "未完成"));
        AppDriver.click(mine.findViewById(R.id.ll_unfinished));
        // 未完成 loads tab 1's one request; 已完成 then loads tab 2's.
        assertTrue(app.runUntil(() -> Arrays.asList("丰田凯美瑞 后视镜").equals(requests(tabs.get(1))), 10000));
        assertNotNull(AppDriver.shownText(mine.findViewById(R.id.ll_has_done), View.NO_ID, "已完成"));
        AppDriver.click(mine.findViewById(R.id.ll_has_done));
        assertTrue(app.runUntil(() -> Arrays.asList("本田雅阁 水箱").equals(requests(tabs.get(2))), 10000));
        assertEquals("已完成", text(AppDriver.rows(helpBuyList(tabs.get(2))).getView(0, null, helpBuyList(tabs.get(2))), R.id.tv_order_status));

        // back on 待审核, a finger on the second pending request's 取消 asks to confirm and opens nothing; on its
        // words, it opens the request's detail (the list's header comes before its rows)
        AppDriver.click(mine.findViewById(R.id.ll_pending_audit));
        // untilQuiet waits for pending work to end before the list is read.
        assertTrue(app.untilQuiet());
        ListView pending = helpBuyList(tabs.get(0));
        // the list shows one request's row at a time at this size: scrolled to the second one
        pending.setSelection(2);
        View audi = AppDriver.laidOutRow(pending, 2);
        assertEquals("奥迪A6L 变速箱阀体", text(audi, R.id.tv_help_buy_content));
        // shownWhole lists the cancel buttons lying whole in the list; this row's button must be
        // among them before it is tapped.
        assertTrue(AppDriver.shownWhole(pending, R.id.btn_cancle).contains(audi.findViewById(R.id.btn_cancle)));
        AppDriver.untilLoaded(pending);
        AppDriver.tap(pending, audi.findViewById(R.id.btn_cancle));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm != null && confirm.isShowing());
        // The dialog asks 确定取消？ and nothing has been started yet.
        assertEquals("确定取消？", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        assertNull(app.nextStarted());
        // The negative button leaves the request as it was.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The words of the same row open its detail.
        AppDriver.tap(pending, audi.findViewById(R.id.tv_help_buy_content));
        Activity detail = follow(MyHelpBuyDetailActivity.class);
        String id = app.server.store.find("help_buys", "goods_name", "奥迪A6L 变速箱阀体").get("id").getAsString();
        assertTrue(app.runUntil(() -> id.equals(text(detail, R.id.tv_detail_num)), 10000));
        // its parts, each with its number
        ListView parts = detail.findViewById(R.id.carPartsLv);
        // One part, with count 1.
        assertEquals(1, parts.getAdapter().getCount());
        View part = parts.getAdapter().getView(0, null, parts);
        assertEquals("变速箱阀体", text(part, R.id.partsNameTv));
        assertEquals("1", text(part, R.id.ed_goods_number));

        // back on the list, a finger on the request's 联系客服 opens its group chat with the request's words, kept
        // for its group; a text sent there shows (the row, taller than the list at this size, scrolled up to its end)
        detail.finish();
        JsonObject request = app.server.store.find("help_buys", "id", id);
        String words = request.get("goods_content").getAsString();
        ChatActivity chat = contactService(pending, scrolledToItsEnd(pending, 2), words);
        // The chat's user name is the request's stored chatroom id.
        assertEquals(request.get("chatroom_id").getAsString(), chat.getToChatUsername());
        View messages = chat.findViewById(R.id.chat_list);
        // ChatTest.send enters and sends the text in this chat.
        ChatTest.send(chat, "左侧阀体有现货吗？");
        assertTrue(app.runUntil(() -> AppDriver.shownText(messages, android.R.id.text2, "左侧阀体有现货吗？") != null, 10000));
        // The request's words still show beside the sent text.
        assertNotNull(AppDriver.shownText(messages, android.R.id.text2, words));

        // back, a finger on the same 联系客服 again: the chat shows the request's words once, the text sent after them
        chat.onBackPressed();
        // Pressing back finishes the chat.
        assertTrue(chat.isFinishing());
        // The reopened chat's messages, read row by row.
        ListView again = contactService(pending, scrolledToItsEnd(pending, 2), words).findViewById(R.id.chat_list);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < again.getAdapter().getCount(); i++) {
            shown.add(text(again.getAdapter().getView(i, null, again), android.R.id.text2));
        }
        // Exactly the words once and then the sent text: reopening does not post the words again.
        assertEquals(Arrays.asList(words, "左侧阀体有现货吗？"), shown);
    }

    /** A request row laid out and, taller than the list at this size, scrolled up to its end, where 联系客服 lies whole. */
    private static View scrolledToItsEnd(ListView pending, int position) {
        View row = AppDriver.laidOutRow(pending, position);
        // Scrolls by the row's bottom minus the list's height: a row ending at 900 in a list 600
        // tall scrolls 300, putting the row's end at the list's bottom.
        pending.scrollListBy(row.getBottom() - pending.getHeight());
        // The row's 联系客服 must then lie whole in the list.
        assertTrue(AppDriver.shownWhole(pending, R.id.btn_sure).contains(row.findViewById(R.id.btn_sure)));
        return row;
    }

    /** A finger's tap on a laid-out request row's 联系客服; the group chat (帮买群聊) it opens, once it shows the words. */
    private ChatActivity contactService(ListView pending, View row, String words) throws Exception {
        assertNotNull(AppDriver.shownText(row, R.id.btn_sure, "联系客服"));
        // Lets the list settle so the tap reaches the button as a finger would.
        AppDriver.untilLoaded(pending);
        AppDriver.tap(pending, row.findViewById(R.id.btn_sure));
        // Asserted to be an HXMainActivity, then cast to ChatActivity; the cast throws if it is
        // not one.
        ChatActivity chat = (ChatActivity) follow(HXMainActivity.class);
        View messages = chat.findViewById(R.id.chat_list);
        // Waits until the request's words show among the messages.
        assertTrue(app.runUntil(() -> AppDriver.shownText(messages, android.R.id.text2, words) != null, 10000));
        return chat;
    }

    /** Taps the help-buy form's first part row, picks the brakes' row from the part classes; the row's part after. */
    private String pickAgain(Activity form, ListView picked, int row) throws Exception {
        // Tapping the picked part's row opens the part picker again.
        clickRow(picked, 0);
        Activity parts = follow(SelecteCartPartsActivity.class);
        ExpandableListView tree = parts.findViewById(R.id.mainElv);
        assertTrue(app.runUntil(() -> tree.getExpandableListAdapter().getGroupCount() == 4, 10000));
        // Same tree with the same group expanded, so flat positions match the first pick.
        tree.expandGroup(1);
        returnResult(form, parts, () -> clickRow(tree, row));
        // Still one picked part, whichever row was chosen.
        assertEquals(1, picked.getAdapter().getCount());
        return text(picked.getAdapter().getView(0, null, picked), R.id.partsNameTv);
    }

    /** The request list of one of my help-buy tabs. */
    private static ListView helpBuyList(android.app.Fragment tab) {
        // Throws if the tab has no view yet; requests checks that first.
        return ((PullToRefreshListView) tab.getView().findViewById(R.id.lv_help_buy)).getRefreshableView();
    }

    /** The goods names a help-buy tab lists. */
    private static List<String> requests(android.app.Fragment tab) {
        List<String> names = new ArrayList<>();
        // Null until the tab's fragment has a view, which gives an empty list that callers can
        // poll.
        ListView list = tab.getView() == null ? null : helpBuyList(tab);
        for (int i = 0; list != null && list.getAdapter() != null && i < AppDriver.rows(list).getCount(); i++) {
            names.add(text(AppDriver.rows(list).getView(i, null, list), R.id.tv_help_buy_content));
        }
        return names;
    }

    /** Opens the main screen's personal tab and taps one of its entries, which shows the word (in it, for a row). */
    private static void personalTab(Activity page, int entry, String word) {
        AppDriver.click(page.findViewById(R.id.ll_mine));
        View shown = page.findViewById(entry);
        // A TextView entry is matched by its own id; a container gets View.NO_ID, so any of its
        // children may carry the word.
        assertNotNull(AppDriver.shownText(shown, shown instanceof TextView ? entry : View.NO_ID, word));
        AppDriver.click(shown);
    }

    /** Follows the app to the next screen, which must be of the type. */
    private Activity follow(Class<? extends Activity> type) throws Exception {
        // The next started screen, asserted to be of the type, with the screen itself in the
        // failure message.
        Activity next = app.follow(10000);
        assertTrue(String.valueOf(next), type.isInstance(next));
        return next;
    }

    /** The home tab's dock entry with the label. */
    private View dockItem(Activity page, String label) {
        RecyclerView dock = page.findViewById(R.id.rv_title);
        View[] found = new View[1];
        // View holders exist only for laid-out items, so the dock is polled until one with the
        // label has been bound.
        assertTrue(app.runUntil(() -> {
            for (int i = 0; dock.getAdapter() != null && i < dock.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder holder = dock.findViewHolderForAdapterPosition(i);
                if (holder != null && label.equals(text(holder.itemView, R.id.tv_title_name))) {
                    found[0] = holder.itemView;
                    return true;
                }
            }
            return false;
        }, 10000));
        return found[0];
    }

    /** The clickable container of the home tab's barter offer with the title, once it lies whole in the banner at a phone's size. */
    private View barterOffer(Activity page, String title) {
        View banner = page.findViewById(R.id.banner_barter);
        View[] found = new View[1];
        // Polls until the title is found and its parent's container lies whole in the banner.
        assertTrue(app.runUntil(() -> (found[0] = withText(banner, R.id.title, title)) != null
                && AppDriver.shownWhole(banner, R.id.container).contains(((View) found[0].getParent()).findViewById(R.id.container)), 10000));
        // Returns the container beside the title, the view that takes the tap.
        return ((View) found[0].getParent()).findViewById(R.id.container);
    }

    /** The first view with the id whose text is the text, under the root. */
    private static View withText(View root, int id, String text) {
        // Depth first in child order, so the first match in that order is returned; null when none
        // matches.
        if (root.getId() == id && root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the tap that makes the started screen finish with a result, and hands the result back to the caller. */
    private void returnResult(Activity caller, Activity started, Runnable tap) {
        // The order is needed: the tap makes the started screen finish with a result, handBack
        // passes that result to the caller, and idling the main looper lets the caller handle it
        // before the test reads the caller.
        tap.run();
        AppDriver.handBack(started, caller);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The row view at the position once the list has laid it out. */
    private View item(RecyclerView list, int position) {
        View[] row = new View[1];
        // A holder exists only once the position is laid out, so the lookup is polled.
        assertTrue(app.runUntil(() -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            return (row[0] = holder == null ? null : holder.itemView) != null;
        }, 10000));
        return row[0];
    }

    private String inputText(ListView list, int position) {
        // The detail text of a laid-out row.
        return text(AppDriver.laidOutRow(list, position), R.id.detail);
    }

    /** Taps the help-buy form's add tile, its only one, picks 相册 and returns a gallery picture, which shows before the tile. */
    private void pickGalleryPicture(Activity form, GridView pictures) {
        // With only the add tile present, position 0 is that tile.
        clickRow(pictures, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent pick = app.nextStarted();
        // The next started intent must be an ACTION_PICK.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/1");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8 × 8 ARGB bitmap compressed to PNG at quality 100 gives real image bytes for the
        // content URI.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Registers those bytes as the stream the content resolver opens for the URI.
        shadowOf(form.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        // Delivers the pick's result with the URI as its data.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        // Two items: the picture and the add tile.
        assertTrue(app.runUntil(() -> pictures.getAdapter().getCount() == 2, 10000));
    }

    private static void clickRow(AdapterView<?> list, int position) {
        // A fresh row view, the position and the adapter's id make up the item click; idling then
        // runs what the click posted.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The screen's spinner with the id (list rows may hold text views with the same id). */
    private static NiceSpinner spinner(Activity activity, int id) {
        List<View> found = new ArrayList<>();
        // Collects every spinner with the id; found.get(0) throws if there is none, so a missing
        // spinner fails the test.
        collect(activity.getWindow().getDecorView(), id, found);
        return (NiceSpinner) found.get(0);
    }

    private static void collect(View view, int id, List<View> found) {
        // Only NiceSpinner views count, so row TextViews with the same id are skipped.
        if (view instanceof NiceSpinner && view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** Picks the item with the label from a spinner's drop-down. */
    private static void choose(NiceSpinner spinner, String label) throws Exception {
        AppDriver.click(spinner);
        // The drop-down is kept in NiceSpinner's private mPopup field, read by reflection after
        // the click has opened it.
        java.lang.reflect.Field field = NiceSpinner.class.getDeclaredField("mPopup");
        field.setAccessible(true);
        ListPopupWindow popup = (ListPopupWindow) field.get(spinner);
        ListAdapter items = popup.getListView().getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            // Items are matched by their string form.
            if (label.equals(String.valueOf(items.getItem(i)))) {
                popup.performItemClick(i);
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        // No item has the label, so the test fails naming it.
        throw new AssertionError(label);
    }

    /** The titles a backlog list shows. */
    private static List<String> goodsTitles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            titles.add(text(list.getAdapter().getView(i, null, list), R.id.goods_title));
        }
        return titles;
    }

    /** The goods titles a barter goods list shows. */
    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            titles.add(text(list.getAdapter().getView(i, null, list), R.id.title_tv));
        }
        return titles;
    }

    /** The detail texts of a title/detail list. */
    private static List<String> details(ListView list) {
        List<String> details = new ArrayList<>();
        // No null check here: the list's adapter must already be set.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            details.add(text(list.getAdapter().getView(i, null, list), R.id.detail));
        }
        return details;
    }

    /** Whether the view, scrolled to as a user scrolls, shows in the window with a size. */
    private static boolean reachable(View view) {
        // requestRectangleOnScreen with immediate true scrolls any scrolling parent at once, as a
        // user would.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        // A positive height and a visible rect mean the view can be seen after scrolling.
        return view.getHeight() > 0 && view.getGlobalVisibleRect(new Rect());
    }

    /**
     * Throws ClassCastException if the id is not a TextView and NullPointerException if no view
     * has the id.
     */
    private static String text(View parent, int id) {
        return String.valueOf(((TextView) parent.findViewById(id)).getText());
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }
}
