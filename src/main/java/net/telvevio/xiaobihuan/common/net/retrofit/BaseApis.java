/*
 * Declares the client contract for the app's HTTP backend. Retrofit reads each method's
 * annotations to build a request, and an implementation is obtained from Retrofit.create on this
 * interface. Most methods send form-encoded POST fields; a few send a converter-serialized @Body,
 * a multipart upload, or GET query parameters. A Call does nothing until execute or enqueue is
 * called and can run only once. An RxJava Observable sends the request again on every subscription
 * and needs an RxJava call adapter registered on the Retrofit instance. A path beginning with a
 * slash resolves from the base URL's host root, while a path without one is appended to the base
 * URL's own path.
 */
package net.telvevio.xiaobihuan.common.net.retrofit;

import io.reactivex.Observable;

import java.util.List;

import net.telvevio.xiaobihuan.common.entity.ApplicationGetCustomerServiceBean;
import net.telvevio.xiaobihuan.common.entity.BannerImagesBean;
import net.telvevio.xiaobihuan.common.entity.CarAddResponBean;
import net.telvevio.xiaobihuan.common.entity.CartListRequestBean;
import net.telvevio.xiaobihuan.common.entity.ClassificationNewEntity;
import net.telvevio.xiaobihuan.common.entity.GenericEntity;
import net.telvevio.xiaobihuan.common.entity.GoodsGoodsGuessRequestBean;
import net.telvevio.xiaobihuan.common.entity.ImServiceLIstCallBackBean;
import net.telvevio.xiaobihuan.common.entity.MainClassModelBean;
import net.telvevio.xiaobihuan.common.entity.MemberBlanknoteListRequestBean;
import net.telvevio.xiaobihuan.common.entity.MemberFinanceRequestBean;
import net.telvevio.xiaobihuan.common.entity.NearByStoreBean;
import net.telvevio.xiaobihuan.common.entity.NewStoreInvoiceStoreListRequestBean;
import net.telvevio.xiaobihuan.common.entity.OrderListRequestBean;
import net.telvevio.xiaobihuan.common.entity.TestBean;
import net.telvevio.xiaobihuan.common.entity.UplusListReceivableRequestBean;
import net.telvevio.xiaobihuan.common.net.response.PhpHttpResponse;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.ClalissfiyResponseBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.ClassfiyBean2;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.FrequentPurchaseWearListResponseBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.HotBrandResponseBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.RecommendWearGoodsListResponseBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.RequestWearListBen;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.SwitchClassfiyResonseBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.WearListResponseBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.WearListResponseBean2;
import net.telvevio.xiaobihuan.modules.enquiry.bean.AddressBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.CreateOrderPreBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.CreateOrderStep2Bean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.NewEnquiryDetailBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.NewEnquiryListRequestBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.PayWayListBean;
import net.telvevio.xiaobihuan.modules.epc.bean.AreaCountResponseBean;
import net.telvevio.xiaobihuan.modules.epc.bean.EPCPartsInforDetialsBean;
import net.telvevio.xiaobihuan.modules.epc.bean.EnquiryAreaResponseBean;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcCarModuleBean;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcPartListBean;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcPictureBean;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcTipsBean;
import net.telvevio.xiaobihuan.modules.epc.bean.SaveAreaResponseBean;
import net.telvevio.xiaobihuan.modules.goods.bean.GoodDetialsResponseBean;
import net.telvevio.xiaobihuan.modules.goods.bean.ImChatPersonListResponseBean;
import net.telvevio.xiaobihuan.modules.goods.bean.ImServiceResponseBean;
import net.telvevio.xiaobihuan.modules.home.bean.ClassifyListBean;
import net.telvevio.xiaobihuan.modules.home.bean.FilterRequestBean;
import net.telvevio.xiaobihuan.modules.home.bean.FilterResponseBean;
import net.telvevio.xiaobihuan.modules.home.bean.GoodSearchListBean;
import net.telvevio.xiaobihuan.modules.home.bean.GoodSearchListBean2;
import net.telvevio.xiaobihuan.modules.home.bean.GoodsListRequestBean;
import net.telvevio.xiaobihuan.modules.home.bean.carBean;
import net.telvevio.xiaobihuan.modules.logistics.bean.ConfirmReceiveBean;
import net.telvevio.xiaobihuan.modules.logistics.bean.LogisticsBean;
import net.telvevio.xiaobihuan.modules.logistics.bean.LogisticsDetailBean;
import net.telvevio.xiaobihuan.modules.logistics.bean.LogisticsLogBean;
import net.telvevio.xiaobihuan.modules.logistics.bean.LogisticsMapBean;
import net.telvevio.xiaobihuan.modules.map.bean.NearLogisticBusinessBean;
import net.telvevio.xiaobihuan.modules.notify.bean.MessageResponseBean;
import net.telvevio.xiaobihuan.modules.notify.bean.NofityNumberBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.PartsBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.PartsNameBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.PublishResposeBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.PurchasStoreBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.PurchasStoreBeanNew;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.StoreLIstByCarNatureBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.UploadImageResposeBean;
import net.telvevio.xiaobihuan.modules.pay.bean.PaymentAppAlipayResponseBean;
import net.telvevio.xiaobihuan.modules.pay.bean.PaymentAppWechatPayResponseBean;
import net.telvevio.xiaobihuan.modules.quick_order.bean.SubmitOrderRequestBean;
import net.telvevio.xiaobihuan.modules.quick_order.bean.SubmitOrderSuccessBean;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.CarFrameByPlateResponseBean;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.ResponseBean;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.VinRecordBean;
import net.telvevio.xiaobihuan.other.hxim.bean.IMStoreBean;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;
import retrofit2.Response;

