/*
 * Shows a right-side vertical list of classification types where at most one can be ticked by
 * tapping, and reports the choice to a ClassifySelectListener on submit. setData copies
 * TypeListBean entries into adapter beans held in classifyItems and can preselect one by name.
 * onCreate binds the views and attaches EasyDamageClassifyFilterAdapter to that list. Cancel only
 * closes; submit builds TypeListBean results from the flagged entries, calls the listener, then
 * closes.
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

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.easy_damage_part.adapter.EasyDamageClassifyFilterAdapter;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.EasyDamageClassifyFilterAdapterBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.TypeListBean;

public class EasyDamageClassifyFilterDialog extends Dialog {
    @BindView(R.id.rv_classify)
    RecyclerView rvClassify;

    private Context context;
    private View rootView;
    private EasyDamageClassifyFilterAdapter classifyAdapter;
    private List<EasyDamageClassifyFilterAdapterBean> classifyItems = new ArrayList<>();


    private ClassifySelectListener selectListener;

    /**
     * Full screen height, 85% of screen width, right-anchored. For example, a 720 px wide screen
     * gives a 612 px panel.
     */
    public EasyDamageClassifyFilterDialog(Context context) {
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
     * Themed variant with a fixed 800 px width instead of a screen fraction.
     */
    public EasyDamageClassifyFilterDialog(Context context, int themeResId) {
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
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_filter_easy_damage_classify, null);
        // The layout must hold rv_classify, tv_cancle and tv_submit, since the bound field and
        // both click targets are required views.
        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        initRecyclerView();
        setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
    }

    /**
     * 设置筛选项的内容数据
     */
    public void setData(List<TypeListBean> datas,List<TypeListBean> mSelectedList) {
        // Items are new beans carrying only code, name and image; the caller's TypeListBean
        // objects are not kept.
        this.classifyItems.clear();
        for(TypeListBean classifyBean:datas){
            EasyDamageClassifyFilterAdapterBean bean=new EasyDamageClassifyFilterAdapterBean();
            String classifyName=classifyBean.getType_name();
            String typeCode = classifyBean.getType_code();
            String type_image = classifyBean.getType_image();
            bean.setClassifyCode(typeCode);
            bean.setClassifyName(classifyName);
            bean.setImageUrl(type_image);
            classifyItems.add(bean);
        }
        // Only the first entry of mSelectedList is used, matched by name. Every item sharing that
        // name is flagged, and a null item name would throw on equals.
        if(mSelectedList!=null&&mSelectedList.size()>=1){
            TypeListBean typeListBean=mSelectedList.get(0);
            String name = typeListBean.getType_name();
          for(EasyDamageClassifyFilterAdapterBean bean:classifyItems){
             String name1 = bean.getClassifyName();
             if(name1.equals(name)){
                 bean.setSelected(true);
             }
          }
        }
        // The adapter exists only after onCreate. A call before the dialog is first shown just
        // fills the list; a call after that also redraws it.
        if(classifyAdapter!=null){
            classifyAdapter.notifyDataSetChanged();
        }
    }

    private void initRecyclerView() {
        // 初始化RecyclerView的布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvClassify.setLayoutManager(layoutManager);
        rvClassify.addItemDecoration(new DividerItemDecoration(context,DividerItemDecoration.VERTICAL));
        classifyAdapter = new EasyDamageClassifyFilterAdapter(context, classifyItems);
        // 设置item点击事件回调
        classifyAdapter.setOnItemClickListener(itemClickListener);
        rvClassify.setAdapter(classifyAdapter);
    }

    // 筛选项item点击事件回调
    private EasyDamageClassifyFilterAdapter.OnItemClickListener itemClickListener = new EasyDamageClassifyFilterAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Single select: the tapped row flips and every other row is cleared. With rows X, Y,
            // Z and Y ticked, tapping Z leaves only Z ticked, and tapping Z again leaves none.
            for(int i=0;i<classifyItems.size();i++){
                EasyDamageClassifyFilterAdapterBean easyDamageClassifyFilterAdapterBean = classifyItems.get(i);
                if(position==i){
                    easyDamageClassifyFilterAdapterBean.setSelected(!easyDamageClassifyFilterAdapterBean.isSelected());
                }else {
                    easyDamageClassifyFilterAdapterBean.setSelected(false);
                }
            }
            classifyAdapter.notifyDataSetChanged();
        }
    };

    @OnClick({R.id.tv_cancle, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.tv_submit:
                List<TypeListBean> selectedClassList=new ArrayList<>();
                // With no listener or no items nothing is reported, but the dialog still closes.
                if(selectListener!=null&&classifyItems!=null&&classifyItems.size()>=1){
                    for(EasyDamageClassifyFilterAdapterBean bean:classifyItems){
                        boolean selected = bean.isSelected();
                        if(selected){
                            String classifyCode = bean.getClassifyCode();
                            String classifyName = bean.getClassifyName();
                            TypeListBean enty=new TypeListBean();
                            enty.setCheck(true);
                            enty.setType_name(classifyName);
                            enty.setType_code(classifyCode);
                            selectedClassList.add(enty);
                            // The listener is called inside the loop, once per flagged item, with
                            // that item's code and name and the list built so far. One flagged
                            // item gives a single call with a one-element list; with none it is
                            // not called.
                            selectListener.onClassifySelected(classifyCode, classifyName,selectedClassList);
                        }
                    }
                }
               dismiss();
                break;
        }
    }

    public void setSelectListener(ClassifySelectListener listner) {
        this.selectListener = listner;
    }

    /**
     * Receives the chosen type's code and name plus the list of chosen types.
     */
    public static interface ClassifySelectListener {
        public void onClassifySelected(String typeCode, String classifyName, List<TypeListBean> selectedList);
    }
}
