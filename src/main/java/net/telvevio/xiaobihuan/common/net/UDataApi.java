/*
 * Sends POST requests to a remote data service through xUtils HttpUtils, and each response is
 * delivered to the caller's RequestCallBack. The three instance methods are reached through
 * getInstance. Each builds a UTF-8 body holding four common fields (client type, stored access
 * token, app version name and stored client info), then adds its own keys. The two static methods
 * send the caller's RequestParams unchanged, so any common fields must already be in them.
 */
package net.telvevio.xiaobihuan.common.net;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;

/**
 * 车型数据网络请求接口
 */
public class UDataApi{
    private static UDataApi uDataApi;
    public static UDataApi getInstance(){
        // The instance is created on the first call and then reused. It holds no state, so each
        // method behaves the same whichever instance is used.
        if (uDataApi==null)uDataApi = new UDataApi();
        return uDataApi;
    }

    /**
     * 品牌列表
     * @param aCtx 上下文
     * @param callBack 请求后回调
     */
    public void apiUqiBrandList(Context aCtx,RequestCallBack callBack){
        String httpUrl = "http://data-test.example/api/UqiBrandList";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        // The token and client info come from SharedPreferences through SpUtil and default to an
        // empty string. When nothing is stored, the request still goes out with blank values
        // rather than failing.
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx,aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx,Constant.CLIENTINFO,""));
        // A new HttpUtils is made for each request, so requests share no client settings.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, callBack);
    }

    /**
     * 根据品牌id  获取品牌车系列表
     * @param aCtx 上下文
     * @param brandId 品牌id
     * @param callBack 请求后回调
     */
    public  void apiUqiSeriesListByBrandId(Context aCtx,String brandId,RequestCallBack callBack){
        String httpUrl = "http://data-test.example/api/UqiSeriesListByBrandId";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx,aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx,Constant.CLIENTINFO,""));
        // brandId is added as given, with no check here for null or empty.
        params.addBodyParameter("brand_id",brandId);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, callBack);
    }
    /**
     * 根据车型快照获取车系下相关车型列表
     * @param aCtx 上下文
     * @param id id
     * @param engine 参数
     * @param year 查询年份
     * @param callBack 请求后回调
     */
    public  void  apiUqiModelList(Context aCtx, String id, String engine, String year, RequestCallBack callBack){
        String httpUrl = "http://data-test.example/api/UqiModelList";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx,aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx,Constant.CLIENTINFO,""));
        // The model list is requested by id, engine and year together, each added as given.
        params.addBodyParameter("id",id);
        params.addBodyParameter("engine",engine);
        params.addBodyParameter("year",year);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, callBack);
    }

    /**
     * 根据VIN码查询车型
     */
    public static void getCartypeByVin(Context aCtx, RequestParams params, RequestCallBack callBack){
        // The body is exactly the caller's params, and nothing is added here.
        String httpUrl = "http://data-test.example/api/ask100101";
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, callBack);
    }

    /**
     * 配件分类树
     */
    public static void getCarPartsList(Context aCtx, RequestParams params, RequestCallBack callBack){
        String httpUrl = "http://data-test.example/api/UqiModelClassTree";
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, callBack);
    }

}
