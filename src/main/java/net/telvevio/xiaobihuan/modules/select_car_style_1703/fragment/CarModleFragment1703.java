/*
 * Shows a car series' model years and models, and hands the chosen model to the host activity. A
 * SelectedMoudleEvent from EventBus supplies the series id, which starts a network request. The
 * response builds the year list and a per-year filtered model list, each bound to its own list
 * view. Tapping a year refills that filtered list in place and redraws the model adapter. Tapping
 * a model passes the matching bean to the CarModelCallback host. Both tap handlers depend on lists
 * that only exist after the first successful response.
 */
package net.telvevio.xiaobihuan.modules.select_car_style_1703.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.common.adapter.CarYearAdapter;
import net.telvevio.xiaobihuan.common.entity.CarThirdBean1703;
import net.telvevio.xiaobihuan.common.event.SelectedMoudleEvent;
import net.telvevio.xiaobihuan.common.net.UDataApi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.MyListView;
import net.telvevio.xiaobihuan.modules.BaseFragment;
import net.telvevio.xiaobihuan.modules.adapter2.CarModelAdapter;
import net.telvevio.xiaobihuan.modules.car.callback.CarModelCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class CarModleFragment1703 extends BaseFragment {
    MyListView yearListView, modelListView;
    private View rootView;
    public CarModelAdapter modelAdapter;
    private List<String> yearList;
    /**
     * Full model list from the last response; filteredModelList holds the subset for the selected
     * year and is the list the model adapter is built on, so its positions match the model list
     * view's rows.
     */
    private List<CarThirdBean1703.CarModelListBean> modelList;
    private ArrayList<CarThirdBean1703.CarModelListBean> filteredModelList;
    private String selectedBrandId;
    private Activity activity;
    CarModelCallback selectListener;

    private ModelClickUpdateListener clickUpdateListener;

    /**
     * Set from each SelectedMoudleEvent, as selectedBrandId is.
     */
    boolean forResult = false;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.carmodle_fragment, container, false);
        // Guarded because onCreateView can run again for the same instance when its view is
        // recreated, and EventBus throws on a second registration of the same subscriber;
        // onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        activity = getActivity();
        initViews();
        return rootView;
    }

    private void initViews() {
        // The host is used as the selection callback only when it implements CarModelCallback;
        // otherwise model taps do nothing.
        Activity attachedActivity = getContext();
        if (attachedActivity instanceof CarModelCallback) {
            selectListener = (CarModelCallback) attachedActivity;
        }
        yearListView = (MyListView) rootView.findViewById(R.id.myFristlistview);
        yearListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String checkedYear = yearList.get(position);
                if (filteredModelList != null) {
                    filteredModelList.clear();
                }
                for (int i = 0; i < modelList.size(); i++) {
                    // The no-year placeholder matches every model, so picking it shows the full
                    // list; any other year keeps only models whose style_year equals it, e.g.
                    // choosing "2020" keeps the models with style_year "2020".
                    if (TextUtils.equals(checkedYear, "暂无年款") || TextUtils.equals(checkedYear, modelList.get(i).getStyle_year())) {
                        filteredModelList.add(modelList.get(i));
                    }
                }
                modelAdapter.notifyDataSetChanged();
            }
        });


        modelListView = (MyListView) rootView.findViewById(R.id.mySecondListview);
        modelListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An empty filtered list, such as a year with no matching models, shows an error
                // toast instead of making a selection.
                if (filteredModelList != null && filteredModelList.size() > 0) {
                    if (selectListener != null) {
                        CarThirdBean1703.CarModelListBean modelListBean = filteredModelList.get(position);
                        selectListener.onCarModelSelected(modelListBean);
                    }
                } else {
                    ToastUtil.show(activity, "车型数据异常，请重新选择！");
                }
            }
        });
    }

    /**
     * 请求车型列表
     */
    private void requestModelList(String seriesId) {
        // Without a connection it only shows a toast and returns, leaving the current lists as
        // they were.
        if (!AppInfo.checkInternet(UQiApplication.getAppContext())) {
            ToastUtil.show(UQiApplication.getAppContext(), R.string.network_is_not_connected);
            return;
        }
        showProgressDialog("");
        UDataApi.getInstance().apiUqiModelList(activity, seriesId, queryKey, queryValue, modelListCallback);
    }


    private String queryKey = "";
    private String queryValue = "";
    RequestCallBack modelListCallback = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            dismissProgressDialog();
            try {
                String result = responseInfo.result;
                JSONObject jsonObject = new JSONObject(result);
                String code = jsonObject.optString("code", "");
                jsonObject.getString("message");
                // "000000" is the success code; any other code only shows a retry toast and keeps
                // the old lists. A missing "message" or "body" key throws JSONException, which is
                // printed and leaves the screen unchanged, with the progress dialog already
                // dismissed.
                if ("000000".equals(code)) {
                    String strResult = jsonObject.getString("body");
                    Gson gson = new Gson();
                    CarThirdBean1703 caryearinfo = gson.fromJson(strResult, CarThirdBean1703.class);
                    if (caryearinfo == null) {
                        return;
                    }
                    yearList = new ArrayList<String>();
                    for (int i = 0; i < caryearinfo.getCarModelYearList().size(); i++) {
                        yearList.add((caryearinfo.getCarModelYearList().get(i)));
                    }
                    // The placeholder keeps yearList non-empty, so yearList.get(0) below cannot go
                    // out of range.
                    if (caryearinfo.getCarModelYearList().size() == 0) {
                        yearList.add("暂无年款");
                    }
                    CarYearAdapter adapterByYear = new CarYearAdapter(activity, yearList);
                    yearListView.setAdapter(adapterByYear);


                    modelList = caryearinfo.getCarModelList();
                    filteredModelList = new ArrayList<CarThirdBean1703.CarModelListBean>();
                    // The first year is preselected: with years ["2019","2020"], only models whose
                    // style_year is "2019" appear until another year is tapped.
                    String currentYear = yearList.get(0);
                    for (int i = 0; i < modelList.size(); i++) {
                        if (TextUtils.equals(currentYear, modelList.get(i).getStyle_year())) {
                            filteredModelList.add(modelList.get(i));
                        }
                    }
                    // 没有年款时显示全部车型
                    if (caryearinfo.getCarModelYearList().size() == 0) {
                        if (filteredModelList != null && filteredModelList.size() > 0) {
                            filteredModelList.clear();
                        }
                        if (modelList != null && modelList.size() > 0) {
                            filteredModelList.addAll(modelList);
                        } else {
                            // Reached when there are neither years nor models; the model list view
                            // is still bound to an adapter over the empty list.
                            ToastUtil.show(activity, "暂无数据");
                        }
                    }
                    // A new adapter is created on each successful response, replacing the one that
                    // the year handler notifies.
                    modelAdapter = new CarModelAdapter(activity, filteredModelList);
                    modelListView.setAdapter(modelAdapter);
                } else {
                    ToastUtil.showShort(activity, "请求失败, 请重试");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            dismissProgressDialog();
            ToastUtil.show(activity, "网络异常，请检查您的网络哦！");
        }
    };

    @Subscribe
    public void SelectedMoudleEvent(SelectedMoudleEvent event) {
        String seriesId = event.getSeriesId();
        selectedBrandId = event.getBrandId();
        forResult = event.isForResult();
        requestModelList(seriesId);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void setClickUpdateListener(ModelClickUpdateListener mClickUpdate) {
        clickUpdateListener = mClickUpdate;
    }

    public interface ModelClickUpdateListener {
        void onUpdate(String id);
    }

}
