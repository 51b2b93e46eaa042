/*
 * Drives the shop app under Robolectric as a member through its browsing screens and checks what
 * each screen shows against rows in the server's store. The tests read and change those rows
 * directly. Each test opens the main screen through the AppDriver rule, taps views and takes the
 * activity each tap starts with follow. It then polls with runUntil until the expected text, row
 * count or store row appears, asserting the boolean it returns. Some tests add rows to the store
 * before opening a screen so that a second page exists, or hold and release the server to catch a
 * loading state. The private helpers at the end tap home modules, banners and attribute values,
 * and read rows without a pull-to-refresh list's loading header.
 */
package net.telvevio.xiaobihuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import net.telvevio.xiaobihuan.common.entity.BannerImagesBean;
import net.telvevio.xiaobihuan.modules.activity.BrowsingHistoryActivity;
import net.telvevio.xiaobihuan.modules.activity.CommentShopActivity;
import net.telvevio.xiaobihuan.modules.activity.ConfirmOrderActivity;
import net.telvevio.xiaobihuan.modules.activity.GiftLinkManActivity;
import net.telvevio.xiaobihuan.modules.activity.GiftListActivity;
import net.telvevio.xiaobihuan.modules.activity.GroupBuyActivity;
import net.telvevio.xiaobihuan.modules.activity.GroupDetailsActivity;
import net.telvevio.xiaobihuan.modules.activity.LuckyDrawActivity;
import net.telvevio.xiaobihuan.modules.activity.LuckyDrawRuleActivity;
import net.telvevio.xiaobihuan.modules.activity.MailActivity;
import net.telvevio.xiaobihuan.modules.activity.MyHelpBuyActivity;
import net.telvevio.xiaobihuan.modules.activity.PageActivity;
import net.telvevio.xiaobihuan.modules.activity.ProductListsActivity;
import net.telvevio.xiaobihuan.modules.activity.SelectTyreBrandActivity;
import net.telvevio.xiaobihuan.modules.activity.ShareActivity;
import net.telvevio.xiaobihuan.modules.activity.ShopDetailsActivity;
import net.telvevio.xiaobihuan.modules.activity.ShowImageActivity;
import net.telvevio.xiaobihuan.modules.activity.SplashActivity;
import net.telvevio.xiaobihuan.modules.activity.SupplierStoerListActivity;
import net.telvevio.xiaobihuan.modules.activity.TypeHotSalesDetailsActivity;
import net.telvevio.xiaobihuan.modules.activity.TyreListActivity;
import net.telvevio.xiaobihuan.modules.activity.VoiceDialogActivity;
import net.telvevio.xiaobihuan.modules.activity.WebviewActivity;
import net.telvevio.xiaobihuan.modules.easy_damage_part.activity.TyreFiltrateParameterActivity;
import net.telvevio.xiaobihuan.modules.fragment.HelpBuyListFragment;
import net.telvevio.xiaobihuan.modules.goods.activity.GoodsDetialsActivity;
import net.telvevio.xiaobihuan.modules.home.activity.NoticeDetailActivity;
import net.telvevio.xiaobihuan.modules.home.activity.NoticeListActivity;
import net.telvevio.xiaobihuan.modules.home.activity.QuickOrderActivity;
import net.telvevio.xiaobihuan.modules.mineorders.activity.OrderActivity;
import net.telvevio.xiaobihuan.modules.notify.activity.NotifyActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Browsing: stores and their comments, the browsing history, notices and mail, specials, brands, tyres, comments, prizes. */
@RunWith(RobolectricTestRunner.class)
public class BrowsePartTest {
    /** The level-2 member: sees prices, has messages and a browsing history. */
    private static final String MEMBER = "13800000002";
    /**
     * Name of the recommended goods that several tests open from the home tab and then look for in
     * lists and histories.
     */
    private static final String AIR_FILTER = "曼牌(MANN-FILTER)空气滤清器 C27009 丰田卡罗拉/雷凌";
    /**
     * As a JUnit rule field, a new AppDriver comes with each test instance, and JUnit creates one
     * instance per test method.
     */
    @Rule
    public final AppDriver app = new AppDriver();

    /**
     * Opens a recommended goods item, then its store from the detail page. It checks the store's
     * header, its paged goods list, and its comment list with the store's reply.
     */
    @Test
    public void aGoodsStoreNameOpensTheStoreWithItsGoodsAndComments() throws Exception {
        // The goods' store name is loaded asynchronously, so the click below waits until the
        // detail view shows it.
        Activity page = mainScreen();
        GoodsDetialsActivity detail = openRecommended(page, AIR_FILTER);
        assertTrue(app.runUntil(() -> "郑州恒通汽配商行".equals(text(detail, R.id.detail_tv)), 10000));
        AppDriver.click(detail.findViewById(R.id.detail_tv));
        Activity shop = app.follow(10000);
        // The screen is passed as the failure message, so a wrong screen type shows which activity
        // was actually reached.
        assertTrue(String.valueOf(shop), shop instanceof ShopDetailsActivity);
        assertTrue(app.runUntil(() -> "郑州恒通汽配商行".equals(text(shop, R.id.shopdetails_shopname)), 10000));
        assertEquals("郑州市二七区大学南路汽配城A区12号", text(shop, R.id.shopdetails_shopaddress));
        // Header values come from the seeded store row: score, address and the comment count in
        // the teller label.
        assertEquals("5分", text(shop, R.id.tv_msg_count));
        assertEquals("汽修店说(2)", text(shop, R.id.shop_teller));
        ListView goods = shop.findViewById(R.id.shopdetailslv);
        // the store's goods on sale
        assertTrue(app.runUntil(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 4, 10000));
        assertTrue(AppDriver.showsAllRows(goods));
        // Reads the view count straight from the server's store_details row for store 2001, not
        // from the screen.
        assertEquals("357", store().find("store_details", "store_id", "2001").get("store_view_num").getAsString());

        // the store gets eight goods more (12, more than a page): a slow pull down at the page's top shows page 1
        // anew with the goods added meanwhile, a slow pull up at its end the 11th goods and on
        for (int i = 1; i <= 8; i++) {
            // deepCopy keeps each added goods row separate from the seeded 3001 row, so changing
            // the id and name leaves the original untouched.
            JsonObject added = store().find("goods", "goods_id", "3001").deepCopy();
            // Ids run 3901 to 3908 and names run from size 15 to 22, since i goes from 1 to 8.
            added.addProperty("goods_id", String.valueOf(3900 + i));
            added.addProperty("goods_name", "博世(BOSCH)雨刮片 " + (14 + i) + "寸");
            store().list("goods").add(added);
        }
        // The pulls act on the list's grandparent, the view that scrolls the whole store page, not
        // on the list itself.
        View scrolling = (View) goods.getParent().getParent();
        View shown = shop.getWindow().getDecorView();
        // Waits for the list's current load before pulling, so the pull is not taken while a
        // request is still running.
        AppDriver.untilLoaded(goods);
        AppDriver.pull(scrolling, 400);
        // After the refresh, page 1 holds the four seeded goods and then six added ones: 4 + 6 =
        // 10, so row index 9 is the sixth added goods (size 14 + 6 = 20).
        assertTrue(app.runUntil(() -> rowTexts(goods, R.id.quick_buy).size() == 10, 10000));
        assertEquals("博世(BOSCH)雨刮片 20寸", rowTexts(goods, R.id.quick_buy).get(9));
        // The refresh label must be gone before the pull up, or that pull would start while the
        // refresh is still running.
        assertTrue(app.runUntil(() -> AppDriver.shownText(shown, View.NO_ID, "正在刷新...") == null, 10000));
        AppDriver.untilLoaded(goods);
        // Holding the server keeps the next-page reply from arriving, so the loading footer is
        // still on screen for the check below.
        app.server.hold();
        AppDriver.pull(scrolling, -400);
        // while the next page loads, the footer's word lies within the page, as the header's does
        TextView loading = AppDriver.shownText(shown, View.NO_ID, "正在加载...");
        // The footer must be among the views wholly shown inside the container's parent, not drawn
        // beyond the visible page.
        assertTrue(AppDriver.shownWhole((View) scrolling.getParent(), View.NO_ID).contains(loading));
        app.server.release();
        // Once released, page 2 adds the last two goods (sizes 21 and 22), bringing the rows to
        // 12.
        assertTrue(app.runUntil(() -> rowTexts(goods, R.id.quick_buy).size() == 12, 10000));
        assertEquals(Arrays.asList("博世(BOSCH)雨刮片 21寸", "博世(BOSCH)雨刮片 22寸"), rowTexts(goods, R.id.quick_buy).subList(10, 12));
        assertTrue(AppDriver.showsAllRows(goods));

        // The comments entry is checked for its label before it is clicked, so a tap on a hidden
        // or relabelled view fails here.
        View commentsEntry = shop.findViewById(R.id.rl_shop_comments);
        assertNotNull(AppDriver.shownText(commentsEntry, View.NO_ID, "评论"));
        AppDriver.click(commentsEntry);
        Activity comments = app.follow(10000);
        assertTrue(String.valueOf(comments), comments instanceof CommentShopActivity);
        // The pull-to-refresh wrapper holds the real ListView, and row helpers read it through
        // getRefreshableView.
        ListView list = ((PullToRefreshListView) comments.findViewById(R.id.lv_order_item)).getRefreshableView();
        assertTrue(app.runUntil(() -> rowCount(list) == 2, 10000));
        // newest first; the store's reply under the first comment
        View newest = row(list, 0);
        assertEquals("刹车片包装完好，价格实在。", text(newest, R.id.context));
        assertEquals("王师傅", text(newest, R.id.username));
        assertEquals("感谢支持，欢迎再来！", text(row(list, 1), R.id.returncontext));
    }

