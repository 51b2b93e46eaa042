/*
 * Shows one store's page: it reads the store id from the launching intent, requests the store's
 * details and a paged, sortable goods list, and fills the header and list from the results.
 * Results from the request helpers, and events raised by the goods adapter, arrive in one Handler
 * whose switch picks the action by message code. Shared state (the page number, sort order,
 * loading flag, the reused request map and the accumulated goods list) connects the sort bar, the
 * pull-to-refresh callbacks and the handler. From the page the user can open a customer-service
 * chat from a popup list, dial a store contact, open the cart or read store comments, and the cart
 * badge is recounted on every resume.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseB;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseF;
import net.telvevio.xiaobihuan.common.adapter.ImServicerAdapter;
import net.telvevio.xiaobihuan.common.adapter.ShopDetailsAdapter;
import net.telvevio.xiaobihuan.common.bean.StoreLittleBean;
import net.telvevio.xiaobihuan.common.entity.IMServiceBean;
import net.telvevio.xiaobihuan.common.entity.ImServiceLIstCallBackBean;
import net.telvevio.xiaobihuan.common.entity.ShopCartEntity;
import net.telvevio.xiaobihuan.common.entity.ShopDetailEntity2;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.DataUtils;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.utils.Utils;
import net.telvevio.xiaobihuan.common.view.PullToRefreshView;
import net.telvevio.xiaobihuan.common.view.ShopCircleView;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.enquiry.adapter.ContactPhoneAdapter;
import net.telvevio.xiaobihuan.modules.goods.bean.SalesEntity;
import net.telvevio.xiaobihuan.other.hxim.HXHelper;
import net.telvevio.xiaobihuan.other.hxim.ui.ChatActivity;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商铺详情
 */
public class ShopDetailsActivity extends BaseActivityByGushi implements View.OnClickListener {
    private static final String TAG = ShopDetailsActivity.class.getSimpleName();
    /**
     * Taken from the "storeid" intent extra. It is sent with the details, goods, view-record and
     * comments requests.
     */
    private String storeId;
    /**
     * Null until case 3002 delivers the details. The contact-shop click and startChat read it, so
     * they depend on that message having arrived.
     */
    private ShopDetailEntity2 shopDetail;
    /**
     * Null until the first goods result. After that the same list instance is cleared or extended
     * in place rather than replaced.
     */
    private List<SalesEntity> goodsList;
    private ShopDetailsAdapter goodsAdapter;
    private LinearLayout contactLayout;
    private int popupHeight;
    private int popupWidth;
    /**
     * Filled by case 3002. The phone dialog's row index is used directly as an index into this
     * list.
     */
    private List<ShopDetailEntity2.StoreContactsBean> contacts;
    /**
     * Set by the popup item click just before startChat, which compares it with the logged-in chat
     * user.
     */
    private String chatUserName;
    private PopupWindow servicePopupWindow;
    private ListView serviceListView;
    private ImServicerAdapter serviceAdapter;
    private TextView shopNameText;
    private TextView shopAddressText;
    private TextView scoreText;
    private TextView shopTellerText;
    private TextView carModelText;
    private TextView mainBusinessText;
    private TextView brandText;
    private TextView serviceInfoText;
    private TextView shopListTitle;
    private TextView goodsInfoText;
    private ShopCircleView cartCountView;
    /**
     * Sum of goods across all cart entries. It is reset to 0 in onResume and rebuilt by case 1333,
     * then raised by one on each add-to-cart success (1020).
     */
    private int cartCount = 0;
    private ImageView shopTypeImage;
    private ImageView scoreImage;
    private ImageView shopPhotoImage;

    /**
     * Bound by annotation rather than by findViewById. Case 3002 null-checks it before writing to
     * it.
     */
    @BindView(R.id.tv_sell_good_acount)
    TextView tvSellGoodAcount;

