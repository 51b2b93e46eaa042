/*
 * Builds HTTP requests to the app's server and hands each raw response string back to the caller
 * through MessageDispatcher and an Android Handler. Two generic methods turn any map into POST
 * body fields or GET query fields. The other methods each target a fixed path under
 * UQiAPI.BASE_SERVER_URL. Each of those, except getIMMembers, also adds the shared client_type,
 * access_token, v and client_info fields, reading them from the Context; getIMMembers takes them
 * from its map. Each call builds its own HttpUtils and RequestParams, so requests share no state
 * beyond the static singleton reference. Replies arrive later, tagged with the caller's
 * requestCode, so one Handler can tell several pending requests apart.
 */
package net.telvevio.xiaobihuan.common;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.Map;
import java.util.Random;
import java.util.Set;

import net.telvevio.xiaobihuan.c.MessageDispatcher;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;

/**
 * 真正的服务器请求（采用异步的方式实现或调用）
 */
public class UQIOnLineDatabaseREC {

    /**
     * Lazily created shared instance returned by getInstance; the class itself holds no other
     * fields, so every method works from its arguments alone.
     */
    private static UQIOnLineDatabaseREC mUQIOnLineDatabase;

    /**
     * Public, so callers may also create their own instances; these behave the same as the
     * singleton because no per-instance state exists.
     */
    public UQIOnLineDatabaseREC() {

    }

    /**
     * Creates the instance on the first call and returns the same reference after that.
     */
    public static UQIOnLineDatabaseREC getInstance() {
        if (mUQIOnLineDatabase == null) {
            mUQIOnLineDatabase = new UQIOnLineDatabaseREC();
        }
        return mUQIOnLineDatabase;
    }

