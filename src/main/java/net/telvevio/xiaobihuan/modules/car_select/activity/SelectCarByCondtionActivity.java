/*
 * Narrows a car choice for one factory id and series name through three cascading spinners (model
 * year, capacity, production year) and lists the matching car records. searchCarModels fetches the
 * model years; modelCallback fills the year spinner, picks the first year and calls loadCarInfo
 * for it. Each spinner pick calls loadCarInfo with the values chosen so far and blanks for the
 * later ones, after clearing the later lists; the reply refreshes carInfoList and refills
 * whichever later spinner was left blank. A tapped record goes to parts purchasing or the tyre
 * list, depending on intent and preference flags.
 */
package net.telvevio.xiaobihuan.modules.car_select.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;

import lib.adapter.list.base.ListItemAdapter;
import lib.adapter.list.base.ListItemHolder;
import lib.http.client.HttpClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQiAPI;
import net.telvevio.xiaobihuan.common.entity.FFCallback;
import net.telvevio.xiaobihuan.common.entity.GenericEntity;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper2;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.activity.TyreListActivity;
import net.telvevio.xiaobihuan.modules.car_select.Bean.ByCondtionModel;
import net.telvevio.xiaobihuan.modules.home.bean.CarInfoBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivity;
import net.telvevio.xiaobihuan.navigation.Navigator;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;

import retrofit2.Call;
import retrofit2.Callback;

import valvaria.library.selectcarstyle.model.bean.SearchCarModelResposeBean;

/**
 * 通过车型选择车
 */
