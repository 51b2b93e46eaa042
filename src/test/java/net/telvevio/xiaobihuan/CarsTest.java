/*
 * Robolectric tests that drive the app's car-related screens end to end: picking a car by brand,
 * series and model, the code enquiry's brands, VIN and plate search with their history, the EPC
 * catalogue, the picture editor and an AI search web page. Every test but the AI search one starts
 * from the main screen through the AppDriver rule. The tests then tap views through the static
 * helpers at the bottom and check screen texts, intent extras and rows in app.server.store. The
 * helpers chain into one path: enquiry opens an enquiry kind, brands waits for the letter groups,
 * series and models tap into the next screen, pick lands on the enquiry page, and epc, pictures
 * and assembly go down the catalogue. The kinds field is state that enquiry sets and a test may
 * read afterwards. Failure tests reroute a server path to a 500 or empty answer before the tap
 * that calls it.
 */
package net.telvevio.xiaobihuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import net.telvevio.xiaobihuan.modules.activity.GoodsQueryActivity;
import net.telvevio.xiaobihuan.modules.activity.SearchVinActivity;
import net.telvevio.xiaobihuan.modules.activity.VinDetialsActivity;
import net.telvevio.xiaobihuan.modules.car_select.activity.CarSeriesActivity;
import net.telvevio.xiaobihuan.modules.car_select.activity.CarTypeActivity;
import net.telvevio.xiaobihuan.modules.car_select.activity.CarTypeNewActivity;
import net.telvevio.xiaobihuan.modules.car_select.activity.HandSelectCarTypeActivity;
import net.telvevio.xiaobihuan.modules.car_select.activity.SelectCarByCondtionActivity;
import net.telvevio.xiaobihuan.modules.car_select.activity.ThreeCarTypeActivity;
import net.telvevio.xiaobihuan.modules.draw_view.DrawViewActivity;
import net.telvevio.xiaobihuan.modules.easy_damage_part.activity.EasyDamagePartSearchActivity2;
import net.telvevio.xiaobihuan.modules.epc.activity.EPCPartDetialsActivity;
import net.telvevio.xiaobihuan.modules.epc.fragment.PartPictureFragment;
import net.telvevio.xiaobihuan.modules.home.activity.AISearchActivity;
import net.telvevio.xiaobihuan.modules.epc.activity.EPCSecondLevelActivity;
import net.telvevio.xiaobihuan.modules.epc.activity.EPCStructureChatActivity;
import net.telvevio.xiaobihuan.modules.epc.activity.SubAssemblyDetialsActivity;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivity;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.SearchByNameActivity;
import net.telvevio.xiaobihuan.modules.select_car_style_1703.activity.SelectCayStyleActivity1703;
import net.telvevio.xiaobihuan.modules.home.activity.SelectCarTypeActivity;
import net.telvevio.xiaobihuan.modules.home.activity.VinSearchResultActivity;
import net.telvevio.xiaobihuan.modules.home.bean.CarInfoBean;
import net.telvevio.xiaobihuan.modules.vinsearch.activity.PlateActivity;
import net.telvevio.xiaobihuan.modules.vinsearch.activity.EasyVinHistoryActivity;
import net.telvevio.xiaobihuan.modules.vinsearch.activity.VinHistoryActivity;

import com.parkingwang.vehiclekeyboard.view.InputView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import valvaria.library.selectcarstyle.ui.select_car_style.bean.CarSeriesListUIBean;

import shopserver.ShopServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Car selection, VIN and plate search, the EPC catalogue and picture edit. */
@RunWith(RobolectricTestRunner.class)
// a tall screen: the stand-in layouts stack their views, leaving a phone screen little room for the lists
@Config(qualifiers = "h1600dp")
public class CarsTest {
    /**
     * Phone number given to mainScreen to sign in; the later checks find this member's images and
     * VIN records in the store under user_id 1002.
     */
    private static final String MEMBER = "13800000002";
    /**
     * Provides each test's app, its server (route and store) and its waits; JUnit makes a new
     * instance of the class for every test method, so no driver state carries from one test to the
     * next.
     */
    @Rule
    public final AppDriver app = new AppDriver();

    /**
     * Walks the whole hand selection from the brand letters to the enquiry page, narrowing the
     * models by displacement on the way, then searches a part for the picked car.
     */
    @Test
    public void aCarPickedByBrandSeriesYearAndDisplacementComesBackToTheEnquiry() throws Exception {
        // enquiry(R.id.tv_xunjia_hand) lands on CarTypeActivity, and brands() waits for its three
        // letter groups before any group is read.
        Activity brands = brands(enquiry(R.id.tv_xunjia_hand));
        ExpandableListView letters = brands.findViewById(R.id.expand_listview);
        // Group 0 is the letter A; the brand grid used below sits in group 1.
        assertEquals("A", letters.getExpandableListAdapter().getGroup(0));
        // child() builds the group's child view from the adapter instead of finding a laid-out
        // row, so the grid's count can be read whether group 1 is on screen or not; that group
        // holds one brand.
        assertEquals(1, ((GridView) child(letters, 1, 0).findViewById(R.id.carBrand_gridview2)).getAdapter().getCount());
        // the shown brand's logo from the server
        View brand = (View) AppDriver.shownText(brands.getWindow().getDecorView(), R.id.tv_car_name, "大众").getParent();
        // The brand cell is the parent of its shown name, and the wait ends once its ImageView
        // holds any drawable, up to the 10000 limit.
        assertTrue(app.runUntil(() -> ((ImageView) brand.findViewById(R.id.img_car)).getDrawable() != null, 10000));

        // Taps position 0 in group 1's grid, the only brand there, and waits for the series
        // screen's maker groups.
        Activity series = series(brands, 1, 0);
        assertEquals("大众", text(series, R.id.tv_car_brand));
        ExpandableListView makers = series.findViewById(R.id.mainELv);
        // Maker group 0 lists two series, and group 1's first child is read from a freshly built
        // child view.
        assertEquals(2, makers.getExpandableListAdapter().getChildrenCount(0));
        assertEquals("帕萨特", ((TextView) child(makers, 1, 0).findViewById(R.id.carSeriesChildNameTv)).getText().toString());

        // models() taps maker 0's series 0 and waits for a non-empty list; the newest model year
        // starts with three models.
        Activity models = models(series, 0, 0);
        ListView list = models.findViewById(R.id.listView);
        assertEquals(3, list.getAdapter().getCount());
        // The year and displacement buttons start on the first values the screen offers.
        assertEquals("2019款", text(models, R.id.year_btn));
        assertEquals("1.8T", text(models, R.id.capacity_btn));
        // the displacement narrows the model year's cars
        touch(models.findViewById(R.id.capacity_btn));
        popupPick("2.0T");
        // The narrowed list is polled rather than read at once: the count must fall from 3 to 2.
        assertTrue(app.runUntil(() -> list.getAdapter().getCount() == 2, 10000));
        // Picking a displacement also fills the production-year button.
        assertEquals("2019", text(models, R.id.production_btn));
        assertEquals("330TSI DSG 豪华型", rowText(list, 0, R.id.sale_name));

        // pick() taps row 0 of the narrowed list and follows to the enquiry page the selection
        // returns to.
        Activity picked = pick(models, 0);
        assertEquals("大众 一汽-大众 迈腾", text(picked, R.id.tv_title_brand));
        assertEquals("2019款 330TSI DSG 豪华型 国V", text(picked, R.id.tv_title_type));
        // The "type" extra records how the enquiry page got its car; a hand pick gives
        // HAND_SELECT_CAR.
        assertEquals(PartsPurchasingActivity.EnquiryType.HAND_SELECT_CAR, picked.getIntent().getSerializableExtra("type"));

        // The VIN records test runs the same check after its filtered pick, so the check is kept
        // in one helper.
        assertBrakePadFound(picked);
    }

    /** A part searched by name on the enquiry page finds the picked car (the Magotan 2019 330TSI)'s part. */
    private void assertBrakePadFound(Activity picked) throws Exception {
        // ll_add_part opens the name search for the enquiry page's car.
        AppDriver.click(picked.findViewById(R.id.ll_add_part));
        Activity search = app.follow(10000);
        // The activity's toString is the failure message, so a failure names the screen that
        // opened instead.
        assertTrue(String.valueOf(search), search instanceof SearchByNameActivity);
        ((EditText) search.findViewById(R.id.sv_search_by_name)).setText("刹车片");
        // tv_confirm sends the typed name; the result list then fills as the server answers.
        AppDriver.click(search.findViewById(R.id.tv_confirm));
        RecyclerView found = search.findViewById(R.id.rc_parts_result);
        // Exactly one part of that name must fit the picked car within the limit.
        assertTrue(app.runUntil(() -> found.getAdapter().getItemCount() == 1, 10000));
        // screen() is called once for each contains check and once more for the failure message,
        // so a failure prints the whole screen text.
        assertTrue(AppDriver.screen(search), AppDriver.screen(search).contains("前刹车片") && AppDriver.screen(search).contains("OE码：3QD698151"));
    }

