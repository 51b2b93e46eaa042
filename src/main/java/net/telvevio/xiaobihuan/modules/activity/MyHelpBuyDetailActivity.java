/*
 * Shows one help-buy request: its number, a shortened and a full goods description, a type text,
 * the address, up to three pictures and a list of car parts with counts. The request id and a
 * starting address come from the launching intent. If no member_id is stored, it first fetches the
 * member's basic info, takes the address and member id from that answer, and then posts the detail
 * request; otherwise it posts the detail request at once. Both answers come back as strings to
 * dispatchMessage, told apart by their request codes. Tapping a picture opens ShowImageActivity
 * with that picture's remote path.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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
import net.telvevio.xiaobihuan.c.ApiResultParser;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseREC;
import net.telvevio.xiaobihuan.common.UQiAPI;
import net.telvevio.xiaobihuan.common.adapter.HelpBuyCarPartsAdapter;
import net.telvevio.xiaobihuan.common.entity.AddressEntity;
import net.telvevio.xiaobihuan.common.entity.CarClassInfoEntity;
import net.telvevio.xiaobihuan.common.entity.HelpBuyListEntity;
import net.telvevio.xiaobihuan.common.entity.SmallListBean;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CHGUtils;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivity;

public class MyHelpBuyDetailActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout titleRightLayout1, titleRightLayout2, titleBackLayout;
	private TextView titleNameText;// 标题

	private TextView detailNumText, detailNameText, detailAddressText, detailTypeText, detailInfoText;
	private ImageView pic1View, pic2View, pic3View;

	/**
	 * address starts as the intent extra and is replaced by the member's address when basic info
	 * has to be fetched. helpBuyId is sent as id in the detail request.
	 */
	private String address,helpBuyId;

	/**
	 * These codes return as msg.what in dispatchMessage and decide which answer is parsed.
	 */
	private final int detailRequestCode = 1000;
	private final int basicInfoRequestCode = 1010;

    private ListView carPartsListView;

    /**
     * Pictures from the latest detail answer; null until that answer arrives. onClick reads them.
     */
    private List<HelpBuyListEntity.HelpBuyPicsList> picsList;
	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.act_my_helpbuy_detail);
		initViews();

		address = getIntent().getStringExtra("address");
		helpBuyId = getIntent().getStringExtra("helpBuyID");
		
		String memberID = SpUtil.getString(this, "member_id", "");
		
		// An empty stored member_id means the member is not known yet. Basic info is fetched
		// first, and requestDetail is then called from dispatchMessage.
		if(TextUtils.isEmpty(memberID)){
			UQIOnLineDatabaseREC.getInstance().getBasicInfos(this, handler, basicInfoRequestCode);
		}
		else{
			requestDetail(memberID);
		}
	}
	
	private void requestDetail(String memberID){
		Map<String, Object> map = buildDetailParams(memberID);
		// The detail answer arrives at dispatchMessage with msg.what equal to detailRequestCode.
		String httpUrl = UQiAPI.BASE_SERVER_URL
				+ "goods/membersudadetail";
    	UQIOnLineDatabaseREC.getInstance().getDataByPost(httpUrl,map,this.handler,detailRequestCode);
	}

	/**
	 * 构造网络请求参数
	 *
	 * @return 接口请求参数
	 */
	private Map<String, Object> buildDetailParams(String memberID) {
		Map<String, Object> map = new HashMap<String, Object>();

		map.put("client_type", "android");
		// The stored token and client info fall back to empty strings when missing; v is the app's
		// version name.
		map.put("access_token",SpUtil.getString(this, Constant.ACCESSTOKEN,""));
		map.put("member_id", memberID);
		map.put("id",helpBuyId);
		map.put("v", AppInfo.getAppVersionName(this, getPackageName()));
		map.put("client_info", SpUtil.getString(this, Constant.CLIENTINFO, ""));

		
		return map;
	}

	private void initViews() {
		titleRightLayout1 = (LinearLayout) findViewById(R.id.ll_common_title_imageView1);
		titleRightLayout2 = (LinearLayout) findViewById(R.id.ll_common_title_imageView2);
		titleBackLayout = (LinearLayout) findViewById(R.id.common_title_back);// 返回按钮
		titleBackLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();// 返回
			}
		});
		titleNameText = (TextView) findViewById(R.id.common_title_name); // 标题内容
		titleNameText.setText(R.string.uqionline_my_helpbuy_detail);

		titleRightLayout1.setVisibility(View.GONE);
		titleRightLayout2.setVisibility(View.GONE);

		detailInfoText = (TextView) findViewById(R.id.tv_detail_info);
		pic1View = (ImageView) findViewById(R.id.iv_pic1);
		pic2View = (ImageView) findViewById(R.id.iv_pic2);
		pic3View = (ImageView) findViewById(R.id.iv_pic3);

		detailNumText = (TextView) findViewById(R.id.tv_detail_num);
		detailNameText = (TextView) findViewById(R.id.tv_detail_name);
		detailAddressText = (TextView) findViewById(R.id.tv_detail_address);
		detailTypeText = (TextView) findViewById(R.id.tv_detail_type);

		pic1View.setOnClickListener(this);
		pic2View.setOnClickListener(this);
		pic3View.setOnClickListener(this);
        carPartsListView = (ListView) findViewById(R.id.carPartsLv);
	}

	@Override
	protected void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		switch (msg.what) {
		case detailRequestCode:
			String result = (String) msg.obj;
			// An empty answer, or one that starts with the request-error string, stops here with a
			// toast and fills no views.
			if (TextUtils.isEmpty(result)
					|| result.startsWith(getString(R.string.str_request_error))) {
				ToastUtil.show(this, "获取帮购信息失败，请稍后重试");
				return;
			}
			
			HelpBuyListEntity helpBuyEntity = ApiResultParser.getInstance().parseHelpBuyItem(result);

			picsList = helpBuyEntity.getPics_list();

			detailNumText.setText(helpBuyEntity.getId());
			// The name view shows at most the first 16 characters. A 20-character content shows
			// characters 0 to 15 there, while detailInfoText below gets the full text.
			if(helpBuyEntity.getGoods_content().length() > 16){
                detailNameText.setText(helpBuyEntity.getGoods_content().substring(0, 16));
            }
            else {
                detailNameText.setText(helpBuyEntity.getGoods_content());
            }
			detailTypeText.setText(helpBuyEntity.getExtension1());
			detailInfoText.setText(helpBuyEntity.getGoods_content());
			detailAddressText.setText(address);


			BitmapDisplayConfig displayConfig = new BitmapDisplayConfig();
			displayConfig.setShowOriginal(false);
			// icon_default_small is shown for any picture that fails to load.
			displayConfig.setLoadFailedDrawable(getResources().getDrawable(R.drawable.icon_default_small));
			// Paths stay empty unless set below. One picture sets path 1, two set paths 1 and 2,
			// and three set all three. Sizes 2 and 3 are matched exactly, so any other size above
			// 1 sets only path 1.
			String remotepath1 = "",remotepath2 = "",remotepath3= "";
			if(helpBuyEntity.getPics_list().size() > 0){
				remotepath1 = helpBuyEntity.getPics_list().get(0).getApic_path();
				if(helpBuyEntity.getPics_list().size() == 2){
					remotepath2 = helpBuyEntity.getPics_list().get(1).getApic_path();
				}
				if(helpBuyEntity.getPics_list().size() == 3){
					remotepath2 = helpBuyEntity.getPics_list().get(1).getApic_path();
					remotepath3 = helpBuyEntity.getPics_list().get(2).getApic_path();
				}
			}
			// The first view is always given its path, even an empty one. Views 2 and 3 are made
			// visible only when their path is non-empty.
			new BitmapUtils(this).display(pic1View, remotepath1, displayConfig);
			if(!TextUtils.isEmpty(remotepath2)){
				pic2View.setVisibility(View.VISIBLE);
				new BitmapUtils(this).display(pic2View, remotepath2, displayConfig);
			}
			if(!TextUtils.isEmpty(remotepath3)){
				pic3View.setVisibility(View.VISIBLE);
				new BitmapUtils(this).display(pic3View, remotepath3, displayConfig);
			}

            ArrayList<SmallListBean> smallListBeen = new ArrayList<>();
            String car_class_infoJsonStr = helpBuyEntity.getCar_class_info();
            Type listType = new TypeToken<List<CarClassInfoEntity>>(){}.getType();
            Gson gson = new Gson();
            // car_class_info is parsed as a JSON array of CarClassInfoEntity; each name and value
            // is copied into the part's gc_name and count, as the parts adapter reads them.
            List<CarClassInfoEntity> carClassInfoEntityList = gson.fromJson(car_class_infoJsonStr,listType);
            // A null parse result, which Gson gives for a null JSON string, is replaced by an
            // empty list, so the parts list is simply empty.
            for (CarClassInfoEntity carClassInfoEntity : carClassInfoEntityList != null ? carClassInfoEntityList : new ArrayList<CarClassInfoEntity>()){
                SmallListBean carTypes = new SmallListBean();
                carTypes.setGc_name(carClassInfoEntity.getName());
                carTypes.setCount(CHGUtils.parseInt(carClassInfoEntity.getValue()));
                smallListBeen.add(carTypes);
            }
            HelpBuyCarPartsAdapter helpBuyCarPartsAdapter = new HelpBuyCarPartsAdapter(getContext(),smallListBeen);
            // Parts are shown read-only here, with no delete buttons.
            helpBuyCarPartsAdapter.setShowDeleteBtn(false);
            carPartsListView.setAdapter(helpBuyCarPartsAdapter);

			
			break;
		case basicInfoRequestCode:
			String info = (String) msg.obj;
			// Same failure check as the detail answer, but for the member info request.
			if (TextUtils.isEmpty(info)
					|| info.startsWith(getString(R.string.str_request_error))) {
				ToastUtil.show(this, "获取用户信息失败，请稍后重试");
				return;
			}
			AddressEntity mAddressEntity = ApiResultParser
					.getInstance().parseMemberInfo(this, info);

			// The parse can return null, for example on an answer that cannot be read; that case
			// stops with the same toast.
			if (mAddressEntity == null) {
				ToastUtil.show(this, "获取用户信息失败，请稍后重试");
				return;
			}
			// The fetched address overrides the intent extra before the detail request, so
			// detailAddressText later shows the member's address.
			address = mAddressEntity.getAddress_info().getAddress();
			requestDetail(mAddressEntity.getMember_id());
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// One intent serves every tap; only the remotepath extra differs. Picture 1 sends an empty
		// path when no pictures have arrived yet.
		Intent intent = new Intent(MyHelpBuyDetailActivity.this,ShowImageActivity.class);
		switch (v.getId()) {
		case R.id.iv_pic1:		
			String remotepath = "";
			if(picsList != null && picsList.size() > 0){
			 remotepath = picsList.get(0).getApic_path();
			}
			intent.putExtra("remotepath", remotepath);
			break;
		case R.id.iv_pic2:
			intent.putExtra("remotepath", picsList.get(1).getApic_path());
			break;
		case R.id.iv_pic3:
			intent.putExtra("remotepath", picsList.get(2).getApic_path());
			break;
		}
		startActivity(intent);
	}
}
