/*
 * Shows car brands grouped under index letters in an expandable list and lets the user pick one
 * brand to search its sub-brands. On start, the brand-list request fills two parallel lists:
 * letterKeys (one letter per group) and brandGroups (that group's brands, at the same index). The
 * adapter holds those same list instances, so they are refilled in place. Checking a brand keeps a
 * single selection, stores the brand name in selectedBrandName and starts the sub-brand search.
 * That search's dialog then opens parts purchasing with the stored name and the picked sub-brand
 * text. Tapping a child row instead opens the car-series screen for that brand.
 */
package net.telvevio.xiaobihuan.modules.car_select.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper2;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.car_select.adapter.CarTypeNewBrandAdapter;
import net.telvevio.xiaobihuan.modules.home.bean.CarInfoBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivity;
import net.telvevio.xiaobihuan.navigation.Navigator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import valvaria.library.selectcarstyle.model.bean.AllBrandBeanNew;
import valvaria.library.selectcarstyle.model.bean.BrandListBean;
import valvaria.library.selectcarstyle.model.bean.BrandListRespose;
import valvaria.library.selectcarstyle.model.bean.OemAndSeriesBean;
import valvaria.library.selectcarstyle.model.bean.SearchOemAndSeriesBean;
import valvaria.library.selectcarstyle.util.MessageUtil;
import net.telvevio.xiaobihuan.common.view.SideBar;

/**
 * 选择车辆品牌
 */

