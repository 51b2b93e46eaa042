/*
 * Lists the car models of one category, with two spinners that filter by model year and by engine
 * displacement. initContent reads the title and category id from the intent extras, sets
 * CommDatas.isLogining and requests the model list. requestCallback parses the JSON reply. While
 * that flag is set, the first successful reply fills the spinners and then clears the flag. A
 * successful reply that is not discarded installs a new list adapter. Picking a spinner entry
 * saves the choice and requests the list again with both filters.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseC;
import net.telvevio.xiaobihuan.common.adapter.CarAdapter;
import net.telvevio.xiaobihuan.common.adapter.CarSelecterAdapter;
import net.telvevio.xiaobihuan.common.entity.CarThirdBean;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.MyListView;
import net.telvevio.xiaobihuan.modules.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车型列表
 */
public class CarListActivity extends BaseActivity implements View.OnClickListener {

    private MyListView listView;
    private CarAdapter carAdapter;
    private Spinner leftSpinner, centerSpinner;
    /**
     * carData (a CarThirdBean) is declared null and not assigned anywhere in this class.
     */
    private CarThirdBean carData = null;
    /**
     * The two filters are sent with every request. An empty value comes from choosing spinner
     * position 0, the "全部…" (all) entry.
     */
    private String categoryId = "", engineName = "", yearName = "", itemName = "";
    /**
     * These record the last non-zero spinner choice and are used to restore the spinner prompts on
     * later replies. Choosing position 0 does not reset them.
     */
    private int yearPosition = 0, enginePosition = 0;
    /**
     * Backs the year spinner. Index 0 always holds "全部年款" (all years).
     */
    private List<String> yearList;
    private List<String> engineList;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.uqionline_mall_category_carlists);
        // Forces the window to fill the screen in both directions.
        getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // getExtras() must not be null. The launching intent has to carry "itemName" and "id".
        itemName = getIntent().getExtras().getString("itemName");
        categoryId = getIntent().getExtras().getString("id");
        // While this flag is true, requestCallback treats the next successful reply as the one
        // that fills the spinners.
        CommDatas.isLogining = true;
        this.initViews();
        // When offline, no request is made, so carAdapter stays null until a reply arrives.
        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }
        // First request, with no engine or year filter.
        UQIOnLineDatabaseC.getInstance().uqiautocarGetmodellist(getContext(), categoryId, engineName, yearName, requestCallback);
    }

    private void initViews() {
        findViewById(R.id.common_title_img).setVisibility(View.GONE);
        findViewById(R.id.common_back_name).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        TextView title = (TextView) findViewById(R.id.common_title_name);
        title.setText(itemName);
        findViewById(R.id.common_back_name).setOnClickListener(this);
        listView = (MyListView) findViewById(R.id.country_lvcountry);

        findViewById(R.id.textview_common_sort_left).setVisibility(View.GONE);
        findViewById(R.id.textview_common_sort_center).setVisibility(View.GONE);
        findViewById(R.id.imagview_common_sort_center).setVisibility(View.GONE);
        findViewById(R.id.imagview_common_sort_left).setVisibility(View.GONE);
        findViewById(R.id.ll_mall_search_i).setVisibility(View.GONE);
        leftSpinner = (Spinner) findViewById(R.id.sp_common_sort_left);
        centerSpinner = (Spinner) findViewById(R.id.sp_common_sort_center);

        leftSpinner.setVisibility(View.VISIBLE);
        centerSpinner.setVisibility(View.VISIBLE);

        leftSpinner.setOnItemSelectedListener(yearSelectedListener);
        centerSpinner.setOnItemSelectedListener(engineSelectedListener);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back_name:
                onBackPressed();
                break;
        }
    }


    AdapterView.OnItemSelectedListener yearSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (!AppInfo.checkInternet(CarListActivity.this)) {
                ToastUtil.show(CarListActivity.this, R.string.network_is_not_connected);
                return;
            }
            // For example, with yearList ["全部年款","2015","2018"], position 2 gives yearName "2018"
            // and yearPosition 2. Position 0 clears yearName and keeps the old yearPosition.
            if (position > 0) {
                yearPosition = position;
                yearName = yearList.get(position);
            } else {
                yearName = "";
            }
            UQIOnLineDatabaseC.getInstance().uqiautocarGetmodellist(getContext(), categoryId, engineName, yearName, requestCallback);
            // This only refreshes the current adapter. The filtered rows arrive later in
            // requestCallback, which replaces the adapter.
            carAdapter.notifyDataSetChanged();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    AdapterView.OnItemSelectedListener engineSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (!AppInfo.checkInternet(CarListActivity.this)) {
                ToastUtil.show(CarListActivity.this, R.string.network_is_not_connected);
                return;
            }
            if (position > 0) {
                enginePosition = position;
                // Indexes engineList just as the year listener indexes yearList. Position 0 means
                // "全部排量" (all engines).
                engineName = engineList.get(position);
            } else {
                engineName = "";
            }
            UQIOnLineDatabaseC.getInstance().uqiautocarGetmodellist(getContext(), categoryId, engineName, yearName, requestCallback);
            carAdapter.notifyDataSetChanged();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    //请求后走此方法
    RequestCallBack requestCallback = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // Any progress dialog is dismissed on every success, before parsing.
            dismissProgressDialog();
            try {
                String result = responseInfo.result;
                JSONObject json = new JSONObject(result);
                // Missing "code" or "message" throws a JSONException. It is caught below and only
                // printed, so the screen stays unchanged.
                int code = json.getInt("code");
                String message = json.getString("message");

                if (code == 1000) {
                    String strResult = json.getString("result");
                    // A result of at most two characters, such as "[]", counts as no data. An
                    // empty adapter then clears the list.
                    if (strResult.length() <= 2) {
                        ToastUtil.showShort(getContext(), "没查到数据哦，亲");
                        carAdapter = new CarAdapter(getContext(), new ArrayList<CarThirdBean.CarProductListBean>());
                        listView.setAdapter(carAdapter);
                    } else {

                        Gson gson = new Gson();
                        CarThirdBean carThirdBean = gson.fromJson(strResult, CarThirdBean.class);
                        // The spinner-filling branch runs only while the flag from initContent is
                        // set. A null parse result returns before any view changes.
                        if (CommDatas.isLogining) {
                            if (carThirdBean == null) return;

                            if (yearList == null) {
                                yearList = new ArrayList<>();
                            } else {
                                yearList.clear();
                            }
                            // Collects the styleYear of each product. The TreeSet removes
                            // duplicates and sorts them as strings. For example,
                            // ["2018","2015","2018"] becomes ["2015","2018"], so yearList is
                            // ["全部年款","2015","2018"].
                            List<String> carModelYearTmp = new ArrayList<>();
                            for (int i = 0; i < carThirdBean.getCarProductList().size(); i++) {
                                carModelYearTmp.add(carThirdBean.getCarProductList().get(i).getStyleYear());

                            }

                            TreeSet<String> ts = new TreeSet<>(carModelYearTmp);//注意所有元素都会被自动排序

                            yearList.add("全部年款");
                            yearList.addAll(ts);

                            if (engineList == null) {
                                engineList = new ArrayList<String>();
                            } else {
                                engineList.clear();
                            }
                            engineList.add("全部排量");
                            // Engine values are added in the order the server sends them, not
                            // sorted or de-duplicated.
                            engineList.addAll(carThirdBean.getCarModelEngineTree());

                            //填充年款和排量
                            CarSelecterAdapter adapterCars = new CarSelecterAdapter(CarListActivity.this, yearList);
                            CarSelecterAdapter adapterEnginee = new CarSelecterAdapter(CarListActivity.this, engineList);

                            leftSpinner.setAdapter(adapterCars);
                            centerSpinner.setAdapter(adapterEnginee);

                            // Clearing the flag keeps the spinner contents on later, filtered
                            // replies, so the filter options do not shrink to the current results.
                            CommDatas.isLogining = false;
                        } else {
                            // On later replies the spinners keep their lists, and only their
                            // prompts are set from the saved positions.
                            if (engineList == null || yearList == null) {
                            } else {
                                centerSpinner.setPrompt(engineList.get(enginePosition));
                                leftSpinner.setPrompt(yearList.get(yearPosition));
                            }
                        }
                        // Repeated here because the later-reply branch does not check for null.
                        if (carThirdBean == null) return;
                        List<CarThirdBean.CarProductListBean> carTypeLists = carThirdBean.getCarProductList();
                        carAdapter = new CarAdapter(getContext(), carTypeLists);
                        listView.setAdapter(carAdapter);
                    }
                } else {
                    // Any code other than 1000 only shows a retry toast. The list is left as it
                    // is.
                    ToastUtil.showShort(getContext(), "请求失败, 请重试");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            // A network failure dismisses the dialog and shows a toast. The filters and list are
            // kept.
            dismissProgressDialog();
            ToastUtil.show(getContext(), "网络异常，请检查您的网络哦！");
        }

    };

    @Override
    protected void onStart() {
        super.onStart();
    }

}
