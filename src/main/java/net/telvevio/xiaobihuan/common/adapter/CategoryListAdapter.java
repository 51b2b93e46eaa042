/*
 * Shows SalesEntity goods rows with name, store, sales count, serial, stock, image and a price
 * chosen from the promotion fields. Tyre mode shows four extra tyre fields. A state value saved in
 * preferences decides whether the price is shown or replaced by a members-only label. Each row's
 * button runs the member, completeness and network checks, then asks the UQIOnLineDatabaseA
 * singleton to add the goods to the cart or to the returns, with the result delivered to the given
 * Handler. Tapping a row opens goods details, so the context must be an Activity.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CHGUtils;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.MemberAlert;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.navigation.Navigator;
import net.telvevio.xiaobihuan.modules.activity.LoginActivity2;
import net.telvevio.xiaobihuan.modules.goods.activity.GoodsDetialsActivity;
import net.telvevio.xiaobihuan.modules.goods.bean.SalesEntity;

public class CategoryListAdapter extends BaseAdapter {
    private List<SalesEntity> lst;
    /**
     * Chooses what the row button does (add to cart when true, add to returns when false) and its
     * icon.
     */
    private boolean isBuy = false;
    /**
     * Stays false when the four-argument constructor is used, which keeps the tyre sections
     * hidden.
     */
    private boolean isTyre = false;
    private Context mContext;
    /**
     * Passed to the database calls, which report their outcome through it.
     */
    private Handler mHandler;

    /**
     * The list is kept by reference and not copied. getCount and getView require it to be
     * non-null.
     */
    public CategoryListAdapter(Context ctx, Handler handler, List<SalesEntity> lstSpecial, boolean isBuy) {
        this.lst = lstSpecial;
        this.mContext = ctx;
        this.mHandler = handler;
        this.isBuy = isBuy;
    }

    public CategoryListAdapter(Context ctx, Handler handler, List<SalesEntity> lstSpecial, boolean isBuy, boolean isTyre) {
        this.lst = lstSpecial;
        this.mContext = ctx;
        this.mHandler = handler;
        this.isBuy = isBuy;
        this.isTyre = isTyre;
    }

    @Override
    public int getCount() {
        return lst.size();
    }

    @Override
    public Object getItem(int position) {
        return lst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.uqionline_common_listview_item2, parent, false);
            holder.tvName = (TextView) convertView.findViewById(R.id.quick_buy);
            holder.tvCategory = (TextView) convertView.findViewById(R.id.tv_code_category);
            holder.tvTitles = (TextView) convertView.findViewById(R.id.quick_buy_type);
            holder.shoplist_browseCnt = (TextView) convertView.findViewById(R.id.shoplist_browseCnt);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.quick_buy_price);

            holder.quick_buy_price2 = (TextView) convertView.findViewById(R.id.quick_buy_price2);
            holder.goods_count = (TextView) convertView.findViewById(R.id.goods_count);
            // The market price is drawn struck through. The flag is added to the paint's other
            // flags, not put in their place.
            holder.quick_buy_price2.getPaint().setFlags(holder.quick_buy_price2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.imgIcon = (ImageView) convertView.findViewById(R.id.img_hot_sales);
            holder.imgBuy = (ImageView) convertView.findViewById(R.id.img_buy);
            holder.imgBuy1 = (LinearLayout) convertView.findViewById(R.id.ll_add_carts);
            holder.overstockedMarkIv = (ImageView) convertView.findViewById(R.id.overstockedMarkIv);
            holder.luntaihuawen = (TextView) convertView.findViewById(R.id.luntaihuawen);
            holder.huaweixinneng = (TextView) convertView.findViewById(R.id.huaweixinneng);
            holder.luntaileibie = (TextView) convertView.findViewById(R.id.luntaileibie);
            holder.chetaitexing = (TextView) convertView.findViewById(R.id.chetaitexing);
            holder.tyre_bg1 = (LinearLayout) convertView.findViewById(R.id.tyre_bg_1);
            holder.tyre_bg2 = (LinearLayout) convertView.findViewById(R.id.tyre_bg_2);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final SalesEntity pe = lst.get(position);
        // Visibility is set on every bind, in both branches, because rows are recycled.
        if (isTyre) {
            holder.tyre_bg1.setVisibility(View.VISIBLE);
            holder.tyre_bg2.setVisibility(View.VISIBLE);

            // An empty or null tread shows "无". Special features fall back the same way.
            holder.luntaihuawen.setText(TextUtils.isEmpty(pe.getTread()) ? "无" : pe.getTread());
            holder.huaweixinneng.setText(pe.getPattern());
            holder.luntaileibie.setText(pe.getType());
            holder.chetaitexing.setText(!TextUtils.isEmpty(pe.getSpecial()) ? pe.getSpecial() : "无");
        } else {
            holder.tyre_bg1.setVisibility(View.GONE);
            holder.tyre_bg2.setVisibility(View.GONE);
        }

        holder.tvName.setText(pe.getGoods_name());
        holder.tvTitles.setText(pe.getStore_name());
        holder.shoplist_browseCnt.setText(pe.getGoods_salenum());
        // Price rule: type "2" uses the promotion price only when lower_limit is "1" (for example,
        // type "2" with lower_limit "0" falls through to the regular price). Type "1" uses it only
        // while the group-buy end time is in the future. Every other type uses goods_price.
        String res = "";
        if (TextUtils.equals("2", pe.getGoods_promotion_type()) && TextUtils.equals("1", pe.getLower_limit())) {
            res = pe.getGoods_promotion_price();
        } else if (TextUtils.equals("1", pe.getGoods_promotion_type())) {
            // The end time is compared in seconds, so the current time in milliseconds is divided
            // by 1000. Example: an end of 1000 with now at 2000 seconds gives the regular price.
            if (CHGUtils.parseLong(pe.getGroupbuy_end_time()) > System.currentTimeMillis() / 1000) {
                res = pe.getGoods_promotion_price();
            } else {
                res = pe.getGoods_price();
            }
        } else {
            res = pe.getGoods_price();
        }

        // Only state "2" shows the price. States "1" and "3", and any other value including the
        // default "" when nothing is saved, show the members-only label and hide the market price.
        if (TextUtils.equals("1", SpUtil.getString(mContext, Constant.STATE, ""))) {
            holder.tvPrice.setText("会员" + "可" + "见");
            holder.quick_buy_price2.setVisibility(View.GONE);
        } else if (TextUtils.equals("2", SpUtil.getString(mContext, Constant.STATE, ""))) {
            // Shows the chosen price behind a yen sign, with the market price beside it.
            holder.tvPrice.setText("￥" + res);
            holder.quick_buy_price2.setText(pe.getGoods_marketprice());
            holder.quick_buy_price2.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("3", SpUtil.getString(mContext, Constant.STATE, ""))) {
            holder.tvPrice.setText("会员" + "可" + "见");
            holder.quick_buy_price2.setVisibility(View.GONE);
        } else {
            holder.tvPrice.setText("会员" + "可" + "见");
            holder.quick_buy_price2.setVisibility(View.GONE);
        }
        holder.tvCategory.setText("商品编码：" + pe.getGoods_serial());
        holder.goods_count.setText(pe.getGoods_storage());
        // Glide shows the small default icon until the goods image has loaded.
        Glide.with(mContext).load(pe.getGoods_image()).placeholder(R.drawable.icon_default_small).into(holder.imgIcon);

        // Only the return icon is set here, and the buy icon comes from the layout. This is
        // consistent on recycled rows because isBuy is fixed for the adapter.
        if (!isBuy) {
            holder.imgBuy.setImageResource(R.drawable.icon_return_goods);
        }

        final String type = pe.getGoods_promotion_type();
        holder.imgBuy1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The action is dropped unless MemberAlert.isMember allows it. It is checked
                // first, before the completeness and network checks.
                if (!MemberAlert.isMember(mContext)) return;
                String goods_isshow = pe.getGoods_isshow();
                // A goods_isshow of "2" marks incomplete goods. They are blocked from both the
                // button and the row tap.
                if (TextUtils.equals("2", goods_isshow)) {
                    Toast.makeText(mContext, "该商品信息不完整，暂时不可操作！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!AppInfo.checkInternet(mContext)) {
                    ToastUtil.show(mContext, R.string.network_is_not_connected);
                    return;
                }
                // The fixed value "1" and the goods id are passed. The handler receives the
                // result.
                if (isBuy) { // 购买
                    UQIOnLineDatabaseA.getInstance().saveToCarts(mContext, mHandler, "1", pe.getGoods_id());
                } else if (!isBuy) {// 退货
                    UQIOnLineDatabaseA.getInstance().addReturnGoods(mContext, mHandler, "1", pe.getGoods_id());
                } else {

                    if (pe.getActivity_list().size() > 0 && TextUtils.equals("1", type)) {
                        String goods_id = pe.getGoods_id();
                        Navigator.openGoodsDetails((Activity) mContext, goods_id, GoodsDetialsActivity.PageType.NORMAL);
                    }
                }
            }


        });
        // The row tap opens details after only the completeness check, with no member or network
        // check.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String goods_isshow = pe.getGoods_isshow();
                if (TextUtils.equals("2", goods_isshow)) {
                    Toast.makeText(mContext, "该商品信息不完整，暂时不可操作！", Toast.LENGTH_SHORT).show();
                    return;
                }
                String goods_id = pe.getGoods_id();
                // The context is cast to Activity, so an adapter built with a non-Activity context
                // throws ClassCastException here.
                Navigator.openGoodsDetails((Activity) mContext, goods_id, GoodsDetialsActivity.PageType.NORMAL);
            }
        });
        return convertView;
    }

    /**
     * Reads the saved login flag. If it is false, starts LoginActivity2, then returns the flag so
     * a caller can stop.
     */
    private boolean noLoginToLoginActivity() {
        boolean isLogined = SpUtil.getBoolean(mContext, Constant.isLogined, false);
        if (!isLogined) {
            Intent loginIntent = new Intent(mContext, LoginActivity2.class);
            mContext.startActivity(loginIntent);
        }
        return isLogined;
    }

    /**
     * Caches all child views of one row, including the tyre fields and sections.
     */
    private final class ViewHolder {
        TextView tvName;
        TextView tvCategory;
        TextView tvTitles;
        TextView tvPrice;
        TextView quick_buy_price2;
        ImageView imgIcon;
        ImageView imgBuy;
        LinearLayout imgBuy1;
        TextView goods_count;
        TextView shoplist_browseCnt;
        ImageView overstockedMarkIv;
        TextView luntaihuawen, huaweixinneng, luntaileibie, chetaitexing;
        LinearLayout tyre_bg1, tyre_bg2;
    }

}
