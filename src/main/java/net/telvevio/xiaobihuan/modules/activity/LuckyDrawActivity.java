/*
 * Runs the egg-smashing lucky draw screen. On start it asks the server for the user's remaining
 * draw count and shows it as "x" plus the number. Tapping the egg sends a smash request; the
 * reply's "list" field is parsed into drawResult and shown as the prize title. A single loop of
 * the egg GIF then plays, and the result panel appears three seconds later. From that panel, a
 * prize that still needs user input leads to GiftLinkManActivity, and any other prize leads to the
 * gift list. Server replies arrive through anonymous Handlers whose message codes tell success
 * from failure, and each successful smash re-queries the count.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseC;
import net.telvevio.xiaobihuan.common.entity.LuckyDrawModel;
import net.telvevio.xiaobihuan.common.utils.MemberAlert;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.epc.subpart.EpcSubPartCache;
import net.telvevio.xiaobihuan.modules.home.activity.XunJiaTypeActivity;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class LuckyDrawActivity extends BaseActivityByGushi {
        @BindView(R.id.imageBtn_luckyDraw_back) ImageButton backImageButton;
        @BindView(R.id.imageBtn_luckyDraw_actRule) ImageButton actRuleImageButton;
        /**
         * Declared as a plain View, so binding needs only the id, not a particular widget type.
         */
        @BindView(R.id.button_luckDraw_egg) View luckDrawEggButton;

        @BindView(R.id.textView_luckyDraw_eggNumber) TextView eggNumberTextView;
        @BindView(R.id.button_luckyDraw_search) View luckyDrawSearchButton;

        /**
         * Its drawable must be a GifDrawable, because setupListeners casts it.
         */
        @BindView(R.id.gifImageView_luckyDraw_egg) GifImageView eggGifImageView;
        @BindView(R.id.view_luckyDraw_openEgg) View openEggView;
        @BindView(R.id.textView_luckyDraw_eggTitle) TextView eggTitleTextView;

        @BindView(R.id.imageBtn_luckyDraw_check) ImageButton checkLuckyDrawImageButton;
        @BindView(R.id.imageBtn_luckyDraw_closeEgg) ImageButton closeEggImageButton;

        @BindView(R.id.button_luckyDraw_twoBuy) Button twoBuyButton;
        @BindView(R.id.button_luckyDraw_fiveBuy) Button fiveBuyButton;

        @BindView(R.id.textView_luckyDraw_giftList)TextView btnEnterGift;


    private LuckyDrawModel pendingDraw;
    /**
     * Starts as an empty model so the result panel's handler has an object before any smash. Each
     * successful smash reply replaces it.
     */
    private LuckyDrawModel drawResult = new LuckyDrawModel();
    /**
     * Taken from eggGifImageView in setupListeners. It is started on a smash and stopped when the
     * egg is closed.
     */
    GifDrawable eggDrawable;

    /**
     * Created on the thread that builds the activity and used only to delay showing the result
     * panel.
     */
    Handler handler = new Handler();
    /**
     * Removing its own pending callbacks first means that if two smashes queued this runnable, the
     * first run cancels the other.
     */
    Runnable hideEggRunnable = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(hideEggRunnable);
            openEggView.setVisibility(View.VISIBLE);
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_luckydraw;
    }

    @Override
    protected void initEventAndData() {

        // Must run before any smash, because it sets eggDrawable, which the smash reply uses.
        setupListeners();
        // The initial query passes false, so no toast appears when the count is zero.
        queryEggCount(false);

        btnEnterGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UQiApplication.getAppContext(), GiftListActivity.class);
                startActivity(intent);
            }
        });
    }

    private void setupListeners() {
        eggDrawable = (GifDrawable) eggGifImageView.getDrawable();

        luckDrawEggButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                smashEgg();
            }
        });

        luckyDrawSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("DDD","-----------");
                queryEggCount(true);
            }
        });


    }

    /**
     * 查询抽奖次数
     */

    private void queryEggCount(boolean showTip) {

        // A 1601 reply carries JSON with an integer "num". A 1602 reply carries an error text,
        // which is shown as is and resets the label to x0.
        UQIOnLineDatabaseC.getInstance().checkUserLuckyDrawEggNumberReq(LuckyDrawActivity.this, new Handler(){
            @Override
            @SuppressLint("HandlerLeak")
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1601:
                        String resulutStr = String.valueOf(msg.obj);

                        try {    JSONObject jo;
                            jo = new JSONObject(resulutStr);
                            int eggNumber = jo.getInt("num");
                            // A count of zero or less clears the label, and the "no draw
                            // available" toast shows only when showTip is true, as it is from the
                            // search button. For example, num 3 shows "x3" and a toast for 3 draws
                            // whatever showTip is.
                            if (eggNumber <= 0) {
                                eggNumberTextView.setText("");
                                if (showTip) {
                                    ToastUtil.showShort(LuckyDrawActivity.this,"您暂时没有抽奖资格");
                                }
                            }else {
                                eggNumberTextView.setText("x" + eggNumber);
                                ToastUtil.showShort(LuckyDrawActivity.this,eggNumber + "次抽奖资格");
                            }

                        } catch (JSONException e) {
                            // A malformed reply or a missing num is reported with the network
                            // error toast.
                            ToastUtil.showShort(LuckyDrawActivity.this, "网络异常，请检查您的网络哦");
                        }

                        break;
                    case 1602:

                        String resulutStr2 = String.valueOf(msg.obj);
                        ToastUtil.showShort(LuckyDrawActivity.this, resulutStr2);
                        eggNumberTextView.setText("x0");
                        break;
                }
            }
        });
    }

    private void smashEgg() {

       // A 21041 reply carries JSON whose "list" field is the prize object. A 21042 reply carries
       // a message shown as a toast.
       UQIOnLineDatabaseC.getInstance().userLuckyDrawSmashEggActReq(LuckyDrawActivity.this, new Handler(){
            @Override
            @SuppressLint("HandlerLeak")
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 21041:
                        String resulutStr = String.valueOf(msg.obj);
                        try {    	JSONObject jo;
                            jo = new JSONObject(resulutStr);
                            // getString returns the nested prize as text, which Gson then parses
                            // into LuckyDrawModel.
                            String prizeJson = jo.getString("list");
                            Gson gson = new Gson();
                            drawResult = gson.fromJson(prizeJson, LuckyDrawModel.class);

                            // The result panel stays hidden while the animation plays;
                            // hideEggRunnable shows it later.
                            openEggView.setVisibility(View.INVISIBLE);
                           if (eggTitleTextView != null)
                            eggTitleTextView.setText(drawResult.getJp_name());

                            // Swaps the egg button for the GIF and plays the GIF through once.
                            luckDrawEggButton.setVisibility(View.GONE);
                            eggGifImageView.setVisibility(View.VISIBLE);
                            eggDrawable.start();
                            eggDrawable.setLoopCount(1);

                            // With a 3000 ms delay, the panel appears three seconds after the
                            // animation starts.
                            handler.postDelayed(hideEggRunnable, 3000);

                            // Refreshes the label now that a draw has been used, without the
                            // zero-count toast.
                            queryEggCount(false);

                        } catch (JSONException e) {

                            ToastUtil.showShort(LuckyDrawActivity.this, "网络异常，请检查您的网络哦");
                        }

                        break;
                    case 21042:
                        resulutStr = String.valueOf(msg.obj);
                        ToastUtil.showShort(LuckyDrawActivity.this, resulutStr);
                        break;
                }
            }
        });

    }

    @OnClick(R.id.imageBtn_luckyDraw_back)
    public void imageBtn_luckyDraw_back() {
        finish();
    }

    @OnClick(R.id.imageBtn_luckyDraw_actRule)
    public void imageBtn_luckyDraw_actRule() {
        Intent luckyDrawIntent = new Intent(LuckyDrawActivity.this, LuckyDrawRuleActivity.class);
        startActivity(luckyDrawIntent);
    }

    @OnClick(R.id.imageBtn_luckyDraw_check)
    public void checkLuckyDrawImageButtonClick() {

        openEggView.setVisibility(View.GONE);

        // A prize needs contact details when user_input_type is "1" and user_input is empty. In
        // that case its id goes to GiftLinkManActivity under "GiftId"; otherwise the gift list
        // opens.
        if (drawResult.getUser_input_type().equals("1") && drawResult.getUser_input().length() == 0){

            Intent giftIntent = new Intent(this,GiftLinkManActivity.class);
            String giftId = drawResult.getId();

            Bundle giftBundle = new Bundle();
            giftBundle.putString("GiftId",giftId);

            giftIntent.putExtras(giftBundle);

            startActivity(giftIntent);

        } else {

            Intent intent = new Intent(this, GiftListActivity.class);
            startActivity(intent);

        }
    }

    @OnClick(R.id.imageBtn_luckyDraw_closeEgg)
    public void closeEggImageButtonClick() {
        // Restores the screen to its state before the smash: the panel is hidden, the animation
        // stopped, and the egg button shown again in place of the GIF.
        openEggView.setVisibility(View.GONE);
        eggDrawable.stop();
        luckDrawEggButton.setVisibility(View.VISIBLE);
        eggGifImageView.setVisibility(View.GONE);
    }

    @OnClick(R.id.button_luckyDraw_twoBuy)
    public void twoBuyButtonClick() {
        // finish() only schedules closing, so the code below still runs and may start
        // XunJiaTypeActivity.
        finish();

        // For non-members the activity only closes. Members go on to a cleared EpcSubPartCache and
        // XunJiaTypeActivity.
        if (!MemberAlert.isMember(this))
            return;

        EpcSubPartCache.getInstance(getContext()).clear();
        Intent intent1 = new Intent(getContext(), XunJiaTypeActivity.class);
        startActivity(intent1);


    }

    @OnClick(R.id.button_luckyDraw_fiveBuy)
    public void fiveBuyButtonClick() {
        // Shows a toast and closes the screen, with no other navigation.
        ToastUtil.showShort(this,"消费5000抽奖，去采购！");
        finish();
    }




}
