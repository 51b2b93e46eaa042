/*
 * Drives a registration form: on start it clears the stored access token and fires three
 * independent requests, for a session id, the platform name and the area list. Each request runs
 * on an io thread, is bound to the activity lifecycle and delivers its result on the main thread.
 * The session id field is shared by the SMS-code and register requests, and both refuse to send
 * and ask for a new id while it is empty. The platform id comes from a single-platform response or
 * from PlatformNameActivity's result, and the area ids come from the picker dialog. A register
 * response with code 1000 and operate 1 hands the phone number back to the caller and finishes.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.area.callback.AreaSelectListener;
import net.telvevio.xiaobihuan.area.picker.AreaDialog;
import net.telvevio.xiaobihuan.area.picker.AreaPickerDialog;
import net.telvevio.xiaobihuan.common.bean.AreaListBean;
import net.telvevio.xiaobihuan.common.bean.ObtainResetSendCodeBean;
import net.telvevio.xiaobihuan.common.bean.PlatformNameBean;
import net.telvevio.xiaobihuan.common.bean.RegisterBean;
import net.telvevio.xiaobihuan.common.bean.UqisessidBean;
import net.telvevio.xiaobihuan.common.entity.AreaIds;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.other.area.dialog.bean.ProvinceBean;

public class NewRegisterActivity extends BaseActivityByGushi {
    /**
     * Request code that onActivityResult matches to pick out the result coming back from
     * PlatformNameActivity.
     */
    private static final int REQUEST_PLATFORM = 1000;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.platformNameRl)
    RelativeLayout platformNameRl;
    @BindView(R.id.tv_platform_name)
    TextView tv_platform_name;
    @BindView(R.id.tv_select_address)
    TextView tv_select_address;

    /**
     * Created in initEventAndData and started only after the server accepts a code request;
     * cancelled on navigation back and in onDestroy.
     */
    private CodeCountDownTimer countDownTimer; //倒计时

    // 输入框
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.btn_obtain_code)
    Button btn_obtain_code;
    @BindView(R.id.et_detail_address)
    EditText et_detail_address;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_companyname)
    EditText et_companyname;

    /**
     * Stays null until loadUqisessid succeeds; sessionMissing reads it before every SMS or
     * register call.
     */
    private String uqisessid;
    /**
     * Filled by a one-entry platform response or by the picker result, and passed unchanged to
     * both the SMS and register requests.
     */
    private String platformId;
    /**
     * These three ids are written together by the address picker listener and are only read by the
     * register request.
     */
    private String provinceId;
    private String cityId;
    private String districtId;

    @Override
    protected int getLayout() {
        return R.layout.activity_new_register;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "注册");

        // Overwrites any saved access token with an empty string before any request of this screen
        // is made.
        SpUtil.putString(getContext(), Constant.ACCESSTOKEN, "");

        //设置倒计时时间为 60 秒, 间隔为 1 秒
        countDownTimer = new CodeCountDownTimer(60 * 1000, 1000);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling the timer here and again in onDestroy stops ticks from updating the
                // button after the screen is left.
                finish();
                countDownTimer.cancel();
            }
        });

        if ("DEMO_SHOP_LIVE".contains("PARTNER_ALLIANCE")){
            platformNameRl.setVisibility(View.GONE);
        }
        // The three loads are not chained and may finish in any order; the click handlers check
        // the session id at click time instead of waiting for it.
        loadUqisessid();

        loadPlatformName();

        loadAreaList();

    }

    private void loadPlatformName() {
        // An empty platform id is sent unless the check holds, in which case the fixed id "40" is
        // sent.
        String platform_id = "";
        if ("DEMO_SHOP_LIVE".contains("PARTNER_ALLIANCE")){
            platform_id = "40";
        }

        Observable<PlatformNameBean> platformObservable = RetrofitHelper.getUnifiedApis().getPlatformNameBean(platform_id);
        // bindToLifecycle ties the subscription to the activity's lifecycle, and observeOn moves
        // onNext and onError to the main thread so they can touch views; every request in this
        // class uses the same chain.
        platformObservable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<PlatformNameBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PlatformNameBean bean) {
                        if (bean == null) return;

                        // 1000 is the success code that every response handler in this class
                        // checks; any other code shows the server's message.
                        if (bean.getCode() == 1000){

                            PlatformNameBean.ResultBean resultBean = bean.getResult();
                            List<PlatformNameBean.ResultBean.PlatformListBean> platform_list = resultBean.getPlatform_list();

                            // Only a list with exactly one entry fills the name and id; with none
                            // or several the label stays empty until the user picks, and both
                            // button handlers reject an empty label.
                            if (platform_list != null  && platform_list.size() > 0){
                                if (platform_list.size() == 1){
                                    PlatformNameBean.ResultBean.PlatformListBean platformListBean = platform_list.get(0);

                                    String platform_name = platformListBean.getPlatform_name();
                                    platformId = platformListBean.getPlatform_id();

                                    tv_platform_name.setText(platform_name);
                                }
                            }

                        } else {
                            String message = bean.getMessage();
                            ToastUtil.showShort(getContext(), message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse errors print the stack trace and show a generic retry
                        // toast; no state is changed.
                        e.printStackTrace();
                        ToastUtil.showShort(getContext(), "请求失败, 请重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    private void loadUqisessid() {
        Observable<UqisessidBean> sessionObservable = RetrofitHelper.getUnifiedApis().getUqisessidBean();
        sessionObservable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<UqisessidBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UqisessidBean bean) {
                        if (bean == null) return;

                        if (bean.getCode() == 1000){
                            UqisessidBean.ResultBean resultBean = bean.getResult();
                            // The session id is stored without a prefix; sendSmsCode and
                            // registration add "UQISESSID=" themselves. Until this request
                            // succeeds, the field stays null and those calls request it again.
                            uqisessid = resultBean.getUQISESSID();

                        } else {
                            String message = bean.getMessage();
                            ToastUtil.showShort(getContext(), message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.showShort(getContext(), "请求失败, 请重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    private void loadAreaList() {
        Observable<AreaListBean> areaObservable = RetrofitHelper.getUnifiedApis().getAreaListBean();
        areaObservable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<AreaListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AreaListBean bean) {

                        if (bean == null) return;

                        if (bean.getCode() == 1000){

                            // The parsed bean is turned back into a JSON string because
                            // parseProvinces takes JSON text; buildAreaMaps is then fed the
                            // resulting province list.
                            Gson gson = new Gson();
                            String json = gson.toJson(bean);

                            List<ProvinceBean> provinceBeans = AreaDialog.parseProvinces(getContext(), json);
                            AreaDialog.buildAreaMaps(provinceBeans);

                        } else {
                            String message = bean.getMessage();
                            ToastUtil.showShort(getContext(), message);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.showShort(getContext(), "请求失败, 请重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    @OnClick(R.id.btn_obtain_code)
    public void btn_obtain_code(){
        // The check uses the platform label text, not platformId, so a label set without an id
        // still passes.
        String platform_name = tv_platform_name.getText().toString();
        String phone = et_phone.getText().toString().trim();

        if (TextUtils.isEmpty(platform_name)) {
            ToastUtil.showShort(getContext(), "请选择平台名称");
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort(getContext(), "请输入手机号");
            return;
        }

        sendSmsCode(phone);

    }

    /**
     * Without a session no request is sent: a new session is asked for and the user is told to
     * try again.
     */
    private boolean sessionMissing() {
        // Returns true when the caller must stop. The reload is asynchronous, so only a later
        // click can use the new id.
        if (!TextUtils.isEmpty(uqisessid)) return false;
        loadUqisessid();
        ToastUtil.showShort(getContext(), "请求失败, 请重试");
        return true;
    }

    private void sendSmsCode(String phone) {
        if (sessionMissing()) return;
        // The session argument is built as "UQISESSID=" plus the stored id; for an id "abc" it is
        // "UQISESSID=abc".
        Observable<ObtainResetSendCodeBean> sendCodeObservable = RetrofitHelper.getUnifiedApis().getRegistersendcode("UQISESSID="+uqisessid, phone,platformId);
        sendCodeObservable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ObtainResetSendCodeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ObtainResetSendCodeBean bean) {
                        if (bean == null) return;

                        if (bean.getCode() == 1000){
                            ObtainResetSendCodeBean.ResultBean beanResult = bean.getResult();
                            beanResult.getCaptcha();

                            // The countdown starts only on a success response, so a rejected or
                            // failed request leaves the button clickable for an immediate retry.
                            countDownTimer.start();

                        } else {
                            String message = bean.getMessage();
                            ToastUtil.showShort(getContext(), message);
                        }
                    }

                    @Override
                    public void onError(Throwable e1) {
                        e1.printStackTrace();
                        ToastUtil.showShort(getContext(), "请求失败, 请重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further onTick and onFinish calls, which write to btn_obtain_code, once the
        // activity is destroyed.
        countDownTimer.cancel();
    }

    @OnClick(R.id.platformNameRl)
    public void platformNameRl(){
        Intent intent = new Intent(getContext(), PlatformNameActivity.class);
        // The chosen platform comes back through onActivityResult under REQUEST_PLATFORM.
        startActivityForResult(intent, REQUEST_PLATFORM);
    }

    //地址的选择
    @OnClick(R.id.ll_address)
    public void ll_address(){
        AreaPickerDialog.createInstance(NewRegisterActivity.this, R.style.dialogCommon).showAreaDialog(new AreaSelectListener() {
            @Override
            public void onAreaSelected(AreaIds currentProviceName, AreaIds currentCityName, AreaIds currentDistrictName) {

                String res;
                // With an empty district name the label has two parts, e.g. "A - B"; otherwise
                // three, e.g. "A - B - C". The district id is copied in both cases.
                if (TextUtils.isEmpty(currentDistrictName.getName())) {
                    res = currentProviceName.getName() + " - " + currentCityName.getName() ;
                } else {
                    res = currentProviceName.getName() + " - " + currentCityName.getName() + " - " + currentDistrictName.getName();
                }
                tv_select_address.setText(res);

                provinceId = currentProviceName.getId();
                cityId = currentCityName.getId();
                districtId = currentDistrictName.getId();
            }
        });
    }

    @OnClick(R.id.btn_conforim)
    public void btn_conforim(){

        // Fields are checked in a fixed order and the first empty one shows its toast and stops;
        // the address is checked by its label text, not by the stored ids.
        String platform_name = tv_platform_name.getText().toString();
        String phone = et_phone.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        String passworld = et_password.getText().toString().trim();
        String select_address = tv_select_address.getText().toString().trim();
        String detail_address = et_detail_address.getText().toString().trim();
        String name = et_name.getText().toString().trim();
        String companyname = et_companyname.getText().toString().trim();

        if (TextUtils.isEmpty(platform_name)) {
            ToastUtil.showShort(getContext(), "请选择平台名称");
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort(getContext(), "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShort(getContext(), "请输入验证码");
            return;
        }

        if (TextUtils.isEmpty(passworld)) {
            ToastUtil.showShort(getContext(), "请输入密码");
            return;
        }
        if (TextUtils.isEmpty(select_address)) {
            ToastUtil.showShort(getContext(), "请选择地址");
            return;
        }
        if (TextUtils.isEmpty(detail_address)) {
            ToastUtil.showShort(getContext(), "请输入详细地址");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShort(getContext(), "请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(companyname)) {
            ToastUtil.showShort(getContext(), "请输入公司名称");
            return;
        }

        // The session check comes after validation, so a missing field is reported before any
        // session reload starts.
        if (sessionMissing()) return;
        // Arguments are positional and must follow the API method's parameter order; the final "1"
        // is a fixed value sent with every registration.
        Observable<RegisterBean> registerObservable = RetrofitHelper.getUnifiedApis().getRegisterBean("UQISESSID="+uqisessid,companyname,platformId,provinceId,cityId,districtId,detail_address,name,phone,passworld,code,"1");
        registerObservable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<RegisterBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(RegisterBean bean) {
                        if (bean == null) return;

                        if (bean.getCode() == 1000){
                            RegisterBean.ResultBean resultBean = bean.getResult();

                            int operate = resultBean.getOperate();

                            // Success needs both code 1000 and operate 1; any other operate shows
                            // the server's message and keeps the form open.
                            if (operate == 1){
                                // The intent is only a carrier for setResult: the calling screen
                                // receives it with the trimmed phone under "phone", and no
                                // activity is started here.
                                Intent intent = new Intent(getContext(), LoginActivity2.class);
                                intent.putExtra("phone",phone);
                                setResult(RESULT_OK,intent);
                                finish();

                            } else {
                                String message = bean.getMessage();
                                ToastUtil.showShort(getContext(), message);
                            }

                        } else {
                            String message = bean.getMessage();
                            ToastUtil.showShort(getContext(), message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.showShort(getContext(), "请求失败, 请重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker returns a code other than RESULT_OK, so the previous name and id are
        // kept.
        if (REQUEST_PLATFORM == requestCode && RESULT_OK == resultCode){
            String platform_name = data.getStringExtra("platform_name");
            tv_platform_name.setText(platform_name);

            platformId = data.getStringExtra("platform_id");

        }
    }

    // 倒计时
    public class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            // millisInFuture 倒计时时长, countDownInterval 间隔
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Every tick disables the button, so repeated code requests are blocked for the whole
            // countdown; integer division shows e.g. 45300 ms as "45s后重新发送".
            btn_obtain_code.setClickable(false);
            btn_obtain_code.setText((millisUntilFinished / 1000) + "s后重新发送");
        }

        @Override
        public void onFinish() {
            // Restores the label and clickability when the countdown runs out.
            btn_obtain_code.setText("获取验证码");
            btn_obtain_code.setClickable(true);
        }
    }

}