public interface BaseApis {

    @FormUrlEncoded
    @POST("goods/recommendgoods")
    Call<GoodsGoodsGuessRequestBean> goodsGoodsGuess(@Field("access_token") String token);

    /**
     * The token goes into the URL as a query parameter rather than into a body. cartList2 builds
     * the identical request but returns an Observable.
     */
    @GET("cart/list")
    Call<CartListRequestBean> cartList(@Query("access_token") String token);

    @Deprecated
    @FormUrlEncoded
    @POST("cart/add")
    Call<GoodsGoodsGuessRequestBean> cartAdd(@Field("access_token") String token, @Field("goods_id") String goodsID, @Field("goods_num") String goodsNum, @Field("bl_id") String blankId);

    /**
     * page and pagesize are rendered with toString, so page 2 and pagesize 20 give
     * page=2&pagesize=20. The search_date argument is sent as year_month, and a null type,
     * datetype or search_date drops that key from the form.
     */
    @FormUrlEncoded
    @POST("order/list")
    Call<OrderListRequestBean> orderList(@Field("access_token") String token,
                                        @Field("type") String type, @Field("datetype") String datetype,
                                        @Field("page") int page, @Field("pagesize") int pagesize, @Field("year_month") String search_date);

    @FormUrlEncoded
    @POST("goodsclass/usergoodsclasslist")
    Call<ClassifyListBean> classifylist(@Field("access_token") String token, @Field("store_id") String store_id
    );

    @POST("goods/goodstypeclass")
    Call<FilterResponseBean> goodstypeclass(@Body FilterRequestBean request);

    @POST("goods/goodsearchlists")
    Call<GoodSearchListBean> goodsearchlists(@Body GoodsListRequestBean request);

    /**
     * A null keyword is omitted, leaving only the token and goods_id in the form.
     */
    @FormUrlEncoded
    @POST("goods/goodsmodelcarlist")
    Call<GoodSearchListBean2> goodsmodelcarlist(@Field("access_token") String token, @Field("goods_id") String goods_id, @Field("keyword") String keyword);

