package net.telvevio.xiaobihuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.google.gson.JsonObject;

import net.telvevio.xiaobihuan.modules.activity.ConfirmOrderActivity;
import net.telvevio.xiaobihuan.modules.activity.ShopCartsActivity;
import net.telvevio.xiaobihuan.modules.easy_damage_part.activity.AlwaysBuyGoodsActivity;
import net.telvevio.xiaobihuan.modules.easy_damage_part.activity.EasyBandSelect;
import net.telvevio.xiaobihuan.modules.easy_damage_part.activity.EasyDamagePartPurchaseActivity;
import net.telvevio.xiaobihuan.modules.easy_damage_part.activity.EasyDamagePartSearchActivity;
import net.telvevio.xiaobihuan.modules.easy_damage_part.activity.EasyDamagePartSearchActivity2;
import net.telvevio.xiaobihuan.modules.easy_damage_part.activity.EasyDamagePartSelectActivity;
import net.telvevio.xiaobihuan.modules.easy_damage_part.activity.EasyTypeSelect;
import net.telvevio.xiaobihuan.modules.easy_damage_part.activity.HotClassfiyActivity;
import net.telvevio.xiaobihuan.modules.easy_damage_part.activity.HotPartBrandActivity;
import net.telvevio.xiaobihuan.modules.easy_damage_part.activity.ReplaceGoodsActivity;
import net.telvevio.xiaobihuan.modules.easy_damage_part.activity.TyreFiltrateParameterActivity;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.BandListByInitialBean;
import net.telvevio.xiaobihuan.modules.goods.activity.GoodsDetialsActivity;
import net.telvevio.xiaobihuan.modules.mineorders.activity.OrderActivity;
import net.telvevio.xiaobihuan.modules.vinsearch.activity.EasyVinHistoryActivity;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewRootImpl;

/** Wear parts: picking them by class and brand from the home tab's wear entry, the cart, goods bought often, the purchase screen. */
@RunWith(RobolectricTestRunner.class)
public class WearTest {
    private static final String MEMBER = "13800000002";
    private static final String TYRE = "米其林(MICHELIN)轮胎 205/55R16 91V 浩悦4 PRIMACY 4";
    @Rule
    public final AppDriver app = new AppDriver();

    /** Opens the wear entry of the home tab's module grid. */
    private Activity openWear() throws Exception {
        Activity wear = openModule("易损件");
        assertTrue(String.valueOf(wear), wear instanceof EasyDamagePartSelectActivity);
        return wear;
    }

    /** Opens the first entry of the home tab's module grid that holds the name. */
    private Activity openModule(String name) throws Exception {
        Activity page = app.mainScreen(MEMBER);
        RecyclerView modules = page.findViewById(R.id.rv_title);
        View[] entry = new View[1];
        assertTrue(app.runUntil(() -> (entry[0] = row(modules, name)) != null, 10000));
        AppDriver.click(entry[0]);
        return app.follow(10000);
    }

