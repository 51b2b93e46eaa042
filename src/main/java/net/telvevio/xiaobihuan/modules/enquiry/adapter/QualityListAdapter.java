/*
 * Shows a fixed set of quality rows and reports taps back by row position. onCreateViewHolder
 * inflates a row and makes the adapter itself the row's click listener. onBindViewHolder stores
 * the position as the row view's tag and fills the icons and label. onClick reads that tag back
 * and hands the view and position to the QualityItemClickListener given through
 * setOnItemClickListener.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.enquiry.bean.QualityListBean;

public class QualityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private List<QualityListBean> beanList = new ArrayList<>();
    private Context context;
    private QualityListAdapter.QualityItemClickListener listener;
    public QualityListAdapter(Context context, List<QualityListBean> beanList) {
        this.context = context;
        this.beanList = beanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with attachToRoot false lets RecyclerView add the row itself while still
        // applying the parent's layout params.
        View itemView = LayoutInflater.from(context).inflate(R.layout.mine_enquiry_merchant_select_item, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        // One shared listener serves every row; the tapped row is recovered from the tag set
        // during binding, not captured here.
        itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The tag must be refreshed on every bind because holders are recycled across positions;
        // onClick unboxes it back to an int.
        holder.itemView.setTag(position);
        ViewHolder viewHolder=(ViewHolder)holder;
        // Position 0 is the "全部品质" (all qualities) entry, with its own icon and no status, phone
        // or check icon.
        if(position==0) {
            // A fresh bitmap is decoded from resources on each bind of this row.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.auality_all);
            viewHolder.merchanImage.setImageBitmap(bitmap);
            viewHolder.telephoneLl.setVisibility(View.GONE);
            viewHolder.reportStatus.setVisibility(View.GONE);
            viewHolder.merchanNameTV.setText("全部品质");
            viewHolder.havecheak.setVisibility(View.GONE);
        }else{
            // The other rows share one label and pick an icon by parity: positions 2 and 4 get the
            // submitted image, 1 and 3 the inquiry image. These rows also show the status icon.
            if(position%2==0){
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.submitted_image);
                viewHolder.merchanImage.setImageBitmap(bitmap);
                viewHolder.merchanNameTV.setText("原厂件");
            }else{
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.inquiry_image);
                viewHolder.merchanImage.setImageBitmap(bitmap);
                viewHolder.merchanNameTV.setText("原厂件");
            }
            viewHolder.telephoneLl.setVisibility(View.GONE);
            viewHolder.reportStatus.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // The count is fixed, so exactly five rows are shown: position 0 and positions 1 to 4.
        return 5;
    }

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

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps before a listener is set are dropped. The field is read at click time, so a
        // listener set after binding still takes effect.
        if (listener != null) {
            int position = (int) v.getTag();
            listener.onItemClick(v, position);
        }
    }

    public void setOnItemClickListener(QualityItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback receiving the tapped row view and the position stored in its tag.
     */
    public interface QualityItemClickListener {
        /**
         * 列表项点击事件
         */
        void onItemClick(View view, int position);
    }
}
