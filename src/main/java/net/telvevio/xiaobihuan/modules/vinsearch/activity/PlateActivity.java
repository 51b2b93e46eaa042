/*
 * Lets the user type a vehicle plate on a popup vehicle keyboard, checks it locally, then asks the
 * server for the matching VIN and returns both to the calling activity. The confirm button and the
 * keyboard callback both go through submitPlate, then isValidPlate, then searchCarByPlate. Only a
 * server reply with code 1000 closes the screen, with RESULT_OK and the extras "plate" and "vin".
 * Cancel closes it with no result set. Views are bound in onCreate and released in onDestroy
 * through the stored Unbinder.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.parkingwang.vehiclekeyboard.core.KeyboardEntry;
import com.parkingwang.vehiclekeyboard.core.KeyboardType;
import com.parkingwang.vehiclekeyboard.support.PopupKeyboard;
import com.parkingwang.vehiclekeyboard.view.InputView;
import com.parkingwang.vehiclekeyboard.view.KeyboardCallback;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.CarFrameByPlateResponseBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlateActivity extends RxAppCompatActivity {

    /**
     * Assigned by the binding in onCreate, so it is null before that and again after onDestroy
     * unbinds.
     */
    @BindView(R.id.input_view)
    InputView mInputView;

    private PopupKeyboard keyboardHelper;

    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plate);
        // Binding has to come before initEventAndData, because that method uses mInputView
        // straight away.
        unbinder = ButterKnife.bind(this);
        initEventAndData();
    }

    protected int getLayout() {
        return R.layout.activity_plate;
    }

    protected void initEventAndData() {
        // Sets the window size here so the content fills the whole screen, centered, whatever size
        // the theme gives the window.
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.getWindow().setGravity(Gravity.CENTER);
        // The popup keyboard is attached to mInputView, and its type is fixed before the first
        // field is selected and before the callback is added.
        keyboardHelper = new PopupKeyboard(getContext());
        keyboardHelper.attach(mInputView, getContext());
        keyboardHelper.getKeyboardView().setKeyboardType(KeyboardType.CIVIL_WJ);
        mInputView.performFirstFieldView();
        keyboardHelper.getKeyboardView().addKeyboardCallback(new KeyboardCallback() {
            @Override
            public void a() {
            }

            // Callback b sends the keyboard into the same submitPlate flow that the confirm button
            // uses; the other three callbacks do nothing.
            @Override
            public void b() {
                submitPlate();
            }

            @Override
            public void c(String s) {
            }

            @Override
            public void d(KeyboardEntry keyBoard) {
            }
        });
    }

    @OnClick({R.id.tv_cancle, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                cancel();
                break;
            case R.id.tv_confirm:
                submitPlate();
                break;
        }
    }

    /**
     * 根据车牌查车架号
     */
    private void searchCarByPlate(final String plate) {
        // With no connection, a toast is shown and no request is made; the screen stays open.
        if (!AppInfo.checkInternet(PlateActivity.this)) {
            ToastUtil.show(PlateActivity.this,R.string.network_is_not_connected);
            return;
        }
        Call<CarFrameByPlateResponseBean> call = RetrofitHelper.getBaseApis().getCarModelByPlate(plate);
        call.enqueue(new Callback<CarFrameByPlateResponseBean>() {
            @Override
            public void onResponse(Call<CarFrameByPlateResponseBean> call, Response<CarFrameByPlateResponseBean> response) {
                // A null body, for example after an HTTP error, or any code other than 1000 leaves
                // the screen open with no message.
                if (null != response.body() && response.body().getCode() == 1000) {
                    CarFrameByPlateResponseBean.ResultBean result = response.body().getResult();
                    String vin = result.getVin();
                    // Both branches return plate and vin with RESULT_OK and then finish. An empty
                    // or null vin only adds a not-found toast first, so the caller has to handle
                    // an empty vin itself.
                    if (TextUtils.isEmpty(vin)) {
                        ToastUtil.show(getContext(),"未找到对应车牌vin");
                        Intent intent = new Intent();
                        intent.putExtra("plate",plate);
                        intent.putExtra("vin",vin);

                        setResult(Activity.RESULT_OK,intent);
                        finish();
                    } else  {
                        Intent intent = new Intent();
                        intent.putExtra("plate",plate);
                        intent.putExtra("vin",vin);

                        setResult(Activity.RESULT_OK,intent);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<CarFrameByPlateResponseBean> call, Throwable throwable) {
                // A transport failure only shows a retry toast, and the entered plate stays in the
                // input view.
                ToastUtil.show(getContext(),"请求数据失败，请重试");
            }
        });
    }

    /**
     * 提交车牌号
     */
    private void submitPlate() {
        // Nothing is sent unless the plate passes isValidPlate, which shows its own toast when it
        // fails.
        String plate = mInputView.getNumber();
        if (isValidPlate(plate)) {
            searchCarByPlate(plate);
        }
    }

    /**
     * 取消
     */
    private void cancel() {
        finish();
    }

    /**
     * Checks run in order and stop at the first failure, each with one toast: empty text, a length
     * other than 7, then the pattern. The pattern is a province character, one capital letter,
     * four capitals or digits, and a last capital, digit or one of five suffix characters, 7
     * characters in all. Example: "京A12345" passes. "京A1234" fails the length check. "京a12345" has
     * length 7 but fails the pattern, because lowercase is not allowed.
     */
    private boolean isValidPlate(String plate) {
        String rege = "[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领测]{1}[A-Z]{1}[A-Z0-9]{4}[A-Z0-9挂学警港澳]{1}$";
        boolean isMatch = false;
        boolean flage = true;
        if (TextUtils.isEmpty(plate)) {
            ToastUtil.showShort(getContext(), "请填写车牌号");
            flage = false;
        } else if (7 != (plate.length())) {
            Toast.makeText(getContext(), "车牌号应为7位字符,首字符应为省份简称", Toast.LENGTH_SHORT).show();
            flage = false;
        } else {
            Pattern pattern = Pattern.compile(rege);
            Matcher matcher = pattern.matcher(plate);
            isMatch = matcher.matches();
            if (!isMatch) {
                Toast.makeText(getContext(), "请填写真实车牌号", Toast.LENGTH_SHORT).show();
                flage = false;
            }
        }
        return flage;
    }

    /**
     * Returns the activity itself, which serves as the Context for the toasts and the popup
     * keyboard.
     */
    private Activity getContext(){
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases mInputView and the two click listeners; calling unbind a second time would
        // throw IllegalStateException.
        unbinder.unbind();
    }
}
