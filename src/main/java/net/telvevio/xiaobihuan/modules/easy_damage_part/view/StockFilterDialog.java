/*
 * Shows a full-height dialog anchored to the right that lists stock entries; tapping items allows
 * at most one to be checked. setStockList fills the list and pre-checks entries by name. onCreate
 * binds the views and builds the RecyclerView over that same list, and item taps toggle the
 * checked flags. Submit sends the checked beans to the listener and closes the dialog; reset only
 * clears the flags.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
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
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.easy_damage_part.adapter.StockFilterAdapter;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.FilterStockListBean;

/**
 * 仓库筛选弹窗
 */
public class StockFilterDialog extends Dialog {

    private Context context;
    private View contentView;
    @BindView(R.id.rv_brand_filter) RecyclerView rvBrandFilter;
    @BindView(R.id.tv_count_price) TextView tvCountPrice;
    @BindView(R.id.tv_reset) TextView tvReset;
    @BindView(R.id.tv_submit) TextView tvSubmit;

    /**
     * The single list instance handed to the adapter; it is refilled in place and never replaced.
     */
    private List<FilterStockListBean> stockList = new ArrayList<>();    //仓库列表
    private StockFilterAdapter adapter;  //仓库列表适配器
    private OnStockSelectedListener listener;  //接口回调

    /**
     * Sizes the window before it is shown: full screen height, 85 percent of the screen width,
     * anchored right.
     */
    public StockFilterDialog(Context context) {
        super(context, R.style.Dialog_Filter);
        this.context = context;
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        params.height = dm.heightPixels * 1;
        params.width = (int) (dm.widthPixels*0.85);
        params.gravity = Gravity.RIGHT;
        window.setAttributes(params);
    }

    /**
     * Same layout rules with the caller's theme and a fixed width of 800 px.
     */
    public StockFilterDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        params.height = dm.heightPixels * 1;
        params.width = 800;
        params.gravity = Gravity.RIGHT;
        window.setAttributes(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_filter_stock, null);
        setContentView(contentView);
        // Binding must come before initRecyclerView, which uses rvBrandFilter.
        ButterKnife.bind(this,contentView);
        initRecyclerView();
        setCanceledOnTouchOutside(true);
    }


    /**
     * Copies the given beans into the owned list and checks every bean whose stock name equals
     * that of the first selected bean. Other flags are left as they are, so beans already checked
     * stay checked, and the adapter is not notified. A null or empty selection list pre-checks
     * nothing.
     */
    public void setStockList(List<FilterStockListBean> stockList,List<FilterStockListBean> mSelectStockList) {
        this.stockList.clear();
        this.stockList.addAll(stockList);
        if (mSelectStockList != null && mSelectStockList.size() >= 1) {     //默认选择传来的第一个仓库
            String name = mSelectStockList.get(0).getStock_name();
            for (FilterStockListBean bean : this.stockList) {
                String name1 = bean.getStock_name();
                // equals is called on each bean's name, so those names must be non-null; a null
                // name on the selected bean simply matches nothing.
                if (name1.equals(name)) {
                    bean.setChecked(true);
                }
            }
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rvBrandFilter.setLayoutManager(linearLayoutManager);
        rvBrandFilter.addItemDecoration(new GridSpacingItemDecoration(3, 30, true));
        rvBrandFilter.setHasFixedSize(true);
        // Built over the same list instance, so flag changes made on stockList show once
        // notifyDataSetChanged runs.
        adapter = new StockFilterAdapter(context,stockList);
        adapter.setListener(itemClickListener);
        rvBrandFilter.setAdapter(adapter);
    }

    /**
     * The selection is reported before the dialog closes.
     */
    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        notifySelectedStocks();
        dismiss();
    }

    /**
     * Clears the flags and refreshes the list, but keeps the dialog open and tells the listener
     * nothing.
     */
    @OnClick(R.id.tv_reset)
    public void onResetClicked(){
        clearSelection();
    }

    /**
     * 重置所有勾选项
     */
    private void clearSelection(){
        for (FilterStockListBean bean : stockList){
            bean.setChecked(false);
        }
        // Requires onCreate to have run, because the adapter is created there.
        adapter.notifyDataSetChanged();
    }

    /**
     * 确定选择的仓库信息
     */
    private void notifySelectedStocks() {
        // Collects the checked beans in list order. The result can be empty, and it can hold
        // several beans if setStockList checked more than one.
        List<FilterStockListBean> mSelectStockList = new ArrayList<>();
        for (FilterStockListBean bean : stockList) {
            if (bean.getChecked()) {
                mSelectStockList.add(bean);
            }
        }
        if (listener != null) {
            listener.onStockSelected(mSelectStockList);
        }
    }

    public void setOnStockSelectedListener(OnStockSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnStockSelectedListener {
        void onStockSelected(List<FilterStockListBean> list);
    }

    //仓库勾选
    private StockFilterAdapter.ItemClickListener itemClickListener = new StockFilterAdapter.ItemClickListener() {
        // Single-choice toggle: the tapped item flips its flag and every other item is cleared.
        // Example: with A checked, tapping B leaves only B checked; tapping B again leaves none
        // checked.
        @Override
        public void onItemClick(View view, int position) {
            for (int i=0; i<stockList.size(); i++) {
                FilterStockListBean filterStockListBean = stockList.get(i);
                if (position == i) {
                    filterStockListBean.setChecked(!filterStockListBean.getChecked());
                } else {
                    filterStockListBean.setChecked(false);
                }
            }
            // Refreshes every row, because any row's flag may have changed.
            adapter.notifyDataSetChanged();
        }
    };
}
