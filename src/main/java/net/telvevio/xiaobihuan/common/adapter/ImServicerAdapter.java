/*
 * Fills a ListView with customer-service entries, one row per IMServiceBean, each showing an
 * online or offline avatar, the nickname and the brand list. Rows reuse recycled views through a
 * ViewHolder kept in the view's tag. setmList swaps the backing list, and the ListView only shows
 * the new rows once the adapter is notified.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.IMServiceBean;

public class ImServicerAdapter extends BaseAdapter {

    private List<IMServiceBean> mList;
    private Context mContext;

    public ImServicerAdapter(Context context, List<IMServiceBean> data) {
        mContext = context;
        mList = data;
    }

    /**
     * Replaces the data reference only; the count and rows change when the ListView next queries
     * the adapter, typically after notifyDataSetChanged.
     */
    public void setmList(List<IMServiceBean> mList) {
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // The list must be non-null, since the constructor and setmList store it as given.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.im_kefulist_item, null);
            viewHolder.avatarIv = (ImageView) convertView.findViewById(R.id.avatarIv);
            viewHolder.serverperson = (TextView) convertView.findViewById(R.id.tv_server);
            viewHolder.brandListTv = (TextView) convertView.findViewById(R.id.brandListTv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        IMServiceBean imServiceBean = mList.get(position);
        // An isonline value of exactly "1" selects the on_line drawable and any other value
        // selects off; equals is called on the value, so it must be non-null.
        viewHolder.avatarIv.setImageResource(imServiceBean.getIsonline().equals("1") ? R.drawable.on_line : R.drawable.off);
        viewHolder.serverperson.setText(imServiceBean.getIm_nickname());
        // The brand list is appended after a fixed label prefix.
        viewHolder.brandListTv.setText("主负责: " + imServiceBean.getService_brand_list());
        return convertView;
    }

    private class ViewHolder {
        private ImageView avatarIv;
        private TextView serverperson;
        private TextView brandListTv;
    }
}
