/*
 * Shows the model years of one car series in one list and the models of the tapped year in a
 * second list. A CarSeriesSelectedEvent from the default EventBus stores the brand id and series
 * name and starts a search with an empty key word, and every edit of the search box searches again
 * with the typed text. Each successful reply refills yearBeans, years and modelsByYear at matching
 * indexes and shows the first year's models. A model tap finds its tid through
 * selectedYearPosition and passes it to the host activity when that activity implements
 * CarModelSelectListener.
 */
package valvaria.library.selectcarstyle.ui.select_car_style.fragment;

import android.app.Activity;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

import valvaria.library.selectcarstyle.R;
import valvaria.library.selectcarstyle.base.BaseFragment;
import valvaria.library.selectcarstyle.selection.CarSeriesSelectedEvent;
import valvaria.library.selectcarstyle.listener.select.car.CarModelSelectListener;
import valvaria.library.selectcarstyle.model.bean.SearchCarModelResposeBean;
import valvaria.library.selectcarstyle.ui.select_car_style.adapter.CarMoudleRecyclerAdapter;
import valvaria.library.selectcarstyle.ui.select_car_style.adapter.CarYearRecyclerAdapter;

/**
 *      CarYearFragment 显示年款 及 型号。
 *      通过 SelectedMoudleEvent() 接收所选车系的编号及其名称。
 *      点击型号，则回调到宿主 Activity 的 carModelSelect 方法。
 */
public class CarYearFragment extends BaseFragment {
    public static final String TAG = "CarYearFragment";
    /**
     * Index into yearBeans and modelsByYear of the year whose models are shown; it is set to 0 on
     * each load and to the tapped position on a year tap.
     */
    int selectedYearPosition;
    EditText searchEdit;
    RecyclerView yearRecycler;
    CarYearRecyclerAdapter yearAdapter;
    RecyclerView modelRecycler;
    CarMoudleRecyclerAdapter modelAdapter;
    /**
     * Raw reply entries, kept so a model tap can read its tid; years, modelsByYear and models hold
     * only the names taken from them.
     */
    List<SearchCarModelResposeBean.DataBean.ListBean> yearBeans = new ArrayList<>();
    List<String> years = new ArrayList<>();
    List<List<String>> modelsByYear = new ArrayList<>();
    List<String> models = new ArrayList<>();

    /**
     * 这两个值由 SelectedMoudleEvent() 接收的 CarSeriesSelectedEvent 对象提供。
     */

    private String brandId;
    private String seriesName;

    CarModelSelectListener carModelListener;

    /**
     * The search request sent last. It is cancelled when a newer one is sent.
     */
    retrofit2.Call<SearchCarModelResposeBean> searchCall;

    @Override
    protected int getLayout() {
        return R.layout.select_car_style_fragment_car_year;
    }

    @Override
    protected void initData() {

        Activity activity = getContext();
        // If the host does not implement the listener, model taps are only logged.
        if (activity instanceof CarModelSelectListener) {
            carModelListener = (CarModelSelectListener) activity;
        }

        // Events reach SelectedMoudleEvent only from here on, so a series posted before initData
        // runs is not seen.
        EventBus.getDefault().register(this);
        // 设置成长按无反应
        searchEdit.setLongClickable(false);
        searchEdit.clearFocus();

        // 给搜索栏添加提示
        searchEdit.setHint(Html.fromHtml("<small>快速搜索</small>"));
        searchEdit.addTextChangedListener(searchWatcher);

        LinearLayoutManager layoutManager;
        layoutManager = new LinearLayoutManager(getContext());
        yearRecycler.setLayoutManager(layoutManager);
        yearAdapter = new CarYearRecyclerAdapter(getContext(), years);
        yearAdapter.setOnItemClickListener(yearClickListener);
        yearRecycler.setAdapter(yearAdapter);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
        modelRecycler.setLayoutManager(layoutManager2);
        modelAdapter = new CarMoudleRecyclerAdapter(getContext(), models);
        modelAdapter.setOnItemClickListener(modelClickListener);
        modelRecycler.setAdapter(modelAdapter);

        // A LinearLayoutManager built from a context alone is vertical, so the year list's
        // orientation also suits the model list's divider.
        modelRecycler.addItemDecoration(new DividerItemDecoration(getContext(), layoutManager.getOrientation()));

    }

    @Subscribe
    public void SelectedMoudleEvent(CarSeriesSelectedEvent selectedMoudleEvent) {
        brandId = selectedMoudleEvent.getBrandId();
        seriesName = selectedMoudleEvent.getSeriesName();
        loadSeries(brandId, seriesName);
    }


    private void loadSeries(String aBrandId, String aSeriesName) {
        searchModels(aBrandId, aSeriesName, "");
    }

