/*
 * Shows a sent goods card in a chat row. A fixed layout is inflated, and its image, name and price
 * views are found. On setup, the message's "track" JSON attribute is parsed into a goods entity
 * whose title, price and image URL fill those views. The update and click hooks do nothing.
 */
package net.telvevio.xiaobihuan.other.hxim.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.PictureText;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;

import org.json.JSONObject;

/**
 * 发送商品的item
 */
public class ChatRowGoods extends EaseChatRow {

    private Context mContext;
    private ImageView goodsImageIV;
    private TextView goodNameTV;
    private TextView goodPriceTV;

    public ChatRowGoods(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
        mContext = context;
    }

    @Override
    protected void onInflatView() {
            inflater.inflate(R.layout.em_row_sent_goods_new, this);
    }

    @Override
    protected void onFindViewById() {
        goodsImageIV = (ImageView) findViewById(R.id.iv_goods_image);
        goodNameTV = (TextView) findViewById(R.id.tv_good_name);
        goodPriceTV =  (TextView) findViewById(R.id.tv_good_price);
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

        // Unlike the enquiry and order rows, the entity is built before any view check.
        PictureText entity =  PictureText.getGoodsEntityFromJSONObject(jsonMsgType);
        if(goodNameTV != null){
            String goodsName = entity.getTitle();
            String url = entity.getImgUrl();
            String goodsPrice = entity.getPrice();
            // An empty or null name shows as empty text. A price gets the "￥" prefix only when it
            // is non-empty, so price "12.5" shows "￥12.5" and an empty price shows nothing.
            goodNameTV.setText(TextUtils.isEmpty(goodsName)?"":goodsName);
            goodPriceTV.setText(!TextUtils.isEmpty(goodsPrice)?"￥"+goodsPrice:"");
            // The URL and the smaller2x drawable are handed together to the shared image loader.
            ImageLoaderUtil.load(mContext, goodsImageIV, url, R.drawable.smaller2x);


        }
    }

    @Override
    protected void onBubbleClick() {
    }
}
