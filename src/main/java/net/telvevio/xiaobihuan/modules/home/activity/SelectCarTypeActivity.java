/*
 * Shows car models passed in the intent as a horizontal list, under rows of filter buttons; a
 * chosen filter value narrows the list, and tapping a car opens parts purchasing for it. Each
 * filter row holds a title, candidate values, a field name and the current selection.
 * onFilterSelected records the selection, then rebuilds displayedCars from allCars, keeping a car
 * only if every selected value equals the car's field of the same name, read by reflection.
 * displayedCars is the list carAdapter draws from and is only changed in place.
 */
package net.telvevio.xiaobihuan.modules.home.activity;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.DensityUtils;
import net.telvevio.xiaobihuan.common.utils.OnRecyclerItemClickListener;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.home.bean.CarInfoBean;
import net.telvevio.xiaobihuan.modules.home.bean.carBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivity;
import net.telvevio.xiaobihuan.navigation.Navigator;

public class SelectCarTypeActivity extends BaseActivityByGushi {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private String vin;
    /**
     * The unfiltered list from the intent; it is never changed, so each filter pass starts again
     * from it.
     */
    List<CarInfoBean> allCars;
    List<carBean.carDetail.CheckListBean> checkList;
    /**
     * Draws one row per filter in listView, with a button for each candidate value.
     */
    com.zhy.adapter.abslistview.CommonAdapter<carBean.carDetail.CheckListBean> filterAdapter;

