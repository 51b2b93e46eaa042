package net.telvevio.xiaobihuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import net.telvevio.xiaobihuan.modules.activity.PageActivity;
import net.telvevio.xiaobihuan.modules.activity.SplashActivity;
import net.telvevio.xiaobihuan.modules.enquiry.activity.MineEnquiryActivity;
import net.telvevio.xiaobihuan.modules.enquiry.activity.MineEnquiryDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Parts enquiries with quotes: the home tab's quoted enquiries, my enquiries by state, a quote's detail and closing. */
@RunWith(RobolectricTestRunner.class)
public class EnquiryTest {
    private static final String MEMBER = "13800000002";
    private AppDriver app;
    private Activity page;

    @Before
    public void startServer() throws Exception {
        app = AppDriver.start();
    }

    @After
    public void stopServer() {
        app.stop();
    }

    @Test
    public void aQuotedEnquiryOnTheHomeTabOpensItsPartsAndTheStoresQuotes() throws Exception {
        Activity detail = openQuoted(0);
        assertTrue(app.runUntil(() -> "XJ202405187001".equals(text(detail, R.id.tv_enquiry_id)), 10000));
        assertEquals("已有3家汽配商为您的3件配件报价", text(detail, R.id.tv_quote_title));
        assertEquals("大众 一汽-大众 迈腾 2019款 330TSI DSG 豪华型", text(detail, R.id.tv_model_info));
        assertEquals("供应商(3)", text(detail, R.id.tv_supplier));
        RecyclerView stores = detail.findViewById(R.id.rc_enquiry_picture);
        assertEquals(3, stores.getAdapter().getItemCount());
        View bosch = source(stores, 0, 0, 1);
        String screen = AppDriver.screen(detail);
        assertTrue(screen, screen.contains("郑州恒通汽配商行") && screen.contains("博世前刹车片")
                && screen.contains("OE码：3QD698151") && screen.contains("¥168.00") && screen.contains("河南众诚汽车配件有限公司"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.close_button).getVisibility());

        // choosing a quote adds its price and the store's freight to the total
        AppDriver.click(bosch);
        assertEquals("合计：￥178.00", text(detail, R.id.tv_count_price));
    }

    @Test
    public void myEnquiriesListTheMembersEnquiriesByState() throws Exception {
        logIn();
        AppDriver.click(page.findViewById(R.id.ll_mine));
        AppDriver.click(page.findViewById(R.id.ll_my_enquiry));
        Activity mine = app.follow(10000);
        assertTrue(String.valueOf(mine), mine instanceof MineEnquiryActivity);
        TabLayout tabs = mine.findViewById(R.id.mainTl);
        String[] titles = {"全部(4)", "询价中(1)", "已报价(2)", "已过期(1)"};
        assertTrue(app.runUntil(() -> {
            for (int i = 0; i < titles.length; i++) {
                if (tabs.getTabAt(i) == null || !titles[i].equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                    return false;
                }
            }
            return true;
        }, 10000));
        int[] counts = {4, 1, 2, 1};
        for (int i = 0; i < counts.length; i++) {
            assertEquals(counts[i], list(mine, i).getAdapter().getItemCount());
        }
        String quoted = AppDriver.screen(mine);
        assertTrue(quoted, quoted.contains("XJ202405187001") && quoted.contains("XJ202405167002"));
    }

    @Test
    public void closingAQuotedEnquiryEndsItOnTheServerAndLeavesTheDetail() throws Exception {
        Activity detail = openQuoted(0);
        assertTrue(app.runUntil(() -> "XJ202405187001".equals(text(detail, R.id.tv_enquiry_id)), 10000));
        AppDriver.click(detail.findViewById(R.id.close_button));
        confirmDialog();
        assertTrue(app.runUntil(detail::isFinishing, 10000));
        assertEquals(1, shadowOf(detail).getResultCode());
        assertEquals("5", app.server.store.find("enquiries", "id", "7001").get("state").getAsString());
    }

    private void logIn() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Activity login = app.tapLastGuidePage(app.launch(SplashActivity.class, main));
        app.logIn(login, MEMBER, AppStart.PASSWORD);
        page = app.follow(10000);
        assertTrue(page instanceof PageActivity);
    }

    /** Logs in and taps the home tab's quoted enquiry at the position; the detail screen it opens. */
    private Activity openQuoted(int position) throws Exception {
        logIn();
        RecyclerView quoted = page.findViewById(R.id.rv_inquiry_sheet_quoted);
        View row = item(quoted, position);
        AppDriver.click(row);
        Activity detail = app.follow(10000);
        assertTrue(String.valueOf(detail), detail instanceof MineEnquiryDetailActivity);
        return detail;
    }

    /** The row view at the position once the list has laid it out. */
    private View item(RecyclerView list, int position) {
        View[] row = new View[1];
        assertTrue(app.runUntil(() -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            return (row[0] = holder == null ? null : holder.itemView) != null;
        }, 10000));
        return row[0];
    }

    /** The quoted price row: store, part of the store, price of the part. */
    private View source(RecyclerView stores, int store, int part, int price) {
        RecyclerView parts = item(stores, store).findViewById(R.id.my_recyclerView);
        RecyclerView prices = item(parts, part).findViewById(R.id.my_recyclerView);
        return item(prices, price);
    }

    private static RecyclerView list(Activity mine, int tab) {
        ViewPager pager = mine.findViewById(R.id.mainVp);
        Fragment fragment = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(tab);
        return fragment.getView().findViewById(R.id.rc_enquiry);
    }

    private static String text(Activity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    private void confirmDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        AppDriver.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }
}
