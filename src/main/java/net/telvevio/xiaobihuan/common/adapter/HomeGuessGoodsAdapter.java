/*
 * Shows recommended goods in a RecyclerView, each card with image, name, sales count and either a
 * price or a fixed label. The price and the add-to-cart icon both depend on a state string read
 * through SpUtil under Constant.STATE: when it equals "2" the price shows and the add tap goes to
 * AddShoppingCarListener, when "3" a notice dialog shows, and any other value brings up a dialog
 * leading to UpgradeMembershipActivity. Card taps pass their position to MyItemClickListener; both
 * listeners are optional and may be set after construction.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.GoodsGoodsGuessRequestBean;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.modules.activity.UpgradeMembershipActivity;

public class HomeGuessGoodsAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * The empty list is replaced by the constructor argument, held by reference, so callers edit
     * that list and notify the adapter themselves.
     */
    private List<GoodsGoodsGuessRequestBean.ResultBean.GoodsListBean> mGuessGoodsList = new ArrayList<>();
    private Context mContext;

    private MyItemClickListener mItemClickListener;
    private AddShoppingCarListener mAddShoppingCarListener;

    public HomeGuessGoodsAdapter(Context context, List<GoodsGoodsGuessRequestBean.ResultBean.GoodsListBean> guessGoodsList) {
        mGuessGoodsList = guessGoodsList;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_guess_goods, parent, false);
        ViewHolder holder = new ViewHolder(view);

        view.setOnClickListener(this);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates this ViewHolder type.
        ViewHolder viewHolder = (ViewHolder) holder;
        GoodsGoodsGuessRequestBean.ResultBean.GoodsListBean goodsBean = mGuessGoodsList.get(position);
        String goods_id = goodsBean.getGoods_id();
        String goods_name = goodsBean.getGoods_name();
        String goods_price = goodsBean.getGoods_price();
        String goods_salenum = goodsBean.getGoods_salenum();
        String goods_image = goodsBean.getGoods_image();
        // Captures the bind-time position; mItemClickListener is looked up on each tap, so it may
        // be set after binding.
        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position);
                }
            }
        });

        // A null or empty URL shows the default icon directly; otherwise Glide shows that icon as
        // a placeholder until the image loads, which also replaces the previous picture on a
        // recycled holder.
        if (TextUtils.isEmpty(goods_image)) {
            viewHolder.goodIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_default_small, null));
        } else {
            Glide.with(mContext)
                    .load(goods_image)
                    .placeholder(R.drawable.icon_default_small)
                    .into(viewHolder.goodIv);
        }
        // The state string is read on every bind with "" as the default, so an unset value takes
        // the else branch and shows the fixed label.
        if (TextUtils.equals("2", SpUtil.getString(mContext, Constant.STATE, ""))) {
            viewHolder.priceTv.setText("¥" + goods_price);
        } else {
            viewHolder.priceTv.setText("会员可见");
        }

        viewHolder.goodName.setText(goods_name);
        // A null sales count is printed as "null" inside the label.
        viewHolder.countTv.setText("已售 " + goods_salenum + " 件");


        viewHolder.addShoppingCartIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read again at tap time rather than captured at bind, so a change
                // after binding affects the tap: "2" adds, "3" shows the pending notice, anything
                // else, including "", shows the upgrade prompt.
                if (TextUtils.equals("2", SpUtil.getString(mContext, Constant.STATE, ""))) {
                    if (mAddShoppingCarListener != null) {
                        mAddShoppingCarListener.onAdd(position);
                    }
                } else if (TextUtils.equals("3", SpUtil.getString(mContext, Constant.STATE, ""))) {
                    dialogthree();
                } else {
                    dialogone();
                }
            }
        });

    }

    /**
     * Two-button prompt: the positive button starts UpgradeMembershipActivity through
     * ActivityUtils, and the negative button only closes the dialog.
     */
    private void dialogone() {
        AlertDialog.Builder alertBuilder = DialogUtils.getAlertDialog(mContext, true);
        alertBuilder.setTitle("提示")
                .setMessage("您还不是会员，请点击继续升级为会员")
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int whitch) {
                        Intent intent = new Intent(mContext, UpgradeMembershipActivity.class);
                        ActivityUtils.startActivity(intent);
                    }
                }).setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int arg1) {

                    }
                }
        ).create();
        alertBuilder.show();
    }


    /**
     * One-button notice whose button only closes it.
     */
    private void dialogthree() {
        AlertDialog.Builder alertBuilder = DialogUtils.getAlertDialog(mContext, true);
        alertBuilder.setTitle("提示")
                .setMessage("已申请会员，审核中...(收到审核通过短信后请重新登录)")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int whitch) {

                    }
                }).create();
        alertBuilder.show();
    }

    @Override
    public int getItemCount() {
        return mGuessGoodsList.size();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * ButterKnife.bind fills these fields through HomeGuessGoodsAdapter$ViewHolder_ViewBinding, so
     * they must stay non-private and match the ids in item_home_guess_goods.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;
        @BindView(R.id.goodIv)
        ImageView goodIv;
        @BindView(R.id.goodName)
        TextView goodName;
        @BindView(R.id.priceTv)
        TextView priceTv;
        @BindView(R.id.countTv)
        TextView countTv;
        @BindView(R.id.addShoppingCartIv)
        ImageView addShoppingCartIv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Listeners are read at click time, so either setter can be called before or after items are
     * bound.
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setAddShoppingCarListener(AddShoppingCarListener listener) {
        mAddShoppingCarListener = listener;
    }

    public interface MyItemClickListener {
        void onItemClick(int position);
    }

    public interface AddShoppingCarListener {
        void onAdd(int postion);
    }
}
