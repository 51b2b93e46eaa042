/*
 * Holds mutable process-wide values as public static fields, so any code can read or overwrite
 * them. They keep their values until code resets them or the process ends. The class defines no
 * methods.
 */
package net.telvevio.xiaobihuan.common.utils;

import java.util.Map;

import org.apache.http.client.CookieStore;

public class CommDatas {
    public static boolean isPublish = false;
    /**
     * Starts as "184" until some code reassigns it.
     */
    public static String CITYID = "184";
    /**
     * These maps, and the StringBuffer and CookieStore fields below, stay null until assigned, so
     * readers must check for null first.
     */
    public static Map<String, String> modelMap = null;
    public static Map<String, String> orderInfos = null;//相关数据
    public static Map<String, String> picsRegister = null;//注册图片地址
    public static boolean isLogining = false;
    public static String xmPicPath = "";
    /**
     * None of these string fields is final, so their values can be replaced at runtime.
     */
    public static String HXUSERNAME = "HXUSERNAME";
    public static String HXPWD = "huanxin_pwd";
    public static String HXGROUPID = "huanxin_chatroom_id";
    public static String HXGROUPIDARRAY = "XGROUPIDARRAY";
    public static String HXNICKNAME = "huanxin_nick_name";
    public static String salesType = "";
    public static StringBuffer smsSb = null;
    /**
     * An Apache HttpClient CookieStore held under this name.
     */
    public static CookieStore sessionId = null;
    public static boolean isOrderLogining = false;
    public static StringBuffer conserlistIds = null;
    public static boolean isUploadAvater = false;
    public static boolean isFromOrder = false;
    public static boolean tipsLater= false;
    public static String coupontype="";//优惠券类型
    public static boolean isChanged=false;

    public static boolean unDissoluted = false;//未解散(true表示未解散)

    public static boolean isFromMessage = false;

    /**
     * 汽车环信标示
     */
    public static String isIMCarType = "";
    public static String IMGroupNam="";//聊天列表群名
    public static String recommondInfos = "";

    /**
     * Starts at 0 until some code assigns it.
     */
    public static int PicId = 0;
}
