/*
 * Adapter over a caller-owned list of ShopEntity2 rows; each row shows the store name and reports
 * a tap on its delete view to the listener with the row's position.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.ShopEntity2;

/**
 * 已选供应商列表：每行店铺名和一个删除按钮，删除交给 OnDeleteListener（由调用方改列表并刷新）。
 */
public class StoreSelectAdapter extends BaseAdapter {
    private final Context context;
    private final List<ShopEntity2> stores;
    /**
     * May be null, and taps are then ignored. It is checked at tap time, so it can be set after
     * rows are shown.
     */
    private OnDeleteListener deleteListener;

    public StoreSelectAdapter(Context context, List<ShopEntity2> stores) {
        this.context = context;
        this.stores = stores;
    }

    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public int getCount() {
        return stores.size();
    }

    @Override
    public Object getItem(int position) {
        return stores.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_store_select, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_store_name)).setText(stores.get(position).getStore_name());
        // Set on every call, not only on inflation, because a recycled row would otherwise keep
        // the listener, and so the position, of the row it showed before.
        convertView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    deleteListener.delete(position);
                }
            }
        });
        return convertView;
    }

    public interface OnDeleteListener {
        /**
         * Receives the tapped row's index into the list given to the constructor; removing the
         * item and refreshing are left to the implementer.
         */
        void delete(int position);
    }
}