    /**
     * A code enquiry picks a brand from the grouped brands, then a sub-brand from a dialog, and
     * opens the enquiry page with both as titles.
     */
    @Test
    public void aCodeEnquiryStartsFromABrandAndItsSubBrand() throws Exception {
        // codeBrands() waits for the group that holds the single brand and returns its
        // RecyclerView.
        RecyclerView group = codeBrands(enquiry(R.id.tv_xunjia_code));
        // its logo from the server, loaded in place of the placeholder
        assertTrue(app.runUntil(() -> AppDriver.glideLoaded(item(group, 0).findViewById(R.id.iv_brand)), 10000));
        // Tapping the brand asks the server for its sub-brands and lists them in an AlertDialog.
        AppDriver.click(item(group, 0));
        // waitForDialog() polls ShadowAlertDialog's latest dialog until one is showing.
        android.app.AlertDialog subBrands = waitForDialog();
        ListView makers = subBrands.getListView();
        // Two sub-brands come back; the item's toString is the sub-brand's name.
        assertEquals(2, makers.getAdapter().getCount());
        assertEquals("上汽大众", String.valueOf(makers.getAdapter().getItem(1)));
        // tap() builds row 1 through the adapter, calls performItemClick and idles the main
        // looper, so the start it causes is recorded by the time follow runs.
        tap(makers, 1);

        // Choosing a sub-brand goes straight to the enquiry page: the brand becomes its title and
        // the sub-brand its type line.
        Activity parts = app.follow(10000);
        assertTrue(String.valueOf(parts), parts instanceof PartsPurchasingActivity);
        assertEquals("大众", text(parts, R.id.tv_title_brand));
        assertEquals("上汽大众", text(parts, R.id.tv_title_type));
        assertEquals(PartsPurchasingActivity.EnquiryType.CODE, parts.getIntent().getSerializableExtra("type"));
    }

    /**
     * A failed sub-brand lookup must neither show a dialog nor close the brands screen.
     */
    @Test
    public void aBrandWhoseSubBrandSearchFailsLeavesTheCodeEnquirysBrandsShown() throws Exception {
        // The screen is kept so that it can be checked afterwards for not finishing.
        Activity brands = enquiry(R.id.tv_xunjia_code);
        // The brands load before the route is changed, so only the sub-brand request meets the
        // failure.
        RecyclerView group = codeBrands(brands);
        // the server fails the brand's sub-brand search (HTTP 500, no body the app reads)
        app.server.route("interface/mingjue/carmodel/listOemAndSeriesByBrandName.do", request -> new ShopServer.Raw(500, new JsonObject()));
        AppDriver.click(item(group, 0));
        // Success here is that nothing appears, so the test waits on untilQuiet rather than on a
        // condition becoming true.
        assertTrue(app.untilQuiet());
        // The null case covers a dialog that was never built; a non-null one must at least be
        // closed.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null || !ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(!brands.isFinishing());
    }

    /** The code enquiry's brands screen's D group (its one brand 大众), once the list has laid it out. */
    private RecyclerView codeBrands(Activity brands) {
        ExpandableListView letters = brands.findViewById(R.id.expand_listview);
        // The code enquiry's letter list has three groups once it is loaded.
        assertTrue(app.runUntil(() -> letters.getExpandableListAdapter().getGroupCount() == 3, 10000));
        // A one-element array lets the lambda hand the found list back, since a lambda may only
        // capture effectively final locals.
        RecyclerView[] group = new RecyclerView[1];
        assertTrue(app.runUntil(() -> {
            // Only laid-out children are searched, so the loop is retried until the group's row is
            // on screen and bound.
            for (int i = 0; i < letters.getChildCount(); i++) {
                RecyclerView rows = letters.getChildAt(i).findViewById(R.id.rv_brand);
                // Children without an rv_brand view give null and are skipped; a match needs
                // exactly one row whose title is the expected brand.
                if (rows != null && rows.getAdapter().getItemCount() == 1
                        && "大众".contentEquals(((TextView) item(rows, 0).findViewById(R.id.tv_title)).getText())) {
                    // Storing the list and returning true ends runUntil's polling.
                    group[0] = rows;
                    return true;
                }
            }
            // False makes runUntil try again after the list has had more time.
            return false;
        }, 10000));
        // Non-null here, since the assert above has passed.
        return group[0];
    }

    /**
     * A car chosen by hand for the wear search goes back to the hand selection in two results,
     * series first and then model, before the enquiry starts.
     */
    @Test
    public void aCarPickedByHandForTheWearSearchsEnquiryComesBackToItBeforeTheEnquiry() throws Exception {
        // handSelection() reaches HandSelectCarTypeActivity from the wear module's search, with
        // Choreographer frames running again.
        Activity hand = handSelection();
        // no car yet: the enquiry waits for one
        assertNotNull(AppDriver.shownText(hand.getWindow().getDecorView(), R.id.btn_car_ask, "确定"));
        // With no car chosen, confirming and tapping the model picker both leave the screen in
        // place.
        AppDriver.click(hand.findViewById(R.id.btn_car_ask));
        AppDriver.click(hand.findViewById(R.id.iv_car_select));
        // nextStarted gives null because neither tap started an activity.
        assertNull(app.nextStarted());

        // the brand's series goes back through the brands screen to the hand selection
        assertNotNull(AppDriver.shownText(hand.getWindow().getDecorView(), R.id.tv_car_type, "选择车型"));
        // tv_car_type opens the brands screen, which brands() checks and waits on.
        AppDriver.click(hand.findViewById(R.id.tv_car_type));
        Activity brands = brands(app.follow(10000));
        Activity series = series(brands, 1, 0);
        // setCallingActivity makes getCallingActivity on the series screen name the brands screen,
        // as a start for result from it would.
        shadowOf(series).setCallingActivity(brands.getComponentName());
        // Tapping maker 0's series 0 finishes the series screen with its result.
        tapChild(series.findViewById(R.id.mainELv), 0, 0);
        // handBack carries each finished screen's result to the screen below it: series to brands,
        // then brands to the hand selection.
        AppDriver.handBack(series, brands);
        AppDriver.handBack(brands, hand);
        // Brand and series arrive joined with no space between them.
        assertEquals("大众迈腾", text(hand, R.id.tv_car_type));

        // the series' model years: an older year's model goes back as the car's model
        AppDriver.click(hand.findViewById(R.id.iv_car_select));
        // With a series now set, iv_car_select opens the three-level model screen, unlike the
        // earlier tap that opened nothing.
        Activity three = app.follow(10000);
        assertTrue(String.valueOf(three), three instanceof ThreeCarTypeActivity);
        // The same caller setup as for the series screen, so the model's result returns to the
        // hand selection.
        shadowOf(three).setCallingActivity(hand.getComponentName());
        // olderYearsModel() taps the second model year and then its only model.
        olderYearsModel(three);
        AppDriver.handBack(three, hand);
        // The chosen model's sale name fills et_car_years.
        assertEquals("280TSI DSG 领先型", text(hand, R.id.et_car_years));

        // shownText returns the view only while it shows that text, so the button's label is
        // checked before the click.
        assertNotNull(AppDriver.shownText(hand.getWindow().getDecorView(), R.id.btn_car_ask, "确定"));
        AppDriver.click(hand.findViewById(R.id.btn_car_ask));
        Activity parts = app.follow(10000);
        assertTrue(String.valueOf(parts), parts instanceof PartsPurchasingActivity);
        assertEquals(PartsPurchasingActivity.EnquiryType.HAND_SELECT_CAR, parts.getIntent().getSerializableExtra("type"));
        // carModelInfo is the Serializable CarInfoBean the enquiry page reads; its ids come from
        // the server's seeded rows.
        CarInfoBean car = (CarInfoBean) parts.getIntent().getSerializableExtra("carModelInfo");
        assertEquals("大众", car.getBrand());
        assertEquals("1101", car.getBrand_id());
        assertEquals("100104", car.getMjsid());
        // the series and the model each in their own field
        assertEquals("迈腾", car.getVehicle_sys());
        assertEquals("280TSI DSG 领先型", car.getSales_name());
        // After handing the car on to the enquiry, the hand selection finishes itself.
        assertTrue(hand.isFinishing());
    }

    /**
     * A failed model search must leave the model screen open with an empty list.
     */
    @Test
    public void aSeriesWhoseModelSearchFailsLeavesTheModelScreenEmpty() throws Exception {
        // Opens the series screen of the brand at position 0 of letter group 1.
        Activity series = series(brands(enquiry(R.id.tv_xunjia_hand)), 1, 0);
        // the server fails the series' model search (HTTP 500, no body the app reads)
        app.server.route("interface/mingjue/carmodel/searchCarModel.do", request -> new ShopServer.Raw(500, new JsonObject()));
        // The route is changed before this tap, so the model screen's very first request fails.
        tapChild(series.findViewById(R.id.mainELv), 0, 0);
        Activity models = app.follow(10000);
        assertTrue(String.valueOf(models), models instanceof SelectCarByCondtionActivity);
        assertTrue(app.untilQuiet());
        // The adapter exists but holds no row after the failed call.
        assertEquals(0, ((ListView) models.findViewById(R.id.listView)).getAdapter().getCount());
    }

