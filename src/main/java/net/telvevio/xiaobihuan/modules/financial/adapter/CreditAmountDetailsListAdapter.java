/*
 * Lists receivable-detail rows, each showing goods name, creation date and receivable total, from
 * a list of ListBean items, using one row layout. Taps are passed to an optional ItemClickListener
 * as the row's position.
 */
package net.telvevio.xiaobihuan.modules.financial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.UplusListReceivableRequestBean;

public class CreditAmountDetailsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The empty list is replaced by the constructor argument.
     */
    List<UplusListReceivableRequestBean.ResultBean.ListBean> items = new ArrayList<>();
    private ItemClickListener listener;
    private Context           context;

    /**
     * The raw List is stored as given, without a copy, so it must be non-null and hold ListBean
     * elements; a wrong element type fails only when onBindViewHolder reads it.
     */
    public CreditAmountDetailsListAdapter(Context context, List items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the RecyclerView adds the row itself and
        // the parent's layout params apply.
        View   itemView = LayoutInflater.from(context).inflate(R.layout.item_cridit_amount_details_list, parent, false);
        ViewHolder holder   = new ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only returns this ViewHolder type.
        ViewHolder viewHolder = (ViewHolder) holder;
        // The listener field is read at click time, so a listener set after binding still receives
        // clicks; the position reported is the one from this bind.
        viewHolder.itemView .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });

        // The three strings are shown exactly as the bean returns them, with no formatting.
        UplusListReceivableRequestBean.ResultBean.ListBean creditLimitBean = items.get(position);
        String receivableTotal = creditLimitBean.getReceivableTotal();
        String name            = creditLimitBean.getOrder_goods_name();
        String dateTime            = creditLimitBean.getCreateDate();

        viewHolder.nameTv.setText(name);
        viewHolder.dateTv.setText(dateTime);
        viewHolder.amountTv.setText(receivableTotal);



    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Its three fields are filled by ButterKnife.bind in the constructor and must not be used
     * before it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.nameTv)
        TextView nameTv;
        @BindView(R.id.dateTv)
        TextView dateTv;
        @BindView(R.id.amountTv)
        TextView amountTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
