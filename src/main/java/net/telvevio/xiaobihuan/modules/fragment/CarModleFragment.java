/*
 * Shows the models of one car series as two linked lists: model years, and the models filtered by
 * the chosen year. A SelectedMoudleEvent supplies the series and brand ids and starts a network
 * request. Its callback parses the response into allModels, builds the year adapter and fills
 * filteredModels with the first year's models. Tapping a year rebuilds filteredModels in place and
 * refreshes the shared modelAdapter. Tapping a model notifies the ClickUpdateListener and opens
 * HelpBuyActivity with the model's uqiName and the brand id, so an event must have set brandId
 * first.
 */
package net.telvevio.xiaobihuan.modules.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseC;
import net.telvevio.xiaobihuan.common.adapter.CarMoudleAdapter;
import net.telvevio.xiaobihuan.common.adapter.CarYearAdapter;
import net.telvevio.xiaobihuan.common.entity.CarThirdBean;
import net.telvevio.xiaobihuan.common.event.SelectedMoudleEvent;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.MyListView;
import net.telvevio.xiaobihuan.modules.BaseActivity;
import net.telvevio.xiaobihuan.modules.BaseFragment;
import net.telvevio.xiaobihuan.modules.activity.HelpBuyActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * function: 车型
 */
public class CarModleFragment extends BaseFragment {
    /**
     * Replaced on each successful response and built around filteredModels, so a year tap only
     * needs notifyDataSetChanged as long as that same list instance is kept.
     */
    public CarMoudleAdapter modelAdapter;
    MyListView yearListView, modelListView;
    private View rootView;
    private Activity activity;
    private List<String> years;
    private String selectedYear;
    private List<CarThirdBean.CarProductListBean> allModels;
    private ArrayList<CarThirdBean.CarProductListBean> filteredModels;
    /**
     * Sent with filterTwo as the two extra filter arguments of the model-list request; nothing in
     * this class changes either value from the empty string.
     */
    private String filterOne = "";
    private String filterTwo = "";
    /**
     * Set only by SelectedMoudleEvent, so it stays null until the first event and a model tap
     * before then stops at the toast.
     */
    private String brandId;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.carmodle_fragment, container, false);
        // The guard matters because EventBus throws if the same subscriber is registered twice,
        // which could happen if the view is created again while the fragment is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        activity = getActivity();
        initViews();
        return rootView;
    }

    private void initViews() {
        yearListView = (MyListView) rootView.findViewById(R.id.myFristlistview);
        yearListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String checkedYear = years.get(position);
                // Clearing the existing list instead of replacing it keeps modelAdapter bound to
                // the data it displays.
                if (filteredModels != null) {
                    filteredModels.clear();
                }
                // The placeholder year matches every model, so it shows the full list; any other
                // year keeps only models whose getStyleYear equals it. For example, picking "2019"
                // keeps only models whose style year is "2019".
                for (int i = 0; i < allModels.size(); i++) {
                    if (TextUtils.equals(checkedYear, "暂无年款") || TextUtils.equals(checkedYear, allModels.get(i).getStyleYear())) {
                        filteredModels.add(allModels.get(i));
                    }
                }
                modelAdapter.notifyDataSetChanged();
            }
        });
        modelListView = (MyListView) rootView.findViewById(R.id.mySecondListview);
        modelListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes filteredModels because that list backs modelAdapter.
                if (filteredModels != null && filteredModels.size() > 0) {
                    String uqiName = filteredModels.get(position).getUqiName();
                    if (brandId == null) {
                        ToastUtil.show(activity, "车型品牌ID为空");
                        return;
                    }
                    // The listener is called before the activity starts and must already have been
                    // set through setClickUpdateListener.
                    clickUpdateListener.onModelSelected(uqiName);
                    Intent intent = new Intent(activity, HelpBuyActivity.class);
                    intent.putExtra("uqiName", uqiName);
                    intent.putExtra("brandId", brandId);
                    Log.e("TAG", "carmodleFragment=" + brandId);
                    startActivity(intent);
                } else {
                    ToastUtil.show(activity, "车型数据异常，请重新选择！");
                }
            }
        });
    }

    /**
     * When offline this only shows a toast and sends nothing; otherwise the progress dialog it
     * shows is dismissed by both callback branches.
     */
    private void requestModels(String seriesId) {
        if (!AppInfo.checkInternet(UQiApplication.getAppContext())) {
            ToastUtil.show(UQiApplication.getAppContext(), R.string.network_is_not_connected);
        } else {
            ((BaseActivity) activity).showProgressDialog("");
            UQIOnLineDatabaseC.getInstance().uqiautocarGetmodellist(activity, seriesId, filterOne, filterTwo, modelListCallback);
        }
    }

    RequestCallBack modelListCallback = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            ((BaseActivity) activity).dismissProgressDialog();
            try {
                String result = responseInfo.result;
                JSONObject json = new JSONObject(result);
                int code = json.getInt("code");
                String message = json.getString("message");
                // Only code 1000 counts as success; any other code shows a retry toast and leaves
                // the current lists as they are.
                if (code == 1000) {
                    String strResult = json.getString("result");
                    // A result of two characters or fewer, such as "[]" or "{}", is treated as no
                    // data, and the lists shown before stay in place.
                    if (strResult.length() <= 2) {
                        ToastUtil.showShort(activity, "没查到数据哦，亲");
                    } else {
                        Gson gson = new Gson();
                        CarThirdBean carThirdBean = gson.fromJson(strResult, CarThirdBean.class);
                        if (carThirdBean == null)
                            return;
                        //根据年款加载年款ListView
                        years = new ArrayList<>();
                        for (int i = 0; i < carThirdBean.getCarModelYear().size(); i++) {
                            years.add(carThirdBean.getCarModelYear().get(i));
                        }
                        // With no years the list gets one placeholder entry, so years.get(0) below
                        // and the year list always have an item.
                        if (carThirdBean.getCarModelYear().size() == 0) {
                            years.add("暂无年款");
                        }
                        CarYearAdapter adapterByYear = new CarYearAdapter(activity, years);
                        yearListView.setAdapter(adapterByYear);
                        allModels = carThirdBean.getCarProductList();
                        filteredModels = new ArrayList<>();
                        // 初始选中第一个年款
                        String currentYear = years.get(0);
                        // The first year is the initial selection, so its models are the ones
                        // shown first.
                        for (int i = 0; i < allModels.size(); i++) {
                            if (TextUtils.equals(currentYear, allModels.get(i).getStyleYear())) {
                                filteredModels.add(allModels.get(i));
                            }
                        }
                        // No model's year equals the placeholder, so in that case filteredModels
                        // is refilled with every model, or a toast appears if there are none.
                        if (carThirdBean.getCarModelYear().size() == 0) {
                            if (filteredModels != null && filteredModels.size() > 0) {
                                filteredModels.clear();
                            }
                            if (allModels != null && allModels.size() > 0) {
                                filteredModels.addAll(allModels);

                            } else {
                                ToastUtil.show(activity, "暂无数据");
                            }
                        }
                        // A new adapter is set on each response so the list shows the freshly
                        // created filteredModels.
                        modelAdapter = new CarMoudleAdapter(activity, filteredModels);
                        modelListView.setAdapter(modelAdapter);
                    }
                } else {
                    ToastUtil.showShort(activity, "请求失败, 请重试");
                }
            } catch (JSONException e) {
                // Malformed JSON or a missing key only prints a stack trace; the progress dialog
                // has already been dismissed by then.
                e.printStackTrace();
            }
        }


        @Override
        public void onFailure(HttpException e, String s) {
            ((BaseActivity) activity).dismissProgressDialog();
            ToastUtil.show(activity, "网络异常，请检查您的网络哦！");
        }
    };


    /**
     * Stores brandId before sending the request so that later model taps can pass it to
     * HelpBuyActivity.
     */
    @Subscribe
    public void SelectedMoudleEvent(SelectedMoudleEvent selectedMoudleEvent) {
        String seriesId = selectedMoudleEvent.getSeriesId();
        brandId = selectedMoudleEvent.getBrandId();
        requestModels(seriesId);
    }

    /**
     * Unregistering here pairs with the register call in onCreateView.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void setClickUpdateListener(ClickUpdateListener mClickUpdate) {
        clickUpdateListener = mClickUpdate;
    }

    private ClickUpdateListener clickUpdateListener;

    /**
     * Lets the host learn the uqiName of each tapped model.
     */
    public interface ClickUpdateListener {
        public void onModelSelected(String str);
    }
}
