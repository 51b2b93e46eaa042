/*
 * Sends the app's interaction, points-mall, coupon, message and order requests through xUtils
 * HttpUtils and reports each outcome to the caller's Handler as a Message whose what code names
 * the outcome. Every HttpUtils request carries the app version, the client type, and the access
 * token and client info read from SpUtil. The three interaction list calls send GET query strings
 * and the rest send POST bodies. Replies are JSON with code, message and result: code 1000 means
 * success, and a result of two characters or fewer counts as empty. Photo uploads run on their own
 * threads and collect picture ids in the shared CommDatas.smsSb until every selected photo has
 * one, then hand off to UQIOnLineDatabaseG. After a successful publish, releaseInfo resets that
 * shared state.
 */
package net.telvevio.xiaobihuan.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.telvevio.xiaobihuan.common.entity.CouponEntity;
import net.telvevio.xiaobihuan.common.entity.InterActionEntity;
import net.telvevio.xiaobihuan.common.entity.MyCreditExchHisEntity;
import net.telvevio.xiaobihuan.common.entity.MyCreditMallDetailEntity;
import net.telvevio.xiaobihuan.common.entity.MyCreditMallEntity;
import net.telvevio.xiaobihuan.common.entity.MyCreditRuleEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.DataUtils;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.other.king.photo.util.SelectedPhotos;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The only field is the singleton reference. Each method builds its own RequestParams and
 * HttpUtils per call, so calls do not share request state and can overlap. No method returns a
 * value; every result, whether success, empty data or failure, reaches the caller only as a
 * Message on the Handler passed in.
 */
public class UQIOnLineDatabaseE {
    /**
     * Built by the first getInstance call and handed back on every later call.
     */
    private static UQIOnLineDatabaseE mUQIOnLineDatabase;

    /**
     * Lazy creation: the first call constructs the instance and later calls return the same
     * object, so callers never hold two copies.
     */
    public static UQIOnLineDatabaseE getInstance() {
        if (null == mUQIOnLineDatabase ) {
            mUQIOnLineDatabase = new UQIOnLineDatabaseE();
        }

        return mUQIOnLineDatabase;
    }

