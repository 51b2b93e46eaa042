/*
 * Shows one quotation for an order. It reads the order numbers from the launching intent, fetches
 * the order detail from the server, fills the part list, car info and VIN, computes a total, and
 * sets up the bottom action bar from the returned status. The detail response also gives the chat
 * partner name, which both bottom buttons depend on. One button logs in to the Hyphenate chat
 * client and opens a chat with that partner. The other posts a confirmation with status 4,
 * messages the partner, posts a list-refresh event and closes the screen.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.PictureText;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.adapter.ReportPriceAdapter;
import net.telvevio.xiaobihuan.common.entity.GoodItemlEntity;
import net.telvevio.xiaobihuan.common.entity.ReportPriceEntity;
import net.telvevio.xiaobihuan.common.event.SwipeReportListEvent;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.BigDecimalDemo;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.string.StringUtils;
import net.telvevio.xiaobihuan.common.view.MyListView;
import net.telvevio.xiaobihuan.modules.BaseActivity;
import net.telvevio.xiaobihuan.other.hxim.HXHelper;
import net.telvevio.xiaobihuan.other.hxim.db.HXDBManager;
import net.telvevio.xiaobihuan.other.hxim.ui.ChatActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @fileName 报价单
 */
public class ReportPriceActivity extends BaseActivity {
    private static final String TAG = ReportPriceActivity.class.getSimpleName();
    private Activity activity;
    private MyListView listView;
    /**
     * Backing list shared with the adapter. It is only ever appended to, in the detail callback,
     * so the adapter must be notified after each change.
     */
    private List<GoodItemlEntity> goodItems;
    private ReportPriceAdapter adapter;
    private ReportPriceEntity reportPriceEntity;
    Toolbar toolbar;
    @BindView(R.id.tv_carmoudle)
    TextView tvCarmoudle;
    @BindView(R.id.tv_vin)
    TextView tvVin;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_continue)
    TextView tvContinue;
    @BindView(R.id.tv_receive)
    TextView tvReceive;
    /**
     * Order numbers come from the intent extras "order_sn" and "bind_order_sn" and are sent with
     * both the detail request and the confirmation request.
     */
    private String orderSn;
    private String bindOrderSn;
    /**
     * Chat partner taken from the detail response. It stays null until a response carries a
     * non-null value, and is then used as the chat target, as a request parameter and as the
     * message recipient.
     */
    private String imToUsername;
    /**
     * Status string from the detail response; it decides how the bottom bar is shown.
     */
    private String status;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.peport_price_activity);
        // Binding has to happen before any @BindView field is read, and the response callback
        // writes to those fields.
        ButterKnife.bind(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // Extras are read before the request is built because the request sends them; a missing
        // extra stays null.
        bindOrderSn = getIntent().getStringExtra("bind_order_sn");
        orderSn = getIntent().getStringExtra("order_sn");
        // The list and adapter are created before the request so that the callback has a list to
        // append to.
        initListView();
        requestEnquiryDetail();
    }

    private void initListView() {
        listView = (MyListView) findViewById(R.id.mylistview);
        goodItems = new ArrayList<>();
        adapter = new ReportPriceAdapter(this, goodItems);
        listView.setAdapter(adapter);
    }

    /**
     * Posts the token, both order numbers, the client type, the app version and the stored client
     * info. The progress dialog stays up until one of the two callbacks dismisses it.
     */
    private void requestEnquiryDetail() {
        RequestParams requestParams = new RequestParams("UTF-8");
        requestParams.addBodyParameter("access_token", SpUtil.getString(this, Constant.ACCESSTOKEN, ""));
        requestParams.addBodyParameter("order_sn", orderSn);
        requestParams.addBodyParameter("bind_order_sn", bindOrderSn);
        requestParams.addBodyParameter("client_type", "android");
        requestParams.addBodyParameter("v", AppInfo.getAppVersionName(this, getPackageName()));
        requestParams.addBodyParameter("client_info", SpUtil.getString(this, Constant.CLIENTINFO, ""));

        showProgressDialog("");
        ApiGushi.getEnquiryOrderDetail(requestParams, enquiryCallback);
    }

    /**
     * A response with code 1000 and a usable result fills the screen. An empty body, any other
     * code, or JSON that does not parse each ends in a toast instead.
     */
    RequestCallBack<String> enquiryCallback = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            dismissProgressDialog();
            String res = responseInfo.result;
            if (TextUtils.isEmpty(res)) {
                Toast.makeText(ReportPriceActivity.this, "发布失败，请稍后重试", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    JSONObject json = new JSONObject(res);
                    int code = json.getInt("code");
                    if (code == 1000) {
                        String strResult = json.getString("result");
                        // A result string of two characters or fewer, such as "{}" or "[]", counts
                        // as no data, and nothing on the screen is updated.
                        if (strResult.length() <= 2) {
                            Toast.makeText(ReportPriceActivity.this, "失败，请稍后重试", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Gson gson = new Gson();
                        ReportPriceEntity reportPriceEntity = gson.fromJson(strResult, ReportPriceEntity.class);
                        String car_parts_info = reportPriceEntity.getCar_parts_info();

                        // car_parts_info is itself a JSON array held in a string, so it is parsed
                        // a second time into part items.
                        if (!StringUtils.isEmpty(car_parts_info)) {
                            Type type = new TypeToken<List<GoodItemlEntity>>() {
                            }.getType();
                            List<GoodItemlEntity> goodItemTempList = new Gson().fromJson(car_parts_info, type);
                            goodItems.addAll(goodItemTempList);

                            adapter.notifyDataSetChanged();


                        }

                        // A response without im_to_username keeps whatever value was held before.
                        if (reportPriceEntity.getIm_to_username() != null) {
                            imToUsername = reportPriceEntity.getIm_to_username();
                        }
                        if (!TextUtils.isEmpty(reportPriceEntity.getCar_info())) {
                            tvCarmoudle.setText(reportPriceEntity.getCar_info());
                        } else {
                            tvCarmoudle.setText("");
                        }

                        if (!TextUtils.isEmpty(reportPriceEntity.getVin_code())) {
                            tvVin.setText(reportPriceEntity.getVin_code());
                        } else {
                            tvVin.setText("");
                        }
                        // The total is built from every item in goodItems. Example: with items
                        // (num "2", amount "15.5") and (num "", amount "3"), the empty num becomes
                        // "0". Each pair is parsed to doubles (2.0 and 15.5, then 0.0 and 3.0),
                        // passed to BigDecimalDemo.mul, and the two results are summed.
                        double totalPrice = 0;
                        for (int i = 0; i < goodItems.size(); i++) {
                            // hasNumAndAmount is true only when both num and amount are non-null. An
                            // item missing either field is left out of the total.
                            boolean hasNumAndAmount = goodItems.get(i).getNum() != null & goodItems.get(i).getAmount() != null;
                            if (hasNumAndAmount) {
                                String num = goodItems.get(i).getNum();
                                String amount = goodItems.get(i).getAmount();
                                // Empty strings are replaced with "0" because Double.parseDouble
                                // rejects an empty string. Non-empty values still have to be
                                // numeric.
                                if (StringUtils.isEmpty(num)) {
                                    num = "0";
                                }
                                if (StringUtils.isEmpty(amount)) {
                                    amount = "0";
                                }


                                double price = new BigDecimalDemo().mul(Double.parseDouble(num), Double.parseDouble(amount));
                                totalPrice += price;
                            }

                        }
                        // String concatenation uses Double.toString, so a whole-number total such
                        // as 31 prints as "31.0".
                        tvTotalMoney.setText("" + totalPrice);

                        // Statuses "1" and "3" show the bar with the receive button grayed and not
                        // clickable. Status "2" makes it clickable. Status "4" hides the bar. Any
                        // other value leaves the bar as it already was.
                        status = reportPriceEntity.getStatus();
                        if (TextUtils.equals("1", status)) {
                            llBottom.setVisibility(View.VISIBLE);
                            tvReceive.setClickable(false);
                            tvReceive.setBackgroundResource(R.color.gray);
                        } else if (TextUtils.equals("2", status)) {
                            llBottom.setVisibility(View.VISIBLE);
                            tvReceive.setClickable(true);
                            tvReceive.setBackgroundResource(R.color.oragren);
                        } else if (TextUtils.equals("3", status)) {
                            llBottom.setVisibility(View.VISIBLE);
                            tvReceive.setClickable(false);
                            tvReceive.setBackgroundResource(R.color.gray);
                        } else if (TextUtils.equals("4", status)) {
                            llBottom.setVisibility(View.GONE);

                        }
                    } else {
                        Toast.makeText(ReportPriceActivity.this, "失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // JSON that does not parse, or a missing "code" or "result" key, lands here
                    // and shows the parser's message.
                    e.printStackTrace();
                    Toast.makeText(ReportPriceActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            dismissProgressDialog();
            Toast.makeText(ReportPriceActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:

                finish();

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnClick({R.id.tv_continue, R.id.tv_receive})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_continue:
                loginAndOpenChat();

                break;
            case R.id.tv_receive:
                confirmReceive();
                break;
        }

    }

    /**
     * Logs in to the chat client with the stored chat credentials and, on success, opens
     * ChatActivity with imToUsername as the partner. The local chat database is closed and the
     * user name is set on HXHelper before login starts. If login fails, no screen opens.
     */
    private void loginAndOpenChat() {
        //关闭以前数据库
        HXDBManager.getInstance().closeDB();
        final String currentUsername = SpUtil.getString(getContext(), CommDatas.HXUSERNAME, "");
        final String currentPassword = SpUtil.getString(getContext(), CommDatas.HXPWD, "");
        String MSG = "username" + currentUsername;
        Log.e("TAG", MSG);

        HXHelper.getInstance().setCurrentUserName(currentUsername);
        EMClient.getInstance().login(currentUsername, currentPassword, new EMCallBack() {
            @Override
            public void onSuccess() {

                // The profile is fetched asynchronously, and the chat screen opens without waiting
                // for it.
                HXHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo(getContext());
                Intent intent = new Intent(getContext(), ChatActivity.class);
                intent.putExtra("userId", imToUsername);
                intent.putExtra("fragmentType", "");
                startActivity(intent);
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                String MSG = "登录环信失败！";
                Log.e("TAG", MSG);
                dismissProgressDialog();
                // The toast goes through runOnUiThread because this login callback is not assumed
                // to run on the main thread.
                runOnUiThread(() -> Toast.makeText(ReportPriceActivity.this, "服务异常，请稍后重试", Toast.LENGTH_SHORT).show());
            }
        });
    }

    /**
     * 确认报价单
     */
    private void confirmReceive() {
        // Sends status "4" for the order, along with the chat partner. On code 1000 it shows the
        // server message, sends the confirmation chat message, posts SwipeReportListEvent for
        // subscribers to refresh, then finishes. Any other code only dismisses the dialog.
        RequestParams requestParams = new RequestParams("UTF-8");
        requestParams.addBodyParameter("access_token", SpUtil.getString(ReportPriceActivity.this, Constant.ACCESSTOKEN, ""));
        requestParams.addBodyParameter("order_sn", orderSn);
        requestParams.addBodyParameter("bind_order_sn", bindOrderSn);
        requestParams.addBodyParameter("client_type", "android");
        requestParams.addBodyParameter("im_to_username", imToUsername);
        requestParams.addBodyParameter("status", "4");
        requestParams.addBodyParameter("v", AppInfo.getAppVersionName(ReportPriceActivity.this, getPackageName()));
        requestParams.addBodyParameter("client_info", SpUtil.getString(ReportPriceActivity.this, Constant.CLIENTINFO, ""));

        showProgressDialog("");
        ApiGushi.modify(requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                dismissProgressDialog();
                String res = responseInfo.result;
                try {
                    JSONObject json = new JSONObject(res);
                    int code = json.getInt("code");
                    // "message" is read before the code is checked, so a response without it goes
                    // to the catch even when the code is not 1000.
                    String message = json.getString("message");
                    if (code == 1000) {
                        Toast.makeText(ReportPriceActivity.this, message, Toast.LENGTH_SHORT).show();
                        // Chat payload with type "verifyorder" and both order numbers;
                        // sendConfirmMessage turns it into JSON.
                        PictureText entity = new PictureText();
                        entity.setMessageType("verifyorder");
                        entity.setDescription("我已确认报价单: " + orderSn);
                        entity.setOrderSn(orderSn);
                        entity.setBindOrderSn(bindOrderSn);
                        sendConfirmMessage(entity, imToUsername);
                        EventBus.getDefault().post(new SwipeReportListEvent());
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ReportPriceActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                dismissProgressDialog();
                Toast.makeText(ReportPriceActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * 发送确认报价单消息
     */
    private void sendConfirmMessage(PictureText entity, String toChatUsername) {

        // A text message carrying two attributes: the sender profile as "userinfo" and the order
        // payload as "track". If the payload yields no JSON, the message is not sent at all.
        EMMessage message = EMMessage.createTxtSendMessage("确认报价单", toChatUsername);
        //增加自己特定的属性 （用户信息）
        JSONObject userInfoJo = buildUserInfo();
        message.setAttribute("userinfo", userInfoJo);

        JSONObject jsonMsgType = entity.getJSONObject();
        if (jsonMsgType != null) {
            message.setAttribute("track", jsonMsgType);
            EMClient.getInstance().chatManager().sendMessage(message);
        }
    }

    @NonNull
    private JSONObject buildUserInfo() {
        // Collects profile values from preferences, each defaulting to an empty string. "address"
        // joins the area info and the address with one space, so "A" and "B" give "A B". If a put
        // fails, the object keeps only the keys added before it.
        JSONObject userInfoJo = new JSONObject();
        String nickname = SpUtil.getString(getContext(), Constant.NICKNAME, "");
        String avatar = SpUtil.getString(getContext(), Constant.AVATAR, "");
        String truename = SpUtil.getString(getContext(), Constant.TRUE_NAME, "");
        String area_info = SpUtil.getString(getContext(), Constant.AREA_INFO, "");
        String address = SpUtil.getString(getContext(), Constant.ADDRESS, "");
        String mobile = SpUtil.getString(getContext(), Constant.MOB_PHONE, "");
        try {
            userInfoJo.put("nickname", nickname);
            userInfoJo.put("avatar", avatar);
            userInfoJo.put("truename", truename);
            userInfoJo.put("mobile", mobile);
            userInfoJo.put("address", area_info + " " + address);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userInfoJo;
    }
}
