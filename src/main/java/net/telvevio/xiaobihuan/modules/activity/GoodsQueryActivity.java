/*
 * Shows goods for the chosen car model and parts category, one page per request, and keeps a cart
 * count badge in the toolbar. Goods loads go through UQIOnLineDatabaseA with this screen's
 * handler, and every reply is dispatched by msg.what in handleResult. Pulling down refreshes from
 * page 0 and pulling up asks for the next page; page and isRefreshing carry state from the request
 * to its reply. onResume refetches the cart list to rebuild the badge, which only exists after
 * onCreateOptionsMenu has run. The model and parts pickers report back through onActivityResult,
 * which reloads once both a model name and a parts name are known.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.adapter.CategoryListAdapter;
import net.telvevio.xiaobihuan.common.entity.ShopCartEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.utils.string.StringUtils;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.goods.bean.SalesEntity;
import net.telvevio.xiaobihuan.navigation.Navigator;

import org.json.JSONObject;

/**
 * Goods list filtered by car model and parts category. A refresh (page 0) replaces salesList; the next
 * pages are appended to it.
 * The cart badge is built from the server cart list plus the adds made on this screen.
 */
public class GoodsQueryActivity extends BaseActivityByGushi {
    public static final String TAG = GoodsQueryActivity.class.getSimpleName();
    /**
     * Request code for the car model picker; onActivityResult matches it to read uqiName, brandId
     * and car_id.
     */
    public static final int REQUEST_MODEL_CODE = 1000;
    public static final int REQUEST_CODE_SECOND = 1001;
    /**
     * Request code for the parts category picker, matched in onActivityResult to read the two
     * category names and gcIdSecond.
     */
    private static final int REQUEST_PARTS_CODE = 2000;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.modelTv)
    TextView modelTv;
    @BindView(R.id.scanTv)
    TextView scanTv;
    @BindView(R.id.typeTv)
    TextView typeTv;
    private PullToRefreshListView pullToRefreshListView;

    /**
     * Sent as gc_id and car_id on every goods request; onActivityResult can replace both, and
     * later loads then use the new values.
     */
    private String categoryId, carId;
    CategoryListAdapter categoryAdapter;
    private boolean isRequesting = false;  //是否正在请求
    /**
     * Holds the last page that returned data (0 before any). Loads for more ask for page + 1, so the
     * first load at start-up requests page 1.
     */
    private int page = 0;   //当前页码
    String brandId = "";
    String uqiName = "";
    /**
     * Badge view found in onCreateOptionsMenu; it stays null until the menu exists, and the cart
     * cases of handleResult write to it.
     */
    TextView buyCountTv;
    /**
     * Reset to 0 in onResume; the 1333 reply then adds the server cart total, and each 1020 adds
     * one.
     */
    private int cartCount = 0;
    private String partsName;

    /**
     * One map reused by every request; loadGoods puts all eight keys each time, so no value from
     * an older request is sent.
     */
    private Map<String, String> requestParams = new HashMap<String, String>();

    /**
     * Decides how a 1016 result moves page: true sets it to 1 (a refresh's reply is the first page),
     * false increments it.
     */
    private boolean isRefreshing = false;

    /**
     * The same list instance is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<SalesEntity> salesList = new ArrayList<>();

    /**
     * Created on the activity's thread, so replies run on the main looper; the same handler goes
     * to the network calls and to the adapter.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            handleResult(msg);
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_goods_query;
    }

    @Override
    protected void initEventAndData() {
        final String MSG = "initEventAndData()";

        setToolBar(toolbar, "商品查询");

        uqiName = getIntent().getStringExtra("uqiName");
        brandId = getIntent().getStringExtra("brandId");
        categoryId = getIntent().getStringExtra("gc_id");
        carId = getIntent().getStringExtra("car_id");
        partsName = getIntent().getStringExtra("partsName");

        if (!StringUtils.isEmpty(uqiName)) modelTv.setText(uqiName.trim());

        if (!StringUtils.isEmpty(brandId)) {
            modelTv.setText(uqiName.trim());
            Log.e(TAG, MSG + " mBrandId = " + brandId);
        }

        if (!StringUtils.isEmpty(partsName)) typeTv.setText(partsName.trim());

        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.listview_common);
        //设置可以上拉和下拉
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        //添加事件
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //加载下拉刷新的布局出现的数据
                isRefreshing = true;
                // A refresh asks for page 0, which the server answers with the first page.
                // isRefreshing makes the 1016 handler set page to 1 instead of incrementing it.
                loadGoods(0);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //加载上拉加载出现的数据
                isRefreshing = false;
                // Asks for the page after the last one that returned data; with page at 2 this
                // requests page 3.
                loadGoods(page + 1);

            }
        });

        categoryAdapter = new CategoryListAdapter(this, handler, salesList, true);
        pullToRefreshListView.setAdapter(categoryAdapter);

        // page is still 0 here, so this requests page 1 with isRefreshing false, and a successful
        // reply moves page to 1.
        loadGoods(page + 1);
    }


    /**
     * The parameter shadows the page field; the field itself only changes in handleResult when a
     * reply arrives.
     */
    private void loadGoods(int page) {
        requestParams.put("page", String.valueOf(page));
        requestParams.put("gc_id", categoryId);
        requestParams.put("brand", "");
        requestParams.put("orderby", "");
        requestParams.put("car_id", carId);
        requestParams.put("city_id", SpUtil.getString(this, Constant.CITYID, CommDatas.CITYID));
        requestParams.put("keyword", "");
        requestParams.put("store_id", "");

        // The network check comes before clearing, so an offline refresh keeps the current list
        // and just closes the pull indicator.
        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, net.telvevio.xiaobihuan.R.string.network_is_not_connected);
            pullToRefreshListView.onRefreshComplete();
            return;
        }
        // Clearing before a page 0 request makes the refresh reply replace the list instead of
        // appending to it; if the request then fails, the list stays empty.
        if (page == 0) {
            salesList.clear();
            categoryAdapter.notifyDataSetChanged();
        }
        startLoading();
        UQIOnLineDatabaseA.getInstance().getCategoryGoodsLists(this, handler, requestParams);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Must be reset before refetching, because the 1333 reply adds to cartCount; otherwise
        // each resume would count the cart again.
        cartCount = 0;

        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, net.telvevio.xiaobihuan.R.string.network_is_not_connected);
            return;
        }
        // The reply arrives as 1333 and rebuilds the badge count.
        UQIOnLineDatabaseA.getInstance().getCartsLists(this, handler);
    }

    @OnClick(R.id.modelTv)
    public void modelTv() {
        // The picker's result comes back through onActivityResult under REQUEST_MODEL_CODE.
        Navigator.openSelectCayStyle(getContext(), REQUEST_MODEL_CODE);
    }

    @OnClick(R.id.scanTv)
    public void scanTv() {
        Intent intent = new Intent(getContext(), SearchVinActivity.class);
        // Started without a result, so returning from it triggers no reload here.
        startActivity(intent);
    }

    @OnClick(R.id.typeTv)
    public void typeTv() {
        Intent intent = new Intent(getContext(), SelecteCartPartsActivity.class);
        startActivityForResult(intent, REQUEST_PARTS_CODE);
    }

    /**
     * 1016, 1017 and 10161 answer goods loads; 1020 and 1021 report cart adds; 1333 and 1334 set
     * or hide the cart badge.
     */
    protected void handleResult(Message msg) {
        final String MSG = "onHandlerThread()";

        switch (msg.what) {

            case 1016:
                //获取商品列表
                stopLoading();
                try {
                    pullToRefreshListView.onRefreshComplete();
                    handler.sendEmptyMessage(2);
                    isRequesting = false;

                    // Example: page is 2 and a pull-up asks for 3; success moves page to 3, but an
                    // empty list moves it back to 2 so the next pull-up asks for 3 again. After a
                    // refresh page becomes 1, or 0 if that reply is empty.
                    if (!isRefreshing) {
                        page++;
                    } else {
                        page = 1;
                    }
                    //解析数据
                    JSONObject jsobject = (JSONObject) msg.obj;
                    Type listType = new TypeToken<List<SalesEntity>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List<SalesEntity> lst = gson.fromJson(jsobject.getString("list"), listType);
                    if (lst != null && lst.size() > 0) {
                        salesList.addAll(lst);
                        categoryAdapter.notifyDataSetChanged();
                    } else {
                        page--;
                    }

                    Log.w(TAG, MSG + " page = " + page);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            // page only drops to 0 after a failed refresh, which emptied the list; otherwise retrying
            // asks for the same page again.
            case 1017:
                //获取列表失败
                stopLoading();
                if (isRefreshing) page = 0;
                pullToRefreshListView.onRefreshComplete();
                handler.sendEmptyMessage(2);
                isRequesting = false;
                ToastUtil.show(this, "请求失败, 请重试");
                break;

            // Unlike 1017, page is left as it is here, so the next pull-up asks for the same page.
            case 10161:
                //没有数据
                stopLoading();
                pullToRefreshListView.onRefreshComplete();
                handler.sendEmptyMessage(2);
                ToastUtil.show(this, "没有数据");
                break;

            case 1020:
                //加入购物车成功，更新数量
                cartCount++;
                buyCountTv.setVisibility(View.VISIBLE);
                if (cartCount > 99) {
                    buyCountTv.setText("...");
                } else {
                    buyCountTv.setText(String.valueOf(cartCount));
                }
                String status = "添加到购物车成功";
                ToastUtil.show(this, status);
                break;

            case 1021:
                //显示返回的提示信息
                String tmp = (String) msg.obj;
                ToastUtil.show(this, tmp);
                break;

            case 1333:
                //统计购物车商品数量
                List<ShopCartEntity> lstList = (List<ShopCartEntity>) msg.obj;
                if (!lstList.isEmpty() && lstList.size() > 0) {
                    for (int i = 0; i < lstList.size(); i++) {
                        cartCount += lstList.get(i).getGoods_list().size();
                    }

                    buyCountTv.setVisibility(View.VISIBLE);
                    if (cartCount > 99) {
                        buyCountTv.setText("...");
                    } else {
                        buyCountTv.setText(String.valueOf(cartCount));
                    }

                }
                break;

            case 1334:
                //隐藏购物车数量
                buyCountTv.setVisibility(View.GONE);
                break;
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_goods_query_activity, menu);

        MenuItem shoppingCartMenuItem = menu.findItem(R.id.menu_shopping_cart);
        View shoppingCartActionView = shoppingCartMenuItem.getActionView();
        View shoppingCartFl = shoppingCartActionView.findViewById(R.id.shoppingCartFl);
        shoppingCartFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals("1", SpUtil.getString(getContext(), Constant.STATE, ""))) {
                    showMembershipDialog();
                } else if (TextUtils.equals("2", SpUtil.getString(getContext(), Constant.STATE, ""))) {
                    Intent intent = new Intent(getContext(), ShopCartsActivity.class);
                    intent.putExtra("itemName", "购物车");
                    startActivity(intent);
                } else if (TextUtils.equals("3", SpUtil.getString(getContext(), Constant.STATE, ""))) {
                    showReviewDialog();
                } else {
                    showMembershipDialog();
                }
            }
        });

        buyCountTv = (TextView) shoppingCartActionView.findViewById(R.id.buyCountTv);

        return true;
    }

    /**
     * "继续" opens UpgradeMembershipActivity; "取消" only closes the dialog.
     */
    private void showMembershipDialog() {
        AlertDialog.Builder builder = DialogUtils.getAlertDialog(getContext(), true);
        builder.setTitle("提示")
                .setMessage("您还不是会员，请点击继续升级为会员")
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int whitch) {
                Intent intent = new Intent(getContext(), UpgradeMembershipActivity.class);
                startActivity(intent);
            }
        })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                }).create();
        builder.show();
    }

    /**
     * A notice with a single button that only closes it.
     */
    private void showReviewDialog() {
        AlertDialog.Builder builder = DialogUtils.getAlertDialog(getContext(), true);
        builder.setTitle("提示")
                .setMessage("已申请会员，审核中...(收到审核通过短信后请重新登录)")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int whitch) {
                    }
                })
                .create();
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final String MSG = "onActivityResult()";

        if (REQUEST_MODEL_CODE == requestCode) {
            if (RESULT_OK == resultCode && data != null) {
                uqiName = data.getStringExtra("uqiName");
                String newBrandId = data.getStringExtra("brandId");
                brandId = newBrandId;
                carId = data.getStringExtra("car_id");
                modelTv.setText(uqiName.trim());
                // This checks the field this.uqiName, which this branch has just updated.
                if (!TextUtils.isEmpty(this.uqiName) && !TextUtils.isEmpty(partsName)) {
                    isRefreshing = true;
                    loadGoods(0);
                }
                Log.e(TAG, MSG + " uqiName = " + uqiName + " brandId = " + newBrandId);
            }

        } else if (REQUEST_PARTS_CODE == requestCode) {
            if (RESULT_OK == resultCode && data != null) {
                String gc_nameOne = data.getStringExtra("gc_nameOne");
                String gc_nameSecond = data.getStringExtra("gc_nameSecond");
                String gcIdSecond = data.getStringExtra("gcIdSecond");

                if (!TextUtils.isEmpty(gc_nameOne) && !TextUtils.isEmpty(gc_nameSecond)) {
                    // Both names are joined with "&", so "A" and "B" give "A&B".
                    partsName = gc_nameOne + "&" + gc_nameSecond;
                    typeTv.setText(partsName.trim());
                } else {
                    // If either name is missing, partsName and its label are cleared, which also
                    // blocks the reload below.
                    partsName = "";
                    typeTv.setText("".trim());
                }

                // Without gcIdSecond the previous categoryId is kept for the next load.
                if (!TextUtils.isEmpty(gcIdSecond)) categoryId = gcIdSecond;

                if (!TextUtils.isEmpty(uqiName) && !TextUtils.isEmpty(partsName)) {
                    isRefreshing = true;
                    loadGoods(0);
                }
            }

        }
    }
}
