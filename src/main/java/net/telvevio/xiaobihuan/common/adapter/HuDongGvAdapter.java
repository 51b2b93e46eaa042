/*
 * Binds a list of picture addresses to grid cells of one ImageView each, passing every address to
 * ImageLoaderUtil. A recycled cell is found again through the ImageView kept in its tag.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;

/**
 * Grid of the pictures of one comment; a comment without pictures shows an empty grid.
 */
public class HuDongGvAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mImages;

    public HuDongGvAdapter(Context context, List<String> images) {
        this.mContext = context;
        this.mImages = images;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. The grid then never calls getItem or getView, so those can
        // index the list without a null check.
        return mImages == null ? 0 : mImages.size();
    }

    @Override
    public Object getItem(int position) {
        return mImages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView picture;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_picture, parent, false);
            picture = (ImageView) convertView.findViewById(R.id.iv_picture);
            convertView.setTag(picture);
        } else {
            picture = (ImageView) convertView.getTag();
        }
        // Loaded again on every bind, so a reused cell gets the picture of its new position.
        ImageLoaderUtil.load(mContext, picture, mImages.get(position), R.drawable.icon_default_small);
        return convertView;
    }
}
