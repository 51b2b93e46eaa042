/*
 * Renders gift entries into rows of a layout resource chosen by the caller, showing the gift name
 * and, by grant state, either a prompt to fill in contact details or the issued CDK with a copy
 * button. The list starts unset and is supplied later through the setter, and button taps are
 * passed to the listener with the row's model. Row views are looked up once per inflated row and
 * kept in a holder on the row tag.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.GiftListModel;

public class GiftListAdapter extends BaseAdapter {

    private List<GiftListModel> giftListModelList;
    private Context mContext;
    /**
     * Must contain every view id looked up in getView, since the holder casts them without checks.
     */
    private int mLayoutRes;
    private GiftListOnItemListener mListener;

    public GiftListAdapter(Context context, int layoutRes, GiftListOnItemListener mListener) {
        this.mContext = context;
        this.mLayoutRes = layoutRes;
        this.mListener = mListener;
    }


    /**
     * Does not notify the list view; call notifyDataSetChanged afterwards.
     */
    public void setGiftListModelList(List<GiftListModel> giftListModelList) {
        this.giftListModelList = giftListModelList;
    }

    @Override
    public int getCount() {
        // Returns 0 while no list has been set, so the list view asks for no rows before the
        // setter is called.
        return giftListModelList != null ? giftListModelList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        GiftListViewHolder viewHolder;
        if (view == null) {
            // Passing the parent with attachToRoot false lets the row take its layout parameters
            // from the list without being added to it here.
            view = LayoutInflater.from(mContext).inflate(mLayoutRes, viewGroup, false);
            viewHolder = new GiftListViewHolder();
            viewHolder.giftNameTextView = (TextView) view.findViewById(R.id.textView_gift_name);
            viewHolder.actRuleButton = (View) view.findViewById(R.id.button_gift_actRule);
            viewHolder.notCdkNumTextView = (TextView) view.findViewById(R.id.textView_gift_notCDK);
            viewHolder.giftWriteButton = (Button) view.findViewById(R.id.button_gift_write);
            viewHolder.cdkCopyView = (View) view.findViewById(R.id.view_gift_CdkCopy);
            viewHolder.cdkNumberTextView = (TextView) view.findViewById(R.id.textView_gift_cdkNumber);
            viewHolder.copyCdkButton = (Button) view.findViewById(R.id.button_gift_copyCDK);
            view.setTag(viewHolder);
        } else {
            viewHolder = (GiftListViewHolder) view.getTag();
        }
        final GiftListModel giftListModel = giftListModelList.get(i);
        viewHolder.giftNameTextView.setText(giftListModel.getJp_name());
        viewHolder.actRuleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Grant state 1 means no CDK yet: the CDK block is hidden and the button shows whether the
        // user still has to fill in details. States other than 1 and 2 change none of these views.
        if (giftListModel.getGrant_state().equals("1")) {
            viewHolder.notCdkNumTextView.setText("CDK码未发放");
            viewHolder.notCdkNumTextView.setVisibility(View.VISIBLE);
            viewHolder.cdkCopyView.setVisibility(View.GONE);
            // The button is clickable only when the input type is 1 and nothing has been entered
            // yet; otherwise it is disabled and the entered text replaces the not-issued message.
            if (giftListModel.getUser_input_type().equals("1") && giftListModel.getUser_input().length() == 0) {
                viewHolder.giftWriteButton.setVisibility(View.VISIBLE);
                viewHolder.giftWriteButton.setText("填写");
                viewHolder.giftWriteButton.setEnabled(true);
                viewHolder.giftWriteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mListener.writeLinkManButtonClick(giftListModel);
                    }
                });
            } else {
                viewHolder.giftWriteButton.setVisibility(View.VISIBLE);
                viewHolder.giftWriteButton.setText("已填写");
                viewHolder.giftWriteButton.setEnabled(false);
                viewHolder.notCdkNumTextView.setText(giftListModel.getUser_input());
            }
        } else if (giftListModel.getGrant_state().equals("2")) {
            viewHolder.notCdkNumTextView.setVisibility(View.GONE);
            viewHolder.cdkCopyView.setVisibility(View.VISIBLE);
            viewHolder.cdkNumberTextView.setText("CDK：" + giftListModel.getSeller_input());
            viewHolder.giftWriteButton.setVisibility(View.VISIBLE);
            viewHolder.giftWriteButton.setText("已发放");
            viewHolder.giftWriteButton.setEnabled(false);
        }
        // Rebound on each bind so the callback receives the model for this position.
        viewHolder.copyCdkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.copyCdkNumberButtonClick(giftListModel);
            }
        });
        return view;
    }

    private class GiftListViewHolder {
        private TextView giftNameTextView;
        private View actRuleButton;
        private TextView notCdkNumTextView;
        private Button giftWriteButton;

        private View cdkCopyView;
        private TextView cdkNumberTextView;
        private Button copyCdkButton;

    }

    public interface GiftListOnItemListener {
        void actionRuleButtonClick();

        void writeLinkManButtonClick(GiftListModel giftListModel);

        void copyCdkNumberButtonClick(GiftListModel giftListModel);

    }
}
