/*
 * Gathers the shop client's server endpoint paths as static strings, so request code can name a
 * field instead of spelling out a path. Most fields hold a path relative to the API root and carry
 * no host, so a base must be prefixed before use. The rest are absolute: they are built once
 * during class initialization by concatenating BASE_SERVER_URL, or the result of a direct call to
 * getBaseServerUrl(), with a path. Static initializers run in declaration order, so every derived
 * value is fixed as soon as the class is first initialized, and nothing in the class rewrites any
 * of them afterwards. The class has no instance state and only one method.
 */
package net.telvevio.xiaobihuan.common;

/**
 * Holds only static members; its fields are read directly and nothing here needs an instance.
 */
public class UQiAPI {
    /**
     * Evaluated at class initialization from the class's simple name, so renaming the class
     * changes this value too.
     */
    private static final String TAG = UQiAPI.class.getSimpleName();

    /**
     * A root on a separate host, written in full rather than derived from BASE_SERVER_URL, so
     * changing the base URL leaves it untouched. As a static final String initialized from a
     * literal it is a compile-time constant, which the compiler copies into every class that reads
     * it; those classes must be recompiled after a change.
     */
    public static final String U_QI_DATA_ROOT = "http://data.example/";

    /**
     * Filled from getBaseServerUrl() during static initialization. Being non-final it can be
     * reassigned, but each field below that concatenates it has already captured the value it held
     * at initialization, so a later reassignment affects only code that reads this field itself.
     * It must stay declared above those fields: a qualified reference through
     * UQiAPI.BASE_SERVER_URL placed earlier would still compile, see null, and produce a string
     * beginning with "null".
     */
    public static String BASE_SERVER_URL = getBaseServerUrl();

    /**
     * Returns the same fixed literal on every call. It is the source of BASE_SERVER_URL and is
     * also called directly by several initializers further down, so editing the literal moves all
     * of them together. The literal ends in a slash, so a relative path such as cartUpdate
     * appended to it gives base + "cart/update?" with a single separator.
     */
    public static String getBaseServerUrl() {
        return "https://api.shop.example/";
    }

    /**
     * Relative paths like this one end in "?", so any text a caller appends right after them
     * becomes the URL's query string; paths without the mark need one supplied if parameters go in
     * the URL.
     */
    public static final String cartUpdate = "cart/update?";
    public static final String getToken = "member/vistorpattern";
    public static final String resetToken = "member/loginresetexpire";
    public static final String uploadImages = "interactive/imageupload?";
    public static final String getInterAction = "interactive/interactivelist?";
    public static final String saveHudong = "interactive/interactivecollect";
    public static final String publish = "invoicenew/publish";
    public static final String cheakregisterVerifyCode = "member/registercodecheck";
    public static final String delectaddress = "member/addressdel";
    /**
     * Unlike its neighbours this value is already absolute, concatenated from the base URL once at
     * class initialization, so it must not be given a base prefix again. Being non-final, it can
     * also be reassigned at run time by any code that can see it.
     */
    public static String requestTyreBrandList = UQiAPI.BASE_SERVER_URL + "goods/gettyrebrandlist";
    public static final String getAreaList = "citys/arealist";
    public static final String newgetCategoryGoodsLists = "goods/newgoodslist";
    public static final String getGroupBuyData = "special/specialtaozhuanglist";
    public static final String uqiLoginHelp = "application/helplist";

    public static final String upgadememberhip = "member/upgradeofficial";
    public static final String getNewInvoiceTitle = "invoicenew/mailaddresssetlist";
    public static final String getInvoiceStorelist = "newstore/storelist";
    public static final String mailaddressadd = "invoicenew/mailaddressadd";
    public static final String getMyCreditMallExch = "points/changepoints";
    /**
     * Holds the same path as getLoanorderlist; the two are independent strings, so editing one
     * does not change the other.
     */
    public static final String getOrders = "order/list";
    /**
     * Same path as getBaseInfor further down; keep the two in step if the endpoint moves.
     */
    public static final String getBasicInfos = "member/basic";
    public static final String getBrowsingHistory = "flowstat/list_records";
    public static final String getResonList = "refund/reasonlist?";

