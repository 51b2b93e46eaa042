/*
 * Shows a store's product categories as an expandable list, where each group is a category and
 * each child is a subcategory. initViews builds the adapter over the shared groups list, wires the
 * click, expand and collapse listeners, and then starts loadClassifyList. The Retrofit callback
 * rebuilds groups in place with a leading "全部" row in every group and refreshes the adapter. A
 * child click goes to the registered OnCategorySelectedListener, or opens ProductListsActivity if
 * none is set. storeId should be set with setStoreId before the views are created, or with
 * setStoreIdAndReload afterwards.
 */
package net.telvevio.xiaobihuan.modules.home.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseFragmentByGushi;
import net.telvevio.xiaobihuan.modules.activity.ProductListsActivity;
import net.telvevio.xiaobihuan.modules.home.adapter.ClassifyAdapter2;
import net.telvevio.xiaobihuan.modules.home.bean.ClassifyAdapterChildBean;
import net.telvevio.xiaobihuan.modules.home.bean.ClassifyAdapterGroupBean;
import net.telvevio.xiaobihuan.modules.home.bean.ClassifyListBean;

import retrofit2.Response;

public class ClassifyFragment extends BaseFragmentByGushi  {

    @BindView(R.id.expand_list)
    ExpandableListView expandList;

    /**
     * The same list object is passed to the adapter and read by every listener, so it is cleared
     * and refilled in place rather than replaced.
     */
    List<ClassifyAdapterGroupBean> groups=new ArrayList<>();
    ClassifyAdapter2 adapter;

    /**
     * Sent with the category request; it stays null until one of the setters is called.
     */
    private String storeId;
    private String showType;
    public static final String DIALOG = "dialog";
    public static final String FRAGMENT = "fragment";
    public static final String SHOW_TYPE = "show_type";

