/*
 * Builds and sends a parts enquiry: it works out the enquiry type and car or tyre-brand context
 * from the launching intent, collects parts in partList, picks an enquiry area and a set of
 * supplier stores from the server, and posts all of it as one publish request. handleIntentData
 * runs after setupPartsList. It either loads stores at once (re-enquiry) or first fetches the
 * default area count, which then calls loadStores. Each store response rewrites selectedStores and
 * the comma-joined storeIds used by publishEnquiry. Tyre enquiries edit rows inline with their own
 * adapter and uploaded pictures; other types add parts through child screens whose results come
 * back through onActivityResult and EpcSubPartCache.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.superrtc.sdk.ALog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import com.bumptech.glide.Glide;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQiAPI;
import net.telvevio.xiaobihuan.common.bean.TyreBean;
import net.telvevio.xiaobihuan.common.entity.FFCallback;
import net.telvevio.xiaobihuan.common.entity.GenericEntity;
import net.telvevio.xiaobihuan.common.entity.ShopEntity2;
import net.telvevio.xiaobihuan.common.event.VoiceEvent;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.GetPathFromUri4kitkat;
import net.telvevio.xiaobihuan.common.utils.MemberAlert;
import net.telvevio.xiaobihuan.common.utils.ParamsAddSystemInfo;
import net.telvevio.xiaobihuan.common.utils.SnackbarUtil;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.TimeUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.utils.string.StringUtils;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.activity.SelectTyreBrandActivity;
import net.telvevio.xiaobihuan.modules.activity.VoiceDialogActivity;
import net.telvevio.xiaobihuan.modules.car_select.activity.CarTypeActivity;
import net.telvevio.xiaobihuan.modules.easy_damage_part.activity.TyreFiltrateParameterActivity;
import net.telvevio.xiaobihuan.modules.enquiry.activity.SelectedStoerListActivity;
import net.telvevio.xiaobihuan.modules.epc.activity.EPCEnquirySelectedAdressActivity;
import net.telvevio.xiaobihuan.modules.epc.activity.EPCStructureChatActivity;
import net.telvevio.xiaobihuan.modules.epc.bean.AreaCountResponseBean;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcCarModuleBean;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcSubPartBean;
import net.telvevio.xiaobihuan.modules.epc.bean.InfoCarBean;
import net.telvevio.xiaobihuan.modules.epc.bean.PartBean;
import net.telvevio.xiaobihuan.modules.epc.subpart.EpcSubPartCache;
import net.telvevio.xiaobihuan.modules.home.bean.CarInfoBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.adapter.PartsAdapter;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.IMEnquiryBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.ImageEnquiryDataBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.ImageResposeBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.PublishResposeBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.PurchasStoreBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.PurchasStoreBeanNew;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.PurchasStoreListBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.UploadImageResposeBean;
import net.telvevio.xiaobihuan.navigation.Navigator;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;

import valvaria.library.selectcarstyle.model.bean.CarBean;

//配件采购（询价入口）
public class PartsPurchasingActivity extends BaseActivityByGushi {

    /**
     * Same value as REQUEST_CAMERA_PERMISSION, so a permission result under this code is handled
     * by the camera branch of onRequestPermissionsResult.
     */
    public static final int REQUEST_PERMISSION_CODE = 1000;
    /**
     * Same text as the "storeList" extra that handleIntentData reads on re-enquiry to restore the
     * previously chosen stores.
     */
    public static final String STORE_LIST_KEY = "storeList";
    public static final String ENQUIRY_BEAN_KEY = "enquiryBean";

    /**
     * Read by handleIntentData on re-enquiry to restore the uploaded enquiry images and their
     * remark.
     */
    public static final String IMAGE_ENQUIRY_DATA_KEY = "imageEnquiryDataBean";
    //用于区分不同入口进来的询价页面
    public enum EnquiryType {
        /**
         * Values 1 to 5 line up with the numeric "type_string" extra and with the type code sent
         * on publish, but both of those map through explicit if-chains, not getValue; RE_ORDER,
         * IM_ENQUIRY and NORMAL can only arrive through the serializable "type" extra.
         */
        VIN_SEARCH(1), HAND_SELECT_CAR(2), CODE(3), PIC(4), TYRE(5),RE_ORDER(0), IM_ENQUIRY(9), NORMAL(10);
        private int value;

        EnquiryType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }


    //转跳到编辑配件的界面
    private static final int REQUEST_EPC_PART = 110;
    /**
     * Result carries an edited EpcSubPartBean under "epcSubPartBean", which replacePart swaps into
     * partList by id.
     */
    private static final int REQUEST_PART_REMARK = 111;
    private static final int REQUEST_RESERVED = 1001;
    /**
     * Result carries "selectedList"; a non-empty list replaces selectedStores, an empty one is
     * ignored.
     */
    private static final int REQUEST_SELECT_STORE = 1002;
    /**
     * Result carries comma-separated "area_ids"; the area label is recounted and stores are
     * reloaded for the new areas.
     */
    private static final int REQUEST_AREA = 1003;

    /**
     * Photo and gallery results both go to uploadImage; the uploaded picture is attached to a row
     * only for tyre enquiries.
     */
    public static final int REQUEST_CAPTURE = 10004;
    public static final int REQUEST_PICK_IMAGE = 10005;

    private static final int REQUEST_CAMERA_PERMISSION = 1000;
    /**
     * The storage result is checked at grantResults[1] because both permission requests list
     * CAMERA first and WRITE_EXTERNAL_STORAGE second.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 2000;

    private static final String TAG = PartsPurchasingActivity.class.getSimpleName();
    /**
     * Set when the image enquiry dialog is opened and cleared in onResume; while it is true,
     * VoiceEvent ignores incoming voice text.
     */
    private boolean isVoiceRequesting;
    /**
     * Only created for TYRE enquiries; other types use partsAdapter instead, so calls on this
     * field belong in TYRE-only branches.
     */
    private com.zhy.adapter.recyclerview.CommonAdapter<EpcSubPartBean> tyreAdapter;

    private Uri photoUri;
    private File imageFile;
    /**
     * Set by launchCamera before the camera starts; onActivityResult reads it on REQUEST_CAPTURE
     * to find the captured file.
     */
    private String imageFilePath;
    /**
     * Passed to the camera as EXTRA_OUTPUT so the photo is written into imageFile.
     */
    private Uri imageUri;


    /**
     * Hidden for TYRE enquiries.
     */
    @BindView(R.id.center_ll)
    LinearLayout center_ll;
    @BindView(R.id.btn_publish)
    Button btnPublish;

    /**
     * Besides display, its text is read back as data: CODE enquiries use it as the brand name in
     * search and publish, and TYRE enquiries compare it with the placeholder "选择轮胎品牌" to decide
     * whether any brand was chosen.
     */
    @BindView(R.id.tv_title_brand)
    TextView tvTitleBrand;
    @BindView(R.id.tv_title_type)
    TextView tvTitleType;
    /**
     * Shows the store count built by updateSupplierText; tapping it opens the store selection
     * screen via onViewClicked.
     */
    @BindView(R.id.tv_supplier)
    TextView tvSupplier;

    @BindView(R.id.rc_parts)
    RecyclerView rcParts;
    @BindView(R.id.tv_epc_add_part)
    TextView tvEpcAddPart;
    @BindView(R.id.tv_voice_add_part)
    TextView tvVoiceAddPart;

    @BindView(R.id.tv_car_detail)
    TextView tvCarDetail;

    @BindView(R.id.ll_add_part)
    LinearLayout llAddPart;
    @BindView(R.id.ll_replace)
    LinearLayout llReplace;

    @BindView(R.id.tv_area)
    TextView tvArea;

    @BindView(R.id.tv_pic_add_part)
    TextView tvPicAddPart;

    /**
     * Visible while at least one enquiry image is held in imageResponses.
     */
    @BindView(R.id.have_pic_pot)
    ImageView have_pic_pot;

    @BindView(R.id.arrow_right)
    ImageView arrow_right;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.add_new_part)
    TextView add_new_part;

    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    /**
     * EPC车架号
     */
    private String vin;

    /**
     * 车款名称
     */
    private String salesName;

    /**
     * EPC TID
     */
    private String tid;

    /**
     * Backing list shared by whichever adapter is active; every adapter position and
     * editingPosition indexes straight into it.
     */
    List<EpcSubPartBean> partList = new ArrayList<>();
    /**
     * Stores the enquiry is sent to; storeIds is always rebuilt from this list (or a replacement
     * for it) by updateSupplierText.
     */
    ArrayList<ShopEntity2> selectedStores = new ArrayList<>();
    /**
     * Only appended to, from every store response and the re-enquiry extras; handed whole to the
     * store selection screen as "allStoreList".
     */
    ArrayList<ShopEntity2> allStores = new ArrayList<>();
    /**
     * Brands ticked in the tyre brand picker, sent back to it next time so they show as already
     * selected.
     */
    List<TyreBean.BrandListBean.InitialListBean> checkedTyreBrands = new ArrayList<>();//轮胎品牌
    /**
     * Comma-joined store ids, for example "12,40"; publishEnquiry refuses to send while it is
     * empty unless this is a re-enquiry.
     */
    String storeIds = "";

    private PartsAdapter partsAdapter;

    private String imUserName;
    /**
     * Stays NORMAL when the intent carries neither "type_string" nor a "type" enum.
     */
    private EnquiryType enquiryType = EnquiryType.NORMAL;
    /**
     * True when reopening an earlier enquiry; it switches the header format, restores stores,
     * images and parts from extras and the cache, and skips the area-count request.
     */
    private boolean isReInquiry = false;
    private String enquiryNote;
    private String supplierName;
    /**
     * Only set from the "carModelInfo" extra; fillCarInfo returns early while it is null.
     */
    private CarInfoBean carInfo;
    /**
     * Read from the "brandList" extra; CODE enquiries send it as the brand list when loading
     * stores on a first enquiry.
     */
    private ArrayList<String> brandList = new ArrayList<>();
    private String brandId;
    /**
     * Comma-separated area ids sent with store loading and publishing; the label count is the
     * number of comma-separated pieces, e.g. "3,7,9" gives 3.
     */
    private String areaIds = "";
    ImageEnquiryDataBean imageEnquiryData;


    /**
     * Handles the brand-list store lookup used by CODE enquiries, applying the result the same way
     * as the TYRE branch of loadStores.
     */
    Callback<PurchasStoreBeanNew> storeListCallback = new Callback<PurchasStoreBeanNew>() {
        @Override
        public void onResponse(Call<PurchasStoreBeanNew> call, retrofit2.Response<PurchasStoreBeanNew> response) {
            stopLoading();
            PurchasStoreBeanNew responseBean = response.body();
            if (responseBean == null) {
                SnackbarUtil.ShortSnackbar(toolbar, "请求失败");
                return;
            }
            // Only code 1000 applies the result; any other code shows the server message and
            // leaves the current stores.
            if (responseBean.getCode() == 1000) {
                if (responseBean.getResult() != null) {
                    List<PurchasStoreListBean> storeList = responseBean.getResult().getList();
                    isBarter = responseBean.getResult().getIs_barter();
                    // An empty store list keeps the previous selectedStores, so the enquiry still
                    // targets the earlier stores.
                    if (storeList.size() > 0) {
                        selectedStores.clear();
                        for (int i = 0; i < storeList.size(); i++) {
                            PurchasStoreListBean listBean = storeList.get(i);
                            ShopEntity2 shopEntity2 = new ShopEntity2();
                            shopEntity2.setStore_id(listBean.getStore_id());
                            shopEntity2.setStore_name(listBean.getStore_name());
                            selectedStores.add(shopEntity2);
                            allStores.add(shopEntity2);
                        }
                    }
                    // Cleared here and rebuilt from selectedStores inside updateSupplierText.
                    storeIds = "";
                    updateSupplierText(selectedStores);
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
     * MJSID查询车型信息Api
     */
    Callback<EpcCarModuleBean> carModuleCallback = new Callback<EpcCarModuleBean>() {
        @Override
        public void onResponse(Call<EpcCarModuleBean> call, retrofit2.Response<EpcCarModuleBean> response) {
            stopLoading();
            EpcCarModuleBean responseBean = response.body();
            if (responseBean == null) {
                ToastUtil.showShort(getContext(), "请求失败请重试！");
                return;
            }
            if (responseBean.getCode() == 1000) {
                EpcCarModuleBean.ResultBean result = responseBean.getResult();
                if (result != null) {
                    InfoCarBean infoCarBean = result.getInfo();
                    if (infoCarBean != null) {
                        String modepath = infoCarBean.getModepath();
                        String c_oem_abbrebiation = infoCarBean.getC_oem_abbrebiation();
                        String c_timer_model_name = infoCarBean.getC_timer_model_name();
                        // The same model name is written to both vehicle_sys and vehicle_chn.
                        carInfo.setBrand(c_oem_abbrebiation);
                        carInfo.setVehicle_sys(c_timer_model_name);
                        carInfo.setVehicle_chn(c_timer_model_name);
                        carInfo.setImagePath(modepath);
                        carInfo.setMjsid(tid);
                        fillCarInfo();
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
     * 删除
     */
    private PartsAdapter.DeleteTouchListener onDeleteListener = new PartsAdapter.DeleteTouchListener() {
        @Override
        public void onDeleteTouch(View v, final int position) {
            MaterialDialog dialog = new MaterialDialog.Builder(PartsPurchasingActivity.this)
                    .title("提示")
                    .content("是否删除此配件数据?")
                    .negativeText("取消")
                    .positiveText("删除")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // The bean is taken before removal so it can still be deleted from the
                            // cache after it leaves the list.
                            EpcSubPartBean epcSubPartBean = partList.get(position);
                            partList.remove(position);
                            partsAdapter.notifyDataSetChanged();
                            //同时删除数据库的缓存数据
                            EpcSubPartCache.getInstance(getContext()).delete(epcSubPartBean);
                            refreshPartsView();
                        }
                    })
                    .build();
            dialog.show();
        }
    };

    /**
     * 点击项
     */
    private PartsAdapter.ItemClickListener onItemClickListener = new PartsAdapter.ItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            Navigator.openRemark(mContext, partList.get(position), REQUEST_PART_REMARK);

        }
    };

    /**
     * 数量改变
     */
    private PartsAdapter.ValueChangeListener onNumberChangeListener = new PartsAdapter.ValueChangeListener() {
        @Override
        public void onValueChanged(int newValue, int position) {
            EpcSubPartBean epcSubPartBean = partList.get(position);
            long id = epcSubPartBean.getId();
            boolean success = EpcSubPartCache.getInstance(getContext()).updatePartNumById(id, String.valueOf(newValue));
            if (!success) {
                ToastUtil.show(getContext(), "更新失败");
            }

            epcSubPartBean.setPart_num(String.valueOf(newValue));
            refreshPartsView();
        }
    };

    /**
     * 点击加减
     */
    private PartsAdapter.ClickTypeListener onQuantityChangeListener = new PartsAdapter.ClickTypeListener() {

        @Override
        public void onClickType(int type, int position) {
            Log.e(TAG, "position==" + position);
            EpcSubPartBean epcSubPartBean = partList.get(position);
            String kps_code = epcSubPartBean.getParts_original();
            // Type 1 adds one; every other type subtracts one.
            if (type == 1) {
                //加法
                EpcSubPartCache.getInstance(getContext()).adjustPartNumber(getContext(), kps_code, "ADD");
            } else {
                //减法
                EpcSubPartCache.getInstance(getContext()).adjustPartNumber(getContext(), kps_code, "SUB");
            }
            refreshPartsView();
        }
    };

    /**
     * 修改名称
     */
    private PartsAdapter.NameClickListener onEditListener = new PartsAdapter.NameClickListener() {
        @Override
        public void onNameClick(View v, int position) {
            EpcSubPartBean epcSubPartBean = partList.get(position);
            String part_name = epcSubPartBean.getPart_name();
            String brandName;
            // CODE enquiries take the brand from the header text because they may have no car
            // brand in carInfo.
            if (enquiryType == EnquiryType.CODE) {
                brandName = tvTitleBrand.getText().toString();
            } else {
                brandName = carInfo.getBrand();
            }
            Navigator.openSearchByName(getContext(), position, part_name, brandName, tid, REQUEST_EPC_PART, vin);
        }
    };

    /**
     * Uploaded enquiry images; ImageReposeBeanEvent caps it at 3, and the image dialog result
     * replaces it whole; publishEnquiry sends their ids joined by commas.
     */
    private List<ImageResposeBean> imageResponses = new ArrayList<>();
    /**
     * Remark entered in the image dialog, sent with publish.
     */
    private String remark = "";

    /**
     * TID查询信息回调
     */
    Callback<PurchasStoreBean> tidStoreCallback = new Callback<PurchasStoreBean>() {
        @Override
        public void onResponse(Call<PurchasStoreBean> call, retrofit2.Response<PurchasStoreBean> response) {
            stopLoading();
            PurchasStoreBean responseBean = response.body();
            if (responseBean == null) {
                SnackbarUtil.ShortSnackbar(toolbar, "请求失败");
                return;
            }
            // Only code 1000 applies the result; other codes show the server message.
            if (responseBean.getCode() == 1000) {
                PurchasStoreBean.ResultBean result = responseBean.getResult();
                isBarter = result.getIs_barter();
                if (result != null) {
                    // Related store ids are sent unchanged as a separate publish field.
                    relStoreIds = result.getRel_store_ids();
                    List<PurchasStoreListBean> storeList = result.getList();
                    // An empty list keeps the earlier selection, as in storeListCallback.
                    if (storeList.size() > 0) {
                        selectedStores.clear();
                        for (int i = 0; i < storeList.size(); i++) {
                            PurchasStoreListBean listBean = storeList.get(i);
                            ShopEntity2 shopEntity2 = new ShopEntity2();
                            shopEntity2.setStore_id(listBean.getStore_id());
                            shopEntity2.setStore_name(listBean.getStore_name());
                            selectedStores.add(shopEntity2);
                            allStores.add(shopEntity2);
                        }
                    }
                    storeIds = "";
                    // Joins ids with commas and no trailing comma, e.g. ids 5 and 8 give "5,8";
                    // updateSupplierText below rebuilds the same string.
                    for (int i = 0; i < selectedStores.size(); i++) {
                        ShopEntity2 shopEntity2 = selectedStores.get(i);
                        if (selectedStores.size() - 1 == i) {
                            storeIds = storeIds + shopEntity2.getStore_id();
                        } else {
                            storeIds = storeIds + shopEntity2.getStore_id() + ",";
                        }
                    }

                    if (enquiryType == EnquiryType.PIC) {
                        EventBus.getDefault().unregister(this);
                    }

                    updateSupplierText(selectedStores);
                }
            } else {
                SnackbarUtil.ShortSnackbar(toolbar, responseBean.getMessage());
            }
        }

        @Override
        public void onFailure(Call<PurchasStoreBean> call, Throwable t) {
            t.printStackTrace();
            stopLoading();
            ToastUtil.showShort(getContext(), "请求失败");
        }
    };
    /**
     * Sent with publish; stays empty unless the model-id store lookup supplied it.
     */
    private String relStoreIds = "";//关联的门店ID
    /**
     * Defaults to "2" until a store response supplies the barter flag; sent as the last publish
     * field.
     */
    private String isBarter = "2";//是否支持以物换物

    @OnClick(2131297716)
    void chat() {

        Navigator.openChatWithServer(this);

    }


    @Override
    protected int getLayout() {
        return R.layout.activity_parts_purchaseing;
    }

    /**
     * Sets the toolbar, installs the back-arrow handler, then builds the list before reading the
     * intent: handleIntentData may call tyreAdapter.notifyDataSetChanged, so the adapter must
     * exist first.
     */
    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "配件采购");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check sums quantities, not rows, so a list whose quantities are all blank
                // exits without asking.
                if (totalPartCount() > 0) {
                    MaterialDialog dialog = new MaterialDialog.Builder(PartsPurchasingActivity.this)
                            .title("提示")
                            .content("退出后所选配件将会清除，是否退出?")
                            .positiveText("退出")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    finish();
                                }
                            })
                            .negativeText("取消")
                            .build();
                    dialog.show();
                } else {
                    finish();
                }
            }
        });
        setupPartsList();


        handleIntentData(getIntent());


    }


    /**
     * set up parts listview
     */
    void setupPartsList() {
        Intent intent = getIntent();
        String type_string = intent.getStringExtra("type_string");
        // The serializable "type" enum is read only when no "type_string" is given.
        if (TextUtils.isEmpty(type_string)) {
            EnquiryType enquiryType = (EnquiryType) intent.getSerializableExtra("type");
            if (enquiryType != null) {
                this.enquiryType = enquiryType;
            }
        } else {
            // Integer.valueOf throws NumberFormatException on non-numeric text; numbers other than
            // 1 to 5, e.g. "7", fall back to HAND_SELECT_CAR.
            int type_int = Integer.valueOf(type_string);
            if (type_int == 1) {
                enquiryType = EnquiryType.VIN_SEARCH;
            } else if (type_int == 2) {
                enquiryType = EnquiryType.HAND_SELECT_CAR;
            } else if (type_int == 3) {
                enquiryType = EnquiryType.CODE;
            } else if (type_int == 4) {
                enquiryType = EnquiryType.PIC;
            } else if (type_int == 5) {
                enquiryType = EnquiryType.TYRE;
            } else {
                enquiryType = EnquiryType.HAND_SELECT_CAR;
            }
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);

        rcParts.setLayoutManager(linearLayoutManager);
        // Tyre rows keep the default top-down layout; every other type gets the reversed layout
        // below.
        if (enquiryType == EnquiryType.TYRE) {
            setupTyreList();
        } else {
            linearLayoutManager.setReverseLayout(true);//列表翻转
            linearLayoutManager.setStackFromEnd(true);//列表再底部开始展示，反转后由上面开始展示
            linearLayoutManager.setSmoothScrollbarEnabled(true);
            linearLayoutManager.setAutoMeasureEnabled(true);

            rcParts.setLayoutManager(linearLayoutManager);
            rcParts.setHasFixedSize(true);
            // Turned off so the enclosing NestedScrollView does the scrolling and the list does
            // not scroll separately inside it.
            rcParts.setNestedScrollingEnabled(false);
            //添加adapter
            partsAdapter = new PartsAdapter(mContext, partList);
            partsAdapter.setItemClickListener(onItemClickListener);
            partsAdapter.setDeleteTouchListener(onDeleteListener);
            partsAdapter.setValueChangeListener(onNumberChangeListener);
            partsAdapter.setNameClickListener(onEditListener);
            rcParts.setAdapter(partsAdapter);
        }
    }

    /**
     * Each bind fills one tyre row from its bean and attaches listeners that write edits straight
     * back into partList by row index; quantity, tread and the original-tyre flag change only the
     * bean, not the cache.
     */
    private void setupTyreList() {
        tyreAdapter = new com.zhy.adapter.recyclerview.CommonAdapter<EpcSubPartBean>(this, R.layout.item_tyre_part, partList) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, EpcSubPartBean epcSubPartBean, int position) {
                // Marking the holder non-recyclable keeps this view, with the watchers and
                // listeners attached below, from being reused to show a different row.
                holder.setIsRecyclable(false);
                holder.setText(R.id.spec_tv, epcSubPartBean.getPart_name());
                EditText tyre_num = holder.getView(R.id.tyre_num);
                EditText tyre_tread_et = holder.getView(R.id.tyre_tread_et);
                tyre_num.setText(epcSubPartBean.getPart_num());
                holder.setText(R.id.tyre_tread_et,epcSubPartBean.getTread());
                Switch sw = holder.getView(R.id.origin_sw);
                // The switch is on only when is_original_tyre is "1"; new rows start at "2", so
                // they show off and the car-type line is hidden.
                sw.setChecked(TextUtils.equals(epcSubPartBean.getIs_original_tyre(),"1"));
                if(sw.isChecked()) {
                    holder.getView(R.id.car_type_ll).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.car_type_ll).setVisibility(View.GONE);
                }
                holder.setText(R.id.car_type,epcSubPartBean.getModel_info());

                // Tapping the spec fetches the spec list; the chosen spec comes back under request
                // 3030 and becomes this row's part name.
                holder.setOnClickListener(R.id.spec_tv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestTyreSpecs(position);
                    }
                });

                holder.setOnClickListener(R.id.reduce_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Quantity never drops below 1 here: 3 becomes 2, and 1 stays 1.
                        int num = Integer.parseInt(partList.get(position).getPart_num());
                        if(num>1){
                            num--;
                        }
                        partList.get(position).setPart_num(""+num);
                        tyreAdapter.notifyDataSetChanged();
                    }
                });
                holder.setOnClickListener(R.id.increase_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int num = Integer.parseInt(partList.get(position).getPart_num());
                        num++;
                        partList.get(position).setPart_num(""+num);
                        tyreAdapter.notifyDataSetChanged();
                    }
                });
                tyre_num.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Clearing the field stores "1", so the quantity always stays parseable by
                        // the buttons above and by totalPartCount, even though the field shows
                        // empty.
                        if(s.toString().length()!=0) {
                            partList.get(position).setPart_num(s.toString());
                        } else {
                            partList.get(position).setPart_num("1");
                        }
                    }
                });

                holder.setOnClickListener(R.id.delete_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tyre rows are not held in EpcSubPartCache, so removing from the list is
                        // enough.
                        partList.remove(position);
                        tyreAdapter.notifyDataSetChanged();
                    }
                });
                holder.setOnClickListener(R.id.car_type, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Remembers the row so onNewIntent can write the chosen car into it;
                        // onNewIntent reads the car from its "data" extra.
                        editingPosition = position;
                        SpUtil.putBoolean(PartsPurchasingActivity.this,"fromXunjia",true);
                        Intent intent = new Intent(PartsPurchasingActivity.this, CarTypeActivity.class);
                        intent.putExtra("fromSelectCarModel",true);
                        startActivity(intent);
                    }
                });

                sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        String status;
                        // Switch on stores "1", off stores "2"; rebinding then shows or hides the
                        // car-type line.
                        if (isChecked) {
                            status = "1";
                        } else {
                            status = "2";
                        }
                        partList.get(position).setIs_original_tyre(status);
                        tyreAdapter.notifyDataSetChanged();
                    }
                });

                ImageView iv1 = holder.getView(R.id.iv_pic1);
                ImageView iv2 = holder.getView(R.id.iv_pic2);
                ImageView iv3 = holder.getView(R.id.iv_pic3);

                ImageView delete1 = holder.getView(R.id.delete_1);
                ImageView delete2 = holder.getView(R.id.delete_2);
                ImageView delete3 = holder.getView(R.id.delete_3);

                // Picture URLs are comma-separated and fill the slots right to left: the first
                // goes into iv_pic3, the second into iv_pic2, the third into iv_pic1. With "a,b",
                // iv_pic3 shows a, iv_pic2 shows b, and iv_pic1 is made visible as the next add
                // slot.
                String imgPath = epcSubPartBean.getParts_imagepath();
                if(!TextUtils.isEmpty(imgPath)) {
                    String[] pics = imgPath.split(",");
                    for(int i = 0;i<pics.length;i++) {
                        if(i==0) {
                            Glide.with(PartsPurchasingActivity.this).load(pics[0]).placeholder(R.drawable.icon_take_photo).into(iv3);
                            delete3.setVisibility(View.VISIBLE);
                            iv2.setVisibility(View.VISIBLE);
                        } else if(i==1) {
                            Glide.with(PartsPurchasingActivity.this).load(pics[1]).placeholder(R.drawable.icon_take_photo).into(iv2);
                            iv1.setVisibility(View.VISIBLE);
                            delete2.setVisibility(View.VISIBLE);
                        } else{
                            delete1.setVisibility(View.VISIBLE);
                            Glide.with(PartsPurchasingActivity.this).load(pics[2]).placeholder(R.drawable.icon_take_photo).into(iv1);
                        }
                    }
                } else {
                    // With no pictures only delete_3 is hidden; the other slot views keep whatever
                    // visibility the layout gives them.
                    delete3.setVisibility(View.GONE);
                }
                holder.setOnClickListener(R.id.iv_pic3, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The image picker packs row and slot into one int as row × 100 + slot, so
                        // row 3, slot 2 gives 302. Only the row is used later: uploadImage
                        // divides by 100 and appends the new image to the end, so the slot number
                        // does not choose where the image lands.
                        showImagePicker(position * 100 + 2);
                    }
                });
                holder.setOnClickListener(R.id.iv_pic2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showImagePicker(position * 100 + 1);
                    }
                });
                holder.setOnClickListener(R.id.iv_pic1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showImagePicker(position * 100);
                        delete3.setVisibility(View.GONE);
                    }
                });
                // Each delete button removes the picture shown in its slot: delete_3 removes index
                // 0, delete_2 index 1, delete_1 index 2, matching the order used above.
                holder.setOnClickListener(R.id.delete_3, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeImage(position,0);
                    }
                });
                holder.setOnClickListener(R.id.delete_2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeImage(position,1);
                    }
                });
                holder.setOnClickListener(R.id.delete_1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeImage(position,2);
                    }
                });
                // Tread text is copied into the bean on every edit, with no trimming or checks.
                tyre_tread_et.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        partList.get(position).setTread(s.toString());
                    }
                });
            }
        };
        rcParts.setAdapter(tyreAdapter);
    }


    /**
     * Removes one picture URL by index and re-joins the rest, e.g. "a,b,c" with index 1 becomes
     * "a,c"; the matching id in part_img is not changed here.
     */
    void removeImage(int position,int idx) {
        String[] pics = partList.get(position).getParts_imagepath().split(",");
        List<String> picArr = new ArrayList<>(Arrays.asList(pics));
        picArr.remove(idx);
        String[] ss = picArr.toArray(new String[picArr.size()]);
        String imagePath = "";
        // Joins with a leading comma on each piece, then strips the first character; an empty
        // remainder stays "".
        if(ss.length>0){
            for(int i = 0;i<ss.length;i++) {
                imagePath += ","+ss[i];
            }
            if(imagePath.length()>0)
                imagePath = imagePath.substring(1);
        }

        partList.get(position).setParts_imagepath(imagePath);
        tyreAdapter.notifyDataSetChanged();
    }
    /**
     * Holds row × 100 + slot from showImagePicker; uploadImage uses only the row part, and -1
     * means no picker has been opened yet.
     */
    private int pendingImagePosition = -1;
    /**
     * Records which row the next upload belongs to, then offers camera or gallery; each option
     * checks its own permission before launching.
     */
    public void showImagePicker(int position) {
        pendingImagePosition = position;
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("选择图片");

                builder.setNegativeButton("取消", null);
                builder.setItems(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                String permission = Manifest.permission.CAMERA;
                                int res = getBaseContext().checkCallingOrSelfPermission(permission);
                                // Only CAMERA is checked, but both permissions are requested; the
                                // result is handled in onRequestPermissionsResult under
                                // REQUEST_CAMERA_PERMISSION.
                                if (res != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(getContext(), new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CAMERA_PERMISSION);
                                } else {
                                    launchCamera();
                                }

                                break;
                            case 1:
                                // The gallery path checks only the storage permission.
                                int sDres1 = getBaseContext().checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                if (sDres1 != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(getContext(), new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
                                } else {
                                    // The pick result arrives as REQUEST_PICK_IMAGE with the
                                    // chosen image in the result data.
                                    Intent local = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    local.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                    startActivityForResult(local, REQUEST_PICK_IMAGE);
                                }
                                break;

                            default:
                                break;
                        }
                    }
                });
                builder.create().show();

    }
    /**
     * Creates a temporary JPEG in the app's external pictures folder, keeps its path for the
     * result, and asks the camera to write into it.
     */
    private void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // 设置图片保存路径
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        imageFile = null;
        try {
            // createTempFile adds generated characters between prefix and suffix, so every capture
            // gets its own file.
            imageFile = File.createTempFile("sssimage", ".jpg", storageDir);
            imageFilePath = imageFile.getPath();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(getContext(), getContext().getApplicationContext().getPackageName() + ".fileProvider", imageFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        } else {
            imageUri = Uri.fromFile(imageFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        }

        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    /**
     * Creates a temporary JPEG named with a "JPEG_" + yyyyMMdd_HHmmss + "_" prefix in the external
     * pictures folder, making the parent folder if it is absent.
     */
    private File createImageFile() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";

        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File imageFile = null;
        try {
            imageFile = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (!imageFile.getParentFile().exists()) {
            imageFile.getParentFile().mkdirs();
        }
        return imageFile;
    }

    /**
     * Retries the action the user chose once permission comes back: the camera result checks
     * CAMERA at index 0, the storage result checks WRITE_EXTERNAL_STORAGE at index 1, and any
     * other code goes to the base class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchCamera();
            } else {
                Toast.makeText(this, "请到设置页面开启拍照权限！", Toast.LENGTH_SHORT).show();
            }
        } else if(requestCode==REQUEST_STORAGE_PERMISSION){
            if (grantResults.length > 0 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                Intent local = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                local.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(local, REQUEST_PICK_IMAGE);
            } else {
                ToastUtil.show(getContext(), "请到设置开启应用存储权限！");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Row being edited by the spec picker or the car picker; set before opening either one and
     * reset to -1 after its result is applied.
     */
    private int editingPosition = -1;

    /**
     * Fetches the tyre spec list and opens the filter screen with it as "data" under request 3030;
     * a non-1000 code or an error does nothing, so the tap has no visible effect.
     */
    private void requestTyreSpecs(int position) {
        editingPosition = position;
        com.lzy.okgo.OkGo.post(UQiAPI.gettyrespecslist).execute(new FFCallback<GenericEntity<TyreBean>>() {
            @Override
            public void onSuccess(Response<GenericEntity<TyreBean>> response) {
                if(response.body().getCode()==1000) {
                    Intent intent = new Intent(PartsPurchasingActivity.this,TyreFiltrateParameterActivity.class);
                    intent.putExtra("data",response.body().getResult());
                    startActivityForResult(intent,3030);
                }
            }

            @Override
            public void onError(Response<GenericEntity<TyreBean>> response) {

            }
        });
    }

    /**
     * handle the intent data
     */
    private void handleIntentData(Intent intent) {
        isReInquiry = intent.getBooleanExtra("isReInquiry", false);
        brandList = intent.getStringArrayListExtra("brandList");

        String type_string = intent.getStringExtra("type_string");
        if (TextUtils.isEmpty(type_string)) {
            EnquiryType enquiryType = (EnquiryType) intent.getSerializableExtra("type");
            if (enquiryType != null) {
                this.enquiryType = enquiryType;
            }
        } else {
            int type_int = Integer.valueOf(type_string);
            if (type_int == 1) {
                enquiryType = EnquiryType.VIN_SEARCH;
            } else if (type_int == 2) {
                enquiryType = EnquiryType.HAND_SELECT_CAR;
            } else if (type_int == 3) {
                enquiryType = EnquiryType.CODE;
            } else if (type_int == 4) {
                enquiryType = EnquiryType.PIC;
            } else if (type_int == 5) {
                enquiryType = EnquiryType.TYRE;
            } else {
                enquiryType = EnquiryType.HAND_SELECT_CAR;
            }
        }

        CarInfoBean carModelInfo = (CarInfoBean) intent.getSerializableExtra("carModelInfo");
        if (carModelInfo != null) {
            carInfo = carModelInfo;
        }

        fillCarInfo();

        // PIC enquiries keep the header from fillCarInfo; the other types adjust it below.
        if (enquiryType != EnquiryType.PIC) {
            if (enquiryType == EnquiryType.CODE) {
                tvEpcAddPart.setVisibility(View.GONE);
                if (isReInquiry) {
                    tvTitleBrand.setText(carInfo.getBrand());
                } else {
                    // The brand names are joined with nothing between them, e.g. ["A","B"] gives
                    // "AB", and the first "sub_brand" entry becomes the second title line.
                    ArrayList<String> list = intent.getStringArrayListExtra("brandList");
                    StringBuilder builder = new StringBuilder();
                    for (String s : list) {
                        builder.append("" + s);
                    }
                    tvTitleBrand.setText(builder.toString());
                    String[] strings = (String[]) intent.getSerializableExtra("sub_brand");
                    tvTitleType.setText(strings[0]);
                }
            } else {
                if(isReInquiry){
                    tvTitleType.setVisibility(View.GONE);
                }
            }
        }

        // Cleared so that a second run from onNewIntent does not keep stores chosen for the
        // previous car.
        if (selectedStores != null) {
            selectedStores.clear();
        }
        // For tyres the title itself becomes the brand picker, and its placeholder text "选择轮胎品牌"
        // is later treated as "no brand" by loadStores and publishEnquiry.
        if(enquiryType==EnquiryType.TYRE) {
            center_ll.setVisibility(View.GONE);
            tvCarDetail.setText("更换品牌");
            tvTitleBrand.setText("选择轮胎品牌");
            add_new_part.setText("添加轮胎规格");
            tvTitleBrand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onReplaceClicked();
                }
            });
            if(isReInquiry) {
                if(carInfo.getBrand()!=null) {
                    tvTitleBrand.setText(carInfo.getBrand());
                }
            }
        }
        // Restores the earlier stores, images, remark and cached parts so the user can resend the
        // same enquiry.
        if (isReInquiry) {
            ArrayList<ShopEntity2> storeList = (ArrayList<ShopEntity2>) intent.getSerializableExtra("storeList");
            if (storeList != null) {
                selectedStores.addAll(storeList);
                allStores.addAll(storeList);
            }

            updateSupplierText(selectedStores);

            ImageEnquiryDataBean imageEnquiryDataBean = (ImageEnquiryDataBean) intent.getSerializableExtra(IMAGE_ENQUIRY_DATA_KEY);
            imageEnquiryData = imageEnquiryDataBean;
            imageResponses = imageEnquiryDataBean.getImageResposeBeanList();
            remark = imageEnquiryDataBean.getRemark();


            // When earlier images exist, the image enquiry dialog is reopened at once through the
            // same handler as the picture button.
            if (imageEnquiryDataBean != null && imageResponses.size() > 0) {
                tv_pic_add_part(null);
            }

            EpcSubPartCache epcPartDbManager = EpcSubPartCache.getInstance(this);
            // Parts come from EpcSubPartCache, where the earlier enquiry's parts were kept.
            partList.addAll(epcPartDbManager.loadAll());
            if(partsAdapter!=null) {
                partsAdapter.notifyDataSetChanged();
            }
            if(EnquiryType.TYRE==enquiryType) {
                tyreAdapter.notifyDataSetChanged();
            }
        }

        //不管哪个入口，都要加载供应商
        if (isReInquiry) {
            // A re-enquiry uses the earlier area ids directly instead of asking the server, e.g.
            // "1,2" shows a count of 2.
            areaIds = getIntent().getStringExtra("area_ids");
            tvArea.setText("询价区域（" + areaIds.split(",").length + "）");
            loadStores();
        } else {
            // A first enquiry fetches the default areas; that response then calls loadStores
            // itself.
            loadAreaCount();
        }
        refreshPartsView();
    }

    /**
     * Chooses the store endpoint by type: CODE looks up by brand list and first sub brand, TYRE by
     * tyre brand names, and every other type by model id. With no tid, the other types send no
     * request and the stores stay as they are.
     */
    private void loadStores() {
        if (enquiryType == EnquiryType.CODE) {
            startLoading();
            ArrayList<String> list = new ArrayList<>();
            // A re-enquiry has no brand list extra to use, so the saved car brand becomes a
            // one-item list.
            if (isReInquiry) {
                list.add(carInfo.getBrand());
            } else {
                list = brandList;
            }
            String[] strings = (String[]) getIntent().getSerializableExtra("sub_brand");
            Call<PurchasStoreBeanNew> storeListCall = RetrofitHelper.getBaseApis().getStoreListByBrandList(list, SpUtil.getString(getContext(), Constant.ACCESSTOKEN, ""), areaIds, strings[0]);
            storeListCall.enqueue(storeListCallback);
        }else if(enquiryType==EnquiryType.TYRE){

            String brands = tvTitleBrand.getText().toString();
            // The placeholder title means no brand was picked, so an empty brand filter is sent.
            if(TextUtils.equals(brands,"选择轮胎品牌"))
                brands = "";
            ((com.lzy.okgo.request.GetRequest) com.lzy.okgo.OkGo.get(UQiAPI.getwearbrandtostoreinfo).params(ParamsAddSystemInfo.getToken(this)).params("area_ids",areaIds).params("brand_names",brands)).execute(new FFCallback<PurchasStoreBeanNew>() {
                @Override
                public void onSuccess(Response<PurchasStoreBeanNew> response) {
                    PurchasStoreBeanNew responseBean = response.body();
                    // Applied the same way as storeListCallback: code 1000 with a result replaces
                    // selectedStores only when at least one store came back.
                    if (responseBean.getResult() != null && responseBean.getCode() == 1000) {
                        if (responseBean.getResult() != null) {
                            List<PurchasStoreListBean> storeList = responseBean.getResult().getList();
                            isBarter = responseBean.getResult().getIs_barter();
                            if (storeList.size() > 0) {
                                selectedStores.clear();
                                for (int i = 0; i < storeList.size(); i++) {
                                    PurchasStoreListBean listBean = storeList.get(i);
                                    ShopEntity2 shopEntity2 = new ShopEntity2();
                                    shopEntity2.setStore_id(listBean.getStore_id());
                                    shopEntity2.setStore_name(listBean.getStore_name());
                                    selectedStores.add(shopEntity2);
                                    allStores.add(shopEntity2);
                                }
                            }
                            storeIds = "";
                            updateSupplierText(selectedStores);
                        }
                    } else {
                        ToastUtil.show(PartsPurchasingActivity.this, response.body().getMessage());
                    }
                }

                @Override
                public void onError(Response<PurchasStoreBeanNew> response) {

                }
            });
        } else if (!TextUtils.isEmpty(tid)) {
            loadStoresByTid();
        }
    }

    /**
     * Rebuilds storeIds from the given list, e.g. stores 12, 40 and 41 give "12,40,41", then sets
     * the supplier label. When the view is not bound yet it returns before the ids are rebuilt.
     */
    private void updateSupplierText(List<ShopEntity2> mSelectedStoreList) {
        if (tvSupplier == null) return;
        storeIds = "";
        for (int i = 0; i < mSelectedStoreList.size(); i++) {
            ShopEntity2 shopEntity2 = mSelectedStoreList.get(i);
            if (mSelectedStoreList.size() - 1 == i) {
                storeIds = storeIds + shopEntity2.getStore_id();
            } else {
                storeIds = storeIds + shopEntity2.getStore_id() + ",";
            }
        }
        int hide_askinfo = SpUtil.getInt(getContext(), Constant.HIDE_ASKINFO, 0);
        // With HIDE_ASKINFO set to 1 only the matched count is shown; onViewClicked then also
        // ignores taps.
        if (hide_askinfo == 1) {
            tvSupplier.setText("已匹配供应商(" + mSelectedStoreList.size() + ")");
        } else {
            if (mSelectedStoreList.size() > 0) {
                tvSupplier.setText("供应商选择（" + mSelectedStoreList.size() + "）");
                tvSupplier.setClickable(true);
            } else {
                // With no stores, an IM enquiry shows the supplier name and the label is made
                // unclickable.
                if (enquiryType == EnquiryType.IM_ENQUIRY) {
                    tvSupplier.setText(" 供应商：" + supplierName);
                    tvSupplier.setClickable(false);
                } else {
                    tvSupplier.setText("供应商选择(0)");
                }

            }
        }
    }

    /**
     * Handles a return to this screen with a new intent. TYRE writes the chosen car into the row
     * being edited; other types reload the parts from the cache and rebuild the screen only when
     * the car's sales name changed.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(enquiryType==EnquiryType.TYRE) {
            CarInfoBean bean = (CarInfoBean)intent.getSerializableExtra("data");
            // The model text joins brand, sub brand, series, year and sales name with no
            // separators.
            partList.get(editingPosition).setModel_info(bean.getBrand()+bean.getSub_brand()+bean.getVehicle_sys()+bean.getModel_year()+bean.getSales_name());
            editingPosition = -1;
            tyreAdapter.notifyDataSetChanged();
        } else {
            // Parts added in other screens are read back from the cache so the list matches it.
            partList.clear();
            partList.addAll(EpcSubPartCache.getInstance(getContext()).loadAll());
            partsAdapter.notifyDataSetChanged();

            CarInfoBean bean = (CarInfoBean) intent.getSerializableExtra("carModelInfo");
            if (bean == null) {
                refreshPartsView();
                return;
            }
            // Same sales name means the same car, so the header, stores and areas are kept.
            if (!bean.getSales_name().equals(carInfo.getSales_name())) {
                handleIntentData(intent);
            }
        }
    }


    /**
     * 根据TID 加载询价门店
     */
    private void loadStoresByTid() {
        startLoading();
        String brand = carInfo.getBrand();
        String sub_brand = carInfo.getSub_brand();
        Call<PurchasStoreBean> storeListCall = RetrofitHelper.getBaseApis().getStoreListByTid(tid, SpUtil.getString(getContext(), Constant.ACCESSTOKEN, ""), areaIds, brand, sub_brand);
        storeListCall.enqueue(tidStoreCallback);
    }

    /**
     * Copies the car's identifiers into the fields used by search and publish, then writes the
     * header. A first enquiry shows "brand sub-brand series" over "year sales-name emission"; a
     * re-enquiry shows brand and sub-brand joined, over the saved model_info.
     */
    private void fillCarInfo() {
        if (carInfo == null) return;

        vin = carInfo.getVin();
        tid = carInfo.getMjsid();
        salesName = carInfo.getSales_name();
        brandId = carInfo.getBrand_id();
        if (!TextUtils.isEmpty(carInfo.getMjsid())) {
            // The model id is stored as the view's tag only when it is non-empty.
            tvTitleType.setTag(carInfo.getMjsid());
        }
        if (!isReInquiry) {
            tvTitleBrand.setText(carInfo.getBrand() + " " + carInfo.getSub_brand() + " " + carInfo.getVehicle_sys());
            tvTitleType.setText(carInfo.getModel_year() + " " + carInfo.getSales_name() + " " + carInfo.getEmission_std());
        } else {
            tvTitleBrand.setText(carInfo.getBrand() + carInfo.getSub_brand());
            tvTitleType.setText(carInfo.getModel_info());
        }
    }

    @OnClick(R.id.tv_area)
    public void onAreaClicked() {
        // IM enquiries keep their area fixed.
        if (enquiryType == EnquiryType.IM_ENQUIRY) {
            return;
        }
        Intent intent = new Intent(getContext(), EPCEnquirySelectedAdressActivity.class);
        // The current ids are passed so the area screen can show them as already chosen.
        intent.putExtra("area_ids", areaIds);
        startActivityForResult(intent, REQUEST_AREA);
    }

    @OnClick(R.id.btn_publish)
    public void onPublishClicked(View v) {
        // Two guards: one on this view and one general one, so a fast repeat tap cannot send the
        // enquiry twice.
        if (TimeUtil.isFastDoubleClick(v)) {
            return;
        }
        if (TimeUtil.isFastDoubleClick()) {
            return;
        }
        publishEnquiry();
    }

    /**
     * For tyres this re-picks the brand; for other types it discards the parts, asking first only
     * when the quantities add up to more than zero.
     */
    @OnClick(R.id.ll_replace)
    public void onReplaceClicked() {
        if(enquiryType==EnquiryType.TYRE) {
            pickTyreBrand();
        } else {
            if (totalPartCount() > 0) {
                final MaterialDialog dialog = new MaterialDialog.Builder(this)
                        .title("提示")
                        .content("退出后所选配件将会清除，是否退出?")
                        .positiveText("退出")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                clearEnquiry();
                            }
                        })
                        .negativeText("取消")
                        .build();
                dialog.show();
            } else {
                clearEnquiry();
            }
        }
    }

    /**
     * Loads the brand list and opens the picker under request 2070, passing the earlier ticks only
     * when there are any; a non-1000 code or an error does nothing.
     */
    private void pickTyreBrand() {
        com.lzy.okgo.OkGo.post(UQiAPI.requestTyreBrandList).execute(new FFCallback<GenericEntity<TyreBean.BrandListBean>>() {
            @Override
            public void onSuccess(Response<GenericEntity<TyreBean.BrandListBean>> response) {
                if (response.body().getCode() == 1000) {
                    Intent intent = new Intent(PartsPurchasingActivity.this, SelectTyreBrandActivity.class);
                    intent.putExtra("data",response.body().getResult());
                    if(checkedTyreBrands.size()!=0) {
                        intent.putExtra("checkTyreList",(Serializable)checkedTyreBrands);
                    }
                    intent.putExtra("isShowSelected",true);
                    startActivityForResult(intent, 2070);
                }
            }

            @Override
            public void onError(Response<GenericEntity<TyreBean.BrandListBean>> response) {

            }
        });
    }

    /**
     * Empties the cache and the list, then PIC and HAND_SELECT_CAR return to car selection, CODE
     * and VIN_SEARCH close, and every other type stays on this screen with no parts.
     */
    private void clearEnquiry() {
        EpcSubPartCache mManager = EpcSubPartCache.getInstance(this);
        mManager.clear();
        partList.clear();
        if (enquiryType == EnquiryType.PIC || enquiryType == EnquiryType.HAND_SELECT_CAR) { //图片询价。手动选车，清空后跳转到选车界面
            Intent intent = new Intent();
            intent.setClass(this, CarTypeActivity.class);
            intent.putExtra("type", enquiryType);
            // CLEAR_TOP with SINGLE_TOP brings an existing car selection screen to the front and
            // drops the screens above it, this one included.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } else if (enquiryType == EnquiryType.CODE || enquiryType == EnquiryType.VIN_SEARCH) {
            finish();
        }

    }

    @OnClick(R.id.ll_add_part)
    public void onAddPartClicked() {
        // A tyre row starts with quantity "1", switch off ("2") and empty name, tread and model;
        // it is not written to the cache.
        if (enquiryType == EnquiryType.TYRE) {
            EpcSubPartBean epcSubPartBean = new EpcSubPartBean();

            epcSubPartBean.setIs_original_tyre("2");
            epcSubPartBean.setPart_name("");
            epcSubPartBean.setPart_num("1");
            epcSubPartBean.setTread("");
            epcSubPartBean.setModel_info("");
            partList.add(epcSubPartBean);
            tyreAdapter.notifyDataSetChanged();

            return;
        }
        // Passing the current size as the position makes the search result append a new row in
        // onActivityResult.
        int size = partList.size();
        String brandName;
        if (enquiryType == EnquiryType.CODE) {
            brandName = tvTitleBrand.getText().toString();
        } else {
            brandName = carInfo.getBrand();
        }
        Navigator.openSearchByName(getContext(), size, "", brandName, tid, REQUEST_EPC_PART, vin);
    }


    /**
     * Checks run in order: login and membership, a non-empty storeIds (skipped on re-enquiry), at
     * least one part (skipped for PIC), and a name on every part. Then the beans are tidied and
     * serialized with Gson, and the request is sent with the type code, brand, model text, image
     * ids and area data.
     */
    private void publishEnquiry() {
        if (!MemberAlert.isLoginTipAndMember(this)) {
            return;
        }
        if (!isReInquiry) {
            if (StringUtils.isEmpty(storeIds)) {
                ToastUtil.show(this, "请先选中店铺");
                return;
            }
        }
        if (enquiryType != EnquiryType.PIC) {
            if (partList.size() <= 0) {
                ToastUtil.show(this, "请添加配件后，发起询价！");
                return;
            }
        }

        for (EpcSubPartBean epcSubPartBean : partList) {
            String part_name = epcSubPartBean.getPart_name();
            if (TextUtils.isEmpty(part_name)) {
                ToastUtil.showShort(getContext(), "有配件名称为空");
                return;
            }
        }

        startLoading();

        for (EpcSubPartBean epcSubPartBean : partList) {
            // Each part's quality ids are sent as its quality source.
            epcSubPartBean.setQuality_source(epcSubPartBean.getQuality_ids());
            // Tyre rows keep the uploaded picture URLs; for other parts the image path is
            // overwritten with the catalogue image.
            if (enquiryType != EnquiryType.TYRE) {
                epcSubPartBean.setParts_imagepath(epcSubPartBean.getImage());
            }

            // A 4S price of "无" is sent as an empty string.
            if (TextUtils.equals(epcSubPartBean.getFoursprice(), "无")) {
                epcSubPartBean.setFoursprice("");
            }

        }
        Gson gson = new Gson();
        String partsJson = gson.toJson(partList);
        Log.d(TAG, "publishParts partsJson= " + partsJson);


        //询价类型：1车架号，2手工选车，3编码，4图片，5轮胎
        String type = "2";
        if (enquiryType == EnquiryType.VIN_SEARCH) {
            type = "1";
        } else if (enquiryType == EnquiryType.CODE) {
            type = "3";
        } else if (enquiryType == EnquiryType.PIC) {
            type = "4";
        } else if (enquiryType == EnquiryType.TYRE) {
            type = "5";
        }
        String brandName = "";
        String modelInfo = "";

        // A re-enquiry sends only the saved model text, with an empty brand name.
        if (isReInquiry) {
            modelInfo = carInfo.getModel_info();
        } else {
            if (enquiryType == EnquiryType.TYRE) {
                brandName = tvTitleBrand.getText().toString();
                if(TextUtils.equals(brandName,"选择轮胎品牌"))
                    brandName = "";
            } else if (enquiryType == EnquiryType.CODE) {
                modelInfo = tvTitleBrand.getText().toString() + tvTitleType.getText().toString();
                brandName = tvTitleBrand.getText().toString();
            } else {
                brandName = carInfo.getBrand();
                modelInfo = carInfo.getBrand()+" "+carInfo.getSub_brand() + " " + carInfo.getVehicle_sys() +
                        " " + carInfo.getModel_year() + " " + carInfo.getSales_name() + " " + carInfo.getEmission_std();
            }


        }

        // Image ids are joined with commas and no trailing comma, e.g. ids 11 and 12 give "11,12";
        // no images give "".
        StringBuilder enquiry_imgSb = new StringBuilder();
        if (imageResponses != null) {
            for (int i = 0; i < imageResponses.size(); i++) {
                ImageResposeBean imageResposeBean = imageResponses.get(i);
                enquiry_imgSb.append(imageResposeBean.getId());
                if (i != imageResponses.size() - 1) {
                    enquiry_imgSb.append(",");
                }
            }
        }
        String enquiry_img = enquiry_imgSb.toString();

        // The sub-brand field carries the tyre brand text for TYRE and the car's sub brand for
        // every other type.
        Call<PublishResposeBean> callback = RetrofitHelper.getBaseApis().publishPartsAllType(SpUtil.getString(this, Constant.ACCESSTOKEN, ""), vin, partsJson, storeIds, type, tid, brandName, modelInfo, imUserName, enquiry_img, remark, "", enquiryType==EnquiryType.TYRE?brandName:carInfo.getSub_brand(), areaIds, relStoreIds, isBarter);
        callback.enqueue(new Callback<PublishResposeBean>() {
            @Override
            public void onResponse(Call<PublishResposeBean> call, retrofit2.Response<PublishResposeBean> response) {
                stopLoading();
                if (response.body() == null) {
                    ToastUtil.show(PartsPurchasingActivity.this, "发布失败");
                } else {
                    PublishResposeBean body = response.body();
                    int code = body.getCode();
                    // Code 2930 only shows its message and keeps the enquiry on screen; any code
                    // other than 1000 does the same.
                    if (code == 2930) {
                        ToastUtil.show(PartsPurchasingActivity.this, body.getMessage());
                    } else if (code == 1000) {
                        //删除数据库的缓存数据
                        EpcSubPartCache.getInstance(getContext()).clear();
                        if (enquiryType == EnquiryType.IM_ENQUIRY) {
                            IMEnquiryBean imEnquiryBean = response.body().getResult();
                            imEnquiryBean.setToImUserName(imUserName);
                            //将请求成功数据发回到IM界面
                            EventBus.getDefault().post(imEnquiryBean);
                        } else {
                            String store_ids = response.body().getResult().getStore_ids();
                            Navigator.openPublishSuccess(mContext, store_ids);
                        }
                        finish();
                    } else {
                        String message = body.getMessage();
                        ToastUtil.show(PartsPurchasingActivity.this, message);
                    }
                }
            }

            @Override
            public void onFailure(Call<PublishResposeBean> call, Throwable t) {
                t.printStackTrace();
                stopLoading();
                ToastUtil.show(PartsPurchasingActivity.this, "发布失败");
            }
        });

    }

    /**
     * Each request code is checked in its own if-block, so one result can only enter the block
     * whose code and result match it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_EPC_PART) {
            // A position at or past the end appends, otherwise the row is replaced and its old
            // cache entry deleted; e.g. with 3 rows, position 3 appends and position 1 replaces
            // the second row. Either way the new part is inserted into the cache.
            int position = data.getIntExtra("position", 0);
            EpcSubPartBean p = partOf((PartBean.ListBean) data.getSerializableExtra("bean"));

            if (position >= partList.size()) {
                partList.add(p);
            } else {
                EpcSubPartCache.getInstance(getContext()).delete(partList.get(position));
                partList.remove(position);
                partList.add(position, p);
            }
            partsAdapter.notifyDataSetChanged();

            //插入数据库
            EpcSubPartCache.getInstance(getContext()).insert(p);
            refreshPartsView();
        }

        //配件备注
        if (resultCode == RESULT_OK && requestCode == REQUEST_PART_REMARK) {
            EpcSubPartBean epcSubPartBean = (EpcSubPartBean) data.getSerializableExtra("epcSubPartBean");
            Log.d(TAG, "REQUEST_CODE_FROM_REMARK epcSubPartBean= " + epcSubPartBean);
            if (epcSubPartBean != null) {
                replacePart(epcSubPartBean);
            }
        }

        /* 选择供应商*/
        if (REQUEST_SELECT_STORE == requestCode && resultCode == RESULT_OK) {
            if (data != null) {
                // An empty selection is ignored, so the previous stores stay selected.
                List<ShopEntity2> mSelectedStoreList = (List<ShopEntity2>) data.getSerializableExtra("selectedList");
                if (mSelectedStoreList.size() > 0) {
                    selectedStores.clear();
                    selectedStores.addAll(mSelectedStoreList);
                    storeIds = "";
                    updateSupplierText(mSelectedStoreList);
                }
            }
        }
        if ((REQUEST_AREA == requestCode) && resultCode == RESULT_OK) {
            areaIds = data.getStringExtra("area_ids");
            // An empty string would split into one piece and count as one area, so it is checked
            // first and shown as 0.
            if (areaIds.length() > 0) {
                int areas = areaIds.split(",").length;
                tvArea.setText("询价区域（" + areas + "）");
            } else {
                tvArea.setText("询价区域(0)");
            }
            loadStores();
        }

        //上传图片回来的
        if (requestCode == 300 && resultCode == 300) {
            imageResponses = (List<ImageResposeBean>) data.getSerializableExtra("imageList");
            remark = data.getStringExtra("remark_pic");
            if (imageResponses.size() > 0) {
                have_pic_pot.setVisibility(View.VISIBLE);
            } else {
                have_pic_pot.setVisibility(View.GONE);
            }
        }
        // The tyre brand picker returns the display name and the ticked brands; stores are
        // reloaded for the new brands.
        if(requestCode==2070&&resultCode==RESULT_OK) {
            tvTitleBrand.setText(data.getStringExtra("name"));
            checkedTyreBrands = (List<TyreBean.BrandListBean.InitialListBean>)data.getSerializableExtra("checkList");
            loadStores();
        }

        // The spec string returned by the filter screen becomes the part name of the row being
        // edited.
        if(requestCode==3030&&resultCode==RESULT_OK) {
            String res = data.getStringExtra("tyreProperty");
            partList.get(editingPosition).setPart_name(res);
            tyreAdapter.notifyDataSetChanged();
            editingPosition = -1;
        }
        if (REQUEST_CAPTURE == requestCode && RESULT_OK == resultCode) {
            // The camera wrote into the file created in launchCamera, so its saved path is used
            // here.
            File file = new File(imageFilePath);
            uploadImage(file);
        }  else if (REQUEST_PICK_IMAGE == requestCode && RESULT_OK == resultCode && null != data) {
            // The gallery Uri is turned into a file path by GetPathFromUri4kitkat, and the upload
            // goes ahead only when that file exists.
            String picturePath = GetPathFromUri4kitkat.getPath(this, data.getData());
            System.gc();
            File file = new File(picturePath);
            if (file.exists()) {
                uploadImage(file);
            } else {
                ToastUtil.show(mContext, "选择图片出错，请重试");
            }
        }
    }

    /**
     * Sends the file as multipart field "UploadForm[file]" with the access token as a text part.
     * On code 1000 in a tyre enquiry, the returned URL and id are appended to the row chosen in
     * showImagePicker.
     */
    private void uploadImage(File img) {
        startLoading();
        final String token = SpUtil.getString(this, Constant.ACCESSTOKEN, "");

        // 创建 RequestBody，用于封装构建RequestBody
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), img);

        // MultipartBody.Part，字段名为UploadForm[file]
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("UploadForm[file]", img.getName(), requestFile);

        // token
        RequestBody description =
                RequestBody.create(
                        MediaType.parse("text/plain"), token);

        //上传图片
        Call<UploadImageResposeBean> callback = RetrofitHelper.getBaseApis().uploadImage(description, body);
        callback.enqueue(new Callback<UploadImageResposeBean>() {
            @Override
            public void onResponse(Call<UploadImageResposeBean> call, retrofit2.Response<UploadImageResposeBean> response) {
                stopLoading();
                if (response.body() != null) {
                    if (response.body().getCode() == 1000) {
                        if(enquiryType==EnquiryType.TYRE) {
                            // Recovers the row from the packed value, e.g. 302 / 100 gives row 3.
                            int idx = pendingImagePosition / 100;
                            String imagePath = partList.get(idx).getParts_imagepath();
                            String imageIds = partList.get(idx).getPart_img();
                            // The row's first picture starts both lists from the response.
                            if(TextUtils.isEmpty(imagePath)) {
                                imagePath = response.body().getResult().getPic_url();
                                imageIds = response.body().getResult().getId();
                            } else {
                                String []pics = imagePath.split(",");
                                String []ids = imageIds.split(",");
                                final List<String> picArr = new ArrayList<>(Arrays.asList(pics));
                                final List<String> idArr = new ArrayList<>(Arrays.asList(ids));
                                // With three pictures already, the third is dropped before the new
                                // one is added, so "a,b,c" plus d becomes "a,b,d".
                                if(picArr.size()==3){
                                    picArr.remove(2);
                                    idArr.remove(2);
                                }
                                // URLs and ids are re-joined the same way, so index i in one list
                                // matches index i in the other.
                                imagePath = "";imageIds = "";
                                picArr.add(response.body().getResult().getPic_url());
                                idArr.add(response.body().getResult().getId());
                                String[] ss = picArr.toArray(new String[picArr.size()]);
                                for(int i = 0;i<ss.length;i++) {
                                    imagePath += ","+ss[i];
                                }
                                if(imagePath.length()>0)
                                    imagePath = imagePath.substring(1);
                                String[] dd = idArr.toArray(new String[idArr.size()]);
                                for(int i = 0;i<dd.length;i++) {
                                    imageIds += ","+dd[i];
                                }
                                if(imageIds.length()>0){
                                    imageIds = imageIds.substring(1);
                                }
                            }


                            partList.get(idx).setParts_imagepath(imagePath);
                            partList.get(idx).setPart_img(imageIds);
                            tyreAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<UploadImageResposeBean> call, Throwable t) {
                stopLoading();
            }
        });
    }


    /** The enquiry part, a 4S店件 of quantity 1, of a part the name search returned. */
    public static EpcSubPartBean partOf(PartBean.ListBean listBean) {
        EpcSubPartBean p = new EpcSubPartBean("1", "4S店件", "1");
        p.setFocuse(true);
        p.setPart_id(listBean.getPartCode());
        p.setParts_original(listBean.getPartNumber());
        // Uses the standard part name, falling back to the source name when the standard one is
        // empty.
        p.setPart_name(TextUtils.isEmpty(listBean.getStdPartName()) ? listBean.getSrcPartName() : listBean.getStdPartName());
        p.setFoursprice(listBean.getPartPrice());//"4S店价格"
        p.setImage(listBean.getImage());
        p.setPrefix(listBean.getPrefix());
        p.setPic_sequence(listBean.getPartRefOnImage());//图中序号
        return p;
    }

    //替换配件
    private void replacePart(EpcSubPartBean epcSubPartBean) {

        // Matches by id and replaces the first match only; with no match the list is unchanged.
        for (int i = 0; i < partList.size(); i++) {
            EpcSubPartBean partBean = partList.get(i);
            if (partBean.getId().equals(epcSubPartBean.getId())) {
                partList.set(i, epcSubPartBean);
                break;
            }
        }

        partsAdapter.notifyDataSetChanged();
    }

    /**
     * Opens store selection with the current and full store lists, unless supplier info is hidden,
     * this is an IM enquiry, or there are no stores yet.
     */
    @OnClick({R.id.tv_supplier})
    public void onViewClicked() {
        int hide_askinfo = SpUtil.getInt(getContext(), Constant.HIDE_ASKINFO, 0);
        if (hide_askinfo == 1) {
            return;
        }
        if (enquiryType == EnquiryType.IM_ENQUIRY) {
            return;
        }
        if (selectedStores.size() == 0) {
            ToastUtil.show(this, "暂无供应商数据");
            return;
        }
        Intent intent = new Intent(getContext(), SelectedStoerListActivity.class);
        intent.putExtra("mSelectedStoreList", selectedStores);
        intent.putExtra("allStoreList", allStores);
        startActivityForResult(intent, REQUEST_SELECT_STORE);
    }

    /**
     * 总数量
     */
    private int totalPartCount() {
        int count = 0;
        for (EpcSubPartBean bean : partList) {
            String part_num = bean.getPart_num();
            if (!StringUtils.isEmpty(part_num)) {
                count += Integer.valueOf(part_num);
            }
        }
        return count;
    }

    private void refreshPartsView() {
    }

    /**
     * load car module
     */
    private void loadCarModule(String tid) {
        startLoading();
        getString(getContext(), Constant.access_token, "");
        Call<EpcCarModuleBean> carModelCall = RetrofitHelper.getBaseApis().getCarModelInfoByTid(tid);
        carModelCall.enqueue(carModuleCallback);
    }


    /**
     * EPC add needs a model id and opens the structure screen with the car details. Voice add asks
     * for the microphone permission and opens the voice dialog, whose text reaches VoiceEvent.
     */
    @OnClick({R.id.tv_epc_add_part, R.id.tv_voice_add_part})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_epc_add_part: {//EPC添加
                if (TextUtils.isEmpty(tid)) {
                    ToastUtil.show(this, "请返回上层页面选择详细车型");
                    return;
                }
                CarBean carBean = new CarBean();
                if (carInfo != null) {
                    carBean.setBrandName(carInfo.getBrand());
                    // For VIN enquiries the catalogue sub brand is used, following the note below.
                    if (enquiryType == EnquiryType.VIN_SEARCH) {
                        //车架查询过来的子品牌不能直接用
                        carBean.setSub_brand(carInfo.getMj_sub_brand());
                    } else {
                        carBean.setSub_brand(carInfo.getSub_brand());
                    }
                    carBean.setSeriesName(carInfo.getVehicle_sys());
                    carBean.setTid(carInfo.getMjsid());
                    carBean.setVin(carInfo.getVin());
                }

                //transmited the car info to EPC module
                Intent epcIntent = new Intent(getContext(), EPCStructureChatActivity.class);
                epcIntent.putExtra("isReInquiry", isReInquiry);
                epcIntent.putExtra("carBean", carBean);
                epcIntent.putExtra("infoCarBean", carInfo);
                startActivity(epcIntent);


            }
            break;
            case R.id.tv_voice_add_part://语音添加
            {
                RxPermissions rxPermissions = new RxPermissions(this);
                //主动询问
                rxPermissions.request(Manifest.permission.RECORD_AUDIO)
                        .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {//用户给出了权限
                                    Intent intent = new Intent(getContext(), VoiceDialogActivity.class);
                                    startActivity(intent);
                                } else {//用户决绝了权限
                                    Toast.makeText(getContext(), "被拒绝", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
            break;

        }
    }

    /**
     * EventBus is unregistered before the image dialog opens; onResume registers it again when
     * this screen returns.
     */
    @SuppressLint("CheckResult")
    @OnClick(R.id.tv_pic_add_part)
    public void tv_pic_add_part(View view) {
        EventBus.getDefault().unregister(this);

        requestImageEnquiry();
    }

    // 照片询价
    @SuppressLint("CheckResult")
    private void requestImageEnquiry() {
        isVoiceRequesting = true;
        RxPermissions rxPermission = new RxPermissions(getContext());
        rxPermission.request(Manifest.permission.RECORD_AUDIO).subscribe(new io.reactivex.functions.Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    if (!MemberAlert.isLoginTipAndMember(PartsPurchasingActivity.this)) {
                        return;
                    }
                    String vin = carInfo.getVin();
                    ImageEnquiryDataBean imageEnquiryDataBean = new ImageEnquiryDataBean();
                    imageEnquiryDataBean.setImageResposeBeanList(imageResponses);
                    imageEnquiryDataBean.setRemark(remark);
                    Navigator.openImageDialogForResult(getContext(), tid, vin, imageEnquiryDataBean);
                } else {
                    Toast.makeText(getContext(), "被拒绝", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Voice text becomes a part-name search appended after the current rows; it is ignored while
     * the image dialog flow is active.
     */
    @Subscribe
    public void VoiceEvent(VoiceEvent voiceEvent) {
        if (isVoiceRequesting) {
            return;
        }
        String voiceContent = voiceEvent.getVoiceContent();
        int size = partList.size();
        String brandName;
        if (enquiryType == EnquiryType.CODE) {
            brandName = tvTitleBrand.getText().toString();
        } else {
            brandName = carInfo.getBrand();
        }
        Navigator.openSearchByName(getContext(), size, voiceContent, brandName, tid, REQUEST_EPC_PART, vin);

    }

    /**
     * Keeps at most 3 images; the sticky event is removed after handling, so it is not delivered
     * again the next time onResume registers.
     */
    @Subscribe(sticky = true)
    public void ImageReposeBeanEvent(ImageResposeBean imageResposeBean) {
        if (imageResponses.size() < 3) {
            imageResponses.add(imageResposeBean);
            have_pic_pot.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(this, "询价单最多上传3个图片（除备注外）", Toast.LENGTH_LONG).show();
        }
        EventBus.getDefault().removeStickyEvent(ImageResposeBean.class);
    }

    @Override
    protected void onDestroy() {
        // Unregisters here as well as in onStop, since registration happens in onResume.
        EventBus.getDefault().unregister(this);//解除注册
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        isVoiceRequesting = false;
        // The check skips a second registration when the screen is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    //按下返回键，触发onKeyDown()这个方法
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back asks for confirmation only when the quantities add up to more than zero; otherwise
        // the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && totalPartCount() > 0) {
            final MaterialDialog dialog = new MaterialDialog.Builder(this)
                    .title("提示")
                    .content("退出后所选配件将会清除，是否退出?")
                    .positiveText("退出")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            finish();
                        }
                    })
                    .negativeText("取消")

                    .build();
            dialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Fetches the default enquiry areas on a background thread and handles the result on the main
     * thread, tied to this screen's lifecycle. Code 1000 sets areaIds and the label count; any
     * other code shows 0 areas. Stores load either way once a body arrives, but not when the body
     * is null or the request fails.
     */
    private void loadAreaCount() {
        // Without a connection nothing is requested, so no stores are loaded either.
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        Observable<retrofit2.Response<AreaCountResponseBean>> areaCountObservable = RetrofitHelper.getBaseApis().getEnquiryAreaCount(accessToken);
        areaCountObservable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<retrofit2.Response<AreaCountResponseBean>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(retrofit2.Response<AreaCountResponseBean> allCataResponse) {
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
                            areaIds = result.getArea_ids();
                            tvArea.setText("询价区域（" + areaCount + "）");
                        } else {
                            tvArea.setText("询价区域(0)");
                            ToastUtil.showShort(getContext(), message);
                        }
                        //不管哪个入口，都要加载供应商
                        loadStores();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        stopLoading();
                        Log.e(TAG, "onError" + throwable.getMessage());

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