    /**
     * An empty model-year answer leaves the displacement choice blank, for the first year and
     * again after switching to the other year.
     */
    @Test
    public void aModelYearListedWithoutDisplacementsOrProductionYearsLeavesTheirChoicesEmpty() throws Exception {
        Activity series = series(brands(enquiry(R.id.tv_xunjia_hand)), 1, 0);
        // the server's answer for a model year lists no cars, displacements or production years
        app.server.route("udata/getcarinfobycarmodel", request -> new JsonObject());
        // The model screen's first request already gets the empty answer.
        tapChild(series.findViewById(R.id.mainELv), 0, 0);
        Activity models = app.follow(10000);
        assertTrue(String.valueOf(models), models instanceof SelectCarByCondtionActivity);
        // Nothing observable arrives, so the test waits for the app to settle instead of waiting
        // on a condition.
        assertTrue(app.untilQuiet());
        // The button shows an empty string when no displacement is listed.
        assertEquals("", text(models, R.id.capacity_btn));
        // the other model year from the year's drop-down
        popupPick("2017款");
        assertTrue(app.untilQuiet());
        // The year button takes the picked year, while the empty answer again leaves the
        // displacement blank.
        assertEquals("2017款", text(models, R.id.year_btn));
        assertEquals("", text(models, R.id.capacity_btn));
    }

    /** From the main screen's wear module, a searched car's wear search; its 询价 opens the hand car selection. */
    private Activity handSelection() throws Exception {
        // mainScreen signs in as MEMBER and returns the main screen.
        Activity page = app.mainScreen(MEMBER);
        // Opens the dock entry labelled with the wear module's name.
        Activity wear = module(page, "易损件");
        // WearTest.holder gives row 2 of the wear screen's title list; its tap only records an
        // intent, which is taken from nextStarted.
        AppDriver.click(WearTest.holder(wear.findViewById(R.id.titleRv), 2));
        Intent asked = app.nextStarted();
        // The recorded intent is given the concrete class the package manager resolves for it, so
        // app.launch builds that activity.
        asked.setClassName(RuntimeEnvironment.getApplication(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(asked, 0).activityInfo.name);
        // The history screen is launched with the resolved intent as its own.
        Activity history = app.launch(EasyVinHistoryActivity.class, asked);
        RecyclerView cars = history.findViewById(R.id.rc_search_record);
        // The adapter may not be set yet, so it is checked for null before its count.
        assertTrue(app.runUntil(() -> cars.getAdapter() != null && cars.getAdapter().getItemCount() > 0, 10000));
        // the search's goods list scrolls its expanded groups into view and then waits, a frame at a time, for a
        // row that doesn't come: with frames on the clock, as on a device, that wait can't hold up the looper
        ShadowChoreographer.setPaused(true);
        // Tapping the first searched car opens the wear part search.
        AppDriver.click(item(cars, 0));
        Activity search = app.follow(10000);
        assertTrue(String.valueOf(search), search instanceof EasyDamagePartSearchActivity2);
        ExpandableListView goods = search.findViewById(R.id.exlistview_common);
        // Waits until at least one goods group has loaded.
        assertTrue(app.runUntil(() -> goods.getExpandableListAdapter().getGroupCount() > 0, 10000));
        // the loaded list hides 询价 (the code hides it whatever the goods): it is tapped as the screen holds it
        assertEquals("询价", text(search, R.id.xunjia));
        // Clicking works on the hidden view, since a click runs its listener whatever the view's
        // visibility.
        AppDriver.click(search.findViewById(R.id.xunjia));
        Activity hand = app.follow(10000);
        // The hand selection is confirmed before the focus is handed over and frames resume.
        assertTrue(String.valueOf(hand), hand instanceof HandSelectCarTypeActivity);
        // as on a device, the hand selection takes the window focus from the search, which ends that scroll
        search.getWindow().getDecorView().dispatchWindowFocusChanged(false);
        ShadowChoreographer.setPaused(false);
        // the frame asked for while paused: until it runs, its barrier holds up a click's posts
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        // Returns with the main looper past the paused frame, so the caller's clicks run normally.
        return hand;
    }

    /** The series' two model years, the newest one's three models first: taps the older year's only model. */
    private void olderYearsModel(Activity screen) {
        RecyclerView years = screen.findViewById(R.id.yearRecyclerView);
        RecyclerView models = screen.findViewById(R.id.mainRecyclerView);
        // The series starts with two model years and the newest year's three models.
        assertTrue(app.runUntil(() -> years.getAdapter().getItemCount() == 2 && models.getAdapter().getItemCount() == 3, 10000));
        // item() waits until the second year's row is laid out before it is clicked.
        AppDriver.click(item(years, 1));
        // The older year holds one model, so the model list falls from 3 to 1.
        assertTrue(app.runUntil(() -> models.getAdapter().getItemCount() == 1, 10000));
        // Tapping the model returns it as the screen's result.
        AppDriver.click(item(models, 0));
    }

    /** The latest alert dialog once one shows. */
    private android.app.AlertDialog waitForDialog() {
        // Both the presence and the showing state are polled, since a dialog can be built before
        // it shows.
        assertTrue(app.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 10000));
        // Read again after the wait, it is the dialog that was found showing.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * The buy-by-parts car style picker goes from brand to series, year and model, and the goods
     * query for that car lists the fitting goods and then pages through a refreshed list.
     */
    @Test
    public void aCarStylePickedByBrandSeriesAndYearOpensTheGoodsQueryForIt() throws Exception {
        // buyByParts() opens the dock entry from a fresh main screen.
        Activity buy = buyByParts();
        assertNotNull(AppDriver.shownText(buy.getWindow().getDecorView(), R.id.btn_select_cartype, "选择车型"));
        AppDriver.click(buy.findViewById(R.id.btn_select_cartype));
        Activity style = app.follow(10000);
        assertTrue(String.valueOf(style), style instanceof SelectCayStyleActivity1703);
        ExpandableListView letters = style.findViewById(R.id.expand_listview);
        // The style picker sets its adapter only after loading, so null is checked first.
        assertTrue(app.runUntil(() -> letters.getExpandableListAdapter() != null
                && letters.getExpandableListAdapter().getGroupCount() == 3, 10000));
        // each brand shows its logo from the server
        for (String brand : new String[]{"奥迪", "大众", "丰田"}) {
            // Each brand is looked up by its shown name in the letter list.
            assertPictureLoaded(letters, brand);
        }
        // the brand list has its height beside the letter bar: a brand is tapped by its word
        tapShown(letters, R.id.tv_car_name, "大众");
        // The brand switch names the brand just tapped.
        assertEquals("大众", text(style, R.id.tv_brand_switch));

        GridView series = style.findViewById(R.id.series_gridview);
        // The series grid loads three series for the brand.
        assertTrue(app.runUntil(() -> series.getAdapter() != null && series.getAdapter().getCount() == 3, 10000));
        assertPictureLoaded(series, "迈腾");
        // tap() builds cell 0 through the grid's adapter and idles the looper.
        tap(series, 0);
        assertEquals("迈腾", text(style, R.id.tv_series_switch));
        ListView years = style.findViewById(R.id.myFristlistview);
        ListView models = style.findViewById(R.id.mySecondListview);
        // Choosing a series loads its years and models together, with the newest year's three
        // models shown first.
        assertTrue(app.runUntil(() -> years.getAdapter() != null && years.getAdapter().getCount() == 2
                && models.getAdapter() != null && models.getAdapter().getCount() == 3, 10000));
        // an older model year shows its own models; the newest year's first model is picked
        tap(years, 1);
        // tap() idles the main looper, so the older year's single model is already listed and
        // needs no polling.
        assertEquals(1, models.getAdapter().getCount());
        // Back to the newest year, whose model 0 is the one picked.
        tap(years, 0);
        // The model tap only records a start of GoodsQueryActivity, taken from nextStarted.
        tap(models, 0);
        Intent query = app.nextStarted();
        assertEquals(GoodsQueryActivity.class.getName(), query.getComponent().getClassName());
        // uqiName joins brand, series, model year and sale name with single spaces.
        assertEquals("大众 迈腾 2019款 280TSI DSG 舒适型", query.getStringExtra("uqiName"));
        // car_id and brandId are the seeded ids of that model and its brand.
        assertEquals("100101", query.getStringExtra("car_id"));
        assertEquals("11", query.getStringExtra("brandId"));
        // The model switch shows the same joined name as the intent.
        assertEquals("大众 迈腾 2019款 280TSI DSG 舒适型", text(style, R.id.tv_modle_switch));
        // the goods query lists only the goods on sale that fit the car (the goods detail's cars)
        Activity found = app.launch(GoodsQueryActivity.class, query);
        // PullToRefreshListView wraps the ListView that holds the rows; getRefreshableView reaches
        // it.
        ListView goods = ((PullToRefreshListView) found.findViewById(R.id.listview_common)).getRefreshableView();
        // The seeded goods that fit the car and are on sale, in the order the screen lists them.
        List<String> fit = Arrays.asList("3007", "3008", "3010");
        // AppDriver.rows counts the listed goods rows.
        assertTrue(app.runUntil(() -> AppDriver.rows(goods).getCount() == fit.size(), 10000));
        assertEquals(fit, AppDriver.goodsIds(goods));
        // meanwhile the store gets ten more goods for the car and takes one off sale: a slow pull down shows
        // the first page (10) anew, each goods once, and a pull up then the page after it
        List<String> shown = new ArrayList<>(Arrays.asList("3007", "3010"));
        // The edits are grouped under the store's monitor, so anything synchronizing on the store
        // sees all ten new goods and the removal together.
        synchronized (app.server.store) {
            for (int i = 0; i < 10; i++) {
                // nextId gives each copy a fresh goods_id.
                String id = app.server.store.nextId("goods", "goods_id");
                // deepCopy keeps goods 3007's own row unchanged when the copy's id is set.
                JsonObject added = app.server.store.find("goods", "goods_id", "3007").deepCopy();
                added.addProperty("goods_id", id);
                app.server.store.list("goods").add(added);
                // A copy of 3007's wear_goods row with the new id ties each new goods to the car
                // as 3007 is tied.
                JsonObject cars = app.server.store.find("wear_goods", "goods_id", "3007").deepCopy();
                cars.addProperty("goods_id", id);
                app.server.store.list("wear_goods").add(cars);
                // shown holds 3007 and 3010 first, then the ten new ids in the order they were
                // made.
                shown.add(id);
            }
            // goods_state 0 takes 3008 off sale, which is why shown starts without it.
            app.server.store.find("goods", "goods_id", "3008").addProperty("goods_state", "0");
        }
        // A positive distance pulls the list down, which reloads the first page.
        AppDriver.pull(goods, 400);
        // Twelve goods now fit; the first page is shown's first ten: 3007, 3010 and the first
        // eight new ids.
        assertTrue(String.valueOf(AppDriver.goodsIds(goods)), app.runUntil(() -> AppDriver.goodsIds(goods).equals(shown.subList(0, 10)), 10000));
        // A negative distance pulls the list up, which loads the next page.
        AppDriver.pull(goods, -400);
        // The next page adds the last two new ids, twelve in all, each listed once.
        assertTrue(String.valueOf(AppDriver.goodsIds(goods)), app.runUntil(() -> AppDriver.goodsIds(goods).equals(shown), 10000));
    }

    /**
     * Walks from a car picked on the hand enquiry through its EPC catalogue, one group's pictures,
     * an assembly and a part's replacements, then the catalogue's second tab, with an AI keyword
     * search on the way.
     */
    @Test
    public void theEpcCatalogueOfThePickedCarLeadsThroughItsAssembliesToAPartsReplacements() throws Exception {
        // The VIN enquiry opens the enquiry page with no car on it yet.
        Activity parts = enquiry(R.id.tv_xunjia_vin);
        assertNotNull(AppDriver.shownText(parts.getWindow().getDecorView(), R.id.tv_epc_add_part, "EPC添加"));
        AppDriver.click(parts.findViewById(R.id.tv_epc_add_part));
        // With no car, the EPC button shows only a toast.
        assertEquals("请返回上层页面选择详细车型", ShadowToast.getTextOfLatestToast());
        // a keyword on the brands screen opens the AI search page with its token
        assertNotNull(AppDriver.shownText(kinds.getWindow().getDecorView(), R.id.tv_xunjia_hand, "手选车型询价"));
        AppDriver.click(kinds.findViewById(R.id.tv_xunjia_hand));
        Activity brands = brands(app.follow(10000));
        EditText keyword = brands.findViewById(R.id.auto_search);
        keyword.setText("迈腾 2019");
        // onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key on the keyword
        // field.
        keyword.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        Activity ai = app.follow(10000);
        assertTrue(String.valueOf(ai), ai instanceof AISearchActivity);
        WebView page = ai.findViewById(R.id.webView);
        // The loaded URL must carry 32 word characters after ?token= followed by more parameters;
        // the token's value is not checked.
        assertTrue(app.runUntil(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).matches(".*\\?token=\\w{32}&.*"), 10000));

        // Brand position 0 of letter group 1, maker 0's series 0 and model row 1 give a car with a
        // catalogue; epc() then waits for the first group's list.
        Activity epc = epc(pick(models(series(brands, 1, 0), 0, 0), 1));
        TabLayout tabs = epc.findViewById(R.id.tablayout);
        // The catalogue of this car has two top-level tabs.
        assertEquals(2, tabs.getTabCount());
        assertEquals("制动系统", String.valueOf(tabs.getTabAt(1).getText()));
        assertEquals("大众 一汽-大众 迈腾", text(epc, R.id.brand_name_tv));
        RecyclerView groups = epc.findViewById(R.id.recycleView);
        // The first tab lists two groups, the second of them read from its laid-out row.
        assertEquals(2, groups.getAdapter().getItemCount());
        assertEquals("正时皮带", String.valueOf(((TextView) item(groups, 1).findViewById(R.id.name_tv)).getText()));

        // pictures() taps group 0 and waits for its pictures.
        Activity pictures = pictures(epc, 0);
        assertEquals(2, ((RecyclerView) pictures.findViewById(R.id.mainRv)).getAdapter().getItemCount());

        // assembly() taps picture 0 and waits for its part list.
        Activity assembly = assembly(pictures, 0);
        assertEquals("机油滤清器", text(assembly, R.id.pic_name));
        RecyclerView partList = assembly.findViewById(R.id.recycleView);
        assertEquals(2, partList.getAdapter().getItemCount());
        // The OEM code of part row 1 is read from the laid-out row.
        assertEquals("N91167901", String.valueOf(((TextView) item(partList, 1).findViewById(R.id.tv_oem)).getText()));
        ViewPager photos = assembly.findViewById(R.id.photoViewPager);
        // The pager's first page is a PartPictureFragment whose title is the assembly's name.
        assertTrue(((FragmentPagerAdapter) photos.getAdapter()).getItem(0) instanceof PartPictureFragment);
        assertEquals("机油滤清器", String.valueOf(photos.getAdapter().getPageTitle(0)));
        // Part row 0 opens the part's detail screen.
        AppDriver.click(item(partList, 0));

        Activity part = app.follow(10000);
        assertTrue(String.valueOf(part), part instanceof EPCPartDetialsActivity);
        assertEquals("06L115562B", text(part, R.id.tv_oem));
        assertEquals("98.00", text(part, R.id.tv_4s_price));
        // The replacements list is looked up afresh on each poll, since the view may be absent
        // when the detail screen opens.
        assertTrue(app.runUntil(() -> {
            RecyclerView replaces = part.findViewById(R.id.rv_save);
            return replaces != null && replaces.getAdapter().getItemCount() == 2;
        }, 10000));
        // Replacement row 1's OE code, read once two rows are bound.
        assertEquals("06L115562A", String.valueOf(((TextView) item(part.findViewById(R.id.rv_save), 1).findViewById(R.id.tv_oe)).getText()));

        // the catalogue's second tab lists its own groups once it is shown
        AppDriver.click(tabs.getTabAt(1).view);
        // The tab click has made the second page, so its fragment has a view.
        ViewPager pages = epc.findViewById(R.id.mainVp);
        // getItem(1) gives the second page's fragment; its recycleView is that page's own list,
        // apart from the first page's.
        RecyclerView brakes = ((FragmentPagerAdapter) pages.getAdapter()).getItem(1).getView().findViewById(R.id.recycleView);
        assertTrue(app.runUntil(() -> brakes.getAdapter().getItemCount() == 1, 10000));
        assertEquals("前制动器", String.valueOf(((TextView) item(brakes, 0).findViewById(R.id.name_tv)).getText()));
    }

