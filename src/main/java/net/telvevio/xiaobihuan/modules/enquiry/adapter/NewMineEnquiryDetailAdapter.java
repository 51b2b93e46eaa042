/*
 * Shows a list of parts, one row per IMReportBean.AutopartsBean, with the part's name, quantity
 * and a count of its images. Each row also holds a nested vertical list of the part's quality
 * sources, drawn by SubNewMineEnquiryDetailAdapter. The constructor keeps a reference to the
 * caller's list, so the caller must notify the adapter after changing that list. Tapping the image
 * count sends the row position to the listener registered through setOnShowPhotoClickListener.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.BeanChatImage;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.IMReportBean;

public class NewMineEnquiryDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    private List<IMReportBean.AutopartsBean> parts;

    public void setOnShowPhotoClickListener(OnShowPhotoClickListener mOnShowPhotoClickListener) {
        listener = mOnShowPhotoClickListener;
    }

    public interface OnShowPhotoClickListener {
        void onShowPhotoClick(int position);
    }

    /**
     * Must be set before any image count is tapped, because the click handler in onBindViewHolder
     * calls it directly.
     */
    private NewMineEnquiryDetailAdapter.OnShowPhotoClickListener listener;

    public NewMineEnquiryDetailAdapter(Context mContext, List<IMReportBean.AutopartsBean> mList){
        this.context = mContext;
        this.parts = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.new_mine_enquiry_item,parent,false);
        NewMineEnquiryDetailAdapter.ViewHolder holder = new NewMineEnquiryDetailAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewMineEnquiryDetailAdapter.ViewHolder viewHolder = (NewMineEnquiryDetailAdapter.ViewHolder) holder;

        final IMReportBean.AutopartsBean autopartsBean = parts.get(position);
        
        String part_name = autopartsBean.getPart_name();
        viewHolder.tv_part_name.setText(part_name);
        String part_num = autopartsBean.getPart_num();
        viewHolder.tv_part_num.setText(part_num);

        List<IMReportBean.AutopartsBean.QualitySourceBean> quality_source = autopartsBean.getQuality_source();
        // A fresh layout manager and child adapter are built on every bind, so a recycled row
        // never shows the previous part's quality sources.
        viewHolder.my_recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        SubNewMineEnquiryDetailAdapter subNewMineEnquiryDetailAdapter = new SubNewMineEnquiryDetailAdapter(context, quality_source);
        viewHolder.my_recyclerView.setItemAnimator(new DefaultItemAnimator());
        viewHolder.my_recyclerView.setAdapter(subNewMineEnquiryDetailAdapter);



        // part_img is a comma-separated value, and the label shows '*' followed by the number of
        // pieces it splits into. For example, "a.jpg,b.jpg" gives "*2", while null or empty gives
        // "*0".
        String part_img = autopartsBean.getPart_img();
        if (TextUtils.isEmpty(part_img)){
            viewHolder.tv_part_image.setText("*" + 0);
        }else {
            String[] split = part_img.split(",");
            List<BeanChatImage> list = new ArrayList<>();
            viewHolder.tv_part_image.setText("*" + split.length);
        }

        viewHolder.tv_part_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position this row had when it was last bound.
                listener.onShowPhotoClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the list directly, so the constructor must receive a non-null list.
        return parts.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_part_name)
        TextView tv_part_name;
        @BindView(R.id.tv_part_image)
        TextView tv_part_image;
        @BindView(R.id.tv_part_num)
        TextView tv_part_num;
        @BindView(R.id.my_recyclerView)
        RecyclerView my_recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
