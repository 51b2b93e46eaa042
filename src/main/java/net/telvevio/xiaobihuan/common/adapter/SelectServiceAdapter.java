/*
 * Shows a RecyclerView of platform accounts, one row per Login2Bean.PlatformListBean, with the
 * platform name, the logo, a member title and a staff mobile. onBindViewHolder stores each row's
 * position as the item view's tag. The adapter is the click listener of every row: it reads that
 * tag back and passes the position to the listener given to setOnItemClickListener. The
 * constructor keeps the list reference it receives, so the item count and row contents follow that
 * list.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.Login2Bean;

public class SelectServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private List<Login2Bean.PlatformListBean> mList;
    private Context mContext;


    public SelectServiceAdapter(Context mContext, List<Login2Bean.PlatformListBean> list) {
        this.mList = list;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.selectservice_item, parent, false);
        // The shared listener is attached once, when the view is created. The position it reports
        // comes from the tag set at bind time, so a recycled view reports its current row.
        SelectViewHolder holder = new SelectViewHolder(view);//首先返回一个holder对象
        view.setOnClickListener(this); //设置点击监听
        return holder;                //返回holder对象，相当于使用这种方式优化ListView
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The tag is set on every bind, not at creation, because a recycled view moves to new
        // positions. onClick casts it back to int.
        holder.itemView.setTag(position);

        SelectViewHolder selectViewHolder = (SelectViewHolder) holder; //向下转型为自己定义的Holder实例
        Login2Bean.PlatformListBean platformListBean = mList.get(position);


        String user_name = platformListBean.getUser_name();
        String usertruename = platformListBean.getUsertruename();


        // platform_info is used without a null check, so every item needs non-null platform info.
        Login2Bean.PlatformListBean.PlatformInfoBean platform_info = platformListBean.getPlatform_info();
        String logo = platform_info.getLogo();
        String platform_name = platform_info.getPlatform_name();

        // A null or empty name becomes "", so the row shows blank text rather than keeping nothing
        // set.
        selectViewHolder.tv_appname.setText(TextUtils.isEmpty(platform_name) ? "" : platform_name);
        String member_title = platformListBean.getMember_title();
        String staff_mobile = platformListBean.getStaff_mobile();
        // tv_usertruename shows the member title and tv_user_name shows the staff mobile.
        selectViewHolder.tv_usertruename.setText(TextUtils.isEmpty(member_title) ? "" : member_title);
        selectViewHolder.tv_user_name.setText(TextUtils.isEmpty(staff_mobile) ? "" : staff_mobile);

        // Glide loads the logo URL into the icon on every bind, so a recycled row requests the
        // current item's logo.
        Glide.with(mContext).load(logo).into(selectViewHolder.iv_imageicon);

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onClick(View v) {

        if (mItemClickListener != null) {
            // The tag holds the Integer set in onBindViewHolder. Unboxing it needs a bind to have
            // run before any click.
            int position = (int) v.getTag(); //获得被点击的item的位置
            mItemClickListener.onItemClick(v, position);
        }

    }

    /**
     * ButterKnife.bind fills these fields through the matching _ViewBinding class. They are
     * package-private so that class can assign them.
     */
    public static class SelectViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_appname)
        TextView tv_appname;
        @BindView(R.id.tv_usertruename)
        TextView tv_usertruename;
        @BindView(R.id.tv_user_name)
        TextView tv_user_name;
        @BindView(R.id.iv_imageicon)
        ImageView iv_imageicon;


        public SelectViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //3 定义一个接口
    public interface MyItemClickListener {
        /**
         * Receives the tapped row view and the adapter position read from its tag.
         */
        void onItemClick(View view, int position);
    }

    //4 创建一个OnItemClickListener变量
    private MyItemClickListener mItemClickListener;

    //5 创建set方法
    public void setOnItemClickListener(MyItemClickListener listener) {
        // Can be replaced at any time. While it is null, taps are ignored.
        this.mItemClickListener = listener;
    }
}
