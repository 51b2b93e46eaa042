/*
 * Lists car brands under index keys. Group titles come from first_key, and the children come from
 * the inner list at the same position in car_list, so the two lists must line up by position. Each
 * child row shows a name and an image. Tapping a child builds a new PopupWindow, three quarters of
 * the screen wide, titled "车型", with a ListView backed by CarTypeDetailAdapter over that child's
 * model list, and slides it in. The popup and its animated container are held in fields, so each
 * tap replaces the previous references.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.CarTypeListsEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.common.utils.UIUtils;

public class CarTypeAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private Activity activity;
    private CarTypeListsEntity list;

    /**
     * Overwritten on every child tap. The dismiss listener reads this field when it fires, so it
     * always acts on the latest popup.
     */
    private PopupWindow pop = null;
    private LinearLayout ll_popup;

    public CarTypeAdapter(Activity context, CarTypeListsEntity list) {
        this.mContext = context.getApplicationContext();
        this.list = list;
        this.activity = context;
    }

    @Override
    public int getGroupCount() {
        // Requires a non-null list and car_list. This method has no empty-input guard.
        return list.getCar_list().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // One group per inner list of car_list. Its size is the number of brand rows under that
        // key.
        return list.getCar_list().get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.getCar_list();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.getCar_list().get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.common_textview, null);
            convertView.findViewById(R.id.common_ll_title).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.common_img).setVisibility(View.GONE);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // first_key needs at least as many entries as car_list has inner lists, or this lookup
        // goes out of range.
        viewHolder.tvTitle.setText(list.getFirst_key().get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {
        ViewHolderChild viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolderChild();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.category_cartype_item, null);
            viewHolder.imgBrand = (ImageView) convertView.findViewById(R.id.img_car);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_car_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderChild) convertView.getTag();
        }
        final CarTypeListsEntity.CarList mContent = list.getCar_list().get(groupPosition).get(childPosition);
        viewHolder.tvTitle.setText(mContent.getName());

        // The image is loaded on every bind, not only at inflation, so a recycled row gets this
        // brand's picture.
        ImageLoaderUtil.load(mContext, viewHolder.imgBrand, mContent.getImage(), R.drawable.icon_small);

        // The whole popup is rebuilt on each tap rather than reused.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop = new PopupWindow(mContext);
                View view = activity.getLayoutInflater().inflate(R.layout.uqionline_mall_carstyle_detals2, null);
                ll_popup = (LinearLayout) view.findViewById(R.id.ll_car_details);

                // Example: on a screen 1080px wide, the popup is 1080 * 3 / 4 = 810px wide and
                // fills the full height.
                pop.setWidth(AppInfo.getScreenWidth(mContext) * 3 / 4);
                pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                pop.setFocusable(true);
                // A background drawable, together with focusable and outside-touchable, lets a tap
                // outside the popup dismiss it. Transparent keeps it invisible.
                pop.setBackgroundDrawable(mContext.getResources().getDrawable(R.color.transparent));
                pop.setOutsideTouchable(true);
                view.findViewById(R.id.common_title_img).setVisibility(View.GONE);
                view.findViewById(R.id.common_back_name).setVisibility(View.VISIBLE);
                view.findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
                view.findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);

                ((TextView) view.findViewById(R.id.common_title_name)).setText("车型");

                ListView mListView = (ListView) view.findViewById(R.id.listview_brand_name);

                // A tap on the content root closes the popup and stops any running slide
                // animation. The isShowing check skips this when the popup is already gone.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pop.isShowing()) {
                            pop.dismiss();
                            ll_popup.clearAnimation();
                        }
                    }
                });
                // The detail list receives the activity, this popup and the tapped brand's model
                // list.
                CarTypeDetailAdapter adapter = new CarTypeDetailAdapter(activity, pop, mContent.getList());
                mListView.setAdapter(adapter);
                pop.setContentView(view);
                UIUtils.setPopupWindowTouchModal(pop, false);
                // The slide-in starts on the container before the popup is shown, so the content
                // animates in as the window appears.
                ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_left_in));
                // The popup is anchored to the top of the list's parent with an x offset of 800dp
                // converted to pixels. PopupWindow keeps a clipped window on screen by default, so
                // this offset pushes it toward the right edge.
                pop.showAtLocation(parent, Gravity.TOP, AppInfo.dip2px(mContext, 800), 0);
                pop.update();
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable. Taps are handled by the row's own click listener instead.
        return false;
    }

    static final class ViewHolderChild {
        TextView tvTitle;
        TextView tvLetter;
        ImageView imgBrand;
    }

    static final class ViewHolder {
        TextView tvTitle;
        TextView tvLetter;
    }
}
