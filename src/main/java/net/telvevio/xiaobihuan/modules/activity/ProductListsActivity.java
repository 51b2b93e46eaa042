/*
 * Shows a paged, sortable and filterable list of goods, with a cart badge, and switches into
 * return-goods mode when the itemName extra is "选择商品". initContent copies the intent extras into
 * requestParams and asks UQIOnLineDatabaseA for the first page. Replies come back to
 * dispatchMessage as numbered messages, which fill salesList, classifyList and brandList and
 * update the badge. The sort buttons, pull-up paging and the filter popups all change the shared
 * requestParams, page and classify fields, then send the same list request again. A page-1 reply
 * replaces the rows shown, and a later page is appended to them.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.adapter.CategoryListAdapter;
import net.telvevio.xiaobihuan.common.entity.ClassificationNewEntity;
import net.telvevio.xiaobihuan.common.entity.ShopCartEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CHGUtils;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.EmptyView;
import net.telvevio.xiaobihuan.common.view.ImageTextButton;
import net.telvevio.xiaobihuan.common.view.ShopCircleView;
import net.telvevio.xiaobihuan.modules.BaseActivity;
import net.telvevio.xiaobihuan.modules.goods.bean.SalesEntity;
import net.telvevio.xiaobihuan.modules.home.bean.BrandBean;

import org.json.JSONObject;

/**
 * Acts as the shared click listener for the sort buttons, the tyre entry and the buttons inside
 * the filter popup. onClick tells them apart by view id.
 */
public class ProductListsActivity extends BaseActivity  implements View.OnClickListener {

    private PullToRefreshListView listView;
    private CategoryListAdapter categoryAdapter;
    /**
     * Backs the goods list. Each adapter is given this same list object, so pages are cleared and
     * refilled in place, and every change must be followed by notifyDataSetChanged.
     */
    private List<SalesEntity> salesList = new ArrayList<SalesEntity>();
    private RelativeLayout shopLayout;
    private LinearLayout orderLayout;
    /**
     * Compared with "选择商品" in several places to pick return-goods mode. That mode uses the return
     * cart in place of the shopping cart, another title icon, other toast text, and a changed flag
     * for the row adapter.
     */
    private String itemName = "";
    private ImageView toTopView;

    //req params
    String firstClassifyId;
    /**
     * Sent as classify2. It holds either a numeric second-level class id or a brand name picked in
     * the brand popup; dropSecondClassifyFor tells the two apart by checking for digits only.
     */
    String secondClassifyId;
    /**
     * orderBy is empty for the default order, or one of the sales or price keys set by the sort
     * buttons, and is sent as orderby.
     */
    private String gcId = "", orderBy = "",carId="",cityId = "";
    private String storeId;

    private String keyword = "",brand = "";
    /**
     * 1-based page number. Sorting and confirming the filter reset it to 1, and each pull-up with
     * network raises it by one. The 1016 and 10161 cases read it to tell a fresh list from an
     * appended page.
     */
    private int page = 1 ;

    /**
     * Set after a sort request and cleared by the 1016, 1017 and 10161 handlers. While it is
     * true, the sort buttons ignore clicks.
     */
    private boolean loading = false;// 是否正在加载中，主要处理快速切换
    private boolean pendingRequest = false;
    /**
     * Every list request reuses this one map. A key written once, such as brand, orderby or the
     * classify ids, keeps its value until it is written again.
     */
    private Map<String, String> requestParams = new HashMap<String, String>();

    private ShopCircleView cartBadge;
    /**
     * Number shown on the cart badge. onResume resets it to 0, the 1333 reply sums it from the
     * cart list, and each 1020 add raises it by one.
     */
    private int cartCount = 0;

    @BindView(R.id.ed_search)
    @Nullable
    EditText homesearch;

    @BindView(R.id.price_btn)
    @Nullable
    ImageTextButton price_btn;

    @BindView(R.id.filter_btn)
    @Nullable
    ImageTextButton filter_btn;

    @BindView(R.id.hot_btn)
    @Nullable
    Button hot_btn;

    /**
     * Entry to the tyre list. The 1016 case shows it only when the reply's option is 1.
     */
    @BindView(R.id.into_tyre)
    LinearLayout into_tyre;


    private Unbinder unbinder;
    private BroadcastReceiver receiver;

    @OnClick(R.id.common_title_back)
    @Optional
    void back() {
        finish();
    }

    @Optional
    @OnClick(R.id.shopcarl)
    void shopCar(){
        if (TextUtils.equals("1", SpUtil.getString(this, Constant.STATE, ""))) {
            showMemberDialog();
        } else if (TextUtils.equals("2", SpUtil.getString(this, Constant.STATE, ""))) {
            // Return mode opens ReturnShopCartActivity and any other itemName opens
            // ShopCartsActivity. The itemName extra set below matches the chosen screen.
            Intent cartIntent = new Intent(this, TextUtils.equals(itemName, "选择商品") ? ReturnShopCartActivity.class : ShopCartsActivity.class);
            if (TextUtils.equals(itemName, "选择商品")) {
                // Hides this screen's title image view before it leaves for the return cart.
                findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
                cartIntent.putExtra("itemName", "退货车");
            } else {
                cartIntent.putExtra("itemName", "购物车");
            }
            startActivity(cartIntent);
        } else if (TextUtils.equals("3", SpUtil.getString(this, Constant.STATE, ""))) {
            // 待审核
            showReviewDialog();
        }else{
            showMemberDialog();
        }

    }

