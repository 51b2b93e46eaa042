/*
 * Drives the app's invoice, finance, loan and bank-card screens through Robolectric as the seeded
 * member, and checks both what each screen shows and what the fake shop server's JSON store holds
 * afterwards. Each test opens a screen from the personal tab or launches it directly, taps and
 * types through the app's own views, follows every newly started activity with follow, and waits
 * on asynchronous replies through app.runUntil. Tests read and change the store's tables in place
 * to set up edge cases or verify writes. The private helpers turn list rows and dialogs into plain
 * texts and views so that the assertions compare strings.
 */
package net.telvevio.xiaobihuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import net.telvevio.xiaobihuan.modules.activity.ApplyForAddressActivity;
import net.telvevio.xiaobihuan.modules.activity.ApplyForInvoiceActivity;
import net.telvevio.xiaobihuan.modules.activity.ApplyForInvoiceTitleActivity;
import net.telvevio.xiaobihuan.modules.activity.ExcellentLoanActivity;
import net.telvevio.xiaobihuan.modules.activity.MineLoanOrderActivity;
import net.telvevio.xiaobihuan.modules.activity.MyInvoiceActivity;
import net.telvevio.xiaobihuan.modules.activity.NewInvoiceAdministrationActivity;
import net.telvevio.xiaobihuan.modules.activity.PageActivity;
import net.telvevio.xiaobihuan.modules.activity.SureBankCardsActivity;
import net.telvevio.xiaobihuan.modules.activity.WriteInvoiceInforMationActivity;
import net.telvevio.xiaobihuan.modules.financial.activity.CreditDetailsActivity;
import net.telvevio.xiaobihuan.modules.financial.activity.FinancialActivity;
import net.telvevio.xiaobihuan.modules.financial.activity.InvoicingActivity;
import net.telvevio.xiaobihuan.modules.financial.activity.PurchaseReconcileActivity;
import net.telvevio.xiaobihuan.modules.invoice.activity.AddOrUpdateAdressActivity;
import net.telvevio.xiaobihuan.modules.invoice.activity.ConfirmLocationActivity;
import net.telvevio.xiaobihuan.modules.invoice.activity.InvoAdressrManagerActivity;
import net.telvevio.xiaobihuan.modules.invoice.activity.InvoiceAdministrationActivity;
import net.telvevio.xiaobihuan.modules.invoice.activity.InvoiceClaimActivity;
import net.telvevio.xiaobihuan.modules.invoice.activity.InvoiceDetailsActivity;
import net.telvevio.xiaobihuan.modules.invoice.activity.InvoiceListActivity;
import net.telvevio.xiaobihuan.modules.invoice.activity.SelectInvoiceActivity;
import net.telvevio.xiaobihuan.modules.logistics.activity.LogisticsSuccessActivity;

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

import shopserver.ShopServer;

/** Invoices, finance and loans from the personal tab, for the seeded member 13800001500 who buys on credit. */
@RunWith(RobolectricTestRunner.class)
public class FinanceTest {
    /**
     * Phone-style login of the seeded member; openFromPersonalTab signs in with it, and the store
     * rows checked below belong to user_id 1500.
     */
    private static final String MEMBER = "13800001500";
    /**
     * Supplies the launched activities, the activity-following and waiting helpers, and
     * app.server, whose store tables the tests query and edit directly.
     */
    @Rule
    public final AppDriver app = new AppDriver();

