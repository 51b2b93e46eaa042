/*
 * Drives the app under Robolectric as a level-2 member and as AppStart.USER: each test gets the
 * main screen from the AppDriver rule, taps a recommended goods on the home tab and works on its
 * details screen, then may return to check the cart badge and the cart list. openRecommended and
 * back come in pairs: the first moves the main screen through pause and stop once the details have
 * started, and the second finishes the details and moves the main screen through restart and
 * resume. The second test edits app.server.store in place to take a goods off the shelf, and
 * toasts and dialogs are read from Robolectric's shadows.
 */
package net.telvevio.xiaobihuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import net.telvevio.xiaobihuan.modules.activity.PageActivity;
import net.telvevio.xiaobihuan.modules.goods.activity.GoodsDetialsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** From the home tab's recommended goods to the goods' details, into the cart, and the refusals on the way. */
@RunWith(RobolectricTestRunner.class)
public class GoodsCartTest {
    /** The level-2 member: sees prices and the cart. */
    private static final String MEMBER = "13800000002";
    /**
     * The exact name that the home tab and the details show; it is matched with equals and
     * contentEquals, so any change in spacing or punctuation makes the lookups fail.
     */
    private static final String AIR_FILTER = "曼牌(MANN-FILTER)空气滤清器 C27009 丰田卡罗拉/雷凌";
    @Rule
    public final AppDriver app = new AppDriver();

    /**
     * Every later findViewById for home-tab and cart ids assumes this PageActivity layout, so a
     * different first screen fails here rather than further down.
     */
    private Activity mainScreen(String user) throws Exception {
        Activity page = app.mainScreen(user);
        assertTrue(page instanceof PageActivity);
        return page;
    }

