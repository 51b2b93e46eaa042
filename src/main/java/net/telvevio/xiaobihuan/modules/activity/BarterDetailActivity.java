/*
 * Shows the detail of one record of the kind chosen by the "type" extra: "1" for an overstock
 * release, "2" for an export sale release and "3" for an export sale order. initEventAndData sets
 * the headings for the type and calls loadDetail. loadDetail posts the token, id and type to one
 * of two endpoints, and on success passes the matching part of the reply to showDetail. showDetail
 * builds parallel title and value arrays into two InputModel lists, binds them to the top and
 * bottom lists, loads the HTML description into the WebView, and wires the file link and image
 * preview taps. The fields detail and barterInfo hold the loaded record for the adapters and click
 * handlers to read later.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.hyphenate.easeui.ui.EaseShowBigImageActivity;
import com.lzy.okgo.model.Response;

import com.bumptech.glide.Glide;
import com.zhy.adapter.abslistview.ViewHolder;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQiAPI;
import net.telvevio.xiaobihuan.common.bean.BarterInfoBean;
import net.telvevio.xiaobihuan.common.bean.InputModel;
import net.telvevio.xiaobihuan.common.entity.FFCallback;
import net.telvevio.xiaobihuan.common.entity.GenericEntity;
import net.telvevio.xiaobihuan.common.utils.ParamsAddSystemInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.CustomListview;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

public class BarterDetailActivity extends BaseActivityByGushi {

    /**
     * showDetail appends rows to these lists and does not clear them first.
     */
    private List<InputModel> topItems = new ArrayList<>();
    private List<InputModel> bottomItems = new ArrayList<>();
    private com.zhy.adapter.abslistview.CommonAdapter<InputModel> topAdapter;
    private com.zhy.adapter.abslistview.CommonAdapter<InputModel> bottomAdapter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.top_lv)
    CustomListview top_lv;
    @BindView(R.id.bottom_lv)
    CustomListview bottom_lv;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.order_log)
    TextView order_log;
    @BindView(R.id.header2)
    TextView header2;
    @BindView(R.id.description_tv)
    TextView description_tv;
    // "1": overstock release record, "2": export sale release record, "3": export sale order
    private String type, id;
    /**
     * Set on every showDetail call; it holds the record for types other than "3" and is null for
     * type "3".
     */
    private BarterInfoBean.BarterInfoDetailBean detail;
    /**
     * Set only for type "3", where it holds the whole order including its nested export info and
     * order log.
     */
    private BarterInfoBean barterInfo;

    @Override
    protected int getLayout() {
        return R.layout.activity_barter_detail;
    }

    @Override
    protected void initEventAndData() {
        // This is the default title for type "1" and for any other value, null included; types "2"
        // and "3" overwrite it below.
        setToolBar(toolbar, "积压件发布记录详情");
        type = getIntent().getStringExtra("type");
        if (TextUtils.equals(type, "2")) {
            setToolBar(toolbar, "配件外销发布记录详情");
            header2.setText("外销信息");
            description_tv.setText("外销简介");
        }
        if (TextUtils.equals(type, "3")) {
            setToolBar(toolbar, "配件外销订单详情");
            header2.setText("交易信息");
            description_tv.setText("外销订单简介");
        }
        // The record id is sent to the server as the "id" parameter.
        id = getIntent().getStringExtra("id");
        loadDetail();
    }

    private void loadDetail() {
        String url = UQiAPI.barterreleasedetail;

        // Only type "3" uses the order detail endpoint; every other type uses the release detail
        // endpoint.
        if (TextUtils.equals(type, "3")) url = UQiAPI.exportsaleorderdetail;

        com.lzy.okgo.OkGo.<GenericEntity<BarterInfoBean>>post(url)
                .params(ParamsAddSystemInfo.getToken(BarterDetailActivity.this))
                .params("id", id)
                .params("type", type)
                .execute(new FFCallback<GenericEntity<BarterInfoBean>>() {
                    @Override
                    public void onSuccess(Response<GenericEntity<BarterInfoBean>> response) {
                        // A body code of 1000 means success; any other code shows the server's
                        // message as a toast.
                        if (response.body().getCode() == 1000) {
                            if (!TextUtils.equals(type, "2") && !TextUtils.equals(type, "3")) {
                                showDetail(response.body().getResult().getBarterInfo(), null);
                            } else if (TextUtils.equals(type, "2")) {
                                showDetail(response.body().getResult().getSaleExportInfo(), null);
                            } else {
                                // Type "3" passes the whole result as the order record; any other
                                // type other than "2" is handled as type "1".
                                showDetail(null, response.body().getResult());
                            }
                        } else {
                            ToastUtil.show(BarterDetailActivity.this, response.body().getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<GenericEntity<BarterInfoBean>> response) {
                        ToastUtil.show(BarterDetailActivity.this, "网络请求失败");
                    }
                });
    }

    /**
     * Only one argument is used, chosen by type: result for types other than "3", barterInfoBean
     * for type "3". Each title array pairs index by index with its value array, and the loops run
     * over the titles' length. A value array may therefore be longer than its titles, but never
     * shorter.
     */
    void showDetail(BarterInfoBean.BarterInfoDetailBean result, BarterInfoBean barterInfoBean) {
        detail = result;
        String[] topTitles, topDetails;
        String[] bottomTitles, bottomDetails;
        if (!TextUtils.equals(type, "3")) {
            topTitles = new String[]{"审核状态", "发布人", "发布时间", "审核人", "审核时间"};
            // For type "2", status is replaced by a label below. For type "1" the raw
            // verify_status string is shown unchanged.
            String status = result.getVerify_status();
            if (TextUtils.equals(type, "2")) {
                bottomTitles = new String[]{"标题", "品牌", "配件外销图片", "期望外销额", "外销折扣", "期待处理日期"};
                // "image" is a marker value at index 2 that the bottom adapter swaps for a
                // picture.
                bottomDetails = new String[]{result.getCustomer_title(), result.getBrand(), "image",
                        result.getSale_amount(), result.getSale_discount() + "折", result.getExpiration_date()};
                // verify_status must be numeric. For example "2" gives the label "驳回" and a sixth
                // title "驳回备注", so the reject reason at index 5 of topDetails is shown. For "0" or
                // "1" only five titles exist, so that reason is skipped. Any other number keeps
                // the raw status.
                switch (Integer.valueOf(result.getVerify_status())) {
                    case 0:
                        status = "待审核";

                        break;
                    case 1:
                        status = "已通过";

                        break;
                    case 2:
                        status = "驳回";
                        topTitles = new String[]{"审核状态", "发布人", "发布时间", "审核人", "审核时间", "驳回备注"};
                        break;
                }
            } else {
                bottomTitles = new String[]{"拍卖标题", "品牌", "积压件图片", "附件", "起拍价", "期待处理日期"};
                bottomDetails = new String[]{result.getAuction_title(), result.getBrand(), "image",
                        result.getAuction_file_name(), result.getStart_price(), result.getExpiration_date()};
                // Type "1" decides whether to show the reject reason from verify_status_code,
                // while the status it displays comes from verify_status.
                if (Integer.valueOf(result.getVerify_status_code()) == 2) {
                    topTitles = new String[]{"审核状态", "发布人", "发布时间", "审核人", "审核时间", "驳回备注"};
                }
            }
            // Six values are always built, but the sixth, the reject reason, appears only when
            // topTitles has six entries.
            topDetails = new String[]{status, result.getCustomer_title(), result.getCreate_time(),
                    result.getVerify_employee_name(), result.getVerify_time(), result.getReject_reason()};
        } else {
            barterInfo = barterInfoBean;
            // The order log link exists only for type "3". It opens StateDetialActivity with the
            // order number and the serialized order log.
            order_log.setVisibility(View.VISIBLE);
            order_log.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(BarterDetailActivity.this, StateDetialActivity.class);
                    intent.putExtra("sn", barterInfo.getSale_order_sn());
                    intent.putExtra("orderlog", (Serializable) barterInfo.getOrder_log());
                    startActivity(intent);
                }
            });
            topTitles = new String[]{"订单状态", "外销单号", "创建时间", "竞拍明细", "外销金额", "外销折扣", "实际结算金额"};
            bottomTitles = new String[]{"标题", "品牌", "外销图片", "期待外销额", "期望外销折扣", "期待处理日期"};
            String orderStatus = "";
            // Maps the numeric order status to a label, for example 30 → "待收货". A code not listed
            // leaves the label empty, and a non-numeric status throws.
            switch (Integer.parseInt(barterInfoBean.getOrder_status())) {
                case 0:
                    orderStatus = "已取消";
                    break;
                case 10:
                    orderStatus = "未付款";
                    break;
                case 15:
                    orderStatus = "待付款确认";
                    break;
                case 30:
                    orderStatus = "待收货";
                    break;
                case 50:
                    orderStatus = "已完成";
                    break;
            }

            // Index 3 is the sale file name, which the top adapter colors as a link and the top
            // click handler opens. Index 6, the settled amount, is drawn large.
            topDetails = new String[]{orderStatus, barterInfoBean.getSale_order_sn(), formatDate(barterInfoBean.getCreate_time()), barterInfoBean.getSale_file_name(),
                    barterInfoBean.getTotal_amount(), barterInfoBean.getSale_discount() + "折", barterInfoBean.getOrder_amount()};
            BarterInfoBean.SaleExportBean exportInfo = barterInfoBean.getSale_export();
            // The bottom rows for type "3" come from the nested sale_export object, not from the
            // order itself.
            bottomDetails = new String[]{exportInfo.getTitle(), exportInfo.getBrand(), "image",
                    exportInfo.getSale_amount(), exportInfo.getSale_discount() + "折", formatDate(exportInfo.getExpiration_date())};
        }

        for (int i = 0; i < topTitles.length; i++) {
            InputModel inputModel = new InputModel();
            inputModel.setTitle(topTitles[i]);
            inputModel.setDetail(topDetails[i]);
            topItems.add(inputModel);
        }
        for (int i = 0; i < bottomTitles.length; i++) {
            InputModel inputModel = new InputModel();
            inputModel.setTitle(bottomTitles[i]);
            inputModel.setDetail(bottomDetails[i]);
            bottomItems.add(inputModel);
        }
        // Position 0, the status row, is always pink red. For type "3" each bind also sets row 3
        // to the file color, row 6 to 20sp pink red, and every other row to 14sp. Resetting size
        // and color on each bind matters because recycled row views keep their earlier style.
        topAdapter = new com.zhy.adapter.abslistview.CommonAdapter<InputModel>(BarterDetailActivity.this, R.layout.item_title_image, topItems) {
            @Override
            protected void convert(ViewHolder viewHolder, InputModel item, int position) {
                viewHolder.setText(R.id.title, item.getTitle());
                viewHolder.setText(R.id.detail, item.getDetail());
                if (position == 0) {
                    viewHolder.setTextColorRes(R.id.detail, R.color.pink_red);
                }
                if (TextUtils.equals(type, "3")) {
                    if (position == 3) {
                        viewHolder.setTextColor(R.id.detail, getResources().getColor(R.color.file_color, null));
                    } else {
                        viewHolder.setTextColor(R.id.detail, getResources().getColor(R.color.black, null));
                    }

                    TextView tv = ((TextView) viewHolder.getView(R.id.detail));
                    if (position == 6) {
                        tv.setTextSize(20.0f);
                        viewHolder.setTextColor(R.id.detail, getResources().getColor(R.color.pink_red, null));

                    } else {
                        tv.setTextSize(14.0f);
                        // For example, position 0 → pink_red, 3 → file_color and anything else →
                        // black; this replaces the color set a few lines above.
                        viewHolder.setTextColor(R.id.detail, getResources().getColor(position == 3 ? R.color.file_color : position == 0 ? R.color.pink_red : R.color.black, null));

                    }
                }
            }
        };
        top_lv.setAdapter(topAdapter);
        bottomAdapter = new com.zhy.adapter.abslistview.CommonAdapter<InputModel>(BarterDetailActivity.this, R.layout.item_title_image, bottomItems) {
            @Override
            protected void convert(ViewHolder viewHolder, InputModel item, int position) {
                viewHolder.setText(R.id.title, item.getTitle());
                viewHolder.setText(R.id.detail, item.getDetail());
                // For types other than "3", row 3 takes the file color and row 4 turns pink red.
                // In type "1" these are the attachment and the start price.
                if (!TextUtils.equals(type, "3") && position == 3) {
                    viewHolder.setTextColor(R.id.detail, getResources().getColor(R.color.file_color, null));
                } else {
                    viewHolder.setTextColor(R.id.detail, getResources().getColor(R.color.black, null));
                }
                if (!TextUtils.equals(type, "3") && position == 4) {
                    viewHolder.setTextColorRes(R.id.detail, R.color.pink_red);
                }
                // A row with a null value keeps its text and returns before any image handling.
                if (item.getDetail() == null) {
                    return;
                }

                // The "image" marker row clears its text, shows the icon and loads the image by id
                // with Glide. Tapping the icon opens EaseShowBigImageActivity with that id as
                // "remotepath". The id comes from pictuer_id for type "1" or other types, image_id
                // for type "2", and the sale_export image for type "3".
                if (TextUtils.equals("image", item.getDetail())) {
                    final String image_id;
                    if (!TextUtils.equals(type, "2") && !TextUtils.equals(type, "3")) {
                        image_id = detail.getPictuer_id();
                    } else if (TextUtils.equals(type, "2")) {
                        image_id = detail.getImage_id();
                    } else {
                        image_id = barterInfo.getSale_export().getImage_id();
                    }
                    viewHolder.setText(R.id.detail, "");
                    viewHolder.getView(R.id.icon).setVisibility(View.VISIBLE);
                    Glide.with(BarterDetailActivity.this).load(image_id).asBitmap().into((ImageView) viewHolder.getView(R.id.icon));
                    viewHolder.getView(R.id.icon).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(BarterDetailActivity.this, EaseShowBigImageActivity.class);
                            intent.putExtra("remotepath", image_id);
                            startActivity(intent);
                        }
                    });
                } else {
                    // Rows without the marker hide the icon, because a recycled row view may have
                    // shown one before.
                    viewHolder.getView(R.id.icon).setVisibility(View.GONE);
                }
            }
        };

        bottom_lv.setAdapter(bottomAdapter);
        // The description comes from description for type "2", auction_description for other types
        // except "3", and sale_export's description for type "3".
        String text;
        if (!TextUtils.equals(type, "3")) {
            if (TextUtils.equals(type, "2")) {
                text = detail.getDescription();
            } else {
                text = detail.getAuction_description();
            }
        } else {
            text = barterInfo.getSale_export().getDescription();
        }
        // The text is loaded as HTML with an empty base URL, so relative links in it have no base
        // to resolve against.
        webView.loadDataWithBaseURL("", text, "text/html", "UTF-8", "");

        top_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the sale file row, row 3, of a type "3" order opens a link. It sends a VIEW
                // intent for sale_file_url through a browser chooser.
                if (TextUtils.equals(type, "3") && position == 3) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(barterInfo.getSale_file_url());
                    intent.setData(content_url);
                    startActivity(Intent.createChooser(intent, "请选择浏览器"));
                }
            }
        });
        bottom_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This checks type "1" exactly, so the attachment link opens only when the type
                // extra is "1", not for other non-"2" values.
                if (position == 3 && TextUtils.equals(type, "1")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(detail.getAuction_file_url());
                    intent.setData(content_url);
                    startActivity(Intent.createChooser(intent, "请选择浏览器"));
                }
            }
        });
    }

    /**
     * Formats epoch milliseconds as local time in the device's default time zone; for example 0
     * gives "1970-01-01 00:00:00" when the zone is UTC.
     */
    public static String formatDate(long milSecond) {
        String pattern = "yyyy-MM-dd HH:mm:ss";

        Date date = new Date(milSecond);
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    /**
     * Treats an HTML image source as a drawable resource id, so a non-numeric source throws. The
     * drawable is sized to its intrinsic width and height so it renders at its natural size.
     */
    Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            int id = Integer.parseInt(source);
            Drawable drawable = getResources().getDrawable(id);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        }
    };
}
