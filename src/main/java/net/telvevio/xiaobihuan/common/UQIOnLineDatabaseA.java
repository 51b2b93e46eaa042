/*
 * Wraps shop back-end endpoints in methods that each build a form request, send it with a new
 * xUtils HttpUtils, read the JSON reply and report to a caller-supplied Android Handler. The
 * report is a Message whose what code marks success, empty data or failure, and whose obj carries
 * the parsed payload or a user-facing text. Most methods attach the same client fields:
 * client_type "android", the access token and client info read through SpUtil, and the app version
 * name. Replies are read as an envelope with an integer "code", where 1000 means success, and a
 * "result" field; most methods treat a result of two characters or fewer as empty. The
 * registration and password-reset flows share cookies through CommDatas.sessionId: the send-code
 * methods save the HTTP client's cookie store after the reply, and the check, register, upgrade
 * and reset methods send it back, so a code request has to come first. A few methods skip parsing
 * and hand the caller's RequestCallBack straight to xUtils.
 */
package net.telvevio.xiaobihuan.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.ALog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import net.telvevio.xiaobihuan.common.entity.APPEntity;
import net.telvevio.xiaobihuan.common.entity.CategoryEntity;
import net.telvevio.xiaobihuan.common.entity.CommonEntity;
import net.telvevio.xiaobihuan.common.entity.CommonEntity3;
import net.telvevio.xiaobihuan.common.entity.GroupBuyBean;
import net.telvevio.xiaobihuan.common.entity.RetureGoodsBean;
import net.telvevio.xiaobihuan.common.entity.ReturnGoodEnity;
import net.telvevio.xiaobihuan.common.entity.ShopCartEntity;
import net.telvevio.xiaobihuan.common.entity.SpecialHotsEntity;
import net.telvevio.xiaobihuan.common.entity.SplashEntity;
import net.telvevio.xiaobihuan.common.entity.wuliuBean;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.wx.MD5;
import net.telvevio.xiaobihuan.modules.goods.bean.SalesEntity;

import org.apache.http.client.CookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lazily created holder of the request methods. Its only field is the cached instance, so every
 * call works from its arguments, SpUtil preferences and the static fields in CommDatas and UQiAPI.
 */
