/*
 * Builds a parts enquiry by part code and publishes it to supplier stores. The in-memory list
 * selectedParts feeds the PartsAdapter and is mirrored in EpcSubPartCache, so every add, edit,
 * quantity change or removal updates both. initEventAndData runs setupViews before loadIntentData,
 * because loadIntentData and the member-info handler touch the adapter. loadIntentData then starts
 * the area, store and car-model requests, restores cached parts and registers on EventBus;
 * onDestroy unregisters. selectedStores is the store selection, and refreshSupplierText rebuilds
 * the comma-joined storeIds from it before publishEnquiry sends it with the serialized parts.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.superrtc.sdk.ALog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.c.ApiResultParser;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseREC;
import net.telvevio.xiaobihuan.common.entity.AddressEntity;
import net.telvevio.xiaobihuan.common.entity.ShopEntity2;
import net.telvevio.xiaobihuan.common.event.VoiceEvent;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.MemberAlert;
import net.telvevio.xiaobihuan.common.utils.QualityCovertUtil;
import net.telvevio.xiaobihuan.common.utils.SnackbarUtil;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.TimeUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.utils.string.StringUtils;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.activity.VoiceDialogActivity;
import net.telvevio.xiaobihuan.modules.enquiry.activity.SelectedStoerListActivity;
import net.telvevio.xiaobihuan.modules.enquiry.bean.CloseEasyDamageBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.NewEnquiryDetailBean;
import net.telvevio.xiaobihuan.modules.epc.activity.EPCEnquirySelectedAdressActivity;
import net.telvevio.xiaobihuan.modules.epc.activity.EPCStructureChatActivity;
import net.telvevio.xiaobihuan.modules.epc.bean.AreaCountResponseBean;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcCarModuleBean;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcPartBean;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcSubPartBean;
import net.telvevio.xiaobihuan.modules.epc.bean.InfoCarBean;
import net.telvevio.xiaobihuan.modules.epc.bean.PartBean;
import net.telvevio.xiaobihuan.modules.epc.subpart.EpcSubPartCache;
import net.telvevio.xiaobihuan.modules.home.bean.CarInfoBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.adapter.PartsAdapter;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.EnquiryBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.IMEnquiryBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.ImageEnquiryDataBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.PartsBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.PublishResposeBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.PurchasStoreBeanNew;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.PurchasStoreListBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.StoreLIstByCarNatureBean;
import net.telvevio.xiaobihuan.navigation.Navigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import valvaria.library.selectcarstyle.model.bean.CarBean;

/**
 * 零件编码询价界面
 */

public class CodeXunjiaActivity extends BaseActivityByGushi {
    /**
     * Request code for the remark screen; its result is merged back by id through replacePart.
     */
    private static final int REQUEST_CODE_FROM_REMARK = 111;
    /**
     * Request code shared by the add-part button and the name-edit tap; the result carries the row
     * position that decides append or replace.
     */
    private static final int SEARCH_CODE_REQUEST = 110;
    private static final int REQUEST_CODE_SUPPLIER_LIST = 1001;
    private static final int REQUEST_CODE_SELECT_STORE = 1002;
    /**
     * This is the same list instance handed to PartsAdapter, so changes here appear after
     * notifyDataSetChanged, and adapter positions index straight into it.
     */
    List<EpcSubPartBean> selectedParts = new ArrayList<>();
    private static final String TAG = CodeXunjiaActivity.class.getSimpleName();

    ImageEnquiryDataBean imageEnquiryDataBean;
    EnquiryBean enquiryBean;
    private PartsAdapter partsAdapter;
    /**
     * Car model id read from carInfo in NORMAL mode; passed as the tid to name searches and
     * publish, and when empty the EPC add button is disabled.
     */
    private String mjsid;
    /**
     * Checked means an invoice is requested; publish sends "1" for checked and "2" otherwise.
     */
    @BindView(R.id.invoiceSwitch)
    Switch invoiceSwitch;
    /**
     * Checked turns on matching against standard part data and turns off editable history prices;
     * its start state comes from the member setting loaded in basicInfoHandler.
     */
    @BindView(R.id.invoiceSwitch1)
    Switch invoiceSwitch1;
    private String vin;
    private String pendingBrand;
    private CarInfoBean carInfo;

