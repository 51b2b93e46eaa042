/*
 * Shows one status tab of the user's help-buy orders as a pull-to-refresh list. onCreateView first
 * requests the member's basic info. That reply, handled in dispatchMessage, stores member_id,
 * builds the delivery address and calls loadHelpBuyList for page 1, whose reply fills entities and
 * the adapter. Pull gestures reuse the shared params map and change only page, while loadingMore
 * tells the reply handler whether to append or replace. Item clicks open the detail screen with
 * the stored address and the tapped order's id.
 */
package net.telvevio.xiaobihuan.modules.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.c.ApiResultParser;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseREC;
import net.telvevio.xiaobihuan.common.adapter.HelpBuyListAdapter;
import net.telvevio.xiaobihuan.common.entity.AddressEntity;
import net.telvevio.xiaobihuan.common.entity.HelpBuyListEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseFragment;
import net.telvevio.xiaobihuan.modules.activity.MyHelpBuyActivity;
import net.telvevio.xiaobihuan.modules.activity.MyHelpBuyDetailActivity;

/**
 * 我的帮购列表
 */
@SuppressLint("NewApi")
public class HelpBuyListFragment extends BaseFragment {

    public final static int TYPE_WAIT_PAY = 1;
    public final static int TYPE_WAIT_DELIVER = 2;
    public final static int TYPE_FINISHED = 3;
    /**
     * Bundle key read by setArguments into statusCode, which is sent as the status request
     * parameter and handed to the adapter.
     */
    public final static String ARG_CODE_NAME = "code_name";

    private int statusCode;
    private View rootView;
    private LinearLayout emptyLayout;
    private PullToRefreshListView listView;
    /**
     * 订单的列表
     */
    private List<HelpBuyListEntity> entities;

    private MyHelpBuyActivity activity;

    // 收货地址
    private String address;

    /**
     * What codes that route the basic-info and list replies to their cases in dispatchMessage,
     * next to the 10086 case.
     */
    private final int basicInfoWhat = 1000;
    private final int listWhat = 1010;

    private HelpBuyListAdapter adapter = null;

    /**
     * True while a pull-up load is pending, so its reply is appended to entities; false for the
     * first load and for pull-down, whose reply replaces them.
     */
    private boolean loadingMore = false;
    private int page = 1;
    /**
     * The id last passed to loadHelpBuyList; an empty reply shows the failure toast only when this
     * equals statusCode.
     */
    private int showingId = 0;

