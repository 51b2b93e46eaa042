/*
 * Right-side filter panel that lists parameter groups, each with selectable option values, in a
 * RecyclerView. Callers load groups into beans with setData or applySelection, and onCreate binds
 * the views and builds a ParamFilterAdapter over beans. Tapping an option toggles its flag, and
 * the expand control toggles showAll for its group. The custom tyre option is handed to
 * tyreCustomButtonListener, and addTyreSizeOption can then append a size. Submit converts beans
 * back into AttrLitBean lists for the confirm listener and dismisses; reset clears all flags.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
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
import net.telvevio.xiaobihuan.modules.easy_damage_part.adapter.ParamFilterAdapter;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.AttrLitBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.ParamFilterAdapterBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.SubParamFilterAdapterBean;
import net.telvevio.xiaobihuan.modules.epc.callback.Callback;

/**
 * 筛选框
 *
 */
public class ParamFilterDialog extends Dialog {
	public static final String TAG = "";
	private Context context;
    private View contentView;

    @BindView(R.id.rv_param_filter)
    RecyclerView rvParamFilter;
    @BindView(R.id.tv_count_price)
    TextView tvCountPrice;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    private List<ParamFilterAdapterBean> beans = new ArrayList<>();
    private ParamFilterAdapter adapter;

    /**
     * Sets the window to full screen height and 85% of screen width, pinned to the right edge. For
     * example, on a 1080x1920 screen the window is 918 by 1920 pixels.
     */
    public ParamFilterDialog(Context context) {
        super(context, R.style.Dialog_Filter);
		this.context = context;

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        params.height = dm.heightPixels * 1;
        params.width = (int) (dm.widthPixels * 0.85);
        params.gravity = Gravity.RIGHT;
        window.setAttributes(params);
    }

    public ParamFilterDialog(Context context, int themeResId) {
        super(context, themeResId);
		this.context = context;

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        params.height = dm.heightPixels * 1;
        // This variant uses a fixed width of 800 pixels instead of a fraction of the screen.
        params.width = 800;
        params.gravity = Gravity.RIGHT;
        window.setAttributes(params);
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = LayoutInflater.from(context).inflate(R.layout.dialog_filter_param, null);
		setContentView(contentView);

		ButterKnife.bind(this, contentView);

        // initRecyclerView uses rvParamFilter, so binding has to come first.
        initRecyclerView();

		setCanceledOnTouchOutside(true);
	}

    /**
     *
     * @param attr_lit  全部数据
     * @param mSelectParamList  勾选数据
     */
    public void applySelection(List<AttrLitBean> attr_lit, List<AttrLitBean> mSelectParamList) {
        // Rebuilds beans from attr_lit with every option unselected and every group collapsed. It
        // then copies selection flags from mSelectParamList by position: entry i applies to group
        // i and its flag j to option j, with no comparison of key_code or names. Entries beyond
        // the group count are skipped. Example: attr_lit groups A[x,y] and B[p,q] with selection
        // list [[false,true]] leave only A.y selected.
        beans.clear();
        for (AttrLitBean paramBean : attr_lit) {
            ParamFilterAdapterBean bean = new ParamFilterAdapterBean();
            String key_name = paramBean.getKey_name();
            String key_code = paramBean.getKey_code();
            bean.setTitle(key_name);
            bean.setId(key_code);
            bean.setShowAll(false);
            List<String> key_value = paramBean.getKey_value();
            List<SubParamFilterAdapterBean> subParamFilterAdapterBeans = new ArrayList<>();
            for (int i = 0; i < key_value.size(); i++) {
                String value = key_value.get(i);
                SubParamFilterAdapterBean subParamFilterAdapterBean = new SubParamFilterAdapterBean();
                subParamFilterAdapterBean.setName(value);
                subParamFilterAdapterBean.setSelected(false);
                subParamFilterAdapterBeans.add(subParamFilterAdapterBean);
            }
            bean.setSubParamFilterAdapterBeans(subParamFilterAdapterBeans);

            beans.add(bean);
        }

        // 按位置恢复勾选状态
        for (int i = 0; i < mSelectParamList.size(); i++) {
            AttrLitBean paramBean = mSelectParamList.get(i);
            String key_code = paramBean.getKey_code();
            String key_name = paramBean.getKey_name();
            List<String> key_value = paramBean.getKey_value();
            List<Boolean> selected1 = paramBean.getSelected();

            if (beans.size() > i) {
                ParamFilterAdapterBean paramFilterAdapterBean = beans.get(i);
                List<SubParamFilterAdapterBean> subParamFilterAdapterBeans = paramFilterAdapterBean.getSubParamFilterAdapterBeans();
                // The flag count, not the option count, bounds this loop, so each selection entry
                // must have no more flags than group i has options, or get(j) throws.
                for (int j = 0; j < selected1.size(); j++) {
                    Boolean selected = selected1.get(j);
                    SubParamFilterAdapterBean subParamFilterAdapterBean = subParamFilterAdapterBeans.get(j);
                    subParamFilterAdapterBean.setSelected(selected);
                }
            }
        }

    }


