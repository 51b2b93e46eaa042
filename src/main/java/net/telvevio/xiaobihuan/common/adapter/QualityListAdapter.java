/*
 * Supplies the two hooks of CheckedNameListAdapter for QualityBean: the source_key value is the
 * row text, and isCheck decides the tick.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;

import java.util.List;

import net.telvevio.xiaobihuan.modules.enquiry.bean.QualityBean;

/**
 * The quote qualities of an enquiry, for filtering.
 */
public class QualityListAdapter extends CheckedNameListAdapter<QualityBean> {

    public QualityListAdapter(Context context, List<QualityBean> list) {
        super(context, list);
    }

    @Override
    protected String nameOf(QualityBean bean) {
        return bean.getSource_key();
    }

    @Override
    protected boolean isChecked(QualityBean bean) {
        return bean.isCheck();
    }
}
