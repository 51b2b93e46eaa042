/*
 * Wraps the app's server calls for hot search words, browsing history, member info, wanted-to-buy
 * listings, order cancel and receipt, refund carts, mail deletion, points history and the about
 * page. Each method builds a UTF-8 POST body with the same client fields: client type, the stored
 * access token and client info read through SpUtil, and the app version name. It then sends the
 * request asynchronously through xUtils HttpUtils and returns at once. Results come back later
 * through the caller's Handler as a Message whose what code picks the outcome and whose obj
 * carries either a display text or Gson-parsed entities. A reply counts as successful only when
 * its top-level "code" is 1000. Several refund and cart methods also clear the shared
 * CommDatas.isLogining flag when a reply or a failure arrives.
 */
package net.telvevio.xiaobihuan.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.telvevio.xiaobihuan.common.entity.AboutUsEntity;
import net.telvevio.xiaobihuan.common.entity.BrowsingHistoryEntity;
import net.telvevio.xiaobihuan.common.entity.HelpBuyListEntity;
import net.telvevio.xiaobihuan.common.entity.MyCreditGetHisEntity;
import net.telvevio.xiaobihuan.common.entity.PersonalInfoEntity;
import net.telvevio.xiaobihuan.common.entity.RetureGoodsBean;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no per-request state: every method creates its own HttpUtils and RequestParams, so calls
 * made through the shared instance do not share parameters or connections.
 */
public class UQIOnLineDatabaseD {



    // 保持这个object为单例
    static private UQIOnLineDatabaseD mUQIOnLineDatabase = null;
    /**
     * Creates the instance lazily on the first call; later calls return that same object.
     */
    static public UQIOnLineDatabaseD getInstance() {
        if (mUQIOnLineDatabase == null) {
            mUQIOnLineDatabase = new UQIOnLineDatabaseD();
        }
        return mUQIOnLineDatabase;
    }


