/*
 * Shows a bundle of goods sold together as a group buy, lets the user pick how many bundles to
 * buy, and passes the group id and that quantity to the order confirmation screen. initData reads
 * the bundle from the launching intent and sums each goods' group and market price times its
 * per-bundle quantity into two per-bundle totals. The count field holds the quantity and is kept
 * in step with the quantity box by the text watcher and the plus and minus buttons. Each edit of
 * the box multiplies the per-bundle totals by count to refresh the total and saving shown.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.adapter.GroupDetailsAdapter;
import net.telvevio.xiaobihuan.common.entity.GroupBuyBean;
import net.telvevio.xiaobihuan.common.utils.CHGUtils;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.MyListView;
import net.telvevio.xiaobihuan.modules.BaseActivity;
import net.telvevio.xiaobihuan.modules.goods.activity.GoodsDetialsActivity;
import net.telvevio.xiaobihuan.navigation.Navigator;

/**
 * 团购详情界面
 */
public class GroupDetailsActivity extends BaseActivity implements View.OnClickListener{
    private MyListView listView;
    private TextView groupPrice;
    private TextView originalPrice;
    private TextView reduceBtn;
    private EditText numEt;
    private TextView addBtn;
    private TextView totalPriceTv;
    private TextView favorablePriceTv;
    private TextView buyNowBtn;
    private String groupId;
    /**
     * Goods of the bundle from the "datas" extra; the adapter is built from this same list, so a
     * list row position indexes it directly.
     */
    private List<GroupBuyBean.GoodsListBean> goodsList;
    /**
     * Price of one bundle at group prices: the sum of each goods' group price times its quantity
     * in the bundle.
     */
    private double totalGroupPrice;
    /**
     * Price of one bundle at market prices, summed the same way as totalGroupPrice.
     */
    private double totalMarketPrice;
    private TextView titleTv;
    /**
     * Ends up holding the id of the last goods in the list, because initData overwrites it on each
     * pass.
     */
    private String goodsId;
    /**
     * Starts at 1, matching the text initContent puts in the quantity box and the one-bundle
     * totals initData shows.
     */
    private int count = 1;
    /**
     * Always two decimals and at least one integer digit, e.g. 12.5 gives "12.50" and 0.456 gives
     * "0.46".
     */
    DecimalFormat priceFormat = new DecimalFormat("######0.00");
    private static final int MAX_COUNT = 999999;
    private static final int MIN_COUNT = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData writes to titleTv and listView, so those views must already have been found by
        // initContent when this runs.
        initData();
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_details);
        listView = findViewById(R.id.listView);
        groupPrice = findViewById(R.id.group_price);
        originalPrice = findViewById(R.id.group_original_price);
        // ORing in the strike-through flag keeps the paint's existing flags while crossing out the
        // original price.
        originalPrice.getPaint().setFlags(originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        reduceBtn = findViewById(R.id.reduce);
        numEt = findViewById(R.id.num);
        addBtn = findViewById(R.id.add);
        totalPriceTv = findViewById(R.id.total_price);
        favorablePriceTv = findViewById(R.id.favorable_price);
        buyNowBtn = findViewById(R.id.buy_now);
        findViewById(R.id.common_title_back).setOnClickListener(this);
        titleTv = findViewById(R.id.common_title_name);
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String goods_id = goodsList.get(position).getGoods_id();
                Navigator.openGoodsDetails(GroupDetailsActivity.this,goods_id, GoodsDetialsActivity.PageType.NORMAL);
            }
        });
        reduceBtn.setOnClickListener(this);
        addBtn.setOnClickListener(this);
        buyNowBtn.setOnClickListener(this);
        // Runs before the watcher is added, so it does not recalculate prices; the first totals
        // come from initData.
        numEt.setText(""+count);
        numEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入数量防脆策略 设置最大值
                 if (TextUtils.isEmpty(s)){
                     GroupDetailsActivity.this.count = MIN_COUNT;
                     numEt.setText("" + GroupDetailsActivity.this.count);
                 }else if (new BigInteger(numEt.getText().toString()).compareTo(BigInteger.valueOf(MAX_COUNT)) > 0) {
                    GroupDetailsActivity.this.count = MAX_COUNT;
                    numEt.setText("" + GroupDetailsActivity.this.count);
                } else if (Integer.parseInt(numEt.getText().toString()) < MIN_COUNT) {
                    GroupDetailsActivity.this.count = MIN_COUNT;
                    numEt.setText("" + GroupDetailsActivity.this.count);
                }else {
                    GroupDetailsActivity.this.count = Integer.parseInt(numEt.getText().toString());
                }

                 // 保持光标在最后一位
                Editable etext = numEt.getText();
                Selection.setSelection(etext, etext.length());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after onTextChanged has set count, so the totals always use the value just
                // entered.
                normalizeCount();
                updatePrice(count);

            }
        });

    }


    /**
     * With a leading zero, e.g. "05" after a 5 is typed behind a 0, count takes the value parsed
     * from the rest, here 5; only the first character is dropped and the box text is left as it
     * is.
     */
    private void normalizeCount() {
        String temp = numEt.getText().toString();
        if (temp.startsWith("0")) {
            count = CHGUtils.parseInt(temp.substring(1));
        }
    }
    /**
     * Scales the per-bundle totals by num, e.g. group 30.0, market 45.0 and num 3 give "￥90.00"
     * total and "￥45.00" saving.
     */
    private void updatePrice(final int num) {
        String price1 = priceFormat.format(num * totalGroupPrice);
        totalPriceTv.setText("￥" + price1);

        String price2 = priceFormat.format(num * (totalMarketPrice - totalGroupPrice));
        favorablePriceTv.setText("￥" + price2);
    }

    /**
     * The launching intent must carry extras with "id", "title" and a parcelable list "datas";
     * without extras getExtras() returns null and the next call throws.
     */
    private void initData() {
        groupId = getIntent().getExtras().getString("id");
        String title = getIntent().getExtras().getString("title");
        goodsList = getIntent().getParcelableArrayListExtra("datas");
        titleTv.setText(title);
        GroupDetailsAdapter adapter = new GroupDetailsAdapter(this, goodsList);
        listView.setAdapter(adapter);
        for (GroupBuyBean.GoodsListBean bean : goodsList) {
            // Prices and quantities arrive as strings; Double.parseDouble throws
            // NumberFormatException on any that is not a number.
            double goodsNmber = Double.parseDouble(bean.getBl_goods_number());
            // E.g. goods at 10.0 x 2 and 5.0 x 1 give a bundle group price of 25.0.
            totalGroupPrice += Double.parseDouble(bean.getBl_goods_price())*goodsNmber;
            totalMarketPrice += Double.parseDouble(bean.getGoods_marketprice())*goodsNmber;
            goodsId = bean.getGoods_id();
        }
        String price = priceFormat.format(totalGroupPrice);
        groupPrice.setText("￥"+price);

        String marketPrice = priceFormat.format(totalMarketPrice);
        originalPrice.setText("￥"+marketPrice);

        // The starting total is one bundle, matching count = 1.
        totalPriceTv.setText("￥"+price);

        // Saving for one bundle: market total minus group total.
        String favorablePrice = priceFormat.format(totalMarketPrice - totalGroupPrice);
        favorablePriceTv.setText("￥"+favorablePrice);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_back:
                finish();
                break;
            case R.id.reduce:
                // Stops at 0; the new text goes through the watcher, which sets count again and
                // refreshes the totals.
                if (count > 0) {
                    count --;
                    numEt.setText(""+count);
                }
                break;
            case R.id.add:
                // Stops at MAX_COUNT so the plus button cannot go beyond the limit the text
                // watcher enforces.
                if (count < MAX_COUNT) {
                    count++;
                    if (("" + count).startsWith("0")) {
                        String tmp = ("" + count).substring(1);
                        count = CHGUtils.parseInt(tmp);
                    }
                    numEt.setText(""+count);
                }
                break;
            case R.id.buy_now:
                // The text in the box, not the count field, is what gets sent as the quantity.
                String number = numEt.getText().toString();
                if (CHGUtils.parseInt(number)<=0){
                    ToastUtil.show(GroupDetailsActivity.this,"亲，套装数量不能为0");
                    return;
                }
                if (TextUtils.isEmpty(number)){
                    ToastUtil.show(GroupDetailsActivity.this,"亲，套装数量不能为空");
                    return;
                }
                Intent intent = new Intent(this,ConfirmOrderActivity.class);
                intent.putExtra("type","2");
                // Sent as "groupId|quantity", e.g. "12|3"; type "2" goes with it to
                // ConfirmOrderActivity.
                intent.putExtra("goods_info",groupId +"|" + number);
                intent.putExtra("itemName","确认订单");
                startActivity(intent);
                // Finishes this screen so going back from the order screen skips it.
                finish();
                break;
        }
    }
}
