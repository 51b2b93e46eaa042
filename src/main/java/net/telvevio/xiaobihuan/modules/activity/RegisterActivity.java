/*
 * Collects a shop's registration details, three required photos and a chosen region, and submits
 * them with the phone number and captcha passed in by the previous screen. initContent builds a
 * shared requestParams map with access token, app version and client info, then requests city
 * data. Replies from the database helpers come back as handler messages to dispatchMessage. There
 * they are parsed into area data, stored as uploaded photo ids in picIdMap, or treated as the
 * outcome of the register call. Photos arrive through onActivityResult, are rescaled, saved as
 * JPEG on external storage, recorded in CommDatas.picsRegister and uploaded. The static
 * CommDatas.isLogining flag makes the register button do nothing while a submit is pending.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseB;
import net.telvevio.xiaobihuan.common.adapter.MyGridViewAdapter;
import net.telvevio.xiaobihuan.common.entity.AreaIds;
import net.telvevio.xiaobihuan.common.entity.MyPicEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.BitmapUtil;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.MyGridView;
import net.telvevio.xiaobihuan.common.view.MyProgressDialog;
import net.telvevio.xiaobihuan.modules.BaseActivity;
import net.telvevio.xiaobihuan.other.area.dialog.bean.ProvinceBean;
import net.telvevio.xiaobihuan.area.callback.AreaSelectListener;
import net.telvevio.xiaobihuan.area.picker.AreaDialog;
import net.telvevio.xiaobihuan.area.picker.AreaPickerDialog;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private String titleName = "";
    private EditText shopNameInput, addressInput, personalInput,
            passwordInput, confirmPasswordInput;
    private RelativeLayout areaLayout;
    private TextView areaText;
    private MyGridView picGridView;// 图片适配
    private MyGridViewAdapter picGridAdapter;
    private String phone = "", captcha = "";
    /**
     * Set together with the area text by the picker callback; the submit check on that text means
     * they have been chosen before they are sent.
     */
    private String provinceId = "", cityId = "", areaId = "";
    private String picIds = "";

    /**
     * One map shared by every photo upload and by the final register request, so the base keys put
     * in initContent go out with each call.
     */
    private Map<String, String> requestParams = null;
    private MyProgressDialog progressDialog3 = null;

    /**
     * Maps a slot index as a string ("0", "1", "2") to the id returned for that slot's upload; it
     * is filled by the upload-success message and read by the submit checks.
     */
    private Map<String, String> picIdMap = null;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.uqionline_register_activity);
        // Cleared on entry; while it is true the register button returns at once.
        CommDatas.isLogining = false;
        // A fresh map from slot to saved local file path for this visit; onActivityResult writes
        // it and onDestroy clears it and drops it.
        CommDatas.picsRegister = new HashMap<>();
        picIdMap = new HashMap<>();
        requestParams = new HashMap<String, String>();
        requestParams.put("access_token", SpUtil.getString(RegisterActivity.this,
                Constant.ACCESSTOKEN, ""));
        requestParams.put("v", AppInfo.getAppVersionName(RegisterActivity.this,
                getPackageName()));
        requestParams.put("client_info", SpUtil.getString(RegisterActivity.this,
                Constant.CLIENTINFO, ""));
        // getExtras() is used without a null check, so the launching intent must carry extras;
        // phone and captcha are later sent unchanged with the register request.
        titleName = this.getIntent().getExtras().getString("titleName");
        phone = this.getIntent().getExtras().getString("phone");
        captcha = this.getIntent().getExtras().getString("captcha");
        // Views are built before the network check, so the form appears even offline; only the
        // city request is skipped.
        initViews();
        // 判断是否有网络
        if (!AppInfo.checkInternet(this)) {
            // When offline the city data request below is skipped; otherwise its reply is handled
            // in dispatchMessage under 3002.
            ToastUtil.show(RegisterActivity.this, R.string.network_is_not_connected);
            return;
        }
        // 加载城市区域信息
        UQIOnLineDatabaseB.getInstance().getCitys(RegisterActivity.this, handler,
                true);
    }

    private void initViews() {

        findViewById(R.id.common_title_back).setVisibility(View.VISIBLE);
        findViewById(R.id.common_title_back).setOnClickListener(this);
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        TextView tvTitle = (TextView) findViewById(R.id.common_title_name);
        tvTitle.setText(titleName);
        tvTitle.setTextColor(getResources().getColor(R.color.black));
        shopNameInput = (EditText) findViewById(R.id.shopname);
        areaLayout = (RelativeLayout) findViewById(R.id.lay_area);
        areaText = (TextView) findViewById(R.id.txv_area);
        areaText.setOnClickListener(this);
        areaText.setHint("请点击选择城市");
        addressInput = (EditText) findViewById(R.id.address);
        personalInput = (EditText) findViewById(R.id.personal);
        passwordInput = (EditText) findViewById(R.id.passwords);
        confirmPasswordInput = (EditText) findViewById(R.id.comfirmpasswords);
        findViewById(R.id.sphone).setVisibility(View.GONE);
        findViewById(R.id.spassword).setVisibility(View.GONE);
        findViewById(R.id.register).setOnClickListener(this);

        picGridView = (MyGridView) findViewById(R.id.gridView_pics);
        List<MyPicEntity> lst = new ArrayList<>();
        // Three fixed slots with ids 0, 1 and 2 (ID card front, ID card back, business licence);
        // these ids are the keys used in picIdMap and in the submit checks.
        MyPicEntity[] myPic = new MyPicEntity[3];
        for (int i = 0; i < myPic.length; i++) {
            MyPicEntity myPicEntity = new MyPicEntity();
            myPicEntity.setId(i);
            if (i == 0) {
                myPicEntity.setName("身份证正面照片");
            } else if (i == 1) {
                myPicEntity.setName("身份证反面照片");
            } else {
                myPicEntity.setName("营业执照照片");
            }
            myPic[i] = myPicEntity;
            lst.add(myPic[i]);
        }
        picGridAdapter = new MyGridViewAdapter(RegisterActivity.this, lst);
        picGridView.setAdapter(picGridAdapter);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.common_title_back) {
            finish();
        } else if
        // “注册”按钮
        (i == R.id.register) {
            // While a submit is pending the button does nothing; the flag is set just before the
            // request goes out.
            if (CommDatas.isLogining) {
                return;
            }
            // Reset on every attempt so a failed validation never leaves an old joined value.
            picIds = "";

            String shopnames = shopNameInput.getText().toString().trim();
            // The area text is only set by the picker callback, so an empty value here means no
            // region ids have been chosen.
            String txvAreas = areaText.getText().toString().trim();
            String addresss = addressInput.getText().toString().trim();
            String personals = personalInput.getText().toString().trim();
            String passwordss = passwordInput.getText().toString().trim();
            String comfirmpasswordss = confirmPasswordInput.getText().toString()
                    .trim();

            if (TextUtils.isEmpty(shopnames)) {
                ToastUtil.show(RegisterActivity.this, R.string.register_shopname_isnull);
                return;
            }

            if (TextUtils.isEmpty(txvAreas) || TextUtils.isEmpty(addresss)) {
                ToastUtil.show(RegisterActivity.this, R.string.register_address_isnull);
                return;
            }

            // A photo slot counts as filled only once its upload reported an id, not merely when a
            // picture was taken or picked.
            if (TextUtils.isEmpty(picIdMap.get("0"))) {
                ToastUtil.show(RegisterActivity.this, "身份证正面照片不能为空，亲");
                return;
            }

            if (TextUtils.isEmpty(picIdMap.get("1"))) {
                ToastUtil.show(RegisterActivity.this, "身份证反面照片不能为空，亲");
                return;
            }

            if (TextUtils.isEmpty(picIdMap.get("2"))) {
                ToastUtil.show(RegisterActivity.this, "营业执照照片不能为空，亲");
                return;
            }

            if (TextUtils.isEmpty(personals)) {
                ToastUtil.show(RegisterActivity.this, R.string.register_personal_isnull);
                return;
            }
            if (TextUtils.isEmpty(passwordss)) {
                ToastUtil.show(RegisterActivity.this, R.string.register_pwd_isnull);
                return;
            }

            if (TextUtils.isEmpty(comfirmpasswordss)) {
                ToastUtil.show(RegisterActivity.this, R.string.register_compwd_isnull);
                return;
            }

            // Compared after trimming, so two entries that differ only in leading or trailing
            // spaces are treated as equal.
            if (!TextUtils.equals(passwordss, comfirmpasswordss)) {
                ToastUtil.show(RegisterActivity.this,
                        R.string.login_reset_confirm_not_same_pwd);
                return;
            }
            // Joined in slot order: ids 11, 12 and 13 give "11,12,13"; the checks above ensure no
            // part is empty.
            picIds = picIdMap.get("0") + "," + picIdMap.get("1") + ","
                    + picIdMap.get("2");
            requestParams.put("member_title", shopnames);
            requestParams.put("member_provinceid", provinceId);
            requestParams.put("member_cityid", cityId);
            requestParams.put("member_areaid", areaId);
            requestParams.put("member_areainfo", addresss);
            requestParams.put("member_truename", personals);
            requestParams.put("member_mobile", phone);
            requestParams.put("member_passwd", passwordss);
            requestParams.put("member_passwd_confirm", comfirmpasswordss);
            requestParams.put("captcha", captcha);
            // Set before sending so a repeated tap is ignored; the success and failure cases in
            // dispatchMessage clear it.
            CommDatas.isLogining = true;
            progressDialog3 = MyProgressDialog.createDialog(RegisterActivity.this);
            progressDialog3.setMessage("").show();
            requestParams.put("pic_ids", picIds);
            // The outcome is handled in dispatchMessage, which dismisses the progress dialog.
            UQIOnLineDatabaseA.getInstance().register(RegisterActivity.this, handler, requestParams);

        } else if
        // 选择所在地区
        (v.getId() == R.id.txv_area) {
            AreaPickerDialog.createInstance(RegisterActivity.this, R.style.dialogCommon)
                    .showAreaDialog(new AreaSelectListener() {
                        @Override
                        public void onAreaSelected(AreaIds currentProviceName, AreaIds currentCityName, AreaIds currentDistrictName) {
                            String res;
                            // With no district name the text shows only province and city, as
                            // "province - city"; areaId is still read from the district object.
                            if (TextUtils.isEmpty(currentDistrictName.getName())) {
                                res = currentProviceName.getName() + " - " + currentCityName.getName();
                            } else {
                                res = currentProviceName.getName() + " - " + currentCityName.getName() + " - " + currentDistrictName.getName();
                            }
                            areaText.setText(res);
                            provinceId = currentProviceName.getId();
                            cityId = currentCityName.getId();
                            areaId = currentDistrictName.getId();

                        }
                    });
        }
    }

    @Override
    protected void dispatchMessage(Message msg) {
        // Each case below is labelled by the comment above it; codes with no case are ignored.
        switch (msg.what) {
            // 注册成功
            case 1333:
                if (progressDialog3 != null) {
                    progressDialog3.dismiss();
                    // Nulled after dismissing so a later message skips the dismiss.
                    progressDialog3 = null;
                }
                CommDatas.isLogining = false;
                // On success the next screen is started with the register title, and this one is
                // finished so back does not return to the filled form.
                Intent resultIntent = new Intent(this, RegisterSusActivity.class);
                resultIntent.putExtra("titleName", getString(R.string.register_user));
                this.startActivity(resultIntent);
                this.finish();

                break;
            // 注册失败
            case 3003:
                if (progressDialog3 != null) {
                    progressDialog3.dismiss();
                    progressDialog3 = null;
                }
                CommDatas.isLogining = false;
                String res = (String) msg.obj;
                // An empty failure text shows no toast; the dialog and flag have already been
                // reset above.
                if (TextUtils.isEmpty(res)) {
                    return;
                }
                ToastUtil.show(RegisterActivity.this, res);
                break;
            // 请求失败，提示返回的信息
            case 2033:
            case 3001:
                if (progressDialog3 != null) {
                    progressDialog3.dismiss();
                    progressDialog3 = null;
                }
                // These two codes dismiss the dialog and show the returned text when there is one.
                String res3 = (String) msg.obj;
                if (TextUtils.isEmpty(res3)) {
                    return;
                }
                ToastUtil.show(RegisterActivity.this, res3);
                break;

            // 加载城市地区信息成功
            case 3002:
                String areasInfos = (String) msg.obj;
                List<ProvinceBean> result = null;
                // The raw city text is parsed into provinces and passed to
                // AreaDialog.buildAreaMaps, which the area picker then uses.
                result = AreaDialog.parseProvinces(RegisterActivity.this, areasInfos);
                AreaDialog.buildAreaMaps(result);
                break;
            // 图片上传成功，记录图片id
            case 3000:
                // arg1 carries the slot index and obj the id, so a later upload for the same slot
                // replaces the earlier id; for example, arg1 2 with "abc" sets picIdMap["2"] to
                // "abc".
                int picId = msg.arg1;
                String picIdHead = (String) msg.obj;
                picIdMap.put(picId + "", picIdHead);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The static shared state is reset so nothing carries over to the next visit; initContent
        // creates a new picsRegister each time.
        super.onDestroy();
        CommDatas.isLogining = false;
        CommDatas.picsRegister.clear();
        CommDatas.picsRegister = null;
        picIds = "";
        requestParams = null;
        picIdMap = null;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String srcPath;

        // A cancelled or failed camera or gallery result does nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 如果拍照
                case 1:
                    // The camera image is read from a folder named after CommDatas.PicId, which
                    // must still name the slot being filled when the result arrives.
                    srcPath = Environment.getExternalStorageDirectory()
                            + "/" + CommDatas.PicId + "/image.jpg";
                    // Decoded through BitmapUtil with an 800 by 1280 target size before it is
                    // encoded again.
                    Bitmap mSmallBitmap1 = BitmapUtil.decodeSampledBitmapFromFile(srcPath,800, 1280);
                    // If decoding fails, nothing is saved, recorded or uploaded.
                    if (mSmallBitmap1 == null) {
                        break;
                    }

                    // 格式化文件名称的格式
                    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMddhhmmss");
                    // 文件名称
                    String name2 = sdf2.format(new Date());
                    // Saved under uqi/image with a name from the current time in the
                    // yyyyMMddhhmmss pattern, to one-second resolution.
                    srcPath = Environment.getExternalStorageDirectory().toString() + File.separator
                            + "uqi/image/" + name2 + ".jpg";
                    File myCaptureFile1 = new File(srcPath);
                    try {
                        // 判断SD卡是否存在
                        if (Environment.getExternalStorageState().equals(
                                Environment.MEDIA_MOUNTED)) {
                            // 文件夹不存在时创建
                            if (!myCaptureFile1.getParentFile().exists()) {
                                myCaptureFile1.getParentFile().mkdirs();
                            }
                            BufferedOutputStream bos1 = new BufferedOutputStream(
                                    new FileOutputStream(myCaptureFile1));
                            // JPEG quality 40 keeps the uploaded file small.
                            mSmallBitmap1.compress(Bitmap.CompressFormat.JPEG, 40, bos1);
                            bos1.flush();
                            bos1.close();
                        } else {
                // 无法获取SD卡
                            Toast toast1 = Toast.makeText(RegisterActivity.this, "SD卡地址无效", Toast.LENGTH_SHORT);
                            toast1.setGravity(Gravity.CENTER, 0, 0);
                            toast1.show();
                            // Without mounted storage the toast is shown and nothing is recorded
                            // or uploaded.
                            break;
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        // A failed write also stops before the path is recorded, so the slot stays
                        // empty.
                        break;
                    } catch (IOException e) {
                        e.printStackTrace();
                        break;
                    }
                    // The path is recorded and the upload starts only once the save above has
                    // succeeded.
                    CommDatas.picsRegister.put(CommDatas.PicId + "", srcPath);
                    picGridAdapter.notifyDataSetChanged();
                    UQIOnLineDatabaseA.getInstance().registerUploadPics(this, handler, requestParams, srcPath, CommDatas.PicId);
                    break;
                // 从相册选取
                case 2:
                    // The picked image is identified by the content Uri in the result intent.
                    Uri originalUri = data.getData(); //获得图片的uri
                    ContentResolver cr2 = this.getContentResolver();
                    InputStream imageStream = null;
                    try {
                        // Going through the ContentResolver opens content Uris as well as file
                        // Uris.
                        imageStream = cr2.openInputStream(originalUri);// 获取图片的流
                    } catch (FileNotFoundException e1) {
                        e1.printStackTrace();
                        break;
                    }
                    // Decoded at the same 800 by 1280 target as the camera case; the stream is
                    // closed right after decoding whether or not it succeeded.
                    Bitmap mSmallBitmap = BitmapUtil.decodeSampledBitmapFromStream(imageStream, 800, 1280);
                    if (imageStream != null) {
                        try {
                            imageStream.close();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                    }
                    // 格式化文件名称的格式
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddhhmmss");
                    // 文件名称
                    String name = sdf.format(new Date());
                    // Same timestamped location and naming as the camera case.
                    srcPath = Environment.getExternalStorageDirectory().toString() + File.separator
                            + "uqi/image/" + name + ".jpg";
                    File myCaptureFile2 = new File(srcPath);
                    try {
                        // 判断SD卡是否存在
                        if (Environment.getExternalStorageState().equals(
                                Environment.MEDIA_MOUNTED)) {
                            // 如果文件夹已经存在，删除
                            if (myCaptureFile2.getParentFile().exists()) {
                                myCaptureFile2.getParentFile().delete();
                            }
                            // 创建文件夹
                            myCaptureFile2.getParentFile().mkdirs();
                            BufferedOutputStream bos2 = new BufferedOutputStream(
                                    new FileOutputStream(myCaptureFile2));
                            // Same JPEG quality 40 as the camera case.
                            mSmallBitmap.compress(Bitmap.CompressFormat.JPEG, 40, bos2);
                            bos2.flush();
                            bos2.close();
                        } else {
                // 无法获取SD卡
                            Toast toast2 = Toast.makeText(RegisterActivity.this, "SD卡地址无效", Toast.LENGTH_SHORT);
                            toast2.setGravity(Gravity.CENTER, 0, 0);
                            toast2.show();
                            break;
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        break;
                    } catch (IOException e) {
                        e.printStackTrace();
                        break;
                    }
                    // As with the camera case, the path is recorded and the upload starts only
                    // after saving succeeded.
                    CommDatas.picsRegister.put(CommDatas.PicId + "", srcPath);
                    picGridAdapter.notifyDataSetChanged();
                    // PicId is sent with the path so the upload is tied to the slot currently
                    // being filled.
                    UQIOnLineDatabaseA.getInstance().registerUploadPics(this, handler, requestParams, srcPath,
                            CommDatas.PicId);
                    break;
                default:
                    break;
            }

        }

    }

}