    /**
     * categoryModel posts to this same path with no fields and reads the reply as
     * PhpHttpResponse<ClassificationNewEntity>, so one endpoint is parsed into two different
     * types.
     */
    @FormUrlEncoded
    @POST("/goodsclass/usergoodsclasstree")
    Call<ClassfiyBean2> getUsergoodsclasstree(@Field("type") String type);


    @FormUrlEncoded
    @POST("/goods/goodsinfo")
    Observable<GoodDetialsResponseBean> getGoodsInfor(@Field("access_token") String token, @Field("goods_id") String goods_id);

    /**
     * This Call overload sends no token, and its path has no leading slash. The three-argument
     * Observable overload below uses a root-relative path, so the two can reach different URLs
     * when the base URL carries a path segment.
     */
    @FormUrlEncoded
    @POST("easemob/getimservicelist")
    Call<ImServiceLIstCallBackBean> getImServiceList(@Field("type") String type, @Field("store_id") String store_id);

    /**
     * Java chooses this overload by its three String arguments. It adds access_token and parses
     * into ImServiceResponseBean.
     */
    @FormUrlEncoded
    @POST("/easemob/getimservicelist")
    Observable<ImServiceResponseBean> getImServiceList(@Field("access_token") String token, @Field("type") String type, @Field("store_id") String store_id);


    /**
     * im_usernames is a single form value; this interface does no joining or splitting of names.
     */
    @FormUrlEncoded
    @POST("/member/getimmemberlist")
    Observable<ImChatPersonListResponseBean> getIMMember(@Field("access_token") String token, @Field("im_usernames") String im_usernames);

    @FormUrlEncoded
    @POST("newstore/invoicestorelist")
    Call<NewStoreInvoiceStoreListRequestBean> newStoreInvoiceStoreList(@Field("access_token") String token, @Field("page") int page, @Field("pagesize") int pagesize);

    /**
     * This overload sends no keywords key at all; the five-argument overload below inserts
     * keywords between state and page.
     */
    @FormUrlEncoded
    @POST("newenquiry/list")
    Call<NewEnquiryListRequestBean> newEnquiryList(@Field("access_token") String token, @Field("state") String state, @Field("page") int page, @Field("pagesize") int pagesize);

    /**
     * A null keywords argument is omitted, so this call then produces the same form as the
     * four-argument overload.
     */
    @FormUrlEncoded
    @POST("newenquiry/list")
    Call<NewEnquiryListRequestBean> newEnquiryList(@Field("access_token") String token, @Field("state") String state, @Field("keywords") String keywords, @Field("page") int page, @Field("pagesize") int pagesize);

    /**
     * Unlike the other paged calls, the keys are camelCase pageNo and pageSize, and the values
     * arrive as already-formatted Strings.
     */
    @FormUrlEncoded
    @POST("member/memberblanknotelist")
    Call<MemberBlanknoteListRequestBean> memberBlanknoteList(@Field("access_token") String token, @Field("pageNo") String page, @Field("pageSize") String pagesize);

    /**
     * This is one of three methods posting to newenquiry/publish. It carries enquiry_img, remark,
     * license_plate and ifinvoice, but not to_im, id, area_ids, rel_store_ids or is_barter.
     */
    @FormUrlEncoded
    @POST("newenquiry/publish")
    Call<PublishResposeBean> publishPartsForImage(@Field("access_token") String access_token, @Field("type") String type, @Field("store_ids") String store_ids, @Field("enquiry_img") String enquiry_img, @Field("remark") String remark, @Field("sid") String sid, @Field("brand_name") String brand_name, @Field("model_info") String model_info, @Field("license_plate") String license_plate, @Field("vin_code") String vin_code, @Field("ifinvoice") String ifinvoice, @Field("parts_info") String parts_info, @Field("sub_brand") String sub_brand);