    /** Taps the recommended goods of that name on the home tab; the main screen goes behind its details. */
    private GoodsDetialsActivity openRecommended(Activity page, String name) throws Exception {
        RecyclerView list = page.findViewById(R.id.guessGoodsListRv);
        // The one-slot array lets the lambda keep the found text view, since a lambda can only
        // capture effectively final locals; the condition holds once the slot is non-null.
        TextView[] item = new TextView[1];
        assertTrue(app.runUntil(() -> (item[0] = AppDriver.shownText(list, R.id.goodName, name)) != null, 10000));
        // The parent of the name view holds the row's rootLayout, and the click goes to that view.
        AppDriver.click(((View) item[0].getParent()).findViewById(R.id.rootLayout));
        Activity detail = app.follow(10000);
        // what the system does to the screen a new one covers
        ReflectionHelpers.callInstanceMethod(page, "performPause");
        // The page must be stopped here because back() later starts it with performRestart.
        ReflectionHelpers.callInstanceMethod(page, "performStop",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "covered"));
        assertTrue(detail instanceof GoodsDetialsActivity);
        return (GoodsDetialsActivity) detail;
    }

    /** Leaves the details: the main screen comes back to the front. */
    private static void back(Activity detail, Activity page) {
        detail.finish();
        // Restart and then resume reverse the pause and stop from openRecommended; the first test
        // reads the badge change from 3 to 4 only after this.
        ReflectionHelpers.callInstanceMethod(page, "performRestart", ClassParameter.from(boolean.class, true));
        ReflectionHelpers.callInstanceMethod(page, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
    }

    private boolean toastShows(String text) {
        // Only the latest toast is compared, so an earlier toast with the same text would also
        // pass; the second test calls ShadowToast.reset() before reopening the details so that an
        // old refusal cannot satisfy the check.
        return app.runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    /** Types a quantity into the dialog the quantity opens and confirms it. */
    private static void enterQuantity(Activity detail, String quantity) {
        AppDriver.click(detail.findViewById(R.id.ed_goods_number));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The field is found by searching the dialog for a view that holds the details' current
        // quantity, with View.NO_ID passed instead of an id, so this depends on the dialog being
        // prefilled with that value, e.g. "1" at first.
        EditText field = (EditText) AppDriver.shownText(dialog.getWindow().getDecorView(), View.NO_ID,
                ((TextView) detail.findViewById(R.id.ed_goods_number)).getText().toString());
        field.setText(quantity);
        // After confirming, the details either take the value or show a toast and keep the old
        // quantity, as the second test checks.
        AppDriver.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The names of the rows of the details' 适用车型 list. */
    private static List<String> carRows(ListView cars) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < cars.getAdapter().getCount(); i++) {
            // getView with a null convertView builds a fresh row for each position, so names are
            // read even for rows the ListView has not laid out.
            names.add(((TextView) cars.getAdapter().getView(i, null, cars).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void aRecommendedGoodsOpensItsDetailsAndGoesIntoTheCart() throws Exception {
        Activity page = mainScreen(MEMBER);
        TextView badge = page.findViewById(R.id.common_num_shop);
        // The badge goes from 3 to 4 after a quantity of 2 is added, so it does not rise by the
        // quantity.
        assertTrue(app.runUntil(() -> "3".contentEquals(badge.getText()), 10000));

        GoodsDetialsActivity detail = openRecommended(page, AIR_FILTER);
        assertTrue(app.runUntil(() -> AIR_FILTER.contentEquals(((TextView) detail.findViewById(R.id.good_name_tv)).getText()), 10000));
        assertEquals("￥45.00", ((TextView) detail.findViewById(R.id.good_price_tv)).getText().toString());
        // 适用车型: the car it fits, opened from its brand down to the model
        ListView cars = detail.findViewById(R.id.applyCarTypeLv);
        // Only the brand row shows at first; the index is looked up again before each click
        // because opening a level inserts rows below it.
        assertEquals(Arrays.asList("一汽丰田"), carRows(cars));
        for (String level : new String[] {"一汽丰田", "卡罗拉", "2019款"}) {
            cars.performItemClick(null, carRows(cars).indexOf(level), 0);
        }
        assertEquals(Arrays.asList("一汽丰田", "卡罗拉", "2019款", "1.2T S-CVT GL-i"), carRows(cars));
        // ll_addtion raises the quantity from 1 to 2, the value that the cart row must show at the
        // end.
        AppDriver.click(detail.findViewById(R.id.ll_addtion));
        AppDriver.click(detail.findViewById(R.id.ll_add_shop_carts));
        assertTrue(toastShows("添加到购物车成功"));

        back(detail, page);
        assertTrue(app.runUntil(() -> "4".contentEquals(badge.getText()), 10000));
        AppDriver.click(page.findViewById(R.id.ll_shopcart));
        ExpandableListView cart = page.findViewById(R.id.exlistview_common);
        assertTrue(app.runUntil(() -> cart.getCount() > 0, 10000));
        // a cart row shows the goods' price and quantity (the only row at 45.00)
        TextView row = null;
        // The cart only has views for visible rows, so each position is scrolled to, given a wait
        // bounded by 100 with a condition that never holds, and then searched for the 45.00 price.
        for (int i = 0; row == null && i < cart.getCount(); i++) {
            cart.setSelection(i);
            app.runUntil(() -> false, 100);
            row = AppDriver.shownText(cart, R.id.quick_buy_type, "45.00");
        }
        // The screen dump is the failure message, so a missing row reports what was shown.
        assertNotNull(AppDriver.screen(page), row);
        assertEquals("2", ((TextView) ((View) row.getParent()).findViewById(R.id.ed_goods_number)).getText().toString());
    }

    @Test
    public void quantitiesAndGoodsTheShopRefusesShowTheirMessageOnTheDetails() throws Exception {
        Activity page = mainScreen(MEMBER);
        GoodsDetialsActivity detail = openRecommended(page, AIR_FILTER);
        TextView quantity = detail.findViewById(R.id.ed_goods_number);
        assertTrue(app.runUntil(() -> AIR_FILTER.contentEquals(((TextView) detail.findViewById(R.id.good_name_tv)).getText()), 10000));

        enterQuantity(detail, "0");
        // A 0 is refused with a toast, and the quantity stays at 1.
        assertEquals("亲，商品数量不能为0", ShadowToast.getTextOfLatestToast());
        assertEquals("1", quantity.getText().toString());
        // more digits than a number of goods can have: said so, the quantity stays
        enterQuantity(detail, "99999999999");
        assertEquals("购买数量过大", ShadowToast.getTextOfLatestToast());
        assertEquals("1", quantity.getText().toString());
        // At 1 the minus button leaves the quantity at 1.
        AppDriver.click(detail.findViewById(R.id.ll_subtraction));
        assertEquals("1", quantity.getText().toString());

        // 151 is accepted by the details; the refusal comes only when adding to the cart, as the
        // 库存不足 toast.
        enterQuantity(detail, "151");
        assertEquals("151", quantity.getText().toString());
        AppDriver.click(detail.findViewById(R.id.ll_add_shop_carts));
        assertTrue(toastShows("库存不足"));

        // the goods leaves the shelf while the home tab still lists it
        app.server.store.find("goods", "goods_id", "3002").addProperty("goods_state", "0");
        // The quantity goes back to 1, so a stock refusal cannot be what answers this add.
        enterQuantity(detail, "1");
        AppDriver.click(detail.findViewById(R.id.ll_add_shop_carts));
        assertTrue(toastShows("商品不存在或已下架"));
        back(detail, page);
        ShadowToast.reset();
        GoodsDetialsActivity again = openRecommended(page, AIR_FILTER);
        assertTrue(toastShows("商品不存在或已下架"));
        // The reopened details show the refusal and leave the name empty.
        assertEquals("", ((TextView) again.findViewById(R.id.good_name_tv)).getText().toString());
    }

    @Test
    public void aNonMemberSeesNeitherPricesNorTheCart() throws Exception {
        // This user gets 会员可见 in place of prices in the recommended list, and the ¥28.00 price
        // must show on no row.
        Activity page = mainScreen(AppStart.USER);
        RecyclerView list = page.findViewById(R.id.guessGoodsListRv);
        assertTrue(app.runUntil(() -> AppDriver.shownText(list, R.id.priceTv, "会员可见") != null, 10000));
        assertNull(AppDriver.shownText(list, R.id.priceTv, "¥28.00"));

        AppDriver.click(page.findViewById(R.id.ll_shopcart));
        assertNotNull(AppDriver.shownText(page.getWindow().getDecorView(), R.id.tv_shopcart_status, "您还不是会员，请点击升级会员"));
        // The cart tab shows the upgrade prompt, and the include_pay section is gone.
        assertEquals(View.GONE, page.findViewById(R.id.include_pay).getVisibility());
    }
}
