/*
 * Shows a paged, pull-to-refresh list of orders fetched through UQIOnLineDatabaseC.getOrders,
 * filtered by an optional keyword and date range code. All paths share the fields page, orders,
 * rangeCode and keyword. Each fresh load (view setup, resume, pull-down, search, date filter) sets
 * page to 1 and empties orders before calling loadOrders, while pull-up only increments page.
 * ordersCallback decodes the reply into OrdersEntity rows, appends them to the list the adapter
 * shows, and ends the refresh animation. Row taps in the adapter are forwarded to an externally
 * set ConfirmReceiptListener.
 */
package net.telvevio.xiaobihuan.modules.returngoods.fragment;

import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseC;
import net.telvevio.xiaobihuan.common.entity.OrdersEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseFragmentByGushi;
import net.telvevio.xiaobihuan.modules.common.DateRange;
import net.telvevio.xiaobihuan.modules.returngoods.adapter.ReturnGoodsOrderAdapter;
import net.telvevio.xiaobihuan.modules.search.callback.SearchCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待申请退货的
 */

public class ApplyReturnGoodsFragment extends BaseFragmentByGushi implements SearchCallback {
    @BindView(R.id.lv_order_item)
    PullToRefreshListView mPullToListView;
    /**
     * Rows handed to the adapter at setup; this list object is only cleared or appended to, never
     * replaced.
     */
    List<OrdersEntity> orders = new ArrayList<>();
    private ReturnGoodsOrderAdapter adapter;
    /**
     * Page sent with the next request, starting at 1; pull-up raises it before loading and a
     * failed request lowers it again, so a retry asks for the same page.
     */
    private int page = 1;
    /**
     * Filters sent with every request; a null rangeCode (set by the ALL range) or null keyword is
     * passed on as it is.
     */
    private String rangeCode, keyword;
    /**
     * Receives the row position when the adapter reports a tap; while null, such taps do nothing.
     */
    private ReturnGoodsOrderAdapter.ConfirmReceiptListener confirmListener;

    public ReturnGoodsOrderAdapter.ConfirmReceiptListener getConfirmListener() {
        return confirmListener;
    }

    public  void setConfirmListener(ReturnGoodsOrderAdapter.ConfirmReceiptListener confirmReceivingListener) {
        this.confirmListener = confirmReceivingListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_apply_return_goods;
    }

    @Override
    protected void initViews() {
        mPullToListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToListView.setOnRefreshListener(refreshListener);
        // The tap callback reads confirmListener at call time, so a listener set after initViews
        // still receives taps.
        adapter = new ReturnGoodsOrderAdapter(getContext(), orders, "2");
        adapter.setAddToReturnCartListener(new ReturnGoodsOrderAdapter.AddToReturnCartListener() {
            @Override
            public void confirm(int postion) {
                if(confirmListener!=null){
                    confirmListener.confirm(postion);
                }
            }
        });
        mPullToListView.setAdapter(adapter);
        page = 1;
        if (orders != null) {
            orders.clear();
        }
        loadOrders();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment reloads page 1 with the current filters, dropping rows added
        // by earlier pull-ups.
        page = 1;
        if (orders != null) {
            orders.clear();
            adapter.notifyDataSetChanged();
        }
        loadOrders();
    }

    PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            //下拉刷新
            page = 1;
            if (orders != null) {
                orders.clear();
                adapter.notifyDataSetChanged();
            }
            loadOrders();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            //上拉加载
            page++;
            loadOrders();
        }
    };

    public void loadOrders() {
        // Offline, only a toast is shown: no request is sent and no progress dialog opens.
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        showProgressDialog("");//再请求后台
        // The reply goes to ordersCallback, which closes the progress dialog opened here.
        UQIOnLineDatabaseC.getInstance().
                getOrders(getContext(), page + "", "5", rangeCode, keyword, ordersCallback);
    }

    RequestCallBack ordersCallback = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            dismissProgressDialog();
            try {
                String result = responseInfo.result;
                JSONObject json = new JSONObject(result);
                int code = json.getInt("code");
                String message = json.optString("message");
                // Only code 1000 counts as success; any other code ends the refresh and toasts the
                // reply's message field.
                if (code == 1000) {
                    String strResult = json.getString("result");
                    // A result of two characters or fewer, such as an empty JSON array "[]", is
                    // taken as no data and is not parsed.
                    if (strResult.length() > 2) {
                        Type type = new TypeToken<List<OrdersEntity>>() {
                        }.getType();
                        Gson gson = new Gson();
                        List<OrdersEntity> tmpLst = gson.fromJson(strResult, type);

                        if (page == 1) {
                            orders.clear();
                        }
                        // An empty page means the end was reached: a completion toast is shown and
                        // the rows stay as they were.
                        if (tmpLst.size() == 0) {
                            ToastUtil.show(getContext(), "已加载完毕！");
                            mPullToListView.onRefreshComplete();
                            return;
                        }
                        orders.addAll(tmpLst);
                        adapter.notifyDataSetChanged();
                    } else {
                        // the orders were cleared before a first page was asked for: none are shown
                        adapter.notifyDataSetChanged();
                        ToastUtil.show(getContext(), "没查到数据哦，亲");
                    }
                    mPullToListView.onRefreshComplete();
                } else {
                    mPullToListView.onRefreshComplete();
                    ToastUtil.show(getContext(), message);
                }
            } catch (JSONException e) {
                // A reply that is not JSON or lacks code or result ends the refresh and toasts the
                // parser's message.
                e.printStackTrace();
                mPullToListView.onRefreshComplete();
                ToastUtil.show(getContext(), e.getMessage());
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            // Undoes the pull-up increment so the next pull-up retries the failed page; page never
            // drops below 1.
            if (page > 1) {
                page--;
            }
            mPullToListView.onRefreshComplete();
            dismissProgressDialog();
            ToastUtil.show(getContext(), "网络异常，请求失败！");
        }
    };


    @Override
    public void loadUrl(String content) {
        // Non-null search text becomes keyword and reloads from page 1; null is ignored and keeps
        // the old keyword.
        if (content != null) {
            keyword = content;
            page = 1;
            if (orders != null) {
                orders.clear();
            }
            loadOrders();
        }
    }

    @Override
    public void setTitle(String content) {

    }


    /**
     * 添加日期搜索条件
     */
    @Override
    public void addResult(DateRange menu) {
        // Codes 1 to 4 go with the fixed ranges, ALL clears the filter, and an unmatched value
        // keeps the previous code; each case still reloads from page 1.
        switch (menu) {
            case WEEK:
                rangeCode = "1";
                break;
            case MONTH:
                rangeCode = "2";
                break;
            case THREEMONTH:
                rangeCode = "3";
                break;
            case YEAR:
                rangeCode = "4";
                break;
            case ALL:
                rangeCode = null;
                break;
            default:

                break;
        }
        page = 1;
        if (orders != null) {
            orders.clear();
        }
        loadOrders();
    }

    @Override
    public void removeResult(DateRange menu) {
    }

    public interface OrderConfirmListener {
        void confirm(int postion);

    }

}