    /**
     * The argument order differs from publishPartsForImage: vin_code and parts_info come second
     * and third. to_im and id are present, while enquiry_img and remark are absent. Since all
     * three variants share the path, only the key set distinguishes them.
     */
    @FormUrlEncoded
    @POST("newenquiry/publish")
    Call<PublishResposeBean> publishParts(@Field("access_token") String access_token, @Field("vin_code") String vin_code, @Field("parts_info") String parts_info, @Field("store_ids") String store_ids, @Field("type") String type, @Field("sid") String sid, @Field("brand_name") String brand_name, @Field("model_info") String model_info, @Field("to_im") String to_im, @Field("license_plate") String license_plate, @Field("ifinvoice") String ifinvoice, @Field("id") String id, @Field("sub_brand") String sub_brand);

    /**
     * This posts to a member path but reuses PublishResposeBean to parse the reply.
     */
    @FormUrlEncoded
    @POST("/member/updatememberisusedata")
    Call<PublishResposeBean> updateMemberIsUseData(@Field("access_token") String access_token, @Field("is_use_data") String is_use_data);

    /**
     * This is the broadest publish variant, with sixteen fields. It adds area_ids, rel_store_ids
     * and is_barter, and drops license_plate and ifinvoice.
     */
    @FormUrlEncoded
    @POST("newenquiry/publish")
    Call<PublishResposeBean> publishPartsAllType(@Field("access_token") String access_token, @Field("vin_code") String vin_code, @Field("parts_info") String parts_info, @Field("store_ids") String store_ids, @Field("type") String type, @Field("sid") String sid, @Field("brand_name") String brand_name, @Field("model_info") String model_info, @Field("to_im") String to_im, @Field("enquiry_img") String enquiry_img, @Field("remark") String remark, @Field("id") String id, @Field("sub_brand") String sub_brand, @Field("area_ids") String area_ids, @Field("rel_store_ids") String rel_store_ids, @Field("is_barter") String is_barter);

    @Multipart
    @POST("image/upload")
    Call<UploadImageResposeBean> uploadImage(@Part("access_token") RequestBody access_token, @Part MultipartBody.Part file);


    @FormUrlEncoded
    @POST("/brand/wearbrandlist")
    Observable<HotBrandResponseBean> getEasyDamagePartBrand(@Field("type") String type);

    @FormUrlEncoded
    @POST("/goodsclass/wearlist")
    Call<ClalissfiyResponseBean> getEasyDamagePartClassify(@Field("type") String type);

    /**
     * type_code is an int and is sent as its decimal text.
     */
    @FormUrlEncoded
    @POST("/goods/wearfilter")
    Call<SwitchClassfiyResonseBean> switchWearfilter(@Field("type_code") int type_code);

    /**
     * Both wear-list calls take the same RequestWearListBen body. Replies from wearlistnew are
     * parsed into WearListResponseBean2 instead.
     */
    @POST("/goods/wearlist")
    Call<WearListResponseBean> getEasyDamageWearList(@Body RequestWearListBen request);

    @POST("/goods/wearlistnew")
    Call<WearListResponseBean2> getEasyDamageWearListNew(@Body RequestWearListBen request);

    /**
     * No access_token is sent; orderstype and the two paging ints are the only fields.
     */
    @FormUrlEncoded
    @POST("/goods/frequent_purchase_weargoodslist")
    Observable<FrequentPurchaseWearListResponseBean> frequentPurchaseWearGoodsList(@Field("orderstype") String orderstype, @Field("page") int page, @Field("pagesize") int pagesize);

    @FormUrlEncoded
    @POST("/goods/recommend_weargoodslist")
    Observable<RecommendWearGoodsListResponseBean> recommendWearGoodsList(@Field("access_token") String token);

    /**
     * The lookup is by license_plate alone, with no token field.
     */
    @FormUrlEncoded
    @POST("/udata/getcarmodeldetailsbycarno")
    Call<CarFrameByPlateResponseBean> getCarModelByPlate(@Field("license_plate") String license_plate);

    @Deprecated
    @FormUrlEncoded
    @POST("udata/productcatalogtree")
    Call<EpcTipsBean> getCtcataLogTre(@Field("flag") String flag);

