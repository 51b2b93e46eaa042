/*
 * Shows the easy-damage part classes in a vertical RecyclerView with divider lines. initViews sets
 * up the adapter over classifyList, routes item clicks to
 * Navigator.openEasyDamagePartSearchByClass and starts the request. The Retrofit callback replaces
 * classifyList's contents and refreshes the adapter, so the adapter, the click handler and the
 * callback all share that one list.
 */
package net.telvevio.xiaobihuan.modules.home.fragment;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.navigation.Navigator;
import net.telvevio.xiaobihuan.modules.BaseFragmentByGushi;
import net.telvevio.xiaobihuan.modules.easy_damage_part.adapter.HotClaissfyHorizontalAdapter;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.ClalissfiyResponseBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.ClassfiyBean;

import retrofit2.Response;

public class EasyDamagePartFragment extends BaseFragmentByGushi {

    @BindView(R.id.recycle_view_classified)
    RecyclerView mClassifiRecycleView;

    private HotClaissfyHorizontalAdapter adapter ;

    @Override
    protected int getLayoutId() {
        return R.layout.easydamagepart_fragment_hot_classfiy;
    }

    @Override
    protected void initViews() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mClassifiRecycleView.setLayoutManager(linearLayoutManager);
        mClassifiRecycleView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // classifyList is a field initializer, so it already exists here even though it is
        // declared further down. The adapter keeps this same instance, which the callback refills.
        adapter = new HotClaissfyHorizontalAdapter(getContext(),classifyList);
        mClassifiRecycleView.setAdapter(adapter);

        adapter.setOnItemClickListener(new HotClaissfyHorizontalAdapter.HorizontalClassfyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position indexes classifyList directly, since the adapter was given that list.
                ClassfiyBean classfiyBean = classifyList.get(position);
                Navigator.openEasyDamagePartSearchByClass(getContext(),classfiyBean);

            }
        });

        loadClassifyList();
    }

    private void loadClassifyList() {

        showProgressDialog("");

        // Each call makes a new request with the fixed argument "2"; earlier requests are not
        // cancelled, so overlapping loads each update the list.
        retrofit2.Call<ClalissfiyResponseBean> partBeanCall = RetrofitHelper.getBaseApis().getEasyDamagePartClassify("2");
        partBeanCall.enqueue(callback);
    }

    ArrayList<ClassfiyBean> classifyList = new ArrayList<>();

    retrofit2.Callback<ClalissfiyResponseBean> callback = new retrofit2.Callback<ClalissfiyResponseBean>() {

        @Override
        public void onResponse(retrofit2.Call<ClalissfiyResponseBean> call, Response<ClalissfiyResponseBean> response) {

            // 关闭 进度条
            dismissProgressDialog();

            // A null body, as with an HTTP error status, shows a generic toast and leaves the
            // current list unchanged.
            ClalissfiyResponseBean classifyResponse = response.body();
            if (classifyResponse == null) {
                ToastUtil.showShort(getContext(), "网络异常！");
                return;
            }

            if (classifyResponse.getCode() == 1000) {

                ClalissfiyResponseBean.ResultBean result = classifyResponse.getResult();
                // A null result or null list on a code 1000 response keeps the old items instead
                // of clearing them.
                if (result != null) {
                    List<ClassfiyBean> templist=result.getList();
                    if (templist != null) {

                        classifyList.clear();
                        // The list is cleared and refilled in place so the adapter's reference
                        // stays valid.
                        classifyList.addAll(templist);

                        adapter.notifyDataSetChanged();
                    }
                }

            } else {
                // Any code other than 1000 shows the server's message and keeps the current items.
                ToastUtil.showShort(getContext(), classifyResponse.getMessage());
            }
        }

        @Override
        public void onFailure(retrofit2.Call<ClalissfiyResponseBean> call, Throwable t) {

            // The error is logged twice, once as a stack trace and once by its message;
            // String.valueOf turns a null message into "null".
            t.printStackTrace();
            Log.d("epcPartBeanCallback", String.valueOf(t.getMessage()));

            // 关闭 进度条
            dismissProgressDialog();

            ToastUtil.showShort(getContext(), "请求失败！");

        }
    };

}
