package net.telvevio.xiaobihuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import net.telvevio.xiaobihuan.modules.activity.ShopCartsActivity;
import net.telvevio.xiaobihuan.modules.easy_damage_part.activity.AlwaysBuyGoodsActivity;
import net.telvevio.xiaobihuan.modules.easy_damage_part.activity.EasyDamagePartSearchActivity;
import net.telvevio.xiaobihuan.modules.easy_damage_part.activity.EasyDamagePartSelectActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Wear parts: picking them by class and brand from the home tab's wear entry, the cart, goods bought often. */
@RunWith(RobolectricTestRunner.class)
public class WearTest {
    private static final String MEMBER = "13800000002";
    private AppDriver app;

    @Before
    public void startServer() throws Exception {
        app = AppDriver.start();
    }

    @After
    public void stopServer() {
        app.stop();
    }

    /** Opens the wear entry of the home tab's module grid. */
    private Activity openWear() throws Exception {
        Activity page = app.mainScreen(MEMBER);
        RecyclerView modules = page.findViewById(R.id.rv_title);
        View[] entry = new View[1];
        assertTrue(app.runUntil(() -> (entry[0] = row(modules, "易损件")) != null, 10000));
        AppDriver.click(entry[0]);
        Activity wear = app.follow(10000);
        assertTrue(String.valueOf(wear), wear instanceof EasyDamagePartSelectActivity);
        return wear;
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
        assertEquals(ShopCartsActivity.class.getName(), app.nextStarted().getComponent().getClassName());
        assertEquals("5", app.server.store.find("carts", "cart_id", "5001").get("goods_num").getAsString());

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
    }

    @Test
    public void goodsBoughtOftenListTheWearGoodsOfTheOrdersByTimesOrCount() throws Exception {
        Activity wear = openWear();
        AppDriver.click(wear.findViewById(R.id.alwaysBuyGoodsLl));
        Activity often = app.follow(10000);
        assertTrue(often instanceof AlwaysBuyGoodsActivity);
        RecyclerView goods = often.findViewById(R.id.alwaysBuyGoodsRv);
        // in two orders each, the brake pads come first; by count, the tyres bought six times
        assertTrue(app.runUntil(() -> count(goods) == 5, 10000));
        assertEquals("博世(BOSCH)前刹车片 0986AB1234 本田雅阁/思域", text(holder(goods, 0), R.id.goodName));
        ((TabLayout) often.findViewById(R.id.mainTl)).getTabAt(1).select();
        assertTrue(app.runUntil(() -> text(holder(goods, 0), R.id.goodName).startsWith("米其林(MICHELIN)轮胎 205/55R16"), 10000));
    }

    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static View holder(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.scrollToPosition(position);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The shown row of a list that holds the text, or null. */
    private static View row(RecyclerView list, String text) {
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
}
