package net.telvevio.xiaobihuan.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.common.entity.AddressEntity;
import net.telvevio.xiaobihuan.common.entity.ClassificationNewEntity;
import net.telvevio.xiaobihuan.common.entity.ClassifyEntity;
import net.telvevio.xiaobihuan.common.entity.NavigationEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import stubs.ServerSetting;

/**
 * 真正的服务器请求（采用异步的方式实现或调用）: member basics, categories, coupons and gifts, the
 * lucky draw, chat members and records, picture uploads and the car brand / series / model lists.
 * Replies go to the caller's handler under the codes its screen reads, or to its callback as they are.
 */
public class UQIOnLineDatabaseC {

    private static final String NET_ERROR = "网络异常，请检查您的网络哦";
    private static final String NO_DATA = "没查到数据哦，亲";

    private static UQIOnLineDatabaseC mUQIOnLineDatabase;

    public static UQIOnLineDatabaseC getInstance() {
        if (mUQIOnLineDatabase == null) {
            mUQIOnLineDatabase = new UQIOnLineDatabaseC();
        }
        return mUQIOnLineDatabase;
    }

    /** The fields every request carries. */
    private RequestParams commonParams(Context aCtx) {
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
        return params;
    }

    private void post(String path, RequestParams params, RequestCallBack<String> callBack) {
        new HttpUtils().send(HttpRequest.HttpMethod.POST, UQiAPI.BASE_SERVER_URL + path, params, callBack);
    }

