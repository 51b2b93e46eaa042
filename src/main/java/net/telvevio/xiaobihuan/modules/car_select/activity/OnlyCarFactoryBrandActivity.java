/*
 * Shows the entries returned for the brand name passed in the intent, lets the user toggle any
 * number of them, and hands the toggled ones back to the caller. initEventAndData sets the toolbar
 * title from the brand name, enqueues the search request and installs a click listener that flips
 * an entry's selected flag. searchCallback replaces oemSeriesList with the server list, pre-marks
 * entries whose display name matches one in the selectedData extra, and builds the adapter. The
 * save menu action then collects the flagged entries into the result intent.
 */
package net.telvevio.xiaobihuan.modules.car_select.activity;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import lib.adapter.list.base.ListItemAdapter;
import lib.adapter.list.base.ListItemHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper2;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import valvaria.library.selectcarstyle.model.bean.OemAndSeriesBean;
import valvaria.library.selectcarstyle.model.bean.SearchOemAndSeriesBean;
import valvaria.library.selectcarstyle.utils.ToastUtils;

public class OnlyCarFactoryBrandActivity extends BaseActivityByGushi {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.listView)
    ListView listView;

    /**
     * Holds the entries shown in the list; it starts empty and is replaced, not filled, by the
     * response list, so the adapter built afterwards wraps that new list object.
     */
    private List<OemAndSeriesBean> oemSeriesList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_list_view;
    }


    /**
     * Built inside searchCallback over the response list, so notifyDataSetChanged repaints the
     * same list objects whose flags the click listener toggles.
     */
    private ListItemAdapter<OemAndSeriesBean> adapter;

    @Override
    protected void initEventAndData() {
        final String brandName = getIntent().getStringExtra("brandName");
        setToolBar(toolbar, brandName);
        // The brand name is the search term and the access token is read from stored preferences.
        Call<SearchOemAndSeriesBean> searchOemAndSeriesBeanCall = RetrofitHelper2.getUdateApis().carmodelSearchOemAndSeries(brandName, "",
                SpUtil.getString(this, Constant.access_token, ""));
        searchOemAndSeriesBeanCall.enqueue(searchCallback);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Toggles rather than sets, so a second tap on the same row deselects it; the row
                // colour changes on the redraw triggered next.
                oemSeriesList.get(i).setIsSelected(!oemSeriesList.get(i).getIsSelected());
                adapter.notifyDataSetChanged();
            }
        });
    }

    Callback<SearchOemAndSeriesBean> searchCallback = new Callback<SearchOemAndSeriesBean>() {
        @Override
        public void onResponse(Call<SearchOemAndSeriesBean> call, Response<SearchOemAndSeriesBean> response) {
            stopLoading();
            // Any response other than HTTP 401 is parsed; a 401 leaves the list as it was and
            // shows nothing.
            if (response.code() != 401) {
                SearchOemAndSeriesBean searchOemAndSeriesBean = response.body();
                if (searchOemAndSeriesBean == null) {
                    return;
                }
                String code = searchOemAndSeriesBean.getCode();
                // Only this success code fills the list; any other code shows the server message
                // as a toast.
                if ("000000".equals(code)) {
                    SearchOemAndSeriesBean.DataBean dataBean = searchOemAndSeriesBean.getData();
                    oemSeriesList = dataBean.getList();

                    // Entries are matched to earlier choices by display name through
                    // TextUtils.equals, which also counts two null names as equal; e.g. if the
                    // extra holds one entry named X, every response entry named X starts selected.
                    // The nested loops make list size times selection size comparisons.
                    List<OemAndSeriesBean> seriesBeanList = (List<OemAndSeriesBean>) getIntent().getSerializableExtra("selectedData");
                    for (int i = 0; i < oemSeriesList.size(); i++) {
                        for (int j = 0; j < seriesBeanList.size(); j++) {
                            if (TextUtils.equals(oemSeriesList.get(i).getC_oem_name_show(), seriesBeanList.get(j).getC_oem_name_show())) {
                                oemSeriesList.get(i).setIsSelected(true);
                            }
                        }
                    }
                    adapter = new ListItemAdapter<OemAndSeriesBean>(OnlyCarFactoryBrandActivity.this, R.layout.item_title, oemSeriesList) {
                        @Override
                        protected void convert(ListItemHolder viewHolder, OemAndSeriesBean item, int position) {
                            viewHolder.setText(R.id.title, item.getC_oem_name_show());
                            //true为已选中,false为未选中。
                            if (item.getIsSelected()) {
                                viewHolder.setTextColor(R.id.title, R.color.themeColor);
                            } else {
                                viewHolder.setTextColor(R.id.title, R.color.black);
                            }
                        }
                    };
                    listView.setAdapter(adapter);
                } else {
                    ToastUtils.showShortToast(OnlyCarFactoryBrandActivity.this.getContext(), searchOemAndSeriesBean.getMessage());
                }
            }
        }

        @Override
        public void onFailure(Call<SearchOemAndSeriesBean> call, Throwable t) {
            stopLoading();
            t.printStackTrace();
            ToastUtils.showShortToast(OnlyCarFactoryBrandActivity.this.getContext(),
                    "");
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_save, menu);

        MenuItem item = menu.findItem(R.id.action_save);
        item.setTitle(colorTitle("", R.color.black));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {


        switch (item.getItemId()) {
            // Copies the flagged entries in list order into a new ArrayList, which is
            // Serializable, so the cast for putExtra holds; the result goes back with result code
            // 1006 and the activity finishes, after which the superclass handler is still called.
            case R.id.action_save: {
                List<OemAndSeriesBean> oemAndSeriesList = new ArrayList<>();
                for (int i = 0; i < oemSeriesList.size(); i++) {
                    if (oemSeriesList.get(i).getIsSelected()) {
                        oemAndSeriesList.add(oemSeriesList.get(i));
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("data", (Serializable) oemAndSeriesList);
                setResult(1006, intent);
                finish();


            }

        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Wraps the title in a span builder and colours the whole text when the given colour is
     * nonzero; with zero the text comes back unstyled.
     */
    private SpannableStringBuilder colorTitle(CharSequence title, int color) {
        SpannableStringBuilder spanTitle = new SpannableStringBuilder(title);
        //设置字体颜色
        if (color != 0) {
            spanTitle.setSpan(new ForegroundColorSpan(color), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanTitle;
    }
}