    com.zhy.adapter.recyclerview.CommonAdapter<CarInfoBean> carAdapter;
    /**
     * Backs carAdapter, so it is cleared and refilled, never replaced.
     */
    List<CarInfoBean>  displayedCars = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_select_car_type;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "车型选择");
        // The "data" and "checkList" extras must be present; a null "data" list makes addAll below
        // throw.
        allCars = (List<CarInfoBean>) getIntent().getSerializableExtra("data");
        checkList = (List<carBean.carDetail.CheckListBean>) getIntent().getSerializableExtra("checkList");

        vin = getIntent().getStringExtra("vin");

        displayedCars.addAll(allCars);

        filterAdapter = new com.zhy.adapter.abslistview.CommonAdapter<carBean.carDetail.CheckListBean>(this,R.layout.item_filter,checkList) {
            @Override
            protected void convert(com.zhy.adapter.abslistview.ViewHolder viewHolder, carBean.carDetail.CheckListBean item,int position) {
                viewHolder.setText(R.id.title, item.getOption());
                LinearLayout linearLayout= (LinearLayout) viewHolder.getView(R.id.ll_container);
                // Rows are recycled, so old buttons are removed before the current item's buttons
                // are added.
                linearLayout.removeAllViews();
                for (int i = 0; i <item.getData().size(); i++) {
                    Button btn = new Button(SelectCarTypeActivity.this);
                    btn.setTextColor(getResources().getColor(R.color.black,null));
                    btn.setBackground(getResources().getDrawable(R.drawable.select_button_corner,null));

                    btn.setText(item.getData().get(i));
                    // Selection is restored from the item's selectStr, so a rebound row keeps its
                    // highlighted value.
                    btn.setSelected(TextUtils.equals(item.getSelectStr(), item.getData().get(i)));
                    AppInfo.dip2px(SelectCarTypeActivity.this, 120f);
                    ViewGroup.LayoutParams lps = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    ((LinearLayout.LayoutParams) lps).setMargins(30, 0, 0, 0);
                    btn.setTextSize(14f);
                    btn.setMaxLines(1);
                    btn.setMinimumWidth(120);
                    btn.setPadding(1, 1, 1, 1);
                    btn.setLayoutParams(lps);
                    linearLayout.addView(btn);

                    // A final copy of the index lets the click listener pick out this button's
                    // value.
                    final int finalI = i;
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String rightStr = item.getData().get(finalI);
                            // The row position tells the handler which filter entry to update.
                            onFilterSelected(rightStr,position,v);
                        }
                    });

                }

            }
        };
        listView.setAdapter(filterAdapter);

        // Adds 8 pixels of spacing around each car card.
        recyclerView.addItemDecoration(new SpaceItemDecoration(8));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        carAdapter = new com.zhy.adapter.recyclerview.CommonAdapter<CarInfoBean>(this,R.layout.item_car_title, displayedCars) {

            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, CarInfoBean arrayListBean, int position) {
                holder.setText(R.id.title, arrayListBean.getBrand()+" "+arrayListBean.getSubBrand()+" "+arrayListBean.getMjVehicleSys()+" "+arrayListBean.getSalesName());

                int width = DensityUtils.getScreenWidth(mContext);
                LinearLayout relativeLayout = (LinearLayout) holder.getView(R.id.parent);

                android.view.ViewGroup.LayoutParams lp = relativeLayout.getLayoutParams();
                // Each card is three quarters of the screen width, divided first: 1080 gives 270 ×
                // 3 = 810, and 1079 gives 269 × 3 = 807.
                lp.width = width / 4 * 3;
                relativeLayout.setLayoutParams(lp);
            }
        };
        recyclerView.setAdapter(carAdapter);

        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {


            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                // The position indexes the filtered list, matching what the adapter shows.
                CarInfoBean carTypeBean = displayedCars.get(position);
                if(carTypeBean == null) {
                    ToastUtil.show(getContext(), "车型数据为空，无法进行采购！");
                    return;
                }
                // The "vin_code" extra is set first, then replaced by the "vin" extra when that
                // one is non-empty.
                String vin_code = getIntent().getStringExtra("vin_code");
                carTypeBean.setVin(vin_code);
                if(!TextUtils.isEmpty(vin)) {
                    carTypeBean.setVin(vin);
                }
                // mjsid receives the numeric id as text before the car is passed to the next
                // screen.
                carTypeBean.setMjsid(carTypeBean.getId()+"");
                Navigator.openPartsPurchasing(SelectCarTypeActivity.this, carTypeBean, PartsPurchasingActivity.EnquiryType.VIN_SEARCH);
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }
        });
    }

    /**
     * Tapping a selected button clears that filter; tapping another button selects it and
     * deselects its siblings in the same row.
     */
    private void onFilterSelected(String rightStr, int i,View view) {
        Button v = (Button) view;
        v.setSelected(!v.isSelected());
        if(v.isSelected()) {
            ViewGroup parent = (ViewGroup) v.getParent();
            for (int j = 0; j < parent.getChildCount(); j++) {
                if (parent.getChildAt(j) != v) parent.getChildAt(j).setSelected(false);
            }
            checkList.get(i).setSelectStr(rightStr);
        } else {
            checkList.get(i).setSelectStr("");
        }

        // Starts again from all cars, then removes any car that fails a selected filter;
        // unselected filters are skipped. With year set to "2018" and every other filter empty, a
        // car whose year field is "2017" is removed.
        displayedCars.clear();
        displayedCars.addAll(allCars);

        for (CarInfoBean carInfoBean : allCars) {
            for (carBean.carDetail.CheckListBean checkListBean : checkList) {
                String selectStr = checkListBean.getSelectStr();
                if(TextUtils.isEmpty(selectStr)) { continue;}

                // A null field removes the car. A field that does not exist returns "", which
                // never equals a non-empty selection, so that car is removed too. A non-String
                // value makes the cast below throw.
                if(getFieldValue(carInfoBean, checkListBean.getName()) == null) {
                    // break stops checking the other filters once the car is removed, so it is
                    // never removed twice.
                    displayedCars.remove(carInfoBean);
                    break;
                }
                // 与所选条件不符的车型移除
                if(!TextUtils.equals((String) getFieldValue(carInfoBean, checkListBean.getName()), selectStr)) {
                    displayedCars.remove(carInfoBean);
                    break;
                }
            }
        }
        carAdapter.notifyDataSetChanged();

    }
    /**
     * 通过反射获取对象的指定属性的属性值  没有该属性时返回空字符串
     * @param object 类对象
     * @param fieldName  成员属性名称
     * @return 属性值
     */
    public static Object getFieldValue(Object object, String fieldName){

        Class userCla = object.getClass();

        /* 得到类中的所有属性集合 */

        Field[] fs = userCla.getDeclaredFields();

        for (int i = 0; i < fs.length; i++) {

            Field f = fs[i];

            // Needed to read private fields.
            f.setAccessible(true); // 设置些属性是可以访问的

            try {

                if (f.getName().equals(fieldName)){

                    // Prints every match to standard output.
                    System.out.println("单个对象的某个键的值==反射=="+f.get(object));

                    return f.get(object);
                }

            } catch (IllegalArgumentException e) {

                e.printStackTrace();

            } catch (IllegalAccessException e) {

                e.printStackTrace();

            }

        }
        return "";
    }


    /**
     * Adds equal left, right and bottom spacing to each item, and top spacing only to the first.
     */
    public class SpaceItemDecoration extends  RecyclerView.ItemDecoration {

        private int spacing;

        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            //设置边距
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.bottom = spacing;
            //设置上边距
            if (parent.getChildPosition(view) == 0) {
                outRect.top = spacing;
            }
        }
    }
}
