/*
 * Runs a purchase-enquiry form: the user gives a car model, a VIN (with a custom keyboard and live
 * checks), a text or dictated description, a list of parts picked on another screen, and up to
 * eight uploaded pictures, then submits it all as one enquiry. Part and picture results come back
 * through onActivityResult. Upload and account results arrive as handler messages in
 * dispatchMessage. carParts and pictureList are shared by reference with their adapters, so each
 * change is followed by notifyDataSetChanged. A successful submit logs in to the chat SDK and
 * hands an enquiry card to ChatActivity.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.CarType;
import com.hyphenate.easeui.domain.PictureText;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.ziyeyouhu.library.KeyboardUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseC;
import net.telvevio.xiaobihuan.common.adapter.HelpBuyCarPartsAdapter;
import net.telvevio.xiaobihuan.common.adapter.PictureAdapter;
import net.telvevio.xiaobihuan.common.entity.AddressEntity;
import net.telvevio.xiaobihuan.common.entity.BuyCommitEntity;
import net.telvevio.xiaobihuan.common.entity.SmallListBean;
import net.telvevio.xiaobihuan.common.entity.UploadImageBean;
import net.telvevio.xiaobihuan.common.entity.VINCarInfoEntity;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.BitmapUtil;
import net.telvevio.xiaobihuan.common.utils.CHGUtils;
import net.telvevio.xiaobihuan.common.utils.CheckVinUtils;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.JsonParser;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.TimeUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.utils.UIUtils;
import net.telvevio.xiaobihuan.common.view.CircleView;
import net.telvevio.xiaobihuan.common.view.MyGridView;
import net.telvevio.xiaobihuan.common.view.MyListView;
import net.telvevio.xiaobihuan.modules.BaseActivity;
import net.telvevio.xiaobihuan.other.hxim.HXHelper;
import net.telvevio.xiaobihuan.other.hxim.db.HXDBManager;
import net.telvevio.xiaobihuan.other.hxim.ui.ChatActivity;
import net.telvevio.xiaobihuan.other.hxim.ui.HXMainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:求购协助
 */
