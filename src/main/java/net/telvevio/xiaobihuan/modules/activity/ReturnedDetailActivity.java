/*
 * Shows the detail of one return order, keyed by the refund order number passed in the intent.
 * initContent reads the intent extras, builds the views and, when online, requests the order
 * detail with the shared handler. The result comes back as message 3009 in dispatchMessage, which
 * fills the views and picks which controls to show from the refund state. returnGoodEntity is the
 * state shared between that message and the click handlers, which open the goods list, the photo
 * viewer, the logistics editor and the logistics trace, or ask to cancel the order through a
 * confirm dialog.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.adapter.PictureShowFromMessageAdapter;
import net.telvevio.xiaobihuan.common.entity.BeanChatImage;
import net.telvevio.xiaobihuan.common.entity.LogsBean;
import net.telvevio.xiaobihuan.common.entity.ReturnGoodEnity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.MyGridView;
import net.telvevio.xiaobihuan.modules.BaseActivity;
import net.telvevio.xiaobihuan.navigation.Navigator;

public class ReturnedDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Key for the detail request, the cancel request and both logistics screens; it comes from the
     * "refund_order_sn" extra.
     */
    private String refundOrderSn;
    private String itemName;
    /**
     * Taken from the intent, not from the loaded entity, and shown as both the refund amount and
     * the reviewed amount.
     */
    private String refundAmount;
    private TextView returnStateTv;
    private TextView companyTv;
    private TextView returnOrderTv;
    private TextView returnTimeTv;
    private TextView returnMoneyTv;
    private TextView goodMoneyTv;
    private TextView examineMoneyTv;
    private TextView nameTv;
    private TextView phoneTv;
    private TextView remarkTv;
    private TextView returnGoodListTv;
    /**
     * Stays null until message 3009 arrives; the click handlers read whatever has loaded by then.
     */
    private ReturnGoodEnity returnGoodEntity;
    private MyGridView pictureGridView;
    private PictureShowFromMessageAdapter returnPictureAdapter;
    private PictureShowFromMessageAdapter logisticsPictureAdapter;
    /**
     * The picture adapters keep these same list objects, so the lists are filled in place and then
     * notified rather than replaced.
     */
    private ArrayList<String> pictureUrls = new ArrayList<>();
    private ArrayList<String> logisticsPictureUrls = new ArrayList<>();
    private TextView cancelOrderTv;
    /**
     * Hidden in initViews and shown again only when the refund state is "1".
     */
    LinearLayout buyNowLayout;

    @BindView(R.id.touch_tv)
    TextView touchTv;
    @BindView(R.id.logisticsPersonNameTv)
    TextView logisticsPersonNameTv;
    @BindView(R.id.logisticsCompanyTv)
    TextView logisticsCompanyTv;
    @BindView(R.id.logisticsImageGv)
    GridView logisticsImageGv;
    @BindView(R.id.addReturnInfoTv)
    Button addReturnInfoTv;
    @BindView(R.id.logisticsPhoneTv)
    TextView logisticsPhoneTv;
    @BindView(R.id.returnLogisticsTraceTv)
    TextView returnLogisticsTraceTv;


    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.returned_order_deital);
        // Must run before initViews, which sets a listener on addReturnInfoTv and an adapter on
        // logisticsImageGv.
        ButterKnife.bind(this);
        itemName = getIntent().getExtras().getString("itemName");
        refundAmount = getIntent().getExtras().getString("Refund_amount");
        refundOrderSn = getIntent().getExtras().getString("refund_order_sn");
        initViews();

        // When offline the screen shows a toast and keeps its layout defaults, because no request
        // is sent.
        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }
        // Message 1 is posted before each request, and each result case in dispatchMessage posts
        // message 2, so the two bracket every request.
        handler.sendEmptyMessage(1);
        UQIOnLineDatabaseA.getInstance().getDetailLists(this, handler, refundOrderSn);
    }

    private void initViews() {
        TextView titleName = findViewById(R.id.common_title_name);
        titleName.setText(itemName);

        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);

        findViewById(R.id.common_title_back).setOnClickListener(this);
        addReturnInfoTv.setOnClickListener(this);
        cancelOrderTv = (TextView) findViewById(R.id.tv_cancel_order);
        cancelOrderTv.setOnClickListener(this);
        buyNowLayout = (LinearLayout) findViewById(R.id.ll_buy_now);
        buyNowLayout.setVisibility(View.GONE);
        returnStateTv = (TextView) findViewById(R.id.return_state);
        companyTv = (TextView) findViewById(R.id.company);
        returnOrderTv = (TextView) findViewById(R.id.return_order);
        returnTimeTv = (TextView) findViewById(R.id.return_time);
        returnMoneyTv = (TextView) findViewById(R.id.return_money);
        goodMoneyTv = (TextView) findViewById(R.id.good_money);
        examineMoneyTv = (TextView) findViewById(R.id.examine_money);
        nameTv = (TextView) findViewById(R.id.tv_name);
        phoneTv = (TextView) findViewById(R.id.tv_phone);
        remarkTv = (TextView) findViewById(R.id.tv_beizhu);
        returnGoodListTv = (TextView) findViewById(R.id.return_good_list);
        returnGoodListTv.setOnClickListener(this);
        pictureGridView = (MyGridView) findViewById(R.id.gridview);
        // The adapter is bound to the pictureUrls instance, so that field must not be reassigned.
        returnPictureAdapter = new PictureShowFromMessageAdapter(this, pictureUrls);
        pictureGridView.setAdapter(returnPictureAdapter);
        pictureGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The viewer list is rebuilt from every URL on each tap, and the tapped position
                // is passed so the viewer opens on that picture.
                List<BeanChatImage> PhotoList = new ArrayList<>();
                for (int i = 0; i < pictureUrls.size(); i++) {
                    BeanChatImage entity = new BeanChatImage();
                    entity.setNetImageUrl(pictureUrls.get(i));
                    PhotoList.add(entity);
                }
                Navigator.openSharePhoto(ReturnedDetailActivity.this, PhotoList, position);
            }
        });
        // This grid has no item click listener, so the logistics pictures can only be viewed in
        // place.
        logisticsPictureAdapter = new PictureShowFromMessageAdapter(this, logisticsPictureUrls);
        logisticsImageGv.setAdapter(logisticsPictureAdapter);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.common_title_back:
                onBackPressed();
                break;
            case R.id.return_good_list:
                intent = new Intent(this, ReturnedGoodListActivity.class);
                intent.putExtra("itemName", "商品清单");
                // A "detail" value of "2" tells ReturnedGoodListActivity to read a ReturnGoodEnity
                // from the "returnList" extra.
                intent.putExtra("detail", "2");
                Bundle bundle = new Bundle();
                bundle.putSerializable("returnList", returnGoodEntity);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_cancel_order:
                showCancelDialog();
                break;
            case R.id.addReturnInfoTv:
                // Passes the current logistics data, which can be null, so the next screen can
                // either add or edit it.
                Navigator.openAddReturnsLogisticsInfo(getContext(), refundOrderSn,
                        returnGoodEntity.getLogistics()
                );
                // finish() takes this screen off the back stack, so leaving the editor does not
                // return here.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Cancel only dismisses the dialog. Confirm posts message 1 and sends the cancel request,
     * which is answered by 1333 or 1334.
     */
    private void showCancelDialog() {
        AlertDialog.Builder builder = DialogUtils.getAlertDialog(this, true);
        builder.setTitle("提示").setMessage("是否要取消退货订单")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int whitch) {
                handler.sendEmptyMessage(1);
                UQIOnLineDatabaseA.getInstance().getCancelLists(getApplication(), handler, refundOrderSn);
            }
        }).create();
        builder.show();
    }

    @Override
    protected void dispatchMessage(Message msg) {
        // The base class handles the message first; only the codes below are acted on here.
        super.dispatchMessage(msg);
        switch (msg.what) {
            // cancelling the return order succeeded
            case 1333:
                handler.sendEmptyMessage(2);
                ToastUtil.show(this, "退货单取消成功");
                break;
            // cancelling the return order failed
            case 1334:
                handler.sendEmptyMessage(2);
                ToastUtil.show(this, "退货单取消失败");
                break;
            // return order detail loaded
            case 3009:
                handler.sendEmptyMessage(2);
                returnGoodEntity = (ReturnGoodEnity) msg.obj;
                // Picture URLs are appended to the list the adapter holds. The label is then
                // chosen by count: an empty list gets the expand text and any pictures get the
                // collapse text, so the first setText below is always overwritten.
                if (returnGoodEntity != null && returnGoodEntity.getPics_list() != null) {
                    List<String> pictureItemTempList = returnGoodEntity.getPics_list();
                    pictureUrls.addAll(pictureItemTempList);
                    touchTv.setText("隐藏（折叠）");
                    if(pictureUrls.size()==0){
                        touchTv.setText("显示（展开）");
                    }else {
                        touchTv.setText("隐藏（折叠）");
                    }
                    returnPictureAdapter.notifyDataSetChanged();
                }

                // Both amount fields show the same intent value, prefixed with the currency sign.
                returnMoneyTv.setText("￥" + refundAmount);
                examineMoneyTv.setText("￥" + refundAmount);
                returnTimeTv.setText(returnGoodEntity.getRefund_ctime());
                returnStateTv.setText(returnGoodEntity.getRefund_state_msg());
                companyTv.setText(returnGoodEntity.getStore_name());
                phoneTv.setText(returnGoodEntity.getMember_mobile());
                nameTv.setText(returnGoodEntity.getMember_name());
                returnOrderTv.setText(returnGoodEntity.getRefund_order_sn());
                // Built from the size of the goods list and the total count; for example 3 entries
                // with 7 pieces in all gives "共3款,总数7个".
                returnGoodListTv.setText("共" + returnGoodEntity.getGoods_list().size() + "款,总数" + returnGoodEntity
                        .getGoods_total_num() + "个");
                goodMoneyTv.setText("￥" + returnGoodEntity.getGoods_total_amount());
                // The remark is read through SpUtil under the key "message", with "" as the
                // default, and not from the loaded entity.
                remarkTv.setText(SpUtil.getString(this, "message", ""));
                ReturnGoodEnity.LogisticsBean logisticsBean = returnGoodEntity.getLogistics();
                if (logisticsBean != null) {
                    logisticsCompanyTv.setText(logisticsBean.getLogistics_name());
                    logisticsPersonNameTv.setText(logisticsBean.getDelivery_person());
                    logisticsPhoneTv.setText(logisticsBean.getTel());
                    List<String> logisticsBeanlist = logisticsBean.getPics_list();
                    // Only a non-empty logistics picture list is appended and notified.
                    if (logisticsBeanlist != null && logisticsBeanlist.size() > 0) {
                        logisticsPictureUrls.addAll(logisticsBeanlist);
                        logisticsPictureAdapter.notifyDataSetChanged();
                    }
                }
                // State "1" shows the buy-now layout. State "2" hides it and shows the logistics
                // button, labelled to add or to edit depending on whether logistics data exists.
                // Any other state leaves visibility as it already is.
                String refund_state = returnGoodEntity.getRefund_state();
                if ("1".equals(refund_state)) {
                    buyNowLayout.setVisibility(View.VISIBLE);
                } else if ("2".equals(refund_state)) {
                    buyNowLayout.setVisibility(View.GONE);
                    ReturnGoodEnity.LogisticsBean logistics = returnGoodEntity.getLogistics();
                    String buttonText = "添加退货物流信息";
                    if (logistics != null) {
                        logistics.getId();
                        buttonText = "修改退货物流信息";
                    }
                    addReturnInfoTv.setText(buttonText);
                    addReturnInfoTv.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Switches the return picture grid between shown and hidden and sets the label to match. An
     * INVISIBLE grid falls into default and does not change.
     */
    @OnClick(R.id.touch_tv)
    public void onClick() {
        switch (pictureGridView.getVisibility()) {
            case View.GONE:
                touchTv.setText("隐藏（折叠）");
                pictureGridView.setVisibility(View.VISIBLE);
                break;
            case View.VISIBLE:
                touchTv.setText("显示（展开）");
                pictureGridView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing before the detail has loaded; after that it opens the state screen with the
     * order number, creation time and order log.
     */
    @OnClick(R.id.returnLogisticsTraceTv)
    public void returnLogisticsTraceTv() {
        if (returnGoodEntity == null) {
            return;
        }
        ArrayList<LogsBean> refund_order_log = (ArrayList<LogsBean>) returnGoodEntity.getRefund_order_log();
        Navigator.openStateDetail(getContext(), refundOrderSn, returnGoodEntity.getRefund_ctime(), refund_order_log);
    }

}
