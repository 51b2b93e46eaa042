/*
 * Loads hot categories once during setup and shows them in a four-column grid. Tapping a cell
 * opens a part search filtered by that category. The request handle is kept in a field so that
 * onDestroy can cancel it. The callback then returns early from onFailure without touching any
 * views. Responses refill classifyList, which the adapter reads directly, and the adapter is
 * notified afterwards.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.activity;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.SnackbarUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.easy_damage_part.adapter.HotClaissfyAdapter;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.ClalissfiyResponseBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.ClassfiyBean;
import net.telvevio.xiaobihuan.navigation.Navigator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 热门分类的Activity
 */
public class HotClassfiyActivity extends BaseActivityByGushi {
    private static final String TAG = HotClassfiyActivity.class.getSimpleName();

    @BindView(R.id.toolbar2)
    Toolbar toolbar;
    @BindView(R.id.recycle_view_classified)
    RecyclerView mClassifiRecycleView;
    private HotClaissfyAdapter adapter;

    /**
     * Shared with the adapter by reference, and clicks index into it. It must therefore be
     * refilled in place, not reassigned.
     */
    ArrayList<ClassfiyBean> classifyList = new ArrayList<>();

    private Call<ClalissfiyResponseBean> partBeanCall;

    @Override
    protected int getLayout() {
        return R.layout.easydamagepart_hot_classfiy;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initEventAndData() {
        setToolBar(toolbar,"热门分类");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        mClassifiRecycleView.setLayoutManager(gridLayoutManager);

        // The adapter receives this same list instance. That is why the callback clears and
        // refills it rather than assigning a new list.
        adapter = new HotClaissfyAdapter(mContext,classifyList);
        mClassifiRecycleView.setAdapter(adapter);

        adapter.setOnItemClickListener(new HotClaissfyAdapter.ClassfyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ClassfiyBean classfiyBean = classifyList.get(position);

                Navigator.openEasyDamagePartSearchByClass(getContext(),classfiyBean);
            }
        });

        // Called after the adapter exists, because the callback calls notifyDataSetChanged on it.
        loadData();
    }

    /**
     * 获取分类
     */
    private void loadData() {
        startLoading();
        // The handle is stored so that onDestroy can cancel an unfinished request.
        partBeanCall = RetrofitHelper.getBaseApis().getEasyDamagePartClassify("2");
        partBeanCall.enqueue(classifyCallback);
    }

    Callback<ClalissfiyResponseBean> classifyCallback = new Callback<ClalissfiyResponseBean>() {
        @Override
        public void onResponse(Call<ClalissfiyResponseBean> call, Response<ClalissfiyResponseBean> response) {
            stopLoading();
            ClalissfiyResponseBean responseBean = response.body();
            // A null body, as Retrofit gives for a non-2xx status, shows a generic failure
            // snackbar.
            if (responseBean == null) {
                SnackbarUtil.ShortSnackbar(toolbar, "请求失败");
                return;
            }
            // Only code 1000 counts as success. A null result or a null list leaves the current
            // cells as they are.
            if (responseBean.getCode() == 1000) {
                ClalissfiyResponseBean.ResultBean result = responseBean.getResult();
                if(result != null){
                    List<ClassfiyBean> templist = result.getList();

                    if(templist != null){
                        classifyList.clear();
                        classifyList.addAll(templist);
                        adapter.notifyDataSetChanged();
                    }

                }

            } else {
                SnackbarUtil.ShortSnackbar(toolbar, responseBean.getMessage());
            }

        }

        @Override
        public void onFailure(Call<ClalissfiyResponseBean> call, Throwable throwable) {
            throwable.printStackTrace();
            // A cancelled call comes from onDestroy. Returning here avoids touching the loading
            // indicator and the toolbar of a closing screen.
            if (call.isCanceled()) {
                return;
            }
            stopLoading();
            SnackbarUtil.ShortSnackbar(toolbar, "请求失败");
        }
    };

    @Override
    protected void onDestroy() {
        if (partBeanCall != null) {
            // Cancelling delivers onFailure with isCanceled true, which the callback ignores.
            partBeanCall.cancel();
        }
        super.onDestroy();
    }
}
