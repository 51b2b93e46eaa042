/*
 * Shows a paged, filterable list of shops and, depending on the SelectSupplier extra, lets the
 * caller just browse, pick one shop, or tick several and return them. Every request goes through
 * the shared queryParams map. loadShops, the two brand popups, the search box, pull-to-refresh and
 * onResume each rewrite some keys and then call getShops with this activity's handler. Replies
 * come back as handler messages: 1601 carries a page of shops, 1602 means no data, 1002 carries
 * brand data that is cached and shown in one of two lazily built popups, and 1003 carries an error
 * text. pageNumber and isReloading together decide whether an arriving page replaces or extends
 * shopList, which ShopAdapter renders.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseB;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseF;
import net.telvevio.xiaobihuan.common.adapter.BrandListsAdapter;
import net.telvevio.xiaobihuan.common.adapter.ModleListsAdapter;
import net.telvevio.xiaobihuan.common.adapter.ShopAdapter;
import net.telvevio.xiaobihuan.common.entity.BrandListsEntity;
import net.telvevio.xiaobihuan.common.entity.MainAndBrandsEntity;
import net.telvevio.xiaobihuan.common.entity.ShopEntity2;
import net.telvevio.xiaobihuan.common.entity.StoreEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.SideBar;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.navigation.Navigator;

/**
 * Implements View.OnClickListener so the two brand tabs and the back-to-top button share the
 * single onClick switch below.
 */
public class SupplierStoerListActivity extends BaseActivityByGushi implements View.OnClickListener {
    private static final String TAG = SupplierStoerListActivity.class.getSimpleName();

    /**
     * 用于区分供应商是选择单个 还是多个
     */
    public static final String SELECT_SINGLE = "select_supplier_for_single";
    /**
     * Passed as the SelectSupplier extra to allow ticking several shops and confirming with
     * btnConforim. SUPPLIER_LIST is the value used when the extra is absent or matches neither
     * select constant.
     */
    public static final String SELECT_MULTIPLE = "select_supplierfor_multiple";
    public static final String SUPPLIER_LIST = "supplierfor_list";
    private RelativeLayout shopLayout;
    private LinearLayout emptyView;
    @BindView(R.id.btn_conforim)
    Button btnConforim;
    private ImageView carBrandImage, partBrandImage;
    private MainAndBrandsEntity mainAndBrands;
    private TextView dialogText, carBrandText, partBrandText;
    private ExpandableListView carBrandListView, partBrandListView;
    private ShopAdapter shopAdapter;
    @BindView(R.id.shoplistview)
    PullToRefreshListView mListView;
    @BindView(R.id.ll_pop_baseline)
    LinearLayout popBaseLine;
    View placeholderView;
    private ModleListsAdapter carModelAdapter;
    private PopupWindow carBrandPopup;
    @BindView(R.id.to_top)
    ImageView toTop;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private View carBrandPopupView;
    private BrandListsAdapter partBrandAdapter;
    private PopupWindow partBrandPopup;
    private View partBrandPopupView;
    /**
     * The tab view from the most recent onClick. The 1002 branch of the handler uses it as the
     * popup anchor when brand data arrives after a fetch.
     */
    private View lastClickedView;
    private SearchView searchView;

