/*
 * Lists goods in an expandable list, grouped by class name. Each group header shows a class's
 * name, and each child row shows one goods item with its name, code, fitting model, stock, store,
 * two prices and an image. Rows are inflated once and reused through holders kept in the view
 * tags. Taps on a row, its add-to-cart icon or its error-recovery label go to three optional
 * listeners, which receive only group and child positions and look the item up themselves.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.EasyDamagePartBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.GoodsListBean2;

public class GuessGoodsAdapter extends BaseExpandableListAdapter {
    /**
     * The empty initial list is replaced by the constructor argument, which is held by reference,
     * not copied.
     */
    private List<GoodsListBean2.Stock2Bean.classnameBean> guessGoods=new ArrayList<>();
    private Context context;
    private OnGoodsClickListener goodsListener;
    private OnAddCartListener addCartListener;
    private OnErrorRecoveryListener errorRecoveryListener;

    public GuessGoodsAdapter(Context mContext, List<GoodsListBean2.Stock2Bean.classnameBean> mGuessGoodsList) {
        guessGoods=mGuessGoodsList;
        context=mContext;
    }

    @Override
    public int getGroupCount() {
        return guessGoods.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns zero instead of throwing when the group index is past the end of the list or the
        // group's goods list is null.
        if(groupPosition>=guessGoods.size()){
            return 0;
        }
        GoodsListBean2.Stock2Bean.classnameBean bean = guessGoods.get(groupPosition);
        if(bean.getGoodslist()==null){
            return 0;
        }
        return bean.getGoodslist().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return guessGoods.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        GoodsListBean2.Stock2Bean.classnameBean bean = guessGoods.get(groupPosition);
        // Needs a non-null goods list and a childPosition inside it; neither is checked here.
        return bean.getGoodslist().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so they do not survive reordering, which matches hasStableIds
        // returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GoodsGroupHolder holderGroup=null;
        // Read before the view is prepared, so an out-of-range groupPosition throws before any
        // inflation.
        GoodsListBean2.Stock2Bean.classnameBean bean=guessGoods.get(groupPosition);
        if(convertView==null){
            // Inflated without a parent, so the inflater applies no parent layout parameters to
            // the row.
            convertView=LayoutInflater.from(context).inflate(R.layout.easy_type_group_title,null);
            holderGroup=new GoodsGroupHolder();
            holderGroup.countView=convertView.findViewById(R.id.countView);
            holderGroup.groupName=convertView.findViewById(R.id.tv_name);
            convertView.setTag(holderGroup);
        }else{
            holderGroup= (GoodsGroupHolder) convertView.getTag();
        }
        // The header shows only the class name; the goods list is not read here.
        holderGroup.groupName.setText(bean.getClassname());

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        GoodsChildHolder holderGroup=null;
        if(convertView==null){
            convertView=LayoutInflater.from(context).inflate(R.layout.item_goods2,null);
            holderGroup=new GoodsChildHolder();
            holderGroup.goodName=convertView.findViewById(R.id.goodName);
            holderGroup.errorRecovery=convertView.findViewById(R.id.errorRecovery);
            holderGroup.goodNumber=convertView.findViewById(R.id.goodnumber);
            holderGroup.adaptation=convertView.findViewById(R.id.goodshipei);
            holderGroup.rootLayout=convertView.findViewById(R.id.rootLayout);
            holderGroup.stock=convertView.findViewById(R.id.kucun);
            holderGroup.goodStone=convertView.findViewById(R.id.goodStone);
            holderGroup.fourPrice=convertView.findViewById(R.id.fourprice1);
            holderGroup.goodPrice=convertView.findViewById(R.id.goodprice);
            holderGroup.goodImage=convertView.findViewById(R.id.goodIv);
            holderGroup.addCartIcon=convertView.findViewById(R.id.addShoppingCartIv);
            // Runs once per inflated row. setFlags adds strike-through to the paint's existing
            // flags, and that flag stays on after the view is reused.
            holderGroup.fourPrice.getPaint().setFlags(holderGroup.fourPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            convertView.setTag(holderGroup);
        }else{
            holderGroup= (GoodsChildHolder) convertView.getTag();
        }
        GoodsListBean2.Stock2Bean.classnameBean classnameBean = guessGoods.get(groupPosition);
        // Every goods list item must be an EasyDamagePartBean, or this line throws
        // ClassCastException.
        EasyDamagePartBean bean = classnameBean.getGoodslist().get(childPosition);
        // Appending "" turns the value into a String, which shows "null" if the name is null.
        holderGroup.goodName.setText(bean.getGoods_name()+"");
        holderGroup.goodNumber.setText("商品编码："+bean.getGoods_product_number());

        // Only the first comma-separated model is shown; "A,B,C" gives A. A null or empty name
        // falls back to the generic label, and so does ",", because split drops trailing empty
        // strings and returns a zero-length array.
        if(TextUtils.isEmpty(bean.getModel_name())){
            holderGroup.adaptation.setText("适配：通用");
        }else{
            String[] split = bean.getModel_name().split(",");
            if(split.length>0){
                holderGroup.adaptation.setText("适配："+split[0]);
            }else{
                holderGroup.adaptation.setText("适配：通用");
            }
        }
        // Stock, store and prices are appended unformatted, exactly as the bean returns them.
        holderGroup.stock.setText("库存"+bean.getGoods_storage());
        holderGroup.goodStone.setText(bean.getStore_name()+"");
        holderGroup.fourPrice.setText("¥"+bean.getGoods_4sprice());
        holderGroup.goodPrice.setText("¥"+bean.getGoods_price());
        // Shows the small default drawable as the fallback image for the goods picture.
        ImageLoaderUtil.load(context,holderGroup.goodImage,bean.getGoods_image_url(),R.drawable.icon_default_small);
        // All three click listeners are reset on every bind, so a reused row reports the positions
        // it currently shows rather than the stale ones.
        holderGroup.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(goodsListener!=null){
                    goodsListener.onGoodsClick(groupPosition, childPosition);
                }
            }
        });
        holderGroup.addCartIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(addCartListener!=null){
                    addCartListener.onAddCartClick(groupPosition, childPosition);
                }
            }
        });
        holderGroup.errorRecovery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(errorRecoveryListener!=null){
                    errorRecoveryListener.onErrorRecovery(groupPosition, childPosition);
                }
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable, so taps reach the caller only through the listeners on the
        // inner views.
        return false;
    }
    /**
     * Cached in a header row's tag; getGroupView fills only groupName.
     */
    class GoodsGroupHolder{
        TextView groupName;
        LinearLayout countView;

    }

    /**
     * Holds every view a goods row binds, filled once when the row is inflated.
     */
    class GoodsChildHolder{
        TextView goodName;
        TextView errorRecovery;
        TextView goodNumber;
        TextView adaptation;
        LinearLayout rootLayout;
        TextView stock;
        TextView goodStone;
        TextView fourPrice;
        TextView goodPrice;
        ImageView goodImage;
        ImageView addCartIcon;
    }

    /**
     * The listener fields are read when a click happens, so they can be set after the rows are
     * shown; while a field is null, that kind of tap does nothing.
     */
    public void setGoodsListener(OnGoodsClickListener listener){
        this.goodsListener=listener;
    }

    public interface OnGoodsClickListener{
        void onGoodsClick(int groupPosition, int childPosition);
    }

    public void setErrorRecoveryListener(OnErrorRecoveryListener listener){
        this.errorRecoveryListener=listener;
    }

    public interface OnErrorRecoveryListener{
        void onErrorRecovery(int groupPosition, int childPosition);
    }

    public void setAddCartListener(OnAddCartListener addShoppingCarListener) {
        this.addCartListener=addShoppingCarListener;
    }

    public interface OnAddCartListener{
        void onAddCartClick(int groupPosition, int childPosition);
    }
}
