/*
 * Shows a paged, filterable list whose kind comes from the "type" intent extra: "3" lists export
 * sale orders, "2" lists parts-barter releases and adds a sale-status filter, and any other value
 * gets the overstock title and default filters. initEventAndData sets up the spinners, title and
 * adapter, and loadList posts the current filters and page to one of two endpoints, merging the
 * rows into backlogRows, which the adapter reads. Spinner picks, pull-to-refresh and a brand pick
 * reset pageIndex to 1 before loading, while load-more raises it first. A per-request serial lets
 * only the newest response change the rows or the page counter. loadBrands feeds openBrandPicker,
 * and the picker's result comes back through onActivityResult.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import com.bumptech.glide.Glide;
import com.zhy.adapter.abslistview.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQiAPI;
import net.telvevio.xiaobihuan.common.bean.BacklogBean;
import net.telvevio.xiaobihuan.common.bean.BarterBrandBean;
import net.telvevio.xiaobihuan.common.entity.FFCallback;
import net.telvevio.xiaobihuan.common.entity.GenericEntity;
import net.telvevio.xiaobihuan.common.entity.GenericListEntity;
import net.telvevio.xiaobihuan.common.utils.ParamsAddSystemInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.EmptyView;
import net.telvevio.xiaobihuan.common.view.ImageTextButton;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;

public class BacklogListActivity extends BaseActivityByGushi {

    /**
     * These view fields are assigned when onCreate calls ButterKnife.bind, which fills them by id
     * through BacklogListActivity_ViewBinding.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * When type is "3" this spinner filters by order state rather than by review state.
     */
    @BindView(R.id.review_status_tv)
    NiceSpinner reviewStatusTv;
    /**
     * Hidden when type is "3"; tapping it starts the brand fetch and picker.
     */
    @BindView(R.id.brand_name_tv)
    ImageTextButton brandNameTv;
    /**
     * Only given items and a listener when type is "2".
     */
    @BindView(R.id.sale_status_tv)
    NiceSpinner saleStatusTv;

    /**
     * Built once in setupAdapter over backlogRows and notified after each successful load.
     */
    private com.zhy.adapter.abslistview.CommonAdapter<BacklogBean.RowsBean> adapter;
    /**
     * One-based page number sent as "page"; onLoadMore raises it before loading, and a failed load
     * of a later page lowers it again.
     */
    private int pageIndex = 1;
    /**
     * Counts loads; only the response to the latest load changes the rows or the page.
     */
    private int loadSerial;
    /**
     * The adapter is built over this list and the item click handler indexes it by position, so
     * loads change it in place with clear and addAll.
     */
    private List<BacklogBean.RowsBean> backlogRows = new ArrayList<>();
    /**
     * Empty means no filter; otherwise it is the spinner position minus one, so 已驳回 at position 3
     * gives "2".
     */
    private String reviewState = "";//状态 0：待审核 1：已通过 2:已驳回
    /**
     * Only changed when type is "3", taken from the code list that lines up with the spinner
     * positions.
     */
    private String orderState = "";//状态 0：已取消 10：未付款 15：待付款确认 30：待收货 50：已完成
    /**
     * Set from the brand picker; the "全部" entry is turned back into an empty filter in loadList.
     */
    private String brandName = "";
    /**
     * Sale-status spinner position minus one, so 已取消 at position 4 gives "3"; empty means all.
     */
    private String saleState = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_backlog;
    }

    /**
     * Read from the "type" extra; every branch compares it with TextUtils.equals, so a missing
     * extra matches none of "1", "2" or "3".
     */
    private String backlogType;

    @Override
    protected void initEventAndData() {
        backlogType = getIntent().getStringExtra("type");

        // Review-state labels by default, replaced with order-state labels for type "3"; position
        // 0 is "全部" in both lists, and the listener relies on these positions.
        List<String> statusSpinners = new ArrayList<>(Arrays.asList("全部", "待审核", "已通过", "已驳回"));
        if (TextUtils.equals(backlogType, "3")) {//外销订单
            statusSpinners = new ArrayList<>(Arrays.asList("全部", "待付款", "待付款确认", "待收货", "已完成", "已取消"));
            brandNameTv.setVisibility(View.GONE);
        }
        reviewStatusTv.attachDataSource(statusSpinners);
        reviewStatusTv.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                if (TextUtils.equals(backlogType, "3")) {
                    // Lines up with the order-state labels: position 1 (待付款) sends "10", and
                    // position 5 (已取消) sends "0".
                    List<String> tmp = new ArrayList<>(Arrays.asList("", "10", "15", "30", "50", "0"));
                    orderState = tmp.get(position);
                } else {
                    // Position 0 is "全部", which clears the review filter.
                    if (position == 0) {
                        reviewState = "";
                    } else {
                        reviewState = String.valueOf(position - 1);
                    }

                }
                // Any filter change restarts at page 1, so the response replaces the rows instead
                // of adding to them.
                pageIndex = 1;
                loadList();
            }
        });

        // Default title, overridden below for types "2" and "3".
        String title = "积压件发布记录";
        if (TextUtils.equals(backlogType, "2")) {//配件换购
            title = "配件外销发布记录";
            saleStatusTv.setVisibility(View.VISIBLE);
            List<String> saleStatus = new ArrayList<>(Arrays.asList("全部", "未销售", "销售中", "已销售", "已取消"));
            saleStatusTv.attachDataSource(saleStatus);
            saleStatusTv.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
                @Override
                public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                    if (position == 0) {
                        saleState = "";
                    } else {
                        // Example: 销售中 at position 2 sends sale_state "1".
                        saleState = String.valueOf(position - 1);
                    }
                    pageIndex = 1;
                    loadList();
                }
            });
        }
        if (TextUtils.equals(backlogType, "3")) {
            title = "配件外销订单列表";
        }
        setToolBar(toolbar, title);

        // setupAdapter runs before the first loadList because the success handler calls
        // adapter.notifyDataSetChanged.
        setupAdapter();
        loadList();

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request, and the handlers lower it again if that
                // page fails.
                pageIndex++;
                loadList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                loadList();
            }
        });
    }

    /**
     * Sends every filter on both endpoints, with empty strings for unused ones, together with
     * pageIndex, a fixed page size of 10 and the token parameters.
     */
    void loadList() {
        // "全部" is the entry that openBrandPicker adds at the top, and choosing it means no brand
        // filter.
        if (TextUtils.equals(brandName, "全部")) {
            brandName = "";
        }
        String url = UQiAPI.barterreleaselist;
        // Export orders (type "3") use their own list endpoint; every other type uses the release
        // list endpoint.
        if (TextUtils.equals("3", backlogType)) {
            url = UQiAPI.exportsaleorderlist;
        }
        com.lzy.okgo.request.PostRequest params = com.lzy.okgo.OkGo.post(url)
                .params("type", backlogType)
                .params("state", reviewState)
                .params("brand_name", brandName)
                .params("page", pageIndex)
                .params("pageSize", 10)
                .params("order_state", orderState)// 状态 0：已取消 10：未付款 15：待付款确认 30：待收货 50：已完成
                .params("sale_state", saleState)
                .params(ParamsAddSystemInfo.getToken(this));
        // The page and serial are captured so the callback judges this request by its own values
        // even if later loads change pageIndex; ++loadSerial makes this the newest load.
        final int requestPage = pageIndex;
        final int requestSerial = ++loadSerial;
        params.execute(new FFCallback<GenericEntity<BacklogBean>>() {
            @Override
            public void onSuccess(Response<GenericEntity<BacklogBean>> response) {
                // finishLoad always stops the indicator, but a response that is no longer the
                // newest returns here without touching the rows.
                if (!finishLoad(requestPage, requestSerial)) {
                    return;
                }
                // Only code 1000 is treated as success.
                if (response.body().getCode() == 1000) {
                    // Page 1 replaces the rows and later pages add to them. For example, a refresh
                    // after three pages clears 30 rows and adds the new first 10.
                    if (requestPage == 1) {
                        backlogRows.clear();
                    }
                    BacklogBean backlogBean = response.body().getResult();
                    if (backlogBean != null && backlogBean.getRows() != null && backlogRows != null) {
                        backlogRows.addAll(backlogBean.getRows());
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // Undoes the raise from onLoadMore: if page 3 fails, pageIndex goes back to 2,
                    // so the next load-more asks for page 3 again.
                    if (requestPage > 1) {
                        pageIndex--;
                    }
                    ToastUtil.show(BacklogListActivity.this, response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<GenericEntity<BacklogBean>> response) {
                // Rolls back the page only for the newest load of a later page; the toast shows in
                // every case.
                if (finishLoad(requestPage, requestSerial) && requestPage > 1) {
                    pageIndex--;
                }
                ToastUtil.show(BacklogListActivity.this, "网络请求失败");
            }
        });


    }

    /**
     * Ends the refresh indicator for page 1 or the load-more indicator for later pages, then
     * reports whether this request is still the newest load.
     */
    private boolean finishLoad(int requestPage, int requestSerial) {
        if (requestPage == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        return requestSerial == loadSerial;
    }

    /**
     * Builds the adapter only the first time; the row layout depends on the type, so the type must
     * already be read from the intent.
     */
    void setupAdapter() {
        if (adapter == null) {
            int resId = R.layout.item_backlog;
            if (TextUtils.equals(backlogType, "3")) {  //外销订单
                resId = R.layout.item_waixiao_order;
            }
            adapter = new com.zhy.adapter.abslistview.CommonAdapter<BacklogBean.RowsBean>(this, resId, backlogRows) {
                @Override
                protected void convert(ViewHolder viewHolder, BacklogBean.RowsBean item, int position) {
                    // Export-order rows are filled here and the method returns early, so the
                    // release-row code below does not run for them.
                    if (TextUtils.equals(backlogType, "3")) {  //外销订单
                        viewHolder.setText(R.id.goods_title, item.getSale_order_sn());
                        Glide.with(BacklogListActivity.this)
                                .load(item.getPictuer_id())
                                .asBitmap()
                                .placeholder(R.drawable.icon_default_small)
                                .into((ImageView) viewHolder.getView(R.id.goods_icon));
                        viewHolder.setText(R.id.right1, item.getTotal_amount());
                        viewHolder.setText(R.id.right2, item.getSale_discount());
                        viewHolder.setText(R.id.right3, item.getOrder_amount());
                        viewHolder.setText(R.id.right4, item.getArrive_time());
                        String status = "";
                        // Any code outside these five leaves the status text empty.
                        switch (item.getOrder_status()) {// 状态 0：已取消 10：未付款 15：待付款确认 30：待收货 50：已完成
                            case 0:
                                status = "已取消";
                                break;
                            case 10:
                                status = "未付款";
                                break;
                            case 15:
                                status = "待付款确认";
                                break;
                            case 30:
                                status = "待收货";
                                break;
                            case 50:
                                status = "已完成";
                                break;
                        }
                        viewHolder.setText(R.id.review_status_tv, status);
                        return;
                    }
                    // Type "1" rows use the auction title and pictuer_id; all other types use
                    // title and image_id.
                    if (TextUtils.equals(backlogType, "1")) {//积压件发布申请
                        viewHolder.setText(R.id.goods_title, item.getAuction_title());

                        Glide.with(BacklogListActivity.this)
                                .load(item.getPictuer_id())
                                .asBitmap()
                                .placeholder(R.drawable.icon_default_small)
                                .into((ImageView) viewHolder.getView(R.id.goods_icon));
                    } else {//配件换购
                        viewHolder.setText(R.id.goods_title, item.getTitle());

                        Glide.with(BacklogListActivity.this)
                                .load(item.getImage_id())
                                .asBitmap()
                                .placeholder(R.drawable.icon_default_small)
                                .into((ImageView) viewHolder.getView(R.id.goods_icon));
                    }
                    viewHolder.setText(R.id.goods_brand_tv, item.getBrand());
                    viewHolder.setText(R.id.end_time_tv, "结束时间 " + item.getExpiration_date());
                    // Type "1" shows the verify status text as received; other types map its
                    // numeric code to a label.
                    if (TextUtils.equals(backlogType, "1")) {//积压件
                        viewHolder.setText(R.id.price_tv, "起拍价：¥ " + item.getStart_price());
                        viewHolder.setText(R.id.review_status_tv, item.getVerify_status());
                    } else {//配件换购
                        viewHolder.setText(R.id.price_tv, "期望外销额：¥ " + item.getSale_amount());
                        String reviewStatus = "";
                        // The verify status arrives as a string and is parsed; codes other than 0,
                        // 1 or 2 leave the label empty.
                        switch (Integer.valueOf(item.getVerify_status())) {
                            case 0:
                                reviewStatus = "待审核";
                                break;
                            case 1:
                                reviewStatus = "已通过";
                                break;
                            case 2:
                                reviewStatus = "驳回";
                                break;
                        }
                        viewHolder.setText(R.id.review_status_tv, reviewStatus);
                        //0：未销售 1：销售中 2：已销售 3：已取消
                        String status = "";
                        // main_color stays the colour for code 0 and for any unmatched code.
                        int color = R.color.main_color;
                        switch (Integer.valueOf(item.getSale_status())) {
                            case 0:
                                status = "未销售";
                                break;
                            case 1:
                                status = "销售中";
                                color = R.color.green_status;
                                break;
                            case 2:
                                status = "已销售";
                                color = R.color.green_status;
                                break;
                            case 3:
                                status = "已取消";
                                color = R.color.gray;
                                break;
                        }
                        viewHolder.setText(R.id.sale_status_tv, status);
                        viewHolder.setTextColorRes(R.id.sale_status_tv, color);

                        viewHolder.setText(R.id.sale_discount_tv, "外销折扣 " + item.getSale_discount() + "折");
                    }
                }
            };
            listView.setAdapter(adapter);

            // EmptyView is shown by the ListView whenever the adapter has no rows.
            listView.setEmptyView(new EmptyView(this));

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Passes the same type on, with the id of the tapped row from backlogRows.
                    Intent intent = new Intent(BacklogListActivity.this, BarterDetailActivity.class);
                    intent.putExtra("type", backlogType);
                    intent.putExtra("id", backlogRows.get(position).getId());
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and click handlers to this activity after the base onCreate.
        ButterKnife.bind(this);
    }

    /**
     * Both ids route here, but only brand_name_tv has a case, so a tap on the status spinner does
     * nothing in this method.
     */
    @OnClick({R.id.review_status_tv, R.id.brand_name_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.brand_name_tv:
                loadBrands();
                break;
        }
    }

    private void loadBrands() {
        // Fetches the brand list with the token parameters; on code 1000 the list goes to the
        // picker, and otherwise the server message is shown.
        com.lzy.okgo.request.GetRequest params = com.lzy.okgo.OkGo.get(UQiAPI.barterbrandlist).params(ParamsAddSystemInfo.getToken(this));
        params.execute(new FFCallback<GenericListEntity<BarterBrandBean>>() {
            @Override
            public void onSuccess(Response<GenericListEntity<BarterBrandBean>> response) {
                if (response.body().getCode() == 1000) {
                    List<BarterBrandBean> brandList = response.body().getResult();
                    openBrandPicker(brandList);
                } else {
                    ToastUtil.show(BacklogListActivity.this, response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<GenericListEntity<BarterBrandBean>> response) {
                ToastUtil.show(BacklogListActivity.this, "网络请求失败");
            }
        });
    }

    /**
     * 打开品牌列表
     */
    private void openBrandPicker(List<BarterBrandBean> data) {
        Intent intent = new Intent(this, BarterBrandListActivity.class);
        BarterBrandBean barterBrandBean = new BarterBrandBean();
        barterBrandBean.setBrand_name("全部");
        // Puts a "全部" entry at index 0 of the list it was given, so the picker offers a way to
        // clear the brand filter.
        data.add(0, barterBrandBean);
        intent.putExtra("data", (Serializable) data);
        // Request code 1000 is the one that onActivityResult checks.
        startActivityForResult(intent, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1001 for request 1000 applies a brand; any other result leaves the
        // filter unchanged.
        if (requestCode == 1000 && resultCode == 1001) {
            BarterBrandBean barterBrandBean = (BarterBrandBean) data.getSerializableExtra("brandName");
            brandName = barterBrandBean.getBrand_name();
            // The button shows the chosen name, even "全部", which loadList then turns into an empty
            // filter.
            brandNameTv.setText(brandName);
            pageIndex = 1;
            loadList();
        }
    }
}