    /**
     * 获取我的发布
     *
     */
    public void getFaBu(final Context aCtx, final Handler mHandler,
             final int page, int pagesize) {

        // Fetches one page of the user's own published interaction posts. Success posts 1220 with
        // an InterActionEntity. A network failure, an empty result or a parse error posts 1602
        // with a text, so the handler tells these cases apart only by msg.obj.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "interactive/mypublishlist";

        // The charset given here applies to how the parameters are encoded into the query string
        // or body.
        RequestParams params = new RequestParams("UTF-8");
        // These four fields recur in every HttpUtils request in this class. access_token and
        // client_info default to the empty string, so a user with nothing stored still sends both
        // keys, only blank.
        params.addQueryStringParameter("v", AppInfo.getAppVersionName(aCtx,aCtx.getPackageName()));
        params.addQueryStringParameter("client_type", "android");
        params.addQueryStringParameter("access_token",SpUtil.getString(aCtx , Constant.ACCESSTOKEN,""));
        // Concatenating with an empty string turns the int into its decimal text; page 3 is sent
        // as "3".
        params.addQueryStringParameter("page", page + "");
        params.addQueryStringParameter("client_info", SpUtil.getString(aCtx , Constant.CLIENTINFO,""));
        HttpUtils httpUtils = new HttpUtils();
        // send returns at once. The anonymous callback fires later with either the body or an
        // HttpException, and only the callback talks to mHandler.
        httpUtils.send(HttpRequest.HttpMethod.GET, httpUrl, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException exception, String errorMsg) {
                        // Message.obtain takes a message from the platform pool instead of
                        // allocating one. Both the network-failure path and the empty-result path
                        // use what 1602 here.
                        Message msg = Message.obtain();
                        msg.what = 1602;
                        msg.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(msg);

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            // responseInfo.result is the raw response body as a String, because
                            // the callback is typed RequestCallBack<String>.
                            String result = responseInfo.result;
                            JSONObject json = new JSONObject(result);
                            // getInt and getString throw JSONException when the key is absent,
                            // which sends control to the catch and produces the 1602 failure text.
                            int code = json.getInt("code");
                            String message = json.getString("message");
                            Log.i("aaa","code=" + code+",message="+message);
                            // 1000 is the server's success code. result is then read as raw text
                            // so that its length can be checked before Gson parses it.
                            if (code == 1000) {
                                String strResult = json.getString("result");
                                // A length of two or less covers "", "[]" and "{}". For example,
                                // "[]" has length 2 and is reported as no data, while "[{}]" has
                                // length 4 and goes on to parsing.
                                if (strResult.length() <= 2) {
                                    Message msg = Message.obtain();
                                    msg.what = 1602;
                                    msg.obj = "没查到数据哦，亲";
                                    mHandler.sendMessage(msg);
                                    return;
                                }
                                // The TypeToken captures the target type for Gson. Here it is a
                                // single InterActionEntity, not a list, so the result must be a
                                // JSON object.
                                Type listType = new TypeToken<InterActionEntity>() {
                                }.getType();
                                // A new Gson is built per reply and is only used within this
                                // callback.
                                Gson gson = new Gson();
                                InterActionEntity lst = gson.fromJson(strResult,
                                        listType);
                                Message msg = Message.obtain();
                                msg.what = 1220;
                                msg.obj = lst;
                                mHandler.sendMessage(msg);
                            }
                        } catch (Exception e) {
                            // The catch takes Exception, so Gson syntax errors end here as well as
                            // JSONException, both posting 1602.
                            Message msg = Message.obtain();
                            msg.what = 1602;
                            msg.obj = "获取互动信息失败";
                            mHandler.sendMessage(msg);
                        }
                    }
                });
    }

    /**
     * 获取我的回复
     */
    public void getHuiFu(final Context aCtx, final Handler mHandler,
             final int page, int pagesize) {

        // Requests the user's reply list with the same GET parameters as getFaBu. The reply is
        // parsed only as far as code and message, which are logged under tag "aaa". A network
        // failure or an unparsable body posts 1602.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "interactive/myreplaylist";

        RequestParams params = new RequestParams("UTF-8");
        params.addQueryStringParameter("v", AppInfo.getAppVersionName(aCtx,aCtx.getPackageName()));
        params.addQueryStringParameter("client_type", "android");
        params.addQueryStringParameter("access_token",SpUtil.getString(aCtx , Constant.ACCESSTOKEN,""));
        params.addQueryStringParameter("page", page + "");
        params.addQueryStringParameter("client_info", SpUtil.getString(aCtx , Constant.CLIENTINFO,""));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.GET, httpUrl, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException exception, String errorMsg) {
                        Message msg = Message.obtain();
                        msg.what = 1602;
                        msg.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(msg);

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            String result = responseInfo.result;
                            // new JSONObject throws if the body is not a JSON object, which is
                            // what routes a malformed reply to the 1602 branch.
                            JSONObject json = new JSONObject(result);
                            int code = json.getInt("code");
                            String message = json.getString("message");
                            Log.i("aaa","code=" + code+",message="+message);
                        } catch (Exception e) {
                            Message msg = Message.obtain();
                            msg.what = 1602;
                            msg.obj = "获取互动信息失败";
                            mHandler.sendMessage(msg);
                        }
                    }
                });
    }

    /**
     * 获取我的收藏
     */
    public void getShouCang(final Context aCtx, final Handler mHandler,
             final int page, int pagesize) {
        // Sends a GET with the same parameter set and page number as the two calls above, and
        // handles the reply like getHuiFu: code and message are logged, and a network or parse
        // failure posts 1602.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "interactive/myreplaylist";

        RequestParams params = new RequestParams("UTF-8");
        params.addQueryStringParameter("v", AppInfo.getAppVersionName(aCtx,aCtx.getPackageName()));
        params.addQueryStringParameter("client_type", "android");
        params.addQueryStringParameter("access_token",SpUtil.getString(aCtx , Constant.ACCESSTOKEN,""));
        params.addQueryStringParameter("page", page + "");
        params.addQueryStringParameter("client_info", SpUtil.getString(aCtx , Constant.CLIENTINFO,""));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.GET, httpUrl, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException exception, String errorMsg) {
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
                            String message = json.getString("message");
                            Log.i("aaa","code=" + code+",message="+message);
                        } catch (Exception e) {
                            Message msg = Message.obtain();
                            msg.what = 1602;
                            msg.obj = "获取互动信息失败";
                            mHandler.sendMessage(msg);
                        }
                    }
                });
    }

    /**
     * 我的积分-兑换商城
     *
     */
    public void getMyCreditMall(final Context aCtx, final Handler mHandler,
            Map<String, String> map) {

        // Loads one page of the points exchange mall. The map must supply "page" and "orderby";
        // map.get returns null for a missing key. Replies are 2001 with a
        // List<MyCreditMallEntity>, 2002 for an empty result, and 2003 for a network or JSON
        // failure.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "points/list";

        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();
        // addBodyParameter places the values in the POST body rather than the URL, matching the
        // POST method used below.
        params.addBodyParameter("page", map.get("page"));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx , Constant.ACCESSTOKEN,""));
        params.addBodyParameter("v",AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx , Constant.CLIENTINFO,""));
        params.addBodyParameter("orderby", map.get("orderby"));
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException exception, String errorMsg) {
                        Message msg = Message.obtain();
                        // 2003 is shared by network failure and JSON failure; only the obj text
                        // differs between the two.
                        msg.what = 2003;
                        msg.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(msg);

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            String result = responseInfo.result;
                            JSONObject json = new JSONObject(result);
                            int code = json.getInt("code");
                            String message = json.getString("message");
                            if (code == 1000) {
                                String strResult = json.getString("result");
                                if (strResult.length() <= 2) {
                                    Message msg = Message.obtain();
                                    // 2002 is kept apart from 2003 so the handler can show "no
                                    // data" for an empty page without treating it as an error.
                                    msg.what = 2002;
                                    msg.obj = "没查到数据哦，亲";
                                    mHandler.sendMessage(msg);
                                    return;
                                }
                                // The result here is a JSON array, hence the List type token; Gson
                                // builds one MyCreditMallEntity per array element.
                                Type listType = new TypeToken<List<MyCreditMallEntity>>() {
                                }.getType();
                                Gson gson = new Gson();
                                List<MyCreditMallEntity> lst = gson.fromJson(
                                        strResult, listType);
                                Message msg = Message.obtain();
                                msg.what = 2001;
                                msg.obj = lst;
                                mHandler.sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            // Only JSONException is caught in this callback, unlike the
                            // interaction calls that catch Exception.
                            e.printStackTrace();
                            Message msg = Message.obtain();
                            msg.what = 2003;
                            msg.obj = "获取数据失败";
                            mHandler.sendMessage(msg);
                        }
                    }
                });
    }

    /**
     * 评论点赞
     *
     */
    public void clickALike(final Context aCtx, final Handler mHandler, String id) {

        // Posts a like for the interaction with the given id. Success posts 57 with the server's
        // "operate" text, an empty result posts 58, and a network or parse failure posts 59.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "interactive/interactivesupport";

        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx,aCtx.getPackageName()));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx , Constant.ACCESSTOKEN,""));
        params.addBodyParameter("id", id);
        params.addBodyParameter("client_info", SpUtil.getString(aCtx , Constant.CLIENTINFO,""));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException exception, String errorMsg) {
                        Message msg = Message.obtain();
                        msg.what = 59;
                        msg.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(msg);

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            String result = responseInfo.result;
                            JSONObject json = new JSONObject(result);
                            int code = json.getInt("code");
                            String message = json.getString("message");
                            if (code == 1000) {
                                String strResult = json.getString("result");
                                // "{}" or "[]" counts as empty here, and 58 is reported before any
                                // attempt to read operate.
                                if (strResult.length() <= 2) {
                                    Message msg = Message.obtain();
                                    msg.what = 58;
                                    msg.obj = "没查到数据哦，亲";
                                    mHandler.sendMessage(msg);
                                    return;
                                }
                                // result is a JSON object here. Only its operate string is
                                // forwarded; if operate is missing, getString throws and the catch
                                // posts 59.
                                JSONObject jsonObj = new JSONObject(strResult);
                                String operate = jsonObj.getString("operate");
                                Message msg = Message.obtain();
                                msg.what = 57;
                                msg.obj = operate;
                                mHandler.sendMessage(msg);

                            }
                        } catch (Exception e) {
                            Message msg = Message.obtain();
                            msg.what = 59;
                            msg.obj = "获取互动信息失败";
                            mHandler.sendMessage(msg);
                        }

                    }
                });
    }

    /**
     * 保存互动
     *
     */
    public void saveHuDong(final Context aCtx, final Handler mHandler, int id) {

        // Posts a collect request for the interaction id, with the int id turned into text.
        // Success posts 1601 with the operate string. An empty result and every failure post 1602,
        // the same code the list calls use for errors.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "interactive/interactivecollect";

        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx,aCtx.getPackageName()));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx , Constant.ACCESSTOKEN,""));
        // The id is converted to text because the request parameters take strings; id 42 is sent
        // as "42".
        params.addBodyParameter("id", id + "");
        params.addBodyParameter("client_info", SpUtil.getString(aCtx , Constant.CLIENTINFO,""));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException exception, String errorMsg) {
                        Message msg = Message.obtain();
                        msg.what = 1602;
                        msg.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(msg);

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            String result = responseInfo.result;
                            // The raw body is logged before parsing, so it is visible even when
                            // the JSON parse below fails.
                            Log.i("aaa", "lllll"+result);
                            JSONObject json = new JSONObject(result);
                            int code = json.getInt("code");
                            String message = json.getString("message");
                            Log.i("aaa","code=" + code+",message="+message);
                            if (code == 1000) {
                                String strResult = json.getString("result");
                                // An empty result goes out on the same 1602 code as failures; only
                                // the obj text marks it as "no data".
                                if (strResult.length() <= 2) {
                                    Message msg = Message.obtain();
                                    msg.what = 1602;
                                    msg.obj = "没查到数据哦，亲";
                                    mHandler.sendMessage(msg);
                                    return;
                                }
                                JSONObject jsonObj = new JSONObject(strResult);
                                String operate = jsonObj.getString("operate");
                                Message msg = Message.obtain();
                                msg.what = 1601;
                                msg.obj = operate;
                                mHandler.sendMessage(msg);

                            }
                        } catch (Exception e) {
                            Message msg = Message.obtain();
                            msg.what = 1602;
                            msg.obj = "获取互动信息失败";
                            mHandler.sendMessage(msg);
                        }

                    }
                });
    }

    /**
     * 我的积分-兑换商城-商品详情
     *
     */
    public void getMyCreditMallDetail(final Context aCtx, final Handler mHandler,
            Map<String, String> map) {

        // Fetches one mall item's detail. The map's "goods_id" value is sent under the key
        // pgoods_id. Replies are 2011 with a MyCreditMallDetailEntity, 2012 for an empty result,
        // and 2013 for a network or JSON failure.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "points/getpointsgoodsinfo";

        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token",SpUtil.getString(aCtx , Constant.ACCESSTOKEN,""));
        params.addBodyParameter("pgoods_id", map.get("goods_id"));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx,aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx , Constant.CLIENTINFO,""));
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException exception, String errorMsg) {
                        Message msg = Message.obtain();
                        msg.what = 2013;
                        msg.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(msg);

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {

                        try {
                            String result = responseInfo.result;
                            JSONObject json = new JSONObject(result);
                            int code = json.getInt("code");
                            String message = json.getString("message");
                            if (code == 1000) {
                                String strResult = json.getString("result");
                                // A detail reply of "{}" has length 2 and is reported as 2012
                                // rather than being parsed into an empty entity.
                                if (strResult.length() <= 2) {
                                    Message msg = Message.obtain();
                                    msg.what = 2012;
                                    msg.obj = "没查到数据哦，亲";
                                    mHandler.sendMessage(msg);
                                    return;
                                }
                                // A single-object type token: the result must be one JSON object,
                                // not an array.
                                Type listType = new TypeToken<MyCreditMallDetailEntity>() {
                                }.getType();
                                Gson gson = new Gson();
                                MyCreditMallDetailEntity lst = gson.fromJson(
                                        strResult, listType);
                                Message msg = Message.obtain();
                                msg.what = 2011;
                                msg.obj = lst;
                                mHandler.sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Message msg = Message.obtain();
                            msg.what = 2013;
                            msg.obj = "获取数据失败";
                            mHandler.sendMessage(msg);
                        }
                    }
                });
    }

    /**
     * 我的积分-兑换商城-商品详情-兑换
     *
     */
    public void getMyCreditMallExch(final Context aCtx, final Handler mHandler, Map<String, String> map) {

        // Exchanges points for an item. The map keys member_id, goods_id and exchNum are sent as
        // exp_memberid, pgoods_id and goods_num. Unlike the other points calls, a non-1000 code is
        // reported as 2023 carrying the server's own message text.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "points/changepoints";

        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();
        params.addBodyParameter("exp_memberid", map.get("member_id"));
        params.addBodyParameter("pgoods_id", map.get("goods_id"));
        params.addBodyParameter("goods_num", map.get("exchNum"));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx , Constant.ACCESSTOKEN,""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx,aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx , Constant.CLIENTINFO,""));
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException exception, String errorMsg) {
                        Message msg = Message.obtain();
                        msg.what = 2023;
                        msg.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(msg);

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            String result = responseInfo.result;
                            JSONObject json = new JSONObject(result);
                            int code = json.getInt("code");
                            String message = json.getString("message");
                            // Rejecting early leaves the rest of the method on the success path.
                            // The server message is passed through unchanged so the handler can
                            // show the server's reason.
                            if (code != 1000) {
                                Message msg = Message.obtain();
                                msg.what = 2023;
                                msg.obj = message;
                                mHandler.sendMessage(msg);
                                return;
                            }
                            String strResult = json.getString("result");
                            // 2022 marks a successful code with no order data, kept apart from the
                            // 2023 failure code.
                            if (strResult.length() <= 2) {
                                Message msg = Message.obtain();
                                msg.what = 2022;
                                msg.obj = "没查到数据哦，亲";
                                mHandler.sendMessage(msg);
                                return;
                            }
                            JSONObject jsonObj = new JSONObject(strResult);
                            // Reading point_orderid works as a presence check: if the key is
                            // absent, getString throws and the catch posts 2023 instead of 2021.
                            // The handler receives the whole result JSONObject, not just the id.
                            String operate = jsonObj.getString("point_orderid");
                            Message msg = Message.obtain();
                            msg.what = 2021;
                            msg.obj = jsonObj;
                            mHandler.sendMessage(msg);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Message msg = Message.obtain();
                            msg.what = 2023;
                            msg.obj = "获取数据失败";
                            mHandler.sendMessage(msg);
                        }
                    }
                });
    }

    /**
     * 设置评论
     *
     */
    public void setComment(final Context aCtx, final Handler mHandler,
            String msg_id, String content) {

        // Posts reply content to the interaction msg_id. content goes into the body as given; the
        // server's result supplies the operate text that the handler receives on success.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "interactive/interactivereplay";

        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx,aCtx.getPackageName()));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx , Constant.ACCESSTOKEN,""));
        params.addBodyParameter("id", msg_id);
        params.addBodyParameter("content", content);
        params.addBodyParameter("client_info", SpUtil.getString(aCtx , Constant.CLIENTINFO,""));

        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException exception, String errorMsg) {
                        Message msg = Message.obtain();
                        msg.what = 1224;
                        msg.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(msg);

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {

                        try {
                            String result = responseInfo.result;
                            // The raw body is logged under tag "ABC" before parsing, so a reply
                            // that fails to parse can still be inspected.
                            Log.i("ABC", "lllll"+result);
                            JSONObject json = new JSONObject(result);
                            int code = json.getInt("code");
                            String message = json.getString("message");
                            Log.i("ABC","code=" + code+",message="+message);
                            // 1223 carries the "operate" text. Empty results, a code other than
                            // 1000, parse errors and network failure all use 1224, each with its
                            // own obj text.
                            if (code == 1000) {
                                String strResult = json.getString("result");
                                // A result of two characters or fewer, such as "{}", is reported
                                // as 1224 with the no-data text instead of being read for operate.
                                if (strResult.length() <= 2) {
                                    Message msg = Message.obtain();
                                    msg.what = 1224;
                                    msg.obj = "没查到数据哦，亲";
                                    mHandler.sendMessage(msg);
                                    return;
                                }
                                JSONObject jsonObj = new JSONObject(strResult);
                                String operate = jsonObj.getString("operate");
                                Message msg = Message.obtain();
                                msg.what = 1223;
                                msg.obj = operate;
                                mHandler.sendMessage(msg);

                            } else {
                                Message msg = Message.obtain();
                                msg.what = 1224;
                                msg.obj = message;
                                mHandler.sendMessage(msg);
                            }
                        } catch (Exception e) {
                            Message msg = Message.obtain();
                            msg.what = 1224;
                            msg.obj = "评论失败";
                            mHandler.sendMessage(msg);
                        }
                    }
                });
    }

    /**
     * 上传图片-发布
     *
     */
    public void uploadReleaseImage(final Context aCtx, final Handler mHandler, final String path,
            final Map<String, String> map) {

        // Runs on its own thread because imageUpload is called synchronously here and its String
        // reply is used right away. Handler.sendMessage may be called from any thread, so the
        // messages posted below still reach the handler's own thread.
        new Thread() {
            @Override
            public void run() {

                // A random int is appended as a query string so each upload URL differs. nextInt()
                // can be negative, so the text after "?" may start with a minus sign.
                String httpUrl = UQiAPI.BASE_SERVER_URL
                        + "newstore/imageupload?"+new Random().nextInt();

                // map travels with the upload and is later passed to shopStar, so every value the
                // publish step needs must already be in it.
                String res = UQIOnLineDatabaseC.getInstance().imageUpload(httpUrl, map,
                        path);
                // TextUtils.isEmpty is true for both null and "", so either reply skips all
                // handling below and posts no message.
                if (!TextUtils.isEmpty(res)) {
                    try {
                        JSONObject json = new JSONObject(res);
                        int code = json.getInt("code");
                        if (code == 1000) {
                            String strResult = json.getString("result");

                            // A two-character or shorter result means the server returned no
                            // picture id. It is reported as 1222 before any id is appended, so the
                            // shared id list stays unchanged.
                            if (strResult.length() <= 2) {
                                Message msg = Message.obtain();
                                msg.what = 1222;
                                msg.obj = "上传失败，请稍后重试";
                                mHandler.sendMessage(msg);
                                return;
                            }
                            // result is read twice: first as text for the length check, then as an
                            // object to take the new picture id.
                            JSONObject jsonObject = json.getJSONObject("result");
                            String id = jsonObject.getString("id");
                            // One upload thread runs per photo, and several may finish together.
                            // Locking on the class object makes the append, the pic_ids update and
                            // the completeness check a single step per thread. This way only the
                            // thread that adds the last id sees the full count and triggers
                            // publishing.
                            synchronized (UQIOnLineDatabaseE.class) {
                            // The first id is appended without a separator and later ones with a
                            // leading comma, giving for example "11", then "11,12", then
                            // "11,12,13".
                            if(TextUtils.isEmpty(CommDatas.smsSb)){
                                CommDatas.smsSb
                                        .append(id);
                            } else {
                                CommDatas.smsSb
                                        .append(",").append(id);
                            }

                            // pic_ids is written into the caller's map, so the map holds the full
                            // id list at the moment shopStar receives it.
                            map.put("pic_ids", CommDatas.smsSb.toString());

                            // Publish once every selected photo has been uploaded
                            if (SelectedPhotos.selected.size() == 1) {
                                // With one selected photo, the first returned id completes the
                                // set, so the publish step runs at once.
                                UQIOnLineDatabaseG.getInstance().shopStar(aCtx, mHandler, map);
                            } else {
                                // With several photos, publishing waits until the number of
                                // comma-separated ids equals the selection size. With 3 photos,
                                // "11,12" splits into 2 ids and waits, and "11,12,13" splits into
                                // 3 and publishes. While only one id is present there is no comma,
                                // so nothing happens yet.
                                if (CommDatas.smsSb.toString().contains(",")){
                                    String[] result = CommDatas.smsSb.toString().split(",");
                                    if (SelectedPhotos.selected.size() == result.length) {
                                        UQIOnLineDatabaseG.getInstance().shopStar(aCtx, mHandler, map);
                                    }
                                }
                            }
                            }

                        } else {
                            // A code other than 1000 from the upload endpoint is reported as 1222
                            // with a retry text, like the empty-result case.
                            Message msg = Message.obtain();
                            msg.what = 1222;
                            msg.obj = "上传失败，请稍后重试";
                            mHandler.sendMessage(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A malformed reply or a missing id key also posts 1222, so every handled
                        // upload failure uses one code.
                        Message msg = Message.obtain();
                        msg.what = 1222;
                        msg.obj = "上传失败，请稍后重试";
                        mHandler.sendMessage(msg);
                    }

                }
            }
        }.start();

    }

    /**
     * 发布消息
     *
     */
    public void releaseInfo(final Context aCtx, final Handler mHandler, String ids,
            String content) {

        // Publishes a post with text content and a comma-separated pic_ids string, such as the one
        // built by uploadReleaseImage. 1223 with no obj marks success, and 1224 with a text marks
        // each failure. setComment uses the same pair, so a handler shared by both calls cannot
        // tell them apart by what alone.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "interactive/publish";

        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx,aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx , Constant.CLIENTINFO,""));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx , Constant.ACCESSTOKEN,""));
        params.addBodyParameter("pic_ids", ids);
        params.addBodyParameter("content", content);
        params.addBodyParameter("client_info", SpUtil.getString(aCtx , Constant.CLIENTINFO,""));

        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException exception, String errorMsg) {
                        Message msg = Message.obtain();
                        msg.what = 1224;
                        msg.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(msg);

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {

                        try {
                            String result = responseInfo.result;
                            JSONObject json = new JSONObject(result);
                            int code = json.getInt("code");
                            String message = json.getString("message");

                            if (code == 1000) {
                                // The shared upload state is reset as soon as the server accepts
                                // the post, before the result length check. Even a reply with an
                                // empty result therefore clears the id buffer, the photo selection
                                // and its count.
                                CommDatas.smsSb = null;
                                SelectedPhotos.selected.clear();
                                SelectedPhotos.count = 0;
                                String strResult = json.getString("result");
                                // Here a short result means the post was not created, so it is
                                // reported as a publish failure rather than as "no data".
                                if (strResult.length() <= 2) {
                                    Message msg = Message.obtain();
                                    msg.what = 1224;
                                    msg.obj = "亲，消息发布失败,请稍后重试";
                                    mHandler.sendMessage(msg);
                                    return;
                                }
                                // Success carries no obj; a handler receiving 1223 from this call
                                // must not rely on msg.obj.
                                mHandler.sendEmptyMessage(1223);
                            } else {
                                Message msg = Message.obtain();
                                msg.what = 1224;
                                msg.obj = message;
                                mHandler.sendMessage(msg);
                            }
                        } catch (Exception e) {
                            // Any exception, including a body that is not JSON, is reported as the
                            // same publish-failed text on 1224.
                            Message msg = Message.obtain();
                            msg.what = 1224;
                            msg.obj = "亲，消息发布失败,请稍后重试";
                            mHandler.sendMessage(msg);
                        }
                    }
                });
    }

    /**
     * 获取商品兑换历史
     *
     */
    public void getMyCreditExchHis(final Context aCtx, final Handler mHandler,
             Map<String, String> map) {

        // Loads one page of the member's exchange history, with member_id sent as point_buyerid.
        // 2031 carries a MyCreditExchHisEntity. 2033 covers network failure, no data, a non-1000
        // code and parse errors alike.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "points/changepointslist";

        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx , Constant.ACCESSTOKEN,""));
        params.addBodyParameter("point_buyerid", map.get("member_id"));
        params.addBodyParameter("page", map.get("page"));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx,aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx , Constant.CLIENTINFO,""));
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException exception, String errorMsg) {
                        Message msg = Message.obtain();
                        msg.what = 2033;
                        msg.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(msg);

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {

                        try {
                            String result = responseInfo.result;
                            JSONObject json = new JSONObject(result);
                            int code = json.getInt("code");
                            String message = json.getString("message");
                            if (code == 1000) {
                                String strResult = json.getString("result");
                                // Emptiness is judged on result.data rather than on result itself,
                                // because result is an object wrapping the list. For example,
                                // {"data":[]} yields "[]", length 2, and is reported as no data.
                                // The entity is then built from the whole result object, not just
                                // from data.
                                JSONObject json2 = new JSONObject(strResult);
                                String res = json2.getString("data");
                                if (res.length() <= 2) {
                                    Message msg = Message.obtain();
                                    msg.what = 2033;
                                    msg.obj = "没查到数据哦，亲";
                                    mHandler.sendMessage(msg);
                                    return;
                                }
                                Type listType = new TypeToken<MyCreditExchHisEntity>() {
                                }.getType();
                                Gson gson = new Gson();
                                MyCreditExchHisEntity lst = gson.fromJson(
                                        strResult, listType);
                                Message msg = Message.obtain();
                                msg.what = 2031;
                                msg.obj = lst;
                                mHandler.sendMessage(msg);
                            } else {
                                // sendEmptyMessage leaves obj null, so this 2033 arrives without
                                // text, unlike the network-failure and no-data 2033 messages that
                                // carry one.
                                mHandler.sendEmptyMessage(2033);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // The JSON-error path also sends 2033 with a null obj.
                            mHandler.sendEmptyMessage(2033);
                        }
                    }
                });
    }

    /**
     * 获取积分说明
     *
     */
    public void getMyCreditRule(final Context aCtx, final Handler mHandler,
            Map<String, String> map) {

        // Fetches the points help entries. Replies are 2041 with a List<MyCreditRuleEntity>, 2042
        // for an empty result, and 2043 for a network or JSON failure.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "points/pointshelp";

        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx , Constant.ACCESSTOKEN,""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx,aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx , Constant.CLIENTINFO,""));
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException exception, String errorMsg) {
                        Message msg = Message.obtain();
                        msg.what = 2043;
                        msg.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(msg);

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {

                        try {
                            String result = responseInfo.result;
                            JSONObject json = new JSONObject(result);
                            int code = json.getInt("code");
                            String message = json.getString("message");

                            if (code == 1000) {
                                String strResult = json.getString("result");
                                if (strResult.length() <= 2) {
                                    Message msg = Message.obtain();
                                    msg.what = 2042;
                                    msg.obj = "没查到数据哦，亲";
                                    mHandler.sendMessage(msg);
                                    return;
                                }
                                // The help reply is a JSON array, so Gson fills a list with one
                                // MyCreditRuleEntity per element.
                                Type listType = new TypeToken<List<MyCreditRuleEntity>>() {
                                }.getType();
                                Gson gson = new Gson();
                                List<MyCreditRuleEntity> lst = gson.fromJson(
                                        strResult, listType);
                                Message msg = Message.obtain();
                                msg.what = 2041;
                                msg.obj = lst;
                                mHandler.sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Message msg = Message.obtain();
                            msg.what = 2043;
                            msg.obj = "获取数据失败";
                            mHandler.sendMessage(msg);
                        }
                    }
                });
    }

    /**
     * 获取优惠券
     *
     */
    public void getCoupon(final Context aCtx, final Handler mHandler,
             Map<String, String> map) {
        // Picks the endpoint by whether the map holds a non-empty "goods" value. Without it, the
        // plain coupon list is requested. With it, the conditional list is requested along with
        // store, class, payment, orderamount, city and couponids. type and page are sent in both
        // cases.
        RequestParams params = new RequestParams("UTF-8");
        String httpUrl;
        // TextUtils.isEmpty treats a missing key (null) and an empty value alike, so both choose
        // coupon/getlist.
        if (TextUtils.isEmpty(map.get("goods"))) {
            httpUrl = UQiAPI.BASE_SERVER_URL + "coupon/getlist";
        } else {
            httpUrl = UQiAPI.BASE_SERVER_URL + "coupon/getlistbycon";
            params.addBodyParameter("goods", map.get("goods"));
            params.addBodyParameter("store", map.get("store"));
            params.addBodyParameter("class", map.get("class"));
            params.addBodyParameter("payment", map.get("payment"));
            params.addBodyParameter("orderamount", map.get("orderamount"));
            params.addBodyParameter("city", map.get("city"));
            params.addBodyParameter("couponids", map.get("couponids"));
        }

        // These parameters are added after the branch so both endpoints receive the same paging
        // and client fields.
        params.addBodyParameter("type", map.get("type"));
        params.addBodyParameter("page", map.get("page"));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx,aCtx.getPackageName()));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx , Constant.ACCESSTOKEN,""));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx , Constant.CLIENTINFO,""));

        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException exception, String errorMsg) {
                        Message msg = Message.obtain();
                        msg.what = 2104;
                        msg.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(msg);

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            String result = responseInfo.result;
                            JSONObject json = new JSONObject(result);
                            int code = json.getInt("code");
                            String message = json.getString("message");
                            Log.i("ABC","code=" + code + ",message=" + message);
                            if (code == 1000) {
                                String strResult = json.getString("result");
                                // An empty coupon list ("[]") is posted on 2104 with the no-data
                                // text; the same code also serves errors.
                                if (strResult.length() <= 2) {
                                    Message msg = Message.obtain();
                                    msg.what = 2104;
                                    msg.obj = "没查到数据哦，亲";
                                    mHandler.sendMessage(msg);
                                    return;
                                }
                                // The coupon reply is a JSON array, parsed into one CouponEntity
                                // per element.
                                Type listType = new TypeToken<List<CouponEntity>>() {
                                }.getType();
                                Gson gson = new Gson();
                                List<CouponEntity> lst = gson.fromJson(strResult,
                                        listType);
                                Message msg = Message.obtain();
                                msg.what = 2103;
                                msg.obj = lst;
                                mHandler.sendMessage(msg);
                            } else {
                                // A non-1000 code posts 2104 with a null obj, while the other 2104
                                // paths carry a text.
                                mHandler.sendEmptyMessage(2104);
                            }
                        } catch (Exception e) {
                            Message msg = Message.obtain();
                            msg.what = 2104;
                            msg.obj = "获取数据失败";
                            mHandler.sendMessage(msg);
                        }

                    }
                });
    }

    /**
     * 设置优惠券
     *
     */
    public void setCoupon(final Context aCtx, final Handler mHandler, String code) {
        // Binds a coupon by its code. 2101 carries the bound CouponEntity. 2102 carries the server
        // message for a non-1000 code, or a fixed bind-failed text for an empty result or any
        // exception.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "coupon/binding";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("code", code);
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx,aCtx.getPackageName()));
        params.addBodyParameter("client_type", "android");

        params.addBodyParameter("access_token", SpUtil.getString(aCtx , Constant.ACCESSTOKEN,""));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx , Constant.CLIENTINFO,""));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException exception, String errorMsg) {
                        Message msg = Message.obtain();
                        msg.what = 2102;
                        msg.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(msg);

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            String result = responseInfo.result;
                            JSONObject json = new JSONObject(result);
                            // This local code shadows the method parameter of the same name;
                            // inside the callback it means the server status, not the coupon code.
                            int code = json.getInt("code");
                            String message = json.getString("message");
                            Log.i("ABC", "code=" + code + ",message=" + message);
                            if (code == 1000) {
                                String strResult = json.getString("result");
                                // A successful code with a result of two characters or fewer is
                                // still reported as a bind failure on 2102.
                                if (strResult.length() <= 2) {
                                    Message msg = Message.obtain();
                                    msg.what = 2102;
                                    msg.obj = "绑定失败";
                                    mHandler.sendMessage(msg);
                                    return;
                                }
                                // Binding returns one coupon object, so the type token is a single
                                // CouponEntity rather than a list.
                                Type listType = new TypeToken<CouponEntity>() {
                                }.getType();
                                Gson gson = new Gson();
                                CouponEntity lst = gson.fromJson(strResult,
                                        listType);
                                Message msg = Message.obtain();
                                msg.what = 2101;
                                msg.obj = lst;
                                mHandler.sendMessage(msg);
                            } else {
                                Message msg = Message.obtain();
                                msg.what = 2102;
                                msg.obj = message;
                                mHandler.sendMessage(msg);
                            }
                        } catch (Exception e) {
                            Message msg = Message.obtain();
                            msg.what = 2102;
                            msg.obj = "绑定失败";
                            mHandler.sendMessage(msg);
                        }
                    }
                });
    }

    /**
     * 获取消息数量
     *
     */
    public void getSmsCount(final Context aCtx, final Handler mHandler) {
        // Fetches the member message count. 2051 carries the count as a String, 2052 an empty
        // result, and 2053 a network or JSON failure.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "member/messagecount";
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx , Constant.ACCESSTOKEN,""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx,aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx , Constant.CLIENTINFO,""));
        // Logs the client_info built by DataUtils next to the value stored in SpUtil, so the two
        // can be compared in the log. Only the stored value is sent.
        Log.i("afa", "client_info="+ DataUtils.geCommInfos(aCtx,aCtx.getPackageName())
               +",client_info2:"+ SpUtil.getString(aCtx , Constant.CLIENTINFO,""));
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException exception, String errorMsg) {
                        Message msg = Message.obtain();
                        msg.what = 2053;
                        msg.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(msg);

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {

                        try {
                            String result = responseInfo.result;
                            JSONObject json = new JSONObject(result);
                            int code = json.getInt("code");
                            String message = json.getString("message");
                            if (code == 1000) {
                                String strResult = json.getString("result");
                                // A result such as "{}" holds no count and is reported as 2052
                                // before count is read.
                                if (strResult.length() <= 2) {
                                    Message msg = Message.obtain();
                                    msg.what = 2052;
                                    msg.obj = "没查到数据哦，亲";
                                    mHandler.sendMessage(msg);
                                    return;
                                }
                                JSONObject jsonObject = new JSONObject(strResult);
                                // The count is read with getString, which turns a numeric JSON
                                // value into text, so the handler receives for example "5" rather
                                // than an int.
                                String num = jsonObject.getString("count");
                                Message msg = Message.obtain();
                                msg.what = 2051;
                                msg.obj = num;
                                mHandler.sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Message msg = Message.obtain();
                            msg.what = 2053;
                            msg.obj = "获取数据失败";
                            mHandler.sendMessage(msg);
                        }
                    }
                });
    }

    /**
     * 取消订单
     *
     */
    public void getCancelOrder(final Context aCtx, final Handler mHandler,
            Map<String, String> map) {
        // Sends a status change for the member's entry; member_id, id and status are copied from
        // the map under the same key names. No result payload is read: the server message goes to
        // the handler with 2061 on code 1000 and with 2063 otherwise.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "goods/membersudastatus";
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();
        params.addBodyParameter("member_id", map.get("member_id"));
        params.addBodyParameter("id", map.get("id"));
        params.addBodyParameter("status", map.get("status"));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx , Constant.ACCESSTOKEN,""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx,aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx , Constant.CLIENTINFO,""));
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException exception, String errorMsg) {
                        Message msg = Message.obtain();
                        msg.what = 2063;
                        msg.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(msg);

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {

                        try {
                            String result = responseInfo.result;
                            JSONObject json = new JSONObject(result);
                            int code = json.getInt("code");
                            String message = json.getString("message");
                            // Both branches pass the server message as obj, so the handler can
                            // show the server's own text whether the change was accepted or
                            // refused.
                            if (code == 1000) {
                                Message msg = Message.obtain();
                                msg.what = 2061;
                                msg.obj = message;
                                mHandler.sendMessage(msg);
                            } else {
                                Message msg = Message.obtain();
                                msg.what = 2063;
                                msg.obj = message;
                                mHandler.sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A body that is not valid JSON, or one missing code or message, posts
                            // 2063 with a fixed text instead of a server message.
                            Message msg = Message.obtain();
                            msg.what = 2063;
                            msg.obj = "获取数据失败";
                            mHandler.sendMessage(msg);
                        }
                    }
                });
    }
}
