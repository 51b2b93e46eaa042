package net.telvevio.xiaobihuan.common.net.retrofit;

import android.os.Handler;
import android.os.Looper;

import net.telvevio.xiaobihuan.common.UQiAPI;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import stubs.ServerSetting;

/**
 * The Retrofit clients of the three servers: the shop server (BaseApis, on UQiAPI.BASE_SERVER_URL,
 * which changes with the platform chosen at login), the unified member server (UnifiedApis) and the
 * car-data server (UdateApis).
 */
public class RetrofitHelper {

    private static BaseApis baseApis;
    private static UnifiedApis unifiedApis;
    private static UdateApis udateApis;

    private static OkHttpClient client;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(ServerSetting.interceptor())
                    .build();
        }
        return client;
    }

    static <T> T create(String baseUrl, Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client())
                // callbacks on the main thread, as Retrofit does by itself on a device
                .callbackExecutor(MAIN::post)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }

    public static synchronized BaseApis getBaseApis() {
        if (baseApis == null) {
            baseApis = create(UQiAPI.BASE_SERVER_URL, BaseApis.class);
        }
        return baseApis;
    }

    /** Forgets the shop-server client, so the next call builds it on the current base url. */
    public static synchronized void cleanBaseApis() {
        baseApis = null;
    }

    public static synchronized UnifiedApis getUnifiedApis() {
        if (unifiedApis == null) {
            unifiedApis = create(UnifiedApis.HOST, UnifiedApis.class);
        }
        return unifiedApis;
    }

    public static synchronized UdateApis getUdateApis() {
        if (udateApis == null) {
            udateApis = create(UdateApis.HOST, UdateApis.class);
        }
        return udateApis;
    }
}
