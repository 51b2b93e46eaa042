/*
 * Lists customer-service contacts for an enquiry. Tapping one either opens a chat with that
 * contact or shows a membership dialog. Each bound row gets its own click listener that reads the
 * stored member state from SpUtil. State "2" builds the chat intent from the tapped entity, the
 * store bean and the enquiry info passed to the constructor, then notifies the
 * QualityItemClickListener. States "1", "3" and any other value lead to dialogone or dialogthree
 * instead.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.easeui.domain.PictureText;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.common.bean.StoreLittleBean;
import net.telvevio.xiaobihuan.common.entity.CustomerServiceEntity;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.modules.activity.UpgradeMembershipActivity;
import net.telvevio.xiaobihuan.modules.enquiry.bean.EnquiryInfoBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.EnquiryStoreListBean;
import net.telvevio.xiaobihuan.other.hxim.HXHelper;
import net.telvevio.xiaobihuan.other.hxim.ui.ChatActivity;

public class ServiceListAdaper extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
    private List<CustomerServiceEntity> entityList = new ArrayList<>();
    private Context context;
    private String chatNickname;
    private String brandId;
    EnquiryStoreListBean storeBean;
    private EnquiryInfoBean enquiryInfo;
    /**
     * References to the list and beans are kept as given, so later changes to them show on the
     * next bind or tap.
     */
    public ServiceListAdaper(Context context, List<CustomerServiceEntity> entityList,EnquiryStoreListBean storeBean,EnquiryInfoBean enquiryInfo) {
        this.context = context;
        this.storeBean=storeBean;
        this.enquiryInfo=enquiryInfo;
        this.entityList = entityList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.service_list_item, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        // This adapter-wide listener is replaced in onBindViewHolder by a per-row one, so the
        // empty onClick below is not what runs for a bound row.
        itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // entityList must hold at least getItemCount entries, which holds because the count comes
        // from the same list.
        CustomerServiceEntity entity = entityList.get(position);
        ViewHolder viewHolder =(ViewHolder) holder;
        viewHolder.merchanImage.setImageResource(R.drawable.merchan_online);
        // Name and brand list are shown after fixed prefixes; a nickname "A" is shown as "联系人:A".
        viewHolder.merchanNameTV.setText("联系人:"+entity.getIm_nickname());
        viewHolder.merchanDetailTV.setText("主负责: "+entity.getService_brand_list());
        // Set on each bind so the closure captures this row's entity and holder. A recycled holder
        // gets a new listener tied to its new entity.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set on every tap before the state is checked, so it is set even when
                // only a dialog follows.
                CommDatas.unDissoluted = true;
                // The state is read again from SpUtil for each test, so a tap sees the value
                // stored at that moment. An empty or unknown value falls through to the non-member
                // dialog.
                if(TextUtils.equals("1", SpUtil.getString(context,Constant.STATE,""))){
                    dialogone();
                }else if(TextUtils.equals("2", SpUtil.getString(context,Constant.STATE,""))){
                    // Clears the stored IM type before this chat is started.
                    SpUtil.putString(context,Constant.IM_TYPE,"");
                    chatNickname=entity.getIm_nickname();
                    brandId=entity.getBrand_id();
                    String im_usernameParam=entity.getIm_username();
                    String username = SpUtil.getString(context, CommDatas.HXUSERNAME, "");
                    SpUtil.getString(context, CommDatas.HXPWD, "");
                    // Only the store id and name go into the small bean sent to the chat screen;
                    // storeBean must be non-null by the time of a state-"2" tap.
                    StoreLittleBean storeLittleBean=new StoreLittleBean();
                    storeLittleBean.setStore_id(storeBean.getStore_id());
                    storeLittleBean.setStore_name(storeBean.getStore_name());
                    String carModel=enquiryInfo.getModel_info();
                    String enquirySn=enquiryInfo.getEnquiry_sn();
                    String enquiryTime=enquiryInfo.getCtime();
                    // Carries the contact name with the enquiry's car model, number and time,
                    // tagged "enquiryAdvisory", as the chat's extra data; enquiryInfo must be
                    // non-null here.
                    PictureText pictureText=new PictureText(entity.getIm_nickname(),carModel,enquirySn,enquiryTime,"enquiryAdvisory");
                    // Sets the chat helper's current user from the stored username and starts
                    // fetching that user's profile before the chat screen opens.
                    HXHelper.getInstance().setCurrentUserName(username);
                    HXHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo(context);
                    // The intent is built on the application context but started from the
                    // adapter's context. "userId" carries the contact's IM username turned into a
                    // String.
                    Intent intent = new Intent(UQiApplication.getAppContext(), ChatActivity.class);
                    intent.putExtra("chatType", 1);
                    intent.putExtra("userId", ""+im_usernameParam);
                    intent.putExtra("im_type", "enquiryDetials");
                    intent.putExtra("extData", pictureText);
                    intent.putExtra("StoreLittleBean",storeLittleBean);
                    context.startActivity(intent);
                    // Only once the chat is open, so the dialogs below are not closed with the list.
                    if (listener != null) {
                        // getAdapterPosition is read at tap time, so it reflects moves since
                        // binding. It is RecyclerView.NO_POSITION while the row is being removed.
                        listener.onItemClick(v, viewHolder.getAdapterPosition());
                    }
                }else if(TextUtils.equals("3", SpUtil.getString(context,Constant.STATE,""))){
                    dialogthree();
                }else{
                    dialogone();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return entityList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.merchanImage)
        ImageView merchanImage;
        @BindView(R.id.merchanNameTV)
        TextView merchanNameTV;
        @BindView(R.id.merchanDetailTV)
        TextView merchanDetailTV;
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Non-member prompt: "继续" opens UpgradeMembershipActivity, while "取消" only closes the dialog.
     */
    private void dialogone(){
        AlertDialog.Builder builder = DialogUtils.getAlertDialog(context, true);
        builder.setTitle("提示")
                .setMessage("您还不是会员，请点击继续升级为会员")
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int whitch) {
                        Intent intent=new Intent(context, UpgradeMembershipActivity.class);
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {

                    }
                }).create();
        builder.show();

    }

    /**
     * Notice that the membership request is under review; its single button just dismisses the
     * dialog.
     */
    private void dialogthree(){
        AlertDialog.Builder builder = DialogUtils.getAlertDialog(context, true);
        builder.setTitle("提示")
                .setMessage("已申请会员，审核中...(收到审核通过短信后请重新登录)")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int whitch) {

                    }
                })
                .create();
        builder.show();

    }

    /**
     * Replaces any earlier listener; passing null turns the callback off.
     */
    public void setOnItemClickListener(QualityItemClickListener listener) {
        this.listener = listener;
    }


    public interface QualityItemClickListener {
        /**
         * 列表项点击事件
         */
        void onItemClick(View view, int position);
    }

    /**
     * Read only in the state-"2" path, after the chat activity has been started.
     */
    private QualityItemClickListener listener;

}
