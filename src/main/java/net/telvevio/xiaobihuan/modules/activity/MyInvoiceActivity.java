/*
 * Lets the user choose invoice details for an order: it loads the user's saved invoices and the
 * allowed content types, lets the user pick a personal or company title and a content type, and
 * saves a new invoice. Requests go out through UQIOnLineDatabaseF with the activity's handler, and
 * replies arrive as messages in dispatchMessage, which fills the list, opens the content picker,
 * or shows save and delete result dialogs. invoiceParams is the one map shared by every request:
 * the picker puts 'content' into it, the confirm button puts 'title', and it is cleared after a
 * save. The flags maxReached, pickingClass and saveInProgress carry state from a click to the
 * later reply.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseF;
import net.telvevio.xiaobihuan.common.adapter.MyInvoiceAdapter;
import net.telvevio.xiaobihuan.common.entity.MyInvoiceClassEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.DataUtils;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.MyListView;
import net.telvevio.xiaobihuan.common.view.PickerView;
import net.telvevio.xiaobihuan.modules.BaseActivity;

public class MyInvoiceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 发票id
     */
    private String invoiceId = "";
    /**
     * Read from the 'datafrom' extra and passed to each MyInvoiceAdapter; it is null if the extra
     * is absent.
     */
    public String dataFrom = "";
    /**
     * Read from the 'storename' extra and likewise handed to the adapter; null if the extra is
     * absent.
     */
    public String storeName = "";
    private ImageView invoiceEnableImage, invoiceTitleImage1, invoiceTitleImage2;
    private EditText invoiceEdit;

    private TextView invoiceClassNameText;
    private RelativeLayout invoiceClassLayout;
    private LinearLayout ddLayout;
    private TextView invoiceYesText, invoiceNoText;
    private TextView couponInvoiceLookText;
    private MyListView invoiceListView;

    /**
     * Request parameters shared by the type lookup and the save request. The map is created in
     * initContent, so it exists before any click or reply uses it.
     */
    private Map<String, String> invoiceParams = null;
    /**
     * Text last chosen in the content picker. It is written to invoiceParams only when the
     * dialog's confirm button is pressed.
     */
    private String selectedContent;
    /**
     * Set when the content-type row is tapped and never reset, so every later 2071 reply with a
     * non-empty type list reaches the picker code.
     */
    private boolean pickingClass;
    /**
     * True once a reply lists five or more saved invoices. While true, both the type picker and
     * saving are refused with a toast. Only a 1021 message clears it.
     */
    private boolean maxReached = false;
    /**
     * Set just before the refresh that follows a successful save, so that reply does not reopen
     * the picker. It is cleared again when the user taps the content-type row.
     */
    private boolean saveInProgress = false;

    /**
     * Builds the view and reads the extras. When online, it sends message 1 and requests the
     * invoice data. pickingClass is still false at this point, so the reply only fills the list.
     */
    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_myinvoice);

        invoiceParams = new HashMap<>();

        dataFrom = getIntent().getStringExtra("datafrom");
        storeName = getIntent().getStringExtra("storename");

        initViews();
        if (AppInfo.checkInternet(this)) {
            handler.sendEmptyMessage(1);
            UQIOnLineDatabaseF.getInstance().getMyInvoiceClass(this, handler, invoiceParams);
        } else {
            ToastUtil.show(this, R.string.network_is_not_connected);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Looks up the views and registers this activity as the click listener for the rows, the title
     * images, the buttons, the edit box and the background layout. It must run before any reply
     * touches these fields.
     */
    private void initViews() {
        findViewById(R.id.common_title_back).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        findViewById(R.id.common_title_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.common_title_name)).setText("发票信息");
        findViewById(R.id.ll_rl_invoice).setOnClickListener(this);

        ddLayout = (LinearLayout) findViewById(R.id.dd);
        ddLayout.setOnClickListener(this);

        invoiceClassLayout = (RelativeLayout) findViewById(R.id.ll_invoice_class);
        invoiceClassLayout.setOnClickListener(this);

        invoiceClassNameText = (TextView) findViewById(R.id.ll_invoice_classname);
        couponInvoiceLookText = (TextView) findViewById(R.id.tv_coupon_invoice_look);

        invoiceEnableImage = (ImageView) findViewById(R.id.rl_invoice_imgenable);

        invoiceTitleImage1 = (ImageView) findViewById(R.id.rl_invoice_title_img1);
        invoiceTitleImage2 = (ImageView) findViewById(R.id.rl_invoice_title_img2);
        invoiceEnableImage.setOnClickListener(this);
        invoiceTitleImage1.setOnClickListener(this);
        invoiceTitleImage2.setOnClickListener(this);
        invoiceEdit = (EditText) findViewById(R.id.edit_invoice);
        invoiceEdit.setOnClickListener(this);
        invoiceListView = (MyListView) findViewById(R.id.mycredit_lv);

        invoiceNoText = (TextView) findViewById(R.id.rl_invoice_no);
        invoiceYesText = (TextView) findViewById(R.id.rl_invoice_yes);
        invoiceNoText.setOnClickListener(this);
        invoiceYesText.setOnClickListener(this);
    }

    /**
     * Handles the replies posted to the handler. super runs first, so the base class sees every
     * message too.
     */
    @Override
    protected void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        switch (msg.what) {
            // 公司发票类型
            case 2071:

                // The 2071 reply carries the invoice data in msg.obj. A null object skips all of
                // the handling below, including message 2.
                MyInvoiceClassEntity mInvoiceClass = (MyInvoiceClassEntity) msg.obj;
                if (mInvoiceClass != null) {

                    // 发票列表
                    if (mInvoiceClass.getInvoice_list().size() >= 5) {
                        maxReached = true;
                    }
                    // An empty list leaves any earlier adapter in place. Otherwise a new adapter
                    // is built with the handler, dataFrom and storeName, and DataUtils resizes the
                    // list to fit its rows.
                    if (!mInvoiceClass.getInvoice_list().isEmpty()) {
                        MyInvoiceAdapter adapter = new MyInvoiceAdapter(MyInvoiceActivity.this, handler, mInvoiceClass.getInvoice_list(), dataFrom, storeName);
                        invoiceListView.setAdapter(adapter);
                        DataUtils.setListViewHeightBasedOnChildren(invoiceListView);
                    }

                    // 发票类型列表
                    final List<String> data = new ArrayList<>();

                    // The picker is built only after the user has tapped the type row and the
                    // server has returned at least one type. The array is copied into a list for
                    // PickerView.
                    if (mInvoiceClass.getInvclass_list().length > 0 && pickingClass) {
                        for (int i = 0; i < mInvoiceClass.getInvclass_list().length; i++) {
                            data.add(mInvoiceClass.getInvclass_list()[i]);
                        }
                        // During the refresh after a save, the method returns here, so neither the
                        // picker nor message 2 is sent.
                        if (saveInProgress) return;

                        final AlertDialog.Builder builder = DialogUtils.getAlertDialog(this, true);

                        LayoutInflater inflater = LayoutInflater.from(this);
                        View view = inflater.inflate(R.layout.uqionline_myinvoiceclass_pv, null);
                        PickerView mClass = (PickerView) view.findViewById(R.id.myinvoiceclass_pv);
                        mClass.setData(data);
                        mClass.setSelected(0);
                        // onSelect updates selectedContent only when the wheel moves. An untouched
                        // picker therefore relies on the default set below.
                        mClass.setOnSelectListener(new PickerView.onSelectListener() {

                            @Override
                            public void onSelect(String text) {
                                selectedContent = text;
                            }
                        });
                        // Starts from the first entry, matching the picker reset to index 0.
                        selectedContent = data.get(0);
                        builder.setView(view);

                        // Confirm copies the choice to both the label and the 'content' key of
                        // invoiceParams. Dismissing the dialog leaves the previous content
                        // unchanged.
                        builder.setMessage("发票内容").setCancelable(true).setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialogInterface, int whitch) {
                                invoiceClassNameText.setText(selectedContent);
                                invoiceParams.put("content", selectedContent);
                            }
                        }).create();
                        builder.show();
                    }

                    // Sent for every non-null 2071 reply except when the method returns early
                    // above.
                    handler.sendEmptyMessage(2);
                }
                break;
            // 1021 lifts the five-invoice limit, so the type row and the save button work again.
            case 1021:
                maxReached = false;
                break;
            // 2073 only sends message 2.
            case 2073:
                handler.sendEmptyMessage(2);
                break;
            // 1020 empties the shared parameters and shows a toast.
            case 1020:
                invoiceParams.clear();
                ToastUtil.show(this, "保存成功");
                break;
            case 2081:
                // 2081: pressing the dialog's confirm button requests the invoice data again with
                // saveInProgress set, so the picker stays closed during that refresh.
                final AlertDialog.Builder builder = DialogUtils.getAlertDialog(this, true);
                builder.setMessage("保存成功").setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int whitch) {
                        // 保存成功后，刷新发票信息
                        if (!AppInfo.checkInternet(MyInvoiceActivity.this)) {
                            ToastUtil.show(MyInvoiceActivity.this, R.string.network_is_not_connected);
                            return;
                        }
                        saveInProgress = true;
                        UQIOnLineDatabaseF.getInstance().getMyInvoiceClass(MyInvoiceActivity.this, handler, invoiceParams);
                    }
                }).create();
                builder.show();

                // These lines run at once, before the dialog is answered. They hide the detail
                // section, select the first title option, disable and clear the edit box, and
                // clear the parameters. The later refresh therefore sends an empty map.
                findViewById(R.id.ll_rl_invoice_below).setVisibility(View.GONE);
                invoiceEnableImage.setImageResource(R.drawable.hollow_white);
                invoiceTitleImage1.setImageResource(R.drawable.icon_shopping_cart_check);
                invoiceEdit.setEnabled(false);
                invoiceEdit.setText("");
                invoiceTitleImage2.setImageResource(R.drawable.hollow_white);
                invoiceClassNameText.setText("");
                invoiceParams.clear();
                break;
            case 2082:
            case 2083:
                // 2082 and 2083 share one failure dialog, whose button only closes it.
                final AlertDialog.Builder builder2 = DialogUtils.getAlertDialog(this, true);
                builder2.setMessage("保存失败").setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int whitch) {
                    }
                }).create();
                builder2.show();
                break;
            case 2091:
                // 2091 shows its result dialog only; nothing is refreshed.
                final AlertDialog.Builder builder3 = DialogUtils.getAlertDialog(this, true);
                builder3.setMessage("删除成功").setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int whitch) {
                    }
                }).create();
                builder3.show();
                break;
            case 2092:
            case 2093:
                // 2092 and 2093 share one failure dialog, with nothing refreshed.
                final AlertDialog.Builder builder4 = DialogUtils.getAlertDialog(this, true);
                builder4.setMessage("删除失败").setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int whitch) {
                    }
                }).create();
                builder4.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_rl_invoice:
                // Opening the invoice section selects the first title option and disables the edit
                // box. This matches the fixed '个人' title that saving uses while the box is
                // disabled.
                invoiceEnableImage.setImageResource(R.drawable.solid_red);
                findViewById(R.id.ll_rl_invoice_below).setVisibility(View.VISIBLE);
                invoiceTitleImage1.setImageResource(R.drawable.icon_shopping_cart_check);
                invoiceTitleImage2.setImageResource(R.drawable.hollow_white);
                invoiceEdit.setEnabled(false);
                invoiceEdit.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_invoice_class:
                // Refused at the five-invoice limit. Otherwise it sets pickingClass and clears
                // saveInProgress so the coming 2071 reply opens the picker. Unlike initContent, no
                // message 1 is sent here.
                if (maxReached) {
                    ToastUtil.show(this, "您最多只能添加5个哦");
                    return;
                }
                pickingClass = true;
                saveInProgress = false;
                if (AppInfo.checkInternet(this)) {
                    UQIOnLineDatabaseF.getInstance().getMyInvoiceClass(MyInvoiceActivity.this, handler, invoiceParams);
                } else {
                    ToastUtil.show(this, R.string.network_is_not_connected);
                }
                break;
            case R.id.rl_invoice_title_img1:
                // The two title images act as a radio pair. Only the enabled state of the edit box
                // records which one is chosen, and the save branch reads that state.
                invoiceTitleImage1.setImageResource(R.drawable.icon_shopping_cart_check);
                invoiceTitleImage2.setImageResource(R.drawable.hollow_white);
                invoiceEdit.setEnabled(false);
                break;
            case R.id.rl_invoice_title_img2:
                invoiceTitleImage1.setImageResource(R.drawable.hollow_white);
                invoiceTitleImage2.setImageResource(R.drawable.icon_shopping_cart_check);
                invoiceEdit.setEnabled(true);
                break;
            case R.id.rl_invoice_no:
                // Declining returns RESULT_OK with empty 'result', 'result2' and 'invoice_id'
                // extras, so the caller receives blank values rather than a cancel.
                Intent data = new Intent();
                data.putExtra("result", "");
                data.putExtra("result2", "");
                data.putExtra("invoice_id", "");
                setResult(RESULT_OK, data);
                invoiceId = "";
                finish();
                break;
            case R.id.rl_invoice_yes:
                if (maxReached) {
                    ToastUtil.show(this, "您最多只能添加5个哦");
                    return;
                }
                // The title comes from the edit box, trimmed, when the box is enabled, and is the
                // fixed personal value otherwise. For example, a company title of two spaces trims
                // to "" and is rejected below.
                if (invoiceEdit.isEnabled()) {
                    invoiceParams.put("title", invoiceEdit.getText().toString().trim());
                } else {
                    invoiceParams.put("title", "个人");
                }

                // Both 'title' and 'content' must be non-null and non-empty. 'content' is set only
                // by the picker's confirm button, so saving without picking a type always shows
                // this toast.
                if ((invoiceParams.get("title") == null) || ("".equals(invoiceParams.get("title"))) || (invoiceParams.get("content") == null) || ("".equals(invoiceParams.get("content")))) {
                    ToastUtil.show(this, "公司或发票内容为空");
                    return;
                }

                if (AppInfo.checkInternet(this)) {
                    UQIOnLineDatabaseF.getInstance().getSaveInvoice(MyInvoiceActivity.this, handler, invoiceParams);
                } else {
                    ToastUtil.show(this, R.string.network_is_not_connected);
                }
                break;
            case R.id.dd:
                // Tapping the background hides the soft keyboard without changing any state.
                InputMethodManager inputMethodManager1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager1.hideSoftInputFromWindow(invoiceEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.common_title_back:
                // Back also hides the keyboard before finishing. The case then falls into default,
                // which does nothing.
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(invoiceEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                finish();
            default:
                break;
        }
    }
}
