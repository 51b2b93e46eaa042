/*
 * Wraps a set of POST endpoints under UQiAPI.BASE_SERVER_URL and reports each outcome to the
 * caller by posting android.os.Message objects to the Handler the caller passes in. Each method
 * builds UTF-8 form parameters, sends them asynchronously through xUtils HttpUtils, then parses
 * the JSON envelope: a "code" of 1000 means success, and "result" holds the payload, which Gson or
 * org.json turns into entity objects. The message's what field separates success from failure, obj
 * carries the entity, a list or a user-facing text, and arg1 sometimes carries a code. buyStep2
 * and orderModify store the pay number and amount in Constant.PAY_SN and Constant.TOTAL_FEE, and
 * generateOrder later reads them, so an order must be created or modified before generateOrder is
 * called.
 */
package net.telvevio.xiaobihuan.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.common.entity.APPBannerEntity;
import net.telvevio.xiaobihuan.common.entity.APPEntity;
import net.telvevio.xiaobihuan.common.entity.APPsEntity;
import net.telvevio.xiaobihuan.common.entity.BrandListsEntity;
import net.telvevio.xiaobihuan.common.entity.BuyEntity;
import net.telvevio.xiaobihuan.common.entity.BuyEntity3;
import net.telvevio.xiaobihuan.common.entity.BuyListEntity;
import net.telvevio.xiaobihuan.common.entity.CityEntity;
import net.telvevio.xiaobihuan.common.entity.CitysEntity;
import net.telvevio.xiaobihuan.common.entity.CommentShopEntity;
import net.telvevio.xiaobihuan.common.entity.MailEntity;
import net.telvevio.xiaobihuan.common.entity.MainAndBrandsEntity;
import net.telvevio.xiaobihuan.common.entity.PayEntity;
import net.telvevio.xiaobihuan.common.entity.ShopDetailEntity2;
import net.telvevio.xiaobihuan.common.entity.ShopEntity2;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CHGUtils;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no per-request state: every call creates its own RequestParams, HttpUtils and callback, so
 * several requests can be in flight at once, each reporting to its own handler.
 */
public class UQIOnLineDatabaseB {
    /**
     * The one shared instance, created lazily by getInstance.
     */
    private static UQIOnLineDatabaseB mUQIOnLineDatabase;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static UQIOnLineDatabaseB getInstance() {
        if (mUQIOnLineDatabase == null) {
            mUQIOnLineDatabase = new UQIOnLineDatabaseB();
        }
        return mUQIOnLineDatabase;
    }

