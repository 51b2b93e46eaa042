/*
 * Renders a chat-message row that shows a parts enquiry carried in the message's "track" JSON
 * attribute. The inflate and view-lookup hooks supply the layout and the three text views, and
 * onSetUpView parses the attribute into an IMEnquiryBean to fill them. The views show the brand,
 * the car model, and a summary of the first part's name plus the total quantity across all parts.
 * A HyphenateException while reading the attribute is printed and leaves the views as they were;
 * updates and bubble clicks do nothing.
 */
package net.telvevio.xiaobihuan.other.hxim.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.IMEnquiryBean;

import org.json.JSONObject;

public class NewEnquiryChatRow extends EaseChatRow {

    private TextView titleTv;
    private TextView carModelTv;
    private TextView partInforTv;

    Context aCtx;

    public NewEnquiryChatRow(Context context, EMMessage message, int position,
                             BaseAdapter adapter) {
        super(context, message, position, adapter);
        aCtx = context;
    }

    @Override
    protected void onInflatView() {
        inflater
                .inflate(R.layout.em_row_sent_new_enquiry, this);
    }

    @Override
    protected void onFindViewById() {
        titleTv = (TextView) findViewById(R.id.titleTv);
        carModelTv = (TextView) findViewById(R.id.carModelTv);
        partInforTv = (TextView) findViewById(R.id.partInforTv);
    }

    @Override
    protected void onUpdateView() {

    }

    @Override
    protected void onSetUpView() {

        try {
            // If reading the attribute throws HyphenateException, control jumps to the catch at
            // the end, so none of the views below are filled.
            JSONObject jsonMsgType = message.getJSONObjectAttribute("track");
            IMEnquiryBean entity = IMEnquiryBean.getEntityFromJSONObject(jsonMsgType);
            String brand_name = entity.getBrand_name();
            String model_info = entity.getModel_info();
            List<IMEnquiryBean.PartsInfoBean> parts_info = entity.getParts_info();

            if (titleTv != null) {
                // A null or empty brand is shown as blank text.
                titleTv.setText(TextUtils.isEmpty(brand_name) ? "" : brand_name);
            }
            if (carModelTv != null) {
                carModelTv.setText(TextUtils.isEmpty(model_info) ? "" : model_info);
            }
            // With a null or empty parts list the summary view is left in whatever state the
            // layout gave it.
            if (parts_info != null && parts_info.size() >= 1) {
                IMEnquiryBean.PartsInfoBean partsInfoBean = parts_info.get(0);
                String part_name = partsInfoBean.getPart_name();
                // Only the first part's name is shown; if it is empty the whole summary is hidden,
                // whatever the other parts hold.
                if (TextUtils.isEmpty(part_name)) {
                    partInforTv.setVisibility(GONE);
                } else {
                    if (partInforTv != null) {
                        partInforTv.setVisibility(VISIBLE);
                        // Total quantity; an entry without a count counts as one
                        int acount = 0;
                        // The loop covers every entry, including the first. For example, counts
                        // "2", null and "x" give 2 + 1 + 1 = 4.
                        for (int i = 0; i < parts_info.size(); i++) {
                            String part_num = parts_info.get(i).getNum();
                            if (part_num == null) {
                                acount = acount + 1;
                            } else {
                                // Counts should be integer strings; other text counts as one,
                                // as an entry without a count does.
                                try {
                                    acount = acount + Integer.valueOf(part_num);
                                } catch (NumberFormatException nfe) {
                                    acount = acount + 1;
                                }
                            }
                        }
                        // The first part's name is followed by 等, the total and 件商品. For example,
                        // a first part "Filter" with a total of 4 gives "Filter等4件商品".
                        partInforTv.setText(part_name + "等" + acount + "件商品");
                    }
                }
            }

        } catch (HyphenateException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onBubbleClick() {
    }


}