    /**
     * Generic POST: every map entry becomes a form body field, then the reply or a fixed
     * network-error text goes to mHandler under requestCode.
     */
    public void getDataByPost(String httpUrl, Map<String, Object> map, final Handler mHandler, final
                              int requestCode) {
        // Declares UTF-8 as the charset for the encoded parameters, so Chinese text in values is
        // sent in that encoding.
        RequestParams params = new RequestParams("UTF-8");
        // A null map throws NullPointerException here, before any request is sent; an empty map
        // sends a POST with no body fields.
        Set<Map.Entry<String, Object>> paramsSet = map.entrySet();
        for (Map.Entry<String, Object> entry : paramsSet) {
            // Concatenating with "" turns any value into its string form, so an Integer 2 becomes
            // "2" and a null value becomes the four-letter text "null". For example, {"page": 2,
            // "id": null} sends page=2 and id=null.
            params.addBodyParameter(entry.getKey(), "" + entry.getValue());
        }
        HttpUtils httpUtils = new HttpUtils();
        // The send is asynchronous: this method returns at once and exactly one of the two
        // callbacks below runs later.
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException exception, String message) {
                // On any failure the caller receives this fixed Chinese network-error text instead
                // of the library's message, under the same requestCode as a success. The handler
                // must therefore tell error text apart from a real server reply by its content.
                MessageDispatcher.getInstance().sendResultToHandler("uqi网络异常，请检查您的网络哦",
                        requestCode, mHandler);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String res = responseInfo.result;
                // The response body is passed on unparsed; any JSON decoding is left to whoever
                // handles requestCode.
                MessageDispatcher.getInstance().sendResultToHandler(res, requestCode, mHandler);
            }

        });
    }


    /**
     * Generic GET: mirrors getDataByPost, but the map entries are appended to the URL as query
     * parameters rather than sent in a body.
     */
    public void getDataByGet(String httpUrl, Map<String, Object> map, final Handler mHandler, final
                             int requestCode) {
        RequestParams params = new RequestParams("UTF-8");
        Set<Map.Entry<String, Object>> paramsSet = map.entrySet();
        for (Map.Entry<String, Object> entry : paramsSet) {
            // Same string conversion as the POST version, so null values are sent as the text
            // "null" in the query string.
            params.addQueryStringParameter(entry.getKey(), "" + entry.getValue());
        }
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.GET, httpUrl, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException exception, String message) {
                // Uses the same fixed error text as getDataByPost, so callers can handle both
                // methods' failures the same way.
                MessageDispatcher.getInstance().sendResultToHandler("uqi网络异常，请检查您的网络哦",
                        requestCode, mHandler);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String res = responseInfo.result;
                MessageDispatcher.getInstance().sendResultToHandler(res, requestCode, mHandler);
            }

        });
    }

    // 获取IM 服务列表
    public void getIMList(Context aCtx, final Handler mHandler, String type, String storeid, final
    int requestCode) {
        // Requests the IM service list. type "1" limits the list to one store.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "easemob/getimservicelist";
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();
        params.addBodyParameter("type", type);
        // store_id is added only when type is exactly "1"; any other type sends no store_id. A
        // null type throws NullPointerException before the request starts.
        if (type.equals("1"))
            params.addBodyParameter("store_id", storeid);
        params.addBodyParameter("client_type", "android");
        // The token, app version and client info are read fresh on every call, so a token saved
        // after login is picked up by the next request without rebuilding this object.
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String res = responseInfo.result;
                MessageDispatcher.getInstance().sendResultToHandler(res, requestCode, mHandler);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // On failure this method prefixes the library's own message with "uqi" instead of
                // sending the fixed network-error text. Callers of the IM methods therefore
                // receive differing failure strings.
                MessageDispatcher.getInstance().sendResultToHandler("uqi" + msg, requestCode, mHandler);
            }
        });
    }


    // 获取环信 历史chat 记录
    public void getIMHistory(Context aCtx, final Handler mHandler, Map<String, String> map, final int requestCode) {
        // Fetches one page of chat records between two users. map must hold "user", "hxuser",
        // "page" and "pagesize".
        String httpUrl = UQiAPI.BASE_SERVER_URL + "easemob/chatrecords";
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();
        // Map keys are renamed for the server: "user" is sent as from and "hxuser" as to.
        params.addBodyParameter("from", map.get("user"));
        params.addBodyParameter("to", map.get("hxuser"));
        params.addBodyParameter("page", map.get("page"));//展示第几页
        params.addBodyParameter("pagesize", map.get("pagesize"));//每页数据数
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String res = responseInfo.result;
                MessageDispatcher.getInstance().sendResultToHandler(res, requestCode, mHandler);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                MessageDispatcher.getInstance().sendResultToHandler("uqi" + msg, requestCode, mHandler);
            }
        });
    }

    // 获取群组 user
    public void getIMMembers(final Handler mHandler, Map<String, String> map, final int requestCode) {
        // Unlike the other fixed-path methods, this one takes no Context. All five fields,
        // including access_token, v and client_info, must already be in map.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "member/getimmember";
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();
        // Each field is looked up by the same name it is sent under. The caller's map must use
        // exactly these keys: client_type, groupId, access_token, v and client_info.
        params.addBodyParameter("client_type", map.get("client_type"));
        params.addBodyParameter("groupId", map.get("groupId"));
        params.addBodyParameter("access_token", map.get("access_token"));
        params.addBodyParameter("v", map.get("v"));
        params.addBodyParameter("client_info", map.get("client_info"));
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String res = responseInfo.result;
                MessageDispatcher.getInstance().sendResultToHandler(res, requestCode, mHandler);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                MessageDispatcher.getInstance().sendResultToHandler("uqi" + msg, requestCode, mHandler);
            }
        });
    }

    // 获取群组 chat 历史
    public void getIMChatGroupHistory(Context aCtx, final Handler mHandler, int page, final int requestCode) {
        // Fetches one page of group chat records. The group is not passed in; it comes from the
        // stored CommDatas.HXGROUPID value.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "member/chatroomrecord";
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();
        // The group ID is read from preferences, so it must have been saved before this call for
        // the server to know which group is meant.
        params.addBodyParameter("groupId", SpUtil.getString(aCtx, CommDatas.HXGROUPID, ""));
        // The int page is turned into text, e.g. 3 becomes "3".
        params.addBodyParameter("page", "" + page);
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String res = responseInfo.result;
                MessageDispatcher.getInstance().sendResultToHandler(res, requestCode, mHandler);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Failure here sends only the bare "uqi" prefix, with neither the library message
                // nor the network-error text.
                MessageDispatcher.getInstance().sendResultToHandler("uqi", requestCode, mHandler);
            }
        });
    }


    //获取历史搜索
    public void getSearchHistory(Context aCtx, final Handler mHandler, Map<String, String> map, final
    int requestCode) {
        // Fetches the user's saved search history. Only "page" is read from map; other keys are
        // ignored.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "search/list_record";
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();
        params.addBodyParameter("page", map.get("page"));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException exception, String message) {
                MessageDispatcher.getInstance().sendResultToHandler("uqi网络异常，请检查您的网络哦",
                        requestCode, mHandler);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String res = responseInfo.result;
                MessageDispatcher.getInstance().sendResultToHandler(res, requestCode, mHandler);
            }

        });
    }


    //获取热门搜索
    public void getHotSearch(Context aCtx, final Handler mHandler, Map<String, String> map, final
    int requestCode) {
        // Same request shape as getSearchHistory, but for the hot-search list endpoint.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "search/hotlist_record";
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();
        params.addBodyParameter("page", map.get("page"));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException exception, String message) {
                MessageDispatcher.getInstance().sendResultToHandler("uqi网络异常，请检查您的网络哦",
                        requestCode, mHandler);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String res = responseInfo.result;
                MessageDispatcher.getInstance().sendResultToHandler(res, requestCode, mHandler);
            }

        });
    }


    //添加搜索关键字 到服务器做搜索历史
    public void addSearchHistory(Context aCtx, final Handler mHandler, String keyword) {
        // Records a keyword in the server-side search history. No result is reported back: neither
        // callback below sends anything to mHandler.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "search/add_record";
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();
        params.addBodyParameter("keyword", keyword);
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, new RequestCallBack<String>() {
            // Both callbacks are empty, so a failed save is silent and the response body is
            // discarded.
            @Override
            public void onFailure(HttpException exception, String message) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
            }

        });
    }

    //删除搜索历史
    public void deleteSearchHistory(Context aCtx, final Handler mHandler, final int requestCode) {
        // Clears the user's search history. No field other than the shared client fields is sent,
        // so the server must identify the user from access_token.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "search/del_record";
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException exception, String message) {
                MessageDispatcher.getInstance().sendResultToHandler("uqi网络异常，请检查您的网络哦",
                        requestCode, mHandler);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String res = responseInfo.result;
                MessageDispatcher.getInstance().sendResultToHandler(res, requestCode, mHandler);
            }

        });
    }

    // 获取个人信息
    public void getBasicInfos(Context aCtx, final Handler mHandler, final int requestCode) {
        // Fetches the current user's basic profile. Like deleteSearchHistory, it sends only the
        // shared client fields and relies on access_token to pick the user.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "member/basic";
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException exception, String message) {
                MessageDispatcher.getInstance().sendResultToHandler("uqi网络异常，请检查您的网络哦",
                        requestCode, mHandler);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String res = responseInfo.result;
                MessageDispatcher.getInstance().sendResultToHandler(res, requestCode, mHandler);
            }

        });
    }


    // 获取订单详情
    public void getOrderDetail(Context aCtx, final Handler mHandler, final String orderId,
                               String orderSn, String wmsCustomerId
            , String wmsCompanyId, final int requestCode) {
        // Fetches order details by whichever identifiers are given; any mix of the four may be
        // supplied.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "order/detail";
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();
        // TextUtils.isEmpty is true for both null and "", so an empty identifier is left out
        // entirely rather than sent blank. For example, orderId "123" with orderSn null sends only
        // order_id=123.
        if (!TextUtils.isEmpty(orderId))
            params.addBodyParameter("order_id", orderId);
        if (!TextUtils.isEmpty(orderSn))
            params.addBodyParameter("order_sn", orderSn);
        if (!TextUtils.isEmpty(wmsCustomerId))
            params.addBodyParameter("wmsCustomerId", wmsCustomerId);
        if (!TextUtils.isEmpty(wmsCompanyId))
            params.addBodyParameter("wmsCompanyId", wmsCompanyId);
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException exception, String message) {
                MessageDispatcher.getInstance().sendResultToHandler("uqi网络异常，请检查您的网络哦",
                        requestCode, mHandler);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String res = responseInfo.result;
                MessageDispatcher.getInstance().sendResultToHandler(res, requestCode, mHandler);
            }

        });
    }

    //获取我的通T列表
    public void getMembersudalist(Context aCtx, final Handler mHandler, Map<String, String> map, final
    int requestCode) {
        // Appends a random int as a bare query string, so each call's URL differs, e.g.
        // ".../membersudalist?-1187343" or ".../membersudalist?52". The fields below still travel
        // in the POST body.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "goods/membersudalist?" + new Random().nextInt();

        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        // member_id, page and status come from the caller's map. The token and client fields come
        // from preferences, as in the other Context-based methods.
        params.addBodyParameter("member_id", map.get("member_id"));
        params.addBodyParameter("page", map.get("page"));//当前页
        params.addBodyParameter("status", map.get("status"));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException exception, String message) {
                MessageDispatcher.getInstance().sendResultToHandler("uqi网络异常，请检查您的网络哦",
                        requestCode, mHandler);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String res = responseInfo.result;
                // As in the other methods, the raw reply reaches mHandler under requestCode; the
                // fixed network-error text is sent on failure instead.
                MessageDispatcher.getInstance().sendResultToHandler(res, requestCode, mHandler);
            }

        });
    }
}