    /**
     * Picking other cars from the EPC screen's car style picker: one with no catalogue shows the
     * empty view, and an older model shows its one-tab catalogue; the picker's quick search is
     * checked on the way.
     */
    @Test
    public void anotherCarPickedInTheCarStylePickerGivesTheEpcCatalogueItsAssemblies() throws Exception {
        // epc(magotan()) opens the two-tab catalogue of the hand-picked car.
        Activity epc = epc(magotan());
        TabLayout tabs = epc.findViewById(R.id.tablayout);
        assertEquals(2, tabs.getTabCount());
        // onActivityResult is protected on Activity, so it is reached by reflection and made
        // accessible; results go to the EPC screen this way instead of through handBack.
        java.lang.reflect.Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);

        // a car of no catalogue shows the empty view
        AppDriver.click(epc.findViewById(R.id.img_replace));
        // img_replace's intent is launched as the library's SelectCayStyleActivity.
        Activity bare = app.launch(valvaria.library.selectcarstyle.SelectCayStyleActivity.class, app.nextStarted());
        ExpandableListView bareBrands = bare.findViewById(R.id.expand_listview);
        assertTrue(app.runUntil(() -> bareBrands.getExpandableListAdapter().getGroupCount() == 3, 10000));
        // Brand group 1's child 0 is tapped as soon as the letters load.
        tapChild(bareBrands, 1, 0);
        ExpandableListView bareSeries = bare.findViewById(R.id.mainELv);
        // The brand's series list has two maker groups.
        assertTrue(app.runUntil(() -> bareSeries.getExpandableListAdapter().getGroupCount() == 2, 10000));
        tapChild(bareSeries, 0, 0);
        RecyclerView bareModels = bare.findViewById(R.id.mainRecyclerView);
        // Maker 0's series 0 lists three models of its newest year.
        assertTrue(app.runUntil(() -> bareModels.getAdapter().getItemCount() == 3, 10000));
        AppDriver.click(item(bareModels, 0));
        // Model 0's joined name shows on the model switch.
        assertEquals("迈腾 2019款 280TSI DSG 舒适型", text(bare, R.id.tv_modle_switch));
        // The picker's result code and intent, as its shadow recorded them, go to the EPC screen
        // under REQUEST_SELECT_CAR.
        result.invoke(epc, EPCStructureChatActivity.REQUEST_SELECT_CAR, shadowOf(bare).getResultCode(), shadowOf(bare).getResultIntent());
        // This first model has no catalogue, so the non_part view turns visible.
        assertTrue(app.runUntil(() -> epc.findViewById(R.id.non_part).getVisibility() == View.VISIBLE, 10000));

