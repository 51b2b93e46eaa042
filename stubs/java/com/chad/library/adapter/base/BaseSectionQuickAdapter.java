/*
 * Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library.adapter.base), which is not
 * served by Maven Central. A RecyclerView adapter whose header items use the section head layout
 * and go through convertHeader, and whose other items use the normal layout and go through
 * convert. Only the members this app calls.
 */
package com.chad.library.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSectionQuickAdapter<T extends SectionEntity, VH extends BaseViewHolder>
        extends RecyclerView.Adapter<VH> {
    private final int mSectionHeadResId;
    private int mNormalLayoutResId;
    private final List<T> mData;

    public BaseSectionQuickAdapter(int sectionHeadResId, int layoutResId, List<T> data) {
        mSectionHeadResId = sectionHeadResId;
        mNormalLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    public BaseSectionQuickAdapter(int sectionHeadResId, List<T> data) {
        this(sectionHeadResId, 0, data);
    }

    /** The layout of the non-header items. */
    protected void setNormalLayout(int layoutResId) {
        mNormalLayoutResId = layoutResId;
    }

    public List<T> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @SuppressWarnings("unchecked")
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == SectionEntity.HEADER_TYPE ? mSectionHeadResId : mNormalLayoutResId;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return (VH) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        T item = mData.get(position);
        if (item.isHeader()) {
            convertHeader(holder, item);
        } else {
            convert(holder, item);
        }
    }

    protected abstract void convertHeader(VH helper, T item);

    protected abstract void convert(VH holder, T item);
}
