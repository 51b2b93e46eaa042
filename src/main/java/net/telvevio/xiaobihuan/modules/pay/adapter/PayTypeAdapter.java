/*
 * Lists payment methods as rows with an icon, a name and a check box, and allows one choice at a
 * time. Check state lives in a map keyed by payment code. Construction marks the default channel,
 * and each row click moves the mark to that row, redraws the list and sends handler message 3002
 * carrying "code&name". The handler and list must be non-null when the adapter is built, since the
 * default is reported from the constructor.
 */
package net.telvevio.xiaobihuan.modules.pay.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.PayTypeEntity;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;

// 支持的支付方式
public class PayTypeAdapter extends BaseAdapter {
    private List<PayTypeEntity> payTypes;
    private LayoutInflater inflater = null;
    /**
     * Keyed by payment code, not position, so entries that share a code share one check state.
     */
    private Map<String, Boolean> checkStates;
    private Context context;
    private Handler handler;

    public PayTypeAdapter(Context ctx, Handler mHandler, List<PayTypeEntity> lstSpecial) {
        inflater = LayoutInflater.from(ctx);
        this.payTypes = lstSpecial;
        this.context = ctx;
        this.handler = mHandler;
        initCheckStates();
    }

    /**
     * 初始化选中状态，默认支付方式为选中
     */
    private void initCheckStates() {
        checkStates = new HashMap<String, Boolean>();
        for (int i = 0; i < payTypes.size(); i++) {
            // Every entry matching the default channel is marked and reported, so several matches
            // post several messages.
            if (TextUtils.equals(payTypes.get(i).getPayment_code(), Constant.DEFAULTPAYCHANNEL)) {
                checkStates.put(payTypes.get(i).getPayment_code(), true);
                String result = payTypes.get(i).getPayment_code() + "&" + payTypes.get(i).getPayment_name();
                // 3002: 选中的支付方式已改变
                handler.sendMessage(handler.obtainMessage(3002, result));
            } else
                checkStates.put(payTypes.get(i).getPayment_code(), false);
        }
    }

    public int getCount() {

        return payTypes.size();
    }

    public Object getItem(int position) {

        return payTypes.get(position);
    }

    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows reuse the ViewHolder stored in their tag; only new rows inflate the layout
        // and look up the child views.
        if (view == null) {
            view = inflater.inflate(R.layout.uqionline_paytype_store_supported, parent, false);
            holder = new ViewHolder();
            holder.icon = (ImageView) view.findViewById(R.id.icon_paytype);
            holder.nameText = (TextView) view.findViewById(R.id.tv_paytype);
            holder.checkBox = (CheckBox) view.findViewById(R.id.ck_paytype);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final PayTypeEntity entity = payTypes.get(position);
        holder.nameText.setText(entity.getPayment_name());
        boolean flag = checkStates.get(entity.getPayment_code());
        holder.checkBox.setChecked(flag);
        // Only the first of the entity's images is shown.
        ImageLoaderUtil.load(context, holder.icon, entity.getPayment_image().get(0));
        // The listener is replaced on every bind so it captures the entity now shown in this row,
        // not the one the recycled view held before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewHolder holder = (ViewHolder) v.getTag();
                if (holder == null) return;
                setSelectedPayType(entity);
                String result = entity.getPayment_code() + "&" + entity.getPayment_name();
                handler.sendMessage(handler.obtainMessage(3002, result));
            }
        });
        return view;
    }

    /**
     * Sets true for the clicked code and false for all others, so codes a, b, c with b clicked
     * give {a:false, b:true, c:false}; notifyDataSetChanged then reruns getView so every check box
     * shows the map.
     */
    private void setSelectedPayType(PayTypeEntity entity) {
        for (int i = 0; i < payTypes.size(); i++) {
            String tmp = entity.getPayment_code();
            String entityCode = payTypes.get(i).getPayment_code();
            if (TextUtils.equals(entityCode, tmp)) {
                checkStates.put(tmp, true);
            } else {
                checkStates.put(entityCode, false);
            }
        }
        notifyDataSetChanged();
    }

    private final class ViewHolder {
        private ImageView icon;// 支付方式的图标
        private TextView nameText;// 支付方式的名称
        private CheckBox checkBox;
    }
}