public class CarTypeNewActivity extends BaseActivityByGushi {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sidrbar)
    SideBar sidrbar;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.expand_listview)
    ExpandableListView expandListview;
    /**
     * Created in initAdapterAndSideBar and reused by both callbacks, so the brand-list response
     * must not arrive before initEventAndData has built it.
     */
    private CarTypeNewBrandAdapter adapter;
    /**
     * Index i holds the letter heading group i of brandGroups; the side bar searches this list to
     * find a group position.
     */
    private List<String> letterKeys = new ArrayList<>();
    private List<List<BrandListBean>> brandGroups = new ArrayList<>();
    public static final int REQUEST_CODE_SELECT = 1000;
    /**
     * Position of the one brand currently checked; -1 in both fields means nothing is selected
     * yet, and they are always set together.
     */
    private int selectedGroup = -1;
    private int selectedChild = -1;
    private String selectedBrandName = "";
    /**
     * Brands whose checked flag is set, kept free of duplicates by the contains test before each
     * add.
     */
    private volatile List<BrandListBean> checkedBrands = new ArrayList<>();
    private OnBrandCheckedListener brandListener = new OnBrandCheckedListener() {
        @Override
        public void onBrandChecked(BrandListBean brandListBean, int groupPosition, int childPosition) {
            // Mirrors the brand's own checked flag into checkedBrands before the previous
            // selection is cleared below.
            if (brandListBean.isChecked()) {
                if (!checkedBrands.contains(brandListBean))
                    checkedBrands.add(brandListBean);
            } else {
                checkedBrands.remove(brandListBean);
            }
            // Only one brand stays checked: the earlier choice is found by its stored positions,
            // removed and unchecked. For example, after tapping group 0 child 2 and then group 3
            // child 1, the 0/2 brand is unchecked here and 3/1 becomes the stored selection.
            if (selectedChild != -1) {
                BrandListBean before = brandGroups.get(selectedGroup).get(selectedChild);
                checkedBrands.remove(before);
                before.setChecked(false);
            }
            selectedChild = childPosition;
            selectedGroup = groupPosition;
            // Redraws the rows so the cleared check mark disappears before the search starts.
            adapter.notifyDataSetChanged();
            searchOemAndSeries(brandListBean.getBrand_name());
        }
    };
    /**
     * Handles the sub-brand search. A 401 response, an empty body and a success response are all
     * silent apart from stopping the loading indicator. Any other code shows the server message.
     */
    Callback<SearchOemAndSeriesBean> oemCallback = new Callback<SearchOemAndSeriesBean>() {
        @Override
        public void onResponse(Call<SearchOemAndSeriesBean> call,
                               Response<SearchOemAndSeriesBean> response) {
            stopLoading();
            if (response.code() != 401) {
                SearchOemAndSeriesBean searchOemAndSeriesBean = response.body();
                if (searchOemAndSeriesBean == null) {
                    return;
                }
                String code = searchOemAndSeriesBean.getCode();
                // "000000" is the success code of this service; the brand-list service uses "1000"
                // instead.
                if ("000000".equals(code)) {
                    SearchOemAndSeriesBean.DataBean dataBean = searchOemAndSeriesBean.getData();

                    List<OemAndSeriesBean> oemAndSeriesBeen = dataBean.getList();
                    // Collects the display name of each sub-brand in response order, so the dialog
                    // position matches the index in oemAndSeriesBeen.
                    final List<String> arr = new ArrayList<>();
                    for (int i = 0; i < oemAndSeriesBeen.size(); i++) {
                        arr.add(oemAndSeriesBeen.get(i).getC_oem_name_show());
                    }
                    new MaterialDialog.Builder(CarTypeNewActivity.this).content("请选择子品牌")
                            .items(arr.toArray(new String[oemAndSeriesBeen.size()]))
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    // The brand name comes from the field set when the search
                                    // started, not from the response. If a second search starts
                                    // first, the later brand is used.
                                    ArrayList<String> brandList = new ArrayList<>();
                                    brandList.add(selectedBrandName);
                                    // Opens parts purchasing with an empty car info, a one-element
                                    // brand list and the picked sub-brand text as the code-type
                                    // enquiry.
                                    Navigator.openPartsPurchasingWithBrands(getContext(), new CarInfoBean(), brandList,
                                            PartsPurchasingActivity.EnquiryType.CODE, text.toString());
                                }
                            })
                            .show();
                } else {
                    MessageUtil.show(getContext(), searchOemAndSeriesBean.getMessage());
                }
            }
        }

        @Override
        public void onFailure(Call<SearchOemAndSeriesBean> call, Throwable t) {
            stopLoading();
            t.printStackTrace();
            MessageUtil.show(getContext(), "");
        }
    };


    @Override
    protected int getLayout() {
        return R.layout.activity_car_type_new;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "");
        initAdapterAndSideBar();
        loadBrandList();
    }

    private void initAdapterAndSideBar() {
        // Removes the default expand arrow; groups are expanded from code after loading instead.
        expandListview.setGroupIndicator(null);
        expandListview.setFocusable(false);
        // Passes the same list objects the callbacks later clear and refill, so
        // notifyDataSetChanged alone shows new data.
        adapter = new CarTypeNewBrandAdapter(getContext(), letterKeys, brandGroups);
        adapter.setBrandClickListener(brandListener);
        expandListview.setAdapter(adapter);
        expandListview.setOnChildClickListener(childClickListener);
        // The side bar shows the touched letter in this overlay view.
        sidrbar.setTextView(dialog);
        sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                dialog.setText(s);
                // Selects each group whose key contains the touched letter; with several matches,
                // the last one in the list stays selected.
                for (int i = 0; i < letterKeys.size(); i++) {
                    String str = letterKeys.get(i);
                    boolean equals = str.contains(s);
                    if (equals) {
                        expandListview.setSelectedGroup(i);
                        final int finalI = i;
                        Runnable runSmoothRunnunnable = new Runnable() {
                            @Override
                            public void run() {
                                expandListview.smoothScrollToPosition(finalI);
                            }
                        };
                    }
                }
            }
        });
    }

    /**
     * Returns false, so the list does not treat the click as handled; navigation to the series
     * screen is the only action taken.
     */
    ExpandableListView.OnChildClickListener childClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            BrandListBean brandListBean = brandGroups.get(groupPosition).get(childPosition);
            String brandName = brandListBean.getBrandName();
            Navigator.openCarSeries(getContext(), brandName);
            return false;
        }
    };

    /**
     * Reads the stored access token through the base-class helper with an empty default and sends
     * it as a UTF-8 body parameter.
     */
    private void loadBrandList() {
        startLoading();
        String accessToken = getString(getContext(), Constant.access_token, "");
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("access_token", accessToken);
        UQIOnLineDatabaseA.getInstance().getBrandList(getContext(), params, brandListCallback);
    }

    /**
     * Parses the brand-list JSON with Gson. Any parse error or null part of the result is caught
     * below and only printed, leaving the lists as they were.
     */
    RequestCallBack brandListCallback = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            try {
                String result = responseInfo.result;
                Gson gson = new Gson();
                BrandListRespose brandResposeBean = gson.fromJson(result, BrandListRespose.class);
                String code = brandResposeBean.getCode();
                if ("1000".equals(code)) {
                    List<AllBrandBeanNew> all_brand = brandResposeBean.getResult().getAll_brand();
                    List<String> all_letter = brandResposeBean.getResult().getAll_letter();
                    String[] ss = all_letter.toArray(new String[all_letter.size()]);
                    List<String> firstKey = new ArrayList<>();
                    List<List<BrandListBean>> brandBeanListList = new ArrayList<>();
                    // Splits each letter block into its letter and its brand list, appending both
                    // at the same index so the two lists stay parallel.
                    for (int i = 0; i < all_brand.size(); i++) {
                        AllBrandBeanNew allBrandBeanNew = all_brand.get(i);
                        String t_letter = allBrandBeanNew.getT_letter();
                        firstKey.add(t_letter);
                        List<BrandListBean> brandBeanList = allBrandBeanNew.getBrand_list_arr();
                        brandBeanListList.add(brandBeanList);
                    }
                    // Clears and refills the shared lists instead of replacing them, because the
                    // adapter keeps references to these exact instances.
                    CarTypeNewActivity.this.letterKeys.clear();
                    CarTypeNewActivity.this.letterKeys.addAll(firstKey);
                    CarTypeNewActivity.this.brandGroups.clear();
                    CarTypeNewActivity.this.brandGroups.addAll(brandBeanListList);
                    adapter.notifyDataSetChanged();
                    // Expands every group only after the adapter has been notified, so each index
                    // refers to a group that exists.
                    for (int i = 0; i < letterKeys.size(); i++) {
                        if (null != expandListview) {
                            // 循环将listview的分组以展开的形式显示
                            expandListview.expandGroup(i);
                        }
                    }
                } else {
                    MessageUtil.show(getContext(), brandResposeBean.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            MessageUtil.show(getContext(), "");
        }
    };

    void searchOemAndSeries(String brand) {
        // Stored before the request, because the dialog's selection callback reads this field to
        // build the brand list.
        selectedBrandName = brand;
        startLoading();
        String accessToken = getString(getContext(), Constant.access_token, "");
        Call<SearchOemAndSeriesBean> searchOemAndSeriesBeanCall
                = RetrofitHelper2.getUdateApis().carmodelSearchOemAndSeries(brand, "", accessToken);
        searchOemAndSeriesBeanCall.enqueue(oemCallback);
    }


    /**
     * Implemented by brandListener and handed to the adapter, which reports a brand's new checked
     * state with its group and child position.
     */
    public interface OnBrandCheckedListener {
        void onBrandChecked(BrandListBean brandListBean, int groupPosition, int childPosition);
    }
}
