/*
 * Binds the goods of one group-buy offer into a RecyclerView, one card per GoodsListBean with
 * image, name and price. Images load through xUtils BitmapUtils using a single display config
 * built in the constructor. Every card except the first shows the add view.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.GroupBuyBean;

public class GroupItemAdapter extends RecyclerView.Adapter<GroupItemAdapter.MyViewHolder> {

    private Context mContext;
    private List<GroupBuyBean.GoodsListBean> mDatas;
    private BitmapUtils bitmapUtil;
    private BitmapDisplayConfig displayConfig;

    public GroupItemAdapter(Context mContext, List<GroupBuyBean.GoodsListBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;

        // Built once per adapter and shared by every bind; a failed image load shows
        // icon_default_small in place of the picture.
        displayConfig = new BitmapDisplayConfig();
        displayConfig.setShowOriginal(false);
        displayConfig.setLoadFailedDrawable(mContext.getResources().getDrawable(R.drawable.icon_default_small));
        bitmapUtil = new BitmapUtils(mContext);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.groupbuy_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Both branches are needed because a recycled holder may still carry the visibility set
        // for another position.
        if (position == 0){
            holder.mAdd.setVisibility(View.GONE);
        }else{
            holder.mAdd.setVisibility(View.VISIBLE);
        }
        GroupBuyBean.GoodsListBean goods = mDatas.get(position);
        // The same displayConfig applies to each item, so every failed load falls back to the same
        // default icon.
        bitmapUtil.display(holder.mLogo,goods.getGoods_image_url(),displayConfig);
        // The empty-string prefix makes a null name show as "null"; the price line likewise prints
        // "null" after the yuan sign.
        holder.mName.setText(""+goods.getGoods_name());
        holder.mPrice.setText("￥"+ goods.getBl_goods_price());
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Looks up the four child views once per created holder so binds only set content.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{

        public ImageView mLogo;
        public TextView mName;
        public TextView mPrice;
        public RelativeLayout mAdd;

        public MyViewHolder(View view) {
            super(view);
            mAdd = (RelativeLayout) view.findViewById(R.id.add);
            mLogo = (ImageView) view.findViewById(R.id.logo);
            mName = (TextView) view.findViewById(R.id.name);
            mPrice = (TextView) view.findViewById(R.id.price);
        }
    }

}
