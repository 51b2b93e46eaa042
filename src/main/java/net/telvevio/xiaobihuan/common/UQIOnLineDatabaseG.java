/*
 * Wraps the app's server calls for chat, store reviews, help-buy lists and the parts catalogue.
 * Each call posts form parameters with the xUtils HttpUtils client. Most requests carry the same
 * fields: client_type, the app version name, and access_token and client_info read from
 * preferences through SpUtil. Each JSON reply is checked for a code field, where 1000 means
 * success, and a result field whose text Gson turns into entity objects. Methods given a Handler
 * report back through an Android Message whose what value is a fixed success or failure number for
 * that method. Some calls also write shared state: Hyphenate contacts and stored chat messages,
 * static fields in CommDatas, and the cached parts table.
 */
package net.telvevio.xiaobihuan.common;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.ALog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.domain.ProductText;
import com.hyphenate.easeui.domain.ShopText;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.common.entity.CarPartInfoListJsonStr;
import net.telvevio.xiaobihuan.common.entity.CustomerServiceEntity;
import net.telvevio.xiaobihuan.common.entity.EMMessageReplacerBean;
import net.telvevio.xiaobihuan.common.entity.HXHistoryMessageEntity;
import net.telvevio.xiaobihuan.common.entity.HelpBuyListEntity2;
import net.telvevio.xiaobihuan.common.entity.IMInfosEntity;
import net.telvevio.xiaobihuan.common.entity.ShopDetailEntity2;
import net.telvevio.xiaobihuan.common.entity.StoreIMEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.gen.CarPartInfoListJsonStrDao;
import net.telvevio.xiaobihuan.gen.DaoSession;
import net.telvevio.xiaobihuan.modules.goods.bean.SalesEntity;
import net.telvevio.xiaobihuan.other.hxim.HXHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton with no instance fields; each call works only from its arguments, preferences, static
 * CommDatas values and the application's DAO session.
 */
public class UQIOnLineDatabaseG {

	/**
	 * Created lazily by getInstance on first use and then reused for every later call.
	 */
	private static UQIOnLineDatabaseG mUQIOnLineDatabase;

	public static UQIOnLineDatabaseG getInstance() {
		if (mUQIOnLineDatabase == null) {
			mUQIOnLineDatabase = new UQIOnLineDatabaseG();
		}
		return mUQIOnLineDatabase;
	}

