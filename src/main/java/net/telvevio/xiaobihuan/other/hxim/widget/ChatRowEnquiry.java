/*
 * Shows a sent enquiry as a chat row. A fixed layout is inflated and its one text view is found.
 * On setup, the message's "track" JSON attribute is parsed into an enquiry entity, and the
 * entity's number, car model and time are joined into one line. The update and click hooks do
 * nothing.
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

public class ChatRowEnquiry extends EaseChatRow {

    private Context mContext;
    private TextView enquiryAdvisoryTv;

    public ChatRowEnquiry(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
        mContext = context;
    }

    @Override
    protected void onInflatView() {
            inflater.inflate(R.layout.em_row_sent_enquiry_detail_new, this);
    }

    @Override
    protected void onFindViewById() {
        enquiryAdvisoryTv = (TextView) findViewById(R.id.enquiryAdvisoryTv);
    }

    @Override
    protected void onUpdateView() {
    }

    @Override
    protected void onSetUpView() {
        JSONObject jsonMsgType = null;
        try {
             // If reading the attributes throws, the error is printed and jsonMsgType may stay
             // null, and that value is still handed to the parser below.
             jsonMsgType = message.getJSONObjectAttribute("track");
             message.getJSONObjectAttribute("userinfo");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The view is null when the inflated layout lacks enquiryAdvisoryTv, and then no text is
        // set.
        if(enquiryAdvisoryTv != null){
            PictureText entity =  PictureText.getEnquiryAdvisoryEntityFromJSONObject(jsonMsgType);
                // Values are concatenated as returned, so a null field shows as "null".
                String msg ="询价单号 : "+entity.getEnquirySn()+"   车型 : "+entity.getCarModel()+"  询价时间 : "+entity.getEnquiryTime();
                enquiryAdvisoryTv.setText(msg);

        }
    }

    @Override
    protected void onBubbleClick() {
    }
}
