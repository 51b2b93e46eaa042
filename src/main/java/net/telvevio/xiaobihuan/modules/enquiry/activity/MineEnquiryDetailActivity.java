/*
 * Shows one of the user's enquiries, loads its detail over Retrofit, and lists the quotes either
 * grouped by part name or grouped by store (the picture list). The user can pick at most one
 * quoted source per part, watch a running total that includes freight, and send the picks to order
 * creation. The first load starts in initEventAndData from the intent extras, and the same load
 * runs again on onNewIntent, on a local broadcast, and whenever a supplier or quality filter is
 * picked, because storeId and sourceKey go with every request. detailCallback replaces enquiryInfo
 * and refills the shared lists that the adapters read in place, so chat, reorder, submit and
 * totals only work after one successful load. Closing posts a request and finishes with result 1.
 * Reordering copies the car, stores, parts and images into the part cache and opens the purchasing
 * screen.
 */
package net.telvevio.xiaobihuan.modules.enquiry.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.hyphenate.easeui.domain.PictureText;

import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.common.adapter.QualityListAdapter;
import net.telvevio.xiaobihuan.common.adapter.StoreListAdapter;
import net.telvevio.xiaobihuan.common.bean.FinishBean;
import net.telvevio.xiaobihuan.common.bean.StoreLittleBean;
import net.telvevio.xiaobihuan.common.entity.BeanChatImage;
import net.telvevio.xiaobihuan.common.entity.ShopEntity2;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.DensityUtils;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.SpacesItemDecoration;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.activity.ShopDetailsActivity;
import net.telvevio.xiaobihuan.modules.enquiry.adapter.EnquiryDetailAdapter;
import net.telvevio.xiaobihuan.modules.enquiry.adapter.FreightAdapter;
import net.telvevio.xiaobihuan.modules.enquiry.adapter.NoQuoteAdapter;
import net.telvevio.xiaobihuan.modules.enquiry.adapter.PictureDetailAdapter;
import net.telvevio.xiaobihuan.modules.enquiry.bean.CloseEasyDamageBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.EnquiryInfoBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.EnquiryStoreListBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.EnquiryStoreSendedAdapterBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.ImStoreInfoBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.NewEnquiryDetailBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.PartsInfoBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.PartsListBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.QualityBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.QuoteListByNameBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.SourcePriceBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.StoreBean;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcSubPartBean;
import net.telvevio.xiaobihuan.modules.epc.subpart.EpcSubPartCache;
import net.telvevio.xiaobihuan.modules.home.bean.CarInfoBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.ImageEnquiryDataBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.ImageResposeBean;
import net.telvevio.xiaobihuan.navigation.Navigator;
import net.telvevio.xiaobihuan.other.hxim.HXHelper;
import net.telvevio.xiaobihuan.other.hxim.ui.ChatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的询价单详情
 */
public class MineEnquiryDetailActivity extends BaseActivityByGushi {

    /**
     * Log tag used by the lifecycle, failure and remark log lines below.
     */
    private static final String TAG = MineEnquiryDetailActivity.class.getSimpleName();
    /**
     * Intent extra whose value is passed as the id of the detail request, read again on each
     * reload by onNewIntent and by the broadcast receiver.
     */
    public static final String KEY_ENQUIRY_ID = "key_enquiry_id";
    /**
     * Intent extra kept in enquirySn, which is sent with both the detail and close requests and
     * copied into the close bean on reorder.
     */
    public static final String ENQUIRY_SN = "enquiry_sn";
    @BindView(R.id.tv_enquiry_id)
    TextView tvEnquiryId;
    @BindView(R.id.tv_model_info)
    TextView tvModelInfo;
    @BindView(R.id.tv_ctime)
    TextView tvCtime;

    @BindView(R.id.byPartLl)
    LinearLayout byPartLl;
    @BindView(R.id.tv_parts_info)
    TextView tvPartsInfo;
    @BindView(R.id.rc_enquiry)
    RecyclerView rcEnquiry;
    @BindView(R.id.ll_quality)
    LinearLayout llQuality;
    @BindView(R.id.tv_quality)
    TextView qualityTV;
    /**
     * Local broadcast action. The receiver is registered only between onStart and onStop, and any
     * broadcast with this action reloads the detail from the current intent's extras.
     */
    public static final String ENQUIRY_DETAIL_ACTION = "net.telvevio.xiaobihuan.ENQUIRY_DETIAL_ACTION";

    @BindView(R.id.rc_enquiry_parts)
    RecyclerView rcEnquiryParts;
    @BindView(R.id.ll_supplier)
    LinearLayout llSupplier;
    @BindView(R.id.tv_supplier)
    TextView supplierTV;
    @BindView(R.id.tv_quote_title)
    TextView tvQuoteTitle;
    @BindView(R.id.stateIv)
    ImageView stateIv;
    /**
     * Quality popup state, built lazily on the first showQualityPopup call and reused on every
     * later call, so its adapter keeps the list it was first given.
     */
    private PopupWindow qualityPopup;
    private View qualityPopupView;
    private ListView qualityListView;
    private List<QualityBean> qualityList;
    private QualityListAdapter qualityAdapter;

    /**
     * Store popup state, built the same lazy way as the quality popup. The empty-hint layout and
     * its unquoted-store list are decided only when the popup is first built.
     */
    private PopupWindow storePopup;
    private View storePopupView;
    private ListView storeListView;
    RelativeLayout storeEmptyLayout;
    private TextView storeTouchDown;
    private StoreListAdapter storeListAdapter;

    /**
     * storeId and sourceKey are the filters picked in the popups: null until picked, set to ""
     * when the pick is cleared, and sent with every detail and close request. enquiryMethod comes
     * from the server, is flipped between "1" and "2" by the switch menu item, and "5" puts the
     * adapters in tyre mode.
     */
    private String storeId, sourceKey, enquiryMethod;
    /**
     * Stores the enquiry was sent to and stores that actually quoted. The enquiry state picks
     * which one drives the supplier label and the supplier tap.
     */
    private List<EnquiryStoreListBean> enquiryStoreList;
    private List<StoreBean> quoteStoreList;

    @BindView(R.id.rl_enquiry_img_str)
    RelativeLayout rl_enquiry_img_str;

    @BindView(R.id.ll_out_quality)
    LinearLayout ll_out_quality;

    /**
     * Recreated on every bindEnquiryInfo call, so it is null until the first successful response,
     * which is why detailCallback and refreshQuoteLists null-check it.
     */
    EnquiryDetailAdapter enquiryAdapter;
    private NoQuoteAdapter noQuoteAdapter;
    /**
     * Server-side id taken from enquiryInfo in bindEnquiryInfo, not from the intent. Close, filter
     * reloads and submit all use it.
     */
    String enquiryId;