    /**
     * 获取app列表
     */
    public void getAppLists(Context aCtx, final Handler mHandler) {
        // Fetches the app list and the app banners in one request and delivers them as two
        // separate messages.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "application/applist";

        HttpUtils httpUtils = null;
        // The four fields client_type, access_token, v and client_info recur in nearly every
        // method here; access_token and client_info are read from SpUtil with "" as the fallback,
        // so a user without a stored token still sends the keys, only with empty values.
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        // v is the version name of the app's own installed package, looked up through the
        // context's package name.
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));

        httpUtils = new HttpUtils();
        // send returns at once; the response arrives later in onSuccess or onFailure, so no code
        // after this call can rely on the result.
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    JSONObject json = new JSONObject(result);
                    // getInt throws JSONException when "code" is missing or not numeric, which
                    // sends control to the catch block below.
                    int code = json.getInt("code");
                    // Only code 1000 is handled; for any other code nothing is posted, so the
                    // handler hears nothing for that request.
                    if (code == 1000) {
                        String strResult = json.getString("result");
                        // A result of two characters or fewer counts as empty: "[]" and "{}" both
                        // have length 2, so an empty array or object posts 1332 with a no-data
                        // text instead of being parsed.
                        if (strResult.length() <= 2) {
                            Message msg = Message.obtain();
                            msg.what = 1332;
                            msg.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(msg);
                            return;
                        }

                        // Here the result is an object holding two arrays, app_list and banner,
                        // which are parsed separately.
                        JSONObject json2 = new JSONObject(strResult);

                        String strResult2 = json2.getString("app_list");
                        // The anonymous TypeToken subclass keeps the generic List<APPsEntity> type
                        // at runtime, which Gson needs to build typed entities rather than generic
                        // maps.
                        Type listType = new TypeToken<List<APPsEntity>>() {
                        }.getType();
                        Gson gson = new Gson();
                        List<APPsEntity> lst = gson.fromJson(strResult2, listType);

                        // The app list is posted before the banner key is read, so if "banner" is
                        // missing the handler still gets 1331 but never 1002.
                        Message msg = Message.obtain();
                        msg.what = 1331;
                        msg.obj = lst;
                        mHandler.sendMessage(msg);

                        String strResult3 = json2.getString("banner");
                        Type listType2 = new TypeToken<List<APPBannerEntity>>() {
                        }.getType();
                        Gson gson2 = new Gson();
                        List<APPBannerEntity> lstBanner = gson2.fromJson(strResult3, listType2);

                        // Banners arrive as a second message, what 1002, always after the 1331
                        // list.
                        Message msgs = Message.obtain();
                        msgs.what = 1002;
                        msgs.obj = lstBanner;
                        mHandler.sendMessage(msgs);
                    }
                } catch (JSONException e) {
                    // A malformed body is only printed here; no message reaches the handler.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Network failure shares what 1332 with the empty-result case, so the handler can
                // tell them apart only by the text in obj.
                Message message = Message.obtain();
                message.what = 1332;
                message.obj = "网络异常，请检查您的网络哦";
                mHandler.sendMessage(message);

            }
        });
    }
    /**
     * 统一下单
     *
     * @param aCtx
     * @param mHandler
     */
    public void generateOrder(Context aCtx, final Handler mHandler) {
        // Asks the server for the payment parameters of the order whose number and amount were
        // last saved by buyStep2 or orderModify.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "payment/unifiedorder";

        HttpUtils httpUtils = null;
        RequestParams params = new RequestParams("UTF-8");
        // Constant.TOTAL_FEE and Constant.PAY_SN are static fields filled by a successful buyStep2
        // or orderModify; appending "" turns the fee into its text form for the form field.
        params.addBodyParameter("fee", Constant.TOTAL_FEE + "");
        params.addBodyParameter("paysn", Constant.PAY_SN);
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));

        httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    JSONObject js = new JSONObject(result);
                    int code = js.getInt("code");
                    // Reading "message" is required by this line: a response without that key
                    // throws and ends in the catch block, even when code is 1000.
                    String message = js.getString("message");
                    if (code == 1000) {

                        String strResult = js.getString("result");
                        // An empty result ("{}" or shorter) returns without posting anything.
                        if (strResult.length() <= 2) {
                            return;
                        }

                        // Each of the seven payment fields is copied into PayEntity only when
                        // non-empty; getString throws when a key is absent, so one missing field
                        // aborts the whole parse into the catch block.
                        JSONObject jsonObject = new JSONObject(strResult);
                        PayEntity payEntity = new PayEntity();
                        String appid = jsonObject.getString("appid");
                        if (!TextUtils.isEmpty(appid)) {
                            payEntity.setAppid(appid);
                        }
                        String noncestr = jsonObject.getString("noncestr");
                        if (!TextUtils.isEmpty(noncestr)) {
                            payEntity.setNoncestr(noncestr);
                        }
                        // The JSON key "package" is stored through setPack on the entity.
                        String pack = jsonObject.getString("package");
                        if (!TextUtils.isEmpty(pack)) {
                            payEntity.setPack(pack);
                        }
                        String partnerid = jsonObject.getString("partnerid");
                        if (!TextUtils.isEmpty(partnerid)) {
                            payEntity.setPartnerid(partnerid);
                        }
                        String prepayid = jsonObject.getString("prepayid");
                        if (!TextUtils.isEmpty(prepayid)) {
                            payEntity.setPrepayid(prepayid);
                        }

                        String timestamp = jsonObject.getString("timestamp");
                        if (!TextUtils.isEmpty(timestamp)) {
                            payEntity.setTimestamp(timestamp);
                        }
                        String sign = jsonObject.getString("sign");
                        if (!TextUtils.isEmpty(sign)) {
                            payEntity.setSign(sign);
                        }
                        // Success posts 1014 with the filled PayEntity in obj.
                        Message msg = Message.obtain();
                        msg.what = 1014;
                        msg.obj = payEntity;
                        mHandler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Message.obtain leaves what at 0, so a parse failure reaches the handler as
                    // what 0 with an empty string in obj.
                    Message msg = Message.obtain();
                    msg.obj = "";
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

                Message message = Message.obtain();

                // Network failure posts 1502, the same what value the buy methods use for their
                // errors.
                message.what = 1502;

                message.obj = "网络异常，请检查您的网络哦";

                mHandler.sendMessage(message);


            }
        });
    }
    /**
     * 结算
     */
    public void buyStep1(Context aCtx, final Handler mHandler, String type, String goodsId) {
        // Settlement step: sends the purchase type and the goods string and receives the cart,
        // grouped by store, as a BuyEntity.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "buy/step1";

        HttpUtils httpUtils;
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("type", type);
        params.addBodyParameter("goods_info", goodsId);
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));

        httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                // Logs the raw response under the tag "afa" before any parsing.
                Log.i("afa", "strResult:" + result);
                try {
                    JSONObject js = new JSONObject(result);
                    int code = js.getInt("code");
                    String message = js.getString("message");
                    if (code == 1000) {

                        String strResult = js.getString("result");
                        // An empty result posts a message with what 0 and an empty string, the
                        // same shape as a parse failure.
                        if (strResult.length() <= 2) {
                            Message msg = Message.obtain();
                            msg.obj = "";
                            mHandler.sendMessage(msg);
                            return;
                        }

                        // The exclusion strategy makes Gson skip every field whose name contains
                        // isCheckedInvoice, so the server's JSON can never set that flag; it is a
                        // client-side marker filled in below.
                        Gson gson = new GsonBuilder().setExclusionStrategies(
                                new ExclusionStrategy() {
                                    @Override
                                    public boolean shouldSkipField(FieldAttributes f) {
                                        // 忽略isCheckedInvoice字段
                                        if (f.getName().contains("isCheckedInvoice")) {
                                            return true;
                                        } else {
                                            return false;
                                        }
                                    }

                                    @Override
                                    public boolean shouldSkipClass(Class<?> clazz) {
                                        // No whole class is skipped; only the named field is.
                                        return false;
                                    }
                                }).create();
                        BuyEntity buyEntity = gson.fromJson(strResult, BuyEntity.class);
                        List<BuyEntity.StoreCartEntity> store_cart_list = buyEntity.getStore_cart_list();
                        // Every store entry starts with its invoice check flag set to true; a null
                        // or empty store list leaves the entity exactly as parsed.
                        if (store_cart_list != null && store_cart_list.size() > 0) {
                            // 增加isCheckedInvoice发票复选标记
                            for (int i = 0; i < store_cart_list.size(); i++) {
                                store_cart_list.get(i).setCheckedInvoice(true);
                            }
                        }
                        // Success posts 1500 with the BuyEntity in obj.
                        Message msgs = Message.obtain();
                        msgs.what = 1500;
                        msgs.obj = buyEntity;
                        mHandler.sendMessage(msgs);
                    } else if (code == 1401 || code == 1402 || code == 1403 || code == 1404 || code == 1407 || code == 1408 || code == 1600 || code == 1601 || code == 1602 || code == 1603 || code == 1604 || code == 1605 || code == 1637) {
                        Message msg = Message.obtain();
                        msg.what = 1502;
                        msg.arg1 = code;
                        msg.obj = message;
                        mHandler.sendMessage(msg);
                    } else {
                        // Any other non-1000 code posts an empty 1502: arg1 is 0 and obj is null,
                        // so handlers of 1502 must cope with a missing text.
                        mHandler.sendEmptyMessage(1502);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure posts what 0 with an empty string.
                    Message msg = Message.obtain();
                    msg.obj = "";
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Network failure posts 1502 with a fixed network-error text.
                Message message = Message.obtain();
                message.what = 1502;
                message.obj = "网络异常，请检查您的网络哦";
                mHandler.sendMessage(message);
            }
        });
    }
    /**
     * 结算支付
     */
    public void buyStep2(Context aCtx, final Handler mHandler, final Map<String, String> tmpMap) {
        // Submits the order: copies the caller's map entries into body fields and, on success,
        // records the pay number and total for a later generateOrder call.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "buy/step2";

        HttpUtils httpUtils;
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        // Every value here comes from tmpMap.get, so a key the caller leaves out is passed to
        // addBodyParameter as null.
        params.addBodyParameter("type", tmpMap.get("type"));
        params.addBodyParameter("goods_info", tmpMap.get("goods_info"));

        params.addBodyParameter("city_id", tmpMap.get("city_id"));//配送城市
        params.addBodyParameter("address_id", tmpMap.get("address_id"));//地址ID

        params.addBodyParameter("vat_hash", tmpMap.get("vat_hash"));
        params.addBodyParameter("freight_hash", tmpMap.get("freight_hash"));
        params.addBodyParameter("pay_name", tmpMap.get("pay_name"));//支付方式名称
        params.addBodyParameter("payment_type", tmpMap.get("payment_type"));//支付方式类型
        params.addBodyParameter("pay_message", tmpMap.get("pay_message"));

        params.addBodyParameter("order_mark", tmpMap.get("order_mark"));//附加信息
        params.addBodyParameter("order_from", tmpMap.get("order_from"));//订单来源类型
        params.addBodyParameter("fcode", tmpMap.get("fcode"));
        params.addBodyParameter("shipping_type", tmpMap.get("shipping_type"));//物流配送方式
        params.addBodyParameter("password", tmpMap.get("password"));//支付密码
        params.addBodyParameter("rcb_pay", tmpMap.get("rcb_pay"));//使用充值卡余额数
        params.addBodyParameter("pd_pay", tmpMap.get("pd_pay"));//使用预存款余额数
        params.addBodyParameter("invoice_id", tmpMap.get("invoice_id"));//发票
        params.addBodyParameter("coupon_list", tmpMap.get("coupon_list"));//红包优惠列表
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
        params.addBodyParameter("invoice", tmpMap.get("invoice"));//发票

        httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    JSONObject json = new JSONObject(result);
                    int code = json.getInt("code");
                    String message = json.getString("message");
                    if (code == 1000) {
                        String strResult = json.getString("result");
                        // Unlike most methods here, this checks only for an empty string, so a
                        // result of "{}" goes on to Gson.
                        if (TextUtils.isEmpty(strResult)) {
                            Message msg = Message.obtain();
                            msg.what = 1502;
                            msg.obj = "购买失败了，亲";
                            mHandler.sendMessage(msg);
                            return;
                        }
                        Gson gson = new Gson();
                        BuyEntity3 buyEntity3 = gson.fromJson(strResult, BuyEntity3.class);
                        // These two static assignments are the hand-off to generateOrder: pay_sn
                        // is read straight from the field, the fee from getTotal_order_pay_amount.
                        Constant.PAY_SN = buyEntity3.pay_sn;
                        Constant.TOTAL_FEE = buyEntity3.getTotal_order_pay_amount();
                        Message msg = Message.obtain();
                        // Success posts 1501 with the BuyEntity3 in obj.
                        msg.what = 1501;
                        msg.obj = buyEntity3;
                        mHandler.sendMessage(msg);
                    } else if (code == 1636 || code == 1619 || code == 1404) {
                        Message msg = Message.obtain();
                        msg.what = 1502;
                        msg.arg1 = code;
                        msg.obj = message;
                        mHandler.sendMessage(msg);
                    } else {
                        Message msg = Message.obtain();
                        msg.what = 1502;
                        msg.arg1 = code;
                        msg.obj = message;
                        mHandler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    // A parse failure is only printed; no message is posted.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

                Message message = Message.obtain();

                // Network failure posts 1502 with a fixed network-error text.
                message.what = 1502;

                message.obj = "网络异常，请检查您的网络哦";

                mHandler.sendMessage(message);

            }
        });
    }

    /**
     * 修改订单
     */
    public void orderModify(Context aCtx, final Handler mHandler, final Map<String, String> tmpMap) {
        // Changes the payment code or coupon of an existing order; its result overwrites the same
        // pay number and fee that generateOrder reads.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "order/modify";

        HttpUtils httpUtils;
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("order_id", tmpMap.get("order_id"));
        params.addBodyParameter("payment_code", tmpMap.get("payment_code"));
        params.addBodyParameter("coupon_code", tmpMap.get("coupon_code"));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));

        httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    JSONObject json = new JSONObject(result);
                    int code = json.getInt("code");
                    String message = json.getString("message");
                    if (code == 1000) {
                        String strResult = json.getString("result");
                        if (TextUtils.isEmpty(strResult)) {
                            Message msg = Message.obtain();
                            msg.what = 1502;
                            msg.obj = "购买失败了，亲";
                            mHandler.sendMessage(msg);
                            return;
                        }
                        Gson gson = new Gson();
                        BuyEntity3 buyEntity3 = gson.fromJson(strResult, BuyEntity3.class);
                        Constant.PAY_SN = buyEntity3.pay_sn;
                        // Unlike buyStep2, the fee saved for generateOrder comes from
                        // getOrder_amount.
                        Constant.TOTAL_FEE = buyEntity3.getOrder_amount();
                        Message msg = Message.obtain();
                        msg.what = 1501;
                        msg.obj = buyEntity3;
                        mHandler.sendMessage(msg);
                    } else {
                        Message msg = Message.obtain();
                        msg.what = 1502;
                        msg.arg1 = code;
                        msg.obj = message;
                        mHandler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure posts an empty 1502, with arg1 0 and obj null.
                    mHandler.sendEmptyMessage(1502);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

                Message message = Message.obtain();

                message.what = 1502;

                message.obj = "网络异常，请检查您的网络哦";

                mHandler.sendMessage(message);

            }
        });
    }
    /**
     * 获取商铺列表
     */
    public void getShops(Context aCtx, final Handler mHandler, Map<String, String> map) {
        // Fetches one page of stores filtered by city, keyword, brand, car brand name, main
        // business and sort order, all read from the caller's map.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "newstore/storelist";

        HttpUtils httpUtils = null;
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("city_id", map.get("city_id"));//城市id
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("keyword", map.get("keyword"));//关键字搜索
        params.addBodyParameter("brand", map.get("brand"));

        params.addBodyParameter("car_brand_name", map.get("car_brand_name"));//车型名称
        params.addBodyParameter("zy", map.get("zy"));//主营项目
        // page is passed through as text; this method keeps no paging state, so the caller tracks
        // which page it asked for.
        params.addBodyParameter("page", map.get("page"));//当前页数
        params.addBodyParameter("orby", map.get("orby"));//排序
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));

        httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException error, String message) {
                Message msg = Message.obtain();
                msg.what = 1602;
                msg.obj = "网络异常，请检查您的网络哦";
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    String result = responseInfo.result;
                    JSONObject json = new JSONObject(result);
                    int code = json.getInt("code");
                    // Only code 1000 is handled; other codes post no message.
                    if (code == 1000) {
                        String strResult = json.getString("result");
                        // An empty result posts 1602 with a no-data text, the same what value a
                        // network failure uses.
                        if (strResult.length() <= 2) {
                            Message msg = Message.obtain();
                            msg.what = 1602;
                            msg.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(msg);
                            return;
                        }
                        // The result is parsed as a JSON array of ShopEntity2.
                        Type listType = new TypeToken<List<ShopEntity2>>() {
                        }.getType();
                        Gson gson = new Gson();
                        List<ShopEntity2> lst = gson.fromJson(strResult, listType);

                        Message msg = Message.obtain();
                        // Success posts 1601 with the store list in obj.
                        msg.what = 1601;
                        msg.obj = lst;
                        mHandler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure posts 1602 with the no-data text.
                    Message msg = Message.obtain();
                    msg.what = 1602;
                    msg.obj = "没查到数据哦，亲";
                    mHandler.sendMessage(msg);
                }
            }
        });

    }

    /**
     * Fetches store banners for one city; success reuses what 1002 with a list of APPEntity.
     */
    public void getShopBanner(Context aCtx, final Handler mHandler, String city_id) {
        String httpUrl = UQiAPI.BASE_SERVER_URL + "special/storebannerlist";

        HttpUtils httpUtils = null;
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("city_id", city_id);
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));

        httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException error, String message) {
                Message msg = Message.obtain();
                msg.what = 1003;
                msg.obj = "网络异常，请检查您的网络哦";
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    String result = responseInfo.result;
                    JSONObject json = new JSONObject(result);
                    int code = json.getInt("code");
                    if (code == 1000) {
                        String strResult = json.getString("result");
                        // An empty result posts 1003 with the no-data text.
                        if (strResult.length() <= 2) {
                            Message msg = Message.obtain();
                            msg.what = 1003;
                            msg.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(msg);
                            return;
                        }
                        Type listType = new TypeToken<List<APPEntity>>() {
                        }.getType();
                        Gson gson = new Gson();
                        List<APPEntity> lst = gson.fromJson(strResult, listType);

                        Message msg = Message.obtain();
                        // 1002 is also posted by getAppLists for banners and by getMainproject, so
                        // a handler shared by these calls can tell them apart only by the type of
                        // obj.
                        msg.what = 1002;
                        msg.obj = lst;
                        mHandler.sendMessage(msg);
                    } else {
                        // A non-1000 code posts an empty 1003 with obj null.
                        mHandler.sendEmptyMessage(1003);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                    // A parse failure posts 1003 with the no-data text.
                    Message msg = Message.obtain();
                    msg.what = 1003;
                    msg.obj = "没查到数据哦，亲";
                    mHandler.sendMessage(msg);
                }
            }
        });

    }
    /**
     * 获取商铺详情
     */
    public void getShopDetails(Context aCtx, final Handler mHandler, Map<String, String> map) {
        // Fetches one store's details by the store_id taken from the caller's map.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "newstore/storedetail";


        HttpUtils httpUtils = null;
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("store_id", map.get("store_id"));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));

        httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException error, String message) {

                Message msg = Message.obtain();
                msg.what = 3003;
                // On network failure arg1 holds the HttpException's exception code.
                msg.arg1 = error.getExceptionCode();
                msg.obj = "网络异常，请检查您的网络哦";
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    String result = responseInfo.result;
                    JSONObject json = new JSONObject(result);
                    int code = json.getInt("code");
                    if (code == 1000) {
                        String strResult = json.getString("result");
                        // arg1 separates the 3003 cases: 0 for an empty result, 1 for a parse
                        // failure, the exception code for a network failure; the empty message
                        // after a non-1000 code also has arg1 0, but obj is null.
                        if (strResult.length() <= 2) {
                            Message msg = Message.obtain();
                            msg.arg1 = 0;
                            msg.what = 3003;
                            msg.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(msg);
                            return;
                        }
                        Gson gson = new Gson();
                        ShopDetailEntity2 lst = gson.fromJson(strResult, ShopDetailEntity2.class);
                        // The store_type string is converted with CHGUtils.parseInt and put in
                        // arg1, so the handler can branch on the store type without casting obj.
                        int type = CHGUtils.parseInt(lst.getStore_type());
                        Message msg = Message.obtain();
                        msg.arg1 = type;
                        // Success posts 3002 with the ShopDetailEntity2 in obj.
                        msg.what = 3002;
                        msg.obj = lst;
                        mHandler.sendMessage(msg);
                    } else {
                        // A non-1000 code posts an empty 3003 with obj null.
                        mHandler.sendEmptyMessage(3003);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                    Message msg = Message.obtain();
                    msg.arg1 = 1;
                    msg.what = 3003;
                    msg.obj = "没查到数据哦，亲";
                    mHandler.sendMessage(msg);
                }
            }
        });

    }
    /**
     * 获取搜索条件
     */
    public void getMainproject(Context aCtx, final Handler mHandler, final int state) {
        // Fetches the search filter data as one MainAndBrandsEntity.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "newstore/searchlist";

        HttpUtils httpUtils = null;
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));

        httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException error, String message) {
                Message msg = Message.obtain();
                msg.what = 1003;
                msg.obj = "网络异常，请检查您的网络哦";
                mHandler.sendMessage(msg);

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    String result = responseInfo.result;
                    JSONObject json = new JSONObject(result);
                    int code = json.getInt("code");
                    if (code == 1000) {
                        String strResult = json.getString("result");
                        // An empty result posts 1003 with the no-data text.
                        if (strResult.length() <= 2) {
                            Message msg = Message.obtain();
                            msg.what = 1003;
                            msg.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(msg);
                            return;
                        }
                        Gson gson = new Gson();
                        MainAndBrandsEntity lst = gson.fromJson(strResult, MainAndBrandsEntity.class);
                        Message msg = Message.obtain();
                        msg.what = 1002;
                        msg.obj = lst;
                        // The caller's state is echoed unchanged in arg1, so for example a call
                        // with state 2 is answered with arg1 2 and the caller can match the answer
                        // to its request.
                        msg.arg1 = state;
                        mHandler.sendMessage(msg);
                    } else {
                        // A non-1000 code posts the same 1003 no-data message as an empty result.
                        Message msg = Message.obtain();
                        msg.what = 1003;
                        msg.obj = "没查到数据哦，亲";
                        mHandler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Message msg = Message.obtain();
                    // A parse failure posts the same 1003 no-data message.
                    msg.what = 1003;
                    msg.obj = "没查到数据哦，亲";
                    mHandler.sendMessage(msg);
                }
            }
        });

    }
    /**
     * 获取评论列表
     */
    public void getCommentShopList(Context aCtx, final Handler mHandler, Map<String, String> map) {
        // Fetches one page of comments for a store; the request carries store_id and page but,
        // unlike most methods here, no client_info field.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "newstore/commentlist";

        HttpUtils httpUtils = null;
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("store_id", map.get("store_id"));
        params.addBodyParameter("page", map.get("page"));

        httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    JSONObject json = new JSONObject(result);
                    int code = json.getInt("code");
                    // Only code 1000 is handled; other codes post no message.
                    if (code == 1000) {
                        String strResult = json.getString("result");
                        // An empty result posts 1013 with the no-data text.
                        if (strResult.length() <= 2) {
                            Message msg = Message.obtain();
                            msg.what = 1013;
                            msg.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(msg);
                            return;
                        }
                        // The result is parsed as a JSON array of CommentShopEntity and posted as
                        // 1012.
                        Type listType = new TypeToken<List<CommentShopEntity>>() {
                        }.getType();
                        Gson gson = new Gson();
                        List<CommentShopEntity> lst = gson.fromJson(strResult, listType);
                        Message msg = Message.obtain();
                        msg.what = 1012;
                        msg.obj = lst;
                        mHandler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    // A parse failure is only printed, so the handler gets no message.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                Message message = Message.obtain();
                // Network failure posts 1013 with a fixed network-error text.
                message.what = 1013;
                message.obj = "网络异常，请检查您的网络哦";
                mHandler.sendMessage(message);

            }
        });

    }
    /**
     * 获取品牌列表
     *
     * @param aCtx
     * @param mHandler
     */
    public void getBrandsList(Context aCtx, final Handler mHandler) {
        // Fetches the brand list as one BrandListsEntity object rather than a bare list.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "brand/brandlist";

        HttpUtils httpUtils = null;
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));

        httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException error, String message) {
                Message msg = Message.obtain();
                msg.what = 1334;
                msg.obj = "网络异常，请检查您的网络哦";
                mHandler.sendMessage(msg);

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    String result = responseInfo.result;
                    JSONObject json = new JSONObject(result);
                    int code = json.getInt("code");
                    if (code == 1000) {
                        String strResult = json.getString("result");
                        // An empty result posts 1334 with the no-data text, the same what value a
                        // network failure uses.
                        if (strResult.length() <= 2) {
                            Message msg = Message.obtain();
                            msg.what = 1334;
                            msg.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(msg);
                            return;
                        }
                        Gson gson = new Gson();
                        BrandListsEntity lst = gson.fromJson(strResult, BrandListsEntity.class);
                        Message msg = Message.obtain();
                        // Success posts 1333 with the BrandListsEntity in obj.
                        msg.what = 1333;
                        msg.obj = lst;
                        mHandler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    // A parse failure is only printed, and non-1000 codes post nothing.
                    e.printStackTrace();
                }

            }
        });

    }
    /**
     * 预购套餐购列表
     */
    public void getAdvanceBuyList(final Handler mHandler, Map<String, String> map) {
        // Takes no Context: every field, including v, client_info, client_type and access_token,
        // comes from the caller's map, so the caller must fill them all.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "preset/list";

        HttpUtils httpUtils = null;
        RequestParams params = new RequestParams("UTF-8");

        params.addBodyParameter("v", map.get("v"));
        params.addBodyParameter("client_info", map.get("client_info"));
        params.addBodyParameter("client_type", map.get("client_type"));
        params.addBodyParameter("access_token", map.get("access_token"));
        params.addBodyParameter("order_from", map.get("order_from"));
        params.addBodyParameter("page", map.get("page"));
        params.addBodyParameter("pagesize", map.get("pagesize"));

        httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException error, String message) {
                Message msg = Message.obtain();
                msg.what = 2075;
                msg.obj = "网络异常，请检查您的网络哦";
                mHandler.sendMessage(msg);

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    String result = responseInfo.result;
                    JSONObject json = new JSONObject(result);
                    int code = json.getInt("code");
                    if (code == 1000) {
                        String strResult = json.getString("result");
                        // An empty result posts 2075 with the no-data text.
                        if (strResult.length() <= 2) {
                            Message msg = Message.obtain();
                            msg.what = 2075;
                            msg.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(msg);
                            return;
                        }
                        Type listType = new TypeToken<List<BuyListEntity>>() {
                        }.getType();
                        Gson gson = new Gson();
                        List<BuyListEntity> lst = gson.fromJson(strResult, listType);
                        Message msg = Message.obtain();
                        // Success posts 2074 with the list of BuyListEntity in obj.
                        msg.what = 2074;
                        msg.obj = lst;
                        mHandler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure posts 2075 with the no-data text.
                    Message msg = Message.obtain();
                    msg.what = 2075;
                    msg.obj = "没查到数据哦，亲";
                    mHandler.sendMessage(msg);
                }
            }
        });

    }

    public void getMails(Context aCtx, final Handler mHandler, int page, int pagesize) {
        // Fetches one page of member messages as a MailEntity.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "member/messagelist";

        HttpUtils httpUtils = null;
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        // The int page becomes text, for example 3 becomes "3".
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
        httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException error, String message) {
                Message msg = Message.obtain();
                msg.what = 1009;
                msg.obj = "网络异常，请检查您的网络哦";
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    String result = responseInfo.result;
                    JSONObject json = new JSONObject(result);
                    int code = json.getInt("code");
                    if (code == 1000) {
                        String strResult = json.getString("result");
                        if (strResult.length() <= 2) {
                            Message msg = Message.obtain();
                            msg.what = 1009;
                            msg.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(msg);
                            return;
                        }

                        Gson gson = new Gson();
                        MailEntity entity = gson.fromJson(strResult, MailEntity.class);
                        // A parsed entity whose list is null or empty also counts as no data, so
                        // the handler gets 1009 rather than an empty 1008.
                        if (entity.getList() == null || entity.getList().isEmpty()) {
                            Message msg = Message.obtain();
                            msg.what = 1009;
                            msg.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(msg);
                            return;
                        }
                        Message msg = Message.obtain();
                        // Success posts 1008 with the whole MailEntity in obj.
                        msg.what = 1008;
                        msg.obj = entity;
                        mHandler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure posts 1009 with the no-data text.
                    Message msg = Message.obtain();
                    msg.what = 1009;
                    msg.obj = "没查到数据哦，亲";
                    mHandler.sendMessage(msg);
                }

            }
        });

    }

    /**
     * One method serves two city endpoints: flag true requests arealist, false requests cityslist,
     * and both report through what 3002 and 2033.
     */
    public void getCitys(Context aCtx, final Handler mHandler, final boolean flag) {
        String httpUrl = UQiAPI.BASE_SERVER_URL;

        if (flag) {
            httpUrl += "citys/arealist";
        } else {
            httpUrl += "citys/cityslist";
        }

        HttpUtils httpUtils = null;
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));

        httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException error, String message) {
                Message msg = Message.obtain();
                msg.what = 2033;
                msg.obj = "网络异常，请检查您的网络哦";
                mHandler.sendMessage(msg);

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    JSONObject json = new JSONObject(result);
                    int code = json.getInt("code");
                    if (code == 1000) {
                        String strResult = json.getString("result");
                        // An empty result posts 2033 with the no-data text.
                        if (strResult.length() <= 2) {
                            Message msg = Message.obtain();
                            msg.what = 2033;
                            msg.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(msg);
                            return;
                        }
                        // "result" is read as an array in both branches, so a result that is not
                        // an array fails into the catch with 2033 even when flag is true.
                        JSONArray jsonArray = json.getJSONArray("result");
                        if (flag) {
                            Message msg = Message.obtain();
                            msg.what = 3002;
                            // With flag true the handler gets the whole raw response string,
                            // envelope included, not the parsed array, and must parse it itself.
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        } else {
                            // With flag false each outer entry, with its name and its citys_list
                            // array, becomes a CitysEntity holding CityEntity items.
                            List<CitysEntity> lists = new ArrayList<CitysEntity>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                CitysEntity citysEntity = new CitysEntity();
                                // getString throws when "name" is absent, which aborts the whole
                                // list into the catch block.
                                String names = jsonArray.getJSONObject(i).getString("name");

                                JSONArray jsonArray2 = jsonArray.getJSONObject(i).getJSONArray("citys_list");
                                List<CityEntity> list = new ArrayList<CityEntity>();
                                for (int j = 0; j < jsonArray2.length(); j++) {
                                    CityEntity cityEntity = new CityEntity();

                                    String name = jsonArray2.getJSONObject(j).getString("name");
                                    // An empty city name leaves the entity's name unset.
                                    if (!TextUtils.isEmpty(name)) {
                                        cityEntity.setName(name);
                                    }
                                    int id = jsonArray2.getJSONObject(j).getInt("id");
                                    // The id is set only when positive, so 0 or a negative id
                                    // leaves the entity's own default; getInt throws when id is
                                    // missing or not numeric.
                                    if (id > 0) {
                                        cityEntity.setId(id);
                                    }
                                    list.add(cityEntity);
                                }
                                citysEntity.setCitys_list(list);
                                citysEntity.setName(names);
                                lists.add(citysEntity);
                            }
                            // Success posts 3002 with the list of CitysEntity in obj.
                            Message msg = Message.obtain();
                            msg.what = 3002;
                            msg.obj = lists;
                            mHandler.sendMessage(msg);
                        }
                    } else {
                        // A non-1000 code posts 2033 with the no-data text.
                        Message msg = Message.obtain();
                        msg.what = 2033;
                        msg.obj = "没查到数据哦，亲";
                        mHandler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure posts 2033 with the no-data text.
                    Message msg = Message.obtain();
                    msg.what = 2033;
                    msg.obj = "没查到数据哦，亲";
                    mHandler.sendMessage(msg);
                }
            }
        });

    }
}
