/*
 * Parses server responses that share one envelope: a JSON object whose integer code is 1000 on
 * success and whose result holds the payload. Each method checks the code, rejects a result of two
 * characters or fewer, and then builds its value with org.json or Gson. Most methods return null
 * on a non-1000 code, a near-empty result or a JSONException. parseMemberInfo also writes the
 * member level and, for level 2, the IM login fields into preferences.
 */
package net.telvevio.xiaobihuan.c;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.common.entity.AddressEntity;
import net.telvevio.xiaobihuan.common.entity.HelpBuyListEntity;
import net.telvevio.xiaobihuan.common.entity.OrdersEntity;
import net.telvevio.xiaobihuan.common.entity.SearchHistoryEntity;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本功能类用于解析请求的返回结果
 */
public class ApiResultParser {
    
    private static ApiResultParser instance;
    
    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ApiResultParser getInstance(){
        if(instance == null){
            instance = new ApiResultParser();
        }
        return instance;
    }
    
    /**
     * Returns the keyword of each result element. It returns null for a non-1000 code, a short
     * result or a parse error. A missing message key also throws, so it yields null too.
     */
    public List<SearchHistoryEntity> parseSearchHistory(Context context, String record){
        List<SearchHistoryEntity> list = null;
        try {
            JSONObject json = new JSONObject(record);
            int code = json.getInt("code");
            String message = json.getString("message");
            list = new ArrayList<SearchHistoryEntity>();
            String strResult;
            if(code == 1000){
                strResult = json.getString("result");
                // Length two or less catches empty payloads: "[]" and "{}" are two characters
                // each, so an empty history gives null rather than an empty list.
                if(strResult.length()<=2){
                    return null;
                }
                JSONArray array = new JSONArray(strResult);
                for(int i=0; i<array.length(); i++){
                    SearchHistoryEntity entity = new SearchHistoryEntity();
                    JSONObject jsonO = array.getJSONObject(i);
                    String keyword = jsonO.getString("keyword");
                    entity.setKeyword(keyword);
                    list.add(entity);
                }
                return list;
            }
            
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    /**
     * Unlike the other parsers, this one returns an empty list, not null, when the code is not
     * 1000. It still returns null for a result of two characters or fewer and on a JSONException,
     * and it needs no message key.
     */
    public List<String> parseHotKeywords(String hotContent){
        List<String> list = null;
        try {
            JSONObject json = new JSONObject(hotContent);
            int code = json.getInt("code");
            JSONArray array = null;
            list = new ArrayList<String>();
            String strResult;
            if(code == 1000){
                strResult = json.getString("result");
                if(strResult.length()<=2){
                    return null;
                }
                // getJSONArray needs result to be an actual JSON array. A result sent as a quoted
                // string passes the length check but throws here, which gives null.
                array = json.getJSONArray("result");
                for(int i=0; i<array.length(); i++){
                    String hotString = array.getString(i);
                    list.add(hotString);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return list;
    }
    
    /**
     * Returns the operate field of result, or "" on any failure: a non-1000 code, an empty result,
     * a missing key or a parse error. It never returns null and prints nothing.
     */
    public String parseOperate(String result){
        String operate = "";
        try {
            JSONObject json = new JSONObject(result);
            int code = json.getInt("code");
            String message = json.getString("message");
            String strResult;
            if(code == 1000){
                strResult = json.getString("result");
                // Only a zero-length result stops here. "{}" continues and then fails on the
                // missing operate key, which the catch also turns into "".
                if(strResult.length()<=0){
                    return operate;
                }
                JSONObject object = new JSONObject(strResult);
                operate = object.getString("operate");
            }
        } catch (JSONException e) {
            return operate;
        }
        return operate;
    }
    
    /**
     * Maps result to an AddressEntity with Gson and separately reads member_level from the same
     * text, storing it under Constant.STATE. A non-1000 code returns null without touching
     * preferences.
     */
    public AddressEntity parseMemberInfo(Context context, String result){
        try {
            JSONObject json = new JSONObject(result);
            int code = json.getInt("code");
            AddressEntity entity = null;   
            String strResult;
            if(code == 1000){
                strResult = json.getString("result");
                if(strResult.length()<=2){
                    return null;
                }
                // 获取 Gson对象
                Gson gson = new Gson();
                entity = gson.fromJson(strResult, AddressEntity.class);
                JSONObject jsonObject = new JSONObject(json.getString("result"));
                String state = jsonObject.getString("member_level");
                // The level is saved before the IM fields are read. A JSONException in the im_user
                // block therefore still leaves the new level stored while the method returns null.
                SpUtil.putString(context, Constant.STATE, state);
                // 如果是会员则解析json数据以获得IM的用户信息
                if(TextUtils.equals("2", state)){
                    JSONObject jsonIM = new JSONObject(jsonObject.getString("im_user"));
                    SpUtil.putString(context, CommDatas.HXUSERNAME, jsonIM.getString("im_username"));
                    SpUtil.putString(context, CommDatas.HXPWD, jsonIM.getString("im_password"));
                    SpUtil.putString(context, CommDatas.HXNICKNAME, jsonIM.getString("im_nickname"));
                }
            }
            return entity;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Deserializes result into one OrdersEntity, or returns null under the usual envelope
     * conditions. Only JSONException is caught, so Gson's unchecked syntax errors reach the
     * caller.
     */
    public OrdersEntity parseOrders(String result){
        try {
            JSONObject json = new JSONObject(result);
            int code = json.getInt("code");
            String message = json.getString("message");
            OrdersEntity ordersEntity = null;
            String strResult;
            if(code == 1000){
                strResult = json.getString("result");
                if(strResult.length()<=2){
                    return null;
                }
                // 获取 Gson对象
                Gson gson = new Gson();
                ordersEntity = gson.fromJson(strResult, OrdersEntity.class);
            }
            return ordersEntity;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }    
    }
    
    /**
     * Deserializes result as a JSON array of HelpBuyListEntity. The TypeToken keeps the element
     * type, which List.class alone would lose to erasure. It returns null under the same
     * conditions as parseOrders.
     */
    public List<HelpBuyListEntity> parseHelpBuyList(String result){
        try {
            JSONObject json = new JSONObject(result);
            int code = json.getInt("code");
            List<HelpBuyListEntity> lst = null;
            String strResult;
            if(code == 1000){
                strResult = json.getString("result");
                if(strResult.length()<=2){
                    return null;
                }
             // 获取json数组的类型
                Type listType = new TypeToken<List<HelpBuyListEntity>>() {}.getType();
                // 获取 Gson对象
                Gson gson = new Gson();
                lst = gson.fromJson(strResult, listType);
            }
            return lst;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * Single-object counterpart of parseHelpBuyList, for responses whose result is one item.
     */
    public HelpBuyListEntity parseHelpBuyItem(String result){
        try {
            JSONObject json = new JSONObject(result);
            int code = json.getInt("code");
            HelpBuyListEntity entity = null;
            String strResult;
            if(code == 1000){
                strResult = json.getString("result");
                if(strResult.length()<=2){
                    return null;
                }
                // 获取 Gson对象
                Gson gson = new Gson();
                entity = gson.fromJson(strResult, HelpBuyListEntity.class);
            }
            return entity;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
    
}
