package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import net.telvevio.xiaobihuan.R;

/**
 * Bank cards of the quick-pay screen. It is built from a context alone and holds no cards, so the
 * list shows no rows.
 */
public class BankMangengerListAdapter extends RecyclerView.Adapter<BankMangengerListAdapter.CardViewHolder> {
    private Context mContext;

    public BankMangengerListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_bank_card, parent, false);
        return new CardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    static class CardViewHolder extends RecyclerView.ViewHolder {
        CardViewHolder(View itemView) {
            super(itemView);
        }
    }
}
