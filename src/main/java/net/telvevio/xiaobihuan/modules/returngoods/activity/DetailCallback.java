/*
 * Turns the refund-order detail response into the activity's screen state. It parses the JSON,
 * stores the entity in outer.returnGoods, refills the shared goods and progress lists, fills text
 * and image views, and picks which actions stay visible from the refund state. It also creates the
 * listeners for submitting logistics, cancelling and viewing pictures. It starts a carrier-list
 * query whose answer arrives at logisticsListHandler. Every reply, success or failure, first stops
 * the loading indicator that loadDetail started.
 */
package net.telvevio.xiaobihuan.modules.returngoods.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.ALog;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.entity.PicBean;
import net.telvevio.xiaobihuan.common.entity.ReturnGoodEnity;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.common.DividerItemDecoration;

import org.json.JSONException;
import org.json.JSONObject;

class DetailCallback extends RequestCallBack<String> {
    final ReturnGoodsDetialsActivity outer;
    /**
     * Shared by every SubmitLogisticsClickListener this callback creates, so all submits report to
     * one AddLogisticCallback.
     */
    RequestCallBack<String> addLogisticCallback = new AddLogisticCallback(this);
    /**
     * Built with this callback during the activity's field setup, so the no-arg Handler binds to
     * the main thread's Looper.
     */
    private Handler logisticsListHandler = new LogisticsListHandler(this);

    DetailCallback(ReturnGoodsDetialsActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        outer.stopLoading();
        String result = responseInfo.result;

        ALog.json(ReturnGoodsDetialsActivity.TAG, result);

        try {
            JSONObject json = new JSONObject(result);
            // getInt throws JSONException when code is missing, which lands in the catch below; a
            // code other than 1000 falls through and shows nothing.
            int code = json.getInt("code");

            if (code == 1000) {
                String result1 = json.getString("result");
                // result is read as a string. Two characters or fewer, such as "{}" or "[]",
                // counts as no data, and only a toast appears.
                if (result1.length() <= 2) {
                    Message msg = Message.obtain();
                    msg.what = 1334;
                    msg.obj = "没查到数据哦，亲";
                    ToastUtil.show(outer.getContext(), (String) msg.obj);
                } else {

                    Gson gson = new Gson();
                    // The old entity is replaced. goodsList is cleared and refilled rather than
                    // reassigned, so the goods adapter keeps the same list object and sees the new
                    // rows on notifyDataSetChanged below.
                    outer.returnGoods = gson.fromJson(result1, ReturnGoodEnity.class);
                    outer.goodsList.clear();
                    outer.goodsList.addAll(outer.returnGoods.getGoods_list());
                    outer.returnGoods.getOperate();
                    String ruturn_staus = outer.returnGoods.getRefund_state_msg();
                    outer.tvReturnState.setText(TextUtils.isEmpty(ruturn_staus) ? "" : ruturn_staus);
                    outer.tv_remark_title_tv.setText(outer.returnGoods.getReason_info());
                    // Types 1 to 5 map to fixed labels; any other value leaves the label from the
                    // previous load.
                    if (outer.returnGoods.getRefund_type().equals("1")) {
                        outer.reason_title_tv.setText("退货退款");
                    } else if (outer.returnGoods.getRefund_type().equals("2")) {
                        outer.reason_title_tv.setText("仅退款");
                    } else if (outer.returnGoods.getRefund_type().equals("3")) {
                        outer.reason_title_tv.setText("换货");
                    } else if (outer.returnGoods.getRefund_type().equals("4")) {
                        outer.reason_title_tv.setText("快速退货");
                    } else if (outer.returnGoods.getRefund_type().equals("5")) {
                        outer.reason_title_tv.setText("仅退货");
                    }
                    // Both listeners are rebuilt on each load, so the cancel flow gets a fresh
                    // handler and both act on the entity just parsed.
                    outer.sendOrder.setOnClickListener(new SubmitLogisticsClickListener(this));
                    outer.tv_cancel_order.setOnClickListener(new CancelOrderClickListener(this));
                    String nowLogmsg = outer.returnGoods.getNow_logmsg();
                    outer.tvCurrentProgress.setText(TextUtils.isEmpty(nowLogmsg) ? "" : nowLogmsg);

                    String returnReason = outer.returnGoods.getReason_info();
                    // The adapter gets the order number here because it was built in
                    // initRecyclerViews while orderSn was still empty.
                    outer.orderSn = outer.returnGoods.getOrder_sn();
                    outer.goodsAdapter.setOrder_sn(outer.orderSn);
                    ReturnGoodEnity.LogisticsBean receiverBean = outer.returnGoods.getLogistics();
                    String logisticsName = receiverBean == null ? null : receiverBean.getLogistics_name();
                    String saveName = receiverBean == null ? null : receiverBean.getDelivery_person();
                    String savePhone = receiverBean == null ? null : receiverBean.getTel();

                    outer.shop_name.setText(outer.returnGoods.getMember_title());
                    outer.cotanct_people.setText(outer.returnGoods.getMember_name());
                    outer.cotanct_phone.setText(outer.returnGoods.getMember_mobile());
                    outer.order_count_tv.setText("¥" + outer.returnGoods.getRefund_apply_amount());
                    // A null or empty refunded amount is shown as ¥0.0.
                    if(!TextUtils.isEmpty(outer.returnGoods.getRefund_amount())){
                        outer.order_count_tv2.setText("¥" + outer.returnGoods.getRefund_amount());
                    }else {
                        outer.order_count_tv2.setText("¥" + "0.0");
                    }
                    // Only status "1" shows the not-received text; every other value shows
                    // received.
                    if (outer.returnGoods.getGoods_status().equals("1")) {
                        outer.goods_info.setText("未收到货");
                    } else {
                        outer.goods_info.setText("已收到货");
                    }
                    List<ReturnGoodEnity.ProcessBean> process_bar = outer.returnGoods.getProcess_bar();

                    // processList is cleared even when process_bar is null, so a missing progress
                    // bar empties the progress row.
                    outer.processList.clear();
                    if (process_bar != null) {
                        outer.processList.addAll(process_bar);
                    }

                    ArrayList<String> stringColorList = new ArrayList<>();
                    // One color per step, in step order: lights yes, yes, no give green, green,
                    // gray for the divider.
                    if (process_bar != null && process_bar.size() > 0) {
                        for (int index = 0; index < process_bar.size(); index++) {
                            ReturnGoodEnity.ProcessBean process = process_bar.get(index);
                            String light = process.getLight();
                            if ("yes".equals(light)) {
                                stringColorList.add("green");
                            } else {
                                stringColorList.add("gray");
                            }

                        }
                        // Removes the plain divider held in progressDivider before adding the one
                        // built from the colors.
                        outer.mRecycleView.removeItemDecoration(outer.progressDivider);
                        DividerItemDecoration recyclerViewDivider = new DividerItemDecoration(outer.getContext(), LinearLayoutManager.VERTICAL, 4, outer.getResources().getColor(R.color.greenprogess), stringColorList);
                        outer.mRecycleView.addItemDecoration(recyclerViewDivider);
                    }
                    List<ReturnGoodEnity.UploadImageBean> pics_list2 = receiverBean == null ? null : receiverBean
                            .getPics_list2();
                    // Server pictures are appended to outer.pics, which is not cleared here;
                    // refreshPicViews lays out counts of zero to three.
                    if (pics_list2 != null && pics_list2.size() > 0) {
                        for (ReturnGoodEnity.UploadImageBean i : pics_list2) {
                            PicBean p = new PicBean();
                            p.setGoods_pics(i.getGoods_pics());
                            p.setPic_url(i.getPic_url());
                            outer.pics.add(p);
                        }
                        outer.refreshPicViews();
                    }
                    ReturnGoodEnity.LogisticsBean bean = outer
                            .returnGoods.getLogistics();
                    // When the server sends a logistics object, it becomes outer.logistics, so
                    // later edits and the submit work on it instead of the empty default.
                    if (null != bean) {
                        outer.logistics = bean;
                        outer.wuliu_type_tv.setText(bean.getLogistics_way());
                        outer.wuliu_name_tv.setText(bean.getLogistics_name());
                        outer.saveNameTv.setText(bean.getDelivery_person());
                        outer.savePhoneTv.setText(bean.getTel());

                        // Queries carriers for this store and logistics way. The answer reaches
                        // logisticsListHandler, which arms the carrier picker.
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("store_id", outer.returnGoods.getStore_id());
                        map.put("type", bean.getLogistics_way_id());
                        outer.logisticsPhoneTv.setText(outer.logistics.getLogistics_num());
                        UQIOnLineDatabaseA.getInstance()
                                .querytmslinebystoreid(outer, logisticsListHandler, map,
                                        "");
                    }
                    // Runs after the possible swap above, so the third-party way and id 2 are
                    // written into whichever logistics object is now current, overriding the way
                    // the server sent.
                    outer.setThirdPartyLogistics();
                    outer.receiverShop.setText(outer.returnGoods.getStore_name());
                    outer.receiverName.setText(outer.returnGoods.getReciver_name() + " " + outer.returnGoods.getReciver_phone());
                    outer.receiverAddress.setText(outer.returnGoods.getReciver_address());
                    // Both adapters hold processList and goodsList by reference, so one notify
                    // each is enough after the refill.
                    outer.progressAdapter.notifyDataSetChanged();
                    outer.goodsAdapter.notifyDataSetChanged();
                    List<String> tempPictureList = outer.returnGoods.getPics_list();
                    // Up to three request pictures are shown. With zero, image_iv1 is hidden, and
                    // entries past the third are not shown.
                    if (tempPictureList == null || tempPictureList.size() < 1) {
                        outer.image_iv1.setVisibility(View.GONE);
                    } else if (tempPictureList.size() == 1) {
                        outer.image_iv1.setVisibility(View.VISIBLE);
                        ImageLoaderUtil.load(outer, tempPictureList.get(0), outer.image_iv1);
                    }

                    else if (tempPictureList.size() == 2) {
                        ImageLoaderUtil.load(outer, tempPictureList.get(0), outer.image_iv1);

                        outer.image_iv2.setVisibility(View.VISIBLE);
                        ImageLoaderUtil.load(outer, tempPictureList.get(1), outer.image_iv2);
                    } else {
                        ImageLoaderUtil.load(outer, tempPictureList.get(0), outer.image_iv1);
                        ImageLoaderUtil.load(outer, tempPictureList.get(1), outer.image_iv2);

                        outer.image_iv2.setVisibility(View.VISIBLE);
                        outer.image_iv3.setVisibility(View.VISIBLE);
                        ImageLoaderUtil.load(outer, tempPictureList.get(2), outer.image_iv3);
                    }
                    // Each viewer listener reads a fixed index, 0, 1 or 2, from this same list.
                    outer.image_iv1.setOnClickListener(new FirstPicClickListener(this, tempPictureList));
                    outer.image_iv2.setOnClickListener(new SecondPicClickListener(this, tempPictureList));
                    outer.image_iv3.setOnClickListener(new ThirdPicClickListener(this, tempPictureList));

                    // 按退货单状态隐藏撤销和填写物流的操作
                    if ("0".equals(outer.returnGoods.getRefund_state()) || "40".equals(outer.returnGoods.getRefund_state()) || "30".equals(outer.returnGoods.getRefund_state()) || "50".equals(outer.returnGoods.getRefund_state()) || "60".equals(outer.returnGoods.getRefund_state())) {
                        outer.tv_cancel_order.setVisibility(View.GONE);
                        outer.sendOrder.setVisibility(View.GONE);
                        outer.lockViews();
                        if ("0".equals(outer.returnGoods.getRefund_state()) || "30".equals(outer.returnGoods.getRefund_state())) {
                            outer.wuliuback.setVisibility(View.GONE);
                        }
                    }
                    // State 20 hides both buttons but leaves the photo and text fields editable.
                    if ("20".equals(outer.returnGoods.getRefund_state())) {
                        outer.tv_cancel_order.setVisibility(View.GONE);
                        outer.sendOrder.setVisibility(View.GONE);
                    }

                    // State 10 keeps cancel available but hides submit, locks editing and hides
                    // the logistics block.
                    if ("10".equals(outer.returnGoods.getRefund_state())) {
                        outer.sendOrder.setVisibility(View.GONE);
                        outer.lockViews();
                        outer.wuliuback.setVisibility(View.GONE);
                    }
                    // No branch here makes a view visible again, so anything hidden by an earlier
                    // load stays hidden after a reload. Unlisted states leave the views as they
                    // were.
                    if ("12".equals(outer.returnGoods.getRefund_state()) || "25".equals(outer.returnGoods.getRefund_state())) {
                        outer.tv_cancel_order.setVisibility(View.GONE);
                        outer.sendOrder.setVisibility(View.GONE);

                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Parse errors show the raw exception message.
            ToastUtil.show(outer.getContext(), e.getMessage());
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        // Data shown by an earlier load stays on screen.
        outer.stopLoading();
        ToastUtil.show(outer.getContext(), "请求失败，请检查网络！");
    }
}
