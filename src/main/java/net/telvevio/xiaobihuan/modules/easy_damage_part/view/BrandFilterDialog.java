/*
 * Shows a right-side panel with a three-column grid of brands where several can be ticked, then
 * reports the ticked names back. A caller fills the list with setBrands or setBrandsWithSelection,
 * registers a BrandSelectListener and shows the dialog. onCreate then inflates the layout, binds
 * the views and hands brandItems to a BrandFilterAdapter. Taps flip the selected flag of the
 * matching brandItems entry, reset clears all flags, and submit turns the flagged entries into
 * BrandFittlerBean objects for the listener before closing.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.easy_damage_part.adapter.BrandFilterAdapter;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.BrandFilterAdapterBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.BrandFittlerBean;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.CarTypeBean;

public class BrandFilterDialog extends Dialog {

    @BindView(R.id.rv_brand_filter)
    RecyclerView rvBrandFilter;
    @BindView(R.id.tv_count_price)
    TextView tvCountPrice;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    private Context context;
    private View rootView;
    private BrandFilterAdapter filterAdapter;
    /**
     * Backing list for the grid. The same instance is cleared and refilled by the setters and
     * handed to the adapter, so click positions index straight into it.
     */
    private List<BrandFilterAdapterBean> brandItems = new ArrayList<>();
    private Map<String, Set<String>> brandSelections = new HashMap<>();

    private List<CarTypeBean> carTypes;

    private BrandSelectListener selectListener;

    /**
     * Sizes the window to full screen height and 85% of screen width, anchored to the right edge.
     * On a 1080 px wide screen the panel is (int)(1080 * 0.85) = 918 px wide.
     */
    public BrandFilterDialog(Context context) {
        super(context, R.style.Dialog_Filter);
        this.context = context;
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // 获取屏幕密度来调整dialog大小
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        wl.height = (int) (h * 1.0);
        wl.width = (int) (w * 0.85);
        wl.gravity = Gravity.RIGHT;
        window.setAttributes(wl);
    }

    /**
     * Same right-anchored, full-height panel, but with the given theme and a fixed width of 800 px
     * whatever the screen size.
     */
    public BrandFilterDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // 获取屏幕密度来调整dialog大小
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int h = dm.heightPixels;
        wl.height = h * 1;
        wl.width = 800;
        wl.gravity = Gravity.RIGHT;
        window.setAttributes(wl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 加载布局文件
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_filter_brand, null);
        // setContentView comes before ButterKnife.bind, which looks the annotated views up inside
        // rootView. initRecyclerView runs after binding because rvBrandFilter is null until then.
        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        initRecyclerView();
        setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
    }

    /**
     * 设置筛选项的内容数据
     */
    public void setBrandsWithSelection(List<BrandFittlerBean> brandList, List<BrandFittlerBean> selectedBrandList) {
        // Rebuilds the items from brandList, copying name, check flag and image. It then marks
        // selected any item whose name is in selectedBrandList, so a brand ends up selected if
        // either source says so. Example: A, B and C all unchecked, with selectedBrandList holding
        // B, gives only B selected. No adapter refresh is made here.
        this.brandItems.clear();
        for (int i = 0; i < brandList.size(); i++) {
            BrandFittlerBean brandFittlerBean = brandList.get(i);
            String name = brandFittlerBean.getBrand_name();
            Boolean check = brandFittlerBean.getCheck();
            String brand_img=brandFittlerBean.getBrand_img();
            BrandFilterAdapterBean bean = new BrandFilterAdapterBean();
            bean.setBrandName(name);
            bean.setSelected(check);
            bean.setBrandImg(brand_img);
            brandItems.add(bean);
        }

        if(selectedBrandList!=null&&selectedBrandList.size()>0){
            for (int i = 0; i < selectedBrandList.size(); i++) {
                String name = selectedBrandList.get(i).getBrand_name();
                for (BrandFilterAdapterBean brandBean:brandItems){
                    String brandName = brandBean.getBrandName();
                    // Matching is by exact name; a null name in brandList would throw here, and
                    // duplicate names are all marked.
                    if (brandName.equals(name)){
                        brandBean.setSelected(true);
                    }
                }
            }
        }

    }
    /**
     * 设置筛选项的内容数据
     */
    public void setBrands(List<BrandFittlerBean> brandList) {
        // Same rebuild without the extra selection pass. The image is not copied, so items built
        // here carry no brand image.
        this.brandItems.clear();
        for (int i = 0; i < brandList.size(); i++) {
            BrandFittlerBean brandFittlerBean = brandList.get(i);
            String name = brandFittlerBean.getBrand_name();
            Boolean check = brandFittlerBean.getCheck();
            BrandFilterAdapterBean bean = new BrandFilterAdapterBean();
            bean.setBrandName(name);
            bean.setSelected(check);
            brandItems.add(bean);
        }
    }

    private void initRecyclerView() {
        // 初始化RecyclerView的布局管理器
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,3);
        rvBrandFilter.setLayoutManager(gridLayoutManager);
        // Three columns, matching the span count given to the spacing decoration. setHasFixedSize
        // tells RecyclerView that adapter changes do not change its own size.
        rvBrandFilter.addItemDecoration(new GridSpacingItemDecoration(3,30,true));
        rvBrandFilter.setHasFixedSize(true);
        filterAdapter = new BrandFilterAdapter(context, brandItems);
        // 设置item点击事件回调
        filterAdapter.setOnItemClickListener(itemClickListener);
        rvBrandFilter.setAdapter(filterAdapter);
    }

    // 筛选项item点击事件回调
    private BrandFilterAdapter.OnItemClickListener itemClickListener = new BrandFilterAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Multi-select: only the tapped entry flips, the others keep their state, and the
            // whole grid is redrawn.
            BrandFilterAdapterBean brandFilterAdapterBean = brandItems.get(position);
            boolean is_selected = brandFilterAdapterBean.isSelected();
            brandFilterAdapterBean.setSelected(!is_selected);
            filterAdapter.notifyDataSetChanged();
        }
    };

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        submitSelection();
        dismiss();
    }
    @OnClick({R.id.tv_reset})
    public void onResetClicked() {
        clearSelection();
    }

    /**
     * Clears flags only. The listener is not told until submit, so a reset followed by a tap
     * outside the dialog leaves the caller's selection as it was.
     */
    private void clearSelection() {
        // 清除UI上的选中样式
        for(BrandFilterAdapterBean bean:brandItems){
            bean.setSelected(false);

        }
        filterAdapter.notifyDataSetChanged();
    }

    /**
     * 提交筛选结果
     */
    private void submitSelection() {
        // Each selected item becomes a fresh BrandFittlerBean carrying only the name and check =
        // true. With nothing selected the listener receives an empty list, and without a listener
        // the result is dropped.
        List<BrandFittlerBean> mSelectedBrandList=new ArrayList<>();
        for(int i=0;i<brandItems.size();i++){
           BrandFilterAdapterBean brandFilterAdapterBean= brandItems.get(i);
            String brandName = brandFilterAdapterBean.getBrandName();
            boolean selected = brandFilterAdapterBean.isSelected();
            if(selected){
                BrandFittlerBean bean=new BrandFittlerBean();
                bean.setBrand_name(brandName);
                bean.setCheck(true);
                mSelectedBrandList.add(bean);
            }
        }

        if (selectListener != null){
            selectListener.onBrandsSelected(mSelectedBrandList);
        }

    }

    public void setSelectListener(BrandSelectListener listner){
        this.selectListener = listner;
    }
    public static interface BrandSelectListener {
        public void onBrandsSelected(List<BrandFittlerBean> mSelectedBrandList) ;
    }
}