    public static final String logisticList = "refund/logisticlist";

    /**
     * One of the cart group with cartUpdate, delGoodsShopCart and getCartsLists, all relative and
     * all ending in "?" so query text can be appended directly.
     */
    public static final String saveToCarts = "cart/add?";
    public static final String getAppLists = "application/applist";
    public static final String newEnquiryList = "newenquiry/list";
    public static final String releaseInfo = "interactive/publish";
    public static final String restPWD = "member/pwdreset";
    public static final String querytmslinebystoreid = "refund/querytmslinebystoreid?";
    public static final String getMyCredit = "points/getpointslist";
    public static final String invoicereceive = "invoicenew/receive";
    public static final String setCoupon = "coupon/binding";
    public static final String goodsclass = "goodsclass/usergoodsclasstree";
    public static final String deleteSearchHistory = "search/del_record";
    public static final String delGoodsShopCart = "cart/del?";
    public static final String getHotSearch = "search/hotlist_record";
    public static final String getShopSearchHistory = "newstore/list_record";
    public static final String addSearchHistory = "search/add_record";
    public static final String getShopHotSearch = "newstore/hotlist_record";
    public static final String getenquiryorderlist = "enquiry/getenquiryorderlist";
    public static final String getMessageNumber = "member/messagecount";
    public static final String getNavInfos = "goodsclass/hotgclist";
    public static final String getRecommondToday = "special/recommondspecial";
    public static final String getBuyList = "preset/list";
    /**
     * Same path as getInvoiceStorelist; the two fields are kept separately.
     */
    public static final String getShops = "newstore/storelist";
    public static final String payType = "store/paymentlist";
    public static final String buyStep1 = "buy/step1";
    public static final String addReturnGoods = "refundcart/add?";
    public static final String upstat = "newstore/publish";
    public static final String checkVersion = "system/check_version";
    public static final String getClassicInfos = "goodsclass/goodsclasslist";
    public static final String setComment = "interactive/interactivereplay";
    public static final String getCancelOrder = "goods/membersudastatus";
    public static final String buyStep2 = "buy/step2";
    public static final String setPersonAvater = "member/modifyavater";
    public static final String getGiftRecordList = "member/jackpotuserlist";
    public static final String enquiryPublish = "enquiry/publish";
    public static final String getreplaylist = "interactive/allreplaylist?";
    public static final String getMyCreditMall = "points/list";

    public static final String getHuiFu = "interactive/myreplaylist";
    public static final String getFaBu = "interactive/mypublishlist";
    public static final String getShouCang = "interactive/myreplaylist";

    public static final String uploadIamge = "newstore/imageupload?";
    public static final String getRecommondList = "goods/usergoods";
    public static final String getMyCreditMallDetail = "points/getpointsgoodsinfo";

