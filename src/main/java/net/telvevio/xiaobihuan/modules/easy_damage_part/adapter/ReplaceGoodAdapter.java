/*
 * Shows each replacement good as a block whose root view is itself a RecyclerView. On every bind
 * that view gets a vertical SubReplaceGoodAdapter over the good's level_list. The outer adapter
 * keeps the caller's list and has no click handling.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.ReplaceGoodInformBean;

/**
 * 替代商品：每个商品一块，块内用 SubReplaceGoodAdapter 逐行列出它的属性（键/值）。
 */
public class ReplaceGoodAdapter extends RecyclerView.Adapter<ReplaceGoodAdapter.ViewHolder> {
    private final Context context;
    private final List<ReplaceGoodInformBean> goods;

    public ReplaceGoodAdapter(Context context, List<ReplaceGoodInformBean> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_replace_good, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.rvLevel.setLayoutManager(new LinearLayoutManager(context));
        // A fresh layout manager and inner adapter per bind stop a recycled block from showing the
        // previous good's rows.
        holder.rvLevel.setAdapter(new SubReplaceGoodAdapter(context, goods.get(position).getLevel_list()));
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rvLevel;

        ViewHolder(View itemView) {
            super(itemView);
            // The item_replace_good layout's root must be a RecyclerView. Any other root makes
            // this cast throw ClassCastException when the holder is created.
            rvLevel = (RecyclerView) itemView;
        }
    }
}
