/*
 * Shows one card per store in a return request, each with a nested list of that store's goods, a
 * choice of return type, up to three pictures, a reason, a remark, a received choice and the
 * return address. onBindViewHolder reads the RetureGoodsLocalBean at a position, builds a child
 * adapter chosen by its select type, and wires each control so that user actions write back into
 * that bean. Those actions then call notifyItemChanged, upTalalPrice and upOrderTalalPrice.
 * upTalalPrice sums all stores for the TotalPice listener, while each card shows its own subtotal
 * in price_edit. Picture picking goes through the host Activity's startActivityForResult with
 * request codes 1 and 2, after SelectIndex and the bean's selectIndex record the card and slot
 * that were tapped.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zhouwei.library.CustomPopWindow;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.bean.retureGoodsNEW;
import net.telvevio.xiaobihuan.common.entity.MyUserInformationBean;
import net.telvevio.xiaobihuan.common.entity.PicBean;
import net.telvevio.xiaobihuan.common.entity.RetureGoodsBean;
import net.telvevio.xiaobihuan.common.entity.RetureGoodsLocalBean;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.modules.returngoods.adapter.ComeListAdapter;

public class ReturnShopConfirmAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied. The listeners below change its beans in place, so any holder
     * of the same list sees the user's choices.
     */
    public List<RetureGoodsLocalBean> lst;
    /**
     * Shown in the address fields of every card. Null leaves both fields empty. Setting it does
     * not refresh the list by itself.
     */
    MyUserInformationBean.AddressListBean addressListBean;
    /**
     * Position of the card whose picture slot was tapped last. It is set just before
     * showPicturePicker opens.
     */
    public int SelectIndex;
    /**
     * Listener for the two summed amounts. When it is null, upTalalPrice computes the sums but
     * reports them to no one.
     */
    TotalPice totalPice;
    List<RetureGoodsBean.ReasonList> reasonLists;
    /**
     * Popup holding the reason list. It is kept so an item click can dismiss it, and
     * showPopListView replaces it each time.
     */
    private CustomPopWindow mListPopWindow;
    /**
     * Application context, used for inflating rows and reading colors. Dialogs, the picker intents
     * and the keyboard use activity instead, since a dialog needs an Activity context.
     */
    private Context context;
    private Activity activity;

    public TotalPice getTotalPice() {
        return totalPice;
    }

    public MyUserInformationBean.AddressListBean getAddressListBean() {
        return addressListBean;
    }

    public void setAddressListBean(MyUserInformationBean.AddressListBean addressListBean) {
        this.addressListBean = addressListBean;
    }

    public void setTotalPice(ReturnShopConfirmAdapter.TotalPice totalPice) {
        this.totalPice = totalPice;
    }

    /**
     * activity must not be null, because its application context is taken at once. reasonLists may
     * be null, in which case the reason picker does nothing.
     */
    public ReturnShopConfirmAdapter(Activity activity, List<RetureGoodsLocalBean> lst, List<RetureGoodsBean.ReasonList> reasonLists) {
        this.context = activity.getApplicationContext();
        this.activity = activity;
        this.lst = lst;
        this.reasonLists = reasonLists;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType is not overridden, so viewType is always the default and every row is a
        // TopViewHolder.
        View itemView = LayoutInflater.from(context).inflate(R.layout.reture_shop_comfirm_item, parent, false);
        return new TopViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        holder.itemView.setTag(position);
        final TopViewHolder topViewHolder = (TopViewHolder) holder;
        final RetureGoodsLocalBean localBean = lst.get(position);
        topViewHolder.shopName.setText(localBean.getStore_name());
        // A store with an empty order list only gets its name set. All the wiring below is skipped
        // for it.
        if (localBean.getOrders().size() > 0) {
            // Select type 0 uses ReturnShopConfirmChildAdapter, and 1 uses
            // ReturnShopConfirmChildAdapter2, which also reports edited prices. tv_change sets
            // type 0 and the other two buttons set 1. Any other value leaves the nested list's
            // adapter as it was.
            if(localBean.getSelectType()==0){
                final ReturnShopConfirmChildAdapter confirmAdapter1 = new ReturnShopConfirmChildAdapter(activity,localBean.getOrders());
                final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                // A new child adapter and callback are made on every bind, so each callback holds
                // this bind's bean, holder and position.
                confirmAdapter1.chackInterface=new ReturnShopConfirmChildAdapter.ChackInterface() {
                    @Override
                    public void Receive(int postion, boolean isChack) {
                        // postion indexes this store's orders. The flag is written before any sums
                        // are taken, because both sums read isChack.
                        final retureGoodsNEW goodsNEW=localBean.getOrders().get(postion);
                        goodsNEW.setChack(isChack);
                        confirmAdapter1.notifyDataSetChanged();
                        // Rebinding the card recomputes the store check box from its goods. For
                        // example, ticking the last unticked item makes the box checked.
                        notifyItemChanged(position);
                        upTalalPrice();
                        double orderPrice=upOrderTalalPrice(position);
                        // The pattern keeps at least one integer digit and exactly two decimals,
                        // so 25.0 shows as "25.00" and 0.5 as "0.50". The text is stored on the
                        // bean and shown after a ¥ sign.
                        DecimalFormat df=new DecimalFormat("######0.00");
                        localBean.setOrderPirce(df.format(orderPrice));
                        topViewHolder.price_edit.setText("¥"+localBean.getOrderPirce());
                    }
                };
                topViewHolder.recycleView.setLayoutManager(layoutManager);
                topViewHolder.recycleView.setItemAnimator(new DefaultItemAnimator());
                topViewHolder.recycleView.setFocusableInTouchMode(false);
                topViewHolder.recycleView.setFocusable(false);
                topViewHolder.recycleView.setHasFixedSize(true);
                topViewHolder.recycleView.setAdapter(confirmAdapter1);
            }
            else  if(localBean.getSelectType()==1){
                final ReturnShopConfirmChildAdapter2 confirmAdapter2 = new ReturnShopConfirmChildAdapter2(activity,localBean.getOrders());
                confirmAdapter2.chackInterface=new ReturnShopConfirmChildAdapter2.ChackInterface() {
                    @Override
                    public void Receive(int postion, boolean isChack) {
                        final retureGoodsNEW goodsNEW=localBean.getOrders().get(postion);
                        goodsNEW.setChack(isChack);
                        // The refresh is posted instead of called now, so the child list is
                        // redrawn after this callback has returned. new Handler() takes the
                        // current thread's looper, here the main thread where binding runs.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                confirmAdapter2.notifyDataSetChanged();
                            }
                        });
                        notifyItemChanged(position);
                        upTalalPrice();
                        double orderPrice=upOrderTalalPrice(position);
                        DecimalFormat df=new DecimalFormat("######0.00");
                        localBean.setOrderPirce(df.format(orderPrice));
                        topViewHolder.price_edit.setText("¥"+localBean.getOrderPirce());
                    }
                };
                // An edited price changes only the sums, not any check state, so no rebind of the
                // card is asked for.
                confirmAdapter2.editPriceInterface=new ReturnShopConfirmChildAdapter2.EditPriceInterface() {
                    @Override
                    public void Receive(int postion, String editPrice) {
                        final retureGoodsNEW goodsNEW=localBean.getOrders().get(postion);
                        // The raw string is stored as typed. Both sums parse it later, so a
                        // non-numeric entry makes them throw NumberFormatException.
                        goodsNEW.setEdit_goods_price(editPrice);
                        upTalalPrice();
                        double orderPrice=upOrderTalalPrice(position);
                        DecimalFormat df=new DecimalFormat("######0.00");
                        localBean.setOrderPirce(df.format(orderPrice));
                        topViewHolder.price_edit.setText("¥"+localBean.getOrderPirce());
                    }
                };
                final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                topViewHolder.recycleView.setLayoutManager(layoutManager);
                topViewHolder.recycleView.setItemAnimator(new DefaultItemAnimator());
                topViewHolder.recycleView.setFocusableInTouchMode(false);
                topViewHolder.recycleView.setFocusable(false);
                topViewHolder.recycleView.setHasFixedSize(true);
                topViewHolder.recycleView.setAdapter(confirmAdapter2);
            }
            // Read on every bind. Platform id "40" changes which section refund-only shows here.
            String platformId= SpUtil.getString(context, Constant.PLATFORMID,"");
            topViewHolder.tv_return_mony.setText("仅退款");
            // The return type decides which of the three buttons is red and which section shows.
            // Type 0 shows goods_wuliuback, or good_pic_back for platform "40". Type 1 shows
            // good_pic_back and type 2 shows address_back. return_reson_back is hidden in all
            // three. Any other type leaves colors and visibility as the recycled holder had them.
            if(localBean.getRetureType()==0){
                topViewHolder.tv_return_goods.setBackgroundResource(R.drawable.order_botton_gray);
                topViewHolder.tv_return_goods.setTextColor(ContextCompat.getColor(context,R.color.tabs_txt));
                topViewHolder.tv_return_mony.setBackgroundResource(R.drawable.order_botton_red);
                topViewHolder.tv_return_mony.setTextColor(ContextCompat.getColor(context,R.color.red));
                topViewHolder.tv_change.setBackgroundResource(R.drawable.order_botton_gray);
                topViewHolder.tv_change.setTextColor(ContextCompat.getColor(context,R.color.tabs_txt));
                if (platformId.equals("40")){
                    topViewHolder.goods_wuliuback.setVisibility(View.GONE);
                    topViewHolder.return_reson_back.setVisibility(View.GONE);
                    topViewHolder.good_pic_back.setVisibility(View.VISIBLE);
                    topViewHolder.address_back.setVisibility(View.GONE);
                }
                else {
                    topViewHolder.goods_wuliuback.setVisibility(View.VISIBLE);
                    topViewHolder.return_reson_back.setVisibility(View.GONE);
                    topViewHolder.good_pic_back.setVisibility(View.GONE);
                    topViewHolder.address_back.setVisibility(View.GONE);
                }
            }
            else if(localBean.getRetureType()==1){
                topViewHolder.tv_return_mony.setBackgroundResource(R.drawable.order_botton_gray);
                topViewHolder.tv_return_mony.setTextColor(ContextCompat.getColor(context,R.color.tabs_txt));
                topViewHolder.tv_return_goods.setBackgroundResource(R.drawable.order_botton_red);
                topViewHolder.tv_return_goods.setTextColor(ContextCompat.getColor(context,R.color.red));
                topViewHolder.tv_change.setBackgroundResource(R.drawable.order_botton_gray);
                topViewHolder.tv_change.setTextColor(ContextCompat.getColor(context,R.color.tabs_txt));
                topViewHolder.good_pic_back.setVisibility(View.VISIBLE);
                topViewHolder.address_back.setVisibility(View.GONE);
                topViewHolder.goods_wuliuback.setVisibility(View.GONE);
                topViewHolder.return_reson_back.setVisibility(View.GONE);
            }
            else if(localBean.getRetureType()==2){
                topViewHolder.tv_return_mony.setBackgroundResource(R.drawable.order_botton_gray);
                topViewHolder.tv_return_mony.setTextColor(ContextCompat.getColor(context,R.color.tabs_txt));
                topViewHolder.tv_change.setBackgroundResource(R.drawable.order_botton_red);
                topViewHolder.tv_change.setTextColor(ContextCompat.getColor(context,R.color.red));
                topViewHolder.tv_return_goods.setBackgroundResource(R.drawable.order_botton_gray);
                topViewHolder.tv_return_goods.setTextColor(ContextCompat.getColor(context,R.color.tabs_txt));
                topViewHolder.address_back.setVisibility(View.VISIBLE);
                topViewHolder.goods_wuliuback.setVisibility(View.GONE);
                topViewHolder.return_reson_back.setVisibility(View.GONE);
                topViewHolder.good_pic_back.setVisibility(View.GONE);
            }
            // A null remark becomes an empty string here, because the dialog below calls length()
            // on it to place the cursor.
            if(localBean.getOrderRmark()==null)localBean.setOrderRmark("");
            topViewHolder.order_remark.setText(localBean.getOrderRmark());
            //备注
            topViewHolder.order_remark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final EditText inputServer = new EditText(activity);
                    inputServer.setText(localBean.getOrderRmark());
                    inputServer.setSelection(localBean.getOrderRmark().length());
                    final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("输入备注").setView(inputServer).setNegativeButton("取消", null);
                    // Only the positive button writes back, to both the view and the bean. Cancel
                    // leaves both unchanged.
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            topViewHolder.order_remark.setText(inputServer.getText().toString());
                            localBean.setOrderRmark(inputServer.getText().toString());
                        }
                    });
                    AlertDialog tempDialog = builder.create();
                    // The input is set again on the built dialog with 10, 10, 10 and 0 pixels of
                    // spacing on its left, top, right and bottom.
                    tempDialog.setView(inputServer, 10, 10, 10, 0);
                    tempDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            // The keyboard is requested once the dialog is showing.
                            InputMethodManager imm = (InputMethodManager) activity
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(inputServer, InputMethodManager.SHOW_IMPLICIT);
                        }
                    });
                    tempDialog.show();
                }
            });
            // The old listener is removed before setChecked. Otherwise restoring the state would
            // fire it and tick or untick all goods of the card, here or on a store a recycled
            // holder showed before.
            topViewHolder.checkbox_title.setOnCheckedChangeListener(null);
            // Checked only when every item is checked. An empty list cannot reach this point,
            // since the whole block requires at least one order.
            topViewHolder.checkbox_title.setChecked(isShopAllCheck(position));
            localBean.setCheack11(isShopAllCheck(position));
            // The subtotal is recomputed on every bind, so price_edit never keeps a value from a
            // recycled holder.
            double orderPrice=upOrderTalalPrice(position);
            DecimalFormat df=new DecimalFormat("######0.00");
            localBean.setOrderPirce(df.format(orderPrice));
            topViewHolder.price_edit.setText("¥"+localBean.getOrderPirce());
            topViewHolder.checkbox_title.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    //点的是全选
                    localBean.setCheack11(isChecked);
                    // Both branches run the same steps with isChecked passed through.
                    // setAllShopCheck copies it to each item and posts a rebind of this card.
                    if (localBean.isCheack11()) {
                        setAllShopCheck(position, isChecked);
                        upTalalPrice();
                        double orderPrice=upOrderTalalPrice(position);
                        DecimalFormat df=new DecimalFormat("######0.00");
                        localBean.setOrderPirce(df.format(orderPrice));
                        topViewHolder.price_edit.setText("¥"+localBean.getOrderPirce());
                    } else {
                        setAllShopCheck(position, isChecked);
                        upTalalPrice();
                        double orderPrice=upOrderTalalPrice(position);
                        DecimalFormat df=new DecimalFormat("######0.00");
                        localBean.setOrderPirce(df.format(orderPrice));
                        topViewHolder.price_edit.setText("¥"+localBean.getOrderPirce());
                    }
                }
            });
            // Each type button sets the select type so that the rebind builds the matching child
            // adapter, then recomputes both sums. The sums change because types 0 and 1 price
            // items at the edited price and type 2 at goods_price.
            topViewHolder.tv_return_goods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    localBean.setSelectType(1);
                    localBean.setRetureType(1);
                    notifyItemChanged(position);
                    upTalalPrice();
                    double orderPrice=upOrderTalalPrice(position);
                    DecimalFormat df=new DecimalFormat("######0.00");
                    localBean.setOrderPirce(df.format(orderPrice));
                    topViewHolder.price_edit.setText("¥"+localBean.getOrderPirce());
                }
            });
            topViewHolder.tv_change.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    localBean.setSelectType(0);
                    localBean.setRetureType(2);
                    notifyItemChanged(position);
                    upTalalPrice();
                    double orderPrice=upOrderTalalPrice(position);
                    DecimalFormat df=new DecimalFormat("######0.00");
                    localBean.setOrderPirce(df.format(orderPrice));
                    topViewHolder.price_edit.setText("¥"+localBean.getOrderPirce());
                }
            });
            topViewHolder.tv_return_mony.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    localBean.setSelectType(1);
                    localBean.setRetureType(0);
                    notifyItemChanged(position);
                    upTalalPrice();
                    double orderPrice=upOrderTalalPrice(position);
                    DecimalFormat df=new DecimalFormat("######0.00");
                    localBean.setOrderPirce(df.format(orderPrice));
                    topViewHolder.price_edit.setText("¥"+localBean.getOrderPirce());
                }
            });
            // Each picture slot stores its slot index, 0 to 2, in the bean and this card's
            // position in SelectIndex before the picker opens.
            topViewHolder.imageView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    localBean.selectIndex = 0;
                    SelectIndex = position;
                    showPicturePicker();
                }
            });
            topViewHolder.imageView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    localBean.selectIndex = 1;
                    SelectIndex = position;
                    showPicturePicker();
                }
            });
            topViewHolder.imageView3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    localBean.selectIndex = 2;
                    SelectIndex = position;
                    showPicturePicker();
                }
            });
            // Removal is by slot index, so with three pictures, deleting slot 0 shifts the other
            // two left. The rebind then redraws the slots from the new count. A delete label is
            // visible only for a filled slot, so the index exists when it is clicked.
            topViewHolder.deleteImageView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    localBean.picids.remove(0);
                    notifyItemChanged(position);
                }
            });
            topViewHolder.deleteImageView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    localBean.picids.remove(1);
                    notifyItemChanged(position);
                }
            });
            topViewHolder.deleteImageView3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    localBean.picids.remove(2);
                    notifyItemChanged(position);
                }
            });
            // The picture count decides the slots. With n pictures, the first n show the loaded
            // image and a delete label, and slot n+1, if there is one, shows the add placeholder.
            // For example, one picture shows slot 1 filled, slot 2 as the placeholder and slot 3
            // hidden. A count above 3 matches no case and leaves the slots as they were.
            int size = localBean.picids.size();
            switch (size) {
                case 0:
                    topViewHolder.imageView1.setVisibility(View.VISIBLE);
                    // The placeholder is decoded from resources anew on each bind that needs it.
                    Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(),
                            R.drawable.editimagedefine);
                    topViewHolder.imageView1.setImageBitmap(bmp);
                    topViewHolder.deleteImageView1.setVisibility(View.GONE);
                    topViewHolder.imageView2.setVisibility(View.GONE);
                    topViewHolder.deleteImageView2.setVisibility(View.GONE);
                    topViewHolder.imageView3.setVisibility(View.GONE);
                    topViewHolder.deleteImageView3.setVisibility(View.GONE);
                    break;
                case 1:
                    topViewHolder.imageView1.setVisibility(View.VISIBLE);
                    PicBean bmp1 = localBean.picids.get(0);
                    ImageLoaderUtil.load(activity, topViewHolder.imageView1, bmp1.getPic_url(), R.drawable.icon_small);
                    topViewHolder.deleteImageView1.setVisibility(View.VISIBLE);
                    Bitmap bmp0 = BitmapFactory.decodeResource(activity.getResources(),
                            R.drawable.editimagedefine);
                    topViewHolder.imageView2.setVisibility(View.VISIBLE);
                    topViewHolder.imageView2.setImageBitmap(bmp0);
                    topViewHolder.deleteImageView2.setVisibility(View.GONE);
                    topViewHolder.imageView3.setVisibility(View.GONE);
                    topViewHolder.deleteImageView3.setVisibility(View.GONE);
                    break;
                case 2:
                    topViewHolder.imageView1.setVisibility(View.VISIBLE);
                    PicBean bmp10 = localBean.picids.get(0);
                    ImageLoaderUtil.load(activity, topViewHolder.imageView1, bmp10.getPic_url(), R.drawable.icon_small);
                    topViewHolder.deleteImageView1.setVisibility(View.VISIBLE);
                    topViewHolder.imageView2.setVisibility(View.VISIBLE);
                    PicBean bmp2 = localBean.picids.get(1);
                    ImageLoaderUtil.load(activity, topViewHolder.imageView2, bmp2.getPic_url(), R.drawable.icon_small);
                    topViewHolder.deleteImageView2.setVisibility(View.VISIBLE);
                    Bitmap bmp6 = BitmapFactory.decodeResource(activity.getResources(),
                            R.drawable.editimagedefine);
                    topViewHolder.imageView3.setVisibility(View.VISIBLE);
                    topViewHolder.imageView3.setImageBitmap(bmp6);
                    topViewHolder.deleteImageView3.setVisibility(View.GONE);
                    break;
                case 3:
                    topViewHolder.imageView1.setVisibility(View.VISIBLE);
                    PicBean bmp11 = localBean.picids.get(0);
                    ImageLoaderUtil.load(activity, topViewHolder.imageView1, bmp11.getPic_url(), R.drawable.icon_small);
                    topViewHolder.deleteImageView1.setVisibility(View.VISIBLE);
                    topViewHolder.imageView2.setVisibility(View.VISIBLE);
                    PicBean bmp12 = localBean.picids.get(1);
                    ImageLoaderUtil.load(activity, topViewHolder.imageView2, bmp12.getPic_url(), R.drawable.icon_small);
                    topViewHolder.deleteImageView2.setVisibility(View.VISIBLE);
                    topViewHolder.imageView3.setVisibility(View.VISIBLE);
                    PicBean bmp13 = localBean.picids.get(2);
                    ImageLoaderUtil.load(activity, topViewHolder.imageView3, bmp13.getPic_url(), R.drawable.icon_small);
                    topViewHolder.deleteImageView3.setVisibility(View.VISIBLE);
            }
            topViewHolder.reseon_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no reasons, the click returns before anything changes.
                    if (reasonLists == null || reasonLists.size() == 0) return;
                    final List<String> dataList = new ArrayList<>();
                    for (RetureGoodsBean.ReasonList reasonList : reasonLists) {
                        dataList.add(reasonList.getReason_info());
                    }
                    // A null reason becomes an empty string. The current reason is written to
                    // reson_detail before the list opens.
                    if (localBean.getOrderReson() == null) localBean.setOrderReson("");
                    topViewHolder.reson_detail.setText(localBean.getOrderReson());
                    ComeListAdapter adapter = new ComeListAdapter(context, dataList);
                    adapter.setOnItemClickListener(new ComeListAdapter.OnItemClickListener() {
                        @Override
                        public void onClick(View v, int position) {
                            // This position is the tapped row in the popup list, not the card
                            // position, which it shadows here.
                            String name = dataList.get(position);
                            ((TopViewHolder) holder).reson_detail.setText("" + name);
                            localBean.setOrderReson("" + name);
                            if (mListPopWindow != null) mListPopWindow.dissmiss();
                        }
                    });
                    // Type 1 makes the popup as wide as reson_detail and only as tall as its
                    // content.
                    showPopListView(((TopViewHolder) holder).reson_detail, adapter, 1);
                }
            });
            // A missing received flag defaults to "1", which the check below maps to
            // radioButton_male.
            if (localBean.getHaveRecieve() == null) localBean.setHaveRecieve("1");
            // As for the store box, the old listener goes first, or the check below would write
            // this row's state into the store a recycled holder showed before.
            topViewHolder.radioGroup_gender.setOnCheckedChangeListener(null);
            // Any value other than "1" checks radioButton_female.
            if (localBean.getHaveRecieve().equals("1")) {
                topViewHolder.radioGroup_gender.check(R.id.radioButton_male);
            } else {
                topViewHolder.radioGroup_gender.check(R.id.radioButton_female);
            }
            topViewHolder.radioGroup_gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Stores "1" for radioButton_male and "2" for any other id.
                    if (checkedId == R.id.radioButton_male) {
                        localBean.setHaveRecieve("1");
                    } else {
                        localBean.setHaveRecieve("2");
                    }
                }
            });
            // Every card with orders shows the same adapter-wide address: name and phone on one
            // line, and the address text below.
            if (addressListBean == null) {
                topViewHolder.address.setText("");
                topViewHolder.addressdetil.setText("");
            } else {
                topViewHolder.address.setText(addressListBean.getTrue_name() + "  " + addressListBean.getMob_phone());
                topViewHolder.addressdetil.setText(addressListBean.getAddress());
            }
        }
    }

    /**
     * Offers camera or gallery. Each choice starts an activity for result on the host Activity,
     * with request code 1 for the camera and 2 for the gallery. Cancel or a dismissed dialog
     * starts nothing.
     */
    public void showPicturePicker() {
        final AlertDialog.Builder builder = DialogUtils.getAlertDialog(activity, true);
        builder.setTitle("选择图片").setNegativeButton("取消", null).setItems(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int whitch) {
                switch (whitch) {
                    case 0:
                        // 打开摄像机
                        String permission = "android.permission.CAMERA";
                        // Checks the CAMERA permission only. If it is missing, a notice dialog is
                        // shown and no permission request is made.
                        int res = activity.getBaseContext().checkCallingOrSelfPermission(permission);
                        if (res != PackageManager.PERMISSION_GRANTED) {
                            final AlertDialog.Builder builder = DialogUtils.getAlertDialog(activity, true);
                            builder.setTitle("提示")
                                    .setMessage("相机功能好像有问题哦~您可以去设置里检查是否开启相机权限！")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int whitch) {
                                        }
                                    }).create();
                            builder.show();

                        } else {
                            Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // The capture always targets the same file name, image.jpg, in the
                            // external storage root.
                            File file = new File(Environment.getExternalStorageDirectory(), "image.jpg");
                            Uri imageUri;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致   参数3  共享的文件
                                it.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                // The authority string has to equal the one declared for the
                                // FileProvider in the manifest, or getUriForFile throws
                                // IllegalArgumentException.
                                imageUri = FileProvider.getUriForFile(
                                        activity,
                                        "net.telvevio.qpxiaobihuan.fileProvider",
                                        file);
                            } else {
                                imageUri = Uri.fromFile(file);
                            }
                            it.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            activity.startActivityForResult(it, 1);
                        }
                        break;
                    case 1:
                        // The gallery pick is limited to image MIME types.
                        Intent local = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        local.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"); //相片类型
                        activity.startActivityForResult(local, 2);
                        break;
                    default:
                        break;
                }
            }
        }).create();
        builder.show();
    }

    /**
     * Height depends on type: 1 gives content height, and any other value makes the popup twice as
     * tall as the anchor is wide.
     */
    private void showPopListView(View view, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, int type) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_list, null);
        handleListView(contentView, adapter);
        // The built window is kept in mListPopWindow so that an item click in the list can dismiss
        // it.
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(activity)
                .setView(contentView)
                .size(view.getWidth(), type == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : view.getWidth() * 2)
                .create()
                .showAsDropDown(view, 0, 2);
    }

    /**
     * Fills the pop_list layout's recyclerView with a vertical list and a divider between rows.
     */
    private void handleListView(View contentView, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        //添加Android自带的分割线
        recyclerView.addItemDecoration(new DividerItemDecoration(context,
                DividerItemDecoration.VERTICAL));
        //设置适配器
        recyclerView.setAdapter(adapter);
    }

    /**
     * Subtotal of one row: price times quantity over checked items. Types 0 and 1 count the
     * edited price on any platform, as upTalalPrice and the submitted prices do; type 2 uses
     * goods_price. A null edited price falls back to goods_price. Example: a checked item with
     * price "12.5" and quantity "2" adds 25.0. A non-numeric price or quantity string throws
     * NumberFormatException.
     */
    public double  upOrderTalalPrice(int positon) {
        double active = 0;
        RetureGoodsLocalBean localBean = lst.get(positon);
        for (retureGoodsNEW goodsNEW : localBean.getOrders()) {
            if (goodsNEW.isChack()) {
                if (localBean.retureType==1||localBean.retureType==0) {
                    // Both fields are strings parsed on every call. The quantity must be an
                    // integer string such as "2", because Integer.parseInt rejects "2.0".
                    active += Double.parseDouble(goodsNEW.getEdit_goods_price() == null ? goodsNEW.getGoods_price() : goodsNEW.getEdit_goods_price()) * Integer.parseInt(goodsNEW.getGoods_num());
                } else {
                    active += Double.parseDouble(goodsNEW.getGoods_price()) * Integer.parseInt(goodsNEW.getGoods_num());
                }
            }
        }
        return active;
    }

    /**
     * Sums every checked item over all stores into two amounts. tatal always uses goods_price, and
     * active uses the edited price for types 0 and 1. For example, one checked item with
     * goods_price 10, edited price 8 and quantity 3 in a type 1 store gives "30.00" and "24.00".
     * The result goes only to totalPice; nothing is returned.
     */
    public void upTalalPrice() {
        double tatal = 0;
        double active = 0;
        for (RetureGoodsLocalBean localBean : lst) {
            for (retureGoodsNEW goodsNEW : localBean.getOrders()) {
                if (goodsNEW.isChack()) {
                    tatal += Double.parseDouble(goodsNEW.getGoods_price()) * Integer.parseInt(goodsNEW.getGoods_num());
                    if (localBean.retureType==1||localBean.retureType==0) {
                        active += Double.parseDouble(goodsNEW.getEdit_goods_price() == null ? goodsNEW.getGoods_price() : goodsNEW.getEdit_goods_price()) * Integer.parseInt(goodsNEW.getGoods_num());
                    } else {
                        active += Double.parseDouble(goodsNEW.getGoods_price()) * Integer.parseInt(goodsNEW.getGoods_num());
                    }
                }
            }
        }
        DecimalFormat df=new DecimalFormat("######0.00");
        // Both amounts are formatted with two decimals and sent only when a listener is set.
        if(totalPice!=null)totalPice.Receive(""+df.format(tatal),""+df.format(active));
    }

    @Override
    public int getItemCount() {
        // One card for each store bean, including stores with no orders.
        return lst.size();
    }

    /**
     * Gives every item of one store the same check state, then asks for a rebind of that card so
     * its child list shows the change.
     */
    private void setAllShopCheck(final int posi, boolean isCheck) {
        final RetureGoodsLocalBean localBean = lst.get(posi);
        for (retureGoodsNEW goodsNEW : localBean.getOrders()) {
            goodsNEW.setChack(isCheck);
        }
        specialUpdate(posi);
    }

    /**
     * Posts notifyItemChanged to the current looper instead of calling it, so the card is redrawn
     * only after the check box callback that led here has returned.
     */
    private void specialUpdate(final int posi) {
        Handler handler = new Handler();
        Runnable r = new Runnable() {
            public void run() {
                notifyItemChanged(posi);
            }
        };
        handler.post(r);
    }

    /**
     * Returns false at the first unticked item. An empty order list therefore returns true.
     */
    private Boolean isShopAllCheck(int posi) {
        RetureGoodsLocalBean localBean = lst.get(posi);
        for (retureGoodsNEW goodsNEW : localBean.getOrders()) {
            if (!goodsNEW.isChack()) {
                return false;
            }
        }
        return true;
    }

    public static class TopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView shopName;
        @BindView(R.id.checkbox_title)
        CheckBox checkbox_title;
        @BindView(R.id.recycleView)
        public RecyclerView recycleView;
        @BindView(R.id.tv_return_mony)
        TextView tv_return_mony;
        @BindView(R.id.tv_return_goods)
        TextView tv_return_goods;
        @BindView(R.id.tv_change)
        TextView tv_change;
        @BindView(R.id.goods_wuliuback)
        LinearLayout goods_wuliuback;
        @BindView(R.id.radioGroup_gender)
        RadioGroup radioGroup_gender;
        /**
         * Bound to radioButton_male, the id the adapter maps to received flag "1".
         */
        @BindView(R.id.radioButton_male)
        RadioButton radioNot;
        @BindView(R.id.radioButton_female)
        RadioButton radioHav;
        @BindView(R.id.good_pic_back)
        LinearLayout good_pic_back;
        @BindView(R.id.price_edit)
        TextView price_edit;
        @BindView(R.id.address_back)
        RelativeLayout address_back;
        @BindView(R.id.address)
        TextView address;
        @BindView(R.id.addressdetil)
        TextView addressdetil;
        @BindView(R.id.return_reson_back)
        LinearLayout return_reson_back;
        @BindView(R.id.reseon_select)
        RelativeLayout reseon_select;
        @BindView(R.id.reson_detail)
        TextView reson_detail;
        @BindView(R.id.order_remark)
        TextView order_remark;
        @BindView(R.id.image_iv1)
        ImageView imageView1;
        @BindView(R.id.delete_tv1)
        TextView deleteImageView1;
        @BindView(R.id.image_iv2)
        ImageView imageView2;
        @BindView(R.id.delete_tv2)
        TextView deleteImageView2;
        @BindView(R.id.image_iv3)
        ImageView imageView3;
        @BindView(R.id.delete_tv3)
        TextView deleteImageView3;
        public TopViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Receives the total and active amounts from upTalalPrice, as strings with two decimals.
     */
    public interface TotalPice {
        void Receive(String totalPrice, String activePrice);
    }
}