    public static final String getLogOut = "member/logout";
    public static final String addressupdate = "member/addressupdate";
    public static final String getBanner = "special/bannerlist";
    public static final String getIMHistory = "easemob/chatrecords";
    public static final String mailaddressupdate = "invoicenew/mailaddressupdate";
    public static final String mailaddressdetail = "invoicenew/mailaddressdetail";
    public static final String getCancelLists = "refund/cancel";
    public static final String deleteMail = "member/messagedelete";
    public static final String uqiautocarGetmodellist = "uqiautocar/getmodellist";
    public static final String getAddLists = "refund/newadd";
    /**
     * Already absolute, built once from BASE_SERVER_URL. Because it is non-final it is not a
     * compile-time constant, so readers always load the current field value rather than an inlined
     * copy.
     */
    public static String getnoticelist = BASE_SERVER_URL + "member/noticelist";
    public static final String getMails = "member/messagelist";
    public static final String getLoanorderlist = "order/list";
    public static final String getTypeTopic = "special/typespecial";
    public static final String easemobChatRecordsById = "easemob/chatrecordsbyid";
    public static final String generateOrder = "payment/unifiedorder";
    public static final String checkUserLuckyDrawEggNumber = "member/userjackpotcheck";
    public static final String getInvoiceList = "invoicenew/invoicelist";
    public static final String getCarInfoByVin = "api/ask100101";
    public static final String getInvoiceDetails = "invoicenew/invoicedetail";
    public static final String getSaveInvoice = "invoice/add";
    public static final String getCategories = "goodsclass/indexmenu";
    public static final String uqiautocarBrandList = "uqiautocar/brandlist";
    public static final String getCitys = "citys/cityslist";
    public static final String youxiangdai = "youxiangdai/accountinfo";
    public static final String getMyCreditRule = "points/pointshelp";
    public static final String mailaddressdel = "invoicenew/mailaddressdel";
    public static final String getIMList = "easemob/getimservicelist";
    public static final String getInvoiceRelation = "invoicenew/invoiceorderlist";
    public static final String getMyCreditMallExchHis = "points/changepointslist";
    public static final String getCommentShop = "newstore/commentlist";
    public static final String getCarDetailParts = "parts/gettree";
    public static final String getAboutUs = "member/aboutus";
    public static final String getBrandsList = "brand/brandlist";
    public static final String getDelInvoice = "invoice/del";
    public static final String getIMChatRecords = "member/chatroomrecord";
    public static final String getSudaDetails = "goods/getsudainfo";
    public static final String getSpecialHots = "special/hotspecial";
    public static final String getMembersudalist = "goods/membersudalist?";
    public static final String addShopSearchHistory = "newstore/add_record";
    public static final String getBanggouList = "goods/allmembersudalist?";
    public static final String getIMChatStore = "newstore/storeiminfo";
    public static final String getServicerbyBrandId = "enquiry/getservicer";
    public static final String getTypeTopicDetails = "special/specialdetail";
    public static final String getMainproject = "newstore/searchlist";
    public static final String getSearchHistory = "search/list_record";
    public static final String getStoreCoupon = "coupon/getlistbycon";
    public static final String register = "member/memberregister";
    public static final String getGroupPackages = "special/taozhuang";
    public static final String getCategoryGoodsDetails = "goods/goodsinfo";
    public static final String getCategoryGoodsLists = "goods/goodslist";
    public static final String getCoupon = "coupon/getlist";
    public static final String getBaseInfor = "member/basic";
    /**
     * Same path as upstat; changing one leaves the other as it is.
     */
    public static final String shopStar = "newstore/publish";
    public static final String postXMRequest = "goods/goodsadd";
    public static final String uqiLogin = "member/login";
    public static final String addressdetail = "member/addressdetail";
    /**
     * Absolute and reassignable like getnoticelist; it must be used as a full URL, not joined to a
     * base.
     */
    public static String getnoticedetail = BASE_SERVER_URL + "member/noticedetail";
    public static final String getBrandList = "newenquiry/getbrandlist";
    public static final String getCouponRecordList = "member/getcprecordlist";
    public static final String getenquiryorderdetail = "enquiry/getenquiryorderdetail";

    /**
     * These four order paths are relative, whereas orderpayorderlist under the same "order/"
     * prefix near the end is absolute, so the two kinds need different handling when a request URL
     * is formed.
     */
    public static final String cancelOrder= "order/cancel";
    public static final String orderDetail= "order/detail";
    public static final String orderModify= "order/modify";
    public static final String orderReceive= "order/receive";
    public static final String payTypeNew = "store/paymentlistv2";
    public static final String invoicesetadd = "invoicenew/invoicesetadd";
    public static final String invoicesetupdate = "invoicenew/invoicesetupdate";
    public static final String invoicesetdel = "invoicenew/invoicesetdel";
    public static final String invoiceorderlist = "invoicenew/invoiceorderlist";

