/*
 * Runs a wear-part purchase screen with three parts: a category list, a goods list, and a
 * shopping-cart popup shown above the bottom bar. Startup asks for the categories first. Only when
 * that request succeeds does it fetch the wear list. That response rebuilds the categories,
 * replaces the goods, and fills the brand and attribute filter data only while those are empty or
 * null. Three in-memory lists are shared: classifyList, goodsList and shopCarList. A quantity
 * change from either the goods adapter or the cart adapter is copied into the other lists and then
 * totalled by refreshShopCarSummary. The filter and mileage dialogs store values in fields that
 * loadWearList sends with every request, and checkout turns the cart into id|count pairs for the
 * order screen.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.Logger;
import net.telvevio.xiaobihuan.common.utils.SnackbarUtil;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.ShopCircleView;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.activity.ConfirmOrderActivity;
import net.telvevio.xiaobihuan.modules.easy_damage_part.adapter.ClassifyAdapter;
import net.telvevio.xiaobihuan.modules.easy_damage_part.adapter.EasyDamageGoodsAdapter;
import net.telvevio.xiaobihuan.modules.easy_damage_part.adapter.EasyDamageShopCarAdapter;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.AttrLitBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.BrandEntity;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.BrandFittlerBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.ClalissfiyResponseBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.ClassfiyBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.EasyDamagePartBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.EasyDamagePartClassifyBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.EasyDamageShopCarBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.FilterBrandListBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.GoodsListBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.RequestWearListBen;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.TypeListBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.WearListResponseBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.view.BrandFilterDialog;
import net.telvevio.xiaobihuan.modules.easy_damage_part.view.MileageDialog;
import net.telvevio.xiaobihuan.modules.easy_damage_part.view.ParamFilterDialog;
import net.telvevio.xiaobihuan.modules.easy_damage_part.view.RepositoryFilterDialog;
import net.telvevio.xiaobihuan.modules.goods.activity.GoodsDetialsActivity;
import net.telvevio.xiaobihuan.navigation.Navigator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The base activity gets its layout from getLayout and its setup from initEventAndData. All
 * category, goods and cart state lives in this instance's fields and is lost when the activity is
 * destroyed.
 */
