/*
 * Lets the user pick at most one coupon for an order and hands the choice back to the calling
 * screen. The coupons arrive in the "couponList" extra, and updateCouponList keeps only those with
 * cp_status "0" and marks them in isCheck, where "0" means chosen and "1" means not chosen. The
 * coupon whose id equals the "selectPresentId" extra starts out chosen. checkButtonClick enforces
 * a single choice, the confirm button returns the chosen coupon with RESULT_OK, and the toolbar
 * back arrow returns result code 55 with no data. The handler can also refill the list from a JSON
 * string in message 1601.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.adapter.OrderCouponAdapter;
import net.telvevio.xiaobihuan.common.entity.CouponListModel;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderChooseActivity extends BaseActivityByGushi implements OrderCouponAdapter.OrderCoupOnItemListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.listview_personal_couponList)
    ListView couponListView;
    @BindView(R.id.btn_confirm_receipt)
    Button btnConfirm;
    private OrderCouponAdapter couponAdapter;
    private ArrayList<CouponListModel> couponModels;
    /**
     * Id of the coupon to preselect. It must be read before updateCouponList runs, so initViews is
     * called ahead of loadCouponsFromIntent.
     */
    private String selectedPresentId;

    @Override
    protected int getLayout() {
        return R.layout.activity_personal_coupon;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(mToolbar, "优惠券");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Result code 55 with an empty intent lets the caller tell a plain back press
                // apart from the RESULT_OK confirm path.
                getContext().setResult(55, intent);
                finish();
            }
        });

        // Order matters: initViews creates couponAdapter and reads selectedPresentId, and
        // updateCouponList needs both.
        initViews();
        loadCouponsFromIntent();
    }

    private void initViews() {
        String limitPrice = getIntent().getStringExtra("limitPrice");
        // A missing or empty limit price falls back to "0" before it is passed to the adapter.
        if (TextUtils.isEmpty(limitPrice)) {
            limitPrice = "0";
        }
        selectedPresentId = getIntent().getStringExtra("selectPresentId");
        couponAdapter = new OrderCouponAdapter(this, R.layout.item_order_choose, OrderChooseActivity.this, limitPrice);
        couponListView.setAdapter(couponAdapter);
        btnConfirm = (Button) findViewById(R.id.btn_confirm_receipt);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int size = couponModels.size();
                // If no coupon has isCheck "0", this fresh model is what gets returned, so the
                // extras carry its default field values.
                CouponListModel checkModel = new CouponListModel();
                // Scans the whole list, so if several entries were "0" the last one wins.
                for (int i = 0; i < size; i++) {
                    CouponListModel model = couponModels.get(i);
                    if (model.getIsCheck().equals("0")) {
                        checkModel = model;
                    }
                }
                Intent intent = new Intent(getContext(), ConfirmOrderActivity.class);
                intent.putExtra("limitAmount", checkModel.getFace_amount());
                intent.putExtra("ruleDes", checkModel.getCp_name());
                intent.putExtra("presentId", checkModel.getId());
                getContext().setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * 从 Intent 读取优惠券并更新列表
     */
    private void loadCouponsFromIntent() {
        // The cast is unchecked, and updateCouponList reads size(), so this extra is expected to
        // be a non-null list.
        List<CouponListModel> listActivities = (List<CouponListModel>) getIntent().getSerializableExtra("couponList");
        updateCouponList(listActivities);
    }

    /**
     * 处理列表数据
     *
     * @param couponListModels 待筛选的优惠券列表
     */
    public void updateCouponList(List<CouponListModel> couponListModels) {
        // Every coupon is reset to "1" and then filtered. For example, A(status 0), B(status 1)
        // and C(status 0) with selected id C give [A "1", C "0"].
        int size = couponListModels.size();
        ArrayList<CouponListModel> newList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            CouponListModel model = couponListModels.get(i);
            model.setIsCheck("1");
            if(model.getCp_status().equals("0")){
                newList.add(model);
            }
            // This check runs whether or not the coupon passed the status filter, but only coupons
            // kept in newList reach the screen.
            if(TextUtils.equals(selectedPresentId, model.getId())){
                model.setIsCheck("0");
            }
        }
        couponModels = newList;
        // The adapter gets the same list instance as couponModels, so the check changes made in
        // checkButtonClick show up after notifyDataSetChanged.
        couponAdapter.setCouponListModelList(newList);
        couponAdapter.notifyDataSetChanged();
    }

    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1601: // 优惠券列表数据
                    String resulutStr = String.valueOf(msg.obj);
                    try {
                        JSONObject json_1 = new JSONObject(resulutStr);
                        // The value is discarded, but getString throws JSONException when "cp_cnt"
                        // is absent, which sends control to the toast below.
                        json_1.getString("cp_cnt");
                        String couponList_str = json_1.getString("list");
                        Type listType = new TypeToken<List<CouponListModel>>() {
                        }.getType();
                        Gson gson = new Gson();
                        // Gson turns the "list" JSON array into CouponListModel objects through
                        // the reflective list type built above.
                        ArrayList<CouponListModel> lst = gson.fromJson(couponList_str, listType);
                        lst.size();
                        updateCouponList(lst);
                    } catch (JSONException e) {
                        ToastUtil.showShort(OrderChooseActivity.this, "网络异常，请检查您的网络哦");
                    }
                    break;
                case 1602: // 错误信息
                    ToastUtil.showShort(OrderChooseActivity.this, String.valueOf(msg.obj));
                    break;
            }

        }
    };

    @Override
    public void couponUseExplainButtonClick(String rule) {
        Intent counponIntent = new Intent(this, CouponUseExplainActivity.class);
        counponIntent.putExtra("rule_desc", rule);
        startActivity(counponIntent);
    }

    @Override
    public void checkButtonClick(CouponListModel model) {
        for (int i = 0; i < couponModels.size(); i++) {
            CouponListModel couponListModel = couponModels.get(i);
            if (couponListModel.getId().equals(model.getId())) {
                if (model.getIsCheck().equals("1")) {
                    model.setIsCheck("0");
                } else {
                    model.setIsCheck("1");
                }
                couponModels.set(i, couponListModel);
            } else {
                couponListModel.setIsCheck("1");
            }
        }
        couponAdapter.notifyDataSetChanged();
    }

}