    /**
     * Given to shopAdapter at construction and always cleared and refilled in place, never
     * reassigned, followed by notifyDataSetChanged.
     */
    private List<ShopEntity2> shopList = new ArrayList<ShopEntity2>();
    /**
     * A 1-based page sent as the "page" parameter. Pull-up increments it and a 1602 reply rolls
     * the increment back.
     */
    private int pageNumber = 1;
    /**
     * Reused for every getShops call. Keys written by one path stay until another path overwrites
     * them, so city_id set by loadShops is still sent with a later brand pick or pull.
     */
    private Map<String, String> queryParams = new HashMap<String, String>();
    /**
     * Set true only in initEventAndData and set false by both pull gestures and by onResume's city
     * reload. While it is true, an arriving 1601 page replaces shopList instead of being appended.
     */
    private boolean isReloading = false;
    /**
     * 标记当前是用于选择供应商还是只用于展示该页面状态
     */
    private String supplierSelectMode = SUPPLIER_LIST;
    /**
     * 1 after the car brand tab was tapped and 2 after the part brand tab. Both popup item
     * listeners read it to choose which query keys to fill.
     */
    private int brandType = 1;
    /**
     * Search text that loadShops sends as "keyword". Empty means no text filter.
     */
    private String keyword = "";

    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1002:
                    int state = msg.arg1;
                    // The brand data is cached whatever arg1 is, so the state-0 prefetch in
                    // loadShops fills mainAndBrands without opening a popup. Later tab taps then
                    // show the popup directly.
                    mainAndBrands = (MainAndBrandsEntity) msg.obj;
                    if (state == 1) {
                        showCarBrandPopup(lastClickedView, state, mainAndBrands);
                    } else if (state == 2) {
                        showPartBrandPopup(lastClickedView, state, mainAndBrands);
                    }
                    handler.sendEmptyMessage(2);
                    break;
                case 1003:
                    handler.sendEmptyMessage(2);
                    String res = (String) msg.obj;
                    ToastUtil.show(getContext(), res);
                    break;
                case 1601:
                    emptyView.setVisibility(View.GONE);
                    shopLayout.setVisibility(View.VISIBLE);

                    // Replace when this is the first load (isReloading still set from
                    // initEventAndData) or the list is empty. Otherwise a page-1 reply clears and
                    // refills the list, and a later page is appended. Example: after pull-up moves
                    // pageNumber from 1 to 2, the page-2 reply is added after the 20-odd rows of
                    // page 1 rather than replacing them.
                    if (isReloading || shopList.size() == 0) {
                        List<ShopEntity2> tempmlist = (List<ShopEntity2>) msg.obj;
                        shopList.clear();
                        shopList.addAll(tempmlist);
                        shopAdapter.notifyDataSetChanged();
                    } else {
                        if (pageNumber == 1)
                            shopList.clear();

                        List<ShopEntity2> tmpList = new ArrayList<ShopEntity2>();

                        tmpList = (List<ShopEntity2>) msg.obj;
                        shopList.addAll(tmpList);
                        shopAdapter.notifyDataSetChanged();
                    }
                    handler.sendEmptyMessage(2);
                    break;
                case 1602:
                    handler.sendEmptyMessage(2);
                    // Undoes the pull-up increment so the next pull-up asks for the same page
                    // again. For example, pageNumber 3 with no data goes back to 2, and the next
                    // pull-up requests 3 again. Page 1 is never lowered.
                    if (!isReloading && pageNumber > 1)
                        pageNumber--;
                    // With shops already shown only a toast appears. The empty view replaces the
                    // list only when nothing is loaded.
                    if (shopList != null && shopList.size() > 0) {
                        ToastUtil.show(getContext(), "暂无数据");
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        shopLayout.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_supplier_list;
    }

