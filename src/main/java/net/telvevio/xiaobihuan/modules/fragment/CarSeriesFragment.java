/*
 * Lists the car series of a brand in a grid, with a search box that suggests series by name. A
 * SendBrandIdEvent supplies the brand id and starts a network request. On success the response
 * replaces both the local greenDAO CarSecondBean table and the in-memory seriesList that backs the
 * suggestion adapter, and a new grid adapter is set. Picking a series from either the grid or the
 * suggestions posts a SelectedSeriesEvent with the series id, its name and the stored brandId.
 * ButterKnife.bind fills autoSearch in onCreateView, before initViews uses it.
 */
package net.telvevio.xiaobihuan.modules.fragment;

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
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseC;
import net.telvevio.xiaobihuan.common.adapter.AutoSeriesAdater;
import net.telvevio.xiaobihuan.common.adapter.seriesGridViewAdapter;
import net.telvevio.xiaobihuan.common.entity.CarSecondBean;
import net.telvevio.xiaobihuan.common.event.SelectedSeriesEvent;
import net.telvevio.xiaobihuan.common.event.SendBrandIdEvent;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.MyGridView;
import net.telvevio.xiaobihuan.gen.CarSecondBeanDao;
import net.telvevio.xiaobihuan.modules.BaseActivity;
import net.telvevio.xiaobihuan.modules.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class CarSeriesFragment extends BaseFragment {
    MyGridView seriesGridView;
    /**
     * Filled by CarSeriesFragment_ViewBinding when ButterKnife.bind runs.
     */
    @BindView(R.id.auto_search)
    AutoCompleteTextView autoSearch;
    public static final String TAG = "CarSeriesFragment";
    private AutoSeriesAdater autoSeriesAdapter;
    /**
     * The same instance is handed to AutoSeriesAdater, so responses clear and refill it in place
     * rather than replacing it.
     */
    private List<CarSecondBean> seriesList = new ArrayList<>();
    private Activity activity;
    private View rootView;
    private String brandId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.carseries_fragment, container, false);
        // Must run before initViews, which reads autoSearch straight away.
        ButterKnife.bind(this, rootView);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        long currentTimeMillis = System.currentTimeMillis();
        Log.e("TAG", currentTimeMillis+"++++++++++++++++++++++++++++++++++");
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
        // AutoCompleteTextView raises a threshold of 0 or less to 1, so suggestions appear once
        // one character has been typed.
        autoSearch.setThreshold(0);
        autoSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CarSecondBean seriesListBean = (CarSecondBean) parent.getItemAtPosition(position);
                Log.e("TAG", "" + seriesListBean.toString());
                // Clearing the text after a pick leaves the box empty for the next search.
                autoSearch.setText("");
                // brandId is the value from the most recent SendBrandIdEvent, and it is null if no
                // event has arrived yet.
                EventBus.getDefault().post(new SelectedSeriesEvent(seriesListBean.getId(), seriesListBean.getName(), brandId));
                Log.e("TAG", brandId);
            }
        });
    }

    /**
     * When offline this only shows a toast; otherwise it shows a progress dialog that both
     * callback branches dismiss.
     */
    private void requestSeries(String brandId) {
        if (!AppInfo.checkInternet(UQiApplication.getAppContext())) {
            ToastUtil.show(UQiApplication.getAppContext(), R.string.network_is_not_connected);
        } else {
            ((BaseActivity) activity).showProgressDialog("");
            UQIOnLineDatabaseC.getInstance().uqiautocarSeriesinfobybrandid(activity, brandId, seriesCallback);
        }
    }

    RequestCallBack seriesCallback = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            String MSG = "onSuccess()";
            ((BaseActivity) activity).dismissProgressDialog();
            // If the fragment is no longer attached when the response arrives, it stops here,
            // after the dialog has been dismissed.
            if (CarSeriesFragment.this.getContext() == null) {
                return;
            }
            try {
                String result = responseInfo.result;
                JSONObject json = new JSONObject(result);
                int code = json.getInt("code");
                String message = json.getString("message");
                if (code == 1000) {
                    String strResult = json.getString("result");
                    // A result such as "[]" clears seriesList and removes the grid adapter, so
                    // series from an earlier brand are no longer shown in the grid.
                    if (strResult.length() <=2){
                        ToastUtil.showShort(activity, "没查到数据哦，亲");
                        seriesList.clear();
                        seriesGridView.setAdapter(null);
                    }else {
                        // A TypeToken is needed because Gson cannot learn the element type of a
                        // plain List at runtime.
                        Type listType = new TypeToken<List<CarSecondBean>>() {
                        }.getType();
                        Gson gson = new Gson();
                        List<CarSecondBean> carSecondBeanList = gson.fromJson(strResult, listType);
                        // deleteAll followed by insertInTx leaves the table holding only the
                        // series of the latest brand; insertInTx writes all rows in one
                        // transaction.
                        CarSecondBeanDao carSecondBeanDao = ((UQiApplication) CarSeriesFragment.this.getContext().getApplicationContext()).getDaoSession().getCarSecondBeanDao();
                        // 清除数据
                        carSecondBeanDao.deleteAll();
                        // 更新本地数据库
                        carSecondBeanDao.insertInTx(carSecondBeanList);

                        // Refilling in place keeps the suggestion adapter tied to the same list.
                        if (seriesList != null && seriesList.size() > 0) {
                            seriesList.clear();
                        }
                        seriesList.addAll(carSecondBeanList);
                        seriesGridViewAdapter adapter = new seriesGridViewAdapter(activity, carSecondBeanList);
                        seriesGridView.setAdapter(adapter);

                        // The listener is replaced on every response and uses this response's
                        // carSecondBeanList, the same data the grid adapter shows, so positions
                        // line up.
                        seriesGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                EventBus.getDefault().post(new SelectedSeriesEvent(carSecondBeanList.get(position).getId(), carSecondBeanList.get(position).getName(), brandId));
                                Log.e("TAG",brandId);
                            }
                        });
                        List<CarSecondBean> whereSecondBeanList= carSecondBeanDao.queryBuilder().where(CarSecondBeanDao.Properties.Name.like("%1%")).list();
                        Log.w(TAG,MSG+" whereSecondBeanList = "+whereSecondBeanList);
                    }
                } else {
                    ToastUtil.showShort(activity, "请求失败, 请重试");
                }
            } catch (JSONException e) {
                // A malformed response or a missing key only prints a stack trace.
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
     * Stores brandId so that later SelectedSeriesEvent posts carry it, then requests that brand's
     * series.
     */
    @Subscribe
    public void SendBrandIdEvent(SendBrandIdEvent sendBrandIdEvent) {
        brandId = sendBrandIdEvent.getBrandid();
        requestSeries(brandId);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
