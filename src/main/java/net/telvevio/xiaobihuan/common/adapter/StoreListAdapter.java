/*
 * Fits StoreBean into CheckedNameListAdapter through its two hooks: the store name becomes a row's
 * name, and the bean's own check flag its checked state.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;

import java.util.List;

import net.telvevio.xiaobihuan.modules.enquiry.bean.StoreBean;

/**
 * The stores that quoted an enquiry, for filtering.
 */
public class StoreListAdapter extends CheckedNameListAdapter<StoreBean> {

    public StoreListAdapter(Context context, List<StoreBean> list) {
        super(context, list);
    }

    @Override
    protected String nameOf(StoreBean bean) {
        return bean.getStore_name();
    }

    @Override
    protected boolean isChecked(StoreBean bean) {
        return bean.isCheck();
    }
}
