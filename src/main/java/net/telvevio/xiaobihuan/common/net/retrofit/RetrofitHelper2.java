package net.telvevio.xiaobihuan.common.net.retrofit;

/**
 * The car-data server's client (UdateApis), for the screens that ask it for car models and brands.
 */
public class RetrofitHelper2 {

    public static UdateApis getUdateApis() {
        return RetrofitHelper.getUdateApis();
    }
}
