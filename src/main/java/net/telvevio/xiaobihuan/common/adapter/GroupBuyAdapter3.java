/*
 * Fills a list of group-buy offers, one row per GroupBuyBean, showing the title, a total price
 * after a yuan sign, and a horizontal RecyclerView of the offer's goods fed by GroupItemAdapter.
 * Both the arrow icon and the buy-now text open GroupDetailsActivity with the offer's title, id
 * and goods list as extras. Rows reuse their child views through a ViewHolder kept in the row's
 * tag.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.GroupBuyBean;
import net.telvevio.xiaobihuan.modules.activity.GroupDetailsActivity;

public class GroupBuyAdapter3 extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference, not copied, and read again by getCount, getView and the click listeners,
     * so edits to the caller's list show up on the next redraw or click.
     */
    private List<GroupBuyBean> mDatas;

    public GroupBuyAdapter3(Context mContext, List<GroupBuyBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to an item only while the list order
        // is unchanged.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        // Inflating only when convertView is null and keeping the found views in the tag lets
        // recycled rows skip findViewById; the tag cast relies on every recycled row coming from
        // this same layout.
        if (convertView==null){
            convertView=View.inflate(mContext, R.layout.groupbuy_list,null);
            holder=new ViewHolder();
            holder.mTitle=(TextView) convertView.findViewById(R.id.group_title);
            holder.mGoGroupList=(ImageView) convertView.findViewById(R.id.go_group_list);
            holder.mRecyclerView=(RecyclerView) convertView.findViewById(R.id.recyclerView);
            holder.mPrice=(TextView) convertView.findViewById(R.id.groud_prices);
            holder.mBuyNow=(TextView) convertView.findViewById(R.id.buy_now2);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder) convertView.getTag();
        }

        // Concatenating with an empty string turns a null title into the text "null".
        holder.mTitle.setText(""+mDatas.get(position).getTitle());
        holder.mPrice.setText("￥"+mDatas.get(position).getTotal_price());
        // A fresh horizontal layout manager and inner adapter are set on every bind, because a
        // recycled row's RecyclerView still holds the previous offer's goods.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.mRecyclerView.setLayoutManager(mLinearLayoutManager);
        holder.mRecyclerView.setAdapter(new GroupItemAdapter(mContext,mDatas.get(position).getGoods_list()));


        // The listener captures the final position and reads mDatas only when tapped, so it sends
        // whatever entry sits at that index at click time.
        holder.mGoGroupList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GroupDetailsActivity.class);
                intent.putExtra("title",mDatas.get(position).getTitle());
                intent.putExtra("id",mDatas.get(position).getId());
                // The cast requires the goods list to be an ArrayList at runtime, otherwise the
                // tap throws ClassCastException; its elements travel as Parcelables under the key
                // "datas".
                intent.putParcelableArrayListExtra("datas",(ArrayList<? extends Parcelable>) mDatas.get(position).getGoods_list());
                mContext.startActivity(intent);
            }
        });

        // Builds the same intent as the arrow icon; the different order of putExtra calls does not
        // change the result.
        holder.mBuyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GroupDetailsActivity.class);
                intent.putExtra("id",mDatas.get(position).getId());
                intent.putExtra("title",mDatas.get(position).getTitle());
                intent.putParcelableArrayListExtra("datas",(ArrayList<? extends Parcelable>) mDatas.get(position).getGoods_list());
                mContext.startActivity(intent);

            }
        });
        return convertView;
    }
    /**
     * Static, so holders keep no reference to the adapter; one is created per inflated row.
     */
    static class ViewHolder{
        public TextView mTitle;
        public TextView mPrice;
        public ImageView mGoGroupList;
        public RecyclerView mRecyclerView;
        public TextView mBuyNow;
    }
}
