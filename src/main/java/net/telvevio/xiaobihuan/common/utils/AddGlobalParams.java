/*
 * Supplies the common request parameters: client type, app version name and stored client info.
 * They are either added to an OkGo request or packed into a fresh HttpParams together with the
 * stored access token. Values are read at each call, so a token or client info saved later is
 * picked up by the next call.
 */
package net.telvevio.xiaobihuan.common.utils;

import android.content.Context;

import com.lzy.okgo.model.HttpParams;

import com.lzy.okgo.request.base.Request;

public class AddGlobalParams {

    /**
     * Changes and returns the same request so it can be chained; no access_token is added on this
     * path.
     */
    public static Request params(Request request, Context ct) {
        request.params("client_type", "android");
        request.params("v", AppInfo.getAppVersionName(ct, ct.getPackageName()));
        request.params("client_info", SpUtil.getString(ct, Constant.CLIENTINFO, ""));
        return request;
    }

    public static HttpParams getAccessToken(Context ct) {
        //处理接口中需要设定access_token的地方
        HttpParams map = new HttpParams();
        // "" is passed as the fallback to SpUtil.getString, so the access_token key is put even
        // when nothing has been stored.
        map.put("access_token", SpUtil.getString(ct, Constant.ACCESSTOKEN, ""));
        map.put("client_type", "android");
        map.put("v", AppInfo.getAppVersionName(ct, ct.getPackageName()));
        map.put("client_info", SpUtil.getString(ct, Constant.CLIENTINFO, ""));
        return map;
    }
    //处理接口中需要设定access_token的地方
    public static HttpParams getBasePara(Context ct) {

        // Builds the same four entries as getAccessToken.
        HttpParams map = new HttpParams();
        map.put("access_token", SpUtil.getString(ct, Constant.ACCESSTOKEN, ""));
        map.put("client_type", "android");
        map.put("v", AppInfo.getAppVersionName(ct, ct.getPackageName()));
        map.put("client_info", SpUtil.getString(ct, Constant.CLIENTINFO, ""));

        return map;
    }
}