    /**
     * picNum travels under the key pic_num, while pic_path keeps its own name.
     */
    @FormUrlEncoded
    @POST("udata/carpartbyepc")
    Call<EpcPartListBean> getCarPartByEpc(@Field("tid") String tid, @Field("pic_num") String picNum, @Field("pic_path") String pic_path);

    /**
     * access_token comes last here, after sid and oe, so positional callers must follow that
     * order.
     */
    @FormUrlEncoded
    @POST("udata/partsinfobytidandoe")
    Call<EPCPartsInforDetialsBean> getPartsInfoBytidAndoe(@Field("sid") String sid
            , @Field("oe") String oe, @Field("access_token") String access_token);

    @FormUrlEncoded
    @POST("udata/framenumberviewlist")
    Call<VinRecordBean> getSearchRecond(@Field("access_token") String token, @Field("search") String search);

    /**
     * addVinRecord and delVinRecord both parse into ResponseBean. Adding sends vin and tid;
     * deleting sends only the record id.
     */
    @FormUrlEncoded
    @POST("udata/framenumberadd")
    Call<ResponseBean> addVinRecord(@Field("access_token") String token, @Field("vin") String vin, @Field("tid") String tid);

    @FormUrlEncoded
    @POST("udata/framenumberdel")
    Call<ResponseBean> delVinRecord(@Field("access_token") String token, @Field("id") String id);

    @POST("/application/mainclassmodel")
    Observable<PhpHttpResponse<MainClassModelBean>> applicationMainclassmodel();


    @FormUrlEncoded
    @POST("udata/getcarmodelinfobytid")
    Call<EpcCarModuleBean> getCarModelInfoByTid(@Field("tid") String tid);

    @FormUrlEncoded
    @POST("udata/carpartalias")
    Call<PartsNameBean> searchPartsByName(@Field("part_name") String part_name);


    /**
     * The argument named tid is sent under the key sid.
     */
    @FormUrlEncoded
    @POST("udata/getstorelistbytid")
    Call<PurchasStoreBean> getStoreListByTid(@Field("sid") String tid, @Field("access_token") String access_token, @Field("area_ids") String area_ids, @Field("brand") String brand, @Field("sub_brand") String sub_brand);

    @FormUrlEncoded
    @POST("udata/getstorelistbycarnature")
    Call<StoreLIstByCarNatureBean> getstorelistbycarnature(@Field("factory_id") String factory_id, @Field("series_name") String series_name, @Field("access_token") String access_token);

    @FormUrlEncoded
    @POST("udata/getcarepcimagebyclasses")
    Call<EpcPictureBean> getcarepcimagebyclasses(@Field("tid") String tid, @Field("timer_type") String timer_type, @Field("type") String type);


    /**
     * There are two searchPart overloads on different paths. This one sends carId as tid and
     * partId as timer_id. The four-argument overload posts vin, tid and part_info to
     * partslistbynameoroe.
     */
    @FormUrlEncoded
    @POST("/udata/partslistbyname")
    Call<PartsBean> searchPart(@Field("access_token") String token, @Field("tid") String carId, @Field("timer_id") String partId);


    @FormUrlEncoded
    @POST("member/memberfinance")
    Call<MemberFinanceRequestBean> memberMemberfinance(@Field("access_token") String access_token);


    @FormUrlEncoded
    @POST("/udata/partslistbynameoroe")
    Call<PartsBean> searchPart(@Field("access_token") String token, @Field("vin") String vin, @Field("tid") String carId, @Field("part_info") String partInfo);

    /**
     * Because brand_names is a List, each element becomes its own pair, so ["A","B"] yields
     * brand_names=A&brand_names=B. Null elements are skipped, and an empty list sends no
     * brand_names key.
     */
    @FormUrlEncoded
    @POST("newenquiry/getbrandtostoreinfo")
    Call<PurchasStoreBeanNew> getStoreListByBrandList(@Field("brand_names") List<String> brand_names, @Field("access_token") String access_token, @Field("area_ids") String area_ids, @Field("sub_brand") String sub_brand);

