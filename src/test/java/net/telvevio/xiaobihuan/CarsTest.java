package net.telvevio.xiaobihuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.telvevio.xiaobihuan.modules.activity.SearchVinActivity;
import net.telvevio.xiaobihuan.modules.activity.VinDetialsActivity;
import net.telvevio.xiaobihuan.modules.car_select.activity.CarSeriesActivity;
import net.telvevio.xiaobihuan.modules.car_select.activity.CarTypeActivity;
import net.telvevio.xiaobihuan.modules.car_select.activity.SelectCarByCondtionActivity;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivity;
import net.telvevio.xiaobihuan.modules.vinsearch.activity.PlateActivity;
import net.telvevio.xiaobihuan.navigation.Navigator;

import com.parkingwang.vehiclekeyboard.view.InputView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Car selection, VIN and plate search, the EPC catalogue and picture edit. */
@RunWith(RobolectricTestRunner.class)
public class CarsTest {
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

    @Test
    public void aCarPickedByBrandSeriesYearAndDisplacementComesBackToTheEnquiry() throws Exception {
        Activity parts = enquiry(R.id.tv_xunjia_hand);
        AppDriver.click(parts.findViewById(R.id.ll_replace));
        Activity brands = app.follow(10000);
        assertTrue(String.valueOf(brands), brands instanceof CarTypeActivity);
        ExpandableListView letters = brands.findViewById(R.id.expand_listview);
        assertTrue(app.runUntil(() -> letters.getExpandableListAdapter().getGroupCount() == 3, 10000));
        assertEquals("A", letters.getExpandableListAdapter().getGroup(0));
        GridView grid = (GridView) child(letters, 1, 0).findViewById(R.id.carBrand_gridview2);
        assertEquals(1, grid.getAdapter().getCount());
        tap(grid, 0);

        Activity series = app.follow(10000);
        assertTrue(String.valueOf(series), series instanceof CarSeriesActivity);
        assertEquals("大众", text(series, R.id.tv_car_brand));
        ExpandableListView makers = series.findViewById(R.id.mainELv);
        assertTrue(app.runUntil(() -> makers.getExpandableListAdapter().getGroupCount() == 2, 10000));
        assertEquals(2, makers.getExpandableListAdapter().getChildrenCount(0));
        assertEquals("帕萨特", ((TextView) child(makers, 1, 0).findViewById(R.id.carSeriesChildNameTv)).getText().toString());
        makers.performItemClick(child(makers, 0, 0), makers.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);

        Activity models = app.follow(10000);
        assertTrue(String.valueOf(models), models instanceof SelectCarByCondtionActivity);
        ListView list = models.findViewById(R.id.listView);
        assertTrue(app.runUntil(() -> list.getAdapter().getCount() == 3, 10000));
        assertEquals("2019款", text(models, R.id.year_btn));
        assertEquals("1.8T", text(models, R.id.capacity_btn));
        // the displacement narrows the model year's cars
        touch(models.findViewById(R.id.capacity_btn));
        popupPick("2.0T");
        assertTrue(app.runUntil(() -> list.getAdapter().getCount() == 2, 10000));
        assertEquals("2019", text(models, R.id.production_btn));
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("330TSI DSG 豪华型", ((TextView) first.findViewById(R.id.sale_name)).getText().toString());
        list.performItemClick(first, 0, 0);

        Activity picked = app.follow(10000);
        assertTrue(String.valueOf(picked), picked instanceof PartsPurchasingActivity);
        assertEquals("大众 一汽-大众 迈腾", text(picked, R.id.tv_title_brand));
        assertEquals("2019款 330TSI DSG 豪华型 国V", text(picked, R.id.tv_title_type));
    }

