/*
 * Turns a chosen platform entry from a login reply into a working session, then loads the member's
 * profile and routes the user on. The entry point is settingLoginParamater. It saves the
 * platform's server address, token and expiry, then calls getDataforNet. getDataforNet fetches
 * basic info and copies it into SpUtil preferences. It then asks for a second data token, which
 * dataTokenCallback stores, and opens either the agreement flow or PageActivity. Any failure sends
 * the user back to LoginActivity2. One static progress dialog, shown by startLoading and cleared
 * by stopLoading, is shared by every caller.
 */
package net.telvevio.xiaobihuan.common.utils;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lzy.okgo.model.Response;

import com.lzy.okgo.OkGo;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseF;
import net.telvevio.xiaobihuan.common.UQiAPI;
import net.telvevio.xiaobihuan.common.entity.AddressEntity;
import net.telvevio.xiaobihuan.common.entity.FFCallback;
import net.telvevio.xiaobihuan.common.entity.loginServiceBean;
import net.telvevio.xiaobihuan.common.entity.Login2Bean;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper2;
import net.telvevio.xiaobihuan.common.view.MyProgressDialog;
import net.telvevio.xiaobihuan.modules.activity.AgreementActivity;
import net.telvevio.xiaobihuan.modules.activity.LoginActivity2;
import net.telvevio.xiaobihuan.modules.activity.PageActivity;
import net.telvevio.xiaobihuan.modules.activity.SplashActivity;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcCarModuleBean;
import net.telvevio.xiaobihuan.other.hxim.HXHelper;
import net.telvevio.xiaobihuan.other.hxim.db.HXDBManager;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * login utils
 *
 */

public class LoginUtils
{
    private final static String TAG = LoginUtils.class.getSimpleName();

    /**
     * Entry point after the user picks a platform from a login reply. The steps run in order: the
     * server address, then the token, then the network fetch. So any request built from
     * UQiAPI.BASE_SERVER_URL after this point goes to the chosen platform.
     */
    public static void settingLoginParamater(final Context mContext, Login2Bean.PlatformListBean platformListBean)
    {

        platformListBean.getUsertruename();
        Login2Bean.PlatformListBean.PlatformInfoBean platform_info = platformListBean.getPlatform_info();

        String mapi_url = platform_info.getMapi_url();
        UQiAPI.BASE_SERVER_URL = mapi_url + "/";
        SpUtil.putString(UQiApplication.getAppContext(), Constant.BASE_SERVER_URL, mapi_url + "/");
        String access_token = platformListBean.getAccess_token();
        Log.e(TAG, "access_token***********");

        SpUtil.putString(mContext, Constant.ACCESSTOKEN, access_token);
        SpUtil.putString(mContext, Constant.PLATFORMID, platformListBean.getPlatform_info().getPlatform_id());
        String expires_in = platformListBean.getExpires_in();
        SpUtil.putString(mContext, Constant.EXPIRESIN, expires_in);

        // The token and platform id are saved before this call, so the basic-info request runs
        // with the new session already in preferences.
        getDataforNet(mContext);
    }