    /**
     * Request parameters kept between calls: the pull handlers change only page and rely on
     * member_id and status already put here by loadHelpBuyList.
     */
    public Map<String, String> params = new HashMap<String, String>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_help_buy_list, null);
        initViews();
        loadingMore = false;
        // Message 1 goes to the inherited handler before any request; message 2 is sent when a
        // list reply or a failed basic-info reply arrives.
        handler.sendEmptyMessage(1);
        // 首先获取用户基本信息

        UQIOnLineDatabaseREC.getInstance().getBasicInfos(getActivity(), handler, basicInfoWhat);

        return rootView;
    }

    /**
     * Requests one page of orders for statusCode. Without network it only shows a toast. Without a
     * stored member_id it fetches basic info instead, and that reply calls back here with page 1.
     * The page argument goes only into params, so the page field used by the pull handlers is left
     * unchanged.
     */
    public void loadHelpBuyList(Context context, int page, int showingID) {
        showingId = showingID;
        if (!AppInfo.checkInternet(context)){
            ToastUtil.show(context, R.string.network_is_not_connected);
            return;
        }

        // 判断是否有用户信息
        if (TextUtils.isEmpty(SpUtil.getString(context, "member_id", ""))) {
            UQIOnLineDatabaseREC.getInstance().getBasicInfos(getActivity(), handler, basicInfoWhat);
            return;
        }

        params.put("page",""+page);
        params.put("member_id", SpUtil.getString(context, "member_id", ""));
        params.put("status", "" + statusCode);
        UQIOnLineDatabaseREC.getInstance().getMembersudalist(context, handler, params, listWhat);
    }

    private void initViews() {
        listView = (PullToRefreshListView) rootView.findViewById(R.id.lv_help_buy);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.ll_help_buy_none);
        activity = (MyHelpBuyActivity) getActivity();

        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(activity, MyHelpBuyDetailActivity.class);
                intent.putExtra("address", address);
                // The position counts the list's pull-to-refresh header row, so row 1 maps to
                // entities index 0.
                intent.putExtra("helpBuyID", entities.get(position - 1).getId());
                startActivity(intent);
            }
        });
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                loadingMore = false;
                String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                if (!AppInfo.checkInternet(getActivity())) {
                    ToastUtil.show(getActivity(), R.string.network_is_not_connected);
                    listView.onRefreshComplete();
                    return;
                }
                // Pull-down restarts at page 1; with loadingMore false the reply clears entities
                // and builds a new adapter.
                page = 1;
                params.put("page",""+page);
                UQIOnLineDatabaseREC.getInstance().getMembersudalist(getActivity(), handler, params, listWhat);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                loadingMore = true;
                String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                if (!AppInfo.checkInternet(getActivity())) {
                    ToastUtil.show(getActivity(), R.string.network_is_not_connected);
                    listView.onRefreshComplete();
                    return;
                }
                // Pull-up asks for the next page, for example page 1 becomes 2; the reply is
                // appended and the existing adapter is notified.
                page++;
                params.put("page",""+page);
                UQIOnLineDatabaseREC.getInstance().getMembersudalist(getActivity(), handler, params, listWhat);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (entities == null) return;
    }

    @Override
    protected void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        switch (msg.what) {
            // Starts a phone call to the call-center number from resources; ACTION_CALL dials
            // directly and needs the CALL_PHONE permission.
            case 10086:

                Intent intent = new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:" + getResources().getString(R.string.uqionline_helpbuy_call_center)));
                startActivity(intent);
                break;
            case listWhat:

                // Every list reply, good or bad, first sends message 2 and ends the refresh
                // animation.
                handler.sendEmptyMessage(2);
                String result = (String) msg.obj;

                // 通知下拉刷新完成
                listView.onRefreshComplete();
                // 对获得的数据进行判断
                if (TextUtils.isEmpty(result) || result.startsWith(getActivity().getString(R.string.str_request_error))) {
                    // A request error keeps any rows on screen: the toast appears only once
                    // entities exists, and the empty layout only when there are no rows.
                    if (entities != null) ToastUtil.show(getActivity(), "A获取帮购列表信息失败，请稍后重试");
                    if (entities == null || entities.isEmpty()) showEmptyState();
                    return;
                }

                List<HelpBuyListEntity> tmpList = ApiResultParser.getInstance().parseHelpBuyList(result);

                // An empty page while rows are already shown means the end was reached, as when
                // pulling up past the last page. With no rows the empty layout is shown, and a
                // failure toast appears only if this reply is for the last requested status and an
                // earlier reply created entities.
                if (tmpList == null || tmpList.size() == 0) {
                    if (entities != null && entities.size() > 0) {
                        ToastUtil.show(getActivity(), "已加载完毕");
                        return;
                    }

                    if (statusCode == showingId && entities != null) {
                        ToastUtil.show(getActivity(), "获取帮购列表信息失败，请稍后重试");
                    }
                    showEmptyState();
                    return;
                }

                // Clearing and then adding makes a reply that is not a pull-up replace the rows;
                // the very first reply adopts tmpList itself as entities.
                if (entities != null && !loadingMore) entities.clear();
                if (entities == null) {
                    entities = tmpList;
                } else {
                    entities.addAll(tmpList);
                }

                // A new adapter is set unless this is a pull-up with an adapter already in place;
                // for example, 10 rows plus a 5-row page gives 15 rows and only
                // notifyDataSetChanged.
                if (!loadingMore || adapter == null) {
                    adapter = new HelpBuyListAdapter(getActivity(), entities, statusCode, handler);
                    listView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                break;
            case basicInfoWhat:
                result = (String) msg.obj;
                // A failed basic-info reply ends the chain here, and no list request is made.
                if (TextUtils.isEmpty(result) || result.startsWith(getString(R.string.str_request_error))) {
                    ToastUtil.show(getActivity(), "获取用户信息失败，请稍后重试");
                    handler.sendEmptyMessage(2);
                    return;
                }
                AddressEntity mAddressEntity = ApiResultParser.getInstance().parseMemberInfo(getActivity(), result);
                if (mAddressEntity == null) {
                    ToastUtil.show(getActivity(), "获取用户信息失败，请稍后重试");
                    handler.sendEmptyMessage(2);
                    return;
                }
                // 保存用户id
                SpUtil.putString(getActivity(), "member_id", mAddressEntity.getMember_id());
                // The address is the area info followed by the street address with no separator,
                // or an empty string when either part is null; member_id is saved above first so
                // loadHelpBuyList below finds it.
                if (mAddressEntity.getAddress_info().getArea_info() != null && mAddressEntity.getAddress_info().getAddress() != null) {
                    address = mAddressEntity.getAddress_info().getArea_info() +
                            mAddressEntity.getAddress_info().getAddress();
                } else {
                    address = "";
                }

                loadHelpBuyList(activity, 1, showingId);
                break;
        }
    }

    private void showEmptyState() {
        listView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Reads the status as soon as arguments are set, so statusCode is ready before
        // onCreateView; args must be non-null, and a missing key yields 0.
        statusCode = args.getInt(ARG_CODE_NAME);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
