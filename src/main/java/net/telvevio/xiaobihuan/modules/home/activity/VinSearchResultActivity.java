/*
 * Shows the vehicle models matched by a VIN search and lets the user send one of them to parts
 * purchasing. initEventAndData reads a serialized detail object and other extras from the
 * launching intent. refreshResultViews then turns carInfoList into a row of numbered tabs
 * (tabBeans) and one inflated detail page per model (detailViews), with the same index in all
 * three lists. Tab clicks and settled pager changes both go through selectTab, so the selected
 * flag in tabBeans follows the visible page. startPartsPurchase reads that flag to pick the model;
 * with exactly one match it runs at once, and with none a prompt with a red underlined phrase is
 * shown instead.
 */
package net.telvevio.xiaobihuan.modules.home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.home.bean.CarInfoBean;
import net.telvevio.xiaobihuan.modules.home.bean.carBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivity;
import net.telvevio.xiaobihuan.modules.vinsearch.adapter.ResultTabAdapter;
import net.telvevio.xiaobihuan.modules.vinsearch.adapter.ViewListPagerAdapter;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.ResultTabAdapterBean;
import net.telvevio.xiaobihuan.modules.vinsearch.view.ScrollByViewPager;
import net.telvevio.xiaobihuan.navigation.Navigator;

