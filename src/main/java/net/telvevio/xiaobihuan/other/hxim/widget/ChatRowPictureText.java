/*
 * Draws picture-and-text chat rows. The layout is chosen by the messageType string inside the
 * message's "track" JSON attribute: goods, store, orderInfo, enquiry, newEnquiry, quotation,
 * newQuotation, verifyorder, or a picture fallback. onInflatView stores that string in type, so
 * onFindViewById looks up only the views the chosen layout holds. onSetUpView reads type again
 * from track and fills those views. onBubbleClick uses type to start ReportPriceActivity or open
 * the new enquiry detail. Enquiry and quotation rows list their parts through
 * HxMessageCarPartsAdapter, showing prices only for quotations.
 */
package net.telvevio.xiaobihuan.other.hxim.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.CarType;
import com.hyphenate.easeui.domain.PictureText;
import com.hyphenate.easeui.domain.ShopText;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.adapter.HxMessageCarPartsAdapter;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.modules.activity.ReportPriceActivity;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.IMEnquiryBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.IMReportBean;
import net.telvevio.xiaobihuan.navigation.Navigator;
import net.telvevio.xiaobihuan.other.hxim.HXHelper;

import org.json.JSONObject;

/**
 * 图文混排
 *
 */
public class ChatRowPictureText extends EaseChatRow {
    TextView mTV;
    ImageView mImageView;
    TextView mTextViewDes;
    TextView mTextViewprice;
    private TextView tv_shop_title;
    private TextView tv_shop_name;
    TextView mChatTextView;
    View view;
    String cityId;
    private ListView carPartsLv;
    private TextView carModelTv;
    private TextView descriptionTv;
    private TextView orderSnTv;
    private TextView nickTv;
    private TextView partInforTv;
    private TextView reportAcountTv;
    private TextView titleTv;
    /**
     * Holds track's messageType. It is set in onInflatView and again in onSetUpView, and stays
     * empty when track has no messageType.
     */
    String type = "";
    /**
     * The construction context, used for image loading and for starting activities on click.
     */
    Context aCtx;