    /**
     * Rebuilds beans from attr_lit, taking each option's flag from the item's own selected list at
     * the same index. When that list is null, the option keeps SubParamFilterAdapterBean's default
     * flag. Groups start collapsed. A non-null selected list needs at least as many flags as there
     * are key_value entries.
     */
    public void setData(List<AttrLitBean> attr_lit) {
		beans.clear();
		for (AttrLitBean paramBean : attr_lit) {
            ParamFilterAdapterBean bean = new ParamFilterAdapterBean();
            String key_name = paramBean.getKey_name();
            String key_code = paramBean.getKey_code();
            bean.setTitle(key_name);
            bean.setId(key_code);
            bean.setShowAll(false);
            List<String> key_value = paramBean.getKey_value();
            List<Boolean> selected = paramBean.getSelected();
            List<SubParamFilterAdapterBean> subParamFilterAdapterBeans = new ArrayList<>();
            for (int i = 0; i < key_value.size(); i++) {
                String value = key_value.get(i);
                SubParamFilterAdapterBean subParamFilterAdapterBean = new SubParamFilterAdapterBean();
                subParamFilterAdapterBean.setName(value);
                if (selected != null) {
                    subParamFilterAdapterBean.setSelected(selected.get(i));
                }
                subParamFilterAdapterBeans.add(subParamFilterAdapterBean);
            }
            bean.setSubParamFilterAdapterBeans(subParamFilterAdapterBeans);

            beans.add(bean);
        }

	}

    /**
     * Builds a label of the form width/ratioRsize; for example, 205, 55 and 16 give 205/55R16. The
     * label is appended, already selected, to the first group titled 轮胎规格. If no group has that
     * title, nothing is added, and each repeated call appends another option.
     */
    public void addTyreSizeOption(String width, String ratio, String size) {
        String name = width + "/" + ratio + "R" + size;
        for (int i = 0; i < beans.size(); i++) {
            ParamFilterAdapterBean paramFilterAdapterBean = beans.get(i);
            String title = paramFilterAdapterBean.getTitle();
            if ("轮胎规格".equals(title)) {
                List<SubParamFilterAdapterBean> subParamFilterAdapterBeans = paramFilterAdapterBean.getSubParamFilterAdapterBeans();
                SubParamFilterAdapterBean subParamFilterAdapterBean = new SubParamFilterAdapterBean();
                subParamFilterAdapterBean.setName(name);
                subParamFilterAdapterBean.setSelected(true);

                subParamFilterAdapterBeans.add(subParamFilterAdapterBean);
                // The adapter exists only after onCreate. Before that, the option is still added
                // to beans and is passed in when the adapter is built.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            }
        }

    }

    /**
     * Receives onFinished when the 自定义 option of the 轮胎规格 group is tapped; the dialog does nothing
     * else for that tap.
     */
    private Callback tyreCustomButtonListener;

    public void setTyreCustomButtonListener(Callback tyreCustomButtonListener) {
        this.tyreCustomButtonListener = tyreCustomButtonListener;
    }


    /**
     * Uses a LinearLayoutManager, which is vertical by default, and gives ParamFilterAdapter the
     * beans list plus both click listeners. It must run after binding because it uses
     * rvParamFilter.
     */
    private void initRecyclerView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvParamFilter.setLayoutManager(layoutManager);

        adapter = new ParamFilterAdapter(context, beans);
        adapter.setAllClickListener(allClickListener);
        adapter.setSubItemClickListener(subItemClickListener);
        rvParamFilter.setAdapter(adapter);

    }

