/*
 * Shows a sent order's basic details in a chat row. A fixed layout is inflated and one text view
 * is found. On setup, the "track" JSON attribute is parsed into an order entity whose number,
 * amount and time are written as one line. The update and click hooks do nothing.
 */
package net.telvevio.xiaobihuan.other.hxim.widget;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.PictureText;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

import net.telvevio.xiaobihuan.R;

import org.json.JSONObject;

public class ChatRowOrder extends EaseChatRow {

    private Context mContext;
    private  TextView order_baseInformTv;

    public ChatRowOrder(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
        mContext = context;
    }

    @Override
    protected void onInflatView() {
            inflater.inflate(R.layout.em_row_sent_order_baseinform, this);
    }

    @Override
    protected void onFindViewById() {
        order_baseInformTv = (TextView) findViewById(R.id.order_baseInformTv);
    }

    @Override
    protected void onUpdateView() {
    }

    @Override
    protected void onSetUpView() {
        JSONObject jsonMsgType = null;
        try {
             // If reading the attributes throws, the error is printed and jsonMsgType may stay
             // null, and it is still parsed below.
             jsonMsgType = message.getJSONObjectAttribute("track");
             message.getJSONObjectAttribute("userinfo");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Nothing is set when the layout lacks order_baseInformTv.
        if(order_baseInformTv != null){
            PictureText entity =  PictureText.getOrderEntityFromJSONObject(jsonMsgType);
                // Values are concatenated as returned, so a null field appears as "null".
                String msg = "订单单号 : "+entity.getOrderSn()+"  订单金额 : "+entity.getOrderPrice()+"下单时间 : "+entity.getAddTime();
                order_baseInformTv.setText(msg);
        }
    }

    @Override
    protected void onBubbleClick() {
    }
}