    @Test
    public void invoiceTitlesAreListedAddedEditedMadeDefaultAndDeleted() throws Exception {
        // The my-invoice entry must open the invoice administration screen; the hub's other
        // entries (information, address, claim, list) are reached from its decor view throughout
        // this test.
        Activity admin = openFromPersonalTab(R.id.ll_my_invoice);
        assertTrue(String.valueOf(admin), admin instanceof InvoiceAdministrationActivity);
        AppDriver.click(AppDriver.shownText(admin.getWindow().getDecorView(), R.id.information, "发票信息"));
        Activity titles = follow(NewInvoiceAdministrationActivity.class);
        RecyclerView list = titles.findViewById(R.id.recycleView);
        // The two seeded titles must arrive in this order before any row is touched; rowTexts
        // rebuilds the list on each poll, so the lambda keeps reading until the reply has been
        // bound.
        assertTrue(app.runUntil(() -> Arrays.asList("郑州赵氏汽车快修店", "郑州赵氏汽车服务有限公司").equals(rowTexts(list, R.id.tv_invoice_title)), 10000));

        // a new plain title: the code checks the name first
        AppDriver.click(AppDriver.shownText(titles.getWindow().getDecorView(), R.id.btn_invoice, "新增发票抬头"));
        Activity write = follow(WriteInvoiceInforMationActivity.class);
        // Saving an empty form is refused by the screen's first check (the company name) before
        // any request is sent, so the toast is read at once without waiting.
        AppDriver.click(write.findViewById(R.id.btn_conforim));
        assertEquals("请填写公司名称！", ShadowToast.getTextOfLatestToast());
        type(write, R.id.et_companyname, "郑州赵氏汽配贸易有限公司");
        type(write, R.id.et_taxnumber, "91410100MA00001502");
        AppDriver.click(write.findViewById(R.id.btn_conforim));
        assertTrue(app.runUntil(write::isFinishing, 10000));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The write screen was started for a result, so its result is handed back by hand; this
        // makes the titles list reload and pick up the third row.
        returnResult(titles, write);
        assertTrue(app.runUntil(() -> rowTexts(list, R.id.tv_invoice_title).size() == 3, 10000));
        assertEquals("郑州赵氏汽配贸易有限公司", rowTexts(list, R.id.tv_invoice_title).get(2));

        // editing the VAT title shows its fields; an emptied address is the code's message
        TextView editEntry = AppDriver.shownText(row(list, 1), R.id.tv_edit, "编辑");
        assertNotNull(editEntry);
        AppDriver.click(editEntry);
        write = follow(WriteInvoiceInforMationActivity.class);
        assertEquals("中国银行郑州花园路支行", text(write, R.id.et_bandname));
        // Clearing only the address makes the form fail on that one field, which shows the
        // validation runs per field and not only on the name.
        type(write, R.id.et_companyaddress, "");
        AppDriver.click(write.findViewById(R.id.btn_conforim));
        assertEquals("请填写公司公司地址！", ShadowToast.getTextOfLatestToast());
        type(write, R.id.et_companyaddress, "郑州市金水区花园路120号");
        AppDriver.click(write.findViewById(R.id.btn_conforim));
        assertTrue(app.runUntil(write::isFinishing, 10000));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The edit is checked in the store itself (invoice set 2) and not only in the toast.
        assertEquals("郑州市金水区花园路120号", set("2").get("register_address").getAsString());
        returnResult(titles, write);

        // once reloaded, tapping a row makes it the default; the default can't be deleted, another can
        assertTrue(app.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000));
        // Clears the earlier 修改成功 toast, because otherwise the wait below would succeed on the
        // edit's toast and not on the default change.
        ShadowToast.reset();
        AppDriver.click(row(list, 1));
        assertTrue(app.runUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // After tapping row 1, set 2 holds is_default "1" and set 1 holds "2": the tapped title
        // becomes the default and the other loses it.
        assertEquals("1", set("2").get("is_default").getAsString());
        assertEquals("2", set("1").get("is_default").getAsString());
        TextView deleteEntry = AppDriver.shownText(row(list, 1), R.id.tv_delece, "删除");
        assertNotNull(deleteEntry);
        // The default row's delete is refused on the client with a toast and no request, so the
        // assertion needs no wait.
        AppDriver.click(deleteEntry);
        assertEquals("默认地址不能删除！", ShadowToast.getTextOfLatestToast());
        deleteEntry = AppDriver.shownText(row(list, 0), R.id.tv_delece, "删除");
        assertNotNull(deleteEntry);
        AppDriver.click(deleteEntry);
        assertTrue(app.runUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // Row 0 was set 1; find returns null once its store row is gone, and the list keeps the
        // remaining two titles in their order.
        assertNull(set("1"));
        assertEquals(Arrays.asList("郑州赵氏汽车服务有限公司", "郑州赵氏汽配贸易有限公司"), rowTexts(list, R.id.tv_invoice_title));
    }

    @Test
    public void theInvoiceMailingAddressIsDeletedAddedAndEdited() throws Exception {
        Activity admin = openFromPersonalTab(R.id.ll_my_invoice);
        AppDriver.click(AppDriver.shownText(admin.getWindow().getDecorView(), R.id.address, "地址管理"));
        Activity manager = follow(InvoAdressrManagerActivity.class);
        // Waits until the seeded address is bound; the add entry stays hidden while an address
        // exists.
        assertTrue(app.runUntil(() -> "赵师傅".equals(text(manager, R.id.tv_name)), 10000));
        assertEquals("河南 - 郑州市 - 金水区", text(manager, R.id.tv_adress));
        assertEquals("13800001500", text(manager, R.id.tv_phone_number));
        assertEquals(View.GONE, manager.findViewById(R.id.tv_add_adress).getVisibility());

        // Deleting the only address brings the add entry back, and the store then has no mail
        // address for user 1500.
        TextView deleteEntry = AppDriver.shownText(manager.getWindow().getDecorView(), R.id.tv_delece, "删除");
        assertNotNull(deleteEntry);
        AppDriver.click(deleteEntry);
        assertTrue(app.runUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(View.VISIBLE, manager.findViewById(R.id.tv_add_adress).getVisibility());
        assertNull(app.server.store.find("mail_addresses", "user_id", "1500"));

        // without an address, asking for an invoice leads to the address screen
        AppDriver.click(AppDriver.shownText(admin.getWindow().getDecorView(), R.id.claim, "发票申请"));
        // Shown only because the address was just deleted: the claim entry now opens a dialog,
        // found by its message view, in place of the store list.
        assertTrue(app.runUntil(() -> shownDialog(R.id.dialog_message) != null, 10000));
        assertEquals("请先完善发票寄送地址", text(shownDialog(R.id.dialog_message), R.id.dialog_message));
        // The dialog's button leads to an empty address manager, whose name view is blank.
        AppDriver.click(shownDialog(R.id.dialog_message).findViewById(R.id.dialog_btn));
        Activity empty = follow(InvoAdressrManagerActivity.class);
        // Waits for the loading dialog of the new screen to close, or for there to be none, before
        // its views are read.
        assertTrue(app.runUntil(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing(), 10000));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tv_add_adress).getVisibility());
        assertEquals("", text(empty, R.id.tv_name));

        TextView addEntry = AppDriver.shownText(empty.getWindow().getDecorView(), R.id.tv_add_adress, "新增地址");
        assertNotNull(addEntry);
        AppDriver.click(addEntry);
        Activity add = follow(AddOrUpdateAdressActivity.class);
        assertTrue(app.runUntil(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing(), 10000));
        TextView save = AppDriver.shownText(add.getWindow().getDecorView(), R.id.tv_save, "保存");
        assertNotNull(save);
        // The area is checked first, so saving an untouched form names the area and not the name
        // or phone.
        AppDriver.click(save);
        assertEquals("所在地区不能为空！", ShadowToast.getTextOfLatestToast());
        TextView area = AppDriver.shownText(add.getWindow().getDecorView(), View.NO_ID, "所在地区");
        assertNotNull(area);
        // The label is found by its text alone (NO_ID) and the row holding it is clicked, since
        // the label sits inside the clickable container.
        AppDriver.click((View) area.getParent());
        // Confirms the area picker's current choice, which fills the address line in the
        // three-part area format.
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        assertEquals("河南 - 郑州市 - 金水区", text(add, R.id.tv_address));
        type(add, R.id.ed_area_info, "花园路120号");
        type(add, R.id.nameTv, "赵立新");
        AppDriver.click(save);
        // With area, detail and name set, the phone is the one field left, so its message comes
        // next.
        assertEquals("接收电话不能为空！", ShadowToast.getTextOfLatestToast());
        type(add, R.id.phone, "13800001501");
        AppDriver.click(save);
        assertTrue(app.runUntil(add::isFinishing, 10000));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // the manager shows the new address, and its edit form starts from it
        AppDriver.click(AppDriver.shownText(admin.getWindow().getDecorView(), R.id.address, "地址管理"));
        Activity again = follow(InvoAdressrManagerActivity.class);
        assertTrue(app.runUntil(() -> "赵立新".equals(text(again, R.id.tv_name)), 10000));
        TextView editEntry = AppDriver.shownText(again.getWindow().getDecorView(), R.id.tv_edit, "编辑");
        assertNotNull(editEntry);
        AppDriver.click(editEntry);
        Activity edit = follow(AddOrUpdateAdressActivity.class);
        // The edit form starts from the stored address, shown by its detail line.
        assertEquals("花园路120号", text(edit, R.id.ed_area_info));
        type(edit, R.id.phone, "13800001502");
        save = AppDriver.shownText(edit.getWindow().getDecorView(), R.id.tv_save, "保存");
        assertNotNull(save);
        AppDriver.click(save);
        assertTrue(app.runUntil(edit::isFinishing, 10000));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Both the changed phone and the unchanged area id are read from the store after the
        // update.
        JsonObject address = app.server.store.find("mail_addresses", "user_id", "1500");
        assertEquals("13800001502", address.get("phone").getAsString());
        assertEquals("1606", address.get("area_id").getAsString());
    }

