/*
 * Robolectric tests that log member 13800000002 into the main screen and drive the enquiry screens
 * as a user would. They tap views, type text and hand back results, then check screen text and the
 * rows the server store holds afterwards. The tests cover enquiry types, re-asking an expired
 * enquiry, adding parts by number, remarks and pictures, areas, turning quotes into orders,
 * searching enquiries, quotations in chat, the class tree after a VIN, brand services and code
 * enquiries. Helpers at the end chain screens: openMine feeds askAgain, and openChatRow feeds
 * openSheet. tapChild and row reach laid-out rows of expandable lists. returnResult waits for a
 * screen to finish before handing its result to its caller. Test code and app share the server
 * store and Robolectric's latest toast and dialog, so each check reads state left by the click
 * just before.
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
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.PictureText;

import net.telvevio.xiaobihuan.modules.activity.BuyByPartsActivity;
import net.telvevio.xiaobihuan.modules.activity.OrderChooseActivity;
import net.telvevio.xiaobihuan.modules.activity.ReportPriceActivity;
import net.telvevio.xiaobihuan.modules.activity.SearchVinActivity;
import net.telvevio.xiaobihuan.modules.activity.SelecteCartPartsActivity;
import net.telvevio.xiaobihuan.modules.activity.VinDetialsActivity;
import net.telvevio.xiaobihuan.modules.car_brand_service.activity.CarBrandForServiceActivity;
import net.telvevio.xiaobihuan.other.hxim.HXHelper;
import net.telvevio.xiaobihuan.other.hxim.ui.ChatActivity;
import net.telvevio.xiaobihuan.other.hxim.ui.MessageActivity;

import net.telvevio.xiaobihuan.modules.car_select.activity.CarTypeActivity;
import net.telvevio.xiaobihuan.modules.enquiry.activity.CreateOrderPreActivity;
import net.telvevio.xiaobihuan.modules.enquiry.activity.EnquiryDetailSelectMerchantActivity;
import net.telvevio.xiaobihuan.modules.enquiry.activity.EnquirySearchActivity;
import net.telvevio.xiaobihuan.modules.enquiry.activity.EnquiryStoreSendedActivity;
import net.telvevio.xiaobihuan.modules.enquiry.activity.MineEnquiryActivity;
import net.telvevio.xiaobihuan.modules.enquiry.activity.MineEnquiryDetailActivity;
import net.telvevio.xiaobihuan.modules.enquiry.activity.NewMineEnquiryDetailActivity;
import net.telvevio.xiaobihuan.modules.enquiry.activity.SelectedStoerListActivity;
import net.telvevio.xiaobihuan.modules.enquiry.activity.ServiceListActivity;
import net.telvevio.xiaobihuan.modules.epc.activity.EPCEnquirySelectedAdressActivity;
import net.telvevio.xiaobihuan.modules.home.activity.XunJiaTypeActivity;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.CodeXunjiaActivity;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.ImageDialogActivity;
import net.telvevio.xiaobihuan.modules.mineorders.activity.OrderActivity;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivity;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PublishSuccessActivity;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.RemarkActivity;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.SearchByNameActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import shopserver.ShopServer;

/** Publishing enquiries: the enquiry types, parts by part number and by name, remarks, areas, ordering from quotes, code enquiries, quotations in the chat, brand services. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class EnquiryPublishTest {
    /**
     * The login name of the member whose rows carry user_id 1002, as the store queries below use.
     */
    private static final String MEMBER = "13800000002";
    /**
     * A new driver per test, so the store edits and enquiries one test publishes are not seen by
     * another.
     */
    @Rule
    public final AppDriver app = new AppDriver();

    @Test
    public void anEnquiryAskedAgainWithAPartByNumberAndARemarkIsPublishedToItsStoresAndListed() throws Exception {
        Activity page = app.mainScreen(MEMBER);
        // the home tab's enquiry module opens the enquiry types; without a car no store is matched
        RecyclerView modules = page.findViewById(R.id.rv_title);
        // Item 0 of the home tab's module list is the enquiry module that opens the enquiry types.
        AppDriver.click(item(modules, 0));
        Activity types = app.follow(10000);
        assertTrue(String.valueOf(types), types instanceof XunJiaTypeActivity);
        // hand-picked car and photo enquiries choose the car first
        assertNotNull(AppDriver.shownText(types.getWindow().getDecorView(), R.id.tv_xunjia_hand, "手选车型询价"));
        AppDriver.click(types.findViewById(R.id.tv_xunjia_hand));
        // The hand-picked car screen is only checked through the intent it was started with; it is
        // not followed.
        Intent hand = app.nextStarted();
        assertEquals(CarTypeActivity.class.getName(), hand.getComponent().getClassName());
        assertEquals(PartsPurchasingActivity.EnquiryType.HAND_SELECT_CAR, hand.getSerializableExtra("type"));
        assertNotNull(AppDriver.shownText(types.getWindow().getDecorView(), R.id.tv_xunjia_pic, "图片询价"));
        AppDriver.click(types.findViewById(R.id.tv_xunjia_pic));
        // The photo enquiry likewise only records its intent, carrying the PIC type in the same
        // "type" extra.
        assertEquals(PartsPurchasingActivity.EnquiryType.PIC, app.nextStarted().getSerializableExtra("type"));
        assertNotNull(AppDriver.shownText(types.getWindow().getDecorView(), R.id.tv_xunjia_vin, "VIN询价"));
        AppDriver.click(types.findViewById(R.id.tv_xunjia_vin));
        Activity empty = app.follow(10000);
        assertTrue(String.valueOf(empty), empty instanceof PartsPurchasingActivity);
        // A new VIN enquiry starts with one enquiry area, loaded after the page opens, hence the
        // wait.
        assertTrue(app.runUntil(() -> "询价区域（1）".equals(text(empty, R.id.tv_area)), 10000));
        assertNotNull(AppDriver.shownText(empty.getWindow().getDecorView(), R.id.btn_publish, "确定"));
        AppDriver.click(empty.findViewById(R.id.btn_publish));
        // With no store chosen, publishing is refused with a toast at once, and no screen is
        // started.
        assertEquals("请先选中店铺", ShadowToast.getTextOfLatestToast());

        // an expired enquiry is asked again: its car, stores and parts fill the purchasing page
        Activity parts = askAgain(page);
        // it goes to one of its two stores this time
        AppDriver.click(parts.findViewById(R.id.tv_supplier));
        Activity stores = app.follow(10000);
        assertTrue(String.valueOf(stores), stores instanceof SelectedStoerListActivity);
        ListView chosen = stores.findViewById(R.id.checked_listview);
        assertEquals(2, chosen.getAdapter().getCount());
        // A row view is built from the adapter and its delete button clicked, removing the second
        // of the two chosen stores from the adapter's data.
        AppDriver.click(chosen.getAdapter().getView(1, null, chosen).findViewById(R.id.tv_delete));
        assertEquals(1, chosen.getAdapter().getCount());
        // Deleting the last store left is refused with a toast; the count stays at one.
        AppDriver.click(chosen.getAdapter().getView(0, null, chosen).findViewById(R.id.tv_delete));
        assertEquals("至少选择一家供应商", ShadowToast.getTextOfLatestToast());
        // the toolbar's back arrow hands the choice back
        Toolbar bar = stores.findViewById(R.id.toolbar);
        // Every ImageButton child of the toolbar is clicked; the navigation arrow is such a child,
        // and clicking it finishes the screen with the current choice.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                AppDriver.click(bar.getChildAt(i));
            }
        }
        returnResult(parts, stores);
        // One store now, the same one the publish below must be sent to.
        assertEquals("供应商选择（1）", text(parts, R.id.tv_supplier));
        RecyclerView partList = parts.findViewById(R.id.rc_parts);
        // The two parts come from the expired enquiry that was asked again.
        assertEquals(2, partList.getAdapter().getItemCount());

        // a part by its number: an unknown number shows the code's message, a known one is added
        assertNotNull(AppDriver.shownText(parts.getWindow().getDecorView(), R.id.add_new_part, "添加配件"));
        // The label is checked on add_new_part, but the click goes to the ll_add_part container
        // that holds it.
        AppDriver.click(parts.findViewById(R.id.ll_add_part));
        Activity search = app.follow(10000);
        assertTrue(String.valueOf(search), search instanceof SearchByNameActivity);
        ((EditText) search.findViewById(R.id.sv_search_by_name)).setText("99999");
        assertNotNull(AppDriver.shownText(search.getWindow().getDecorView(), R.id.tv_confirm, "搜索"));
        AppDriver.click(search.findViewById(R.id.tv_confirm));
        // The unknown number's result comes from the server, so the toast is polled for.
        assertTrue(app.runUntil(() -> "未查询到相关数据".equals(ShadowToast.getTextOfLatestToast()), 10000));
        ((EditText) search.findViewById(R.id.sv_search_by_name)).setText("2410518");
        assertNotNull(AppDriver.shownText(search.getWindow().getDecorView(), R.id.tv_confirm, "搜索"));
        AppDriver.click(search.findViewById(R.id.tv_confirm));
        RecyclerView found = search.findViewById(R.id.rc_parts_result);
        assertTrue(app.runUntil(() -> found.getAdapter().getItemCount() == 1, 10000));
        assertTrue(AppDriver.screen(search), AppDriver.screen(search).contains("OE码：24105183"));
        AppDriver.click(item(found, 0));
        // Picking the result row finishes the search screen, which must happen before its result
        // is handed back.
        assertTrue(AppDriver.screen(search), app.runUntil(search::isFinishing, 10000));
        returnResult(parts, search);
        assertEquals(3, partList.getAdapter().getItemCount());
        // Scrolling first makes row 2 laid out, so item() can reach its views.
        partList.scrollToPosition(2);
        View added = item(partList, 2);
        assertEquals("空气滤清器", String.valueOf(((TextView) added.findViewById(R.id.tv_part_name2)).getText()));
        // The reference price is shown with two decimals.
        assertEquals("96.00", String.valueOf(((TextView) added.findViewById(R.id.tv_4s_price)).getText()));

        // a remark on the new part: its quality and a note
        AppDriver.click(added);
        Activity remark = app.follow(10000);
        assertTrue(String.valueOf(remark), remark instanceof RemarkActivity);
        RecyclerView qualities = remark.findViewById(R.id.rc_quality_source);
        // The adapter is set only once the quality list loads, so it is checked for null before it
        // is counted; six qualities are offered.
        assertTrue(app.runUntil(() -> qualities.getAdapter() != null && qualities.getAdapter().getItemCount() == 6, 10000));
        // at a phone's 360x640dp the quality description leaves both lists their rows, the screen scrolling
        View form = ((android.view.ViewGroup) remark.findViewById(android.R.id.content)).getChildAt(0);
        float dp = remark.getResources().getDisplayMetrics().density;
        // Measured exactly at 360 x 640 dp, turned into pixels with the screen density, so the
        // check is independent of the h1600dp configuration of the class.
        form.measure(View.MeasureSpec.makeMeasureSpec((int) (360 * dp), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec((int) (640 * dp), View.MeasureSpec.EXACTLY));
        // Both lists must get a positive height, so neither is squeezed out by the description
        // above them at phone size.
        assertTrue(qualities.getMeasuredHeight() > 0 && remark.findViewById(R.id.rc_upload_img).getMeasuredHeight() > 0);
        // Asks for a new layout pass, so the normal layout at the window's own size replaces the
        // manual measure.
        form.requestLayout();
        // a gallery file that is no picture (decoded as a phone does, to no bitmap): the screen says so and adds nothing
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView remarkImages = remark.findViewById(R.id.rc_upload_img);
        pickNoPicture(remark, remarkImages);
        // Quality item 3 is tapped; the ids sent for the part are checked after publishing.
        AppDriver.click(item(qualities, 3));
        ((EditText) remark.findViewById(R.id.et_remark)).setText("要原厂包装");
        assertNotNull(AppDriver.shownText(remark.getWindow().getDecorView(), R.id.btn_save, "保存"));
        AppDriver.click(remark.findViewById(R.id.btn_save));
        // The remark screen's result carries the quality and note back onto the new part.
        returnResult(parts, remark);

        assertNotNull(AppDriver.shownText(parts.getWindow().getDecorView(), R.id.btn_publish, "确定"));
        AppDriver.click(parts.findViewById(R.id.btn_publish));
        Activity success = app.follow(10000);
        assertTrue(String.valueOf(success), success instanceof PublishSuccessActivity);
        // The success page counts the stores the enquiry went to: the one left after the delete.
        assertEquals("询价单已发送给1家供应商", text(success, R.id.tv_store_num));
        List<JsonObject> enquiries = app.server.store.rows("enquiries", "user_id", "1002");
        // The last matching row is taken as the one just published.
        JsonObject published = enquiries.get(enquiries.size() - 1);
        // Only store 2001, the store kept on the store screen, receives it.
        assertEquals("2001", published.get("store_ids").getAsString());
        assertEquals("1", published.get("state").getAsString());
        assertEquals(3, published.getAsJsonArray("parts_list").size());
        // Index 2 is the part added by number after the two re-asked ones.
        JsonObject asked = published.getAsJsonArray("parts_list").get(2).getAsJsonObject();
        assertEquals("空气滤清器", asked.get("part_name").getAsString());
        // the app sends the ids of the qualities: 4S店件 and 品牌件
        assertEquals("1,2", asked.get("quality_source").getAsString());
        assertEquals("要原厂包装", asked.get("remark").getAsString());
        // One quote row for the enquiry, the same count as the stores it was sent to.
        assertEquals(1, app.server.store.rows("enquiry_quotes", "enquiry_id", published.get("id").getAsString()).size());

        // the success page leads to my enquiries waiting for quotes, the new one first
        assertNotNull(AppDriver.shownText(success.getWindow().getDecorView(), R.id.btn_show_oder, "查看我的询价"));
        AppDriver.click(success.findViewById(R.id.btn_show_oder));
        Activity waiting = app.follow(10000);
        assertTrue(String.valueOf(waiting), waiting instanceof MineEnquiryActivity);
        // Tab 1 lists enquiries waiting for quotes; with the new one there are two.
        assertTrue(app.runUntil(() -> list(waiting, 1).getAdapter().getItemCount() == 2, 10000));
        String first = String.valueOf(((TextView) item(list(waiting, 1), 0).findViewById(R.id.tv_model_info)).getText());
        assertTrue(first, first.contains("上汽通用别克 英朗 2017款 15N 自动进取型"));

        // its detail names the part's qualities; asked again, the part keeps them and sends them again
        AppDriver.click(item(list(waiting, 1), 0));
        Activity detail = app.follow(10000);
        assertTrue(String.valueOf(detail), detail instanceof MineEnquiryDetailActivity);
        RecyclerView askedParts = detail.findViewById(R.id.rc_enquiry_parts);
        assertTrue(app.runUntil(() -> askedParts.getAdapter().getItemCount() == 3, 10000));
        askedParts.scrollToPosition(2);
        // The detail turns the ids back into quality names.
        assertEquals("品质:4S店件,品牌件", String.valueOf(((TextView) item(askedParts, 2).findViewById(R.id.tv_quality_source)).getText()));
        // Unlike the expired enquiry in askAgain, re-asking this waiting one asks first, so the
        // dialog's positive button is clicked.
        AppDriver.click(detail.findViewById(R.id.reorderTv));
        AppDriver.click(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Activity again = app.follow(10000);
        assertTrue(String.valueOf(again), again instanceof PartsPurchasingActivity);
        assertTrue(app.runUntil(() -> "供应商选择（1）".equals(text(again, R.id.tv_supplier)), 10000));
        RecyclerView againParts = again.findViewById(R.id.rc_parts);
        againParts.scrollToPosition(2);
        assertEquals("4S店件,品牌件", String.valueOf(((TextView) item(againParts, 2).findViewById(R.id.tv_part_quality)).getText()));
        // Lets 900 ms of looper time pass with nothing to wait for, so this publish is more than
        // 800 ms after the last one and is counted as a tap.
        app.runUntil(() -> false, 900);
        AppDriver.click(again.findViewById(R.id.btn_publish));
        assertTrue(app.follow(10000) instanceof PublishSuccessActivity);
        enquiries = app.server.store.rows("enquiries", "user_id", "1002");
        JsonObject republished = enquiries.get(enquiries.size() - 1);
        // The re-asked part sends the same quality ids as the first publish.
        assertEquals("1,2", republished.getAsJsonArray("parts_list").get(2).getAsJsonObject().get("quality_source").getAsString());
    }

    @Test
    public void aPhotoEnquiryUploadsItsPictureAndKeepsItWithTheEnquiry() throws Exception {
        Activity parts = askAgain(app.mainScreen(MEMBER));
        // the member allows the microphone and the pictures when asked
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertNotNull(AppDriver.shownText(parts.getWindow().getDecorView(), R.id.tv_pic_add_part, "图片询价"));
        AppDriver.click(parts.findViewById(R.id.tv_pic_add_part));
        Activity photos = app.follow(10000);
        assertTrue(String.valueOf(photos), photos instanceof ImageDialogActivity);
        RecyclerView images = photos.findViewById(R.id.rc_upload_img);
        // a gallery file that is no picture (decoded as a phone does, to no bitmap): the screen says so and adds nothing
        pickNoPicture(photos, images);

        AppDriver.click(item(images, 0).findViewById(R.id.ivAddPhoto));
        // The chooser is an androidx AlertDialog; item 1 is the gallery, which the ACTION_PICK
        // check below confirms.
        ListView sources = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        sources.performItemClick(sources.getAdapter().getView(1, null, sources), 1, 1);
        Intent pick = app.nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picture = Uri.parse("content://media/external/images/media/7");
        // The content resolver hands out the PNG bytes for this URI, so the screen can decode and
        // upload a real picture.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png()));
        shadowOf(photos).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        // Upload and list update are waited for together: one image stored on the server, and two
        // items on screen, the picture plus the add slot.
        assertTrue(app.runUntil(() -> app.server.store.list("images").size() == 1 && images.getAdapter().getItemCount() == 2, 10000));
        ((EditText) photos.findViewById(R.id.tv_result_content)).setText("左前大灯总成");
        assertNotNull(AppDriver.shownText(photos.getWindow().getDecorView(), R.id.tv_sub, "提交"));
        AppDriver.click(photos.findViewById(R.id.tv_sub));
        // Submitting finishes the photo screen, and its result carries the picture and text back
        // to the purchasing page.
        returnResult(parts, photos);

        assertNotNull(AppDriver.shownText(parts.getWindow().getDecorView(), R.id.btn_publish, "确定"));
        AppDriver.click(parts.findViewById(R.id.btn_publish));
        assertTrue(app.follow(10000) instanceof PublishSuccessActivity);
        List<JsonObject> enquiries = app.server.store.rows("enquiries", "user_id", "1002");
        JsonObject published = enquiries.get(enquiries.size() - 1);
        // After exactly one stored image, the enquiry's enquiry_img field is "1".
        assertEquals("1", published.get("enquiry_img").getAsString());
        // The text typed on the photo screen becomes the enquiry's remark.
        assertEquals("左前大灯总成", published.get("remark").getAsString());
    }

    /** Picks from the gallery, on the first photo slot, a file that is no picture: the screen tells so and adds nothing. */
    private void pickNoPicture(Activity screen, RecyclerView images) throws Exception {
        // With invalid data refused, BitmapFactory decodes the bytes below to null, as on a
        // device. The setting stays for the rest of the test.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        AppDriver.click(item(images, 0).findViewById(R.id.ivAddPhoto));
        ListView from = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 1 of the source dialog is the gallery.
        from.performItemClick(from.getAdapter().getView(1, null, from), 1, 1);
        // The gallery intent is taken from the started list, so the result can be sent back as an
        // answer to it.
        Intent gallery = app.nextStarted();
        Uri notPicture = Uri.parse("content://media/external/images/media/6");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(notPicture,
                new ByteArrayInputStream("not a picture".getBytes()));
        // The screen gets the file as a successful pick, so only the failed decode can refuse it.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(notPicture));
        assertEquals("选择图片出错，请重试", ShadowToast.getTextOfLatestToast());
        // Only the add slot is left: the bad file adds no item.
        assertEquals(1, images.getAdapter().getItemCount());
    }

    /** A small picture as a gallery would hand it over. */
    private static byte[] png() throws Exception {
        // An 8 x 8 RGB image drawn with the JVM's own AWT classes, which need no Android code.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Encoded as PNG, a format BitmapFactory can decode even with invalid data refused.
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    @Test
    public void theChosenQuotesBecomeAnUnpaidOrderOnAccountInMyOrders() throws Exception {
        Activity page = app.mainScreen(MEMBER);
        // The home tab's first quoted enquiry is the one with sn XJ202405187001.
        AppDriver.click(item(page.findViewById(R.id.rv_inquiry_sheet_quoted), 0));
        Activity detail = app.follow(10000);
        assertTrue(String.valueOf(detail), detail instanceof MineEnquiryDetailActivity);
        assertTrue(app.runUntil(() -> "XJ202405187001".equals(text(detail, R.id.tv_enquiry_id)), 10000));
        // the stores it was sent to
        AppDriver.click(detail.findViewById(R.id.tv_list_title));
        Activity sent = app.follow(10000);
        assertTrue(String.valueOf(sent), sent instanceof EnquiryStoreSendedActivity);
        // The enquiry went to three stores.
        assertEquals(3, ((RecyclerView) sent.findViewById(R.id.rc_store)).getAdapter().getItemCount());

        AppDriver.click(EnquiryTest.source(app, detail, 0, 0, 1));
        AppDriver.click(EnquiryTest.source(app, detail, 0, 1, 0));
        // and the second store's brake disc, scrolled to (the detail's total adds both chosen stores' freight, as the order page does)
        ((RecyclerView) detail.findViewById(R.id.rc_enquiry_picture)).scrollToPosition(1);
        AppDriver.click(EnquiryTest.source(app, detail, 1, 0, 0));
        // The detail's total, with two decimals, includes both chosen stores' freight.
        assertEquals("合计：￥728.00", text(detail, R.id.tv_count_price));
        assertNotNull(AppDriver.shownText(detail.getWindow().getDecorView(), R.id.tv_submit, "确认订单"));
        AppDriver.click(detail.findViewById(R.id.tv_submit));

        // the order page: the two stores' quoted goods with invoice prices and freight, the ways both take, paid on account
        Activity order = app.follow(10000);
        assertTrue(String.valueOf(order), order instanceof CreateOrderPreActivity);
        RecyclerView stores = order.findViewById(R.id.rc_enquiry_store);
        RecyclerView payWays = order.findViewById(R.id.rc_pay_way);
        // The order page fills in after its requests answer: two stores, and four ways to pay.
        assertTrue(app.runUntil(() -> stores.getAdapter().getItemCount() == 2 && payWays.getAdapter().getItemCount() == 4, 10000));
        // The same sum, 728, shown without decimals on this page.
        assertEquals("合计：￥728", text(order, R.id.tv_count_price));
        // the member's two unused coupons are offered, as at the cart's checkout: 满500减30 is taken
        TextView couponEntry = AppDriver.shownText(order.getWindow().getDecorView(), R.id.coupon_title_tv, "2张优惠券");
        assertNotNull(couponEntry);
        // 确定 with none ticked empties the line, which keeps its width to be tapped again
        AppDriver.click(couponEntry);
        Activity none = app.follow(10000);
        // Confirming with nothing ticked hands back an empty choice.
        AppDriver.click(none.findViewById(R.id.btn_confirm_receipt));
        AppDriver.handBack(none, order);
        // Waits until the line is empty, laid out and still wider than zero, so the next click in
        // takeCoupon lands on a real target.
        assertTrue(app.runUntil(() -> "".equals(text(order, R.id.coupon_title_tv)) && !couponEntry.isLayoutRequested() && couponEntry.getWidth() > 0, 5000));
        takeCoupon(app, order, couponEntry, "满500减30");
        assertEquals("满500减30", text(order, R.id.coupon_title_tv));
        // 728 reaches the 500 threshold, so 30 comes off: 728 - 30 = 698.
        assertEquals("合计：￥698", text(order, R.id.tv_count_price));
        String screen = AppDriver.screen(order);
        assertTrue(screen, screen.contains("郑州恒通汽配商行") && screen.contains("博世前刹车片") && screen.contains("挂账"));
        assertNotNull(AppDriver.shownText(order.getWindow().getDecorView(), R.id.tv_submit, "提交订单"));
        AppDriver.click(order.findViewById(R.id.tv_submit));
        Activity orders = app.follow(10000);
        assertTrue(String.valueOf(orders), orders instanceof OrderActivity);

        // One order per store quoted for enquiry 7001: two stores give two orders.
        List<JsonObject> mine = app.server.store.rows("orders", "enquiry_id", "7001");
        assertEquals(2, mine.size());
        JsonObject created = mine.get(0);
        assertEquals("1002", created.get("user_id").getAsString());
        assertEquals("2001", created.get("store_id").getAsString());
        // New orders on account are stored with order_state "10", the unpaid state.
        assertEquals("10", created.get("order_state").getAsString());
        // The on-account way shown on the page is recorded as payment_code "blanknote".
        assertEquals("blanknote", created.get("payment_code").getAsString());
        assertEquals(2, created.getAsJsonArray("goods").size());
        // The second goods line of the first order holds two pieces.
        assertEquals("2", created.getAsJsonArray("goods").get(1).getAsJsonObject().get("goods_num").getAsString());
        // the coupon comes off the first store's order, as at the cart's checkout, and is used
        assertEquals("30.00", created.get("discount").getAsString());
        assertEquals("0.00", mine.get(1).get("discount").getAsString());
        // Coupon 1101 is marked state "2" once the order uses it.
        assertEquals("2", app.server.store.find("coupons", "id", "1101").get("state").getAsString());
        // The enquiry is flagged as ordered.
        assertEquals(1, app.server.store.find("enquiries", "id", "7001").get("is_order").getAsInt());
        // The order list loads from the server, so it is polled until it shows the new order's
        // number.
        assertTrue(app.runUntil(() -> AppDriver.screen(orders).contains(created.get("order_sn").getAsString()), 10000));
        assertTrue(AppDriver.screen(orders), AppDriver.screen(orders).contains("共计3件商品\n  ￥278.00"));
    }

    @Test
    public void myEnquiriesAreSearchedByKeywordAndASentStoreListsItsCustomerServices() throws Exception {
        Activity mine = openMine(app.mainScreen(MEMBER));
        // Waits until the pager's pages are loaded, so the search menu opens over a settled
        // screen.
        AppDriver.untilLoaded(mine.findViewById(R.id.mainVp));
        shadowOf(mine).clickMenuItem(R.id.action_search);
        Activity search = app.follow(10000);
        assertTrue(String.valueOf(search), search instanceof EnquirySearchActivity);
        SearchView query = search.findViewById(R.id.searchView);
        RecyclerView found = search.findViewById(R.id.rc_enquiry);
        // The second argument submits the query, which runs the search.
        query.setQuery("刹车", true);
        assertTrue(app.runUntil(() -> found.getAdapter().getItemCount() == 1, 10000));
        query.setQuery("不存在的配件", true);
        // An unmatched word empties the list; no old rows stay.
        assertTrue(app.runUntil(() -> found.getAdapter().getItemCount() == 0, 10000));
        // a full page of one word's enquiries, then another word pulled up for more before its rows come: its rows alone
        for (int i = 0; i < 9; i++) {
            // Nine copies of enquiry 7004 get ids 7100 to 7108 and matching sns. With the original
            // that makes 10 rows holding the same part name.
            JsonObject copy = app.server.store.find("enquiries", "id", "7004").deepCopy();
            copy.addProperty("id", "710" + i);
            copy.addProperty("enquiry_sn", "XJ20240402710" + i);
            app.server.store.list("enquiries").add(copy);
        }
        query.setQuery("蓄电池", true);
        // Ten rows is the page size, which makes the next pull ask for a second page.
        assertTrue(app.runUntil(() -> found.getAdapter().getItemCount() == 10, 10000));
        query.setQuery("火花塞", true);
        // A pull up by 400 pixels, made right after the new word is submitted, asks for more while
        // that word's first page is still coming.
        AppDriver.pull(found, -400);
        app.untilQuiet();
        // Once quiet, only the new word's single row is listed; the load-more request adds
        // nothing.
        assertEquals(1, found.getAdapter().getItemCount());
        query.setQuery("火花塞", true);
        // Submitting the same word again still gives one row.
        assertTrue(app.runUntil(() -> found.getAdapter().getItemCount() == 1, 10000));
        String model = String.valueOf(((TextView) item(found, 0).findViewById(R.id.tv_model_info)).getText());
        assertTrue(model, model.contains("广汽本田 雅阁"));

        // the found enquiry waits for quotes: its stores, then a store's customer services
        AppDriver.click(item(found, 0));
        Activity detail = app.follow(10000);
        assertTrue(String.valueOf(detail), detail instanceof MineEnquiryDetailActivity);
        // The found enquiry's sn is XJ202405207003.
        assertTrue(app.runUntil(() -> "XJ202405207003".equals(text(detail, R.id.tv_enquiry_id)), 10000));
        AppDriver.click(detail.findViewById(R.id.ll_supplier));
        Activity merchants = app.follow(10000);
        assertTrue(String.valueOf(merchants), merchants instanceof EnquiryDetailSelectMerchantActivity);
        RecyclerView stores = merchants.findViewById(R.id.rc_enquiry);
        // The enquiry is waiting on two stores.
        assertEquals(2, stores.getAdapter().getItemCount());
        AppDriver.click(item(stores, 0));
        Activity services = app.follow(10000);
        assertTrue(String.valueOf(services), services instanceof ServiceListActivity);
        RecyclerView list = services.findViewById(R.id.rc_enquiry);
        // The store's customer services load from the server: one.
        assertTrue(app.runUntil(() -> list.getAdapter().getItemCount() == 1, 10000));
        assertTrue(AppDriver.screen(services), AppDriver.screen(services).contains("恒通客服小周"));
    }

    @Test
    public void theEnquiryAreasChosenAreKeptForTheNextEnquiry() throws Exception {
        Activity page = app.mainScreen(MEMBER);
        Activity parts = askAgain(page);
        AppDriver.click(parts.findViewById(R.id.tv_area));
        Activity areas = app.follow(10000);
        assertTrue(String.valueOf(areas), areas instanceof EPCEnquirySelectedAdressActivity);
        // The area screen starts with one area chosen and ends with one more.
        addBeijing(areas, 1);
        returnResult(parts, areas);
        assertEquals("询价区域（2）", text(parts, R.id.tv_area));
        // The server keeps the member's areas in order: the one there before, then the one added.
        assertTrue(app.runUntil(() -> "184,52".equals(app.server.store.find("enquiry_user_areas", "user_id", "1002").get("area_ids").getAsString()), 10000));

        // a new enquiry, from the home tab again, starts with the saved areas
        AppDriver.click(page.findViewById(R.id.ll_home));
        AppDriver.click(item(page.findViewById(R.id.rv_title), 0));
        Activity types = app.follow(10000);
        assertNotNull(AppDriver.shownText(types.getWindow().getDecorView(), R.id.tv_xunjia_vin, "VIN询价"));
        AppDriver.click(types.findViewById(R.id.tv_xunjia_vin));
        Activity next = app.follow(10000);
        // The new enquiry reads the saved areas, so it starts with two.
        assertTrue(app.runUntil(() -> "询价区域（2）".equals(text(next, R.id.tv_area)), 10000));
    }

    @Test
    public void aQuotationInTheChatOpensItsSheetWhichIsConfirmedOnce() throws Exception {
        Activity page = app.mainScreen(MEMBER);
        // store 2001's service sends the quotation of sheet BJ2001001
        PictureText quotation = new PictureText();
        // The "quotation" type is what openSheet looks for in the chat, and the type of message
        // that opens the quotation sheet.
        quotation.setMessageType("quotation");
        quotation.setCarModel("大众 迈腾");
        quotation.setAutoparts(new ArrayList<>());
        quotation.setImgUrlList(new ArrayList<>());
        quotation.setOrderSn("BJ2001001");
        // Ties sheet BJ2001001 to enquiry XJ1002001.
        quotation.setBindOrderSn("XJ1002001");
        EMMessage received = EMMessage.createTxtSendMessage("报价单", "s2001");
        // Made as a send to s2001, then turned into a received message from s2001, so it shows in
        // that conversation as coming from the store.
        received.setDirection(EMMessage.Direct.RECEIVE);
        received.setFrom("s2001");
        received.setAttribute("userinfo", new JSONObject().put("nickname", "郑州恒通汽配商行"));
        // The quotation travels as the "track" attribute; openChatRow finds the row by its
        // messageType.
        received.setAttribute("track", quotation.getJSONObject());
        // Importing puts the message in the local chat store without sending it anywhere.
        EMClient.getInstance().chatManager().importMessages(Collections.singletonList(received));

        Activity sheet = openSheet(page);
        // The total is shown as the double's text "466.0", which the check compares exactly.
        assertTrue(app.runUntil(() -> "466.0".equals(text(sheet, R.id.tv_total_money)), 10000));
        assertEquals("大众 迈腾 2019款 330TSI DSG 豪华型", text(sheet, R.id.tv_carmoudle));
        assertEquals(2, ((ListView) sheet.findViewById(R.id.mylistview)).getAdapter().getCount());
        // An unconfirmed sheet shows its bottom bar with the confirm button.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.ll_bottom).getVisibility());
        // confirming keeps the sheet confirmed and tells the store in the chat
        assertNotNull(AppDriver.shownText(sheet.getWindow().getDecorView(), R.id.tv_receive, "确认报价单"));
        AppDriver.click(sheet.findViewById(R.id.tv_receive));
        assertTrue(app.runUntil(sheet::isFinishing, 10000));
        // Confirming sets the sheet's status to "4" on the server.
        assertEquals("4", app.server.store.find("enquiry_sheets", "order_sn", "BJ2001001").get("status").getAsString());
        // Passing false looks the conversation up without creating one if it is missing.
        EMMessage told = EMClient.getInstance().chatManager().getConversation("s2001", EMConversation.EMConversationType.Chat, false).getLastMessage();
        // The store is told with a message whose track type is verifyorder.
        assertEquals("verifyorder", told.getJSONObjectAttribute("track").getString("messageType"));
        // opened again, a confirmed sheet has nothing left to confirm
        Activity again = openSheet(page);
        // After status 4, the bottom bar is hidden.
        assertTrue(app.runUntil(() -> again.findViewById(R.id.ll_bottom).getVisibility() == View.GONE, 10000));
    }

    @Test
    public void theCarOfATypedVinTakesAPartsClassFromTheClassTree() throws Exception {
        // the home tab's module of parts wanted opens the buy-by-parts screen
        RecyclerView modules = app.mainScreen(MEMBER).findViewById(R.id.rv_title);
        // A one-slot array lets the polled lambda keep the row it found.
        View[] entry = new View[1];
        // The module list loads from the server, so the row is searched for until it appears.
        assertTrue(app.runUntil(() -> (entry[0] = WearTest.row(modules, "配件求购")) != null, 10000));
        AppDriver.click(entry[0]);
        Activity buy = app.follow(10000);
        assertTrue(String.valueOf(buy), buy instanceof BuyByPartsActivity);
        assertNotNull(AppDriver.shownText(buy.getWindow().getDecorView(), R.id.btn_car_code_auto, "识别"));
        AppDriver.click(buy.findViewById(R.id.btn_car_code_auto));
        Activity search = app.follow(10000);
        assertTrue(String.valueOf(search), search instanceof SearchVinActivity);
        ((EditText) search.findViewById(R.id.searchView)).setText("LFV3A23C7K3000101");
        assertNotNull(AppDriver.shownText(search.getWindow().getDecorView(), R.id.search_tv, "搜索"));
        AppDriver.click(search.findViewById(R.id.search_tv));
        ListView cars = search.findViewById(R.id.cartype_listView);
        // The typed VIN matches one car.
        assertTrue(app.runUntil(() -> cars.getAdapter().getCount() == 1, 10000));
        // Waits until the list's rows are laid out before one is clicked.
        AppDriver.untilLoaded(cars);
        cars.performItemClick(cars.getAdapter().getView(0, null, cars), 0, 0);
        Activity detail = app.follow(10000);
        assertTrue(String.valueOf(detail), detail instanceof VinDetialsActivity);

        assertNotNull(AppDriver.shownText(detail.getWindow().getDecorView(), R.id.select_parts_name, "选择配件"));
        AppDriver.click(detail.findViewById(R.id.rl_parts_type));
        Activity classes = app.follow(10000);
        assertTrue(String.valueOf(classes), classes instanceof SelecteCartPartsActivity);
        ExpandableListView tree = classes.findViewById(R.id.mainElv);
        // The class tree has four groups, the first with four classes.
        assertTrue(app.runUntil(() -> tree.getExpandableListAdapter().getGroupCount() == 4, 10000));
        assertEquals(4, tree.getExpandableListAdapter().getChildrenCount(0));
        tree.expandGroup(1);
        // Lets 300 ms pass so the expanded group's rows are laid out.
        app.runUntil(() -> false, 300);
        // The flat position is computed from the packed child (1, 1), so it stays right whichever
        // groups above are open.
        int flat = tree.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 1));
        View disc = AppDriver.laidOutRow(tree, flat);
        assertEquals("刹车盘", String.valueOf(((TextView) disc.findViewById(R.id.tv_car_name)).getText()));
        // Clicked with its own row id, as a finger's tap would pass it.
        tree.performItemClick(disc, flat, tree.getItemIdAtPosition(flat));
        returnResult(detail, classes);
        // The chosen class shows as group and child joined by a hyphen.
        assertEquals("制动系统-刹车盘", text(detail, R.id.commontparts));
    }

    @Test
    public void aFailedBrandSearchLeavesTheBrandServicesScreenOpen() throws Exception {
        RecyclerView modules = app.mainScreen(MEMBER).findViewById(R.id.rv_title);
        View[] entry = new View[1];
        assertTrue(app.runUntil(() -> (entry[0] = WearTest.row(modules, "品牌客服")) != null, 10000));
        AppDriver.click(entry[0]);
        Activity brands = app.follow(10000);
        ExpandableListView letters = brands.findViewById(R.id.expand_listview);
        // More than one letter group means the full brand list has loaded.
        assertTrue(app.runUntil(() -> letters.getExpandableListAdapter().getGroupCount() > 1, 10000));
        int shown = letters.getExpandableListAdapter().getGroupCount();
        // the server fails the search (HTTP 500, no body the app reads): the brands shown stay
        app.server.route("interface/mingjue/brand/searchBrand.do", request -> new ShopServer.Raw(500, new JsonObject()));
        ((EditText) brands.findViewById(R.id.auto_search)).setText("丰田");
        // untilQuiet returns true once nothing is running, so the failed answer has been handled
        // by then.
        assertTrue(app.untilQuiet());
        // The list keeps its group count; the failure neither clears it nor closes the screen.
        assertEquals(shown, letters.getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void aCarBrandsCustomerServiceIsFoundByTheBrandSearchAndChattedWith() throws Exception {
        // the home tab's module of brand services: the car brands, searched by name
        RecyclerView modules = app.mainScreen(MEMBER).findViewById(R.id.rv_title);
        View[] entry = new View[1];
        assertTrue(app.runUntil(() -> (entry[0] = WearTest.row(modules, "品牌客服")) != null, 10000));
        AppDriver.click(entry[0]);
        Activity brands = app.follow(10000);
        assertTrue(String.valueOf(brands), brands instanceof CarBrandForServiceActivity);
        ExpandableListView letters = brands.findViewById(R.id.expand_listview);
        assertTrue(app.runUntil(() -> letters.getExpandableListAdapter().getGroupCount() > 1, 10000));
        ((EditText) brands.findViewById(R.id.auto_search)).setText("丰田");
        // The search leaves one letter group.
        assertTrue(app.runUntil(() -> letters.getExpandableListAdapter().getGroupCount() == 1, 10000));
        // the brand's logo from the server in its row, and over its services once tapped
        TextView[] brand = new TextView[1];
        // Text and logo are waited for together in the same row: the drawable is set only after
        // the logo arrives from the server.
        assertTrue(app.runUntil(() -> (brand[0] = AppDriver.shownText(letters, R.id.carBrandChildNameTv, "丰田")) != null
                && ((ImageView) ((View) brand[0].getParent()).findViewById(R.id.brandIconIv)).getDrawable() != null, 10000));
        // a brand no store's service serves lists none
        ExpandableListView services = brands.findViewById(R.id.servicesElv);
        // tapChild opens the letter group first if it is closed, then taps the brand.
        tapChild(letters, 0, 0);
        assertEquals("丰田", text(brands, R.id.brandNameTv));
        assertTrue(app.runUntil(() -> ((ImageView) brands.findViewById(R.id.brandIconIv)).getDrawable() != null, 10000));
        AppDriver.untilLoaded(letters);
        // This brand has no store services: zero groups.
        assertEquals(0, services.getExpandableListAdapter().getGroupCount());
        ((EditText) brands.findViewById(R.id.auto_search)).setText("大众");
        // The child's brand name is checked as well as the count, because the earlier result also
        // had one group and would pass a count check alone.
        assertTrue(app.runUntil(() -> letters.getExpandableListAdapter().getGroupCount() == 1
                && "大众".equals(((valvaria.library.selectcarstyle.model.bean.BrandListBean) letters.getExpandableListAdapter().getChild(0, 0)).getBrandName()), 10000));
        tapChild(letters, 0, 0);
        // This brand has one service group with one service.
        assertTrue(app.runUntil(() -> services.getExpandableListAdapter().getGroupCount() == 1, 10000));
        assertEquals(1, services.getExpandableListAdapter().getChildrenCount(0));
        View service = services.getExpandableListAdapter().getChildView(0, 0, true, null, services);
        // The row joins store and service names with five hyphens.
        assertEquals("郑州恒通汽配商行-----恒通客服小周", String.valueOf(((TextView) service.findViewById(R.id.carBrandChildNameTv)).getText()));
        // its service's chat
        tapChild(services, 0, 0);
        Activity chat = app.follow(10000);
        assertTrue(String.valueOf(chat), chat instanceof ChatActivity);
        assertEquals("s2001", chat.getIntent().getStringExtra("userId"));
        // Opening the chat finishes the brand screen.
        assertTrue(brands.isFinishing());
    }

    @Test
    public void aCodeEnquiryWithoutACarKeepsTheMatchingChoiceGoesToTheAreasStoresAndIsAskedAgain() throws Exception {
        // the home tab's module of part-code enquiries: the stores of the member's area for any car brand
        RecyclerView modules = app.mainScreen(MEMBER).findViewById(R.id.rv_title);
        View[] entry = new View[1];
        assertTrue(app.runUntil(() -> (entry[0] = WearTest.row(modules, "零件编码询价")) != null, 10000));
        AppDriver.click(entry[0]);
        Activity code = app.follow(10000);
        assertTrue(String.valueOf(code), code instanceof CodeXunjiaActivity);
        // Compared exactly: this screen writes its counts with a full-width opening bracket and an
        // ASCII closing one, unlike the purchasing page.
        assertTrue(AppDriver.screen(code), app.runUntil(() -> "询价区域（1)".equals(text(code, R.id.tv_area))
                && "供应商选择(2)".equals(text(code, R.id.tv_supplier)), 10000));
        Switch matching = code.findViewById(R.id.invoiceSwitch1);
        // The matching switch loads its state and shows "不使用" while off.
        assertTrue(app.runUntil(() -> "不使用".contentEquals(matching.getText()), 10000));
        AppDriver.click(code.findViewById(R.id.btn_publish));
        // Publishing with no parts is refused with a toast.
        assertEquals("请添加配件后，发起询价！", ShadowToast.getTextOfLatestToast());
        // its enquiry areas: none is handed to the area screen; 北京市 alone is kept as the member's areas
        AppDriver.click(code.findViewById(R.id.tv_area));
        Activity areas = app.follow(10000);
        assertTrue(String.valueOf(areas), areas instanceof EPCEnquirySelectedAdressActivity);
        addBeijing(areas, 0);
        returnResult(code, areas);
        // Starting from none chosen, only the added area's id is saved.
        assertTrue(app.runUntil(() -> "52".equals(app.server.store.find("enquiry_user_areas", "user_id", "1002").get("area_ids").getAsString()), 10000));

        // matching on is kept with the member; a part is then added through the search by its number
        AppDriver.click(matching);
        // Turning matching on is saved at once on the member's basic, as is_use_data "2".
        assertTrue(app.runUntil(() -> "2".equals(app.server.store.find("members", "user_name", MEMBER)
                .getAsJsonObject("basic").get("is_use_data").getAsString()), 10000));
        assertNotNull(AppDriver.shownText(code.findViewById(R.id.ll_add_part), View.NO_ID, "添加配件"));
        matchByNumber(code, code.findViewById(R.id.ll_add_part));
        // One part after the search.
        assertEquals(1, ((RecyclerView) code.findViewById(R.id.rc_parts)).getAdapter().getItemCount());
        // its name tapped, the part is matched again by its number: it takes its row's place, here and when the page is opened again
        matchByNumber(code, item(code.findViewById(R.id.rc_parts), 0).findViewById(R.id.tv_part_name2));
        assertEquals(1, ((RecyclerView) code.findViewById(R.id.rc_parts)).getAdapter().getItemCount());
        // A second code page from the same module entry, while the first is still open: it reads
        // back the same one part.
        AppDriver.click(entry[0]);
        Activity reopened = app.follow(10000);
        assertTrue(String.valueOf(reopened), reopened instanceof CodeXunjiaActivity);
        assertEquals(1, ((RecyclerView) reopened.findViewById(R.id.rc_parts)).getAdapter().getItemCount());
        // Closed so the rest of the test works on the first page again.
        reopened.finish();

        // the member's invoice choice is turned off for this one; to the two stores (publish counts a second tap after 800 ms)
        Switch invoice = code.findViewById(R.id.invoiceSwitch);
        assertEquals("开发票", String.valueOf(invoice.getText()));
        AppDriver.click(invoice);
        assertEquals("不开发票", String.valueOf(invoice.getText()));
        // 900 ms of looper time pass first, more than the 800 ms the publish button waits between
        // counted taps.
        app.runUntil(() -> false, 900);
        AppDriver.click(code.findViewById(R.id.btn_publish));
        Activity success = app.follow(10000);
        assertTrue(String.valueOf(success), success instanceof PublishSuccessActivity);
        List<JsonObject> enquiries = app.server.store.rows("enquiries", "user_id", "1002");
        JsonObject published = enquiries.get(enquiries.size() - 1);
        // Code enquiries are stored with enquiry_method "3".
        assertEquals("3", published.get("enquiry_method").getAsString());
        // Invoice turned off is stored as ifinvoice "2".
        assertEquals("2", published.get("ifinvoice").getAsString());
        // Both stores of the area list receive it.
        assertEquals("2001,2003", published.get("store_ids").getAsString());
        assertEquals("空气滤清器", published.getAsJsonArray("parts_list").get(0).getAsJsonObject().get("part_name").getAsString());

        // asked again from my enquiries: the re-ask page loads the stores of the member's areas (now 北京市) for its brands
        assertNotNull(AppDriver.shownText(success.getWindow().getDecorView(), R.id.btn_show_oder, "查看我的询价"));
        AppDriver.click(success.findViewById(R.id.btn_show_oder));
        Activity waiting = app.follow(10000);
        // Tab 1 lists the waiting enquiries; the new one is in row 0.
        assertTrue(app.runUntil(() -> list(waiting, 1).getAdapter().getItemCount() > 0, 10000));
        // its row shows a car logo from the server (its modepath), in place of the placeholder
        ImageView logo = item(list(waiting, 1), 0).findViewById(R.id.iv_car_icon);
        // The row's car logo counts as loaded only once the image from the server is in the view.
        assertTrue(app.runUntil(() -> AppDriver.glideLoaded(logo), 10000));
        AppDriver.click(item(list(waiting, 1), 0));
        Activity detail = app.follow(10000);
        assertTrue(String.valueOf(detail), detail instanceof MineEnquiryDetailActivity);
        assertTrue(app.runUntil(() -> published.get("enquiry_sn").getAsString().equals(text(detail, R.id.tv_enquiry_id)), 10000));
        assertNotNull(AppDriver.shownText(detail.getWindow().getDecorView(), R.id.reorderTv, "重新询价"));
        AppDriver.click(detail.findViewById(R.id.reorderTv));
        // A waiting enquiry asks before it is re-asked.
        AppDriver.click(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Activity again = app.follow(10000);
        assertTrue(String.valueOf(again), again instanceof PartsPurchasingActivity);
        // Re-asked, the page loads the stores of the member's saved area: one.
        assertTrue(AppDriver.screen(again), app.runUntil(() -> "供应商选择（1）".equals(text(again, R.id.tv_supplier)), 10000));
    }

    @Test
    public void aNewQuotationInTheChatShowsItsPartsAndPrices() throws Exception {
        Activity page = app.mainScreen(MEMBER);
        // store 2001's service sends the quotation of a newer enquiry: two parts, the first with two pictures
        JSONObject track = new JSONObject().put("messageType", "newQuotation").put("brand_name", "大众")
                .put("model_info", "一汽-大众 迈腾 2019款 330TSI DSG 豪华型")
                .put("autoparts", new org.json.JSONArray()
                        .put(new JSONObject().put("part_name", "前刹车片").put("part_num", "1").put("part_img", "http://img.shop.example/p/1.jpg,http://img.shop.example/p/2.jpg")
                                .put("quality_source", new org.json.JSONArray()
                                        .put(new JSONObject().put("amount", "280.00").put("brandName", "博世").put("qualityFrom", "品牌件"))
                                        .put(new JSONObject().put("amount", "460.00").put("brandName", "大众").put("qualityFrom", "4S店件"))))
                        .put(new JSONObject().put("part_name", "刹车油").put("part_num", "2").put("part_img", "")
                                .put("quality_source", new org.json.JSONArray()
                                        .put(new JSONObject().put("amount", "48.00").put("brandName", "嘉实多").put("qualityFrom", "品牌件")))));
        EMMessage received = EMMessage.createTxtSendMessage("报价单", "s2001");
        received.setDirection(EMMessage.Direct.RECEIVE);
        received.setFrom("s2001");
        received.setAttribute("userinfo", new JSONObject().put("nickname", "郑州恒通汽配商行"));
        // Only the track differs from the quotation test: it carries the newQuotation type.
        received.setAttribute("track", track);
        EMClient.getInstance().chatManager().importMessages(Collections.singletonList(received));

        // The newQuotation row opens the newer quote detail, not the quotation sheet.
        Activity quote = openChatRow(page, "newQuotation");
        assertTrue(String.valueOf(quote), quote instanceof NewMineEnquiryDetailActivity);
        assertEquals("大众", text(quote, R.id.tv_brand_name));
        assertEquals("一汽-大众 迈腾 2019款 330TSI DSG 豪华型", text(quote, R.id.tv_model_info));
        RecyclerView parts = quote.findViewById(R.id.rc_enquiry);
        assertEquals(2, parts.getAdapter().getItemCount());
        View first = item(parts, 0);
        // The two comma-separated URLs count as two pictures, shown as "*2".
        assertEquals("*2", String.valueOf(((TextView) first.findViewById(R.id.tv_part_image)).getText()));
        assertEquals(2, ((RecyclerView) first.findViewById(R.id.my_recyclerView)).getAdapter().getItemCount());
        // The second quality's amount of the first part is on screen.
        assertTrue(AppDriver.screen(quote), AppDriver.screen(quote).contains("460.00"));
        assertNotNull(AppDriver.shownText(quote.getWindow().getDecorView(), R.id.btn_conforim, "确定"));
        AppDriver.click(quote.findViewById(R.id.btn_conforim));
        // Confirming finishes the screen.
        assertTrue(quote.isFinishing());
    }

    /** A finger's tap on a child row of an expandable list, after one on its group's row that opens the group if closed; the row tapped. */
    private View tapChild(ExpandableListView list, int group, int child) {
        // A closed group is tapped open first; an open one is left alone, because a second tap
        // would close it.
        if (!list.isGroupExpanded(group)) {
            AppDriver.tap(list, row(list, ExpandableListView.getPackedPositionForGroup(group)));
            // Lets 300 ms pass so the expansion and its new rows are laid out.
            app.runUntil(() -> false, 300);
            // The group must be open now, or the child row below would not exist.
            assertTrue(list.isGroupExpanded(group));
        }
        // The child's packed position is turned into a row only after the group is open.
        View row = row(list, ExpandableListView.getPackedPositionForChild(group, child));
        AppDriver.tap(list, row);
        app.runUntil(() -> false, 300);
        return row;
    }

    /** The row of the packed position as laid out in the expandable list. */
    private static View row(ExpandableListView list, long packed) {
        // A packed group or child position becomes the flat row index, and AppDriver returns the
        // row laid out there.
        return AppDriver.laidOutRow(list, list.getFlatListPosition(packed));
    }

    /** From the main screen: my messages, the chat with store 2001, its quotation. */
    private Activity openSheet(Activity page) throws Exception {
        Activity sheet = openChatRow(page, "quotation");
        assertTrue(String.valueOf(sheet), sheet instanceof ReportPriceActivity);
        return sheet;
    }

    /** From the main screen: my messages, the chat with store 2001, the screen its message of the type opens. */
    private Activity openChatRow(Activity page, String messageType) throws Exception {
        // Both taps are on the main screen: the personal tab, then its messages entry.
        AppDriver.click(page.findViewById(R.id.ll_mine));
        AppDriver.click(page.findViewById(R.id.ll_my_message));
        Activity messages = app.follow(10000);
        assertTrue(String.valueOf(messages), messages instanceof MessageActivity);
        // The pager's first page is the conversation list.
        ListView conversations = (ListView) ((ViewPager) messages.findViewById(R.id.mainVp)).getChildAt(0);
        int store = -1;
        for (int i = 0; i < conversations.getAdapter().getCount(); i++) {
            View row = conversations.getAdapter().getView(i, null, conversations);
            // text1 shows the conversation's id, which here is the store account s2001. The last
            // match wins.
            if (String.valueOf(((TextView) row.findViewById(android.R.id.text1)).getText()).equals("s2001")) {
                store = i;
            }
        }
        // The store's conversation must be listed, so the imported message has reached it.
        assertTrue(store >= 0);
        // The list itself is passed as the clicked view; the position picks the conversation.
        conversations.performItemClick(conversations, store, store);
        Activity chat = app.follow(10000);
        assertTrue(String.valueOf(chat), chat instanceof ChatActivity);
        ListView rows = chat.findViewById(R.id.chat_list);
        int quote = -1;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            EMMessage message = (EMMessage) rows.getAdapter().getItem(i);
            // Only picture-text messages whose track has the wanted type count; the last such row
            // wins.
            if (HXHelper.getInstance().isPictureTxtMessage(message)
                    && messageType.equals(message.getJSONObjectAttribute("track").optString("messageType"))) {
                quote = i;
            }
        }
        assertTrue(quote >= 0);
        // Clicking a fresh view built for the row is what opens the screen.
        AppDriver.click(rows.getAdapter().getView(quote, null, rows));
        Activity opened = app.follow(10000);
        messages.finish();
        // Messages and chat are closed, so the opened screen is the one left above the main
        // screen.
        chat.finish();
        return opened;
    }

    /** From the main screen, my expired enquiry asked again: the purchasing page with its car, stores and parts. */
    private Activity askAgain(Activity page) throws Exception {
        Activity mine = openMine(page);
        // Tab 3 lists the expired enquiries; its first row is enquiry 7004.
        AppDriver.click(item(list(mine, 3), 0));
        Activity detail = app.follow(10000);
        assertTrue(String.valueOf(detail), detail instanceof MineEnquiryDetailActivity);
        assertTrue(app.runUntil(() -> "XJ202404027004".equals(text(detail, R.id.tv_enquiry_id)), 10000));
        assertNotNull(AppDriver.shownText(detail.getWindow().getDecorView(), R.id.reorderTv, "重新询价"));
        // An expired enquiry is re-asked without a confirming dialog.
        AppDriver.click(detail.findViewById(R.id.reorderTv));
        Activity parts = app.follow(10000);
        assertTrue(String.valueOf(parts), parts instanceof PartsPurchasingActivity);
        // The purchasing page loads its areas, then shows the two stores of the enquiry.
        assertTrue(app.runUntil(() -> "询价区域（1）".equals(text(parts, R.id.tv_area)), 10000));
        assertEquals("供应商选择（2）", text(parts, R.id.tv_supplier));
        return parts;
    }

    /** On the area screen showing the given number of areas chosen, adds 北京市 by a finger on its province's row and its own, and saves. */
    private void addBeijing(Activity areas, int chosen) {
        ExpandableListView list = areas.findViewById(R.id.expand_listview);
        // Waits for the two province groups.
        assertTrue(app.runUntil(() -> list.getExpandableListAdapter().getGroupCount() == 2, 10000));
        assertEquals("已选择" + chosen + "个区域", text(areas, R.id.tv_total_num));
        // Opens province 1 and taps its first city, which is checked to be 北京市.
        View beijing = tapChild(list, 1, 0);
        assertTrue(AppDriver.screen(areas), String.valueOf(((TextView) beijing.findViewById(R.id.tv_second_name)).getText()).contains("北京市"));
        assertEquals("已选择" + (chosen + 1) + "个区域", text(areas, R.id.tv_total_num));
        // a finger on the city's box reaches its row, which unpicks it; one on the province's box picks its cities
        AppDriver.tap(list, row(list, ExpandableListView.getPackedPositionForChild(1, 0)).findViewById(R.id.child_check_box));
        app.runUntil(() -> false, 300);
        assertEquals("已选择" + chosen + "个区域", text(areas, R.id.tv_total_num));
        // The province's own box picks its cities, raising the count by one again.
        AppDriver.tap(list, row(list, ExpandableListView.getPackedPositionForGroup(1)).findViewById(R.id.check_box));
        assertEquals("已选择" + (chosen + 1) + "个区域", text(areas, R.id.tv_total_num));
        assertNotNull(AppDriver.shownText(areas.getWindow().getDecorView(), R.id.tv_save, "保存"));
        // Saving finishes the screen with the chosen areas.
        AppDriver.click(areas.findViewById(R.id.tv_save));
    }

    /** Taps the entry that opens the search by name, searches the part number 2410518 and picks its one match. */
    private void matchByNumber(Activity code, View entry) throws Exception {
        AppDriver.click(entry);
        Activity search = app.follow(10000);
        assertTrue(String.valueOf(search), search instanceof SearchByNameActivity);
        ((EditText) search.findViewById(R.id.sv_search_by_name)).setText("2410518");
        assertNotNull(AppDriver.shownText(search.getWindow().getDecorView(), R.id.tv_confirm, "搜索"));
        AppDriver.click(search.findViewById(R.id.tv_confirm));
        RecyclerView found = search.findViewById(R.id.rc_parts_result);
        assertTrue(app.runUntil(() -> found.getAdapter().getItemCount() == 1, 10000));
        // Picking the row finishes the search screen with the part.
        AppDriver.click(item(found, 0));
        returnResult(code, search);
    }

    /** Hands the finished screen's result back to the screen that started it for a result. */
    private void returnResult(Activity caller, Activity finished) {
        // The screen must have finished, or there is no result yet to hand back.
        assertTrue(app.runUntil(finished::isFinishing, 10000));
        // AppDriver passes the finished screen's result to onActivityResult of the caller.
        AppDriver.handBack(finished, caller);
        // Lets 300 ms pass so the caller shows the handed-back result.
        app.runUntil(() -> false, 300);
    }

    /** Opens the personal tab and taps my enquiries. */
    private Activity openMine(Activity page) throws Exception {
        AppDriver.click(page.findViewById(R.id.ll_mine));
        AppDriver.click(page.findViewById(R.id.ll_my_enquiry));
        Activity mine = app.follow(10000);
        assertTrue(String.valueOf(mine), mine instanceof MineEnquiryActivity);
        // Waits for tab 3, the expired enquiries, since askAgain taps its first row.
        assertTrue(app.runUntil(() -> list(mine, 3).getAdapter().getItemCount() > 0, 10000));
        return mine;
    }

    private View item(RecyclerView list, int position) {
        // Goes through EnquiryTest's shared helper, which reaches the laid-out row at the
        // position.
        return EnquiryTest.item(app, list, position);
    }

    /** Takes the named one of the member's two coupons in the chooser that the order page's coupon line opens. */
    static void takeCoupon(AppDriver app, Activity order, View couponLine, String name) throws Exception {
        // Static and given the driver, so tests in other classes can use it too.
        AppDriver.click(couponLine);
        Activity choose = app.follow(10000);
        assertTrue(String.valueOf(choose), choose instanceof OrderChooseActivity);
        ListView coupons = choose.findViewById(R.id.listview_personal_couponList);
        // Waits until both coupons are laid out as children of the list.
        assertTrue(AppDriver.runUntil(() -> coupons.getChildCount() == 2, 5000));
        // Row 0 is taken if its use type shows the name, otherwise row 1; this assumes exactly two
        // coupons, as checked just above.
        View chosen = AppDriver.shownText(coupons.getChildAt(0), R.id.textView_coupon_useType, name) != null ? coupons.getChildAt(0) : coupons.getChildAt(1);
        AppDriver.click(chosen.findViewById(R.id.imageView_coupon_check));
        AppDriver.click(choose.findViewById(R.id.btn_confirm_receipt));
        // The coupon goes back to the order page, which updates its coupon line and total.
        AppDriver.handBack(choose, order);
    }

    private static RecyclerView list(Activity mine, int tab) {
        // Tab indexes used here: 1 is waiting for quotes, 3 is expired.
        return EnquiryTest.list(mine, tab);
    }

    private static String text(Activity activity, int id) {
        // Delegates to EnquiryTest's helper, which returns the shown text of the view with the id.
        return EnquiryTest.text(activity, id);
    }
}