    @Test
    public void aTypedVinIsCheckedLooksUpItsCarAndIsKeptInTheSearchHistory() throws Exception {
        Activity search = vinSearch();
        ListView history = search.findViewById(R.id.vin_listView);
        assertTrue(app.runUntil(() -> history.getAdapter().getCount() == 2, 10000));
        assertEquals("LVSHCAMB4LE000301", vinOf(history, 0));
        assertEquals("大众 帕萨特 2020款 330TSI 精英版", rowText(history, 0, R.id.tv_model_name));

        EditText vin = search.findViewById(R.id.searchView);
        vin.setText("LFV3A23C7K300010");
        AppDriver.click(search.findViewById(R.id.search_tv));
        assertEquals("请输入17位VIN码", ShadowToast.getTextOfLatestToast());
        vin.setText("LFV3A23C0K3000101");
        AppDriver.click(search.findViewById(R.id.search_tv));
        assertEquals("请输入正确的VIN码", ShadowToast.getTextOfLatestToast());
        assertEquals(3, app.server.store.list("vin_records").size());

        vin.setText("LFV3A23C7K3000101");
        AppDriver.click(search.findViewById(R.id.search_tv));
        ListView cars = search.findViewById(R.id.cartype_listView);
        assertTrue(app.runUntil(() -> cars.getAdapter().getCount() == 1 && history.getAdapter().getCount() == 3, 10000));
        assertEquals(View.VISIBLE, search.findViewById(R.id.cartype_layout).getVisibility());
        assertEquals("LFV3A23C7K3000101", vinOf(history, 0));
        tap(cars, 0);
        Activity detail = app.follow(10000);
        assertTrue(String.valueOf(detail), detail instanceof VinDetialsActivity);
        assertEquals("大众 迈腾 2019款 330TSI DSG 豪华型", text(detail, R.id.cartype_name));
        assertEquals("一汽-大众", text(detail, R.id.car_group));
        assertEquals("2.0T", text(detail, R.id.pl));

        // a well-formed VIN of no known car
        vin.setText("LFV3A28W6L3000501");
        AppDriver.click(search.findViewById(R.id.search_tv));
        assertTrue(app.runUntil(() -> "暂无适配车型".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(app.runUntil(() -> history.getAdapter().getCount() == 4, 10000));

        // clearing empties the member's history on the server and on screen
        AppDriver.click(search.findViewById(R.id.tv_clean));
        assertTrue(app.runUntil(() -> history.getAdapter().getCount() == 0, 10000));
        assertEquals(0, app.server.store.rows("vin_records", "user_id", "1002").size());
    }

    @Test
    public void aPlateTypedOnThePlateKeyboardFindsItsCarsVin() throws Exception {
        Activity search = vinSearch();
        AppDriver.click(search.findViewById(R.id.tv_plate));
        Activity plate = app.follow(10000);
        assertTrue(String.valueOf(plate), plate instanceof PlateActivity);
        AppDriver.click(plate.findViewById(R.id.tv_confirm));
        assertEquals("请填写车牌号", ShadowToast.getTextOfLatestToast());
        type(plate, "豫A12");
        AppDriver.click(plate.findViewById(R.id.tv_confirm));
        assertEquals("车牌号应为7位字符,首字符应为省份简称", ShadowToast.getTextOfLatestToast());
        type(plate, "345");
        assertEquals("豫A12345", ((InputView) plate.findViewById(R.id.input_view)).getNumber());
        AppDriver.click(plate.findViewById(R.id.tv_confirm));
        assertTrue(app.runUntil(plate::isFinishing, 10000));

        // the plate's VIN comes back into the search box and is looked up
        shadowOf(search).receiveResult(plate.getIntent(), shadowOf(plate).getResultCode(), shadowOf(plate).getResultIntent());
        assertEquals("LFV3A23C7K3000101", text(search, R.id.searchView));
        ListView cars = search.findViewById(R.id.cartype_listView);
        assertTrue(app.runUntil(() -> cars.getAdapter().getCount() == 1, 10000));
        assertEquals("大众 迈腾 2019款 330TSI DSG 豪华型", rowText(cars, 0, R.id.tv_vehicle_name));

        // a plate of no known car
        AppDriver.click(search.findViewById(R.id.tv_plate));
        Activity unknown = app.follow(10000);
        type(unknown, "京A00000");
        AppDriver.click(unknown.findViewById(R.id.tv_confirm));
        assertTrue(app.runUntil(() -> "未找到对应车牌vin".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(unknown.isFinishing());
    }

    /** From the main screen to the VIN search (through the buy-by-parts screen, which nothing in the app opens yet). */
    private Activity vinSearch() throws Exception {
        Activity page = app.mainScreen(MEMBER);
        Navigator.openBuyByParts(page);
        Activity buy = app.follow(10000);
        AppDriver.click(buy.findViewById(R.id.btn_car_code_auto));
        Activity search = app.follow(10000);
        assertTrue(String.valueOf(search), search instanceof SearchVinActivity);
        return search;
    }

    /** Taps the plate keyboard's keys of the text. */
    private static void type(Activity plate, String text) {
        for (char c : text.toCharArray()) {
            TextView key = key(plate.findViewById(android.R.id.content), String.valueOf(c));
            assertTrue("no key " + c, key != null);
            AppDriver.click(key);
        }
    }

    private static TextView key(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.hasOnClickListeners()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                TextView found = key(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String vinOf(ListView list, int position) {
        return rowText(list, position, R.id.tv_vin);
    }

    private static String rowText(AdapterView<?> list, int position, int id) {
        View row = list.getAdapter().getView(position, null, (ViewGroup) list);
        return String.valueOf(((TextView) row.findViewById(id)).getText());
    }

    /** From the main screen's parts enquiry module, the enquiry kind's button; the enquiry page it opens. */
    private Activity enquiry(int kind) throws Exception {
        Activity page = app.mainScreen(MEMBER);
        RecyclerView titles = page.findViewById(R.id.rv_title);
        View[] row = new View[1];
        assertTrue(app.runUntil(() -> titles.getAdapter() != null
                && (row[0] = titles.getLayoutManager().findViewByPosition(0)) != null, 10000));
        AppDriver.click(row[0]);
        Activity kinds = app.follow(10000);
        AppDriver.click(kinds.findViewById(kind));
        Activity parts = app.follow(10000);
        assertTrue(String.valueOf(parts), parts instanceof PartsPurchasingActivity);
        return parts;
    }

    /** The child view of an expandable list's group, as its adapter makes it. */
    private static View child(ExpandableListView list, int group, int child) {
        return list.getExpandableListAdapter().getChildView(group, child, false, null, list);
    }

    /** Taps a row of an adapter view with the view its adapter makes. */
    private static void tap(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, (ViewGroup) list), position, position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A finger's tap on a view: down, then up. */
    private static void touch(View view) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Picks the item with the text in the latest drop-down list. */
    private static void popupPick(String item) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = findList(popup.getContentView());
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                tap(items, i);
                return;
            }
        }
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            seen.append(items.getAdapter().getItem(i)).append(',');
        }
        throw new AssertionError("no " + item + " in the drop-down: " + seen + " " + popup.isShowing());
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }
}
