/*
 * Declares Retrofit endpoints for vehicle data: turning a VIN into a model record, catalogue and
 * part-diagram queries keyed by a tid, maintenance and tyre data, brand and model search, and a
 * token request. Every method is a form-encoded POST. Every method except the token request
 * carries an access_token field, so a caller needs a token before the other calls can succeed.
 * Methods returning Call are run by the caller with execute or enqueue. Methods returning
 * Observable send their request only when subscribed.
 */
package net.telvevio.xiaobihuan.common.net.retrofit;

import io.reactivex.Observable;

import net.telvevio.xiaobihuan.common.net.response.JavaHttpResponse;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.CarmodelAdaptCorrectBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.EasyMaintenanceBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.GetTyreSpecAllResponseBean;
import net.telvevio.xiaobihuan.modules.epc.bean.AllCataResponseBean;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcCarModuleBean;
import net.telvevio.xiaobihuan.modules.epc.bean.GetPicInfoByFactoryTypeResponseBean;
import net.telvevio.xiaobihuan.modules.epc.bean.PicPathsBean;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.CarFrameFromUdataResponseBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.Response;

import valvaria.library.selectcarstyle.model.bean.SearchBrandResposeBean;
import valvaria.library.selectcarstyle.model.bean.SearchCarModelResposeBean;
import valvaria.library.selectcarstyle.model.bean.SearchOemAndSeriesBean;
import valvaria.library.selectcarstyle.model.bean.SearchVinBean;

public interface UdateApis {
    /**
     * HOST ends with a slash and no path below starts with one, so when this value is the Retrofit
     * base URL each path is appended after it rather than replacing any path part.
     */
    String HOST = "https://data-api.shop.example/";

    @FormUrlEncoded
    @POST("interface/power/powercarmodel/getPowerCarModelByVin.do")
    Call<CarFrameFromUdataResponseBean> getPowerCarModelByVin(@Field("vin") String vin, @Field("access_token") String access_token);

    /**
     * Sends client credentials together with a username, password and grant_type in one form body,
     * and parses the reply as EpcCarModuleBean.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Call<EpcCarModuleBean> getGETNEWDATAACCESSTOKEN(@Field("client_id") String client_id, @Field("client_secret") String client_secret,
                                                    @Field("grant_type") String grant_type, @Field("password") String password,
                                                    @Field("username") String username);

    /**
     * Takes the same two inputs as getPowerCarModelByVin but posts to a different service path and
     * parses a different result type.
     */
    @FormUrlEncoded
    @POST("interface/timer/carmodel/getOnlyTid.do")
    Call<SearchVinBean> searchVinBean(@Field("vin") String vin, @Field("access_token") String access_token);

    /**
     * Wrapping the bean in Response lets the subscriber read the HTTP status and headers, and a
     * non-2xx status arrives as a normal value rather than as an error.
     */
    @FormUrlEncoded
    @POST("interface/timer/standardparts/getAllCatalogue.do")
    Observable<Response<AllCataResponseBean>> getAllCatalogue(@Field("tid") String tid, @Field("access_token") String access_token);

    /**
     * With a bare bean type, a non-2xx status reaches the subscriber as an error instead of a
     * value; assembly and sub_assembly narrow the diagrams for the model given by tid.
     */
    @FormUrlEncoded
    @POST("interface/timer/carpart/getPicInfoByFactoryType.do")
    Observable<GetPicInfoByFactoryTypeResponseBean> carpartGetPicInfoByFactoryType(@Field("tid") String tid, @Field("assembly") String assembly, @Field("sub_assembly") String sub_assembly, @Field("access_token") String access_token);

    /**
     * pic_num selects one diagram within the model given by tid, and the result comes wrapped in
     * JavaHttpResponse.
     */
    @FormUrlEncoded
    @POST("interface/timer/carpart/listCarPartByEpcAndTid.do")
    Observable<JavaHttpResponse<PicPathsBean>> getCarPartByEpc(@Field("tid") String tid, @Field("pic_num") String pic_num, @Field("access_token") String access_token);

    @FormUrlEncoded
    @POST("maintenance/cycle/level/id")
    Call<EasyMaintenanceBean> getMaintenanceByLevelId(@Field("levelId") String levelId, @Field("access_token") String access_token);

    /**
     * imageIds travels as a single form value, alongside the product id, product code and mobile
     * number.
     */
    @FormUrlEncoded
    @POST("carmodel/adapt/correct")
    Observable<CarmodelAdaptCorrectBean> setCorrectNumerbert(@Field("access_token") String access_token, @Field("productId") String productId, @Field("productCode") String productCode, @Field("mobile") String mobile, @Field("imageIds") String imageIds);

    /**
     * Returns the same bean as carpartGetPicInfoByFactoryType, but picks the assembly by
     * timer_assembly_id instead of by names.
     */
    @FormUrlEncoded
    @POST("interface/timer/carpart/getPicInfoByAssemblyId.do")
    Observable<GetPicInfoByFactoryTypeResponseBean> carpartGetPicInfoByAssemblyId(@Field("tid") String tid
            , @Field("timer_assembly_id") String timerAssemblyId, @Field("access_token") String accessToken);

    @FormUrlEncoded
    @POST("interface/mingjue/carmodel/listOemAndSeriesByBrandName.do")
    Call<SearchOemAndSeriesBean> carmodelSearchOemAndSeries(@Field("c_oem_brand") String c_oem_brand, @Field("key_word") String key_word, @Field("access_token") String access_token);

    /**
     * Needs only the token, while brandSearchBrand below adds a key_word filter to the same result
     * type.
     */
    @FormUrlEncoded
    @POST("interface/mingjue/newenquiry/getbrandlist")
    Call<SearchBrandResposeBean> brandBrandList(@Field("access_token") String access_token);

    @FormUrlEncoded
    @POST("interface/mingjue/brand/searchBrand.do")
    Call<SearchBrandResposeBean> brandSearchBrand(@Field("key_word") String key_word, @Field("access_token") String access_token);

    /**
     * Filters models by brand_id, series name and key word together.
     */
    @FormUrlEncoded
    @POST("interface/mingjue/carmodel/searchCarModel.do")
    Call<SearchCarModelResposeBean> searchCarModel(@Field("brand_id") String brand_id, @Field("c_series_name") String c_series_name, @Field("key_word") String key_word, @Field("access_token") String access_token);

    /**
     * Takes no filter, only the token.
     */
    @FormUrlEncoded
    @POST("interface/power/powercarmodel/getTyreSpecAll.do")
    Observable<GetTyreSpecAllResponseBean> powerCarModelGetTyreSpecAll(@Field("access_token") String access_token);
}