    /**
     * This and the other refund paths ending in "?" (createrefundstep1, createrefundstep2 and the
     * refundcart group) are relative like cartUpdate and take their query text appended directly.
     */
    public static final String CancelReturnGoods = "refund/buyercancel?";
    public static final String addLogistic = "refund/addlogistic";
    public static final String addressadd = "member/addressadd";
    public static final String apprecommendstore = "/special/apprecommendstore";
    public static final String clickALike = "interactive/interactivesupport";
    public static final String correctNumerber = "carmodel/adapt/correct";
    public static final String createrefundstep1 = "refund/createrefundstep1?";
    public static final String createrefundstep2 = "refund/newcreaterefundstep2?";
    public static final String delReturnGoods = "refundcart/del?";
    public static final String deleteShopSearchHistory = "newstore/del_record";
    public static final String getAddBrowsing = "flowstat/add_records";
    public static final String getBrowsingHistoryEmpty = "flowstat/del_records";
    public static final String getCarTypeInfos = "carmodel/getmodellist";
    public static final String getCarTypes = "carmodel/carlistall";
    public static final String getCartsLists = "cart/list?";
    public static final String getCouponAndGiftNumber = "member/userjackpotgiftnum";
    public static final String getDetailLists = "refund/detail";
    public static final String getHotGoods = "goods/hotgoods";
    public static final String getIMMember = "member/getimmemberlist";
    public static final String getIMMembers = "member/getimmember";
    public static final String getMembersudaDetails = "goods/membersudadetail";
    public static final String getMyInvoiceClass = "invoice/invoicelist";
    public static final String getReturnGoodsList = "refundcart/list?";
    public static final String getReturnLists = "refund/list";
    public static final String getShopBanner = "special/storebannerlist";
    public static final String getShopDetails = "newstore/storedetail";
    public static final String getSpecialTopic = "special/newspecial";
    public static final String getTypeSpecialDetail = "special/typespecialdetail";
    public static final String getVerifyCode = "member/sendcode";
    public static final String getVerifyCodeCheck = "member/pwdresetcodecheck";
    public static final String getVerifyCodeRest = "member/pwdresetsendcode";
    public static final String getregisterVerifyCode = "member/registersendcode";
    public static final String login = "login/login";
    public static final String modify = "enquiry/modify";
    public static final String registerUploadPics = "member/imageupload";
    public static final String setSysFile = "sys/file";
    public static final String shopCallTime = "newstore/storedialnum";
    public static final String shopLookTime = "newstore/storeviewnum";
    public static final String shopSupport = "newstore/support";
    public static final String startSplashing = "application/startlist";
    public static final String updateReturnGoods = "refundcart/update?";
    public static final String uploadPics = "goods/imageupload";
    public static final String uploadlogistics = "refund/uploadlogistics";
    public static final String uqiautocarSeriesinfobybrandid = "uqiautocar/seriesinfobybrandid";
    public static final String userLuckyDrawSmashEggAct = "member/userjackpot";
    public static final String writeActInformation = "member/inputuserjackpot";

    /**
     * From here on most fields are absolute. Those declared final but initialized from the
     * non-final BASE_SERVER_URL are still not compile-time constants, because the initializer is
     * not a constant expression; callers therefore read them from this class at run time and get
     * the base value captured when the class was initialized.
     */
    public static final String qualitySource = BASE_SERVER_URL +"dictionary/qualitysource";
    public static final String allpayscancode = UQiAPI.BASE_SERVER_URL + "/payment/allpayscancode";

    public static final String timeandfactoryassembly = UQiAPI.BASE_SERVER_URL + "udata/timeandfactoryassembly";
    public static String getSplashPageInfo = UQiAPI.BASE_SERVER_URL + "/special/specialflash";
    /**
     * Built from a direct call to getBaseServerUrl() rather than from BASE_SERVER_URL. At
     * initialization both give the same text, so the two forms are interchangeable as long as
     * nothing reassigns the field before this point.
     */
    public static final String carpartbyepc = getBaseServerUrl() + "udata/carpartbyepc";
    public static final String partslistbyname = getBaseServerUrl() + "udata/partslistbyname";