        AppDriver.click(epc.findViewById(R.id.img_replace));
        Intent asked = app.nextStarted();
        // The second pick checks first that the intent resolves to the library picker.
        assertEquals(valvaria.library.selectcarstyle.SelectCayStyleActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(asked, 0).activityInfo.name);
        Activity style = app.launch(valvaria.library.selectcarstyle.SelectCayStyleActivity.class, asked);

        ExpandableListView brands = style.findViewById(R.id.expand_listview);
        assertTrue(app.runUntil(() -> brands.getExpandableListAdapter().getGroupCount() == 3, 10000));
        // The same brand as in the first pick.
        tapChild(brands, 1, 0);
        assertEquals("大众", text(style, R.id.tv_brand_switch));
        ExpandableListView series = style.findViewById(R.id.mainELv);
        assertTrue(app.runUntil(() -> series.getExpandableListAdapter().getGroupCount() == 2, 10000));
        // Group 1 of the series list is the second maker, read from the adapter's
        // CarSeriesListUIBean.
        assertEquals("上汽大众", ((CarSeriesListUIBean) series.getExpandableListAdapter().getGroup(1)).getGroupName());
        tapChild(series, 0, 0);
        assertEquals("迈腾", text(style, R.id.tv_series_switch));

        // a quick search that finds none of the series' models empties both lists; cleared, the series is back
        EditText quick = ((androidx.fragment.app.FragmentActivity) style).getSupportFragmentManager()
                .findFragmentByTag("year").getView().findViewById(R.id.auto_search);
        // The quick search field lives in the fragment tagged "year", while the lists it filters
        // are found on the activity.
        RecyclerView years = style.findViewById(R.id.yearRecyclerView);
        RecyclerView models = style.findViewById(R.id.mainRecyclerView);
        // The series starts with two years and three models.
        assertTrue(app.runUntil(() -> years.getAdapter().getItemCount() == 2 && models.getAdapter().getItemCount() == 3, 10000));
        // A word that no model name of the series holds empties both lists.
        quick.setText("旅行版");
        assertTrue(app.runUntil(() -> years.getAdapter().getItemCount() == 0 && models.getAdapter().getItemCount() == 0, 10000));
        // Clearing the field restores the two years and three models that olderYearsModel() waits
        // for.
        quick.setText("");

        // the series' model years, the newest one's models first; an older year shows its own
        olderYearsModel(style);
        // Picking a model finishes the picker.
        assertTrue(style.isFinishing());
        // The older year's model shows under its own year.
        assertEquals("迈腾 2017款 280TSI DSG 领先型", text(style, R.id.tv_modle_switch));

        // the EPC screen takes the picked car and shows its catalogue
        result.invoke(epc, EPCStructureChatActivity.REQUEST_SELECT_CAR, shadowOf(style).getResultCode(), shadowOf(style).getResultIntent());
        // The older model's catalogue has a single tab.
        assertTrue(app.runUntil(() -> tabs.getTabCount() == 1, 10000));
        assertEquals("发动机", String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals(View.VISIBLE, epc.findViewById(R.id.mainVp).getVisibility());
        // groups() is called afresh on each poll rather than held, so the list that is read
        // belongs to the current page.
        assertTrue(app.runUntil(() -> groups(epc).getAdapter().getItemCount() == 1, 10000));
        assertEquals("机油滤清器", String.valueOf(((TextView) item(groups(epc), 0).findViewById(R.id.name_tv)).getText()));
    }

