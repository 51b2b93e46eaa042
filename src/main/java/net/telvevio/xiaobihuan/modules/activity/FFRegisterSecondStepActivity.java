/*
 * Collects the second page of a dealer registration: store name, main brands,
 * province/city/district, street address, contact name and an optional business-license image. It
 * sends these together with the account fields passed in as intent extras. initEventAndData
 * requests area data and wires the click listeners. Results from the area picker, the brand screen
 * (request 1004) and the camera or gallery (requests 1 and 2) fill the fields this class keeps.
 * submitRegister validates them and hands a parameter map to the register call, and handler
 * receives the area data, the registration outcome and upload messages as they arrive.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hyphenate.easeui.ui.EaseShowBigImageActivity;
import com.lzy.okgo.model.Response;

import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.area.callback.AreaSelectListener;
import net.telvevio.xiaobihuan.area.picker.AreaDialog;
import net.telvevio.xiaobihuan.area.picker.AreaPickerDialog;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseB;
import net.telvevio.xiaobihuan.common.entity.AreaIds;
import net.telvevio.xiaobihuan.common.entity.FFCallback;
import net.telvevio.xiaobihuan.common.entity.NewUploadImageBean;
import net.telvevio.xiaobihuan.common.utils.ActivityManager;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.BitmapUtil;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.FixedEditText;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.car_select.activity.CarTypeActivity;
import net.telvevio.xiaobihuan.other.area.dialog.bean.ProvinceBean;

import valvaria.library.selectcarstyle.model.bean.OemAndSeriesBean;

public class FFRegisterSecondStepActivity extends BaseActivityByGushi implements View.OnClickListener {


    @BindView(R.id.back_top)
    ConstraintLayout backTop;
    @BindView(R.id.close)
    ImageView close;

    @BindView(R.id.storeName_edit)
    FixedEditText storeNameEdit;

    @BindView(R.id.city_layout)
    RelativeLayout cityLayout;
    @BindView(R.id.left1)
    TextView left1;
    @BindView(R.id.select_city)
    TextView selectCity;
    @BindView(R.id.shopaddress)
    ImageView shopaddress;
    @BindView(R.id.address_detail)
    EditText addressDetail;

    @BindView(R.id.userName_edit)
    FixedEditText userNameEdit;
    @BindView(R.id.register)
    TextView register;

    @BindView(R.id.select_brand)
    TextView select_brand;

    /**
     * The area ids start empty so that submitRegister can tell no city was chosen. The four
     * account fields are overwritten from intent extras in initEventAndData and become null if an
     * extra is absent.
     */
    private String provinceId = "";
    private String cityId = "";
    private String districtId = "";
    private String userName = "";
    private String pwdStr = "";
    private String captcha = "";
    private String inviteCode = "";

    @BindView(R.id.business_license)
    ImageView business_license;

    @BindView(R.id.delete_license)
    ImageView delete_license;
    /**
     * An empty or null value means no license is uploaded. It is set from the upload result or
     * from handler message 3000, cleared by the delete icon, and sent only when non-empty.
     */
    private String businessLicenseUrl;

    /**
     * Brands gathered across returns from CarTypeActivity. They are passed back to that screen as
     * the preselection, and at least one is required to submit.
     */
    private List<OemAndSeriesBean> selectedBrands = new ArrayList<>();

    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            stopLoading();
            switch (msg.what) {
                case 3003:
                    ToastUtil.showShort(getContext(), (String) msg.obj);
                    // fall through
                case 2019:
                    ToastUtil.showShort(getContext(), (String) msg.obj);
                    // fall through
                case 3002:
                    // The area string in msg.obj is parsed into provinces, and the lookup maps
                    // used by the area picker are built from them.
                    String areasInfos = (String) msg.obj;
                    List<ProvinceBean> result = AreaDialog.parseProvinces(FFRegisterSecondStepActivity.this, areasInfos);
                    AreaDialog.buildAreaMaps(result);
                    break;
                case 1333:
                    // Registration success closes the first registration screen through
                    // ActivityManager as well as this one.
                    ActivityManager.getInstance().finishActivity(FFRegisterActivity.class);
                    FFRegisterSecondStepActivity.this.finish();
                    ToastUtil.show(getContext(), "注册成功");
                    break;

                case 3000:
                    String access_url = (String) msg.obj;
                    // The String carried by the upload-success message becomes the license URL,
                    // and the delete icon is shown so it can be removed.
                    businessLicenseUrl = access_url;
                    delete_license.setVisibility(View.VISIBLE);
                    ToastUtil.show(FFRegisterSecondStepActivity.this, "上传成功");
                    break;


                case 3001:
                    ToastUtil.show(FFRegisterSecondStepActivity.this, "上传失败");
                    break;


                case 2033:
                    String message = (String) msg.obj;
                    // An empty message text returns without showing a blank toast.
                    if (TextUtils.isEmpty(message)) return;
                    ToastUtil.show(FFRegisterSecondStepActivity.this, message);
                    break;
            }
        }

    };


    @Override
    protected int getLayout() {
        return R.layout.activity_register_second_step;
    }

    @Override
    protected void initEventAndData() {

        // Without a connection the method returns before loading areas and before any listener is
        // attached, so the screen's buttons do nothing.
        if (!AppInfo.checkInternet(FFRegisterSecondStepActivity.this)) {
            ToastUtil.show(FFRegisterSecondStepActivity.this, R.string.network_is_not_connected);
            return;
        }
        UQIOnLineDatabaseB.getInstance().getCitys(this, handler, true);//获取全部省市区信息

        //4S名称
        String sp4Name = "*4S店名称: ";
        storeNameEdit.setFixedText(sp4Name);
        //联系人名称
        String lianxirern = "*联系人: ";
        userNameEdit.setFixedText(lianxirern);
        Intent intent = getIntent();
        userName = intent.getStringExtra("userName");
        pwdStr = intent.getStringExtra("pwdStr");
        captcha = intent.getStringExtra("captcha");
        inviteCode = intent.getStringExtra("inviteCode");

        cityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AreaPickerDialog.createInstance(FFRegisterSecondStepActivity.this, R.style.dialogCommon).showAreaDialog(new AreaSelectListener() {
                    @Override
                    public void onAreaSelected(AreaIds currentProviceName, AreaIds currentCityName, AreaIds currentDistrictName) {
                        String res="";
                        // The district part is left out when its name is empty, for example
                        // "Province - City" instead of "Province - City - ". The district id is
                        // stored as given either way.
                        if (TextUtils.isEmpty(currentDistrictName.getName())) {
                            res = currentProviceName.getName() + " - " + currentCityName.getName();
                        } else {
                            res = currentProviceName.getName() + " - " + currentCityName.getName() + " - " + currentDistrictName.getName();
                        }
                        selectCity.setText(res);
                        provinceId = currentProviceName.getId();
                        cityId = currentCityName.getId();
                        districtId = currentDistrictName.getId();
                    }
                });
            }
        });


        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRegister();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        select_brand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectBrand();
            }
        });
        business_license.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing uploaded, a tap opens the photo picker; otherwise it shows the
                // uploaded URL in the full-size image viewer.
                if (TextUtils.isEmpty(businessLicenseUrl)) {
                    showPhotoPicker();
                } else {
                    Intent intent = new Intent(FFRegisterSecondStepActivity.this, EaseShowBigImageActivity.class);
                    intent.putExtra("remotepath", businessLicenseUrl);
                    startActivity(intent);
                }
            }
        });
        delete_license.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting only resets local state and restores the placeholder, so the next tap
                // on the image opens the picker again.
                delete_license.setVisibility(View.INVISIBLE);
                businessLicenseUrl = "";
                business_license.setImageResource(R.mipmap.add_license);
            }
        });

    }

    /**
     * The current selection is sent so the brand screen can show it. The cast holds because
     * selectedBrands stays the ArrayList created at the field: removeDuplicates returns the same
     * instance. The chosen list comes back in onActivityResult with request 1004 and result code
     * 1006.
     */
    void selectBrand() {
        Intent intent = new Intent(this, CarTypeActivity.class);
        intent.putExtra("fromRegister", true);
        intent.putExtra("selectedData", (Serializable) selectedBrands);
        startActivityForResult(intent, 1004);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs getAccess_token on every resume, including when the camera, gallery and brand
        // screens return.
        getAccess_token();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: store name, brands,
     * address, contact, city. Only cityId is checked for the area, so a selection with an empty
     * district id still passes.
     */
    private void submitRegister() {
        String shopnames = storeNameEdit.getText().toString();
        String addresss = addressDetail.getText().toString();
        String personals = userNameEdit.getText().toString();

        if (TextUtils.isEmpty(shopnames)) {
            ToastUtil.show(this, "请输入4S店名称");
            return;
        }
        if (selectedBrands.size() == 0) {
            ToastUtil.show(this, "请选择主营品牌");
            return;
        }
        if (TextUtils.isEmpty(addresss)) {
            ToastUtil.show(this, "请输入详细地址");
            return;
        }
        if (TextUtils.isEmpty(personals)) {
            ToastUtil.show(this, "请输入联系人");
            return;
        }
        if (TextUtils.isEmpty(cityId)) {
            ToastUtil.show(this, "请选择城市");
            return;
        }

        HashMap<String, String> map = new HashMap<>();

        // Session and client fields come from shared preferences and default to empty strings.
        map.put("access_token", SpUtil.getString(this, Constant.ACCESSTOKEN, ""));
        map.put("v", AppInfo.getAppVersionName(this, getPackageName()));
        map.put("client_info", SpUtil.getString(this, Constant.CLIENTINFO, ""));

        map.put("member_mobile", userName);
        map.put("member_passwd", pwdStr);
        // The confirmation field is filled with the same password value.
        map.put("member_passwd_confirm", pwdStr);
        map.put("captcha", captcha);

        map.put("member_title", shopnames);
        map.put("member_provinceid", provinceId);
        map.put("member_cityid", cityId);
        map.put("member_areaid", districtId);
        map.put("member_areainfo", addresss);
        map.put("member_truename", personals);
        map.put("unify_register", "1");
        map.put("member_level", "3");
        map.put("promoters_id", inviteCode);
        if (!TextUtils.isEmpty(businessLicenseUrl)) map.put("business_license_url", businessLicenseUrl);

        // Each brand becomes a map of id, img and name. The list is serialised as a JSON array
        // string under "brand"; two brands give [{"id":..,"img":..,"name":..},{...}].
        List<HashMap<String, String>> brands = new ArrayList<>();

        if (selectedBrands.size() > 0) {
            for (int i = 0; i < selectedBrands.size(); i++) {
                HashMap<String, String> brandMap = new HashMap<>();
                OemAndSeriesBean bean = selectedBrands.get(i);
                brandMap.put("id", bean.getId());
                brandMap.put("img", bean.getC_oem_brand());
                brandMap.put("name", bean.getC_oem_name_show());
                brands.add(brandMap);
            }

            map.put("brand", new Gson().toJson(brands));
        } else {
            ToastUtil.showShort(this, "请选择主营品牌");
            return;
        }

        // startLoading is paired with stopLoading, which handler runs for any message it receives.
        startLoading();
        CommDatas.isLogining = true;
        UQIOnLineDatabaseA.getInstance().register(FFRegisterSecondStepActivity.this, handler, map);


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Brand results are appended to the existing selection and then de-duplicated, so
        // reopening the brand screen adds to the list rather than replacing it.
        if (requestCode == 1004 && resultCode == 1006) {
            selectedBrands.addAll((List<OemAndSeriesBean>) data.getSerializableExtra("data"));

            // The combined list can only be empty if both the previous and the returned lists were
            // empty; in that case the label is left as it was.
            if (selectedBrands.size() == 0) return;

            selectedBrands = removeDuplicates(selectedBrands);
            // Each name is prefixed with a comma and the first comma is then stripped. For
            // example, A and B give ",A,B" and then "A,B".
            String result = "";
            for (int i = 0; i < selectedBrands.size(); i++) {
                result += "," + selectedBrands.get(i).getC_oem_name_show();
            }
            if (result.length() > 1) {
                result = result.substring(1);
                select_brand.setText(result);
            }
        }

        if (resultCode == RESULT_OK) { //是否选择，没选择就不会继续
            switch (requestCode) {
                case 1: {
                    // Camera result. The photo was written to image.jpg in external storage
                    // through EXTRA_OUTPUT in showPhotoPicker. It is decoded with a requested size
                    // of 900 by 900, shown, and saved back to the same path.
                    String path = Environment.getExternalStorageDirectory() + "/image.jpg"; //获取图片的路径


                    Bitmap smallBitmap = BitmapUtil.decodeSampledBitmapFromFile(
                            path, 900, 900);
                    business_license.setImageBitmap(smallBitmap);


                    BitmapUtil.savePic(FFRegisterSecondStepActivity.this, smallBitmap, path);
                    // uploadLicense sends the file at CommDatas.xmPicPath, not the local path
                    // variable.
                    uploadLicense();
                    break;
                }
                case 2: {
                    // Gallery result. The image is read through the ContentResolver from the
                    // returned URI. A FileNotFoundException toasts failure and leaves the switch
                    // before saving or uploading. Any other IOException is only logged, and the
                    // save and upload still run.
                    Uri uri = data.getData();
                    ContentResolver cr = this.getContentResolver();
                    Bitmap bitmap = null;
                    try (InputStream inputStream = cr.openInputStream(uri)) {
                        Bitmap smallBitmap = BitmapUtil.decodeSampledBitmapFromStream(
                                inputStream, 900, 900);
                        business_license.setImageBitmap(smallBitmap);
                        bitmap = smallBitmap;
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        ToastUtil.show(FFRegisterSecondStepActivity.this, "上传失败");
                        break;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    String path = uri.toString();
                    BitmapUtil.savePic(FFRegisterSecondStepActivity.this, bitmap, path);
                    uploadLicense();
                    break;
                }
                default:
                    break;
            }
        }

    }

    /**
     * Removes duplicates in place using the bean's equals and hashCode. LinkedHashSet keeps the
     * order of first occurrence, so [A, B, A] becomes [A, B]. The same list instance is returned.
     */
    public static List<OemAndSeriesBean> removeDuplicates(List<OemAndSeriesBean> list) {
        Set<OemAndSeriesBean> set = new LinkedHashSet<>();
        set.addAll(list);
        list.clear();
        // 添加去重后的元素回原列表
        list.addAll(set);
        return list;
    }

    /**
     * Posts the image as the multipart field "file", with the request tagged by this activity. On
     * success the attach id, turned into a string, becomes businessLicenseUrl and the delete icon
     * is shown.
     */
    private void uploadLicense() {
        File file = new File(CommDatas.xmPicPath);
        ((PostRequest) com.lzy.okgo.OkGo.post("https://www.upload-host.example/uplus/fileController.do?method=upload").tag(this)
                .params("file", file).isMultipart(true)).execute(new FFCallback<NewUploadImageBean>() {
            @Override
            public void onSuccess(Response<NewUploadImageBean> response) {
                NewUploadImageBean upLoadImageBean = response.body();
                String state = upLoadImageBean == null ? null : upLoadImageBean.getState();
                // A null body, or any state other than "SUCCESS", toasts failure and leaves
                // businessLicenseUrl unchanged.
                if (response.body() == null || !"SUCCESS".equals(state)) {
                    ToastUtil.show(FFRegisterSecondStepActivity.this, "上传失败");
                    return;
                }
                businessLicenseUrl = upLoadImageBean.getAttachId() + "";

                delete_license.setVisibility(View.VISIBLE);
                ToastUtil.show(FFRegisterSecondStepActivity.this, "上传成功");
            }

            @Override
            public void onError(Response<NewUploadImageBean> response) {

            }
        });
    }

    /**
     * Item 0 takes a photo and item 1 picks from the gallery. Their results come back to
     * onActivityResult as request codes 1 and 2.
     */
    public void showPhotoPicker() {
        AlertDialog.Builder normalDialog = DialogUtils.getAlertDialog(this, true);
        normalDialog.setTitle("选择图片").setNegativeButton("取消", null).setItems(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int whitch) {

                if ((whitch == 0)) {
                    String codePermission = "android.permission.CAMERA";
                    // Without camera permission only an explanatory dialog is shown; no permission
                    // request is made here.
                    int checkCallPhonePermission = getBaseContext().checkCallingOrSelfPermission(codePermission);
                    if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                        AlertDialog.Builder normalDialog = DialogUtils.getAlertDialog(FFRegisterSecondStepActivity.this, true);
                        normalDialog.setTitle("提示").setMessage("相机功能好像有问题哦~您可以去设置里检查是否开启相机权限！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whitch) {

                            }
                        }).create();
                        normalDialog.show();
                    } else {
                        Intent it = new Intent(
                                MediaStore.ACTION_IMAGE_CAPTURE);
                        File photo = new File(Environment
                                .getExternalStorageDirectory(), "image.jpg");
                        Uri imageUri;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {// 7.0以上
                            it.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            imageUri = FileProvider.getUriForFile(getContext(), "net.telvevio.qpxiaobihuan.fileProvider", photo);
                        } else {
                            imageUri = Uri.fromFile(photo);
                        }
                        it.putExtra(MediaStore.EXTRA_OUTPUT,
                                imageUri);
                        startActivityForResult(it, 1);
                    }
                } else if (whitch == 1) {
                    // The gallery pick is limited to images in external media storage.
                    Intent local = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    local.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(local, 2);
                }
            }
        }).create();
        normalDialog.show();
    }


}
