/*
 * Lets the user pick enquiry areas from a two-level list of regions and their sub-areas, starting
 * from a comma-separated id list passed in the intent and returning the edited list.
 * initEventAndData splits the incoming ids, and initListView wires group, child and expand
 * listeners to the shared areaList. loadAreas fetches the regions, pre-checks every child whose
 * area_id is in the incoming ids and fills in each group's count. Every selection change writes
 * "1"/"0" string flags on the beans, refreshes the adapter and calls updateSelectionSummary, which
 * recounts all checked children for the total label. Save posts that comma list to the server and,
 * on success, hands it back to the caller as the activity result.
 */
package net.telvevio.xiaobihuan.modules.epc.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.superrtc.sdk.ALog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.epc.adapter.AreaExpandableListAdapter;
import net.telvevio.xiaobihuan.modules.epc.bean.AreaListBean;
import net.telvevio.xiaobihuan.modules.epc.bean.EnquiryAreaResponseBean;

import retrofit2.Response;

/**
 * 询价区域选择
 */

public class EPCEnquirySelectedAdressActivity extends BaseActivityByGushi {

    private static final String TAG = EPCEnquirySelectedAdressActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.expand_listview)
    ExpandableListView expandListview;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_save)
    TextView tvSave;
    private AreaExpandableListAdapter adapter;
    /**
     * Shared model for the list: groups with their children, read by the adapter and changed in
     * place by the click listeners and by loadAreas; its checked fields hold "1" or "0" as
     * strings.
     */
    List<AreaListBean> areaList = new ArrayList<>();
    private String areaIds;
    /**
     * Ids chosen before this screen opened; loadAreas compares each child's area_id against every
     * entry here.
     */
    private String[] areaIdArray;

    @Override
    protected int getLayout() {
        return R.layout.epc_enquiry_adress_selected;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "询价区域选择");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Leaving by the back arrow sets no result, so the caller gets RESULT_CANCELED and
                // its previous selection stands.
                finish();

            }
        });

        areaIds = getIntent().getStringExtra("area_ids");
        // The caller must supply area_ids; for "12,15" split gives {"12","15"}, and matching is by
        // exact string, so "12, 15" would yield " 15", which matches no id.
        areaIdArray = areaIds.split(",");

        initListView();
    }

    private void initListView() {
        // Removes the built-in group arrow; the expand state is kept on each bean by the listeners
        // below instead.
        expandListview.setGroupIndicator(null);

        expandListview.setFocusable(false);

        adapter = new AreaExpandableListAdapter(getContext(), areaList);
        expandListview.setAdapter(adapter);

        expandListview.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {

                // Mirror the list view's own collapse into the bean so the bean stays in step with
                // what the list shows.
                areaList.get(groupPosition).setExpand(false);
                adapter.notifyDataSetChanged();
            }
        });

        expandListview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                areaList.get(groupPosition).setExpand(true);
                adapter.notifyDataSetChanged();
            }
        });
        // Group-level toggle raised by the adapter: a checked group clears itself and all its
        // children, an unchecked one checks all of them, and the helpers reset the group count to
        // 0 or to the child count.
        adapter.setOnItemClickListener(new AreaExpandableListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int groupPostion) {

                AreaListBean areaListBean = areaList.get(groupPostion);
                if (TextUtils.equals(areaListBean.getChecked(), "1")) {
                    areaList.get(groupPostion).setChecked("0");
                    deselectAllChildren(areaListBean);
                } else {
                    areaList.get(groupPostion).setChecked("1");
                    selectAllChildren(areaListBean);
                }

                adapter.notifyDataSetChanged();
                // Total is recomputed from every child rather than adjusted by a delta, so the
                // label can't drift from the flags.
                updateSelectionSummary();
            }
        });

        expandListview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPostion, int
                    childPositon, long id) {

                List<AreaListBean.ChildrenBean> children = areaList.get(groupPostion).getChildren();
                AreaListBean.ChildrenBean childrenBean = children.get(childPositon);

                // Flip this child; any value other than "1", including null, becomes "1".
                if (TextUtils.equals(childrenBean.getChecked(), "1")) {
                    childrenBean.setChecked("0");
                } else {
                    childrenBean.setChecked("1");

                }

                // The group follows its children: with children 1/1/0 it becomes "0", and once the
                // last one is checked it becomes "1".
                boolean allChildSelected = isAllChildrenSelected(children);

                if (allChildSelected) {
                    areaList.get(groupPostion).setChecked("1");
                } else {
                    areaList.get(groupPostion).setChecked("0");
                }


                //更新每组的item选择的数量
                int currentGroupSelectNumber = 0;
                // Count for this group only, e.g. three children with two checked stores
                // groupNumber "2" as a string on the bean.
                for (int i = 0; i < children.size(); i++) {
                    String checked1 = children.get(i).getChecked();
                    if (TextUtils.equals(checked1, "1")) {
                        currentGroupSelectNumber++;
                    }
                }
                areaList.get(groupPostion).setGroupNumber("" + currentGroupSelectNumber);

                adapter.notifyDataSetChanged();

                updateSelectionSummary();

                // Returning false leaves the click unconsumed, so the list view can still apply
                // its default child-click handling.
                return false;
            }
        });
        // Loaded after the adapter and listeners are in place, so the fill and notify below land
        // on a wired list.
        loadAreas();
    }

    private void loadAreas() {

        // Without a connection nothing is requested and the list stays empty; no loading indicator
        // is started.
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();

        String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        Observable<Response<EnquiryAreaResponseBean>> areaObservable = RetrofitHelper.getBaseApis().getEnquiryArea(accessToken);
        // The request runs on the io scheduler and results arrive on the main thread, since onNext
        // touches views and the adapter.
        areaObservable.subscribeOn(Schedulers.io())
                .compose(this.<Response<EnquiryAreaResponseBean>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<EnquiryAreaResponseBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<EnquiryAreaResponseBean> allAreaResponse) {
                        // Hide the loader first so every branch below, including the early return,
                        // leaves it stopped.
                        stopLoading();

                        EnquiryAreaResponseBean body = allAreaResponse.body();
                        // Retrofit gives no body for a non-2xx response; the user gets a retry
                        // toast and the list is left as it was.
                        if (body == null) {
                            ToastUtil.showShort(getContext(), "请求失败请重试!");
                            return;
                        }
                        ALog.e(TAG, body.toString());
                        int code = body.getCode();
                        String message = body.getMessage();
                        // 1000 is the success code; any other code shows the server's message.
                        if (code == 1000) {
                            EnquiryAreaResponseBean.ResultBean result = body.getResult();
                            List<AreaListBean> tempAreaListBean = result.getAreaList();

                            if (areaList != null) {
                                // Refill the same list object that was handed to the adapter
                                // rather than assigning a new one.
                                areaList.clear();
                            }
                            areaList.addAll(tempAreaListBean);

                            //遍历所有大区
                            for (int i = 0; i < areaList.size(); i++) {
                                AreaListBean areaListBean = areaList.get(i);
                                //遍历每个大区的所有子地址
                                List<AreaListBean.ChildrenBean> children = areaListBean.getChildren();
                                int currentGroupSelectNumber = 0;
                                // Every child is compared against every preselected id: with ids
                                // {"12","15"} and children 12, 13, 15, children 12 and 15 become
                                // "1", 13 keeps the value it came with, and groupNumber is "2".
                                for (int j = 0; j < children.size(); j++) {
                                    AreaListBean.ChildrenBean childrenBean = children.get(j);
                                    //判断该子地址是否被选择过
                                    for (int k = 0; k < areaIdArray.length; k++) {
                                        if (TextUtils.equals(childrenBean.getArea_id(), areaIdArray[k])) {
                                            ++currentGroupSelectNumber;
                                            childrenBean.setChecked("1");
                                            children.set(j, childrenBean);

                                            areaListBean.setChildren(children);
                                            areaList.set(i, areaListBean);
                                            // Stop at the first matching id so a repeated id in
                                            // area_ids checks and counts the child once.
                                            break;
                                        }
                                    }
                                }
                                areaListBean.setGroupNumber("" + currentGroupSelectNumber);
                            }

                            // One refresh after all groups are processed, then the total label is
                            // rebuilt from the checked flags.
                            adapter.notifyDataSetChanged();
                            updateSelectionSummary();

                        } else {
                            ToastUtil.showShort(getContext(), message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failed request: stop the loader and keep whatever list was shown before.
                        stopLoading();
                        Log.e(TAG, "onError" + e.getMessage());
                        ToastUtil.showShort(getContext(), "请求失败请重试!");
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                        Log.e(TAG, "onCompleted");
                    }
                });
    }

    /**
     * Only an explicit "0" makes this false; children whose flag is null or any other value count
     * as selected, and an empty list returns true.
     */
    private boolean isAllChildrenSelected(List<AreaListBean.ChildrenBean> children) {
        boolean allChildSelected = true;
        for (int i = 0; i < children.size(); i++) {
            if (TextUtils.equals(children.get(i).getChecked(), "0")) {
                allChildSelected = false;
                break;
            }
        }
        return allChildSelected;
    }

    private void selectAllChildren(AreaListBean areaListBean) {
        List<AreaListBean.ChildrenBean> children = areaListBean.getChildren();

        for (int j = 0; j < children.size(); j++) {
            children.get(j).setChecked("1");
        }
        // All children are now checked, so the group count equals the child count, e.g. "5" for
        // five sub-areas.
        areaListBean.setGroupNumber("" + children.size());
    }

    private void deselectAllChildren(AreaListBean areaListBean) {
        List<AreaListBean.ChildrenBean> children = areaListBean.getChildren();

        for (int j = 0; j < children.size(); j++) {
            children.get(j).setChecked("0");
        }
        areaListBean.setGroupNumber("0");
    }

    /**
     * Walks every group's children in list order, counting those marked "1" and joining their
     * area_ids; it updates the total label and returns the joined ids, which onViewClicked sends
     * and passes back.
     */
    private String updateSelectionSummary() {
        int totalNumber = 0;
        String areaIDs = "";
        for (int i = 0; i < areaList.size(); i++) {
            List<AreaListBean.ChildrenBean> children = areaList.get(i).getChildren();
            for (int j = 0; j < children.size(); j++) {
                if (TextUtils.equals(children.get(j).getChecked(), "1")) {
                    ++totalNumber;
                    String area_id = children.get(j).getArea_id();
                    areaIDs += area_id + ",";
                }
            }
        }

        // Drop the trailing separator: "12,15," becomes "12,15"; with nothing selected the label
        // reads 0 areas.
        if (areaIDs.endsWith(",")) {
            //按规则去除，逗号
            areaIDs = areaIDs.substring(0, areaIDs.length() - 1);
        }
        Log.e(TAG, " areaIDs=" + areaIDs);
        Log.e(TAG, " totalNumber=" + totalNumber);

        tvTotalNum.setText("已选择" + totalNumber + "个区域");

        return areaIDs;
    }

    @OnClick(R.id.tv_save)
    public void onViewClicked() {

        // Rebuilt from the flags at save time rather than kept from earlier; this also refreshes
        // the total label.
        String areaIDs = updateSelectionSummary();
        // kept as the member's enquiry areas, which the next enquiry's area count reads back
        RetrofitHelper.getBaseApis().saveEnquiryArea(SpUtil.getString(getContext(), Constant.ACCESSTOKEN, ""), areaIDs)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Only the HTTP status is checked; the response body is not inspected before
                    // closing the screen.
                    if (!response.isSuccessful()) {
                        ToastUtil.showShort(getContext(), "请求失败请重试!");
                        return;
                    }
                    Intent intent = new Intent();
                    // Returned under the same key initEventAndData reads, so passing it back in
                    // reopens the screen with the same areas checked.
                    intent.putExtra("area_ids", areaIDs);
                    setResult(RESULT_OK, intent);
                    finish();
                }, e -> {
                    Log.e(TAG, "onError" + e.getMessage());
                    ToastUtil.showShort(getContext(), "请求失败请重试!");
                });
    }

}