    // 首页热点
    public void getHotSearch(final Context aCtx, final Handler mHandler, Map<String, String> map) {
        // Fetches the hot search words for one page. Handled replies reach the Handler as 1333,
        // but obj varies: a String when the server's result is empty, a List<String> when words
        // arrive, and an empty list when the code is not 1000 or the body is not valid JSON. A
        // network failure posts 1334 with a text. A handler for 1333 must check obj's type before
        // casting it.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "search/hotlist_record";
        // The charset given here is used to encode the body values, so Chinese text in parameters
        // is sent as UTF-8.
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();
        params.addBodyParameter("page", map.get("page"));
        params.addBodyParameter("client_type", "android");
        // Token and client info fall back to an empty string when nothing has been stored, so a
        // logged-out user still sends both fields; the same pattern appears in every request
        // below.
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));

        // send returns immediately and the callback runs when the request ends, so nothing after
        // this call in the method can see the response.
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String message) {
                // Message.obtain takes a Message from Android's shared pool instead of allocating
                // a new one for each post.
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
                    // getInt and getString throw JSONException when "code" or "message" is
                    // missing, which sends the flow to the catch below.
                    int code = json.getInt("code");
                    String message = json.getString("message");

                    List<String> list = new ArrayList<String>();
                    // Only code 1000 counts as success; any other code skips parsing and falls
                    // through with the list still empty.
                    if (code == 1000) {
                        // getString returns the text form of result, so an empty JSON array
                        // arrives here as "[]" and is caught by the length test below.
                        String strResult = json.getString("result");
                        // A length of at most 2 covers "", "[]" and "{}", which are all treated as
                        // no data; for example ["a"] has length 5 and goes on to parsing.
                        if (strResult.length() <= 2) {
                            Message msg = Message.obtain();
                            msg.what = 1333;
                            msg.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(msg);
                            return;
                        } else {
                        // Re-reads result as a JSONArray; if the server sent an object here
                        // instead, getJSONArray throws and the catch posts an empty list.
                        JSONArray array = json.getJSONArray("result");
                        // Each element is kept as its string form, in the order the server sent
                        // them.
                        for (int i = 0; i < array.length(); i++) {
                            String hotString = array.getString(i);
                            list.add(hotString);
                        }}
                    }
                    // Reached both after a successful parse and when the code is not 1000, in
                    // which case the posted list is empty.
                    Message msg = Message.obtain();
                    msg.what = 1333;
                    msg.obj = list;
                    mHandler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed body is reported as an empty result under 1333 rather than with
                    // the network-error text.
                    Message msg = Message.obtain();
                    msg.what = 1333;
                    msg.obj = new ArrayList<String>();
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    // 搜索 我的浏览历史记录
    public void getBrowsingHistory(Context aCtx, final Handler mHandler, Map<String,String> map) {
        // Fetches one page of the member's browsing history. Outcomes reach the Handler as 1701
        // with a List<BrowsingHistoryEntity>, 1702 with a no-data text, or 1703 with the
        // network-error text. A code other than 1000 or a JSONException ends the callback without
        // a message.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "flowstat/list_records";
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("page", map.get("page"));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String message) {
                Message msg = Message.obtain();
                msg.what = 1703;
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
                        // Same emptiness rule as the hot search: "[]" (length 2) means no history
                        // and posts 1702 instead of an empty list.
                        if (strResult.length() <= 2) {
                            Message msg = Message.obtain();
                            msg.what = 1702;
                            msg.obj= "没查到数据哦，亲";
                            mHandler.sendMessage(msg);
                            return;
                        }


                        // TypeToken captures the generic List<BrowsingHistoryEntity> type, which a
                        // plain class literal cannot express, so Gson builds entity objects rather
                        // than generic maps.
                        Type listType = new TypeToken<List<BrowsingHistoryEntity>>() {
                        }.getType();
                        Gson gson = new Gson();
                        // Parses the same result text that passed the length test; Gson maps each
                        // array element onto one BrowsingHistoryEntity.
                        List<BrowsingHistoryEntity> lst = gson.fromJson(strResult, listType);
                        Message msg = Message.obtain();
                        msg.what = 1701;
                        msg.obj = lst;
                        mHandler.sendMessage(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 清空历史记录
    public void getBrowsingHistoryEmpty(Context aCtx, final Handler mHandler, Map<String,String> map) {
        // Asks the server to delete browsing records, sending map's "id" value as given. On code
        // 1000, result must itself be a JSON object text whose "operate" value is posted, as a
        // String, under 1704; a network failure posts 1705 with a text.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "flowstat/del_records";
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("id", map.get("id"));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String message) {
                Message msg = Message.obtain();
                msg.what = 1705;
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
                        Message msg = Message.obtain();
                        String strResult = json.getString("result");
                        // Parses result a second time as an object; if it is not an object text or
                        // lacks "operate", the catch only logs and no message is posted.
                        JSONObject jsObj = new JSONObject(strResult);
                        String storelist = jsObj.getString("operate");
                        msg.what = 1704;
                        msg.obj = storelist;
                        mHandler.sendMessage(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 添加浏览历史记录
    public void getAddBrowsing(Context aCtx, Map<String,String> map) {
        // Records that the member viewed the goods in map's "goods_id". It takes no Handler and
        // reports no outcome, so from the caller's side the call is fire-and-forget.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "flowstat/add_records";
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("goods_id", map.get("goods_id"));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String message) {
                Message msg = Message.obtain();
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
                            return;
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 个人信息
    public void getPersonalInfo(Context aCtx, RequestCallBack mCallBack) {
        // Sends the member basic-info request with the caller's own callback, so parsing the reply
        // and choosing the result type are left to that callback; the raw RequestCallBack type
        // means the result type is not checked at compile time.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "member/basic";
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, mCallBack);
    }

    // 个人信息
    public void getPersonalInfo2(Context aCtx, final Handler mHandler) {
        // Requests the same member basic info but reduces it to the member id. Success posts 1801
        // with the parsed entity's member id; an empty result and a network failure both post 1802
        // with a text.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "member/basic";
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
                msg.what = 1802;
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
                            msg.what = 1802;
                            msg.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(msg);
                            return;
                        }

                        // A TypeToken of a non-generic class yields the same Type as
                        // PersonalInfoEntity.class, so this parses result as a single object.
                        Type listType = new TypeToken<PersonalInfoEntity>() {
                        }.getType();
                        Gson gson = new Gson();
                        PersonalInfoEntity lstEntity = gson.fromJson(strResult, listType);
                        Message msg = Message.obtain();
                        msg.what = 1801;
                        // Only the member id leaves this callback; callers that need other fields
                        // of the entity use getPersonalInfo with their own callback.
                        msg.obj = lstEntity.getMember_id();
                        mHandler.sendMessage(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //购物车退货商品申请页面第二步请求接口
    public void createrefundstep2(Context aCtx, final Handler mHandler,
                                  RequestParams mRequestParams) {
        // Submits step two of a refund application using parameters the caller has already filled.
        // The common client fields are added into that same RequestParams object, so the caller's
        // object is changed by this call. A random integer follows the "?" so that each request
        // URL differs; it can be negative, giving a query such as "?-4821".
        String httpUrl = UQiAPI.BASE_SERVER_URL + "refund/newcreaterefundstep2?"
                + (new Random().nextInt());
        HttpUtils httpUtils = new HttpUtils();
        // The common fields are added after whatever the caller already placed in mRequestParams.
        mRequestParams.addBodyParameter("client_type", "android");
        mRequestParams.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN,
                ""));
        mRequestParams.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        mRequestParams.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO,
                ""));
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, mRequestParams, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String message) {
                Message msg = Message.obtain();
                // The flag is lowered on network failure as well as on a reply, so a flag raised
                // around this request is cleared however the request ends.
                CommDatas.isLogining = false;
                msg.what = 15333;
                msg.obj = "网络异常，请检查您的网络哦";
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    // Cleared before any parsing, so a malformed body that jumps to the catch
                    // still leaves the flag reset.
                    CommDatas.isLogining = false;
                    String result = responseInfo.result;
                    JSONObject json = new JSONObject(result);
                    int code = json.getInt("code");
                    String message = json.getString("message");
                    if (code == 1000) {
                        // optString yields "" when "result" is absent, which the length test below
                        // treats as an empty result instead of throwing.
                        String strResult = json.optString("result");
                        if (strResult.length() <= 2) {
                            Message msg = Message.obtain();
                            msg.what = 15333;
                            msg.obj = message;
                            mHandler.sendMessage(msg);
                            return;
                        }


                        Type listType = new TypeToken<List<RetureGoodsBean.CartList>>() {
                        }.getType();
                        Gson gson = new Gson();
                        // Success posts 14333 carrying the server's message text as obj, not
                        // parsed cart entries.
                        Message msg = Message.obtain();
                        msg.what = 14333;
                        msg.obj = message;
                        mHandler.sendMessage(msg);
                    }else{
                        // A code other than 1000 posts 15333 with the server's own message, so the
                        // user sees the server's wording for the refusal.
                        Message msg = Message.obtain();
                        msg.what = 15333;
                        msg.obj = message;
                        mHandler.sendMessage(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //购物车退货商品申请页面第一步请求接口
    public void createrefundstep1(Context aCtx, final Handler mHandler,
                                  String referjson) {
        // Submits the selected cart lines as "cart_list" and expects back the list of returnable
        // cart entries. 14333 carries a non-empty List<RetureGoodsBean.CartList>. 15333 carries
        // the server message for a non-1000 code or an empty list, and the network-error text for
        // a failure or a malformed body.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "refund/createrefundstep1?"
                + (new Random().nextInt());
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();
        // referjson is sent as a single form field exactly as the caller serialised it; its
        // structure is not checked here.
        params.addBodyParameter("cart_list", referjson);
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN,
                ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO,
                ""));
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String message) {
                Message msg = Message.obtain();
                CommDatas.isLogining = false;
                msg.what = 15333;
                msg.obj = "网络异常，请检查您的网络哦";
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    CommDatas.isLogining = false;
                    String result = responseInfo.result;
                    JSONObject json = new JSONObject(result);
                    int code = json.getInt("code");
                    String message = json.getString("message");
                    if (code == 1000) {
                        String strResult = json.optString("result");


                        Type listType = new TypeToken<List<RetureGoodsBean.CartList>>() {
                        }.getType();
                        Gson gson = new Gson();
                        // A result of "[]" parses to an empty list, which the size check below
                        // also routes to 15333 with the server's message.
                        List<RetureGoodsBean.CartList> lst = gson.fromJson(strResult, listType);
                        // 空的 result 解析为 null，按失败处理
                        if (lst != null && lst.size() > 0) {
                            Message msg = Message.obtain();
                            msg.what = 14333;
                            msg.obj = lst;
                            mHandler.sendMessage(msg);
                        } else {
                            Message msg = Message.obtain();
                            msg.what = 15333;
                            msg.obj = message;
                            mHandler.sendMessage(msg);
                        }
                    }else{
                        Message msg = Message.obtain();
                        msg.what = 15333;
                        msg.obj = message;
                        mHandler.sendMessage(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed body is reported under 15333 with the same text as a network
                    // failure, so the caller still receives a message.
                    Message msg = Message.obtain();
                    msg.what = 15333;
                    msg.obj = "网络异常，请检查您的网络哦";
                    mHandler.sendMessage(msg);
                }
            }
        });
    }


    //删除购物车
    public void delGoodsShopCart(Context aCtx, final Handler mHandler,
                                 String cartid) {
        // Deletes the cart line given by cartid. Success is an empty message 1020, sent only when
        // result is an object whose "operate" reads as "1". An empty result, another operate
        // value, a non-1000 code, a malformed body and a network failure all post 1021 with a
        // text.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "cart/del?"
                + (new Random().nextInt());
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();
        params.addBodyParameter("cart_id", cartid);
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN,
                ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO,
                ""));
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String message) {
                Message msg = Message.obtain();
                CommDatas.isLogining = false;
                msg.what = 1021;
                msg.obj = "网络异常，请检查您的网络哦";
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    CommDatas.isLogining = false;
                    String result = responseInfo.result;
                    JSONObject json = new JSONObject(result);
                    int code = json.getInt("code");
                    String message = json.getString("message");


                    if (code == 1000) {
                        String strResult = json.getString("result");
                        // An empty result is reported as a failed delete, not as "nothing found".
                        if (strResult.length() <= 2) {
                            Message msg = Message.obtain();
                            msg.what = 1021;
                            msg.obj = "亲,删除失败";
                            mHandler.sendMessage(msg);
                            return;
                        }
                        JSONObject js = new JSONObject(strResult);
                        // getString throws if "operate" is missing, which lands in the catch and
                        // is reported as a failed delete.
                        String tmp = js.getString("operate");
                        // Only the exact text "1" counts as success; for example "0" or "true"
                        // goes to 1021.
                        if ("1".equals(tmp)) {
                            // sendEmptyMessage leaves obj null, so a handler must not read text
                            // from 1020.
                            mHandler.sendEmptyMessage(1020);
                        } else {
                            Message msg = Message.obtain();
                            msg.what = 1021;
                            msg.obj = "亲,删除失败";
                            mHandler.sendMessage(msg);
                        }
                    } else {
                        Message msg = Message.obtain();
                        msg.what = 1021;
                        msg.obj = "亲,删除失败";
                        mHandler.sendMessage(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Message msg = Message.obtain();
                    msg.what = 1021;
                    msg.obj = "亲,删除失败";
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    // 删除邮件
    public void deleteMail(final Context aCtx, final Handler mHandler, String message_id) {
        // Deletes the mail given by message_id. For code 1000, an empty result shows a toast in
        // aCtx and posts 2092, while any other result posts 2091. Both messages carry the same
        // text as obj, so only the what code tells them apart.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "member/messagedelete";
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("message_id", message_id);
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String message) {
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
                            // aCtx is declared final so the anonymous callback can capture it for
                            // this toast, which is shown when the reply arrives.
                            ToastUtil.show(aCtx, "亲,删除失败");
                            Message msg = Message.obtain();
                            msg.what = 2092;
                            msg.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(msg);
                            return;
                        }
                        Message msg = Message.obtain();
                        msg.what = 2091;
                        msg.obj = "没查到数据哦，亲";
                        mHandler.sendMessage(msg);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 获取求购信息列表
    public void getMembersudalist(Context aCtx, final Handler mHandler, Map<String,String> map) {
        // Fetches one page of wanted-to-buy entries, filtered by map's "member_id" and "status".
        // Replies arrive as 1801 with a List<HelpBuyListEntity>, 1802 with a no-data text, or 1803
        // with the network-error text. getPersonalInfo2 uses the same 1801 and 1802 codes with a
        // different obj type, so a handler that serves both must tell them apart by context.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "goods/membersudalist?"
                +(new Random().nextInt());
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("member_id", map.get("member_id"));
        params.addBodyParameter("page", map.get("page"));
        params.addBodyParameter("status", map.get("status"));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));

        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String s) {
                Message msg = Message.obtain();
                msg.what = 1803;
                msg.obj = "网络异常，请检查您的网络哦";
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    String result = responseInfo.result;
                    // Logs the whole raw reply at info level under the tag "aaa" before parsing.
                    Log.i("aaa",result);
                    JSONObject json = new JSONObject(result);
                    int code = json.getInt("code");
                    String message = json.getString("message");

                    if (code == 1000) {
                        String strResult = json.getString("result");
                        if (strResult.length() <= 2) {
                            Message msg = Message.obtain();
                            msg.what = 1802;
                            msg.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(msg);
                            return;
                        }

                        // The list type makes Gson build HelpBuyListEntity objects for every
                        // element of the result array.
                        Type listType = new TypeToken<List<HelpBuyListEntity>>() {
                        }.getType();
                        Gson gson = new Gson();
                        List<HelpBuyListEntity> lst = gson.fromJson(strResult, listType);
                        Message msg = Message.obtain();
                        msg.what = 1801;
                        msg.obj = lst;
                        mHandler.sendMessage(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //获取求购信息详情
    public void getMembersudaDetails(Context aCtx, final Handler mHandler, Map<String,String> map) {
        // Requests a single wanted-to-buy entry by map's "member_id" and "id". Replies use the
        // same codes and obj types as getMembersudalist: 1801 with a list, 1802 with a text, and
        // 1803 with the network-error text.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "goods/membersudadetail";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("member_id", map.get("member_id"));
        params.addBodyParameter("id", map.get("id"));

        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));

        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String s) {
                Message msg = Message.obtain();
                msg.what = 1803;
                msg.obj = "网络异常，请检查您的网络哦";
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    String result = responseInfo.result;
                    // Same raw-reply log under the "aaa" tag as the list request.
                    Log.i("aaa",result);
                    JSONObject json = new JSONObject(result);
                    int code = json.getInt("code");
                    String message = json.getString("message");

                    if (code == 1000) {
                        String strResult = json.getString("result");
                        if (strResult.length() <= 2) {
                            Message msg = Message.obtain();
                            msg.what = 1802;
                            msg.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(msg);
                            return;
                        }

                        Type listType = new TypeToken<List<HelpBuyListEntity>>() {
                        }.getType();
                        Gson gson = new Gson();
                        List<HelpBuyListEntity> lst = gson.fromJson(strResult, listType);
                        Message msg = Message.obtain();
                        msg.what = 1801;
                        msg.obj = lst;
                        mHandler.sendMessage(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 客户端取消订单
    public void cancelOrder(Context aCtx, final Handler mHandler, String orderId) {
        // Cancels the order orderId. A code-1000 reply carries an object whose boolean "operate"
        // decides between 1603 (cancelled) and 1604 (not cancelled). A malformed body and a
        // network failure also post 1604, so 1604's obj is always a String, with the network text
        // only on failure.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "order/cancel";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("order_id", orderId);
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
        HttpUtils httpUtils = new HttpUtils();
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
                        JSONObject jsObj = new JSONObject(strResult);
                        // getBoolean throws if "operate" is missing or cannot be read as a
                        // boolean, which sends the flow to the catch and posts 1604.
                        boolean bool = jsObj.getBoolean("operate");

                        // One Message is obtained before the branch and filled in whichever way
                        // operate points, so each code-1000 reply that parses posts exactly one
                        // message.
                        Message msg = Message.obtain();
                        if (bool) {
                            msg.what = 1603;
                            msg.obj = "订单取消成功";
                            mHandler.sendMessage(msg);
                        } else {
                            msg.what = 1604;
                            msg.obj = "订单取消失败";
                            mHandler.sendMessage(msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Message msg = Message.obtain();
                    msg.what = 1604;
                    msg.obj = "订单取消失败";
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                Message message = Message.obtain();
                message.what = 1604;
                message.obj = "网络异常，请检查您的网络哦";
                mHandler.sendMessage(message);
            }
        });
    }

    // 客户端确认收货
    public void confirmOrder(Context aCtx, final Handler mHandler, String orderId) {
        // Confirms receipt of orderId. Only a code-1000 reply whose "operate" is true posts 1605.
        // A false operate, any other code, a malformed body and a network failure all post 1606
        // with the same failure text, so 1606 does not separate a network fault from a refusal.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "order/receive";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("order_id", orderId);
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
        HttpUtils httpUtils = new HttpUtils();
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
                        JSONObject jsObj = new JSONObject(strResult);
                        // As with cancelling, an "operate" that is missing or not boolean throws
                        // and is reported as 1606.
                        boolean bool = jsObj.getBoolean("operate");
                        if (bool) {
                            Message msg = Message.obtain();
                            msg.what = 1605;
                            msg.obj = "确认成功";
                            mHandler.sendMessage(msg);
                        } else {
                            Message msg = Message.obtain();
                            msg.what = 1606;
                            msg.obj = "确认失败";
                            mHandler.sendMessage(msg);
                        }
                    }else{
                        Message msg = Message.obtain();
                        msg.what = 1606;
                        msg.obj = "确认失败";
                        mHandler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Message msg = Message.obtain();
                    msg.what = 1606;
                    msg.obj = "确认失败";
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // The network failure path posts the confirm-failed text rather than the
                // network-error text used by the other methods.
                Message msg1 = Message.obtain();
                msg1.what = 1606;
                msg1.obj = "确认失败";
                mHandler.sendMessage(msg1);
            }
        });
    }

    // 关于我们
    public void getAboutUs(Context aCtx, final Handler mHandler) {
        // Loads the about-page content as one AboutUsEntity under 1901; an empty result or a
        // network failure posts 1902 with a text.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "member/aboutus";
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
                msg.what = 1902;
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
                            msg.what = 1902;
                            msg.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(msg);
                            return;
                        }

                        // A TypeToken of a plain class gives the same Type as AboutUsEntity.class,
                        // so result is parsed as a single object.
                        Type listType = new TypeToken<AboutUsEntity>() {
                        }.getType();
                        Gson gson = new Gson();
                        AboutUsEntity lstEntity = gson.fromJson(strResult, listType);
                        Message msg = Message.obtain();
                        msg.what = 1901;
                        msg.obj = lstEntity;
                        mHandler.sendMessage(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 获取我的积分记录
    public void getMyCreditGetHis(final Context aCtx, final Handler mHandler, Map<String, String> map) {
        // A null Context returns before any request is built, and no message reaches the Handler
        // in that case.
        if (aCtx == null) {
            return;
        }
        String httpUrl =UQiAPI.BASE_SERVER_URL +"points/getpointslist";
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();
        // The member id from map's "member_id" is sent under the server's field name
        // "pl_memberid", together with the page number.
        params.addBodyParameter("pl_memberid", map.get("member_id"));
        params.addBodyParameter("page", map.get("page"));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));

        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String message) {
                Message msg = Message.obtain();
                msg.what = 1703;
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
                        // result must be an object containing a "data" field; the text form of
                        // that field is what the emptiness test inspects, so a "data" of "[]"
                        // counts as empty.
                        JSONObject jsObj = new JSONObject(strResult);
                        String res = jsObj.getString("data");
                        if (res.length() <= 2) {
                            // An empty data field, a non-1000 code and a malformed body all send
                            // an empty 1703 with obj null, while a network failure sends 1703 with
                            // a text, so the handler must allow for a null obj.
                            mHandler.sendEmptyMessage(1703);
                        } else {
                            Gson gson = new Gson();
                            // Gson maps the whole result object, not only "data", so
                            // MyCreditGetHisEntity is filled from every field of result.
                            MyCreditGetHisEntity lst = gson.fromJson(strResult, MyCreditGetHisEntity.class);
                            Message msg = Message.obtain();
                            msg.what = 11901;
                            msg.obj = lst;
                            mHandler.sendMessage(msg);
                        }
                    } else {
                        mHandler.sendEmptyMessage(1703);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(1703);
                }
            }
        });
    }

    //删除申请退货商品
    public void delReturnGoods(Context aCtx, final Handler mHandler,
                               String cartid) {
        // Removes an entry from the refund cart by refundcart_id and reuses the cart-deletion
        // codes: an empty 1020 when "operate" is "1", and 1021 with a text for an empty result,
        // another operate value, or a network failure.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "refundcart/del?"
                + (new Random().nextInt());
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();
        params.addBodyParameter("refundcart_id", cartid);
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN,
                ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO,
                ""));
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String message) {
                Message msg = Message.obtain();
                CommDatas.isLogining = false;
                msg.what = 1021;
                msg.obj = "网络异常，请检查您的网络哦";
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    CommDatas.isLogining = false;
                    String result = responseInfo.result;
                    JSONObject json = new JSONObject(result);
                    int code = json.getInt("code");
                    String message = json.getString("message");


                    if (code == 1000) {
                        String strResult = json.getString("result");
                        if (strResult.length() <= 2) {
                            Message msg = Message.obtain();
                            msg.what = 1021;
                            msg.obj = "亲,删除失败";
                            mHandler.sendMessage(msg);
                            return;
                        }
                        JSONObject js = new JSONObject(strResult);
                        // optString returns "" for a missing "operate", which fails the "1" test
                        // and posts 1021 instead of throwing.
                        String tmp = js.optString("operate");
                        if ("1".equals(tmp)) {
                            mHandler.sendEmptyMessage(1020);
                        } else {
                            Message msg = Message.obtain();
                            msg.what = 1021;
                            msg.obj = "亲,删除失败";
                            mHandler.sendMessage(msg);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 买家取消申请退货商品
    public void cancelReturnGoods(Context aCtx, final Handler mHandler,
                              String refundOrderSn,String reason) {
        // Withdraws the buyer's refund request refund_order_sn, with reason sent as given. Success
        // posts an empty 1020. An empty result, another operate value and a non-1000 code post
        // 1021 with the cancel-failed text; a network failure posts 1021 with the network-error
        // text.
        String httpUrl = UQiAPI.BASE_SERVER_URL + "refund/buyercancel?"
                + (new Random().nextInt());
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();
        params.addBodyParameter("reason", reason);
        params.addBodyParameter("refund_order_sn", refundOrderSn);
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN,
                ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO,
                ""));
        httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String message) {
                Message msg = Message.obtain();
                CommDatas.isLogining = false;
                msg.what = 1021;
                msg.obj = "网络异常，请检查您的网络哦";
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    // Cleared first so that a malformed body, which skips straight to the catch,
                    // still leaves the flag reset.
                    CommDatas.isLogining = false;
                    String result = responseInfo.result;
                    JSONObject json = new JSONObject(result);
                    int code = json.getInt("code");
                    String message = json.getString("message");


                    if (code == 1000) {
                        String strResult = json.getString("result");
                        // An empty result such as "{}" (length 2) counts as a failed cancel.
                        if (strResult.length() <= 2) {
                            Message msg = Message.obtain();
                            msg.what = 1021;
                            msg.obj = "亲,取消失败";
                            mHandler.sendMessage(msg);
                            return;
                        }
                        JSONObject js = new JSONObject(strResult);
                        // Any operate other than "1", for example "0" or the "" returned for a
                        // missing field, counts as a failed cancel.
                        String tmp = js.optString("operate");
                        if ("1".equals(tmp)) {
                            mHandler.sendEmptyMessage(1020);
                        } else {
                            Message msg = Message.obtain();
                            msg.what = 1021;
                            msg.obj = "亲,取消失败";
                            mHandler.sendMessage(msg);
                        }
                    }else{
                        // A non-1000 code gets the generic cancel-failed text here rather than the
                        // server's message.
                        Message msg = Message.obtain();
                        msg.what = 1021;
                        msg.obj = "亲,取消失败";
                        mHandler.sendMessage(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