    /**
     * position indexes beans and subPosition indexes the option within that group. Tapping the 自定义
     * option of 轮胎规格 never toggles it and only fires tyreCustomButtonListener. Any other tap flips
     * that option's flag, so options behave as independent checkboxes and several in one group may
     * be selected at once.
     */
    private ParamFilterAdapter.SubItemClickListener subItemClickListener = new ParamFilterAdapter.SubItemClickListener() {
        @Override
        public void onSubItemClick(View view, int position, int subPosition) {
            if (beans != null) {
                ParamFilterAdapterBean paramFilterAdapterBean = beans.get(position);
                String title = paramFilterAdapterBean.getTitle();
                List<SubParamFilterAdapterBean> subParamFilterAdapterBeans = paramFilterAdapterBean.getSubParamFilterAdapterBeans();
                SubParamFilterAdapterBean subParamFilterAdapterBean = subParamFilterAdapterBeans.get(subPosition);

                String name = subParamFilterAdapterBean.getName();
                Log.w(TAG, "onSubItemClick:  title = " + title + " name = " + name);

                if ("轮胎规格".equals(title) && "自定义".equals(name)) {
                    // 打开轮胎规格选项框
                    if (tyreCustomButtonListener != null) {
                        tyreCustomButtonListener.onFinished();
                    }
                } else {
                    boolean selected = subParamFilterAdapterBean.isSelected();
                    subParamFilterAdapterBean.setSelected(!selected);
                    adapter.notifyDataSetChanged();
                }

            }
        }
    };

    /**
     * Flips the group's showAll flag and redraws; how many options a collapsed group displays is
     * decided by ParamFilterAdapter.
     */
    private ParamFilterAdapter.AllClickListener allClickListener = new ParamFilterAdapter.AllClickListener() {
        @Override
        public void onAllClick(int position) {
            if (beans != null) {
                ParamFilterAdapterBean paramFilterAdapterBean = beans.get(position);
                boolean showAll = paramFilterAdapterBean.isShowAll();

                paramFilterAdapterBean.setShowAll(!showAll);

                adapter.notifyDataSetChanged();
            }
        }
    };



    /**
     * Submit reports the current selection and then closes, whereas reset leaves the dialog open.
     */
    @OnClick(R.id.tv_submit)
    public void onTv_submitClicked() {

        collectSelection();

        dismiss();

    }

    @OnClick(R.id.tv_reset)
    public void onResetClicked() {
        resetSelection();
    }

    /**
     * Clears the flag of every option in all groups. The options themselves stay, including any
     * added by addTyreSizeOption, and so do the showAll states.
     */
    private void resetSelection() {
        for (ParamFilterAdapterBean bean : beans) {
            List<SubParamFilterAdapterBean> subParamFilterAdapterBeans = bean.getSubParamFilterAdapterBeans();
            for (SubParamFilterAdapterBean bean1 : subParamFilterAdapterBeans) {
                bean1.setSelected(false);
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Converts beans back into one AttrLitBean per group in display order. Each carries every
     * option name with a parallel flag list rather than only the chosen ones. For example, options
     * [x,y] with only y chosen yield key_value [x,y] and selected [false,true]. setData and
     * applySelection read this same shape, so the result can be passed back to restore the dialog.
     */
    private void collectSelection() {
        List<AttrLitBean> attrLitBeans = new ArrayList<>();
        for (ParamFilterAdapterBean bean : beans) {
            AttrLitBean attrLitBean = new AttrLitBean();
            String id = bean.getId();
            attrLitBean.setKey_code(id);
            String title = bean.getTitle();
            attrLitBean.setKey_name(title);

            List<String> key_values = new ArrayList<>();
            List<Boolean> selecteds = new ArrayList<>();
            List<SubParamFilterAdapterBean> subParamFilterAdapterBeans = bean.getSubParamFilterAdapterBeans();
            for (int i = 0; i < subParamFilterAdapterBeans.size(); i++) {
                SubParamFilterAdapterBean subParamFilterAdapterBean = subParamFilterAdapterBeans.get(i);
                boolean selected = subParamFilterAdapterBean.isSelected();
                String subName = subParamFilterAdapterBean.getName();
                key_values.add(subName);
                selecteds.add(selected);
            }

            attrLitBean.setKey_value(key_values);
            attrLitBean.setSelected(selecteds);

            attrLitBeans.add(attrLitBean);
        }

        // Without a confirm listener, the collected list is dropped and submit only dismisses.
        if (confirmListener != null) {
            confirmListener.onConfirm(attrLitBeans);
        }

    }

    private ParamConfirmListener confirmListener;

    public void setConfirmListener(ParamConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface ParamConfirmListener {
        void onConfirm(List<AttrLitBean> attrLitBeans);
    }

}