    public static final String getquerysalesvehiclebyoe = getBaseServerUrl() + "udata/getquerysalesvehiclebyoe";
    public static String getcarinfobycarmodel = UQiAPI.BASE_SERVER_URL + "udata/getcarinfobycarmodel";
    /**
     * The one relative path in this absolute block, with the same value as getCarDetailParts;
     * unlike the fields around it, it still needs a base prefixed.
     */
    public static final String getCarPartsInfo = "parts/gettree";
    public static String carpartbyepcimage = UQiAPI.BASE_SERVER_URL + "udata/carpartbyepcimage";
    public static String aisearch_login = UQiAPI.BASE_SERVER_URL + "udata/getmingjuetoken";
    public static String compareCarModel = UQiAPI.BASE_SERVER_URL + "udata/getdiffoptionbysids";
    public static String getShareUrl = UQiAPI.BASE_SERVER_URL + "/member/getspreadqrcode";
    public static String COUPON_INTRODUCE = "" + UQiAPI.BASE_SERVER_URL ;
    public static String exchangeCoinDetail = UQiAPI.BASE_SERVER_URL + "/points/pointdetail";
    public static String barterbrandlist = UQiAPI.BASE_SERVER_URL + "/member/barterbrandlist";
    public static String submittopurpose = UQiAPI.BASE_SERVER_URL + "/member/submittopurpose";
    public static String barterreleaselist = UQiAPI.BASE_SERVER_URL + "/member/barterreleaselist";
    public static String barterreleasedetail = UQiAPI.BASE_SERVER_URL + "/member/barterreleasedetail";
    public static String exportsaleorderlist = UQiAPI.BASE_SERVER_URL + "/member/exportsaleorderlist";
    public static String bartershowlist = UQiAPI.BASE_SERVER_URL + "/member/bartershowlist";
    public static String exportsaleorderdetail = UQiAPI.BASE_SERVER_URL + "/member/exportsaleorderdetail";
    public static String getbartergoodslist = UQiAPI.BASE_SERVER_URL + "/goods/getbartergoodslist";

    public static String countbarteramount = UQiAPI.BASE_SERVER_URL + "/member/countbarteramount";
    /**
     * Final, unlike most fields in this group, so it cannot be reassigned, though like them it
     * holds the base URL as it stood at initialization.
     */
    public static final String setuseragreementtime = UQiAPI.BASE_SERVER_URL + "/member/setuseragreementtime";
    public static String getbarterinfo = UQiAPI.BASE_SERVER_URL + "/member/getbarterinfo";
    public static String memberstaffedit = UQiAPI.BASE_SERVER_URL + "/member/memberstaffedit";

    /**
     * The third notice endpoint beside getnoticelist and getnoticedetail, also absolute and
     * reassignable.
     */
    public static String getnotice = BASE_SERVER_URL + "member/noticebypop";
    public static String tyreData = UQiAPI.BASE_SERVER_URL + "goods/wearlist";
    public static String getTyreBrandPattern = UQiAPI.BASE_SERVER_URL + "goods/gettreadlistbybrandname";
    public static String getmarketinggoodslist = UQiAPI.BASE_SERVER_URL + "goods/appmarketgoodslist";
    public static String getqpcode = UQiAPI.BASE_SERVER_URL +"/wxtxbh/buidewm";
    /**
     * Final and absolute, so it is used as a complete URL, in contrast with the relative order
     * paths such as cancelOrder and orderDetail.
     */
    public static final String orderpayorderlist = UQiAPI.BASE_SERVER_URL + "/order/payorderlist";
    public static String gettyrespecslist = UQiAPI.BASE_SERVER_URL + "goods/gettyrespecslist";
    /**
     * Any endpoint added after this point still sees BASE_SERVER_URL already set, because it is
     * declared after that field and static initializers run in textual order.
     */
    public static String getwearbrandtostoreinfo = UQiAPI.BASE_SERVER_URL + "newenquiry/getwearbrandtostoreinfo";
}
