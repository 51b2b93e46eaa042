/*
 * Wraps each server endpoint in a static method that builds the URL from UQiAPI.BASE_SERVER_URL
 * plus a fixed path and sends it as a POST through xUtils HttpUtils.send, which runs the request
 * in the background and reports the outcome through the supplied RequestCallBack. Methods either
 * forward a caller-built RequestParams unchanged, append the common fields (client_type "android",
 * the stored access token, the app version name and the stored client_info) to the caller's
 * object, or build a fresh UTF-8 RequestParams from their arguments. The token and client_info
 * come from SpUtil under the Constant keys, so a value stored there at login reaches every later
 * call that reads it. There are no fields, and each call creates its own HttpUtils, so calls share
 * no in-memory state and need no set order. The image uploads read a local file before sending,
 * and the download helper is the only non-static member.
 */
package net.telvevio.xiaobihuan.common.net;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.FileInputStream;
import java.util.Locale;
import java.util.Map;

import net.telvevio.xiaobihuan.common.UQiAPI;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.wx.MD5;

/**
 * Holds no fields. Two requests in flight cannot interfere through this class, because each method
 * makes its own HttpUtils and RequestParams. The only shared inputs are the values SpUtil returns
 * for the access token and client info.
 */
public class ApiGushi {

    /**
     * 寻码订单 发布寻码订单
     * @param params
     */
    public static void enquiryPublish(com.lidroid.xutils.http.RequestParams params, RequestCallBack<String> callBack) {
        // Sends params exactly as given. No client_type, access_token, version or client_info is
        // added here, so any of these the server needs must already be in params.
        String httpUrl = UQiAPI.BASE_SERVER_URL+"enquiry/publish";
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, callBack);
    }


    /**
     * 获取询码订单列表
     */
    public static void getenquiryorderlist(RequestParams params, RequestCallBack<String> callBack) {
        // Same pass-through pattern as enquiryPublish. Paging and any filters come entirely from
        // the caller's params.
        String httpUrl = UQiAPI.BASE_SERVER_URL+"enquiry/getenquiryorderlist";
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, callBack);
    }


    /**
     * 获取询码详情
     * @param params
     */
    public static void getEnquiryOrderDetail(RequestParams params, RequestCallBack<String> callBack) {
        // Pass-through like the methods above. The caller's params must identify which order to
        // return, because nothing is added here.
        String httpUrl = UQiAPI.BASE_SERVER_URL+"enquiry/getenquiryorderdetail";
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, callBack);
    }



    /**
     * 询码订单修改接口 修改询码订单信息
     * @param params
     */
    public static void modify(com.lidroid.xutils.http.RequestParams params, RequestCallBack<String> callBack) {
        // Pass-through update. Whatever fields the caller put into params are exactly what the
        // server receives.
        String httpUrl = UQiAPI.BASE_SERVER_URL+"enquiry/modify";
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, callBack);
    }


    /**
     * 推荐小店
     * @param context
     * @param callBack
     */
    public static void apprecommendstore(Context context, final RequestCallBack<String> callBack) {
        // The UTF-8 charset given to RequestParams controls how parameter values are encoded, so
        // non-ASCII text such as Chinese keeps its characters on the wire.
        RequestParams params = new RequestParams("UTF-8");
        // Unlike every other builder in this class, the common fields here go into the URL query
        // string through addQueryStringParameter, not into the POST body. The server sees them as
        // query parameters even though the method is POST.
        params.addQueryStringParameter("client_type", "android");
        // SpUtil falls back to the empty default when no token has been stored, so the request is
        // still sent, just with an empty access_token value.
        params.addQueryStringParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN,""));
        // The version sent as "v" is the version name of the app's own installed package, looked
        // up by its package name.
        params.addQueryStringParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addQueryStringParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO,""));

        String httpUrl = UQiAPI.BASE_SERVER_URL+"special/apprecommendstore";
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, callBack);
    }

    /**
     * 基本信息
     * @param params
     */
    public static void getBaseInfor(RequestParams params ,final RequestCallBack<String> callBack) {
        // Reaches the same member/basic path as myaddressdetail and getBasicInfos. Here the caller
        // supplies all fields, and the default HttpUtils timeout applies.
        String httpUrl = UQiAPI.BASE_SERVER_URL+"member/basic";
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, callBack);
    }


    /**
     * 获取贷款订单列表
     * @param params
     * @param callBack
     */
    public static void getLoanOrderList(com.lidroid.xutils.http.RequestParams params, RequestCallBack<String> callBack) {
        // Uses the same order/list path as getOrders. Here the caller must build every field,
        // including paging.
        String httpUrl = UQiAPI.BASE_SERVER_URL+"order/list";
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, callBack);
    }



    /**
     * 获取物流列表
     * @param aCtx
     * @param code
     * @param name
     * @param callBack
     */
    public static void logisticList(Context aCtx, String code, String name, final RequestCallBack<String> callBack) {
        // All fields, common ones included, go into the POST body. code and name are forwarded as
        // given, even when null.
        final String httpUrl = UQiAPI.BASE_SERVER_URL+"refund/logisticlist";
        final RequestParams params = new RequestParams("UTF-8");
        final HttpUtils httpUtils = new HttpUtils();
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN,""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO,""));
        params.addBodyParameter("code", code);
        params.addBodyParameter("name", name);
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, callBack);
    }




    /**
     *
     * @param aCtx
     * @param refund_order_sn   退货订单号：单号
     * @param logistics_id      物流ID
     * @param logistics_name    物流名称
     * @param delivery_person   联系人
     * @param tel               手机号
     * @param pic               快递凭证
     * @param callBack
     */
    public static void addLogistic(Context aCtx,String refund_order_sn, String logistics_id, String logistics_name,
                                   String delivery_person,String tel,String pic,final RequestCallBack<String> callBack) {
        // Builds a new body with the common fields plus the six delivery details, each forwarded
        // unchanged without validation.
        final String httpUrl = UQiAPI.BASE_SERVER_URL+"refund/addlogistic";
        final RequestParams params = new RequestParams("UTF-8");
        final HttpUtils httpUtils = new HttpUtils();
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN,""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO,""));
        params.addBodyParameter("refund_order_sn", refund_order_sn);
        params.addBodyParameter("logistics_id", logistics_id);
        params.addBodyParameter("logistics_name", logistics_name);
        params.addBodyParameter("delivery_person", delivery_person);
        params.addBodyParameter("tel", tel);
        // pic is sent as a plain text body field, not as file data. The caller passes a string
        // value rather than an image stream.
        params.addBodyParameter("pic", pic);
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, callBack);
    }


    /**
     *
     * @param aCtx
     * @param params
     * @param callBack
     */
    public static void addLogisticNew(Context aCtx, com.lidroid.xutils.http.RequestParams params, final RequestCallBack<String> callBack) {
        // Unlike the pass-through methods, this one appends the four common fields to the caller's
        // own params object. The caller's RequestParams is therefore changed by the call.
        String httpUrl  = UQiAPI.BASE_SERVER_URL+"refund/uploadlogistics";
        // This is the only method here that sets timeouts through configTimeout and
        // configSoTimeout. 40000 ms gives 40 seconds for connecting and 40 seconds for reading,
        // applied to this HttpUtils instance only, before send.
        HttpUtils httpUtils = new HttpUtils();
        //设置连接超时
        httpUtils.configTimeout(40000);
        //设置读取超时
        httpUtils.configSoTimeout(40000);
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN,""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO,""));
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, callBack);

    }

    /**
     * 图片上传
     *
     * @param aCtx
     * @param callBack
     */
    public static void upLoadPics(Context aCtx, String imagePath, final RequestCallBack<String> callBack) {

        // Uploads one local image as the body part "UploadForm[file]", sent together with the
        // common text fields.
        final String httpUrl = UQiAPI.BASE_SERVER_URL+"goods/imageupload";
        final RequestParams params = new RequestParams("UTF-8");
        final HttpUtils httpUtils = new HttpUtils();
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN,""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO,""));

        // new File throws NullPointerException on a null imagePath, outside the try below. The
        // file's existence is not checked here; a missing file surfaces when the stream is opened.
        File file = new File(imagePath);

        try {
            // FileInputStream throws FileNotFoundException when the path is missing or unreadable.
            // file.length() and file.getName() supply the part's size and file name.
            params.addBodyParameter("UploadForm[file]", new FileInputStream(file), file.length(), file.getName(), "multipart/form-data");
        } catch (Exception e) {
            e.printStackTrace();
            // Failure is reported synchronously on the calling thread, before any network work, by
            // wrapping the cause in HttpException. e.getMessage() can be null.
            callBack.onFailure(new HttpException(e), e.getMessage());
            // Returning here means no request is ever sent without the file part.
            return;
        }
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, callBack);
    }



    /**
     * aCtx must be an Activity, because it is cast to one for the permission requests. Any other
     * Context throws ClassCastException before the upload starts.
     */
    public static void newUpLoadPics(Context aCtx, String imagePath, final RequestCallBack<String> callBack) {

        // 请求存储权限
        int REQUEST_CODE_PERMISSION_STORAGE = 100;
        String[] permissions = { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };
        // The grant result arrives later in the Activity's onRequestPermissionsResult under
        // request code 100. The code below runs immediately after this call returns.
        ActivityCompat.requestPermissions((Activity) aCtx, permissions, REQUEST_CODE_PERMISSION_STORAGE);

        // Fails the same way as upLoadPics if imagePath is null, before any request is built.
        File file = new File(imagePath);

        final String httpUrl = UQiAPI.BASE_SERVER_URL+"goods/imageupload";
        final RequestParams params = new RequestParams("UTF-8");
        final HttpUtils httpUtils = new HttpUtils();
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN,""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO,""));
        try {
            // The only upload difference from upLoadPics is the declared content type, image/jpg
            // instead of multipart/form-data. The field name and common fields are identical.
            params.addBodyParameter("UploadForm[file]", new FileInputStream(file), file.length(), file.getName(), "image/jpg");
        } catch (Exception e) {
            e.printStackTrace();

            // 读取失败且未获授权时再次请求读取权限
            if (ContextCompat.checkSelfPermission(aCtx, Manifest.permission.READ_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED ) {
                // This second request asks for read permission alone and uses a request code
                // different from the 100 above. An Activity handling the results sees two distinct
                // codes.
                ActivityCompat.requestPermissions((Activity) aCtx, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE }, 0x8B7);
            }
            // Reports the failure after the permission request and returns, so no upload is
            // attempted with the missing file part.
            callBack.onFailure(new HttpException(e), e.getMessage());
            return;
        }
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, callBack);
    }

    /**
     * 添加记录
     *
     * @param aCtx
     */
    public static void addRecord(Context aCtx, com.lidroid.xutils.http.RequestParams params, RequestCallBack callBack) {

        // Pass-through. aCtx is not read, so params must already carry the token and every other
        // field the server expects.
        String httpUrl = UQiAPI.BASE_SERVER_URL+"search/add_vin_record";
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, callBack);
    }

    /**
     * 查询记录
     *
     * @param aCtx
     */
    public static void getListVinRecord(Context aCtx, com.lidroid.xutils.http.RequestParams params, RequestCallBack callBack) {
        // Pass-through listing call with the same contract as addRecord. Paging or filtering
        // fields must come from the caller.
        String httpUrl = UQiAPI.BASE_SERVER_URL+"search/list_vin_record";
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, callBack);
    }

    /**
     * 删除记录
     *
     * @param aCtx
     */
    public static void delectedVinRecord(Context aCtx, com.lidroid.xutils.http.RequestParams params, RequestCallBack callBack) {
        // Pass-through deletion. The identifier of the record to delete must be inside params.
        String httpUrl = UQiAPI.BASE_SERVER_URL+"search/del_vin_record";
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, callBack);
    }


    /**
     * 优享贷账户信息
     *
     * @param aCtx
     * @param callBack
     */
    public static void getYXDinfo(Context aCtx, com.lidroid.xutils.http.RequestParams params, RequestCallBack callBack) {
        // Pass-through account query. As in the other pass-through methods, the common fields are
        // not added here.
        String httpUrl = UQiAPI.BASE_SERVER_URL+"youxiangdai/accountinfo";
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, callBack);
    }



    /**
     * 退款列表
     * @param aCtx
     * @param callBack
     */
    public static void getReturnLists(Context aCtx, String type, String page, String pageSize , String datetype, String keywords, RequestCallBack callBack) {

        // Builds a fresh body. type, page and pageSize are forwarded unchanged, and only the two
        // optional filters get special handling.
        final String httpUrl = UQiAPI.BASE_SERVER_URL+"refund/list";
        final RequestParams params = new RequestParams("UTF-8");

        params.addBodyParameter("type", type);
        params.addBodyParameter("page", page);
        // The server-side field name is lowercase "pagesize", even though the Java argument is
        // pageSize.
        params.addBodyParameter("pagesize", pageSize);
        // A null datetype omits the field entirely, so the server receives no datetype at all
        // rather than an empty one.
        if (datetype!=null){
            params.addBodyParameter("datetype", datetype);
        }
        // keywords, by contrast, is always present. null is turned into "", so a call with
        // keywords null sends keywords as an empty value.
        params.addBodyParameter("keywords",keywords==null?"":keywords);
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN,""));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO,""));
        final HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, callBack);

    }



    /**
     * 根据id获取历史消息
     * @param aCtx
     * @param callBack
     */
    public static void easemobChatRecordsById(Context aCtx,String from,String to,String msg_id,String size,String newOrOld, final RequestCallBack<String> callBack){

        // Each paging argument (from, to, msg_id, size, newOrOld) is forwarded as a string exactly
        // as given. Numbers must be converted to text by the caller.
        final String httpUrl = UQiAPI.BASE_SERVER_URL+"easemob/chatrecordsbyid";
        final RequestParams params = new RequestParams("UTF-8");
        final HttpUtils httpUtils = new HttpUtils();
        params.addBodyParameter("from", from);
        params.addBodyParameter("to", to);
        params.addBodyParameter("msg_id", msg_id);
        params.addBodyParameter("size", size);
        params.addBodyParameter("newOrOld", newOrOld);
        params.addBodyParameter("client_type","android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN,""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO,""));
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, callBack);


    }



    /**
     * xutils下载
     */
    public void xutils_down(String url, String path) {

        // Instance method, unlike everything else here, so it needs an ApiGushi object. url and
        // path are used directly and are not joined to BASE_SERVER_URL.
        HttpUtils http = new HttpUtils();

        http.download(
                url,
                path,
                true, // 如果目标文件存在，接着未完成的部分继续下载。服务器不支持RANGE时将从新下载。
                false, // 如果从请求返回信息中获取到文件名，下载完成后自动重命名。
                new RequestCallBack<File>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onLoading(long total, long current,
                                          boolean isUploading) {
                        super.onLoading(total, current, isUploading);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<File> responseInfo) {
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                    }
                });
    }




    /**
     * 用户留言信息列表
     * @param aCtx
     * @param requestCallBack
     */
    public static void getMails(Context aCtx, String page,RequestCallBack requestCallBack) {

        // Builds the message-list body with the common fields and the page number.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "member/messagelist";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN,""));
        // page is already a String, so appending "" only matters for null. A null page is sent as
        // the four-character text "null".
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO,""));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, requestCallBack);
    }


    /**
     * 删除消息
     *
     * @param aCtx
     * @param message_id
     * @param deleteresultCallBack
     */
    public static void deleteMail(Context aCtx, String message_id, RequestCallBack deleteresultCallBack) {
        // Sends only message_id plus the common fields. message_id is forwarded unchanged, null
        // included.
        final String httpUrl = UQiAPI.BASE_SERVER_URL + "member/messagedelete";
        final RequestParams params = new RequestParams("UTF-8");
        final HttpUtils httpUtils = new HttpUtils();
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN,""));
        params.addBodyParameter("message_id", message_id);
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO,""));
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, deleteresultCallBack);
    }


    /**
     * 获取订单列表
     *
     * @param aCtx
     * @param page
     * @param type
     * @param keywords 为空时不传
     * @param callBack
     */
    public static void getOrders(Context aCtx, String page, String type, String keywords, RequestCallBack callBack) {

        // Shares the order/list path with getLoanOrderList, but builds its own body from the
        // arguments.
        String httpUrl = UQiAPI.BASE_SERVER_URL+"order/list";
        RequestParams params = new RequestParams("UTF-8");

        params.addBodyParameter("page", page);
        params.addBodyParameter("type", type);
        // TextUtils.isEmpty is true for both null and "", so in either case no keyword field is
        // sent. A non-empty value goes out under the name "appkeywords", not "keywords".
        if (!TextUtils.isEmpty(keywords)) {
            params.addBodyParameter("appkeywords",keywords);
        }
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN,""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO,""));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, callBack);
    }

    /**
     * 获取开票信息列表
     * @param ctx
     * @param requestCallBack
     */
    public static void getInvoiceList(Context ctx,String page, RequestCallBack requestCallBack) {
        // Invoice list request. page is forwarded as given, alongside the common fields.
        String httpUrl = UQiAPI.BASE_SERVER_URL+"invoicenew/invoicelist";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("page", page);
        params.addBodyParameter("access_token", SpUtil.getString(ctx, Constant.ACCESSTOKEN,""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(ctx, ctx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(ctx, Constant.CLIENTINFO,""));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, requestCallBack);
    }

    /**
     * 获取开票详情
     * @param ctx
     * @param requestCallBack
     */
    public static void getInvoiceDetails(Context ctx,String inv_sn, RequestCallBack requestCallBack) {
        // Fetches one invoice by its inv_sn. No other selector is sent.
        String httpUrl = UQiAPI.BASE_SERVER_URL+"invoicenew/invoicedetail";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("inv_sn", inv_sn);
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(ctx, Constant.ACCESSTOKEN,""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(ctx, ctx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(ctx, Constant.CLIENTINFO,""));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, requestCallBack);
    }

    /**
     * 关联订单查询接口
     * @param ctx
     * @param inv_sn
     * @param requestCallBack
     */
    public static void getRelationList(Context ctx,String inv_sn,String type,String page, RequestCallBack requestCallBack) {
        // Same invoicenew/invoiceorderlist path as getInvoiceOrderList, but this variant
        // identifies the orders by inv_sn instead of store_id.
        String httpUrl = UQiAPI.BASE_SERVER_URL+"invoicenew/invoiceorderlist";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("inv_sn", inv_sn);
        params.addBodyParameter("type",type);
        params.addBodyParameter("page", page);
        params.addBodyParameter("access_token", SpUtil.getString(ctx, Constant.ACCESSTOKEN,""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(ctx, ctx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(ctx, Constant.CLIENTINFO,""));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, requestCallBack);
    }


    /**
     *  收票
     * @param ctx
     * @param inv_sn
     * @param requestCallBack
     */
    public static void getReceive(Context ctx, String inv_sn, RequestCallBack requestCallBack) {
        // Sends only inv_sn plus the common fields to mark the invoice received.
        String httpUrl = UQiAPI.BASE_SERVER_URL+"invoicenew/receive";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("inv_sn", inv_sn);
        params.addBodyParameter("access_token", SpUtil.getString(ctx, Constant.ACCESSTOKEN,""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(ctx, ctx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(ctx, Constant.CLIENTINFO,""));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, requestCallBack);

    }



    /**
     * 发票 货源商列表
     * @param ctx
     * @param keyword
     * @param requestCallBack
     */
    public static void getInvoiceSelecter(Context ctx, String keyword, RequestCallBack requestCallBack) {
        // nopage and invoicenew are always sent as the fixed value "1". keyword is forwarded even
        // when null or empty, unlike getOrders, which drops an empty keyword.
        String httpUrl = UQiAPI.BASE_SERVER_URL+"newstore/storelist";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("keyword", keyword);
        params.addBodyParameter("nopage", "1");
        params.addBodyParameter("invoicenew", "1");
        params.addBodyParameter("access_token", SpUtil.getString(ctx, Constant.ACCESSTOKEN,""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(ctx, ctx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(ctx, Constant.CLIENTINFO,""));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, requestCallBack);
    }


    /**
     * 获取省市区
     *
     * @param aCtx
     * @param requestCallBack
     */
    public static void getCitys(Context aCtx,  RequestCallBack requestCallBack) {

        // Sends only the common fields. The region list depends on nothing the caller passes
        // besides the Context.
        String httpUrl = UQiAPI.BASE_SERVER_URL+"citys/arealist";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("client_type","android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN,""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO,""));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, requestCallBack);

    }


    /**
     *
     * @param ctx
     * @param type
     * @param page
     * @param store_id 货源id
     * @param requestCallBack
     */
    public static void getInvoiceOrderList(Context ctx, String type,String store_id,String page, RequestCallBack requestCallBack) {
        // Shares its path with getRelationList but filters by store_id. The argument order is
        // type, store_id, page, which differs from the javadoc order, so callers must pass them
        // positionally in this order.
        String httpUrl = UQiAPI.BASE_SERVER_URL+"invoicenew/invoiceorderlist";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("type", type);
        params.addBodyParameter("page", page);
        params.addBodyParameter("store_id",store_id);
        params.addBodyParameter("access_token", SpUtil.getString(ctx, Constant.ACCESSTOKEN,""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(ctx, ctx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(ctx, Constant.CLIENTINFO,""));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, requestCallBack);

    }



    /**
     * 提交开票申请
     * @param ctx
     * @param order_sns
     * @param shop_id
     * @param address_id
     * @param inv_set_id
     * @param requestCallBack
     */
    public static void getInvoicepublish(Context ctx, String order_sns, String shop_id, String address_id, String inv_set_id, RequestCallBack requestCallBack) {
        // Submits an invoice request with the order numbers, shop, return address and invoice
        // setting ids, each forwarded unchanged.
        String httpUrl = UQiAPI.BASE_SERVER_URL+"invoicenew/publish";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("order_sns", order_sns);
        params.addBodyParameter("shop_id", shop_id);
        params.addBodyParameter("address_id", address_id);
        params.addBodyParameter("inv_set_id", inv_set_id);
        params.addBodyParameter("access_token", SpUtil.getString(ctx, Constant.ACCESSTOKEN,""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(ctx, ctx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(ctx, Constant.CLIENTINFO,""));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, requestCallBack);

    }


    /**
     *
     * @param ctx
     * @param order_sns
     * @param shop_id
     * @param requestCallBack
     */
    public static void getInvoice(Context ctx, String order_sns, String shop_id, RequestCallBack requestCallBack) {
        // Posts to the same invoicenew/publish path as getInvoicepublish but omits address_id and
        // inv_set_id. Only order_sns, shop_id and the common fields are sent.
        String httpUrl = UQiAPI.BASE_SERVER_URL+"invoicenew/publish";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("order_sns", order_sns);
        params.addBodyParameter("shop_id", shop_id);
        params.addBodyParameter("access_token", SpUtil.getString(ctx, Constant.ACCESSTOKEN,""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(ctx, ctx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(ctx, Constant.CLIENTINFO,""));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, requestCallBack);

    }

    /**
     * 回寄地址详情
     *
     * @param aCtx
     */
    public static void mailaddressdetail(Context aCtx,  RequestCallBack requestCallBack) {

        // Sends only the common fields. The server picks the address from the token.
        String httpUrl = UQiAPI.BASE_SERVER_URL+"invoicenew/mailaddressdetail";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("client_type","android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN,""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO,""));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, requestCallBack);
    }


    /**
     * 个人信息
     *
     * @param aCtx
     */
    public static void myaddressdetail(Context aCtx, RequestCallBack requestCallBack) {

        // Third method on member/basic. It builds the body here and uses the default timeout,
        // unlike getBasicInfos, which waits 120000 ms.
        String httpUrl = UQiAPI.BASE_SERVER_URL+"member/basic";
        RequestParams params = new RequestParams("UTF-8");

        params.addBodyParameter("client_type","android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN,""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO,""));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, requestCallBack);
    }

    /**
     * 发票抬头列表
     *
     * @param aCtx
     */
    public static void myInvoiceTitle(Context aCtx, RequestCallBack requestCallBack) {

        // Lists the saved invoice titles using only the common fields, so the result depends on
        // the stored token.
        String httpUrl = UQiAPI.BASE_SERVER_URL+"invoicenew/mailaddresssetlist";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("client_type","android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN,""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO,""));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, requestCallBack);
    }



    /**
     * 删除地址
     *
     * @param aCtx
     */
    public static void delectaddress(Context aCtx,String address_id, RequestCallBack requestCallBack) {

        // Deletes one address identified by address_id, which is forwarded unchanged.
        String httpUrl = UQiAPI.BASE_SERVER_URL+"member/addressdel";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("client_type","android");
        params.addBodyParameter("address_id", address_id);
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN,""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO,""));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, requestCallBack);
    }



    /**
     * 地址详情
     *
     * @param aCtx
     */
    public static void addressdetail(Context aCtx,String address_id, RequestCallBack requestCallBack) {

        // Fetches one address by address_id. The body has the same shape as the deletion request
        // above.
        String httpUrl = UQiAPI.BASE_SERVER_URL+"member/addressdetail";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("client_type","android");
        params.addBodyParameter("address_id", address_id);
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN,""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO,""));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, requestCallBack);
    }

    /**
     * 增加地址接口
     *
     * @param aCtx
     */
    public static void addAdressoradd(Context aCtx,String is_default,String province_id,String city_id,String area_id,
                                      String address,String mob_phone,String true_name, RequestCallBack requestCallBack) {

        // All seven address fields are forwarded as given. is_default and the region ids are
        // strings, so the caller formats them.
        String httpUrl = UQiAPI.BASE_SERVER_URL+"member/addressadd";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("client_type","android");
        params.addBodyParameter("is_default", is_default);
        params.addBodyParameter("province_id", province_id);
        params.addBodyParameter("city_id", city_id);
        params.addBodyParameter("area_id", area_id);
        params.addBodyParameter("address", address);
        params.addBodyParameter("mob_phone", mob_phone);
        params.addBodyParameter("true_name", true_name);
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN,""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO,""));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, requestCallBack);
    }

    /**
     * 更新地址信息
     *
     * @param aCtx
     */
    public static void addressupdate(Context aCtx,String address_id,String is_default,String province_id,String city_id,
                                     String area_id,String address,String mob_phone,String true_name, RequestCallBack requestCallBack) {

        // Same fields as addAdressoradd plus address_id, sent to member/addressupdate.
        String httpUrl = UQiAPI.BASE_SERVER_URL+"member/addressupdate";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("client_type","android");
        params.addBodyParameter("address_id", address_id);
        params.addBodyParameter("is_default", is_default);
        params.addBodyParameter("province_id", province_id);
        params.addBodyParameter("city_id", city_id);
        params.addBodyParameter("area_id", area_id);
        params.addBodyParameter("address", address);
        params.addBodyParameter("mob_phone", mob_phone);
        params.addBodyParameter("true_name", true_name);
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN,""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO,""));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, requestCallBack);
    }


    /**
     * 设置和取消默认地址
     *
     * @param aCtx
     */
    public static void editaddressupdate(Context aCtx,String address_id,String is_default, RequestCallBack requestCallBack) {

        // Reuses the member/addressupdate path with only address_id and is_default. This toggles
        // the default flag without resending the address fields.
        String httpUrl = UQiAPI.BASE_SERVER_URL+"member/addressupdate";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("client_type","android");
        params.addBodyParameter("address_id", address_id);
        params.addBodyParameter("is_default", is_default);

        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN,""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO,""));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, requestCallBack);
    }

    /**
     * 登录
     *
     */
    public static void loginfornet(Context ctx, String user_name,String password,String device_tokens, RequestCallBack requestCallBack) {

        // Uses login/login, a different path from loginService's member/login. It sends user_name,
        // the hashed password and device_tokens.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "login/login";
        RequestParams params= new RequestParams("UTF-8");

        params.addBodyParameter("client_type","android");
        params.addBodyParameter("user_name", user_name);
        // password must be non-null. Its bytes, in the platform default charset, are digested by
        // MD5.getMessageDigest, and the result is upper-cased under a fixed locale so the text
        // does not depend on the device's locale.
        String userpassword = MD5.getMessageDigest(password.getBytes()).toUpperCase(Locale.CHINA);
        params.addBodyParameter("password", userpassword);
        // Of the common fields only client_info is sent. There is no access_token or "v", because
        // no login has happened yet.
        params.addBodyParameter("client_info", SpUtil.getString(ctx, Constant.CLIENTINFO,""));
        params.addBodyParameter("device_tokens", device_tokens);

        // The HttpUtils constructor takes a timeout of 120000 ms, which is two minutes, instead of
        // the default.
        HttpUtils httpUtils = new HttpUtils(120000);
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, requestCallBack);

    }


    /**
     *
     * 登录（type为"1"时使用密码，否则使用验证码）
     *
     * @param ctx
     * @param type
     * @param user_name
     * @param password
     * @param requestCallBack
     */
    public static void loginService(Context ctx, String type, String user_name, String password, RequestCallBack requestCallBack) {

        // No access_token is sent. The body carries the login type, user_name, either a hashed
        // password or a captcha, and client_type, v and client_info.
        String httpUrl = UQiAPI.BASE_SERVER_URL+"member/login";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("type", type);
        params.addBodyParameter("user_name", user_name);
        // TextUtils.equals is null-safe, so any type other than "1", including null, takes the
        // captcha branch. For example, type "2" with password "123456" sends captcha=123456
        // unhashed.
        if (TextUtils.equals("1",type)){
            String userpassword = MD5.getMessageDigest(password.getBytes()).toUpperCase(Locale.CHINA);
            params.addBodyParameter("password", userpassword);
        }else{
            params.addBodyParameter("captcha", password);
        }
        params.addBodyParameter("client_type","android");
        params.addBodyParameter("v", AppInfo.getAppVersionName(ctx, ctx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(ctx, Constant.CLIENTINFO,""));
        HttpUtils httpUtils=new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, requestCallBack);

    }


    /**
     * 获取个人基本信息
     * @param aCtx
     */
    public static void getBasicInfos(Context aCtx, RequestCallBack requestCallBack) {

        // Same member/basic request as myaddressdetail but with a 120000 ms timeout given to the
        // HttpUtils constructor.
        String httpUrl = UQiAPI.BASE_SERVER_URL+"member/basic";
        RequestParams params= new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils(120000);
        params.addBodyParameter("client_type","android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN,""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO,""));
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, requestCallBack);
    }




    /**
     *增加发票抬头
     * @param aCtx
     */
    public static void getInvoicesetadd(Context aCtx,RequestParams params, RequestCallBack requestCallBack) {

        // Same path as invoicesetadd and the same pass-through behaviour. Neither method adds any
        // field to params.
        String httpUrl = UQiAPI.BASE_SERVER_URL+"invoicenew/invoicesetadd";
        HttpUtils httpUtils = new HttpUtils();

        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, requestCallBack);

    }


    /**
     *修改发票抬头
     * @param aCtx
     */
    public static void getInvoicesetedit(Context aCtx,RequestParams params, RequestCallBack requestCallBack) {

        // Same invoicenew/invoicesetupdate path as invoicesetupdate, and likewise sends the
        // caller's params unchanged.
        String httpUrl = UQiAPI.BASE_SERVER_URL+"invoicenew/invoicesetupdate";
        HttpUtils httpUtils = new HttpUtils();

        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, requestCallBack);
    }

    /**
     *删除发票抬头
     * @param aCtx
     */
    public static void getDelectinvoiceset(Context aCtx,RequestParams params, RequestCallBack requestCallBack) {
        // Pass-through deletion. The id of the invoice title to delete must be in params.
        String httpUrl = UQiAPI.BASE_SERVER_URL+"invoicenew/invoicesetdel";
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, requestCallBack);
    }

    /**
     * 用户回寄地址删除接口
     *
     * @param aCtx
     */
    public static void mailaddressdel(Context aCtx, RequestCallBack requestCallBack) {
        // Sends no address id, only the common fields, so the server decides which return address
        // to delete from the token.
        String httpUrl = UQiAPI.BASE_SERVER_URL+"invoicenew/mailaddressdel";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("client_type","android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN,""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO,""));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, requestCallBack);
    }

    /**
     * 用户回寄地址编辑接口
     *
     * @param aCtx
     */
    public static void mailaddressupdate(Context aCtx, RequestParams params , RequestCallBack requestCallBack) {
        // Pass-through edit. aCtx is not read, and params must carry the token and fields.
        String httpUrl = UQiAPI.BASE_SERVER_URL+"invoicenew/mailaddressupdate";
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, requestCallBack);
    }

    /**
     * 用户回寄地址新增接口
     *
     * @param aCtx
     */
    public static void mailaddressadd(Context aCtx, RequestParams params , RequestCallBack requestCallBack) {
        // Pass-through creation, identical in shape to mailaddressupdate apart from the path.
        String httpUrl = UQiAPI.BASE_SERVER_URL+"invoicenew/mailaddressadd";
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, requestCallBack);
    }


    /**
     * 开票信息新增
     *
     * @param aCtx
     */
    public static void invoicesetadd(Context aCtx, RequestParams params ,RequestCallBack requestCallBack) {

        // Pass-through. It reaches the same endpoint as getInvoicesetadd.
        String httpUrl = UQiAPI.BASE_SERVER_URL+"invoicenew/invoicesetadd";
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, requestCallBack);
    }

    /**
     * 开票信息编辑
     *
     * @param aCtx
     */
    public static void invoicesetupdate(Context aCtx, RequestParams params , RequestCallBack requestCallBack) {

        // Pass-through. It reaches the same endpoint as getInvoicesetedit.
        String httpUrl = UQiAPI.BASE_SERVER_URL+"invoicenew/invoicesetupdate";
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, requestCallBack);
    }



    /**
     * 支付方式
     *
     * @param aCtx
     */
    public static void payType(Context aCtx, RequestParams params , RequestCallBack requestCallBack) {

        // Appends the common fields to the caller's params object, which is then sent. The caller
        // keeps the modified RequestParams.
        String httpUrl = UQiAPI.BASE_SERVER_URL+"store/paymentlistv2";
        params.addBodyParameter("client_type","android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN,""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO,""));

        HttpUtils httpUtils = new HttpUtils();

        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, requestCallBack);
    }


    /**
     * 购买流程1接口
     *
     * @param aCtx
     */
    public static void buyStep1(Context aCtx, RequestParams params , RequestCallBack requestCallBack) {

        // Same append-then-send pattern as payType. The caller's params gains client_type,
        // access_token, v and client_info.
        String httpUrl = UQiAPI.BASE_SERVER_URL+"buy/step1";
        params.addBodyParameter("client_type","android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN,""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO,""));

        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, requestCallBack);
    }



    /**
     * 购买流程2接口
     *
     * @param aCtx
     */
    public static void buyStep2(Context aCtx, Map<String, String> tmpMap, RequestCallBack requestCallBack) {

        // Builds a new RequestParams from tmpMap, so the caller's map is only read, never changed.
        String httpUrl = UQiAPI.BASE_SERVER_URL+"buy/step2";
        RequestParams params = new RequestParams("UTF-8");

        params.addBodyParameter("client_type","android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN,""));
        // Each key is read by name. A key absent from tmpMap makes Map.get return null, and that
        // null is passed to addBodyParameter for the field. For example, a map without "fcode"
        // sends fcode with a null value.
        params.addBodyParameter("type", tmpMap.get("type"));
        params.addBodyParameter("goods_info", tmpMap.get("goods_info"));
        params.addBodyParameter("city_id", tmpMap.get("city_id"));
        params.addBodyParameter("address_id", tmpMap.get("address_id"));
        params.addBodyParameter("vat_hash", tmpMap.get("vat_hash"));
        params.addBodyParameter("freight_hash", tmpMap.get("freight_hash"));
        params.addBodyParameter("pay_name", tmpMap.get("pay_name"));
        params.addBodyParameter("payment_type", tmpMap.get("payment_type"));
        params.addBodyParameter("pay_message", tmpMap.get("pay_message"));
        params.addBodyParameter("order_mark", tmpMap.get("order_mark"));
        params.addBodyParameter("order_from", tmpMap.get("order_from"));
        params.addBodyParameter("fcode", tmpMap.get("fcode"));
        params.addBodyParameter("shipping_type", tmpMap.get("shipping_type"));
        // The password taken from tmpMap is sent exactly as given. Unlike the login methods, no
        // hashing happens here.
        params.addBodyParameter("password", tmpMap.get("password"));
        params.addBodyParameter("rcb_pay", tmpMap.get("rcb_pay"));
        params.addBodyParameter("pd_pay", tmpMap.get("pd_pay"));
        params.addBodyParameter("invoice_id", tmpMap.get("invoice_id"));
        params.addBodyParameter("coupon_list", tmpMap.get("coupon_list"));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO,""));
        params.addBodyParameter("invoice", tmpMap.get("invoice"));
        params.addBodyParameter("cp_id", tmpMap.get("cp_id"));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, requestCallBack);
    }

    /**
     * 生成订单
     *
     * @param aCtx
     */
    public static void generateOrder(Context aCtx, RequestParams params , RequestCallBack requestCallBack) {

        // Append-then-send like payType. The order fields must already be in params before the
        // common fields are added.
        String httpUrl = UQiAPI.BASE_SERVER_URL+"payment/unifiedorder";
        params.addBodyParameter("client_type","android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN,""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO,""));

        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, requestCallBack);
    }

    /**
     * 修改订单
     * @param aCtx
     * @param requestCallBack
     */
    public static void orderModify(Context aCtx, RequestParams params, RequestCallBack requestCallBack) {
        // Appends the common fields to the caller's params and posts to order/modify. The changes
        // to apply must already be in params.
        String httpUrl = UQiAPI.BASE_SERVER_URL+"order/modify";
        params.addBodyParameter("client_type","android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN,""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO,""));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, requestCallBack);
    }


}
