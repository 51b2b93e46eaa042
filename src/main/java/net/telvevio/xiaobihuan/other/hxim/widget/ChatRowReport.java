/*
 * Shows a received new-style quotation as a chat row. It always inflates the same quotation layout
 * and finds the title, car model, parts list and count views. On setup, Gson maps the track JSON
 * into IMReportBean to fill the brand, model and price count. The whole setup runs in one try
 * block, so an exception stops the remaining steps and is only printed.
 */
package net.telvevio.xiaobihuan.other.hxim.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.IMReportBean;

import org.json.JSONObject;

public class ChatRowReport extends EaseChatRow {

	String type = "";
    Context aCtx;


    private ListView carPartsLv;
    private TextView carModelTv;
    private  TextView nickTv;
    private  TextView reportAcountTv;
    private TextView titleTv;
    private  TextView descriptionTv;


	public ChatRowReport(Context context, EMMessage message, int position, BaseAdapter adapter) {
		super(context, message, position, adapter);
        aCtx = context;
	}

	@Override
	protected void onInflatView() {

        // The layout does not depend on message direction or messageType.
        inflater.inflate(R.layout.em_row_new_receive_quotation, this);

	}

	@Override
	protected void onFindViewById() {
		titleTv = (TextView) findViewById(R.id.titleTv);
        carModelTv = (TextView) findViewById(R.id.carModelTv);
        carPartsLv = (ListView) findViewById(R.id.carPartsLv);
        reportAcountTv = (TextView) findViewById(R.id.reportAcountTv);

	}

	@Override
	protected void onUpdateView() {
	}

	@Override
	protected void onSetUpView() {
        JSONObject jsonMsgType = null;
        JSONObject userInfor = null;
        try {
            jsonMsgType = message.getJSONObjectAttribute("track");

            if (userInfor != null) {
                String nickname = userInfor.optString("nickname", "");
                nickTv.setText(TextUtils.isEmpty(nickname)?"":nickname);
            }

            // The track object is serialized to a string so Gson can map its keys onto
            // IMReportBean's fields.
            String truckResult = jsonMsgType.toString();
            Gson gson = new Gson();
            IMReportBean report = gson.fromJson(truckResult, IMReportBean.class);
            String brand_name = report.getBrand_name();
            String model_info = report.getModel_info();
            List<IMReportBean.AutopartsBean> autoparts = report.getAutoparts();
            titleTv.setText(TextUtils.isEmpty(brand_name)?"":brand_name);
            // Empty or null brand and model show as empty text.
            carModelTv.setText(TextUtils.isEmpty(model_info)?"":model_info);

            if (autoparts != null && autoparts.size() >= 1) {
                IMReportBean.AutopartsBean infoBean = autoparts.get(0);
                String part_name = infoBean.getPart_name();
                // The count line appears only when the first part has a name. An empty first name
                // hides it whatever the other parts hold.
                if(TextUtils.isEmpty(part_name)){
                    reportAcountTv.setVisibility(View.GONE);
                }else {
                    reportAcountTv.setVisibility(View.VISIBLE);

                    int acount = 0;
                    // A missing or empty part_num counts as zero. For example, part_nums "1", null
                    // and "4" give 5, shown as 共报5个价格.
                    for (int i = 0; i <autoparts.size(); i++) {
                        String part_num = autoparts.get(i).getPart_num();
                        part_num = TextUtils.isEmpty(part_num)?"0":part_num;
                        acount += Integer.valueOf(part_num);
                    }
                    reportAcountTv.setText("共报"+acount+"个价格");
                }

            }

            // type is stored last, so it stays empty if any earlier step throws.
            type = jsonMsgType.optString("messageType","");
        } catch (Exception e) {
            e.printStackTrace();
        }

	}

	@Override
	protected void onBubbleClick() {
	}



}