    /**
     * Seeds ten newer comments so that the store's comments take two pages, then checks that a
     * late-answered pull up appends the second page.
     */
    @Test
    public void pullingUpAStoresCommentsAtTheirEndShowsTheNextPage() throws Exception {
        // ten comments newer than the store's two: a page of ten, the two older ones on the next
        for (int i = 0; i < 10; i++) {
            // Each copy of the seeded comment gets its own timestamp (i from 0 to 9) and content.
            // All ten sort as newer than the two seeded comments.
            JsonObject comment = store().find("store_comments", "store_id", "2001").deepCopy();
            comment.addProperty("comment_addtime", "2024-05-2" + i + " 09:00:00");
            comment.addProperty("comment_content", "第" + (i + 1) + "次购买，满意。");
            store().list("store_comments").add(comment);
        }
        GoodsDetialsActivity detail = openRecommended(mainScreen(), AIR_FILTER);
        assertTrue(app.runUntil(() -> "郑州恒通汽配商行".equals(text(detail, R.id.detail_tv)), 10000));
        AppDriver.click(detail.findViewById(R.id.detail_tv));
        Activity shop = app.follow(10000);
        assertTrue(String.valueOf(shop), shop instanceof ShopDetailsActivity);
        AppDriver.click(shop.findViewById(R.id.rl_shop_comments));
        Activity comments = app.follow(10000);
        assertTrue(String.valueOf(comments), comments instanceof CommentShopActivity);
        ListView list = ((PullToRefreshListView) comments.findViewById(R.id.lv_order_item)).getRefreshableView();
        // Ten shown rows is one full page. Counting shown rows, not adapter items, checks what the
        // list actually lays out.
        assertTrue(app.runUntil(() -> AppDriver.shownRows(list) == 10, 10000));
        AppDriver.untilLoaded(list);
        // a slow network: the next page comes after the pull's 正在加载... has gone
        app.pullUpAnsweredLate(list, comments.getWindow().getDecorView());
        // the list itself shows the next page's two rows after the first ten
        assertTrue(app.runUntil(() -> AppDriver.shownRows(list) == 12, 10000));
        // Row 11 is the last of 12, the older of the two seeded comments, and it arrives only with
        // page 2.
        assertEquals("滤芯是正品，发货很快。", text(row(list, 11), R.id.context));
    }

    /**
     * Opens the supplier list from the personal tab. Narrows it by part brand, car brand and name,
     * and checks the empty state and the store a row opens.
     */
    @Test
    public void theSuppliersFromThePersonalTabNarrowByBrandAndNameAndOpenTheTappedStore() throws Exception {
        Activity suppliers = fromPersonalTab(mainScreen(), R.id.ll_my_supplier, SupplierStoerListActivity.class, "供应商");
        ListView list = ((PullToRefreshListView) suppliers.findViewById(R.id.shoplistview)).getRefreshableView();
        // the stores with a page, most viewed first; a tapped row opens its own store
        assertTrue(app.runUntil(() -> rowTexts(list, R.id.shop_name).equals(Arrays.asList("河南众诚汽车配件有限公司", "郑州恒通汽配商行", "郑州驰远轮胎专营店")), 10000));
        // The item position counts the pull-to-refresh header, so data row 1 is clicked at 1 plus
        // the header count.
        list.performItemClick(row(list, 1), 1 + list.getHeaderViewsCount(), 0);
        Activity shop = app.follow(10000);
        assertTrue(String.valueOf(shop), shop instanceof ShopDetailsActivity);
        assertTrue(app.runUntil(() -> "郑州恒通汽配商行".equals(text(shop, R.id.shopdetails_shopname)), 10000));
        // its goods rows show the goods' pictures, a picture loaded from the server, not the app's load-failed icon
        ListView goods = shop.findViewById(R.id.shopdetailslv);
        assertTrue(app.runUntil(() -> {
            ImageView picture = goods.getChildCount() == 0 ? null : goods.getChildAt(0).findViewById(R.id.img_hot_sales);
            // A shadow drawable reports -1 from getCreatedFromResId when it was not built from a
            // resource id. A bitmap that is not the bundled icon therefore means one decoded from
            // the server.
            return picture != null && picture.getDrawable() instanceof BitmapDrawable && shadowOf(picture.getDrawable()).getCreatedFromResId() == -1;
        }, 10000));
        shop.finish();

        // a part brand the stores carry: the stores with it; the brand is kept among the searches
        int searches = store().rows("store_search_records", "user_id", "1002").size();
        assertNotNull(AppDriver.shownText(suppliers.getWindow().getDecorView(), R.id.tv_part_brand, "配件品牌"));
        AppDriver.click(suppliers.findViewById(R.id.rl_part_brand));
        // A one-element array lets the polling lambda store the popup list it finds, since a
        // lambda cannot assign a local variable.
        ExpandableListView[] brands = new ExpandableListView[1];
        // The latest popup window may not exist yet. The condition checks for it first, then
        // assigns the part-brand list found in its content.
        assertTrue(app.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && (brands[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.exlistview_part_brand)) != null, 10000));
        // the popup drops from the tab above the list, its part brands within the window
        assertTrue(brandsInWindow(suppliers, brands[0]) > 0);
        // each part brand shows its logo from the server
        CarsTest.assertPictureLoaded(brands[0], "米其林");
        // the popup's list has its height beside the letter bar: the brand is tapped by its word
        CarsTest.tapShown(brands[0], R.id.tv_car_name, "米其林");
        assertEquals("米其林", text(suppliers, R.id.tv_part_brand));
        assertTrue(app.runUntil(() -> rowTexts(list, R.id.shop_name).equals(Arrays.asList("郑州驰远轮胎专营店")), 10000));
        assertTrue(app.runUntil(() -> store().rows("store_search_records", "user_id", "1002").size() == searches + 1, 10000));

