/*
 * Requests one points-redemption order by the "goods_id" extra and shows its recipient, status,
 * goods image, quantities, order number and time. initEventAndData starts the request. On a 1000
 * code the parsed ExchangeCoinBean is stored in coinBean and showOrderDetail fills the views from
 * it, while other codes or failures only show a toast.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.Response;

import com.bumptech.glide.Glide;
import com.lzy.okgo.request.PostRequest;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQiAPI;
import net.telvevio.xiaobihuan.common.bean.ExchangeCoinBean;
import net.telvevio.xiaobihuan.common.entity.FFCallback;
import net.telvevio.xiaobihuan.common.entity.GenericEntity;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

public class ExchangeCoinRecordActivity extends BaseActivityByGushi {

	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.receiver_name)
	TextView receiverName;
	@BindView(R.id.receiver_address)
	TextView receiverAddress;
	@BindView(R.id.return_order_address_info)
	LinearLayout returnOrderAddressInfo;
	@BindView(R.id.tv_order_status)
	TextView tvOrderStatus;
	@BindView(R.id.icon_good)
	ImageView iconGood;
	@BindView(R.id.goodsNameTv)
	TextView goodsNameTv;
	@BindView(R.id.coin_number)
	TextView coinNumber;
	@BindView(R.id.goods_number)
	TextView goodsNumber;
	@BindView(R.id.tv_exchange_code)
	TextView tvExchangeCode;
	@BindView(R.id.tv_exchange_time)
	TextView tvExchangeTime;
	@BindView(R.id.tv_total_coin)
	TextView tvTotalCoin;
	@BindView(R.id.tv_actul_coin)
	TextView tvActulCoin;
	/**
	 * Set only by a successful response, before showOrderDetail reads it.
	 */
	ExchangeCoinBean coinBean;

	@Override
	protected int getLayout()
	{
		return R.layout.activity_exchange_coin_record;
	}

	@Override
	protected void initEventAndData()
	{
		setToolBar(toolbar, "兑换详情");

		// The "goods_id" extra is sent as the order id.
		PostRequest params = com.lzy.okgo.OkGo.post(UQiAPI.exchangeCoinDetail).params("point_orderid", getIntent().getStringExtra("goods_id"));

		params.execute(new FFCallback<GenericEntity<ExchangeCoinBean>>() {

			@Override
			public void onSuccess(Response<GenericEntity<ExchangeCoinBean>> response) {
				// Skips the update if the activity is closing, so bound views are not touched
				// after teardown.
				if (ExchangeCoinRecordActivity.this.isFinishing() || ExchangeCoinRecordActivity.this.isDestroyed()) {
					return;
				}
				if (response.body().getCode() == 1000) {
					coinBean = response.body().getResult();
					showOrderDetail();
				} else {
					ToastUtil.show(ExchangeCoinRecordActivity.this, response.body().getMessage());

				}

			}

			@Override
			public void onError(Response<GenericEntity<ExchangeCoinBean>> response) {
				ToastUtil.show(ExchangeCoinRecordActivity.this, "获取详情失败");
			}
		});

	}

	private void showOrderDetail() {
		ExchangeCoinBean.PointsOrderaddressBean address = coinBean.getPoints_orderaddress();
		receiverName.setText(address.getPoint_truename() + "   " + address.getPoint_telphone());
		receiverAddress.setText(address.getPoint_areainfo() + " " + address.getPoint_address());
		String coinState = "已兑换";
		// Matches on the state string. A state outside the listed ones, such as "20", keeps the
		// default "已兑换".
		switch (coinBean.getPoint_orderstate()) {
			case "30":
				coinState = "已发货";
				break;
			case "40":
				coinState = "已收货";
				break;
			case "50":
				coinState = "已完成";
				break;
			case "2":
				coinState = "已取消";
				break;
		}
		tvOrderStatus.setText(coinState);
		ExchangeCoinBean.PointOrderGoodsBean pointGoods = coinBean.getPoint_order_goods();
		// The server gives a relative image path that is appended to a fixed host, and a
		// placeholder shows until it loads.
		Glide.with(this).load("https://www.image-host.example" + pointGoods.getPoint_goodsimage()).asBitmap().placeholder(R.drawable.icon_default_small).into(iconGood);
		goodsNameTv.setText(pointGoods.getPoint_goodsname());
		goodsNumber.setText(pointGoods.getPoint_goodsnum());
		coinNumber.setText(pointGoods.getPoint_goodspoints());
		tvExchangeCode.setText(coinBean.getPoint_ordersn());
		tvExchangeTime.setText(coinBean.getPoint_addtime());
		tvTotalCoin.setText(coinBean.getPoint_allpoint());
		// Both the total and the actual field show point_allpoint.
		tvActulCoin.setText(coinBean.getPoint_allpoint());

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}
}
