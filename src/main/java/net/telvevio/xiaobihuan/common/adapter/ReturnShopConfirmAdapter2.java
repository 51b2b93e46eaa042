/*
 * Shows one row per store on a return confirmation list. Each row holds a nested list of that
 * store's order items plus controls for return type, reason, remark, goods-received choice, up to
 * three photos and an address. onBindViewHolder picks a child adapter by the row bean's select
 * type and wires each control to write back into that bean or its goods. After any check, price or
 * type change, upOrderTalalPrice recomputes the row subtotal and upTalalPrice the totals over all
 * rows, which are reported through TotalPice. Photo picks run through the host activity with
 * request code 1 (camera) or 2 (gallery).
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.Manifest;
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
import android.view.WindowManager;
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
import android.widget.Toast;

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
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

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

public class ReturnShopConfirmAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Application context, used for inflating rows and reading colours and preferences. Dialogs,
     * permission requests and activity launches use activity instead.
     */
    private Context context;

    private Activity activity;
    /**
     * Row data, one bean per store. The adapter changes these beans in place (check flags, types,
     * remark, reason, photos, prices), so the caller sees every edit in its own list.
     */
    public List<RetureGoodsLocalBean> lst;
    /**
     * Return reasons offered in the reason popup. When this is null or empty, tapping the reason
     * selector does nothing.
     */
    List<RetureGoodsBean.ReasonList> reasonLists;

    public TotalPice getTotalPice() {
        return totalPice;
    }

    /**
     * The reason popup shown most recently. It is kept so that picking an entry can dismiss it,
     * and it is replaced each time showPopListView runs.
     */
    private CustomPopWindow mListPopWindow;

    public MyUserInformationBean.AddressListBean getAddressListBean() {
        return addressListBean;
    }

    public void setAddressListBean(MyUserInformationBean.AddressListBean addressListBean) {
        this.addressListBean = addressListBean;
    }

    /**
     * Receiver of the grand totals. upTalalPrice computes them but reports nothing while this is
     * null.
     */
    TotalPice totalPice;
    /**
     * Return address shared by every row; bind shows blank text while it is null. The setter does
     * not refresh any row, so new values appear only after rows are rebound.
     */
    MyUserInformationBean.AddressListBean addressListBean;

    public void setTotalPice(TotalPice totalPice) {
        this.totalPice = totalPice;
    }

    /**
     * The activity is kept for dialogs and launching pickers, and its application context for
     * everything else. Both lists are stored as given.
     */
    public ReturnShopConfirmAdapter2(Activity aCtx, List<RetureGoodsLocalBean> lst,List<RetureGoodsBean.ReasonList> reasonLists) {
        this.context =aCtx.getApplicationContext();
        this.activity = aCtx;
        this.lst = lst;
        this.reasonLists=reasonLists;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses this one layout and holder type, so viewType is not consulted.
        View itemView =  LayoutInflater.from(context).inflate(R.layout.reture_shop_comfirm_item, parent, false);
        return new TopViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        holder.itemView.setTag(position);
        final TopViewHolder topViewHolder =(TopViewHolder)holder;
        final RetureGoodsLocalBean localBean=lst.get(position);
        topViewHolder.shopName.setText(localBean.getStore_name());
        // Everything below runs only when the store has at least one order item. With an empty
        // orders list, nothing in the holder is set.
        if (localBean.getOrders().size()>0) {
            // Select type 0 uses ChildAdapter3, for which only a check callback is wired. Select
            // type 1 uses ChildAdapter4, which also reports an edited unit price. The exchange
            // button sets type 0, while the refund and return-goods buttons set type 1.
            if (localBean.getSelectType() == 0) {
                final ReturnShopConfirmChildAdapter3 comfirmAdapter3= new ReturnShopConfirmChildAdapter3(activity,localBean.getOrders(),reasonLists);
                LinearLayoutManager layoutManager =new LinearLayoutManager(context);
                // A fresh child adapter and callback are made on every bind, each capturing this
                // row's bean, holder and position.
                comfirmAdapter3.chackInterface=new ReturnShopConfirmChildAdapter3.ChackInterface() {
                    @Override
                    public void Receive(int postion, boolean isChack) {

                        // Stores the check on the goods item at the child position, then rebinds
                        // the whole row so the store checkbox matches. It then refreshes the grand
                        // totals and writes the new row subtotal into the bean and the price
                        // label.
                        retureGoodsNEW goodsNEW = localBean.getOrders().get(postion);
                        goodsNEW.setChack(isChack);
                        notifyItemChanged(position);
                        upTalalPrice();
                        double orderPrice = upOrderTalalPrice(position);
                        DecimalFormat df = new DecimalFormat("######0.00");
                        localBean.setOrderPirce("" + df.format(orderPrice));
                       topViewHolder.price_edit.setText("¥" + localBean.getOrderPirce());
                    }
                };
                topViewHolder.recycleView.setLayoutManager(layoutManager);
                topViewHolder.recycleView.setItemAnimator(new DefaultItemAnimator());
                topViewHolder.recycleView.setFocusableInTouchMode(false);
                topViewHolder.recycleView.setFocusable(false);
                topViewHolder.recycleView.setHasFixedSize(true);
                topViewHolder.recycleView.setAdapter(comfirmAdapter3);
            } else if (localBean.getSelectType() == 1) {
                final ReturnShopConfirmChildAdapter4 comfirmAdapter4= new ReturnShopConfirmChildAdapter4(activity,localBean.getOrders(),reasonLists);
                comfirmAdapter4.chackInterface=new ReturnShopConfirmChildAdapter4.ChackInterface() {
                    @Override
                    public void Receive(int postion, boolean isChack) {

                        retureGoodsNEW goodsNEW = localBean.getOrders().get(postion);
                        goodsNEW.setChack(isChack);
                        notifyItemChanged(position);
                        upTalalPrice();
                        double orderPrice = upOrderTalalPrice(position);
                        DecimalFormat df = new DecimalFormat("######0.00");
                        localBean.setOrderPirce("" + df.format(orderPrice));
                        topViewHolder.price_edit.setText("¥" + localBean.getOrderPirce());
                    }
                };
                // Records the edited unit price on the goods item, which then overrides the
                // derived price in both total methods. Unlike the check callback it does not
                // rebind the row; only the totals and the price label change.
                comfirmAdapter4.editPriceInterface=new ReturnShopConfirmChildAdapter4.EditPriceInterface() {
                    @Override
                    public void Receive(int postion, String editPrice) {
                        retureGoodsNEW goodsNEW = localBean.getOrders().get(postion);
                        goodsNEW.setEdit_goods_price(editPrice);

                        upTalalPrice();
                        double orderPrice = upOrderTalalPrice(position);
                        DecimalFormat df = new DecimalFormat("######0.00");
                        localBean.setOrderPirce("" + df.format(orderPrice));
                        topViewHolder.price_edit.setText("¥" + localBean.getOrderPirce());


                    }
                };
                LinearLayoutManager layoutManager =new LinearLayoutManager(context);
                topViewHolder.recycleView.setLayoutManager(layoutManager);
                topViewHolder.recycleView.setItemAnimator(new DefaultItemAnimator());
                topViewHolder.recycleView.setFocusableInTouchMode(false);
                topViewHolder.recycleView.setFocusable(false);
                topViewHolder.recycleView.setHasFixedSize(true);
                topViewHolder.recycleView.setAdapter(comfirmAdapter4);
            }
            // Platform id from shared preferences, with an empty string if unset. It decides which
            // sections the refund-only type shows.
            String platformId= SpUtil.getString(context, Constant.PLATFORMID,"");
            topViewHolder.tv_return_mony.setText("仅退款");
            // Return type 0 highlights the refund button, 1 the return-goods button and 2 the
            // exchange button, and the other two get the gray style. Type 1 shows only the photo
            // section and type 2 only the address section. Type 0 shows either the photo section
            // or goods_wuliuback, depending on the platform id. The reason section is hidden in
            // all three branches, and any other type leaves colours and visibility as they were.
            if (localBean.getRetureType() == 0) {
                topViewHolder.tv_return_goods.setBackgroundResource(R.drawable.order_botton_gray);
                topViewHolder.tv_return_goods.setTextColor(ContextCompat.getColor(context,R.color.tabs_txt));
                topViewHolder.tv_return_mony.setBackgroundResource(R.drawable.order_botton_red);
                topViewHolder.tv_return_mony.setTextColor(ContextCompat.getColor(context, R.color.red));
                topViewHolder.tv_change.setBackgroundResource(R.drawable.order_botton_gray);
                topViewHolder.tv_change.setTextColor(ContextCompat.getColor(context, R.color.tabs_txt));

                if (platformId.equals("40")) {
                    topViewHolder.goods_wuliuback.setVisibility(View.GONE);
                    topViewHolder.return_reson_back.setVisibility(View.GONE);
                    topViewHolder.good_pic_back.setVisibility(View.VISIBLE);
                    topViewHolder.address_back.setVisibility(View.GONE);
                }else {
                    topViewHolder.goods_wuliuback.setVisibility(View.VISIBLE);
                    topViewHolder.return_reson_back.setVisibility(View.GONE);
                    topViewHolder.good_pic_back.setVisibility(View.GONE);
                    topViewHolder.address_back.setVisibility(View.GONE);
                }
            } else if (localBean.getRetureType() == 1) {
                topViewHolder.tv_return_mony.setBackgroundResource(R.drawable.order_botton_gray);
                topViewHolder.tv_return_mony.setTextColor(ContextCompat.getColor(context,R.color.tabs_txt));
                topViewHolder.tv_return_goods.setBackgroundResource(R.drawable.order_botton_red);
                topViewHolder.tv_return_goods.setTextColor(ContextCompat.getColor(context, R.color.red));
                topViewHolder.tv_change.setBackgroundResource(R.drawable.order_botton_gray);
                topViewHolder.tv_change.setTextColor(ContextCompat.getColor(context, R.color.tabs_txt));

                topViewHolder.good_pic_back.setVisibility(View.VISIBLE);
                topViewHolder.address_back.setVisibility(View.GONE);
                topViewHolder.goods_wuliuback.setVisibility(View.GONE);
                topViewHolder.return_reson_back.setVisibility(View.GONE);

            } else if (localBean.getRetureType() == 2) {//换货
                topViewHolder.tv_return_mony.setBackgroundResource(R.drawable.order_botton_gray);
                topViewHolder.tv_return_mony.setTextColor(ContextCompat.getColor(context,R.color.tabs_txt));
                topViewHolder.tv_change.setBackgroundResource(R.drawable.order_botton_red);
                topViewHolder.tv_change.setTextColor(ContextCompat.getColor(context, R.color.red));
                topViewHolder.tv_return_goods.setBackgroundResource(R.drawable.order_botton_gray);
                topViewHolder.tv_return_goods.setTextColor(ContextCompat.getColor(context, R.color.tabs_txt));
                 topViewHolder.address_back.setVisibility(View.VISIBLE);
                topViewHolder.goods_wuliuback.setVisibility(View.GONE);
                topViewHolder.return_reson_back.setVisibility(View.GONE);
                topViewHolder.good_pic_back.setVisibility(View.GONE);
            }
            // Null remark and reason are replaced with empty strings so the label and the dialog's
            // setSelection on the remark length have a string to work with.
            if (localBean.getOrderRmark()==null) localBean.setOrderRmark("");
            if (localBean.getOrderReson()==null) localBean.setOrderReson("");
            topViewHolder.order_remark.setText(localBean.getOrderRmark());
            topViewHolder.order_remark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The edit box starts with the current remark and the cursor at its end.
                    // Confirming writes the text to both the label and the bean, and cancelling
                    // changes nothing.
                    final EditText inputServer = new EditText(activity);
                    inputServer.setText(localBean.getOrderRmark());
                    inputServer.setSelection(localBean.getOrderRmark().length());
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("输入备注").setView(inputServer).setNegativeButton("取消", null);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                              topViewHolder.order_remark.setText(inputServer.getText().toString());
                            localBean.setOrderRmark(inputServer.getText().toString());
                        }
                    });
                    AlertDialog tempDialog = builder.create();
                    // Setting the view again with padding 10 on the left, top and right spaces the
                    // edit box inside the dialog.
                    tempDialog.setView(inputServer, 10, 10, 10, 0);
                    // The keyboard is requested only once the dialog is showing, because the edit
                    // box is not in a window before then.
                    tempDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(inputServer, InputMethodManager.SHOW_IMPLICIT);
                        }
                    });
                    tempDialog.show();
                }


            });
            // The old listener is removed before setChecked. Otherwise, restoring the recycled
            // checkbox's state would fire that listener and check or uncheck every goods item of
            // the row it captured.
            topViewHolder.checkbox_title.setOnCheckedChangeListener(null);
            // The store box is checked only when no goods item is unchecked, and the same result
            // is stored in the bean's cheack11 flag.
            topViewHolder.checkbox_title.setChecked(isShopAllCheck(position));
            localBean.setCheack11(isShopAllCheck(position));
            double orderPrice = upOrderTalalPrice(position);
            // The pattern gives at least one integer digit and exactly two decimals: 7 becomes
            // 7.00 and 0.456 becomes 0.46.
            DecimalFormat df = new DecimalFormat("######0.00");
            localBean.setOrderPirce("" + df.format(orderPrice));
           topViewHolder.price_edit.setText("¥" + localBean.getOrderPirce());
            // Toggling the store box applies the new state to every goods item of this store and
            // schedules a rebind of the row. It then refreshes the grand totals and the row
            // subtotal. Both branches do the same work with the new state.
            topViewHolder.checkbox_title.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                     localBean.setCheack11(isChecked);
                    if(localBean.isCheack11()){
                        setAllShopCheck(position,isChecked);
                        upTalalPrice();
                        double orderPrice = upOrderTalalPrice(position);
                        DecimalFormat df = new DecimalFormat("######0.00");
                        localBean.setOrderPirce(df.format(orderPrice));
                        topViewHolder.price_edit.setText("¥" + localBean.getOrderPirce());
                    }else {
                        setAllShopCheck(position,isChecked);
                        upTalalPrice();
                        double orderPrice = upOrderTalalPrice(position);
                        DecimalFormat df = new DecimalFormat("######0.00");
                        localBean.setOrderPirce(df.format(orderPrice));
                        topViewHolder.price_edit.setText("¥" + localBean.getOrderPirce());
                    }

                }
            });
            // Each type button stores a select type and a return type, then rebinds the row so
            // that the child adapter and the visible sections switch. It then refreshes the
            // totals.
            topViewHolder.tv_return_goods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    localBean.setSelectType(1);
                    localBean.setRetureType(1);
                    notifyItemChanged(position);
                    upTalalPrice();
                    double orderPrice = upOrderTalalPrice(position);
                    DecimalFormat df = new DecimalFormat("######0.00");
                    localBean.setOrderPirce("" + df.format(orderPrice));
                   topViewHolder.price_edit.setText("¥" + localBean.getOrderPirce());
                }
            });
          topViewHolder.tv_change.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    localBean.setSelectType(0);
                    localBean.setRetureType(2);
                    notifyItemChanged(position);
                    upTalalPrice();
                    double orderPrice = upOrderTalalPrice(position);
                    DecimalFormat df = new DecimalFormat("######0.00");
                    localBean.setOrderPirce("" + df.format(orderPrice));
                   topViewHolder.price_edit.setText("¥" + localBean.getOrderPirce());
                }
            });
            topViewHolder.tv_return_mony.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    localBean.setSelectType(1);
                    localBean.setRetureType(0);
                    notifyItemChanged(position);
                    upTalalPrice();
                    double orderPrice = upOrderTalalPrice(position);
                    DecimalFormat df = new DecimalFormat("######0.00");
                    localBean.setOrderPirce("" + df.format(orderPrice));
                    topViewHolder.price_edit.setText("¥" + localBean.getOrderPirce());
                }
            });
          // Tapping a photo slot records the slot index in the bean's selectIndex and this row's
          // position in SelectIndex, then offers camera or gallery. These two fields are what ties
          // the picked picture to a row and slot.
          topViewHolder.imageView1.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View arg0) {
                    localBean.selectIndex=0;
                    SelectIndex = position;
                    showPicturePicker();
                }

            });
            topViewHolder.imageView2.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View arg0) {

                    localBean.selectIndex=1;
                    SelectIndex = position;
                    showPicturePicker();
                }

            });
           topViewHolder.imageView3.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View arg0) {
                    //选择从相册还是拍照

                    localBean.selectIndex=2;
                    SelectIndex = position;
                    showPicturePicker();
                }

            });
          // Removing an index from picids shifts any later photos down one slot. The row is then
          // rebound so the slots are redrawn from the new count.
          topViewHolder.deleteImageView1.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View arg0) {
                     localBean.picids.remove(0);
                    notifyItemChanged(position);
                }

            });
           topViewHolder.deleteImageView2.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View arg0) {
                     localBean.picids.remove(1);
                    notifyItemChanged(position);

                }
            });
           topViewHolder.deleteImageView3.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View arg0) {
                    localBean.picids.remove(2);
                    notifyItemChanged(position);

                }

            });
            // Slots follow the photo count: each stored photo loads into its slot with its delete
            // control shown, and the next free slot shows the editimagedefine placeholder as an
            // add button. For example, with two photos, slots 1 and 2 show them and slot 3 shows
            // the placeholder. With three photos there is no placeholder, and with none only slot
            // 1 is visible. Any other count leaves the slots unchanged.
            int size=localBean.picids.size();
           switch (size){
               case 1:
                {
                    topViewHolder.imageView1.setVisibility(View.VISIBLE);
                    PicBean bmp =localBean.picids.get(0);
                    ImageLoaderUtil.load(activity,topViewHolder.imageView1, bmp.getPic_url(), R.drawable.icon_small);
                    topViewHolder.deleteImageView1.setVisibility(View.VISIBLE);
                    Bitmap bmp0 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.editimagedefine);
                   topViewHolder.imageView2.setVisibility(View.VISIBLE);
                   topViewHolder.imageView2.setImageBitmap(bmp0);
                   topViewHolder.deleteImageView2.setVisibility(View.GONE);
                   topViewHolder.imageView3.setVisibility(View.GONE);
                    topViewHolder.deleteImageView3.setVisibility(View.GONE);
                     break;
                }
               case 2:
               {
                    topViewHolder.imageView1.setVisibility(View.VISIBLE);
                    PicBean bmp =localBean.picids.get(0);
                   ImageLoaderUtil.load(activity,topViewHolder.imageView1, bmp.getPic_url(), R.drawable.icon_small);
                   topViewHolder.deleteImageView1.setVisibility(View.VISIBLE);
                   topViewHolder.imageView2.setVisibility(View.VISIBLE);
                   PicBean bmp2 =localBean.picids.get(1);
                   ImageLoaderUtil.load(activity,topViewHolder.imageView2, bmp2.getPic_url(), R.drawable.icon_small);

                   topViewHolder.deleteImageView2.setVisibility(View.VISIBLE);
                   Bitmap bmp6 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.editimagedefine);
                  topViewHolder.imageView3.setVisibility(View.VISIBLE);
                  topViewHolder.imageView3.setImageBitmap(bmp6);
                   topViewHolder.deleteImageView3.setVisibility(View.GONE);
                    break;
                }
               case 3:
               {
                   topViewHolder.imageView1.setVisibility(View.VISIBLE);
                  PicBean bmp =localBean.picids.get(0);
                   ImageLoaderUtil.load(activity,topViewHolder.imageView1, bmp.getPic_url(), R.drawable.icon_small);
                   topViewHolder.deleteImageView1.setVisibility(View.VISIBLE);
                   topViewHolder.imageView2.setVisibility(View.VISIBLE);
                   PicBean bmp2 =localBean.picids.get(1);
                   ImageLoaderUtil.load(activity,topViewHolder.imageView2, bmp2.getPic_url(), R.drawable.icon_small);

                   topViewHolder.deleteImageView2.setVisibility(View.VISIBLE);
                  topViewHolder.imageView3.setVisibility(View.VISIBLE);
                   PicBean bmp3 =localBean.picids.get(2);
                   ImageLoaderUtil.load(activity,topViewHolder.imageView3, bmp3.getPic_url(), R.drawable.icon_small);
                  topViewHolder.deleteImageView3.setVisibility(View.VISIBLE);
                   break;
               }
               case 0:
               {
                   topViewHolder.imageView1.setVisibility(View.VISIBLE);
                    Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.editimagedefine);
                    topViewHolder.imageView1.setImageBitmap(bmp);
                    topViewHolder.deleteImageView1.setVisibility(View.GONE);
                    topViewHolder.imageView2.setVisibility(View.GONE);
                    topViewHolder.deleteImageView2.setVisibility(View.GONE);
                    topViewHolder.imageView3.setVisibility(View.GONE);
                   topViewHolder.deleteImageView3.setVisibility(View.GONE);
                    break;
                }
           }
             // The reason texts are rebuilt from reasonLists on each tap and shown in a popup
             // under the reason label. Picking an entry shows it, saves it on the bean and closes
             // the popup.
             topViewHolder.reseon_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (reasonLists==null||reasonLists.size()==0)return;
                    final List<String> dataList = new ArrayList<>();
                    for(RetureGoodsBean.ReasonList reasonList:reasonLists){
                        dataList.add(reasonList.getReason_info());
                    }

                    if ( localBean.getOrderReson()==null)  localBean.setOrderReson("");
                    topViewHolder.reson_detail.setText(localBean.getOrderReson());
                    ComeListAdapter     adapter = new ComeListAdapter(context, dataList);

                    adapter.setOnItemClickListener(new ComeListAdapter.OnItemClickListener(){
                        @Override
                        public void onClick(View v, int position) {
                            // Here position is the entry's index in the popup list, not the row
                            // position.
                            String name=dataList.get(position);
                            ((TopViewHolder)holder).reson_detail.setText(""+name);
                            localBean.setOrderReson(""+name);
                            if (mListPopWindow != null) mListPopWindow.dissmiss();
                        }
                    });

                    // Type 1 makes the popup as wide as the reason label and only as tall as its
                    // content.
                    showPopListView( ((TopViewHolder)holder).reson_detail,adapter ,1);

                }
            });
            // Goods-received defaults to "1". A value of "1" checks radioButton_male and any other
            // value checks radioButton_female. The listener stores "1" for the male button and "2"
            // for anything else.
            if (localBean.getHaveRecieve()==null){
                localBean.setHaveRecieve("1");
            }
            if (localBean.getHaveRecieve().equals("1")){
                topViewHolder.radioGroup_gender.check(R.id.radioButton_male);
            }else{
                topViewHolder.radioGroup_gender.check(R.id.radioButton_female);
            }
             topViewHolder.radioGroup_gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == R.id.radioButton_male) {
                        localBean.setHaveRecieve("1");
                    } else {
                        localBean.setHaveRecieve("2");
                    }
                }
            });
           // Rows show the shared address's name and phone on one line and the address on the
           // next, or blanks when no address is set.
           if (addressListBean == null){
               topViewHolder.address.setText("");
               topViewHolder.addressdetil.setText("");
           }else{
               topViewHolder.address.setText( addressListBean.getTrue_name() + "  " + addressListBean.getMob_phone());
               topViewHolder.addressdetil.setText(addressListBean.getAddress());
           }
        }

    }
    public int SelectPosion;
    /**
     * Offers camera or gallery. The camera needs the CAMERA permission to be granted already,
     * because it is only checked here, never requested. The gallery asks for READ_EXTERNAL_STORAGE
     * at runtime first. Both start an activity for result on the host activity, with request code
     * 1 for the camera and 2 for the gallery.
     */
    public void showPicturePicker() {

        AlertDialog.Builder builder = DialogUtils.getAlertDialog(activity,true);

        builder.setTitle("选择图片").setNegativeButton("取消", null).setItems(new String[]{"拍照","相册"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int whitch) {
                switch (whitch){
                    case 0:
                        String permission = Manifest.permission.CAMERA;
                        // checkCallingOrSelfPermission only reads the current grant state and
                        // shows no prompt.
                        int res = activity.getBaseContext().checkCallingOrSelfPermission(permission);
                        // Without that permission, only an explanatory dialog is shown.
                        if (res == PackageManager.PERMISSION_GRANTED) {//有相机权限

                            // With EXTRA_OUTPUT set, the camera app writes the full picture to
                            // image.jpg in the external storage root instead of returning it in
                            // the result intent.
                            Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
//这行表示将此照片保存在SD存储卡当中，文件名为image.jpg

                             File file = new File(Environment.getExternalStorageDirectory(),
                                    "image.jpg");
                            Uri imageUri = null;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                it.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                imageUri = FileProvider.getUriForFile(activity, "net.telvevio.qpxiaobihuan.fileProvider", file);

                            }else {
                               imageUri = Uri.fromFile(file);
                            }
//指定图片输出地址
                           it.putExtra(MediaStore.EXTRA_OUTPUT,imageUri); 
                            activity. startActivityForResult(it, 1);
                        }else {

                            AlertDialog.Builder builder = DialogUtils.getAlertDialog(activity, true);

                            builder.setTitle("提示").setMessage("相机功能好像有问题哦~您可以去设置里检查是否开启相机权限！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int whitch) {

                                }
                            }).create();
                            builder.show();
                        }
                        break;
                    case 1:
                        // RxPermissions shows the system prompt if needed and emits true once
                        // granted or false if refused. The gallery picker opens only on true.
                        RxPermissions rxPermissions = new RxPermissions(activity);
                        rxPermissions
                                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {
                                        if(aBoolean){
                                            Intent intent =new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                            activity.startActivityForResult(intent,2);
                                        }else{
                                            Toast.makeText(context,"被拒绝",Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });

                        break;
                }
            }
        }).create();
        builder.show();
    }
    public int  SelectIndex;
    /**
     * Inflates pop_list, attaches the given adapter to its list and builds a popup as wide as the
     * anchor. The height wraps the content when type is 1 and is twice the anchor width otherwise.
     * The popup drops down 2 pixels below the anchor and is kept in mListPopWindow.
     */
    private void showPopListView(View view, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter,int type) {

        // 加载布局
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_list, null);
        // 处理popWindow 显示内容
        handleListView(contentView, adapter);
        // 创建并显示popWindow
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(activity)
                .setView(contentView)
                .size(view.getWidth(),  type==1? WindowManager.LayoutParams.WRAP_CONTENT:view.getWidth() * 2)
                .create()
                .showAsDropDown(view,0,2);
    }

    /**
     * 设置弹窗中的列表
     *
     * @param contentView
     */
    private void handleListView(View contentView, RecyclerView.Adapter<RecyclerView.ViewHolder>  adapter) {

        // The popup layout must contain a RecyclerView with id recyclerView, and its entries are
        // separated by vertical dividers.
        RecyclerView recyclerView = (RecyclerView)contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);

    }

    /****
     *  计算订单区总价格
     * */

    public double upOrderTalalPrice(int positon){
        // Sums the checked goods of one store. The unit price is the edited price if one is set,
        // otherwise goods_pay_price divided by goods_num plus refund_number, and it is multiplied
        // by goods_num. Example: pay 90, num 2, refund 1 gives 90/3 = 30.0 and adds 60; with an
        // edited price of 25 it adds 50 instead.
        RetureGoodsLocalBean localBean=lst.get(positon);
        double active = 0.00;
        for (retureGoodsNEW goodsNEW:localBean.getOrders()){
            if (goodsNEW.isChack()) {
                String platformId = SpUtil.getString(context, Constant.PLATFORMID, "");

               // The division is done in float and turned into text before being parsed back to
               // double, so the unit price keeps float precision: 100/3 becomes 33.333332. A
               // non-numeric count makes parseInt throw NumberFormatException.
               String  newPrice= ""+Float.valueOf(goodsNEW.getGoods_pay_price())/(Integer.parseInt(goodsNEW.getGoods_num())+Integer.parseInt(goodsNEW.getRefund_number()));
                active=active+  Double.parseDouble(goodsNEW.getEdit_goods_price()==null?newPrice:goodsNEW.getEdit_goods_price())*Integer.parseInt(goodsNEW.getGoods_num());
            }
        }
        return active;
    }
    /****
     * 计算出总价格
     * 计算出价格
     * */

    public void upTalalPrice() {
        // For each checked item across every store, tatal adds goods_price times goods_num, for
        // example 40 with num 2 adds 80. active uses the same unit-price rule as
        // upOrderTalalPrice. With nothing checked, both are reported as 0.00.
        double tatal = 0, active = 0;
        for (RetureGoodsLocalBean localBean:lst) {
            for (retureGoodsNEW goodsNEW:localBean.getOrders()) {
                if (goodsNEW.isChack()) {

                    tatal = tatal + Double.parseDouble(goodsNEW.getGoods_price()) * Integer.parseInt(goodsNEW.getGoods_num());

                    String  newPrice= ""+Float.valueOf(goodsNEW.getGoods_pay_price())/(Integer.parseInt(goodsNEW.getGoods_num())+Integer.parseInt(goodsNEW.getRefund_number()));
                        active=active+  Double.parseDouble(goodsNEW.getEdit_goods_price()==null?newPrice:goodsNEW.getEdit_goods_price())*Integer.parseInt(goodsNEW.getGoods_num());
                }
            }
        }
        DecimalFormat df = new DecimalFormat("######0.00");

        if (totalPice != null) {
            totalPice.Receive("" + df.format(tatal), "" + df.format(active));
        }
    }
    @Override
    public int getItemCount() {
        return lst.size();
    }



    /**
     * The view fields are filled by the binding class when ButterKnife.bind runs in the
     * constructor. They are package-private so that class can assign them.
     */
    public static class TopViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recycleView)
        RecyclerView recycleView;
        @BindView(R.id.tv_name)
        TextView shopName;
        @BindView(R.id.checkbox_title)
        CheckBox checkbox_title;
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
     * 全选
     * */
    private void setAllShopCheck(int posi, boolean isCheck) {
        // Sets every goods item of one store to the same check state, then schedules the row's
        // rebind instead of rebinding at once, since this runs inside the checkbox's own change
        // callback.
        RetureGoodsLocalBean localBean = lst.get(posi);
        for (retureGoodsNEW goodsNEW:localBean.getOrders()) {
            goodsNEW.setChack(isCheck);
        }
        specialUpdate(posi);
    }
    /**
     * 通过Handler延后刷新该项
     * */
    private void specialUpdate(final int posi) {
        // new Handler() uses the calling thread's looper, here the main thread, so the notify runs
        // after the current callback returns. RecyclerView throws if notified while it is
        // computing a layout.
        Handler handler = new Handler();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                notifyItemChanged(posi);
            }
        };
        handler.post(r);
    }
    /**
     * 判断是否全选状态
     * */
    private Boolean isShopAllCheck(int posi) {
        // Returns true when no goods item is unchecked, which is also the result for an empty
        // orders list.
        RetureGoodsLocalBean localBean = lst.get(posi);

        for (retureGoodsNEW goodsNEW :localBean.getOrders()) {
            if (!goodsNEW.isChack()) {
                return false;
            }
        }
        return true;
    }


    /**
     * Receives the grand totals: total is the sum at goods_price, and active the sum at the
     * derived or edited unit price. Both are formatted with exactly two decimals.
     */
    public interface TotalPice {
        public void Receive(String total, String active);

    }
}