    /**
     * Two-column grid inside the filter popup. It is created with the popup on the first filter
     * click and shows up to five classes plus a "more" entry.
     */
    private RecyclerView filterRecycler;
    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.common_listview);
        unbinder = ButterKnife.bind(this);
        gcId = getIntent().getExtras().getString("gc_id");
        carId = getIntent().getExtras().getString("car_id");
        brand = getIntent().getExtras().getString("brand");
        itemName = getIntent().getExtras().getString("itemName");
        cityId = getIntent().getExtras().getString("city_id");
        keyword = getIntent().getExtras().getString("keyword");
        storeId = getIntent().getExtras().getString("store_id");
       //get class select
        firstClassifyId = getIntent().getExtras().getString("classify1");
        secondClassifyId = getIntent().getExtras().getString("classify2");

        if(salesList.size() > 0){
            salesList.clear();
        }
        // initViews must run before the request, so that listView, the badge and the layouts exist
        // by the time a reply reaches dispatchMessage.
        initViews();
        requestParams.put("page", "" + page);
        requestParams.put("gc_id",gcId);
        requestParams.put("brand",brand);
        requestParams.put("orderby",orderBy);
        requestParams.put("car_id",carId);
        // city_id is read from preferences, falling back to CommDatas.CITYID. The cityId extra
        // read above is not put into the map.
        requestParams.put("city_id", SpUtil.getString(ProductListsActivity.this, Constant.CITYID, CommDatas.CITYID));
        requestParams.put("keyword",keyword);
        requestParams.put("store_id",storeId);
        requestParams.put("classify1",firstClassifyId);
        requestParams.put("classify2",secondClassifyId);
        // A first-level class passed in from the caller marks the filter button as active from the
        // start.
        if(!TextUtils.isEmpty(firstClassifyId)){
            filter_btn.setCompoundDrawablesWithIntrinsicBounds(0,0, R.mipmap.filter_select,0);
        }
        // Without network no request is sent. The method returns here, before the tyre listener at
        // the end is attached.
        if(!AppInfo.checkInternet(this)){
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }
        // Message 1 is sent to the handler before each list request. The list reply cases 1016,
        // 1017 and 10161 each answer it with message 2.
        handler.sendEmptyMessage(1);
        // The reply is handled later in dispatchMessage under the list codes 1016 (data), 1017
        // (error text) or 10161 (no more data).
        UQIOnLineDatabaseA.getInstance().getCategoryGoodsLists(ProductListsActivity.this,handler, requestParams);
        into_tyre.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    protected void onResume() {
        super.onResume();
        cartCount = 0;
        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }

        // 查询购物车或退货车商品列表
        if(TextUtils.equals(itemName,"选择商品")){
            ((ImageView)findViewById(R.id.iv_icon_shop)).setImageResource(R.drawable.icon_title_return_goodscart);
            // Return mode swaps the title cart icon and queries the return cart in place of the
            // shopping cart.
            UQIOnLineDatabaseA.getInstance().getReturnGoodsList(ProductListsActivity.this, handler);
        }else{
            UQIOnLineDatabaseA.getInstance().getCartsLists(ProductListsActivity.this, handler);
        }
    }

    /**
     * Finds the views and wires up the search box, the scroll-to-top button, pull-up paging and
     * the scroll listener. listView is assigned partway through, so the listeners that use it only
     * run after this method has finished.
     */
    private void initViews() {
        cartBadge = (ShopCircleView) findViewById(R.id.common_num_shop);

        if(hot_btn != null)
        hot_btn.setOnClickListener(this);
        if(price_btn != null)
        price_btn.setOnClickListener(this);
        if(filter_btn != null)
        filter_btn.setOnClickListener(this);
        if(homesearch != null){
            homesearch.setText(keyword);
            if(!TextUtils.isEmpty(keyword)) {
                homesearch.setSelection(keyword.length());
            }
            homesearch.setImeOptions(EditorInfo.IME_ACTION_SEND);
            homesearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Continues only for the send action (as set by IME_ACTION_SEND above) or
                    // an Enter key event. Returning false leaves other actions to default
                    // handling.
                    if (actionId != EditorInfo.IME_ACTION_SEND && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
                        return false;
                    }
                    // A search starts a fresh instance with the typed keyword and finishes this
                    // one. classify1, classify2, store_id and city_id are not passed, so the new
                    // screen reads them as null.
                    Intent searchIntent = new Intent(ProductListsActivity.this, ProductListsActivity.class);
                    searchIntent.putExtra("keyword", homesearch.getText().toString());
                    searchIntent.putExtra("page", "1");
                    searchIntent.putExtra("gc_id", gcId + "");
                    searchIntent.putExtra("brand", brand + "");
                    searchIntent.putExtra("orderby", orderBy);
                    searchIntent.putExtra("car_id", carId);
                    // Return-goods mode ("选择商品") carries over to the searched list.
                    searchIntent.putExtra("itemName", TextUtils.equals(itemName, "选择商品") ? itemName : homesearch.getText().toString());
                    startActivity(searchIntent);
                    finish();
                    return true;
                }
            });
        }
        shopLayout = (RelativeLayout) findViewById(R.id.shopll);
        orderLayout = (LinearLayout) findViewById(R.id.orderss);
        toTopView = (ImageView) findViewById(R.id.to_top);
        // Scrolls the inner ListView back to row 0. The nested post puts the scroll two queue
        // passes later on the UI thread.
        toTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                listView.post(new Runnable() {

                    @Override
                    public void run() {
                        listView.post(new Runnable() {

                            @Override
                            public void run() {
                                ((ListView) listView.getRefreshableView())
                                        .smoothScrollToPosition(0, 0);
                            }
                        });
                    }
                });
            }
        });
        // From here on listView is set. The to-top click, pull-up and scroll callbacks all go
        // through it.
        listView = (PullToRefreshListView) findViewById(R.id.listview_common);

        // Only pulling up from the end is enabled. That is why onPullDownToRefresh can stay empty.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setEmptyView(new EmptyView(this));
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Update the LastUpdatedLabel
                String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Each pull-up asks for the next page. page is raised before the map is written,
                // so the request carries the new number, for example page 2 after the first load.
                // Without network page does not change.
                if (AppInfo.checkInternet(ProductListsActivity.this)) {
                    page = page + 1;
                    requestParams.put("page", "" + page);
                    UQIOnLineDatabaseA.getInstance().getCategoryGoodsLists(ProductListsActivity.this,handler, requestParams);

                } else {
                    ToastUtil.show(ProductListsActivity.this, R.string.network_is_not_connected);
                }
                // The refresh indicator closes after a fixed one-second sleep on a background
                // thread, posted back to the UI thread. It does not wait for the page reply.
                new Thread() {
                    public void run() {
                        try {
                            Thread.sleep(1000);
                            listView.post(new Runnable() {
                                @Override
                                public void run() {
                                    listView.onRefreshComplete();
                                }
                            });
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                }.start();

            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView arg0, int arg1) {
            }

            @Override
            public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {

                // Shows the to-top button once the first visible row is past 3 and hides it below
                // 3. At exactly 3, neither branch runs and the current state stays.
                if (((ListView) listView.getRefreshableView()).getFirstVisiblePosition() > 3) {
                    toTopView.setVisibility(View.VISIBLE);
                }
                if (((ListView) listView.getRefreshableView()).getFirstVisiblePosition() < 3) {
                    toTopView.setVisibility(View.GONE);
                }
            }

        });

    }

    @Override
    protected void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        switch (msg.what) {
            // 商品列表数据
            case 1016:
                handler.sendEmptyMessage(2);
                loading = false;

                try {
                    JSONObject jsonobj = (JSONObject) msg.obj;
                    // list, type_list and csmc_list are read with Gson. getString and getInt throw
                    // if a key is missing, which lands in the catch below with a failure toast,
                    // after loading was already cleared.
                    Type listType = new TypeToken<List<SalesEntity>>() {
                    }.getType();
                    Type classifyListType = new TypeToken<List<ClassificationNewEntity.ClassificatioBean>>() {}.getType();
                    Type brandType = new TypeToken<List<BrandBean>>(){}.getType();
                    Gson gson = new Gson();
                    List<SalesEntity> pageSales = gson.fromJson(jsonobj.getString("list"), listType);
                    // classifyList and brandList are replaced on every data reply, so the filter
                    // popups show the classes and brands from the latest reply.
                    classifyList = gson.fromJson(jsonobj.getString("type_list"),classifyListType);
                    brandList = gson.fromJson(jsonobj.getString("csmc_list"),brandType);
                    // An option of 1 shows the tyre entry; any other value hides it.
                    int option = jsonobj.getInt("option");
                    if(option == 1){
                        into_tyre.setVisibility(View.VISIBLE);
                    }else{
                        into_tyre.setVisibility(View.GONE);
                    }
                    // 首次加载时创建适配器，否则追加数据

                    if(salesList.size() == 0){
                        salesList.addAll(pageSales);
                        categoryAdapter = new CategoryListAdapter(ProductListsActivity.this,
                                handler, salesList, !TextUtils.equals(itemName, "选择商品"));
                        listView.setAdapter(categoryAdapter);
                        categoryAdapter.notifyDataSetChanged();
                    }else {
                        // On later pages an empty result ends paging with a toast. It returns
                        // straight out of the handler. An empty page 1 replaces the rows below.
                        if (pageSales.size() == 0 && page > 1) {
                            ToastUtil.show(this, "已加载完毕");
                            return;
                        } else {
                            if(page == 1){
                                // 第一页时清空list
                                salesList.clear();
                            }
                            salesList.addAll(pageSales);
                            categoryAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    ToastUtil.show(this, "数据请求失败");
                    e.printStackTrace();
                }

                break;
            // Error reply, where msg.obj is the text shown in the toast. Rows already loaded are
            // attached to the list again; if there are none, the order layout replaces the shop
            // layout.
            case 1017:
                handler.sendEmptyMessage(2);
                loading = false;
                if (salesList.size() > 0) {
                    listView.setAdapter(categoryAdapter);
                } else {
                    orderLayout.setVisibility(View.VISIBLE);
                    shopLayout.setVisibility(View.GONE);
                }

                ToastUtil.show(this, (String) msg.obj);
                break;
            case 1020:
                // 添加购物车
                cartCount++;
                cartBadge.setVisibility(View.VISIBLE);
                cartBadge.setBackgroundColor(Color.RED);
                if(cartCount > 99){
                    cartBadge.setText("...");
                }else{
                    cartBadge.setNotifiText(cartCount);
                }
                // The toast wording follows the mode: shopping cart by default, return cart when
                // itemName is "选择商品".
                String status = "添加到购物车成功";
                if(TextUtils.equals(itemName,"选择商品")){
                    status = "添加到退货车成功";
                }

                ToastUtil.show(this, status);
                break;
            case 1021:
                String tmp =(String) msg.obj;
                ToastUtil.show(this, tmp);
                break;
            // 2052, 2053 and 1334 all just hide the badge.
            case 2052:
            case 2053:
                cartBadge.setVisibility(View.GONE);
                break;
            case 1334:
                cartBadge.setVisibility(View.GONE);
                break;
            // 购物车商品列表，统计数量
            case 1333:
                // Adds up the goods of every cart group. For example, groups holding 2 and 3 goods
                // add 5 to cartCount. The reset in onResume stops counts from piling up across
                // resumes.
                List<ShopCartEntity> lstList = (List<ShopCartEntity>) msg.obj;
                if (!lstList.isEmpty()) {
                    if (lstList.size() > 0) {
                        for(int i = 0 ; i < lstList.size() ; i ++) {
                            cartCount += lstList.get(i).getGoods_list().size();
                        }
                        cartBadge.setVisibility(View.VISIBLE);
                        cartBadge.setBackgroundColor(Color.RED);
                        if (cartCount > 99) {
                            cartBadge.setText("...");
                        } else {
                            cartBadge.setNotifiText(cartCount);
                        }
                    }
                }
                break;
            // 检测消息
            case 2051:
                // matches() needs the whole string to fit the pattern, so only one digit with an
                // optional sign passes, such as "7" or "-5".
                String strCompile = (String) msg.obj;
                Pattern pattern = Pattern.compile("^[-+]?[0-9]");
                Matcher matcher = pattern.matcher(strCompile);
                if (matcher.matches()) {
                    CHGUtils.parseInt(strCompile);
                }
                break;
            // No more data: rows already shown stay with a toast, otherwise the empty order layout
            // is shown. A page 1 (a confirmed filter) without goods drops the rows shown first.
            case 10161:
                handler.sendEmptyMessage(2);
                loading = false;
                if(page == 1 && salesList.size() > 0){
                    salesList.clear();
                    categoryAdapter.notifyDataSetChanged();
                }
                if(salesList.size() > 0){
                    ToastUtil.show(this, "已加载完毕,没有新数据");
                }else{
                    orderLayout.setVisibility(View.VISIBLE);
                    shopLayout.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Position highlighted in the filter grid and in the full class list, where -1 means none.
     * Both indexes go back to -1 when the reset button is pressed.
     */
    int selectedClassifyIndex = -1;
    int selectedBrandIndex = -1;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //点击销量
            case R.id.hot_btn:

                if (loading)
                    return;

                if(salesList.size() > 0){
                    salesList.clear();
                }
                // Resets the price arrow, since only one sort is active at a time.
                price_btn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.price_normal, 0);
                //切换销量 按销量降序
                if (!TextUtils.equals(orderBy, "goods_salenum_desc")) {
                    orderBy = "goods_salenum_desc";
                    hot_btn.setTextColor(getResources().getColor(R.color.themeColor,null));
                } else {
                    orderBy = "";
                    hot_btn.setTextColor(getResources().getColor(R.color.black,null));
                }
                // page is reset before the map is written, so the new order starts from page 1.
                page = 1;
                requestParams.put("page",""+page);
                requestParams.put("orderby", orderBy);
                // With no network, the list is already cleared and orderBy changed, but no request
                // is sent and loading stays false.
                if (!AppInfo.checkInternet(this)) {
                    ToastUtil.show(this, R.string.network_is_not_connected);
                    return;
                }
                handler.sendEmptyMessage(1);
                UQIOnLineDatabaseA.getInstance().getCategoryGoodsLists(ProductListsActivity.this,handler, requestParams);
                // loading is set after the request call and cleared by the list reply cases. Until
                // then, both sort buttons ignore clicks.
                loading = true;
                break;
            //价格排序
            case R.id.price_btn:

                if(loading)
                    return;

                if(salesList.size() > 0){
                    salesList.clear();
                }
                page = 1;

                //切换价格升序/降序
                if (!TextUtils.equals(orderBy,"goods_price_asc")) {
                    orderBy = "goods_price_asc";
                    price_btn.setCompoundDrawablesWithIntrinsicBounds(0,0, R.mipmap.price_up,0);
                } else {
                    orderBy = "goods_price_desc";
                    price_btn.setCompoundDrawablesWithIntrinsicBounds(0,0, R.mipmap.price_down,0);
                }
                // A price sort always drops the sales colour, because the sales key is no longer
                // in orderby.
                hot_btn.setTextColor(getResources().getColor(R.color.black,null));
                requestParams.put("page",""+page);
                requestParams.put("orderby", orderBy);
                if (!AppInfo.checkInternet(this)) {
                    ToastUtil.show(this, R.string.network_is_not_connected);
                    return;
                }
                handler.sendEmptyMessage(1);
                UQIOnLineDatabaseA.getInstance().getCategoryGoodsLists(ProductListsActivity.this,handler, requestParams);
                loading = true;
                break;
            case R.id.common_title_back:
                ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(homesearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                this.onBackPressed();
                break;
            case R.id.filter_btn:
                // The filter popup is built only once and kept in filterPopup. Later opens only
                // refill popupClassifyList from the latest classifyList.
                if(filterPopup == null){

                    View home = View.inflate(ProductListsActivity.this, R.layout.home_popup, null);
                    filterPopup = com.codingending.popuplayout.PopupLayout.init(ProductListsActivity.this, home);

                    brandSelectButton = home.findViewById(R.id.brand_select);
                    brandSelectButton.setOnClickListener(this);
                    classifySelectButton = home.findViewById(R.id.classify_select_btn);
                    classifySelectButton.setOnClickListener(this);
                    filterRecycler = home.findViewById(R.id.home_recycler);
                    filterRecycler.setLayoutManager(new GridLayoutManager(this,2));
                    home.findViewById(R.id.reset_btn).setOnClickListener(this);
                    home.findViewById(R.id.ensure_btn).setOnClickListener(this);
                    //classify adapter

                    if(classifyList.size() > 5) {
                        popupClassifyList.addAll(classifyList.subList(0, 5));
                    }else{
                        popupClassifyList.addAll(classifyList);
                    }

                    // The placeholder bean has only a name. It must stay last, because convert and
                    // the click handler both find it at position size-1.
                    ClassificationNewEntity.ClassificatioBean b = new ClassificationNewEntity.ClassificatioBean();
                    b.setName("更多分类...");
                    popupClassifyList.add(b);
                    classifyAdapter = new com.zhy.adapter.recyclerview.CommonAdapter<ClassificationNewEntity.ClassificatioBean>(this,R.layout.item_button,popupClassifyList) {
                        @Override
                        protected void convert(ViewHolder holder, ClassificationNewEntity.ClassificatioBean classificatioBean, int position) {
                            holder.setText(R.id.button,classificatioBean.getName());
                            // The last row gets the plain "more" styling and never shows as
                            // selected.
                            if(position == popupClassifyList.size() - 1) {
                                holder.getView(R.id.button).setBackgroundResource(R.drawable.button_corner_5_solid_white);
                            }else{
                                if(position == selectedClassifyIndex) {
                                    holder.getView(R.id.button).setSelected(true);
                                }else{
                                    holder.getView(R.id.button).setSelected(false);
                                }
                                holder.getView(R.id.button).setBackgroundResource(R.drawable.button_drawable);
                            }
                            holder.setOnClickListener(R.id.button, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // 最后一项“更多分类...”打开完整分类列表
                                    if(position == popupClassifyList.size() - 1){
                                        showClassifyPopup("分类",classifyList,CLASSIFY);
                                        return;
                                    }

                                    // Picking a class in the grid clears a numeric second-level id
                                    // tied to the old class, records the new id, label and
                                    // highlight, and opens its children if there are any.
                                    Button button = (Button)holder.getView(R.id.button);
                                    button.setSelected(true);
                                    dropSecondClassifyFor(""+classificatioBean.getId());
                                    firstClassifyId = ""+classificatioBean.getId();
                                    classifySelectButton.setText(classificatioBean.getName());
                                    selectedClassifyIndex = position;
                                    classifyAdapter.notifyDataSetChanged();

                                    // A class with no children only records the pick. The filter
                                    // popup stays open until ensure or another action.
                                    if(classificatioBean.getChildList().size() == 0){
                                        return ;
                                    }else{
                                        showClassifyPopup(classificatioBean.getName(),classificatioBean.getChildList(),SECOND);
                                    }
                                }
                            });
                        }
                    };
                    filterRecycler.setAdapter(classifyAdapter);

                }else{

                    popupClassifyList.clear();
                    if(classifyList.size() > 5) {
                        popupClassifyList.addAll(classifyList.subList(0, 5));
                    }else{
                        popupClassifyList.addAll(classifyList);
                    }
                    ClassificationNewEntity.ClassificatioBean b = new ClassificationNewEntity.ClassificatioBean();
                    b.setName("更多分类...");
                    popupClassifyList.add(b);
                    classifyAdapter.notifyDataSetChanged();
                }
                filterPopup.show(com.codingending.popuplayout.PopupLayout.POSITION_RIGHT);
                break;
            case R.id.ensure_btn:
                // The filter icon shows as normal only when no class is picked and the brand
                // button still shows its default label. Any other state marks it as active.
                String brandText = brandSelectButton.getText().toString();
                if(TextUtils.isEmpty(firstClassifyId) &&  TextUtils.equals(brandText,"选择汽车厂牌")){
                    filter_btn.setCompoundDrawablesWithIntrinsicBounds(0,0, R.mipmap.filter_normal,0);
                }else{
                    filter_btn.setCompoundDrawablesWithIntrinsicBounds(0,0, R.mipmap.filter_select,0);
                }
                //reset params
                if(TextUtils.equals(brandText,"选择汽车厂牌")){
                    requestParams.put("brand","");
                }else{
                    requestParams.put("brand",brand);
                }
                // The page resets to 1 but salesList is left intact; the page-1 branch of the 1016
                // or 10161 handler clears it when the response arrives.
                page = 1;
                requestParams.put("classify1",firstClassifyId);
                requestParams.put("classify2",secondClassifyId);
                requestParams.put("page",""+page);
                handler.sendEmptyMessage(1);
                UQIOnLineDatabaseA.getInstance().getCategoryGoodsLists(ProductListsActivity.this,handler, requestParams);
                filterPopup.hide();
                break;
            case R.id.reset_btn:

                firstClassifyId = "";
                secondClassifyId = "";
                classifySelectButton.setText("选择分类");
                brandSelectButton.setText("选择汽车厂牌");
                selectedClassifyIndex = -1;
                selectedBrandIndex = -1;
                filter_btn.setCompoundDrawablesWithIntrinsicBounds(0,0, R.mipmap.filter_normal,0);
                break;
            case R.id.classify_select_btn:
                // Opens the full class list, with the current selectedClassifyIndex highlighted.
                showClassifyPopup("分类",classifyList,CLASSIFY);
                break;
            case R.id.brand_select:
                // The brand popup opens only when the latest reply carried a non-empty csmc_list;
                // otherwise a toast says there are no brands.
                if(brandList.size() == 0) {
                    ToastUtil.show(this, "该分类无厂牌列表");
                }else{
                    showClassifyPopup("厂牌",null,BRAND);
                }
                break;
            case R.id.into_tyre:
                // Opens the tyre list, passing only the current keyword.
                Intent intent = new Intent(ProductListsActivity.this, TyreListActivity.class);
                intent.putExtra("keyword",keyword);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Right-side filter popup. It is created on the first filter click and reused after that.
     */
    private com.codingending.popuplayout.PopupLayout filterPopup;
    /**
     * Brand label in the filter popup. Its text also serves as the brand selection state that
     * ensure_btn reads.
     */
    private ImageTextButton brandSelectButton;
    ImageTextButton classifySelectButton;
    com.zhy.adapter.recyclerview.CommonAdapter<ClassificationNewEntity.ClassificatioBean> classifyAdapter;
    /**
     * Full class list from the latest reply's type_list, shown in full by the CLASSIFY popup.
     */
    private List<ClassificationNewEntity.ClassificatioBean> classifyList = new ArrayList<>();
    /**
     * Brands from the latest reply's csmc_list, shown by the BRAND popup.
     */
    private List<BrandBean> brandList = new ArrayList<>();
    /**
     * The first five classes plus the placeholder. It backs classifyAdapter and is rebuilt each
     * time the filter opens.
     */
    private List<ClassificationNewEntity.ClassificatioBean> popupClassifyList = new ArrayList<>();


    /**
     * Opens a new right-side popup with a two-column grid on every call, on top of any popup
     * already open. The back icon closes only this one. type picks the content: CLASSIFY and
     * SECOND show list through ClassifyAdapter2, and BRAND shows brandList.
     */
    final void showClassifyPopup(String title, List<ClassificationNewEntity.ClassificatioBean> list,int type){
        View home = View.inflate(ProductListsActivity.this,R.layout.view_primary_classify,null);
        com.codingending.popuplayout.PopupLayout popupLayout = com.codingending.popuplayout.PopupLayout.init(ProductListsActivity.this, home);
        popupLayout.show(com.codingending.popuplayout.PopupLayout.POSITION_RIGHT);

        View backIcon = home.findViewById(R.id.back);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupLayout.dismiss();
            }
        });

        TextView navTitle = (TextView)home.findViewById(R.id.title);
        navTitle.setText(title);

        RecyclerView recyclerView = home.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));

        // This relies on CLASSIFY and SECOND being below BRAND. In BRAND mode the
        // list argument is ignored and brandList is shown instead.
        if(type < BRAND) {
            com.zhy.adapter.recyclerview.CommonAdapter<ClassificationNewEntity.ClassificatioBean> adapter = new ClassifyAdapter2(this,this, R.layout.item_button, list,type,recyclerView,popupLayout);
            recyclerView.setAdapter(adapter);
        }else{
            com.zhy.adapter.recyclerview.CommonAdapter<BrandBean> adapter = new com.zhy.adapter.recyclerview.CommonAdapter<BrandBean>(this,R.layout.item_button,brandList) {
                @Override
                protected void convert(ViewHolder holder, BrandBean brandBean, int position) {
                    Button button =(Button)holder.getView(R.id.button);
                    button.setText(brandBean.getBrand_name());
                    holder.getView(R.id.button).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A brand pick stores its name in secondClassifyId, so it goes out as
                            // classify2 on confirm, and sets the brand label. A brand with
                            // children then opens the child popup.
                            secondClassifyId =  brandBean.getBrand_name();
                            selectedBrandIndex = position;
                            brandSelectButton.setText(brandBean.getBrand_name());
                            if(brandBean.getChild_list().size() != 0){
                                recyclerView.getAdapter().notifyDataSetChanged();
                                if(brandBean.getChild_list().size() > 0){
                                    showBrandChildPopup(brandBean.getBrand_name(),brandBean.getChild_list());
                                }
                            }
                        }
                    });
                }
            };
            recyclerView.setAdapter(adapter);
        }
    }


    /**
     * Popup modes passed as type. showClassifyPopup compares with <, so CLASSIFY and SECOND must
     * stay below BRAND.
     */
    final int CLASSIFY = 1;
    final int SECOND = 2;
    final int BRAND = 3;

    /**
     * Positions of the checked child brands, stored as strings. The list is cleared each time the
     * child popup opens.
     */
    private List<String> selectedBrandChildren = new ArrayList<>();

    /**
     * Before another first-level class is recorded, a second-level class id picked under the old one is dropped; a
     * brand name, also kept in secondClassifyId, stays.
     */
    private void dropSecondClassifyFor(String newFirstClassifyId) {
        // For example, moving from class 3 to class 5 with secondClassifyId "12" clears it. A
        // brand name with letters stays, and picking class 3 again keeps "12".
        if(!TextUtils.equals(firstClassifyId, newFirstClassifyId) && secondClassifyId != null && secondClassifyId.matches("\\d+")){
            secondClassifyId = "";
        }
    }

    /**
     * Shows the children of one brand as toggle buttons. The done button joins the checked names
     * into the brand label and closes this popup.
     */
    private void showBrandChildPopup(String brand_name, List<String> child_list) {

        View home = View.inflate(ProductListsActivity.this,R.layout.view_secondry_brand,null);
        com.codingending.popuplayout.PopupLayout popupLayout = com.codingending.popuplayout.PopupLayout.init(ProductListsActivity.this, home);
        popupLayout.show(com.codingending.popuplayout.PopupLayout.POSITION_RIGHT);
        selectedBrandChildren.clear();

        View backIcon = home.findViewById(R.id.back);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupLayout.dismiss();
            }
        });

        home.findViewById(R.id.done_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 将选中的子厂牌以逗号拼接显示
                String result = "";
                // Joins the names in tap order. For example, checking positions 2 then 0 of [A, B,
                // C] gives "C,A". With none checked the label becomes empty. Only the label gets
                // the result, and secondClassifyId keeps the parent brand name.
                for(int i = 0 ; i < selectedBrandChildren.size(); i ++){
                    Integer idx = Integer.valueOf(selectedBrandChildren.get(i));
                    result += child_list.get(idx);
                    if(i != selectedBrandChildren.size() - 1){
                        result += ",";
                    }
                }
                brandSelectButton.setText(result);


                popupLayout.dismiss();
            }
        });



        TextView navTitle = (TextView)home.findViewById(R.id.title);
        navTitle.setText(brand_name);


        RecyclerView recyclerView = home.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));

        com.zhy.adapter.recyclerview.CommonAdapter<String> adapter = new com.zhy.adapter.recyclerview.CommonAdapter<String>(this,R.layout.item_button,child_list) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.button,s);
                holder.getView(R.id.button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Button b = (Button)holder.getView(R.id.button);
                        // Flips the selected state and adds or removes the position as a string.
                        // remove(Object) drops the first equal string.
                        b.setSelected(!b.isSelected());
                        if(b.isSelected()){
                            selectedBrandChildren.add(""+position);
                        }else{
                            selectedBrandChildren.remove(""+position);
                        }
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);

    }

    /**
     * Grid adapter for the full class list (CLASSIFY) and for one class's children (SECOND). It
     * keeps the popup it sits in, so a pick can close it, and the activity, to reach the shared
     * selection state.
     */
    class ClassifyAdapter2 extends com.zhy.adapter.recyclerview.CommonAdapter<ClassificationNewEntity.ClassificatioBean> {
        ProductListsActivity activity;
        int type;
        RecyclerView recyclerView;
        com.codingending.popuplayout.PopupLayout popupLayout;
        ClassifyAdapter2(ProductListsActivity activity,Context context, int layoutId, List<ClassificationNewEntity.ClassificatioBean> datas, int type, RecyclerView recyclerView,com.codingending.popuplayout.PopupLayout popupLayout) {
            super(context, layoutId, datas);
            this.activity = activity;
            this.type = type;
            this.recyclerView = recyclerView;
            this.popupLayout = popupLayout;
        }

        @Override
        protected void convert(ViewHolder holder, ClassificationNewEntity.ClassificatioBean classificatioBean, int position) {
            holder.setText(R.id.button,classificatioBean.getName());
            // Only CLASSIFY rows follow selectedClassifyIndex; SECOND rows get no selected state
            // from convert.
            if(type == CLASSIFY){
                if(position == activity.selectedClassifyIndex) {
                    holder.getView(R.id.button).setSelected(true);
                }else{
                    holder.getView(R.id.button).setSelected(false);
                }
            }
            holder.setOnClickListener(R.id.button,new ClassifyItemClickListener(this,holder,classificatioBean,position));
        }

        /**
         * Holds the row's bean and position as they were when the row was bound.
         */
        class ClassifyItemClickListener implements View.OnClickListener{
            ClassifyAdapter2 adapter;
            ViewHolder holder;
            ClassificationNewEntity.ClassificatioBean classificatioBean ;
            int position;

            ClassifyItemClickListener(ClassifyAdapter2 adapter ,ViewHolder holder, ClassificationNewEntity.ClassificatioBean classificatioBean,int position){
                this.adapter = adapter;
                this.holder = holder;
                this.classificatioBean = classificatioBean;
                this.position = position;
            }

            @Override
            public void onClick(View view) {
                Button button = (Button)holder.getView(R.id.button);
                button.setSelected(true);
                // Rebinding runs convert() again, so in CLASSIFY mode the highlight follows
                // selectedClassifyIndex rather than the setSelected call just above.
                recyclerView.getAdapter().notifyDataSetChanged();
                activity.classifySelectButton.setText(classificatioBean.getName());
                if(type == CLASSIFY) {
                    // A first-level class, with or without children, sets firstClassifyId and the
                    // highlight; one with children opens them, one without closes this popup.
                    if (classificatioBean.getChildList() != null) {
                        // Applies the same rules as a pick in the main filter grid, then refreshes
                        // that grid so its highlight moves too. A null child list skips all of
                        // this, leaving only the label change above.
                        dropSecondClassifyFor("" + classificatioBean.getId());
                        firstClassifyId = "" + classificatioBean.getId();
                        activity.selectedClassifyIndex = position;
                        activity.classifySelectButton.setText(classificatioBean.getName());
                        activity.classifyAdapter.notifyDataSetChanged();
                        if(classificatioBean.getChildList().size() > 0){
                            // 打开二级分类页
                            activity.showClassifyPopup(classificatioBean.getName(), classificatioBean.getChildList(), SECOND);
                        }else{
                            popupLayout.dismiss();
                        }
                    }

                }
                // A second-level pick stores its id as classify2 for the next confirm and closes
                // only this popup. Any class popup opened before it stays open.
                if(type == SECOND){
                    secondClassifyId = "" + classificatioBean.getId();
                    activity.selectedBrandIndex = position;
                    activity.classifySelectButton.setText(classificatioBean.getName());
                    popupLayout.dismiss();
                }
            }

        }
    }

    /**
     * Offers the membership upgrade. Continue opens UpgradeMembershipActivity, and cancel does
     * nothing beyond closing the dialog.
     */
    private void showMemberDialog() {
        AlertDialog.Builder alert = DialogUtils.getAlertDialog(this, true);
        alert.setTitle("提示")
                .setMessage("您还不是会员，请点击继续升级为会员")
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int whitch) {
                        Intent data = new Intent(ProductListsActivity.this, UpgradeMembershipActivity.class);
                        startActivity(data);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                }).create();
        alert.show();
    }

    /**
     * Information dialog for a pending application. Its only button closes it.
     */
    private void showReviewDialog() {
        AlertDialog.Builder alert = DialogUtils.getAlertDialog(this, true);
        alert.setTitle("提示")
                .setMessage("已申请会员，审核中...(收到审核通过短信后请重新登录)")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int whitch) {

                    }
                }).create();
        alert.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The local broadcast manager comes from the application context. The unregister call runs
        // on every pause.
        androidx.localbroadcastmanager.content.LocalBroadcastManager broadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getApplicationContext());
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(receiver);
        }
    }



}