    private static void send(Handler mHandler, int what, Object obj) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = obj;
        mHandler.sendMessage(msg);
    }

    /**
     * Posts and hands the reply's "result" text to the handler under okCode when the code is 1000,
     * otherwise the server's message (or the network error) under failCode.
     */
    private void postForResult(String path, RequestParams params, final Handler mHandler,
                               final int okCode, final int failCode) {
        post(path, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject json = new JSONObject(responseInfo.result);
                    if (json.getInt("code") == 1000) {
                        send(mHandler, okCode, json.getString("result"));
                    } else {
                        send(mHandler, failCode, json.optString("message"));
                    }
                } catch (JSONException e) {
                    send(mHandler, failCode, NET_ERROR);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                send(mHandler, failCode, NET_ERROR);
            }
        });
    }

    /**
     * Posts and hands the reply's "result", read by Gson as the given type, to the handler under
     * okCode; an empty result, another code or a failure goes under failCode with its message.
     */
    private void postForEntity(String path, RequestParams params, final Handler mHandler,
                               final java.lang.reflect.Type type, final int okCode, final int failCode) {
        post(path, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject json = new JSONObject(responseInfo.result);
                    if (json.getInt("code") != 1000) {
                        send(mHandler, failCode, json.optString("message"));
                        return;
                    }
                    String strResult = json.getString("result");
                    if (strResult.length() <= 2) {
                        send(mHandler, failCode, NO_DATA);
                        return;
                    }
                    send(mHandler, okCode, new Gson().fromJson(strResult, type));
                } catch (Exception e) {
                    send(mHandler, failCode, NET_ERROR);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                send(mHandler, failCode, NET_ERROR);
            }
        });
    }

    /** The member's basics: 1333 with the AddressEntity, 1334 with the error text. */
    public void getBasicInfos(Context aCtx, Handler mHandler) {
        postForEntity(UQiAPI.getBasicInfos, commonParams(aCtx), mHandler, AddressEntity.class, 1333, 1334);
    }

    /** Goods categories under parentId ("" for the top level): 1333 with List&lt;ClassifyEntity&gt;, 1334 with the error. */
    public void getClassicInfos(Context aCtx, Handler mHandler, String parentId) {
        RequestParams params = commonParams(aCtx);
        params.addBodyParameter("gc_parent_id", parentId);
        postForEntity(UQiAPI.getClassicInfos, params, mHandler,
                new TypeToken<List<ClassifyEntity>>() {
                }.getType(), 1333, 1334);
    }

    /** The hot categories of the navigation page: 1333 with the NavigationEntity, 1334 with the error. */
    public void getNavInfos(Context aCtx, Handler mHandler) {
        postForEntity(UQiAPI.getNavInfos, commonParams(aCtx), mHandler, NavigationEntity.class, 1333, 1334);
    }

    /** The member's category tree: 21043 with the ClassificationNewEntity, 21044 with the error. */
    public void getClassfications(Context aCtx, Handler mHandler) {
        postForEntity(UQiAPI.goodsclass, commonParams(aCtx), mHandler, ClassificationNewEntity.class, 21043, 21044);
    }

    /** Counts of coupons (cp_cnt) and prizes (jp_cnt): 1601 with the result text, 1602 with the error. */
    public void getCouponAndGiftNumberReq(Context aCtx, Handler mHandler) {
        postForResult(UQiAPI.getCouponAndGiftNumber, commonParams(aCtx), mHandler, 1601, 1602);
    }

    /** A page of the member's coupons: 1601 with the result text (cp_cnt, list), 1602 with the error. */
    public void getCouponRecordListReq(Context aCtx, Handler mHandler, String page, String pageSize) {
        RequestParams params = commonParams(aCtx);
        params.addBodyParameter("page", page);
        params.addBodyParameter("pagesize", pageSize);
        postForResult(UQiAPI.getCouponRecordList, params, mHandler, 1601, 1602);
    }

    /** A page of the member's prizes: 1601 with the result text (jp_cnt, list), 1602 with the error. */
    public void getGiftRecordListReq(Context aCtx, Handler mHandler, String page, String pageSize) {
        RequestParams params = commonParams(aCtx);
        params.addBodyParameter("page", page);
        params.addBodyParameter("pagesize", pageSize);
        postForResult(UQiAPI.getGiftRecordList, params, mHandler, 1601, 1602);
    }

    /** How many lucky draws the member has (num): 1601 with the result text, 1602 with the error. */
    public void checkUserLuckyDrawEggNumberReq(Context aCtx, Handler mHandler) {
        postForResult(UQiAPI.checkUserLuckyDrawEggNumber, commonParams(aCtx), mHandler, 1601, 1602);
    }

    /** One lucky draw: 21041 with the result text (the prize in list), 21042 with the error. */
    public void userLuckyDrawSmashEggActReq(Context aCtx, Handler mHandler) {
        postForResult(UQiAPI.userLuckyDrawSmashEggAct, commonParams(aCtx), mHandler, 21041, 21042);
    }

    /** Sends the phone number to deliver a prize to: 1601 on success, 1602 with the error. */
    public void writeActInformationReq(Context aCtx, Handler mHandler, String giftId, String phone) {
        RequestParams params = commonParams(aCtx);
        params.addBodyParameter("id", giftId);
        params.addBodyParameter("phone", phone);
        postForResult(UQiAPI.writeActInformation, params, mHandler, 1601, 1602);
    }

    /** The chat records of the stored chat group: 3000 with the result text, 3001 with the error. */
    public void getIMChatRecords(Context aCtx, Handler mHandler, int page) {
        RequestParams params = commonParams(aCtx);
        params.addBodyParameter("groupId", SpUtil.getString(aCtx, CommDatas.HXGROUPID, ""));
        params.addBodyParameter("page", "" + page);
        postForResult(UQiAPI.getIMChatRecords, params, mHandler, 3000, 3001);
    }

    /**
     * The members of a chat group; map holds every field (client_type, access_token, groupId, v,
     * client_info): 3002 with the result text, 3003 with the error.
     */
    public void getIMMembers(Handler mHandler, Map<String, String> map) {
        RequestParams params = new RequestParams("UTF-8");
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        postForResult(UQiAPI.getIMMembers, params, mHandler, 3002, 3003);
    }

    /**
     * Uploads the picture at map's "path" with the common fields and the other entries of map: 1601
     * with the new picture's id (goods_pics), 1602 with the error.
     */
    public void upLoadPics(Context aCtx, final Handler mHandler, Map<String, String> map) {
        RequestParams params = commonParams(aCtx);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (!"path".equals(entry.getKey())) {
                params.addBodyParameter(entry.getKey(), entry.getValue());
            }
        }
        File file = new File(map.get("path"));
        try {
            params.addBodyParameter("UploadForm[file]", new FileInputStream(file), file.length(),
                    file.getName(), "multipart/form-data");
        } catch (IOException e) {
            e.printStackTrace();
            send(mHandler, 1602, "上传图片失败，请稍后重试");
            return;
        }
        post(UQiAPI.uploadPics, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject json = new JSONObject(responseInfo.result);
                    if (json.getInt("code") == 1000) {
                        send(mHandler, 1601, new JSONObject(json.getString("result")).optString("goods_pics"));
                    } else {
                        send(mHandler, 1602, json.optString("message"));
                    }
                } catch (JSONException e) {
                    send(mHandler, 1602, "上传图片失败，请稍后重试");
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                send(mHandler, 1602, NET_ERROR);
            }
        });
    }

    /**
     * Uploads the file at path with map's entries as fields, on the calling thread, and returns the
     * reply text ("" when the upload failed).
     */
    public String imageUpload(String httpUrl, Map<String, String> map, String path) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            body.addFormDataPart(entry.getKey(), entry.getValue());
        }
        File file = new File(path);
        body.addFormDataPart("UploadForm[file]", file.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), file));
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(ServerSetting.interceptor()).build();
        Request request = new Request.Builder().url(httpUrl).post(body.build()).build();
        try (Response response = client.newCall(request).execute()) {
            return response.body() == null ? "" : response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** Asks for a new access token; the callback reads the reply. */
    public void resetToken(Context aCtx, RequestCallBack<String> callBack) {
        post(UQiAPI.resetToken, commonParams(aCtx), callBack);
    }

    /** The member's orders, a page of pageSize; rangeCode limits the dates, keyword the goods. */
    public void getOrders(Context aCtx, String page, String pageSize, String rangeCode, String keyword,
                          RequestCallBack<String> callBack) {
        RequestParams params = commonParams(aCtx);
        params.addBodyParameter("page", page);
        params.addBodyParameter("pagesize", pageSize);
        if (rangeCode != null) {
            params.addBodyParameter("datetype", rangeCode);
        }
        if (keyword != null) {
            params.addBodyParameter("appkeywords", keyword);
        }
        post(UQiAPI.getOrders, params, callBack);
    }

    /** The customer-service chat account for a car brand. */
    public void getIMServicerFromBrandID(Context aCtx, String brandId, RequestCallBack<String> callBack) {
        RequestParams params = commonParams(aCtx);
        params.addBodyParameter("brand_id", brandId);
        post(UQiAPI.getServicerbyBrandId, params, callBack);
    }

    /** The car brands. */
    public void uqiautocarBrandList(Context aCtx, RequestCallBack<String> callBack) {
        post(UQiAPI.uqiautocarBrandList, commonParams(aCtx), callBack);
    }

    /** The series of a car brand. */
    public void uqiautocarSeriesinfobybrandid(Context aCtx, String brandId, RequestCallBack<String> callBack) {
        RequestParams params = commonParams(aCtx);
        params.addBodyParameter("brand_id", brandId);
        post(UQiAPI.uqiautocarSeriesinfobybrandid, params, callBack);
    }

    /** The models of a series, narrowed by engine and year ("" for any). */
    public void uqiautocarGetmodellist(Context aCtx, String seriesId, String engine, String year,
                                       RequestCallBack<String> callBack) {
        RequestParams params = commonParams(aCtx);
        params.addBodyParameter("id", seriesId);
        params.addBodyParameter("engine", engine);
        params.addBodyParameter("year", year);
        post(UQiAPI.uqiautocarGetmodellist, params, callBack);
    }
}
