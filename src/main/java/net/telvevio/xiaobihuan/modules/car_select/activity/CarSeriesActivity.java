/*
 * Shows the car series of one brand, taken from the "brandName" extra, grouped by manufacturer in
 * an expandable list. initEventAndData fills the label, builds the adapter over groupList and then
 * requests the series. The response callback rebuilds groupList in place and expands every group.
 * It also keeps the raw oemList, which the child click handler reads by the same group and child
 * positions. A tapped series is either handed back to the caller as a result Intent or opened in
 * SelectCarByCondtionActivity with the same extras.
 */
package net.telvevio.xiaobihuan.modules.car_select.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper2;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.car_select.adapter.CarSeriesAdapter;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import valvaria.library.selectcarstyle.model.bean.OemAndSeriesBean;
import valvaria.library.selectcarstyle.model.bean.SearchOemAndSeriesBean;
import valvaria.library.selectcarstyle.ui.select_car_style.bean.CarSeriesListUIBean;
import valvaria.library.selectcarstyle.ui.select_car_style.bean.SeriesBean;
import valvaria.library.selectcarstyle.utils.ToastUtils;

public class CarSeriesActivity extends BaseActivityByGushi {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_car_brand)
    TextView tv_car_brand;
    @BindView(R.id.mainELv)
    ExpandableListView mainElv;
    /**
     * Shared with the adapter by reference from setupAdapter, so it is only ever cleared and
     * refilled, never reassigned; a new list would leave the adapter showing stale rows.
     */
    private List<CarSeriesListUIBean> groupList = new ArrayList<>();
    private CarSeriesAdapter adapter;
    private String brandName;
    /**
     * Raw response list whose index i matches group i of groupList, because groups are built one
     * per entry in the same order; child clicks depend on this alignment.
     */
    private List<OemAndSeriesBean> oemList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_car_series;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "");
        // May be null if the extra is absent; it is used as is for the label, the request and the
        // outgoing extras.
        brandName = getIntent().getStringExtra("brandName");
        tv_car_brand.setText(brandName);
        // Must run before loadSeries, since the response callback calls
        // adapter.notifyDataSetChanged and would fail on a null adapter.
        setupAdapter();
        loadSeries(brandName);
    }

    @Override
    @Subscribe
    protected void onStart() {
        super.onStart();
    }

    private void loadSeries(String brandName) {
        startLoading();
        // The token is looked up under Constant.access_token through the base class helper and
        // sent with the request.
        String accessToken = getString(getContext(), Constant.access_token, "");
        Call<SearchOemAndSeriesBean> searchOemAndSeriesBeanCall = RetrofitHelper2.getUdateApis().carmodelSearchOemAndSeries(
                brandName, "",accessToken);
        // Asynchronous; on Android, Retrofit delivers the callback on the main thread, so the
        // callback can touch views directly.
        searchOemAndSeriesBeanCall.enqueue(searchCallback);
    }

    Callback<SearchOemAndSeriesBean> searchCallback = new Callback<SearchOemAndSeriesBean>() {
        @Override
        public void onResponse(Call<SearchOemAndSeriesBean> call, Response<SearchOemAndSeriesBean> response) {
            stopLoading();
            // An unauthorized reply ends quietly: the loading indicator is already stopped and the
            // list keeps its previous contents.
            if (response.code() == 401) {
                return;
            }
            SearchOemAndSeriesBean searchOemAndSeriesBean = response.body();
            // Retrofit leaves body() null for non-2xx replies or an empty body, so nothing is
            // shown.
            if (searchOemAndSeriesBean == null) {
                return;
            }
            String code = searchOemAndSeriesBean.getCode();
            // Only this code counts as success; any other code shows the server's message instead.
            if ("000000".equals(code)) {
                SearchOemAndSeriesBean.DataBean dataBean = searchOemAndSeriesBean.getData();
                // The data object is assumed non-null here, and its list replaces oemList before
                // the null and size checks below.
                List<OemAndSeriesBean> oemAndSeriesBeen = dataBean.getList();
                oemList = oemAndSeriesBeen;
                List<CarSeriesListUIBean> seriesListUIBeenList = new ArrayList<>();
                // Each manufacturer becomes one group named by c_oem_name_show, with one
                // SeriesBean child per series name; a manufacturer with series ["X","Y"] yields
                // one group with two children.
                if (oemAndSeriesBeen != null && oemAndSeriesBeen.size() > 0) {
                    for (int i = 0; i < oemAndSeriesBeen.size(); i++) {
                        OemAndSeriesBean oemAndSeriesBean = oemAndSeriesBeen.get(i);
                        CarSeriesListUIBean carSeriesListUIBean = new CarSeriesListUIBean();
                        String c_oem_name_show = oemAndSeriesBean.getC_oem_name_show();
                        carSeriesListUIBean.setGroupName(c_oem_name_show);
                        // Children are appended to whatever list the new bean returns and then set
                        // back, and series_list below is assumed non-null.
                        List<SeriesBean> seriesBeanList = carSeriesListUIBean.getSeriesList();
                        List<String> series_list = oemAndSeriesBean.getSeries_list();
                        for (int j = 0; j < series_list.size(); j++) {
                            String seriesName = series_list.get(j);
                            SeriesBean seriesBean = new SeriesBean();
                            seriesBean.setSeriesName(seriesName);
                            seriesBeanList.add(seriesBean);
                        }
                        carSeriesListUIBean.setSeriesList(seriesBeanList);
                        seriesListUIBeenList.add(carSeriesListUIBean);
                    }
                    groupList.clear();
                    groupList.addAll(seriesListUIBeenList);
                    adapter.notifyDataSetChanged();
                    // Every group is expanded so all series are visible at once; the null check
                    // covers a view already cleared by unbind.
                    for (int i = 0; i < groupList.size(); i++) {
                        if (mainElv != null) {
                            mainElv.expandGroup(i);
                        }
                    }
                } else if (oemAndSeriesBeen != null && oemAndSeriesBeen.size() == 0) {
                    groupList.clear();
                    groupList.addAll(seriesListUIBeenList);
                    adapter.notifyDataSetChanged();
                }
            } else {
                ToastUtils.showShortToast(getContext(), searchOemAndSeriesBean.getMessage());
            }
        }

        @Override
        public void onFailure(Call<SearchOemAndSeriesBean> call, Throwable t) {
            // On a network or conversion failure, the loading indicator is stopped, the stack
            // trace is logged and a toast is shown; the list is left unchanged.
            stopLoading();
            t.printStackTrace();
            ToastUtils.showShortToast(getContext(), "");
        }
    };

    private void setupAdapter() {
        adapter = new CarSeriesAdapter(getContext(), groupList);
        mainElv.setAdapter(adapter);
        // A null indicator removes the default expand arrow from group rows.
        mainElv.setGroupIndicator(null);
        mainElv.setFocusable(false);
        mainElv.setOnChildClickListener(childClickListener);
    }

    ExpandableListView.OnChildClickListener childClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                    int childPosition, long id) {
            // Positions are resolved against oemList rather than the adapter, relying on the
            // one-to-one group ordering built in the callback.
            boolean fromSelectCarModel = getIntent().getBooleanExtra("fromSelectCarModel", false);
            OemAndSeriesBean oemAndSeriesBean = oemList.get(groupPosition);
            String seriesName = oemAndSeriesBean.getSeries_list().get(childPosition);
            String brandId = oemAndSeriesBean.getId();
            Intent intent = new Intent(CarSeriesActivity.this, SelectCarByCondtionActivity.class);
            intent.putExtra("brandId", brandId);
            intent.putExtra("seriesName", seriesName);
            intent.putExtra("brandName", brandName);
            intent.putExtra("sub_brand", oemAndSeriesBean.getC_oem_name_show());
            // The "type" extra is passed through unchanged from the Intent that opened this
            // screen.
            intent.putExtra("type", getIntent().getSerializableExtra("type"));
            if (fromSelectCarModel) {
                intent.putExtra("fromSelectCarModel", true);
            }
            // getCallingActivity is non-null only when this activity was started for a result; the
            // same Intent is then returned as the result data instead of being started.
            if (getCallingActivity() != null) {
                // CarTypeActivity asked for the series (Navigator.openCarSeriesForResult)
                setResult(RESULT_OK, intent);
                finish();
                return false;
            }
            startActivity(intent);
            return false;
        }


    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