    /**
     * A catalogue picture opened large is drawn on in edit mode and saved to the enquiry, which
     * uploads one image for the member.
     */
    @Test
    public void aCataloguePictureIsDrawnOnAndUploadedToTheEnquiry() throws Exception {
        // Picture 0 of catalogue group 1 of the hand-picked car.
        Activity assembly = assembly(pictures(epc(magotan()), 1), 0);
        assertNotNull(AppDriver.shownText(assembly.getWindow().getDecorView(), R.id.show_big_img, "查看大图"));
        AppDriver.click(assembly.findViewById(R.id.show_big_img));
        Activity draw = app.follow(10000);
        assertTrue(String.valueOf(draw), draw instanceof DrawViewActivity);
        // The save button stays hidden until edit mode is on.
        assertEquals(View.GONE, draw.findViewById(R.id.tv_save).getVisibility());
        assertNotNull(AppDriver.shownText(draw.getWindow().getDecorView(), R.id.tv_editor, "编辑"));
        AppDriver.click(draw.findViewById(R.id.tv_editor));
        assertEquals(View.VISIBLE, draw.findViewById(R.id.tv_save).getVisibility());
        View canvas = draw.findViewById(R.id.draw_view);
        // One stroke: a down at (5,5), a move to (40,30) 20 ms later and an up there at 40 ms, all
        // with the same down time.
        long now = android.os.SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        canvas.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 20, android.view.MotionEvent.ACTION_MOVE, 40, 30, 0));
        canvas.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 40, android.view.MotionEvent.ACTION_UP, 40, 30, 0));

        // saved to this enquiry: the picture is uploaded and kept for the member
        assertNotNull(AppDriver.shownText(draw.getWindow().getDecorView(), R.id.tv_save, "保存"));
        AppDriver.click(draw.findViewById(R.id.tv_save));
        // Save shows a chooser dialog at once, so the latest dialog is read without waiting.
        android.app.AlertDialog saveTo = ShadowAlertDialog.getLatestAlertDialog();
        ListView places = saveTo.getListView();
        assertEquals("本询价单", String.valueOf(places.getAdapter().getItem(0)));
        // Item 0 saves to this enquiry.
        tap(places, 0);
        assertTrue(app.runUntil(() -> "图片保存成功！".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The upload adds exactly one images row for user 1002, and its file name ends with .jpg.
        assertEquals(1, app.server.store.rows("images", "user_id", "1002").size());
        assertTrue(app.server.store.find("images", "user_id", "1002").get("file").getAsString().endsWith(".jpg"));
    }

    /**
     * The VIN search rejects a VIN of the wrong length and one that fails its check, finds the car
     * of a valid VIN and records each search in the member's history, which clearing then empties.
     */
    @Test
    public void aTypedVinIsCheckedLooksUpItsCarAndIsKeptInTheSearchHistory() throws Exception {
        // vinSearch() goes from the main screen through buy-by-parts to SearchVinActivity.
        Activity search = vinSearch();
        ListView history = search.findViewById(R.id.vin_listView);
        // The member has three seeded history rows.
        assertTrue(app.runUntil(() -> history.getAdapter().getCount() == 3, 10000));
        // Row 0 is built through the adapter and shows this VIN and its model.
        assertEquals("LVSHCAMB4LE000301", vinOf(history, 0));
        assertEquals("大众 帕萨特 2020款 330TSI 精英版", rowText(history, 0, R.id.tv_model_name));

        // The record count is kept so that the two rejected VINs can be shown to add none.
        int kept = app.server.store.list("vin_records").size();
        EditText vin = search.findViewById(R.id.searchView);
        // 16 characters: the length check toasts.
        vin.setText("LFV3A23C7K300010");
        assertNotNull(AppDriver.shownText(search.getWindow().getDecorView(), R.id.search_tv, "搜索"));
        AppDriver.click(search.findViewById(R.id.search_tv));
        assertEquals("请输入17位VIN码", ShadowToast.getTextOfLatestToast());
        // 17 characters, differing from the VIN accepted below only in its ninth character; this
        // one fails the check.
        vin.setText("LFV3A23C0K3000101");
        assertNotNull(AppDriver.shownText(search.getWindow().getDecorView(), R.id.search_tv, "搜索"));
        AppDriver.click(search.findViewById(R.id.search_tv));
        assertEquals("请输入正确的VIN码", ShadowToast.getTextOfLatestToast());
        // Neither rejected VIN reached the stored records.
        assertEquals(kept, app.server.store.list("vin_records").size());

        vin.setText("LFV3A23C7K3000101");
        assertNotNull(AppDriver.shownText(search.getWindow().getDecorView(), R.id.search_tv, "搜索"));
        AppDriver.click(search.findViewById(R.id.search_tv));
        ListView cars = search.findViewById(R.id.cartype_listView);
        // A valid VIN lists its one car and adds a fourth history row.
        assertTrue(app.runUntil(() -> cars.getAdapter().getCount() == 1 && history.getAdapter().getCount() == 4, 10000));
        assertEquals(View.VISIBLE, search.findViewById(R.id.cartype_layout).getVisibility());
        // The newest search is history row 0.
        assertEquals("LFV3A23C7K3000101", vinOf(history, 0));
        // Tapping the car opens its detail screen.
        tap(cars, 0);
        Activity detail = app.follow(10000);
        assertTrue(String.valueOf(detail), detail instanceof VinDetialsActivity);
        assertEquals("大众 迈腾 2019款 330TSI DSG 豪华型", text(detail, R.id.cartype_name));
        assertEquals("一汽-大众", text(detail, R.id.car_group));
        assertEquals("2.0T", text(detail, R.id.pl));

        // a well-formed VIN of no known car
        vin.setText("LFV3A28W6L3000501");
        // This VIN is well formed but matches no car.
        assertNotNull(AppDriver.shownText(search.getWindow().getDecorView(), R.id.search_tv, "搜索"));
        AppDriver.click(search.findViewById(R.id.search_tv));
        assertTrue(app.runUntil(() -> "暂无适配车型".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // A search without a car is still recorded, making five rows.
        assertTrue(app.runUntil(() -> history.getAdapter().getCount() == 5, 10000));
        // the seeded VIN of two cars passes the check and finds its car
        vin.setText("LFV3A24C2K3000103");
        // This click skips the label check the others make.
        AppDriver.click(search.findViewById(R.id.search_tv));
        assertTrue(app.runUntil(() -> cars.getAdapter().getCount() == 1, 10000));
        // The seeded VIN of two cars lists one row here.
        assertEquals("大众 迈腾 2019款 330TSI DSG 豪华型", rowText(cars, 0, R.id.tv_vehicle_name));

        // clearing empties the member's history on the server and on screen
        assertNotNull(AppDriver.shownText(search.getWindow().getDecorView(), R.id.tv_clean, "清空"));
        // tv_clean clears the history.
        AppDriver.click(search.findViewById(R.id.tv_clean));
        assertTrue(app.runUntil(() -> history.getAdapter().getCount() == 0, 10000));
        // The server keeps no VIN record for user 1002 afterwards.
        assertEquals(0, app.server.store.rows("vin_records", "user_id", "1002").size());
    }

    /**
     * The plate keyboard rejects an empty plate and a short plate, its delete key only deletes,
     * and its confirm key finds the plate's VIN, which the search screen then looks up.
     */
    @Test
    public void aPlateTypedOnThePlateKeyboardFindsItsCarsVin() throws Exception {
        Activity search = vinSearch();
        assertNotNull(AppDriver.shownText(search.getWindow().getDecorView(), R.id.tv_plate, "车牌查询"));
        AppDriver.click(search.findViewById(R.id.tv_plate));
        Activity plate = app.follow(10000);
        assertTrue(String.valueOf(plate), plate instanceof PlateActivity);
        assertNotNull(AppDriver.shownText(plate.getWindow().getDecorView(), R.id.tv_confirm, "确定"));
        // Confirming with nothing typed toasts.
        AppDriver.click(plate.findViewById(R.id.tv_confirm));
        assertEquals("请填写车牌号", ShadowToast.getTextOfLatestToast());
        // type() taps one key per character.
        type(plate, "豫A12");
        assertNotNull(AppDriver.shownText(plate.getWindow().getDecorView(), R.id.tv_confirm, "确定"));
        AppDriver.click(plate.findViewById(R.id.tv_confirm));
        // Four characters fail the seven-character rule.
        assertEquals("车牌号应为7位字符,首字符应为省份简称", ShadowToast.getTextOfLatestToast());
        // Three more characters make seven.
        type(plate, "345");
        InputView number = plate.findViewById(R.id.input_view);
        assertEquals("豫A12345", number.getNumber());
        // the keyboard's 删除 only deletes; its 确定 submits as the confirm button does
        int toasts = ShadowToast.shownToastCount();
        // key() searches from the content root for a clickable TextView showing exactly the text.
        AppDriver.click(key(plate.findViewById(android.R.id.content), "删除"));
        assertEquals("豫A1234", number.getNumber());
        // An unchanged toast count shows that 删除 submitted nothing.
        assertEquals(toasts, ShadowToast.shownToastCount());
        type(plate, "5");
        // The keyboard's 确定 submits like tv_confirm.
        AppDriver.click(key(plate.findViewById(android.R.id.content), "确定"));
        // isFinishing is polled as a method reference until the plate screen finishes.
        assertTrue(app.runUntil(plate::isFinishing, 10000));

        // the plate's VIN comes back into the search box and is looked up
        AppDriver.handBack(plate, search);
        // The VIN handed back fills the search box.
        assertEquals("LFV3A23C7K3000101", text(search, R.id.searchView));
        ListView cars = search.findViewById(R.id.cartype_listView);
        // The search then lists the VIN's one car.
        assertTrue(app.runUntil(() -> cars.getAdapter().getCount() == 1, 10000));
        assertEquals("大众 迈腾 2019款 330TSI DSG 豪华型", rowText(cars, 0, R.id.tv_vehicle_name));
    }

    /**
     * A plate with no known VIN opens the VIN records; the test searches and deletes records
     * there, enquires for each of a two-car VIN's cars through the result screen and its filter,
     * and ends with a one-car VIN that goes straight to its enquiry.
     */
    @Test
    public void theVinRecordsGiveAPlateOfNoKnownVinItsCarAndItsEnquiry() throws Exception {
        // a plate of no known VIN opens the VIN records, newest first, with the plate
        Activity search = vinSearch();
        assertNotNull(AppDriver.shownText(search.getWindow().getDecorView(), R.id.tv_plate, "车牌查询"));
        AppDriver.click(search.findViewById(R.id.tv_plate));
        Activity plate = app.follow(10000);
        // A full seven-character plate that no record knows.
        type(plate, "京A00000");
        assertNotNull(AppDriver.shownText(plate.getWindow().getDecorView(), R.id.tv_confirm, "确定"));
        AppDriver.click(plate.findViewById(R.id.tv_confirm));
        // The plate lookup ends with a toast and finishes the plate screen.
        assertTrue(app.runUntil(() -> "未找到对应车牌vin".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(plate.isFinishing());
        // receiveResult hands the plate's result to the search screen with the plate's own intent
        // as the request, and the search then opens the VIN records.
        shadowOf(search).receiveResult(plate.getIntent(), shadowOf(plate).getResultCode(), shadowOf(plate).getResultIntent());
        Activity records = app.follow(10000);
        assertTrue(String.valueOf(records), records instanceof VinHistoryActivity);
        RecyclerView list = records.findViewById(R.id.rc_search_record);
        // The member's four records, newest first.
        assertTrue(app.runUntil(() -> list.getAdapter().getItemCount() == 4, 10000));
        assertEquals("LFMAPE2CXK0000401", recordVin(list, 0));

        // searched by a part of the VIN; a record deleted
        ((EditText) records.findViewById(R.id.et_search_input)).setText("lfv");
        // The search icon runs the filter; lower-case "lfv" matches two upper-case VINs, so the
        // match ignores case.
        AppDriver.click(records.findViewById(R.id.iv_search_icon));
        assertTrue(app.runUntil(() -> list.getAdapter().getItemCount() == 2, 10000));
        assertEquals("LFV2A21K9L4000201", recordVin(list, 0));
        // an older record of those letters, searched again, is deleted too before the first delete is answered
        synchronized (app.server.store) {
            // The added record takes the next id and the member's user_id, and its VIN starts with
            // the same letters, so the repeated search lists it.
            JsonObject older = new JsonObject();
            older.addProperty("id", app.server.store.nextId("vin_records", "id"));
            older.addProperty("user_id", "1002");
            older.addProperty("vin", "LFV3A23C9K3000102");
            older.addProperty("goods_type", "2");
            older.addProperty("ctime", "2024-05-01 08:00:00");
            app.server.store.list("vin_records").add(older);
        }
        // Searching again lists three rows, the added record at position 2.
        AppDriver.click(records.findViewById(R.id.iv_search_icon));
        assertTrue(app.runUntil(() -> list.getAdapter().getItemCount() == 3, 10000));
        // The older record's delete button is held before the first delete changes the list.
        View olderDelete = item(list, 2).findViewById(R.id.tv_delete);
        AppDriver.click(item(list, 0).findViewById(R.id.tv_delete));
        // The wait uses the real clock, up to 10 seconds in 20 ms sleeps, until the store no
        // longer holds the first record; sleeping on the test thread runs nothing on the main
        // looper, so the screen has not yet handled the answer.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end
                && app.server.store.find("vin_records", "vin", "LFV2A21K9L4000201") != null; ) {
            Thread.sleep(20);
        }
        // performClick on the held view deletes the older record before the first delete's answer
        // is handled on screen.
        olderDelete.performClick();
        // After both deletes one record is left.
        assertTrue(app.runUntil(() -> list.getAdapter().getItemCount() == 1, 10000));
        assertEquals("LFV3A24C2K3000103", recordVin(list, 0));
        // The first delete removed its record from the store.
        assertTrue(app.server.store.find("vin_records", "vin", "LFV2A21K9L4000201") == null);

        // a VIN of two cars: the VIN result screen shows both; the second is enquired for
        AppDriver.click(item(list, 0));
        Activity result = app.follow(10000);
        assertTrue(String.valueOf(result), result instanceof VinSearchResultActivity);
        assertEquals("匹配到2个结果", text(result, R.id.tv_result_count));
        // Tapping tab 1 moves the detail pager to the second car.
        AppDriver.click(item(result.findViewById(R.id.rv_result_tab), 1));
        assertEquals(1, ((ViewPager) result.findViewById(R.id.vp_result_detail)).getCurrentItem());
        assertNotNull(AppDriver.shownText(result.getWindow().getDecorView(), R.id.btn_go_parts_purchase, "去看看"));
        // 去看看 opens the enquiry for the car on the current page.
        AppDriver.click(result.findViewById(R.id.btn_go_parts_purchase));
        Activity parts = app.follow(10000);
        assertTrue(String.valueOf(parts), parts instanceof PartsPurchasingActivity);
        assertEquals("大众 一汽-大众 迈腾", text(parts, R.id.tv_title_brand));
        // The enquiry shows the second car's model.
        assertEquals("2019款 380TSI DSG 旗舰型 国VI", text(parts, R.id.tv_title_type));
        assertEquals(PartsPurchasingActivity.EnquiryType.VIN_SEARCH, parts.getIntent().getSerializableExtra("type"));

        // the filter narrows the VIN's cars by their differences to the one enquired for
        Toolbar bar = result.findViewById(R.id.toolbar);
        // The toolbar's search item is a custom action view, clicked directly.
        AppDriver.click(bar.getMenu().findItem(R.id.title_search).getActionView());
        Activity types = app.follow(10000);
        assertTrue(String.valueOf(types), types instanceof SelectCarTypeActivity);
        ListView filters = types.findViewById(R.id.listView);
        // Three filter rows; row 0 holds its year choices in ll_container.
        assertEquals(3, filters.getAdapter().getCount());
        // Row 0 is built through getView, so its children exist without a layout pass.
        ViewGroup years = filters.getAdapter().getView(0, null, filters).findViewById(R.id.ll_container);
        assertEquals("2019", String.valueOf(((TextView) years.getChildAt(0)).getText()));
        // Clicking the year narrows the VIN's cars to one.
        AppDriver.click(years.getChildAt(0));
        RecyclerView cars = types.findViewById(R.id.recyclerView);
        assertTrue(app.runUntil(() -> cars.getAdapter().getItemCount() == 1, 10000));
        View car = item(cars, 0);
        assertEquals("大众 一汽-大众 迈腾 330TSI DSG 豪华型", String.valueOf(((TextView) car.findViewById(R.id.title)).getText()));
        // AppDriver.tap taps the laid-out row inside its RecyclerView.
        AppDriver.tap(cars, car);
        Activity picked = app.follow(10000);
        assertTrue(String.valueOf(picked), picked instanceof PartsPurchasingActivity);
        // The filtered pick is the other model of the VIN.
        assertEquals("2019款 330TSI DSG 豪华型 国V", text(picked, R.id.tv_title_type));
        // the car's id finds its parts and its catalogue
        assertEquals("100102", ((CarInfoBean) picked.getIntent().getSerializableExtra("carModelInfo")).getMjsid());
        // The filtered car's id finds both the brake pad and a two-tab catalogue.
        assertBrakePadFound(picked);
        assertEquals(2, ((TabLayout) epc(picked).findViewById(R.id.tablayout)).getTabCount());

        // a VIN of one car goes straight on to its enquiry, with the plate
        ((EditText) records.findViewById(R.id.et_search_input)).setText("");
        // An empty term lists every remaining record: the three left after the deletes.
        AppDriver.click(records.findViewById(R.id.iv_search_icon));
        assertTrue(app.runUntil(() -> list.getAdapter().getItemCount() == 3, 10000));
        // Row 0 is the plate's newest record, a VIN of one car.
        AppDriver.click(item(list, 0));
        // The result screen opens first and then starts the enquiry for its single car on its own.
        assertTrue(app.follow(10000) instanceof VinSearchResultActivity);
        Activity corolla = app.follow(10000);
        assertTrue(String.valueOf(corolla), corolla instanceof PartsPurchasingActivity);
        assertEquals("丰田 一汽丰田 卡罗拉", text(corolla, R.id.tv_title_brand));
        CarInfoBean enquired = (CarInfoBean) corolla.getIntent().getSerializableExtra("carModelInfo");
        // The enquiry's car keeps the VIN and the plate typed earlier.
        assertEquals("LFMAPE2CXK0000401", enquired.getVin());
        assertEquals("京A00000", enquired.getPlate());
    }

    /**
     * Reads a record row's VIN; item() first waits for the row to be laid out.
     */
    private String recordVin(RecyclerView list, int position) {
        return String.valueOf(((TextView) item(list, position).findViewById(R.id.tv_vin)).getText());
    }

    /** From the main screen's module dock, the buy-by-parts screen. */
    private Activity buyByParts() throws Exception {
        // The dock entry labelled 配件求购 on a fresh main screen.
        return module(app.mainScreen(MEMBER), "配件求购");
    }

    /** From the main screen's module dock, the screen of the entry holding the name. */
    private Activity module(Activity page, String name) throws Exception {
        // The dock list is read from the given main screen.
        RecyclerView modules = page.findViewById(R.id.rv_title);
        View[] entry = new View[1];
        // WearTest.row finds the labelled entry; the assignment inside the condition keeps it for
        // the click.
        assertTrue(app.runUntil(() -> (entry[0] = WearTest.row(modules, name)) != null, 10000));
        // The entry's screen is followed and returned.
        AppDriver.click(entry[0]);
        return app.follow(10000);
    }

    /** From the main screen to the VIN search, through the buy-by-parts screen. */
    private Activity vinSearch() throws Exception {
        // btn_car_code_auto on the buy-by-parts screen opens the VIN search.
        AppDriver.click(buyByParts().findViewById(R.id.btn_car_code_auto));
        Activity search = app.follow(10000);
        assertTrue(String.valueOf(search), search instanceof SearchVinActivity);
        return search;
    }

    /** Taps the plate keyboard's keys of the text. */
    private static void type(Activity plate, String text) {
        // Each character needs a clickable key; the failure message names the first one missing.
        for (char c : text.toCharArray()) {
            TextView key = key(plate.findViewById(android.R.id.content), String.valueOf(c));
            assertTrue("no key " + c, key != null);
            AppDriver.click(key);
        }
    }

    /**
     * Depth-first search for a clickable TextView whose text equals the given text exactly; views
     * with no click listener, such as the typed number itself, are passed over.
     */
    private static TextView key(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.hasOnClickListeners()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            // Children are tried from the last index down, so where two matches share a parent the
            // later child is returned.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                TextView found = key(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when nothing under the view matches.
        return null;
    }

    /**
     * A history row's VIN, read from a row the adapter builds.
     */
    private static String vinOf(ListView list, int position) {
        return rowText(list, position, R.id.tv_vin);
    }

    /**
     * getView without a convertView builds the row from the adapter's data for that position, even
     * when it is scrolled off screen; every AdapterView is a ViewGroup, so the cast holds.
     */
    private static String rowText(AdapterView<?> list, int position, int id) {
        View row = list.getAdapter().getView(position, null, (ViewGroup) list);
        return String.valueOf(((TextView) row.findViewById(id)).getText());
    }

    /** The enquiry kinds screen enquiry() went through. */
    private Activity kinds;

    /**
     * From the main screen's parts enquiry module, the enquiry kind's button; the enquiry page (VIN),
     * the car selection's brands (hand) or the code enquiry's brands it opens.
     */
    private Activity enquiry(int kind) throws Exception {
        // Each call starts from a fresh main screen as MEMBER.
        Activity page = app.mainScreen(MEMBER);
        RecyclerView titles = page.findViewById(R.id.rv_title);
        View[] row = new View[1];
        // The parts enquiry is the dock's first row, taken once the adapter is set and position 0
        // is laid out.
        assertTrue(app.runUntil(() -> titles.getAdapter() != null
                && (row[0] = titles.getLayoutManager().findViewByPosition(0)) != null, 10000));
        AppDriver.click(row[0]);
        // kinds keeps this screen for the rest of the test, which the EPC test uses to start a
        // hand enquiry.
        kinds = app.follow(10000);
        AppDriver.click(kinds.findViewById(kind));
        Activity next = app.follow(10000);
        // Each kind's screen: code gives CarTypeNewActivity, hand gives CarTypeActivity, and any
        // other kind gives the enquiry page.
        assertTrue(String.valueOf(next), kind == R.id.tv_xunjia_code ? next instanceof CarTypeNewActivity
                : kind == R.id.tv_xunjia_hand ? next instanceof CarTypeActivity : next instanceof PartsPurchasingActivity);
        return next;
    }

    /** The car selection's brands once loaded. */
    private Activity brands(Activity brands) throws Exception {
        // Takes the screen follow returned and hands it back, so calls can be nested.
        assertTrue(String.valueOf(brands), brands instanceof CarTypeActivity);
        ExpandableListView letters = brands.findViewById(R.id.expand_listview);
        // The car selection's letter list has three groups once loaded.
        assertTrue(app.runUntil(() -> letters.getExpandableListAdapter().getGroupCount() == 3, 10000));
        return brands;
    }

    /** Taps the brand at the position of the letter's group; the brand's makers and series once loaded. */
    private Activity series(Activity brands, int letter, int position) throws Exception {
        ExpandableListView letters = brands.findViewById(R.id.expand_listview);
        // child() builds the letter group's grid afresh; the tap still works because tap() builds
        // the cell through the grid's own adapter.
        tap((GridView) child(letters, letter, 0).findViewById(R.id.carBrand_gridview2), position);
        Activity series = app.follow(10000);
        assertTrue(String.valueOf(series), series instanceof CarSeriesActivity);
        ExpandableListView makers = series.findViewById(R.id.mainELv);
        // Any number of maker groups is accepted, since it differs by brand.
        assertTrue(app.runUntil(() -> makers.getExpandableListAdapter().getGroupCount() > 0, 10000));
        return series;
    }

    /** Taps a maker's series; its models of the newest model year once loaded. */
    private Activity models(Activity series, int maker, int position) throws Exception {
        // tapChild passes the maker group and the series' child position.
        tapChild(series.findViewById(R.id.mainELv), maker, position);
        Activity models = app.follow(10000);
        assertTrue(String.valueOf(models), models instanceof SelectCarByCondtionActivity);
        ListView list = models.findViewById(R.id.listView);
        // Waits for at least one model of the newest year.
        assertTrue(app.runUntil(() -> list.getAdapter().getCount() > 0, 10000));
        return models;
    }

    /** Taps a model; the enquiry page it comes back to. */
    private Activity pick(Activity models, int row) throws Exception {
        // Taps the model row through the list's adapter.
        tap((ListView) models.findViewById(R.id.listView), row);
        Activity picked = app.follow(10000);
        assertTrue(String.valueOf(picked), picked instanceof PartsPurchasingActivity);
        return picked;
    }

    /** The car the EPC and picture tests use: the Magotan 2019 330TSI, picked on the hand enquiry. */
    private Activity magotan() throws Exception {
        // Brand position 0 of letter group 1, maker 0's series 0 and model row 1 of the newest
        // year.
        return pick(models(series(brands(enquiry(R.id.tv_xunjia_hand)), 1, 0), 0, 0), 1);
    }

    /** From the enquiry page with a car, the car's EPC catalogue with its first group's list loaded. */
    private Activity epc(Activity picked) throws Exception {
        // The label check makes sure the enquiry page shows its EPC button.
        assertNotNull(AppDriver.shownText(picked.getWindow().getDecorView(), R.id.tv_epc_add_part, "EPC添加"));
        AppDriver.click(picked.findViewById(R.id.tv_epc_add_part));
        Activity epc = app.follow(10000);
        assertTrue(String.valueOf(epc), epc instanceof EPCStructureChatActivity);
        // groups(epc) can be null before the first page is made, so it is checked before its
        // adapter.
        assertTrue(app.runUntil(() -> groups(epc) != null && groups(epc).getAdapter().getItemCount() > 0, 10000));
        return epc;
    }

    /** The EPC screen's list of the shown group's second levels, once its page is made. */
    private static RecyclerView groups(Activity epc) {
        // R.id.recycleView is looked up on the EPC screen only; the assembly screen's part list
        // has the same id.
        return epc.findViewById(R.id.recycleView);
    }

    /** Taps a group of the first level; its pictures once loaded. */
    private Activity pictures(Activity epc, int row) throws Exception {
        // Group rows open EPCSecondLevelActivity, which is ready once mainRv has rows.
        return next(epc.findViewById(R.id.recycleView), row, EPCSecondLevelActivity.class, R.id.mainRv);
    }

    /** Taps a picture; its parts once loaded. */
    private Activity assembly(Activity pictures, int row) throws Exception {
        // Picture rows open SubAssemblyDetialsActivity, which is ready once its part list has
        // rows.
        return next(pictures.findViewById(R.id.mainRv), row, SubAssemblyDetialsActivity.class, R.id.recycleView);
    }

    /** Taps a row; the screen of the type it opens once its list (by id) is filled. */
    private Activity next(RecyclerView rows, int row, Class<? extends Activity> type, int listId) throws Exception {
        // item() waits for the row before it is clicked.
        AppDriver.click(item(rows, row));
        Activity next = app.follow(10000);
        // type.isInstance accepts subclasses as well as the exact class.
        assertTrue(String.valueOf(next), type.isInstance(next));
        RecyclerView list = next.findViewById(listId);
        // The new screen counts as ready once the given list has at least one row.
        assertTrue(app.runUntil(() -> list.getAdapter().getItemCount() > 0, 10000));
        return next;
    }

    /** The row view at the position once the list has laid it out. */
    private View item(RecyclerView list, int position) {
        // A one-element array carries the row out of the lambda.
        View[] row = new View[1];
        assertTrue(app.runUntil(() -> {
            // findViewHolderForAdapterPosition gives null until a layout pass has bound that
            // position, so it is polled.
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            return (row[0] = holder == null ? null : holder.itemView) != null;
        }, 10000));
        return row[0];
    }

    /** The child view of an expandable list's group, as its adapter makes it. */
    private static View child(ExpandableListView list, int group, int child) {
        // getChildView with a null convertView builds a new view that is not attached to the list.
        return list.getExpandableListAdapter().getChildView(group, child, false, null, list);
    }

    /** Taps a child of an expanded group with the view its adapter makes. */
    private static void tapChild(ExpandableListView list, int group, int child) {
        // The flat position comes from the packed group and child position, which the list's click
        // handling maps back to the child; the row id passed is 0.
        list.performItemClick(child(list, group, child),
                list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
        // Idling runs what the click posted, so a started activity is recorded before the caller
        // follows it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps the shown entry with that word in a list or grid, as a finger on its row would. */
    static void tapShown(View list, int id, String word) {
        TextView[] shown = new TextView[1];
        // The static AppDriver.runUntil polls for a shown view with that id and word.
        assertTrue(word, AppDriver.runUntil(() -> (shown[0] = AppDriver.shownText(list, id, word)) != null, 10000));
        View row = shown[0];
        // Climbs from the text view to the AdapterView's direct child, the view getPositionForView
        // takes.
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> rows = (AdapterView<?>) row.getParent();
        // untilLoaded runs on the row before the click.
        AppDriver.untilLoaded(row);
        // The row's own position doubles as its id.
        rows.performItemClick(row, rows.getPositionForView(row), 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The shown grid cell of the name shows its picture from the server, loaded in place of the placeholder. */
    static void assertPictureLoaded(View grid, String name) {
        // Polls until the named cell is shown and its img_car reports a finished load.
        assertTrue(name, AppDriver.runUntil(() -> {
            TextView shown = AppDriver.shownText(grid, R.id.tv_car_name, name);
            // The cell is the name view's parent; a name not yet shown keeps the poll going.
            return shown != null && AppDriver.glideLoaded(((View) shown.getParent()).findViewById(R.id.img_car));
        }, 10000));
    }

    /** Taps a row of an adapter view with the view its adapter makes. */
    private static void tap(AdapterView<?> list, int position) {
        // The position is passed both as the position and as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, (ViewGroup) list), position, position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A finger's tap on a view: down, then up. */
    private static void touch(View view) {
        // Both events share the down time, and the up follows 50 ms later at the same point (1,1)
        // of the view.
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        // Idling runs any drop-down or click the touch posted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Picks the item with the text in the latest drop-down list. */
    private static void popupPick(String item) {
        // The shadow of the application gives the most recently shown PopupWindow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // findList returns the first ListView found in the popup's content.
        ListView items = findList(popup.getContentView());
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Items are compared by their toString.
            if (item.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                tap(items, i);
                return;
            }
        }
        // With no match, the failure lists every item and whether the popup is still showing.
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            seen.append(items.getAdapter().getItem(i)).append(',');
        }
        throw new AssertionError("no " + item + " in the drop-down: " + seen + " " + popup.isShowing());
    }

    private static ListView findList(View view) {
        // Depth-first, children from first to last; null when the tree holds no ListView.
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
        // The view with that id must be a TextView; null text gives "null".
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    /**
     * The AI search page's JavaScript bridge is handed two model ids and answers with a dialog
     * that compares them.
     */
    @Test
    public void theAiSearchPageComparesTheModelsItOffersInItsDialog() throws Exception {
        // Launched directly with a keyword extra, not from the main screen.
        Intent search = new Intent(RuntimeEnvironment.getApplication(), AISearchActivity.class).putExtra("keyword", "迈腾 2019");
        Activity ai = app.launch(AISearchActivity.class, search);
        WebView page = ai.findViewById(R.id.webView);
        // the page hands two candidate models to the app, which asks for their differences
        ((AISearchActivity.JsBridge) shadowOf(page).getJavascriptInterface("android")).callAndroid("{\"mjsid\":\"100101,100102\"}");
        // The bridge is the JavaScript interface the WebView's shadow recorded under "android",
        // and its reply is the latest Dialog of any kind, not only an AlertDialog.
        assertTrue(app.runUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing(), 10000));
        // The comparison rows live in the dialog's listView.
        ListView rows = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        // Only a non-empty comparison is checked.
        assertTrue(rows.getAdapter().getCount() > 0);
    }
}
