/*
 * Shows the chosen brand's makers, each with its series, and searches again as the keyword
 * changes. initData registers on EventBus and wires the list and the search field. onBrandInfo
 * stores the brand name and runs the first search with whatever text is already typed.
 * seriesCallback rebuilds makers and seriesGroups together, so group i of the list is always maker
 * i. After a BrandInfo, each text change sends a new search. onDestroyView unregisters from
 * EventBus.
 */
package valvaria.library.selectcarstyle.ui.select_car_style.fragment;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import valvaria.library.selectcarstyle.R;
import valvaria.library.selectcarstyle.base.BaseFragment;
import valvaria.library.selectcarstyle.callback.OnConfirmListener;
import valvaria.library.selectcarstyle.model.bean.OemAndSeriesBean;
import valvaria.library.selectcarstyle.model.bean.SearchOemAndSeriesBean;
import valvaria.library.selectcarstyle.selection.BrandInfo;
import valvaria.library.selectcarstyle.ui.select_car_style.adapter.SeriesExpandableListAdapter;
import valvaria.library.selectcarstyle.ui.select_car_style.bean.CarSeriesListUIBean;
import valvaria.library.selectcarstyle.ui.select_car_style.bean.SeriesBean;

/**
 * The series step of the car-style picker: a search field over an expandable series list, both
 * bound by CarSeriesFragment_ViewBinding. The brand comes as a BrandInfo event; its makers are the
 * groups, their series the children. A tapped series goes to the host's OnConfirmListener with
 * its maker's id.
 */
public class CarSeriesFragment extends BaseFragment {
    /**
     * autoSearch and mainElv must be bound before initData, which uses both without checks.
     */
    EditText autoSearch;
    ExpandableListView mainElv;
    SeriesExpandableListAdapter seriesAdapter;
    /** The makers as the reply lists them, in step with the adapter's groups. */
    List<OemAndSeriesBean> makers = new ArrayList<>();
    /**
     * seriesGroups[i] is built from makers[i]; the adapter reads this same list.
     */
    List<CarSeriesListUIBean> seriesGroups = new ArrayList<>();
    /**
     * This stays null until the first BrandInfo and keeps typing from sending searches before
     * then.
     */
    private String brandName;

    @Override
    protected int getLayout() {
        return R.layout.select_car_style_fragment_car_series;
    }

    @Override
    protected void initData() {
        // EventBus delivers a BrandInfo only while registered here, so one posted before initData
        // is not received.
        EventBus.getDefault().register(this);
        seriesAdapter = new SeriesExpandableListAdapter(getContext(), seriesGroups);
        mainElv.setGroupIndicator(null);
        mainElv.setAdapter(seriesAdapter);
        mainElv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Activity activity = getContext();
                // The confirm is sent only if the host activity implements OnConfirmListener;
                // otherwise the tap is consumed with nothing sent.
                if (activity instanceof OnConfirmListener) {
                    ((OnConfirmListener) activity).onConfirm(makers.get(groupPosition).getId(),
                            seriesAdapter.getChild(groupPosition, childPosition).getSeriesName());
                }
                return true;
            }
        });
        autoSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text typed before a brand arrives sends nothing; onBrandInfo picks it up as the
                // first keyword.
                if (brandName != null) {
                    loadSeries(s.toString());
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super, pairing with the register in initData.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onBrandInfo(BrandInfo brandInfo) {
        brandName = brandInfo.getBrandName();
        // The search field's current text filters the first search for this brand.
        loadSeries(autoSearch.getText().toString());
    }

    private void loadSeries(String keyWord) {
        String accessToken = getPreference(getContext(), accessTokenKey, "");
        try {
            // The search carries the brand name and the keyword, which is empty when the field is
            // empty.
            Call<SearchOemAndSeriesBean> call = udateCall("carmodelSearchOemAndSeries", brandName, keyWord, accessToken);
            call.enqueue(seriesCallback);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    Callback<SearchOemAndSeriesBean> seriesCallback = new Callback<SearchOemAndSeriesBean>() {
        @Override
        public void onResponse(Call<SearchOemAndSeriesBean> call, Response<SearchOemAndSeriesBean> response) {
            SearchOemAndSeriesBean body = response.body();
            // With no body the list stays unchanged.
            if (body == null) {
                return;
            }
            // Any code other than "000000" shows the reply's message and keeps the old groups.
            if (!"000000".equals(body.getCode())) {
                Toast.makeText(getContext(), body.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
            makers.clear();
            seriesGroups.clear();
            // Example: makers M1 with series [s1, s2] and M2 with [s3] become makers [M1, M2] and
            // groups M1: s1, s2 and M2: s3.
            for (OemAndSeriesBean maker : body.getData().getList()) {
                makers.add(maker);
                CarSeriesListUIBean group = new CarSeriesListUIBean();
                // The group heading comes from c_oem_name_show.
                group.setGroupName(maker.getC_oem_name_show());
                for (String name : maker.getSeries_list()) {
                    SeriesBean seriesBean = new SeriesBean();
                    seriesBean.setSeriesName(name);
                    group.getSeriesList().add(seriesBean);
                }
                seriesGroups.add(group);
            }
            seriesAdapter.notifyDataSetChanged();
            // Groups are expanded after the notify, so every maker's series shows open.
            for (int i = 0; i < seriesGroups.size(); i++) {
                mainElv.expandGroup(i);
            }
        }

        @Override
        public void onFailure(Call<SearchOemAndSeriesBean> call, Throwable t) {
            t.printStackTrace();
            Toast.makeText(getContext(), "网络异常，请检查您的网络哦！", Toast.LENGTH_SHORT).show();
        }
    };
}