public class VinSearchResultActivity extends BaseActivityByGushi {
    private static final String TAG = VinSearchResultActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_result_count)
    TextView tvResultCount;

    @BindView(R.id.rv_result_tab)
    RecyclerView rvResultTab;
    @BindView(R.id.vp_result_detail)
    ScrollByViewPager vpResultDetail;

    @BindView(R.id.tv_none_prompt)
    TextView tvNonePrompt;
    @BindView(R.id.ll_search_result)
    LinearLayout llSearchResult;

    /**
     * Starts empty and is reset to empty when the intent has no "boot_type", so it is not null
     * after initEventAndData.
     */
    private String bootType = "";
    String filePath;
    String storeId;
    private String vin;
    private String plate;

    /**
     * Matched models; index i here lines up with tabBeans[i] and detailViews[i], which
     * startPartsPurchase relies on to map the selected tab back to a model.
     */
    List<CarInfoBean> carInfoList;
    List<carBean.carDetail.CheckListBean> checkList;
    /**
     * One entry per model; buildTabs selects index 0 and selectTab moves the flag, so at most one
     * entry is marked selected.
     */
    private List<ResultTabAdapterBean> tabBeans = new ArrayList<>();
    private ResultTabAdapter resultTabAdapter;
    private List<View> detailViews = new ArrayList<>();
    private ViewListPagerAdapter detailPagerAdapter;
    /**
     * Last ViewPager scroll state (0 idle, 1 dragging, 2 settling) as reported by
     * onPageScrollStateChanged; onPageSelected reads it to decide whether to sync the tab strip.
     */
    private int pageScrollState;

    /**
     * Marks the tab before moving the pager; the page change that follows may call selectTab again
     * with the same position, which only repeats the same marking.
     */
    private ResultTabAdapter.ItemClickListener tabClickListener = new ResultTabAdapter.ItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            selectTab(position);
            vpResultDetail.setCurrentItem(position);
        }
    };

    /**
     * Row labels for the detail page, read by index 0 to 15 in fillDetailView; reordering them
     * changes which label sits beside which value.
     */
    private final String[] fieldTitles = new String[]{"品牌", "车系", "出厂日期", "车辆配置"
            , "底盘号", "排放标准", "厂家名称", "车厢形式"
            , "发动机", "燃油标号", "变速箱", "驱动方式"
            , "变速器类型", "新车价", "上市年月", "停产年份"};

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            Log.d(TAG, "onPageSelected position= " + position);
            //监听viewpager滑动位置与tab联动
            if (pageScrollState == ViewPager.SCROLL_STATE_SETTLING) {
                selectTab(position);
            } else {
                pageScrollState = ViewPager.SCROLL_STATE_IDLE;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            Log.d(TAG, "onPageScrollStateChanged state= " + state);
            //0没有滑动     1滑动进行中    2滑动结束
            pageScrollState = state;
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_vin_search_result;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "车型详情");

        Intent intent = getIntent();
        // The "list" extra must be present and its array list non-null, because refreshResultViews
        // and the single-match check call carInfoList.size() directly.
        carBean.carDetail list = (carBean.carDetail) intent.getSerializableExtra("list");

        carInfoList = list.getArray_list();
        checkList = list.getCheck_list();

        filePath = intent.getStringExtra("filepath");
        bootType = intent.getStringExtra("boot_type");
        storeId = intent.getStringExtra("storeId");
        vin = intent.getStringExtra("vin");
        plate = intent.getStringExtra("plate");
        if (bootType == null) {
            bootType = "";
        }

        // The adapter shares tabBeans by reference, so buildTabs and selectTab change its data in
        // place and only need notifyDataSetChanged.
        resultTabAdapter = new ResultTabAdapter(this, tabBeans);
        resultTabAdapter.setOnItemClickListener(tabClickListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvResultTab.setLayoutManager(linearLayoutManager);
        rvResultTab.setAdapter(resultTabAdapter);

        // Like the tab adapter, the pager adapter wraps the detailViews list itself rather than a
        // snapshot of it.
        detailPagerAdapter = new ViewListPagerAdapter(detailViews);
        vpResultDetail.setAdapter(detailPagerAdapter);
        vpResultDetail.setCurrentItem(0);
        vpResultDetail.addOnPageChangeListener(pageChangeListener);

        // Runs after both adapters are set, because refreshResultViews notifies them.
        refreshResultViews();

        // With one match buildTabs has just selected tab 0, so startPartsPurchase opens purchasing
        // with carInfoList.get(0) without waiting for a click.
        if (carInfoList.size() == 1) {
            // 只有一种车型，跳过选择车型界面，直接到采购界面
            startPartsPurchase();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_title, menu);
        MenuItem menuPlate = menu.findItem(R.id.title_search);
        // The filter action appears only for two or more models; with zero or one the item is
        // hidden.
        if (carInfoList.size() > 1) {
            menuPlate.setActionView(R.layout.menu_filter);
            menuPlate.getActionView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(VinSearchResultActivity.this, SelectCarTypeActivity.class);
                    // These casts need the runtime lists to be Serializable, otherwise a
                    // ClassCastException is thrown when the action is tapped.
                    intent.putExtra("data", (Serializable)carInfoList);
                    intent.putExtra("checkList", (Serializable) checkList);
                    intent.putExtra("vin",vin);
                    startActivity(intent);
                }
            });
        } else {
            menuPlate.setVisible(false);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No item is handled here; every selection falls through to the superclass.
        switch (item.getItemId()) {
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void refreshResultViews() {
        // 刷新上下结果滚动View
        if (carInfoList.size() > 0) {
            tvNonePrompt.setVisibility(View.GONE);
            buildTabs();
            buildDetailViews();
            resultTabAdapter.notifyDataSetChanged();
        } else {
            tvNonePrompt.setVisibility(View.VISIBLE);
            tvNonePrompt.setText(buildNoResultPrompt());
            detailViews.clear();
            tabBeans.clear();
            detailPagerAdapter.notifyDataSetChanged();
            resultTabAdapter.notifyDataSetChanged();
            // LinkMovementMethod is what lets the ClickableSpan in the prompt receive taps.
            tvNonePrompt.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // After each refresh the pager gets a fresh adapter over the same detailViews list and
        // returns to page 0.
        detailPagerAdapter = new ViewListPagerAdapter(detailViews);
        vpResultDetail.setAdapter(detailPagerAdapter);
        vpResultDetail.setCurrentItem(0);
        vpResultDetail.addOnPageChangeListener(pageChangeListener);
    }

    private void buildTabs() {
        if (carInfoList == null) {
            return;
        }

        tabBeans.clear();
        int size = carInfoList.size();
        for (int i = 0; i < size; i++) {
            ResultTabAdapterBean bean = new ResultTabAdapterBean();
            // Tabs are numbered from 1: with 3 models the titles are 车型1, 车型2 and 车型3.
            String title = "车型" + (i + 1);
            bean.setTitle(title);
            if (i == 0) {
                // 默认第一项为选中
                bean.setSelected(true);
            }
            tabBeans.add(bean);
        }

        // %d receives the model count, e.g. 3 gives 匹配到3个结果.
        tvResultCount.setText(String.format("匹配到%d个结果", size));

        resultTabAdapter.notifyDataSetChanged();
    }

    private void buildDetailViews() {
        if (carInfoList == null) {
            return;
        }

        detailViews.clear();
        // Notifying right after clear lets the pager drop its old pages before the new ones are
        // added.
        detailPagerAdapter.notifyDataSetChanged();

        LayoutInflater inflater = LayoutInflater.from(this);
        int size = carInfoList.size();
        for (int i = 0; i < size; i++) {
            // Each model gets its own inflated copy of the detail layout, so filling one page
            // never touches another.
            View detailView = inflater.inflate(R.layout.vin_result_detail, null);
            CarInfoBean carTypeBean = carInfoList.get(i);
            fillDetailView(carTypeBean, detailView);
            detailViews.add(detailView);
        }
        detailPagerAdapter.notifyDataSetChanged();
    }

    private void fillDetailView(CarInfoBean carInfoBean, View view) {
        TextView tv_car_title = (TextView) view.findViewById(R.id.tv_car_title);
        // Joins brand, sub brand, series, year, sales name and emission standard with spaces,
        // except that year and sales name run together with no space between them.
        String car_title = carInfoBean.getBrand() + " " + carInfoBean.getSub_brand() + " " + carInfoBean.getMjVehicleSys() + " " + carInfoBean.getYear() + carInfoBean.getSales_name() + " " + carInfoBean.getEmission_std();
        tv_car_title.setText(car_title);
        setRowText(view, R.id.title_brand, fieldTitles[0], carInfoBean.getBrand());
        setRowText(view, R.id.title_car_series, fieldTitles[1], carInfoBean.getMjVehicleSys());
        // The year gains the suffix 款 here, and the model year gains 年 further down, e.g. 2018
        // becomes 2018款.
        setRowText(view, R.id.title_vehicle_made_date, fieldTitles[2], carInfoBean.getYear() + "款");
        setRowText(view, R.id.title_vehicle_configuration, fieldTitles[3], carInfoBean.getSales_name());

        setRowText(view, R.id.title_engine_number, fieldTitles[4], carInfoBean.getChassis_whole());
        setRowText(view, R.id.title_env_standard, fieldTitles[5], carInfoBean.getEmission_std());
        setRowText(view, R.id.title_oem_abbrebiation, fieldTitles[6], carInfoBean.getSub_brand());
        setRowText(view, R.id.title_car_body, fieldTitles[7], carInfoBean.getBody());

        setRowText(view, R.id.title_engine_model, fieldTitles[8], carInfoBean.getEngine());
        setRowText(view, R.id.title_fuel_type, fieldTitles[9], carInfoBean.getFuel_grade());

        setRowText(view, R.id.title_transmission, fieldTitles[10], carInfoBean.getTransmission_chn()); //变速箱
        setRowText(view, R.id.title_drive_form, fieldTitles[11], carInfoBean.getEngine_location()); //驱动方式
        setRowText(view, R.id.title_transmission_type, fieldTitles[12], carInfoBean.getTransmission_type()); //变速器类型

        setRowText(view, R.id.title_new_price, fieldTitles[13], carInfoBean.getGuidingPrice());
        setRowText(view, R.id.title_variant_sop, fieldTitles[14], carInfoBean.getModelYear() + "年");
        // The last label is shown with an empty value.
        setRowText(view, R.id.title_platform, fieldTitles[15], "");
    }

    /**
     * Each layoutId must name a LinearLayout holding title_front and title_behind children; the
     * label goes into the first and the value into the second.
     */
    private void setRowText(View view, int layoutId, String title, String context) {
        LinearLayout ll = (LinearLayout) view.findViewById(layoutId);
        TextView title_front = (TextView) ll.findViewById(R.id.title_front);
        title_front.setText(title);
        TextView title_behind = (TextView) ll.findViewById(R.id.title_behind);
        title_behind.setText(context);
    }

    private SpannableString buildNoResultPrompt() {
        // The text is 27 characters long, and offsets 21 to 27 cover its last six, the phrase
        // asking the user to choose the model manually; underline, click handling and red colour
        // all apply to that range.
        SpannableString sStr = new SpannableString("未找到相关车辆信息，请检查车架号是否正确或手动选择车型");

        //添加下划线（UnderlineSpan）
        sStr.setSpan(new UnderlineSpan(), 21, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //添加点击事件（ClickableSpan）
        sStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

            }
        }, 21, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sStr.setSpan(new ForegroundColorSpan(Color.RED), 21, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sStr;
    }

    /**
     * Clears every flag before setting one, which keeps at most one tab selected; position must be
     * a valid index into tabBeans, and the strip scrolls so the chosen tab is visible.
     */
    private void selectTab(int position) {
        for (ResultTabAdapterBean bean : tabBeans) {
            bean.setSelected(false);
        }

        tabBeans.get(position).setSelected(true);
        resultTabAdapter.notifyDataSetChanged();
        rvResultTab.scrollToPosition(position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding runs after super.onCreate returns; it fills the @BindView fields and wires the
        // purchase button through the generated binding class.
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_go_parts_purchase)
    public void onPartsPurchase() {
        startPartsPurchase();
    }

    private void startPartsPurchase() {
        CarInfoBean carTypeBean = null;
        // Scans all tabs and keeps the model at the selected index; when no tab is selected, as
        // with an empty result, carTypeBean stays null.
        for (int i = 0; i < tabBeans.size(); i++) {
            ResultTabAdapterBean resultTabAdapterBean = tabBeans.get(i);
            if (resultTabAdapterBean.isSelected()) {
                carTypeBean = carInfoList.get(i);
            }
        }

        if (carTypeBean == null) {
            ToastUtil.show(getContext(), "车型数据为空，无法进行采购！");
            return;
        }

        // A non-empty "vin" extra overrides "vin_code": vin_code "A" with vin "B" gives B, while
        // an empty vin keeps A.
        String vin_code = getIntent().getStringExtra("vin_code");
        carTypeBean.setVin(vin_code);

        if (!TextUtils.isEmpty(vin)) {
            carTypeBean.setVin(vin);
        }
        // plate is set exactly as received and is null when the launching intent has no "plate"
        // extra.
        carTypeBean.setPlate(plate);

        Log.d(TAG, "onViewClicked carModelInfo= " + carTypeBean.toString());

        // The chosen model, now carrying its vin and plate, is passed on with the VIN_SEARCH
        // enquiry type.
        Navigator.openPartsPurchasing(this, carTypeBean, PartsPurchasingActivity.EnquiryType.VIN_SEARCH);
    }
}
