/*
 * Shows a list of platforms fetched from the unified API and returns the one the user taps to the
 * screen that opened it. initEventAndData sets up the toolbar and a vertical divided list, then
 * starts loadPlatformNames. The adapter holds the same platformList instance, and a successful
 * response replaces that list's contents on the main thread before notifying the adapter. A tap
 * reads the entry at the tapped position and hands back its name and id as result extras with
 * RESULT_OK, then closes the screen.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.adapter.PlatformNameAdapter;
import net.telvevio.xiaobihuan.common.bean.PlatformNameBean;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

public class PlatformNameActivity extends BaseActivityByGushi {
    @BindView(R.id.my_recyclerView)
    RecyclerView mRecyclerView;// RecyclerView
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private PlatformNameAdapter platformAdapter;
    /**
     * The adapter holds this exact list, so it is changed in place with clear and addAll and never
     * reassigned; a new list object would leave the adapter showing the old rows.
     */
    private List<PlatformNameBean.ResultBean.PlatformListBean> platformList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_platform_name;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar,"平台名称");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // Handing over the shared list means later changes only need notifyDataSetChanged, not a
        // new adapter.
        platformAdapter = new PlatformNameAdapter(getContext(),platformList);
        mRecyclerView.setAdapter(platformAdapter);
        platformAdapter.setOnItemClickListener(itemClickListener);
        // Runs after the adapter is attached, so the first successful response has somewhere to
        // show.
        loadPlatformNames();
    }

    /**
     * 点击监听
     */
    PlatformNameAdapter.MyItemClickListener itemClickListener = new PlatformNameAdapter.MyItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The position indexes platformList directly; this matches the rows on screen because
            // the adapter renders the same list.
            PlatformNameBean.ResultBean.PlatformListBean platformListBean = platformList.get(position);
            String platform_name = platformListBean.getPlatform_name();
            String platform_id = platformListBean.getPlatform_id();

            // The intent only carries the result back through setResult; naming
            // NewRegisterActivity as its component does not start that screen from here.
            Intent intent = new Intent(getContext(), NewRegisterActivity.class);
            intent.putExtra("platform_name", platform_name);
            intent.putExtra("platform_id", platform_id);
            // The caller reads the extras "platform_name" and "platform_id" in its own result
            // handling.
            setResult(RESULT_OK, intent);
            finish();
        }
    };

    /**
     * 请求平台接口
     */
    private void loadPlatformNames() {
        Observable<PlatformNameBean> platformObservable = RetrofitHelper.getUnifiedApis().getPlatformNameBean("");
        // The request runs on the io scheduler and is bound to this activity's lifecycle, and
        // results are delivered on the main thread, so platformList and the adapter are only
        // touched on the UI thread.
        platformObservable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<PlatformNameBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PlatformNameBean platformNameBean) {
                        // A null body is ignored without a toast.
                        if (platformNameBean == null) return;

                        //请求成功
                        if (platformNameBean.getCode() == 1000) {
                            PlatformNameBean.ResultBean resultBean = platformNameBean.getResult();
                            List<PlatformNameBean.ResultBean.PlatformListBean> platform_list = resultBean.getPlatform_list();
                            // A null or empty list leaves the rows already shown in place instead
                            // of clearing them.
                            if (platform_list != null && platform_list.size() > 0) {
                                platformList.clear();
                                platformList.addAll(platform_list);
                                platformAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // Any code other than 1000 shows the server's message as a short toast
                            // and leaves the list unchanged.
                            String message = platformNameBean.getMessage();
                            ToastUtil.showShort(getContext(), message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing failure is logged with a retry hint; no retry is
                        // started automatically.
                        e.printStackTrace();
                        ToastUtil.showShort(getContext(), "请求失败, 请重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
