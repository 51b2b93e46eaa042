/*
 * Loads the car models for one brand and series, grouped by model year, and lets the user pick a
 * year and then a model. initEventAndData reads the intent extras, attaches the year and model
 * lists to their adapters and starts the request. searchCallback fills the shared lists
 * searchResultList, yearList, modelListList and modelList. Tapping a year swaps modelList to that
 * year's group, and tapping a model reads it back through selectedYearIndex. A pick either returns
 * a result to a caller that asked for one or opens parts purchasing.
 */
package net.telvevio.xiaobihuan.modules.car_select.activity;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper2;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.car_select.adapter.CarMoudleRecyclerAdapter;
import net.telvevio.xiaobihuan.modules.car_select.adapter.CarYearRecyclerAdapter;
import net.telvevio.xiaobihuan.modules.home.bean.CarInfoBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivity;
import net.telvevio.xiaobihuan.navigation.Navigator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import valvaria.library.selectcarstyle.model.bean.SearchCarModelResposeBean;

/**
 * Shows the years for one brand and series, then the models of the chosen year, and opens parts
 * purchasing with the picked car, or hands the picked model back to the screen that asked for it.
 */
public class ThreeCarTypeActivity extends BaseActivityByGushi {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_car_brand)
    TextView tv_car_brand;
    @BindView(R.id.tv_car_series)
    TextView tv_car_series;
    @BindView(R.id.yearRecyclerView)
    RecyclerView yearRecyclerView;
    @BindView(R.id.mainRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_select_serial)
    RelativeLayout rl_select_serial;
    @BindView(R.id.select_serial_name)
    TextView select_serial_name;

    private CarYearRecyclerAdapter yearAdapter;
    CarMoudleRecyclerAdapter modelAdapter;
    /**
     * After a response with years, index i in yearList, modelListList and searchResultList all
     * refer to the i-th year returned; modelList holds the group currently on screen.
     */
    List<String> yearList = new ArrayList<>();
    List<List<SearchCarModelResposeBean.DataBean.ListBean.ModelListBean>> modelListList = new ArrayList<>();
    List<SearchCarModelResposeBean.DataBean.ListBean.ModelListBean> modelList = new ArrayList<>();
    List<SearchCarModelResposeBean.DataBean.ListBean> searchResultList = new ArrayList<>();

    private String brandId;

    private String seriesName;

    private String brandName;

    private String fromType;

    Callback<SearchCarModelResposeBean> searchCallback = new Callback<SearchCarModelResposeBean>() {
        @Override
        public void onResponse(Call<SearchCarModelResposeBean> call, Response<SearchCarModelResposeBean> response) {
            // Stopping the loading indicator first means it ends on every outcome, including the
            // early return below.
            stopLoading();
            // A 401 means the token was rejected. Other HTTP errors come through Retrofit with a
            // null body, so they fall into the network-error toast.
            if (response.code()!=401){
                SearchCarModelResposeBean searchResBean=response.body();
                if (searchResBean==null){
                    Toast.makeText(getContext(), "网络异常，请检查您的网络哦！", Toast.LENGTH_SHORT).show();
                    return;
                }
                String code=searchResBean.getCode();
                // Only this code counts as success; any other code shows the server's own message.
                if ("000000".equals(code)){
                    SearchCarModelResposeBean.DataBean dataBean=searchResBean.getData();
                    List<SearchCarModelResposeBean.DataBean.ListBean> list=dataBean.getList();
                    searchResultList.clear();
                    if (list!=null) {
                        searchResultList.addAll(list);
                    }
                    // These locals shadow the fields of the same names, so the fields further down
                    // are reached through ThreeCarTypeActivity.this.
                    List<String> yearList=new ArrayList<>();
                    List<List<SearchCarModelResposeBean.DataBean.ListBean.ModelListBean>> modelListList=new ArrayList<>();
                    if (list!=null) {
                        for (int i = 0; i < list.size(); i++) {
                            SearchCarModelResposeBean.DataBean.ListBean yearBean = list.get(i);
                            String modelYear = yearBean.getC_model_year();
                            yearList.add(modelYear);

                            List<SearchCarModelResposeBean.DataBean.ListBean.ModelListBean> modelLists = yearBean.getModel_list();
                            List<SearchCarModelResposeBean.DataBean.ListBean.ModelListBean> modeyNameList = new ArrayList<>();
                            // Each year's models are copied into a new list, so every group in
                            // modelListList is a list built here, separate from the response's own
                            // list.
                            for (int j = 0; j < modelLists.size(); j++) {
                                SearchCarModelResposeBean.DataBean.ListBean.ModelListBean modelBean = modelLists.get(j);
                                modeyNameList.add(modelBean);
                            }
                            modelListList.add(modeyNameList);
                        }

                    }
                    // Models are replaced only when at least one year came back; otherwise
                    // modelList keeps its earlier contents. The first year's group is shown, which
                    // matches selectedYearIndex starting at 0.
                    if (modelListList.size()>0) {
                        ThreeCarTypeActivity.this.modelListList.clear();
                        ThreeCarTypeActivity.this.modelListList.addAll(modelListList);
                        List<SearchCarModelResposeBean.DataBean.ListBean.ModelListBean> modelList = modelListList.get(0);
                        ThreeCarTypeActivity.this.modelList.clear();
                        ThreeCarTypeActivity.this.modelList.addAll(modelList);
                        modelAdapter.notifyDataSetChanged();
                    }

                    // The fields are cleared and refilled in place, so they remain the same list
                    // objects that initEventAndData handed to the adapters.
                    ThreeCarTypeActivity.this.yearList.clear();
                    ThreeCarTypeActivity.this.yearList.addAll(yearList);
                    yearAdapter.notifyDataSetChanged();

                }else {
                    Toast.makeText(getContext(), searchResBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }else {
                //token过期
                getAccess_token();
            }

        }

        @Override
        public void onFailure(Call<SearchCarModelResposeBean> call, Throwable t) {
            // This path covers requests that got no response at all, and shows the same message as
            // an empty body does.
            stopLoading();
            t.printStackTrace();
            Toast.makeText(getContext(), "网络异常，请检查您的网络哦！", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.acrivity_three_car;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "车型选择");
        Intent intent = getIntent();
        // brandId and seriesName form the search query. brandName, seriesName and brandId are also
        // copied into the CarInfoBean built on each pick.
        brandId = intent.getStringExtra("brandId");
        seriesName = intent.getStringExtra("seriesName");
        brandName = intent.getStringExtra("brandName");
        fromType=intent.getStringExtra("fromType");

        tv_car_brand.setText(brandName);
        tv_car_series.setText(seriesName);

        LinearLayoutManager yearLayoutManager = new LinearLayoutManager(getContext());
        yearRecyclerView.setLayoutManager(yearLayoutManager);
        yearAdapter = new CarYearRecyclerAdapter(getContext(), yearList);
        yearAdapter.setOnItemClickListener(yearSelectListener);
        yearRecyclerView.setAdapter(yearAdapter);

        LinearLayoutManager modelLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(modelLayoutManager);
        modelAdapter = new CarMoudleRecyclerAdapter(getContext(), modelList);
        modelAdapter.setOnItemClickListener(modelSelectListener);
        mRecyclerView.setAdapter(modelAdapter);
        // The divider takes its orientation from the year list's layout manager. Both managers use
        // the default vertical orientation, so it suits the model list too.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), yearLayoutManager.getOrientation()));
        // The request starts only after both adapters exist, because the callback notifies them.
        loadCarModels(brandId, seriesName);


        String text = "根据" + seriesName + "直接询价";
        SpannableString string = new SpannableString(text);
        // The span starts after the two-character prefix and runs for the length of seriesName.
        // For a series "A4", the text is 根据A4直接询价 and characters 2 to 4, the "A4", are colored.
        string.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pink_red, null)),
                2, 2 + seriesName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        select_serial_name.setText(string);
    }

    @OnClick({R.id.ensure_btn})
    void ensureBtnClick() {

        // Unlike a model pick, this bean carries no sales name or mjsid, only the brand and series
        // data from the intent.
        CarInfoBean carInfoBean = new CarInfoBean();
        carInfoBean.setBrand(brandName);
        carInfoBean.setVehicle_sys(seriesName);
        carInfoBean.setSub_brand(getIntent().getStringExtra("sub_brand"));
        carInfoBean.setBrand_id(brandId);
        carInfoBean.setImagePath("");

        // The enquiry type is passed through from the intent's "type" extra; if that extra is
        // missing, the cast yields null.
        Navigator.openPartsPurchasing(getContext(), carInfoBean, (PartsPurchasingActivity.EnquiryType) getIntent().getSerializableExtra("type"));

    }

    CarYearRecyclerAdapter.YearItemClickListener yearSelectListener = new CarYearRecyclerAdapter.YearItemClickListener() {
        @Override
        public void onItemClick(int postion, String yearName) {
            // Remembered so that the model listener reads from this year's group. It stays 0 until
            // a year is tapped, which matches the first group shown after loading.
            selectedYearIndex = postion;
            // postion indexes modelListList, which lines up with the year list the adapter shows.
            List<SearchCarModelResposeBean.DataBean.ListBean.ModelListBean> modelBeenList = modelListList.get(postion);
            modelList.clear();
            modelList.addAll(modelBeenList);
            modelAdapter.notifyDataSetChanged();
        }
    };

    private int selectedYearIndex;

    CarMoudleRecyclerAdapter.ItemClickListener modelSelectListener = new CarMoudleRecyclerAdapter.ItemClickListener() {
        @Override
        public void onItemClick(int postion, SearchCarModelResposeBean.DataBean.ListBean.ModelListBean modelBean) {

            // The model is read from searchResultList at the remembered year and the tapped
            // position, not from modelBean. Both refer to the same entry because modelList was
            // filled from that year's group in the same order.
            List<SearchCarModelResposeBean.DataBean.ListBean.ModelListBean> modelLists = searchResultList.get(selectedYearIndex).getModel_list();
            SearchCarModelResposeBean.DataBean.ListBean.ModelListBean model = modelLists.get(postion);
            String tid = model.getMjsid();
            String c_timer_model_name = model.getSales_name();
            // getCallingActivity is non-null only when this screen was started for a result. In
            // that case the pick is returned and the screen closes without opening parts
            // purchasing.
            if (getCallingActivity() != null) {
                // the asker takes the model back (HandSelectCarTypeActivity.REQUEST_CODE_SELECT_CAR),
                // the tid under the key it reads it with
                setResult(RESULT_OK, new Intent().putExtra("", tid).putExtra("c_timer_model_name", c_timer_model_name));
                finish();
                return;
            }

            // Otherwise the bean carries the same fields as the ensure button plus the model's
            // sales name and mjsid.
            CarInfoBean carInfoBean = new CarInfoBean();
            carInfoBean.setBrand(brandName);
            carInfoBean.setVehicle_sys(seriesName);
            carInfoBean.setSub_brand(getIntent().getStringExtra("sub_brand"));
            carInfoBean.setBrand_id(brandId);
            carInfoBean.setImagePath("");
            carInfoBean.setSales_name(c_timer_model_name);
            carInfoBean.setMjsid(tid);
            Navigator.openPartsPurchasing(getContext(), carInfoBean, (PartsPurchasingActivity.EnquiryType) getIntent().getSerializableExtra("type"));
        }
    };

    /**
     * 获取某型号车的车型
     *
     * @param brand_id
     * @param model_zh
     */
    private void loadCarModels(String brand_id, String model_zh) {
        // This startLoading pairs with the stopLoading that opens both callback methods.
        startLoading();
        // The stored access token, or an empty string when none is saved, is sent as the call's
        // last argument.
        String token = getString(getContext(), Constant.access_token, "");
        Call<SearchCarModelResposeBean> call2 = RetrofitHelper2.getUdateApis().searchCarModel(brand_id, model_zh,"",token);
        // enqueue runs the call asynchronously, and its outcome arrives in searchCallback.
        call2.enqueue(searchCallback);

    }

}
