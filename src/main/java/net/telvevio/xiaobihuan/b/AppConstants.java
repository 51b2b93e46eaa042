/*
 * Collects app-wide constants: two request codes, preference key names, and directory paths worked
 * out when the class initializes, from the application's cache directory and the external storage
 * root. The path fields are not compile-time constants, so the first read of one of them, or of
 * pendingValue, runs that initialization, which calls UQiApplication.getInstance().
 */
package net.telvevio.xiaobihuan.b;

import android.os.Environment;

import java.io.File;

import net.telvevio.xiaobihuan.UQiApplication;

public class AppConstants {

    public static final int FIRST_REQUEST_CODE = 101;
    public static final int SECOND_REQUEST_CODE = 102;

    public static final String CLIENT_KEY= "YOUR_APP_KEY";

    public static final String CLIENT_ID = "YOUR_APP_ID";
    public static final String DEVICE_TOKEN_KEY = "umengDeviceToken";
    public static final String USER_NAME_KEY = "userName";
    public static final String PASSWORD_KEY = "passWord";

    public static final String NIGHT_MODE_KEY = "night_mode";
    public static final String TYPE_KEY = "type";

    /**
     * This is the only non-final field, so its value is shared across the whole process and stays
     * until it is reassigned.
     */
    public static String pendingValue;

    /**
     * 应用在设备上的数据路径（缓存目录下的 data）
     */
    public static final String DATA_DIR = UQiApplication.getInstance().getCacheDir().getAbsolutePath() + File.separator + "data";

    /**
     * 网络缓存数据路径
     */
    public static final String NET_CACHE_DIR = DATA_DIR + "/NetCache";

    /**
     * 扩展路径
     */
    public static final String EXTERNAL_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "sampledev" + File.separator + "GeekNews";

}
