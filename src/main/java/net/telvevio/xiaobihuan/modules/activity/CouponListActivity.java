/*
 * Shows the user's coupon records in a list and opens a rule description screen for a chosen
 * coupon. initEventAndData sets the adapter first and then sends one request. The reply comes to
 * this class's own handler: for 1601 it parses the JSON string and passes the list to showCoupons,
 * and for 1602 it shows the text as a toast.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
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
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseC;
import net.telvevio.xiaobihuan.common.adapter.CouponListAdapter;
import net.telvevio.xiaobihuan.common.entity.CouponListModel;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponListActivity extends BaseActivityByGushi implements CouponListAdapter.CouponListOnItemListener {
    /**
     * toolbar
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * listview
     */
    @BindView(R.id.listview_personal_couponList)
    ListView couponListView;

    /**
     * buttom button
     */
    @BindView(R.id.btn_confirm_receipt)
    Button buttomBtn;
    /**
     * adapter
     */
    private CouponListAdapter adapter;
    private ArrayList<CouponListModel> coupons;
    protected Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1601: {
                    String resulutStr = String.valueOf(msg.obj);
                    JSONObject json;
                    try {
                        json = new JSONObject(resulutStr);
                        // getString throws JSONException when "cp_cnt" is absent. Such a reply
                        // ends in the network toast and the list is not updated.
                        json.getString("cp_cnt");
                        String couponList_str = json.getString("list");
                        // The "list" value is read as a string holding a JSON array, which Gson
                        // turns into CouponListModel objects.
                        Type listType = new TypeToken<List<CouponListModel>>() {
                        }.getType();
                        Gson gson = new Gson();
                        ArrayList<CouponListModel> models = gson.fromJson(couponList_str, listType);
                        showCoupons(models);
                    } catch (JSONException e) {
                        ToastUtil.showShort(CouponListActivity.this, "网络异常，请检查您的网络哦");
                    }
                    break;
                }
                case 1602: {
                    //  失败
                    ToastUtil.showShort(CouponListActivity.this, String.valueOf(msg.obj));
                    break;
                }
            }
        }
    };


    @Override
    protected int getLayout() {
        return R.layout.activity_personal_coupon;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(mToolbar, "优惠券");

        // The adapter must exist before the request, because showCoupons writes into it.
        initAdapter();
        requestCoupons();
        buttomBtn.setVisibility(View.GONE);
    }

    private void initAdapter() {
        adapter = new CouponListAdapter(this, R.layout.item_personal_couponlist, this);
        couponListView.setAdapter(adapter);
    }

    private void requestCoupons() {
        // Both numbers are passed as strings, and the reply comes to this class's handler.
        UQIOnLineDatabaseC.getInstance().getCouponRecordListReq(this, handler, "1", "1000");
    }

    /**
     * Replaces the adapter's whole list instead of appending to it.
     */
    public void showCoupons(ArrayList<CouponListModel> couponListModels) {
        coupons = couponListModels;
        adapter.setCouponListModelList(couponListModels);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void couponUseExplainButtonClick(String rule) {
        Intent counponIntent = new Intent(this, CouponUseExplainActivity.class);
        counponIntent.putExtra("rule_desc", rule);
        startActivity(counponIntent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