    @Test
    public void anInvoiceIsAskedForOnAStoresFinishedOrdersThenListedAndItsArrivalConfirmed() throws Exception {
        Activity admin = openFromPersonalTab(R.id.ll_my_invoice);
        // Leaves the phone-sized qualifiers set for the taps below; searchedStores returns once
        // the one matching row is laid out.
        ListView stores = searchedStores(admin);
        // a finger on the store's tick box, as on its name, opens its finished orders
        AppDriver.tap(stores, stores.getChildAt(0).findViewById(R.id.check_box));
        Activity ticked = follow(InvoiceClaimActivity.class);
        assertEquals("郑州恒通汽配商行", text(ticked, R.id.textname));
        // Closes the first claim screen so that the next follow returns the one opened by tapping
        // the name.
        ticked.finish();
        AppDriver.tap(stores, stores.getChildAt(0).findViewById(R.id.tv_search_item));
        Activity claim = follow(InvoiceClaimActivity.class);
        assertEquals("郑州恒通汽配商行", text(claim, R.id.textname));
        ListView orders = ((PullToRefreshListView) claim.findViewById(R.id.pulltoRefresh_ListView)).getRefreshableView();
        List<String> finished = Arrays.asList("DD202404100101", "DD202404120102", "DD202404250107");
        // Page 1 holds the store's three finished orders, newest first as the seeded numbers show.
        assertTrue(app.runUntil(() -> finished.equals(texts(orders, R.id.order_number)), 10000));
        // pulled up past the last order (page 2, nothing more), its reply ends the load
        View shownClaim = claim.getWindow().getDecorView();
        // A negative pull drags the list up past its end, asking for page 2; the empty reply gives
        // the all-loaded toast.
        AppDriver.pull(orders, -400);
        assertTrue(app.runUntil(() -> "已加载完毕！".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The loading footer must be gone before the claim button is tried; pressing with nothing
        // ticked is refused on the client.
        assertTrue(app.runUntil(() -> AppDriver.shownText(shownClaim, View.NO_ID, "正在加载...") == null, 10000));
        AppDriver.click(claim.findViewById(R.id.btn_claim));
        assertEquals("请选择开票订单", ShadowToast.getTextOfLatestToast());
        // a finger on an order's number or amount ticks it (the list's header comes before its rows); its round button ticks it too
        AppDriver.tap(orders, AppDriver.laidOutRow(orders, 2).findViewById(R.id.order_number));
        assertTrue(app.runUntil(() -> "￥336.0".equals(text(claim, R.id.invoice_money)), 5000));
        // A second touch on the same order, on its amount, unticks it and the sum goes back to
        // 0.0.
        AppDriver.tap(orders, AppDriver.laidOutRow(orders, 2).findViewById(R.id.actial_money));
        assertTrue(app.runUntil(() -> "￥0.0".equals(text(claim, R.id.invoice_money)), 5000));
        // Row 3, the second order, costs 267.0; select-all then adds the third, so the third order
        // is 883 - 336 - 267 = 280.
        AppDriver.tap(orders, AppDriver.laidOutRow(orders, 3).findViewById(R.id.ib_button));
        assertTrue(app.runUntil(() -> "￥267.0".equals(text(claim, R.id.invoice_money)), 5000));
        AppDriver.click(claim.findViewById(R.id.check_all));
        assertEquals("￥883.0", text(claim, R.id.invoice_money));

        AppDriver.click(claim.findViewById(R.id.btn_claim));
        // The confirm screen states the count of chosen orders and fills the receiver and title
        // from the member's defaults.
        Activity confirm = follow(ConfirmLocationActivity.class);
        assertEquals("您选取了3条订单开具发票", text(confirm, R.id.invoice_item));
        assertTrue(app.runUntil(() -> "赵师傅".equals(text(confirm, R.id.tv_receive_person)), 10000));
        assertEquals("河南 - 郑州市 - 金水区", text(confirm, R.id.tv_receive_adress));
        assertEquals("郑州赵氏汽车快修店", text(confirm, R.id.tv_invoice_title));
        // an order invoiced meanwhile is refused and the screen stays
        JsonObject meanwhile = app.server.store.find("invoices", "inv_sn", "FP202404200001");
        // Adds the third order's number to an existing invoice in the store, so the server refuses
        // the claim as already invoiced.
        meanwhile.getAsJsonArray("order_sns").add("DD202404250107");
        AppDriver.click(confirm.findViewById(R.id.btn_claim));
        assertTrue(app.runUntil(() -> "订单DD202404250107不能开票或已申请过发票".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // A refused claim leaves the confirm screen open so it can be sent again.
        assertFalse(confirm.isFinishing());
        // Index 1 is the number just appended, because that invoice's related list shows a single
        // order; removing it lets the claim go through.
        meanwhile.getAsJsonArray("order_sns").remove(1);
        AppDriver.click(confirm.findViewById(R.id.btn_claim));
        assertTrue(app.runUntil(confirm::isFinishing, 10000));
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        // invoiced once, the orders are not offered again
        returnResult(claim, confirm);
        assertTrue(app.runUntil(() -> "已加载完毕！".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(0, texts(orders, R.id.order_number).size());
        // pulled down, the list shows an order finished meanwhile
        JsonObject added = app.server.store.find("orders", "order_sn", "DD202404100101").deepCopy();
        added.addProperty("order_id", "8508");
        added.addProperty("order_sn", "DD202405200108");
        added.addProperty("add_time", "1716170400");
        app.server.store.list("orders").add(added);
        // A positive pull drags down from the top and refreshes page 1, which now holds only the
        // added order.
        AppDriver.pull(orders, 400);
        assertTrue(app.runUntil(() -> Arrays.asList("DD202405200108").equals(texts(orders, R.id.order_number)), 10000));

        // the list shows the new invoice atop the sent one; the sent one's arrival is confirmed
        AppDriver.click(AppDriver.shownText(admin.getWindow().getDecorView(), R.id.invoice_list, "发票列表"));
        Activity invoices = follow(InvoiceListActivity.class);
        ListView list = invoices.findViewById(R.id.lv_invoice);
        // The new 883.00 invoice comes before the older 2276.00 one, with the states
        // waiting-to-issue and waiting-to-receive.
        assertTrue(app.runUntil(() -> Arrays.asList("883.00", "2276.00").equals(texts(list, R.id.invoice_money)), 10000));
        assertEquals(Arrays.asList("待开", "待收"), texts(list, R.id.invoice_state));
        // at a phone's size the detail's related orders scroll below the invoice's lines
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        Activity details = follow(InvoiceDetailsActivity.class);
        assertTrue(app.runUntil(() -> "2276.00".equals(text(details, R.id.money)), 10000));
        assertEquals("普通发票", text(details, R.id.invoice_type));
        assertEquals("顺丰速运", text(details, R.id.express));
        ListView related = details.findViewById(R.id.relation_listview);
        assertTrue(app.runUntil(() -> Arrays.asList("DD202404180104").equals(texts(related, R.id.order_number)), 10000));
        // a slow pull up past the last related order finds none and ends, so the next pull up is answered too
        ScrollView scroll = ((PullToRefreshScrollView) details.findViewById(R.id.pts_scrollview)).getRefreshableView();
        // The details scroll through a pull-to-refresh scroll view; pulling it up asks for more
        // related orders, and the empty reply toasts.
        AppDriver.pull(scroll, -400);
        assertTrue(app.runUntil(() -> "没查到数据哦，亲".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(app.runUntil(() -> AppDriver.shownText(details.getWindow().getDecorView(), View.NO_ID, "正在加载...") == null, 10000));
        // The reset lets the second, identical toast be told apart from the first; getting it
        // proves the first load finished and did not block the next pull.
        ShadowToast.reset();
        AppDriver.pull(scroll, -400);
        assertTrue(app.runUntil(() -> "没查到数据哦，亲".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(Arrays.asList("DD202404180104"), texts(related, R.id.order_number));
        // Confirming receipt closes the details and sets the invoice's status to "3" in the store.
        AppDriver.click(AppDriver.shownText(details.getWindow().getDecorView(), R.id.confirm_sign, "确认收票"));
        assertTrue(app.runUntil(details::isFinishing, 10000));
        assertEquals("确认收票成功", ShadowToast.getTextOfLatestToast());
        assertEquals("3", app.server.store.find("invoices", "inv_sn", "FP202404200001").get("status").getAsString());
    }

    @Test
    public void anInvoiceAskedForAfterAPullUpListsTheStoresFirstPageAgain() throws Exception {
        // the store's finished orders fill a page and two more
        JsonObject finished = app.server.store.find("orders", "order_sn", "DD202404100101");
        // Nine copies of a finished order plus the three seeded ones make 12, so page 1 shows 10
        // rows and page 2 the other 2.
        for (int i = 0; i < 9; i++) {
            JsonObject added = finished.deepCopy();
            added.addProperty("order_id", String.valueOf(8510 + i));
            // Numbers run from DD202405200110 to ...0118 and times rise by one second, giving each
            // copy a distinct number and order.
            added.addProperty("order_sn", "DD20240520011" + i);
            added.addProperty("add_time", String.valueOf(1716170400 + i));
            app.server.store.list("orders").add(added);
        }
        Activity admin = openFromPersonalTab(R.id.ll_my_invoice);
        ListView stores = searchedStores(admin);
        AppDriver.tap(stores, stores.getChildAt(0).findViewById(R.id.tv_search_item));
        Activity claim = follow(InvoiceClaimActivity.class);
        ListView orders = ((PullToRefreshListView) claim.findViewById(R.id.pulltoRefresh_ListView)).getRefreshableView();
        // Ten rows is a full first page; the pull up then brings the total to twelve.
        assertTrue(app.runUntil(() -> texts(orders, R.id.order_number).size() == 10, 10000));
        AppDriver.pull(orders, -400);
        assertTrue(app.runUntil(() -> texts(orders, R.id.order_number).size() == 12, 10000));

        // the last order asked for, the list shows the first page of the eleven left
        orders.setSelection(12);
        AppDriver.tap(orders, AppDriver.laidOutRow(orders, 12).findViewById(R.id.ib_button));
        assertTrue(app.runUntil(() -> "￥280.0".equals(text(claim, R.id.invoice_money)), 5000));
        AppDriver.click(claim.findViewById(R.id.btn_claim));
        Activity confirm = follow(ConfirmLocationActivity.class);
        assertTrue(app.runUntil(() -> "赵师傅".equals(text(confirm, R.id.tv_receive_person)), 10000));
        AppDriver.click(confirm.findViewById(R.id.btn_claim));
        assertTrue(app.runUntil(confirm::isFinishing, 10000));
        // With the last order invoiced, eleven remain; the reload shows page 1 again (10 rows),
        // starting from the oldest seeded order.
        returnResult(claim, confirm);
        assertTrue(app.runUntil(() -> texts(orders, R.id.order_number).size() == 10, 10000));
        assertEquals("DD202404100101", texts(orders, R.id.order_number).get(0));
        // nothing on the new page is ticked, and the sum says so
        assertEquals("￥0.0", text(claim, R.id.invoice_money));
    }

    /**
     * From the invoice administration's 发票申请, the stores to invoice searched for 恒通 (at a phone's size,
     * 360 x 640 dp, where a finger taps their rows), once its one row is laid out.
     */
    private ListView searchedStores(Activity admin) throws Exception {
        // Must run before the store screen opens, because qualifiers apply to activities created
        // after they are set.
        RuntimeEnvironment.setQualifiers("w360dp-h640dp");
        AppDriver.click(AppDriver.shownText(admin.getWindow().getDecorView(), R.id.claim, "发票申请"));
        Activity select = follow(SelectInvoiceActivity.class);
        ListView stores = select.findViewById(R.id.ptl_select_invoice);
        // Both stores must be listed before searching, so that the filtered result below comes
        // from the search and not from a partial load.
        assertTrue(app.runUntil(() -> Arrays.asList("郑州恒通汽配商行", "河南众诚汽车配件有限公司").equals(texts(stores, R.id.tv_search_item)), 10000));
        ((SearchView) select.findViewById(R.id.search_view)).setQuery("恒通", true);
        assertTrue(app.runUntil(() -> Arrays.asList("郑州恒通汽配商行").equals(texts(stores, R.id.tv_search_item)), 10000));
        // Waits until the single row is actually a child view, because the callers read
        // getChildAt(0).
        assertTrue(app.runUntil(() -> stores.getChildCount() == 1, 5000));
        return stores;
    }

    @Test
    public void theOlderInvoiceListSavesACompanyInvoiceAndDeletesOne() throws Exception {
        Activity settings = openFromPersonalTab(R.id.ll_my_setting);
        // Opens the older invoice list from settings by clicking the container that holds the
        // labelled text.
        AppDriver.click((View) AppDriver.shownText(settings.getWindow().getDecorView(), View.NO_ID, "我的发票").getParent());
        Activity mine = follow(MyInvoiceActivity.class);
        ListView list = mine.findViewById(R.id.mycredit_lv);
        assertTrue(app.runUntil(() -> Arrays.asList("个人", "郑州赵氏汽车快修店").equals(texts(list, R.id.lvmail_text1)), 10000));

        // The invoice options below stay unusable until the issue-invoice switch row is clicked.
        TextView enable = AppDriver.shownText(mine.getWindow().getDecorView(), View.NO_ID, "开具发票");
        assertNotNull(enable);
        AppDriver.click((View) enable.getParent());
        // Selects the company option so that a title can be typed; saving with no content chosen
        // is refused.
        AppDriver.click(mine.findViewById(R.id.rl_invoice_title_img2));
        type(mine, R.id.edit_invoice, "郑州赵氏汽车服务有限公司");
        TextView save = AppDriver.shownText(mine.getWindow().getDecorView(), R.id.rl_invoice_yes, "保存");
        assertNotNull(save);
        AppDriver.click(save);
        assertEquals("公司或发票内容为空", ShadowToast.getTextOfLatestToast());
        TextView content = AppDriver.shownText(mine.getWindow().getDecorView(), View.NO_ID, "发票内容");
        assertNotNull(content);
        AppDriver.click((View) content.getParent());
        // The content chooser is an alert whose message is its own label; its positive button
        // picks the detail content.
        confirm("发票内容");
        assertEquals("明细", text(mine, R.id.ll_invoice_classname));
        AppDriver.click(save);
        // The save confirmation alert must be accepted before the list reloads with a third entry.
        confirm("保存成功");
        assertTrue(app.runUntil(() -> texts(list, R.id.lvmail_text1).size() == 3, 10000));
        assertEquals(Arrays.asList("郑州赵氏汽车服务有限公司", "明细"), Arrays.asList(text(row(list, 2), R.id.lvmail_text1), text(row(list, 2), R.id.lvmail_text2)));

        // Row 0's delete image removes old invoice 1 from the store, leaving the other two titles
        // in order.
        AppDriver.click(row(list, 0).findViewById(R.id.lvmail_img2));
        confirm("删除成功");
        assertNull(app.server.store.find("old_invoices", "inv_id", "1"));
        assertEquals(Arrays.asList("郑州赵氏汽车快修店", "郑州赵氏汽车服务有限公司"), texts(list, R.id.lvmail_text1));
    }

    @Test
    public void theFinanceOverviewShowsCreditPerStoreItsReceivablesAndAMonthsPurchases() throws Exception {
        Activity finance = openFromPersonalTab(R.id.rl_my_bill);
        assertTrue(String.valueOf(finance), finance instanceof FinancialActivity);
        // 1343.00 is the member's invoiceable total (883 + 460 over the two stores, as the
        // invoicing screen shows); this month's orders total 0.00.
        assertTrue(app.runUntil(() -> "1343.00".equals(text(finance, R.id.invoiceOrderAmountTv)), 10000));
        assertEquals("0.00", text(finance, R.id.orderMonthAmountTv));
        RecyclerView credit = finance.findViewById(R.id.mainRecycleView);
        assertTrue(app.runUntil(() -> Arrays.asList("河南众诚汽车配件有限公司", "郑州恒通汽配商行").equals(rowTexts(credit, R.id.nameTv)), 10000));
        // A store's available credit is its limit minus what is owed: 5000.00 - 1016.00 = 3984.00
        // for the first store.
        assertEquals(Arrays.asList("3984.00", "1733.00"), rowTexts(credit, R.id.availableAmountTv));

        AppDriver.click(row(credit, 0));
        Activity details = follow(CreditDetailsActivity.class);
        assertTrue(app.runUntil(() -> "河南众诚汽车配件有限公司".equals(text(details, R.id.storeNameTv)), 10000));
        assertEquals("5000.00", text(details, R.id.limitTv));
        assertEquals("1016.00", text(details, R.id.leftTotalTv));
        assertEquals("3984.00", text(details, R.id.availableLimitTv));
        RecyclerView receivables = details.findViewById(R.id.mainRecycleView);
        // The 1016.00 owed is the two receivables 596.00 + 420.00.
        assertTrue(app.runUntil(() -> Arrays.asList("596.00", "420.00").equals(rowTexts(receivables, R.id.amountTv)), 10000));

        // this month has no purchases; April 2024 picked from the toolbar's date has seven
        TextView purchases = AppDriver.shownText(finance.getWindow().getDecorView(), R.id.purchaseLl, "采购额对账");
        assertNotNull(purchases);
        AppDriver.click(purchases);
        Activity reconcile = follow(PurchaseReconcileActivity.class);
        // The purchase screen starts on the current month, which has no purchases, so the count
        // and the sum are zero.
        assertTrue(app.runUntil(() -> "明细0笔".equals(text(reconcile, R.id.invoiceCountTv)), 10000));
        assertEquals("0.00", text(reconcile, R.id.invoiceOrderAmountTv));
        Toolbar toolbar = reconcile.findViewById(R.id.toolbar);
        // The toolbar's search item opens a date picker and not a search field.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.title_search, 0));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so 3 selects April; the positive button then
        // reloads that month.
        picker.updateDate(2024, 3, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RecyclerView orders = reconcile.findViewById(R.id.mainRecycleView);
        assertTrue(app.runUntil(() -> "明细7笔".equals(text(reconcile, R.id.invoiceCountTv)), 10000));
        assertEquals("4635.00", text(reconcile, R.id.invoiceOrderAmountTv));
        // April has 7 purchases totalling 4635.00; the first row is a 267.00 order.
        assertEquals("04月采购额（元）", text(reconcile, R.id.tv_invoice));
        assertTrue(app.runUntil(() -> rowTexts(orders, R.id.amountTv).size() == 7, 10000));
        assertEquals("267.00", rowTexts(orders, R.id.amountTv).get(0));
        assertEquals("NGK 铱金火花塞 ILKAR7B11 4支装", rowTexts(orders, R.id.goodsNameTv).get(0));
        // May 2024, picked next, has none: April's rows go with its count
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.title_search, 0));
        DatePickerDialog may = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 4 is May, which has no orders; the adapter is emptied together with the count.
        may.updateDate(2024, 4, 15);
        may.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(app.runUntil(() -> "明细0笔".equals(text(reconcile, R.id.invoiceCountTv)), 10000));
        assertEquals(0, orders.getAdapter().getItemCount());

        // the overview's totals answered with a server error: a store's row still opens its credit
        app.server.route("member/memberfinance", request -> new ShopServer.Raw(500, new JsonObject()));
        Activity failed = app.launch(FinancialActivity.class);
        RecyclerView stores = failed.findViewById(R.id.mainRecycleView);
        // Both the error toast and the two store rows must be present, so the failure neither
        // blocks the list nor hides it.
        assertTrue(app.runUntil(() -> "请求失败请重试".equals(ShadowToast.getTextOfLatestToast())
                && rowTexts(stores, R.id.nameTv).size() == 2, 10000));
        AppDriver.click(row(stores, 1));
        Activity other = follow(CreditDetailsActivity.class);
        assertTrue(app.runUntil(() -> "郑州恒通汽配商行".equals(text(other, R.id.storeNameTv)), 10000));
    }

    @Test
    public void invoicingByStoreAppliesUnderAChosenTitleAndTheStoresAmountDrops() throws Exception {
        Activity finance = openFromPersonalTab(R.id.rl_my_bill);
        TextView invoiceEntry = AppDriver.shownText(finance.getWindow().getDecorView(), R.id.invoiceLl, "可开发票");
        assertNotNull(invoiceEntry);
        AppDriver.click(invoiceEntry);
        Activity invoicing = follow(InvoicingActivity.class);
        RecyclerView stores = invoicing.findViewById(R.id.mainRecycleView);
        // Amounts per store, 883.00 and 460.00, sum to the 1343.00 header; the four orders are the
        // store's three plus one.
        assertTrue(app.runUntil(() -> Arrays.asList("883.00", "460.00").equals(rowTexts(stores, R.id.creditAmountTv)), 10000));
        assertEquals("1343.00", text(invoicing, R.id.invoiceOrderAmountTv));
        assertEquals("可开发票4笔", text(invoicing, R.id.invoiceCountTv));

        AppDriver.click(row(stores, 1));
        Activity apply = follow(ApplyForInvoiceActivity.class);
        ListView orders = ((PullToRefreshListView) apply.findViewById(R.id.pulltoRefresh_ListView)).getRefreshableView();
        assertTrue(app.runUntil(() -> Arrays.asList("￥460.00").equals(texts(orders, R.id.tv_invoice_amount)), 10000));
        // The screen starts with the default title and the default delivery receiver; claiming
        // with nothing ticked is refused.
        assertEquals("郑州赵氏汽车快修店", text(apply, R.id.tv_invoice_title));
        assertEquals("收货人：赵师傅", text(apply, R.id.tv_name));
        AppDriver.click(apply.findViewById(R.id.btn_claim));
        assertEquals("请选择开票订单", ShadowToast.getTextOfLatestToast());

        // another title, from the titles list
        TextView titleEntry = AppDriver.shownText(apply.getWindow().getDecorView(), View.NO_ID, "选择发票抬头");
        assertNotNull(titleEntry);
        AppDriver.click((View) titleEntry.getParent());
        Activity titles = follow(ApplyForInvoiceTitleActivity.class);
        RecyclerView titleList = titles.findViewById(R.id.recycleView);
        assertTrue(app.runUntil(() -> rowTexts(titleList, R.id.tv_invice_title).size() == 2, 10000));
        AppDriver.click(row(titleList, 1));
        // Picking a title finishes the titles screen right away, without a reply to wait for; its
        // result then replaces the shown title.
        assertTrue(titles.isFinishing());
        returnResult(apply, titles);
        assertEquals("郑州赵氏汽车服务有限公司", text(apply, R.id.tv_invoice_title));

        // the receiver, from the delivery addresses
        TextView receiverEntry = AppDriver.shownText(apply.getWindow().getDecorView(), View.NO_ID, "选择收货地址");
        assertNotNull(receiverEntry);
        AppDriver.click((View) receiverEntry.getParent());
        Activity receivers = follow(ApplyForAddressActivity.class);
        RecyclerView receiverList = receivers.findViewById(R.id.recycleView);
        // The adapter may still be null before the reply, so the check guards it before counting
        // its single address.
        assertTrue(app.runUntil(() -> receiverList.getAdapter() != null && receiverList.getAdapter().getItemCount() == 1, 10000));
        AppDriver.click(row(receiverList, 0));
        returnResult(apply, receivers);
        assertEquals("收货人：孙七", text(apply, R.id.tv_name));

        // Ticking the one order sets the sum to its 460.00; the claim then opens the success
        // screen.
        AppDriver.click(row(orders, 0).findViewById(R.id.ib_button));
        assertEquals("￥460.00", text(apply, R.id.invoice_money));
        AppDriver.click(apply.findViewById(R.id.btn_claim));
        Activity success = follow(LogisticsSuccessActivity.class);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        assertEquals("申请发票成功，请耐心等待", text(success, R.id.title));
        AppDriver.click(success.findViewById(R.id.btn_submit));
        // The success screen's result closes the apply screen, whose own result then reloads the
        // invoicing summary.
        returnResult(apply, success);
        assertTrue(apply.isFinishing());
        returnResult(invoicing, apply);
        // The invoiced store drops out: 4 - 1 = 3 orders and 1343 - 460 = 883.00.
        assertTrue(app.runUntil(() -> "可开发票3笔".equals(text(invoicing, R.id.invoiceCountTv)), 10000));
        assertEquals("883.00", text(invoicing, R.id.invoiceOrderAmountTv));
        // Index 1 is the second invoice row the store holds for the member, after the seeded one,
        // and it records the chosen title, order and receiver.
        JsonObject invoice = app.server.store.rows("invoices", "user_id", "1500").get(1);
        assertEquals("郑州赵氏汽车服务有限公司", invoice.get("inv_title").getAsString());
        assertEquals("DD202404150103", invoice.getAsJsonArray("order_sns").get(0).getAsString());
        assertEquals("孙七", invoice.get("receiver_name").getAsString());
    }

    @Test
    public void myLoanOrdersAreSearchedCancelledAndReceivedAndTheCreditLineFollows() throws Exception {
        Activity loans = openFromPersonalTab(R.id.rl_my_loan);
        assertTrue(String.valueOf(loans), loans instanceof MineLoanOrderActivity);
        // Available balance is the limit minus the three orders: 7000 - (267 + 420 + 596) =
        // 5717.00.
        assertTrue(app.runUntil(() -> "5717.00".equals(text(loans, R.id.tv_available_bal)), 10000));
        assertEquals("7000.00", text(loans, R.id.tv_credit_lmt));
        // the frozen amount the member's record holds
        assertEquals("300.00", text(loans, R.id.tv_freeze_funds));
        ListView orders = ((PullToRefreshListView) loans.findViewById(R.id.pullToRefresh_ListView)).getRefreshableView();
        // The loan list uses the order rows, but without their delete and after-sale buttons.
        assertTrue(app.runUntil(() -> Arrays.asList("￥267.00", "￥420.00", "￥596.00").equals(texts(orders, R.id.tv_goods_total)), 10000));
        // the loan rows offer neither the order list's delete nor its after-sale entry
        for (int i = 0; i < 3; i++) {
            assertNull(AppDriver.shownText(row(orders, i), R.id.deleteOrderTv, "删除订单"));
            assertNull(AppDriver.shownText(row(orders, i), R.id.tv_order_btn_apply_for, "申请售后"));
        }

        // searching by order number, and an empty search
        EditText search = loans.findViewById(R.id.ed_search);
        // A part of an order number is enough to match it; the search runs from the keyboard's
        // search action.
        search.setText("0106");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(app.runUntil(() -> Arrays.asList("￥420.00").equals(texts(orders, R.id.tv_goods_total)), 10000));
        TextView cancel = AppDriver.shownText(loans.getWindow().getDecorView(), R.id.tv_search_cancle, "取消");
        assertNotNull(cancel);
        AppDriver.click(cancel);
        assertTrue(app.runUntil(() -> texts(orders, R.id.tv_goods_total).size() == 3, 10000));
        // With the field emptied by cancel, a search is refused on the client with a toast.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容！", ShadowToast.getTextOfLatestToast());

        // the unpaid order is cancelled, the shipped one received
        AppDriver.click(row(orders, 2).findViewById(R.id.tv_order_btn_cancle));
        confirm("确定取消？");
        assertTrue(app.runUntil(() -> texts(orders, R.id.tv_goods_total).size() == 2, 10000));
        assertEquals("0", order("8505").get("order_state").getAsString());
        // Row 1 is the shipped 420.00 order (8506); receiving it sets state "50".
        AppDriver.click(row(orders, 1).findViewById(R.id.tv_order_btn_confirm));
        confirm("确定收货？");
        assertTrue(app.runUntil(() -> "确认收货成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(Arrays.asList("￥267.00"), texts(orders, R.id.tv_goods_total));
        assertEquals("50", order("8506").get("order_state").getAsString());
        // a slow pull down at the list's top reloads the orders with the states the server now holds
        AppDriver.pull(orders, 400);
        assertTrue(app.runUntil(() -> Arrays.asList("已完成", "已完成", "已取消").equals(texts(orders, R.id.tv_order_status)), 10000));

        // the credit line no longer counts the cancelled order
        AppDriver.click(loans.findViewById(R.id.tv_credit_lmt));
        Activity line = follow(ExcellentLoanActivity.class);
        // The line counts only the remaining orders: 267 + 420 = 687.00 due, so the balance is
        // 7000 - 687 = 6313.00; the frozen amount is shown apart and not subtracted.
        assertTrue(app.runUntil(() -> "687.00".equals(text(line, R.id.total_loan_amountTV)), 10000));
        assertEquals("7000.00", text(line, R.id.creditTV));
        assertEquals("6313.00", text(line, R.id.credit_balanceTV));
        assertEquals("687.00", text(line, R.id.due_amountTV));
        // the frozen amount and state the member's record holds
        assertEquals("300.00", text(line, R.id.credit_freezeTV));
        assertEquals("已冻结", text(line, R.id.is_freezingTV));

        // two unpaid orders cancelled one after the other before the server answers: each reply takes out its own order
        order("8505").addProperty("order_state", "10");
        order("8506").addProperty("order_state", "10");
        AppDriver.pull(orders, 400);
        assertTrue(app.runUntil(() -> texts(orders, R.id.tv_goods_total).size() == 3
                && row(orders, 2).findViewById(R.id.tv_order_btn_cancle).getVisibility() == View.VISIBLE, 10000));
        // The rows are kept before the clicks because the list changes as replies arrive.
        View second = row(orders, 1);
        View third = row(orders, 2);
        // While the server is held both cancels are sent; after release each reply removes its own
        // order, leaving only the 267.00 one.
        app.server.hold();
        AppDriver.click(second.findViewById(R.id.tv_order_btn_cancle));
        confirm("确定取消？");
        AppDriver.click(third.findViewById(R.id.tv_order_btn_cancle));
        confirm("确定取消？");
        app.server.release();
        assertTrue(app.runUntil(() -> Arrays.asList("￥267.00").equals(texts(orders, R.id.tv_goods_total)), 10000));

        // without credit the server refuses and the error page shows
        app.server.store.list("blanknote_accounts").getAsJsonArray().forEach(a -> a.getAsJsonObject().addProperty("user_id", "1001"));
        AppDriver.click(loans.findViewById(R.id.tv_credit_lmt));
        Activity none = follow(ExcellentLoanActivity.class);
        assertTrue(app.runUntil(() -> "您还未开通额度".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The refusal swaps the real page for the error page.
        assertEquals(View.VISIBLE, none.findViewById(R.id.rl_error_page).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.rl_true_page).getVisibility());
    }

    /** Logs the member in, opens the personal tab and taps one of its entries. */
    private Activity openFromPersonalTab(int entry) throws Exception {
        // mainScreen signs the member in and must land on the tabbed page before the personal tab
        // is tapped.
        Activity page = app.mainScreen(MEMBER);
        assertTrue(String.valueOf(page), page instanceof PageActivity);
        AppDriver.click(page.findViewById(R.id.ll_mine));
        AppDriver.click(page.findViewById(entry));
        // Returns the activity the entry started, waiting up to 10000 ms.
        return app.follow(10000);
    }

    private Activity follow(Class<? extends Activity> type) throws Exception {
        // Fails with the activity's name when the next screen is not of the expected type.
        Activity next = app.follow(10000);
        assertTrue(String.valueOf(next), type.isInstance(next));
        return next;
    }

    /** Hands a finished screen's result back to the screen that started it for one. */
    private static void returnResult(Activity parent, Activity child) {
        // Robolectric matches the child to its start request by the child's intent and delivers
        // its result code and data to the parent.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private JsonObject order(String id) {
        // Null when no order has that id.
        return app.server.store.find("orders", "order_id", id);
    }

    private JsonObject set(String id) {
        // Null when the invoice set was deleted, as the title test checks.
        return app.server.store.find("invoice_sets", "id", id);
    }

    /** The texts of a view in each row of a recycler list. */
    private List<String> rowTexts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // An adapter that is not yet set yields an empty list, so the waits can poll before a
        // reply arrives.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            texts.add(text(row(list, i), id));
        }
        return texts;
    }

    private View row(RecyclerView list, int position) {
        // Scrolls first so that an off-screen position gets a holder; the one-element array lets
        // the lambda hand the holder out.
        list.scrollToPosition(position);
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        assertTrue(app.runUntil(() -> (holder[0] = list.findViewHolderForAdapterPosition(position)) != null, 5000));
        return holder[0].itemView;
    }

    /** Waits for an alert with the message and taps its positive button. */
    private void confirm(String message) {
        AlertDialog[] alert = new AlertDialog[1];
        // Waits until the latest dialog is a showing alert with that exact message; the message
        // also names the failed assertion.
        assertTrue(message, app.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && (alert[0] = (AlertDialog) ShadowDialog.getLatestDialog()).isShowing()
                && message.equals(text(alert[0], android.R.id.message)), 10000));
        alert[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper so the button's handler and any follow-up work finish before the
        // caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A list's row as its adapter makes it. */
    private static View row(ListView list, int position) {
        // A null convertView makes the adapter build a fresh row, so rows off screen can be read
        // too.
        return AppDriver.rows(list).getView(position, null, list);
    }

    /** The texts of a view in each of a list's rows that holds it. */
    private static List<String> texts(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        // Rows that are null or lack the view (such as the list's own header rows) are skipped, so
        // positions in the result are not adapter positions.
        for (int i = 0; list.getAdapter() != null && i < AppDriver.rows(list).getCount(); i++) {
            View row = row(list, i);
            if (row != null && row.findViewById(id) != null) {
                texts.add(text(row, id));
            }
        }
        return texts;
    }

    /**
     * The view must be an EditText; setText fires its watchers as typing would.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(View parent, int id) {
        // String.valueOf turns CharSequence text into a String for assertEquals.
        return String.valueOf(((TextView) parent.findViewById(id)).getText());
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The latest dialog on screen that holds the view, or null. */
    private static Dialog shownDialog(int id) {
        // When several dialogs hold the view, the last one shown that is still showing wins.
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                found = dialog;
            }
        }
        return found;
    }

    /**
     * Same as the view version, but searches the dialog's window.
     */
    private static String text(Dialog dialog, int id) {
        return String.valueOf(((TextView) dialog.findViewById(id)).getText());
    }

    @Test
    public void theBankCardVerificationScreenOpensWithItsTitle() throws Exception {
        // Launched directly, not through the personal tab; only the toolbar title is checked.
        Activity verify = app.launch(SureBankCardsActivity.class);
        assertEquals("填写验证信息", String.valueOf(((Toolbar) verify.findViewById(R.id.toolbar)).getTitle()));
    }
}