public class HelpBuyActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "HelpBuyActivity";
    @BindView(R.id.carTypeEt)
    EditText carTypeEt;
    @BindView(R.id.commitTv)
    TextView commitTv;
    @BindView(R.id.gridview)
    MyGridView pctureGridView;
    @BindView(R.id.root_view)
    LinearLayout rootView;
    @BindView(R.id.sv_root_view)
    ScrollView sv_root_view;
    /**
     * Stays -1 until a row of the part list is tapped. The REQUEST_EDIT_PART result then replaces
     * the entry at this index.
     */
    private int clickedCarPartPosition = -1;
    /**
     * Parts the user picked, each sent with its name and count as car_parts_info. The same list
     * object is handed to carPartsAdapter, so changes here show after notifyDataSetChanged.
     */
    ArrayList<SmallListBean> carParts = new ArrayList<>();
    /**
     * The two part codes open the same picker, and onActivityResult uses them to tell adding a
     * part from replacing the tapped one. The capture and pick codes below do the same for camera
     * and gallery images.
     */
    private static final int REQUEST_SELECT_PART = 10000;
    private static final int REQUEST_EDIT_PART = 10001;
    public static final int REQUEST_RESERVED_A = 10002;
    public static final int REQUEST_RESERVED_B = 10003;
    public static final int REQUEST_CAPTURE_IMAGE = 10004;
    public static final int REQUEST_PICK_IMAGE = 10005;
    /**
     * Filled by queryVinCarInfo from the first vehicle the VIN service returns, and shown in
     * carInfoTv.
     */
    String vinCarInfo = "";
    String reservedText = "";
    String placeholderText = "";
    /**
     * Set when message 1333 arrives.
     */
    private AddressEntity address;
    private String brandId;
    private Uri pickedImageUri;
    private Bitmap pickedBitmap;
    private ContentResolver contentResolver;
    private String pickedImagePath;
    /**
     * Request parameters for image uploads. Before each upload the "path" key is overwritten with
     * CommDatas.xmPicPath. Message 1331 replaces the whole map with the account fields.
     */
    private Map<String, String> uploadParams;
    /**
     * Uploaded pictures followed by one "add" placeholder entry, which the grid shows as the add
     * button. The placeholder is dropped once eight pictures are present and put back after a
     * delete.
     */
    private ArrayList<UploadImageBean> pictureList = new ArrayList<>();
    /**
     * Position of the add cell the user tapped. A successful upload inserts the new picture here,
     * which pushes the placeholder one place to the right.
     */
    private int pendingPictureIndex;
    private Bitmap cameraBitmap;
    private String cameraImagePath;
    private String uqiName;
    private String itemName = "";
    private EditText vinCodeEt;
    private EditText descriptionEt;
    private TextView carInfoTv;
    private MyListView carPartsLv;
    private HelpBuyCarPartsAdapter carPartsAdapter;
    private PictureAdapter pictureAdapter;
    private LinearLayout inputArea;
    /**
     * Taken from the form at submit time and read again in commitCallback, so the chat card shows
     * the values that were sent.
     */
    private String vin;
    private String carModel;
    Toolbar toolbar;
    @Override
    protected void initContent(Bundle savedInstanceState) {
        String TAG_Method = "initView(Bundle savedInstanceState)";
        setContentView(R.layout.uqionline_mall_help_buy);
        // uqiName prefills the car model field, and brandId goes with the enquiry and on to
        // ChatActivity.
        uqiName = getIntent().getStringExtra("uqiName");
        brandId = getIntent().getStringExtra("brandId");
        // Binding must come before initViews, which uses the bound carTypeEt and pctureGridView
        // fields.
        ButterKnife.bind(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The speech SDK has to be set up before the dictation dialog or synthesizer below is
        // created.
        SpeechUtility.createUtility(this, "appid=YOUR_APP_ID");//配置语音功能
        if (getIntent() == null) {//没有对应的信息传递过来
            Log.w(TAG, TAG_Method + " intent == null ");
        } else {
            Bundle bundle = getIntent().getExtras();
            if (bundle == null) {
                Log.w(TAG, TAG_Method + " bundle == null ");
            } else {
                // The title is set only when the extras hold the key "isContains"; the value of
                // that key is never read, only whether it is present.
                boolean isContainsItemName = bundle.containsKey("isContains");
                if (isContainsItemName) {
                    itemName = getIntent().getExtras().getString("itemName");
                    if (itemName != null) {//有了itemName的值之后，给title设置值
                        toolbar.setTitle(itemName);
                    }
                } else {
                    Log.w(TAG, TAG_Method + " isContainsItemName == false ");
                }
            }
        }
        // initViews has to run first, because it looks up vinCodeEt, which initKeyboard then hands
        // to the keyboard helper.
        initViews();
        initKeyboard();
        uploadParams = new HashMap<String, String>();
        // Without a network the method stops here, and the basic-info request is not sent.
        if (!AppInfo.checkInternet(HelpBuyActivity.this)) {//网络判断
            ToastUtil.show(HelpBuyActivity.this, R.string.network_is_not_connected);
            return;
        }
        // Message 1 is matched by the message 2 that several of the result branches in
        // dispatchMessage send once a reply arrives.
        handler.sendEmptyMessage(1);
        // The result comes back through handler into dispatchMessage.
        UQIOnLineDatabaseC.getInstance().getBasicInfos(this, handler);
        vinCodeEt.addTextChangedListener(vinTextWatcher);
    }

    private KeyboardUtil keyboardHelper;

    private void initKeyboard() {
        // The custom keyboard is placed in rootView and scrolls sv_root_view so the focused field
        // stays in view.
        keyboardHelper = new KeyboardUtil(HelpBuyActivity.this.getContext(), rootView, sv_root_view);

        keyboardHelper.setOtherEdittext(vinCodeEt);

        // These three listeners have empty bodies. They are passed because the helper's setters
        // take them.
        keyboardHelper.setKeyBoardStateChangeListener(new KeyboardStateListener());
        keyboardHelper.setInputOverListener(new KeyboardItemClickListener());
        // Touches on the VIN field go through the library's touch listener, which ties the field
        // to this keyboard rather than the system one.
        vinCodeEt.setOnTouchListener(new com.ziyeyouhu.library.KeyboardTouchListener(keyboardHelper, 6, -1));
        vinCodeEt.addTextChangedListener(vinTextWatcher);//输入框的文字监听
        keyboardHelper.setOnSearchListener(new EditTextFocusListener());

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled. A repeated key event goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            //如果是软键盘被弹出,那么就隐藏软件盘;
            if (keyboardHelper.isShow) {
                keyboardHelper.hideKeyboardLayout();
                keyboardHelper.hideAllKeyBoard();
                keyboardHelper.hideSystemKeyBoard();
                // Returning false after hiding the keyboards keeps the activity open, so the first
                // back press only closes the keyboard.
                return false;
            }
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * A new cloud-engine synthesizer with fixed voice, speed and volume is made on every call, and
     * its progress events go to speechListener.
     */
    private void speakText(String number) {
        SpeechSynthesizer mTts = SpeechSynthesizer.createSynthesizer(this, null);
        mTts.setParameter("voice_name", "xiaoyan");
        // 语速
        mTts.setParameter("speed", "50");
        // 音量
        mTts.setParameter("volume", "80");
        // 引擎类型：在线合成
        mTts.setParameter("engine_type", "cloud");
        mTts.startSpeaking(number, speechListener);
    }

    /**
     * Every callback is empty, so speaking reports nothing back to this screen.
     */
    private SynthesizerListener speechListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
        }

        @Override
        public void onSpeakPaused() {
        }

        @Override
        public void onSpeakResumed() {
        }

        @Override
        public void onBufferProgress(int i, int i1, int i2, String s) {
        }

        @Override
        public void onSpeakProgress(int i, int i1, int i2) {
        }

        @Override
        public void onCompleted(SpeechError speechError) {
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {
        }
    };


    private void initViews() {
        carTypeEt.setText(uqiName);
        vinCodeEt = (EditText) findViewById(R.id.vinCodeEt);
        carInfoTv = (TextView) findViewById(R.id.carInfoTv);
        // Tapping the area with id dd hides the system keyboard (see onClick).
        inputArea = (LinearLayout) findViewById(R.id.dd);
        inputArea.setOnClickListener(this);
        findViewById(R.id.addCarClass).setOnClickListener(this);
        carPartsLv = (MyListView) findViewById(R.id.carPartsLv);
        // The adapter holds the same carParts list, and its delete button calls
        // carPartsDeleteListener with the row index.
        carPartsAdapter = new HelpBuyCarPartsAdapter(getContext(), carParts);
        carPartsAdapter.setDeleteListener(carPartsDeleteListener);
        carPartsLv.setAdapter(carPartsAdapter);
        carPartsLv.setOnItemClickListener(carPartsItemClickListener);
        findViewById(R.id.img_voice).setOnClickListener(this);
        descriptionEt = (EditText) findViewById(R.id.descriptionEt);
        // Seeds the grid with the add placeholder, so an empty form still shows one cell to tap.
        pictureList.add(new UploadImageBean("", "", "add"));
        pictureAdapter = new PictureAdapter(this, pictureList);
        pctureGridView.setAdapter(pictureAdapter);
        // A short tap on the add cell picks an image, and a long press on a picture deletes it.
        pctureGridView.setOnItemClickListener(pictureItemClickListener);
        pctureGridView.setOnItemLongClickListener(pictureItemLongClickListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dd:
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the system keyboard using the VIN field's window token.
                imm.hideSoftInputFromWindow(vinCodeEt.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.addCarClass:
                openPartPicker(REQUEST_SELECT_PART);
                break;

            case R.id.img_voice:
                // Opens the dictation dialog for Mandarin Chinese. Its results go to
                // VoiceResultListener, which writes them into descriptionEt.
                RecognizerDialog iatDialog = new RecognizerDialog(HelpBuyActivity.this, null);
                iatDialog.setParameter("domain", "iat");
                iatDialog.setParameter("language", "zh_cn");
                iatDialog.setParameter("accent", "mandarin ");
                iatDialog.setListener(new HelpBuyActivity.VoiceResultListener());
                iatDialog.show();
                break;
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The toolbar's up button closes the form without submitting.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @OnClick(R.id.commitTv)
    public void commitTv() {
        if (TimeUtil.isFastDoubleClick()) {
            Toast.makeText(this, "太快了，您慢点！", Toast.LENGTH_SHORT).show();
            return;
        }
        vin = vinCodeEt.getText().toString().trim();
        carModel = carTypeEt.getText().toString().trim();
        String descriptionStr = descriptionEt.getText().toString().trim();
        String vinName = "";
        // The vin_code field holds at most 17 characters: the VIN cut to 17, or the description
        // cut to 17 if the VIN is empty. For example, an empty VIN with the description "left
        // headlight cracked" (22 characters) sends "left headlight cr".
        if (!TextUtils.isEmpty(vin)) {
            if (vin.length() >= 17) {
                vinName = vin.substring(0, 17);
            } else {
                vinName = vin;
            }
        } else {
            if (descriptionStr.length() >= 17) {
                vinName = descriptionStr.substring(0, 17);
            } else {
                vinName = descriptionStr;
            }
        }

        if (!AppInfo.checkInternet(HelpBuyActivity.this)) {
            ToastUtil.show(HelpBuyActivity.this, R.string.network_is_not_connected);
            return;
        }
        CommDatas.unDissoluted = true;
        String goods_pics = "";
        // Each entry of type "image" adds its upload id and a comma. Uploads 31 and 47 give
        // "31,47,", and the add placeholder is skipped by the type test.
        if (pictureList == null) {

        } else {
            if (pictureList.size() > 0) {
                for (int i = 0; i < pictureList.size(); i++) {
                    if (TextUtils.equals(pictureList.get(i).getType(), "image")) {
                        goods_pics += pictureList.get(i).getUploadId() + ",";
                    }
                }
            }
        }
        // More than one entry means at least one picture, because the placeholder is present
        // whenever fewer than eight pictures are.
        boolean isChoosePictures = pictureList.size() > 1;
        JSONArray carTypesListJa = new JSONArray();
        // Each part becomes an object like {"part_name": ..., "num": ...}. A part whose put throws
        // is left out.
        for (int i = 0; i < carParts.size(); i++) {
            SmallListBean carTypes = carParts.get(i);
            JSONObject carTypesJo = new JSONObject();
            try {
                carTypesJo.put("part_name", carTypes.getGc_name());
                carTypesJo.put("num", carTypes.getCount());
                carTypesListJa.put(carTypesJo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        boolean isSelectPart = carTypesListJa.length() > 0;
        // A VIN or description alone is not enough; the enquiry needs at least one picture or one
        // part.
        if (!(isChoosePictures || isSelectPart)) {//都没有
            ToastUtil.showShort(this, "请上传图片或者配件");
            return;
        }
        RequestParams params = new RequestParams("UTF-8");

        params.addBodyParameter("access_token", SpUtil.getString(this, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("brand_id", brandId);
        String username = SpUtil.getString(getContext(), CommDatas.HXUSERNAME, "");

        params.addBodyParameter("im_from_username", username);
        // The recipient is left empty here; the server picks it and returns it as im_to_username.
        params.addBodyParameter("im_to_username", "");
        params.addBodyParameter("vin_code", vinName);
        params.addBodyParameter("car_info", carModel);

        params.addBodyParameter("content", descriptionStr);
        params.addBodyParameter("goods_pics", goods_pics);
        params.addBodyParameter("car_parts_info", carTypesListJa.toString());
        params.addBodyParameter("client_type", "android");

        params.addBodyParameter("use_im", "1");
        params.addBodyParameter("v", AppInfo.getAppVersionName(this, getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(this, Constant.CLIENTINFO, ""));
        showProgressDialog("");//显示等待
        // The progress dialog stays up until commitCallback or the chat login callback dismisses
        // it.
        ApiGushi.enquiryPublish(params, commitCallback);
    }

    //询价单提交
    RequestCallBack commitCallback = new RequestCallBack<String>() {
        // Only a non-empty body with code 1000 and a result longer than two characters goes on.
        // Any other reply shows a failure toast.
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            dismissProgressDialog();
            String res = responseInfo.result;
            if (TextUtils.isEmpty(res)) {
                Toast.makeText(HelpBuyActivity.this, "发布失败，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject json = new JSONObject(res);
                int code = json.getInt("code");
                if (code == 1000) {
                    String strResult = json.getString("result");
                    // A result of two characters or fewer, such as "{}" or "[]", is treated as no
                    // session data.
                    if (strResult.length() <= 2) {//没有会话数据返回
                        Toast.makeText(HelpBuyActivity.this, "发布失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Gson gson = new Gson();
                    BuyCommitEntity buyCommitEntity = gson.fromJson(strResult, BuyCommitEntity.class);
                    Toast.makeText(HelpBuyActivity.this, "成功", Toast.LENGTH_SHORT).show();
                    // The server-chosen chat peer, used as userId for ChatActivity.
                    toUsername = buyCommitEntity.getIm_to_username();
                    // Builds the enquiry card passed to the chat screen. It carries the full VIN
                    // from the field, not the 17-character vin_code that was sent.
                    PictureText entity = new PictureText();
                    entity.setMessageType("enquiry");
                    entity.setDescription(carModel);
                    entity.setId(buyCommitEntity.getId());
                    entity.setTitle("询价单");
                    entity.setImgUrl("");
                    ArrayList<String> imgUrlList = new ArrayList<>();
                    List<BuyCommitEntity.PicturesEntity> pictures = buyCommitEntity.getPictures();
                    if (pictures != null) {
                        for (int i = 0; i < pictures.size(); i++) {
                            BuyCommitEntity.PicturesEntity picturesEntity = pictures.get(i);
                            imgUrlList.add(picturesEntity.getApic_path());
                        }
                    }
                    entity.setImgUrlList(imgUrlList);
                    String car_parts_info = buyCommitEntity.getCar_parts_info();

                    // car_parts_info comes back as a JSON string and is decoded again into a list
                    // of CarType.
                    Type typelist = new TypeToken<ArrayList<CarType>>() {
                    }.getType();
                    ArrayList<CarType> autoparts = gson.fromJson(car_parts_info, typelist);
                    entity.setAutoparts(autoparts);
                    entity.setCarModel(carModel);
                    entity.setVin(vin);
                    entity.setOrderSn(buyCommitEntity.getOrder_sn());
                    entity.setBindOrderSn(buyCommitEntity.getBind_order_sn());
                    HXDBManager.getInstance().closeDB();
                    final String username = SpUtil.getString(getContext(), CommDatas.HXUSERNAME, "");
                    final String password = SpUtil.getString(getContext(), CommDatas.HXPWD, "");
                    String MSG = "username" + username;
                    Log.e("TAG", MSG);
                    // The helper is given the current user name before the login call.
                    HXHelper.getInstance().setCurrentUserName(username);
                    // Logs in to the chat SDK with the stored credentials. On success it opens
                    // ChatActivity with the peer, the card and brandId, then closes this form.
                    EMClient.getInstance().login(username, password, new EMCallBack() {
                        @Override
                        public void onSuccess() {
                            dismissProgressDialog();

                            //登陆环信成功获取用户头像信息
                            HXHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo(getContext());
                            Intent intent = new Intent(getContext(), ChatActivity.class);
                            intent.putExtra("userId", toUsername);
                            intent.putExtra("extData", entity);
                            intent.putExtra("brandId", brandId);
                            intent.putExtra("fragmentType", "");
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onProgress(int progress, String status) {

                        }

                        @Override
                        public void onError(int code, String message) {
                            String MSG = "登录环信失败！";
                            Log.e("TAG", MSG);
                            dismissProgressDialog();
                            // The toast is posted through runOnUiThread so it shows on the main
                            // thread, whichever thread the SDK calls back on.
                            runOnUiThread(() -> ToastUtil.show(getContext(), "服务异常，请稍后重试"));
                        }
                    });
                } else {
                    Toast.makeText(HelpBuyActivity.this, "发布失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
                Toast.makeText(HelpBuyActivity.this, e1.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            dismissProgressDialog();
            Toast.makeText(HelpBuyActivity.this, "网络失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    };
    String toUsername = "";

    @Override
    protected void dispatchMessage(Message msg) {
        // The base class handles the message first, then this switch acts on the codes it knows.
        super.dispatchMessage(msg);
        switch (msg.what) {
            case 1601://图片上传成功
                dismissProgressDialog();
                String uploadImageId = (String) msg.obj;
                String localPath = CommDatas.xmPicPath;//本地文件路径
                // msg.obj is the upload id, and the local path comes from the same
                // CommDatas.xmPicPath given to the upload.
                pictureList.add(pendingPictureIndex, new UploadImageBean(uploadImageId, localPath));
                // With seven pictures the placeholder sits at index 7. The eighth upload is
                // inserted there, making the size 9 with the placeholder at index 8, and removing
                // it caps the grid at eight pictures.
                if (pictureList.size() >= 9) {//图片上传完成后删除最后一个加号按钮
                    pictureList.remove(8);
                }
                pictureAdapter.notifyDataSetChanged();
                break;
            case 1602://图片上传失败
                dismissProgressDialog();
                String message = (String) msg.obj;
                ToastUtil.showShort(getContext(), message);
                break;
            case 1333://获取地址成功
                handler.sendEmptyMessage(2);
                address = (AddressEntity) msg.obj;
                break;
            case 1334://获取地址失败
                handler.sendEmptyMessage(2);
                ToastUtil.showShort(HelpBuyActivity.this, "获取数据失败");
                break;
            case 1332:
                handler.sendEmptyMessage(2);
                // Only turns the submit button clickable again.
                commitTv.setClickable(true);
                String obj = (String) msg.obj;
                break;
            case 1331:
                commitTv.setClickable(true);
                // Replaces uploadParams with the account fields and asks for the IM members. The
                // reply comes back as another handler message.
                uploadParams = new HashMap<>();
                uploadParams.put("client_type", "android");
                uploadParams.put("access_token", SpUtil.getString(HelpBuyActivity.this, Constant.ACCESSTOKEN, ""));
                uploadParams.put("groupId", SpUtil.getString(HelpBuyActivity.this, CommDatas.HXGROUPID, ""));
                uploadParams.put("v", AppInfo.getAppVersionName(HelpBuyActivity.this, getPackageName()));
                uploadParams.put("client_info", SpUtil.getString(this, Constant.CLIENTINFO, ""));
                UQIOnLineDatabaseC.getInstance().getIMMembers(handler, uploadParams);
                break;
            case 3002://退出成功
                SpUtil.putString(HelpBuyActivity.this, Constant.IM_TYPE, "");
                // The chat home screen opens only when CommDatas.isChanged is set. This form
                // closes either way.
                if (CommDatas.isChanged) {
                    Intent intent = new Intent(HelpBuyActivity.this, HXMainActivity.class);
                    startActivity(intent);
                }
                handler.sendEmptyMessage(2);
                finish();
                break;
            case 3003://退出失败
                handler.sendEmptyMessage(2);
                break;
            case 2091://重新登录
                // Logs in again, with the reply returning through the same handler.
                UIUtils.login(HelpBuyActivity.this, handler);
                break;
            case 2051:
                handler.sendEmptyMessage(2);
                String smsNum = (String) msg.obj;
                String reg = "^[-+]?[0-9]+";
                Pattern p = Pattern.compile(reg);
                // matches() needs the whole string to fit the pattern, so one or more digits with
                // an optional sign pass. "5", "-3" or "12" is tested further.
                if (p.matcher(smsNum).matches()) {
                    // Only a count above zero shows the red dot, and this branch never hides it.
                    // The form's layout has no dot, so badgeView stays null and nothing is shown.
                    if (CHGUtils.parseInt(smsNum) > 0 && badgeView != null)//如果有未读消息则显示小红点
                    {
                        badgeView.setVisibility(View.VISIBLE);
                        badgeView.setBackgroundColor(Color.RED);
                    }
                }
                break;
            case 2052:
            case 2053:
                handler.sendEmptyMessage(2);
                break;
            default:
                break;
        }

    }

    private CircleView badgeView;

    /*
    *
    * 选择扫描方式
    * */
    public void showScanDialog() {
        AlertDialog.Builder builder = DialogUtils.getAlertDialog(HelpBuyActivity.this, true);

        builder.setTitle("扫描");
        builder.setItems(new String[]{"VIN", "行驶证"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
            }
        });
        AlertDialog mDialog = builder.create();
        mDialog.show();
    }

    /*
    * 获取图片
    * */
    public void showPictureSourceDialog(final int position) {

        // Saved before the dialog opens so the upload result knows where to insert the picture.
        pendingPictureIndex = position;
        AlertDialog.Builder builder = DialogUtils.getAlertDialog(HelpBuyActivity.this, true);
        builder.setTitle("选择图片");
        builder.setNegativeButton("取消", null);
        builder.setItems(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                switch (which) {
                    case 0:
                        String p = "android.permission.CAMERA";
                        // 获取、判断权限
                        int res = getBaseContext().checkCallingOrSelfPermission(p);
                        if (res != PackageManager.PERMISSION_GRANTED) {
                            AlertDialog.Builder builderT = DialogUtils.getAlertDialog(HelpBuyActivity.this, true);
                            builderT.setTitle("提示")
                                    .setMessage("相机功能好像有问题哦~您可以去设置里检查是否开启相机权限！")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {//退出按钮
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int whitch) {
                                            HelpBuyActivity.this.finish();
                                        }
                                    }).create();
                            builderT.show();
                        } else {
                            // 去拍照
                            Intent it = new Intent("android.media.action.IMAGE_CAPTURE");
                            // The camera writes to image.jpg at the root of external storage.
                            // onActivityResult reads the same path, so both must stay in step.
                            File file = new File(Environment.getExternalStorageDirectory(), "image.jpg");
                            Uri imageUri;
                            // From Android N on, the file is shared as a FileProvider content URI
                            // with a read grant. The authority string must match a provider
                            // declared for the app.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                it.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                imageUri = FileProvider.getUriForFile(HelpBuyActivity.this,
                                        "net.telvevio.qpxiaobihuan.fileProvider", file);
                            } else {
                                imageUri = Uri.fromFile(file);
                            }
                            // 指定存储路径，这样就可以保存原图了
                            it.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            startActivityForResult(it, REQUEST_CAPTURE_IMAGE);
                        }
                        break;
                    case 1:
                        // Picks from the shared image collection, limited to image MIME types.
                        Intent local = new Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        local.setDataAndType(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                "image/*");
                        startActivityForResult(local, REQUEST_PICK_IMAGE);
                        break;
                    default:
                        break;
                }
            }
        });
        AlertDialog mDialog = builder.create();
        mDialog.show();
    }

    /**
     * 根据VIN码查询车型配置信息
     */
    void queryVinCarInfo(String vinCode) {
        // Posts the VIN to the lookup service. Code "000000" with at least one vehicle fills
        // carInfoTv. Code "222222" shows the server's message, and any other code does nothing.
        String httpUrl = "http://vindata.example/api/ask100101";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("vinCode", vinCode);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                Toast.makeText(HelpBuyActivity.this.getContext(), "网络异常，请检查您的网络哦", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.i("aaa", result);
                Gson gson = new Gson();
                VINCarInfoEntity vinCarInfoEntity = gson.fromJson(responseInfo.result, VINCarInfoEntity.class);
                String code = vinCarInfoEntity.getCode();
                String message = vinCarInfoEntity.getMessage();
                if (code.equals("000000")) {
                    List<VINCarInfoEntity.BodyBean.VehicleListBean> vehicleListBeenList = vinCarInfoEntity.getBody()
                            .getVehicleList();
                    if (vehicleListBeenList != null && vehicleListBeenList.size() > 0) {
                        VINCarInfoEntity.BodyBean.VehicleListBean vehicleBean = vehicleListBeenList.get(0);
                        // Only the brand is followed by a space. The other parts are joined with
                        // nothing between them.
                        vinCarInfo = vehicleBean.getBrandName() + " " + vehicleBean.getFamilyName()
                                + vehicleBean.getYearPattern() + vehicleBean.getEngineDesc()
                                + vehicleBean.getGearboxName() + vehicleBean.getCfgLevel();
                        carInfoTv.setText(vinCarInfo);
                    }
                } else if ("222222".equals(code)) {
                    Toast.makeText(HelpBuyActivity.this.getContext(), message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 显示VIN对应的汽车配置信息
     */
    TextWatcher vinTextWatcher = new TextWatcher() {
        private int before;
        private CharSequence lastText;//上次文字变化后的文字
        private int start;
        private CharSequence beforeText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            //s变化之前的内容，start表示从哪个位置开始，count表示有多少个字符要被改变,after表示个数改变后新增的字符个数。
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Keeps the latest text so afterTextChanged can measure the length, untrimmed, of what
            // was typed.
            this.lastText = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            String input = vinCodeEt.getText().toString().trim();
            // The length counts leading and trailing spaces, but the VIN check uses the trimmed
            // text.
            int length = lastText.length();
            // Nothing is shown while KeyboardUtil.keyboardTips is null.
            if (KeyboardUtil.keyboardTips != null) {
                // At exactly 17 characters CheckVinUtils decides between the two tips. Any other
                // length shows the count, so 12 characters shows "12位".
                if (17 == length) {
                    if (!CheckVinUtils.checkVIN(input)) {
                        keyboardHelper.setKeyboardTips("不符合VIN规范");
                        return;
                    }
                    // 正确
                    keyboardHelper.setKeyboardTips("校验通过");
                } else {
                    keyboardHelper.setKeyboardTips(length + "位");
                }

            }
        }
    };


    /*
    * 接受传递的值
    * */
    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new part gets a count of 1 and is added unless contains finds an equal SmallListBean
        // already in the list.
        if (REQUEST_SELECT_PART == requestCode) {
            //添加配件
            if (RESULT_OK == resultCode && data != null) {
                SmallListBean carType = (SmallListBean) data.getSerializableExtra("carTypes");
                if (carParts.contains(carType)) {
                    Toast.makeText(getContext(), "您已选择过该配件", Toast.LENGTH_LONG).show();
                } else {
                    carType.setCount(1);
                    carParts.add(carType);
                    carPartsAdapter.notifyDataSetChanged();
                }
            }
        } else if (REQUEST_EDIT_PART == requestCode) {
            // 修改配件
            if (RESULT_OK == resultCode && data != null) {
                SmallListBean carType = (SmallListBean) data.getSerializableExtra("carTypes");
                // Choosing the part the tapped row already holds, or any other part already
                // listed, counts as a duplicate and leaves the row unchanged.
                if (carParts.contains(carType)) {
                    Toast.makeText(getContext(), "您已选择过该配件", Toast.LENGTH_LONG).show();
                } else {
                    carType.setCount(1);
                    carParts.set(clickedCarPartPosition, carType);
                    carPartsAdapter.notifyDataSetChanged();
                }
            }
        } else if (REQUEST_CAPTURE_IMAGE == requestCode) {
            // 拍照
            if (RESULT_OK == resultCode) {
                startProgressDialog("", true);
                // Reloads the photo from the fixed capture path, scaled for a 900 by 900 bound,
                // and saves it through BitmapUtil. It then uploads the file named by
                // CommDatas.xmPicPath, with the result arriving as message 1601 or 1602.
                cameraImagePath = Environment.getExternalStorageDirectory()
                        + "/image.jpg";
                cameraBitmap = BitmapUtil.decodeSampledBitmapFromFile(
                        cameraImagePath,
                        900, 900);
                BitmapUtil.savePic(HelpBuyActivity.this, cameraBitmap, cameraImagePath);
                uploadParams.put("path", CommDatas.xmPicPath);
                UQIOnLineDatabaseC.getInstance().upLoadPics(this, handler, uploadParams);
            }
        } else if (REQUEST_PICK_IMAGE == requestCode) {
            // 相册选择
            if (RESULT_OK == resultCode && data != null) {
                startProgressDialog("", true);
                pickedImageUri = data.getData();
                pickedBitmap = null;
                contentResolver = getContentResolver();
                // try-with-resources closes the stream. A missing file stops with a toast, while
                // any other IOException is only logged and the upload goes on.
                try (InputStream inputStream = contentResolver
                        .openInputStream(pickedImageUri)) {
                    pickedBitmap = BitmapUtil.decodeSampledBitmapFromStream(inputStream,
                            900, 900);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    dismissProgressDialog();
                    ToastUtil.showShort(getContext(), "上传图片失败，请稍后重试");
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // 获取图片的路径
                pickedImagePath = pickedImageUri.toString();
                BitmapUtil.savePic(HelpBuyActivity.this, pickedBitmap, pickedImagePath);
                uploadParams.put("path", CommDatas.xmPicPath);
                UQIOnLineDatabaseC.getInstance().upLoadPics(this, handler, uploadParams);
            }
        }
    }

    AdapterView.OnItemClickListener pictureItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only the placeholder reacts to a short tap. Tapping a picture does nothing.
            if (TextUtils.equals("add", pictureList.get(position).getType())) {
                showPictureSourceDialog(position);
            }
        }
    };

    /*
    * 长摁删除图片
    * */
    AdapterView.OnItemLongClickListener pictureItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // The placeholder cannot be deleted.
            if (TextUtils.equals("add", pictureList.get(position).getType())) {
                ToastUtil.show(HelpBuyActivity.this, "此项不可删除");
                return true;
            }
            pictureList.remove(position);
            // After removing a picture, the placeholder is appended if the list no longer ends
            // with it. This is the case when the grid was full at eight pictures.
            if (!TextUtils.equals("add", pictureList.get(pictureList.size() - 1).getType())) {
                pictureList.add(new UploadImageBean("", "", "add"));
            }
            pictureAdapter.notifyDataSetChanged();
            ToastUtil.show(HelpBuyActivity.this, "已删除！");
            return true;
        }
    };


    AdapterView.OnItemClickListener carPartsItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // Saved before the picker opens so the REQUEST_EDIT_PART result replaces this row.
            clickedCarPartPosition = position;
            openPartPicker(REQUEST_EDIT_PART);
        }
    };

    private void openPartPicker(int requestCode) {
        Intent intent = new Intent(getContext(), SelecteCartPartsActivity.class);
        // Tells the picker which screen opened it. The chosen part comes back under the "carTypes"
        // extra.
        intent.putExtra("FromSourse", "HelpBuyActivity");
        startActivityForResult(intent, requestCode);
    }


    HelpBuyCarPartsAdapter.DeleteListener carPartsDeleteListener = new HelpBuyCarPartsAdapter.DeleteListener() {
        @Override
        public void onDelete(int index) {
            // Called by the adapter with the row index, and removes that part from the shared
            // list.
            carParts.remove(index);
            carPartsAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Keyed by each result's sn. Insertion order keeps the pieces in the order they came, and a
     * repeated sn overwrites its earlier text.
     */
    private HashMap<String, String> voiceResults = new LinkedHashMap<>();

    class VoiceResultListener implements RecognizerDialogListener {
        public void onResult(RecognizerResult results, boolean isLast) {

            // Each callback gives a fragment of the dictated text, taken from the result JSON.
            String text = JsonParser.parseIatResult(results.getResultString());

            String sn = null;
            // 读取json结果中的sn字段
            try {
                JSONObject resultJson = new JSONObject(results.getResultString());
                // If parsing fails, sn stays null and the fragment is stored under a null key,
                // which the map allows.
                sn = resultJson.optString("sn");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            voiceResults.put(sn, text);

            // Entries stay across dialog sessions, so the field is rewritten with all text
            // dictated since the form opened, replacing anything typed.
            StringBuffer resultBuffer = new StringBuffer();
            for (String key : voiceResults.keySet()) {
                resultBuffer.append(voiceResults.get(key));

            }

            descriptionEt.setText(resultBuffer.toString());
            descriptionEt.setSelection(descriptionEt.length());
        }

        public void onError(SpeechError error) {
            // Only computes the error description; the user is shown nothing.
            error.getPlainDescription(true);
        }
    }


    /*添加键盘监听*/
    class KeyboardStateListener implements KeyboardUtil.KeyBoardStateListener {
        @Override
        public void keyBoardStateChange(int state, EditText editText) {

        }
    }

    /**
     * Empty, so finishing input on the custom keyboard does nothing extra.
     */
    class KeyboardItemClickListener implements KeyboardUtil.InputFinishListener {
        @Override
        public void inputHasOver(int primaryCode, EditText editText) {
        }
    }

    /**
     * Empty, so the keyboard's search key does nothing.
     */
    class EditTextFocusListener implements KeyboardUtil.EditSearchListener {

        @Override
        public void onSearch(EditText editText) {
        }
    }
}