	/**
	 * Uploads the picture whose path is held in the static CommDatas.xmPicPath, so that field must
	 * be set before calling. The Handler receives 1221 with the uploaded image's id string, or
	 * 1222 with a fixed failure text. On network failure, arg1 also carries the xUtils exception
	 * code.
	 */
	public void upLoadPics(final Context aCtx,
                           final Handler mHandler) {
		String httpUrl = UQiAPI.BASE_SERVER_URL + "newstore/imageupload?";
		RequestParams params = new RequestParams("UTF-8");
		// Creating the File does not touch the disk; a missing file only shows up when the
		// FileInputStream is opened inside the try.
		File file = new File(CommDatas.xmPicPath);
		try {
			// If the picture file cannot be opened, the handler gets 1222 and nothing is sent.
			params.addBodyParameter("UploadForm[file]",
					new FileInputStream(file), file.length(), file.getName(),
					"multipart/form-data");
		} catch (Exception e) {
			e.printStackTrace();
			Message msg = Message.obtain();
			msg.what = 1222;
			msg.obj = "上传图片失败，请稍后重试";
			mHandler.sendMessage(msg);
			return;
		}
		// These fields go into the same multipart body as the file part above.
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token",
				SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("v",
				AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
		params.addBodyParameter("client_info",
				SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));

		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;
						// An empty body is reported as a failed upload instead of being handed to
						// the JSON parser, which would throw on it.
						if (TextUtils.isEmpty(result)) {
							Message msg = Message.obtain();
							msg.what = 1222;
							msg.obj = "上传图片失败，请稍后重试";
							mHandler.sendMessage(msg);
							return;
						}
						try {
							JSONObject json = new JSONObject(result);
							int code = json.getInt("code");
							if (code == 1000) { // 正确
								String strResult = json.getString("result");
								// A result of two characters or fewer counts as no data. For
								// example, "{}" has length 2, so it sends 1222 with arg1 set to 0.
								if (strResult.length() <= 2) {
									Message msg=Message.obtain();
									msg.arg1=0;
									msg.what=1222;
									msg.obj="没查到数据哦，亲";
									mHandler.sendMessage(msg);
									return;
								}

								// optString returns an empty string when the result object has no
								// id key, so 1221 can carry an empty id.
								String id=new JSONObject(strResult).optString("id");

									Message msg = Message.obtain();
									msg.what = 1221;
									msg.obj = id;
									mHandler.sendMessage(msg);
							}else {
								// Any code other than 1000 gives the same failure text as a parse
								// error, so the server's own message is not passed on here.
								getDataResult("上传图片失败，请稍后重试", 1222, mHandler);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							getDataResult("上传图片失败，请稍后重试", 1222, mHandler);
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Message msg1 = Message.obtain();
						msg1.what = 1222;
						// arg1 lets the Handler tell a network failure (exception code) apart from
						// the other 1222 cases (arg1 left at 0).
						msg1.arg1=error.getExceptionCode();
						msg1.obj = "上传图片失败，请稍后重试";
						mHandler.sendMessage(msg1);
					}
				});
	}


	/**
	 * Submits a store review for one order. The map must supply store_id, orderid, content, the
	 * three credit scores and pic_ids. The Handler gets 3004 when the server's result object has
	 * operate equal to "1", and 3005 in every other case.
	 */
	public void shopStar(final Context aCtx,
                         final Handler mHandler, Map<String, String> map) {
		String httpUrl = UQiAPI.BASE_SERVER_URL + "newstore/publish";
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("v",
				AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token",
				SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
		// map.get returns null for a missing key, and that value is passed straight to
		// addBodyParameter.
		params.addBodyParameter("store_id",map.get("store_id"));
		params.addBodyParameter("orderid",map.get("orderid"));
		params.addBodyParameter("content",map.get("content"));
		params.addBodyParameter("desccredit",map.get("desccredit"));
		params.addBodyParameter("servicecredit",map.get("servicecredit"));
		params.addBodyParameter("deliverycredit",map.get("deliverycredit"));
		params.addBodyParameter("pic_ids",map.get("pic_ids"));
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {
						Message msg1 = Message.obtain();
						msg1.what = 3005;
						msg1.arg1=error.getExceptionCode();
						msg1.obj = "网络异常，请检查您的网络哦";
						mHandler.sendMessage(msg1);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							String result = responseInfo.result;
							JSONObject json = new JSONObject(result);
							int code = json.getInt("code");
							if (code == 1000) { // 正确
								String strResult = json.getString("result");
								// For 3005, arg1 separates the cases: 0 for a result of two
								// characters or fewer, 1 for unparsable JSON, and the exception
								// code for a network failure. The bare sendEmptyMessage cases
								// leave arg1 at 0 with no obj.
								if (strResult.length() <= 2) {
									Message msg=Message.obtain();
									msg.arg1=0;
									msg.what=3005;
									msg.obj="没查到数据哦，亲";
									mHandler.sendMessage(msg);
									return;
								}
								JSONObject object=new JSONObject(strResult);
								// A missing operate key reads as an empty string through
								// optString, which does not equal "1", so it leads to 3005.
								if (TextUtils.equals(object.optString("operate"), "1")) {
									mHandler.sendEmptyMessage(3004);
								}else {
									mHandler.sendEmptyMessage(3005);
								}
							}else {
								mHandler.sendEmptyMessage(3005);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							Message msg=Message.obtain();
							msg.arg1=1;
							msg.what=3005;
							msg.obj="没查到数据哦，亲";
							mHandler.sendMessage(msg);
						}
					}
				});
	}

	/**
	 * Fetches one page of help-buy entries. 3002 carries a List<HelpBuyListEntity2>. 3003 carries
	 * a failure text, which for a non-1000 code is the server's own message.
	 */
	public void getBanggouList(final Context aCtx,
                               final Handler mHandler, Map<String, String> map) {
		// Concatenating a new Random object appends its default toString (class name plus identity
		// hash), so the query text differs from call to call.
		String httpUrl = UQiAPI.BASE_SERVER_URL + "goods/allmembersudalist?" + new Random();
		RequestParams params = new RequestParams("UTF-8");
		HttpUtils httpUtils = new HttpUtils();
		// The empty-string prefix turns a missing map entry into the literal text "null". For
		// example, a map without pagesize sends pagesize=null.
		params.addBodyParameter("page", ""+ map.get("page"));
		params.addBodyParameter("pagesize", ""+ map.get("pagesize"));
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token",
				SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("v",
				AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
		params.addBodyParameter("client_info",
				SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));

		httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {
						Message msg1 = Message.obtain();
						msg1.what = 3003;
						msg1.obj = "网络异常，请检查您的网络哦";
						mHandler.sendMessage(msg1);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							String result = responseInfo.result;
							JSONObject json = new JSONObject(result);
							int code = json.getInt("code");
							// message is read with getString before the code check. A reply
							// without a message key therefore falls into the catch and yields
							// 3003, even when code is 1000.
							String message = json.getString("message");
							if (code == 1000) { // 正确
								String strResult = json.getString("result");
								if (strResult.length() <= 2) {
									Message msg = Message.obtain();
									msg.what = 3003;
									msg.obj = "没查到数据哦，亲";
									mHandler.sendMessage(msg);
									return;
								}
								// The anonymous TypeToken subclass keeps the generic element type,
								// so Gson builds HelpBuyListEntity2 objects rather than plain
								// maps.
								Type listType = new TypeToken<List<HelpBuyListEntity2>>() {
								}.getType();
								Gson gson = new Gson();
								List<HelpBuyListEntity2> lst = gson.fromJson(strResult, listType);
								
								Message msg = Message.obtain();
								msg.what = 3002;
								msg.obj = lst;
								mHandler.sendMessage(msg);
							}else {
								getDataResult(message, 3003, mHandler);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							Message msg = Message.obtain();
							msg.what = 3003;
							msg.obj = "没查到数据哦，亲";
							mHandler.sendMessage(msg);
						}
					}
				});
	}

	/**
	 * Looks up the chat account of a store. 3006 carries only the store's im_username string. 3007
	 * carries a failure text, which for a non-1000 code is the server's message.
	 */
	public void getIMChatStore(final Context aCtx,
                               final Handler mHandler, String store_id) {
		String httpUrl = UQiAPI.BASE_SERVER_URL + "newstore/storeiminfo";
		RequestParams params = new RequestParams("UTF-8");
		HttpUtils httpUtils = new HttpUtils();
		params.addBodyParameter("store_id", store_id);
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token",
				SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("v",
				AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
		params.addBodyParameter("client_info",
				SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));

		httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {
						Message msg1 = Message.obtain();
						msg1.what = 3007;
						msg1.obj = "网络异常，请检查您的网络哦";
						mHandler.sendMessage(msg1);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							String result = responseInfo.result;
							JSONObject json = new JSONObject(result);
							int code = json.getInt("code");
							// As in getBanggouList, a reply lacking message throws here and takes
							// the 3007 path from the catch.
							String message = json.getString("message");
							if (code == 1000) { // 正确
								String strResult = json.getString("result");
								if (strResult.length() <= 2) {
									Message msg = Message.obtain();
									msg.what = 3007;
									msg.obj = "没查到数据哦，亲";
									mHandler.sendMessage(msg);
									return;
								}
								Gson gson = new Gson();
								StoreIMEntity lst = gson.fromJson(strResult, StoreIMEntity.class);
								Message msg = Message.obtain();
								msg.what = 3006;
								// The rest of the parsed StoreIMEntity is dropped; only the
								// username reaches the Handler.
								msg.obj = lst.getIm_username();
								mHandler.sendMessage(msg);
							}else {
								String message1=json.getString("message");
								Message msg = Message.obtain();
								msg.what = 3007;
								msg.obj = message1;
								mHandler.sendMessage(msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							Message msg = Message.obtain();
							msg.what = 3007;
							msg.obj = "没查到数据哦，亲";
							mHandler.sendMessage(msg);
						}
					}
				});
	}
	/**
	 * Fetches profiles for the given chat usernames and registers each as an EaseUser contact in
	 * HXHelper. It then sends 1601 with the raw member list, or 1602 with a failure text.
	 */
	public void getIMMember(final Context aCtx,
                            final Handler mHandler,String im_usernames) {
		String httpUrl = UQiAPI.BASE_SERVER_URL + "member/getimmemberlist";
		RequestParams params = new RequestParams("UTF-8");
		HttpUtils httpUtils = new HttpUtils();
		params.addBodyParameter("im_usernames", im_usernames);
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token",
				SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("v",
				AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
		params.addBodyParameter("client_info",
				SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));

		httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {
						Message msg1 = Message.obtain();
						msg1.what = 1602;
						msg1.obj = "网络异常，请检查您的网络哦";
						mHandler.sendMessage(msg1);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							String result = responseInfo.result;
							JSONObject json = new JSONObject(result);
							int code = json.getInt("code");
							String message = json.getString("message");
							if (code == 1000) { // 正确
								String strResult = json.getString("result");
								if (strResult.length() <= 2) {
									Message msg = Message.obtain();
									msg.what = 1602;
									msg.obj = "没查到数据哦，亲";
									mHandler.sendMessage(msg);
									return;
								}
								Type listType = new TypeToken<List<IMInfosEntity.Members>>() {
								}.getType();
								Gson gson = new Gson();
								List<IMInfosEntity.Members> lst = gson.fromJson(strResult, listType);
								// Keyed by im_username, so a username that appears twice in the
								// reply keeps only its last entry.
								Map<String, EaseUser> aContactList =new HashMap<>();
								for (int i=0;i<lst.size();i++){
									IMInfosEntity.Members member=lst.get(i);
									EaseUser easeUser=new EaseUser(member.getIm_username());
									easeUser.setAvatar(member.getIm_avatar());
									easeUser.setNickname(member.getIm_nickname());
									aContactList.put(member.getIm_username(), easeUser);
								}
								//保存联系人
								HXHelper.getInstance().setContactList(aContactList);
								// The contacts are handed to HXHelper before 1601 is sent, so they
								// are already registered when the Handler runs.
								Message msg = Message.obtain();
								msg.what = 1601;
								msg.obj = lst;
								mHandler.sendMessage(msg);
							}else {
								// Non-1000 replies forward the server's message text under 1602.
								getDataResult(message, 1602, mHandler);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							Message msg = Message.obtain();
							msg.what = 1602;
							msg.obj = "没查到数据哦，亲";
							mHandler.sendMessage(msg);
						}
					}
				});
	}
	/**
	 * Same request and contact update as getIMMember, but it sends none of the shared auth fields
	 * and has no Handler. Failures, parse errors and empty results end silently.
	 */
	public void getIMMember2(String im_usernames) {
		String httpUrl = UQiAPI.BASE_SERVER_URL + "member/getimmemberlist";
		RequestParams params = new RequestParams("UTF-8");
		HttpUtils httpUtils = new HttpUtils();
		params.addBodyParameter("im_usernames", im_usernames);

		httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							String result = responseInfo.result;
							// Logs the raw reply as formatted JSON before parsing.
							ALog.json("getIMMember2",result);
							JSONObject json = new JSONObject(result);
							int code = json.getInt("code");
							String message = json.getString("message");
							if (code == 1000) { // 正确
								String strResult = json.getString("result");
								if (strResult.length() <= 2) {
									return;
								}
								Type listType = new TypeToken<List<IMInfosEntity.Members>>() {
								}.getType();
								Gson gson = new Gson();
								List<IMInfosEntity.Members> lst = gson.fromJson(strResult, listType);
								Map<String, EaseUser> aContactList =new HashMap<>();
								for (int i=0;i<lst.size();i++){
									IMInfosEntity.Members member=lst.get(i);
									EaseUser easeUser=new EaseUser(member.getIm_username());
									easeUser.setNickname(member.getIm_nickname());
									easeUser.setAvatar(member.getIm_avatar());
									aContactList.put(member.getIm_username(), easeUser);
								}
								//保存联系人
								HXHelper.getInstance().setContactList(aContactList);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
	/**
	 * Fetches a single user's profile, saves it as one contact through HXHelper.saveContact, then
	 * sends two local broadcasts on the given Context. Nothing is reported on failure.
	 */
	public void getIMMemberForOne(String im_username, final Context context) {
		ALog.i("获取聊天 昵称和头像的方法执行");
		String httpUrl = UQiAPI.BASE_SERVER_URL + "member/getimmemberlist";
		RequestParams params = new RequestParams("UTF-8");
		HttpUtils httpUtils = new HttpUtils();
		params.addBodyParameter("im_usernames", im_username);

		httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							String result = responseInfo.result;
							ALog.json("getIMMember2",result);
							JSONObject json = new JSONObject(result);
							int code = json.getInt("code");
							String message = json.getString("message");
							if (code == 1000) { // 正确
								String strResult = json.getString("result");
								if (strResult.length() <= 2) {
									return;
								}
								Type listType = new TypeToken<List<IMInfosEntity.Members>>() {
								}.getType();
								Gson gson = new Gson();
								List<IMInfosEntity.Members> lst = gson.fromJson(strResult, listType);
								// The loop replaces easeUser for each member, so only the last
								// member in the reply is saved. If the parsed list has no members,
								// this placeholder is what gets saved.
								EaseUser easeUser=new EaseUser("");
								for (int i=0;i<lst.size();i++){
									IMInfosEntity.Members member = lst.get(i);
									easeUser = new EaseUser(member.getIm_username());
									easeUser.setAvatar(member.getIm_avatar());
									easeUser.setNickname(member.getIm_nickname());
								}
								HXHelper.getInstance().saveContact(easeUser);
								// The first broadcast Intent has no action set; the second carries
								// the fixed action string below.
								Intent intent=new Intent();
								LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
								LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("net.example.android.MY_BROADCAST"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Pulls a page of chat history between the map's user and hxuser from the server. It rebuilds
	 * each record as an EMMessage, imports the batch into the local Hyphenate chat store, then
	 * sends 3000 with the list. Every failure path sends a bare 3001.
	 */
	public void getIMHistory(final Context aCtx,
                             final Handler mHandler, Map<String, String> map) {
		String httpUrl =UQiAPI.BASE_SERVER_URL + "easemob/chatrecords";
		RequestParams params = new RequestParams("UTF-8");
		HttpUtils httpUtils = new HttpUtils();
		params.addBodyParameter("from", map.get("user"));
		params.addBodyParameter("to", map.get("hxuser"));
		params.addBodyParameter("page", map.get("page"));
		params.addBodyParameter("pagesize", map.get("pagesize"));
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token",
				SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("v",
				AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
		params.addBodyParameter("client_info",
				SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));

		httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String res = responseInfo.result;
						// An empty reply is treated like an error instead of being parsed.
						if (TextUtils.isEmpty(res)) {
							mHandler.sendEmptyMessage(3001);
							return;
						}
						try {
							JSONObject json = new JSONObject(res);
							int code = json.getInt("code");
							if (code == 1000) { // 正确
								String strResult = json.getString("result");
								if (strResult.length() <= 2) {
									mHandler.sendEmptyMessage(3001);
									return;
								}
								Type listType = new TypeToken<List<HXHistoryMessageEntity>>() {
								}.getType();
								Gson gson = new Gson();
								List<HXHistoryMessageEntity> lst = gson.fromJson(
										strResult, listType);
								List<EMMessage> listEmMessages=new ArrayList<>();
								// message is reused across iterations, and a record of an
								// unhandled type adds nothing to the list.
								EMMessage message=null;
								for (int i = 0; i < lst.size(); i++) {
									HXHistoryMessageEntity entity = lst.get(i);
									EMMessageReplacerBean payload = entity.getPayload();
									// Only the first body of each payload is read, both for its
									// type and, in the branches below, for its fields.
									String type = payload.getBodies().get(0).getType();
									if (TextUtils.equals(type, "txt")) {
										// Every record is created with createSendMessage whatever
										// its sender; the direction set below is what marks a
										// record as received.
										message = EMMessage.createSendMessage(EMMessage.Type.TXT);
										String msg=entity.getPayload().getBodies().get(0).getMsg();
										EMTextMessageBody body=new EMTextMessageBody(msg);
										message.addBody(body);
										message.setChatType(EMMessage.ChatType.Chat);
										message.setFrom(entity.getFrom());
										message.setTo(entity.getTo());
										message.setMsgId(entity.getMsg_id());
										String statusString=entity.getFrom();
										// Every message gets an explicit direction. A message
										// counts as sent when its sender equals the HX username
										// stored in preferences; every other sender counts as
										// received.
										if (TextUtils.equals(statusString, SpUtil.getString(aCtx, CommDatas.HXUSERNAME, ""))) {
											message.setDirection(EMMessage.Direct.SEND);
										}else {
											message.setDirection(EMMessage.Direct.RECEIVE);
										}
										// The timestamp is multiplied by 1000, treating it as
										// seconds for EMMessage's millisecond time. For example, 5
										// becomes 5000.
										message.setMsgTime(Long.valueOf(entity.getTimestamp())*1000);
										listEmMessages.add(message);
									}else if (TextUtils.equals(type, "img")) {
										message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
										String filename=entity.getPayload().getBodies().get(0).getFilename();
										String secret=entity.getPayload().getBodies().get(0).getSecret();
										String url=entity.getPayload().getBodies().get(0).getUrl();
										Integer.valueOf(entity.getPayload().getBodies().get(0).getFile_length());
										String size = "";

										String s = "bodies:[{filename:"+filename+", secret:"+secret+",url:"+url+",type:"+type+",size:"+size+"}]";
										// resolveInFilesDir returns null when the filename
										// resolves outside the app's files directory. Such a
										// record is skipped with continue, so it is neither
										// imported nor returned.
										String path = resolveInFilesDir(aCtx, filename);
										if (path == null) {
											continue;
										}
										// Starts downloading the image URL into path; the image
										// body is then created from that same path.
										xutils_down(url, path);
										File imagefile = new File(path);
										EMImageMessageBody body=new EMImageMessageBody(imagefile);
										if (TextUtils.equals(entity.getFrom(), SpUtil.getString(aCtx, CommDatas.HXUSERNAME, ""))) {
											message.setDirection(EMMessage.Direct.SEND);
										}else {
											message.setDirection(EMMessage.Direct.RECEIVE);
										}
										message.addBody(body);
										message.setChatType(EMMessage.ChatType.Chat);
										message.setFrom(entity.getFrom());
										message.setTo(entity.getTo());
										message.setMsgId(entity.getMsg_id());
										message.setMsgTime(Long.valueOf(entity.getTimestamp())*1000);
										listEmMessages.add(message);
									}else if (TextUtils.equals(type, "audio")) {
										message = EMMessage.createSendMessage(EMMessage.Type.VOICE);
										String filename=entity.getPayload().getBodies().get(0).getFilename();
										String secret=entity.getPayload().getBodies().get(0).getSecret();
										String url=entity.getPayload().getBodies().get(0).getUrl();
										Integer.valueOf(entity.getPayload().getBodies().get(0).getFile_length());
										// The voice length is parsed into an int and passed to the
										// voice body as its duration.
										int length=Integer.valueOf(entity.getPayload().getBodies().get(0).getLength());

										// Same file-name check as the image branch: a name that
										// escapes the files directory drops the record.
										String path = resolveInFilesDir(aCtx, filename);
										if (path == null) {
											continue;
										}
										xutils_down(url, path);
										File voiceFile = new File(path);
										//创建EMVoiceMessageBody对象
										EMVoiceMessageBody body = new EMVoiceMessageBody(voiceFile, length);
										if (TextUtils.equals(entity.getFrom(), SpUtil.getString(aCtx, CommDatas.HXUSERNAME, ""))) {
											message.setDirection(EMMessage.Direct.SEND);
										}else {
											message.setDirection(EMMessage.Direct.RECEIVE);
										}
										//将EMVoiceMessageBody对象添加到message里
										message.addBody(body);
										message.setChatType(EMMessage.ChatType.Chat);
										message.setFrom(entity.getFrom());
										message.setTo(entity.getTo());
										message.setMsgId(entity.getMsg_id());
										message.setMsgTime(Long.valueOf(entity.getTimestamp())*1000);
										listEmMessages.add(message);
									}else if (TextUtils.equals(type, "loc")) {
										//位置消息
									}else if (TextUtils.equals(type, "video")) {
										//视频
									}else if (TextUtils.equals(type, "file")) {
										// 此种消息表示发送的是文件
									}
								}
								// Records of type loc, video, file or any other type add nothing,
								// so the list can be shorter than the server's page. The batch is
								// written to the local chat store before the Handler sees it.
								EMClient.getInstance().chatManager().importMessages(listEmMessages);
								Message msg = Message.obtain();
								msg.what = 3000;
								msg.obj = listEmMessages;
								mHandler.sendMessage(msg);
							} else {
								mHandler.sendEmptyMessage(3001);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							mHandler.sendEmptyMessage(3001);
						}
					}
					@Override
					public void onFailure(HttpException error, String msg) {
						// A network failure sends the same bare 3001 as a parse failure, so the
						// Handler cannot tell them apart.
						mHandler.sendEmptyMessage(3001);
					}
				});
	}
	
	/**
	 * Fetches customer-service accounts. When type equals "1", storeid is also sent as store_id;
	 * other types omit it. 4000 carries a List<CustomerServiceEntity>, and 4001 carries a fixed
	 * failure text.
	 */
	public void getImServiceList(final Context aCtx,
                                 final Handler mHandler, String type,String storeid) {
		String httpUrl =UQiAPI.BASE_SERVER_URL + "easemob/getimservicelist";
		RequestParams params = new RequestParams("UTF-8");
		HttpUtils httpUtils = new HttpUtils();
		params.addBodyParameter("type", type);
		// type must not be null, since equals is called on it directly.
		if (type.equals("1")) {
			params.addBodyParameter("store_id", storeid);
		}
		
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token",
				SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("v",
				AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
		params.addBodyParameter("client_info",
				SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));

		httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String res = responseInfo.result;
						try {
							// An empty or non-JSON reply throws JSONException here and ends as
							// 4001 through the catch.
							JSONObject json = new JSONObject(res);
							int code = json.getInt("code");
							if (code == 1000) { // 正确
								String strResult = json.getString("result");
								if (strResult.length() <= 2) {
									Message msg=Message.obtain();
									msg.what=4001;
									msg.obj="没有获取到数据";
									mHandler.sendMessage(msg);
									return;
								}
								Type listType = new TypeToken<List<CustomerServiceEntity>>() {
								}.getType();
								Gson gson = new Gson();
								List<CustomerServiceEntity> customerSercerlst = gson.fromJson(
										strResult, listType);
								Message msg=Message.obtain();
								msg.what=4000;
								msg.obj=customerSercerlst;
								mHandler.sendMessage(msg);
							} else {
								Message msg=Message.obtain();
								msg.what=4001;
								msg.obj="没有获取到客服列表";
								mHandler.sendMessage(msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							Message msg=Message.obtain();
							msg.what=4001;
							msg.obj="没有获取到数据";
							mHandler.sendMessage(msg);
						}
					}
					@Override
					public void onFailure(HttpException error, String msg) {
						Message msg1=Message.obtain();
						msg1.what=4001;
						msg1.obj="网络异常，稍后再试！";
						mHandler.sendMessage(msg1);
					}
				});
	}
	/**
	 * handler发送数据
	 *
	 * @param result
	 * @param mCode
	 */
	private void getDataResult(String result, int mCode, Handler mHandler) {
		// Wraps a text in a Message whose what is mCode; several methods use it to send their
		// failure replies.
		Message msg = Message.obtain();
		msg.what = mCode;
		msg.obj = result;
		mHandler.sendMessage(msg);
	}

	/**
	 * Builds the path of filename inside the app's files directory. It returns that path only if
	 * the canonical form lies strictly below the directory; otherwise, or if canonicalising fails,
	 * it returns null. For example, "a.amr" resolves to files/a.amr and is returned, while "../x"
	 * resolves to the directory's parent and returns null.
	 */
	private static String resolveInFilesDir(Context ctx, String filename) {
		String path = ctx.getFilesDir().getAbsolutePath() + "/" + filename;
		try {
			String base = ctx.getFilesDir().getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			// Appending the separator stops a sibling directory whose name starts with the same
			// letters from passing a plain prefix test.
			if (target.startsWith(base + File.separator)) {
				// The joined path is returned, not the canonical one that was checked.
				return path;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * Downloads url to path with resume enabled and automatic renaming disabled. Every callback
	 * body is empty, so completion and failure are not reported to the caller.
	 */
	public void xutils_down(String url, String path) {

		HttpUtils http = new HttpUtils();

		http.download(url, // 这里是下载的路径
				path, // 这是保存到本地的位置
				true, // 如果目标文件存在，接着未完成的部分继续下载。服务器不支持RANGE时将从新下载。
				false, // 如果从请求返回信息中获取到文件名，下载完成后自动重命名。
				new RequestCallBack<File>() {

					@Override
					public void onStart() {
					}
					@Override
					public void onLoading(long total, long current,
										  boolean isUploading) {
						// Keeps the default progress handling; no progress is forwarded anywhere.
						super.onLoading(total, current, isUploading);
					}

					@Override
					public void onSuccess(
							ResponseInfo<File> responseInfo) {
					}
					@Override
					public void onFailure(HttpException error,
										   String msg) {
					}
				});
	}

	/**
	 * Fetches a product by goods_id. It sends 1018 with a ProductText built from the image URL,
	 * name, promotion type, price and a title (a fixed prefix plus the name), or 1019 with a
	 * failure text.
	 */
	public void getProductDetailIM(final Context aCtx,
								   final Handler mHandler, String goods_id) {
		String httpUrl =UQiAPI.BASE_SERVER_URL + "goods/goodsinfo";
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("goods_id", goods_id);
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token",
				SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("v",
				AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
		params.addBodyParameter("client_info",
				SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));

		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;
						// Logs the raw reply before parsing.
						Log.i("afa", "result:" + result);
						try {
							JSONObject json = new JSONObject(result);
							int code = json.getInt("code");
							if (code == 1000) { // 正确
								String strResult = json.getString("result");
								if (strResult.length() <= 2) {
									Message msg=Message.obtain();
									msg.what=1019;
									msg.obj="亲,没有查到数据哦";
									mHandler.sendMessage(msg);
									return;
								}
								Gson gson = new Gson();
								SalesEntity entity=gson.fromJson(strResult, SalesEntity.class);
								String good_pic = entity.getGoods_image_url();
								String good_name = entity.getGoods_name();
								String good_type = entity.getGoods_promotion_type();
								String goods_price = entity.getGoods_price();
								String title = "商品信息：\n" + good_name;
								// Writes the store name into the static CommDatas.IMGroupNam
								// before the Handler runs, so code reading that field when 1018
								// arrives sees this store.
								CommDatas.IMGroupNam = entity.getStore_name();
								ProductText producttext= new ProductText(good_pic, good_name, good_type, goods_price, title);
								Message msg = Message.obtain();
								// 1018 and 1019 are shared with getShopDetailIM. A Handler serving
								// both must tell them apart by the obj type, ProductText or
								// ShopText.
								msg.what = 1018;
								msg.obj = producttext;
								mHandler.sendMessage(msg);
							}else {
								getDataResult("亲,没有查到数据哦", 1019, mHandler);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							getDataResult("亲,没有查到数据哦", 1019, mHandler);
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
	 * Fetches a store by store_id. It sends 1018 with a ShopText built from the banner, name,
	 * store_zy field, average credit and a greeting title, or 1019 with a failure text.
	 */
	public void getShopDetailIM(final Context aCtx,
									final Handler mHandler, String store_id) {
		String httpUrl =UQiAPI.BASE_SERVER_URL + "newstore/storedetail";
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("store_id", store_id);
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token",
				SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("v",
				AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
		params.addBodyParameter("client_info",
				SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));

		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;
						// Logs the raw reply before parsing.
						Log.i("afa", "result:" + result);
						try {
							JSONObject json = new JSONObject(result);
							int code = json.getInt("code");
							if (code == 1000) { // 正确
								String strResult = json.getString("result");
								if (strResult.length() <= 2) {
									Message msg=Message.obtain();
									msg.what=1019;
									msg.obj="亲,没有查到数据哦";
									mHandler.sendMessage(msg);
									return;
								}
								Gson gson = new Gson();
								ShopDetailEntity2 entity=gson.fromJson(strResult, ShopDetailEntity2.class);
								String shop_pic = entity.getStore_banner();
								String shop_name = entity.getStore_name();
								String shop_scope = entity.getStore_zy();
								String shop_grade = entity.getStore_averagecredit();
								String title = "你好：\n" + shop_name;
								// Writes the same static field as getProductDetailIM, so whichever
								// reply is handled last leaves its name there.
								CommDatas.IMGroupNam = shop_name;
								ShopText shoptext= new ShopText(shop_pic, shop_name, shop_scope, shop_grade, title);
								Message msg = Message.obtain();
								msg.what = 1018;
								msg.obj = shoptext;
								mHandler.sendMessage(msg);
							}else {
								getDataResult("亲,没有查到数据哦", 1019, mHandler);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							getDataResult("亲,没有查到数据哦", 1019, mHandler);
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
	 * Downloads the parts tree and caches the raw result text through the application's DAO
	 * session. There is no Handler: the caller learns nothing, and a failed request leaves the
	 * earlier cache in place.
	 */
	public void getCarDetailParts(final Context aCtx) {
		String httpUrl =UQiAPI.BASE_SERVER_URL + "parts/gettree";
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token",
				SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("v",
				AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
		params.addBodyParameter("client_info",
				SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, httpUrl, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;
						try {
							JSONObject json = new JSONObject(result);
							int code = json.getInt("code");
							if (code == 1000) { // 正确
								// optString yields an empty string when result is missing, and
								// that empty text still replaces the cache.
								String carpartInfosStr = json.optString("result");
								// With the deleteAll below, the table ends up holding only this
								// row, with the fixed id 1.
								CarPartInfoListJsonStr carPartInfoListJsonStr=new CarPartInfoListJsonStr(1L, carpartInfosStr);
								DaoSession daoSession = ((UQiApplication) aCtx.getApplicationContext()).getDaoSession();
								CarPartInfoListJsonStrDao carPartInfoListJsonStrDao=daoSession.getCarPartInfoListJsonStrDao();
								// replace the cached parts tree with the new one
								carPartInfoListJsonStrDao.deleteAll();
								carPartInfoListJsonStrDao.insert(carPartInfoListJsonStr);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});
	}
}
