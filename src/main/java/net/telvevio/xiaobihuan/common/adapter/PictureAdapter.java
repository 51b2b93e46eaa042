/*
 * Binds UploadImageBean entries to grid cells of one ImageView each. The entry's type decides what
 * the cell shows: the "add" entry gets a fixed take-photo icon, and any other entry has its
 * getLocalPath value handed to ImageLoaderUtil. Both branches set the image, so a recycled cell
 * never keeps its earlier picture.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.UploadImageBean;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;

/**
 * Grid of the pictures chosen for upload. The entry of type "add" is the tile that opens the
 * picker; every other entry shows its local file or picture address.
 */
public class PictureAdapter extends BaseAdapter {
    private Context mContext;
    private List<UploadImageBean> mList;

    public PictureAdapter(Context context, List<UploadImageBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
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
        UploadImageBean bean = mList.get(position);
        // TextUtils.equals compares null-safely, so an entry with a null type is drawn as a
        // picture, not as the add tile.
        if (TextUtils.equals("add", bean.getType())) {
            picture.setImageResource(R.drawable.icon_take_photo);
        } else {
            ImageLoaderUtil.load(mContext, picture, bean.getLocalPath(), R.drawable.icon_default_small);
        }
        return convertView;
    }
}
