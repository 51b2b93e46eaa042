/*
 * Asks UQIOnLineDatabaseC to reset the login token and saves the reply to shared preferences
 * through SpUtil under Constant.ACCESSTOKEN and Constant.EXPIRESIN. A reply with code 1000 either
 * clears both keys or stores the access_token and expires_in values parsed from its result field.
 * Any other code, a JSON error, or an HTTP failure shows the same toast and starts LoginActivity2.
 */
package net.telvevio.xiaobihuan.common.engine;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseC;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.modules.activity.LoginActivity2;

import org.json.JSONException;
import org.json.JSONObject;

public class RestTokenEngine {
    public static void restToken(final Context context){
        // The callback keeps this context and uses it after the reply arrives, for preference
        // writes, toasts and starting the login activity.
        UQIOnLineDatabaseC.getInstance().resetToken(context, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    String result = responseInfo.result;
                    // The body must be a JSON object holding an integer code; otherwise getInt or
                    // the constructor throws and the catch below sends the user to log in.
                    JSONObject json = new JSONObject(result);
                    int code = json.getInt("code");
                    if(code == 1000){
                        String strResult = json.getString("result");
                        // A result of at most two characters, such as "{}" or "[]", counts as no
                        // token: both keys are set to empty strings and nothing is parsed.
                        if(strResult.length() <= 2){
                            SpUtil.putString(context, Constant.ACCESSTOKEN, "");
                            SpUtil.putString(context,Constant.EXPIRESIN,"");
                        }else{
                            // Longer results must be JSON object text holding both access_token
                            // and expires_in; if either is missing, getString throws
                            // JSONException.
                            JSONObject js = new JSONObject(strResult);
                            SpUtil.putString(context, Constant.ACCESSTOKEN, js.getString("access_token"));
                            SpUtil.putString(context,Constant.EXPIRESIN,js.getString("expires_in"));
                        }
                    }else{
                        // Any code other than 1000 counts as a refused reset; the toast tells the
                        // user the token reset failed and to log in again.
                        Toast.makeText(context,"Token重置失败，请重新登陆！",Toast.LENGTH_SHORT).show();
                        Intent in = new Intent(context, LoginActivity2.class);
                        context.startActivity(in);
                    }
                } catch (JSONException e) {
                    Toast.makeText(context,"Token重置失败，请重新登陆！",Toast.LENGTH_SHORT).show();
                    Intent in = new Intent(context, LoginActivity2.class);
                    context.startActivity(in);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A network or HTTP failure ends the same way as a refused code, with no retry.
                Toast.makeText(context,"Token重置失败，请重新登陆！",Toast.LENGTH_SHORT).show();
                Intent in = new Intent(context, LoginActivity2.class);
                context.startActivity(in);
            }
        });
    }
}