    public ChatRowPictureText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
        aCtx = context;
    }

    @Override
    protected void onInflatView() {
        // Only messages HXHelper reports as picture-text get a layout here. For all others nothing
        // is inflated and type stays empty.
        if (HXHelper.getInstance().isPictureTxtMessage(message)) {
            try {
                // A failed read is printed and leaves type empty, which routes the row to the
                // picture fallback.
                type = message.getJSONObjectAttribute("track").optString("messageType", "");
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
            // Only goods rows pick a received or sent layout by direction. The other named types
            // use one layout each. Any unknown type falls to the picture layout, which does depend
            // on direction.
            if (TextUtils.equals(type, "goods")) {
                if (EMMessage.Direct.RECEIVE == message.direct()) {
                    inflater.inflate(R.layout.em_row_recieved_product, this);
                } else if (EMMessage.Direct.SEND == message.direct()) {
                    inflater.inflate(R.layout.em_row_sent_product_new, this);

                }

            } else if (TextUtils.equals(type, "store")) {
                inflater.inflate(R.layout.em_row_sent_shop_new, this);
            } else if (TextUtils.equals(type, "orderInfo")) {
                inflater.inflate(R.layout.em_row_sent_order_new, this);
            } else if (TextUtils.equals(type, "enquiry")) {
                inflater.inflate(R.layout.em_row_sent_enquiry, this);
            } else if (TextUtils.equals(type, "newEnquiry")) {
                inflater.inflate(R.layout.em_row_sent_new_enquiry, this);
            } else if (TextUtils.equals(type, "quotation")) {
                inflater.inflate(R.layout.em_row_receive_quotation, this);
            } else if (TextUtils.equals(type, "newQuotation")) {
                inflater.inflate(R.layout.em_row_new_receive_quotation, this);
            } else if (TextUtils.equals(type, "verifyorder")) {
                inflater.inflate(R.layout.em_row_sent_verify_order, this);
            } else
                inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                        R.layout.em_row_recieved_picture_new : R.layout.em_row_sent_picture_new, this);
        }
    }

    @Override
    protected void onFindViewById() {
        // These ids are looked up for every type. An id absent from the inflated layout yields
        // null, which is why several uses below are guarded.
        mTextViewDes = (TextView) findViewById(R.id.tv_send_desc);
        mTextViewprice = (TextView) findViewById(R.id.tv_send_price_new);
        tv_shop_title = (TextView) findViewById(R.id.tv_shop_title);
        tv_shop_name = (TextView) findViewById(R.id.tv_shop_name);

        mTV = (TextView) findViewById(R.id.tv_order);
        mImageView = (ImageView) findViewById(R.id.iv_sendPicture_add);
        mChatTextView = (TextView) findViewById(R.id.tv_chatcontent);
        view = findViewById(R.id.rl_picture_add);
        // The branches follow type as set in onInflatView, so that method must have run first.
        if (TextUtils.equals(type, "goods")) {
            // goods rows need no extra views

        } else if (TextUtils.equals(type, "enquiry")) {
            titleTv = (TextView) findViewById(R.id.titleTv);
            carModelTv = (TextView) findViewById(R.id.carModelTv);
            carPartsLv = (ListView) findViewById(R.id.carPartsLv);

        }else if (TextUtils.equals(type, "newEnquiry")) {
            titleTv = (TextView) findViewById(R.id.titleTv);
            carModelTv = (TextView) findViewById(R.id.carModelTv);
            partInforTv = (TextView) findViewById(R.id.partInforTv);
        }else if (TextUtils.equals(type, "newQuotation")) {
            nickTv = (TextView) findViewById(R.id.tv_nick);
            titleTv = (TextView) findViewById(R.id.titleTv);
            carModelTv = (TextView) findViewById(R.id.carModelTv);
            reportAcountTv = (TextView) findViewById(R.id.reportAcountTv);

        }else if (TextUtils.equals(type, "quotation")) {
            titleTv = (TextView) findViewById(R.id.titleTv);
            carModelTv = (TextView) findViewById(R.id.carModelTv);
            carPartsLv = (ListView) findViewById(R.id.carPartsLv);
        } else if (TextUtils.equals(type, "verifyorder")) {
            descriptionTv = (TextView) findViewById(R.id.descriptionTv);
        } else if (TextUtils.equals(type, "orderInfo")) {
            orderSnTv = (TextView) findViewById(R.id.orderSnTv);

        } else {
            // Store rows and the picture fallback reach this branch. It calls setVisibility
            // without a null check, so those layouts must hold tv_send_price_new.
            mTextViewprice.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onUpdateView() {
    }

    @Override
    protected void onSetUpView() {
        JSONObject jsonMsgType = null;
        JSONObject userInfor = null;
        // Both attributes are read in one try. If reading track throws, userinfo is not read and
        // type keeps its inflate-time value.
        try {
            jsonMsgType = message.getJSONObjectAttribute("track");
            userInfor = message.getJSONObjectAttribute("userinfo");
            // Refreshing type here keeps onBubbleClick consistent with what was drawn.
            type = jsonMsgType.optString("messageType", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without track there is nothing to fill, so the row keeps its inflated defaults.
        if (jsonMsgType == null) {
            return;
        }
        if (TextUtils.equals(type, "goods")) {
            PictureText entity = PictureText.getEntityFromJSONObject(jsonMsgType);
            // Goods filling is skipped when tv_order is absent from the inflated layout.
            if (mTV != null) {
                String title = entity.getTitle();
                mTV.setText(title);
                mTextViewDes.setText(entity.getDescription());
                String url = entity.getImgUrl();
                ImageLoaderUtil.load(aCtx, mImageView, url, R.drawable.smaller2x);

            }

        } else if (TextUtils.equals(type, "store")) {
            ShopText entity = ShopText.getEntityFromJSONObject(jsonMsgType);
            tv_shop_title.setText(entity.getTitle());
            // Store rows show only the title; the shop name view is hidden.
            tv_shop_name.setVisibility(View.GONE);

        } else if (TextUtils.equals(type, "orderInfo")) {
            if (orderSnTv != null) {
                PictureText entity = PictureText.getEntityFromJSONObject(jsonMsgType);
                String orderSn = entity.getOrderSn();
                orderSnTv.setText(orderSn);
            }
        } else if (TextUtils.equals(type, "enquiry")) {
            PictureText entity = PictureText.getEntityFromJSONObject(jsonMsgType);
            String carModel = entity.getCarModel();
            ArrayList<CarType> autopartList = entity.getAutoparts();
            carModelTv.setText(carModel);
            HxMessageCarPartsAdapter hxMessageCarPartsAdapter = new HxMessageCarPartsAdapter(context, autopartList);
            // Enquiries list parts without prices; the quotation branch below passes true.
            // setItemsCanFocus(false) keeps focus on the list rows rather than their child views.
            hxMessageCarPartsAdapter.setShowPrice(false);
            carPartsLv.setAdapter(hxMessageCarPartsAdapter);
            carPartsLv.setItemsCanFocus(false);
        }else if (TextUtils.equals(type, "newEnquiry")) {
            IMEnquiryBean enquiryBean = IMEnquiryBean.getEntityFromJSONObject(jsonMsgType);
            String brand_name = enquiryBean.getBrand_name();
            String model_info = enquiryBean.getModel_info();
            List<IMEnquiryBean.PartsInfoBean> parts_info = enquiryBean.getParts_info();
            if (titleTv != null) {
                titleTv.setText(TextUtils.isEmpty(brand_name)?"":brand_name);
            }
            if (carModelTv != null) {
                carModelTv.setText(!TextUtils.isEmpty(model_info)?model_info:"");
            }

            // Only the first part's name is shown, followed by the total count over all parts.
            if (parts_info != null && parts_info.size() >= 1) {
                IMEnquiryBean.PartsInfoBean infoBean = parts_info.get(0);
                String part_name = infoBean.getPart_name();
                // An empty first part name hides the summary even when later parts have names.
                if(TextUtils.isEmpty(part_name)){
                    partInforTv.setVisibility(View.GONE);
                }else if (partInforTv != null) {
                    partInforTv.setVisibility(View.VISIBLE);
                    int acount = 0;
                    // A missing count counts as one, and so does a count that is not a decimal
                    // integer string. For example, nums "2", null and "3" give 6, shown as "<name>等6件商品".
                    for (int i = 0; i <parts_info.size(); i++) {
                        String part_num = parts_info.get(i).getNum();
                        if (part_num==null){
                            acount++;
                        }else {
                            try {
                                acount += Integer.valueOf(part_num);
                            } catch (NumberFormatException nfe) {
                                acount++;
                            }
                        }
                    }
                    partInforTv.setText(part_name+ "等"+acount+"件商品");
                }

            }
            
        }  else if (TextUtils.equals(type, "quotation")) {
            PictureText entity = PictureText.getEntityFromJSONObject(jsonMsgType);
            String carModel = entity.getCarModel();
            ArrayList<CarType> autopartList = entity.getAutoparts();
            carModelTv.setText(carModel);
            HxMessageCarPartsAdapter hxMessageCarPartsAdapter = new HxMessageCarPartsAdapter(context, autopartList);
            hxMessageCarPartsAdapter.setShowPrice(true);
            carPartsLv.setAdapter(hxMessageCarPartsAdapter);
            carPartsLv.setItemsCanFocus(false);
        }else if (TextUtils.equals(type, "newQuotation")) {
            // If userinfo is missing, the nickname view keeps its layout text.
            if (userInfor != null) {
                String nickname = userInfor.optString("nickname", "");
                nickTv.setText(TextUtils.isEmpty(nickname)?"":nickname);
            }
            String truckResult = jsonMsgType.toString();
            Gson gson = new Gson();
            // The track object is serialized back to a string so Gson can map its keys onto
            // IMReportBean's fields.
            IMReportBean report = gson.fromJson(truckResult, IMReportBean.class);
            String brand_name = report.getBrand_name();
            String model_info = report.getModel_info();
            List<IMReportBean.AutopartsBean> autoparts = report.getAutoparts();
            titleTv.setText(TextUtils.isEmpty(brand_name)?"":brand_name);
            carModelTv.setText(!TextUtils.isEmpty(model_info)?model_info:"");

            if (autoparts != null && autoparts.size() >= 1) {
                IMReportBean.AutopartsBean autopartsBean = autoparts.get(0);
                String part_name = autopartsBean.getPart_name();
                if(TextUtils.isEmpty(part_name)){
                    reportAcountTv.setVisibility(View.GONE);
                }else {
                reportAcountTv.setVisibility(View.VISIBLE);

                // Here an empty or missing part_num counts as zero, while in the newEnquiry count
                // a missing num counts as one. For example, part_nums "2", "" and "3" give 5,
                // shown as 共报5个价格.
                int acount = 0;
                for (int i = 0; i < autoparts.size(); i++) {
                    String part_num = autoparts.get(i).getPart_num();
                    part_num = TextUtils.isEmpty(part_num)?"0":part_num;
                    acount += Integer.valueOf(part_num);
                }
                reportAcountTv.setText("共报"+acount+"个价格");
            }

        }

        }else if (TextUtils.equals(type, "verifyorder")) {
            // Verify-order rows show only the entity's description.
            PictureText entity = PictureText.getEntityFromJSONObject(jsonMsgType);
            String description = entity.getDescription();
            descriptionTv.setText(description);

        }
    }

    @Override
    protected void onBubbleClick() {
        // an enquiry or a quotation carries its order numbers: its sheet is read from the server
        if (TextUtils.equals(type, "enquiry") || TextUtils.equals(type, "quotation")) {
            try {
                // track is read again on each click. If the read throws, the error is printed and
                // no activity starts.
                PictureText entity = PictureText.getEntityFromJSONObject(message.getJSONObjectAttribute("track"));
                Intent intent = new Intent(aCtx, ReportPriceActivity.class);
                intent.putExtra("order_sn", entity.getOrderSn());
                intent.putExtra("bind_order_sn", entity.getBindOrderSn());
                aCtx.startActivity(intent);
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(type, "newQuotation")) {
            // a quotation of the newer enquiries carries its parts and prices: my quote
            try {
                // The bean is built the same way onSetUpView builds it, so the detail screen gets
                // the data the row showed. Types other than these three do nothing on click.
                IMReportBean report = new Gson().fromJson(message.getJSONObjectAttribute("track").toString(), IMReportBean.class);
                Navigator.openNewMineEnquiryDetail(aCtx, report);
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }
    }


}