public class SelectCarByCondtionActivity extends BaseActivityByGushi {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.year_btn)
    NiceSpinner yearBtn;
    @BindView(R.id.capacity_btn)
    NiceSpinner capacityBtn;
    @BindView(R.id.production_btn)

    NiceSpinner productionBtn;
    @BindView(R.id.listView)
    ListView listView;
    /**
     * Read from the intent once in initEventAndData; brandId and seriesName are sent with every
     * car info request.
     */
    private String brandId, seriesName, brandName;
    private PartsPurchasingActivity.EnquiryType type;
    private List<String> yearList = new ArrayList<>();//年款列表
    private List<String> capacityList = new ArrayList<>();//排量列表
    private List<String> productionList = new ArrayList<>();//产年列表


    /**
     * Wraps carInfoList itself, so loadCarInfo clears and refills that same list object rather
     * than reassigning it; that is what lets notifyDataSetChanged show the new rows.
     */
    ListItemAdapter<CarInfoBean> carInfoAdapter;


    /**
     * 车信息列表
     */
    private List<CarInfoBean> carInfoList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.acrivity_by_condtion;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "");
        Intent intent = getIntent();
        brandId = intent.getStringExtra("brandId");
        seriesName = intent.getStringExtra("seriesName");
        brandName = intent.getStringExtra("brandName");
        type = (PartsPurchasingActivity.EnquiryType) intent.getSerializableExtra("type");
        searchCarModels(brandId, seriesName);
        yearBtn.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // Picking a year starts a fresh query with capacity and production blank. The
                // lists are cleared after the request is sent but before its callback runs, so
                // capacityList is empty when the reply is checked and gets refilled; production
                // stays disabled until a capacity is picked.
                loadCarInfo(yearList.get(position), "", "");
                capacityList.clear();
                productionList.clear();
                capacityBtn.setEnabled(true);
                productionBtn.setEnabled(false);
            }
        });
        yearBtn.setDropDownListPaddingBottom(50);
        capacityBtn.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // Takes the year from the year spinner's shown text, not from yearList; production
                // is left blank so the reply refills the production spinner.
                loadCarInfo(yearBtn.getText().toString(), capacityList.get(position), "");
                productionList.clear();
                productionBtn.setEnabled(true);
            }
        });
        productionBtn.setEnabled(false);

        productionBtn.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // The bound check guards against a position past the current productionList, which
                // is cleared whenever a year or capacity is picked.
                if (position < productionList.size()) {
                    loadCarInfo(yearBtn.getText().toString(), capacityBtn.getText().toString(), productionList.get(position));
                }
            }
        });
        carInfoAdapter = new ListItemAdapter<CarInfoBean>(SelectCarByCondtionActivity.this, R.layout.item_select_car_by_condition, carInfoList) {
            @Override
            protected void convert(ListItemHolder viewHolder, CarInfoBean item, int position) {
                // The title joins sub-brand, series and model year with spaces, then appends the
                // displacement with no space between it and the year.
                viewHolder.setText(R.id.title, item.getSub_brand() + " " + item.getVehicle_sys() + " " + item.getModel_year() +
                        "" + item.getDisplacement());
                viewHolder.setText(R.id.biansuxiang, item.getTransmission_chn());
                viewHolder.setText(R.id.huanbaobiaozhun, item.getEmission_std());
                viewHolder.setText(R.id.sale_name, item.getSales_name());
                viewHolder.setText(R.id.production_year, item.getYear());
            }
        };
        listView.setAdapter(carInfoAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // There are three routes. With fromSelectCarModel set, the stored fromXunjia flag
                // chooses parts purchasing or the tyre list, each started with CLEAR_TOP and
                // SINGLE_TOP so that an existing instance lower in the task is brought forward
                // with the car in its data extra. Otherwise Navigator opens parts purchasing with
                // the type extra.
                boolean fromSelectCarModel = getIntent().getBooleanExtra("fromSelectCarModel", false);
                if (fromSelectCarModel) {
                    if (SpUtil.getBoolean(SelectCarByCondtionActivity.this, "fromXunjia", false)) {
                        Intent intent1 = new Intent(SelectCarByCondtionActivity.this, PartsPurchasingActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent1.putExtra("data", (Serializable) carInfoList.get(i));
                        startActivity(intent1);
                    } else {
                        Intent intent1 = new Intent(SelectCarByCondtionActivity.this, TyreListActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent1.putExtra("data", (Serializable) carInfoList.get(i));
                        startActivity(intent1);
                    }
                } else {
                    Navigator.openPartsPurchasing(getContext(), carInfoList.get(i), (PartsPurchasingActivity.EnquiryType) getIntent()
                            .getSerializableExtra("type"));
                }
            }
        });

    }

    /**
     * Stays true until the first capacity list arrives, so the automatic first query fills the
     * capacity spinner without opening its drop-down; later refills do open it.
     */
    private boolean firstLoad = true;

    /**
     * A blank capacity or production means it is not chosen yet; both are final because the
     * callback reads them to decide which spinners to refill.
     */
    private void loadCarInfo(String year, final String capacity, final String production) {
        startLoading();
        String accessToken = getString(getContext(), Constant.access_token, "");
        HttpClient.newRequest(UQiAPI.getcarinfobycarmodel)
                .params("factory_id", brandId)
                .params("series_name", seriesName)
                .params("model_year", year)
                .params("capacity", capacity)
                .params("year", production)
                .params("access_token", accessToken)
                .execute(new FFCallback<GenericEntity<ByCondtionModel>>() {
                    @Override
                    public void onSuccess(Response<GenericEntity<ByCondtionModel>> response) {
                        stopLoading();
                        // Only result code 1000 is handled; any other code shows the body's
                        // message as a toast.
                        if (response.body().getCode() == (1000)) {
                            ByCondtionModel model = response.body().getResult();
                            if (model == null) {
                                return;
                            }
                            // A null car list keeps the previous rows on screen.
                            if (model.getCarInfoList() != null) {
                                carInfoList.clear();
                                carInfoList.addAll(model.getCarInfoList());
                                carInfoAdapter.notifyDataSetChanged();
                            }

                            // selectYear stays true unless the capacity spinner is refilled below,
                            // so each reply opens at most one drop-down: capacity's when it was
                            // refilled (and this is not the first load), otherwise production's.
                            boolean selectYear = true;
                            if (TextUtils.isEmpty(capacity)) {
                                // Refills only when capacityList is empty, which a year pick or
                                // the initial year load ensures; if capacityList is already
                                // filled, it is left alone.
                                if (capacityList.size() == 0) {
                                    capacityList = model.getCapacityList() != null ? model.getCapacityList() : new ArrayList<String>();
                                    if (capacityList != null&& capacityBtn!=null) {
                                        capacityBtn.attachDataSource(capacityList);
                                    }
                                    if (!firstLoad&& capacityBtn!=null) {
                                        capacityBtn.showDropDown();
                                    } else {
                                        firstLoad = false;
                                    }
                                    // With a single capacity, it is shown as chosen and the
                                    // production spinner is enabled without a pick; e.g. a
                                    // one-entry list skips straight to production.
                                    if (capacityList.size() == 1 && capacityBtn!=null) {
                                        capacityBtn.setText(capacityList.get(0));
                                        productionBtn.setEnabled(true);
                                    }
                                    selectYear = false;
                                }
                            }

                            // The production list is refilled whenever production was not part of
                            // the query, that is after a year or capacity pick; a single entry is
                            // shown as chosen.
                            if (TextUtils.isEmpty(production)) {
                                productionList = model.getYearList() != null ? model.getYearList() : new ArrayList<String>();
                                productionBtn.attachDataSource(productionList);
                                if (productionList.size() == 1) {
                                    productionBtn.setText(productionList.get(0));
                                }
                                if (selectYear) {
                                    productionBtn.showDropDown();
                                }
                            }
                        } else {
                            ToastUtil.show(SelectCarByCondtionActivity.this, response.body().getMessage());
                        }
                    }

                    // On error only the loading indicator is stopped; the lists and spinners keep
                    // their state.
                    @Override
                    public void onError(Response<GenericEntity<ByCondtionModel>> response) {
                        stopLoading();

                    }
                });
    }

    /**
     * The parameters shadow the fields of the same names; initEventAndData passes in those fields'
     * values.
     */
    private void searchCarModels(String brandId, String seriesName) {
        startLoading();
        String accessToken = getString(getContext(), Constant.access_token, "");
        Call<SearchCarModelResposeBean> searchCarModelResposeBeanCall = RetrofitHelper2.getUdateApis().searchCarModel(brandId, seriesName, "",
                accessToken);
        searchCarModelResposeBeanCall.enqueue(modelCallback);
    }


    /**
     * 获取车型列表的回调
     */
    Callback<SearchCarModelResposeBean> modelCallback = new Callback<SearchCarModelResposeBean>() {
        @Override
        public void onResponse(Call<SearchCarModelResposeBean> call, retrofit2.Response<SearchCarModelResposeBean> response) {
            stopLoading();
            // A 401 status calls getAccess_token instead of reading the body.
            if (response.code() == 401) {
                getAccess_token();
            } else {
                SearchCarModelResposeBean searchCarModelResposeBean = response.body();
                if (searchCarModelResposeBean == null) {
                    return;
                }
                String code = searchCarModelResposeBean.getCode();
                if ("000000".equals(code)) {
                    SearchCarModelResposeBean.DataBean searchCarModelResposeBeanData = searchCarModelResposeBean.getData();
                    List<SearchCarModelResposeBean.DataBean.ListBean> searchCarModelResposeBeanDataList = searchCarModelResposeBeanData
                            .getList();
                    if (searchCarModelResposeBeanDataList != null) {
                        // Each list entry adds its model year to yearList in server order,
                        // duplicates included; yearList is appended to, never cleared here.
                        for (int i = 0; i < searchCarModelResposeBeanDataList.size(); i++) {
                            SearchCarModelResposeBean.DataBean.ListBean listBean = searchCarModelResposeBeanDataList.get(i);
                            String c_model_year = listBean.getC_model_year();
                            yearList.add(c_model_year);
                        }
                    }
                    if (yearBtn != null) {
                        yearBtn.attachDataSource(yearList);
                    }

                    // With at least one year, the first one is shown and queried as if the user
                    // had picked it, with the same resets as the year listener; the year drop-down
                    // then opens so the user can change it. With no years, nothing is loaded and
                    // the car list stays empty.
                    if (yearList.size() > 0) {
                        if (yearBtn != null) {
                            yearBtn.setText(yearList.get(0));
                        }
                        capacityList.clear();
                        productionList.clear();
                        if (productionBtn != null) {
                            productionBtn.setEnabled(false);
                        }
                        loadCarInfo(yearList.get(0), "", "");
                        if (yearBtn != null) {
                            yearBtn.showDropDown();
                        }
                    }
                } else {
                    Toast.makeText(getContext(), searchCarModelResposeBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onFailure(Call<SearchCarModelResposeBean> call, Throwable t) {
            stopLoading();
            t.printStackTrace();
            Toast.makeText(getContext(), "", Toast.LENGTH_SHORT).show();
        }
    };

    @OnClick({2131298887, 2131296543, 2131297736})
    public void onViewClicked(View view) {
        view.getId();
    }

}