    /**
     * Asks the car-data API for the series' models whose name holds the key word; searchCallback
     * shows them by year.
     */
    private void searchModels(String aBrandId, String aSeriesName, String keyWord) {
        // An empty token is sent when none is stored.
        String accessToken = getPreference(getContext(), accessTokenKey, "");
        try {
            // udateCall builds the request by method name; its reflective exceptions are only
            // printed, which leaves searchCall and all lists unchanged.
            retrofit2.Call<SearchCarModelResposeBean> searchCarModelResposeBeanCall = udateCall("searchCarModel", aBrandId, aSeriesName, keyWord, accessToken);
            // Each keystroke sends a request, so the older one is cancelled and only the newest
            // reply can refill the lists; the cancelled call reaches onFailure, which returns
            // without a toast.
            if (searchCall != null) {
                searchCall.cancel();
            }
            searchCall = searchCarModelResposeBeanCall;
            searchCarModelResposeBeanCall.enqueue(searchCallback);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }


    /**
     * searchCarModel 接口的回调，解析出年款及各年款对应的型号列表。
     */
    retrofit2.Callback<SearchCarModelResposeBean> searchCallback = new retrofit2.Callback<SearchCarModelResposeBean>() {
        @Override
        public void onResponse(retrofit2.Call<SearchCarModelResposeBean> call, Response<SearchCarModelResposeBean> response) {
            dismissLoading(); // 取消显示加载框
            // A 401 goes to onTokenInvalid. Every other status with a body is read as a normal reply.
            if (response.code() != 401) {
                SearchCarModelResposeBean body = response.body();
                // A reply with no body changes nothing, and the loading dialog is already
                // dismissed.
                if (body == null) {
                    return;
                }
                String code = body.getCode();
                // Any other code shows the server's message as a toast and keeps the current
                // lists.
                if ("000000".equals(code)) {
                    SearchCarModelResposeBean.DataBean data = body.getData();
                    List<SearchCarModelResposeBean.DataBean.ListBean> yearBeanList = data.getList();
                    yearBeans.clear();
                    if (yearBeanList != null) {
                        yearBeans.addAll(yearBeanList);
                    }

                    List<String> yearList = new ArrayList<>();
                    List<List<String>> modelListList = new ArrayList<>();
                    // Years and model names are built in reply order, so index i of yearList,
                    // modelListList and yearBeans all describe the same year; a reply with years A
                    // and B gives yearList [A, B] and modelListList [A's model names, B's model
                    // names].
                    if (yearBeanList != null) {
                        for (int i = 0; i < yearBeanList.size(); i++) {
                            SearchCarModelResposeBean.DataBean.ListBean yearBean = yearBeanList.get(i);
                            String year = yearBean.getC_model_year();
                            yearList.add(year);
                            List<SearchCarModelResposeBean.DataBean.ListBean.ModelListBean> modelBeanList = yearBean.getModel_list();
                            List<String> modelList = new ArrayList<>();
                            for (int j = 0; j < modelBeanList.size(); j++) {
                                SearchCarModelResposeBean.DataBean.ListBean.ModelListBean modelBean = modelBeanList.get(j);
                                String model = modelBean.getC_timer_model_name();
                                modelList.add(model);
                            }
                            modelListList.add(modelList);
                        }
                    }


                    // After each load the first year's models are shown, or none without a year.
                    modelsByYear.clear();
                    modelsByYear.addAll(modelListList);
                    // Reset so a model tap reads tids from the first year, which matches the
                    // models now shown; a stale index could point past the end of a shorter new
                    // list.
                    selectedYearPosition = 0;
                    models.clear();
                    if (modelListList.size() > 0) {
                        List<String> modelList = modelListList.get(0);
                        models.addAll(modelList);
                    }
                    modelAdapter.notifyDataSetChanged();


                    // years and models are refilled in place rather than reassigned, and each
                    // adapter is notified after its list changes.
                    years.clear();
                    years.addAll(yearList);
                    yearAdapter.notifyDataSetChanged();


                } else {
                    String message = body.getMessage();
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                }

            } else {
                // A 401 calls autoLogin; its reflective exceptions are only printed, and the lists
                // are not touched.
                try {
                    autoLogin();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(retrofit2.Call<SearchCarModelResposeBean> call, Throwable t) {
            dismissLoading(); // 取消显示加载框
            // Cancelled requests end silently; only real failures show the network toast.
            if (call.isCanceled()) {
                return;
            }
            t.printStackTrace();
            Toast.makeText(getContext(), "网络异常，请检查您的网络哦！", Toast.LENGTH_SHORT).show();
        }
    };
    CarYearRecyclerAdapter.OnItemClickListener yearClickListener = new CarYearRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position, String year) {
            String MSG = "onClick()";
            Log.i(TAG, MSG + " position = " + position + " year = " + year);
            // Later model taps read tids from this year.
            selectedYearPosition = position;
            // position is valid for modelsByYear because years and modelsByYear are filled from
            // the same reply at matching indexes.
            List<String> modelList = modelsByYear.get(position);
            models.clear();
            models.addAll(modelList);
            modelAdapter.notifyDataSetChanged();
        }
    };
    CarMoudleRecyclerAdapter.OnItemClickListener modelClickListener = new CarMoudleRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position, String model) {
            String MSG = "onClick()";
            Log.i(TAG, MSG + " position = " + position + " model = " + model);
            // models was copied in order from this year's model_list, so position indexes it
            // directly; after tapping year 1, tapping model 2 sends
            // yearBeans.get(1).getModel_list().get(2).getTid().
            List<SearchCarModelResposeBean.DataBean.ListBean.ModelListBean> model_list = yearBeans.get(selectedYearPosition).getModel_list();
            SearchCarModelResposeBean.DataBean.ListBean.ModelListBean modelListBean = model_list.get(position);
            String tid = modelListBean.getTid();
            if (carModelListener != null) {
                carModelListener.carModelSelect(position, model, tid);
            }
        }
    };
    TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void afterTextChanged(Editable s) {
            // Searches with the whole current text after every change, including deletions down to
            // empty; brandId and seriesName come from the last series event.
            searchModels(brandId, seriesName, s.toString());
        }
    };
}