    /**
     * Optional; when it is null, child clicks open the product list screen instead.
     */
    private OnCategorySelectedListener listener;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classify;
    }

    @Override
    protected void initViews() {
        // The adapter is created before loading starts so the response callback always has an
        // adapter to notify.
        adapter = new ClassifyAdapter2(getContext(),groups);
        expandList.setAdapter(adapter);
        expandList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Exactly one of these two gets filled; the other stays an empty string.
                String gc_id = "";
                String keyword="";
                // Row 0 is the "全部" row that showClassifyList inserts, so the group title is used
                // as a search keyword instead of a category id.
                if (childPosition == 0) {
                    //点击了 ”全部“
                    keyword= groups.get(groupPosition).getTitle();
                } else {
                    // No offset is needed because "全部" sits at index 0 of the same child list:
                    // with children A and B, row 1 is A and row 2 is B.
                    gc_id = groups.get(groupPosition).getChildBeanList().get(childPosition).getId();
                }
                // The listener receives only gc_id, so a click on the "全部" row gives it an empty
                // string and the keyword is not passed on.
                if (listener != null) {
                    listener.onCategorySelected(gc_id);
                } else {
                    Intent intent = new Intent(getContext(), ProductListsActivity.class);
                    intent.putExtra("gc_id", gc_id);
                    intent.putExtra("keyword", keyword);
                    // The filters this screen doesn't set are sent as empty strings.
                    intent.putExtra("car_id", "");
                    intent.putExtra("brand", "");
                    intent.putExtra("city_id", "");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    getActivity().startActivity(intent);
                }
                // Returning false reports the click as not handled by this listener.
                return false;
            }
        });
        expandList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false leaves the default expand and collapse behaviour on group taps
                // in place.
                return false;
            }
        });
        expandList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // The expanded state is copied into the group bean and the adapter is refreshed so
                // each row can redraw for that state.
                groups.get(groupPosition).setExpanded(true);
                adapter.notifyDataSetChanged();
            }
        });
        expandList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {

                groups.get(groupPosition).setExpanded(false);
                adapter.notifyDataSetChanged();
            }
        });
        loadClassifyList();
    }
    /**
     * Keeps the latest request so a new load can cancel the previous one before it finishes.
     */
    private retrofit2.Call<ClassifyListBean> classifyCall;

    /**
     * Shows the progress dialog and reads the access token, using an empty string if none is
     * stored. It cancels any earlier call, then enqueues a new request for the current storeId.
     */
    private synchronized void loadClassifyList() {

        showProgressDialog("");

        String access_tocket = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");

        // Without this, an older response could arrive after a newer one and overwrite groups with
        // another store's categories.
        if (classifyCall != null) {
            classifyCall.cancel();
        }
        classifyCall = RetrofitHelper.getBaseApis().classifylist(access_tocket, storeId);
        classifyCall.enqueue(classifyCallback);

    }

    /**
     * Use this once the views exist; setStoreId only stores the value and does not fetch.
     */
    public void setStoreIdAndReload(String store_id) {
        this.storeId = store_id;
        loadClassifyList();
    }


    retrofit2.Callback<ClassifyListBean> classifyCallback = new retrofit2.Callback<ClassifyListBean>() {
        @Override
        public void onResponse(retrofit2.Call<ClassifyListBean> call, Response<ClassifyListBean> response) {

            // 关闭 进度条
            dismissProgressDialog();

            // Only a non-null body with code 1000 rebuilds the list; any other response just
            // closes the dialog and leaves the current groups shown.
            if (response.body()!=null&&response.body().getCode() == 1000) {
                ClassifyListBean bean = response.body();
                showClassifyList(bean);
            }
        }

        @Override
        public void onFailure(retrofit2.Call<ClassifyListBean> call, Throwable t) {
            // 关闭 进度条
            dismissProgressDialog();

            // Calls cancelled by loadClassifyList also end up here, so the toast is shown only for
            // real failures.
            if (!call.isCanceled()) {
                ToastUtil.show(getContext(),"网络请求失败");
            }
            Log.w("LogisticsFragment", "onFailure", t);
        }
    };

    /**
     * Fills groups with 10 placeholder groups of 8 children each. These have no ids and no leading
     * "全部" row, so the childPosition 0 rule in the click handler does not match this data.
     */
    private void fillMockGroups() {
        groups.clear();
        for (int i = 0; i < 10; i++) {
            ClassifyAdapterGroupBean classifyAdapterGroupBean = new ClassifyAdapterGroupBean();
            classifyAdapterGroupBean.setTitle("保险杠" + i);

            List<ClassifyAdapterChildBean> childBeanList = new ArrayList<>();
            for (int j = 0; j < 8; j++) {
                ClassifyAdapterChildBean classifyAdapterChildBean = new ClassifyAdapterChildBean();
                classifyAdapterChildBean.setTitle("孩子" + j);
                childBeanList.add(classifyAdapterChildBean);
            }

            classifyAdapterGroupBean.setChildBeanList(childBeanList);
            groups.add(classifyAdapterGroupBean);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Expects a non-null result and a non-null child list for every group. Each group bean takes
     * its title and id from timer_assembly and timer_assembly_id.
     */
    private  void showClassifyList(ClassifyListBean bean) {
        groups.clear();

        List<ClassifyListBean.ResultBean.GoodsTimeClassBean> groupBeans =bean.getResult().getGoods_time_class();

        for (int i = 0; i < groupBeans.size(); i++) {
            ClassifyListBean.ResultBean.GoodsTimeClassBean groupBean=groupBeans.get(i);
            ClassifyAdapterGroupBean classifyAdapterGroupBean = new ClassifyAdapterGroupBean();
            classifyAdapterGroupBean.setTitle(groupBean.getTimer_assembly());
            classifyAdapterGroupBean. setId(groupBean.getTimer_assembly_id());

            List<ClassifyAdapterChildBean> childBeanList = new ArrayList<>();
            List<ClassifyListBean.ResultBean.GoodsTimeClassBean.ChildBean> childBeans=groupBean.getChild();

            //添加 ”全部“ 一行
            childBeanList.add(new ClassifyAdapterChildBean("全部"));

            // Real subcategories are appended after the "全部" row, so a group with n children shows
            // n + 1 rows.
            for (int j = 0; j < childBeans.size(); j++) {

                ClassifyListBean.ResultBean.GoodsTimeClassBean.ChildBean childBean=childBeans.get(j);
                ClassifyAdapterChildBean classifyAdapterChildBean=new ClassifyAdapterChildBean();
                classifyAdapterChildBean.setTitle(childBean.getTimer_name());
                classifyAdapterChildBean.setId(childBean.getGc_id());
                childBeanList.add(classifyAdapterChildBean);
            }
            classifyAdapterGroupBean.setChildBeanList(childBeanList);
            groups.add(classifyAdapterGroupBean);
        }
        // Refreshes the adapter once after the whole list is rebuilt, not once per group.
        adapter.notifyDataSetChanged();
    }

    public void setShowType(String show_type) {
        this.showType = show_type;
    }

    /**
     * Only stores the id; it takes effect on the next loadClassifyList, which initViews triggers.
     */
    public void setStoreId(String store_id) {
        this.storeId = store_id;
    }

    public void setOnCategorySelectedListener(OnCategorySelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Lets a host receive the chosen category id in place of opening the product list screen.
     */
    public interface OnCategorySelectedListener {
        void onCategorySelected(String g_cateId);
    }
}