        // a car brand from its popup: the stores serving it
        AppDriver.click(suppliers.findViewById(R.id.rl_car_brand));
        // The car brand popup is read right after the click without polling, so its list must
        // already be in the latest popup window.
        ExpandableListView cars = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.exlistview_car_brand);
        assertTrue(brandsInWindow(suppliers, cars) > 1);
        CarsTest.assertPictureLoaded(cars, "丰田");
        CarsTest.tapShown(cars, R.id.tv_car_name, "丰田");
        assertTrue(app.runUntil(() -> rowTexts(list, R.id.shop_name).equals(Arrays.asList("郑州恒通汽配商行")), 10000));

        // a part brand that no store serving the car brand carries: the old row goes, the empty view's word shows
        AppDriver.click(suppliers.findViewById(R.id.rl_part_brand));
        assertTrue(brandsInWindow(suppliers, brands[0]) > 0);
        CarsTest.tapShown(brands[0], R.id.tv_car_name, "嘉实多");
        assertTrue(app.runUntil(() -> AppDriver.shownText(suppliers.getWindow().getDecorView(), View.NO_ID, "暂无数据") != null, 10000));
        // With no matching stores, the list itself is hidden and only the empty view's label
        // remains.
        assertFalse(list.isShown());

        // a name: the brand is dropped, the name's store listed and opened
        ((SearchView) suppliers.findViewById(R.id.search_view)).setQuery("恒通", true);
        assertTrue(app.runUntil(() -> rowTexts(list, R.id.shop_name).equals(Arrays.asList("郑州恒通汽配商行")) && list.isShown(), 10000));
        list.performItemClick(row(list, 0), list.getHeaderViewsCount(), 0);
        Activity found = app.follow(10000);
        assertTrue(String.valueOf(found), found instanceof ShopDetailsActivity);
        // The store is identified by the storeid extra of the intent that opened the screen.
        assertEquals("2001", found.getIntent().getStringExtra("storeid"));
    }

    /**
     * Opens a goods item so that it enters the browsing history. Checks the history's rows,
     * reopens one, then clears the history and checks the empty state and the empty-state dialog.
     */
    @Test
    public void openedGoodsShowInTheBrowsingHistoryUntilItIsCleared() throws Exception {
        Activity page = mainScreen();
        GoodsDetialsActivity detail = openRecommended(page, AIR_FILTER);
        // The history is read from the server's browsing_records rows, so the test waits for the
        // visit's row before leaving the goods.
        assertTrue(app.runUntil(() -> store().find("browsing_records", "goods_id", "3002") != null, 10000));
        detail.finish();

        AppDriver.click(page.findViewById(R.id.ll_mine));
        AppDriver.click(page.findViewById(R.id.ll_my_history));
        Activity history = app.follow(10000);
        assertTrue(String.valueOf(history), history instanceof BrowsingHistoryActivity);
        ListView list = ((PullToRefreshListView) history.findViewById(R.id.shoplv)).getRefreshableView();
        // Three rows: the goods just opened, first, plus the member's two seeded records.
        assertTrue(app.runUntil(() -> rowTexts(list, R.id.rl_history_tv_name).size() == 3, 10000));
        assertEquals(AIR_FILTER, rowTexts(list, R.id.rl_history_tv_name).get(0));
        assertEquals("郑州驰远轮胎专营店", text(row(list, 2), R.id.rl_company_class));

        // a row opens its goods again
        AppDriver.click(row(list, 1));
        Activity again = app.follow(10000);
        assertTrue(String.valueOf(again), again instanceof GoodsDetialsActivity);
        // The goods to reopen is named by the goodsId extra of the starting intent; row 1 maps to
        // goods 3004.
        assertEquals("3004", again.getIntent().getStringExtra("goodsId"));
        again.finish();

        TextView clear = AppDriver.shownText(history.getWindow().getDecorView(), R.id.rl_list_null, "清空");
        assertNotNull(clear);
        AppDriver.click(clear);
        // The clear button opens a confirm dialog, which is taken as the latest shown dialog and
        // cast to the appcompat AlertDialog.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        AppDriver.click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming deletes every browsing_records row for user 1002 on the server before the
        // empty layout is checked.
        assertTrue(app.runUntil(() -> store().rows("browsing_records", "user_id", "1002").isEmpty(), 10000));
        assertEquals(View.VISIBLE, history.findViewById(R.id.ll_browsing_history_none).getVisibility());
        // A second clear on the empty history still shows a dialog, but with its positive button
        // hidden, so there is nothing to confirm.
        AppDriver.click(clear);
        AlertDialog none = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.screen(history), none.isShowing());
        assertEquals(View.GONE, none.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
    }

    /**
     * Seeds ten records newer than the member's two, so that the history takes two pages, then
     * checks that a late-answered pull up appends page 2.
     */
    @Test
    public void pullingUpTheBrowsingHistoryAtItsEndShowsItsNextPage() throws Exception {
        // ten goods viewed after the two of the member's history: a page of ten, those two on the next
        for (int i = 0; i < 10; i++) {
            // Each record is a fresh object on goods 3001 with hours 10 to 19 of the same day, so
            // all ten sort ahead of the two seeded records.
            JsonObject viewed = new JsonObject();
            viewed.addProperty("user_id", "1002");
            viewed.addProperty("goods_id", "3001");
            viewed.addProperty("ctime", "2024-05-21 1" + i + ":00:00");
            store().list("browsing_records").add(viewed);
        }
        Activity page = mainScreen();
        AppDriver.click(page.findViewById(R.id.ll_mine));
        AppDriver.click(page.findViewById(R.id.ll_my_history));
        Activity history = app.follow(10000);
        assertTrue(String.valueOf(history), history instanceof BrowsingHistoryActivity);
        ListView list = ((PullToRefreshListView) history.findViewById(R.id.shoplv)).getRefreshableView();
        assertTrue(app.runUntil(() -> AppDriver.shownRows(list) == 10, 10000));
        AppDriver.untilLoaded(list);
        // a slow network: the next page comes after the pull's 正在加载... has gone
        app.pullUpAnsweredLate(list, history.getWindow().getDecorView());
        // the list itself shows the next page's two rows after the first ten
        assertTrue(app.runUntil(() -> AppDriver.shownRows(list) == 12, 10000));
        // Row 11, the last of 12, is a seeded record from page 2; its store column identifies it.
        assertEquals("郑州驰远轮胎专营店", text(row(list, 11), R.id.rl_company_class));
    }

    /**
     * Follows the message tab to notices, notifications and mail. Checks that opening a notice
     * marks it read, that marking all read survives a refused first try, and that deleting mail
     * removes the server row.
     */
    @Test
    public void theMessageTabLeadsToNoticesNotificationsAndMailWhichReadingAndDeletingChange() throws Exception {
        Activity page = mainScreen();
        // the home pops up the newest notice not read yet
        assertTrue(app.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.confirm) != null, 10000));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals("谨防冒充平台客服诈骗的提醒", text(notice.getWindow().getDecorView(), R.id.title));
        TextView confirm = AppDriver.shownText(notice.getWindow().getDecorView(), R.id.confirm, "确定");
        assertNotNull(confirm);
        AppDriver.click(confirm);
        assertFalse(notice.isShowing());

        AppDriver.click(page.findViewById(R.id.ll_message));
        // The unread-notice count, the latest mail text and the unread badge fill in after the
        // tab's requests return, so each one is polled.
        assertTrue(app.runUntil(() -> "2条未读公告".equals(text(page, R.id.tv_notice)), 10000));
        assertTrue(app.runUntil(() -> "您的询价单XJ202405187001已有3家供应商报价，请及时查看。".equals(text(page, R.id.tv_msg)), 10000));
        assertTrue(app.runUntil(() -> "3".equals(text(page, R.id.ShopCircleView)), 10000));

        // notices newest first; the one opened is read from then on
        TextView noticeEntry = AppDriver.shownText(page.getWindow().getDecorView(), R.id.notice_ll, "公告");
        assertNotNull(noticeEntry);
        AppDriver.click(noticeEntry);
        Activity notices = app.follow(10000);
        assertTrue(String.valueOf(notices), notices instanceof NoticeListActivity);
        ListView list = notices.findViewById(R.id.listView);
        // The list holds three notices: two unread (matching the earlier count of 2) and one
        // already read, at index 2.
        assertTrue(app.runUntil(() -> list.getAdapter().getCount() == 3, 10000));
        // getView with a null convert view builds a fresh row from the adapter, whether or not
        // that row is laid out.
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("谨防冒充平台客服诈骗的提醒", text(newest, R.id.title));
        assertEquals("未读", text(newest, R.id.status));
        assertEquals("已读", text(list.getAdapter().getView(2, null, list), R.id.status));
        // Position 0 is used directly, since this plain ListView has no header to count.
        list.performItemClick(newest, 0, 0);
        Activity detail = app.follow(10000);
        assertTrue(String.valueOf(detail), detail instanceof NoticeDetailActivity);
        Toolbar bar = detail.findViewById(R.id.toolbar);
        assertTrue(app.runUntil(() -> "谨防冒充平台客服诈骗的提醒".contentEquals(bar.getTitle()), 10000));
        detail.finish();
        notices.finish();
        AppDriver.click(noticeEntry);
        Activity again = app.follow(10000);
        ListView relisted = again.findViewById(R.id.listView);
        assertTrue(app.runUntil(() -> relisted.getAdapter().getCount() == 3, 10000));
        // Opening the notice made it read on the server, so a new list screen shows it read.
        assertEquals("已读", text(relisted.getAdapter().getView(0, null, relisted), R.id.status));
        // pulled up (page 2, nothing more), its reply ends the load; pulled down, a notice the store got meanwhile shows
        View shownList = again.getWindow().getDecorView();
        // A negative distance pulls up for the next page. Page 2 is empty, so the load label
        // appears and then goes once the reply arrives.
        AppDriver.pull(relisted, -400);
        assertNotNull(AppDriver.shownText(shownList, View.NO_ID, "正在加载..."));
        assertTrue(app.runUntil(() -> AppDriver.shownText(shownList, View.NO_ID, "正在加载...") == null, 10000));
        // The added notice copies notice 703 with a new id, title and later time, so it sorts
        // first after the refresh.
        JsonObject added = store().find("notices", "id", "703").deepCopy();
        added.addProperty("id", "704");
        added.addProperty("title", "端午节发货安排公告");
        added.addProperty("create_time", "2024-05-22 09:00:00");
        store().list("notices").add(added);
        // while the reply is on its way, the list shows none of the rows the refresh dropped
        app.server.hold();
        AppDriver.pull(relisted, 400);
        // While the server holds the reply, the refreshed list must lay out no rows; 2000 is a
        // shorter wait than the usual 10000.
        assertTrue(app.runUntil(() -> relisted.getChildCount() == 0, 2000));
        app.server.release();
        // The reply after release holds the three earlier notices plus the added one, 4 in all,
        // with the added one at index 0.
        assertTrue(app.runUntil(() -> relisted.getAdapter().getCount() == 4, 10000));
        assertEquals("端午节发货安排公告", text(relisted.getAdapter().getView(0, null, relisted), R.id.title));
        again.finish();

        // notifications: all of them, the unread ones, all marked read at once
        View notifyEntry = page.findViewById(R.id.ll_notify);
        assertNotNull(AppDriver.shownText(notifyEntry, View.NO_ID, "通知"));
        AppDriver.click(notifyEntry);
        Activity notify = app.follow(10000);
        assertTrue(String.valueOf(notify), notify instanceof NotifyActivity);
        RecyclerView shown = notify.findViewById(R.id.recycle_view);
        // All four notifications first, then the unread filter below leaves three.
        assertTrue(app.runUntil(() -> shown.getAdapter().getItemCount() == 4, 10000));
        // The tab label is matched with its exact run of spaces, as shownText is given the full
        // text.
        TextView unread = AppDriver.shownText(notify.getWindow().getDecorView(), R.id.message, "通知                  未读消息");
        assertNotNull(unread);
        AppDriver.click(unread);
        assertTrue(app.runUntil(() -> shown.getAdapter().getItemCount() == 3, 10000));
        TextView markRead = AppDriver.shownText(notify.getWindow().getDecorView(), R.id.biaoji, "标记已读");
        assertNotNull(markRead);
        // one withdrawn meanwhile, the server refuses to mark them all; once it is back the button marks them
        JsonObject withdrawn = store().find("announcements", "id", "603");
        store().list("announcements").remove(withdrawn);
        AppDriver.click(markRead);
        // untilQuiet is asserted true once the refused request has settled; the list is not
        // expected to change.
        assertTrue(app.untilQuiet());
        // The same object is put back, so the second click marks all three and empties the unread
        // list.
        store().list("announcements").add(withdrawn);
        AppDriver.click(markRead);
        assertTrue(app.runUntil(() -> shown.getAdapter().getItemCount() == 0, 10000));
        // The JSON array's string form quotes each element, so the quoted 1002 matches a whole
        // user id entry and not part of a longer one.
        assertTrue(store().find("announcements", "id", "603").getAsJsonArray("read_by").toString().contains("\"1002\""));
        notify.finish();

        // mail: the latest opens the list, where a row is deleted
        AppDriver.click(page.findViewById(R.id.tv_msg));
        Activity mail = app.follow(10000);
        assertTrue(String.valueOf(mail), mail instanceof MailActivity);
        // The mail list lives in the fragment placed in the R.id.shop container and is reached
        // through the support fragment manager.
        ListView mails = ((PullToRefreshListView) ((MailActivity) mail).getSupportFragmentManager()
                .findFragmentById(R.id.shop).getView().findViewById(R.id.lv_mail)).getRefreshableView();
        assertTrue(app.runUntil(() -> rowCount(mails) == 2, 10000));
        View latest = row(mails, 0);
        assertEquals("您的询价单XJ202405187001已有3家供应商报价，请及时查看。", text(latest, R.id.lvmail_text1));
        // The delete icon on the latest mail removes that message on the server, leaving one of
        // the member's two.
        AppDriver.click(latest.findViewById(R.id.lvmail_img2));
        assertTrue(app.runUntil(() -> store().rows("messages", "user_id", "1002").size() == 1, 10000));
        assertEquals(1, rowCount(mails));
        // The one message left is 901, the older of the two.
        assertEquals("901", store().rows("messages", "user_id", "1002").get(0).get("message_id").getAsString());
    }

    /**
     * Taps home banners to open a specials list and a group-buy list. Checks a set's prices and
     * its zero-quantity refusal, then orders one set and checks the goods price and total in the
     * order list.
     */
    @Test
    public void theHomeBannersOpenASpecialsGoodsAndItsGroupBuysWithTheirPrices() throws Exception {
        Activity page = mainScreen();
        Banner<?, ?> banner = page.findViewById(R.id.banner_home);
        // Banners appear only after the home data loads, so the test waits until the group-buy
        // banner's title is in the adapter.
        assertTrue(app.runUntil(() -> bannerIndex(banner, "保养组合套装 一站配齐") >= 0, 10000));
        // the home data in, both banners keep their height: 搜索配件 lies in the home tab's first window
        Banner<?, ?> barter = page.findViewById(R.id.banner_barter);
        assertTrue(app.runUntil(() -> barter.getRealCount() > 0, 10000));
        // Exactly one search entry lies wholly inside the view two levels above the banner, which
        // shows the banners did not push it out.
        assertEquals(1, AppDriver.shownWhole((View) banner.getParent().getParent(), R.id.search_text).size());

        // a special: its goods on sale in its order
        tapBanner(banner, "春季保养节 机油滤芯满减");
        Activity special = app.follow(10000);
        assertTrue(String.valueOf(special), special instanceof TypeHotSalesDetailsActivity);
        ListView goods = special.findViewById(R.id.lv_goods);
        assertTrue(app.runUntil(() -> goods.getAdapter().getCount() == 3, 10000));
        // Row 2 is the third goods of the special, in the order its goods were put on sale.
        View castrol = goods.getAdapter().getView(2, null, goods);
        assertEquals("嘉实多(Castrol)极护 全合成机油 5W-40 SN级 4L", text(castrol, R.id.quick_buy));
        // its goods into the cart, with the cart's message
        AppDriver.click(AppDriver.shownText(castrol, R.id.tv_buy_or_shopcart, "加入购物车"));
        assertTrue(app.runUntil(() -> "添加到购物车成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        special.finish();

        // group buys: each set's price, its goods and the saving
        tapBanner(banner, "保养组合套装 一站配齐");
        Activity groups = app.follow(10000);
        assertTrue(String.valueOf(groups), groups instanceof GroupBuyActivity);
        assertEquals("保养组合套装 一站配齐", text(groups, R.id.common_title_name));
        ListView sets = groups.findViewById(R.id.group_data);
        assertTrue(app.runUntil(() -> sets.getAdapter() != null && sets.getAdapter().getCount() == 2, 10000));
        View first = sets.getAdapter().getView(0, null, sets);
        assertEquals("大众1.4T保养套装", text(first, R.id.group_title));
        // a finger on a set's title opens it, as its arrow does
        AppDriver.tap(sets, AppDriver.laidOutRow(sets, 0).findViewById(R.id.group_title));
        Activity tapped = app.follow(10000);
        assertTrue(String.valueOf(tapped), tapped instanceof GroupDetailsActivity);
        assertEquals("￥335.00", text(tapped, R.id.group_price));
        tapped.finish();
        // The list row's price matches the price on the set's own page.
        assertEquals("￥335.00", text(first, R.id.groud_prices));
        AppDriver.click(first.findViewById(R.id.go_group_list));
        Activity set = app.follow(10000);
        assertTrue(String.valueOf(set), set instanceof GroupDetailsActivity);
        assertEquals("￥335.00", text(set, R.id.group_price));
        assertEquals("￥356.00", text(set, R.id.group_original_price));
        // The saving is the original price minus the set price: 356.00 - 335.00 = 21.00.
        assertEquals("￥21.00", text(set, R.id.favorable_price));
        assertEquals(2, ((ListView) set.findViewById(R.id.listView)).getAdapter().getCount());
        TextView reduce = AppDriver.shownText(set.getWindow().getDecorView(), R.id.reduce, "-");
        assertNotNull(reduce);
        // One press of minus brings the quantity to zero, so buying is refused with a toast and no
        // screen opens.
        AppDriver.click(reduce);
        TextView buyNow = AppDriver.shownText(set.getWindow().getDecorView(), R.id.buy_now, "立即购买");
        assertNotNull(buyNow);
        AppDriver.click(buyNow);
        assertEquals("亲，套装数量不能为0", ShadowToast.getTextOfLatestToast());

        // one set bought: its goods at the set's prices in the order confirmation, then an order a store
        AppDriver.click(set.findViewById(R.id.add));
        AppDriver.click(set.findViewById(R.id.buy_now));
        Activity confirm = app.follow(10000);
        assertTrue(String.valueOf(confirm), confirm instanceof ConfirmOrderActivity);
        ListView ways = confirm.findViewById(R.id.lv_paytype);
        assertTrue(AppDriver.screen(confirm), app.runUntil(() -> ways.getAdapter() != null && ways.getAdapter().getCount() > 0, 10000));
        assertEquals("￥335.00", text(confirm, R.id.tv_total_price2));
        // Each payment way's row is built fresh and clicked only when its label is cash on
        // delivery.
        for (int i = 0; i < ways.getAdapter().getCount(); i++) {
            View way = ways.getAdapter().getView(i, null, ways);
            if (AppDriver.shownText(way, R.id.tv_paytype, "货到付款") != null) {
                AppDriver.click(way);
            }
        }
        AppDriver.click(confirm.findViewById(R.id.ll_buy_now));
        Activity orders = app.follow(10000);
        // Placing the order opens the order list; the confirm screen's dump is the failure
        // message.
        assertTrue(AppDriver.screen(confirm), orders instanceof OrderActivity);
        // the oil filter at the set's 25.00, with the freight
        assertTrue(AppDriver.screen(orders), app.runUntil(() -> AppDriver.screen(orders).contains("￥25.00\n  x1\n  郑州恒通汽配商行"), 10000));
        // The total for the one goods is 35.00, which is 10.00 above its 25.00 price.
        assertTrue(AppDriver.screen(orders).contains("共计1件商品\n  ￥35.00"));
    }

    /**
     * Opens quick ordering from the home dock. Checks its classes and the children of the first
     * class, then opens one class's goods list.
     */
    @Test
    public void theQuickOrdersClassesOfGoodsOnSaleOpenAClasssGoods() throws Exception {
        Activity quick = dock(mainScreen(), "快速下单", QuickOrderActivity.class);
        ExpandableListView classes = quick.findViewById(R.id.expand_list);
        // the top classes with goods on sale; under each "全部" and its classes with goods on sale
        assertTrue(app.runUntil(() -> classes.getExpandableListAdapter() != null && classes.getExpandableListAdapter().getGroupCount() == 4, 10000));
        ExpandableListAdapter adapter = classes.getExpandableListAdapter();
        assertEquals("保养件", text(adapter.getGroupView(0, false, null, classes), R.id.tv_group_title));
        List<String> children = new ArrayList<>();
        // Child titles of group 0 are read from freshly built child views, so they are read even
        // before the group is expanded.
        for (int i = 0; i < adapter.getChildrenCount(0); i++) {
            children.add(text(adapter.getChildView(0, i, false, null, classes), R.id.tv_child_title));
        }
        assertEquals(Arrays.asList("全部", "机油滤清器", "空气滤清器", "机油"), children);
        // Expanding first makes the children count in flat positions: group 0 is at 0 and its
        // children at 1 to 4, so child 2 is at position 3.
        classes.expandGroup(0);
        classes.performItemClick(adapter.getChildView(0, 2, false, null, classes), 3, 0);
        Activity goods = app.follow(10000);
        assertTrue(String.valueOf(goods), goods instanceof ProductListsActivity);
        // Child index 2 is the air filter class, whose gc_id extra is 12. Its goods list then
        // holds only the one air filter goods.
        assertEquals("12", goods.getIntent().getStringExtra("gc_id"));
        ListView rows = ((PullToRefreshListView) goods.findViewById(R.id.listview_common)).getRefreshableView();
        assertTrue(app.runUntil(() -> rowCount(rows) == 1, 10000));
        assertEquals(AIR_FILTER, text(row(rows, 0), R.id.quick_buy));
    }

    /**
     * Opens the lucky draw from a banner and checks its rules page. Draws the one chance and fills
     * in the prize's phone number, then checks the refusal with no draws left and the gift list.
     */
    @Test
    public void theLuckyDrawBannerDrawsAPrizeWhosePhoneNumberIsFilledInAndListedWithTheGifts() throws Exception {
        Activity page = mainScreen();
        Banner<?, ?> banner = page.findViewById(R.id.banner_home);
        assertTrue(app.runUntil(() -> bannerIndex(banner, "幸运大转盘 天天有礼") >= 0, 10000));
        tapBanner(banner, "幸运大转盘 天天有礼");
        Activity draw = app.follow(10000);
        assertTrue(String.valueOf(draw), draw instanceof LuckyDrawActivity);
        // The draw count label reads x1 before drawing; after the draw the test expects it to be
        // empty.
        assertTrue(app.runUntil(() -> "x1".equals(text(draw, R.id.textView_luckyDraw_eggNumber)), 10000));
        AppDriver.click(draw.findViewById(R.id.imageBtn_luckyDraw_actRule));
        Activity rules = app.follow(10000);
        assertTrue(String.valueOf(rules), rules instanceof LuckyDrawRuleActivity);
        assertEquals("活动规则", String.valueOf(((Toolbar) rules.findViewById(R.id.toolbar)).getTitle()));
        rules.finish();

        AppDriver.click(AppDriver.shownText(draw.getWindow().getDecorView(), R.id.button_luckDraw_egg, "抽奖"));
        assertTrue(app.runUntil(() -> "50元话费充值".equals(text(draw, R.id.textView_luckyDraw_eggTitle)), 10000));
        assertTrue(app.runUntil(() -> "".equals(text(draw, R.id.textView_luckyDraw_eggNumber)), 10000));
        // The draw adds a gift row, so the member has two gifts in the store afterwards.
        assertEquals(2, store().rows("gifts", "user_id", "1002").size());

        // the prize wants a phone number to be topped up
        AppDriver.click(draw.findViewById(R.id.imageBtn_luckyDraw_check));
        Activity form = app.follow(10000);
        assertTrue(String.valueOf(form), form instanceof GiftLinkManActivity);
        EditText phone = form.findViewById(R.id.editText_linkMan_telNumber);
        // A 7-digit number is refused locally with a toast. The 11-digit one below is accepted and
        // saved on the server.
        phone.setText("1380000");
        AppDriver.click(form.findViewById(R.id.button_linkMan_telConfirm));
        assertEquals("请填写正确的手机号！", ShadowToast.getTextOfLatestToast());
        phone.setText("13800000002");
        AppDriver.click(form.findViewById(R.id.button_linkMan_telConfirm));
        assertTrue(app.runUntil(() -> "填写成功！".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // After a successful save the form finishes itself, which the test checks without
        // following another screen.
        assertTrue(form.isFinishing());
        // The number lands in the user_input field of gift 1202, the row the draw produced.
        assertEquals("13800000002", store().find("gifts", "id", "1202").get("user_input").getAsString());

        // no draws left: the server's refusal
        AppDriver.click(draw.findViewById(R.id.imageBtn_luckyDraw_closeEgg));
        AppDriver.click(AppDriver.shownText(draw.getWindow().getDecorView(), R.id.button_luckDraw_egg, "抽奖"));
        assertTrue(app.runUntil(() -> "您暂时没有抽奖资格".equals(ShadowToast.getTextOfLatestToast()), 10000));

        TextView giftList = AppDriver.shownText(draw.getWindow().getDecorView(), R.id.textView_luckyDraw_giftList, "礼品清单");
        assertNotNull(giftList);
        AppDriver.click(giftList);
        Activity gifts = app.follow(10000);
        assertTrue(String.valueOf(gifts), gifts instanceof GiftListActivity);
        ListView list = gifts.findViewById(R.id.listview_personal_giftList);
        assertTrue(app.runUntil(() -> list.getAdapter().getCount() == 2, 10000));
        View prize = list.getAdapter().getView(0, null, list);
        assertEquals("50元话费充值", text(prize, R.id.textView_gift_name));
        // The first gift row now shows the filled-in state and the saved number in place of a
        // code.
        assertEquals("已填写", text(prize, R.id.button_gift_write));
        assertEquals("13800000002", text(prize, R.id.textView_gift_notCDK));
    }

    /**
     * Checks the share and VIN pages from the personal tab. Then checks the voice input, which
     * falls back to typed words, the typed search results, and a help-buy request's photo viewer.
     */
    @Test
    public void theShareCodeTheVinPageTheMicThatLeavesTheWordsToBeTypedAndAHelpBuyPhoto() throws Exception {
        Activity page = mainScreen();
        fromPersonalTab(page, R.id.rl_share, ShareActivity.class, "分享").finish();
        Activity web = fromPersonalTab(page, R.id.rel_vin, WebviewActivity.class, "查询");
        // The VIN page is a WebView, and its shadow records the last URL it was asked to load.
        assertEquals("http://www-root.parts-shop.example/site/mvin", shadowOf((WebView) web.findViewById(R.id.webView1)).getLastLoadedUrl());
        web.finish();

        // no speech here: the dialog says so and closes, the words are typed
        AppDriver.click(page.findViewById(R.id.ll_home));
        TextView searchEntry = AppDriver.shownText(page.getWindow().getDecorView(), R.id.search_text, "搜索配件");
        assertNotNull(searchEntry);
        AppDriver.click(searchEntry);
        Activity search = app.follow(10000);
        TextView mic = AppDriver.shownText(search.getWindow().getDecorView(), R.id.iv_mic_icon, "语音");
        assertNotNull(mic);
        AppDriver.click(mic);
        Activity voice = app.follow(10000);
        assertTrue(String.valueOf(voice), voice instanceof VoiceDialogActivity);
        // With no speech recognition, the voice screen shows a framework AlertDialog, read from
        // the shadow's latest one.
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("语音识别不可用，请输入文字", String.valueOf(shadowOf(dialog).getMessage()));
        AppDriver.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // Pressing the button finishes the voice screen, and the search text is then set on the
        // field directly.
        assertTrue(voice.isFinishing());
        ((EditText) search.findViewById(R.id.search_text)).setText("米其林");
        TextView searchButton = AppDriver.shownText(search.getWindow().getDecorView(), R.id.btn_search, "搜索");
        assertNotNull(searchButton);
        AppDriver.click(searchButton);
        Activity results = app.follow(10000);
        assertTrue(String.valueOf(results), results instanceof ProductListsActivity);
        ListView rows = ((PullToRefreshListView) results.findViewById(R.id.listview_common)).getRefreshableView();
        assertTrue(app.runUntil(() -> rowCount(rows) == 2, 10000));
        assertEquals("商品编码：205/55R16-PRIMACY4", text(row(rows, 0), R.id.tv_code_category));

        // a help-buy request's photo, shown until tapped
        Activity mine = dock(page, "我的代购", MyHelpBuyActivity.class);
        // This screen uses framework fragments, so the help-buy tab is found through
        // getFragmentManager, not the support manager.
        android.app.Fragment tab = mine.getFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HelpBuyListFragment).findFirst().get();
        ListView requests = ((PullToRefreshListView) tab.getView().findViewById(R.id.lv_help_buy)).getRefreshableView();
        assertTrue(app.runUntil(() -> rowCount(requests) == 2, 10000));
        AppDriver.click(row(requests, 0).findViewById(R.id.iv_pic1));
        Activity photo = app.follow(10000);
        assertTrue(String.valueOf(photo), photo instanceof ShowImageActivity);
        // The photo viewer gets the request's picture address through the remotepath extra.
        assertEquals("http://img.shop.example/suda/801.jpg", photo.getIntent().getStringExtra("remotepath"));
        AppDriver.click(photo.findViewById(R.id.iv_show));
        assertTrue(photo.isFinishing());
    }

    /**
     * Opens the tyre list from search results. Narrows it by size through a picker screen and by
     * brand and tread through the filter dialog, resets it, then opens the home dock's tyre
     * module.
     */
    @Test
    public void theTyresFromTheGoodsListAndTheHomeDockNarrowBySizeBrandAndTread() throws Exception {
        Activity page = mainScreen();
        TextView searchEntry = AppDriver.shownText(page.getWindow().getDecorView(), R.id.search_text, "搜索配件");
        assertNotNull(searchEntry);
        AppDriver.click(searchEntry);
        Activity search = app.follow(10000);
        ((EditText) search.findViewById(R.id.search_text)).setText("米其林");
        TextView searchButton = AppDriver.shownText(search.getWindow().getDecorView(), R.id.btn_search, "搜索");
        assertNotNull(searchButton);
        AppDriver.click(searchButton);
        Activity results = app.follow(10000);
        // The tyre entry only becomes visible once the results load, so its visibility is polled
        // before it is used.
        assertTrue(app.runUntil(() -> results.findViewById(R.id.into_tyre).getVisibility() == View.VISIBLE, 10000));
        View tyreEntry = results.findViewById(R.id.into_tyre);
        assertNotNull(AppDriver.shownText(tyreEntry, View.NO_ID, "轮胎"));
        AppDriver.click(tyreEntry);
        Activity tyres = app.follow(10000);
        assertTrue(String.valueOf(tyres), tyres instanceof TyreListActivity);
        ListView list = tyres.findViewById(R.id.listview_common);
        assertTrue(app.runUntil(() -> AppDriver.goodsIds(list).equals(Arrays.asList("3006", "3010")), 10000));

        // a size from the picker, filled with the sizes on sale
        AppDriver.click(AppDriver.shownText(tyres.getWindow().getDecorView(), R.id.optional_spec, "自选规格"));
        // The started picker intent is taken and launched by hand, since its result is not sent
        // back automatically here.
        Intent pick = app.nextStarted();
        Activity sizes = app.launch(TyreFiltrateParameterActivity.class, pick);
        Spinner widths = sizes.findViewById(R.id.widthSpinner);
        assertEquals(2, widths.getAdapter().getCount());
        widths.setSelection(1);
        ((Spinner) sizes.findViewById(R.id.flatnessSpinner)).setSelection(0);
        ((Spinner) sizes.findViewById(R.id.diameterSpinner)).setSelection(1);
        // An always-false condition makes runUntil just run the app for 300, so the spinner
        // selections settle before the search.
        app.runUntil(() -> false, 300);
        AppDriver.click(sizes.findViewById(R.id.searchBtn));
        // receiveResult delivers the picker's result code and intent to the tyre list as its
        // activity result.
        shadowOf(tyres).receiveResult(pick, shadowOf(sizes).getResultCode(), shadowOf(sizes).getResultIntent());
        assertEquals("胎宽比225 扁平比45 直径17", text(tyres, R.id.tyreInfo));
        assertTrue(app.runUntil(() -> AppDriver.goodsIds(list).equals(Arrays.asList("3010")), 10000));

        // a brand and one of its treads that the size has not: none
        AppDriver.click(AppDriver.shownText(tyres.getWindow().getDecorView(), R.id.filter_btn, "筛选"));
        View filters = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TextView brandSelect = AppDriver.shownText(filters, R.id.brand_select, "请选择");
        assertNotNull(brandSelect);
        AppDriver.click(brandSelect);
        Intent brandPick = app.nextStarted();
        Activity brands = app.launch(SelectTyreBrandActivity.class, brandPick);
        ExpandableListView brandList = brands.findViewById(R.id.expand_listview);
        assertEquals("米其林", text(brandList.getExpandableListAdapter().getChildView(0, 0, false, null, brandList), R.id.tv_car_name));
        // Flat position 1 is used for brand row (0, 0), one after its group's row.
        brandList.performItemClick(brandList.getExpandableListAdapter().getChildView(0, 0, false, null, brandList), 1, 0);
        shadowOf(tyres).receiveResult(brandPick, shadowOf(brands).getResultCode(), shadowOf(brands).getResultIntent());
        assertEquals("米其林", text(filters, R.id.brand_select));
        ExpandableListView attrs = filters.findViewById(R.id.expand_listview);
        assertTrue(app.runUntil(() -> attrs.getExpandableListAdapter().getGroupCount() == 1, 10000));
        // The tread tapped is the first value of the first attribute group. It must equal the
        // tread stored for goods 3006, a tread that goods of the chosen size lack.
        assertEquals(store().find("tyre_treads", "goods_id", "3006").get("tread").getAsString(), tapAttr(attrs, 0));
        TextView ensure = AppDriver.shownText(filters, R.id.ensure_btn, "确定");
        assertNotNull(ensure);
        AppDriver.click(ensure);
        // Brand, tread and size match no tyre, so the test waits for the orderss view instead of
        // reading list rows.
        assertTrue(app.runUntil(() -> tyres.findViewById(R.id.orderss).getVisibility() == View.VISIBLE, 10000));

        // reset: every tyre again
        AppDriver.click(AppDriver.shownText(tyres.getWindow().getDecorView(), R.id.filter_btn, "筛选"));
        TextView reset = AppDriver.shownText(filters, R.id.reset_btn, "重置");
        assertNotNull(reset);
        AppDriver.click(reset);
        // Reset clears every filter: the list is shown again with both tyres.
        assertTrue(app.runUntil(() -> list.getVisibility() == View.VISIBLE && AppDriver.goodsIds(list).size() == 2, 10000));

        // the home dock's tyre module lists them all too
        Activity docked = dock(page, "轮胎", TyreListActivity.class);
        ListView all = docked.findViewById(R.id.listview_common);
        assertTrue(app.runUntil(() -> AppDriver.goodsIds(all).equals(Arrays.asList("3006", "3010")), 10000));
    }

    /**
     * The server's store rows, which tests read to check results and change to set up cases.
     */
    private shopserver.Store store() {
        return app.server.store;
    }

    /**
     * Logs the member in through the driver and checks that the main page is the screen reached.
     */
    private Activity mainScreen() throws Exception {
        Activity page = app.mainScreen(MEMBER);
        assertTrue(String.valueOf(page), page instanceof PageActivity);
        return page;
    }

    /** Taps the home dock's module of that name; the screen it opens, of that class. */
    private Activity dock(Activity page, String name, Class<? extends Activity> screen) throws Exception {
        // WearTest.row looks up the dock module by name. It is polled because the modules fill in
        // after the home data loads.
        RecyclerView modules = page.findViewById(R.id.rv_title);
        View[] entry = new View[1];
        assertTrue(app.runUntil(() -> (entry[0] = WearTest.row(modules, name)) != null, 10000));
        AppDriver.click(entry[0]);
        Activity opened = app.follow(10000);
        assertTrue(String.valueOf(opened), screen.isInstance(opened));
        return opened;
    }

    /** Taps an entry of the personal tab; the screen it opens, of that class and title. */
    private Activity fromPersonalTab(Activity page, int entry, Class<? extends Activity> screen, String title) throws Exception {
        AppDriver.click(page.findViewById(R.id.ll_mine));
        AppDriver.click(page.findViewById(entry));
        Activity opened = app.follow(10000);
        assertTrue(String.valueOf(opened), screen.isInstance(opened));
        assertEquals(title, String.valueOf(((Toolbar) opened.findViewById(R.id.toolbar)).getTitle()));
        return opened;
    }

    /** Taps the recommended goods of that name on the home tab. */
    private GoodsDetialsActivity openRecommended(Activity page, String name) throws Exception {
        // The recommended list fills in asynchronously, so the goods' name view is polled before
        // the tap.
        RecyclerView list = page.findViewById(R.id.guessGoodsListRv);
        TextView[] item = new TextView[1];
        assertTrue(app.runUntil(() -> (item[0] = AppDriver.shownText(list, R.id.goodName, name)) != null, 10000));
        // The click goes to the rootLayout found from the name view's parent, not to the name
        // text.
        AppDriver.click(((View) item[0].getParent()).findViewById(R.id.rootLayout));
        Activity detail = app.follow(10000);
        assertTrue(String.valueOf(detail), detail instanceof GoodsDetialsActivity);
        return (GoodsDetialsActivity) detail;
    }

    /** The adapter position of the home banner with that title, or -1. */
    private static int bannerIndex(Banner<?, ?> banner, String title) {
        // The null adapter check is part of the loop condition, so a banner with no adapter yet
        // returns -1.
        for (int i = 0; banner.getAdapter() != null && i < banner.getAdapter().getItemCount(); i++) {
            // getRealData takes a position among the real items and casts its bean to read the
            // title.
            if (title.equals(((BannerImagesBean.ResultBean) banner.getAdapter().getRealData(i)).getTitle())) {
                return i;
            }
        }
        return -1;
    }

    /** Taps the home banner with that title. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void tapBanner(Banner<?, ?> banner, String title) {
        // Instead of swiping the pager, a holder for the banner's position is built and bound, and
        // its item view is clicked.
        int position = bannerIndex(banner, title);
        BannerAdapter adapter = banner.getAdapter();
        // ViewPager2's first child is its inner RecyclerView, used as the parent for the new
        // holder.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(pages, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        AppDriver.click(holder.itemView);
    }

    /** Taps the value at that position of the tyre list's first attribute group; its text. */
    @SuppressWarnings("unchecked")
    private static String tapAttr(ExpandableListView attrs, int position) {
        // Only the child row (0, 0) is read, which holds the group's values in a nested
        // RecyclerView.
        View row = attrs.getExpandableListAdapter().getChildView(0, 0, false, null, attrs);
        RecyclerView values = row.findViewById(R.id.recycle_view);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) values.getAdapter();
        // As in tapBanner, a holder bound to the position stands for the value view, so no
        // scrolling or layout is needed.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(values, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        AppDriver.click(holder.itemView.findViewById(R.id.item));
        return text(holder.itemView, R.id.item);
    }

    /** The texts of the view with the id in each of the list's rows. */
    private static List<String> rowTexts(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        // Counts and rows come from rowCount and row, so a pull-to-refresh list's header never
        // appears among the texts.
        for (int i = 0; i < rowCount(list); i++) {
            texts.add(text(row(list, i), id));
        }
        return texts;
    }

    /** The brands a brand popup shows within the screen's window (the popup lies where it drops, however low). */
    private static int brandsInWindow(Activity screen, View view) {
        // at[1] is the view's top on screen, compared with the decor view's height to tell whether
        // the view fits in the window.
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // A brand word counts as 1 when shown, non-empty and wholly above the window's bottom. For
        // a decor height of 800, a word at 760 with height 50 ends at 810 and counts 0.
        if (view.getId() == R.id.tv_car_name) {
            return view.isShown() && view.getHeight() > 0 && at[1] + view.getHeight() <= screen.getWindow().getDecorView().getHeight() ? 1 : 0;
        }
        int count = 0;
        // Other views add up the counts of their children; a view that is not a ViewGroup and not
        // a brand word counts 0.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += brandsInWindow(screen, ((ViewGroup) view).getChildAt(i));
        }
        return count;
    }

    /** The rows of a list, without a pull-to-refresh list's loading header. */
    private static int rowCount(ListView list) {
        // A list with no adapter yet has 0 rows, so polling before the first reply does not throw.
        return list.getAdapter() == null ? 0 : AppDriver.rows(list).getCount();
    }

    /** The row at that position, counted without the loading header. */
    private static View row(ListView list, int position) {
        // The row is built fresh from the header-free adapter with no convert view, so it need not
        // be on screen.
        return AppDriver.rows(list).getView(position, null, list);
    }

    private static String text(View parent, int id) {
        // String.valueOf turns the view's CharSequence into a String for equality checks.
        return String.valueOf(((TextView) parent.findViewById(id)).getText());
    }

    /**
     * Looks up the id in the activity's whole window through its decor view.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }
}
