/*
 * Wraps the app's HTTP calls to its backend. Each public method builds a UTF-8 RequestParams with
 * the shared fields (client_type, access token, app version name and client_info), sends it with a
 * fresh xUtils HttpUtils, and turns the JSON reply into a Message for the caller's Handler, with a
 * small group of what codes per call (for example 2071 and 2073 for the invoice list). Most
 * replies are read as an integer code 1000 plus a result string, and a result of at most two
 * characters counts as empty; setPustPic and setCorrectNumerber instead expect a string code and a
 * success flag. getLogOut passes the raw reply to the caller's callback, and getTypeSpecialDetail
 * starts activities itself instead of messaging. Tokens and client info are read through SpUtil on
 * every call, with an empty default, so a call made before they are stored sends empty values.
 */
package net.telvevio.xiaobihuan.common;

import android.content.Context;
import android.content.Intent;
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

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.telvevio.xiaobihuan.common.entity.MyInvoiceClassEntity;
import net.telvevio.xiaobihuan.common.entity.ReplayEntity;
import net.telvevio.xiaobihuan.common.entity.SearchHistoryEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.activity.ProductListsActivity;
import net.telvevio.xiaobihuan.modules.activity.TypeHotSalesDetailsActivity;
import net.telvevio.xiaobihuan.modules.activity.WebviewActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no per-request state: every method creates its own HttpUtils and RequestParams, and
 * results reach callers only through the Handler, Toast, Intent or callback that each method
 * names.
 */
public class UQIOnLineDatabaseF {

    /**
     * The shared instance, created by the first getInstance call and kept in this static field,
     * since nothing here resets it.
     */
    private static UQIOnLineDatabaseF mUQIOnLineDatabase;

    /**
     * Creates the instance the first time it finds the field null and returns that same object on
     * later calls.
     */
    public static UQIOnLineDatabaseF getInstance() {
        if (mUQIOnLineDatabase == null) {
            mUQIOnLineDatabase = new UQIOnLineDatabaseF();
        }
        return mUQIOnLineDatabase;
    }