    @Test
    public void wearPartsArePickedByClassAndBrandAndGoIntoTheCart() throws Exception {
        Activity wear = openWear();
        RecyclerView classes = wear.findViewById(R.id.recycle_view_classified);
        RecyclerView brands = wear.findViewById(R.id.recycle_view_brand);
        RecyclerView goods = wear.findViewById(R.id.alwaysBuyGoodsRv);
        // the recommended classes, the hot brands and the best-selling wear goods
        assertTrue(app.runUntil(() -> count(classes) == 4 && count(brands) == 3 && count(goods) == 6, 10000));
        assertTrue(row(classes, "刹车片") != null && row(brands, "米其林") != null);
        assertEquals("博世(BOSCH)机油滤清器 0986AF0051 大众/奥迪1.4T", text(holder(goods, 0), R.id.goodName));

        // add the best seller to the cart: the cart screen follows and the store holds the row
        AppDriver.click(holder(goods, 0).findViewById(R.id.addShoppingCartIv));
        assertTrue(app.runUntil(() -> "添加到购物车成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        Activity cart = app.follow(10000);
        assertTrue(String.valueOf(cart), cart instanceof ShopCartsActivity);
        assertEquals("5", app.server.store.find("carts", "cart_id", "5001").get("goods_num").getAsString());
        // the cart lists it: the oil filter's row, 5 at 28.00
        ExpandableListView rows = cart.findViewById(R.id.exlistview_common);
        assertTrue(app.runUntil(() -> cartRow(rows, "28.00", "5") != null, 10000));

        // a class opens the search with that class's goods
        AppDriver.click(row(classes, "刹车片"));
        Activity search = app.follow(10000);
        assertTrue(search instanceof EasyDamagePartSearchActivity);
        RecyclerView found = search.findViewById(R.id.goodsRv);
        // the title row, then the one brake pad
        assertTrue(app.runUntil(() -> count(found) == 2, 10000));
        assertTrue(AppDriver.screen(search).contains("博世(BOSCH)前刹车片 0986AB1234 本田雅阁/思域"));

        // a brand opens the search with that brand's goods
        app.current = wear;
        AppDriver.click(row(brands, "米其林"));
        Activity byBrand = app.follow(10000);
        RecyclerView tyres = byBrand.findViewById(R.id.goodsRv);
        assertTrue(app.runUntil(() -> count(tyres) == 3, 10000));

        // the title grid's classes: every class, one opens its goods
        AppDriver.click(holder(wear.findViewById(R.id.titleRv), 0));
        Activity allClasses = app.follow(10000);
        assertTrue(String.valueOf(allClasses), allClasses instanceof HotClassfiyActivity);
        RecyclerView every = allClasses.findViewById(R.id.recycle_view_classified);
        assertTrue(app.runUntil(() -> count(every) == 7, 10000));
        AppDriver.click(row(every, "空气滤清器"));
        Activity filters = app.follow(10000);
        RecyclerView airFilters = filters.findViewById(R.id.goodsRv);
        assertTrue(app.runUntil(() -> count(airFilters) == 2, 10000));
        assertTrue(AppDriver.screen(filters).contains("曼牌(MANN-FILTER)空气滤清器 C27009 丰田卡罗拉/雷凌"));

        // the title grid's brands: every brand by initial, one opens its goods
        AppDriver.click(holder(wear.findViewById(R.id.titleRv), 1));
        Activity allBrands = app.follow(10000);
        assertTrue(String.valueOf(allBrands), allBrands instanceof HotPartBrandActivity);
        ExpandableListView initials = allBrands.findViewById(R.id.exlistview_part_brand);
        assertTrue(app.runUntil(() -> initials.getExpandableListAdapter() != null
                && initials.getExpandableListAdapter().getGroupCount() == 4, 10000));
        // the list has its height beside the letter bar, whose W (of A-Z, #) brings W's brands up: a brand is tapped by its word
        View bar = allBrands.findViewById(R.id.sidrbar);
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, 12, bar.getHeight() * 22.5f / 27, 0));
        }
        CarsTest.tapShown(initials, R.id.tv_car_name2, "瓦尔塔");
        Activity varta = app.follow(10000);
        RecyclerView batteries = varta.findViewById(R.id.goodsRv);
        assertTrue(app.runUntil(() -> count(batteries) == 2, 10000));
        assertTrue(AppDriver.screen(varta).contains("瓦尔塔(VARTA)蓄电池 蓝标 60Ah 12V L2-400"));
    }

    @Test
    public void wearPartsPickedOnThePurchaseScreenAreOrderedUnpaid() throws Exception {
        Activity purchase = openModule("易损件采购");
        assertTrue(String.valueOf(purchase), purchase instanceof EasyDamagePartPurchaseActivity);
        ListView classes = purchase.findViewById(R.id.list_view);
        assertTrue(app.runUntil(() -> classes.getAdapter() != null && classes.getAdapter().getCount() == 7, 10000));
        // nothing picked: the code's message (the tap waits for the first class's goods, so the class tapped next keeps its list)
        AppDriver.click(AppDriver.shownText(purchase.getWindow().getDecorView(), R.id.tv_topay, "去结算"));
        assertEquals("购物车为空！", ShadowToast.getTextOfLatestToast());

        // the tyres' class lists its goods; one more of the tyre on flash sale puts it in the screen's cart at its sale price
        int tyres = 6;
        View tyresRow = classes.getAdapter().getView(tyres, null, classes);
        assertEquals("轮胎", text(tyresRow, R.id.tv_name));
        classes.performItemClick(tyresRow, tyres, tyres);
        RecyclerView goods = purchase.findViewById(R.id.recycle_view);
        assertTrue(app.runUntil(() -> count(goods) == 3, 10000));
        View tyre = holder(goods, 1);
        assertEquals(TYRE, text(tyre, R.id.tv_name));
        AppDriver.click(tyre.findViewById(R.id.btnIncrease));
        assertEquals("1", text(purchase, R.id.shopNum_view));
        assertEquals("￥569.0", text(purchase, R.id.tv_price));
        // the cart button shows the screen's cart above the bottom bar; tapped again, it closes
        AppDriver.click(purchase.findViewById(R.id.iv_shop_car));
        android.widget.PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(shown.isShowing());
        RecyclerView cart = shown.getContentView().findViewById(R.id.recycle_view);
        assertEquals(TYRE, text(holder(cart, 0), R.id.tv_name));
        AppDriver.click(purchase.findViewById(R.id.iv_shop_car));
        assertTrue(!shown.isShowing());

        // on account: an unpaid order of the cart's goods at that price, to the default address the confirmation shows
        AppDriver.click(AppDriver.shownText(purchase.getWindow().getDecorView(), R.id.tv_topay, "去结算"));
        Activity confirm = app.follow(10000);
        assertTrue(String.valueOf(confirm), confirm instanceof ConfirmOrderActivity);
        ListView payTypes = confirm.findViewById(R.id.lv_paytype);
        assertTrue(app.runUntil(() -> payTypes.getAdapter() != null && payTypes.getAdapter().getCount() > 0, 10000));
        assertEquals("收货人:李志强", text(confirm, R.id.tv_confirm_name));
        assertEquals("￥569.00", text(confirm, R.id.tv_total_price2));
        AppDriver.click(payType(payTypes, "挂账"));
        String first = app.server.store.nextId("orders", "order_id");
        AppDriver.click(confirm.findViewById(R.id.ll_buy_now));
        Activity orders = app.follow(10000);
        assertTrue(AppDriver.screen(confirm), orders instanceof OrderActivity);
        JsonObject order = app.server.store.find("orders", "order_id", first);
        assertEquals("10", order.get("order_state").getAsString());
        assertEquals("1", order.getAsJsonObject("address").get("address_id").getAsString());
        JsonObject line = order.getAsJsonArray("goods").get(0).getAsJsonObject();
        assertEquals("3006", line.get("goods_id").getAsString());
        assertEquals("1", line.get("goods_num").getAsString());
        assertEquals("569.00", line.get("goods_price").getAsString());
    }

    @Test
    public void goodsBoughtOftenListTheWearGoodsOfTheOrdersByTimesOrCount() throws Exception {
        Activity wear = openWear();
        View alwaysBuy = wear.findViewById(R.id.alwaysBuyGoodsLl);
        assertNotNull(AppDriver.shownText(alwaysBuy, View.NO_ID, "大家都在买"));
        AppDriver.click(alwaysBuy);
        Activity often = app.follow(10000);
        assertTrue(often instanceof AlwaysBuyGoodsActivity);
        RecyclerView goods = often.findViewById(R.id.alwaysBuyGoodsRv);
        // in three orders, the brake pads come first; by count, the oil filters bought fourteen times
        assertTrue(app.runUntil(() -> count(goods) == 6, 10000));
        assertEquals("博世(BOSCH)前刹车片 0986AB1234 本田雅阁/思域", text(holder(goods, 0), R.id.goodName));
        // its old price is the 4S shop's, not the sale price beside it
        assertEquals("380.00", text(holder(goods, 0), R.id.oldPriceTv));
        ((TabLayout) often.findViewById(R.id.mainTl)).getTabAt(1).select();
        assertTrue(app.runUntil(() -> text(holder(goods, 0), R.id.goodName).startsWith("博世(BOSCH)机油滤清器"), 10000));
        // a touch on a goods' picture goes to the row part holding it, which opens that goods' detail
        String name = text(holder(goods, 0), R.id.goodName);
        AppDriver.click(clickable(holder(goods, 0).findViewById(R.id.goodIv)));
        Activity detail = app.follow(10000);
        assertTrue(String.valueOf(detail), detail instanceof GoodsDetialsActivity);
        assertTrue(app.runUntil(() -> name.equals(text(detail, R.id.good_name_tv)), 10000));
    }

    @Test
    public void aSearchedCarListsTheWearGoodsThatFitItAndATyreSizeNarrowsThem() throws Exception {
        Activity wear = openWear();
        // the car entry lists the cars searched before, newest first
        AppDriver.click(holder(wear.findViewById(R.id.titleRv), 2));
        Activity history = followImplicit();
        assertTrue(String.valueOf(history), history instanceof EasyVinHistoryActivity);
        RecyclerView cars = history.findViewById(R.id.rc_search_record);
        assertTrue(app.runUntil(() -> count(cars) == 3, 10000));
        assertTrue(holds(holder(cars, 0), "卡罗拉") && holds(holder(cars, 1), "速腾"));
        // deleting one leaves the others
        AppDriver.click(holder(cars, 0).findViewById(R.id.tv_delete));
        assertTrue(app.runUntil(() -> count(cars) == 2, 10000));

        // a car opens the wear search for it: the goods that fit it by class, the others as replacements
        AppDriver.click(holder(cars, 0));
        Activity search = app.follow(10000);
        assertTrue(search instanceof EasyDamagePartSearchActivity2);
        ExpandableListView goods = search.findViewById(R.id.exlistview_common);
        // in stock only (the spark plugs are sold out): oil filter, battery, tyre
        assertTrue(app.runUntil(() -> goods.getExpandableListAdapter().getGroupCount() == 3, 10000));
        EditText keyword = search.findViewById(R.id.et_search);
        assertEquals("请输入商品名称", String.valueOf(keyword.getHint()));
        assertEquals("替换商品(3)", menuTitle(search));
        // the replacements open from the menu
        shadowOf(search).clickMenuItem(R.id.menu_replace_good);
        Activity replacements = app.follow(10000);
        assertTrue(String.valueOf(replacements), replacements instanceof ReplaceGoodsActivity);
        assertEquals(3, count(replacements.findViewById(R.id.recycleView)));
        // the maintenance entry is not open yet
        AppDriver.click(AppDriver.shownText(search.getWindow().getDecorView(), R.id.savedown, "保养"));
        assertEquals("暂未开放，敬请期待！", ShadowToast.getTextOfLatestToast());
        // the oil filter's row: its code, the car it fits, its 4S price struck through and its own
        View oilFilter = goods.getExpandableListAdapter().getChildView(0, 0, false, null, goods);
        assertEquals("商品编码：0986AF0051", text(oilFilter, R.id.goodnumber));
        assertEquals("适配：速腾", text(oilFilter, R.id.goodshipei));
        assertEquals("¥68.00", text(oilFilter, R.id.fourprice1));
        assertEquals("¥28.00", text(oilFilter, R.id.goodprice));
        // a goods reported as not fitting: the code's message with nothing filled in, then the report is kept
        TextView wrong = AppDriver.shownText(oilFilter, R.id.errorRecovery, "报错");
        assertNotNull(wrong);
        AppDriver.click(wrong);
        android.app.Dialog report = ShadowDialog.getLatestDialog();
        assertEquals("配件型号错误：0986AF0051", text(report.getWindow().getDecorView(), R.id.tv_edit));
        TextView submit = AppDriver.shownText(report.getWindow().getDecorView(), R.id.submit, "提交");
        assertNotNull(submit);
        AppDriver.click(submit);
        assertEquals("请填写需要修改的信息", ShadowToast.getTextOfLatestToast());
        ((TextView) report.findViewById(R.id.currentNumber)).setText("0986AF0052");
        AppDriver.click(submit);
        assertTrue(app.runUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals("0986AF0052", app.server.store.rows("wear_corrections", null, null).get(0).get("productCode").getAsString());
        // the car is recorded again, now as the newest
        assertTrue(app.runUntil(() -> "100201".equals(newestRecord()), 10000));

        // the 筛选 tab opens the drawer; its 品牌 row opens the brand filter, whose 确定 with no brand picked hands back none
        TabLayout.Tab filter = ((TabLayout) search.findViewById(R.id.tablayout)).getTabAt(3);
        assertEquals("筛选", String.valueOf(filter.getText()));
        filter.select();
        View drawer = search.getWindow().getDecorView();
        // it slides in as frames are drawn, which Robolectric doesn't do by itself
        Canvas frame = new Canvas(Bitmap.createBitmap(drawer.getWidth(), drawer.getHeight(), Bitmap.Config.ARGB_8888));
        assertTrue(app.runUntil(() -> drawn(drawer, frame) && AppDriver.shownText(drawer, View.NO_ID, "品牌：") != null, 10000));
        // its in-stock-only switch has its word and starts on, as the search does (its 确定 keeps the search in stock)
        assertTrue(((Switch) AppDriver.shownText(drawer, R.id.havegoods, "只看有货")).isChecked());
        AppDriver.click(clickable(AppDriver.shownText(drawer, View.NO_ID, "品牌：")));
        android.app.Dialog brandFilter = ShadowDialog.getLatestDialog();
        AppDriver.click(AppDriver.shownText(brandFilter.getWindow().getDecorView(), R.id.tv_submit, "确定"));
        assertTrue(!brandFilter.isShowing());

        // the tyre size filter's own entry opens the size picker, filled from the tyres on sale
        AppDriver.click(clickable(AppDriver.shownText(drawer, View.NO_ID, "参数：")));
        AppDriver.click(clickable(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "自定义")));
        Intent pick = app.nextStarted();
        Activity sizes = app.launch(TyreFiltrateParameterActivity.class, pick);
        Spinner widths = sizes.findViewById(R.id.widthSpinner);
        assertTrue(app.runUntil(() -> widths.getAdapter().getCount() == 2, 10000));
        AppDriver.click(sizes.findViewById(R.id.searchBtn));
        shadowOf(search).receiveResult(pick, shadowOf(sizes).getResultCode(), shadowOf(sizes).getResultIntent());

        // the drawer's 确定: the chosen size filters the search to the one tyre of that size, and the drawer closes
        AppDriver.click(AppDriver.shownText(drawer, R.id.tv_sx_confirm, "确定"));
        assertTrue(app.runUntil(() -> goods.getExpandableListAdapter().getGroupCount() == 1
                && goods.getExpandableListAdapter().getChildrenCount(0) == 1
                && drawn(drawer, frame) && AppDriver.shownText(drawer, View.NO_ID, "品牌：") == null, 10000));
        assertTrue(AppDriver.screen(search).contains("米其林(MICHELIN)轮胎 205/55R16 91V 浩悦4 PRIMACY 4"));

        // the brand tab lists the brands of the goods found, by initial
        ((TabLayout) search.findViewById(R.id.tablayout)).getTabAt(1).select();
        Activity brands = app.follow(10000);
        assertTrue(brands instanceof EasyBandSelect);
        ExpandableListView initials = brands.findViewById(R.id.exlistview_part_brand);
        assertEquals(1, initials.getExpandableListAdapter().getGroupCount());
        assertEquals("米其林", ((BandListByInitialBean) initials.getExpandableListAdapter().getChild(0, 0)).getBrand_name());
        // shown beside the letter bar
        assertTrue(app.runUntil(() -> AppDriver.shownText(initials, R.id.tv_car_name2, "米其林") != null, 10000));

        // the class tab's tree: a class opens its sub-classes, a sub-class is added to the search's filters
        ((TabLayout) search.findViewById(R.id.tablayout)).getTabAt(0).select();
        Activity top = app.follow(10000);
        assertTrue(String.valueOf(top), top instanceof EasyTypeSelect);
        RecyclerView tops = top.findViewById(R.id.recycle_view_classified);
        assertEquals(4, count(tops));
        AppDriver.click(row(tops, "轮胎"));
        Activity sub = app.follow(10000);
        AppDriver.click(row(sub.findViewById(R.id.recycle_view_classified), "轿车轮胎"));
        shadowOf(top).receiveResult(sub.getIntent(), shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
        // both levels' requests are alike to Robolectric's lookup, so the first level's result goes back by the search's request code
        shadowOf(search).callOnActivityResult(20000, shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
        assertTrue(app.runUntil(() -> row(search.findViewById(R.id.rv_selected), "轿车轮胎") != null
                && goods.getExpandableListAdapter().getGroupCount() == 1, 10000));
        assertTrue(AppDriver.screen(search).contains("米其林(MICHELIN)轮胎 205/55R16 91V 浩悦4 PRIMACY 4"));

        // a keyword in no goods' name, typed in the search box: the emptied list says so
        keyword.setText("雨刮");
        keyword.onKeyDown(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertTrue(app.runUntil(() -> goods.getExpandableListAdapter().getGroupCount() == 0
                && AppDriver.shownText(search.getWindow().getDecorView(), R.id.tishi, "商品列表为空") != null, 10000));
        // the box is one line whose keyboard shows the search action; that action comes to the app's listener as
        // the Enter key, and the list shows the keyword's goods again
        EditorInfo ime = new EditorInfo();
        keyword.onCreateInputConnection(ime);
        assertEquals(EditorInfo.IME_ACTION_SEARCH, ime.imeOptions & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION));
        // typed into the box the user tapped, in the window that has the keyboard's focus as on a device
        keyword.requestFocus();
        ((ShadowViewRootImpl) Shadow.extract(keyword.getViewRootImpl())).callWindowFocusChanged(true);
        keyword.setText("米其林");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(app.runUntil(() -> goods.getExpandableListAdapter().getGroupCount() == 1
                && AppDriver.screen(search).contains(TYRE), 10000));
    }

    @Test
    public void aStoreRemarkTypedOnTheWearPurchasesConfirmationIsTheOrdersMessage() throws Exception {
        Activity confirm = confirmedTyre();
        List<View> remarks = AppDriver.shownWhole(confirm.findViewById(R.id.confirm_listview), R.id.shop_buyer_sms);
        ((EditText) remarks.get(remarks.size() - 1)).setText("周五前送到");
        assertEquals("周五前送到", placedOnAccount(confirm).get("order_message").getAsString());
    }

    @Test
    public void aCouponChosenOnTheWearPurchasesConfirmationIsTakenOffTheOrder() throws Exception {
        Activity confirm = confirmedTyre();
        AppDriver.click(confirm.findViewById(R.id.relay_choose_coupon));
        Activity choose = app.follow(10000);
        ListView coupons = choose.findViewById(R.id.listview_personal_couponList);
        assertTrue(app.runUntil(() -> withText(coupons, "满500减30") != null, 5000));
        View coupon = withText(coupons, "满500减30");
        while (coupon.getParent() != coupons) {
            coupon = (View) coupon.getParent();
        }
        AppDriver.click(coupon.findViewById(R.id.imageView_coupon_check));
        AppDriver.click(choose.findViewById(R.id.btn_confirm_receipt));
        shadowOf(confirm).receiveResult(choose.getIntent(), shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("满500减30", text(confirm, R.id.cupon_text));
        assertEquals("30.00", placedOnAccount(confirm).get("discount").getAsString());
    }

    /** The wear purchase's confirmation of one tyre (at its sale price), its pay ways in. */
    private Activity confirmedTyre() throws Exception {
        Activity purchase = openModule("易损件采购");
        ListView classes = purchase.findViewById(R.id.list_view);
        assertTrue(app.runUntil(() -> classes.getAdapter() != null && classes.getAdapter().getCount() == 7, 10000));
        // the first class's goods are in before the tyres' class is tapped, so its list stays the tyres'
        assertTrue(app.untilQuiet());
        classes.performItemClick(classes.getAdapter().getView(6, null, classes), 6, 6);
        RecyclerView goods = purchase.findViewById(R.id.recycle_view);
        assertTrue(app.runUntil(() -> count(goods) == 3, 10000));
        AppDriver.click(holder(goods, 1).findViewById(R.id.btnIncrease));
        AppDriver.click(AppDriver.shownText(purchase.getWindow().getDecorView(), R.id.tv_topay, "去结算"));
        Activity confirm = app.follow(10000);
        ListView payTypes = confirm.findViewById(R.id.lv_paytype);
        assertTrue(app.runUntil(() -> payTypes.getAdapter() != null && payTypes.getAdapter().getCount() > 0, 10000));
        return confirm;
    }

    /** Places the confirmation's order on account, as the order list opens; the order made. */
    private JsonObject placedOnAccount(Activity confirm) throws Exception {
        AppDriver.click(payType(confirm.findViewById(R.id.lv_paytype), "挂账"));
        String first = app.server.store.nextId("orders", "order_id");
        AppDriver.click(confirm.findViewById(R.id.ll_buy_now));
        assertTrue(AppDriver.screen(confirm), app.follow(10000) instanceof OrderActivity);
        return app.server.store.find("orders", "order_id", first);
    }

    /** The cart's goods row with the price and count, or null. */
    private static View cartRow(ExpandableListView cart, String price, String count) {
        android.widget.ExpandableListAdapter rows = cart.getExpandableListAdapter();
        for (int g = 0; rows != null && g < rows.getGroupCount(); g++) {
            for (int c = 0; c < rows.getChildrenCount(g); c++) {
                View row = rows.getChildView(g, c, false, null, cart);
                if (price.equals(text(row, R.id.quick_buy_type)) && count.equals(text(row, R.id.ed_goods_number))) {
                    return row;
                }
            }
        }
        return null;
    }

    /** The pay way's row of the order confirmation. */
    private static View payType(ListView ways, String name) {
        for (int i = 0; i < ways.getAdapter().getCount(); i++) {
            View item = ways.getAdapter().getView(i, null, ways);
            if (holds(item, name)) {
                return item;
            }
        }
        throw new AssertionError(name);
    }

    /** Starts the activity that the app's implicit intent resolves to. */
    private Activity followImplicit() {
        Intent next = app.nextStarted();
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
        assertTrue(String.valueOf(next), target != null);
        next.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        return app.launch(EasyVinHistoryActivity.class, next);
    }

    private String newestRecord() {
        return app.server.store.rows("vin_records", "user_id", "1002").stream()
                .max(java.util.Comparator.comparing(r -> r.get("ctime").getAsString()))
                .map(r -> r.get("level_id").getAsString()).orElse("");
    }

    private static String menuTitle(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        return String.valueOf(toolbar.getMenu().findItem(R.id.menu_replace_good).getTitle());
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Draws a frame of the screen, as a device does, so that what slides (a drawer) moves on. */
    private static boolean drawn(View screen, Canvas frame) {
        screen.draw(frame);
        return true;
    }

    /** The view or the nearest of its parents that takes taps. */
    private static View clickable(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    static View holder(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.scrollToPosition(position);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The shown row of a list that holds the text, or null. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            View row = holder(list, i);
            if (row != null && holds(row, text)) {
                return row;
            }
        }
        return null;
    }

    private static boolean holds(View view, String text) {
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text)) {
            return true;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            if (holds(((android.view.ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static String text(View parent, int id) {
        return String.valueOf(((TextView) parent.findViewById(id)).getText());
    }

    private static String text(Activity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }
}