public class UQIOnLineDatabaseA {
	/**
	 * Single cached instance; it stays null until the first getInstance call.
	 */
	private static UQIOnLineDatabaseA mUQIOnLineDatabase;
	/**
	 * Returns the cached instance and creates it on the first call. Nothing else is set up, so a
	 * new instance behaves exactly like the cached one.
	 */
	public static UQIOnLineDatabaseA getInstance(){
		if(mUQIOnLineDatabase ==null){
			mUQIOnLineDatabase = new UQIOnLineDatabaseA();
		}
		return mUQIOnLineDatabase;
	}
	/**
	 * Sends the caller's own parameter set to member/vistorpattern and hands the raw reply to the
	 * caller's callback. No client fields are added and nothing is parsed here, so the caller must
	 * supply every field the endpoint needs and handle both success and failure.
	 */
	public void getToken(Context aCtx, RequestParams params, RequestCallBack requestCallBack){
		String httpUrl = UQiAPI.BASE_SERVER_URL+"member/vistorpattern";
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.POST, httpUrl, params,requestCallBack);
	}
	/**
	 * 获取闪屏界面轮播海报
	 */
	public void startSplashing(Context aCtx, final Handler mHandler){
		// Handler contract: 1006 with a SplashEntity when posters exist, and 1007 with "" when the
		// result is empty or with a network text on failure. A reply whose code is not 1000, or
		// one that fails to parse, sends no message at all.
		String httpUrl = UQiAPI.BASE_SERVER_URL+"application/startlist";
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx,aCtx.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(aCtx,Constant.CLIENTINFO, ""));
		// Uses a timeout of 1000*120 = 120000 ms (two minutes), where the other requests use the
		// HttpUtils defaults.
		HttpUtils httpUtils = new HttpUtils(1000*120);
		httpUtils.send(HttpMethod.POST, httpUrl, params,new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result= responseInfo.result;
				try {
					JSONObject json = new JSONObject(result);
					if (json.getInt("code") == 1000) {
						String strResult = json.getString("result");
						// The length test is on the result's raw text, so "[]", "{}" or "" count
						// as no data. The caller can tell this case from a network failure because
						// obj is "" here and the network text there.
						if (strResult.length() <= 2) {
							Message msg = Message.obtain();
							msg.what = 1007;
							msg.obj="";
							mHandler.sendMessage(msg);
							return;
						}
						Gson gson = new Gson();
						// Gson maps the whole result object onto one SplashEntity; fields absent
						// from the JSON keep their Java defaults.
						SplashEntity lst = gson.fromJson(strResult,SplashEntity.class);
						Message msg = Message.obtain();
						msg.what = 1006;
						msg.obj = lst;
						mHandler.sendMessage(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				error.getExceptionCode();
				// A transport failure also uses 1007, so the handler's 1007 branch covers both "no
				// posters" and "no network" and must read obj to tell them apart.
				Message message = Message.obtain();
				message.what = 1007;
				message.obj = "网络异常，请检查您的网络哦";
				mHandler.sendMessage(message);
			}
		});
	}
	/**
	 * 登陆页帮助
	 */
	public void uqiLoginHelp(Context aCtx, final Handler mHandler){
		// Reports 3000 with the raw result JSON text when help entries exist, and 3001 otherwise.
		// The obj is the network text on transport failure and "" for every other failure case.
		String httpUrl = UQiAPI.BASE_SERVER_URL+"application/helplist";
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx,aCtx.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(aCtx,Constant.CLIENTINFO, ""));
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.POST, httpUrl, params,new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result= responseInfo.result;
				ALog.json("uqiLoginHelp", result);
				try {
					JSONObject json = new JSONObject(result);
					int code = json.getInt("code");
					// "result" is read before the code is checked, so a reply that lacks that key
					// fails here and reaches the catch, whatever its code.
					final String strResult = json.getString("result");
					if (code ==1000) {
						// Under code 1000, a result of two characters or fewer ("[]", "{}") is
						// reported as 3001 with "", the same as a server error code.
						if (strResult.length() <= 2) {
							getDataResult("", 3001,mHandler);
							return;
						}
						getDataResult(strResult, 3000,mHandler);
					}else{
						getDataResult("", 3001,mHandler);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					getDataResult("", 3001,mHandler);
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				Message msg2 = Message.obtain();
				// Failure goes through getDataResult like the other branches, so obj is the
				// network text.
				getDataResult("网络异常，请检查您的网络哦",3001,mHandler);
				msg2.arg1 = 1;
			}
		});
	}
	/**
	 *获取验证码
	 */
	public void getRegisterVerifyCode(Context aCtx, final Handler mHandler, String username){
		// Asks the server to send a registration code to the given phone. Handler gets 2018 with
		// "" on success, 2019 with the server's errmsg or "" on a server or parse error, and 3003
		// with the network text on transport failure.
		String httpUrl = UQiAPI.BASE_SERVER_URL+"member/registersendcode";
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("phone", username);
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx,aCtx.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
		HttpUtils httpUtils = new HttpUtils();
		// Reuses any cookies saved by an earlier call; on the first call of a flow there are none,
		// and the client starts with its own store.
		if(CommDatas.sessionId!=null)
			httpUtils.configCookieStore(CommDatas.sessionId);
		httpUtils.send(HttpMethod.POST, httpUrl, params,new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// After the reply, the underlying Apache client's cookie store is read back. Only
				// a store whose text form is longer than two characters (the same length rule used
				// for empty results) replaces CommDatas.sessionId, so an empty store does not wipe
				// cookies kept from before.
				DefaultHttpClient dh = (DefaultHttpClient) httpUtils.getHttpClient();
				CookieStore sessionId = dh.getCookieStore();
				if(sessionId.toString().length()>2) {
					CommDatas.sessionId = sessionId;
				}
				String result= responseInfo.result;
				try {
					JSONObject json = new JSONObject(result);
					String strResult = json.getString("result");
					int code = json.getInt("code");
					// The result is parsed as a JSON object before the code is checked, so a
					// result that is not an object goes to the catch and gives 2019 with "" even
					// on error codes.
					JSONObject jsonObject = new JSONObject(json.getString("result"));
					if (code ==1000) {
						// Under code 1000, an empty result ("{}") still counts as a failure
						// (2019), not as a sent code.
						if (strResult.length() <= 2) {
							getDataResult("",2019,mHandler);
							return;
						}
						getDataResult("", 2018,mHandler);
					}else{
						// On any code other than 1000, the text shown to the user is the result
						// object's errmsg. If that key is missing, getString throws and the catch
						// reports 2019 with "".
						String message = jsonObject.getString("errmsg");
						getDataResult(message,2019,mHandler);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					getDataResult("",2019,mHandler);
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				getDataResult("网络异常，请检查您的网络哦",3003,mHandler);

			}
		});
	}
	/**
	 * 检测验证码
	 */
	public void cheakregisterVerifyCode(Context aCtx, final Handler mHandler, Map<String, String> map){
		// Checks a registration captcha against the cookies kept from getRegisterVerifyCode.
		// Handler gets 3002 with "" when the server confirms, and 3003 with a reason text in every
		// other case.
		String httpUrl = UQiAPI.BASE_SERVER_URL+"member/registercodecheck";
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("phone", map.get("phone"));
		params.addBodyParameter("captcha", map.get("captcha"));
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx,aCtx.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
		HttpUtils httpUtils = new HttpUtils();
		// Sends back the cookie store saved by getRegisterVerifyCode; this call is meant to follow
		// that one in the same flow.
		httpUtils.configCookieStore(CommDatas.sessionId);
		httpUtils.send(HttpMethod.POST, httpUrl, params,new RequestCallBack<String>() {
			@SuppressLint("NewApi")
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result= responseInfo.result;
				try {
					JSONObject json = new JSONObject(result);
					int code = json.getInt("code");
					// The top-level "message" is read before the code is checked; a reply without
					// it goes to the catch and shows the generic retry text.
					String message= json.getString("message");
					if (code ==1000) {
						String strResult = json.getString("result");
						if (strResult.length() <= 2) {
							getDataResult("获取验证码失败，请稍后重试！",3003,mHandler);
							return;
						}
						JSONObject jsonObject = new JSONObject(strResult);
						String operate = jsonObject.getString("operate");
						// Success needs the result's operate field to equal the string "1"; any
						// other value, such as "0", is reported as a wrong captcha. A missing
						// operate throws and gives the generic text.
						if(!TextUtils.equals(operate,"1")){
							getDataResult("输入验证码不正确",3003,mHandler);
							return;
						}
						getDataResult("", 3002,mHandler);
					}else if (code == 1004){
						getDataResult("验证码超时",3003,mHandler);
					}else{
						getDataResult(message,3003,mHandler);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					getDataResult("获取验证码失败，请稍后重试！",3003,mHandler);
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				// A transport failure also clears the shared isLogining flag, as the login and
				// register callbacks do.
				CommDatas.isLogining = false;
				getDataResult("获取验证码失败，请稍后重试！",3003,mHandler);
			}
		});
	}
	/**
	 * 注册
	 */
	public void register(Context aCtx, final Handler mHandler, final Map<String, String> map){
		// Posts the full registration form. Unlike most methods here, access_token, v and
		// client_info come from the caller's map rather than from SpUtil. unify_register is fixed
		// at "1" and member_level at "3". Handler gets 1333 with the operate value on success and
		// 3003 with a reason text otherwise.
		String httpUrl = UQiAPI.BASE_SERVER_URL+"member/memberregister";
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("member_title", map.get("member_title"));
		params.addBodyParameter("member_provinceid", map.get("member_provinceid"));
		params.addBodyParameter("member_cityid", map.get("member_cityid"));
		params.addBodyParameter("member_areaid", map.get("member_areaid"));
		params.addBodyParameter("member_areainfo", map.get("member_areainfo"));
		params.addBodyParameter("member_truename", map.get("member_truename"));
		params.addBodyParameter("member_mobile", map.get("member_mobile"));
		params.addBodyParameter("member_passwd", map.get("member_passwd"));
		params.addBodyParameter("member_passwd_confirm", map.get("member_passwd_confirm"));
		params.addBodyParameter("captcha", map.get("captcha"));
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token", map.get("access_token"));
		params.addBodyParameter("v", map.get("v"));
		params.addBodyParameter("client_info", map.get("client_info"));
		params.addBodyParameter("unify_register", "1");
		params.addBodyParameter("member_level", "3");
		params.addBodyParameter("brand", map.get("brand"));
		params.addBodyParameter("business_license_url", map.get("business_license_url"));
		HttpUtils httpUtils = new HttpUtils();
		// Sends back the cookies from the code request when there are any, so that the captcha
		// field can be checked in the same session.
		if(CommDatas.sessionId!=null)
			httpUtils.configCookieStore(CommDatas.sessionId);
		httpUtils.send(HttpMethod.POST, httpUrl, params,new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// isLogining is cleared on any reply before parsing, so it is reset even when the
				// parsing below throws.
				CommDatas.isLogining = false;
				String result= responseInfo.result;
				try {
					JSONObject json = new JSONObject(result);
					String strResult = json.getString("result");
					int code = json.getInt("code");
					// The result is parsed as an object before the code is checked. Every branch
					// below reads from it, and a non-object result goes straight to the catch.
					JSONObject jsonObject = new JSONObject(json.getString("result"));
					if (code ==1000) {
						// A code of 1000 drops the saved cookies, so a later registration has to
						// request a fresh code before checking or registering again.
						CommDatas.sessionId = null;
						// With an empty result "{}", getString("errmsg") finds no key and throws,
						// so this case ends in the catch with the generic registration-failed text
						// rather than a server message.
						if (strResult.length() <= 2) {
							String message = jsonObject.getString("errmsg");
							getDataResult(message,3003,mHandler);
							return;
						}
						// The operate value is stored under Constant.STATE and also sent as obj
						// with 1333, so later screens can read it without this reply.
						String state = jsonObject.getString("operate");
						SpUtil.putString(aCtx, Constant.STATE, state);
						getDataResult(state, 1333,mHandler);
					}else if(code ==1001){
						String message = jsonObject.getString("errmsg");
						getDataResult(message,3003,mHandler);
					}else{
						String message = jsonObject.getString("errmsg");
						getDataResult(message,3003,mHandler);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					getDataResult("注册失败，请稍后重试",3003,mHandler);
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				CommDatas.isLogining = false;
				// On transport failure, obj is the library's own error text rather than a fixed
				// message.
				getDataResult(msg, 3003,mHandler);
			}
		});
	}
	/**
	 * 会员升级
	 */
	public void upgadememberhip(Context aCtx, final Handler mHandler, Map<String, String> map){
		// Posts an upgrade form whose every client field, including access_token, comes from the
		// caller's map, and sends back the saved cookies. Handler gets 1333 with the operate value
		// on success and 3003 with a fixed text on any failure.
		String httpUrl = UQiAPI.BASE_SERVER_URL+"member/upgradeofficial";
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("access_token", map.get("access_token"));
		params.addBodyParameter("member_title", map.get("member_title"));
		params.addBodyParameter("member_truename", map.get("member_truename"));
		params.addBodyParameter("lat", map.get("lat"));
		params.addBodyParameter("lon", map.get("lon"));
		params.addBodyParameter("member_mobile", map.get("member_mobile"));
		params.addBodyParameter("member_provinceid", map.get("member_provinceid"));
		params.addBodyParameter("member_cityid", map.get("member_cityid"));
		params.addBodyParameter("member_areaid", map.get("member_areaid"));
		params.addBodyParameter("member_areainfo", map.get("member_areainfo"));
		params.addBodyParameter("member_level", map.get("member_level"));
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("v", map.get("v"));
		params.addBodyParameter("client_info", map.get("client_info"));
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCookieStore(CommDatas.sessionId);
		httpUtils.send(HttpMethod.POST, httpUrl, params,new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result= responseInfo.result;
				try {
					JSONObject json = new JSONObject(result);
					// The return value is not kept, but getString throws when "result" is missing,
					// so such a reply takes the catch path before any state is written.
					json.getString("result");
					int code = json.getInt("code");
					final JSONObject jsonObject = new JSONObject(json.getString("result"));
					if (code ==1000) {
						String operators = jsonObject.getString("operate");
						Message msg = Message.obtain();
						// The same result text is parsed a second time to read member_level. That
						// level, not operate, is what gets stored under Constant.STATE.
						JSONObject jsonObjects = new JSONObject(json.getString("result"));
						final String state =  jsonObjects.getString("member_level");
						SpUtil.putString(aCtx, Constant.STATE, state);
						// Only for member_level "2" is the nested im_user object read, and its
						// im_username, im_password and im_nickname are written to SpUtil under the
						// CommDatas.HX* keys. If im_user is missing, the preference writes stop
						// there and the catch reports 3003, although Constant.STATE has already
						// been saved.
						if(TextUtils.equals("2",state)){
							JSONObject jsonIM = new JSONObject(jsonObject.getString("im_user"));
							SpUtil.putString(aCtx,CommDatas.HXUSERNAME,jsonIM.getString("im_username"));
							SpUtil.putString(aCtx,CommDatas.HXPWD,jsonIM.getString("im_password"));
							SpUtil.putString(aCtx,CommDatas.HXNICKNAME,jsonIM.getString("im_nickname"));
						}
						// obj carries the operate value read earlier, while the stored state is
						// member_level. The two may differ, and callers of 1333 receive operate.
						msg.obj = operators;
						msg.what = 1333;
						mHandler.sendMessage(msg);
					}else{
						// Reading errmsg throws when it is absent, which ends in the same 3003
						// text through the catch, so both routes show the fixed upgrade-failed
						// message.
						jsonObject.getString("errmsg");
						Message msg=Message.obtain();
						msg.obj="升级失败，请稍后重试";
						msg.what=3003;
						mHandler.sendMessage(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Message msg=Message.obtain();
					msg.obj="升级失败，请稍后重试";
					msg.what=3003;
					mHandler.sendMessage(msg);
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				Message msg2 = Message.obtain();
				// arg1 is set to 1 only on this transport-failure path; the parse-failure path
				// leaves it at 0.
				msg2.arg1 = 1;
				msg2.obj="网络异常，请检查您的网络哦";
				msg2.what=3003;
				mHandler.sendMessage(msg2);
			}
		});
	}
	/**
	 * 获取验证码
	 */
	public void getVerifyCode(Context aCtx, final Handler mHandler, String username){
		// Sends a login code to the phone. Handler gets 1333 with the result's captcha field on
		// success, 3003 with the server's errmsg on an error code, and 3001 with a fixed text on
		// parse or transport failure.
		String httpUrl = UQiAPI.BASE_SERVER_URL+"member/sendcode";
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("phone", username);
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx,aCtx.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
		// Unlike the registration and reset send-code calls, no saved cookies are sent here, but
		// the reply's cookies are still captured below for the login that follows.
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.POST, httpUrl, params,new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// The same capture rule as getRegisterVerifyCode: only a cookie store with a text
				// form longer than two characters replaces CommDatas.sessionId.
				DefaultHttpClient dh = (DefaultHttpClient) httpUtils.getHttpClient();
				CookieStore sessionId = dh.getCookieStore();
				if(sessionId.toString().length()>2) {
					CommDatas.sessionId = sessionId;
				}
				String result= responseInfo.result;
				try {
					JSONObject json = new JSONObject(result);
					int code = json.getInt("code");
					JSONObject jsonObject = new JSONObject(json.getString("result"));
					if (code ==1000) {
						// optString returns "" when the result has no captcha field, so success
						// can carry an empty obj; only getString on the error path throws for a
						// missing key.
						getDataResult(jsonObject.optString("captcha"),1333,mHandler);
					}else{
						String message = jsonObject.getString("errmsg");
						getDataResult(message,3003,mHandler);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					getDataResult("数据异常，请稍后重试",3001,mHandler);
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				Message.obtain();
				getDataResult("数据异常，请稍后重试",3001,mHandler);
			}
		});
	}
	/**
	 * Packs a text and a status into a pooled Message and sends it to the handler. Callers read
	 * the outcome from what and treat obj as a String, so a null handler throws here, inside the
	 * network callback.
	 */
	private void getDataResult(String result,int status,Handler mHandler){
		Message msg = Message.obtain();
		msg.obj = result;
		msg.what = status;
		mHandler.sendMessage(msg);
	}
/*****登录***/

	public void login(Context aCtx, final Handler mHandler, Map<String, String> map){
		// Logs in with a password (type "1") or a code (type "2"). Handler gets 3002 with the raw
		// result JSON on code 1000, and 3003 with the server message, a fixed text or the library
		// error text otherwise.
		String httpUrl = UQiAPI.BASE_SERVER_URL+"member/login";
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("user_name", map.get("user_name"));
		params.addBodyParameter("type", map.get("type"));
		// Appending "" turns a missing type into the text "null", which matches neither branch, so
		// the request then carries no password or captcha field at all.
		if(TextUtils.equals(map.get("type")+"","1")){
			// The pwd bytes (platform default charset) are digested by MD5.getMessageDigest and
			// upper-cased under a fixed locale, so the text sent does not depend on the device
			// language. A missing pwd throws here, before any request is sent.
			String password = MD5.getMessageDigest(map.get("pwd").getBytes()).toUpperCase(Locale.CHINA);
			params.addBodyParameter("password", password);
		}
		if(TextUtils.equals(map.get("type")+"","2")){
			// For code login the pwd entry holds the received code and is sent unchanged as
			// captcha.
			String password = map.get("pwd");
			params.addBodyParameter("captcha", password);
		}
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx,aCtx.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
		params.addBodyParameter("device_tokens", map.get("device_tokens"));
		HttpUtils httpUtils = new HttpUtils();
		// Sends back the cookies saved by getVerifyCode, so the captcha can be matched to the
		// session in which it was sent.
		if(CommDatas.sessionId!=null)
			httpUtils.configCookieStore(CommDatas.sessionId);
		httpUtils.send(HttpMethod.POST, httpUrl, params,new RequestCallBack<String>() {
			@SuppressLint("NewApi")
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// Saved cookies are dropped on any reply, success or not, so a failed code login
				// needs a new code request before the next try.
				CommDatas.sessionId = null;
				String result = responseInfo.result;
				ALog.json("login",result);
				try {
					CommDatas.isLogining = false;
					JSONObject json = new JSONObject(result);
					int code = json.getInt("code");
					// message is read before the code check; a reply without it ends in the catch
					// with the generic login-failed text even when its code is 1000.
					String message= json.getString("message");
					if (code == 1000) {
						String strResult = json.getString("result");
						// The raw result text is passed on unparsed; the handler is responsible
						// for reading the login payload from it.
						getDataResult(strResult, 3002, mHandler);
					} else {
						getDataResult(message,3003,mHandler);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					getDataResult("登录失败，请稍后重试！",3003,mHandler);
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				CommDatas.isLogining = false;
				getDataResult(msg,3003,mHandler);
			}
		});
	}
	/**
	 *重置密码获取验证码
	 */
	public void getVerifyCodeRest(Context aCtx, final Handler mHandler, String username){
		// Sends a password-reset code. It reuses and then captures cookies the same way as
		// getRegisterVerifyCode. Handler gets 1333 with "" on code 1000, and 3003 with the
		// server's errmsg, a fixed text or the library error text otherwise.
		String httpUrl = UQiAPI.BASE_SERVER_URL+"member/pwdresetsendcode";
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("phone", username);
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx,aCtx.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
		HttpUtils httpUtils = new HttpUtils();
		if(CommDatas.sessionId!=null)
			httpUtils.configCookieStore(CommDatas.sessionId);
		httpUtils.send(HttpMethod.POST, httpUrl, params,new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// After the reply, the cookie store is saved again when it is non-empty, so the
				// check and reset calls that follow send the same session.
				DefaultHttpClient dh = (DefaultHttpClient) httpUtils.getHttpClient();
				CookieStore sessionId = dh.getCookieStore();
				if(sessionId.toString().length()>2) {
					CommDatas.sessionId = sessionId;
				}
				String result= responseInfo.result;
				try {
					JSONObject json = new JSONObject(result);
					int code = json.getInt("code");
					// The result is parsed as an object before the code is checked; a non-object
					// result gives the fixed failure text even on code 1000.
					JSONObject jsonObject = new JSONObject(json.getString("result"));
					if (code ==1000) {
						getDataResult("",1333,mHandler);
					}else{
						String message = jsonObject.getString("errmsg");
						getDataResult(message,3003,mHandler);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					getDataResult("获取验证码失败，请稍后重试",3003,mHandler);
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				getDataResult(msg,3003,mHandler);
			}
		});
	}
	/**
	 * 获取验证码检测
	 */
	public void getVerifyCodeCheck(Context aCtx, final Handler mHandler, Map<String, String> map){
		// The reset-flow twin of cheakregisterVerifyCode, on the pwdresetcodecheck endpoint. It
		// has the same rules: operate must be "1", 1004 means timeout, and every failure is 3003.
		String httpUrl = UQiAPI.BASE_SERVER_URL+"member/pwdresetcodecheck";
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("phone", map.get("phone"));
		params.addBodyParameter("captcha", map.get("captcha"));
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx,aCtx.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
		HttpUtils httpUtils = new HttpUtils();
		// Sends back the cookies saved by getVerifyCodeRest; this check is meant to follow that
		// call.
		httpUtils.configCookieStore(CommDatas.sessionId);
		httpUtils.send(HttpMethod.POST, httpUrl, params,new RequestCallBack<String>() {
			@SuppressLint("NewApi")
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result= responseInfo.result;
				try {
					JSONObject json = new JSONObject(result);
					int code = json.getInt("code");
					String message= json.getString("message");
					if (code ==1000) {
						String strResult = json.getString("result");
						if (strResult.length() <= 2) {
							getDataResult("获取验证码失败，请稍后重试！",3003,mHandler);
							return;
						}
						JSONObject jsonObject = new JSONObject(strResult);
						String operate = jsonObject.getString("operate");
						if(!TextUtils.equals(operate,"1")){
							getDataResult("输入验证码不正确",3003,mHandler);
							return;
						}
						getDataResult("", 3002,mHandler);
					}else if (code == 1004){
						getDataResult("验证码超时",3003,mHandler);
					}else{
						getDataResult(message,3003,mHandler);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					getDataResult("获取验证码失败，请稍后重试！",3003,mHandler);
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				CommDatas.isLogining = false;
				getDataResult("获取验证码失败，请稍后重试！",3003,mHandler);
			}
		});
	}
	/**
	 *重置密码
	 *返回1002
	 */
	public void restPWD(Context aCtx, final Handler mHandler, Map<String, String> map){
		// Resets the password using the phone, captcha and new password from the map. The password
		// is sent as given here, unlike login, which sends an MD5 digest.
		String httpUrl = UQiAPI.BASE_SERVER_URL+"member/pwdreset";
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("phone", map.get("phone"));
		params.addBodyParameter("captcha", map.get("captcha"));
		params.addBodyParameter("password", map.get("password"));
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx,aCtx.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
		HttpUtils httpUtils = new HttpUtils();
		// Sends back the reset-flow cookies, so this call belongs after getVerifyCodeRest and
		// getVerifyCodeCheck.
		httpUtils.configCookieStore(CommDatas.sessionId);
		httpUtils.send(HttpMethod.POST, httpUrl, params,new RequestCallBack<String>() {
			@SuppressLint("NewApi")
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result= responseInfo.result;
				try {
					JSONObject json = new JSONObject(result);
					int code = json.getInt("code");
					String message= json.getString("message");
					if (code ==1000) {
						String strResult = json.getString("result");
						if (strResult.length() <= 2) {
							getDataResult("重置密码失败，请稍后重试！",3003,mHandler);
							return;
						}
						JSONObject jsonObject = new JSONObject(strResult);
						String operate = jsonObject.getString("operate");
						// An operate other than "1" still uses what 1002, but with a failure text.
						// Handlers of 1002 must check obj: "" means the reset succeeded.
						if(!TextUtils.equals(operate,"1")){
							getDataResult("重置密码失败，请稍后重试！",1002,mHandler);
							return;
						}
						getDataResult("", 1002,mHandler);
					}else if (code == 1304){
						getDataResult(message,3003,mHandler);
					}else{
						getDataResult(message,3003,mHandler);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					getDataResult("重置密码失败，请稍后重试！",3003,mHandler);
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				CommDatas.isLogining = false;
				getDataResult(msg,3003,mHandler);
			}
		});
	}
	/**
	 * 上传图片
	 */
	public  void registerUploadPics(Context aCtx, final Handler mHandler, Map<String, String> map, String path, final int position){
		// Uploads one image as a multipart part named UploadForm[file]. Handler gets 3000 with the
		// returned pic_url and arg1 set to position on success, or 3001 with a fixed text on any
		// failure.
		String httpUrl = UQiAPI.BASE_SERVER_URL + "member/imageupload";
		RequestParams params = new RequestParams("UTF-8");
		HttpUtils httpUtils = new HttpUtils();
		params.addBodyParameter("access_token",  map.get("access_token"));
		params.addBodyParameter("client_type",  "android");
		params.addBodyParameter("v",  map.get("v"));
		params.addBodyParameter("client_info",  map.get("client_info"));
		// A single leading "&" is stripped, so "&/sdcard/a.jpg" becomes "/sdcard/a.jpg"; only the
		// first character is removed.
		if(path.startsWith("&"))
			path = path.substring(1);
		File file = new File(path);
		try {
			// The stream is opened now, so a missing or unreadable file throws here and reports
			// 3001 at once, and no request is sent. The size passed is file.length() at this
			// moment.
			params.addBodyParameter("UploadForm[file]", new FileInputStream(file),file.length(),file.getName(),
					"multipart/form-data");
		} catch (Exception e) {
			e.printStackTrace();
			Message msg = Message.obtain();
			msg.what = 3001;
			msg.obj = "上传图片失败，请稍后重试";
			mHandler.sendMessage(msg);
			return;
		}
		httpUtils.send(HttpMethod.POST, httpUrl, params,new RequestCallBack<String>(){
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String res = responseInfo.result;
				// An empty reply body counts as a failure before any JSON parsing is tried.
				if (TextUtils.isEmpty(res)) {
					Message msg = Message.obtain();
					msg.what = 3001;
					msg.obj = "上传图片失败，请稍后重试";
					mHandler.sendMessage(msg);
					return;
				}
				try {
					JSONObject json = new JSONObject(res);
					int code = json.getInt("code");
					if (code == 1000) {
						String strResult = json.getString("result");
						if (strResult.length() <= 2) {
							Message msg = Message.obtain();
							msg.what = 3001;
							msg.obj = "上传图片失败，请稍后重试";
							mHandler.sendMessage(msg);
							return;
						}
						JSONObject result;
						result = new JSONObject(strResult);
						result.optInt("member_pics");
						// optString gives "" when pic_url is absent, so a success message can
						// carry an empty URL.
						String pic_url = result.optString("pic_url");
						Message msg = Message.obtain();
						msg.what = 3000;
						// arg1 echoes the caller's position, letting one handler match replies to
						// slots when several uploads run at once.
						msg.arg1 = position;
						msg.obj = pic_url;
						mHandler.sendMessage(msg);
					} else {
						Message msg = Message.obtain();
						msg.what = 3001;
						msg.obj = "上传图片失败，请稍后重试";
						mHandler.sendMessage(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Message msg = Message.obtain();
					msg.what = 3001;
					msg.obj = "上传图片失败，请稍后重试";
					mHandler.sendMessage(msg);
				}
			}
			@Override
			public void onFailure(HttpException exception, String msg) {
				Message mg = Message.obtain();
				mg.what = 3001;
				mg.obj = "上传图片失败，请稍后重试";
				mHandler.sendMessage(mg);
			}
		});
	}
	/**
	 * Same upload, but the file is picked from the list by position. The reply reports member_pics
	 * rather than pic_url. An out-of-range position throws from paths.get before the try block, so
	 * it reaches the caller instead of the handler.
	 */
	public  void registerUploadPics(Context aCtx, final Handler mHandler, Map<String, String> map,
									List<String> paths, final int  position){
		String httpUrl = UQiAPI.BASE_SERVER_URL + "member/imageupload";
		RequestParams params = new RequestParams("UTF-8");
		HttpUtils httpUtils = new HttpUtils();
		params.addBodyParameter("access_token",  map.get("access_token"));
		params.addBodyParameter("client_type",  "android");
		params.addBodyParameter("v",  map.get("v"));
		params.addBodyParameter("client_info",  map.get("client_info"));
		String path = paths.get(position);
		if(path.startsWith("&"))
			path = path.substring(1);
		File file = new File(path);
		try {
			params.addBodyParameter("UploadForm[file]", new FileInputStream(file),file.length(),file.getName(),
					"multipart/form-data");
		} catch (Exception e) {
			e.printStackTrace();
			Message msg = Message.obtain();
			msg.what = 3001;
			msg.obj = "上传图片失败，请稍后重试";
			mHandler.sendMessage(msg);
			return;
		}

		httpUtils.send(HttpMethod.POST, httpUrl, params,new RequestCallBack<String>(){
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String res = responseInfo.result;
				if (TextUtils.isEmpty(res)) {
					Message msg = Message.obtain();
					msg.what = 3001;
					msg.obj = "上传图片失败，请稍后重试";
					mHandler.sendMessage(msg);
					return;
				}
				try {
					JSONObject json = new JSONObject(res);
					int code = json.getInt("code");
					if (code == 1000) {
						String strResult = json.getString("result");
						if (strResult.length() <= 2) {
							Message msg = Message.obtain();
							msg.what = 3001;
							msg.obj = "上传图片失败，请稍后重试";
							mHandler.sendMessage(msg);
							return;
						}
						JSONObject result;
						result = new JSONObject(strResult);
						// optInt returns 0 when member_pics is missing or not numeric, so obj
						// becomes the text "0" in that case, e.g. a result of {"pic_url":"x"}
						// still sends 3000 with "0".
						int member_pics = result.optInt("member_pics");
						Message msg = Message.obtain();
						msg.what = 3000;
						msg.arg1 = position;
						msg.obj = member_pics+"";
						mHandler.sendMessage(msg);
					} else {
						Message msg = Message.obtain();
						msg.what = 3001;
						msg.obj = "上传图片失败，请稍后重试";
						mHandler.sendMessage(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Message msg = Message.obtain();
					msg.what = 3001;
					msg.obj = "上传图片失败，请稍后重试";
					mHandler.sendMessage(msg);
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				error.getExceptionCode();
				Message mg = Message.obtain();
				mg.what = 3001;
				mg.obj = "上传图片失败，请稍后重试";
				mHandler.sendMessage(mg);
			}
		});
	}
	/*****以上为注册相关*****/


	public void getBanner(Context aCtx,final Handler mHandler){
		// Fetches the banner list for the current city. Handler gets 1002 with a List of
		// APPEntity, and 1003 with a text when the list is empty or the network fails. A non-1000
		// code or a parse error sends nothing.
		String httpUrl = UQiAPI.BASE_SERVER_URL+"special/bannerlist";
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx,aCtx.getPackageName()));
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
		// The city comes from preferences and falls back to CommDatas.CITYID when none is stored.
		params.addBodyParameter("city_id", SpUtil.getString(aCtx, Constant.CITYID, CommDatas.CITYID));
		params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.POST, httpUrl, params,new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result= responseInfo.result;
				try {
					JSONObject json = new JSONObject(result);
					int code = json.getInt("code");
					List<String> mLstAd = new ArrayList<String>();
					if (code == 1000) {
						if (mLstAd.size() > 0) {
							mLstAd.clear();
						}
						String strResult = json.getString("result");
						if (strResult.length() <= 2) {
							Message msg = Message.obtain();
							msg.what = 1003;
							msg.obj = "没查到数据哦，亲";
							mHandler.sendMessage(msg);
							return;
						}
						// The anonymous TypeToken subclass keeps the generic type List<APPEntity>,
						// which Gson needs to build entity objects rather than maps.
						Type listType = new TypeToken<List<APPEntity>>() {}.getType();
						Gson gson = new Gson();
						List<APPEntity> lst = gson.fromJson(strResult,listType);
						Message msg = Message.obtain();
						msg.what = 1002;
						msg.obj = lst;
						mHandler.sendMessage(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				Message message = Message.obtain();
				message.what = 1003;
				message.obj = "网络异常，请检查您的网络哦";
				mHandler.sendMessage(message);
			}
		});
	}
	/**
	 * Fetches the home menu of goods categories and builds each CategoryEntity by hand from the
	 * JSON array. Handler gets 1004 with the list, or 1005 with a text for empty data, error
	 * codes, parse errors and network failure alike.
	 */
	public void getCategories(Context aCtx,final Handler mHandler){
		String httpUrl = UQiAPI.BASE_SERVER_URL+"goodsclass/indexmenu";
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx,aCtx.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.POST, httpUrl, params,new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result= responseInfo.result;
				try {
					JSONObject json = new JSONObject(result);
					if (json.getInt("code") == 1000) {
						String strResult = json.getString("result");
						if (strResult.length() <= 2) {
							Message msg = Message.obtain();
							msg.what = 1005;
							msg.obj = "没查到数据哦，亲";
							mHandler.sendMessage(msg);
							return;
						}
						JSONArray jsonArray = new JSONArray(strResult);
						List<CategoryEntity> lst = new ArrayList<CategoryEntity>();
						// Each element must carry gc_name, gc_id, gc_pic, gc_sort, commond_gc and
						// id. getString throws on a missing key, and that single missing key makes
						// the whole list fail with 1005.
						for (int i = 0; i < jsonArray.length(); i++) {
							CategoryEntity categoryEntity = new CategoryEntity();

							String name = jsonArray.getJSONObject(i).getString("gc_name");
							// Setters run only for non-empty strings, so an entity keeps its
							// default for any field the server sends as "".
							if(!TextUtils.isEmpty(name)){
								categoryEntity.setName(name);
							}
							String gcId = jsonArray.getJSONObject(i).getString("gc_id");
							if(!TextUtils.isEmpty(gcId)){
								categoryEntity.setGcId(gcId);
							}
							String picPath = jsonArray.getJSONObject(i).getString("gc_pic");
							if(!TextUtils.isEmpty(picPath)){
								categoryEntity.setGcPic(picPath);
							}
							String gcSort = jsonArray.getJSONObject(i).getString("gc_sort");
							if(!TextUtils.isEmpty(gcSort)){
								categoryEntity.setGcSort(gcSort);
							}
							String gcCommond = jsonArray.getJSONObject(i).getString("commond_gc");
							if(!TextUtils.isEmpty(gcCommond)){
								categoryEntity.setCommondGc(gcCommond);
							}
							// getInt accepts a JSON number or a numeric string, such as "12", but
							// throws on text like "a1", which fails the whole list.
							int id = jsonArray.getJSONObject(i).getInt("id");
							categoryEntity.setId(id);

							lst.add(categoryEntity);
						}

						Message msg = Message.obtain();
						msg.what = 1004;
						msg.obj = lst;
						mHandler.sendMessage(msg);
					}else{
						Message msg = Message.obtain();
						msg.what = 1005;
						msg.obj = "没查到数据哦，亲";
						mHandler.sendMessage(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Message msg = Message.obtain();
					msg.what = 1005;
					msg.obj = "没查到数据哦，亲";
					mHandler.sendMessage(msg);
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				Message message = Message.obtain();
				message.what = 1005;
				message.obj = "网络异常，请检查您的网络哦";
				mHandler.sendMessage(message);
			}
		});
	}
	/**
	 * Fetches hot specials and maps special_name, special_type, special_pic and special_title into
	 * SpecialHotsEntity objects. Handler gets 1006 with the list or 1007 with a text; a non-1000
	 * code or a parse error sends nothing.
	 */
	public void getSpecialHots(Context aCtx,final Handler mHandler){
		String httpUrl = UQiAPI.BASE_SERVER_URL+"special/hotspecial";
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("city_id", SpUtil.getString(aCtx, Constant.CITYID, CommDatas.CITYID));
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx,aCtx.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.POST, httpUrl, params,new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result= responseInfo.result;
				Log.i("afa", "result:"+result);
				try {
					JSONObject json = new JSONObject(result);
					if (json.getInt("code") == 1000) {
						String strResult = json.getString("result");
						if (strResult.length() <= 2) {
							Message msg = Message.obtain();
							msg.what = 1007;
							msg.obj = "没查到数据哦，亲";
							mHandler.sendMessage(msg);
							return;
						}
						JSONArray jsonArray = new JSONArray(strResult);
						List<SpecialHotsEntity> lst = new ArrayList<SpecialHotsEntity>();
						// getString throws if any element lacks one of the four keys; that ends in
						// the catch, where only a stack trace is printed, so the handler gets no
						// message.
						for (int i = 0; i < jsonArray.length(); i++) {
							SpecialHotsEntity specialHotsEntity = new SpecialHotsEntity();
							String name = jsonArray.getJSONObject(i).getString("special_name");
							if(!TextUtils.isEmpty(name)){
								specialHotsEntity.setSpecialName(name);
							}
							String type  = jsonArray.getJSONObject(i).getString("special_type");
							if(!TextUtils.isEmpty(type)){
								specialHotsEntity.setSpecialType(type);
							}
							String picPath = jsonArray.getJSONObject(i).getString("special_pic");
							if(!TextUtils.isEmpty(picPath)){
								specialHotsEntity.setSpecialPic(picPath);
							}
							String title = jsonArray.getJSONObject(i).getString("special_title");
							if(!TextUtils.isEmpty(title)){
								specialHotsEntity.setSpecialTitle(title);
							}
							lst.add(specialHotsEntity);
						}

						Message msg = Message.obtain();
						msg.what = 1006;
						msg.obj = lst;
						mHandler.sendMessage(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				Message message = Message.obtain();
				message.what = 1007;
				message.obj = "网络异常，请检查您的网络哦";
				mHandler.sendMessage(message);
			}
		});
	}
	/**
	 * Fetches package (taozhuang) entries for the current city into CommonEntity3 objects. Handler
	 * gets what 1000 with the list, or 1001 with a text. This what value is a handler code and is
	 * separate from the server's success code 1000.
	 */
	public void getPackages(Context aCtx, final Handler mHandler){
		String httpUrl = UQiAPI.BASE_SERVER_URL+"special/taozhuang";
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("city_id", SpUtil.getString(aCtx, Constant.CITYID, CommDatas.CITYID));
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("v",  AppInfo.getAppVersionName(aCtx,aCtx.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.POST, httpUrl, params,new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result= responseInfo.result;
				Log.i("afa", "result:"+result);
				try {
					JSONObject json = new JSONObject(result);
					if (json.getInt("code") == 1000) {
						String strResult = json.getString("result");
						if (strResult.length() <= 2) {
							Message msg = Message.obtain();
							msg.what = 1001;
							msg.obj = "没查到数据哦，亲";
							mHandler.sendMessage(msg);
							return;
						}
						JSONArray jsonArray = new JSONArray(strResult);
						List<CommonEntity3> lst = new ArrayList<CommonEntity3>();
						// Every element needs all thirteen keys from id to good_ids, because
						// getString throws on a missing one. Empty values are skipped, so the
						// entity keeps its defaults for them.
						for (int i = 0; i < jsonArray.length(); i++) {
							CommonEntity3 entity = new CommonEntity3();
							String id = jsonArray.getJSONObject(i).getString("id");
							if(!TextUtils.isEmpty(id)){
								entity.setId(id);
							}
							String terminal  = jsonArray.getJSONObject(i).getString("terminal_id");
							if(!TextUtils.isEmpty(terminal)){
								entity.setTerminalId(terminal);
							}
							String cityId = jsonArray.getJSONObject(i).getString("city_id");
							if(!TextUtils.isEmpty(cityId)){
								entity.setCityId(cityId);
							}
							String position = jsonArray.getJSONObject(i).getString("position");
							if(!TextUtils.isEmpty(position)){
								entity.setPosition(position);
							}
							String orderid = jsonArray.getJSONObject(i).getString("orderid");
							if(!TextUtils.isEmpty(orderid)){
								entity.setOrderid(orderid);
							}
							String templateId = jsonArray.getJSONObject(i).getString("template_id");
							if(!TextUtils.isEmpty(templateId)){
								entity.setTemplateId(templateId);
							}
							String title = jsonArray.getJSONObject(i).getString("title");
							if(!TextUtils.isEmpty(title)){
								entity.setTitle(title);
							}
							String picPath = jsonArray.getJSONObject(i).getString("pic_banner");
							if(!TextUtils.isEmpty(picPath)){
								entity.setPicBanner(picPath);
							}
							String linkUrl = jsonArray.getJSONObject(i).getString("link_url");
							if(!TextUtils.isEmpty(linkUrl)){
								entity.setLinkUrl(linkUrl);
							}
							String startTime = jsonArray.getJSONObject(i).getString("start_time");
							if(!TextUtils.isEmpty(startTime)){
								entity.setStartTime(startTime);
							}
							String endTime = jsonArray.getJSONObject(i).getString("end_time");
							if(!TextUtils.isEmpty(endTime)){
								entity.setEndTime(endTime);
							}
							String linkUrlType = jsonArray.getJSONObject(i).getString("link_url_type");
							if(!TextUtils.isEmpty(linkUrlType)){
								entity.setLinkUrlType(linkUrlType);
							}
							String goodIds = jsonArray.getJSONObject(i).getString("good_ids");
							if(!TextUtils.isEmpty(goodIds)){
								entity.setGoodIds(goodIds);
							}
							lst.add(entity);
						}

						Message msg = Message.obtain();
						msg.what = 1000;
						msg.obj = lst;
						mHandler.sendMessage(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				Message message = Message.obtain();
				message.what = 1001;
				message.obj = "网络异常，请检查您的网络哦";
				mHandler.sendMessage(message);
			}
		});
	}
	/**
	 * 团购列表
	 * @param aCtx
	 * @param mHandler
	 * @param specialId
	 */
	public void getGroupBuyList(Context aCtx, final Handler mHandler,String specialId){
		// Fetches the group-buy list for one special. This request sends no client_info, unlike
		// its neighbours. Handler gets 2000 with a List of GroupBuyBean, 1019 with a text for an
		// empty list, and 2001 with a text on network failure.
		String httpUrl = UQiAPI.BASE_SERVER_URL+"special/specialtaozhuanglist";
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("city_id", SpUtil.getString(aCtx, Constant.CITYID, CommDatas.CITYID));
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx,aCtx.getPackageName()));
		params.addBodyParameter("special_id", specialId);
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.POST, httpUrl, params,new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result= responseInfo.result;
				Log.i("afa", "result:"+result);
				try {
					JSONObject json = new JSONObject(result);
					if (json.getInt("code") == 1000) {
						String strResult = json.getString("result");
						if (strResult.length() <= 2) {
							Message msg = Message.obtain();
							msg.what = 1019;
							msg.obj = "亲,没有查到数据哦";
							mHandler.sendMessage(msg);
							return;
						}
						Type listType = new TypeToken<List<GroupBuyBean>>() {}.getType();
						Gson gson = new Gson();
						List<GroupBuyBean> list = gson.fromJson(strResult,listType);
						Message msg = Message.obtain();
						msg.what = 2000;
						msg.obj=list;
						mHandler.sendMessage(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				Message message = Message.obtain();
				message.what = 2001;
				message.obj = "网络异常，请检查您的网络哦";
				mHandler.sendMessage(message);
			}
		});
	}
	/**
	 * Fetches new special topics into CommonEntity objects. It copies the same fields as
	 * getPackages plus pic_detail, pic_background, state, admin_id and link_url_id. Handler gets
	 * 1010 with the list or 1011 with a text.
	 */
	public void getSpecialTopic(Context aCtx, final Handler mHandler){
		String httpUrl = UQiAPI.BASE_SERVER_URL+"special/newspecial";
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("city_id", SpUtil.getString(aCtx, Constant.CITYID, CommDatas.CITYID));
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("v",  AppInfo.getAppVersionName(aCtx,aCtx.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.POST, httpUrl, params,new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result= responseInfo.result;
				Log.i("TAG", "result-->"+result);
				try {
					JSONObject json = new JSONObject(result);
					if (json.getInt("code") == 1000) {
						String strResult = json.getString("result");
						if (strResult.length() <= 2) {
							Message msg = Message.obtain();
							msg.what = 1011;
							msg.obj = "没查到数据哦，亲";
							mHandler.sendMessage(msg);
							return;
						}
						JSONArray jsonArray = new JSONArray(strResult);
						List<CommonEntity> lst = new ArrayList<CommonEntity>();
						// getString needs all eighteen keys on every element; one missing key
						// sends the whole reply to the catch, where no message goes to the
						// handler.
						for (int i = 0; i < jsonArray.length(); i++) {
							CommonEntity entity = new CommonEntity();
							String id = jsonArray.getJSONObject(i).getString("id");
							if(!TextUtils.isEmpty(id)){
								entity.setId(id);
							}
							String terminal  = jsonArray.getJSONObject(i).getString("terminal_id");
							if(!TextUtils.isEmpty(terminal)){
								entity.setTerminalId(terminal);
							}
							String cityId = jsonArray.getJSONObject(i).getString("city_id");
							if(!TextUtils.isEmpty(cityId)){
								entity.setCityId(cityId);
							}
							String position = jsonArray.getJSONObject(i).getString("position");
							if(!TextUtils.isEmpty(position)){
								entity.setPosition(position);
							}
							String orderid = jsonArray.getJSONObject(i).getString("orderid");
							if(!TextUtils.isEmpty(orderid)){
								entity.setOrderid(orderid);
							}
							String templateId = jsonArray.getJSONObject(i).getString("template_id");
							if(!TextUtils.isEmpty(templateId)){
								entity.setTemplateId(templateId);
							}
							String title = jsonArray.getJSONObject(i).getString("title");
							if(!TextUtils.isEmpty(title)){
								entity.setTitle(title);
							}
							String picPath = jsonArray.getJSONObject(i).getString("pic_banner");
							if(!TextUtils.isEmpty(picPath)){
								entity.setPicBanner(picPath);
							}
							String linkUrl = jsonArray.getJSONObject(i).getString("link_url");
							if(!TextUtils.isEmpty(linkUrl)){
								entity.setLinkUrl(linkUrl);
							}
							String startTime = jsonArray.getJSONObject(i).getString("start_time");
							if(!TextUtils.isEmpty(startTime)){
								entity.setStartTime(startTime);
							}
							String endTime = jsonArray.getJSONObject(i).getString("end_time");
							if(!TextUtils.isEmpty(endTime)){
								entity.setEndTime(endTime);
							}
							String linkUrlType = jsonArray.getJSONObject(i).getString("link_url_type");
							if(!TextUtils.isEmpty(linkUrlType)){
								entity.setLinkUrlType(linkUrlType);
							}
							String goodIds = jsonArray.getJSONObject(i).getString("good_ids");
							if(!TextUtils.isEmpty(goodIds)){
								entity.setGoodIds(goodIds);
							}
							String pic_detail = jsonArray.getJSONObject(i).getString("pic_detail");
							if(!TextUtils.isEmpty(pic_detail)){
								entity.setPic_detail(pic_detail);
							}
							String pic_background = jsonArray.getJSONObject(i).getString("pic_background");
							if(!TextUtils.isEmpty(pic_background)){
								entity.setPic_background(pic_background);
							}
							String state = jsonArray.getJSONObject(i).getString("state");
							if(!TextUtils.isEmpty(state)){
								entity.setState(state);
							}
							String admin_id = jsonArray.getJSONObject(i).getString("admin_id");
							if(!TextUtils.isEmpty(admin_id)){
								entity.setAdminId(admin_id);
							}
							String link_url_id = jsonArray.getJSONObject(i).getString("link_url_id");
							if(!TextUtils.isEmpty(link_url_id)){
								entity.setLinkUrlId(link_url_id);
							}
							lst.add(entity);
						}

						Message msg = Message.obtain();
						msg.what = 1010;
						msg.obj = lst;
						mHandler.sendMessage(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				Message message = Message.obtain();
				message.what = 1011;
				message.obj = "网络异常，请检查您的网络哦";
				mHandler.sendMessage(message);
			}
		});
	}
	/**
	 * 获取热门商品
	 */
	public void getHotGoods(Context aCtx, final Handler mHandler){
		// Fetches hot goods for the current city as a List of SalesEntity. Handler gets 1012 with
		// the list or 1013 with a text; a non-1000 code or a parse error sends nothing.
		String httpUrl = UQiAPI.BASE_SERVER_URL+"goods/hotgoods";
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("city_id", SpUtil.getString(aCtx, Constant.CITYID, CommDatas.CITYID));
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx,aCtx.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.POST, httpUrl, params,new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result= responseInfo.result;
				Log.i("afa", "result:"+result);
				try {
					JSONObject json = new JSONObject(result);
					if (json.getInt("code") == 1000) {
						String strResult = json.getString("result");
						if (strResult.length() <= 2) {
							Message msg = Message.obtain();
							msg.what = 1013;
							msg.obj = "没查到数据哦，亲";
							mHandler.sendMessage(msg);
							return;
						}
						Type listType = new TypeToken<List<SalesEntity>>() {}.getType();
						Gson gson = new Gson();
						List<SalesEntity> lst = gson.fromJson(strResult,listType);
						Message msg = Message.obtain();
						msg.what = 1012;
						msg.obj = lst;
						mHandler.sendMessage(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				Message message = Message.obtain();
				message.what = 1013;
				message.obj = "网络异常，请检查您的网络哦";
				mHandler.sendMessage(message);
			}
		});
	}
	/**
	 * Fetches one page of recommended goods, with page passed as text. Handler gets 1014 with a
	 * List of SalesEntity, 2016 with a text for an empty page, and 1015 with a text on network
	 * failure.
	 */
	public  void getRecommondList(Context aCtx,final Handler mHandler,String page) {
		String httpUrl = UQiAPI.BASE_SERVER_URL + "goods/usergoods";
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("city_id", SpUtil.getString(aCtx, Constant.CITYID, CommDatas.CITYID));
		params.addBodyParameter("page", page);
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.POST, httpUrl, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				Log.i("afa", "result:" + result);
				try {
					JSONObject json = new JSONObject(result);
					if (json.getInt("code") == 1000) {
						String strResult = json.getString("result");
						// The empty-page code 2016 is separate from the failure code 1015, so a
						// paging list can stop loading more without showing a network error.
						if (strResult.length() <= 2) {
							Message msg = Message.obtain();
							msg.what = 2016;
							msg.obj = "没查到数据哦，亲";
							mHandler.sendMessage(msg);
							return;
						}
						Type listType = new TypeToken<List<SalesEntity>>() {}.getType();
						Gson gson = new Gson();
						List<SalesEntity> lst = gson.fromJson(strResult, listType);
						Message msg = Message.obtain();
						msg.what = 1014;
						msg.obj = lst;
						mHandler.sendMessage(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				Message message = Message.obtain();
				message.what = 1015;
				message.obj = "网络异常，请检查您的网络哦";
				mHandler.sendMessage(message);
			}
		});
	}
	/**
	 * 商品分类列表
	 * @param aCtx
	 * @param mHandler
	 * @param map
	 */
	public void getCategoryGoodsLists(Context aCtx, final Handler mHandler, Map<String, String> map){
		// Searches or filters goods with the values in the map and reports the result object
		// itself. Some map keys differ from the field names sent: "brand" is sent as brand_id and
		// "storeId" as store_id. Handler gets 1016 with the JSONObject, 10161 for an empty result,
		// and 1017 on parse or network failure.
		String httpUrl = UQiAPI.BASE_SERVER_URL+"goods/newgoodslist";
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("city_id", map.get("city_id"));
		params.addBodyParameter("page", map.get("page"));
		params.addBodyParameter("gc_id", map.get("gc_id"));
		params.addBodyParameter("brand_id", map.get("brand"));
		params.addBodyParameter("keyword", map.get("keyword"));
		params.addBodyParameter("store_id", map.get("storeId"));
		params.addBodyParameter("classify1", map.get("classify1"));
		params.addBodyParameter("classify2", map.get("classify2"));
		params.addBodyParameter("brands", map.get("brands"));
		params.addBodyParameter("car_id", map.get("car_id"));
		params.addBodyParameter("orderby", map.get("orderby"));
		params.addBodyParameter("store_id", map.get("store_id"));
		params.addBodyParameter("keyword", map.get("keyword"));


		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx,aCtx.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.POST, httpUrl, params,new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result= responseInfo.result;
				try {
					JSONObject json = new JSONObject(result);
					if (json.getInt("code") == 1000) {
						// Here the result is taken as a JSONObject, and length() counts its keys,
						// not characters. For example {"list":[...],"total":5} has two keys and is
						// reported as 10161 "no data", while a three-key object passes. A result
						// that is not an object throws and gives 1017.
						JSONObject strResult=json.getJSONObject("result");
						if (strResult.length() <= 2) {
							Message msg = Message.obtain();
							msg.what = 10161;
							msg.obj = "亲,没有查到数据哦";
							mHandler.sendMessage(msg);
							return;
						}
						Message msg = Message.obtain();
						msg.what = 1016;
						// The parsed JSONObject is sent as it is, so the handler reads the goods
						// list and paging fields from it.
						msg.obj = strResult;
						mHandler.sendMessage(msg);
					}
				} catch (JSONException e) {
					Message msg = Message.obtain();
					msg.what = 1017;
					msg.obj = "亲,没有查到数据哦";
					mHandler.sendMessage(msg);
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				Message message = Message.obtain();
				message.what = 1017;
				message.obj = "网络异常，请检查您的网络哦";
				mHandler.sendMessage(message);
			}
		});
	}
	/**
	 * 获取商品详情
	 * @param aCtx
	 * @param mHandler
	 * @param goodsId
	 */
	public void getCategoryGoodsDetails(Context aCtx, final Handler mHandler, String goodsId){
		// Fetches the details of one goods item as a SalesEntity. Handler gets 1018 with the
		// entity, or 1019 with a text for an empty result or a network failure.
		String httpUrl = UQiAPI.BASE_SERVER_URL+"goods/goodsinfo";
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("goods_id", goodsId);
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx,aCtx.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.POST, httpUrl, params,new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result= responseInfo.result;
				Log.i("afa", "result:"+result);
				try {
					JSONObject json = new JSONObject(result);
					if (json.getInt("code") == 1000) {
						String strResult = json.getString("result");
						if (strResult.length() <= 2) {
							Message msg = Message.obtain();
							msg.what = 1019;
							msg.obj = "亲,没有查到数据哦";
							mHandler.sendMessage(msg);
							return;
						}
						Gson gson = new Gson();
						SalesEntity entity = gson.fromJson(strResult,SalesEntity.class);
						Message msg = Message.obtain();
						msg.what = 1018;
						msg.obj = entity;
						mHandler.sendMessage(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				Message message = Message.obtain();
				message.what = 1019;
				message.obj = "网络异常，请检查您的网络哦";
				mHandler.sendMessage(message);
			}
		});
	}
	/**
	 * Adds goods_num units of a goods item to the shopping cart. Handler gets an empty 1020
	 * message on success, and 1021 with a text for an empty result, a listed error code or a
	 * network failure.
	 */
	public void saveToCarts(Context aCtx, final Handler mHandler, String goodsNum, String goodsId){
		// A random int, possibly negative (e.g. "cart/add?-42"), is appended as a bare query so
		// each call's URL differs.
		String httpUrl = UQiAPI.BASE_SERVER_URL+"cart/add?"+new Random().nextInt();
		RequestParams params = new RequestParams("UTF-8");
		// Appending "" turns a null count into the text "null" rather than leaving the field out.
		params.addBodyParameter("goods_num", goodsNum+"");
		params.addBodyParameter("goods_id", goodsId);
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx,aCtx.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.POST, httpUrl, params,new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result= responseInfo.result;
				Log.i("afa", "result:"+result);
				try {
					JSONObject json = new JSONObject(result);
					int code = json.getInt("code");
					String message = json.getString("message");
					if (code== 1000) {
						String strResult = json.getString("result");
						if (strResult.length() <= 2) {
							Message msg = Message.obtain();
							msg.what = 1021;
							msg.obj = "添加购物车失败";
							mHandler.sendMessage(msg);
							return;
						}
						// Success is judged on the raw result text: any '1' character in it
						// counts, e.g. {"operate":"1"} sends 1020. A result with no '1' sends
						// nothing.
						if(strResult.contains("1")){
							mHandler.sendEmptyMessage(1020);
						}
					}
					// This check runs after the code-1000 block and on its own. Only the codes
					// listed get 1021 with the server message; any other non-1000 code sends
					// nothing.
					if (code == 1401 || code == 1402 || code == 1403 ||
							code == 1404 || code == 1405 || code == 1406 || code== 1408
							|| code== 1409 || code == 1602 || code == 1603 || code == 1607
							|| code== 1608 || code==1636 || code==1649) {
						Message msg = Message.obtain();
						msg.what = 1021;
						msg.obj = message;
						mHandler.sendMessage(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				Message message = Message.obtain();
				message.what = 1021;
				message.obj= "网络异常，请检查您的网络哦";
				mHandler.sendMessage(message);
			}
		});
	}


	/**
	 * 退货车里添加
	 * @param aCtx
	 * @param mHandler
	 * @param goodsNum
	 * @param goodsId
	 */
	public void addReturnGoods(Context aCtx, final Handler mHandler, String goodsNum, String goodsId){
		// Adds goods to the return cart, with the same request shape and reply rules as
		// saveToCarts. Its list of error codes differs: 1649 is not in it, so that code sends
		// nothing here.
		String httpUrl = UQiAPI.BASE_SERVER_URL+"refundcart/add?"+new Random().nextInt();
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("goods_num", goodsNum+"");
		params.addBodyParameter("goods_id", goodsId);
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx,aCtx.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.POST, httpUrl, params,new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result= responseInfo.result;
				Log.i("afa", "result:"+result);
				try {
					JSONObject json = new JSONObject(result);
					int code = json.getInt("code");
					String message = json.getString("message");
					if (code== 1000) {
						String strResult = json.getString("result");
						if (strResult.length() <= 2) {
							Message msg = Message.obtain();
							msg.what = 1021;
							msg.obj = "添加退货车失败";
							mHandler.sendMessage(msg);
							return;
						}
						if(strResult.contains("1")){
							mHandler.sendEmptyMessage(1020);
						}
					}
					if (code == 1401 || code == 1402 || code == 1403 ||
							code == 1404 || code == 1405 || code == 1406 || code== 1408
							|| code== 1409 || code == 1602 || code == 1603 || code == 1607
							|| code== 1608 || code==1636) {
						Message msg = Message.obtain();
						msg.what = 1021;
						msg.obj = message;
						mHandler.sendMessage(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				Message message = Message.obtain();
				message.what = 1021;
				message.obj= "网络异常，请检查您的网络哦";
				mHandler.sendMessage(message);
			}
		});
	}

	/**
	 * 退货车里添加
	 * @param aCtx
	 * @param mHandler
	 */
	public void addReturnGoodsNew(Context aCtx, final Handler mHandler, String  goods_info){
		// Adds to the return cart using one goods_info field in place of goods_num and goods_id.
		// The reply rules match addReturnGoods, with one more error code below.
		String httpUrl = UQiAPI.BASE_SERVER_URL+"refundcart/add?"+new Random().nextInt();
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("goods_info", goods_info+"");
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx,aCtx.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.POST, httpUrl, params,new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result= responseInfo.result;
				Log.i("afa", "result:"+result);
				try {
					JSONObject json = new JSONObject(result);
					int code = json.getInt("code");
					String message = json.getString("message");
					if (code== 1000) {
						String strResult = json.getString("result");
						if (strResult.length() <= 2) {
							Message msg = Message.obtain();
							msg.what = 1021;
							msg.obj = "添加退货车失败";
							mHandler.sendMessage(msg);
							return;
						}
						if(strResult.contains("1")){
							mHandler.sendEmptyMessage(1020);
						}
					}
					if (code == 1401 || code == 1402 || code == 1403 ||
							code == 1404 || code == 1405 || code == 1406 || code== 1408
							|| code== 1409 || code == 1602 || code == 1603 || code == 1607
							|| code== 1608 || code==1636) {
						Message msg = Message.obtain();
						msg.what = 1021;
						msg.obj = message;
						mHandler.sendMessage(msg);
					}
					// Code 2509 gets the same 1021 with the server message as the codes listed
					// above.
					if ( code==2509) {
						Message msg = Message.obtain();
						msg.what = 1021;
						msg.obj = message;
						mHandler.sendMessage(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				Message message = Message.obtain();
				message.what = 1021;
				message.obj= "网络异常，请检查您的网络哦";
				mHandler.sendMessage(message);
			}
		});
	}
	/**
	 * 退货原因列表
	 */
	public void getReturnResonList(Context aCtx, final Handler mHandler){
		// Fetches the list of return reasons. Handler gets 1020 with a List of
		// RetureGoodsBean.ReasonList, 1334 with no obj for an empty list, and 1021 with the server
		// message or network text otherwise.
		String httpUrl = UQiAPI.BASE_SERVER_URL+"refund/reasonlist?";
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx,aCtx.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.POST, httpUrl, params,new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result= responseInfo.result;
				Log.i("afa", "result:"+result);
				try {
					JSONObject json = new JSONObject(result);
					int code = json.getInt("code");
					String message = json.getString("message");
					if (code== 1000) {
						String strResult = json.getString("result");
						if (strResult.length() <= 2) {
							Message msg = Message.obtain();
							msg.what = 1334;
							mHandler.sendMessage(msg);
							return;
						}
						Type listType = new TypeToken<List<RetureGoodsBean.ReasonList>>() {}.getType();
						Gson gson = new Gson();
						List<RetureGoodsBean.ReasonList> lst = gson.fromJson(strResult,listType);
						Message msg = Message.obtain();
						msg.what = 1020;
						msg.obj = lst;
						mHandler.sendMessage(msg);
					}else{
						Message msg = Message.obtain();
						msg.what = 1021;
						msg.obj= message;
						mHandler.sendMessage(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				Message message = Message.obtain();
				message.what = 1021;
				message.obj= "网络异常，请检查您的网络哦";
				mHandler.sendMessage(message);
			}
		});
	}
	/**
	 * 获取购物车列表
	 * @param aCtx
	 * @param mHandler
	 */
	public void getCartsLists(Context aCtx, final Handler mHandler){
		// Fetches the shopping cart with a GET request: the client fields go in the query string,
		// and a random number in the URL makes each call's URL differ. Handler gets 1333 with a
		// List of ShopCartEntity, or 1334 otherwise.
		String httpUrl = UQiAPI.BASE_SERVER_URL+"cart/list?"+new Random().nextInt();
		RequestParams params = new RequestParams("UTF-8");
		params.addQueryStringParameter("client_type", "android");
		params.addQueryStringParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
		params.addQueryStringParameter("v", AppInfo.getAppVersionName(aCtx,aCtx.getPackageName()));
		params.addQueryStringParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.GET, httpUrl, params,new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result= responseInfo.result;
				try {
					JSONObject json = new JSONObject(result);
					if (json.getInt("code") == 1000) {
						String strResult = json.getString("result");
						// For 1334 the handler may get a null obj (empty cart), the Integer 0
						// (parse error) or a String (network failure), so it must check the type
						// of obj before using it.
						if (strResult.length() <= 2) {
							Message msg = Message.obtain();
							msg.what = 1334;
							mHandler.sendMessage(msg);
							return;
						}
						Type listType = new TypeToken<List<ShopCartEntity>>() {}.getType();
						Gson gson = new Gson();
						List<ShopCartEntity> lst = gson.fromJson(strResult,listType);
						Message msg = Message.obtain();
						msg.what = 1333;
						msg.obj = lst;
						mHandler.sendMessage(msg);
					}
				} catch (JSONException e) {
					Message message = Message.obtain();
					message.what = 1334;
					message.obj = 0;
					mHandler.sendMessage(message);
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				Message message = Message.obtain();
				message.what = 1334;
				message.obj = "网络异常，请检查您的网络哦";
				mHandler.sendMessage(message);
			}
		});
	}

	/**
	 * 获取退货车列表
	 * @param aCtx
	 * @param mHandler
	 */
	public void getReturnGoodsList(Context aCtx, final Handler mHandler){
		// Fetches the return cart for the store id kept in preferences, with GET like
		// getCartsLists. Handler gets 1333 with a RetureGoodsBean, or 1334 with 0 or a network
		// text.
		String httpUrl = UQiAPI.BASE_SERVER_URL+"refundcart/list?"+new Random().nextInt();
		RequestParams params = new RequestParams("UTF-8");
		params.addQueryStringParameter("store_id",SpUtil.getString(aCtx,Constant.STOREID,""));
		params.addQueryStringParameter("client_type","android");
		params.addQueryStringParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
		params.addQueryStringParameter("v", AppInfo.getAppVersionName(aCtx,aCtx.getPackageName()));
		params.addQueryStringParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.GET, httpUrl, params,new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result= responseInfo.result;
				try {
					JSONObject json = new JSONObject(result);
					if (json.getInt("code") == 1000) {
						// optString gives "" when result is missing, and no length check follows.
						// Gson returns null for empty input, so 1333 can arrive with a null obj.
						String strResult = json.optString("result");
						Type listType = new TypeToken<RetureGoodsBean>() {}.getType();
						Gson gson = new Gson();
						RetureGoodsBean bean = gson.fromJson(strResult,listType);
						Message msg = Message.obtain();
						msg.what = 1333;
						msg.obj = bean;
						mHandler.sendMessage(msg);
					}
				} catch (JSONException e) {
					Message message = Message.obtain();
					message.what = 1334;
					message.obj = 0;
					mHandler.sendMessage(message);
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				Message message = Message.obtain();
				message.what = 1334;
				message.obj = "网络异常，请检查您的网络哦";
				mHandler.sendMessage(message);
			}
		});
	}

	/**
	 * 购物车更新
	 * @param aCtx
	 * @param mHandler
	 * @param map
	 */
	public void cartUpdate(Context aCtx, final Handler mHandler, Map<String, String> map,String num){
		// Changes the count of one cart line. Handler gets 1331 with the caller's num echoed back
		// when the server confirms, and 1332 with a text otherwise. A non-1000 code sends nothing.
		String httpUrl = UQiAPI.BASE_SERVER_URL+"cart/update?"+new Random().nextInt();
		RequestParams params = new RequestParams("UTF-8");
		HttpUtils httpUtils = new HttpUtils();
		params.addBodyParameter("cart_id", map.get("cart_id"));
		params.addBodyParameter("goods_num", map.get("goods_num"));
		params.addBodyParameter("bl_id", map.get("bl_id"));
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx,aCtx.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
		httpUtils.send(HttpMethod.POST, httpUrl, params,new RequestCallBack<String>(){
			@Override
			public void onFailure(HttpException exception, String errorMsg) {
				getDataResult(errorMsg,1332,mHandler);
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					String result = responseInfo.result;
					JSONObject json = new JSONObject(result);
					if (json.getInt("code") == 1000) {
						String strResult = json.getString("result");
						if (strResult.length() <= 2) {
							getDataResult("添加购物车失败",1332,mHandler);
							return;
						}
						JSONObject jsonObject  = new JSONObject(strResult);
						// operate is read as a raw Object and compared with the string "1". A JSON
						// string "1" passes, but a JSON number 1 arrives as an Integer and gives
						// 1332.
						Object operate   = jsonObject.get("operate");
						if("1".equals(operate)){
							getDataResult(num,1331,mHandler);
						}else{
							getDataResult("添加购物车失败",1332,mHandler);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					getDataResult("添加购物车失败",1332,mHandler);
				}
			}
		});
	}
	/**
	 * 物流信息
	 * @param aCtx
	 * @param mHandler
	 * @param map
	 */
	public void querytmslinebystoreid(Context aCtx, final Handler mHandler, Map<String, String> map,String num){
		// Looks up logistics lines for a store and type. Handler gets 3009 with a List of
		// wuliuBean, or 3008 with a text for empty data or the library error text on failure. A
		// non-1000 code or a parse error sends nothing.
		String httpUrl = UQiAPI.BASE_SERVER_URL+"refund/querytmslinebystoreid?"+new Random().nextInt();
		RequestParams params = new RequestParams("UTF-8");
		HttpUtils httpUtils = new HttpUtils();
		params.addBodyParameter("store_id",map.get("store_id"));
		params.addBodyParameter("type", map.get("type"));
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx,aCtx.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
		httpUtils.send(HttpMethod.POST, httpUrl,params,new RequestCallBack<String>(){
			@Override
			public void onFailure(HttpException exception, String errorMsg) {
				Message msg = Message.obtain();
				msg.what=3008;
				msg.obj=errorMsg;
				mHandler.sendMessage(msg);
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result= responseInfo.result;
				ALog.w("afa", result);
				try {
					JSONObject json = new JSONObject(result);
					if (json.getInt("code") == 1000) {
						String strResult = json.getString("result");
						if (strResult.length() <= 2) {
							Message msg = Message.obtain();
							msg.what = 3008;
							msg.obj = "没查到数据哦，亲";
							mHandler.sendMessage(msg);
							return;
						}
						// The result must be an object with a data field. getString on a JSON
						// array returns its JSON text, which Gson then parses into the list.
						String data = json.getJSONObject("result").getString("data");
						Type listType = new TypeToken<List<wuliuBean>>() {}.getType();
						Gson gson = new Gson();
						List<wuliuBean> lst = gson.fromJson(data,listType);
						Message msg = Message.obtain();
						msg.what = 3009;
						msg.obj = lst;
						mHandler.sendMessage(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * 退货车跟新
	 * @param aCtx
	 * @param mHandler
	 * @param map
	 * @param num
	 */
	public void updateReturnGoods(Context aCtx, final Handler mHandler, Map<String, String> map,String num){
		// Updates one return-cart line, with its count, reason and remark. Any code 1000 counts as
		// success and echoes the caller's num with 1331. Every other code or parse error sends
		// 1332 with "", and a transport failure sends 1332 with the library text.
		String httpUrl = UQiAPI.BASE_SERVER_URL+"refundcart/update?"+new Random().nextInt();
		RequestParams params = new RequestParams("UTF-8");
		HttpUtils httpUtils = new HttpUtils();
		params.addBodyParameter("refundcart_id", map.get("refundcart_id"));
		params.addBodyParameter("goods_num", map.get("goods_num"));
		params.addBodyParameter("reason", map.get("reason"));
		params.addBodyParameter("remark", map.get("remark"));

		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx,aCtx.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
		httpUtils.send(HttpMethod.POST, httpUrl, params,new RequestCallBack<String>(){
			@Override
			public void onFailure(HttpException exception, String errorMsg) {
				Message msg = Message.obtain();
				msg.what=1332;
				msg.obj=errorMsg;
				mHandler.sendMessage(msg);
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					String result = responseInfo.result;
					JSONObject json = new JSONObject(result);
					if (json.getInt("code") == 1000) {
						Message msg = Message.obtain();
						msg.obj=num;
						msg.what = 1331;
						mHandler.sendMessage(msg);
						return;
					}else{
						Message msg = Message.obtain();
						msg.what=1332;
						msg.obj="";
						mHandler.sendMessage(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Message msg = Message.obtain();
					msg.what=1332;
					msg.obj="";
					mHandler.sendMessage(msg);
				}

			}
		});
	}
	/**
	 * 退货列表
	 * @param aCtx
	 * @param mHandler
	 * @param map
	 */
	public void getReturnLists(Context aCtx, final Handler mHandler, Map<String, String> map){
		// Fetches a page of return orders; the map key pageSize is sent as pagesize. Handler gets
		// 3009 with a List of ReturnGoodEnity, or 3008 with a text for an empty page or a network
		// failure.
		String httpUrl = UQiAPI.BASE_SERVER_URL+"refund/list";
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("type", map.get("type"));
		params.addBodyParameter("page", map.get("page"));
		params.addBodyParameter("pagesize", map.get("pageSize"));
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx,aCtx.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.POST, httpUrl, params,new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result= responseInfo.result;
				ALog.w("afa", result);
				try {
					JSONObject json = new JSONObject(result);
					if (json.getInt("code") == 1000) {
						String strResult = json.getString("result");
						if (strResult.length() <= 2) {
							Message msg = Message.obtain();
							msg.what = 3008;
							msg.obj = "没查到数据哦，亲";
							mHandler.sendMessage(msg);
							return;
						}
						Type listType = new TypeToken<List<ReturnGoodEnity>>() {}.getType();
						Gson gson = new Gson();
						List<ReturnGoodEnity> lst = gson.fromJson(strResult,listType);
						Message msg = Message.obtain();
						msg.what = 3009;
						msg.obj = lst;
						mHandler.sendMessage(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				Message message = Message.obtain();
				message.what = 3008;
				message.obj = "网络异常，请检查您的网络哦";
				mHandler.sendMessage(message);
			}
		});
	}
	/**
	 * 申请退货
	 * @param aCtx
	 * @param mHandler
	 * @param map
	 */
	public void getApplyReturn(Context aCtx, final Handler mHandler, HashMap<String, String> map){
		// Submits a return request. Some map keys are renamed on the way: commentMessage becomes
		// remark and totalPrice becomes order_amount. Handler gets 3009 with the created
		// ReturnGoodEnity, or 3008 with a fixed text, the server message or the network text.
		String httpUrl = UQiAPI.BASE_SERVER_URL+"refund/newadd";
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("remark", map.get("commentMessage"));
		params.addBodyParameter("order_amount", map.get("totalPrice"));
		params.addBodyParameter("store_id", map.get("store_id"));
		params.addBodyParameter("order_sn", map.get("order_sn"));
		params.addBodyParameter("goods_reason", map.get("goods_reason"));
		params.addBodyParameter("goods_info", map.get("goods_info"));
		params.addBodyParameter("goods_pics", map.get("goods_pics"));
		params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("refund_type", map.get("refund_type"));
		params.addBodyParameter("goods_status", map.get("goods_status"));
		params.addBodyParameter("goods_price", map.get("goods_price"));
		params.addBodyParameter("refund_goods_pics", map.get("refund_goods_pics"));

		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx,aCtx.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.POST, httpUrl, params,new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result= responseInfo.result;
				Log.i("afa", "result:"+result);
				try {
					JSONObject json = new JSONObject(result);
					int code = json.getInt("code");
					String message = json.getString("message");
					// Unlike the list call, a non-1000 code here is reported as 3008 with the
					// server's message, so the user sees why the request was refused.
					if (code == 1000) {
						String strResult = json.getString("result");
						if (strResult.length() <= 2) {
							Message msg = Message.obtain();
							msg.what = 3008;
							msg.obj = "没查到数据哦，亲";
							mHandler.sendMessage(msg);
							return;
						}
						Gson gson = new Gson();
						ReturnGoodEnity returnGoodEnity = gson.fromJson(strResult,ReturnGoodEnity.class);
						Message msg = Message.obtain();
						msg.what = 3009;
						msg.obj = returnGoodEnity;
						mHandler.sendMessage(msg);
					}else{
						Message msg = Message.obtain();
						msg.what = 3008;
						msg.obj = message;
						mHandler.sendMessage(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				Message message = Message.obtain();
				message.what = 3008;
				message.obj = "网络异常，请检查您的网络哦";
				mHandler.sendMessage(message);
			}
		});
	}
	/**
	 * 取消退货
	 * @param aCtx
	 * @param mHandler
	 * @param orderSN
	 */
	public void getCancelLists(Context aCtx, final Handler mHandler, String orderSN){
		// Cancels a return order by its number. Success is decided by the operate field after
		// mapping the result onto ReturnGoodEnity: "1" sends an empty 1333, and anything else
		// sends 1334.
		String httpUrl = UQiAPI.BASE_SERVER_URL+"refund/cancel";
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("refund_order_sn", orderSN);
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx,aCtx.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.POST, httpUrl, params,new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result= responseInfo.result;
				Log.i("afa", "result:"+result);
				try {
					JSONObject json = new JSONObject(result);
					if (json.getInt("code") == 1000) {
						String strResult = json.getString("result");
						// The empty-result case sends 1334 with a text, while the other 1334 paths
						// send no obj, so handlers cannot rely on obj being set.
						if (strResult.length() <= 2) {
							Message msg = Message.obtain();
							msg.what = 1334;
							msg.obj = "没查到数据哦，亲";
							mHandler.sendMessage(msg);
							return;
						}
						Gson gson = new Gson();
						ReturnGoodEnity returnGoodEnity  = gson.fromJson(strResult,ReturnGoodEnity.class);
						if(TextUtils.equals(returnGoodEnity.getOperate(),"1")){
							mHandler.sendEmptyMessage(1333);
							return;
						}
						mHandler.sendEmptyMessage(1334);
					}else{
						mHandler.sendEmptyMessage(1334);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					mHandler.sendEmptyMessage(1334);
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				Message message = Message.obtain();
				message.what = 1334;
				message.obj = "网络异常，请检查您的网络哦";
				mHandler.sendMessage(message);
			}
		});
	}
	/**
	 * 退款退货详情
	 * @param aCtx
	 * @param mHandler
	 * @param orderec
	 */
	public void getDetailLists(Context aCtx, final Handler mHandler, String orderec){
		// Fetches one return order's details as a ReturnGoodEnity. Handler gets 3009 with the
		// entity, or 3008 with a text for empty data or a network failure; a non-1000 code or a
		// parse error sends nothing.
		String httpUrl = UQiAPI.BASE_SERVER_URL+"refund/detail";
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("refund_order_sn", orderec);
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx,aCtx.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.POST, httpUrl, params,new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result= responseInfo.result;
				Log.i("afa", "result:"+result);
				try {
					JSONObject json = new JSONObject(result);
					if (json.getInt("code") == 1000) {
						String strResult = json.getString("result");
						if (strResult.length() <= 2) {
							Message msg = Message.obtain();
							msg.what = 3008;
							msg.obj = "没查到数据哦，亲";
							mHandler.sendMessage(msg);
							return;
						}
						Gson gson = new Gson();
						ReturnGoodEnity returnGoodEnity = gson.fromJson(strResult,ReturnGoodEnity.class);
						Message msg = Message.obtain();
						msg.what = 3009;
						msg.obj = returnGoodEnity;
						mHandler.sendMessage(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				Message message = Message.obtain();
				message.what = 3008;
				message.obj = "网络异常，请检查您的网络哦";
				mHandler.sendMessage(message);
			}
		});
	}

	/**
	 * The same refund/detail request as the Handler version, but the caller's callback gets the
	 * raw reply and must do all parsing and error handling.
	 */
	public  void getDetailLists(Context aCtx,String orderec,RequestCallBack requestCallBack){
		String httpUrl = UQiAPI.BASE_SERVER_URL+"refund/detail";
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("refund_order_sn", orderec);
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("v",  AppInfo.getAppVersionName(aCtx,aCtx.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.POST, httpUrl,params,requestCallBack);
	}
	/**
	 * 品牌列表
	 * @param aCtx
	 * @param params
	 * @param requestCallBack
	 */
	public void getBrandList(Context aCtx,RequestParams params,RequestCallBack requestCallBack){
		// Posts the caller's parameters unchanged to newenquiry/getbrandlist. No client fields are
		// added, so the caller must include the token and client fields itself.
		String httpUrl = UQiAPI.BASE_SERVER_URL+"newenquiry/getbrandlist";
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.POST, httpUrl,params,requestCallBack);

	}

}
