/*
 * BaseAdapter that shows classification entries as image-and-name cells and opens a screen when
 * one is tapped. Each cell loads its image from the entry's image value through xUtils
 * BitmapUtils, with a fallback drawable if loading fails. Tapping an entry whose parent id is 0
 * opens ClassifyDetailsActivity. Tapping any other entry opens ProductListsActivity and also posts
 * message 3002 to the handler supplied by the owner.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.ClassifyEntity;
import net.telvevio.xiaobihuan.modules.activity.ClassifyDetailsActivity;
import net.telvevio.xiaobihuan.modules.activity.ProductListsActivity;

public class ClassifyAdapter extends BaseAdapter {

    private Context mContext;
    private List<ClassifyEntity> list;
    /**
     * The owner's handler; it gets a message only when an entry with a nonzero parent id is
     * tapped.
     */
    private Handler mHandler;

    public ClassifyAdapter(Context mContext,Handler mHandler,
                           List<ClassifyEntity> list) {
        this.mContext = mContext;
        this.list = list;
        this.mHandler=mHandler;
    }

    @Override
    public int getCount() {
        // The list must be non-null, since its size is read directly.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(mContext, R.layout.category_brand_item3, null);
            viewHolder.imgBrand=(ImageView) view.findViewById(R.id.img_brand);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.tv_brand_name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Final so the click listener created below keeps the entry for this position, not
        // whatever the recycled view shows later.
        final ClassifyEntity mContentList = list.get(position);
        viewHolder.tvTitle.setText(mContentList.getGc_name());
        // A new config and BitmapUtils are built on each getView call, and a failed load shows
        // icon_default_small.
        BitmapDisplayConfig config = new BitmapDisplayConfig();
        config.setShowOriginal(false);
        config.setLoadFailedDrawable(mContext.getResources().getDrawable(R.drawable.icon_default_small));
        BitmapUtils bitmapUtils = new BitmapUtils(mContext);
        bitmapUtils.display(viewHolder.imgBrand, mContentList.getImage(), config);


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An entry counts as top level when its parent id is 0, checked both as a number
                // and as text.
                if (mContentList.getGc_parent_id() == 0 || TextUtils.equals("0", "" + mContentList.getGc_parent_id())) {//代表是一级分类

                    final String itemName;
                    int gc_id = mContentList.getGc_id();
                    // A null name becomes an empty string, so the details screen always gets a
                    // non-null itemName extra.
                    if (mContentList.getGc_name() == null) {
                        itemName = "";
                    } else {
                        itemName = mContentList.getGc_name();
                    }
                    Intent intent = new Intent(mContext, ClassifyDetailsActivity.class);
                    // Both gc_parent_id and gc_id carry this entry's own id as text; an entry with
                    // gc_id 15 sends "15" under both keys.
                    intent.putExtra("gc_parent_id", ""+gc_id);
                    intent.putExtra("gc_id", ""+mContentList.getGc_id());
                    // NEW_TASK lets the start work when mContext is not an Activity, and
                    // EXCLUDE_FROM_RECENTS keeps the opened screen out of the recent-tasks list.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    intent.putExtra("itemName",itemName);
                    mContext.startActivity(intent);

                } else {
                    Intent intentProductDetails = new Intent(mContext, ProductListsActivity.class);
                    intentProductDetails.putExtra("gc_id", mContentList.getGc_id() + "");
                    // keyword, car_id and brand are sent as empty strings, so gc_id is the only
                    // non-empty filter value passed.
                    intentProductDetails.putExtra("keyword", "");
                    intentProductDetails.putExtra("itemName", mContentList.getGc_name());
                    intentProductDetails.putExtra("car_id", "");
                    intentProductDetails.putExtra("brand", "");
                    intentProductDetails.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    mContext.startActivity(intentProductDetails);
                    // Posted after the activity starts, with what 3002 and obj
                    // "classAdapterDetails" so the owner's handler can tell this event apart.
                    mHandler.sendMessage(mHandler.obtainMessage(3002,"classAdapterDetails"));
                }
            }
        });

        return view;
    }

    static final class ViewHolder {
        ImageView imgBrand;
        TextView tvLetter;
        TextView tvTitle;
    }
}
