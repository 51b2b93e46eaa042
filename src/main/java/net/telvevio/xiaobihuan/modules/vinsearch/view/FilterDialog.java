/*
 * Shows a right-docked dialog that lists filter groups, each a title with selectable options, in a
 * RecyclerView. Groups come from setCarTypes, which gathers the distinct attribute values across
 * car types, or from loadFilterResponse, which reads brands and specifications from a server
 * response. Both refill the same filterBeans list that setupRecycler hands to the adapter, so the
 * adapter keeps seeing the current groups. Taps change each option's checked flag according to
 * filterMode. Submit reads the flags and reports them to OnFilterListener in single mode or to
 * OnFilterConfirmListener in multi mode, and reset clears them.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.string.StringUtils;
import net.telvevio.xiaobihuan.modules.home.bean.FilterResponseBean;
import net.telvevio.xiaobihuan.modules.home.bean.GoodsListRequestBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.FilterTypeBean;
import net.telvevio.xiaobihuan.modules.vinsearch.adapter.FilterDialogAdapter;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.CarTypeBean;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.FilterDialogAdapterBean;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.SubFilterDialogAdapterBean;

public class FilterDialog extends Dialog {

    /**
     * In single mode each group has exactly one checked option, and index 0 acts as the default.
     * In multi mode each option toggles on its own.
     */
    public static final int MODE_SINGLE = 0x08;
    public static final int MODE_MULTI = 0x09;
    @BindView(R.id.rc_filter_dialog)
    RecyclerView rcFilterDialog;
    @BindView(R.id.tv_count_price)
    TextView tvCountPrice;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_reset)
    TextView tvReset;

    private Context context;
    private View contentView;
    private FilterDialogAdapter adapter;
    private List<CarTypeBean> carTypes;
    /**
     * Maps each attribute name to the distinct non-empty values seen across all car types; the
     * HashSet drops duplicates, so options follow hash iteration order rather than input order.
     */
    private Map<String, Set<String>> optionMap = new HashMap<>();
    /**
     * Shared by reference with the adapter; every loader clears and refills this list in place
     * rather than replacing it, which keeps the adapter's reference valid.
     */
    private List<FilterDialogAdapterBean> filterBeans = new ArrayList<>();
    private OnFilterConfirmListener confirmListener;
    private OnFilterListener filterListener;

    /**
     * Sizes the window to the full screen height and 85% of the width, docked right; for example,
     * a 1080px-wide screen gives a width of (int)(0.85*1080) = 918px.
     */
    public FilterDialog(Context context) {
        super(context, R.style.Dialog_Filter);
        this.context = context;
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        lp.height = (int) (1.0 * dm.heightPixels);
        lp.width = (int) (0.85 * dm.widthPixels);
        lp.gravity = Gravity.RIGHT;
        window.setAttributes(lp);
    }

    /**
     * Unlike the one-argument constructor, this uses a fixed width of 800px whatever the screen
     * width.
     */
    public FilterDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        lp.height = 1 * dm.heightPixels;
        lp.width = 800;
        lp.gravity = Gravity.RIGHT;
        window.setAttributes(lp);
    }

    private int filterMode = MODE_MULTI;

    /**
     * filterMode is read on every tap, reset and submit, so a change applies only to later
     * interactions and does not re-check existing selections.
     */
    public void setFilterMode(int type) {
        filterMode = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_filter_vin, null);
        setContentView(contentView);
        // Binding must come before setupRecycler, because rcFilterDialog is null until ButterKnife
        // fills it from the inflated view.
        ButterKnife.bind(this, contentView);
        setupRecycler();
        this.setCanceledOnTouchOutside(true);
    }

    /**
     * The list must be non-null because buildFilterOptions iterates it directly; each call
     * rebuilds the groups from scratch.
     */
    public void setCarTypes(List<CarTypeBean> list) {
        this.carTypes = list;
        buildFilterOptions();
    }

    /**
     * The first pass collects the values for each attribute across every car type. The second pass
     * turns each attribute into a group.
     */
    private void buildFilterOptions() {
        optionMap.clear();
        filterBeans.clear();
        for (CarTypeBean bean : carTypes) {
            addOption("GPS", bean.getGPS导航系统());
            addOption("变速箱", bean.getTIMER变速箱形式());
            addOption("中控彩屏", bean.get中控彩屏());
            addOption("倒车视频影像", bean.get倒车视频影像());
            addOption("全景天窗", bean.get全景天窗());
            addOption("前主座椅电动调节", bean.get前主座椅电动调节());
            addOption("前后座椅加热", bean.get前后座椅加热());
            addOption("前后驻车雷达", bean.get前后驻车雷达());
            addOption("变速器", bean.get变速器());
            addOption("后视镜电动折叠", bean.get后视镜电动折叠());
            addOption("后视镜电动调节", bean.get后视镜电动调节());
            addOption("多功能方向盘", bean.get多功能方向盘());
            addOption("大灯清洗装置", bean.get大灯清洗装置());
            addOption("定速巡航", bean.get定速巡航());
            addOption("手动自动空调", bean.get手动自动空调());
            addOption("无钥匙启动", bean.get无钥匙启动());
            addOption("氙气大灯", bean.get氙气大灯());
            addOption("燃油形式", bean.get燃油形式());
            addOption("电动天窗", bean.get电动天窗());
            addOption("真皮座椅", bean.get真皮座椅());
            addOption("自动头灯", bean.get自动头灯());
            addOption("车身形式", bean.get车身形式());
            addOption("驱动形式", bean.get驱动形式());
            addOption("高低配版型", bean.get高低配版型());
        }

        Set<String> keySet = optionMap.keySet();
        FilterDialogAdapterBean bean;
        for (String key : keySet) {
            // An attribute whose value was empty for every car type never enters the map. One
            // where all car types share a single value has a set of size 1 and is dropped, since
            // choosing it would not narrow anything.
            if (optionMap.get(key).size() <= 1) {
                //只有一个选项的选项去掉
                continue;
            }
            bean = new FilterDialogAdapterBean();
            bean.setTitle(key);
            List<SubFilterDialogAdapterBean> subList = new ArrayList<>();
            //加上不限选项
            SubFilterDialogAdapterBean subBean = new SubFilterDialogAdapterBean("不限", true);
            subList.add(subBean);
            Iterator<String> i = optionMap.get(key).iterator();
            while (i.hasNext()) {
                subBean = new SubFilterDialogAdapterBean(i.next(), false);
                subList.add(subBean);
            }
            bean.setSubFilterDialogAdapterBeans(subList);
            filterBeans.add(bean);
        }

    }

    /**
     * Fills 9 groups of 5 unchecked options each, all built from fixed strings, replacing whatever
     * groups were loaded.
     */
    private void loadDemoData() {
        filterBeans.clear();
        for (int i = 0; i < 9; i++) {
            FilterDialogAdapterBean bean = new FilterDialogAdapterBean();
            bean.setTitle("北京 " + i);
            List<SubFilterDialogAdapterBean> subBeans = new ArrayList<>();
            for (int j = 0; j < 5; j++) {
                SubFilterDialogAdapterBean subBean = new SubFilterDialogAdapterBean("火影" + j, false);
                subBeans.add(subBean);
            }
            bean.setSubFilterDialogAdapterBeans(subBeans);
            filterBeans.add(bean);
        }
    }

    private void setupRecycler() {
        rcFilterDialog.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FilterDialogAdapter(context, filterBeans);
        adapter.setOnSubItemClickListener(new FilterDialogAdapter.SubItemClickListener() {
            //点击筛选项回调
            @Override
            public void onSubItemClick(View view, int position, int subPosition) {
                List<SubFilterDialogAdapterBean> subBeans = filterBeans.get(position).getSubFilterDialogAdapterBeans();
                // For example, tapping subPosition 2 in a group of 4 leaves only index 2 checked
                // and unchecks the "不限" entry at 0.
                if (filterMode == MODE_SINGLE) {
                    for (int i = 0; i < subBeans.size(); i++) {
                        if (i == subPosition) {
                            subBeans.get(i).setChecked(true);
                        } else {
                            subBeans.get(i).setChecked(false);
                        }
                    }
                } else if (filterMode == MODE_MULTI) {
                    // Toggles only the tapped option, so tapping it twice restores its original
                    // state.
                    subBeans.get(subPosition).setChecked(!subBeans.get(subPosition).isChecked());
                }
                // Redraws every group, because single mode may have changed several options in the
                // tapped group.
                adapter.notifyDataSetChanged();
            }
        });
        rcFilterDialog.setAdapter(adapter);
    }

    /**
     * Null and empty values are ignored (TextUtils.isEmpty is true for both), so car types lacking
     * an attribute add nothing for it.
     */
    private void addOption(String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            if (!optionMap.containsKey(key)) {
                Set<String> set = new HashSet<>();
                set.add(value);
                optionMap.put(key, set);
            } else {
                optionMap.get(key).add(value);
            }
        }
    }

    /**
     * Builds the brand group first under the title "品牌", which dispatchBrandFilter matches to tell
     * brands apart from specifications. One group follows for each type entry, keyed by its
     * specification id. Options here get no "不限" entry and start unchecked.
     */
    public void loadFilterResponse(FilterResponseBean responseBean) {
        filterBeans.clear();
        List<FilterResponseBean.ResultBean.ClassBean.BrandBean> brandBeans = responseBean.getResult().getClassX().getBrand();
        FilterDialogAdapterBean filterDialogAdapterBean = new FilterDialogAdapterBean();
        filterDialogAdapterBean.setTitle("品牌");
        filterDialogAdapterBean.setId("000");
        List<SubFilterDialogAdapterBean> subFilterDialogAdapterBeens = new ArrayList<>();
        for (FilterResponseBean.ResultBean.ClassBean.BrandBean brandBean : brandBeans) {
            SubFilterDialogAdapterBean subFilterDialogAdapterBean = new SubFilterDialogAdapterBean();
            subFilterDialogAdapterBean.setId(brandBean.getBrand_id());
            subFilterDialogAdapterBean.setName(brandBean.getBrand_name());
            subFilterDialogAdapterBeens.add(subFilterDialogAdapterBean);
        }
        filterDialogAdapterBean.setSubFilterDialogAdapterBeans(subFilterDialogAdapterBeens);
        filterBeans.add(filterDialogAdapterBean);
        List<FilterResponseBean.ResultBean.ClassBean.TypeBean> typeBeens = responseBean.getResult().getClassX().getType();
        for (FilterResponseBean.ResultBean.ClassBean.TypeBean typeBean : typeBeens) {
            FilterDialogAdapterBean filterDialogAdapterBean1 = new FilterDialogAdapterBean();
            filterDialogAdapterBean1.setTitle(typeBean.getSpecification_name());
            filterDialogAdapterBean1.setId(typeBean.getSpecification());
            List<String> subclasses = typeBean.getSubclass();
            List<SubFilterDialogAdapterBean> subFilterDialogAdapterBeens1 = new ArrayList<>();
            for (String sub : subclasses) {
                // Empty subclass names are skipped, so a type whose subclasses are all empty still
                // produces a group, with no options.
                if (!StringUtils.isEmpty(sub)) {
                    SubFilterDialogAdapterBean subFilterDialogAdapterBean1 = new SubFilterDialogAdapterBean();
                    subFilterDialogAdapterBean1.setName(sub);
                    subFilterDialogAdapterBeens1.add(subFilterDialogAdapterBean1);
                }
            }
            filterDialogAdapterBean1.setSubFilterDialogAdapterBeans(subFilterDialogAdapterBeens1);
            filterBeans.add(filterDialogAdapterBean1);
        }
    }

    //点击提交按钮回调
    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        // The dialog is dismissed after dispatching whether or not a listener is set, and a mode
        // other than the two constants dispatches nothing.
        if (filterMode == MODE_SINGLE) {
            dispatchFilterList();
        } else if (filterMode == MODE_MULTI) {
            dispatchBrandFilter();
        }
        dismiss();
    }

    //    点击重置按钮回调
    @OnClick(R.id.tv_reset)
    public void onResetClicked() {
        resetSelection();
    }

    /**
     * In single mode every group returns to index 0 checked. In multi mode every option is
     * unchecked. adapter exists only after onCreate, so this runs only once the view is created.
     */
    private void resetSelection() {
        for (FilterDialogAdapterBean bean : filterBeans) {
            List<SubFilterDialogAdapterBean> subBeans = bean.getSubFilterDialogAdapterBeans();
            for (int i = 0; i < subBeans.size(); i++) {
                SubFilterDialogAdapterBean subBean = subBeans.get(i);
                if (filterMode == MODE_SINGLE && i == 0) {
                    subBean.setChecked(true);
                } else {
                    subBean.setChecked(false);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    public interface OnFilterListener {
        void onFilterChanged(List<FilterTypeBean> typeBeens);
    }

    /**
     * 分发筛选结果
     */
    private void dispatchFilterList() {
        // For each group, each checked option past index 0 adds the group's FilterTypeBean with
        // that option's name as its value. In single mode at most one option is checked, so a
        // group yields one entry or none. A group left on "不限" is left out.
        List<FilterTypeBean> typeBeens = new ArrayList<>();
        FilterTypeBean typeBean;
        for (FilterDialogAdapterBean bean : filterBeans) {
            typeBean = new FilterTypeBean();
            typeBean.setName(bean.getTitle());
            List<SubFilterDialogAdapterBean> subFilterDialogAdapterBeans = bean.getSubFilterDialogAdapterBeans();
            for (int i = 0; i < subFilterDialogAdapterBeans.size(); i++) {
                SubFilterDialogAdapterBean subBean = subFilterDialogAdapterBeans.get(i);
                if (subBean.isChecked() && i != 0) {
                    typeBean.setVal(subBean.getName());
                    typeBeens.add(typeBean);
                }
            }
        }
        if (filterListener != null) {
            filterListener.onFilterChanged(typeBeens);
        }
    }

    public interface OnFilterConfirmListener {
        void onFilterConfirmed(String brandId, List<GoodsListRequestBean.FilterType> filterTypes);
    }

    /**
     * 分发筛选结果
     */
    private void dispatchBrandFilter() {
        // Checked brand ids are joined with a comma after each one; for example, checking ids 12
        // and 7 gives "12,7,", and checking none gives an empty string.
        StringBuffer brand_ids = new StringBuffer();
        List<GoodsListRequestBean.FilterType> filterTypes = new ArrayList<>();
        for (FilterDialogAdapterBean bean : filterBeans) {
            if (bean.getTitle().equals("品牌")) {
                List<SubFilterDialogAdapterBean> subBeans = bean.getSubFilterDialogAdapterBeans();
                for (SubFilterDialogAdapterBean subBean : subBeans) {
                    if (subBean.isChecked()) {
                        brand_ids.append(subBean.getId());
                        brand_ids.append(",");
                    }
                }
            } else {
                // Every non-brand group yields a FilterType, even when nothing in it is checked;
                // in that case its specification name is an empty string.
                GoodsListRequestBean.FilterType filterType = new GoodsListRequestBean.FilterType();
                List<SubFilterDialogAdapterBean> subBeans = bean.getSubFilterDialogAdapterBeans();
                filterType.setSpecification(bean.getId());
                StringBuffer sp_name = new StringBuffer();
                for (SubFilterDialogAdapterBean subBean : subBeans) {
                    if (subBean.isChecked()) {
                        sp_name.append(subBean.getName());
                        sp_name.append(",");
                    }
                }
                filterType.setSpecification_name(sp_name.toString());
                filterTypes.add(filterType);
            }

        }
        // With no listener set, the collected results are discarded.
        if (confirmListener != null) {
            confirmListener.onFilterConfirmed(brand_ids.toString(), filterTypes);
        }
    }

    public void setConfirmListener(OnFilterConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setFilterListener(OnFilterListener filterListener) {
        this.filterListener = filterListener;
    }

}