    public static final String KEY_IMAGE_ENQUIRY_DATA_BEAN = "imageEnquiryDataBean";
    public static final String KEY_STORE_LIST = "storeList";
    public static final String KEY_ENQUIRY_BEAN = "enquiryBean";
    public static final int IMAGE_EMQUIRY = 1000;
    @BindView(R.id.ll_add_by_name)
    LinearLayout llAddByName;
    @BindView(R.id.ll_add_part)
    LinearLayout llAddPart;
    /**
     * Brand names from the launching intent, sent as-is to the store-by-brand request.
     */
    private List<String> brandList;
    /**
     * Sent with publish and, for IM_ENQUIRY, set as the recipient on the IMEnquiryBean posted
     * after a successful publish.
     */
    private String imUserName;
    /**
     * Optional extra; when present its id goes into the publish request, otherwise an empty id is
     * sent.
     */
    private CloseEasyDamageBean closeEasyDamage;
    private String areaName;
    /**
     * Overwritten in loadIntentData by the "enquiryType" extra; getSerializableExtra returns null
     * when that extra is absent, and then no NORMAL-only branch runs.
     */
    private EnquiryType enquiryType = EnquiryType.NORMAL;
    @OnClick(R.id.iv_chat)
    void chat(){
        Navigator.openChatWithServer(this);
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_code_xunjia;
    }
    @BindView(R.id.rc_parts)
    RecyclerView rcParts;
    /**
     * Shown in the supplier label only for IM_ENQUIRY when no stores are selected.
     */
    private String supplierName;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.btn_publish)
    Button btnPublish;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_epc_add_part)
    TextView tvEpcAddPart;
    @BindView(R.id.tv_pic_add_part)
    TextView tvPicAddPart;
    @BindView(R.id.tv_supplier)
    TextView tvSupplier;
    @BindView(R.id.tv_voice_add_part)
    TextView tvVoiceAddPart;
    /**
     * Brand and series sent to the store-by-car-nature request used for HAND_SELECT_CAR.
     */
    private String vehicleBrand;
    private String vehicleSeries;

    /**
     * setupViews must run first: loadIntentData calls partsAdapter.notifyDataSetChanged and reads
     * the switches, which would fail on a null adapter.
     */
    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "零件编码询价");
        setupViews();
        loadIntentData();
    }

    /**
     * Current store selection; it is replaced by store requests or the store picker, and is passed
     * to the picker so it can show the selection.
     */
    ArrayList<ShopEntity2> selectedStores = new ArrayList<>();
    /**
     * Comma-joined store ids rebuilt by refreshSupplierText, e.g. stores 12 and 34 give "12,34";
     * empty means no stores, which blocks NORMAL publishing and triggers a reload in onNewIntent.
     */
    String storeIds = "";
    @BindView(R.id.wenti)
    ImageView wenti;

    /**
     * Wires every adapter callback to this screen's handlers and hooks the two switches and the
     * help icon.
     */
    void setupViews() {
        partsAdapter = new PartsAdapter(mContext, selectedParts);
        partsAdapter.isOemMode = true;
        partsAdapter.setItemClickListener(partItemClickListener);
        partsAdapter.setDeleteTouchListener(partRemoveListener);
        partsAdapter.setValueChangeListener(partQuantityListener);
        partsAdapter.setNameClickListener(partEditListener);
        // With reverseLayout the last element of selectedParts is drawn at the top, so an appended
        // part shows above older ones.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setReverseLayout(true);
        mLayoutManager.setStackFromEnd(true);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        mLayoutManager.setAutoMeasureEnabled(true);
        rcParts.setLayoutManager(mLayoutManager);
        rcParts.setHasFixedSize(true);
        // The list sits inside a NestedScrollView, so it does not scroll by itself; the outer view
        // scrolls the whole page.
        rcParts.setNestedScrollingEnabled(false);
        rcParts.setAdapter(partsAdapter);

        // Only the label follows the switch; the value is read at publish time and the saved
        // preference is not changed here.
        invoiceSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                buttonView.setText(isChecked ? "开发票" : "不开发票");
            }
        });
        // Prices become editable only when matching is off; all rows are redrawn so each reflects
        // the new mode, then the choice is sent to the server. Because setChecked in
        // basicInfoHandler fires this listener when the state changes, loading the member setting
        // also runs this.
        invoiceSwitch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                partsAdapter.isPriceEditable = !isChecked;//选中表示不使用历史价
                buttonView.setText(isChecked ? "使用" : "不使用");
                partsAdapter.notifyDataSetChanged();
                updateInvoiceType();
            }
        });
        // Shows a dialog explaining the matching switch's effect on name and OE code input.
        wenti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(CodeXunjiaActivity.this);
                builder.setTitle("开关说明");
                builder.setMessage("开关打开时，在询价列表输入商品名称/OE码会自动匹配配件标准数据，反之则不匹配");
                builder.setPositiveButton("确定", null);
                builder.show();
            }
        });
    }

    /**
     * 配件名称的修改监听器
     */
    private PartsAdapter.NameClickListener partEditListener = new PartsAdapter.NameClickListener() {
        @Override
        public void onNameClick(View view, int position) {

            if (invoiceSwitch1.isChecked()) {
                EpcSubPartBean epcSubPartBean = selectedParts.get(position);

                String part_name = epcSubPartBean.getPart_name();
                Navigator.openSearchByName(getContext(), position, part_name, "", mjsid, SEARCH_CODE_REQUEST, "");
            }
        }
    };
    /**
     * 配件数量加减的监听器
     */
    private PartsAdapter.ClickTypeListener partCountOperateListener = new PartsAdapter.ClickTypeListener() {
        @Override
        public void onClickType(int type, int position) {
            Log.e(TAG, "position==" + position);
            EpcSubPartBean epcSubPartBean = selectedParts.get(position);
            String kps_code = epcSubPartBean.getParts_original();
            if (type == 1) {
                EpcSubPartCache.getInstance(getContext()).adjustPartNumber(getContext(), kps_code, "ADD");
            } else {
                EpcSubPartCache.getInstance(getContext()).adjustPartNumber(getContext(), kps_code, "SUB");
            }

            updatePublishButton();
        }
    };
    /**
     * 配件数量的修改监听器
     */
    private PartsAdapter.ValueChangeListener partQuantityListener = new PartsAdapter.ValueChangeListener() {
        @Override
        public void onValueChanged(int count, int position) {
            EpcSubPartBean epcSubPartBean = selectedParts.get(position);
            long id = epcSubPartBean.getId();
            boolean b = EpcSubPartCache.getInstance(getContext()).updatePartNumById(id, String.valueOf(count));
            if (!b) {
                ToastUtil.show(getContext(), "更新失败");
            }

            epcSubPartBean.setPart_num(String.valueOf(count));

            updatePublishButton();

        }
    };
    /**
     * 配件移除的点击监听器
     */
    private PartsAdapter.DeleteTouchListener partRemoveListener = new PartsAdapter.DeleteTouchListener() {
        @Override
        public void onDeleteTouch(View view, int position) {
            EpcSubPartBean epcSubPartBean = selectedParts.get(position);
            selectedParts.remove(position);
            partsAdapter.notifyDataSetChanged();
            EpcSubPartCache.getInstance(getContext()).delete(epcSubPartBean);

            updatePublishButton();

        }
    };
    /**
     * 配件项目的点击监听器
     */
    private PartsAdapter.ItemClickListener partItemClickListener = new PartsAdapter.ItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            Navigator.openRemark(mContext, selectedParts.get(position), REQUEST_CODE_FROM_REMARK);
        }
    };


    /**
     * Reads the launch extras, restores settings and cached parts, and starts the network loads
     * for the chosen enquiry type.
     */
    void loadIntentData() {

        Intent intent = getIntent();
        enquiryType = (EnquiryType) intent.getSerializableExtra("enquiryType");
        carInfo = (CarInfoBean) intent.getSerializableExtra("carModelInfo");
        closeEasyDamage = (CloseEasyDamageBean) intent.getSerializableExtra("close");
        brandList = intent.getStringArrayListExtra("brandList");
        // Member info is fetched asynchronously and delivered to basicInfoHandler with what = 100.
        UQIOnLineDatabaseREC.getInstance().getBasicInfos(this, basicInfoHandler, 100);
        // The invoice preference defaults to "2" (no invoice); any value other than "1" or "2"
        // leaves the switch as it was.
        String getString = SpUtil.getString(getContext(), Constant.IF_INVOICE, "2");//默认无发票:2
        if ("1".equals(getString)) {
            invoiceSwitch.setChecked(true);
            invoiceSwitch.setText("开发票");
        } else if ("2".equals(getString)) {
            invoiceSwitch.setChecked(false);
            invoiceSwitch.setText("不开发票");
        }

        // Only NORMAL reads carInfo here, so this mode requires the "carModelInfo" extra; other
        // types leave mjsid and vin unset.
        if (enquiryType == EnquiryType.NORMAL) {
            mjsid = carInfo.getMjsid();
            vin = carInfo.getVin();

            loadAreaCount();
            if (selectedStores != null) {
                selectedStores.clear();
            }
            loadStoresByBrandList();
        }

        // An empty mjsid disables EPC adding; otherwise the car model request fills in carInfo's
        // brand, series and image for later use.
        if (TextUtils.isEmpty(mjsid)) {
            tvEpcAddPart.setEnabled(false);
        } else {

            loadCarModelInfo(mjsid);
        }

        // Parts kept in the cache from earlier sessions are restored, so the list outlives this
        // screen until a successful publish clears the cache.
        selectedParts.addAll(EpcSubPartCache.getInstance(getContext()).loadAll());
        partsAdapter.notifyDataSetChanged();
        updatePublishButton();

        // Called with the just-cleared or empty store list so the label shows a count before the
        // store request returns.
        refreshSupplierText(selectedStores);
        // Registration enables VoiceEvent delivery; it pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Created while the activity is being constructed, so it binds to that thread's looper and
     * runs handleMessage there. A result starting with the request-error string is ignored,
     * leaving the switches unchanged.
     */
    protected Handler basicInfoHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                String result = (String) msg.obj;
                if (!TextUtils.isEmpty(result)) {
                    if (result.startsWith(getString(R.string.str_request_error))) {
                        return;
                    }
                    AddressEntity mAddressEntity = ApiResultParser.getInstance().parseMemberInfo(CodeXunjiaActivity.this, result);
                    // is_use_data "1" turns the matching switch off with label "不使用" and editable
                    // prices; any other number turns it on with "使用". A non-numeric value makes
                    // parseInt throw.
                    if (Integer.parseInt(mAddressEntity.getIs_use_data()) == 1) {//使用历史价格
                        partsAdapter.isPriceEditable = true;
                        invoiceSwitch1.setText("不使用");
                        invoiceSwitch1.setChecked(false);
                        partsAdapter.notifyDataSetChanged();
                    } else {
                        partsAdapter.isPriceEditable = false;
                        invoiceSwitch1.setText("使用");
                        invoiceSwitch1.setChecked(true);
                        partsAdapter.notifyDataSetChanged();
                    }

                    // Scrolls the page and list back to the top after the rows are redrawn.
                    scrollView.smoothScrollTo(0, 0);
                    rcParts.smoothScrollToPosition(0);
                }
            }
        }
    };


    private void closeOrder() {
        if (!AppInfo.checkInternet(UQiApplication.getAppContext())) {
            ToastUtil.show(UQiApplication.getAppContext(), R.string.network_is_not_connected);
            return;
        }
        String token = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");

        Call<NewEnquiryDetailBean> closeDetailCall = RetrofitHelper.getBaseApis().CloseDetail(token, closeEasyDamage.getId(), closeEasyDamage.getSource_key(), closeEasyDamage.getStore_id(), closeEasyDamage.getEnquiry_sn());
        closeDetailCall.enqueue(closeOrderCallback);
    }

    Callback<NewEnquiryDetailBean> closeOrderCallback = new Callback<NewEnquiryDetailBean>() {
        @Override
        public void onResponse(Call<NewEnquiryDetailBean> call, Response<NewEnquiryDetailBean> response) {
            NewEnquiryDetailBean bean = response.body();
            int code = bean.getCode();
            if (code == 1000) {
                setResult(1);
                finish();
            } else {
                Log.e(TAG, "f" + bean.getMessage());
                ToastUtil.show(CodeXunjiaActivity.this, bean.getMessage());
            }
        }

        @Override
        public void onFailure(Call<NewEnquiryDetailBean> call, Throwable t) {
            stopLoading();
            Log.e(TAG, "onFailure" + t.toString());
            ToastUtil.show(CodeXunjiaActivity.this, "关闭订单失败");
        }
    };

    /**
     * Shows the loading state; storeListByCarCallback hides it and replaces the stores. Used by
     * onNewIntent for HAND_SELECT_CAR.
     */
    private void loadStoresByCarNature() {
        startLoading();
        Call<StoreLIstByCarNatureBean> storeListCall = RetrofitHelper.getBaseApis().getstorelistbycarnature(vehicleBrand,
                vehicleSeries, SpUtil.getString(getContext(), Constant.ACCESSTOKEN, ""));

        storeListCall.enqueue(storeListByCarCallback);

    }

    /**
     * A null body or non-1000 code shows a snackbar and keeps the current stores. A non-empty list
     * replaces selectedStores completely, while an empty list keeps the old selection; either way
     * the label and storeIds are rebuilt.
     */
    Callback<StoreLIstByCarNatureBean> storeListByCarCallback = new Callback<StoreLIstByCarNatureBean>() {
        @Override
        public void onResponse(Call<StoreLIstByCarNatureBean> call, Response<StoreLIstByCarNatureBean> response) {
            stopLoading();
            final StoreLIstByCarNatureBean storeLIstByCarNatureBean = response.body();
            if (storeLIstByCarNatureBean == null) {
                SnackbarUtil.ShortSnackbar(toolbar, "请求失败");
                return;
            }
            int code = storeLIstByCarNatureBean.getCode();

            if (code == 1000) {
                StoreLIstByCarNatureBean.ResultBean result = storeLIstByCarNatureBean.getResult();
                if (result != null) {
                    List<StoreLIstByCarNatureBean.ResultBean.ListBean> storeList = result.getList();
                    if (storeList.size() >0) {
                        selectedStores.clear();//每次都更新
                        for (int i = 0; i < storeList.size(); i++) {
                            StoreLIstByCarNatureBean.ResultBean.ListBean listBean = storeList.get(i);
                            ShopEntity2 shopEntity2 = new ShopEntity2();
                            shopEntity2.setStore_id(listBean.getStore_id());
                            shopEntity2.setStore_name(listBean.getStore_name());
                            selectedStores.add(shopEntity2);

                        }
                    }

                    storeIds = "";
                    refreshSupplierText(selectedStores);
                }

            } else {
                SnackbarUtil.ShortSnackbar(toolbar, storeLIstByCarNatureBean.getMessage());

            }
        }

        @Override
        public void onFailure(Call<StoreLIstByCarNatureBean> call, Throwable t) {
            t.printStackTrace();
            stopLoading();
            ToastUtil.showShort(getContext(), "请求失败");
        }
    };

    /**
     * Joins store ids with commas and no trailing comma, e.g. ids 5, 8, 9 give "5,8,9"; an empty
     * list gives "". The label then depends on the HIDE_ASKINFO flag, the count and the enquiry
     * type.
     */
    private void refreshSupplierText(List<ShopEntity2> mSelectedStoreList) {
        int storelistSize = mSelectedStoreList.size();
        storeIds = "";
        for (int i = 0; i < storelistSize; i++) {
            ShopEntity2 shopEntity2 = mSelectedStoreList.get(i);
            if (mSelectedStoreList.size() - 1 == i) {
                storeIds = storeIds + shopEntity2.getStore_id();
            } else {
                storeIds = storeIds + shopEntity2.getStore_id() + ",";
            }
        }
        int value = SpUtil.getInt(getContext(), Constant.HIDE_ASKINFO, 0);
        // When HIDE_ASKINFO is 1 the label only reports the matched count and clickability is left
        // unchanged; onViewClicked also ignores taps in this case.
        if (value == 1) {
            tvSupplier.setText("已匹配供应商(" + mSelectedStoreList.size() + ")");
        } else {
            if (mSelectedStoreList.size() > 0) {

                tvSupplier.setText("供应商选择(" + mSelectedStoreList.size() + ")");
                tvSupplier.setClickable(true);
            } else {
                // With zero stores, NORMAL keeps the picker reachable, IM_ENQUIRY shows the fixed
                // supplier and blocks the tap, and other types leave the label as it was.
                if (enquiryType == EnquiryType.NORMAL) {
                    tvSupplier.setText("供应商选择(0)");
                    tvSupplier.setClickable(true);
                } else if (enquiryType == EnquiryType.IM_ENQUIRY) {

                    tvSupplier.setText(" 供应商：" + supplierName);
                    tvSupplier.setClickable(false);
                }

            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The cached parts are swapped in for the parts in memory, since the cache already holds them.
        selectedParts.clear();
        selectedParts.addAll(EpcSubPartCache.getInstance(getContext()).loadAll());
        partsAdapter.notifyDataSetChanged();
        if (TextUtils.isEmpty(storeIds)) {

            // HAND_SELECT_CAR stores come from brand and series; every other type goes through the
            // brand list.
            if (enquiryType == EnquiryType.HAND_SELECT_CAR) {
                loadStoresByCarNature();
            } else {
                loadStoresByBrandList();
            }

        }
        updatePublishButton();
        // storeIds is rebuilt at once from the current stores; a reload started above refreshes it
        // again when its response arrives.
        storeIds = "";
        refreshSupplierText(selectedStores);
    }

    /**
     * Shows the loading state and requests stores for brandList; the two trailing parameters are
     * sent as empty strings.
     */
    private void loadStoresByBrandList() {
        startLoading();
        Call<PurchasStoreBeanNew> storeListCall = RetrofitHelper.getBaseApis().getStoreListByBrandList(brandList,
                SpUtil.getString(getContext(), Constant.ACCESSTOKEN, ""), "", "");

        storeListCall.enqueue(storeListByBrandCallback);
    }

    /**
     * Handled like storeListByCarCallback: a non-empty list replaces the selection, an empty one
     * keeps it, and the label and storeIds are rebuilt on code 1000.
     */
    Callback<PurchasStoreBeanNew> storeListByBrandCallback = new Callback<PurchasStoreBeanNew>() {
        @Override
        public void onResponse(Call<PurchasStoreBeanNew> call, Response<PurchasStoreBeanNew> response) {
            stopLoading();
            PurchasStoreBeanNew responseBean = response.body();
            if (responseBean == null) {
                SnackbarUtil.ShortSnackbar(toolbar, "请求失败");
                return;
            }
            int code = responseBean.getCode();
            if (code == 1000) {
                if (responseBean.getResult() != null) {
                    List<PurchasStoreListBean> storeList = responseBean.getResult().getList();
                    if (storeList.size()>0) {
                        selectedStores.clear();//每次都更新
                        for (int i = 0; i < storeList.size(); i++) {
                            PurchasStoreListBean listBean = storeList.get(i);
                            ShopEntity2 shopEntity2 = new ShopEntity2();
                            shopEntity2.setStore_id(listBean.getStore_id());
                            shopEntity2.setStore_name(listBean.getStore_name());
                            selectedStores.add(shopEntity2);
                        }
                    }

                    storeIds = "";
                    refreshSupplierText(selectedStores);
                }
            } else {
                SnackbarUtil.ShortSnackbar(toolbar, responseBean.getMessage());

            }
        }

        @Override
        public void onFailure(Call<PurchasStoreBeanNew> call, Throwable t) {
            t.printStackTrace();
            stopLoading();
            ToastUtil.showShort(getContext(), "请求失败");
        }
    };

    /**
     * Used for voice input: searches by vin, model id and the spoken text. Code 1000 with matches
     * adds only the first match; code 1000 with no matches, or 1001, adds a default part named
     * after the text. Each added part is also inserted into the cache, and the list and button
     * refresh on any response.
     */
    private void searchPartByName(String vin, String tid, String timer_id, String part_info) {
        startLoading();
        String accessToken = SpUtil.getString(this, Constant.ACCESSTOKEN, "");
        Call<PartsBean> callback = RetrofitHelper.getBaseApis().searchPart(accessToken, vin, tid, part_info);
        callback.enqueue(new Callback<PartsBean>() {
            @Override
            public void onResponse(Call<PartsBean> call, Response<PartsBean> response) {
                stopLoading();
                if (response.body() != null && response.body().getCode() == 1000) {

                    List<EpcPartBean> list = response.body().getResult().getList();
                    Log.d(TAG, "searchPart list.size()= " + (list == null ? 0 : list.size()));
                    if (list == null || list.size() == 0) {
                        // Built with the same constructor arguments as the plain add button, then
                        // named after the search text and focused.
                        EpcSubPartBean epcSubPartBean = new EpcSubPartBean("1", "4S店件", "1");
                        epcSubPartBean.setPart_name(part_info);
                        epcSubPartBean.setFocuse(true);
                        selectedParts.add(epcSubPartBean);
                        EpcSubPartCache.getInstance(getContext()).insert(epcSubPartBean);
                    } else {
                        // The break keeps only the first result, so at most one part is added per
                        // search.
                        for (final EpcPartBean epcPartBean : list) {
                            EpcSubPartBean epcSubPartBean = new EpcSubPartBean(epcPartBean);
                            epcSubPartBean.setPart_name(part_info);
                            epcSubPartBean.setFocuse(true);
                            selectedParts.add(epcSubPartBean);
                            EpcSubPartCache.getInstance(getContext()).insert(epcSubPartBean);
                            break;
                        }

                    }

                } else if (response.body() != null && response.body().getCode() == 1001) {

                    EpcSubPartBean epcSubPartBean = new EpcSubPartBean("1", "4S店件", "1");
                    epcSubPartBean.setPart_name(part_info);
                    epcSubPartBean.setFocuse(true);
                    selectedParts.add(epcSubPartBean);
                    EpcSubPartCache.getInstance(getContext()).insert(epcSubPartBean);
                }
                updatePublishButton();
                partsAdapter.notifyDataSetChanged();


            }

            @Override
            public void onFailure(Call<PartsBean> call, Throwable t) {
                stopLoading();
                ToastUtil.show(getContext(), "网络请求失败");
            }
        });
    }

    private void matchPartAtPosition(String vin, String tid, String timer_id, String timer_name, final int position) {
        startLoading();
        String accessToken = SpUtil.getString(this, Constant.ACCESSTOKEN, "");
        Call<PartsBean> callback = RetrofitHelper.getBaseApis().searchPart(accessToken, tid, timer_id);
        callback.enqueue(new Callback<PartsBean>() {
            @Override
            public void onResponse(Call<PartsBean> call, Response<PartsBean> response) {
                stopLoading();
                if (response.body() != null && response.body().getCode() == 1000) {

                    List<EpcPartBean> list = response.body().getResult().getList();
                    Log.d(TAG, "searchPart list.size()= " + (list == null ? 0 : list.size()));
                    if (list == null || list.size() == 0) {
                        EpcSubPartBean epcSubPartBean = selectedParts.get(position);
                        epcSubPartBean.setPart_name(timer_name);
                        EpcSubPartCache.getInstance(getContext()).save(epcSubPartBean);
                    } else {
                        for (final EpcPartBean epcPartBean : list) {
                            EpcSubPartBean epcSubPartBean = selectedParts.get(position);
                            EpcSubPartBean epcSubPartBean1 = new EpcSubPartBean(epcPartBean);
                            epcSubPartBean.setPart_id(epcSubPartBean1.getPart_id());
                            epcSubPartBean.setPart_name(timer_name);
                            epcSubPartBean.setStandard_name(timer_name);
                            epcSubPartBean.setParts_original(epcSubPartBean1.getParts_original());
                            epcSubPartBean.setQuality_source(epcSubPartBean1.getQuality_source());
                            epcSubPartBean.setPart_num(epcSubPartBean1.getPart_num());
                            epcSubPartBean.setRemark(epcSubPartBean1.getRemark());
                            epcSubPartBean.setPart_img(epcSubPartBean1.getPart_img());
                            epcSubPartBean.setFoursprice(epcSubPartBean1.getFoursprice());

                            epcSubPartBean.setParts_imagepath(epcSubPartBean1.getPic_path());
                            EpcSubPartCache.getInstance(getContext()).update(epcSubPartBean);
                            break;
                        }

                    }
                    partsAdapter.notifyDataSetChanged();

                } else if (response.body() != null && response.body().getCode() == 1001) {
                    EpcSubPartBean epcSubPartBean = selectedParts.get(position);
                    epcSubPartBean.setPart_name(timer_name);
                    EpcSubPartCache.getInstance(getContext()).save(epcSubPartBean);
                }
            }

            @Override
            public void onFailure(Call<PartsBean> call, Throwable t) {
                stopLoading();
                ToastUtil.show(getContext(), "网络请求失败");
            }
        });
    }

    /**
     * Opens area selection unless the type is IM_ENQUIRY, or RE_ORDER with type "2"; the result
     * triggers loadAreaCount.
     */
    @OnClick(R.id.ll_query_store)
    public void onAreaClicked() {
        if (enquiryType == EnquiryType.IM_ENQUIRY) {
            return;
        }
        // getType reads mutable state on the enum constant, which is shared across the whole
        // process, so a setType call elsewhere changes this check.
        if (enquiryType == EnquiryType.RE_ORDER && "2".equals(EnquiryType.RE_ORDER.getType())) {
            return;
        }
        Intent to_my_area = new Intent(getContext(), EPCEnquirySelectedAdressActivity.class);
        to_my_area.putExtra("area_ids", "");
        startActivityForResult(to_my_area, REQUEST_CODE_GET_AREA_INFO);
    }

    private static final int REQUEST_CODE_GET_AREA_INFO = 1003;

    @OnClick(R.id.ll_enquiriesAndReplies)
    public void onNameClicked() {

    }

    /**
     * Both guards must pass: the first throttles repeats on this view, the second throttles across
     * calls without a view.
     */
    @OnClick(R.id.btn_publish)
    public void onPublishClicked(View v) {
        boolean fastDoubleClick = TimeUtil.isFastDoubleClick(v);
        if (fastDoubleClick) {
            return;
        }
        if (TimeUtil.isFastDoubleClick()) {
            return;
        }
        publishEnquiry();
    }

    /**
     * With matching on, the search opens with position equal to the list size, so its result is
     * appended; with matching off a blank default row is appended and cached at once.
     */
    @OnClick(R.id.ll_add_part)
    public void onAddPartClicked() {
        if (invoiceSwitch1.isChecked()) {
            int size = selectedParts.size();
            Navigator.openSearchByName(getContext(), size, "", "", mjsid, SEARCH_CODE_REQUEST, "");
        } else {
            EpcSubPartBean epcSubPartBean = new EpcSubPartBean("1", "4S店件", "1");
            epcSubPartBean.setPart_name("");
            epcSubPartBean.setFocuse(true);
            selectedParts.add(epcSubPartBean);
            partsAdapter.notifyDataSetChanged();
            EpcSubPartCache.getInstance(getContext()).insert(epcSubPartBean);
            updatePublishButton();
            // Because the list is reverse-laid-out, scrolling both views to the top brings the new
            // row into view.
            scrollView.smoothScrollTo(0, 0);
            rcParts.smoothScrollToPosition(0);

        }


    }

    /**
     * Sends "2" when matching is on and "1" when off, the same meaning as is_use_data in
     * basicInfoHandler; the response is ignored and only a failure shows a toast.
     */
    private void updateInvoiceType() {
        Call<PublishResposeBean> callback = RetrofitHelper.getBaseApis().updateMemberIsUseData(SpUtil.getString(this, Constant.ACCESSTOKEN, ""), invoiceSwitch1.isChecked()?"2":"1");
        callback.enqueue(new Callback<PublishResposeBean>() {
            @Override
            public void onResponse(Call<PublishResposeBean> call, Response<PublishResposeBean> response) {
            }

            @Override
            public void onFailure(Call<PublishResposeBean> call, Throwable t) {
                t.printStackTrace();
                stopLoading();
                ToastUtil.show(CodeXunjiaActivity.this, "发布失败");
            }
        });
    }
    /**
     * 发布询价
     */

    private void publishEnquiry() {
        boolean isMemBer = MemberAlert.isLoginTipAndMember(this);
        if (!isMemBer) {
            return;
        }

        if (enquiryType == EnquiryType.NORMAL) {
            if (StringUtils.isEmpty(storeIds)) {
                ToastUtil.show(this, "请先选中店铺");
                return;
            }
        }

        if (selectedParts == null || selectedParts.size() <= 0) {
            ToastUtil.show(this, "请添加配件后，发起询价！");
            return;
        }
        for (EpcSubPartBean epcSubPartBean : selectedParts) {
            String part_name = epcSubPartBean.getPart_name();
            if (TextUtils.isEmpty(part_name)) {
                ToastUtil.showShort(getContext(), "有配件名称为空");
                return;
            }
        }
        String brandName = "";
        String seriesName = "";
        // Loading starts only after validation, so an early return never leaves the loading
        // indicator up.
        startLoading();
        // Quality values are converted in place on the shared beans before serialization, so the
        // list in memory holds converted values afterwards.
        for (EpcSubPartBean epcSubPartBean : selectedParts) {
            String quality_source = epcSubPartBean.getQuality_source();
            String convert = QualityCovertUtil.convert(quality_source);
            epcSubPartBean.setQuality_source(convert);
        }
        Gson gson = new Gson();
        String partsJson = gson.toJson(selectedParts);
        Log.d(TAG, "publishParts partsJson= " + partsJson);


        String ifinvoice = invoiceSwitch.isChecked() ? "1" : "2";//是否开发票1是，2否
        String id = "";
        if(closeEasyDamage!=null){
            id = closeEasyDamage.getId();
        }
        // Requires carInfo for the plate; brand and series names are sent empty, together with the
        // serialized parts and storeIds.
        Call<PublishResposeBean> callback = RetrofitHelper.getBaseApis().publishParts(SpUtil.getString(this, Constant.ACCESSTOKEN, ""), vin, partsJson, storeIds, "3",
                mjsid, brandName, seriesName, imUserName, carInfo.getPlate(), ifinvoice, id,"");

        callback.enqueue(new Callback<PublishResposeBean>() {
            @Override
            public void onResponse(Call<PublishResposeBean> call, Response<PublishResposeBean> response) {
                stopLoading();
                if (response.body() == null) {
                    ToastUtil.show(CodeXunjiaActivity.this, "发布失败");
                } else {
                    PublishResposeBean body = response.body();
                    int code = body.getCode();
                    // Code 2930 shows the server message and returns, keeping the screen and the
                    // cached parts.
                    if(code == 2930){
                        ToastUtil.show(CodeXunjiaActivity.this, body.getMessage());
                        return;
                    }
                    // On success the part cache is cleared first, then the next step depends on
                    // the type, and the screen finishes in every branch.
                    if (code == 1000) {
                        CloseEasyDamageBean beanNew = closeEasyDamage;
                        EpcSubPartCache.getInstance(getContext()).clear();

                        // NORMAL, RE_ORDER and HAND_SELECT_CAR all open the success screen with
                        // the store ids the server returned; IM_ENQUIRY instead posts the result
                        // to EventBus with its recipient.
                        if (enquiryType == EnquiryType.NORMAL || enquiryType == EnquiryType.RE_ORDER) {
                            String store_ids = response.body().getResult().getStore_ids();
                            Navigator.openPublishSuccess(mContext, store_ids);
                        } else if (enquiryType == EnquiryType.IM_ENQUIRY) {

                            IMEnquiryBean imEnquiryBean = response.body().getResult();

                            imEnquiryBean.setToImUserName(imUserName);
                            EventBus.getDefault().post(imEnquiryBean);
                        } else if (enquiryType == EnquiryType.HAND_SELECT_CAR) {
                            String store_ids = response.body().getResult().getStore_ids();
                            Navigator.openPublishSuccess(mContext, store_ids);
                        }

                        finish();
                    } else {
                        String message = body.getMessage();
                        ToastUtil.show(CodeXunjiaActivity.this, message);
                    }

                }
            }

            @Override
            public void onFailure(Call<PublishResposeBean> call, Throwable t) {
                t.printStackTrace();
                stopLoading();
                ToastUtil.show(CodeXunjiaActivity.this, "发布失败");
            }
        });
    }

    /**
     * Sums part_num over all parts, skipping empty values; e.g. "2", "" and "3" give 5. A
     * non-numeric value makes Integer.valueOf throw.
     */
    private int countTotalParts() {
        int value = 0;
        for (EpcSubPartBean epcSubPartBean : selectedParts) {
            String part_num1 = epcSubPartBean.getPart_num();
            if (!StringUtils.isEmpty(part_num1)) {
                value += Integer.valueOf(part_num1);
            }

        }
        return value;
    }

    /**
     * Colors only the number red: for a total of 12 the text is "发布询价(12)", '(' sits at index 4,
     * and the span covers indices 5 to 7, which is "12".
     */
    private void updatePublishButton() {
        String partsTotalQuantity = String.valueOf(countTotalParts());
        String publishText = "发布询价(" + partsTotalQuantity + ")";

        SpannableStringBuilder ssb = new SpannableStringBuilder(publishText);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
        int a = publishText.indexOf("(");
        int b = partsTotalQuantity.length();
        // 数量部分标红
        ssb.setSpan(span, a + 1, a + 1 + b, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        btnPublish.setText(ssb);
    }


    /**
     * 通过tid获取车辆信息
     *
     * @param tid
     */
    private void loadCarModelInfo(final String tid) {
        startLoading();
        getString(getContext(), Constant.access_token, "");
        Call<EpcCarModuleBean> carModelCall = RetrofitHelper.getBaseApis().getCarModelInfoByTid(tid);
        carModelCall.enqueue(carModuleCallback);
    }

    //询价状态
    public static enum EnquiryType {
        NORMAL("0"), IM_ENQUIRY("0"), HAND_SELECT_CAR("0"), RE_ORDER("0"),;
        private String type;

        EnquiryType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * This runs only after loadCarModelInfo, which needs a non-empty mjsid taken from carInfo, so
     * carInfo is set here. A missing info block leaves carInfo unchanged.
     */
    Callback<EpcCarModuleBean> carModuleCallback = new Callback<EpcCarModuleBean>() {
        @Override
        public void onResponse(Call<EpcCarModuleBean> call, Response<EpcCarModuleBean> response) {
            stopLoading();
            EpcCarModuleBean responseBean = response.body();
            if (responseBean == null) {
                ToastUtil.showShort(getContext(), "请求失败请重试！");
                return;
            }
            int code = responseBean.getCode();
            if (code == 1000) {
                EpcCarModuleBean.ResultBean result = responseBean.getResult();
                if (result != null) {
                    InfoCarBean infoCarBean = result.getInfo();
                    if (infoCarBean != null) {
                        String modepath = infoCarBean.getModepath();//车系图片
                        String c_oem_abbrebiation = infoCarBean.getC_oem_abbrebiation();//品牌名称
                        String c_timer_model_name = infoCarBean.getC_timer_model_name();//车型名称
                        carInfo.setBrand(c_oem_abbrebiation);
                        carInfo.setVehicle_sys(c_timer_model_name);
                        carInfo.setImagePath(modepath);
                        carInfo.setMjsid(mjsid);
                    }

                }
            } else {
                SnackbarUtil.ShortSnackbar(toolbar, responseBean.getMessage());
            }
        }

        @Override
        public void onFailure(Call<EpcCarModuleBean> call, Throwable t) {
            t.printStackTrace();
            stopLoading();
            SnackbarUtil.ShortSnackbar(toolbar, "请求失败");

        }
    };


    /**
     * EPC添加与语音添加按钮事件
     *
     * @param v
     */
    @OnClick({R.id.tv_epc_add_part, R.id.tv_voice_add_part})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_epc_add_part:
                CarBean carBean = new CarBean();
                if (carInfo != null) {
                    carBean.setBrandName(carInfo.getBrand());
                    carBean.setSeriesName(carInfo.getVehicle_sys());
                    carBean.setTid(carInfo.getMjsid());
                    carBean.setVin(carInfo.getVin());
                }
                Intent intent = new Intent(getContext(), EPCStructureChatActivity.class);
                intent.putExtra("carBean", carBean);
                intent.putExtra("infoCarBean", carInfo);
                startActivity(intent);
                break;
            case R.id.tv_voice_add_part:
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.RECORD_AUDIO)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    Intent voice = new Intent(getContext(), VoiceDialogActivity.class);
                                    startActivity(voice);
                                } else {
                                    Toast.makeText(getContext(), "被拒绝", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                break;
        }
    }

    /**
     * Blocked for IM_ENQUIRY and for RE_ORDER with type "2", matching the area and supplier gates;
     * otherwise continues to publishWithPicture.
     */
    @OnClick(R.id.tv_pic_add_part)
    @SuppressLint("CheckResult")
    public void tv_pic_add_part(View view) {

        if (enquiryType == EnquiryType.IM_ENQUIRY) {
            ToastUtil.showShort(getContext(), "请直接发送图片咨询！");
            return;
        }
        if(enquiryType == EnquiryType.RE_ORDER && "2".equals(EnquiryType.RE_ORDER.getType())){
            ToastUtil.showShort(getContext(), "请直接发送图片咨询！");
            return;
        }

        publishWithPicture();

    }

    @SuppressLint("CheckResult")
    private void publishWithPicture() {
        RxPermissions rxPermission = new RxPermissions(getContext());
        rxPermission.request(Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            boolean isMemBer = MemberAlert.isLoginTipAndMember(CodeXunjiaActivity.this);
                            if (!isMemBer) {
                                return;
                            }

                            String part_name = "";
                            String plate = carInfo.getPlate();
                            String vin = carInfo.getVin();
                            String ifinvoice = invoiceSwitch.isChecked() ? "1" : "2";//是否开发票1是，2否

                            if (selectedParts == null || selectedParts.size() <= 0) {
                                ToastUtil.show(CodeXunjiaActivity.this, "请添加配件后，发起询价！");
                                return;
                            }
                            for (EpcSubPartBean epcSubPartBean : selectedParts) {
                                part_name = epcSubPartBean.getPart_name();
                                if (TextUtils.isEmpty(part_name)) {
                                    ToastUtil.showShort(getContext(), "有配件名称为空");
                                    return;
                                }
                            }
                            for (EpcSubPartBean epcSubPartBean : selectedParts) {
                                String quality_source1 = epcSubPartBean.getQuality_source();
                                String convert = QualityCovertUtil.convert(quality_source1);
                                epcSubPartBean.setQuality_source(convert);
                            }
                            Gson gson = new Gson();
                            String partsJson = gson.toJson(selectedParts);

                            Navigator.openImageDialog(getContext(), storeIds, "", "", mjsid, plate, vin, imageEnquiryDataBean, ifinvoice, partsJson, "");
                        } else {
                            Toast.makeText(getContext(), "被拒绝", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each block below matches one request code and a RESULT_OK result; the area block only
        // reloads the count.
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_FROM_REMARK) {

            // The edited part replaces the row with the same id in memory; the cache is not
            // written here.
            EpcSubPartBean epcSubPartBean = (EpcSubPartBean) data.getSerializableExtra("epcSubPartBean");
            if (epcSubPartBean != null) {
                Log.d(TAG, "REQUEST_CODE_FROM_REMARK epcSubPartBean= " + epcSubPartBean.toString());
                replacePart(epcSubPartBean);
            }
        }
        // A part from the name search: added at the end, or in place of the row renamed.
        if (resultCode == RESULT_OK && requestCode == SEARCH_CODE_REQUEST) {
            EpcSubPartBean part = PartsPurchasingActivity.partOf((PartBean.ListBean) data.getSerializableExtra("bean"));
            // A missing position defaults to 0. With 3 parts, position 3 appends, while position 1
            // drops the old row from the cache and replaces it; the new part is inserted into the
            // cache in both cases.
            int position = data.getIntExtra("position", 0);
            if (position >= selectedParts.size()) {
                selectedParts.add(part);
            } else {
                EpcSubPartCache.getInstance(getContext()).delete(selectedParts.get(position));
                selectedParts.set(position, part);
            }
            partsAdapter.notifyDataSetChanged();
            EpcSubPartCache.getInstance(getContext()).insert(part);
            updatePublishButton();
        }
        // REQUEST_CODE_SUPPLIER_LIST and REQUEST_CODE_SELECT_STORE are handled the same way. An empty
        // returned list keeps the current stores, and a non-empty one replaces them and rebuilds
        // storeIds.
        if (REQUEST_CODE_SUPPLIER_LIST == requestCode && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            List<ShopEntity2> selectedList = (List<ShopEntity2>) data.getSerializableExtra("selectedList");
            int size = selectedList.size();
            if (size > 0) {
                selectedStores.clear();
                selectedStores.addAll(selectedList);
                storeIds = "";
                refreshSupplierText(selectedList);
            }
        }
        if (REQUEST_CODE_SELECT_STORE == requestCode && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            List<ShopEntity2> selectedList = (List<ShopEntity2>) data.getSerializableExtra("selectedList");
            int size = selectedList.size();
            if (size > 0) {
                selectedStores.clear();
                selectedStores.addAll(selectedList);
                storeIds = "";
                refreshSupplierText(selectedList);
            }
        }
        if (REQUEST_CODE_GET_AREA_INFO == requestCode && resultCode == RESULT_OK) {
            loadAreaCount();
        }

    }

    /**
     * 替换按照id
     *
     * @param epcSubPartBean
     */
    private void replacePart(EpcSubPartBean epcSubPartBean) {

        for (int i = 0; i < selectedParts.size(); i++) {
            EpcSubPartBean partBean = selectedParts.get(i);
            if (partBean.getId().equals(epcSubPartBean.getId())) {
                selectedParts.set(i, epcSubPartBean);
                break;
            }
        }
        partsAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_supplier)
    public void onViewClicked() {
        int value = SpUtil.getInt(getContext(), Constant.HIDE_ASKINFO, 0);
        if (value == 1) {

            return;
        }
        if (enquiryType == EnquiryType.IM_ENQUIRY) {
            return;
        }
        if (enquiryType == EnquiryType.RE_ORDER && "2".equals(EnquiryType.RE_ORDER.getType())) {
            return;
        }
        Intent intent = new Intent(getContext(), SelectedStoerListActivity.class);
        // The current selection is passed along so the store list can show it pre-checked. The
        // result comes back under REQUEST_CODE_SELECT_STORE.
        intent.putExtra("mSelectedStoreList", selectedStores);

        startActivityForResult(intent, REQUEST_CODE_SELECT_STORE);
    }

    /**
     * 语音输入回调，刷新UI
     *
     * @param voiceEvent
     */
    @Subscribe
    public void VoiceEvent(VoiceEvent voiceEvent) {
        String voiceContent = voiceEvent.getVoiceContent();

        searchPartByName(vin, mjsid, "", voiceContent);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the subscription made at the end of loadIntentData before the activity is
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();


    }
    /**
     * 查询询价区域个数
     */
    private void loadAreaCount() {
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }

        String token = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        Observable<Response<AreaCountResponseBean>> areaCountObservable = RetrofitHelper.getBaseApis().getEnquiryAreaCount(token);
        areaCountObservable.subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<AreaCountResponseBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<AreaCountResponseBean> allCataResponse) {
                        stopLoading();
                        AreaCountResponseBean allCataBean = allCataResponse.body();
                        if (allCataBean == null) {
                            ToastUtil.showShort(getContext(), "请求失败请重试!");
                            return;
                        }
                        ALog.e(TAG, allCataBean.toString());
                        int code = allCataBean.getCode();
                        String message = allCataBean.getMessage();

                        if (code == 1000) {

                            AreaCountResponseBean.ResultBean result = allCataBean.getResult();
                            int areaCount = result.getAreaCount();

                            tvArea.setText("询价区域（" + areaCount + ")");
                        } else {
                            tvArea.setText("询价区域(0)");
                            ToastUtil.showShort(getContext(), message);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        Log.e(TAG, "onError" + e.getMessage());
                        ToastUtil.showShort(getContext(), "请求失败请重试!");
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                        Log.e(TAG, "onCompleted");
                    }
                });


    }
}
