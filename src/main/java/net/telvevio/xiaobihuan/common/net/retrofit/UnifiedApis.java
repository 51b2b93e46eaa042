/*
 * Declares Retrofit endpoints for account registration and password reset, plus lookups of areas,
 * platforms and a session id. The calls that send a code or submit a form take the session as a
 * raw Cookie header string supplied by the caller. The area, session-id and platform calls take no
 * cookie. Each method returns an Observable, so nothing is sent until it is subscribed.
 */
package net.telvevio.xiaobihuan.common.net.retrofit;

import io.reactivex.Observable;

import net.telvevio.xiaobihuan.common.bean.AreaListBean;
import net.telvevio.xiaobihuan.common.bean.BackPassWorldBean;
import net.telvevio.xiaobihuan.common.bean.ObtainResetSendCodeBean;
import net.telvevio.xiaobihuan.common.bean.PlatformNameBean;
import net.telvevio.xiaobihuan.common.bean.RegisterBean;
import net.telvevio.xiaobihuan.common.bean.UqisessidBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface UnifiedApis {
    /**
     * Every path below starts with '/', so Retrofit resolves it from the root of the host, and any
     * path part inside the base URL would be dropped.
     */
    String HOST = "https://m-api.shop.example/";

    /**
     * Sends eleven form fields, and the Cookie header is set per call from the session argument.
     */
    @FormUrlEncoded
    @POST("/register/memberregister")
    Observable<RegisterBean> getRegisterBean(@Header("Cookie") String session, @Field("member_title") String member_title, @Field("platform_id") String platform_id, @Field("member_provinceid") String member_provinceid, @Field("member_cityid") String member_cityid, @Field("member_areaid") String member_areaid, @Field("member_areainfo") String member_areainfo, @Field("member_truename") String member_truename, @Field("member_mobile") String member_mobile, @Field("member_passwd") String member_passwd, @Field("captcha") String captcha, @Field("unify_register") String unify_register);

    @POST("/register/arealist")
    Observable<AreaListBean> getAreaListBean();

    @POST("/register/getsessionid")
    Observable<UqisessidBean> getUqisessidBean();

    /**
     * The registration code request includes platform_id, while the reset code request below sends
     * only the phone.
     */
    @FormUrlEncoded
    @POST("/register/registersendcode")
    Observable<ObtainResetSendCodeBean> getRegistersendcode(@Header("Cookie") String session, @Field("phone") String phone, @Field("platform_id") String platform_id);

    @FormUrlEncoded
    @POST("/register/pwdresetsendcode")
    Observable<ObtainResetSendCodeBean> getObtainCode(@Header("Cookie") String session, @Field("phone") String phone);

    /**
     * Both password fields are sent exactly as given; nothing here compares them.
     */
    @FormUrlEncoded
    @POST("/register/pwdresetredirect")
    Observable<BackPassWorldBean> getBackRegisterBean(@Header("Cookie") String session, @Field("phone") String phone, @Field("member_passwd") String member_passwd, @Field("member_passwd_confirm") String member_passwd_confirm, @Field("captcha") String captcha);

    /**
     * The only form call that carries no Cookie header.
     */
    @FormUrlEncoded
    @POST("/register/platformlist")
    Observable<PlatformNameBean> getPlatformNameBean(@Field("platform_id") String platform_id);
}
