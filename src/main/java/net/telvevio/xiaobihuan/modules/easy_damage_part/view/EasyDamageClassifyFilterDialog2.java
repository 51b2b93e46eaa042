/*
 * Shows a right-side list of category tree nodes that the user steps down through to pick one
 * leaf, and reports it to a ClassifyTreeSelectListener. setData puts the caller's ClasstreeItem
 * objects straight into classifyItems, which EasyDamageClassifyFilterAdapter2 displays after
 * onCreate. Tapping a node with children replaces the list contents with those children; tapping a
 * leaf toggles it as the single selection. Submit passes flagged items to the listener and closes;
 * cancel only closes.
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
import net.telvevio.xiaobihuan.modules.easy_damage_part.adapter.EasyDamageClassifyFilterAdapter2;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.ClassfiyBean2;

public class EasyDamageClassifyFilterDialog2 extends Dialog {
    @BindView(R.id.rv_classify)
    RecyclerView rvClassify;

    private Context context;
    private View rootView;
    private EasyDamageClassifyFilterAdapter2 classifyAdapter;
    private List<ClassfiyBean2.ClasstreeItem> classifyItems = new ArrayList<>();


    private ClassifyTreeSelectListener selectListener;

    /**
     * Full height, 85% of screen width, right-anchored, the same sizing as the other filter
     * dialogs.
     */
    public EasyDamageClassifyFilterDialog2(Context context) {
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
     * Themed variant with a fixed 800 px width.
     */
    public EasyDamageClassifyFilterDialog2(Context context, int themeResId) {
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
        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        initRecyclerView();
        setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
    }

    /**
     * 设置筛选项的内容数据
     */
    public void setData(List<ClassfiyBean2.ClasstreeItem> datas, List<ClassfiyBean2.ClasstreeItem> mSelectedList) {
        // The caller's own item objects are added, not copies, so selection flags set here and on
        // tap also show in the caller's lists. This method does not notify the adapter.
        this.classifyItems.clear();
        classifyItems.addAll(datas);
        // Preselection uses only the first entry of mSelectedList, matched by id; a null id on a
        // listed item would throw on equals.
        if(mSelectedList!=null&&mSelectedList.size()>=1){
            ClassfiyBean2.ClasstreeItem typeListBean=mSelectedList.get(0);
            String name = typeListBean.getId();
          for(ClassfiyBean2.ClasstreeItem bean:classifyItems){
              String name1 = bean.getId();
             if(name1.equals(name)){
                 bean.setSelected(true);
             }
          }
        }
    }

    private void initRecyclerView() {
        // 初始化RecyclerView的布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvClassify.setLayoutManager(layoutManager);
        rvClassify.addItemDecoration(new DividerItemDecoration(context,DividerItemDecoration.VERTICAL));
        classifyAdapter = new EasyDamageClassifyFilterAdapter2(context, classifyItems);
        // 设置item点击事件回调
        classifyAdapter.setOnItemClickListener(itemClickListener);
        rvClassify.setAdapter(classifyAdapter);
    }

    // 筛选项item点击事件回调
    private EasyDamageClassifyFilterAdapter2.OnItemClickListener itemClickListener = new EasyDamageClassifyFilterAdapter2.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            ClassfiyBean2.ClasstreeItem easyDamageClassifyFilterAdapterBean1 = classifyItems.get(position);
            // A node with children is a branch: the visible list is swapped for its children and
            // no flag changes, so one tap moves one level down. getChildList must not be null
            // here. A node with no children is a leaf and gets the same single-select toggle as
            // the flat dialog.
            if(easyDamageClassifyFilterAdapterBean1.getChildList().size()>0){
                classifyItems.clear();
                classifyItems.addAll(easyDamageClassifyFilterAdapterBean1.getChildList());
            }else {
                for(int i=0;i<classifyItems.size();i++){
                    ClassfiyBean2.ClasstreeItem easyDamageClassifyFilterAdapterBean = classifyItems.get(i);
                    if(position==i){
                        easyDamageClassifyFilterAdapterBean.setSelected(!easyDamageClassifyFilterAdapterBean.getSelected());
                    }else {
                        easyDamageClassifyFilterAdapterBean.setSelected(false);
                    }
                }
            }
            // Both branches change classifyItems in place, so one full redraw shows either the new
            // level or the new flags.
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
                List<ClassfiyBean2.ClasstreeItem> selectedClassList=new ArrayList<>();
                if(selectListener!=null&&classifyItems!=null&&classifyItems.size()>=1){
                    for(ClassfiyBean2.ClasstreeItem bean:classifyItems){
                        boolean selected = bean.getSelected();
                        if(selected){
                            // getId() + "" turns a null id into the text null rather than
                            // throwing.
                            String classifyCode =bean.getId()+"";
                            String classifyName = bean.getName();
                            bean.setSelected(true);

                            // The item object itself is added, and the listener fires once per
                            // flagged item with the list so far. Only the level shown at submit
                            // time is searched, so a leaf flagged on an earlier level is not
                            // reported.
                            selectedClassList.add(bean);
                            selectListener.onClassifyTreeSelected(classifyCode, classifyName,selectedClassList);
                        }
                    }
                }
               dismiss();
                break;
        }
    }

    public void setSelectListener(ClassifyTreeSelectListener listner) {
        this.selectListener = listner;
    }

    /**
     * Gets the picked node's id as text, its name, and the picked nodes themselves.
     */
    public static interface ClassifyTreeSelectListener {
        public void onClassifyTreeSelected(String typeCode, String classifyName, List<ClassfiyBean2.ClasstreeItem> selectedList);
    }
}