    /**
     * Runs when a brand is picked in the car brand popup. It restarts at page 1, closes the
     * popups, records the name in search history, labels the tab, and sends the brand as
     * car_brand_name (tab 1) or as its numeric id in "brand" (tab 2).
     */
    ModleListsAdapter.ChildleOnItemClick carModelClickListener = new ModleListsAdapter.ChildleOnItemClick() {
        @Override
        public void onItemClick(StoreEntity storeEntity, int position) {
            pageNumber = 1;
            if (shopList != null)
                shopList.clear();
            dismissPopups();
            String brandName = storeEntity.getBrandName();
            int brandid = storeEntity.getBrandId();
            UQIOnLineDatabaseF.getInstance().addShopSearchHistory(getContext(), handler, brandName);

            carBrandText.setText(brandName);
            // brandType comes from the last tab tapped in onClick. The key a branch does not
            // write, such as carmodel for tab 1, keeps whatever value queryParams already had.
            if (brandType == 1) {
                queryParams.put("car_brand_name", brandName);
                queryParams.put("brand", "");
            }
            if (brandType == 2) {
                queryParams.put("carmodel", "");
                queryParams.put("brand", String.valueOf(brandid));
            }

            // Sort, zy and keyword are blanked so a brand pick overrides an earlier search, while
            // city_id and gc_id keep their values. The keyword field itself is not cleared, so the
            // next loadShops call sends the search text again.
            queryParams.put("zy", "");
            queryParams.put("orby", "");
            queryParams.put("keyword", "");
            queryParams.put("page", "" + pageNumber);
            // When offline only a toast is shown and no request is made.
            if (AppInfo.checkInternet(getContext())) {
                handler.sendEmptyMessage(1);
                UQIOnLineDatabaseB.getInstance().getShops(getContext(), handler, queryParams);
            } else {
                ToastUtil.show(getContext(), R.string.network_is_not_connected);
            }
        }
    };
    /**
     * Same flow as carModelClickListener but for the part brand popup. One difference: with tab 2
     * it sends the brand name, not the id, in "brand".
     */
    BrandListsAdapter.ChildleOnItemClick partBrandClickListener = new BrandListsAdapter.ChildleOnItemClick() {
        @Override
        public void onItemClick(StoreEntity storeEntity, int position) {
            pageNumber = 1;
            if (shopList != null)
                shopList.clear();
            dismissPopups();

            String brandName = storeEntity.getBrandName();
            int brandid = storeEntity.getBrandId();
            UQIOnLineDatabaseF.getInstance().addShopSearchHistory(getContext(), handler, brandName);

            partBrandText.setText(brandName);
            if (brandType == 1) {
                queryParams.put("car_brand_name", brandName);
                queryParams.put("brand", "");
            }
            if (brandType == 2) {
                queryParams.put("carmodel", "");
                queryParams.put("brand", brandName);
            }

            queryParams.put("zy", "");
            queryParams.put("orby", "");
            queryParams.put("keyword", "");
            queryParams.put("page", "" + pageNumber);
            if (AppInfo.checkInternet(getContext())) {
                handler.sendEmptyMessage(1);
                UQIOnLineDatabaseB.getInstance().getShops(getContext(), handler, queryParams);
            } else {
                ToastUtil.show(getContext(), R.string.network_is_not_connected);
            }
        }
    };

    /**
     * Chooses the toolbar title and the confirm button's visibility from the SelectSupplier extra,
     * then builds the views and loads page 1 before any user action. Only SELECT_MULTIPLE shows
     * the confirm button.
     */
    @Override
    protected void initEventAndData() {
        supplierSelectMode = getContext().getIntent().getStringExtra("SelectSupplier");
        if (supplierSelectMode == null)
            supplierSelectMode = SUPPLIER_LIST;
        if (supplierSelectMode.equals(SELECT_SINGLE)) {
            setToolBar(toolbar, "选择供应商");
            btnConforim.setVisibility(View.GONE);
        } else if (supplierSelectMode.equals(SELECT_MULTIPLE)) {
            setToolBar(toolbar, "选择供应商");
            btnConforim.setVisibility(View.VISIBLE);
        } else {
            setToolBar(toolbar, "供应商");
            btnConforim.setVisibility(View.GONE);
        }

        // Makes the first 1601 reply replace shopList outright.
        isReloading = true;
        initViews();
        loadShops();
    }

