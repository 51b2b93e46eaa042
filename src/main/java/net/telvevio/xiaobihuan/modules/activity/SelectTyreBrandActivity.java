/*
 * Shows tyre brands grouped by initial in a fully expanded list, in one of two modes chosen by the
 * "isShowSelected" extra (default true). In single-pick mode a child tap returns that brand's name
 * under "brands" and closes the screen. In multi-pick mode the adapter reports check changes to
 * brandCheckListener, which keeps checkedBrands up to date, and the save button returns the joined
 * names and the list itself. Brands passed in "checkTyreList" are pre-checked by matching brand
 * names against the displayed items.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.bean.TyreBean;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.car_select.adapter.TyreBrandAdapter;

public class SelectTyreBrandActivity extends BaseActivityByGushi {

    @BindView(R.id.expand_listview) ExpandableListView expandableListView;
    private TyreBrandAdapter adapter;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.save_btn) TextView save_btn;
    /**
     * One list of brands per group, passed to the adapter together with first_key, whose entries
     * serve as the group headers.
     */
    private List<List<TyreBean.BrandListBean.InitialListBean>> initialGroups;
    /**
     * The current multi-pick selection. It is seeded from "checkTyreList", changed by
     * brandCheckListener and returned by the save button.
     */
    List<TyreBean.BrandListBean.InitialListBean> checkedBrands = new ArrayList<>();
    @Override
    protected int getLayout() {
        return R.layout.activity_select_tyre_brand;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "选择轮胎品牌");
        expandableListView.setGroupIndicator(null);
        expandableListView.setFocusable(false);
        TyreBean.BrandListBean brandListBean = (TyreBean.BrandListBean)getIntent().getSerializableExtra("data");
        boolean isShowSelected = getIntent().getBooleanExtra("isShowSelected",true);
        // The "data" extra is required: brandListBean is used here without a null check.
        initialGroups = brandListBean.getInitial_list();
        List<TyreBean.BrandListBean.InitialListBean> checkTyreList = (List<TyreBean.BrandListBean.InitialListBean>) getIntent().getSerializableExtra("checkTyreList");
        // Each previously chosen brand is matched to the displayed items by brand name, not by
        // object, and every item with the same name in any group is marked checked so the adapter
        // shows it ticked.
        if(checkTyreList!=null&&checkTyreList.size()!=0){
            checkedBrands.addAll(checkTyreList);
            for(int m =0;m<checkedBrands.size();m++){
                TyreBean.BrandListBean.InitialListBean checkItem = checkedBrands.get(m);
                for(int i=0;i<initialGroups.size();i++){
                    List<TyreBean.BrandListBean.InitialListBean> item = initialGroups.get(i);
                    for(int j = 0;j<item.size();j++){
                        TyreBean.BrandListBean.InitialListBean item1 = item.get(j);
                        if(TextUtils.equals(checkItem.getBrand_name(),item1.getBrand_name())){
                            item1.setChecked(true);
                        }
                    }
                }
            }
        }
        // The adapter gets this activity's data together with isShowSelected, and
        // brandCheckListener receives its check changes.
        adapter = new TyreBrandAdapter(this, brandListBean.getFirst_key(), initialGroups, isShowSelected);
        adapter.setItemClickListener(brandCheckListener);
        expandableListView.setAdapter(adapter);
        // Expands one group per first_key entry, so every initial opens at start.
        for(int i=0;i<brandListBean.getFirst_key().size();i++) {
            expandableListView.expandGroup(i);
        }
        // Single-pick mode uses the child-click listener; multi-pick mode shows the save button
        // instead.
        if(!isShowSelected) {
            expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                    Intent intent = new Intent();
                    // i is the group position and i1 the child position in the initial_list
                    // groups; only that brand's name is returned.
                    intent.putExtra("brands", brandListBean.getInitial_list().get(i).get(i1).getBrand_name());
                    setResult(RESULT_OK, intent);
                    finish();
                    return false;
                }
            });
        }else{
            save_btn.setVisibility(View.VISIBLE);
            save_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With nothing checked, the screen stays open and asks the user to pick a
                    // brand.
                    if(checkedBrands.size()==0){
                        ToastUtil.show(SelectTyreBrandActivity.this,"请选择品牌");
                        return;
                    }
                    // Each name is prefixed with a comma and substring(1) drops the first one, so
                    // picks A and B give ",A,B" and then "A,B".
                    String names="";
                    for(int i=0;i<checkedBrands.size();i++){
                        names =names+","+checkedBrands.get(i).getBrand_name();
                    }
                    Intent intent = new Intent();
                    intent.putExtra("name",names.substring(1));
                    // checkedBrands is an ArrayList, which is Serializable, so the cast satisfies
                    // putExtra's Serializable overload.
                    intent.putExtra("checkList", (Serializable) checkedBrands);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            });
        }
    }

    /**
     * On uncheck, it removes the first selected entry with the same brand name. On check, it adds
     * the item unless contains, which relies on the bean's equals, already finds it.
     */
    private OnBrandCheckListener brandCheckListener = new OnBrandCheckListener() {
        @Override
        public void onBrandChecked(TyreBean.BrandListBean.InitialListBean brandListBean, int i, int i1) {
            if(!brandListBean.isChecked()){
                for(int j=0;j<checkedBrands.size();j++){
                    TyreBean.BrandListBean.InitialListBean item = checkedBrands.get(j);
                    if(TextUtils.equals(item.getBrand_name(),brandListBean.getBrand_name())){
                        checkedBrands.remove(j);
                        break;
                    }
                }
                return;
            }
            if(!checkedBrands.contains(brandListBean)){
                checkedBrands.add(brandListBean);
            }
        }
    };

    /**
     * Callback from the adapter carrying the toggled brand and its group and child positions; this
     * activity uses only the brand.
     */
    public interface OnBrandCheckListener{
        void onBrandChecked(TyreBean.BrandListBean.InitialListBean brandListBean,int i,int i1);

    }
}