    /**
     * 获取数据
     */
    public static void getDataforNet(final Context mContext)
    {
        // With no connection, only a toast is shown. No dialog appears and no activity is started,
        // so the caller stays where it is.
        if (!AppInfo.checkInternet(mContext))
        {
            ToastUtil.show(mContext, R.string.network_is_not_connected);
            return;
        }

        // Shows the shared dialog unless the context is in the background. Each callback path
        // below ends by calling stopLoading.
        startLoading(mContext);
        ApiGushi.getBasicInfos(mContext, new RequestCallBack<String>()
        {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo)
            {
                // The dialog is dismissed before parsing, so a later parse error never leaves it
                // spinning. The stopLoading call in the catch block then returns early because the
                // field is already null.
                LoginUtils.stopLoading();
                String result = responseInfo.result;
                try
                {
                    JSONObject json = new JSONObject(result);
                    // Only code 1000 counts as success. Any other code ends in a toast and a
                    // return to the login screen. A reply with no "code" key throws, and the catch
                    // block handles it the same way.
                    int code = json.getInt("code");
                    if (code == 1000)
                    {
                        String strResult;

                        strResult = json.getString("result");
                        // A result of two characters or fewer, such as "{}" or "[]", holds no
                        // profile data. The method shows a toast and stops without redirecting, so
                        // the user stays on the current screen.
                        if (strResult.length() <= 2)
                        {
                            ToastUtil.show(mContext, "登录失败，请稍后重试！");
                            return;
                        }

                        // The reply is mapped onto AddressEntity for the typed fields. Raw JSON is
                        // still read further down for member_level and im_user.
                        GsonBuilder gsonbuilder = new GsonBuilder();
                        gsonbuilder.serializeNulls();
                        Gson gson = gsonbuilder.create();

                        AddressEntity addressEntity = gson.fromJson(strResult, AddressEntity.class);
                        AddressEntity.AddressInfo address_info = addressEntity.getAddress_info();

                        // The data2 credentials saved here are read back a few lines below to
                        // request the data token. They must be written first.
                        SpUtil.putString(UQiApplication.getAppContext(), Constant.datausername, addressEntity.getData2_username());
                        SpUtil.putString(UQiApplication.getAppContext(), Constant.datapassword, addressEntity.getData2_password());
                        SpUtil.putString(UQiApplication.getAppContext(), Constant.access_token, addressEntity.getToken());

                        String area_info = address_info.getArea_info();
                        String address = address_info.getAddress();
                        String mob_phone = address_info.getMob_phone();
                        String trueName = addressEntity.getMember_truename();

                        addressEntity.getApp_ocr_open();
                        String app_plate_open = addressEntity.getApp_plate_open();

                        String app_click_invoice = addressEntity.getIs_update_invoice();
                        int hide_askinfo = addressEntity.getHide_askinfo();
                        String ifinvoice = addressEntity.getIfinvoice();

                        int is_binding = addressEntity.getIs_binding();
                        int is_new_member = addressEntity.getIs_new_member();

                        SpUtil.putInt(mContext, "is_binding", is_binding);
                        SpUtil.putInt(mContext, "is_new_member", is_new_member);
                        SpUtil.putString(mContext, "service_brand", addressEntity.getService_brand());//服务商品牌
                        SpUtil.putString(mContext, "is_barter", addressEntity.getIs_barter());
                        SpUtil.putString(mContext, "business_license_url", addressEntity.getBusiness_license_url());//营业执照URL
                        // Staff id and staff mobile come from a nested object in the same reply.
                        AddressEntity.StaffInfo staffInfo = addressEntity.getStaffInfo();
                        SpUtil.putString(mContext, "staff_id", staffInfo.getId());//员工id
                        SpUtil.putString(mContext, "staff_mobile", staffInfo.getStaff_mobile());

                        SpUtil.putString(mContext, Constant.AREA_INFO, area_info);
                        SpUtil.putString(mContext, Constant.ADDRESS, address);
                        SpUtil.putString(mContext, Constant.MOB_PHONE, mob_phone);
                        SpUtil.putString(mContext, Constant.TRUE_NAME, trueName);

                        SpUtil.putString(mContext, Constant.APP_PLATE_OPEN, app_plate_open);

                        SpUtil.putString(mContext, Constant.APP_CLICK_INVOICE, app_click_invoice);
                        SpUtil.putString(mContext, Constant.IF_INVOICE, ifinvoice);
                        SpUtil.putInt(mContext, Constant.HIDE_ASKINFO, hide_askinfo);


                        SpUtil.putString(mContext, "member_title", addressEntity.getMember_title());
                        SpUtil.putString(mContext, "member_phone", addressEntity.getMember_mobile());//手机号码
                        SpUtil.putString(mContext, "member_id", addressEntity.getMember_id());//用户ID

                        // The result string is parsed again as a plain JSONObject. This gives
                        // member_level and the im_user object by key.
                        JSONObject jsonObject = new JSONObject(json.getString("result"));
                        //会员等级
                        String state = jsonObject.getString("member_level");
                        SpUtil.putString(mContext, Constant.STATE, state);

                        // Instant-messaging credentials are only touched for member level "2". For
                        // any other level, the existing HXUSERNAME, HXPWD and HXNICKNAME values
                        // are left as they were.
                        if (TextUtils.equals("2", state))
                        {
                            JSONObject jsonIM = new JSONObject(jsonObject.getString("im_user"));
                            int imLength = jsonIM.length();
                            // An empty im_user object clears all three credentials to "". loginHx
                            // then receives empty strings rather than stale values from an earlier
                            // account.
                            if (imLength == 0)
                            {
                                SpUtil.putString(mContext, CommDatas.HXUSERNAME, "");
                                SpUtil.putString(mContext, CommDatas.HXPWD, "");
                                SpUtil.putString(mContext, CommDatas.HXNICKNAME, "");
                            } else
                            {
                                SpUtil.putString(mContext, CommDatas.HXUSERNAME, TextUtils.isEmpty(jsonIM.getString("im_username")) ? "" : jsonIM.getString("im_username"));
                                SpUtil.putString(mContext, CommDatas.HXPWD, jsonIM.getString("im_password"));
                                SpUtil.putString(mContext, CommDatas.HXNICKNAME, jsonIM.getString("im_nickname"));
                            }
                        }
                        SpUtil.putString(mContext, Constant.STATE, state);
                        // Sets the logged-in flag to true if it is not set already.
                        boolean isLogined = SpUtil.getBoolean(mContext, Constant.isLogined, false);
                        if (!isLogined)
                        {
                            SpUtil.putBoolean(mContext, Constant.isLogined, true);
                        }

                        SpUtil.getString(mContext, CommDatas.HXUSERNAME, "");
                        SpUtil.getString(mContext, CommDatas.HXPWD, "");

                        // The two credential values are read back from preferences and sent with
                        // fixed client and "password" grant arguments. The reply goes to
                        // dataTokenCallback asynchronously, while the routing below goes ahead
                        // without waiting.
                        String userName1 = SpUtil.getString(UQiApplication.getAppContext(), Constant.datausername, "");
                        String passWord1 = SpUtil.getString(UQiApplication.getAppContext(), Constant.datapassword, "");
                        Call<EpcCarModuleBean> loginBeanCall = RetrofitHelper2.getUdateApis().getGETNEWDATAACCESSTOKEN(
                                "shop",
                                "shop",
                                "password",
                                passWord1,
                                userName1
                        );
                        loginBeanCall.enqueue(dataTokenCallback);

                        //判断是否同意了协议
                        if (TextUtils.isEmpty(addressEntity.getMember_agreement_time()))
                        {
                            // When no agreement time is on record, a caller started from
                            // SplashActivity is sent to the login screen without the dialog. Any
                            // other context gets the agreement prompt.
                            if (mContext instanceof SplashActivity)
                            {
                                Intent intent = new Intent();
                                intent.setClass(UQiApplication.getAppContext(), LoginActivity2.class);
                                mContext.startActivity(intent);
                            } else
                            {
                                //弹窗提示协议
                                String content = "示例汽配科技有限公司是全系汽车用品在线交易平台，简称“示例平台”（网址： www.shop.example），此《协议》是您和示例平台服务等相关事宜所订立的契约，具有合同的法律效力，请您仔细阅读，充分理解，不明之处请致电000-00000000咨询。";
                                SpannableString mSpannableString = new SpannableString(content);
                                // The colour span covers a fixed character range of the content
                                // string. If the text is changed, the 57 and 59 offsets must be
                                // recomputed or the wrong characters will be highlighted.
                                mSpannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.themeColor, null)), 57, 59, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                // The dialog has three paths. "Agree" records the agreement time
                                // and then opens PageActivity. "Disagree" logs out through
                                // loginOutCallBack. Tapping the content opens AgreementActivity.
                                MaterialDialog materialDialog = new MaterialDialog.Builder(mContext)
                                        .title("特别提示")
                                        .content(mSpannableString)
                                        .positiveText("同意")
                                        .onPositive(new MaterialDialog.SingleButtonCallback()
                                        {
                                            // PageActivity opens only after the server accepts the
                                            // agreement-time post. If the post fails, the user
                                            // sees a toast and stays on the dialog's screen.
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which)
                                            {
                                                ((com.lzy.okgo.request.PostRequest) OkGo.post(UQiAPI.setuseragreementtime)
                                                        .params(AddGlobalParams.getAccessToken(mContext)))
                                                        .execute(new FFCallback<String>()
                                                        {
                                                            @Override
                                                            public void onSuccess(Response<String> response)
                                                            {
                                                                Intent intent = new Intent(mContext, PageActivity.class);
                                                                mContext.startActivity(intent);
                                                            }

                                                            @Override
                                                            public void onError(Response<String> response)
                                                            {
                                                                ToastUtil.show(mContext, "登录失败，请稍后重试！");
                                                            }
                                                        });
                                            }
                                        })
                                        .negativeText("不同意")
                                        .onNegative(new MaterialDialog.SingleButtonCallback()
                                        {
                                            // Declining triggers a server logout. loginOutCallBack
                                            // then clears the stored session, and no activity is
                                            // started from here.
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which)
                                            {
                                                UQIOnLineDatabaseF.getInstance().getLogOut(mContext, loginOutCallBack);
                                            }
                                        })
                                        .build();
                                // The content view is only made clickable when the dialog exposes
                                // one. Without it, the full agreement cannot be reached from this
                                // dialog.
                                View view = materialDialog.getContentView();
                                if (view != null)
                                {
                                    view.setOnClickListener(new View.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(View view)
                                        {
                                            Intent intent = new Intent(mContext, AgreementActivity.class);
                                            intent.putExtra("url", "http://downloads.example/agreement/");
                                            mContext.startActivity(intent);
                                        }
                                    });
                                }
                                materialDialog.show();
                            }
                        } else
                        {
                            // An agreement time is already on record, so the user goes straight to
                            // PageActivity.
                            Intent intent = new Intent(mContext, PageActivity.class);
                            mContext.startActivity(intent);
                        }
                    } else
                    {
                        // A reply with a non-1000 code shows a toast and returns the user to the
                        // login screen.
                        ToastUtil.show(mContext, "登录失败，请稍后重试！");
                        inToLoginActivity(mContext);
                    }
                } catch (JSONException e)
                {
                    // Any JSONException thrown while reading the reply ends here. This includes
                    // missing keys such as member_level, and it can happen after some preferences
                    // were already written. The dialog-based routing above is skipped in that
                    // case.
                    e.printStackTrace();
                    ToastUtil.show(mContext, "登录失败，请稍后重试！");
                    inToLoginActivity(mContext);
                    LoginUtils.stopLoading();
                }
            }

            // A transport failure takes the same route as a bad code: a toast, then the login
            // screen.
            @Override
            public void onFailure(HttpException e, String s)
            {
                LoginUtils.stopLoading();
                ToastUtil.show(mContext, "登录失败，请稍后重试！");
                inToLoginActivity(mContext);
            }
        });

    }

    /** Keeps the session a member/login reply carries (access token, its expiry, user id) and marks the app logged in. */
    public static void keepLogin(Context context, String loginResult)
    {
        // Unlike settingLoginParamater, this only writes the token, expiry, user id and flag. It
        // does not change the server address or load profile data.
        loginServiceBean login = new Gson().fromJson(loginResult, loginServiceBean.class);
        SpUtil.putString(context, Constant.ACCESSTOKEN, login.getAccess_token());
        SpUtil.putString(context, Constant.EXPIRESIN, login.getExpires_in());
        SpUtil.putString(context, "user_id", login.getUser_id());
        SpUtil.putBoolean(context, Constant.isLogined, true);
    }

    /**
     * Starts LoginActivity2 from the given context. Every failure path in getDataforNet uses it.
     */
    private static void inToLoginActivity(Context context)
    {
        Intent intent = new Intent(context, LoginActivity2.class);
        context.startActivity(intent);
    }


    /**
     * Logs in to the messaging service with the credentials that getDataforNet stored. The stored
     * database is closed before logging in.
     */
    public static void loginHx(final Context mContext)
    {
        //登录前先关闭数据库
        HXDBManager.getInstance().closeDB();
        //环信
        String username = SpUtil.getString(mContext, CommDatas.HXUSERNAME, "");
        String password = SpUtil.getString(mContext, CommDatas.HXPWD, "");

        String MSG = "username" + username;
        Log.e(TAG, MSG);

        // The current user name is set before the asynchronous login starts, so it is in place
        // when a callback arrives.
        HXHelper.getInstance().setCurrentUserName(username);


        EMClient.getInstance().login(username, password, new EMCallBack()
        {

            @Override
            public void onSuccess()
            {
                Log.e(TAG, "环信登录成功！");


                // After a successful login, groups and conversations are loaded and the profile is
                // fetched in the background for this context.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                HXHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo(mContext);
                mContext.getClass();
            }

            @Override
            public void onProgress(int progress, String status)
            {

            }

            @Override
            public void onError(int code, String message)
            {
                String MSG = "登录环信失败！";
                Log.e(TAG, MSG);
                // On failure, the project's ActivityManager is asked to finish the activity whose
                // class matches mContext.
                Class<? extends Context> aClass = mContext.getClass();

                ActivityManager.getInstance().finishActivity(aClass);
            }
        });
    }

    /**
     * Single dialog shared by all callers. It stays bound to the context it was created with until
     * stopLoading sets it back to null.
     */
    private static MyProgressDialog progressDialog;

    /**
     * isBackground returns true for a null context, so a null context never reaches the show call.
     * An existing dialog is reused as it is, even if it belongs to an earlier context.
     */
    public static void startLoading(Context mContext)
    {
        /**
         * 如果当前的context是后台的,不能显示
         */
        if (isBackground(mContext))
        {
            return;
        }

        if (null == progressDialog && null != mContext)
        {
            progressDialog = MyProgressDialog.createDialog(mContext);
        }


        if (null != mContext)
        {
            progressDialog.show();
        }
    }

    /**
     * Nulling the field after dismissing makes repeat calls harmless, and the next startLoading
     * builds a fresh dialog.
     */
    public static void stopLoading()
    {
        if (progressDialog == null || progressDialog.getContext() == null)
        {
            return;
        }
        progressDialog.dismiss();
        progressDialog = null;
    }

    /**
     * @return true 是后台状态; false 是前台
     */
    public static boolean isBackground(Context context)
    {
        // Finds this app's entry among the running processes by package name. Only an importance
        // of exactly IMPORTANCE_FOREGROUND counts as foreground.
        if (null == context)
        {
            return true;
        }
        android.app.ActivityManager activityManager = (android.app.ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<android.app.ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        boolean isBackgroud = false;
        // The loop stops at the first matching process. When none matches, isBackgroud stays false
        // and the app is reported as in the foreground.
        for (android.app.ActivityManager.RunningAppProcessInfo appProcess : appProcesses)
        {
            if (appProcess.processName.equals(context.getPackageName()))
            {
                Log.i(context.getPackageName(), "此appimportace =" + appProcess.importance + ",context.getClass().getName()=" + context.getClass().getName());
                if (appProcess.importance != android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
                {
                    Log.i(context.getPackageName(), ("处于后台" + appProcess.processName));
                    isBackgroud = true;
                } else
                {
                    Log.i(context.getPackageName(), ("处于前台" + appProcess.processName));
                    isBackgroud = false;
                }
                break;
            }
        }
        return isBackgroud;
    }




    /**
     * Handles the server logout reply. It clears the stored session, and when the server reports
     * operate "1" it also logs out of messaging and resets the login flags.
     */
    static RequestCallBack loginOutCallBack = new RequestCallBack<String>()
    {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo)
        {
            try
            {
                String result = responseInfo.result;
                JSONObject json = new JSONObject(result);
                int code = json.getInt("code");
                String message = json.getString("message");
                // The session keys below are cleared for any 1000 reply, before "operate" is read.
                // Any other code shows the server's message instead.
                if (code == 1000)
                {
                    String strResult = json.getString("result");
                    if (strResult == null)
                    {
                        ToastUtil.show(UQiApplication.getAppContext(), "退出失败，请检查网络");
                        return;
                    }
                    SpUtil.putString(UQiApplication.getAppContext(), Constant.UERID, "");
                    SpUtil.putString(UQiApplication.getAppContext(), Constant.ACCESSTOKEN, "");
                    SpUtil.putString(UQiApplication.getAppContext(), Constant.NICKNAME, "");
                    SpUtil.putString(UQiApplication.getAppContext(), Constant.AVATAR, "");
                    SpUtil.putString(UQiApplication.getAppContext(), Constant.EXPIRESIN, "");
                    SpUtil.putString(UQiApplication.getAppContext(), Constant.STOREID, "");
                    // After logout, the city is set to a fixed default name rather than cleared.
                    SpUtil.putString(UQiApplication.getAppContext(), Constant.CITYNAME, "郑州");

                    JSONObject mJson = new JSONObject(strResult);
                    // Both "operate" and "platform_num" must be present. A missing key throws
                    // before the operate check, so the messaging logout and the flag resets below
                    // are skipped.
                    String mResult = mJson.getString("operate");
                    mJson.getString("platform_num");

                    // Only operate "1" performs the full sign-out. It sets the splash and expiry
                    // flags to true, the logged-in flag to false, and clears the level, messaging
                    // credentials and store id.
                    if ("1".equals(mResult))
                    {
                        HXHelper.getInstance().logout(true, null);
                        CommDatas.tipsLater = true;
                        Constant.isExpire = true;
                        SpUtil.putBoolean(UQiApplication.getAppContext(), Constant.isPalySplash, true);
                        SpUtil.putBoolean(UQiApplication.getAppContext(), Constant.isLogined, false);
                        SpUtil.putString(UQiApplication.getAppContext(), Constant.STATE, "");
                        SpUtil.putString(UQiApplication.getAppContext(), CommDatas.HXUSERNAME, "");
                        SpUtil.putString(UQiApplication.getAppContext(), CommDatas.HXPWD, "");
                        SpUtil.putString(UQiApplication.getAppContext(), CommDatas.HXNICKNAME, "");
                        SpUtil.putString(UQiApplication.getAppContext(), Constant.STOREID, "");
                    }
                } else
                {
                    ToastUtil.show(UQiApplication.getAppContext(), message);
                }
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(HttpException e, String s)
        {
            ToastUtil.show(UQiApplication.getAppContext(), "退出失败，请检查网络");
        }
    };


    /**
     * Receives the data-token reply requested in getDataforNet. It also calls stopLoading, which
     * does nothing if the dialog is already gone.
     */
    static Callback<EpcCarModuleBean> dataTokenCallback = new Callback<EpcCarModuleBean>()
    {
        @Override
        public void onResponse(Call<EpcCarModuleBean> call, retrofit2.Response<EpcCarModuleBean> response)
        {
            LoginUtils.stopLoading();
            EpcCarModuleBean loginBean = response.body();
            // A null body leaves the token stored earlier from the basic-info reply in place.
            // Otherwise the new token replaces it under the same key.
            if (loginBean != null)
            {
                SpUtil.putString(UQiApplication.getAppContext(), Constant.access_token, loginBean.getAccess_token());
            }
        }

        // A failed request only writes an empty debug log, and the earlier token stays in place.
        @Override
        public void onFailure(Call<EpcCarModuleBean> call, Throwable t)
        {

            Log.d("1", "");

        }
    };

}
