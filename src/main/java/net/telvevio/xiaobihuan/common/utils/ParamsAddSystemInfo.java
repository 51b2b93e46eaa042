/*
 * Adds the same four request fields to OkGo HttpParams: the stored access token, a fixed client
 * type, the app version name and the stored client info. params fills an object the caller
 * supplies, while getToken builds and returns a new one.
 */
package net.telvevio.xiaobihuan.common.utils;

import android.content.Context;

import com.lzy.okgo.model.HttpParams;

public class ParamsAddSystemInfo {
    public static void params(HttpParams params, Context context){
        // A missing token or client info is sent as an empty string rather than left out.
        String token = SpUtil.getString(context, Constant.ACCESSTOKEN, "");
        params.put("access_token", token);
        params.put("client_type", "android");
        params.put("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.put("client_info",SpUtil.getString(context, Constant.CLIENTINFO,""));
    }
    public static HttpParams getToken(Context context){
        HttpParams params = new HttpParams();
        String token = SpUtil.getString(context, Constant.ACCESSTOKEN, "");
        params.put("access_token", token);
        params.put("client_type", "android");
        params.put("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.put("client_info",SpUtil.getString(context, Constant.CLIENTINFO,""));
        return params;
    }
}
