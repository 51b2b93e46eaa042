/*
 * Shows payment methods as a single-choice list, where each row has an icon, a name and a checkbox
 * that mirrors PayWayBean.isChecked. Tapping a row clears the checked flag on every bean, sets it
 * on the tapped bean, redraws all rows and reports that bean's payment code to the
 * OnPaymentSelectListener. Selection state lives in the beans themselves, so it survives rebinding
 * and is visible to whoever owns the list.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.enquiry.bean.PayWayBean;

public class PayWayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<PayWayBean> payWays;

    public void setOnPaymentSelectListener(OnPaymentSelectListener mOnPaymentSelectListener) {
        listener = mOnPaymentSelectListener;
    }

    public interface OnPaymentSelectListener {
        /**
         * Called with the tapped bean's payment code.
         */
        void onPaymentSelected(String payId);
    }

    private OnPaymentSelectListener listener;

    public PayWayAdapter(Context context, List<PayWayBean> list) {
        this.context = context;
        this.payWays = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.uqionline_paytype_store_supported, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        holder.itemView.setTag(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        final PayWayBean bean = payWays.get(position);

        viewHolder.tvPaytype.setText(bean.getPayment_name());
        // Only the first entry of getPayment_image() is used as the icon, so that list must hold
        // at least one element.
        String url = (String) bean.getPayment_image().get(0);
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context)
                    .load(url)
                    .centerCrop()
                    .placeholder(R.drawable.default_ask)
                    .crossFade()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .into(viewHolder.iconPaytype);
        } else {
            // Clearing the pending Glide request first stops an earlier load for this recycled
            // view from replacing the placeholder.
            Glide.clear(viewHolder.iconPaytype);
            viewHolder.iconPaytype.setImageResource(R.drawable.default_ask);
        }

        boolean checked = bean.isChecked();
        viewHolder.ckPaytype.setChecked(checked);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loop variable shadows the captured row bean; after the loop, bean again
                // refers to this row's item.
                for(PayWayBean bean : payWays){
                    bean.setChecked(false);
                }
                bean.setChecked(true);
                // Every row is rebound so that the box checked before is shown unticked.
                notifyDataSetChanged();
                if (listener != null) {
                    // The bean is read by position rather than through the captured variable; both
                    // are the same object as long as the list has not changed since the bind.
                    listener.onPaymentSelected(payWays.get(position).getPayment_code());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return payWays == null ? 0 : payWays.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_paytype)
        ImageView iconPaytype;
        @BindView(R.id.tv_paytype)
        TextView tvPaytype;
        @BindView(R.id.ck_paytype)
        CheckBox ckPaytype;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
