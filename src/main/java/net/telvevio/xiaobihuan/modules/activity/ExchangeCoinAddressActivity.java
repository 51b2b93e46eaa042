/*
 * Collects a recipient name, phone, region and street address to redeem a points goods item, posts
 * them to the points/changepoints endpoint and opens ExchangeCoinSuccessActivity when the server
 * answers 1000. On start it fetches region data with ApiGushi.getCitys and hands it to AreaDialog,
 * so the picker opened from the address text view has data to show. Picking a region fills that
 * text view and stores the district id that submitExchange sends. The goods id is read from the
 * intent at submit time, and the member id is passed on to the success screen. A Handler path
 * through handleResult can also open the success screen or show a failure for specific message
 * codes.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.internal.LinkedTreeMap;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lzy.okgo.model.Response;

import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.area.callback.AreaSelectListener;
import net.telvevio.xiaobihuan.area.picker.AreaDialog;
import net.telvevio.xiaobihuan.area.picker.AreaPickerDialog;
import net.telvevio.xiaobihuan.common.UQiAPI;
import net.telvevio.xiaobihuan.common.entity.AreaIds;
import net.telvevio.xiaobihuan.common.entity.FFCallback;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ParamsAddSystemInfo;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.other.area.dialog.bean.ProvinceBean;

import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeCoinAddressActivity extends BaseActivityByGushi {


	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.et_name)
	EditText etName;
	@BindView(R.id.et_phone)
	EditText etPhone;
	@BindView(R.id.tv_address)
	TextView tvAddress;
	@BindView(R.id.et_xxaddress)
	EditText etXxaddress;
	@BindView(R.id.btn_save)
	Button btnSave;

	/**
	 * Read from the "member_id" extra. It can be null if the extra is absent, and it is only
	 * forwarded to the success screen.
	 */
	private String memberId;
	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the activity, so
	 * handleResult runs on that thread.
	 */
	protected Handler exchangeHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			handleResult(msg);
		}

	};
	/**
	 * District id of the last picked region. It stays empty until a pick, and is sent as area_id
	 * either way.
	 */
	private String areaId = "";

	@Override
	protected int getLayout()
	{
		return R.layout.activity_exchange_coin_address;
	}

	@Override
	protected void initEventAndData()
	{
		setToolBar(toolbar, "填写联系人信息");
		memberId = getIntent().getStringExtra("member_id");
		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitExchange();
			}
		});
		// Region data is loaded up front so it is ready before the user opens the picker.
		loadAreas();
	}

	/**
	 * Checks run in this order: name, phone, region, detail. The first failing check shows a toast
	 * and stops the submit.
	 */
	private void submitExchange() {
		String name = etName.getText().toString();
		String phone = etPhone.getText().toString();
		String address1 = tvAddress.getText().toString();
		String address2 = etXxaddress.getText().toString();
		if(TextUtils.isEmpty(name)){
			ToastUtil.show(this, "请输入收货人姓名");
			return;
		}
		// Only the length is checked. "1380013800" (10 characters) is rejected, while any 11
		// characters, digits or not, pass.
		if(phone.length() != 11){
			ToastUtil.show(this, "请输入正确的手机号码");
			return;
		}
		// The label still equal to its placeholder means no region was picked.
		if(TextUtils.equals("*省、市、区", address1)){
			ToastUtil.show(this, "请选择省市区");
			return;
		}
		if(TextUtils.isEmpty(address2)){
			ToastUtil.show(this, "请输入详细地址");
			return;
		}

		//提交
		PostRequest params = com.lzy.okgo.OkGo.post(UQiAPI.BASE_SERVER_URL + "points/changepoints")
				.params("true_name", name)
				.params("area_info", address1)
				.params("address", address2)
				.params("tel_phone", phone)
				.params("area_id", areaId)
				.params("exp_memberid", SpUtil.getString(this, "user_id", ""))
				.params("pgoods_id", getIntent().getStringExtra("goods_id"))
				.params(ParamsAddSystemInfo.getToken(this));
		// exp_memberid comes from the stored "user_id" preference, not from memberId, and the
		// token parameters from ParamsAddSystemInfo are appended.
		params.execute(new FFCallback<HashMap<String, Object>>() {

			@Override
			public void onSuccess(Response<HashMap<String, Object>> response) {
				Map<String, Object> result = response.body();
				// Gson turns JSON numbers inside a HashMap<String, Object> into Double, hence the
				// cast. The comparison with 1000 unboxes it, so a missing code throws here.
				Double code = (Double) result.get("code");

				if(code == 1000){
					ToastUtil.show(ExchangeCoinAddressActivity.this,"兑换成功");
					// Gson returns nested JSON objects inside an Object-typed map as
					// LinkedTreeMap.
					LinkedTreeMap resultMap = (LinkedTreeMap) result.get("result");
					Intent intent = new Intent(ExchangeCoinAddressActivity.this, ExchangeCoinSuccessActivity.class);
					intent.putExtra("point_goodsname", (String) resultMap.get("point_goodsname"));
					// pl_points arrives as a Double when it is numeric, so 100 is passed on as
					// "100.0".
					intent.putExtra("pl_points", String.valueOf(resultMap.get("pl_points")));
					intent.putExtra("member_id", memberId);
					startActivity(intent);
				}else {
					// Any code other than 1000 shows the server's own message.
					ToastUtil.show(ExchangeCoinAddressActivity.this, (String) result.get("message"));
				}

			}

			@Override
			public void onError(Response<HashMap<String, Object>> response) {
				// Reached on transport or parsing failure. Only a generic failure toast is shown.
				ToastUtil.show(ExchangeCoinAddressActivity.this,"兑换失败");
			}
		});

	}

	/**
	 * 2021 expects a JSONObject in msg.obj. If a key is missing, the success screen still opens
	 * without that extra. Codes 2022 and 2023 show a retry toast, and other codes are ignored.
	 */
	protected void handleResult(Message msg) {
		switch(msg.what)
		{
			case 2021:
				ToastUtil.show(this, "兑换成功");
				JSONObject resultJson = (JSONObject) msg.obj;
				Intent intent = new Intent(this, ExchangeCoinSuccessActivity.class);
				try {
					intent.putExtra("point_goodsname",resultJson.getString("point_goodsname"));
					intent.putExtra("pl_points",resultJson.getString("pl_points"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				startActivity(intent);
				break;
			case 2022:
			case 2023:
				ToastUtil.show(this, "兑换失败，请重试");
				break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binds the annotated fields and the tv_address click handler through
		// ExchangeCoinAddressActivity_ViewBinding.
		ButterKnife.bind(this);
	}

	@OnClick(R.id.tv_address)
	public void tv_address() {

		AreaPickerDialog.createInstance(getContext(), R.style.dialogCommon)
				.showAreaDialog(new AreaSelectListener() {
					@Override
					public void onAreaSelected(AreaIds currentProviceName, AreaIds currentCityName, AreaIds currentDistrictName) {
						String res;
						// Without a district the label has two parts, for example "P - C", instead
						// of three.
						if (TextUtils.isEmpty(currentDistrictName.getName())) {
							res = currentProviceName.getName() + " - " + currentCityName.getName();
						} else {
							res = currentProviceName.getName() + " - " + currentCityName.getName() + " - " + currentDistrictName.getName();
						}
						tvAddress.setText(res);

						// The district id is stored even when the district name is empty.
						areaId = currentDistrictName.getId();
					}
				});
	}

	/**
	 * 加载省市区数据
	 */
	private void loadAreas() {
		// With no connection the fetch is skipped, so the picker has no freshly loaded data.
		if (!AppInfo.checkInternet(getContext())) {
			ToastUtil.show(getContext(), R.string.network_is_not_connected);
			return;
		}
		// Both callbacks stop the loading indicator.
		startLoading();
		ApiGushi.getCitys(getContext(), areaCallback);
	}

	RequestCallBack areaCallback = new RequestCallBack<String>(){
		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			stopLoading();
			String result = responseInfo.result;
			JSONObject json;
			try {
				json = new JSONObject(result);
				if (json.getInt("code") == 1000) {
					String strResult = json.getString("result");
					// A result of two characters or fewer, such as "[]" or "{}", is treated as no
					// data.
					if (strResult.length() <= 2) {
						ToastUtil.show(getContext(), "没查到数据哦，亲");
						return;
					}
					List<ProvinceBean> results;
					// Parses the whole response text, not just the extracted result string.
					results = AreaDialog.parseProvinces(getContext(),result);
					// Builds the maps that the area picker reads when it is shown.
					AreaDialog.buildAreaMaps(results);

				} else {
					ToastUtil.show(getContext(), "没查到数据哦，亲");
				}
			} catch (JSONException e) {
				// Malformed JSON gets the same no-data toast as an empty result.
				e.printStackTrace();
				ToastUtil.show(getContext(), "没查到数据哦，亲");
			}
		}

		@Override
		public void onFailure(HttpException e, String s) {
			stopLoading();
			ToastUtil.show(getContext(), "获取区域信息失败！");
		}
	};
}