    @FormUrlEncoded
    @POST("order/receive")
    Call<ConfirmReceiveBean> confirmReceive(@Field("access_token") String token, @Field("order_id") String order_id, @Field("order_sn") String order_sn);

    /**
     * Detail and close send the same five fields, and both parse into NewEnquiryDetailBean.
     */
    @FormUrlEncoded
    @POST("/newenquiry/detail")
    Call<NewEnquiryDetailBean> newEnquiryDetail(@Field("access_token") String token, @Field("id") String id, @Field("quality_source_key") String quality_source_key, @Field("store_id") String store_id, @Field("enquiry_sn") String enquiry_sn);

    @FormUrlEncoded
    @POST("/newenquiry/close")
    Call<NewEnquiryDetailBean> CloseDetail(@Field("access_token") String token, @Field("id") String id, @Field("quality_source_key") String quality_source_key, @Field("store_id") String store_id, @Field("enquiry_sn") String enquiry_sn);



    /**
     * The key is camelCase orderSn here, unlike the order_sn used by confirmReceive and the
     * payment calls.
     */
    @FormUrlEncoded
    @POST("/logistics/logisticsdetail")
    Call<LogisticsDetailBean> logisticsdetail(@Field("access_token") String token, @Field("orderSn") String orderSn);

    @FormUrlEncoded
    @POST("/logistics/logisticslist")
    Call<LogisticsBean> logisticslist(@Field("access_token") String token, @Field("sign_state") String sign_state, @Field("page") int page, @Field("pagesize") int pagesize);

    /**
     * customerId also keeps its camelCase wire key.
     */
    @FormUrlEncoded
    @POST("logistics/logisticslog")
    Call<LogisticsLogBean> logisticslog(@Field("access_token") String token, @Field("id") String id, @Field("customerId") String customerId);

    @FormUrlEncoded
    @POST("logistics/logisticsmap")
    Call<LogisticsMapBean> logisticsmap(@Field("access_token") String token, @Field("id") String id);

    /**
     * This posts to createorderstep1. The createOrder and createorderstep2 methods below post to
     * createorderstep2 with the same id and goods_info, plus pay_name, address_id and invoice.
     */
    @FormUrlEncoded
    @POST("/newenquiry/createorderstep1")
    Call<CreateOrderPreBean> createOrderPre(@Field("access_token") String token, @Field("id") String id, @Field("goods_info") String goods_info);

    /**
     * Three methods hit createorderstep2: this six-field Call, a seven-field Call adding
     * order_mark, and an Observable adding order_mark and cp_id.
     */
    @FormUrlEncoded
    @POST("/newenquiry/createorderstep2")
    Call<CreateOrderStep2Bean> createOrder(@Field("access_token") String token, @Field("id") String id,
                                          @Field("goods_info") String goods_info, @Field("pay_name") String pay_name,
                                          @Field("address_id") String address_id, @Field("invoice") String invoice);
    /**
     * A null mark omits order_mark, making the form identical to the six-argument overload.
     */
    @FormUrlEncoded
    @POST("/newenquiry/createorderstep2")
    Call<CreateOrderStep2Bean> createOrder(@Field("access_token") String token, @Field("id") String id,
                                          @Field("goods_info") String goods_info, @Field("pay_name") String pay_name,
                                          @Field("address_id") String address_id, @Field("invoice") String invoice,@Field("order_mark")String mark);

    @FormUrlEncoded
    @POST("/newenquiry/createorderstep2")
    Observable<CreateOrderStep2Bean> createorderstep2(@Field("access_token") String token, @Field("id") String id,
                                              @Field("goods_info") String goods_info, @Field("pay_name") String pay_name,
                                              @Field("address_id") String address_id, @Field("invoice") String invoice,
                                              @Field("order_mark") String mark, @Field("cp_id") String cp_id);