    private ImageView sortArrowImage;
    private TextView sortLeftText;
    private TextView sortCenterText;
    private View sortTitleView;
    private PullToRefreshView refreshView;
    private ListView goodsListView;
    /**
     * The same list instance is handed to the popup's adapter, so it is cleared and refilled in
     * place, followed by notifyDataSetChanged, and never reassigned.
     */
    private ArrayList<IMServiceBean> serviceList = new ArrayList<>();
    /**
     * One-based page index. A header refresh or any sort change sets it back to 1, and a footer
     * pull raises it by one.
     */
    private int page = 1;
    /**
     * True while a sort-triggered goods request is outstanding. Both sort clicks are ignored until
     * a goods result or failure message resets it.
     */
    private boolean loading = false;
    /**
     * Null until the first sort click, "" after sales sorting is switched off, otherwise one of
     * the orderby keys sent with the goods request.
     */
    private String sortOrder;
    /**
     * Lets a second click on the sales tab switch sales sorting off instead of re-applying it.
     */
    private boolean salesSortActive = false;

    /**
     * One map reused for every request. Keys persist between calls, so once "orderby" is set it
     * stays in the map, even as "", until it is overwritten.
     */
    private Map<String, String> requestParams = new HashMap<>();

    /**
     * Created with the no-argument constructor during activity construction, so it runs on the
     * main thread's looper and may touch views directly.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Goods-request failure codes. If nothing has ever loaded, the empty-goods text
                // replaces the sort bar.
                case 1017:
                case 10161:
                    stopLoading();
                    loading = false;
                    if (goodsList == null) {
                        goodsInfoText.setVisibility(View.VISIBLE);
                        sortTitleView.setVisibility(View.GONE);
                    }
                    break;
                // Goods result, a JSONObject whose "list" field Gson turns into SalesEntity items.
                case 1016:
                    stopLoading();
                    try {
                        JSONObject jsonObject = (JSONObject) msg.obj;
                        Type listType = new TypeToken<List<SalesEntity>>() {
                        }.getType();
                        Gson gson = new Gson();
                        List<SalesEntity> lst =
                                gson.fromJson(jsonObject.getString("list"), listType);
                        loading = false;
                        // The first result is adopted as-is. Later results on page 1 replace the
                        // contents, and later pages append to them.
                        if (goodsList == null) {
                            goodsList = lst;
                        } else {
                            if (page == 1) {
                                goodsList.clear();
                            }
                            if (lst != null && lst.size() != 0) {
                                goodsList.addAll(lst);
                            } else if (page != 1) {
                                ToastUtil.show(getContext(), "已加载完毕");
                                return;
                            }
                            // The empty-goods text is only re-evaluated on page 1. An empty later
                            // page never reaches here.
                            if (page == 1) {
                                goodsInfoText.setVisibility(goodsList.isEmpty() ? View.VISIBLE : View.GONE);
                            }

                        }
                        // A new adapter is built on every result instead of notifying the old one,
                        // and the ListView height is then recomputed through DataUtils.
                        goodsAdapter = new ShopDetailsAdapter(ShopDetailsActivity.this, handler, goodsList);
                        goodsListView.setAdapter(goodsAdapter);
                        DataUtils.setListViewHeightBasedOnChildren(goodsListView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3003:
                    stopLoading();
                    String res = (String) msg.obj;
                    ToastUtil.show(getContext(), res);
                    break;
                // Store details. This is the only place shopDetail and contacts are assigned.
                case 3002:
                    stopLoading();
                    shopDetail = (ShopDetailEntity2) msg.obj;
                    shopNameText.setText(shopDetail.getStore_name());
                    shopAddressText.setText(shopDetail.getStore_address());
                    mainBusinessText.setText(shopDetail.getStore_zy());
                    brandText.setText(shopDetail.getStore_brand());
                    carModelText.setText(shopDetail.getStore_carmodel());
                    BitmapDisplayConfig bitmapDisplayConfig = new BitmapDisplayConfig();
                    bitmapDisplayConfig.setShowOriginal(false);
                    // The banner falls back to the default shop icon when loading fails.
                    bitmapDisplayConfig.setLoadFailedDrawable(getContext().getResources().getDrawable(R.drawable.icon_shop_default));

                    BitmapUtils bitmapUtils = new BitmapUtils(getContext());
                    bitmapUtils.display(shopPhotoImage, shopDetail.getStore_banner(), bitmapDisplayConfig);
                    shopTellerText.setText("汽修店说(" + shopDetail.getStore_comment_num() + ")");
                    String score = shopDetail.getStore_averagecredit();
                    // Only the exact strings "1" to "4" pick a lower star image. Any other value
                    // falls through to five stars, for example "4.5" shows five stars with the
                    // text "4.5分", and a null score shows five stars with "null分".
                    if (TextUtils.equals(score, "1")) {
                        scoreImage.setImageResource(R.drawable.comment_start_num_1);
                    } else if (TextUtils.equals(score, "2")) {
                        scoreImage.setImageResource(R.drawable.comment_start_num_2);
                    } else if (TextUtils.equals(score, "3")) {
                        scoreImage.setImageResource(R.drawable.comment_start_num_3);
                    } else if (TextUtils.equals(score, "4")) {
                        scoreImage.setImageResource(R.drawable.comment_start_num_4);
                    } else {
                        scoreImage.setImageResource(R.drawable.comment_start_num_5);
                    }
                    scoreText.setText(score + "分");

                    String soldQty = shopDetail.getStore_sales();
                    if (tvSellGoodAcount != null) {
                        // An empty or null sales value is shown as zero sold rather than as an
                        // empty count.
                        tvSellGoodAcount.setText(TextUtils.isEmpty(soldQty) ? "已售0件" : "已售" + soldQty + "件");
                    }

                    String type = shopDetail.getStore_type();
                    // Store types "1" to "4" map to fixed badge images. Any other type hides the
                    // badge.
                    if (TextUtils.equals(type, "1")) {
                        shopTypeImage.setImageResource(R.drawable.shop_qj);
                    } else if (TextUtils.equals(type, "2")) {
                        shopTypeImage.setImageResource(R.drawable.shop_zm);
                    } else if (TextUtils.equals(type, "3")) {
                        shopTypeImage.setImageResource(R.drawable.shop_zy);
                    } else if (TextUtils.equals(type, "4")) {
                        shopTypeImage.setImageResource(R.drawable.shop_hz);
                    } else {
                        shopTypeImage.setVisibility(View.GONE);
                    }

                    contacts = shopDetail.getStore_contacts();
                    break;
                // Cart contents. The counts of goods in every entry are added together, so entries
                // holding 2 and 3 goods give 5. The reset in onResume keeps repeated resumes from
                // stacking counts.
                case 1333:
                    List<ShopCartEntity> lstList = (List<ShopCartEntity>) msg.obj;
                    if (!lstList.isEmpty() && lstList.size() > 0) {
                        for (int i = 0; i < lstList.size(); i++) {
                            cartCount += lstList.get(i).getGoods_list().size();
                        }
                        updateCartBadge();
                    }
                    break;
                case 3007:
                    String message = (String) msg.obj;
                    ToastUtil.show(ShopDetailsActivity.this, message);
                    break;
                //加入购物车成功
                case 1020:
                    // One add-to-cart success adds exactly one to the badge without refetching the
                    // cart.
                    cartCount++;
                    updateCartBadge();
                    ToastUtil.show(getContext(), "添加购物车成功");
                    break;
                case 1021:
                    String strs = (String) msg.obj;
                    ToastUtil.show(getContext(), strs);
                    break;
                // Either code hides the badge without changing cartCount.
                case 1334:
                case 13331:
                    cartCountView.setVisibility(View.GONE);
                    break;
                // Opens a chat using whatever chatUserName currently holds.
                case 1601:
                    startChat();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_shopdetailsactivity;
    }

    @Override
    protected void initEventAndData() {
        storeId = getIntent().getStringExtra("storeid");
        initViews();
        initPopupWindow();
        loadShopDetails();
        loadGoods();
    }

    private void loadShopDetails() {
        // Offline, the details request is skipped and the header stays empty until the page is
        // opened again.
        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }
        startLoading();
        requestParams.put("store_id", storeId);
        UQIOnLineDatabaseB.getInstance().getShopDetails(this, handler, requestParams);
    }

    private void loadGoods() {
        // The goods sections are made visible before the connectivity check, so they appear even
        // when no request is sent.
        shopListTitle.setVisibility(View.VISIBLE);
        sortTitleView.setVisibility(View.VISIBLE);
        goodsListView.setVisibility(View.VISIBLE);
        requestParams.put("page", "" + page);
        requestParams.put("city_id", SpUtil.getString(getContext(), Constant.CITYID, CommDatas.CITYID));
        requestParams.put("store_id", storeId);
        // A null sortOrder leaves any earlier "orderby" value in the shared map untouched.
        if (sortOrder != null) {
            requestParams.put("orderby", sortOrder);
        }
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        UQIOnLineDatabaseA.getInstance().getCategoryGoodsLists(getContext(), handler, requestParams);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The count is zeroed before the cart request so the cart message (case 1333) rebuilds it
        // from scratch rather than adding to the old value.
        cartCount = 0;
        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }
        // Runs on every resume, including the return from the cart screen, which refreshes the
        // badge.
        UQIOnLineDatabaseA.getInstance().getCartsLists(this, handler);
    }

    private void initViews() {
        contactLayout = (LinearLayout) findViewById(R.id.ll_contactshop);
        contactLayout.setOnClickListener(this);

        findViewById(R.id.ll_takephone).setOnClickListener(this);
        cartCountView = (ShopCircleView) findViewById(R.id.common_num_shop);
        findViewById(R.id.common_title_back).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        LinearLayout llshopcar = (LinearLayout) findViewById(R.id.ll_common_title_imageView1);
        llshopcar.setVisibility(View.VISIBLE);
        llshopcar.setOnClickListener(this);
        TextView titleView = (TextView) findViewById(R.id.common_title_name);
        titleView.setText("商铺详情");

        shopPhotoImage = (ImageView) findViewById(R.id.shopdetails_photo);

        findViewById(R.id.common_title_back).setOnClickListener(this);
        findViewById(R.id.rl_map_navi).setOnClickListener(this);

        shopNameText = (TextView) findViewById(R.id.shopdetails_shopname);
        shopTypeImage = (ImageView) findViewById(R.id.shopdetails_type);

        scoreImage = (ImageView) findViewById(R.id.img_shop_teller);
        shopAddressText = (TextView) findViewById(R.id.shopdetails_shopaddress);
        mainBusinessText = (TextView) findViewById(R.id.shopdetails_goods);
        brandText = (TextView) findViewById(R.id.shopdetails_brand);
        shopTellerText = (TextView) findViewById(R.id.shop_teller);
        scoreText = (TextView) findViewById(R.id.tv_msg_count);
        refreshView = (PullToRefreshView) findViewById(R.id.sc_pullsc);

        findViewById(R.id.rl_shop_comments).setOnClickListener(this);

        serviceInfoText = (TextView) findViewById(R.id.tv_service_info);
        shopListTitle = (TextView) findViewById(R.id.shop_list_title);
        sortTitleView = findViewById(R.id.i_sort_title);
        findViewById(R.id.ll_mall_search_i).setVisibility(View.GONE);
        RelativeLayout sortLeftLayout = (RelativeLayout) findViewById(R.id.rl_common_sort_left);
        sortLeftLayout.setOnClickListener(this);
        RelativeLayout sortCenterLayout = (RelativeLayout) findViewById(R.id.rl_common_sort_center);
        sortCenterLayout.setOnClickListener(this);
        sortLeftLayout.setBackgroundColor(Color.WHITE);
        sortCenterLayout.setBackgroundColor(Color.WHITE);
        sortLeftText = (TextView) findViewById(R.id.textview_common_sort_left);
        sortCenterText = (TextView) findViewById(R.id.textview_common_sort_center);
        sortArrowImage = (ImageView) findViewById(R.id.imagview_common_sort_center);
        goodsInfoText = (TextView) findViewById(R.id.tv_goods_info);
        carModelText = (TextView) findViewById(R.id.shopdetails_motorcycle);

        goodsListView = (ListView) findViewById(R.id.shopdetailslv);

        // Everything below the header starts hidden. loadGoods reveals the list sections, and the
        // goods failure case can reveal the empty text.
        serviceInfoText.setVisibility(View.GONE);
        shopListTitle.setVisibility(View.GONE);
        sortTitleView.setVisibility(View.GONE);
        goodsListView.setVisibility(View.GONE);
        goodsInfoText.setVisibility(View.GONE);

        // Pulling down restarts from page 1, which makes case 1016 clear the list before adding
        // the new results.
        refreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                page = 1;
                requestParams.put("page", "" + page);
                loadGoods();
                // The refresh indicator is closed after a fixed one second, whether or not the
                // goods response has arrived.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshView.onHeaderRefreshComplete();
                    }
                }, 1000);
            }
        });
        refreshView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                // The page number only advances when online, so a failed pull does not skip a
                // page.
                if (!AppInfo.checkInternet(ShopDetailsActivity.this)) {
                    ToastUtil.show(ShopDetailsActivity.this, R.string.network_is_not_connected);
                } else {
                    page++;
                    loadGoods();
                }
                //加载完后调用
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshView.onFooterRefreshComplete();
                    }
                }, 1000);
            }
        });
        // 加载更多
        refreshView.setFooter(true);

    }

    private void startChat() {
        // An empty string is used when no chat user name is stored.
        String username = SpUtil.getString(getContext(), CommDatas.HXUSERNAME, "");
        String MSG = "username" + username + "toImUserName" + chatUserName;
        Log.e(TAG, MSG);
        // 从店铺详情进入，不能和自己聊天！！！
        if (username.equals(chatUserName)) {
            ToastUtil.showShort(getContext(), "您不能和自己聊天");
            return;
        }

        // A summary of the store is passed to ChatActivity. This relies on shopDetail being
        // loaded, which holds on the popup path because loadServiceList is only called when
        // shopDetail is non-null.
        String store_id = shopDetail.getStore_id();
        String store_name = shopDetail.getStore_name();
        String store_zy = shopDetail.getStore_zy();
        String store_averagecredit = shopDetail.getStore_averagecredit();
        String store_avatar = shopDetail.getStore_avatar();
        StoreLittleBean storeLittleBean = new StoreLittleBean(store_id, store_name, store_zy, store_averagecredit, store_avatar);

        // Sets the current chat user and starts fetching its profile before the chat screen opens.
        HXHelper.getInstance().setCurrentUserName(username);
        HXHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo(getContext());
        // 进入聊天页面
        Intent intent = new Intent(UQiApplication.getAppContext(), ChatActivity.class);
        intent.putExtra("chatType", 1);
        intent.putExtra("userId", "" + chatUserName);
        intent.putExtra("fragmentType", "");
        intent.putExtra("im_type", "storeServer");
        intent.putExtra("StoreLittleBean", storeLittleBean);
        startActivity(intent);

        // The details page is closed once the chat starts, so going back from the chat skips it.
        finish();
    }

    private void updateCartBadge() {
        cartCountView.setVisibility(View.VISIBLE);
        cartCountView.setBackgroundColor(Color.RED);
        // Counts above 99 show "...", so 100 shows "..." while 42 shows 42.
        if (cartCount > 99) {
            cartCountView.setText("...");
        } else {
            cartCountView.setNotifiText(cartCount);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_back:
                this.finish();
                break;
            case R.id.ll_common_title_imageView1:
                // The badge is hidden and zeroed before the cart opens. onResume recounts it when
                // the user returns.
                cartCountView.setVisibility(View.GONE);
                cartCountView.setNotifiText(0);
                Intent shopcarintent = new Intent(this, ShopCartsActivity.class);
                shopcarintent.putExtra("itemName", "购物车");
                startActivity(shopcarintent);
                break;

            // 联系商铺
            case R.id.ll_contactshop:
                // Customer service can only be looked up after the details have loaded, because
                // the store id comes from shopDetail.
                if (shopDetail != null) {
                    String store_id = shopDetail.getStore_id();
                    loadServiceList(store_id);
                } else {
                    ToastUtil.showShort(getContext(), "暂无数据");
                }
                break;
            // 拨打电话
            case R.id.ll_takephone:
                List<String> mList = new ArrayList<>();
                // One "name mobile" row is built per contact, in list order, so a dialog row index
                // also indexes contacts. With no contacts, the click does nothing.
                if (contacts != null && contacts.size() > 0) {
                    for (int i = 0; i < contacts.size(); i++) {
                        ShopDetailEntity2.StoreContactsBean storeContactsBean = contacts.get(i);
                        String contactUserName = storeContactsBean.getContactUserName();
                        String contactUserMobile = storeContactsBean.getContactUserMobile();
                        mList.add(contactUserName + " " + contactUserMobile);
                    }
                    showPhoneDialog(mList);
                }
                break;
            case R.id.rl_common_sort_center:
                // The click is ignored while an earlier sort request is outstanding.
                if (loading) {
                    return;
                }
                // From sales sort or a cleared sort this selects ascending price. Any other state,
                // including the initial null, selects descending price, so the first price click
                // on a fresh page yields "goods_price_desc" and the next one yields
                // "goods_price_asc".
                if ("goods_salenum_desc".equals(sortOrder)
                        || "goods_price_desc".equals(sortOrder)
                        || "".equals(sortOrder)) {
                    sortOrder = "goods_price_asc";
                    sortArrowImage.setImageResource(R.drawable.uqi_goods_list_price_d2u);
                    sortCenterText.setTextColor(getResources().getColor(R.color.red));
                    sortLeftText.setTextColor(getResources().getColor(R.color.grey));
                } else {
                    sortOrder = "goods_price_desc";
                    sortArrowImage.setImageResource(R.drawable.uqi_goods_list_price_u2d);
                }
                // The loading flag is set only after the request, and only when online, because
                // loadGoods returns without a request when offline and no result would arrive to
                // clear the flag.
                page = 1;
                loadGoods();
                loading = AppInfo.checkInternet(getContext());
                break;
            case R.id.rl_common_sort_left:
                if (loading) {
                    return;
                }
                // The visible list is emptied at once so stale items are not shown under the new
                // sales ordering.
                if (goodsList != null && goodsList.size() > 0) {
                    goodsList.clear();
                    if (goodsAdapter != null) {
                        goodsAdapter.notifyDataSetChanged();
                    }
                }
                // The three branches cycle the sales tab. From a price order or "" it turns sales
                // sorting on. If sales sorting is already on, it turns it off to "". From the
                // initial null it also turns sales sorting on.
                if ("goods_price_desc".equals(sortOrder)
                        || "goods_price_asc".equals(sortOrder)
                        || "".equals(sortOrder)) {
                    sortLeftText.setTextColor(getResources().getColor(R.color.red));
                    sortCenterText.setTextColor(getResources().getColor(R.color.grey));
                    sortOrder = "goods_salenum_desc";
                    sortArrowImage.setImageResource(R.drawable.uqi_goods_list_numbers);
                    salesSortActive = true;
                } else if (TextUtils.equals(sortOrder, "goods_salenum_desc") && salesSortActive) {
                    sortOrder = "";
                    salesSortActive = false;
                    sortLeftText.setTextColor(getResources().getColor(R.color.grey));
                    sortCenterText.setTextColor(getResources().getColor(R.color.grey));
                } else {
                    salesSortActive = true;
                    sortOrder = "goods_salenum_desc";
                    sortLeftText.setTextColor(getResources().getColor(R.color.red));
                    sortCenterText.setTextColor(getResources().getColor(R.color.grey));
                }
                // Sends the request, then marks loading only if one was actually sent, for the
                // same reason as the price tab.
                page = 1;
                loadGoods();
                loading = AppInfo.checkInternet(getContext());
                break;
            case R.id.rl_shop_comments:
                Intent intent = new Intent(this, CommentShopActivity.class);
                intent.putExtra("storeid", storeId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only the first, and passes the store id with the shared
        // handler.
        UQIOnLineDatabaseF.getInstance().getShopLook(ShopDetailsActivity.this, handler, storeId);
    }

    private void loadServiceList(String store_id) {
        startLoading();
        // Retrofit delivers these callbacks on the main thread on Android, so the adapter and
        // popup can be updated directly.
        Call<ImServiceLIstCallBackBean> serviceListCall = RetrofitHelper.getBaseApis().getImServiceList("1", store_id);
        serviceListCall.enqueue(new Callback<ImServiceLIstCallBackBean>() {
            @Override
            public void onResponse(Call<ImServiceLIstCallBackBean> call, Response<ImServiceLIstCallBackBean> response) {
                stopLoading();
                // Only a body with code 1000 counts as success. A null body or any other code just
                // stops the loading indicator, with no message.
                if (response.body() != null && response.body().getCode() == 1000) {
                    List<IMServiceBean> iMServiceBeanList = response.body().getResult();
                    if (iMServiceBeanList != null) {
                        // A non-empty list replaces the popup rows and shows the popup above the
                        // contact button. An empty list means the store has no service staff.
                        if (iMServiceBeanList.size() > 0) {
                            serviceList.clear();
                            serviceList.addAll(iMServiceBeanList);
                            serviceAdapter.notifyDataSetChanged();
                            showPopupWindow(contactLayout);
                        } else {
                            ToastUtil.showShort(getContext(), "商铺未开通服务");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ImServiceLIstCallBackBean> call, Throwable t) {
                t.printStackTrace();
                stopLoading();
                ToastUtil.showShort(getContext(), "获取客服列表失败, 请重试");
            }
        });
    }

    protected void initPopupWindow() {
        View popView = getContext().getLayoutInflater().inflate(R.layout.activity_popwindow1, null, false);
        // The popup is focusable and a background drawable is set, which lets touches outside the
        // window dismiss it.
        servicePopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        servicePopupWindow.setOutsideTouchable(true);
        PaintDrawable paintDrawable = new PaintDrawable(Color.TRANSPARENT);
        servicePopupWindow.setBackgroundDrawable(paintDrawable);
        serviceListView = (ListView) popView.findViewById(R.id.Kufu_listview);
        serviceAdapter = new ImServicerAdapter(getContext(), serviceList);
        serviceListView.setAdapter(serviceAdapter);
        serviceListView.setOnItemClickListener(serviceItemClickListener);
        // Measures the content with unspecified size limits to record its natural size.
        popView.measure(0, 0);
        popupHeight = popView.getMeasuredHeight();
        popupWidth = popView.getMeasuredWidth();
    }

    private void showPopupWindow(View view) {
        if (servicePopupWindow != null && !servicePopupWindow.isShowing()) {
            // The popup is placed so its bottom sits 40 pixels above the anchor's top on screen.
            // For example, an anchor at y 1800 with a 600-pixel list gives y 1160. Nothing happens
            // if the popup is already showing.
            int tmpHeight = Utils.getTotalHeightofListView(serviceListView);
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // 显示在锚点控件上方
            servicePopupWindow.showAtLocation(
                    view,
                    Gravity.NO_GRAVITY,
                    0,
                    location[1] - tmpHeight - 40
            );
        }
    }

    private void dismissPopupWindow() {
        String MSG = "closePopupWindow()";
        Log.i(TAG, MSG);
        // Dismisses only a popup that is currently showing, so calling it again is harmless.
        if (servicePopupWindow != null && servicePopupWindow.isShowing()) {
            MSG = "kufuPopupWindow != null && kufuPopupWindow.isShowing()";
            Log.i(TAG, MSG);
            servicePopupWindow.dismiss();
        }
    }

    AdapterView.OnItemClickListener serviceItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The chosen row supplies the chat account. The chat starts before the popup is
            // dismissed, even though startChat may already have called finish.
            chatUserName = serviceList.get(position).getIm_username();
            startChat();
            dismissPopupWindow();
        }
    };

    /**
     * 拨打电话对话框
     */
    private void showPhoneDialog(List<String> list) {
        int len = list.size();
        String arr[] = new String[len];
        for (int i = 0; i < list.size(); i++) {
            arr[i] = list.get(i);
        }
        AlertDialog.Builder bulider = new AlertDialog.Builder(this);
        bulider.setTitle("拨打电话");
        // The adapter shows the "name mobile" strings, while the click handler reads the mobile
        // number straight from contacts using the same index.
        bulider.setAdapter(new ContactPhoneAdapter(this, list), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ShopDetailEntity2.StoreContactsBean storeContactsBean = contacts.get(which);
                String mobile = storeContactsBean.getContactUserMobile();
                callPhone(mobile);
                dialog.dismiss();
            }
        });

        bulider.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        bulider.create().show();
    }

    private void callPhone(String mobile) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + mobile);
        intent.setData(data);
        startActivity(intent);
    }
}
