/*
 * Lists car product entries by name. Tapping one either opens a side popup of car part categories
 * or launches the product list activity for that car. Which path runs depends on whether
 * CommDatas.isIMCarType is non-empty at click time. The popup path saves the chosen name to shared
 * preferences, parses the stored part JSON into CarPartEntity items with Gson and gives them, with
 * the popup, to CarPartsTypeAdapter. The pop and ll_popup fields hold the most recently opened
 * popup, which its dismiss handler acts on.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.common.entity.CarEntity;
import net.telvevio.xiaobihuan.common.entity.CarPartEntity;
import net.telvevio.xiaobihuan.common.entity.CarPartInfoListJsonStr;
import net.telvevio.xiaobihuan.common.entity.CarThirdBean;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.UIUtils;
import net.telvevio.xiaobihuan.common.view.MyExpandableListView;
import net.telvevio.xiaobihuan.gen.CarPartInfoListJsonStrDao;
import net.telvevio.xiaobihuan.gen.DaoSession;
import net.telvevio.xiaobihuan.modules.activity.ProductListsActivity;

public class CarAdapter extends BaseAdapter {
    private Context mContext;
    private Activity activity;
    private PopupWindow pop = null;
    private LinearLayout ll_popup;

    private List<CarThirdBean.CarProductListBean> lstCar;


    /**
     * The application context serves preferences, resources and starting activities, while the
     * activity serves inflation and the popup.
     */
    public CarAdapter(Activity activity, List<CarThirdBean.CarProductListBean> lstCar) {
        mContext = activity.getApplicationContext();
        this.activity = activity;
        this.lstCar = lstCar;
    }

    public CarAdapter(Context context, CarEntity carEntity) {
        mContext = context;

    }

    @Override
    public int getCount() {
        return lstCar.size();
    }

    @Override
    public Object getItem(int position) {
        return lstCar.get(position);

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        ViewHolder holder;
        final CarThirdBean.CarProductListBean mContent = lstCar.get(position);
        if (view == null) {
            holder = new ViewHolder();
            // Inflating with a null parent leaves the row root's XML layout params unapplied.
            view = activity.getLayoutInflater().inflate(R.layout.category_brand_item3, null);
            holder.tvTitle = (TextView) view.findViewById(R.id.tv_brand_name);
            holder.img = (ImageView) view.findViewById(R.id.img_brand);
            // 隐藏图片
            holder.img.setVisibility(View.GONE);
            view.setTag(holder);
        } else
            holder = (ViewHolder) view.getTag();
        holder.tvTitle.setText(mContent.getUqiName());

        // The listener is replaced on every bind and captures mContent, so a recycled row acts on
        // the item it now shows.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(CommDatas.isIMCarType)) {
                    pop = new PopupWindow(mContext);
                    View view = activity.getLayoutInflater().inflate(
                            R.layout.uqionline_mall_carstyle_detals2, null);
                    ll_popup = (LinearLayout) view.findViewById(R.id.ll_car_details);
                    // The popup width is three quarters of the screen width, so a 1080 px screen
                    // gives 810 px, and the height matches the parent.
                    pop.setWidth(AppInfo.getScreenWidth(mContext) * 3 / 4);
                    pop.setHeight(LayoutParams.MATCH_PARENT);
                    pop.setFocusable(true);
                    // 如果不设置PopuWindow的背景，无论是点击外部区域还是BACK键都无法dismiss弹框
                    pop.setBackgroundDrawable(mContext.getResources().getDrawable(
                            R.color.transparent));
                    // 设置好参数之后再show

                    pop.setOutsideTouchable(true);
                    view.findViewById(R.id.common_title_img).setVisibility(View.GONE);
                    view.findViewById(R.id.common_back_name).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
                    view.findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
                    ((TextView) view.findViewById(R.id.common_title_name)).setText("车型");
                    ListView mListView = (ListView) view.findViewById(R.id.listview_brand_name);
                    mListView.setVisibility(View.GONE);
                    MyExpandableListView mEListView = (MyExpandableListView) view.findViewById(R.id.exlistview_common);
                    mEListView.setVisibility(View.VISIBLE);
                    mEListView.setGroupIndicator(null);
                    // A tap on the popup's content view dismisses the popup if it is showing and
                    // clears the slide-in animation from the details layout.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (pop.isShowing()) {
                                pop.dismiss();
                                ll_popup.clearAnimation();
                            }

                        }
                    });


                    // The car name is stored before the part data is read, so it is saved even if
                    // loading the parts fails.
                    SpUtil.putString(mContext, Constant.carType, mContent.getUqiName());

                    Type listType = new TypeToken<List<CarPartEntity>>() {
                    }.getType();
                    Gson gson = new Gson();
                    DaoSession daoSession = ((UQiApplication) mContext.getApplicationContext()).getDaoSession();
                    CarPartInfoListJsonStrDao carPartInfoListJsonStrDao = daoSession.getCarPartInfoListJsonStrDao();
                    List<CarPartInfoListJsonStr> carPartInfoListJsonStrList = carPartInfoListJsonStrDao.loadAll();
                    // Only the first stored row is used, so the table must hold at least one row.
                    // An empty table makes get(0) throw IndexOutOfBoundsException.
                    CarPartInfoListJsonStr carPartInfoListJsonStr = carPartInfoListJsonStrList.get(0);
                    String infoJsonStr = carPartInfoListJsonStr.getInfoJsonStr();
                    // The anonymous TypeToken subclass keeps the generic type List<CarPartEntity>
                    // at runtime, which Gson needs in order to build CarPartEntity elements.
                    List<CarPartEntity> carPartEntityList = gson.fromJson(infoJsonStr,
                            listType);

                    CarPartsTypeAdapter carPartsTypeAdapter = new CarPartsTypeAdapter(activity,
                            pop, carPartEntityList);
                    mEListView.setAdapter(carPartsTypeAdapter);


                    pop.setContentView(view);
                    UIUtils.setPopupWindowTouchModal(pop, false);
                    ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_left_in));
                    // The popup is shown against the list's window with top gravity and an x
                    // offset of 800 dp converted to pixels. Its content and animation are already
                    // in place at this point.
                    pop.showAtLocation(parent, Gravity.TOP,
                            AppInfo.dip2px(mContext, 800), 0);
                    pop.update();
                    // Returning here skips the product-list launch, so one tap runs only one of
                    // the two paths.
                    return;
                }

                final Intent intent = new Intent(mContext, ProductListsActivity.class);
                // The city id comes from preferences and falls back to CommDatas.CITYID when none
                // is stored. gc_id, brand and keyword are sent empty, so only car_id and itemName
                // carry the item's data.
                intent.putExtra("city_id", SpUtil.getString(mContext, Constant.CITYID, CommDatas.CITYID));
                intent.putExtra("gc_id", "");
                intent.putExtra("brand", "");
                intent.putExtra("keyword", "");
                intent.putExtra("car_id", mContent.getUqiChecode());
                intent.putExtra("itemName", mContent.getBrandName());
                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
                // application context, not from an Activity. EXCLUDE_FROM_RECENTS keeps the new
                // task out of the recent-apps list.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent
                        .FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                mContext.startActivity(intent);
            }

        });

        return view;
    }

    final static class ViewHolder {
        TextView tvTitle;
        ImageView img;
    }
}