    @FormUrlEncoded
    @POST("/member/addressdetail")
    Call<AddressBean> addressdetail(@Field("access_token") String token, @Field("address_id") String address_id);

    /**
     * This path has no leading slash, while paymentAppwechatpay's does. Both send only token and
     * order_sn, but they resolve differently when the base URL has a path segment.
     */
    @FormUrlEncoded
    @POST("payment/appalipay")
    Call<PaymentAppAlipayResponseBean> paymentAppalipay(@Field("access_token") String token, @Field("order_sn") String order_sn);

    @FormUrlEncoded
    @POST("/payment/appwechatpay")
    Call<PaymentAppWechatPayResponseBean> paymentAppwechatpay(@Field("access_token") String token, @Field("order_sn") String order_sn);

    /**
     * storeids is one String with no list expansion, unlike brand_names above.
     */
    @FormUrlEncoded
    @POST("/store/paymentlistv2")
    Call<PayWayListBean> paymentlistv2(@Field("access_token") String token, @Field("storeids") String storeids, @Field("ispay") String ispay);

    /**
     * This returns the same CreateOrderPreBean as createOrderPre, but the purchase is keyed by
     * store_id rather than by an enquiry id.
     */
    @FormUrlEncoded
    @POST("/buy/createorderbuypage")
    Call<CreateOrderPreBean> createorderbuypage(@Field("access_token") String access_token, @Field("store_id") String store_id, @Field("goods_info") String goods_info);


    /**
     * The page size is sent under rows rather than pagesize, and all three values are ints.
     */
    @FormUrlEncoded
    @POST("refund/list")
    Call<TestBean> refundList(@Field("id") int id, @Field("page") int page, @Field("rows") int rows);


    /**
     * version travels under the short key v. Each of the five String fields is omitted when null.
     */
    @FormUrlEncoded
    @POST("special/bannerlist")
    Call<BannerImagesBean> getBannerImages(@Field("access_token") String token, @Field("v") String version, @Field("client_info") String client_info, @Field("client_type") String client_type, @Field("city_id") String city_id);

    /**
     * wmsCompanyId and wmsCustomerId keep camelCase keys beside the snake_case store_id and
     * blanknote_set.
     */
    @FormUrlEncoded
    @POST("uplus/listreceivable")
    Call<UplusListReceivableRequestBean> uplusListreceivable(@Field("access_token") String access_token, @Field("store_id") String store_id, @Field("wmsCompanyId") String wmsCompanyId, @Field("wmsCustomerId") String wmsCustomerId, @Field("blanknote_set") String blanknote_set);


    /**
     * With the Response wrapper, the subscriber receives the status, headers and body for non-2xx
     * replies through onNext instead of an error, so status checks fall to the consumer.
     */
    @FormUrlEncoded
    @POST("/announcement/list")
    Observable<Response<MessageResponseBean>> getMesseseList(@Field("access_token") String token, @Field("page") String page, @Field("pagesize") String pagesize, @Field("is_read") String is_read);

    @FormUrlEncoded
    @POST("/announcement/read")
    Observable<Response<MessageResponseBean>> readMessese(@Field("access_token") String token, @Field("id") String id);

    @FormUrlEncoded
    @POST("/announcement/notreadcnt")
    Observable<Response<NofityNumberBean>> getNOtifyNUmber(@Field("access_token") String token);


    /**
     * The payload is typed Object, so its runtime shape is whatever the converter produces for an
     * untyped value.
     */
    @FormUrlEncoded
    @POST("/udata/timeandfactoryassembly")
    Observable<PhpHttpResponse<Object>> timeandfactoryassembly(@Field("access_token") String token, @Field("sid") String sid, @Field("factory_name") String factory_name, @Field("brand_name") String brand_name);

    @FormUrlEncoded
    @POST("/application/getcustomerservice")
    Observable<PhpHttpResponse<ApplicationGetCustomerServiceBean>> applicationGetCustomerService(@Field("brand_name") String brand_name);