    //上传图片
    public void setPustPic(final Context aCtx, final Handler mHandler, File file) {
        // Uses a fixed absolute URL rather than UQiAPI.BASE_SERVER_URL, and its reply has a
        // different envelope: a string code and a boolean success flag instead of an integer code
        // and a result.
        String httpUrl = "https://api-data2.parts.example/sys/file";
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();

        // Reads the token under Constant.access_token, a different key from the
        // Constant.ACCESSTOKEN used by the BASE_SERVER_URL calls, and sends it twice, as
        // access_token and as token.
        String accessToken = SpUtil.getString(aCtx, Constant.access_token, "");
        params.addBodyParameter("access_token", accessToken);
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("token", accessToken);
        // v is the version name looked up for this app's own package; client_info is whatever
        // SpUtil holds under CLIENTINFO, or an empty string.
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));

        try {
            // 文件流
            params.addBodyParameter("file", new FileInputStream(file), file.length(), file.getName(),
                    "multipart/form-data");//第四个参数 服务器接收此文件的名称
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Every outcome of the callback becomes exactly one Message: 1221 with the server's data
        // string on success, or 1222 with the retry text on an empty body, a rejected code, a
        // false flag, a parse error or a transport failure.
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String res = responseInfo.result;
                // TextUtils.isEmpty covers both null and "", so an empty body is reported as a
                // failed upload before any JSON parsing is tried.
                if (TextUtils.isEmpty(res)) {
                    Message msg = Message.obtain();
                    msg.what = 1222;
                    msg.obj = "上传失败，请稍后重试";
                    mHandler.sendMessage(msg);
                    return;
                }
                JSONObject json;
                try {
                    json = new JSONObject(res);
                    String code = json.getString("code");
                    // The code is compared as text, so only the exact string 000000 counts; a
                    // numeric 0 in the reply would be read by getString as "0" and take the
                    // failure branch.
                    if (code.equals("000000")) {
                        // getBoolean accepts a JSON boolean or the strings true and false; a
                        // missing success key throws JSONException, and the catch below reports
                        // 1222.
                        Boolean strResult = json.getBoolean("success");
                        if (!strResult) {
                            Message msg = Message.obtain();
                            msg.what = 1222;
                            msg.obj = "上传失败，请稍后重试";
                            mHandler.sendMessage(msg);

                            return;
                        }
                        Message msg = Message.obtain();
                        msg.what = 1221;
                        // getString also accepts a nested object or array and returns its JSON
                        // text, so the handler always receives a String in obj for 1221.
                        String data = json.getString("data");
                        msg.obj = data;
                        mHandler.sendMessage(msg);
                    } else {
                        Message msg = Message.obtain();
                        msg.what = 1222;
                        msg.obj = "上传失败，请稍后重试";
                        mHandler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    Message msg = Message.obtain();
                    msg.what = 1222;
                    msg.obj = "上传失败，请稍后重试";
                    mHandler.sendMessage(msg);
                }

            }

            // Transport failures reported by xUtils get the same 1222 text as a rejected upload,
            // so the handler cannot tell the two apart from the message.
            @Override
            public void onFailure(HttpException error, String message) {
                Message msg = Message.obtain();
                msg.what = 1222;
                msg.obj = "上传失败，请稍后重试";
                mHandler.sendMessage(msg);
            }
        });
    }

    //纠错功能
    public void setCorrectNumerber(final Context aCtx, final Handler mHandler, RequestParams params) {
        // Sends a correction whose fields the caller has already put into params; the common
        // fields are appended to that same object, so passing one RequestParams to a second call
        // would add them a second time.
        String httpUrl = "https://api-data2.parts.example/carmodel/adapt/correct";
        HttpUtils httpUtils = new HttpUtils();

        // Token key, duplicated token field and reply envelope are the same as in setPustPic, so a
        // Handler written for one can serve the other.
        String accessToken = SpUtil.getString(aCtx, Constant.access_token, "");
        params.addBodyParameter("access_token", accessToken);
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("token", accessToken);
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));

        // Same one-message contract as setPustPic: 1221 with the data string, 1222 with the
        // failure text in each other case, including an empty body or unparsable JSON.
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String res = responseInfo.result;
                if (TextUtils.isEmpty(res)) {
                    Message msg = Message.obtain();
                    msg.what = 1222;
                    msg.obj = "上传失败，请稍后重试";
                    mHandler.sendMessage(msg);
                    return;
                }
                JSONObject json;
                try {
                    json = new JSONObject(res);
                    String code = json.getString("code");
                    // Only the exact string 000000 is accepted here too; for example a reply code
                    // of "100001" goes to the else branch and sends 1222.
                    if (code.equals("000000")) {
                        Boolean strResult = json.getBoolean("success");
                        if (!strResult) {
                            Message msg = Message.obtain();
                            msg.what = 1222;
                            msg.obj = "上传失败，请稍后重试";
                            mHandler.sendMessage(msg);

                            return;
                        }
                        Message msg = Message.obtain();
                        msg.what = 1221;
                        // A missing data key throws JSONException here, after success was true, so
                        // such a reply still ends as 1222 from the catch.
                        String data = json.getString("data");
                        msg.obj = data;
                        mHandler.sendMessage(msg);
                    } else {
                        Message msg = Message.obtain();
                        msg.what = 1222;
                        msg.obj = "上传失败，请稍后重试";
                        mHandler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    Message msg = Message.obtain();
                    msg.what = 1222;
                    msg.obj = "上传失败，请稍后重试";
                    mHandler.sendMessage(msg);
                }

            }

            @Override
            public void onFailure(HttpException error, String message) {
                Message msg = Message.obtain();
                msg.what = 1222;
                msg.obj = "上传失败，请稍后重试";
                mHandler.sendMessage(msg);
            }
        });
    }

    //设置头像
    public void setPersonAvater(final Context aCtx, final Handler mHandler) {
        // Uploads the avatar picture as the multipart field UploadForm[file], using the
        // ACCESSTOKEN value and no separate token field, unlike setPustPic.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "member/modifyavater";
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();

        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));

        // The path comes from CommDatas.xmPicPath at call time, so the cropped or chosen image
        // must already be saved there before this method runs.
        File file = new File(CommDatas.xmPicPath);

        // If the file cannot be opened, the handler gets 1222 and nothing is sent.
        try {
            // 文件流
            params.addBodyParameter("UploadForm[file]", new FileInputStream(file), file.length(), file.getName(),
                    "multipart/form-data");//第四个参数 服务器接收此文件的名称
        } catch (Exception e) {
            e.printStackTrace();
            Message msg = Message.obtain();
            msg.what = 1222;
            msg.obj = "上传失败，请稍后重试";
            mHandler.sendMessage(msg);
            // Returning here keeps the request from being sent, so the callback below never fires
            // and the handler receives only this one 1222.
            return;
        }

        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String res = responseInfo.result;
                if (TextUtils.isEmpty(res)) {
                    Message msg = Message.obtain();
                    msg.what = 1222;
                    msg.obj = "上传失败，请稍后重试";
                    mHandler.sendMessage(msg);
                    return;
                }
                JSONObject json;
                try {
                    json = new JSONObject(res);
                    // This endpoint's envelope uses an integer code, with 1000 meaning the request
                    // was handled; getInt also accepts a numeric string such as "1000".
                    int code = json.getInt("code");
                    if (code == 1000) {
                        String strResult = json.getString("result");
                        // Length two or less catches "", "[]" and also "{}", so an empty object is
                        // reported as a failure before any parsing; a real reply such as
                        // {"operate":"1"} is 15 characters and goes on.
                        if (strResult.length() <= 2) { //result 为""或者[]
                            Message msg = Message.obtain();
                            msg.what = 1222;
                            msg.obj = "上传失败，请稍后重试";
                            mHandler.sendMessage(msg);
                            return;
                        }
                        // Parsing the result as an object throws JSONException if the server sent
                        // an array, and the catch below turns that into 1222.
                        JSONObject json2 = new JSONObject(strResult);

                        String Operate = json2.getString("operate");
                        // Only an operate value of exactly "1" counts as success; any other value,
                        // such as "0", sends 1222 with the same text as a network failure.
                        if (TextUtils.equals(Operate, "1")) {
                            Message msg = Message.obtain();
                            msg.what = 1221;
                            msg.obj = "上传成功";
                            mHandler.sendMessage(msg);
                        } else {
                            Message msg = Message.obtain();
                            msg.what = 1222;
                            msg.obj = "上传失败，请稍后重试";
                            mHandler.sendMessage(msg);
                        }

                    } else {
                        Message msg = Message.obtain();
                        msg.what = 1222;
                        msg.obj = "上传失败，请稍后重试";
                        mHandler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    Message msg = Message.obtain();
                    msg.what = 1222;
                    msg.obj = "上传失败，请稍后重试";
                    mHandler.sendMessage(msg);
                }

            }

            @Override
            public void onFailure(HttpException error, String message) {
                Message msg = Message.obtain();
                msg.what = 1222;
                msg.obj = "上传失败，请稍后重试";
                mHandler.sendMessage(msg);
            }
        });
    }

    //发票列表
    public void getMyInvoiceClass(final Context aCtx, final Handler mHandler, Map<String, String> map) {
        // Posts only the common fields, so the request identifies the user solely by access_token.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "invoice/invoicelist";
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();

        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));

        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, new RequestCallBack<String>() {

            // All four failure paths of this call use 2073 with a String in obj: network failure,
            // empty result, a code other than 1000 (the server's message) and a parse error, so
            // the handler can show obj directly.
            @Override
            public void onFailure(HttpException error, String message) {
                Message msg = Message.obtain();
                msg.what = 2073;
                msg.obj = "网络异常，请检查您的网络哦";
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    String result = responseInfo.result;
                    JSONObject json = new JSONObject(result);
                    int code = json.getInt("code");
                    // message is read before the code is checked, so a reply without a message key
                    // throws and becomes 2073 even when its code is 1000.
                    String message = json.getString("message");
                    // Codes other than 1000 send 2073 with the server message, and a parse error
                    // sends 2073 with a text.
                    if (code == 1000) {
                        String strResult = json.getString("result");
                        if (strResult.length() <= 2) { //result 为""或者[]
                            Message msg = Message.obtain();
                            msg.what = 2073;
                            msg.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(msg);
                            return;
                        }
                        // The whole result object maps onto one MyInvoiceClassEntity; this
                        // TypeToken carries no generic argument, so it is equivalent to passing
                        // the class itself to Gson.
                        Type listType = new TypeToken<MyInvoiceClassEntity>() {
                        }.getType();
                        Gson gson = new Gson();
                        MyInvoiceClassEntity lst = gson.fromJson(strResult, listType);
                        Message msg = Message.obtain();
                        // 2071 carries the parsed entity in obj, so the receiver casts it to
                        // MyInvoiceClassEntity.
                        msg.what = 2071;
                        msg.obj = lst;
                        mHandler.sendMessage(msg);
                    } else {
                        Message msg = Message.obtain();
                        msg.what = 2073;
                        msg.obj = message;
                        mHandler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    Message msg = Message.obtain();
                    msg.what = 2073;
                    msg.obj = "网络异常，请检查您的网络哦";
                    mHandler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    //保存发票
    public void getSaveInvoice(final Context aCtx, final Handler mHandler, Map<String, String> map) {
        // Creates an invoice from the map's content and title entries; the caller must put both
        // keys, since map.get returns null for any key that is absent.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "invoice/add";
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();

        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("content", map.get("content"));
        params.addBodyParameter("title", map.get("title"));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));

        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException error, String message) {
                Message msg = Message.obtain();
                msg.what = 2083;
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
                    // A code other than 1000 sends 2083 with the server message.
                    if (code == 1000) {
                        String strResult = json.getString("result");
                        // An empty result gets its own code, 2082, separate from the 2083 failure
                        // code, so the handler can tell an empty reply from an error.
                        if (strResult.length() <= 2) { //result 为""或者[]
                            Message msg = Message.obtain();
                            msg.what = 2082;
                            msg.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(msg);
                            return;
                        }
                        JSONObject json2 = new JSONObject(strResult);
                        // The new invoice's id is passed on as a string in 2081, whatever JSON
                        // type the server used for it.
                        String mResult = json2.getString("id");
                        Message msg = Message.obtain();
                        msg.what = 2081;
                        msg.obj = mResult;
                        mHandler.sendMessage(msg);
                    } else {
                        Message msg = Message.obtain();
                        msg.what = 2083;
                        msg.obj = message;
                        mHandler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    Message msg = Message.obtain();
                    msg.what = 2083;
                    // A parse error sends 2083 with the Integer 0 instead of text, while the other
                    // 2083 paths carry a String, so a 2083 handler should check the type of obj
                    // before showing it.
                    msg.obj = 0;
                    mHandler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    //删除
    public void getDelInvoice(final Context aCtx, final Handler mHandler, Map<String, String> map) {
        // Deletes the invoice whose id the caller puts under "id" in the map.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "invoice/del";
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();

        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("id", map.get("id"));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));

        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String message) {
                Message msg = Message.obtain();
                msg.what = 2093;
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
                    // Codes other than 1000 send 2093 with the server message, and a parse error
                    // sends 2093 with a text.
                    if (code == 1000) {
                        // The success path reads operate and passes it on as 2091 without checking
                        // its value, so deciding what "1" or "0" means is left to the handler; an
                        // empty result sends 2092.
                        String strResult = json.getString("result");
                        if (strResult.length() <= 2) { //result 为""或者[]
                            Message msg = Message.obtain();
                            msg.what = 2092;
                            msg.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(msg);
                            return;
                        }

                        JSONObject json2 = new JSONObject(strResult);
                        String mResult = json2.getString("operate");
                        Message msg = Message.obtain();
                        msg.what = 2091;
                        msg.obj = mResult;
                        mHandler.sendMessage(msg);
                    } else {
                        Message msg = Message.obtain();
                        msg.what = 2093;
                        msg.obj = message;
                        mHandler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    Message msg = Message.obtain();
                    msg.what = 2093;
                    msg.obj = "网络异常，请检查您的网络哦";
                    mHandler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });

    }

    //注销
    public void getLogOut(final Context aCtx, RequestCallBack loginOutCallBack) {
        // Unlike the other calls, the caller's RequestCallBack receives the raw reply directly, so
        // any parsing of the logout result is up to that callback.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "member/logout";
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();

        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));

        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, loginOutCallBack);
    }

    /**
     * 购物车数据条数
     */
    public void getShopSmsCount(final Context aCtx, final Handler mHandler) {
        // Reads the number of items in the cart: 2051 with the count string, 2052 with a text when
        // the result is empty, 2053 on failure.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "cart/list?";
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();

        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));

        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String message) {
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
                    // A code other than 1000 sends no message at all, so callers must not rely on
                    // always getting a reply from this method.
                    if (code == 1000) {
                        String strResult = json.getString("result");
                        if (strResult.length() <= 2) { //result 为""或者[]
                            Message msg = Message.obtain();
                            msg.what = 2052;
                            msg.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(msg);
                            return;
                        }

                        JSONObject json2 = new JSONObject(strResult);
                        // count is read with getString, so a numeric count such as 3 arrives in
                        // obj as the String "3" and the receiver parses it if it needs a number.
                        String num = json2.getString("count");
                        Message msg = Message.obtain();
                        msg.what = 2051;
                        msg.obj = num;
                        mHandler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    Message msg = Message.obtain();
                    msg.what = 2053;
                    // On a parse error obj is the Integer -1, whereas a network failure puts a
                    // String in 2053, so receivers should branch on the type of obj.
                    msg.obj = -1;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * 获取是否点赞
     */
    public void getShopSupport(final Context aCtx, final Handler mHandler, String id) {
        // Asks the server about the like state of the store with this id; the result's operate
        // string comes back in 2113.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "newstore/support";
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();

        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("id", id);
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));

        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String message) {
                Message msg = Message.obtain();
                msg.what = 2115;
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
                    // 2114 marks an empty result and 2115 a failure; a code other than 1000 sends
                    // nothing, as in getShopSmsCount.
                    if (code == 1000) {
                        String strResult = json.getString("result");
                        if (strResult.length() <= 2) { //result 为""或者[]
                            Message msg = Message.obtain();
                            msg.what = 2114;
                            msg.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(msg);
                            return;
                        }

                        JSONObject json2 = new JSONObject(strResult);
                        String num = json2.getString("operate");
                        Message msg = Message.obtain();
                        msg.what = 2113;
                        msg.obj = num;
                        mHandler.sendMessage(msg);

                    }
                } catch (JSONException e) {
                    Message msg = Message.obtain();
                    msg.what = 2115;
                    // As with the cart count, a parse error sends the Integer -1 under the same
                    // code that a network failure fills with a String.
                    msg.obj = -1;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * 获取电话统计
     */
    public void getShopCallTime(final Context aCtx, final Handler mHandler, String id, String store_mobile) {
        // Reports a dial of the store's phone number, sending both store_id and store_mobile in
        // the body.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "newstore/storedialnum";
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();

        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("store_id", id);
        params.addBodyParameter("store_mobile", store_mobile);
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));

        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String message) {
                // On failure this method shows the xUtils exception code as a toast on aCtx
                // instead of messaging the handler.
                int status = error.getExceptionCode();
                ToastUtil.show(aCtx,status+"");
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
                        if (strResult.length() <= 2) { //result 为""或者[]
                            // Unlike the other calls, an empty result here sends nothing at all.
                            return;
                        }

                        JSONObject json2 = new JSONObject(strResult);
                        String num = json2.getString("operate");
                        // what is not set, so this message arrives with what 0 and the operate
                        // string; the parse-error message below also uses what 0, with the Integer
                        // -1.
                        Message msg = Message.obtain();
                        msg.obj = num;
                        mHandler.sendMessage(msg);

                    }
                } catch (JSONException e) {
                    Message msg = Message.obtain();
                    msg.obj = -1;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * 获取浏览量
     */
    public void getShopLook(final Context aCtx, final Handler mHandler, String id) {
        // Records a view of the store given by store_id; the outcome of the request is not passed
        // back to the caller.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "newstore/storeviewnum";
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();

        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("store_id", id);
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));

        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String message) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
            }
        });
    }

    /**
     * 获取回复列表
     */
    public void getAllReplayList(final Context aCtx, final Handler mHandler,String id,String page) {
        // Concatenating new Random() appends that object's default toString text, which varies
        // between instances, so the GET URL text changes from call to call.
        String httpUrl = UQiAPI.BASE_SERVER_URL+"interactive/allreplaylist?"+new Random();
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();

        // Parameters go on the query string because this is the only GET in the class; every other
        // method posts body parameters.
        params.addQueryStringParameter("client_type", "android");
        params.addQueryStringParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addQueryStringParameter("id", id);
        // page is passed through exactly as the caller gives it; no range is checked here.
        params.addQueryStringParameter("page", page);
        params.addQueryStringParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addQueryStringParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));

        httpUtils.send(HttpRequest.HttpMethod.GET, httpUrl, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException error, String message) {
                Message msg = Message.obtain();
                msg.what = 1226;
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
                    // 1226 covers network failure, empty result, other codes and parse errors; the
                    // first two carry text, the last two the Integer -1, so obj must be
                    // type-checked.
                    if (code == 1000) {
                        String strResult = json.getString("result");
                        if (strResult.length() <= 2) { //result 为""或者[]
                            Message msg = Message.obtain();
                            msg.what = 1226;
                            msg.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(msg);
                            return;
                        }
                        // The result array maps to a List<ReplayEntity>; the anonymous TypeToken
                        // subclass keeps the element type that erasure would otherwise drop.
                        Type listType = new TypeToken<List<ReplayEntity>>() {
                        }.getType();
                        Gson gson = new Gson();
                        List<ReplayEntity> lst = gson.fromJson(strResult, listType);
                        Message msg = Message.obtain();
                        msg.what = 1225;
                        // 1225 carries the parsed list, which is non-empty as far as the length
                        // check can tell, since "[]" was already filtered out above.
                        msg.obj = lst;
                        mHandler.sendMessage(msg);
                    } else {
                        Message msg = Message.obtain();
                        msg.what = 1226;
                        msg.obj = -1;
                        mHandler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    Message msg = Message.obtain();
                    msg.what = 1226;
                    msg.obj = -1;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }


    /**
     * 获取专题跳转地址
     */
    public void getTypeSpecialDetail(final Context aCtx, final Handler mHandler,Map<String, String> map) {
        // Looks up where a topic of the given type should lead and opens that screen itself;
        // failures reach the handler only as an empty 1226.
        String httpUrl = UQiAPI.BASE_SERVER_URL+"special/typespecialdetail";
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();

        params.addBodyParameter("type", map.get("type"));
        // city_id falls back to CommDatas.CITYID when no city has been saved under
        // Constant.CITYID.
        params.addBodyParameter("city_id", SpUtil.getString(aCtx,Constant.CITYID, CommDatas.CITYID));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));

        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException error, String message) {
                Message msg = Message.obtain();
                msg.what = 1226;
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
                        if (strResult.length() <= 2) { //result 为""或者[]
                            // An empty result shows a toast on aCtx instead of messaging the
                            // handler, so the caller gets no message in that case.
                            ToastUtil.show(aCtx, "暂无相关活动");
                            return;
                        }

                        JSONObject json2 = new JSONObject(strResult);

                        // link_url_type picks the destination: 1 opens the topic detail screen, 3
                        // a product list, 4 a web page; for example type 3 with link_url_id
                        // "brake" and id 12 opens ProductListsActivity with gc_id 12 and keyword
                        // "brake". Any other number opens nothing and sends no message.
                        int linkUrlType = json2.getInt("link_url_type");
                        String linkUrlId = json2.getString("link_url_id");
                        if (linkUrlType == 1) {
                            Intent intent = new Intent(aCtx, TypeHotSalesDetailsActivity.class);
                            intent.putExtra("special_id", linkUrlId);
                            // FLAG_ACTIVITY_NEW_TASK is needed because aCtx may be a non-Activity
                            // context, and startActivity from such a context fails without it.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            intent.putExtra("itemName", "专题");
                            aCtx.startActivity(intent);
                        }
                        if (linkUrlType == 3) {
                            Intent intent = new Intent(aCtx, ProductListsActivity.class);
                            // gc_id comes from the result's own id field as an int; if that key is
                            // missing getInt throws before startActivity, so no screen opens and
                            // the catch sends an empty 1226.
                            intent.putExtra("gc_id", json2.getInt("id"));
                            intent.putExtra("keyword", linkUrlId);
                            intent.putExtra("car_id", "");
                            intent.putExtra("brand", "");
                            intent.putExtra("city_id", "");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            intent.putExtra("itemName", linkUrlId);
                            aCtx.startActivity(intent);
                        }
                        if (linkUrlType == 4) {
                            Intent intent = new Intent(aCtx, WebviewActivity.class);
                            // link_url_id is read a second time here, so the url and titleName
                            // extras hold the same text.
                            intent.putExtra("url", json2.getString("link_url_id"));
                            intent.putExtra("titleName", linkUrlId);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            aCtx.startActivity(intent);
                        }
                    } else {
                        // Codes other than 1000 and parse errors both send an empty 1226 with no
                        // obj, unlike the onFailure path, which adds a text.
                        mHandler.sendEmptyMessage(1226);
                    }
                } catch (JSONException e) {
                    mHandler.sendEmptyMessage(1226);
                }
            }
        });
    }

    /**
     * 获取店铺热搜
     */
    public void getShopHotSearch(final Context aCtx, final Handler mHandler, Map<String, String> map) {
        // Fetches the hot store searches for the map's page and returns them as a List<String> in
        // 1333; network failure sends 1334 with a text.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "newstore/hotlist_record";
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();

        params.addBodyParameter("page", map.get("page"));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));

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
                    String message = json.getString("message");
                    // The list is created before the code check, so a code other than 1000 still
                    // sends 1333, with this list left empty.
                    List<String> list = new ArrayList<String>();
                    if (code == 1000) {
                        String strResult = json.getString("result");
                        // An empty result also sends 1333, but with a String in obj, so receivers
                        // must check whether obj is a List before using it as one.
                        if (strResult.length() <= 2) { //result 为""或者[]
                            Message msg = Message.obtain();
                            msg.what = 1333;
                            msg.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(msg);
                            return;
                        }

                        // The result is read again as an array; if it is an object instead,
                        // getJSONArray throws and the catch sends no message.
                        JSONArray array = json.getJSONArray("result");
                        for (int i = 0; i < array.length(); i++) {
                            // getString turns each element into text, so a number 5 in the array
                            // is added as "5".
                            String hotString = array.getString(i);
                            list.add(hotString);
                        }
                    }
                    Message msg = Message.obtain();
                    msg.what = 1333;
                    msg.obj = list;
                    mHandler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取店铺搜索记录
     */
    public void getShopSearchHistory(final Context aCtx, final Handler mHandler, Map<String, String> map) {
        // Loads the saved store search keywords for the map's page as SearchHistoryEntity items
        // with only keyword set.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "newstore/list_record";
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();

        params.addBodyParameter("page", map.get("page"));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));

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
                    String message = json.getString("message");
                    // Codes other than 1000 send 1331 with an empty list, while an empty result
                    // sends nothing; network failure uses 1334, the same code as
                    // getShopHotSearch's failure.
                    List<SearchHistoryEntity> list = new ArrayList<SearchHistoryEntity>();
                    if (code == 1000) {
                        String strResult = json.getString("result");
                        if (strResult.length() <= 2) { //result 为""或者[]
                            return;
                        }

                        JSONArray array = new JSONArray(strResult);
                        for (int i = 0; i < array.length(); i++) {
                            SearchHistoryEntity entity = new SearchHistoryEntity();
                            // Each element must be an object with a keyword key; one element
                            // missing it throws, dropping the whole list, and the catch sends no
                            // message.
                            JSONObject json2 = array.getJSONObject(i);
                            String keyword = json2.getString("keyword");
                            entity.setKeyword(keyword);
                            list.add(entity);
                        }

                    }
                    Message msg = Message.obtain();
                    msg.what = 1331;
                    msg.obj = list;
                    mHandler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 添加店铺搜索记录
     */
    public void addShopSearchHistory(final Context aCtx, final Handler mHandler, String keyword) {
        // Saves a keyword to the store search history; success sends 1006 with the operate string,
        // and other codes send nothing.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "newstore/add_record";
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();

        params.addBodyParameter("keyword", keyword);
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));


        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String message) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    String string = responseInfo.result;
                    JSONObject jsonObject = new JSONObject(string);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (code == 1000) {
                        String strResult = jsonObject.getString("result");
                        // The empty check is length <= 0, so only "" takes this path, with a
                        // message whose what stays 0; "[]" or "{}" go on to parsing and throw
                        // there.
                        if (strResult.length() <= 0) {
                            Message msg = Message.obtain();
                            msg.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(msg);
                            return;
                        }
                        //{"operate":"1"}
                        JSONObject jsonObject1 = new JSONObject(strResult);
                        String operate = jsonObject1.getString("operate");
                        Message msg = Message.obtain();
                        msg.what = 1006;
                        msg.obj = operate;
                        mHandler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 清空店铺搜索记录
     */
    public void deleteShopSearchHistory(final Context aCtx, final Handler mHandler) {
        // Clears the whole store search history: 1004 with operate on code 1000, 1005 with a
        // failure text for any other code.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "newstore/del_record";
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();

        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));

        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String message) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    String string = responseInfo.result;
                    JSONObject jsonObject = new JSONObject(string);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (code == 1000) {
                        String strResult = jsonObject.getString("result");
                        // As in addShopSearchHistory, only "" is treated as empty here, and its
                        // message has what 0 rather than 1004 or 1005.
                        if (strResult.length() <= 0) {
                            Message msg = Message.obtain();
                            msg.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(msg);
                            return;
                        }
                        //{"operate":"1"}
                        JSONObject jsonObject1 = new JSONObject(strResult);
                        String operate = jsonObject1.getString("operate");
                        Log.i("aaa", operate);
                        Message msg = Message.obtain();
                        msg.what = 1004;
                        msg.obj = operate;
                        mHandler.sendMessage(msg);
                    } else {
                        Message msg = Message.obtain();
                        msg.what = 1005;
                        msg.obj = "清空失败";
                        mHandler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
