/*
 * Lists the merchants an enquiry was sent to, one row per EnquiryStoreListBean, each with a fixed
 * image and the store name. loadShopDetails asks UQIOnLineDatabaseB for a store's details and
 * shows the host activity's loading indicator. The reply comes back through handler as message
 * 3002 with a ShopDetailEntity2 or 3003 with an error text. On success the contacts are formatted
 * and passed to showCallDialog. Picking a contact there opens the dialer with that contact's
 * mobile via dialPhone. storeContacts is the shared state between the reply and the dialog
 * callbacks.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseB;
import net.telvevio.xiaobihuan.common.entity.ShopDetailEntity2;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.enquiry.bean.EnquiryStoreListBean;

public class MineEnquiryMerchantAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    private List<EnquiryStoreListBean> enquiryStoreList = new ArrayList<>();

    private OnItemClickListener itemClickListener;

    public MineEnquiryMerchantAdapter( Context context , List<EnquiryStoreListBean> enquiryStoreList) {
        this.context = context;
        this.enquiryStoreList = enquiryStoreList;
    }

    /**
     * Set by the 3002 reply and read by the dialog click callbacks, so a dialog always looks up
     * numbers in the latest reply.
     */
    List<ShopDetailEntity2.StoreContactsBean> storeContacts;

    /**
     * Created with the looper of the thread that builds the adapter, so replies posted here run on
     * that thread. Message codes other than 3002 and 3003 are ignored.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage( Message msg ) {
            // The context must be a BaseActivityByGushi or this cast throws; it is needed to stop
            // the loading indicator that loadShopDetails started.
            BaseActivityByGushi gushi = ( BaseActivityByGushi ) context;
            switch (msg.what){
                // Both cases stop loading first, so the indicator is always removed once a known
                // reply arrives.
                case 3002:
                    gushi.stopLoading();
                    ShopDetailEntity2 shopEntity = (ShopDetailEntity2) msg.obj;
                    storeContacts = shopEntity.getStore_contacts();
                    List<String> mList = new ArrayList<>();
                    if ( storeContacts!=null && storeContacts.size()>0){
                        for (int i=0;i< storeContacts.size();i++){
                            ShopDetailEntity2.StoreContactsBean storeContactsBean = storeContacts.get(i);
                            String contactUserName = storeContactsBean.getContactUserName();
                            String contactUserMobile = storeContactsBean.getContactUserMobile();
                            // Each contact becomes "name mobile"; for example, name "A" and mobile
                            // "123" give "A 123".
                            mList.add(contactUserName+" "+contactUserMobile );
                        }

                        // 选择联系人
                        showCallDialog(mList);

                    }else{
                        // With no contacts no dialog opens, and only a toast message appears.
                        ToastUtil.show(gushi ,"商家暂未设置联系电话，请尝试");
                    }

                    break;
                // 3003 carries a String error message, which is shown as a toast.
                case 3003:
                    gushi.stopLoading();
                    String res = ( String ) msg.obj;
                    ToastUtil.show(gushi ,res);
                    break;
            }
        }
    };
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup
                                                              parent  , int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.mine_enquiry_merchant_select_item,
                parent,false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        itemView.setOnClickListener( this );
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder , int position) {


        holder.itemView.setTag(position);
        ViewHolder viewHolder = ( ViewHolder ) holder;
        EnquiryStoreListBean enquiryEntity = enquiryStoreList.get(position);

        // 默认图片
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.merchan_online);
        // Every row gets the same local merchan_online bitmap, decoded again on each bind.
        viewHolder.merchanImage.setImageBitmap(bitmap);

        viewHolder.telephoneLl.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
            }
        } );
        viewHolder.merchanNameTV.setText(enquiryEntity.getStore_name());


    }

    /**
     * Sends the shop-details request whose reply arrives in handler. With no connection it shows a
     * toast and returns before startLoading, so no indicator is left running on that path.
     */
    private void loadShopDetails( String store_id ) {

        if (!AppInfo.checkInternet(context)) {
            ToastUtil.show(context, R.string.network_is_not_connected);
            return;
        }

        Map<String, String> map = new HashMap<>();

        // The same BaseActivityByGushi cast as in handler; it serves both as the loading host and
        // as the request's context.
        BaseActivityByGushi gushi = ( BaseActivityByGushi ) context;
        gushi.startLoading();
        map.put("store_id", store_id);
        UQIOnLineDatabaseB.getInstance().getShopDetails( gushi , handler, map);
    }

    @Override
    public int getItemCount() {
        return enquiryStoreList.size();
    }

    /**
     * Builds the contact dialog from the formatted strings; the numbers dialled come from
     * storeContacts by index, not from these strings.
     */
    private void showCallDialog( List<String> list) {

        int len = list.size();

        // Returns without a dialog on an empty list; handler only calls this with at least one
        // entry.
        if (len == 0) return;
        // Only the first formatted contact is offered, so which is always 0 in the click callbacks
        // and storeContacts.get(0) supplies the number.
        String[] items = new String[1];

        items[0] = list.get(0) ;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle("拨打电话");

        builder.setAdapter(new StringListAdapter(context , Arrays.asList(items)) , new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog , int which) {
                // The dialog index is used directly as an index into storeContacts, which matches
                // because items follows storeContacts order.
                ShopDetailEntity2.StoreContactsBean storeContactsBean = storeContacts.get(which);
                String contactUserMobile = storeContactsBean.getContactUserMobile();
                dialPhone(contactUserMobile);
                dialog.dismiss();
            }
        });

        builder.setItems(items , new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog , int which) {
                ShopDetailEntity2.StoreContactsBean storeContactsBean = storeContacts.get(which);
                String contactUserMobile = storeContactsBean.getContactUserMobile();
                dialPhone(contactUserMobile);
                dialog.dismiss();
            }
        });

        // The positive button only dismisses the dialog without dialling.
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call, so no
     * call permission is involved.
     */
    private void dialPhone( String number ) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + number));
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {

        // Uses the position tag that onBindViewHolder put on the row view; clicks are dropped when
        // no listener is set.
        if (itemClickListener != null) {
            int position = (int) v.getTag();
            itemClickListener.onItemClick( v ,  position );
        }
    }

    /**
     * Non-static inner class, so each holder keeps a reference to this adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.merchanImage)
        ImageView merchanImage;
        @BindView(R.id.merchanNameTV)
        TextView merchanNameTV;
        @BindView(R.id.telephoneLl)
        ImageView telephoneLl;
        @BindView(R.id.reportStatus)
        ImageView reportStatus;
        @BindView(R.id.havecheak)
        ImageView havecheak;

        ViewHolder( View itemView) {
            super(itemView);
            ButterKnife.bind(this , itemView);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

    }

    /**
     * Keeps only the most recent listener; passing null turns row-click delivery off.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }
}