    /**
     * Posts order_id and order_sn with no access_token field.
     */
    @FormUrlEncoded
    @POST("/order/del")
    Observable<PhpHttpResponse<Object>> orderDel(@Field("order_id") String order_id, @Field("order_sn") String order_sn);

    /**
     * Longitude and latitude are written with Double.toString, so 113.25 becomes "113.25", while
     * 0.0001 becomes "1.0E-4". distance is passed as text.
     */
    @FormUrlEncoded
    @POST("/udata/nearbylogistics")
    Call<NearLogisticBusinessBean> nearByLogistics(@Field("access_token") String token, @Field("longitude") double longitude, @Field("latitude") double latitude, @Field("distance") String distance);

    /**
     * Uses the same four fields and number formatting as nearByLogistics, posted to the store
     * path.
     */
    @FormUrlEncoded
    @POST("/udata/nearbystore")
    Call<NearByStoreBean> nearByStore(@Field("access_token") String token, @Field("longitude") double longitude, @Field("latitude") double latitude, @Field("distance") String distance);

    /**
     * Sends a fieldless POST with an empty body to the path that getUsergoodsclasstree calls with
     * a type field.
     */
    @POST("/goodsclass/usergoodsclasstree")
    Observable<PhpHttpResponse<ClassificationNewEntity>> categoryModel();

    @FormUrlEncoded
    @POST("/newstore/storeinfobyimusername")
    Observable<IMStoreBean> getStoreInforByImuserName(@Field("access_token") String token, @Field("im_username") String im_username);



    /**
     * Retrofit reads the parameterized return type GenericEntity<carBean> from the signature, so
     * the converter receives the full generic type.
     */
    @FormUrlEncoded
    @POST("udata/getcarmodeldetail")
    Call<GenericEntity<carBean>> getCartypeByVin(
            @Field("access_token") String access_token,
            @Field("vin") String vin,
            @Field("search") String search);


    /**
     * All three enquiry-area calls wrap their beans in Response, so HTTP error statuses reach
     * onNext rather than onError.
     */
    @FormUrlEncoded
    @POST("/newenquiry/enquiryarea")
    Observable<Response<EnquiryAreaResponseBean>> getEnquiryArea(@Field("access_token") String token);

    /**
     * The parameter areaid is sent as area_id.
     */
    @FormUrlEncoded
    @POST("/newenquiry/enquiryuserareasave")
    Observable<Response<SaveAreaResponseBean>> saveEnquiryArea(@Field("access_token") String token, @Field("area_id") String areaid);

    @FormUrlEncoded
    @POST("/newenquiry/enquiryuserareacount")
    Observable<Response<AreaCountResponseBean>> getEnquiryAreaCount(@Field("access_token") String token);


    @GET
    Call<TestBean> getCookList(@Url String url,@Query("id") int id,@Query("page") int page,@Query("rows") int rows);


    @FormUrlEncoded
    @POST
    Call<TestBean> getCookListByPost(@Url String url,@Field("id") int id,@Field("page") int page,@Field("rows") int rows);



    /**
     * Not form-encoded: the converter serializes the request bean as the body.
     */
    @POST("/buy/createorderbyself")
    Call<SubmitOrderSuccessBean> createOrderBySelf(@Body SubmitOrderRequestBean request);

    /**
     * This is the Observable counterpart of the deprecated cartAdd, with the same path and keys,
     * parsed into CarAddResponBean.
     */
    @FormUrlEncoded
    @POST("cart/add")
    Observable<CarAddResponBean> cartAdd2(@Field("access_token")String token,
                                           @Field("goods_id")String goodsId,
                                           @Field("goods_num")String goodsNum,
                                           @Field("bl_id")String blankId);

    /**
     * Same GET and token query key as cartList, returned as an Observable that re-requests on each
     * subscription.
     */
    @GET("cart/list")
    Observable<CartListRequestBean> cartList2(@Query("access_token") String token);
}