    private void initViews() {
        toTop = (ImageView) findViewById(R.id.to_top);
        toTop.setOnClickListener(this);
        // Mode BOTH enables pull-down to reload page 1 and pull-up to load the next page.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing isReloading sends the page-1 reply through the clear-then-add branch of
                // the 1601 case. All keys other than page keep their current filters, and no
                // message 1 is sent on this path.
                isReloading = false;
                pageNumber = 1;
                queryParams.put("page", "" + pageNumber);
                if (AppInfo.checkInternet(getContext())) {
                    UQIOnLineDatabaseB.getInstance().getShops(getContext(), handler, queryParams);
                } else {
                    ToastUtil.show(getContext(), R.string.network_is_not_connected);
                }
                // The refresh indicator is closed on a fixed two-second timer, not when the reply
                // arrives. onRefreshComplete is posted to the list so that it runs on the UI
                // thread rather than on this worker thread.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(2 * 1000);
                            if (mListView != null) {
                                mListView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mListView.onRefreshComplete();
                                    }
                                });
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 加载下一页
                String label = DateUtils.formatDateTime(getContext(), System
                        .currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME
                            | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
                    label);
                // Asks for pageNumber + 1 with the filters unchanged. If the reply is 1602, the
                // handler undoes this increment.
                isReloading = false;
                pageNumber++;
                queryParams.put("page", "" + pageNumber);

                if (AppInfo.checkInternet(getContext())) {
                    UQIOnLineDatabaseB.getInstance().getShops(
                            getContext(), handler, queryParams);
                } else {
                    ToastUtil.show(getContext(),
                        R.string.network_is_not_connected);
                }
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(2 * 1000);
                            if (mListView != null) {
                                mListView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mListView.onRefreshComplete();
                                    }
                                });
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }

        });
        findViewById(R.id.rl_car_brand).setOnClickListener(this);
        findViewById(R.id.rl_part_brand).setOnClickListener(this);
        carBrandImage = (ImageView) findViewById(R.id.img_car_brand);
        partBrandImage = (ImageView) findViewById(R.id.img_part_brand);
        carBrandText = (TextView) findViewById(R.id.tv_car_brand);
        partBrandText = (TextView) findViewById(R.id.tv_part_brand);
        shopLayout = (RelativeLayout) findViewById(R.id.shopll);
        emptyView = (LinearLayout) findViewById(R.id.ll_empty_view);

        mListView
                .setOnScrollListener(new AbsListView.OnScrollListener() {

                    public void onScrollStateChanged(AbsListView arg0,
                                                     int arg1) {
                    }

                    public void onScroll(AbsListView arg0, int arg1,
                                         int arg2, int arg3) {
                        // Because one test is > 3 and the other < 3, the button keeps its previous
                        // state when the first visible position is exactly 3. It appears from
                        // position 4 and hides at 2 or below.
                        if (mListView.getRefreshableView().getFirstVisiblePosition() > 3) {
                            toTop.setVisibility(View.VISIBLE);
                        }

                        if (mListView.getRefreshableView().getFirstVisiblePosition() < 3) {
                            toTop.setVisibility(View.GONE);
                        }
                    }

                });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 如果是单独选择供应模式
                if (supplierSelectMode.equals(SELECT_SINGLE)) {
                    Intent intent = new Intent();
                    // The list position is taken as one more than the shopList index, so tapping
                    // position 1 reads shopList.get(0). In single mode the chosen shop goes back
                    // as the "shopEntity" extra and the screen closes.
                    ShopEntity2 shopEntity = shopList.get(position - 1);
                    intent.putExtra("shopEntity", shopEntity);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    // In list and multiple mode a tap opens the shop's detail screen by store id
                    // instead of selecting it.
                    ShopEntity2 shopEntity = shopList.get(position - 1);
                    Navigator.openShopDetails(mContext, shopEntity.getStore_id());
                }

            }
        });
        shopAdapter = new ShopAdapter(getContext(), shopList, supplierSelectMode);
        mListView.setAdapter(shopAdapter);
        // Recounts every checked shop in shopList on each change, so the label covers the whole
        // list whichever row changed. Two checked shops give 确认(2).
        shopAdapter.setValueChangedListener(new ShopAdapter.ValueChangedListener() {
            @Override
            public void checkedStateChange() {
                int selectTotalCount = 0;

                for (ShopEntity2 entity2 : shopList) {
                    boolean checked = entity2.isChecked();
                    if (checked) {
                        selectTotalCount++;
                    }
                }
                btnConforim.setText("确认(" + selectTotalCount + ")");
            }
        });
        searchView = (SearchView) findViewById(R.id.search_view);
        // Looks up the query text field inside the platform SearchView by its framework id so that
        // its size (14sp) and its text and hint colours can be set.
        int id = searchView.getContext().getResources()
                .getIdentifier("android:id/search_src_text", null, null);
        TextView textView = (TextView) searchView.findViewById(id);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(getContext().getResources().getColor(R.color.gray));
        textView.setHintTextColor(getContext().getResources().getColor(R.color.gray));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // An empty submit shows a prompt and sends nothing. Returning false in both cases
                // leaves the SearchView's default submit handling in place.
                if (TextUtils.isEmpty(query)) {
                    ToastUtil.show(getContext(), "请输入店铺名称");
                    return false;
                }

                // Restarts at page 1 so the results for the new text start over.
                keyword = query;
                pageNumber = 1;
                loadShops();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                String MSG = "onQueryTextChange()";
                Log.i(TAG, MSG + "newText=" + newText);
                // Clearing the box reloads the list without a keyword. Non-empty edits are only
                // logged and wait for a submit.
                if (newText.length() == 0) {
                    keyword = "";
                    pageNumber = 1;
                    loadShops();
                }
                return false;
            }

        });
    }
    /**
     * Rebuilds the request for the current pageNumber with the saved city and keyword, and blanks
     * gc_id, brand, carmodel, zy and orby. car_brand_name is not touched here, so a car brand
     * picked earlier stays in the request.
     */
    private void loadShops() {
        // The city comes from saved preferences, falling back to CommDatas.CITYID. onResume
        // compares the saved city against this stored value to spot a city change.
        queryParams.put("city_id", SpUtil.getString(getContext(), Constant.CITYID, CommDatas.CITYID));
        queryParams.put("keyword", keyword);
        queryParams.put("gc_id", "");
        queryParams.put("brand", "");
        queryParams.put("carmodel", "");
        queryParams.put("zy", "");
        queryParams.put("page", "" + pageNumber);
        queryParams.put("orby", "");
        if (AppInfo.checkInternet(getContext())) {
            handler.sendEmptyMessage(1);
            UQIOnLineDatabaseB.getInstance().getShops(getContext(), handler, queryParams);
        } else {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
        }
        // This state-0 brand request is issued outside the connectivity check. Its reply only
        // fills the mainAndBrands cache.
        UQIOnLineDatabaseB.getInstance().getMainproject(getContext(), handler, 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_map, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_map:
                Intent intentsa = new Intent(getContext(), SupplierMapActivity.class);
                startActivity(intentsa);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Stored before the switch so that a brand reply arriving later as message 1002 anchors
        // its popup under the tab that was tapped.
        lastClickedView = v;
        switch (v.getId()) {
            case R.id.rl_car_brand:
                carBrandText.setTextColor(getResources().getColor(R.color.red));
                carBrandImage.setImageResource(R.drawable.shop_u2d_sel);
                partBrandText.setTextColor(getResources().getColor(R.color.black));
                partBrandImage.setImageResource(R.drawable.shop_u2d_normal);
                handler.sendEmptyMessage(1);

                // With brand data cached the popup opens at once. Otherwise the data is fetched
                // with state 1, and the 1002 reply opens the car popup.
                if (mainAndBrands == null) {
                    UQIOnLineDatabaseB.getInstance().getMainproject(getContext(), handler, 1);
                } else {
                    showCarBrandPopup(v, 1, mainAndBrands);
                }
                // Set after the popup call. The item listeners read it only later, when a brand is
                // picked, by which time it holds 1 here or 2 in the part tab branch.
                brandType = 1;
                break;
            case R.id.rl_part_brand:
                carBrandText.setTextColor(getResources().getColor(R.color.black));
                carBrandImage.setImageResource(R.drawable.shop_u2d_normal);
                partBrandText.setTextColor(getResources().getColor(R.color.red));
                partBrandImage.setImageResource(R.drawable.shop_u2d_sel);
                handler.sendEmptyMessage(1);
                if (mainAndBrands == null) {
                    UQIOnLineDatabaseB.getInstance().getMainproject(getContext(), handler, 2);
                } else {
                    showPartBrandPopup(v, 2, mainAndBrands);
                }
                brandType = 2;
                break;
            case R.id.to_top:
                // The scroll is posted twice so it runs after work already queued for the list.
                // smoothScrollToPosition(0, 0) moves to the first row.
                mListView.post(new Runnable() {

                    @Override
                    public void run() {
                        mListView.post(new Runnable() {

                            @Override
                            public void run() {
                                mListView.getRefreshableView()
                                        .smoothScrollToPosition(0, 0);
                            }
                        });
                    }
                });

                break;
        }
    }

    /**
     * Builds the car brand popup on its first call. Later calls only show it again, reusing the
     * adapter and side bar set up with the entity from that first call. The list is filled only
     * when state is 1, and the popup drops 5 pixels below the anchor.
     */
    protected void showCarBrandPopup(View anchor, int state,
                                     MainAndBrandsEntity entity) {

        if (carBrandPopup != null) {
            carBrandPopup.showAsDropDown(anchor, 0, 5);
        } else {
            LayoutInflater inflater = getContext().getLayoutInflater();
            View view = inflater.inflate(R.layout.xbh_supplite_popwindow1, null,
                    false);
            int width = LayoutParams.MATCH_PARENT;
            int height = LayoutParams.WRAP_CONTENT;
            carBrandPopup = new PopupWindow(view, width * 1, height * 1, true);
            final WindowManager.LayoutParams params = getContext().getWindow().getAttributes();
            carBrandPopup.showAsDropDown(anchor, 0, 5);
            getContext().getWindow().setAttributes(params);
            // Any touch that reaches the popup's root view closes both popups. Returning false
            // leaves the event unconsumed.
            view.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    dismissPopups();
                    return false;
                }
            });

            carBrandPopupView = view;
            carBrandListView = (ExpandableListView) view
                    .findViewById(R.id.exlistview_car_brand);
            carBrandListView.setGroupIndicator(null);
            carBrandListView.setFocusable(false);
            // Group clicks are consumed so groups cannot be collapsed, and the loop below keeps
            // every group open.
            carBrandListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    return true;
                }
            });
            dialogText = (TextView) view.findViewById(R.id.dialog);
            SideBar sideBar = (SideBar) view.findViewById(R.id.sidrbar);
            sideBar.setTextView(dialogText);
            // Only the car-model part of the entity (mbrand_list and mfirst_key) is copied into
            // the BrandListsEntity that the adapter receives.
            if (state == 1) {
                BrandListsEntity en = new BrandListsEntity();
                en.setMbrand_list(entity.getMbrand_list());
                en.setMfirst_key(entity.getMfirst_key());
                carModelAdapter = new ModleListsAdapter(getContext(), en, handler);
                carModelAdapter.setChildleOnItemClick(carModelClickListener);
                carBrandListView.setAdapter(carModelAdapter);

                // Before any expansion the flat item count equals the group count, so this loop
                // expands each group exactly once.
                int groupCount = carBrandListView.getCount();
                for (int i = 0; i < groupCount; i++) {
                    carBrandListView.expandGroup(i);
                }
                final List<String> firstKeyList = en.getMfirst_key();
                // The letter touched on the side bar is shown in dialogText, and the list jumps to
                // the group at that letter's index in the first-key list. If no key matches, the
                // list stays where it is.
                sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

                    public void onTouchingLetterChanged(String s) {
                        dialogText.setText(s);
                        for (int i = 0; i < firstKeyList.size(); i++) {
                            String currentKey = firstKeyList.get(i);
                            if (TextUtils.equals(s, currentKey)) {
                                carBrandListView.setSelectedGroup(i);
                                Log.e(TAG, "currentKey" + currentKey);
                            }
                        }

                    }
                });
            }

        }
        handler.sendEmptyMessage(2);
    }

    /**
     * Uses the same build-once-then-reshow pattern as showCarBrandPopup, but with band_list and
     * first_key, and it fills the list only when state is 2.
     */
    protected void showPartBrandPopup(View anchor, int state,
                                      final MainAndBrandsEntity entity) {

        if (partBrandPopup != null) {
            partBrandPopup.showAsDropDown(anchor, 0, 5);
        } else {
            LayoutInflater inflater = getContext().getLayoutInflater();
            View view = inflater.inflate(R.layout.xbh_supplite_popwindow2, null,
                    false);
            int width = LayoutParams.MATCH_PARENT;
            int height = LayoutParams.WRAP_CONTENT;
            partBrandPopup = new PopupWindow(view, width * 1, height * 1, true);
            final WindowManager.LayoutParams params = getContext().getWindow()
                    .getAttributes();
            partBrandPopup.showAsDropDown(anchor, 0, 5);
            getContext().getWindow().setAttributes(params);
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    dismissPopups();
                    return false;
                }
            });

            partBrandPopupView = view;
            partBrandListView = (ExpandableListView) view
                    .findViewById(R.id.exlistview_part_brand);
            partBrandListView.setGroupIndicator(null);
            partBrandListView.setFocusable(false);
            partBrandListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    return true;
                }
            });
            dialogText = (TextView) view.findViewById(R.id.dialog);
            SideBar sideBar = (SideBar) view.findViewById(R.id.sidrbar);
            sideBar.setTextView(dialogText);
            if (state == 2) {
                BrandListsEntity en = new BrandListsEntity();
                en.setBand_list(entity.getBand_list());
                en.setFirst_key(entity.getFirst_key());
                partBrandAdapter = new BrandListsAdapter(getContext(), handler, en);
                partBrandAdapter.setChildleOnItemClick(partBrandClickListener);
                partBrandListView.setAdapter(partBrandAdapter);

                int groupCount = partBrandListView.getCount();
                for (int i = 0; i < groupCount; i++) {
                    partBrandListView.expandGroup(i);
                }

                // Besides selecting the matching group, this scrolls to it smoothly in a posted
                // runnable, after the selection has been applied.
                sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

                    public void onTouchingLetterChanged(String s) {
                        dialogText.setText(s);
                        List<String> firstKeyList = entity.getFirst_key();
                        for (int i = 0; i < firstKeyList.size(); i++) {
                            String currentKey = firstKeyList.get(i);
                            if (TextUtils.equals(s, currentKey)) {
                                partBrandListView.setSelectedGroup(i);
                                final int finalI = i;
                                partBrandListView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Converts the group index to its flat row with every
                                        // group expanded. For example, group 3 after groups 0 to 2
                                        // with 4 children each gives 3 group rows + 12 child rows
                                        // = flat position 15.
                                        partBrandListView.smoothScrollToPosition(partBrandListView.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(finalI)));
                                    }
                                });
                                Log.e(TAG, "I==" + i);
                            }
                        }

                    }
                });
            }

        }
        handler.sendEmptyMessage(2);
    }

    /**
     * Closes whichever brand popup is showing, and does nothing when neither exists or is shown.
     */
    private void dismissPopups() {
        if (carBrandPopup != null && carBrandPopup.isShowing()) {
            carBrandPopup.dismiss();
            final WindowManager.LayoutParams params = getContext().getWindow().getAttributes();
            getContext().getWindow().setAttributes(params);
        }
        if (partBrandPopup != null && partBrandPopup.isShowing()) {
            partBrandPopup.dismiss();
            final WindowManager.LayoutParams params = getContext().getWindow().getAttributes();
            getContext().getWindow().setAttributes(params);
        }
    }

    /**
     * Puts both tabs back to black text and the normal icon.
     */
    private void resetBrandTabs() {
        carBrandText.setTextColor(getResources().getColor(R.color.black));
        carBrandImage.setImageResource(R.drawable.shop_u2d_normal);
        partBrandText.setTextColor(getResources().getColor(R.color.black));
        partBrandImage.setImageResource(R.drawable.shop_u2d_normal);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 with every filter blank when the saved city differs from the city_id
        // last put into queryParams. A matching city leaves the list untouched. Because shopList
        // is cleared first, the reply replaces it.
        if (!TextUtils.equals(queryParams.get("city_id"), SpUtil.getString(getContext(), Constant.CITYID, CommDatas.CITYID))) {
            isReloading = false;
            resetBrandTabs();
            if (shopList != null)
                shopList.clear();
            pageNumber = 1;
            queryParams.put("page", "" + pageNumber);
            queryParams.put("keyword", "");
            queryParams.put("gc_id", "");
            queryParams.put("brand", "");
            queryParams.put("carmodel", "");
            queryParams.put("zy", "");
            queryParams.put("orby", "");
            queryParams.put("car_brand_name", "");
            queryParams.put("city_id", SpUtil.getString(getContext(), Constant.CITYID, CommDatas.CITYID));
            handler.sendEmptyMessage(1);
            UQIOnLineDatabaseB.getInstance().getShops(getContext(), handler, queryParams);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        handler.sendEmptyMessage(2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (shopList != null)
            shopList.clear();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields marked @BindView (toolbar, btnConforim, mListView, popBaseLine, toTop) stay null
        // until this call, so code that uses them must run after it.
        ButterKnife.bind(this);
    }

    /**
     * The confirm action for multiple mode gathers every checked shop in shopList and returns them
     * as the "selectedList" extra. If none is checked it only prompts, and the screen stays open.
     */
    @OnClick(R.id.btn_conforim)
    public void onViewClicked() {
        // 返回选择的店铺信息
        ArrayList<ShopEntity2> selectedList = new ArrayList<>();
        for (ShopEntity2 entity2 : shopList) {
            boolean checked = entity2.isChecked();
            if (checked) {
                selectedList.add(entity2);
            }
        }
        if (selectedList.size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("selectedList", selectedList);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            ToastUtil.showShort(getContext(), "请选择供应商");
        }
    }
}
