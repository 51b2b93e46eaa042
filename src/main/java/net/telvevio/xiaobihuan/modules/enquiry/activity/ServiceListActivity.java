/*
 * Fetches the customer-service staff of one store and lists them, showing the count in the title.
 * The store comes from the "bean" extra, and the "InfoBean" extra is passed through to the
 * adapter. loadServiceList() shows a loading state and reads the saved access token. It runs the
 * request on an IO thread and handles the reply on the main thread, filling serviceList, which the
 * adapter shares. Tapping any row just closes the screen.
 */
package net.telvevio.xiaobihuan.modules.enquiry.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.CustomerServiceEntity;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.enquiry.adapter.ServiceListAdaper;
import net.telvevio.xiaobihuan.modules.enquiry.bean.EnquiryInfoBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.EnquiryStoreListBean;
import net.telvevio.xiaobihuan.modules.goods.bean.ImServiceResponseBean;

/**
 * 客服列表
 */
public class ServiceListActivity extends BaseActivityByGushi {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rc_enquiry)
    RecyclerView rcEnquiry;
    @BindView(R.id.tishi)
    TextView tishi;

    /**
     * Must arrive as the "bean" extra: its store id is read at startup without a null check.
     */
    EnquiryStoreListBean storeListBean;
    private EnquiryInfoBean infoBean;
    /**
     * The same instance is given to the adapter, so refills clear and add here and then notify the
     * adapter.
     */
    private ArrayList<CustomerServiceEntity> serviceList = new ArrayList<>();

    private ServiceListAdaper adapter;

    /**
     * The view and position are ignored: any row tap finishes the activity without a result.
     */
    private ServiceListAdaper.QualityItemClickListener itemClickListener = new ServiceListAdaper.QualityItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            finish();
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_service_list;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "客服列表");

        storeListBean = (EnquiryStoreListBean) getIntent().getSerializableExtra("bean");
        infoBean = (EnquiryInfoBean) getIntent().getSerializableExtra("InfoBean");

        rcEnquiry.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new ServiceListAdaper(getContext(), serviceList,storeListBean,infoBean);
        rcEnquiry.setAdapter(adapter);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.recycle_line));
        rcEnquiry.addItemDecoration(itemDecoration);
        adapter.setOnItemClickListener(itemClickListener);

        // The request fires once per initEventAndData() call; nothing shown here reloads it.
        loadServiceList(storeListBean.getStore_id());
    }

    private void loadServiceList(String store_id) {

        startLoading();
        // If no token is stored, an empty string is sent in its place.
        String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");

        Observable<ImServiceResponseBean> serviceListObservable = RetrofitHelper.getBaseApis().getImServiceList(accessToken, "1", store_id);
        // Work is subscribed on the IO scheduler and observed on the main thread, so the callbacks
        // below can touch views directly.
        serviceListObservable.subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImServiceResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ImServiceResponseBean imServiceResponseBean) {
                        // stopLoading() is also called in onError and onComplete, so every path
                        // ends the loading state; on success it is called twice.
                        stopLoading();
                        //返回数据
                        if (imServiceResponseBean == null) {
                            return;
                        }

                        // Only code 1000 is treated as success; any other code shows the server's
                        // message as a toast.
                        if (imServiceResponseBean.getCode() == 1000) {


                            List<CustomerServiceEntity> customerSercerlst = imServiceResponseBean.getResult();

                            // A null or empty result shows the tishi hint and leaves any earlier
                            // rows in place.
                            if (customerSercerlst != null && customerSercerlst.size() > 0) {

                                serviceList.clear();
                                serviceList.addAll(customerSercerlst);
                                adapter.notifyDataSetChanged();

                                // For example, 3 staff entries give the title 客服列表(3).
                                setToolBar(toolbar, "客服列表" + "(" + customerSercerlst.size() + ")");
                            } else {
                                tishi.setVisibility(View.VISIBLE);
                            }
                        } else {
                            String message = imServiceResponseBean.getMessage();
                            ToastUtil.showShort(getContext(), message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        stopLoading();
                        // Network and parsing failures show a generic retry toast instead of the
                        // server's message.
                        ToastUtil.showShort(getContext(), "请求失败, 请重试");
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });

    }
}
