/*
 * Lists credit-limit rows with name, credit limit and available balance from BlanknoteMiniBean
 * items, using one row layout. The available balance is drawn blue when it equals the limit and
 * red otherwise. Taps are passed to an optional ItemClickListener as the row's position.
 */
package net.telvevio.xiaobihuan.modules.financial.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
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
import net.telvevio.xiaobihuan.common.entity.BlanknoteMiniBean;

public class CreditAmountListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int DEFAULT_VIEW_TYPE = 1;
    List<BlanknoteMiniBean> items = new ArrayList<>();
    private ItemClickListener listener;
    private Context           context;

    /**
     * Stores the raw List as given, without a copy; it must be non-null and hold BlanknoteMiniBean
     * elements, or binding a row fails when it reads the element.
     */
    public CreditAmountListAdapter(Context context, List items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View                        itemView = LayoutInflater.from(context).inflate(R.layout.item_cridit_amount_list, parent, false);
        ViewHolder holder   = new ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // A new listener is set on each bind and reads the listener field at click time, reporting
        // the position this row was bound with.
        viewHolder.itemView .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });

        BlanknoteMiniBean creditLimitBean      = items.get(position);
        String            credit_lmt           = creditLimitBean.getCredit_lmt();
        String            available_bal        = creditLimitBean.getAvailable_bal();
        // TextUtils.equals compares the two strings as text and treats two nulls as equal, so
        // "5000.00" against "5000" counts as different and the balance turns red.
        boolean           availableAmountEqual = TextUtils.equals(credit_lmt, available_bal);
        viewHolder.creditAmountTv.setText(credit_lmt);
        viewHolder.availableAmountTv.setText(available_bal);
        viewHolder.availableAmountTv.setTextColor(availableAmountEqual ? Color.BLUE : Color.RED);
        viewHolder.nameTv.setText(creditLimitBean.getName());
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
        @BindView(R.id.creditAmountTv)
        TextView creditAmountTv;
        @BindView(R.id.availableAmountTv)
        TextView availableAmountTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }



    }

}
