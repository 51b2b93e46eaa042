/*
 * Shows a RecyclerView list of saved invoice titles, each with a default checkbox plus edit and
 * delete actions, and reports taps to one MyItemClickListener. Row taps go through the adapter
 * itself as the shared OnClickListener, which reads the row position from the tag that
 * onBindViewHolder stores on the item view. Edit and delete taps get their own listeners, which
 * capture the position at bind time. Until setOnItemClickListener is called, all taps are ignored.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.NewInvoiceBean;

public class NewInvoiceAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder> implements View.OnClickListener{
    private List<NewInvoiceBean.InvoiceSetListBean> mList;
    private Context mContext;
    //    设置点击事件
    private MyItemClickListener mItemClickListener;


    public NewInvoiceAdapter(Context mContext, List<NewInvoiceBean.InvoiceSetListBean> mList) {
        this.mList = mList;
        this.mContext = mContext;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_invoice_title)
        TextView tv_invoice_title;
        @BindView(R.id.tv_delece)
        TextView tvDelece;
        @BindView(R.id.tv_edit)
        TextView tvEdit;
        @BindView(R.id.checkbox)
        CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields through the matching ViewBinding class,
            // so each field is non-null once construction finishes.
            ButterKnife.bind(this,itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A single click listener, this adapter, serves every row. It is attached once when the
        // view is created, not on each bind.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.new_invoice_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        //监听
        itemView.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        //        getTag是为点击事件做准备
        holder.itemView.setTag(position);
        // The cast holds because onCreateViewHolder creates only this ViewHolder type.
        ViewHolder topViewHolder = (ViewHolder) holder;
        NewInvoiceBean.InvoiceSetListBean invoiceSetListBean = mList.get(position);
        String is_default = invoiceSetListBean.getIs_default();
        String inv_title = invoiceSetListBean.getInv_title();
        // Both branches set the state because a recycled row may still show the previous row's
        // check. Only is_default "1" counts as default.
        if ("1".equals(is_default)) {
            topViewHolder.checkBox.setChecked(true);
        }else {
            topViewHolder.checkBox.setChecked(false);
        }
        // A null or empty title is shown as an empty string.
        topViewHolder.tv_invoice_title.setText(TextUtils.isEmpty(inv_title)?"":inv_title);
        // The position captured at bind time is passed unchanged to onEditClick and onDeleteClick.
        topViewHolder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onEditClick(v,position);
                }
            }
        });
        topViewHolder.tvDelece.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onDeleteClick(v,position);

                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     *item的点击事件监听。
     */
    public interface MyItemClickListener {
        void onItemClick(View view, int postion);
        void onEditClick(View view, int postion);
        void onDeleteClick(View view, int postion);
    }

    /**
     * itemView的点击事件
     */
    @Override
    public void onClick(final View view) {
        //   判断是否注册了，点击事件
        if (mItemClickListener != null) {
//            取到传过来的位置
            int position = (int) view.getTag();
            // The tag is the boxed position set in onBindViewHolder, and the (int) cast unboxes
            // it.
            mItemClickListener.onItemClick(view, position);
        }
    }

    /**
     * 设置点击事件
     * @param myItemClickListener 点击事件的接口
     */
    public void setOnItemClickListener(MyItemClickListener myItemClickListener) {
        this.mItemClickListener = myItemClickListener;
    }
}
