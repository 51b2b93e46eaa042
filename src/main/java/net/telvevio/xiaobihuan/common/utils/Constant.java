package net.telvevio.xiaobihuan.common.utils;

import android.content.Context;

import java.io.File;

/**
 * Keys under which SpUtil keeps the login, member and shop settings, and the few values the
 * payment screens share while an order is paid.
 */
public class Constant {

    public static final String ACCESSTOKEN = "accesstoken";
    public static final String EXPIRESIN = "expires_in";
    public static final String CLIENTINFO = "client_info";
    public static final String STATE = "state";
    /** The token of the car-data server; the car-style library reads the same key. */
    public static final String access_token = "access_token";
    public static final String datausername = "datausername";
    public static final String datapassword = "datapassword";
    public static final String BASE_SERVER_URL = "base_server_url";
    public static final String CITYID = "city_id";
    public static final String CITYNAME = "city_name";
    public static final String isLogined = "isLogined";
    public static final String isPalySplash = "isPalySplash";
    public static final String STOREID = "store_id";
    public static final String GOODID = "goods_id";
    public static final String ORDERSN = "order_sn";
    public static final String IM_TYPE = "im_type";
    public static final String HIDE_ASKINFO = "hide_askinfo";
    public static final String PLATFORMID = "platform_id";
    public static final String AVATAR = "avatar";
    public static final String carType = "carType";
    public static final String USERNAME = "username";
    public static final String PASSWORLD = "password";
    public static final String NICKNAME = "nickname";
    public static final String UERID = "user_id";
    public static final String AREA_INFO = "area_info";
    public static final String ADDRESS = "address";
    public static final String MOB_PHONE = "mob_phone";
    public static final String TRUE_NAME = "true_name";
    public static final String APP_CLICK_INVOICE = "app_click_invoice";
    public static final String APP_PLATE_OPEN = "app_plate_open";
    public static final String IF_INVOICE = "ifinvoice";
    public static final String IS_VISITOR_MODLE = "is_visitor_modle";
    public static final String DEVICE_TOKEN = "device_token";

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /** The payment channel checked first on the pay screens; set by the screen that starts a payment. */
    public static String DEFAULTPAYCHANNEL = "";
    /** Pay serial and amount of the order being paid, sent with the payment request. */
    public static String PAY_SN = "";
    public static double TOTAL_FEE = 0;

    /** Set on logout so that the next screen treats the login as expired. */
    public static boolean isExpire = false;
    /** Whether the unread-message badge is shown on the personal page. */
    public static boolean isCirShow = false;

    /** Folder that holds the downloaded advertisement pictures. */
    public static String pathAd(Context context) {
        File dir = new File(context.getCacheDir(), "ad");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
