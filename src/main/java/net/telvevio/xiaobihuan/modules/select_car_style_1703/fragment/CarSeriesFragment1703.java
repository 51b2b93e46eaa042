/*
 * Loads the car series of a brand and lets the user pick one from a grid or by typing in a search
 * box. A SendBrandIdEvent from EventBus supplies the brand id and starts the request. The response
 * refills seriesList, which the autocomplete adapter was built on, and binds a fresh grid adapter.
 * Picking a series either way posts a SelectedSeriesEvent carrying the series id, the name and the
 * current brand id for another screen to act on.
 */
package net.telvevio.xiaobihuan.modules.select_car_style_1703.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.common.adapter.AutoSeriesAdater;
import net.telvevio.xiaobihuan.common.adapter.seriesGridViewAdapter;
import net.telvevio.xiaobihuan.common.entity.CarSecondBean;
import net.telvevio.xiaobihuan.common.event.SelectedSeriesEvent;
import net.telvevio.xiaobihuan.common.event.SendBrandIdEvent;
import net.telvevio.xiaobihuan.common.net.UDataApi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.MyGridView;
import net.telvevio.xiaobihuan.modules.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class CarSeriesFragment1703 extends BaseFragment {

    MyGridView seriesGridView;

    public static final String FRAGMENT_TAG = "CarSeriesFragment";


    private View rootView;
    private Activity activity;

    @BindView(R.id.auto_search)
    AutoCompleteTextView autoSearch;

    private AutoSeriesAdater autoSeriesAdapter;

    /**
     * Created once and then only cleared and refilled, never reassigned, so the autocomplete
     * adapter built from it in initViews keeps working on the same list object.
     */
    private List<CarSecondBean> seriesList = new ArrayList<CarSecondBean>();
    private String brandId;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.carseries_fragment, container, false);
        // Binding must come before initViews, which uses autoSearch straight away.
        ButterKnife.bind(this, rootView);
        // Guarded so that a recreated view does not register the same fragment twice; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        long l = System.currentTimeMillis();
        Log.e("TAG", l + "++++++++++++++++++++++++++++++++++");
        activity = getActivity();
        initViews();
        return rootView;
    }

    private void initViews() {
        seriesGridView = (MyGridView) rootView.findViewById(R.id.series_gridview);

        autoSearch.setLongClickable(false);
        autoSearch.clearFocus();
        autoSearch.setHint(Html.fromHtml("<small>请输入车系</small>"));
        autoSeriesAdapter = new AutoSeriesAdater(activity, seriesList);
        autoSearch.setAdapter(autoSeriesAdapter);
        // Android treats thresholds below 1 as 1, so suggestions show from the first typed
        // character.
        autoSearch.setThreshold(0);// todo 设置字符大于0就提示，不然默认是2
        autoSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CarSecondBean selectInfo = (CarSecondBean) parent.getItemAtPosition(position);
                Log.e("TAG", "" + selectInfo.toString());
                // Clearing the text after a pick leaves the box empty for the next search.
                autoSearch.setText("");
                // brandId here is the field set by the latest SendBrandIdEvent, so a later brand
                // event changes what later picks send.
                EventBus.getDefault().post(new SelectedSeriesEvent(selectInfo.getId(), selectInfo.getName(), brandId));
                Log.e("TAG", brandId);
            }
        });

    }

    /**
     * 请求车系列表
     */
    private void requestSeriesList(String brandId) {
        if (!AppInfo.checkInternet(UQiApplication.getAppContext())) {
            ToastUtil.show(UQiApplication.getAppContext(), R.string.network_is_not_connected);
            return;
        }
        showProgressDialog("");
        UDataApi.getInstance().apiUqiSeriesListByBrandId(activity, brandId, seriesCallback);
    }

    RequestCallBack seriesCallback = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            dismissProgressDialog();
            try {
                String result = responseInfo.result;
                JSONObject jsonObject = new JSONObject(result);
                String code = jsonObject.optString("code");
                jsonObject.getString("message");
                // Only "000000" counts as success; other codes show a retry toast and leave the
                // old series in place, and a missing "message" or "body" key ends in the catch
                // block with nothing shown.
                if ("000000".equals(code)) {
                    String strResult = jsonObject.getString("body");
                    Type listType = new TypeToken<List<CarSecondBean>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List<CarSecondBean> carSecondBeanList = gson.fromJson(strResult, listType);
                    if (seriesList != null && seriesList.size() > 0) {
                        seriesList.clear();
                    }
                    seriesList.addAll(carSecondBeanList);

                    // The grid is bound to the parsed list itself, so grid positions index
                    // carSecondBeanList, the same list the click handler below reads from.
                    seriesGridViewAdapter adapter = new seriesGridViewAdapter(activity, carSecondBeanList);
                    seriesGridView.setAdapter(adapter);
                    seriesGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The brandId field is read at tap time, not at request time.
                            EventBus.getDefault().post(new SelectedSeriesEvent(carSecondBeanList.get(position).getId(),
                                    carSecondBeanList.get(position).getName(), brandId));
                            Log.e("TAG", brandId);
                        }
                    });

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
    public void SendBrandIdEvent(SendBrandIdEvent event) {
        // The brand id is kept in a field because both pick handlers attach it to the
        // SelectedSeriesEvent they post.
        brandId = event.getBrandid();
        requestSeriesList(brandId);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