public class EasyDamagePartPurchaseActivity extends BaseActivityByGushi {
    private static final String TAG = EasyDamagePartPurchaseActivity.class.getSimpleName();
    @BindView(R.id.toolbar2)
    Toolbar toolbar;
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.tv_series_year)
    TextView seriesYearTV;
    @BindView(R.id.tv_factory_name)
    TextView factoryNameTV;
    @BindView(R.id.tv_brand)
    TextView tvBrandFilter;
    @BindView(R.id.tv_repository)
    TextView tvRepositoryFilter;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.tv_mileage)
    TextView tvMileage;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.iv_shop_car)
    ImageView ivShopCar;

    @BindView(R.id.shopNum_view)
    ShopCircleView shopCircleView;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    /**
     * Categories shown in mListView. number is the badge count and check marks the selected row.
     * Both network callbacks clear this list and rebuild it, resetting every badge to 0.
     */
    ArrayList<EasyDamagePartClassifyBean> classifyList = new ArrayList<>();
    /**
     * Rows of the goods RecyclerView. When stock exists, a header row built with
     * EasyDamagePartBean(1, ...) comes before the stock items. Positions reported by the goods
     * adapter index straight into this list, header included.
     */
    ArrayList<EasyDamagePartBean> goodsList = new ArrayList<>();
    /**
     * Cart entries in the order they were added, matched to goods by good id. The cart adapter is
     * built on this same list object, so changes here appear after a notify call on that adapter.
     */
    ArrayList<EasyDamageShopCarBean> shopCarList = new ArrayList<>();
    @BindView(R.id.rootLayout)
    LinearLayout mRootLayout;
    private PopupWindow popupWindow;
    private ParamFilterDialog paramFilterDialog;
    private RepositoryFilterDialog repositoryFilterDialog;
    private RecyclerView shopCarRecyclerView;
    private ClassifyAdapter classifyAdapter;
    private EasyDamageGoodsAdapter goodsAdapter;
    private EasyDamageShopCarAdapter shopCarAdapter;
    /**
     * Mileage filter sent with every wear-list request. It is the confirmed text, an empty string
     * after an empty confirm, or null after resetFilters.
     */
    private String mileage;
    private boolean keyboardShowing;
    private String levelId;//汽车配置id
    /**
     * Category code sent as type_code. It starts at 2, the same value passed to the category
     * request. A category click replaces it, and resetFilters sets it to 0.
     */
    private int typeCode = 2;
    private View grayBackView;

    /**
     * 筛选品牌列表
     */
    private List<BrandFittlerBean> brandList = new ArrayList<>();
    /**
     * Attribute groups offered by ParamFilterDialog. While it is null, the next wear-list response
     * fills it. A category click sets it back to null so the new category's attributes load.
     */
    private List<AttrLitBean> attrList;


    /**
     * True from showShopCar until the popup's dismiss listener runs. updateShopCarItem and
     * clearShopCar return at once while it is false.
     */
    private boolean popupShowing = false;
    private BrandFilterDialog brandFilterDialog;//品牌选项

    /**
     * Gson JSON of the attribute groups that have at least one selected value, sent as
     * filter_json1. It is an empty string when nothing was selected and null after resetFilters.
     */
    private String filterJson;
    /**
     * Most recent wear-list call. A newer request and onStop cancel it. The failure callback
     * compares against it to ignore failures of calls that were replaced.
     */
    private Call<WearListResponseBean> wearListCall;
    /**
     * Gson JSON array of checked brand names, sent as brand_name. It is an empty string when none
     * are checked and null after resetFilters.
     */
    private String brandNameJson;
    private View popupView;
    @BindView(R.id.tv_shop_cat_tips)
    TextView tvShopCatTips;

    @Override
    protected int getLayout() {
        return R.layout.easydamagepart_activity_purchase;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initEventAndData() {
        // The setup order matters. initPopupWindow creates shopCarAdapter before any goods
        // quantity callback can reach addToShopCar or updateShopCarNumber.
        setToolBar(toolbar, "易损件");
        setupKeyboardListener();
        initPopupWindow();
        classifyAdapter = new ClassifyAdapter(getContext(), classifyList);
        mListView.setOnItemClickListener(classifyItemClickListener);
        mListView.setAdapter(classifyAdapter);
        // Starts the request chain. The goods adapter and its listeners are attached below before
        // any Retrofit callback can arrive on the main thread.
        loadClassify();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecycleView.setLayoutManager(linearLayoutManager);
        goodsAdapter = new EasyDamageGoodsAdapter(mContext, goodsList);
        goodsAdapter.setAmountChangeListener(goodsValueListener);
        goodsAdapter.setItemClickListener(goodsItemClickListener);
        mRecycleView.setAdapter(goodsAdapter);

        mRecycleView.setHasFixedSize(true);
        mRecycleView.setNestedScrollingEnabled(false);
        shopCircleView.setBackgroundColor(Color.RED);
    }

    /**
     * Opens the details page for the tapped row. The position counts the header row, matching the
     * goods adapter's indexing of goodsList.
     */
    EasyDamageGoodsAdapter.GoodsItemClickListener goodsItemClickListener = new EasyDamageGoodsAdapter.GoodsItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            EasyDamagePartBean easyDamagePartBean = goodsList.get(position);
            String goods_id = easyDamagePartBean.getGoods_id();
            Navigator.openGoodsDetails(getContext(), goods_id, GoodsDetialsActivity.PageType.GONE_BOTTOM_LAYOUT);
        }
    };
    /**
     * Appends a new cart entry copied from the goods row: name, id, price, current quantity and
     * type. It never checks for an existing entry, so callers first check isInShopCar to avoid
     * duplicate ids.
     */
    private void addToShopCar(EasyDamagePartBean easyDamagePartBean){
        EasyDamageShopCarBean easyDamageShopCarBean = new EasyDamageShopCarBean();
        easyDamageShopCarBean.setName(easyDamagePartBean.getGoods_name());
        easyDamageShopCarBean.setGood_id(easyDamagePartBean.getGoods_id());
        easyDamageShopCarBean.setPrice(easyDamagePartBean.getGoods_price());
        easyDamageShopCarBean.setNumber(easyDamagePartBean.getGoodNumber());
        easyDamageShopCarBean.setGoods_type(easyDamagePartBean.getGoods_type());
        shopCarList.add(easyDamageShopCarBean);
        // The null check covers calls made before initPopupWindow has created the adapter.
        if(shopCarAdapter!=null){
            shopCarAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Sets the quantity on every cart entry whose id matches goods_id, or removes the entry when
     * number is 0. It calls equals on each cart id, so cart entries must carry non-null ids.
     */
    private void updateShopCarNumber(String goods_id,int number){
        for(int i = 0;i<shopCarList.size();i++){
            EasyDamageShopCarBean easyDamageShopCarBean = shopCarList.get(i);
            String shopGoodId = easyDamageShopCarBean.getGood_id();
            if(shopGoodId.equals(goods_id)){
                if(number == 0){
                    shopCarList.remove(i);
                }else {
                    easyDamageShopCarBean.setNumber(number);
                }
            }
        }
        if(shopCarAdapter!=null){
            shopCarAdapter.notifyDataSetChanged();
        }

    }
    /**
     * Linear scan over the whole cart. It returns true if any entry's id equals goods_id, and
     * false for an empty cart.
     */
    private boolean isInShopCar(String goods_id){
        boolean isExit = false;
        for(int i = 0;i<shopCarList.size();i++){
            EasyDamageShopCarBean easyDamageShopCarBean = shopCarList.get(i);
            String shopGoodId = easyDamageShopCarBean.getGood_id();
            if(shopGoodId.equals(goods_id)){
                isExit = true;
            }
        }
        return isExit;
    }
    EasyDamageGoodsAdapter.GoodsAmountChangeListener goodsValueListener = new EasyDamageGoodsAdapter.GoodsAmountChangeListener() {
        @Override
        public void onAmountChange2(View view, ImageView goodImageView, int position, int value) {
            // While the cart popup is open, edits made in the goods list are ignored. The popup's
            // own listener handles changes during that time.
            if (popupWindow != null && popupWindow.isShowing()) {
                return;
            }
            // Guards against a stale position after goodsList was cleared or replaced by a reload.
            if (position >= goodsList.size()) {
                Log.d(TAG, "商品数据异常");
                return;
            }
            EasyDamagePartBean easyDamagePartBean = goodsList.get(position);

            String goods_type = easyDamagePartBean.getGoods_type();
            if (goods_type == null) {
                ToastUtil.showShort(getContext(),"商品数据异常");
                return;
            }
            // goods_type must be a numeric string. A non-numeric value throws
            // NumberFormatException here.
            int good_type_code = Integer.valueOf(goods_type);
            // The sum covers every row in goodsList, whatever its type. That total becomes the
            // badge of the category matching this row's type. For example, rows holding 2 and 3
            // give that category a badge of 5.
            int totalNumber = getTotalNumber();
            Log.e(TAG, "onValeChange: totalNumber" + totalNumber);
            updateClassifyNumber(good_type_code, totalNumber);


            String goods_id = easyDamagePartBean.getGoods_id();
            if (goods_id == null) {
                ToastUtil.showShort(getContext(),"商品数据异常");
                return;
            }
            //更新购物车
            boolean exitInShopCar= isInShopCar(goods_id);
            if(exitInShopCar){//已在购物车中
                updateShopCarNumber(goods_id,value);
            }else {
                addToShopCar(easyDamagePartBean);

            }
            //更新购物车中商品的数量和价格
            refreshShopCarSummary();
        }
    };
    /**
     * Writes totalNumber onto every category whose code equals good_type_code, then refreshes the
     * whole category list. Categories with other codes keep their badges.
     */
    private void updateClassifyNumber(int good_type_code, int totalNumber) {
        for (int i = 0; i < classifyList.size(); i++) {
            EasyDamagePartClassifyBean easyDamagePartClassifyBean = classifyList.get(i);
            int class_type_code = easyDamagePartClassifyBean.getType_code();
            if (good_type_code == class_type_code) {
                easyDamagePartClassifyBean.setNumber(totalNumber);
            }
        }
        classifyAdapter.notifyDataSetChanged();
    }

    /**
     * Returns 0 for an empty goods list. The header row adds its own getGoodNumber to the sum like
     * any other row.
     */
    private int getTotalNumber() {
        int totalNumber = 0;
        for (int i = 0; i < goodsList.size(); i++) {
            EasyDamagePartBean easyDamagePartBean = goodsList.get(i);
            int number = easyDamagePartBean.getGoodNumber();
            totalNumber = totalNumber + number;
        }
        return totalNumber;
    }


    private void loadClassify() {
        startLoading();
        // The category request always asks for code "2", the same initial value held in typeCode.
        Call<ClalissfiyResponseBean> partClassifyCall = RetrofitHelper.getBaseApis().getEasyDamagePartClassify("2");
        partClassifyCall.enqueue(classifyCallback);
    }

    Callback<ClalissfiyResponseBean> classifyCallback = new Callback<ClalissfiyResponseBean>() {
        @Override
        public void onResponse(Call<ClalissfiyResponseBean> call, Response<ClalissfiyResponseBean> response) {
            stopLoading();
            ClalissfiyResponseBean responseBean = response.body();
            // Only a body with code 1000 counts as success. A non-null body with another code
            // shows its message. A null body, such as an HTTP error, only stops the loading
            // indicator.
            if (responseBean != null && responseBean.getCode() == 1000) {
                ClalissfiyResponseBean.ResultBean result = responseBean.getResult();
                if (result != null) {
                    List<ClassfiyBean> templist = result.getList();
                    classifyList.clear();
                    for (ClassfiyBean bean : templist) {
                        String type_code = bean.getType_code();
                        String type_name = bean.getType_name();
                        // Each type_code is parsed to an int. Badges start at 0 and no row is
                        // checked at this stage.
                        int code = Integer.valueOf(type_code);
                        String if_recommend = bean.getIf_recommend();
                        EasyDamagePartClassifyBean adapterBean = new EasyDamagePartClassifyBean(type_name, 0, code, if_recommend);
                        classifyList.add(adapterBean);
                    }
                    classifyAdapter.notifyDataSetChanged();
                    // The wear-list request runs only after categories load successfully. Its
                    // response then rebuilds the categories again with the selected row checked.
                    loadWearList();
                }
            } else if (responseBean != null) {
                SnackbarUtil.ShortSnackbar(toolbar, responseBean.getMessage());
            }

        }

        @Override
        public void onFailure(Call<ClalissfiyResponseBean> call, Throwable throwable) {
            // A transport failure stops the loading indicator and leaves the category list as it
            // was.
            throwable.printStackTrace();
            stopLoading();
            SnackbarUtil.ShortSnackbar(toolbar, "请求失败");
        }
    };

    private AdapterView.OnItemClickListener classifyItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            //重置品牌
            if (brandList != null) {
                brandList.clear();
            }
            //重置筛选参数
            if (attrList != null) {
                attrList = null;
            }
            // Checks exactly the tapped row and unchecks all the others.
            for (int i = 0; i < classifyList.size(); i++) {
                if (i == position) {
                    classifyList.get(i).setCheck(true);
                } else {
                    classifyList.get(i).setCheck(false);
                }
            }
            classifyAdapter.notifyDataSetChanged();
            EasyDamagePartClassifyBean easyDamagePartClassifyBean = classifyList.get(position);
            typeCode = easyDamagePartClassifyBean.getType_code();
            loadWearList();
        }
    };

    /**
     * Builds the request from the current fields, so any filter change followed by this call sends
     * every active filter together. nopage "1" is sent on every request.
     */
    private void loadWearList() {
        startLoading();
        RequestWearListBen requestWearListBen = new RequestWearListBen();
        requestWearListBen.setLevel_id(levelId);
        requestWearListBen.setNopage("1");
        requestWearListBen.setType_code(typeCode);
        requestWearListBen.setBrand_name(brandNameJson);
        requestWearListBen.setFilter_json1(filterJson);
        requestWearListBen.setMileage(mileage);
        // The access token comes from shared preferences, and an empty string is the default when
        // none is stored.
        String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        requestWearListBen.setAccessToken(accessToken);
        // Cancelling the previous call lets only the newest request change the lists. Retrofit
        // reports a cancelled call through onFailure, which the identity check at 423 filters out
        // once a newer call has replaced it.
        if (wearListCall != null) {
            wearListCall.cancel();
        }
        wearListCall = RetrofitHelper.getBaseApis().getEasyDamageWearList(requestWearListBen);
        wearListCall.enqueue(wearListCallback);
    }

    Callback<WearListResponseBean> wearListCallback = new Callback<WearListResponseBean>() {
        @Override
        public void onResponse(Call<WearListResponseBean> call, Response<WearListResponseBean> response) {
            stopLoading();
            // Success is judged the same way as for categories: a non-null body with code 1000.
            WearListResponseBean responseBean = response.body();
            if (responseBean != null && responseBean.getCode() == 1000) {
                WearListResponseBean.ResultBean result = responseBean.getResult();
                if (result != null) {
                    List<TypeListBean> typeListBeanList = result.getType_list();
                    // The categories are rebuilt from type_list with badges at 0. Only the row
                    // whose code equals typeCode is checked. For example, with typeCode 2 only the
                    // entry with code 2 is checked, and none are after resetFilters sets it to 0
                    // unless the server returns code 0.
                    classifyList.clear();
                    //更新分类列表
                    for (TypeListBean bean : typeListBeanList) {
                        String mtype_code = bean.getType_code();
                        String type_name = bean.getType_name();
                        int code = Integer.valueOf(mtype_code);
                        String if_recommend = bean.getIf_recommend();
                        EasyDamagePartClassifyBean adapterBean = new EasyDamagePartClassifyBean(type_name, 0, code, if_recommend);
                        if (typeCode == code) {
                            adapterBean.setCheck(true);
                        } else {
                            adapterBean.setCheck(false);
                        }
                        classifyList.add(adapterBean);
                    }

                    classifyAdapter.notifyDataSetChanged();
                    GoodsListBean goods_list = result.getGoods_list();
                    // Goods come only from the stock_2 group. A missing goods_list or stock_2
                    // throws a NullPointerException here.
                    GoodsListBean.Stock2Bean stockBean = goods_list.getStock_2();
                    List<EasyDamagePartBean> bizList = stockBean.getList();
                    List<EasyDamagePartBean> stockList = stockBean.getList();
                    // The goods list is replaced completely. If stock is empty or null, the list
                    // stays empty and no header row is added.
                    goodsList.clear();
                    if (stockList != null && stockList.size() > 0) {
                        goodsList.add(new EasyDamagePartBean(1, "供应商库存"));
                        goodsList.addAll(stockList);
                        // The new beans come from the response with their own counts. This copies
                        // cart quantities onto them so items already in the cart show their counts
                        // after every reload.
                        syncShopCarNumbers();
                    }
                    goodsAdapter.notifyDataSetChanged();

                    // 品牌列表为空（首次加载或切换分类后）时才从结果中填充
                    if (brandList.isEmpty()) {
                        FilterBrandListBean brand_list = result.getBrand_list();
                        if (brand_list != null) {
                            List<BrandFittlerBean> noinitial_list = brand_list.getNoinitial_list();
                            // Clearing first means a null or empty noinitial_list leaves brandList
                            // empty, so the brand button keeps reporting no data.
                            brandList.clear();
                            if (noinitial_list != null && noinitial_list.size() > 0) {
                                brandList.addAll(noinitial_list);
                            }
                        }
                    }
                    // An attribute list the user already edited in ParamFilterDialog is kept
                    // across reloads. Only a null field is replaced.
                    if (attrList == null) {
                        attrList = result.getAttr_lit();
                    }
                }
            } else if (responseBean != null) {
                ToastUtil.showShort(getContext(),responseBean.getMessage());
            }

        }

        @Override
        public void onFailure(Call<WearListResponseBean> call, Throwable throwable) {
            // Failures of a call that a newer loadWearList has replaced are dropped silently,
            // without stopping the loading indicator. onResponse has no such check.
            if (call != wearListCall) {
                return;
            }
            throwable.printStackTrace();
            stopLoading();
            ToastUtil.showShort(getContext(),"请求失败");
        }
    };


    /**
     * Detects the soft keyboard by comparing the full root view height with the content root's
     * height after each layout pass.
     */
    private void setupKeyboardListener() {
        final View activityRootView = findViewById(R.id.rootLayout);
        activityRootView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
                        // A difference above 200dp counts as the keyboard being open. At density
                        // 3.0 the threshold is 600px, so a 700px difference sets keyboardShowing
                        // to true.
                        if (heightDiff > dpToPx(EasyDamagePartPurchaseActivity.this, 200)) {
                            // 如果高度差超过某个阈值，则认为键盘弹起

                            keyboardShowing = true;
                            Log.e(TAG, "键盘显示isShowing==" + keyboardShowing);
                            // While the cart popup is open, the dim backdrop is hidden when the
                            // keyboard is up and shown again when it goes down. Nothing changes
                            // while the popup is closed.
                            if (popupWindow != null && popupWindow.isShowing()) {
                                if (grayBackView != null) {
                                    grayBackView.setVisibility(View.GONE);
                                }
                            }

                        } else {
                            // 否则，认为键盘收起
                            keyboardShowing = false;
                            Log.e(TAG, "键盘显示isShowing==" + keyboardShowing);
                            if (popupWindow != null && popupWindow.isShowing()) {
                                if (grayBackView != null) {
                                    grayBackView.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                });

    }


    /**
     * The cart icon toggles the popup. Dismissing here also fires the dismiss listener, which
     * detaches the cart adapter's listener.
     */
    @OnClick(R.id.iv_shop_car)
    public void onViewClicked() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            tvShopCatTips.setVisibility(View.INVISIBLE);
        } else {
            showShopCar(llBottom);
        }
    }

    private void initPopupWindow() {
        tvShopCatTips.setVisibility(View.INVISIBLE);
        // Inflated with no parent, so the popup content gets its size only from the PopupWindow
        // set up below.
        popupView = getContext().getLayoutInflater().inflate(R.layout.easy_damage_part_shop_car_popwindow, null, false);
        // Full-width, full-height window that is not focusable. The height is overridden on each
        // showShopCar.
        popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, false);
        // ADJUST_RESIZE lets the popup shrink when the keyboard opens, which is the size change
        // the layout listener above reacts to.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        shopCarRecyclerView = popupView.findViewById(R.id.recycle_view);
        grayBackView = popupView.findViewById(R.id.gray_back_view);
        grayBackView.setAlpha(0.5f);
        // Tapping the half-transparent backdrop closes the cart and hides the tip text.
        grayBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    tvShopCatTips.setVisibility(View.INVISIBLE);
                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        shopCarRecyclerView.setLayoutManager(linearLayoutManager);


        shopCarAdapter = new EasyDamageShopCarAdapter(getContext(), shopCarList);
        shopCarRecyclerView.setAdapter(shopCarAdapter);
        // Attached here, removed by the dismiss listener, and attached again by showShopCar. Cart
        // quantity callbacks therefore reach this activity only while the popup is open.
        shopCarAdapter.setAmountChangeListener(shopCarValueListener);
        // Any touch that reaches the popup's root view closes the popup. Returning false leaves
        // the event unconsumed.
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 在这里处理窗口外部的触摸事件
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    tvShopCatTips.setVisibility(View.INVISIBLE);

                }
                return false;
            }
        });


        // Runs however the popup closes, resetting popupShowing and hiding the tip. Detaching the
        // listener stops cart callbacks from firing while the popup is closed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupShowing = false;
                tvShopCatTips.setVisibility(View.INVISIBLE);
                shopCarAdapter.setAmountChangeListener(null);
            }
        });


        TextView shopcarClearTv = popupView.findViewById(R.id.tv_shopcar_clear);
        shopcarClearTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clearShopCar only acts while popupShowing is true. refreshShopCarSummary then
                // shows a hidden badge and a zero price.
                clearShopCar();
                refreshShopCarSummary();
            }
        });

    }

    /**
     * Every cart quantity change updates the cart entry, the matching goods rows and the category
     * badge, then redraws the bottom summary.
     */
    EasyDamageShopCarAdapter.ShopCarAmountChangeListener shopCarValueListener = new EasyDamageShopCarAdapter.ShopCarAmountChangeListener() {
        @Override
        public void onAmountChange3(View view, int position, int value) {
            Log.d(TAG, "购物车值得变化 position===" + position);
            updateShopCarItem(position, value);
            refreshShopCarSummary();
        }
    };


    /**
     * 更新购物车某项商品，相应的分类也要更新
     */
    private void updateShopCarItem(int position, int value) {
        if (!popupShowing) return;
        Log.d(TAG, "popupWindowShow====" + popupShowing);
        Log.d(TAG, "popupWindow.isShowing()-->" + popupWindow.isShowing());
        // Guards against a position made stale by an earlier removal.
        if (position >= shopCarList.size()) {
            Log.d(TAG, "购物车商品数据异常");
            return;
        }
        EasyDamageShopCarBean easyDamageShopCarBean = shopCarList.get(position);
        // A value of 0 removes the entry. The range change makes the rows after it rebind with
        // their new positions. For example, removing position 1 from 4 entries leaves 3 and
        // refreshes positions 1 and 2.
        if (value == 0) {
            shopCarList.remove(position);
            shopCarAdapter.notifyItemRemoved(position);
            shopCarAdapter.notifyItemRangeChanged(position, shopCarList.size() - position);
        } else {
            easyDamageShopCarBean.setNumber(value);
            // Posting to a Handler on the current (main) thread's Looper delays the single-item
            // refresh until the current call has returned.
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    shopCarAdapter.notifyItemChanged(position);
                }
            });
        }

        // easyDamageShopCarBean is still the removed entry, so its id and type can be read after a
        // removal.
        String shopCareGoodId = easyDamageShopCarBean.getGood_id();
        Log.d(TAG, "shopCareGoodId==" + shopCareGoodId);
        Log.d(TAG, "value==" + value);

        if (shopCareGoodId == null) {
            ToastUtil.showShort(getContext(), "购物车商品数据异常");
            return;
        }
        // Copies the new count onto every goods row with this id, including 0 when the entry was
        // removed.
        for (int i = 0; i < goodsList.size(); i++) {
            EasyDamagePartBean easyDamagePartBean = goodsList.get(i);
            String GoodId = easyDamagePartBean.getGoods_id();
            if (shopCareGoodId.equals(GoodId)) {
                easyDamagePartBean.setGoodNumber(value);
                Log.d(TAG, "tock2Bean.setGoodNumber(value)==" + value);
            }
        }
        if (goodsAdapter != null) {
            goodsAdapter.notifyDataSetChanged();
        }
        String shopCarGoodsType = easyDamageShopCarBean.getGoods_type();
        if (shopCarGoodsType == null) {
            ToastUtil.showShort(getContext(),"购物车商品数据异常");
            return;
        }
        int good_type_code = Integer.valueOf(shopCarGoodsType);
        int totalNumber = 0;
        // Unlike the goods-side path, this badge counts only cart entries with the same type
        // string. For example, entries of type "3" with 2 and 1 and one of type "5" with 4 give 3
        // when editing a type "3" item.
        for (EasyDamageShopCarBean bean : shopCarList) {
            if (shopCarGoodsType.equals(bean.getGoods_type())) {
                totalNumber = totalNumber + bean.getNumber();
            }
        }
        Log.d(TAG, "onValeChange: totalNumber=" + totalNumber);
        // Once the last entry is removed, every goods row count is set to 0 and this type's badge
        // is set to 0.
        if (shopCarList.size() == 0) {//购物车已清空,所有的数字都置空
            for (int i = 0; i < goodsList.size(); i++) {
                goodsList.get(i).setGoodNumber(0);
            }
            updateClassifyNumber(good_type_code, 0);
        } else {
            updateClassifyNumber(good_type_code, totalNumber);
        }

    }

    /**
     * 判断购物车中的商品是否在商品列表中
     */
    private boolean isInGoodsList(String shopCareGoodId) {
        boolean isExit = false;
        for (int i = 0; i < goodsList.size(); i++) {
            EasyDamagePartBean easyDamagePartBean = goodsList.get(i);
            String GoodId = easyDamagePartBean.getGoods_id();
            if (shopCareGoodId.equals(GoodId)) {
                isExit = true;
            }
        }
        return isExit;
    }

    /**
     * 更新商品列表的某项商品的值
     */
    private void updateGoodsNumber(String shopCareGoodId, int number) {
        for (int i = 0; i < goodsList.size(); i++) {
            EasyDamagePartBean easyDamagePartBean = goodsList.get(i);
            String GoodId = easyDamagePartBean.getGoods_id();
            if (shopCareGoodId.equals(GoodId)) {
                easyDamagePartBean.setGoodNumber(number);
            }
        }
        if (goodsAdapter != null) {
            goodsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 清空购物车
     */
    private void clearShopCar() {
        if (!popupShowing) return;
        shopCarList.clear();
        shopCarAdapter.notifyDataSetChanged();

        for (int i = 0; i < goodsList.size(); i++) {
            EasyDamagePartBean easyDamagePartBean = goodsList.get(i);
            easyDamagePartBean.setGoodNumber(0);
        }
        goodsAdapter.notifyDataSetChanged();
        for (int i = 0; i < classifyList.size(); i++) {
            EasyDamagePartClassifyBean easyDamagePartClassifyBean = classifyList.get(i);
            easyDamagePartClassifyBean.setNumber(0);
        }
        classifyAdapter.notifyDataSetChanged();

    }

    /**
     * 更新购物车总价和数量
     */
    private void refreshShopCarSummary() {
        int totalNumber = 0;
        double totalPrice = 0d;
        for (int i = 0; i < shopCarList.size(); i++) {
            EasyDamageShopCarBean easyDamageShopCarBean = shopCarList.get(i);
            int number = easyDamageShopCarBean.getNumber();
            String price = easyDamageShopCarBean.getPrice();
            // An empty or null price counts as 0.00. A non-numeric price throws
            // NumberFormatException. For example, entries (2, "10.5") and (1, "") give a count of
            // 3 and a total of 21.0.
            Double singlePrice = Double.valueOf(TextUtils.isEmpty(price) ? "0.00" : price);
            totalPrice = totalPrice + number * singlePrice;
            totalNumber = totalNumber + number;
        }
        // A positive count shows the white-text badge and the blue cart icon. Zero hides the badge
        // and shows the gray icon.
        if (totalNumber > 0) {
            shopCircleView.setText(totalNumber + "");
            shopCircleView.setTextColor(Color.WHITE);
            shopCircleView.setVisibility(View.VISIBLE);
            ivShopCar.setBackground(getResources().getDrawable(R.drawable.gouwu_blue));
        } else {
            shopCircleView.setVisibility(View.GONE);
            ivShopCar.setBackground(getResources().getDrawable(R.drawable.gouwu_gray));
        }
        // The price is concatenated with Double's default string form, so 21.0 shows as "￥21.0"
        // with no fixed number of decimals.
        tvPrice.setText("￥" + totalPrice);

    }

    /**
     * Sets the window alpha. An alpha of exactly 1 clears FLAG_DIM_BEHIND, and any other value
     * adds it.
     */
    public void setWindowAlpha(float alpha, int excursionY) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        if (alpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    protected void showShopCar(View anchor) {
        // popupShowing is set first so that cart edits made once the popup is open pass the guard
        // in updateShopCarItem.
        popupShowing = true;
        tvShopCatTips.setVisibility(View.VISIBLE);
        // Reads the tip's last measured height. An INVISIBLE view still takes part in layout, so
        // making it visible just before does not change this value.
        int ShopCatTipsHeight = tvShopCatTips.getMeasuredHeight();

        // Attaches the listener the dismiss listener removed, then drops entries whose quantity is
        // 0 before the list is drawn.
        if (shopCarAdapter != null) {
            shopCarAdapter.setAmountChangeListener(shopCarValueListener);
            for (int i = 0; i < shopCarList.size(); i++) {
                int number = shopCarList.get(i).getNumber();
                if (number == 0) {
                    shopCarList.remove(i);
                }
            }
            shopCarAdapter.notifyDataSetChanged();
        }

        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // 获取弹出窗口的实际高度
        int popupHeight = popupView.getMeasuredHeight();
        int popupWidth = popupView.getMeasuredWidth();

        int[] location = new int[2];
        // The anchor's position on screen gives the y coordinate where the bottom bar begins.
        anchor.getLocationOnScreen(location);
        int popupTop = location[1] - popupHeight - ShopCatTipsHeight;

        // 设置弹出窗口的高度
        popupWindow.setHeight(location[1] - ShopCatTipsHeight);

        // The y offset simplifies to the tip's height. In the example above the popup is placed at
        // y 60 and ends at 1800, just above the bar.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, location[1] - (location[1] - ShopCatTipsHeight));

    }

    /**
     * Converts dp to pixels using the display density. For example, 200dp at density 2.0 gives
     * 400px.
     */
    public float dpToPx(Activity context, float valueInDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics);
    }

    @OnClick(R.id.tv_mileage)
    public void onMileageClicked() {
        MileageDialog mileageDialog = new MileageDialog(getContext());
        mileageDialog.setListener(new MileageDialog.MileageInputListener() {
            @Override
            public void onConfirm(String data) {
                // Non-empty text becomes the filter and the label gets a "km" suffix. Empty text
                // clears the filter and restores the default label. Either way the list reloads.
                if (!TextUtils.isEmpty(data)) {
                    tvMileage.setText(data + "km");
                    mileage = data;
                } else {
                    mileage = "";
                    tvMileage.setText("里程");
                }
                loadWearList();
            }

            @Override
            public void onCancel(String data) {
            }
        });
        mileageDialog.show();

    }

    @OnClick(R.id.tv_brand)
    public void onBrandFilter() {
        // The dialog opens only when brand data came back from a wear-list response. Any earlier
        // dialog has its listener detached before it is dismissed, so it cannot call back into
        // this screen.
        if (brandList != null && brandList.size() != 0) {
            if (brandFilterDialog != null) {
                brandFilterDialog.setSelectListener(null);
                brandFilterDialog.dismiss();
                brandFilterDialog = null;
            }
            brandFilterDialog = new BrandFilterDialog(getContext());
            brandFilterDialog.setSelectListener(brandFilterListener);
            brandFilterDialog.setBrands(brandList);
            brandFilterDialog.show();
        } else {
            ToastUtil.show(getContext(), "品牌数据为空！");
        }
    }

    BrandFilterDialog.BrandSelectListener brandFilterListener = new BrandFilterDialog.BrandSelectListener() {

        @Override
        public void onBrandsSelected(List<BrandFittlerBean> mSelectedBrandList) {
            // The dialog's list replaces brandList, keeping the check flags, so the next time the
            // dialog opens it shows the current selection.
            StringBuffer stringBuffer = new StringBuffer();
            brandList.clear();
            brandList.addAll(mSelectedBrandList);
            List<BrandEntity> brandNames = new ArrayList<>();

            for (int i = 0; i < brandList.size(); i++) {
                BrandFittlerBean brandFittlerBean = brandList.get(i);
                String name = brandFittlerBean.getBrand_name();
                Boolean selected = brandFittlerBean.getCheck();
                // getCheck is unboxed, so every brand must carry a non-null check flag.
                if (selected) {
                    BrandEntity brandName = new BrandEntity(name);
                    brandNames.add(brandName);
                    stringBuffer.append(brandName.getBrand_name() + ",");
                }
            }
            if (brandNames.size() > 0) {
                Gson gson = new Gson();
                brandNameJson = gson.toJson(brandNames);
                Logger.d("EasyDamagePartSearchActivity", "brandFilterClickListener onFilterClick " + brandNameJson);
                // Drops the trailing comma from the label. For example, checked brands A and B
                // build "A,B," and the label shows "A,B".
                if (stringBuffer.length() > 1) {
                    stringBuffer.deleteCharAt(stringBuffer.lastIndexOf(","));
                }
                tvBrandFilter.setText(stringBuffer);
                loadWearList();
            } else {
                // With nothing checked, the brand filter is sent as an empty string and the label
                // returns to its default before reloading.
                brandNameJson = "";
                tvBrandFilter.setText("品牌");
                loadWearList();
            }
        }
    };

    @OnClick(R.id.tv_repository)
    public void onRepositoryFilter() {
        // Each tap dismisses any earlier repository dialog and shows a new one. This method
        // attaches no listener to it.
        if (repositoryFilterDialog != null) {
            repositoryFilterDialog.dismiss();
            repositoryFilterDialog = null;
        }
        repositoryFilterDialog = new RepositoryFilterDialog(getContext());
        repositoryFilterDialog.show();
    }

    @OnClick(R.id.tv_filter)
    public void onParamFilter() {
        // The dialog needs attribute data from a wear-list response. Until then a toast appears
        // instead.
        if (attrList == null || attrList.size() == 0) {
            ToastUtil.show(getContext(), "筛选数据为空！");
            return;
        }
        // As with the brand dialog, the old listener is detached before dismissing so a stale
        // dialog cannot confirm into this screen.
        if (paramFilterDialog != null) {
            paramFilterDialog.setConfirmListener(null);
            paramFilterDialog.dismiss();
            paramFilterDialog = null;
        }
        paramFilterDialog = new ParamFilterDialog(getContext());
        paramFilterDialog.setConfirmListener(paramFilterListener);
        paramFilterDialog.setData(attrList);
        paramFilterDialog.show();
    }

    ParamFilterDialog.ParamConfirmListener paramFilterListener = new ParamFilterDialog.ParamConfirmListener() {
        @Override
        public void onConfirm(List<AttrLitBean> attrLitBeans) {
            // The edited list is kept so the dialog reopens with the same selections and later
            // reloads do not overwrite it.
            attrList = attrLitBeans;
            StringBuffer sb = new StringBuffer();
            List<AttrLitBean> requestParams = new ArrayList<>();
            for (AttrLitBean attrLitBean : attrList) {
                List<Boolean> selecteds = attrLitBean.getSelected();
                List<String> key_values = attrLitBean.getKey_value();
                AttrLitBean requestParam = new AttrLitBean();
                List<String> requestKeyValues = new ArrayList<>();
                String key_name = attrLitBean.getKey_name();
                requestParam.setKey_name(key_name);
                String key_code = attrLitBean.getKey_code();
                requestParam.setKey_code(key_code);
                // selected and key_value are parallel lists matched by index, so key_value must be
                // at least as long as selected. For example, values [S, M, L] with flags [false,
                // true, true] send [M, L] and label "M,L".
                for (int i = 0; i < selecteds.size(); i++) {
                    Boolean selected = selecteds.get(i);
                    if (selected) {
                        String s = key_values.get(i);
                        requestKeyValues.add(s);
                        sb.append(s + ",");
                    }
                }
                // Groups with no selected value are left out of the request entirely.
                if (requestKeyValues.size() > 0) {
                    requestParam.setKey_value(requestKeyValues);
                    requestParams.add(requestParam);
                }
            }

            if (requestParams.size() > 0) {
                Gson gson = new Gson();
                filterJson = gson.toJson(requestParams);
                Logger.d("EasyDamagePartSearchActivity", "paramFilterClickListener onFilterClick filter_json1= " + filterJson);
                if (sb.length() > 1) {
                    sb.deleteCharAt(sb.lastIndexOf(","));
                }
                tvFilter.setText(sb.toString());
                loadWearList();
            } else {
                // With nothing selected, filter_json1 is sent as an empty string and the label
                // returns to its default.
                filterJson = "";
                tvFilter.setText("筛选");
                loadWearList();
            }
        }
    };

    /**
     * Each open dialog has its listener detached and is dismissed, and the pending wear-list
     * request is cancelled. No dialog callback or list update is left to arrive while the screen
     * is stopped.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (brandFilterDialog != null) {
            brandFilterDialog.setSelectListener(null);
            brandFilterDialog.dismiss();
            brandFilterDialog = null;
        }

        if (repositoryFilterDialog != null) {
            repositoryFilterDialog.setOnFilterListener(null);
            repositoryFilterDialog.dismiss();
            repositoryFilterDialog = null;
        }
        if (paramFilterDialog != null) {
            paramFilterDialog.setConfirmListener(null);
            paramFilterDialog.dismiss();
            paramFilterDialog = null;
        }
        if (wearListCall != null) {
            wearListCall.cancel();
        }
    }

    @OnClick(R.id.tv_series_year)
    public void replace_car_styleClicked() {
        // Changing the car style clears all screen state first: badges, goods, cart, filter fields
        // and the summary. Nothing from the previous car carries over.
        for (EasyDamagePartClassifyBean bean : classifyList) {
            bean.setNumber(0);
        }
        classifyAdapter.notifyDataSetChanged();

        goodsList.clear();
        goodsAdapter.notifyDataSetChanged();

        shopCarList.clear();
        shopCarAdapter.notifyDataSetChanged();

        resetFilters();
        refreshShopCarSummary();
        Intent intent = new Intent();
        // Starts the car-style picker through an implicit intent action and waits for a result
        // under REQUEST_CAR_STYLE.
        intent.setAction("android.intent.action.EasyDamagePartSelectCayStyleActivity");
        startActivityForResult(intent, REQUEST_CAR_STYLE);
    }

    /**
     * Sets typeCode to 0 and the brand, attribute and mileage request values to null, and restores
     * only the mileage label. Brand and attribute data already loaded in brandList and attrList is
     * kept.
     */
    private void resetFilters() {
        typeCode = 0;
        brandNameJson = null;
        filterJson = null;
        mileage = null;
        tvMileage.setText("里程");
    }

    public final static int REQUEST_CAR_STYLE = 2000;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result that carries an Intent triggers a reload. The Intent's contents are
        // not read here.
        if (REQUEST_CAR_STYLE == requestCode && resultCode == Activity.RESULT_OK && data != null) {
            loadWearList();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the BindView fields and OnClick handlers to this activity's views after the base
        // onCreate has run.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_top_pay)
    public void onTopaylicked() {
        // An empty cart shows a toast and stops here. Otherwise the cart is sent to the order
        // confirmation screen with type "4".
        if (shopCarList != null && shopCarList.size() <= 0) {
            ToastUtil.showShort(getContext(),"购物车为空！");
            return;
        }
        String goodsInfos = buildGoodsInfos();
        Log.e(TAG, "goodsInfos-----" + goodsInfos);
        Intent intent = new Intent(getContext(), ConfirmOrderActivity.class);
        intent.putExtra("type", "4");
        intent.putExtra("goods_info", goodsInfos);
        intent.putExtra("itemName", "确认订单");
        startActivity(intent);

    }

    /**
     * Joins entries as id|count separated by commas, with no trailing comma. For example, a cart
     * of (A, 2) and (B, 1) gives "A|2,B|1", and an empty cart gives "".
     */
    private String buildGoodsInfos() {
        String goodsInfos = "";
        for (int i = 0; i < shopCarList.size(); i++) {
            EasyDamageShopCarBean easyDamageShopCarBean = shopCarList.get(i);
            String good_id = easyDamageShopCarBean.getGood_id();
            int number = easyDamageShopCarBean.getNumber();
            if (i == shopCarList.size() - 1) {
                goodsInfos = goodsInfos + good_id + "|" + number;
            } else {
                goodsInfos = goodsInfos + good_id + "|" + number + ",";
            }
        }
        return goodsInfos;
    }

    /**
     * 将购物车中的数量同步到商品列表
     */
    private void syncShopCarNumbers() {
        if (shopCarList != null && shopCarList.size() > 0) {
            for (int i = 0; i < shopCarList.size(); i++) {
                EasyDamageShopCarBean easyDamageShopCarBean = shopCarList.get(i);
                String shopCarGoodId = easyDamageShopCarBean.getGood_id();
                int shopCarGoodNumber = easyDamageShopCarBean.getNumber();
                for (int j = 0; j < goodsList.size(); j++) {
                    EasyDamagePartBean easyDamagePartBean = goodsList.get(j);
                    String goods_id = easyDamagePartBean.getGoods_id();
                    if (shopCarGoodId.equals(goods_id)) {
                        easyDamagePartBean.setGoodNumber(shopCarGoodNumber);
                    }
                }
            }
        }
    }
}
