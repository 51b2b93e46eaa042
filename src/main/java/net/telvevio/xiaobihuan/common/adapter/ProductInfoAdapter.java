/*
 * Shows product attributes as ListView rows of a name followed by a colon and its content. getView
 * reuses recycled rows through a ViewHolder kept as the view tag, and refills both texts from the
 * entry at that position. getCount treats a null list as empty, so a null list gives an empty view
 * instead of a crash.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.goods.bean.SalesEntity;

public class ProductInfoAdapter extends BaseAdapter {
    /**
     * Created once from the constructor's context and reused for every inflate.
     */
    private LayoutInflater mInflater = null;

    private Context aCtx;

    private List<SalesEntity.AllCodeEntity> lst;

    public ProductInfoAdapter(Context ctx,
                              List<SalesEntity.AllCodeEntity> lstSpecial) {
        mInflater = LayoutInflater.from(ctx);
        lst = lstSpecial;
        aCtx = ctx;

    }

    @Override
    public int getCount() {
        // Returns 0 for a null list, so the ListView never asks for items and getItem and getView
        // are not reached with a null list.
        if (lst != null && lst.size() != 0)
            return lst.size();
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        return lst.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position stands in for the id, so ids are not stable when entries move.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder h;
        if (convertView == null) {
            // Inflating against the parent without attaching keeps the row layout's own width and
            // height attributes.
            convertView = mInflater.inflate(R.layout.productdetail_info, parent,
                    false);
            h = new ViewHolder();
            h.name = (TextView) convertView
                    .findViewById(R.id.tv_product_nameinfo);
            h.contents = (TextView) convertView
                    .findViewById(R.id.tv_product_contentinfo);

            convertView.setTag(h);
        } else {
            h = (ViewHolder) convertView.getTag();
        }
        SalesEntity.AllCodeEntity mCategoryEntity = lst.get(position);
        // An entry with name "Brand" and content "Acme" shows "Brand:" and "Acme". A null name
        // shows as "null:".
        h.name.setText(mCategoryEntity.getName() + ":");
        h.contents.setText(mCategoryEntity.getContent());

        return convertView;
    }

    /**
     * Caches the two text views of one row for reuse.
     */
    private final class ViewHolder {
        TextView name;
        TextView contents;

    }
}
