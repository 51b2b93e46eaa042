/*
 * Binds a list of picture addresses to grid cells of one ImageView each. A reused cell is found
 * again through the ImageView in its tag. Each address is handed to ImageLoaderUtil on every bind,
 * together with a drawable resource.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;

/**
 * Grid of pictures given by their addresses. It shows the caller's list, so the caller notifies
 * after adding to it.
 */
public class PictureShowFromMessageAdapter extends BaseAdapter {
    private Activity activity;
    private List<String> mUrls;

    public PictureShowFromMessageAdapter(Activity activity, List<String> urls) {
        this.activity = activity;
        this.mUrls = urls;
    }

    @Override
    public int getCount() {
        // The list must be non-null; it is not checked here.
        return mUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return mUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView picture;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_picture, parent, false);
            picture = (ImageView) convertView.findViewById(R.id.iv_picture);
            convertView.setTag(picture);
        } else {
            picture = (ImageView) convertView.getTag();
        }
        ImageLoaderUtil.load(activity, picture, mUrls.get(position), R.drawable.icon_default_small);
        return convertView;
    }
}
