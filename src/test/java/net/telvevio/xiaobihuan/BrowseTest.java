/*
 * Robolectric tests that drive the app from the splash screen through login to the main screen,
 * then browse goods by the category tab, by the search screen and inside the goods and tyre lists.
 * Each test steps through screens with the AppDriver rule, which launches activities, follows the
 * one started next and polls with runUntil until a condition holds or its bound runs out. Results
 * are checked as the goods ids the lists show, against the fake server's store. Some tests change
 * that store mid-test, so the next request the app makes sees goods taken off or put back on sale.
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
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import net.telvevio.xiaobihuan.modules.activity.LoginActivity2;
import net.telvevio.xiaobihuan.modules.activity.PageActivity;
import net.telvevio.xiaobihuan.modules.activity.ProductListsActivity;
import net.telvevio.xiaobihuan.modules.activity.SearchActivity;
import net.telvevio.xiaobihuan.modules.activity.SplashActivity;
import net.telvevio.xiaobihuan.modules.activity.TyreListActivity;
import net.telvevio.xiaobihuan.modules.filter.dialog.ClassifyDialog;
import net.telvevio.xiaobihuan.modules.goods.activity.GoodsDetialsActivity;
import net.telvevio.xiaobihuan.modules.home.bean.ClassifyAdapterGroupBean;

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

/** Browsing goods from the main screen: the category tab to a class's goods, and the search. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    /**
     * JUnit 4 makes a new test instance for each test method, so each test gets its own AppDriver
     * and its own server store.
     */
    @Rule
    public final AppDriver app = new AppDriver();

    /**
     * Each step asserts the screen it lands on, so a test fails at the first unexpected screen
     * rather than later on a missing view.
     */
    private Activity mainScreen() throws Exception {
        // setClass pins the component, so the intent reaches SplashActivity directly while still
        // carrying the launcher's ACTION_MAIN action.
        Intent main = new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Activity login = app.tapLastGuidePage(app.launch(SplashActivity.class, main));
        assertTrue(login instanceof LoginActivity2);
        app.logIn(login, AppStart.USER, AppStart.PASSWORD);
        Activity page = app.follow(10000);
        assertTrue(page instanceof PageActivity);
        return page;
    }

    /** Opens the category tab, taps the top class at top and then its child at child. */
    private void tapClass(Activity page, int top, int child) {
        RecyclerView tops = page.findViewById(R.id.rv_title_top);
        // findViewHolderForAdapterPosition is null until that row is bound and laid out, so the
        // wait covers both the adapter arriving and the row at position top existing. The latest
        // toast is the failure message, so an error the app shows appears in the report.
        assertTrue(ShadowToast.getTextOfLatestToast(), app.runUntil(() -> tops.getAdapter() != null && tops.findViewHolderForAdapterPosition(top) != null, 10000));
        AppDriver.click(tops.findViewHolderForAdapterPosition(top).itemView);
        RecyclerView children = page.findViewById(R.id.rv_title_left);
        // The child list fills only after the top class is tapped, so it needs its own wait before
        // its row at position child can be clicked.
        assertTrue(app.runUntil(() -> children.findViewHolderForAdapterPosition(child) != null, 10000));
        AppDriver.click(children.findViewHolderForAdapterPosition(child).itemView);
    }

    /** Types a keyword into the search screen and presses the keyboard's search key. */
    /** From the home tab's 搜索配件, the goods list of a searched word. */
    private Activity searchedGoods(String keyword) throws Exception {
        // Opens the goods list from the home tab's search entry showing 搜索配件, then follows twice:
        // once to the search screen, then to the goods list the search starts.
        Activity page = mainScreen();
        TextView searchEntry = AppDriver.shownText(page.getWindow().getDecorView(), R.id.search_text, "搜索配件");
        assertNotNull(searchEntry);
        AppDriver.click(searchEntry);
        Activity search = app.follow(10000);
        search(search, keyword);
        return app.follow(10000);
    }

    /**
     * Sets the field and fires the editor action directly, as the keyboard's search key would, so
     * no search button is involved.
     */
    private static void search(Activity search, String keyword) {
        EditText field = search.findViewById(R.id.search_text);
        field.setText(keyword);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static ListView list(Activity goodsList) {
        // The refreshable wrapper holds the real ListView; rows, counts and pulls are read from
        // that inner list.
        return ((PullToRefreshListView) goodsList.findViewById(R.id.listview_common)).getRefreshableView();
    }

    /** The goods ids the list shows, once it shows any. */
    private List<String> shownGoods(Activity goodsList) {
        ListView list = list(goodsList);
        // Waits for at least one row, so a list that stays empty fails here after the bound. Tests
        // that expect no goods check the empty view instead.
        assertTrue(ShadowToast.getTextOfLatestToast(), app.runUntil(() -> list.getAdapter() != null && AppDriver.rows(list).getCount() > 0, 10000));
        return AppDriver.goodsIds(list);
    }

    /** Whether a row lies whole in the list, its screen laid out at a phone's size, with its picture and its name. */
    private static boolean aRowLiesWhole(ListView list) {
        // Names are collected once; a row counts only if its own quick_buy view is among them.
        List<View> names = AppDriver.shownWhole(list, R.id.quick_buy);
        for (View picture : AppDriver.shownWhole(list, R.id.img_hot_sales)) {
            View row = picture;
            // Climbs from the picture to the list's direct child, which is the row itself.
            while (row.getParent() != list) {
                row = (View) row.getParent();
            }
            // The row must fit inside the list's height: with a height of 800, a row from 700 to
            // 900 fails and one from 0 to 300 passes.
            if (row.getTop() >= 0 && row.getBottom() <= list.getHeight() && names.contains(row.findViewById(R.id.quick_buy))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Top class 1 with child 0 opens ProductListsActivity; the ids come from the server's store.
     */
    @Test
    public void aClassInTheCategoryTabListsItsGoodsFromTheServer() throws Exception {
        Activity page = mainScreen();
        AppDriver.click(page.findViewById(R.id.ll_classify));
        tapClass(page, 1, 0);
        Activity goods = app.follow(10000);
        assertTrue(goods instanceof ProductListsActivity);
        // 制动系统 / 刹车片: the store's one brake pad on sale
        assertEquals(Arrays.asList("3004"), shownGoods(goods));
        // no tyres among them: no way into the tyre list
        assertEquals(View.GONE, goods.findViewById(R.id.into_tyre).getVisibility());
    }

    @Test
    public void aSearchFromTheHomeTabListsTheGoodsMatchingTheKeyword() throws Exception {
        // a full member (level 2): the lists show it prices
        Activity page = app.mainScreen("13800000002");
        TextView searchEntry = AppDriver.shownText(page.getWindow().getDecorView(), R.id.search_text, "搜索配件");
        assertNotNull(searchEntry);
        AppDriver.click(searchEntry);
        Activity search = app.follow(10000);
        assertTrue(search instanceof SearchActivity);
        // the hot words, three a line: the second beside the first
        View hot = search.findViewById(R.id.gv_search);
        // The hot words load after the screen opens, so the test waits for one before it measures
        // positions.
        assertTrue(app.runUntil(() -> AppDriver.shownText(hot, R.id.btn_hot_search, "刹车片") != null, 10000));
        View oil = (View) AppDriver.shownText(hot, R.id.btn_hot_search, "机油").getParent();
        View pads = (View) AppDriver.shownText(hot, R.id.btn_hot_search, "刹车片").getParent();
        // The two buttons' parent cells must share a top and differ in left, that is, sit side by
        // side on one line.
        assertTrue(oil.getTop() == pads.getTop() && oil.getLeft() != pads.getLeft());
        search(search, "米其林");
        Activity goods = app.follow(10000);
        assertTrue(goods instanceof ProductListsActivity);
        assertEquals(Arrays.asList("3006", "3010"), shownGoods(goods));
        // at a phone's size a result lies whole in the list, its picture and its name with it
        assertTrue(aRowLiesWhole(list(goods)));
        // the flash-sale tyre lists at its sale price, as its detail and cart charge it
        assertTrue(app.runUntil(() -> AppDriver.shownText(list(goods), R.id.quick_buy_price, "￥569.00") != null, 10000));
        // The list price must not appear anywhere in the list, only the sale price.
        assertNull(AppDriver.shownText(list(goods), R.id.quick_buy_price, "￥599.00"));
        // tyres among the results: the way into the tyre list shows
        assertEquals(View.VISIBLE, goods.findViewById(R.id.into_tyre).getVisibility());
        // the flash-sale tyre's row opens its detail: its sale price after the promotion's word
        View row = AppDriver.shownText(list(goods), R.id.quick_buy, "米其林(MICHELIN)轮胎 205/55R16 91V 浩悦4 PRIMACY 4");
        // Climbs from the name text to the list's row, since the click must land on the row to
        // open the detail.
        while (row.getParent() != list(goods)) {
            row = (View) row.getParent();
        }
        AppDriver.click(row);
        Activity detail = app.follow(10000);
        // The detail's class is the message, so a failure names the screen that opened instead.
        assertTrue(String.valueOf(detail), detail instanceof GoodsDetialsActivity);
        assertTrue(app.runUntil(() -> AppDriver.shownText(detail.getWindow().getDecorView(), R.id.good_price_tv, "￥569.00") != null, 10000));
        assertNotNull(AppDriver.shownText(detail.getWindow().getDecorView(), R.id.prefix_price, "抢购"));
    }

    @Test
    public void aTyreClassOpensTheTyreListInstead() throws Exception {
        Activity page = mainScreen();
        AppDriver.click(page.findViewById(R.id.ll_classify));
        tapClass(page, 2, 0);
        // The tyre list's intent is taken and checked by class name, then launched on its own to
        // test that screen.
        Intent next = app.nextStarted();
        assertEquals(TyreListActivity.class.getName(), next.getComponent().getClassName());
        // at a phone's size a tyre lies whole in the tyre list, its picture and its name with it
        Activity tyres = app.launch(TyreListActivity.class, next);
        ListView list = tyres.findViewById(R.id.listview_common);
        // This list is used as a plain ListView here, so its count is read directly.
        assertTrue(app.runUntil(() -> list.getAdapter() != null && list.getCount() > 0, 10000));
        assertTrue(aRowLiesWhole(list));
    }

    @Test
    public void aKeywordSentInTheTyreListListsTheTyresOfThatName() throws Exception {
        Activity page = mainScreen();
        AppDriver.click(page.findViewById(R.id.ll_classify));
        tapClass(page, 2, 0);
        Activity tyres = app.launch(TyreListActivity.class, app.nextStarted());
        ListView list = tyres.findViewById(R.id.listview_common);
        // Waits for the full tyre set first, so the narrowed result is compared against a known
        // starting list.
        assertTrue(app.runUntil(() -> AppDriver.goodsIds(list).equals(Arrays.asList("3006", "3010")), 10000));
        EditText field = tyres.findViewById(R.id.ed_search);
        field.setText("PS4");
        // The tyre list's field is driven with the send action, not the search action used on the
        // search screen.
        field.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(app.runUntil(() -> AppDriver.goodsIds(list).equals(Arrays.asList("3010")), 10000));
    }

    @Test
    public void emptyKeywordsAreRefusedAndAKeywordWithoutGoodsShowsTheEmptyView() throws Exception {
        Activity page = mainScreen();
        View searchBar = page.findViewById(R.id.ll_home_search);
        assertNotNull(AppDriver.shownText(searchBar, R.id.search_text, "搜索配件"));
        AppDriver.click(searchBar);
        Activity search = app.follow(10000);
        // A keyword of spaces only is refused by the keyboard path with one message, and an empty
        // field by the button with another.
        search(search, "  ");
        assertEquals("输入关键字搜索配件", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.search_text)).setText("");
        TextView searchButton = AppDriver.shownText(search.getWindow().getDecorView(), R.id.btn_search, "搜索");
        assertNotNull(searchButton);
        AppDriver.click(searchButton);
        assertEquals("请输入关键字搜索配件", ShadowToast.getTextOfLatestToast());
        // Neither refusal starts a screen.
        assertNull(app.nextStarted());

        search(search, "雨刮");
        Activity goods = app.follow(10000);
        // With no goods for 雨刮 the view orderss shows, shopll hides and the list has no rows.
        assertTrue(app.runUntil(() -> goods.findViewById(R.id.orderss).getVisibility() == View.VISIBLE, 10000));
        assertEquals(View.GONE, goods.findViewById(R.id.shopll).getVisibility());
        assertEquals(0, list(goods).getCount());
    }

    @Test
    public void sortingReloadsTheListAndPullingUpPastTheLastPageSaysAllIsLoaded() throws Exception {
        Activity goods = searchedGoods("米其林");
        assertEquals(Arrays.asList("3006", "3010"), shownGoods(goods));

        // price up, then price down
        TextView price = AppDriver.shownText(goods.getWindow().getDecorView(), R.id.price_btn, "价格");
        assertNotNull(price);
        // The first tap sorts by price rising (3006 before 3010) and the second by price falling
        // (3010 before 3006).
        AppDriver.click(price);
        assertEquals(Arrays.asList("3006", "3010"), shownGoods(goods));
        AppDriver.click(price);
        assertEquals(Arrays.asList("3010", "3006"), shownGoods(goods));
        // most sold first
        TextView sales = AppDriver.shownText(goods.getWindow().getDecorView(), R.id.hot_btn, "销量");
        assertNotNull(sales);
        AppDriver.click(sales);
        assertEquals(Arrays.asList("3006", "3010"), shownGoods(goods));

        // A pull up of 400 past the last page must load nothing new and give the 已加载完毕 toast,
        // leaving both rows as they were.
        AppDriver.pull(list(goods), -400);
        assertTrue(app.runUntil(() -> "已加载完毕".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(Arrays.asList("3006", "3010"), shownGoods(goods));
    }

    @Test
    public void aSortThatFindsNoGoodsLeavesTheSortButtonsWorking() throws Exception {
        Activity goods = searchedGoods("米其林");
        assertEquals(Arrays.asList("3006", "3010"), shownGoods(goods));

        // both taken off sale meanwhile: sorting by sales finds none
        for (String id : Arrays.asList("3006", "3010")) {
            // goods_state "0" in the server's store takes the goods off sale for the next request
            // the list makes.
            app.server.store.find("goods", "goods_id", id).addProperty("goods_state", "0");
        }
        TextView sales = AppDriver.shownText(goods.getWindow().getDecorView(), R.id.hot_btn, "销量");
        assertNotNull(sales);
        AppDriver.click(sales);
        // The sales sort now returns nothing, which shows the empty view.
        assertTrue(app.runUntil(() -> goods.findViewById(R.id.orderss).getVisibility() == View.VISIBLE, 10000));
        // back on sale: sorting by price lists them again
        for (String id : Arrays.asList("3006", "3010")) {
            app.server.store.find("goods", "goods_id", id).addProperty("goods_state", "1");
        }
        TextView price = AppDriver.shownText(goods.getWindow().getDecorView(), R.id.price_btn, "价格");
        assertNotNull(price);
        // The price button must still send a request after an empty result, and it lists both
        // goods again.
        AppDriver.click(price);
        assertEquals(Arrays.asList("3006", "3010"), shownGoods(goods));
    }

    /** Taps the view of that id (with that text, unless null) in the filter's popups shown, the latest first. */
    private static void tapInPopup(int id, String text) {
        // A one-slot array lets the polling lambda hand back the view it found.
        View[] found = new View[1];
        assertTrue(text, AppDriver.runUntil(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            // Walks from the latest shown dialog back and stops at the first match, so a newer
            // popup wins over one beneath it.
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
                View popup = shown.get(i).getWindow().getDecorView();
                // Dialogs already dismissed are skipped, even though they stay in the shown list.
                if (shown.get(i).isShowing()) {
                    // With a null text any view with that id matches, as for the confirm button;
                    // the assertion message is then null.
                    found[0] = text == null ? popup.findViewById(id) : AppDriver.shownText(popup, id, text);
                }
            }
            return found[0] != null;
        }, 10000));
        AppDriver.click(found[0]);
    }

    @Test
    public void aFilterThatFindsNoGoodsTakesAwayTheRowsShownBefore() throws Exception {
        Activity goods = searchedGoods("米其林");
        assertEquals(Arrays.asList("3006", "3010"), shownGoods(goods));
        AppDriver.click(goods.findViewById(R.id.filter_btn));
        // Picks the class 轮胎 and then its sub-class 轿车轮胎 in the filter's popups.
        tapInPopup(R.id.button, "轮胎");
        tapInPopup(R.id.button, "轿车轮胎");
        // both taken off sale meanwhile: the filter finds none
        for (String id : Arrays.asList("3006", "3010")) {
            app.server.store.find("goods", "goods_id", id).addProperty("goods_state", "0");
        }
        tapInPopup(R.id.ensure_btn, null);
        assertTrue(app.runUntil(() -> goods.findViewById(R.id.orderss).getVisibility() == View.VISIBLE, 10000));
        // The rows shown before the filter must be gone, not just covered by the empty view.
        assertEquals(0, AppDriver.goodsIds(list(goods)).size());
    }

    @Test
    public void aFilterOfAnotherClassAfterASubClassListsThatClassesGoods() throws Exception {
        // 博世 matches 3001 and 3004; filtering to 制动系统 must leave only 3004.
        Activity goods = searchedGoods("博世");
        assertEquals(Arrays.asList("3001", "3004"), shownGoods(goods));
        AppDriver.click(goods.findViewById(R.id.filter_btn));
        tapInPopup(R.id.button, "保养件");
        tapInPopup(R.id.button, "机油滤清器");
        // then the whole of 制动系统 instead: its sub-classes' chooser closed without a pick
        tapInPopup(R.id.button, "制动系统");
        // The sub-class chooser for 制动系统 is closed by its back view, so 制动系统 itself stays the
        // pick, replacing 机油滤清器.
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.back));
        tapInPopup(R.id.ensure_btn, null);
        assertTrue(app.runUntil(() -> AppDriver.goodsIds(list(goods)).equals(Arrays.asList("3004")), 10000));
    }

    /** The store's class dialog opens over a screen with its class list (its layout holds the class fragment). */
    @Test
    public void theStoreClassDialogOpensOverAScreenAndListsTheStoresClasses() throws Exception {
        Activity page = mainScreen();
        // The dialog is made and shown over the main screen, then told its store again with the
        // same id, 2002.
        ClassifyDialog dialog = new ClassifyDialog(page, "2002");
        dialog.show();
        dialog.updateStore("2002");
        ExpandableListView classes = dialog.findViewById(R.id.expand_list);
        // The groups arrive from the server, so the wait is for an adapter that holds at least one
        // group.
        assertTrue(ShadowToast.getTextOfLatestToast(), app.runUntil(() -> classes.getExpandableListAdapter() != null
                && classes.getExpandableListAdapter().getGroupCount() > 0, 10000));
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < classes.getExpandableListAdapter().getGroupCount(); i++) {
            // Each group is read as a ClassifyAdapterGroupBean, and its title is compared.
            titles.add(((ClassifyAdapterGroupBean) classes.getExpandableListAdapter().getGroup(i)).getTitle());
        }
        // 郑州驰远轮胎专营店 sells tyres alone
        assertEquals(Arrays.asList("轮胎"), titles);
    }
}