    /**
     * Null until the first successful detail response. Chat, totals with a checked source, reorder
     * and the supplier tap read it.
     */
    private EnquiryInfoBean enquiryInfo;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.platform_service)
    LinearLayout floatingButton;
    @BindView(R.id.ll_submit)
    LinearLayout ll_submit;
    private String enquirySn;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_count_price)
    TextView tvCountPrice;

    @BindView(R.id.freightRv)
    RecyclerView freightRv;
    @BindView(R.id.iv_invisible)
    ImageView ivInvisible;
    @BindView(R.id.tv_list_title)
    TextView tvListTitle;
    /**
     * Comma-separated image URLs of the enquiry, refreshed on each response and on reorder, and
     * opened by the image-row tap.
     */
    private String enquiryImgStr;

    @BindView(R.id.image_recycle_view)
    RecyclerView image_recycle_view;

    FreightAdapter freightAdapter;
    @BindView(R.id.ll_enquiry_hint)
    LinearLayout llEnquiryHint;

    @BindView(R.id.rc_enquiry_picture)
    RecyclerView rc_enquiry_picture;

    private PictureDetailAdapter pictureAdapter;

    @BindView(R.id.close_button)
    TextView close_button;

    /**
     * JSON of the stores the enquiry was sent to, rebuilt on each successful load and handed to
     * the sent-store screen. It stays null before the first load.
     */
    String storeJson;
    /**
     * Kept so onStop can cancel a detail request still in flight.
     */
    private Call<NewEnquiryDetailBean> detailCall;
    private Call<NewEnquiryDetailBean> closeCall;


    @Override
    protected int getLayout() {
        return R.layout.activity_mine_enquiry_detail;
    }

    @Override
    protected void initEventAndData() {

        // Sets the toolbar title, then reads both intent extras before any request is built.
        setToolBar(toolbar, "询价详情");

        String id = getIntent().getStringExtra(KEY_ENQUIRY_ID);
        enquirySn = getIntent().getStringExtra(ENQUIRY_SN);

        // The freight, picture and no-quote adapters are built around field lists that later code
        // clears and refills in place, so each adapter keeps showing current data without being
        // rebuilt.
        freightAdapter = new FreightAdapter(getContext(), freightStores);
        freightRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        freightRv.setAdapter(freightAdapter);

        pictureAdapter = new PictureDetailAdapter(getContext(), quoteByStore);
        rc_enquiry_picture.setLayoutManager(new LinearLayoutManager(getContext()));
        rc_enquiry_picture.setAdapter(pictureAdapter);
        // Wires the picture list's three callbacks: store chat, ticking a source, and value
        // changes. The last two recompute the total.
        pictureAdapter.setStoreIMClickListener(chatListener);
        pictureAdapter.setPictureCheckClickListener(sourcePriceListener);
        pictureAdapter.setPictureValueChangeListener(totalListener);

        noQuoteAdapter = new NoQuoteAdapter(this, noQuoteParts);
        rcEnquiryParts.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rcEnquiryParts.setAdapter(noQuoteAdapter);

        // Retrofit delivers the callback later on the main thread, so the default visibility lines
        // below run before any response is bound.
        loadEnquiryDetail(id);
        floatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.openChatWithServer(MineEnquiryDetailActivity.this);
            }
        });

        // Starts in the store-picture layout. With quoteByStore still empty, the total pass finds
        // nothing checked and shows 0.00 without touching enquiryInfo.
        llQuality.setVisibility(View.GONE);
        byPartLl.setVisibility(View.GONE);
        rc_enquiry_picture.setVisibility(View.VISIBLE);
        updatePictureTotal();

        // Registered after setup and unregistered in onDestroy, so FinishBean events reach this
        // screen for its whole lifetime.
        EventBus.getDefault().register(MineEnquiryDetailActivity.this);

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(MineEnquiryDetailActivity.this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)  //ui线程接收消息
    public void onGetMessage(FinishBean finishBean)
    {
        // Any FinishBean posted on the default bus closes this screen, whatever the event carries.
        MineEnquiryDetailActivity.this.finish();
    }

    /**
     * enquiryParts is replaced, not refilled, by each response. The by-part adapter gets the new
     * reference because bindEnquiryInfo builds it after that assignment. quoteByName and
     * noQuoteParts are cleared and refilled in place.
     */
    List<NewEnquiryDetailBean.ResultBean.EnquiryPartsListBean> enquiryParts = new ArrayList<>();
    List<QuoteListByNameBean> quoteByName = new ArrayList<>();
    List<NewEnquiryDetailBean.ResultBean.EnquiryPartsListBean> noQuoteParts = new ArrayList<>();


    //uncheck others
    private void uncheckOtherParts(int subPosition, List<PartsListBean> parts_list) {
        for (int j = 0; j < parts_list.size(); j++) {
            if (j == subPosition) {
                continue;
            }
            PartsListBean partsListBean = parts_list.get(j);
            List<SourcePriceBean> source_price = partsListBean.getSource_price();
            for (int z = 0; z < source_price.size(); z++) {
                source_price.get(z).setChecked(false);
            }

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Reports the menu as shown. No items are added here.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        // Only "1" and "2" switch layouts. Any other method value leaves the view as it is. The
        // two layouts keep their picks in different lists (quoteByName and quoteByStore), so each
        // switch recomputes the total from the list now showing.
        if (item.getItemId() == R.id.action_switch) {
            if (enquiryMethod.equals("1")) {
                //当前为分类显示，切换为按供应商显示
                enquiryMethod = "2";
                llQuality.setVisibility(View.GONE);
                byPartLl.setVisibility(View.GONE);
                rc_enquiry_picture.setVisibility(View.VISIBLE);
                updatePictureTotal();
            } else if (enquiryMethod.equals("2")) {
                //当前为按供应商显示，切换为分类显示
                enquiryMethod = "1";
                llQuality.setVisibility(View.VISIBLE);
                byPartLl.setVisibility(View.VISIBLE);
                rc_enquiry_picture.setVisibility(View.GONE);
                updatePartTotal();
            }
        }
        return super.onOptionsItemSelected(item);
    }



    /**
     * Opens a chat with the store at the given row of quoteByStore. When the HIDE_ASKINFO
     * preference is 1 it only shows a toast, and a store without IM info also gets a toast instead
     * of a chat.
     */
    PictureDetailAdapter.OnStoreIMClickListener chatListener = new PictureDetailAdapter.OnStoreIMClickListener() {
        @Override
        public void onStoreIMClick(int position) {
            int anInt = SpUtil.getInt(getContext(), Constant.HIDE_ASKINFO, 0);
            if (anInt==1){//需要隐藏的
                ToastUtil.showShort(getContext(), "亲，没有权限条哦！");
            }else {

                NewEnquiryDetailBean.ResultBean.QuoteListByStoreBean quoteListByStoreBean = quoteByStore.get(position);
                String store_name = quoteListByStoreBean.getStore_name();
                String store_id = quoteListByStoreBean.getStore_id();
                ImStoreInfoBean im_store_info = quoteListByStoreBean.getIm_store_info();
                if (im_store_info != null) {
                    startStoreChat(im_store_info, store_id, store_name);
                } else {
                    ToastUtil.showShort(getContext(), "聊天参数不完整！");
                }
            }
        }
    };

    /**
     * Any value change reported by the picture adapter recomputes the total. The positions it
     * reports are not needed, since the total is rebuilt from all stores.
     */
    PictureDetailAdapter.OnPictureValueChangeListener totalListener = new PictureDetailAdapter.OnPictureValueChangeListener() {
        @Override
        public void onPictureValueChange(int position, int subPosition) {
            updatePictureTotal();
        }
    };

    /**
     * Toggles the tapped source and unchecks the other sources of the same part, so each part
     * holds at most one pick while other parts keep theirs. It then redraws the list and
     * recomputes the total.
     */
    PictureDetailAdapter.OnPictureCheckClickListener sourcePriceListener = new PictureDetailAdapter.OnPictureCheckClickListener() {
        @Override
        public void onPictureCheckClick(int position, int subPosition, int subSubPosition) {
            List<PartsListBean> parts_list = quoteByStore.get(position)
                    .getParts_list();
            uncheckOtherSources(position, subPosition, subSubPosition, quoteByStore);
            PartsListBean partsListBean = parts_list.get(subPosition);
            List<SourcePriceBean> source_price = partsListBean.getSource_price();
            // Example: sources [A checked, B, C]. Tapping index 1 gives A false and B true.
            // Tapping B again leaves all three false.
            for (int i = 0; i < source_price.size(); i++) {
                if (i == subSubPosition) {
                    source_price.get(i).setChecked(!source_price.get(i).isChecked());
                } else {
                    source_price.get(i).setChecked(false);
                }
            }
            pictureAdapter.notifyDataSetChanged();
            updatePictureTotal();
        }
    };

    /**
     * Needs an IM username from the store and refuses to chat when it matches the user's own HX
     * username stored in preferences. The chat header card is built from enquiryInfo, so a detail
     * must already be loaded.
     */
    private void startStoreChat(ImStoreInfoBean im_store_info, String store_id, String store_name) {
        String toImUserName = im_store_info.getIm_username();

        if (toImUserName == null) {
            ToastUtil.showShort(getContext(), "暂不支持聊天");
            return;
        }
        String username = SpUtil.getString(getContext(), CommDatas.HXUSERNAME, "");
        String password = SpUtil.getString(getContext(), CommDatas.HXPWD, "");
        String s1 = "username" + username + "password" + password + "toImUserName" + toImUserName;

        if (username.equals(toImUserName)) {
            ToastUtil.showShort(getContext(), "您不能和自己聊天");
            return;
        }
        // Store id and name go to ChatActivity as a StoreLittleBean extra alongside the card.
        StoreLittleBean storeLittleBean = new StoreLittleBean();
        storeLittleBean.setStore_id(store_id);
        storeLittleBean.setStore_name(store_name);

        String im_nickname = im_store_info.getIm_nickname();
        String carModel = enquiryInfo.getModel_info();
        String enquirySn = enquiryInfo.getEnquiry_sn();
        String enquiryTime = enquiryInfo.getCtime();
        PictureText pictureText = new PictureText(im_nickname, carModel, enquirySn, enquiryTime, "enquiryAdvisory");

        // Points the HX helper at the current user and starts an async profile fetch before the
        // chat screen opens.
        HXHelper.getInstance().setCurrentUserName(username);
        HXHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo(getContext());
        // Extra keys and values here are what ChatActivity reads. chatType is 1 and the peer is
        // the store's IM username.
        Intent intent = new Intent(UQiApplication.getAppContext(), ChatActivity.class);
        intent.putExtra("chatType", 1);
        intent.putExtra("userId", "" + toImUserName);
        intent.putExtra("im_type", "enquiryDetials");
        intent.putExtra("extData", pictureText);
        intent.putExtra("StoreLittleBean", storeLittleBean);
        startActivity(intent);
    }


    /**
     * Clears every source of one part except index subsubpostion. That source keeps its state so
     * the caller can toggle it.
     */
    private void uncheckOtherSources(int position, int subpostion, int subsubpostion, List<NewEnquiryDetailBean.ResultBean
            .QuoteListByStoreBean> mBystoreList) {
        NewEnquiryDetailBean.ResultBean.QuoteListByStoreBean quoteListByStoreBean = mBystoreList.get(position);
        List<PartsListBean> parts_list = quoteListByStoreBean.getParts_list();
        PartsListBean partsListBean = parts_list.get(subpostion);
        List<SourcePriceBean> source_price = partsListBean.getSource_price();
        for (int z = 0; z < source_price.size(); z++) {
            if (z == subsubpostion) {
                continue;
            }
            source_price.get(z).setChecked(false);
        }

    }

    /**
     * Sums quantity × unit price over every checked source in every store, and adds the freight of
     * each store with a checked source once. Example: two parts checked, 2 × "35.5" and 1 × "10",
     * with freight "8", gives 71 + 10 + 8 = 89, shown as "合计：￥89.00".
     */
    private void updatePictureTotal() {

        // The invoice flag chooses the price: "1" takes the taxed source price and "2" the untaxed
        // one. Any other value, or an empty price, counts as 0. Prices and freight must be numeric
        // strings, because Float.valueOf throws on anything else.
        float count = 0;
        float storeFreightFloat = 0;

        for (NewEnquiryDetailBean.ResultBean.QuoteListByStoreBean bean : quoteByStore) {
            // Reset per store and set only when a checked source is met, so a store with nothing
            // checked adds no freight.
            storeFreightFloat = 0;
            List<PartsListBean> partsListBeens = bean.getParts_list();
            for (PartsListBean partsListBean : partsListBeens) {
                List<SourcePriceBean> sourcePriceBeens = partsListBean.getSource_price();
                for (int i = 0; i < sourcePriceBeens.size(); i++) {
                    SourcePriceBean sourcePriceBean = sourcePriceBeens.get(i);
                    if (sourcePriceBean.isChecked()) {
                        String storeFreight = bean.getFreight();
                        storeFreightFloat = Float.valueOf(storeFreight);
                        String price = "0";
                        String ifinvoice = enquiryInfo.getIfinvoice();
                        if ("1".equals(ifinvoice)) {
                            price = sourcePriceBean.getSource_price();
                        } else if ("2".equals(ifinvoice)) {
                            price = sourcePriceBean.getSource_notaxe_price();
                        }
                        if (TextUtils.isEmpty(price)) {
                            price = "0";
                        }
                        float fprice = Float.valueOf(price);
                        int num = partsListBean.getParts_number();
                        // Each checked source adds its part quantity times its unit price, summed
                        // as a float and later rounded to cents by formatPrice.
                        count += (num * fprice);
                    } else {
                        continue;
                    }
                }
            }
            count += storeFreightFloat;

        }
        tvCountPrice.setText(String.format("合计：￥%1$s", formatPrice(count )));
    }


    /**
     * Runs on the main thread. Code 1000 is success: it replaces the detail fields, then shows
     * either the quoted lists or the unquoted parts. Any other code or an empty body keeps the old
     * data and shows a toast.
     */
    Callback<NewEnquiryDetailBean> detailCallback = new Callback<NewEnquiryDetailBean>() {
        @Override
        public void onResponse(Call<NewEnquiryDetailBean> call, Response<NewEnquiryDetailBean> response) {
            stopLoading();
            NewEnquiryDetailBean bean = response.body();
            if (bean != null && bean.getCode() == 1000) {
                NewEnquiryDetailBean.ResultBean beanResult = bean.getResult();
                List<NewEnquiryDetailBean.ResultBean.QuoteListByStoreBean> quote_list_by_store = beanResult.getQuote_list_by_store();
                NewEnquiryDetailBean.ResultBean result = bean.getResult();
                // These assignments must come before bindEnquiryInfo, because it builds the
                // by-part adapter from enquiryParts and reads enquiryInfo.
                enquiryParts = result.getEnquiry_parts_list();
                storeList = result.getEnquiry_store_list();
                enquiryInfo = result.getEnquiryInfo();
                String enquiry_method = enquiryInfo.getEnquiry_method();
                enquiryMethod = enquiry_method;
                // Method "5" switches each existing adapter to its tyre display. The checks cover
                // adapters not built yet, such as enquiryAdapter before the first bind.
                if (noQuoteAdapter != null) {
                    noQuoteAdapter.setTyre(TextUtils.equals(enquiryMethod, "5"));
                }
                if (enquiryAdapter != null) {
                    enquiryAdapter.setTyreStatus(TextUtils.equals(enquiryMethod, "5"));
                }
                if(pictureAdapter!=null){
                    pictureAdapter.setTyre(TextUtils.equals(enquiryMethod, "5"));
                }
                enquiryImgStr = enquiryInfo.getEnquiry_img_str();

                // Binds the header, sets enquiryId and the invoice flag, and rebuilds the by-part
                // adapter before the quote lists are refilled.
                bindEnquiryInfo(enquiryInfo);
                if (enquiryInfo.getQuote_store_cnt() > 0) {
                    // With at least one quoting store, all three quote lists are refilled. The
                    // by-part block, image row and quality row are then hidden, so the
                    // store-picture list is what shows.
                    refreshQuoteLists(result.getQuote_list_by_name(), result.getQuote_store_list(), quote_list_by_store);
                    byPartLl.setVisibility(View.GONE);
                    rl_enquiry_img_str.setVisibility(View.GONE);

                    llQuality.setVisibility(View.GONE);
                    if (enquiryInfo.getQuote_store_cnt() > 0) {
                        rc_enquiry_picture.setVisibility(View.VISIBLE);
                        quoteByStore.clear();
                        quoteByStore.addAll(quote_list_by_store);
                        pictureAdapter.notifyDataSetChanged();
                    } else {
                        tvSubmit.setVisibility(View.GONE);
                    }
                } else {
                    // With no quotes, the enquired parts appear as a plain list and submit is
                    // hidden, since there is nothing to buy.
                    showNoQuoteParts(bean.getResult().getEnquiry_parts_list());
                    tvSubmit.setVisibility(View.GONE);
                }

                // The enquiry image row can stay visible only for method "4".
                if (!enquiry_method.equals("4")) {
                    rl_enquiry_img_str.setVisibility(View.GONE);
                }
                // Rebuilds storeJson from the sent-store list, which must be non-null because it
                // is iterated directly.
                cacheStoreJson(bean.getResult().getEnquiry_store_list());
                //询价有效按钮
                if( enquiryInfo.getState().equals("1")){
                    close_button.setVisibility(View.VISIBLE);
                }else if( enquiryInfo.getState().equals("2")){
                    if (enquiryInfo.getIs_order() == 1){
                        close_button.setVisibility(View.GONE);
                    } else{
                        close_button.setVisibility(View.VISIBLE);
                    }
                } else{
                    close_button.setVisibility(View.GONE);
                }
                //供应商选择
                quoteStoreList = bean.getResult().getQuote_store_list();
                enquiryStoreList = bean.getResult().getEnquiry_store_list();
                if (enquiryInfo.getState().equals("1")) {
                    if (enquiryStoreList != null) {
                        supplierTV.setText("供应商(" + enquiryStoreList.size() + ")");
                    } else {
                        supplierTV.setText("供应商");
                    }
                } else {
                    if (quoteStoreList != null) {
                        supplierTV.setText("供应商(" + quoteStoreList.size() + ")");
                    } else {
                        supplierTV.setText("供应商");
                    }
                }

                //品质来源
                qualityList = bean.getResult().getQuote_source_list();

            } else {
                ToastUtil.show(MineEnquiryDetailActivity.this, "请求失败，请重试");
            }
        }

        @Override
        public void onFailure(Call<NewEnquiryDetailBean> call, Throwable t) {
            // Also reached when onStop cancels the call, so the same network toast appears in that
            // case.
            stopLoading();
            Log.e(TAG, "onFailure" + t.toString());
            ToastUtil.show(MineEnquiryDetailActivity.this, "网络请求失败");
        }
    };

    /**
     * Success (1000) sets result 1 and closes the screen. Any other code shows the server's
     * message, and an empty body shows a retry toast.
     */
    Callback<NewEnquiryDetailBean> closeCallback = new Callback<NewEnquiryDetailBean>() {
        @Override
        public void onResponse(Call<NewEnquiryDetailBean> call, Response<NewEnquiryDetailBean> response) {
            stopLoading();
            NewEnquiryDetailBean bean = response.body();
            if (bean == null) {
                ToastUtil.show(MineEnquiryDetailActivity.this, "请求失败，请重试");
                return;
            }
            if (bean.getCode() == 1000) {
                setResult(1);
                finish();
            } else {
                stopLoading();
                Log.e(TAG, "f" + bean.getMessage());
                ToastUtil.show(MineEnquiryDetailActivity.this, bean.getMessage());
            }
        }

        @Override
        public void onFailure(Call<NewEnquiryDetailBean> call, Throwable t) {
            stopLoading();
            Log.e(TAG, "onFailure" + t.toString());
            ToastUtil.show(MineEnquiryDetailActivity.this, "网络请求失败");
        }
    };


    /**
     * Shows the spinner, and without a network connection stops it and returns before any request.
     * It sends the server id set by bindEnquiryInfo, so it relies on a prior successful load.
     */
    private void closeEnquiry() {
        startLoading();
        // 检查网络
        if (!AppInfo.checkInternet(UQiApplication.getAppContext())) {
            stopLoading();
            ToastUtil.show(UQiApplication.getAppContext(), R.string.network_is_not_connected);
            return;
        }
        String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");

        closeCall = RetrofitHelper.getBaseApis().CloseDetail(accessToken, enquiryId, sourceKey, storeId, enquirySn);
        closeCall.enqueue(closeCallback);


    }

    /**
     * The spinner is stopped on every path: no network, response or failure. The id comes from the
     * intent on normal loads and from enquiryId on filter reloads, and the current storeId and
     * sourceKey filters go with it.
     */
    private void loadEnquiryDetail(String id) {
        startLoading();
        // 检查网络
        if (!AppInfo.checkInternet(UQiApplication.getAppContext())) {
            stopLoading();
            ToastUtil.show(UQiApplication.getAppContext(), R.string.network_is_not_connected);
            return;
        }
        String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");

        // Overwrites detailCall, so onStop cancels only the latest request.
        detailCall = RetrofitHelper.getBaseApis().newEnquiryDetail(accessToken, id, sourceKey, storeId, enquirySn);
        detailCall.enqueue(detailCallback);


    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e(TAG, "onStart: ");
        // Registering here and unregistering in onStop means broadcast-driven reloads happen only
        // while the screen is visible.
        IntentFilter intentFilter = new IntentFilter(ENQUIRY_DETAIL_ACTION);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(enquiryReceiver, intentFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e(TAG, "onStop: ");
        // An unfinished detail request is cancelled when the screen stops, which sends it to
        // onFailure.
        if (detailCall != null) {
            detailCall.cancel();
        }
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(enquiryReceiver);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the new extras the ones read here, by the receiver and by any later
        // reload.
        setIntent(intent);
        String id = getIntent().getStringExtra(KEY_ENQUIRY_ID);
        enquirySn = getIntent().getStringExtra(ENQUIRY_SN);
        loadEnquiryDetail(id);
    }

    private EnquiryBroadcastReceiver enquiryReceiver = new EnquiryBroadcastReceiver();

    /**
     * Ignores the broadcast's own extras and reloads using the activity's current intent.
     */
    private class EnquiryBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String id = getIntent().getStringExtra(KEY_ENQUIRY_ID);
            enquirySn = getIntent().getStringExtra(ENQUIRY_SN);
            loadEnquiryDetail(id);
        }

    }


    /**
     * Wraps each sent store in an adapter bean and serialises the list with Gson into storeJson
     * for the sent-store screen.
     */
    private void cacheStoreJson(List<EnquiryStoreListBean> list) {
        List<EnquiryStoreSendedAdapterBean> enquiryStoreSendedAdapterBeens = new ArrayList<>();
        for (EnquiryStoreListBean bean : list) {
            enquiryStoreSendedAdapterBeens.add(new EnquiryStoreSendedAdapterBean(bean));
        }
        Gson gson = new Gson();
        storeJson = gson.toJson(enquiryStoreSendedAdapterBeens);
    }

    /**
     * 刷新报价列表
     */
    private void refreshQuoteLists(List<QuoteListByNameBean> list, List<StoreBean> quote_store_list, List<NewEnquiryDetailBean.ResultBean
            .QuoteListByStoreBean> quote_list_by_store) {
        // Shows the by-part block and hides the unquoted parts list. Each list is cleared and
        // refilled in place so adapters holding the same reference see the change.
        byPartLl.setVisibility(View.VISIBLE);
        rcEnquiryParts.setVisibility(View.GONE);
        //更新询价单已报价的信息
        quoteByName.clear();
        quoteByName.addAll(list);
        if (enquiryAdapter != null) {
            enquiryAdapter.notifyDataSetChanged();
        }
        //更新供应商列表信息
        freightStores.clear();
        freightStores.addAll(quote_store_list);
        freightAdapter.notifyDataSetChanged();
        //更新图片模式下的供应商报价列表
        quoteByStore.clear();
        quoteByStore.addAll(quote_list_by_store);
        pictureAdapter.notifyDataSetChanged();
    }

    /**
     * Hides the by-part block and shows the enquired parts, refilled in place for the no-quote
     * adapter.
     */
    private void showNoQuoteParts(List<NewEnquiryDetailBean.ResultBean.EnquiryPartsListBean> list) {
        byPartLl.setVisibility(View.GONE);
        rcEnquiryParts.setVisibility(View.VISIBLE);
        //配件列表
        noQuoteParts.clear();
        noQuoteParts.addAll(list);
        noQuoteAdapter.notifyDataSetChanged();
    }

    /**
     * storeList is replaced by each response and read on reorder. freightStores and quoteByStore
     * are shared by reference with the freight and picture adapters.
     */
    private List<EnquiryStoreListBean> storeList = new ArrayList<>();
    private List<StoreBean> freightStores = new ArrayList<>();
    private List<NewEnquiryDetailBean.ResultBean.QuoteListByStoreBean> quoteByStore = new ArrayList<>();

    /**
     * A null info returns before anything is bound, leaving enquiryId and the header as they were.
     * Example title: 3 quoting stores and 5 quoted parts give "已有3家汽配商为您的5件配件报价".
     */
    private void bindEnquiryInfo(EnquiryInfoBean enquiryInfoBean) {
        if (enquiryInfoBean == null)
            return;
        enquiryId = enquiryInfoBean.getId();
        if (enquiryInfoBean.getQuote_part_cnt() > 0) {
            int quote_store_cnt = enquiryInfoBean.getQuote_store_cnt();
            int quote_part_cnt = enquiryInfoBean.getQuote_part_cnt();
            tvQuoteTitle.setText("" + String.format("已有%1$d家汽配商为您的%2$d件配件报价", quote_store_cnt, quote_part_cnt));
        } else {
            tvQuoteTitle.setText("暂未有汽配商为您的询价单报价，请耐心等待");
        }
        String enquiry_id = enquiryInfoBean.getEnquiry_sn();
        tvEnquiryId.setText(enquiry_id);
        // State "5" shows a local drawable. Other states load the server's status image with
        // Glide, and an empty path leaves the previous image in place.
        if (enquiryInfoBean.getState().equals("5")) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.closeinquiry);
            stateIv.setImageBitmap(bitmap);
        } else {
            String state_path = enquiryInfoBean.getStatus_path();
            if (!TextUtils.isEmpty(state_path)) {
                Glide.with(this)
                        .load(state_path) //设置要加载的图片地址
                        .placeholder(R.drawable.default_ask) //加载前默认显示的图片
                        .fitCenter()
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)    //缓存策略
                        .into(stateIv); //加载到的ImageView

            }
        }
        String ifinvoice = enquiryInfoBean.getIfinvoice();
        if ("1".equals(ifinvoice)) {

        } else if ("2".equals(ifinvoice)) {
        }
        // The invoice flag tells the picture adapter, and later the by-part adapter, whether to
        // show taxed or untaxed prices.
        pictureAdapter.setIfInvoice(ifinvoice);
        pictureAdapter.notifyDataSetChanged();
        tvModelInfo.setText(enquiryInfoBean.getBrand_name() + " " + enquiryInfoBean.getModel_info());
        tvCtime.setText(enquiryInfoBean.getCtime());
        tvPartsInfo.setText(enquiryInfoBean.getAppcon());
        //供应商列表
        tvListTitle.setText(String.format("供应商发送列表(%1$d)", enquiryInfoBean.getEnquiry_store_cnt()));
        //询价图片.

        String img_str = enquiryInfoBean.getEnquiry_img_str();
        // The image URLs are split on commas into a horizontal strip. An empty or null string
        // hides the strip instead.
        if (img_str != null && img_str.length() > 0) {
            final List<String> imgUrls = Arrays.asList(img_str.split(","));
            LinearLayoutManager imageRequestManager = new LinearLayoutManager(this);
            imageRequestManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            image_recycle_view.setLayoutManager(imageRequestManager);
            //设置item间距
            image_recycle_view.addItemDecoration(new SpacesItemDecoration(8));
            image_recycle_view.setAdapter(new com.zhy.adapter.recyclerview.CommonAdapter<String>(this, R.layout.item_image, imgUrls) {
                @Override
                protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, String s1, final int position) {
                    Glide.with(MineEnquiryDetailActivity.this)//
                            .load(s1)//
                            .asBitmap()//
                            .into((ImageView) holder.getView(R.id.image));
                    // Item width is seven thirtieths of the screen using integer division: a 1080
                    // px screen gives 1080 / 30 = 36, then 36 × 7 = 252 px.
                    int screenWidth = DensityUtils.getScreenWidth(mContext);
                    LinearLayout relativeLayout = (LinearLayout) holder.getView(R.id.parent);
                    ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
                    layoutParams.width = screenWidth / 30 * 7;
                    relativeLayout.setLayoutParams(layoutParams);
                    // Tapping any image opens the viewer over all enquiry images, starting at the
                    // tapped one.
                    holder.getView(R.id.image).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            List<BeanChatImage> list = new ArrayList<BeanChatImage>();
                            for (String bean : imgUrls) {
                                BeanChatImage beanChatImage = new BeanChatImage();
                                beanChatImage.setNetImageUrl(bean);
                                list.add(beanChatImage);
                            }
                            Navigator.openSharePhoto(mContext, list, position);
                        }
                    });
                }
            });
        } else {
            image_recycle_view.setVisibility(View.GONE);
        }
        //按配件适配器
        enquiryAdapter = new EnquiryDetailAdapter(this, quoteByName, enquiryParts);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rcEnquiry.setLayoutManager(linearLayoutManager);

        rcEnquiry.setAdapter(enquiryAdapter);
        //设置是否是无税
        enquiryAdapter.setIfInvoice(ifinvoice);
        enquiryAdapter.notifyDataSetChanged();
        // A store tap opens its shop page by the store_id of that quote, unless the HIDE_ASKINFO
        // preference is 1.
        enquiryAdapter.setStoreClickListener(new EnquiryDetailAdapter.StoreClickListener() {
            @Override
            public void onStoreClick(View v, int subPosition, int position) {
                int anInt = SpUtil.getInt(getContext(), Constant.HIDE_ASKINFO, 0);
                if (anInt==1){//需要隐藏的
                    ToastUtil.showShort(getContext(), "亲，没有权限哦！");
                }else {

                    String store_id = quoteByName.get(position).getParts_list().get(subPosition).getStore_id();
                    Intent intent = new Intent();
                    intent.setClass(MineEnquiryDetailActivity.this, ShopDetailsActivity.class);
                    intent.putExtra("storeid", store_id);
                    startActivity(intent);
                }
            }
        });
        // With isPart false it opens the enquiry images of the name group at position, doing
        // nothing when there are none. With isPart true it opens that enquired part's diagram with
        // its reference number, and a position beyond enquiryParts is ignored.
        enquiryAdapter.setPhotoClickListener(new EnquiryDetailAdapter.PhotoClickListener() {
            @Override
            public void onPhotoClick(int position, boolean isPart) {
                if (!isPart) {
                    QuoteListByNameBean quoteListByNameBean = quoteByName.get(position);
                    List<String> enquiry_parts_img_list = quoteListByNameBean.getEnquiry_parts_img_list();
                    List<BeanChatImage> list = new ArrayList<>();
                    if (enquiry_parts_img_list != null && enquiry_parts_img_list.size() > 0) {
                        for (String bean : enquiry_parts_img_list) {
                            BeanChatImage beanChatImage = new BeanChatImage();
                            beanChatImage.setNetImageUrl(bean);
                            list.add(beanChatImage);
                        }
                        Navigator.openSharePhoto(getContext(), list, 0);
                    }
                } else {
                    if (enquiryParts.size() <= position) {
                        return;
                    }
                    String partImageUrl = enquiryParts.get(position).getParts_imagepath();
                    List<BeanChatImage> list = new ArrayList<>();
                    BeanChatImage beanChatImage = new BeanChatImage();
                    beanChatImage.setNetImageUrl(partImageUrl);
                    list.add(beanChatImage);
                    Navigator.openSharePhotoWithNumber(mContext, list, 0, enquiryParts.get(position).getPartRefOnImage());
                }
            }
        });

        // Opens a chat with the store behind one quote in a name group, gated by the same
        // preference as the other store actions.
        enquiryAdapter.setStoreActionListener(new EnquiryDetailAdapter.StoreActionListener() {
            @Override
            public void onStoreAction(View v, int subPosition, int position) {
                int anInt = SpUtil.getInt(getContext(), Constant.HIDE_ASKINFO, 0);
                if (anInt==1){//需要隐藏的
                    ToastUtil.showShort(getContext(), "亲，没有权限条哦！");
                }else {

                    String store_id = quoteByName.get(position).getParts_list().get(subPosition).getStore_id();
                    String store_name = quoteByName.get(position).getParts_list().get(subPosition).getStore_name();
                    PartsListBean partsListBean = quoteByName.get(position).getParts_list().get(subPosition);
                    //真实的im_username
                    ImStoreInfoBean im_store_info = partsListBean.getIm_store_info();
                    if (im_store_info != null) {
                        startStoreChat(im_store_info, store_id, store_name);
                    } else {
                        ToastUtil.showShort(getContext(), "聊天参数不完整！");
                    }

                }

            }

        });

        // First clears the other stores' picks in the same name group, then toggles the tapped
        // source of the store at subPosition and clears its other sources. Example: store 0 has a
        // checked source and store 1's source 2 is tapped, so store 0 is cleared and store 1's
        // source 2 becomes checked.
        enquiryAdapter.setSubSubClickListener(new EnquiryDetailAdapter.SubSubClickListener() {
            @Override
            public void onSubSubItemClick(View v, int position, int subPosition, int subSubposition) {
                List<PartsListBean> partsListBeans = quoteByName.get(position).getParts_list();
                //uncheck others
                uncheckOtherParts(subPosition, partsListBeans);
                for (int j = 0; j < partsListBeans.size(); j++) {
                    PartsListBean partsListBean = partsListBeans.get(j);
                    List<SourcePriceBean> sourcePriceBeens = partsListBean.getSource_price();

                    if (j != subPosition) {
                        continue;
                    }
                    for (int i = 0; i < sourcePriceBeens.size(); i++) {
                        if (i == subSubposition) {
                            sourcePriceBeens.get(i).setChecked(!sourcePriceBeens.get(i).isChecked());
                        } else {
                            sourcePriceBeens.get(i).setChecked(false);
                        }
                    }
                    break;
                }
                enquiryAdapter.notifyDataSetChanged();
                updatePartTotal();
            }
        });
        // Adapter-side changes, such as a quantity edit, recompute the by-part total.
        enquiryAdapter.setChangeListener(new EnquiryDetailAdapter.PartsChangeListener() {
            @Override
            public void onPartsChanged() {
                updatePartTotal();
            }
        });
        //备注图片
        enquiryAdapter.setSubItemListener(new EnquiryDetailAdapter.SubItemListener() {
            @Override
            public void onSubItemClick(View v, int position, int subPosition) {
                // Opens the remark screen with that quote's remark and images. The image list must
                // be non-null, because its size is logged first.
                String remark = quoteByName.get(position).getParts_list().get(subPosition).getRemark();
                List<String> imgs = quoteByName.get(position).getParts_list().get(subPosition).getPart_img_list();
                Log.d(TAG, "setMyOnRemarkClickListener remark= " + remark + " imgs.size()= " + imgs.size());
                Navigator.openEnquiryRemark(getContext(), remark, imgs);
            }
        });
    }

    @OnClick({R.id.iv_invisible, R.id.tv_list_title})
    public void onViewClicked(View view) {
        // The sent-store title opens the sent-store list from storeJson. The small icon hides the
        // hint bar.
        switch (view.getId()) {
            case R.id.tv_list_title:
                Navigator.openEnquiryStoreSended(this, storeJson);
                break;
            case R.id.iv_invisible:
                llEnquiryHint.setVisibility(View.GONE);
                break;

        }
    }

    @OnClick(R.id.tv_submit)
    public void tv_submit() {
        // Submits only the picks made in the store-picture list.
        submitSelectedParts();
    }

    @OnClick(R.id.close_button)
    public void close_button() {
        // Confirmation before closing. Cancel only dismisses the dialog.
        androidx.appcompat.app.AlertDialog.Builder normalDialog =
                new androidx.appcompat.app.AlertDialog.Builder(this);
        normalDialog.setTitle("提示");
        normalDialog.setMessage("确定关闭此询价单？");
        normalDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                closeEnquiry();
            }
        });
        normalDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // 显示
        normalDialog.show();
    }

    @OnClick(R.id.reorderTv)
    public void reorderTv() {

        // States "1" and "2" ask first, then reorder and close the old enquiry. Any other state
        // reorders without closing.
        if (enquiryInfo.getState().equals("1") || enquiryInfo.getState().equals("2")) {
            new MaterialDialog.Builder(this)
                    .title("提示")
                    .content("重新询价此询价单将被置为关闭状态，卖家将不能进行报价，您确定继续此操作吗？")
                    .positiveText("确定")

                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            reorderEnquiry();
                            closeEnquiry();
                        }
                    })
                    .negativeText("取消")
                    .build()
                    .show();
        } else {
            reorderEnquiry();
        }
    }

    /**
     * Builds the car info from enquiryInfo, turns each sent store into a ShopEntity2 with just id
     * and name, and clears the shared EpcSubPartCache so sendEnquiryData can refill it with this
     * enquiry's parts.
     */
    private void reorderEnquiry() {
        String vin_code = enquiryInfo.getVin_code();
        String tid = enquiryInfo.getTid();
        String brand_name = enquiryInfo.getBrand_name();
        String license_plate = enquiryInfo.getLicense_plate();
        String model_info = enquiryInfo.getModel_info();
        String sub_brand = enquiryInfo.getSub_brand();

        CarInfoBean carModelInfo = new CarInfoBean();
        carModelInfo.setBrand(brand_name);
        carModelInfo.setModel_info(model_info);
        carModelInfo.setSub_brand(sub_brand);
        carModelInfo.setMjsid(tid);
        carModelInfo.setVin(vin_code);
        carModelInfo.setPlate(license_plate);

        ArrayList<ShopEntity2> enquiryStoreList = new ArrayList<>();

        if (storeList != null) {
            for (int i = 0; i < storeList.size(); i++) {
                EnquiryStoreListBean enquiryStoreListBean = storeList.get(i);
                ShopEntity2 shopEntity2 = new ShopEntity2();
                shopEntity2.setStore_id(enquiryStoreListBean.getStore_id());
                shopEntity2.setStore_name(enquiryStoreListBean.getStore_name());
                enquiryStoreList.add(shopEntity2);
            }
        }
        EpcSubPartCache epcPartDbManager = EpcSubPartCache.getInstance(getContext());
        epcPartDbManager.clear();
        String enquiry_method = enquiryInfo.getEnquiry_method();

        sendEnquiryData(carModelInfo, enquiryStoreList, epcPartDbManager);

    }

    /**
     * Maps each enquired part to an EpcSubPartBean, caches them all, and opens the purchasing
     * screen with the car, stores, images, remark and, for open states, a close bean.
     */
    private void sendEnquiryData(CarInfoBean modelInfo, ArrayList<ShopEntity2> enquiryStoreList, EpcSubPartCache epcPartDbManager) {
        ArrayList<EpcSubPartBean> epcSubPartBeanList = new ArrayList<>();
        if (enquiryParts != null) {
            for (int i = 0; i < enquiryParts.size(); i++) {
                NewEnquiryDetailBean.ResultBean.EnquiryPartsListBean enquiryPartsBean = enquiryParts.get(i);
                EpcSubPartBean epcSubPartBean = new EpcSubPartBean();
                epcSubPartBean.setPart_id(enquiryPartsBean.getPartNumber());
                epcSubPartBean.setPart_name(enquiryPartsBean.getPart_name());
                epcSubPartBean.setPart_order(enquiryPartsBean.getPart_order());
                epcSubPartBean.setQuality_source(enquiryPartsBean.getQuality_source());
                epcSubPartBean.setPart_num(enquiryPartsBean.getPart_num());
                epcSubPartBean.setFoursprice(enquiryPartsBean.getFoursprice());
                epcSubPartBean.setParts_imagepath(enquiryPartsBean.getParts_imagepath());
                epcSubPartBean.setParts_original(enquiryPartsBean.getParts_original());
                epcSubPartBean.setRemark(enquiryPartsBean.getRemark());
                epcSubPartBean.setPart_img(enquiryPartsBean.getPart_img());
                epcSubPartBean.setPrefix(enquiryPartsBean.getPrefix());
                epcSubPartBean.setImage(enquiryPartsBean.getImage());
                // Joins the part's image list with commas and no trailing comma: ["a","b","c"]
                // gives "a,b,c". The list must be non-null.
                StringBuilder part_img_urlSb = new StringBuilder();
                List<String> part_img_list = enquiryPartsBean.getPart_img_list();
                for (int j = 0; j < part_img_list.size(); j++) {
                    String partImg = part_img_list.get(j);
                    part_img_urlSb.append(partImg);
                    if (j != part_img_list.size() - 1) {
                        part_img_urlSb.append(",");
                    }

                }
                String part_img_url = part_img_urlSb.toString();
                epcSubPartBean.setPart_img_url(part_img_url);
                epcSubPartBean.setPart_img(enquiryPartsBean.getPart_img());
                epcSubPartBean.setPic_sequence(enquiryPartsBean.getPic_sequence());
                epcSubPartBean.setStandard_name(enquiryPartsBean.getStandard_name());
                epcSubPartBean.setPic_path(enquiryPartsBean.getParts_imagepath());
                epcSubPartBean.setQuality_source(enquiryPartsBean.getQuality_source());
                epcSubPartBean.setQuality_ids(enquiryPartsBean.getQuality_source_key());
                epcSubPartBean.setIs_original_tyre(enquiryPartsBean.getIs_original_tyre());
                epcSubPartBean.setTread(enquiryPartsBean.getTread());
                epcSubPartBean.setModel_info(enquiryPartsBean.getModel_info());
                epcSubPartBeanList.add(epcSubPartBean);
            }
        }
        // Runs after the cache was cleared in reorderEnquiry, so the cache then holds exactly
        // these parts.
        epcPartDbManager.insertAll(epcSubPartBeanList);
        // A close bean is made only for states "1" and "2" and carries the id, serial and current
        // filters. Otherwise null is passed on.
        CloseEasyDamageBean closeBean = null;
        if (enquiryInfo.getState().equals("1") || enquiryInfo.getState().equals("2")) {
            closeBean = new CloseEasyDamageBean();
            closeBean.setId(enquiryId);
            closeBean.setEnquiry_sn(enquirySn);
            closeBean.setSource_key(sourceKey);
            closeBean.setStore_id(storeId);
        }
        enquiryImgStr = enquiryInfo.getEnquiry_img_str();
        String enquiry_img = enquiryInfo.getEnquiry_img();
        List<ImageResposeBean> imageResposeBeanList = new ArrayList<>();

        // Image URLs and image ids are paired by index: "u1,u2" with "7,9" gives (7,u1) and
        // (9,u2). The id string needs at least as many comma-separated entries as there are URLs.
        if (!TextUtils.isEmpty(enquiryImgStr)) {
            if (enquiryImgStr.contains(",")) {
                String[] imageUrlArr = enquiryImgStr.split(",");
                String[] imageIdArr = enquiry_img.split(",");
                for (int i = 0; i < imageUrlArr.length; i++) {
                    String url = imageUrlArr[i];
                    String id = imageIdArr[i];
                    ImageResposeBean imageResposeBean = new ImageResposeBean();
                    imageResposeBean.setId(id);
                    imageResposeBean.setPic_url(url);
                    imageResposeBeanList.add(imageResposeBean);
                }
            } else {
                // With a single URL, the whole enquiry_img string becomes its id.
                ImageResposeBean imageResposeBean = new ImageResposeBean();
                imageResposeBean.setId(enquiry_img);
                imageResposeBean.setPic_url(enquiryImgStr);
                imageResposeBeanList.add(imageResposeBean);
            }
        }
        String remark = enquiryInfo.getRemark();

        ImageEnquiryDataBean imageEnquiryDataBean = new ImageEnquiryDataBean();
        imageEnquiryDataBean.setImageResposeBeanList(imageResposeBeanList);
        imageEnquiryDataBean.setRemark(remark);

        String method = enquiryInfo.getEnquiry_method();

        // Passes the enquiry method, car, stores, image data, close bean and area ids to the
        // purchasing screen.
        Navigator.openPartsPurchasingWithCloseBean(getContext(), method, modelInfo, enquiryStoreList, imageEnquiryDataBean, closeBean, true,enquiryInfo.getArea_ids());
    }

    /**
     * Makes one PartsInfoBean for each checked source in the store-picture list. A quantity of
     * zero or less is sent as 1, so 0 becomes "1" and 3 stays "3". With nothing checked it shows a
     * toast and stops, and otherwise opens order creation with the JSON and enquiryId.
     */
    private void submitSelectedParts() {
        List<PartsInfoBean> partsInfoBeans = new ArrayList<>();

        for (NewEnquiryDetailBean.ResultBean.QuoteListByStoreBean bean : quoteByStore) {

            List<PartsListBean> partsListBeens = bean.getParts_list();

            for (PartsListBean partsListBean : partsListBeens) {
                List<SourcePriceBean> sourcePrices = partsListBean.getSource_price();

                for (SourcePriceBean sourcePriceBean : sourcePrices) {
                    if (sourcePriceBean.isChecked()) {
                        PartsInfoBean partsInfoBean = new PartsInfoBean();
                        int num = partsListBean.getParts_number();
                        partsInfoBean.setPart_num(String.valueOf(num > 0 ? num : 1));
                        partsInfoBean.setPart_sn(partsListBean.getPart_sn());
                        partsInfoBean.setQuality_source(sourcePriceBean.getSource_key());
                        partsInfoBean.setSource_id(sourcePriceBean.getSource_id());
                        partsInfoBeans.add(partsInfoBean);
                    }
                }

            }

        }
        if (partsInfoBeans.size() == 0) {
            ToastUtil.show(MineEnquiryDetailActivity.this, "请选择要购买的配件！");
            return;
        }
        Gson gson = new Gson();
        String goods_info = gson.toJson(partsInfoBeans);

        Navigator.openCreateOrderPre(getContext(), enquiryId, goods_info, "parts_purchasing");
    }


    /**
     * Total for the by-part layout, priced with the same invoice rules as the picture total.
     */
    private void updatePartTotal() {
        float count = 0;
        List<String> checkStoreIds = new ArrayList<>();

        for (QuoteListByNameBean bean : quoteByName) {
            List<PartsListBean> partsListBeens = bean.getParts_list();
            for (PartsListBean partsListBean : partsListBeens) {
                List<SourcePriceBean> sourcePriceBeens = partsListBean.getSource_price();
                for (int i = 0; i < sourcePriceBeens.size(); i++) {
                    SourcePriceBean sourcePriceBean = sourcePriceBeens.get(i);
                    if (sourcePriceBean.isChecked()) {
                        // checkStoreIds keeps the store of every checked source found. Only
                        // freight entries in freightStores whose store_id is among them are added
                        // below, once each.
                        checkStoreIds.add(partsListBean.getStore_id());
                        String ifinvoice = enquiryInfo.getIfinvoice();
                        String price = "0";
                        if ("1".equals(ifinvoice)) {
                            price = sourcePriceBean.getSource_price();
                        } else if ("2".equals(ifinvoice)) {
                            price = sourcePriceBean.getSource_notaxe_price();
                        }
                        if (TextUtils.isEmpty(price)) {
                            price = "0";
                        }
                        float fprice = Float.valueOf(price);
                        // The quantity comes from the name-level bean, so every store's quote in
                        // one group is multiplied by the same count.
                        int num = bean.getParts_number();
                        count += (num * fprice);
                    } else {
                        continue;
                    }
                }
            }
        }
        // Example: two checked quotes from store S with freight "8" and one from T with "5" add 8
        // + 5 once. Freight must parse as a float.
        for (int i = 0; i < freightStores.size(); i++) {
            StoreBean storeBean = freightStores.get(i);
            if (checkStoreIds.contains(storeBean.getStore_id())) {
                //freight
                String freight = storeBean.getFreight();
                float freightFloat = Float.valueOf(freight);
                count += freightFloat;
            }

        }


        tvCountPrice.setText(String.format("合计：￥%1$s", formatPrice(count)));
    }

    /**
     * Formats to exactly two decimals: 89 gives "89.00" and 7.5 gives "7.50".
     */
    private String formatPrice(float count) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");//格式化小数
        return decimalFormat.format(count);
    }

    @OnClick({R.id.ll_supplier, R.id.ll_quality})
    public void onViewClickd(View view) {
        // In state "1" the supplier tap opens merchant selection with the sent stores. Otherwise
        // it opens the quoting-store popup. Both popups drop down under the quality row, and an
        // empty list only shows a toast.
        switch (view.getId()) {
            case R.id.ll_supplier:
                if (enquiryInfo != null && enquiryInfo.getState().equals("1")) {

                    if (enquiryStoreList != null && enquiryStoreList.size() > 0) {
                        Intent intent = new Intent(MineEnquiryDetailActivity.this, EnquiryDetailSelectMerchantActivity.class);
                        intent.putExtra("store", (Serializable) enquiryStoreList);
                        intent.putExtra("InfoBean", enquiryInfo);
                        startActivity(intent);
                    } else {
                        ToastUtil.showShort(getContext(), "暂无供应商选择！");
                    }
                } else {
                    if (quoteStoreList != null && quoteStoreList.size() > 0) {
                        showStorePopup(llQuality, quoteStoreList);
                    } else {
                        ToastUtil.showShort(getContext(), "暂无供应商选择！");
                    }
                }
                break;
            case R.id.ll_quality:
                if (qualityList != null && qualityList.size() > 0) {
                    showQualityPopup(llQuality, qualityList);
                } else {
                    ToastUtil.showShort(getContext(), "暂无品质来源！");
                }
                break;
        }
    }

    /**
     * The first call builds and shows the popup. Later calls re-show the same window, whose
     * adapter still holds the list from the first call. Touching the popup's root view dismisses
     * it.
     */
    private void showStorePopup(View v, List<StoreBean> mQuoteStoreList) {
        if (storePopup != null) {
            storePopup.showAsDropDown(v, 0, 5);
        } else {
            storePopupView = getContext().getLayoutInflater().inflate(R.layout.xbh_storelist_popwindow, null, false);
            storePopup = new PopupWindow(storePopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            WindowManager.LayoutParams params = getContext().getWindow().getAttributes();
            storePopup.showAsDropDown(v, 0, 5);
            getContext().getWindow().setAttributes(params);
            storePopupView.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    dismissPopups();
                    return false;
                }
            });

            storePopupView.setFocusable(true);

            storeListView = (ListView) storePopupView.findViewById(R.id.store_listView);
            storeTouchDown = (TextView) storePopupView.findViewById(R.id.touchDown);
            storeEmptyLayout = (RelativeLayout) (storePopupView.findViewById(R.id.xxxxxxx));
            // Built once: the empty-hint bar is shown only when some sent store has not quoted,
            // and its button opens merchant selection with those stores.
            List<EnquiryStoreListBean> storeList = getUnquotedStores();
            if (storeList.size() == 0) {
                storeEmptyLayout.setVisibility(View.GONE);
            } else {
                storeEmptyLayout.setVisibility(View.VISIBLE);
            }
            storeTouchDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MineEnquiryDetailActivity.this, EnquiryDetailSelectMerchantActivity.class);
                    intent.putExtra("store", (Serializable) storeList);
                    intent.putExtra("InfoBean", enquiryInfo);
                    startActivity(intent);
                }
            });
            storeListAdapter = new StoreListAdapter(getContext(), mQuoteStoreList);
            storeListView.setAdapter(storeListAdapter);

            storeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //此处变换标志位 并且清空判断前面是否有已经被选中的
                    for (int j = 0; j < mQuoteStoreList.size(); j++) {
                        if (position == j) {
                            continue;
                        }
                        StoreBean beanN = mQuoteStoreList.get(j);
                        beanN.setCheck(false);
                    }
                    // Single choice with toggle: the others are cleared, and the tapped store is
                    // flipped. storeId becomes its id when newly checked, or "" when unchecked.
                    // The label colour marks whether any store is picked, then the popup closes
                    // and the detail reloads with the filter.
                    StoreBean storeBean = mQuoteStoreList.get(position);
                    boolean check = storeBean.isCheck();
                    if (check) {
                        storeId = "";
                    } else {
                        storeId = storeBean.getStore_id();
                    }

                    storeBean.setCheck(!check);
                    storeListAdapter.notifyDataSetChanged();
                    boolean hasChecked = hasCheckedStore(mQuoteStoreList);
                    if (hasChecked) {
                        supplierTV.setTextColor(getResources().getColor(R.color.colorPrimary));
                    } else {
                        supplierTV.setTextColor(getResources().getColor(R.color.black));
                    }
                    dismissPopups();
                    loadEnquiryDetail(enquiryId);
                }
            });
        }
    }

    /**
     * Returns the sent stores with no entry in quoteByStore. Sent A, B, C with only B quoted gives
     * [A, C]. enquiryStoreList must be loaded.
     */
    private List getUnquotedStores() {
        List<EnquiryStoreListBean> storeList = new ArrayList<>();
        for (int i = 0; i < enquiryStoreList.size(); i++) {
            EnquiryStoreListBean bean = enquiryStoreList.get(i);
            if (isStoreQuoted(bean)) {
                continue;
            } else {
                storeList.add(bean);
            }
        }
        return storeList;
    }

    /**
     * Compares store_id strings against every store in the picture list and stops at the first
     * match.
     */
    private boolean isStoreQuoted(EnquiryStoreListBean bean) {
        for (int i = 0; i < quoteByStore.size(); i++) {
            NewEnquiryDetailBean.ResultBean.QuoteListByStoreBean storeBean = quoteByStore.get(i);
            if (storeBean.getStore_id().equals(bean.getStore_id())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stops at the first checked store. An empty list gives false.
     */
    private boolean hasCheckedStore(List<StoreBean> mQuoteStoreList) {
        boolean hasChoosed = false;
        for (StoreBean storeBean : mQuoteStoreList) {
            boolean check = storeBean.isCheck();
            if (check) {
                hasChoosed = true;
                break;
            }
        }
        return hasChoosed;
    }

    /**
     * Built and reused like the store popup. The pick sets sourceKey instead of storeId, and the
     * quality label colour shows whether any quality is picked.
     */
    protected void showQualityPopup(View v, List<QualityBean> mQualityList) {
        if (qualityPopup != null) {
            qualityPopup.showAsDropDown(v, 0, 5);
        } else {
            qualityPopupView = getContext().getLayoutInflater().inflate(R.layout.xbh_quality_popwindow, null, false);
            qualityPopup = new PopupWindow(qualityPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            WindowManager.LayoutParams params = getContext().getWindow().getAttributes();
            qualityPopup.showAsDropDown(v, 0, 5);
            getContext().getWindow().setAttributes(params);
            qualityPopupView.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    dismissPopups();
                    return false;
                }
            });

            qualityPopupView.setFocusable(true);

            qualityListView = (ListView) qualityPopupView.findViewById(R.id.quality_listView);
            qualityAdapter = new QualityListAdapter(getContext(), mQualityList);
            qualityListView.setAdapter(qualityAdapter);
            qualityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //此处变换标志位 并且清空判断前面是否有已经被选中的
                    for (int j = 0; j < mQualityList.size(); j++) {
                        if (position == j) {
                            continue;
                        }
                        QualityBean qualityBean = mQualityList.get(j);
                        qualityBean.setCheck(false);
                    }
                    // Toggling the already checked quality clears sourceKey to "", so the reload
                    // runs without a quality filter.
                    QualityBean qualityBean = mQualityList.get(position);
                    boolean check = qualityBean.isCheck();
                    if (check) {
                        sourceKey = "";
                    } else {
                        sourceKey = qualityBean.getSource_key();
                    }

                    qualityBean.setCheck(!check);
                    qualityAdapter.notifyDataSetChanged();

                    boolean hasChecked = hasCheckedQuality(mQualityList);
                    if (hasChecked) {
                        qualityTV.setTextColor(getResources().getColor(R.color.colorPrimary));
                    } else {
                        qualityTV.setTextColor(getResources().getColor(R.color.black));
                    }
                    dismissPopups();
                    loadEnquiryDetail(enquiryId);
                }
            });
        }
    }

    /**
     * Stops at the first checked quality. An empty list gives false.
     */
    private boolean hasCheckedQuality(List<QualityBean> mQualityList) {
        boolean hasChecked = false;
        for (QualityBean qualityBean : mQualityList) {
            boolean check = qualityBean.isCheck();
            if (check) {
                hasChecked = true;
                break;
            }
        }
        return hasChecked;
    }


    /**
     * Dismisses whichever popup is showing. Runs on a touch on either popup's root and after each
     * pick.
     */
    private void dismissPopups() {
        if (qualityPopup != null && qualityPopup.isShowing()) {
            qualityPopup.dismiss();
            WindowManager.LayoutParams params = getContext().getWindow().getAttributes();
            getContext().getWindow().setAttributes(params);
        }
        if (storePopup != null && storePopup.isShowing()) {
            storePopup.dismiss();
            WindowManager.LayoutParams params = getContext().getWindow().getAttributes();
            getContext().getWindow().setAttributes(params);
        }

    }

    @OnClick(R.id.rl_enquiry_img_str)
    public void rl_enquiry_img_str() {
        // enquiryImgStr is refreshed by each response. Empty gives a toast, otherwise every URL
        // opens in the viewer from the first.
        if (TextUtils.isEmpty(enquiryImgStr)) {
            ToastUtil.showShort(getContext(), "亲，没有可以查看的图片！");
        } else {
            //显示图片的大图
            String[] ary = enquiryImgStr.split(",");
            List<BeanChatImage> list = new ArrayList<BeanChatImage>();
            for (String item : ary) {
                BeanChatImage beanChatImage = new BeanChatImage();
                beanChatImage.setNetImageUrl(item);
                list.add(beanChatImage);
            }
            Navigator.openSharePhoto(mContext, list, 0);
        }
    }

}
