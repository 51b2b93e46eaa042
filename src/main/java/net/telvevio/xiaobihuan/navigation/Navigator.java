/*
 * Starts the app's screens from one place. Nearly every static method builds an explicit Intent
 * for one target activity, copies its arguments into extras under fixed string keys, and launches
 * it from the caller's Activity, Context or Fragment. The class holds no state, so the extra keys
 * are the only link to the screens that read them, and a key renamed here has to be renamed
 * wherever it is read. Methods that call startActivityForResult send their outcome back to the
 * caller's onActivityResult. Several methods that take a plain Context add FLAG_ACTIVITY_NEW_TASK
 * so they can be called outside an Activity.
 */
package net.telvevio.xiaobihuan.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.common.entity.BeanChatImage;
import net.telvevio.xiaobihuan.common.entity.Login2Bean;
import net.telvevio.xiaobihuan.common.entity.LogsBean;
import net.telvevio.xiaobihuan.common.entity.MyUserInformationBean;
import net.telvevio.xiaobihuan.common.entity.NewInvoiceBean;
import net.telvevio.xiaobihuan.common.entity.ReturnGoodEnity;
import net.telvevio.xiaobihuan.common.entity.ShopEntity2;
import net.telvevio.xiaobihuan.common.entity.ShowReportForMessageEntity;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.activity.ActivitySharePhoto;
import net.telvevio.xiaobihuan.modules.activity.AddReturnsLogisticsInfoActivity;
import net.telvevio.xiaobihuan.modules.activity.BuyByPartsActivity;
import net.telvevio.xiaobihuan.modules.activity.EditAddressActivity;
import net.telvevio.xiaobihuan.modules.activity.GoodsQueryActivity;
import net.telvevio.xiaobihuan.modules.activity.OrderDetailActivity;
import net.telvevio.xiaobihuan.modules.activity.ProductListsActivity;
import net.telvevio.xiaobihuan.modules.activity.ReportPriceFromMessageActivity;
import net.telvevio.xiaobihuan.modules.activity.ReturnedStateActivity;
import net.telvevio.xiaobihuan.modules.activity.SelectCarClassActivity;
import net.telvevio.xiaobihuan.modules.activity.SelectServiceActivity;
import net.telvevio.xiaobihuan.modules.activity.ShopDetailsActivity;
import net.telvevio.xiaobihuan.modules.activity.StateDetialActivity;
import net.telvevio.xiaobihuan.modules.activity.SupplierStoerListActivity;
import net.telvevio.xiaobihuan.modules.activity.WriteInvoiceInforMationActivity;
import net.telvevio.xiaobihuan.modules.car_brand_service.activity.CarBrandForServiceActivity;
import net.telvevio.xiaobihuan.modules.car_select.activity.CarSeriesActivity;
import net.telvevio.xiaobihuan.modules.car_select.activity.CarTypeActivity;
import net.telvevio.xiaobihuan.modules.car_select.activity.CarTypeNewActivity;
import net.telvevio.xiaobihuan.modules.car_select.activity.ThreeCarTypeActivity;
import net.telvevio.xiaobihuan.modules.draw_view.DrawViewActivity;
import net.telvevio.xiaobihuan.modules.easy_damage_part.activity.AlwaysBuyGoodsActivity;
import net.telvevio.xiaobihuan.modules.easy_damage_part.activity.EasyDamagePartSearchActivity;
import net.telvevio.xiaobihuan.modules.easy_damage_part.activity.EasyDamagePartSearchActivity2;
import net.telvevio.xiaobihuan.modules.easy_damage_part.activity.EasyDamagePartSelectActivity;
import net.telvevio.xiaobihuan.modules.easy_damage_part.activity.HotClassfiyActivity;
import net.telvevio.xiaobihuan.modules.easy_damage_part.activity.TyreFiltrateParameterActivity;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.BandListBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.ClassfiyBean;
import net.telvevio.xiaobihuan.modules.enquiry.activity.CreateOrderPreActivity;
import net.telvevio.xiaobihuan.modules.enquiry.activity.EnquiryRemarkActivity;
import net.telvevio.xiaobihuan.modules.enquiry.activity.EnquiryStoreSendedActivity;
import net.telvevio.xiaobihuan.modules.enquiry.activity.MineEnquiryActivity;
import net.telvevio.xiaobihuan.modules.enquiry.activity.MineEnquiryDetailActivity;
import net.telvevio.xiaobihuan.modules.enquiry.activity.NewMineEnquiryDetailActivity;
import net.telvevio.xiaobihuan.modules.enquiry.bean.CloseEasyDamageBean;
import net.telvevio.xiaobihuan.modules.epc.activity.EPCSecondLevelActivity;
import net.telvevio.xiaobihuan.modules.epc.activity.SubAssemblyDetialsActivity;
import net.telvevio.xiaobihuan.modules.epc.bean.EPCBean;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcSubPartBean;
import net.telvevio.xiaobihuan.modules.epc.bean.InfoCarBean;
import net.telvevio.xiaobihuan.modules.financial.activity.ApplyInvoiceSuccessActivity;
import net.telvevio.xiaobihuan.modules.financial.activity.CreditDetailsActivity;
import net.telvevio.xiaobihuan.modules.financial.activity.FinancialActivity;
import net.telvevio.xiaobihuan.modules.financial.activity.InvoicingActivity;
import net.telvevio.xiaobihuan.modules.financial.activity.PurchaseReconcileActivity;
import net.telvevio.xiaobihuan.modules.goods.activity.GoodsDetialsActivity;
import net.telvevio.xiaobihuan.modules.home.activity.QuickOrderActivity;
import net.telvevio.xiaobihuan.modules.home.activity.VinSearchResultActivity;
import net.telvevio.xiaobihuan.modules.home.bean.CarInfoBean;
import net.telvevio.xiaobihuan.modules.invoice.activity.InvoiceAdministrationActivity;
import net.telvevio.xiaobihuan.modules.invoice.activity.InvoiceClaimActivity;
import net.telvevio.xiaobihuan.modules.invoice.activity.InvoiceDetailsActivity;
import net.telvevio.xiaobihuan.modules.invoice.activity.InvoiceInformationActivity;
import net.telvevio.xiaobihuan.modules.invoice.activity.InvoiceListActivity;
import net.telvevio.xiaobihuan.modules.invoice.activity.SelectInvoiceActivity;
import net.telvevio.xiaobihuan.modules.logistics.activity.DistributionMapActivity;
import net.telvevio.xiaobihuan.modules.logistics.activity.EvaluateActivity;
import net.telvevio.xiaobihuan.modules.logistics.activity.LogisticsActivity;
import net.telvevio.xiaobihuan.modules.logistics.activity.LogisticsDetailActivity;
import net.telvevio.xiaobihuan.modules.logistics.activity.LogisticsSuccessActivity;
import net.telvevio.xiaobihuan.modules.mineorders.activity.OrderActivity;
import net.telvevio.xiaobihuan.modules.notify.activity.NotifyActivity;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.ImageDialogActivity;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivity;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PublishSuccessActivity;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.RemarkActivity;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.SearchByNameActivity;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.IMReportBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.ImageEnquiryDataBean;
import net.telvevio.xiaobihuan.modules.pay.activity.PayWebViewActivity;
import net.telvevio.xiaobihuan.modules.pay.activity.YouXiangDaiPayWebViewActivity;
import net.telvevio.xiaobihuan.modules.quick_order.activity.AffirmOrderPreActivity;
import net.telvevio.xiaobihuan.modules.returngoods.activity.ApplyReturnGoodsActivity;
import net.telvevio.xiaobihuan.modules.returngoods.activity.ReturnGoodsDetialsActivity;
import net.telvevio.xiaobihuan.modules.select_car_style_1703.activity.SelectCayStyleActivity1703;
import net.telvevio.xiaobihuan.modules.vinsearch.activity.CarDetailActivity;
import net.telvevio.xiaobihuan.other.hxim.ui.ChatActivity;

/**
 *
 * 导航类
 */

public class Navigator {
    /**
     * 选择车系
     *
     * @param context
     */
    public static void openSelectCarClass(Activity context) {
        // No extras and no request code are set, so the caller gets nothing back. Use
        // openSelectCarClassForResult when the caller needs a result.
        Intent intent = new Intent(context, SelectCarClassActivity.class);

        context.startActivity(intent);
    }

    public static void openSelectCarClassForResult(Activity context, int requestCode) {
        // Opens the same screen as openSelectCarClass. The result reaches the calling Activity's
        // onActivityResult tagged with requestCode, so the caller must compare against the same
        // value there.
        Intent intent = new Intent(context, SelectCarClassActivity.class);
        context.startActivityForResult(intent,  requestCode);
    }


    /**
     * 消息里的报价
     */
    public static void openReportPriceFromMessage(Activity activity, String type, ShowReportForMessageEntity entity) {
        Intent intent = new Intent(activity, ReportPriceFromMessageActivity.class);
        // The type string and the entity go under separate keys. The putExtra overload for the
        // entity is chosen at compile time from its declared type, and the receiver must read it
        // back with the matching getter.
        intent.putExtra("reportType", type);
        intent.putExtra("showReportForMessageEntity", entity);
        activity.startActivity(intent);
    }

    /**
     * 查看大图
     * @param context
     */
    public static void openSharePhoto(Context context, List<BeanChatImage> photoList,int curPosition){
        Intent intent = new Intent(context, ActivitySharePhoto.class);
        // The cast only selects the Serializable overload. It throws ClassCastException at runtime
        // if the List implementation is not Serializable, so callers pass an ArrayList or a
        // similar list, and every BeanChatImage element has to be serializable as well.
        intent.putExtra("photoList", (Serializable) photoList);
        intent.putExtra("curPosition",curPosition);
        // Context may not be an Activity here, and no NEW_TASK flag is added. The platform
        // requires that flag when starting from a non-Activity context, so callers are expected to
        // pass an Activity.
        context.startActivity(intent);

    }

    /**
     * 查看大图
     * @param context
     */
    public static void openSharePhotoWithNumber(Context context, List<BeanChatImage> photoList,int curPosition, String number){
        Intent intent = new Intent(context, ActivitySharePhoto.class);
        intent.putExtra("photoList", (Serializable) photoList);
        intent.putExtra("curPosition",curPosition);
        // Differs from openSharePhoto only by the numberOfImage extra. A screen opened through
        // openSharePhoto finds that key absent, and getStringExtra returns null for it.
        intent.putExtra("numberOfImage",number);
        context.startActivity(intent);

    }

    /**
     * 退货物流信息
     * @param context
     */
    public static void openAddReturnsLogisticsInfo(Activity context, String orderSN, ReturnGoodEnity.LogisticsBean logisticsBean){
        Intent intent = new Intent(context, AddReturnsLogisticsInfoActivity.class);
        // logisticsBean is a nested type of ReturnGoodEnity. It has to be Parcelable or
        // Serializable for a putExtra overload to accept it, otherwise this line would not
        // compile.
        intent.putExtra("orderSN", orderSN);
        intent.putExtra("logisticsBean", logisticsBean);
        context.startActivity(intent);
    }

    /**
     * 订单状态详情
     * @param context
     */
    public static void openStateDetail(Activity context, String refund_id, String refundTimer, ArrayList<LogsBean> orderlogList){
        Intent intent = new Intent(context, StateDetialActivity.class);
        // The refund id is stored under sn and the timer under time. A lookup by the parameter
        // names refund_id or refundTimer would return null.
        intent.putExtra("sn", refund_id);
        intent.putExtra("time", refundTimer);
        // orderlogList is an ArrayList, so it goes through the Serializable overload and each
        // LogsBean is serialized with it.
        intent.putExtra("orderlogList", orderlogList);
        context.startActivity(intent);
    }
    /**
     * 车辆信息
     * @param context
     */
    public static void openSelectCayStyle(Activity context, int requestcode) {
        Intent intent = new Intent(context, SelectCayStyleActivity1703.class);

        // Only this method sets isForResult, and it always pairs the value true with a result
        // launch under the caller's requestcode.
        intent.putExtra("isForResult", true);
        context.startActivityForResult(intent, requestcode);
    }

    /**
     * 商品查询
     * @param context
     */
    public static void openGoodsQuery(Activity context, String uqiName, String brandId,
                                      String gc_id, String car_id, String partsName){
        // All five values are Strings and any of them may be null. getStringExtra returns null
        // both for a key stored with null and for a missing key, so the two cases look the same to
        // a reader.
        Intent intent = new Intent(context, GoodsQueryActivity.class);
        intent.putExtra("uqiName", uqiName);
        intent.putExtra("brandId", brandId);
        intent.putExtra("gc_id", gc_id);
        intent.putExtra("car_id", car_id);
        intent.putExtra("partsName", partsName);
        context.startActivity(intent);
    }

    /**
     * 优惠贷
     * @param context
     */
    public static void openYouXiangDaiPay(Activity context,String url){
        // Passes only the url and starts without a request code, unlike openPayWebView, so no
        // result comes back here.
        Intent intent = new Intent(context,  YouXiangDaiPayWebViewActivity.class);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }

    /**
     * 支付界面
     * @param context
     */
    public static void openPayWebView(Activity context,String url, int requestcode) {
        // The outcome of the payment page comes back through onActivityResult under requestcode.
        // No referer key is written on this path.
        Intent intent = new Intent(context, PayWebViewActivity.class);
        intent.putExtra("url",url);
        context.startActivityForResult(intent,  requestcode);
    }

    /**
     * 支付界面，提供 Referer
     * @param context
     */
    public static void openPayWebViewWithReferer(Activity context,String url, String referer, int requestcode) {
        // Uses the same target and url key as openPayWebView and adds referer. The two calls
        // differ only in whether the referer key exists.
        Intent intent = new Intent(context, PayWebViewActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("referer", referer);
        context.startActivityForResult(intent,  requestcode);
    }

    /**
     * 我的订单
     * @param context
     */
    public static void openOrderList(Activity context, int ordertype){
        // ordertype is an int extra, so it must be read with getIntExtra under the same key.
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra("ordertype", ordertype);
        context.startActivity(intent);
    }
    public static void openOrderListFromContext(Context context, int ordertype){
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra("ordertype", ordertype);
        // NEW_TASK lets this variant start from a Context that is not an Activity, such as an
        // application context. The order screen then opens in the task its affinity selects rather
        // than above the caller.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    /**
     * 商品详情
     * @param context
     */
    public static void openGoodsDetails(Activity context, String goodsId, GoodsDetialsActivity.PageType pageType){
        Intent intent = new Intent(context, GoodsDetialsActivity.class);
        intent.putExtra("goodsId", goodsId);
        // pageType is an enum constant. Enums are Serializable, so it is stored through the
        // Serializable overload and read back with getSerializableExtra plus a cast to
        // GoodsDetialsActivity.PageType.
        intent.putExtra("pageType", pageType);
        context.startActivity(intent);
    }
    /**
     * 按件购买
     * @param context
     */
    public static void openBuyByParts(Activity context){
        // Carries no extras at all.
        Intent intent = new Intent(context, BuyByPartsActivity.class);
        context.startActivity(intent);
    }

    /**
     * 退货详情
     * @param context
     */
    public static void openReturnGoodsDetails(Context context, String refundOrderSN){
        Intent intent = new Intent(context, ReturnGoodsDetialsActivity.class);
        intent.putExtra("refund_order_sn", refundOrderSN);
        // Accepts any Context and adds NEW_TASK for the non-Activity case. The serial number goes
        // under refund_order_sn.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 退货状态页
     * @param context
     */
    public static void openReturnedState(Activity context, String refundId, String time){
        Intent intent = new Intent(context, ReturnedStateActivity.class);
        // Writes refundId under refund_order_sn, the same key openReturnGoodsDetails uses, and
        // writes time under the key openStateDetail also uses.
        intent.putExtra("refund_order_sn", refundId);
        intent.putExtra("time", time);
        context.startActivity(intent);
    }

    /**
     * 发票管理
     */
    public static void openInvoiceAdministration(Activity content){
        // The invoice screens opened by this method and the next four receive no extras from here.
        // The parameter named content is the calling Activity.
        Intent intent = new Intent(content, InvoiceAdministrationActivity.class);
        content.startActivity(intent);
    }

    /**
     * 发票列表
     */
    public static void openInvoiceList(Activity content){
        Intent intent = new Intent(content, InvoiceListActivity.class);
        content.startActivity(intent);
    }

    /**
     * 填写发票信息
     */
    public static void openInvoiceInformation(Activity content,boolean isNeedInvoice,String taxes,int position,int requestCode){
        Intent intent = new Intent(content, InvoiceInformationActivity.class);
        // The three values keep their types (boolean, String, int). Reading one with a getter of a
        // different type returns null or the default instead of the value, so
        // getStringExtra("position") gives null.
        intent.putExtra("isNeedInvoice",isNeedInvoice);
        intent.putExtra("taxes",taxes);
        intent.putExtra("position",position);
        // The filled-in invoice choice comes back through onActivityResult under requestCode.
        content.startActivityForResult(intent,requestCode);
    }

    /**
     * 发票详情
     */
    public static void openInvoiceDetails(Activity content){
        Intent intent = new Intent(content, InvoiceDetailsActivity.class);
        content.startActivity(intent);
    }

    /**
     * 发票申领
     */
    public static void openInvoiceClaim(Activity content){
        Intent intent = new Intent(content, InvoiceClaimActivity.class);
        content.startActivity(intent);
    }

    /**
     * 选择 发票/纳税人识别号
     */
    public static void openSelectInvoice(Activity content){
        Intent intent = new Intent(content, SelectInvoiceActivity.class);
        content.startActivity(intent);
    }

    /**
     * 选择服务
     */
    public static void openSelectService(Activity content, Login2Bean login2Bean){
        Intent intent = new Intent(content, SelectServiceActivity.class);
        // Wrapping the bean in a Bundle and merging it gives the same extras as
        // intent.putExtra("login2Bean", login2Bean). The receiver can therefore read it either
        // through getExtras or through getSerializableExtra.
        Bundle bun = new Bundle();
        bun.putSerializable("login2Bean", login2Bean);
        intent.putExtras(bun);
        content.startActivity(intent);
    }

    /**
     * 编辑收货信息
     */
    public static void openEditAddressWithBean(Activity content,  MyUserInformationBean.AddressListBean addressListBean){
        Intent intent = new Intent(content, EditAddressActivity.class);
        Bundle bun = new Bundle();
        // putSerializable requires AddressListBean to implement Serializable. A null bean is
        // stored as a null value under the key.
        bun.putSerializable("addressListBean", addressListBean);
        intent.putExtras(bun);
        content.startActivity(intent);
    }

    /**
     * 编辑一般纳税人信息
     */
    public static void openWriteInvoiceInformation(
            Activity context,
            NewInvoiceBean.InvoiceSetListBean invoiceSetListBean,
            int requestCode,
            String type
    ){
        Intent intent = new Intent(context, WriteInvoiceInforMationActivity.class);
        Bundle bun = new Bundle();
        bun.putSerializable("invoiceSetListBean", invoiceSetListBean);
        intent.putExtras(bun);
        // type is added after the Bundle merge. If the Bundle ever carried a type key as well,
        // this later put would overwrite it.
        intent.putExtra("type", type);
        // The edited taxpayer data comes back through onActivityResult under requestCode.
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 编辑收货信息
     */
    public static void openEditAddress(Activity content, String adressType){
        Intent intent = new Intent(content, EditAddressActivity.class);
        // Opens the same screen as openEditAddressWithBean but sends only adressType and no
        // addressListBean, so the receiver gets null for the bean key.
        intent.putExtra("adressType",adressType);
        content.startActivity(intent);
    }

    /**
     * 车 baby 详情页
     * @param context
     * @param carInfoBean
     */
    public static void openCarDetail(Activity context, CarInfoBean carInfoBean, String vin, String boot_type, String plate){
        Intent intent = new Intent(context, CarDetailActivity.class);
        // All four values go into one Bundle before it is merged into the intent. The VIN is
        // stored under vin_code, not vin.
        Bundle b = new Bundle();
        b.putString("boot_type", boot_type);
        b.putSerializable("carInfoBean", carInfoBean);
        b.putString("vin_code", vin);
        b.putString("plate", plate);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    /**
     * 询配页
     * @param context
     * @param carModelInfo
     */
    public static void openPartsPurchasing(Activity context, CarInfoBean carModelInfo, PartsPurchasingActivity.EnquiryType enquiryType){
        Intent intent = new Intent(context, PartsPurchasingActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("carModelInfo", carModelInfo);
        intent.putExtras(b);
        // The enquiry type is stored under the key type here. openPartsPurchasingFromFragment and
        // openPartsPurchasingByModel use enquiryType, and openPartsPurchasingWithCloseBean uses
        // type_string with a String, so each path fills only its own key.
        intent.putExtra("type", enquiryType);
        context.startActivity(intent);
    }
    /**
     * 询配页
     * @param context
     * @param carModelInfo
     */
    public static void openPartsPurchasingWithCloseBean(Activity context, String enquiryType, CarInfoBean carModelInfo
            , ArrayList<ShopEntity2> storeList, ImageEnquiryDataBean imageEnquiryDataBean, CloseEasyDamageBean closeBean, boolean isReInquiry, String area_ids){
        Intent intent = new Intent(context, PartsPurchasingActivity.class);
        intent.putExtra("type_string", enquiryType);
        intent.putExtra("carModelInfo", carModelInfo);
        // carModelInfo must be non-null, because getSub_brand is called on it here and a null
        // argument throws NullPointerException before anything starts. The single sub brand is
        // wrapped in a one-element array, so sub_brand has the same String[] type as in
        // openPartsPurchasingWithBrands.
        intent.putExtra("sub_brand", new String[]{carModelInfo.getSub_brand()});
        // storeList is an ArrayList, so it goes through the Serializable overload along with every
        // ShopEntity2 element in it.
        intent.putExtra("storeList", storeList);
        intent.putExtra("close", closeBean);
        intent.putExtra("area_ids", area_ids);
        intent.putExtra("isReInquiry", isReInquiry);
        intent.putExtra("imageEnquiryDataBean", imageEnquiryDataBean);
        context.startActivity(intent);
    }
    /**
     * 询配页
     * @param context
     * @param carModelInfo
     * @param
     */
    public static void openPartsPurchasingWithBrands(Activity context, CarInfoBean carModelInfo
            , ArrayList<String> brandList, PartsPurchasingActivity.EnquiryType enquiryType, String... sub_brand){
        Intent intent = new Intent(context, PartsPurchasingActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("carModelInfo", carModelInfo);
        // brandList is stored with putStringArrayList, so it must be read back as an
        // ArrayList<String> and not as a String[].
        b.putStringArrayList("brandList", brandList);
        intent.putExtras(b);
        intent.putExtra("type", enquiryType);
        // sub_brand is varargs, so it always arrives as an array. openPartsPurchasingWithBrands(a,
        // car, list, type) stores an empty String[0], while passing "X", "Y" stores a two-element
        // array.
        intent.putExtra("sub_brand", sub_brand);
        context.startActivity(intent);
    }

    /**
     * 询配页
     * @param fragment
     * @param carModelInfo
     */
    public static void openPartsPurchasingFromFragment(Fragment fragment, CarInfoBean carModelInfo, PartsPurchasingActivity.EnquiryType enquiryType, int requestCode){
        // getActivity returns null when the fragment is detached, and the Intent constructor then
        // fails. This call must therefore run while the fragment is attached.
        Intent intent = new Intent(fragment.getActivity(), PartsPurchasingActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("carModelInfo", carModelInfo);
        intent.putExtras(b);
        intent.putExtra("enquiryType", enquiryType);
        // Starting through the Fragment sends the result to the fragment's own onActivityResult
        // under requestCode, instead of only to the host Activity.
        fragment.startActivityForResult(intent, requestCode);
    }
    /**
     * 询配页
     * @param context
     * @param brandName
     * @param seriesName
     * @param c_timer_model_name
     * @param tid
     */
    public static void openPartsPurchasingByModel(Activity context, String brandName
            , String seriesName, String c_timer_model_name, String tid, PartsPurchasingActivity.EnquiryType enquiryType){
        // Sends the model as four separate Strings instead of a CarInfoBean, so carModelInfo is
        // absent on this path.
        Intent intent = new Intent(context, PartsPurchasingActivity.class);
        intent.putExtra("brandName", brandName);
        intent.putExtra("seriesName", seriesName);
        intent.putExtra("c_timer_model_name", c_timer_model_name);
        intent.putExtra("tid", tid);
        intent.putExtra("enquiryType", enquiryType);
        context.startActivity(intent);
    }


    /**
     * 拍照询价
     * @param context
     * @param storeIdS
     * @param brandName
     * @param seriesName
     * @param tid
     * @param plate
     * @param vinCode
     * @param imageEnquiryDataBean
     */
    public static void openImageDialog(Activity context, String storeIdS, String brandName,
                                       String seriesName, String tid, String plate,
                                       String vinCode, ImageEnquiryDataBean imageEnquiryDataBean,
                                       String isOrd, String parts_info, String sub_brand){
        // Every argument except the context becomes one extra. Here sub_brand is a single String,
        // unlike the String[] stored under the same key name for PartsPurchasingActivity.
        Intent imageIntent = new Intent(context, ImageDialogActivity.class);
        imageIntent.putExtra("storeIdS", storeIdS);
        imageIntent.putExtra("brandName", brandName);
        imageIntent.putExtra("seriesName", seriesName);
        imageIntent.putExtra("tid", tid);
        imageIntent.putExtra("plate", plate);
        // vinCode goes under vin_code, the key openCarDetail and openImageDialogForResult also
        // use. openSearchByName uses vinCode instead.
        imageIntent.putExtra("vin_code", vinCode);
        imageIntent.putExtra("parts_info", parts_info);
        imageIntent.putExtra("sub_brand", sub_brand);
        imageIntent.putExtra("isOrd", isOrd);
        imageIntent.putExtra("imageEnquiryDataBean", imageEnquiryDataBean);
        context.startActivity(imageIntent);
    }

    /**
     * 拍照询价
     * @param context
     * @param tid
     * @param vinCode
     * @param imageEnquiryDataBean
     */
    public static void openImageDialogForResult(Activity context, String tid, String vinCode, ImageEnquiryDataBean imageEnquiryDataBean){
        Intent imageIntent = new Intent(context, ImageDialogActivity.class);
        imageIntent.putExtra("tid", tid);
        imageIntent.putExtra("vin_code", vinCode);
        imageIntent.putExtra("imageEnquiryDataBean", imageEnquiryDataBean);
        // The request code is fixed at 300 rather than passed in, so the caller's onActivityResult
        // must check for 300 to pick up this result.
        context.startActivityForResult(imageIntent, 300);
    }

    /**
     * 按名称查询
     * @param context
     * @param position
     * @param brandName
     * @param partName
     * @param tid
     * @param request
     */
    public static void openSearchByName(Activity context, int position, String partName
            , String brandName, String tid, int request, String vinCode){
        // The signature takes partName before brandName, the reverse of the order in the parameter
        // list above. Both are Strings, so swapped arguments compile without any error.
        Intent intent = new Intent(context, SearchByNameActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("tid", tid);
        intent.putExtra("brandName", brandName);
        intent.putExtra("partName", partName);
        intent.putExtra("vinCode", vinCode);
        // The result comes back under the request code the caller supplied.
        context.startActivityForResult(intent, request);
    }

    /**
     * 发布成功页
     */
    public static void openPublishSuccess(Activity context, String shopId){
        Intent intent = new Intent(context, PublishSuccessActivity.class);
        // shopId is stored under the key store_ids.
        intent.putExtra("store_ids", shopId);
        context.startActivity(intent);
    }

    /**
     * 我的询价列表
     * @param context
     * @param enquiryStatue
     */
    public static void openMineEnquiry(Activity context, int enquiryStatue){
        Intent intent = new Intent(context, MineEnquiryActivity.class);
        // enquiryStatue is an int extra under enquiry_statue. openMineEnquiryFromContext writes
        // the same key.
        intent.putExtra("enquiry_statue", enquiryStatue);
        context.startActivity(intent);
    }

    /**
     * 我的询价列表
     * @param context
     * @param enquiryStatue
     */
    public static void openMineEnquiryFromContext(Context context, int enquiryStatue){
        Intent intent = new Intent(context, MineEnquiryActivity.class);
        intent.putExtra("enquiry_statue", enquiryStatue);
        // NEW_TASK allows a start from a non-Activity Context. The list then opens in the task its
        // affinity selects.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 资产
     * @param context
     */
    public static void openFinancial(Activity context){
        Intent intent = new Intent(context, FinancialActivity.class);
        context.startActivity(intent);
    }

    /**
     * 全部商品
     * @param context
     */
    public static void openProductLists(Activity context){
        Intent intent = new Intent(context, ProductListsActivity.class);
        context.startActivity(intent);
    }

    /**
     * Public so code outside Navigator can read the remark bean under the same key openRemark
     * writes, without repeating the literal.
     */
    public static final String epcSubPartBeanKey = "epcSubPartBean";
    /**
     * 换件备注页
     * @param context
     * @param epcSubPartBean
     * @param requestcode
     */
    public static void openRemark(Activity context, EpcSubPartBean epcSubPartBean, int requestcode){
        Intent intent = new Intent();
        // setClass has the same effect as the two-argument Intent constructor used everywhere else
        // in this class.
        intent.setClass(context, RemarkActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(epcSubPartBeanKey, epcSubPartBean);
        intent.putExtras(bundle);
        // The edited remark comes back through onActivityResult under requestcode.
        context.startActivityForResult(intent,  requestcode);
    }

    /**
     * 供应商店铺列表
     * @param context
     * @param requestcode
     * @param SelectSupplier
     */
    public static void openSupplierStoreList(Activity context, int requestcode, String SelectSupplier){
        Intent intent = new Intent(context, SupplierStoerListActivity.class);
        // SelectSupplier is sent as a String, and the result comes back under the caller's
        // requestcode.
        intent.putExtra("SelectSupplier", SelectSupplier);
        context.startActivityForResult(intent,  requestcode);
    }

    /**
     * 供应商店铺列表
     * @param context
     * @param RequestCode
     * @param SelectSupplier
     */
    public static void openSupplierStoreListFromFragment(Fragment context, int RequestCode, String SelectSupplier){
        // The fragment must be attached, since getActivity supplies the package context. The
        // result is delivered to the fragment's onActivityResult.
        Intent intent = new Intent(context.getActivity(), SupplierStoerListActivity.class);
        intent.putExtra("SelectSupplier", SelectSupplier);
        context.startActivityForResult(intent,  RequestCode);
    }
    /**
     * 信用明细
     * @param context
     * @param store_id
     * @param wmsCompanyId
     * @param wmsCustomerId
     */
    public static void openCreditDetails(Activity context, String store_id, String wmsCompanyId, String wmsCustomerId, String status){
        Intent intent = new Intent(context, CreditDetailsActivity.class);
        intent.putExtra("store_id", store_id);
        intent.putExtra("wmsCompanyId", wmsCompanyId);
        intent.putExtra("wmsCustomerId", wmsCustomerId);
        // status is stored under the key set. Only this variant writes that key, and
        // openCreditDetailsFromContext leaves it absent.
        intent.putExtra("set", status);
        context.startActivity(intent);
    }

    /**
     * 信用明细
     * @param context
     * @param store_id
     * @param wmsCompanyId
     * @param wmsCustomerId
     */
    public static void openCreditDetailsFromContext(Context context, String store_id, String wmsCompanyId, String wmsCustomerId){
        Intent intent = new Intent(context, CreditDetailsActivity.class);
        intent.putExtra("store_id", store_id);
        intent.putExtra("wmsCompanyId", wmsCompanyId);
        intent.putExtra("wmsCustomerId", wmsCustomerId);
        // NEW_TASK allows this variant to start from a non-Activity Context. It sends the three
        // ids but no set value.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    /**
     * 物流界面
     * @param context
     * @param recieve_status
     */
    public static void openLogistics(Activity context, int recieve_status){
        Intent intent = new Intent(context, LogisticsActivity.class);
        // recieve_status is an int extra, read with getIntExtra under the same spelling.
        intent.putExtra("recieve_status", recieve_status);
        context.startActivity(intent);
    }

    /**
     * 物流详情界面
     * @param context
     * @param orderSn
     */
    public static void openLogisticsDetail(Activity context, String orderSn){
        Intent intent = new Intent(context, LogisticsDetailActivity.class);
        // The order number goes under oderSn, not the orderSn key used by openOrderDetail. A read
        // with the other key returns null.
        intent.putExtra("oderSn", orderSn);
        context.startActivity(intent);
    }

    /**
     * 物流成功界面
     * @param context
     * @param type
     */
    public static void openLogisticsSuccess(Activity context, char type){
        Intent intent = new Intent(context, LogisticsSuccessActivity.class);
        // type is a char, so it has to be read back with getCharExtra. getStringExtra on this key
        // returns null.
        intent.putExtra("key",type);
        context.startActivity(intent);
    }
    /**
     * 物流成功界面
     * @param context
     * @param type
     * @param typecode
     */
    public static void openLogisticsSuccessForResult(Activity context, char type, int typecode){
        Intent intent = new Intent(context, LogisticsSuccessActivity.class);
        intent.putExtra("key",type);
        // The parameter named typecode is the request code, and the result comes back under it.
        context.startActivityForResult(intent, typecode);
    }

    /**
     * 物流评论
     * @param context
     */
    public static void openEvaluate(Activity context){
        // Carries no extras.
        Intent intent = new Intent(context, EvaluateActivity.class);
        context.startActivity(intent);
    }
    /**
     * 物流详情
     * @param context
     */
    public static void openDistributionMap(Activity context, int id, int customer_id){
        Intent intent = new Intent(context, DistributionMapActivity.class);
        // Both ids are ints, stored with the int overload.
        intent.putExtra("id", id);
        intent.putExtra("customer_id", customer_id);
        context.startActivity(intent);
    }

    /**
     * 我的报价
     * @param context
     * @param enquiry_id
     */
    public static void openMineEnquiryDetail(Activity context, String enquiry_id){
        Intent intent = new Intent(context, MineEnquiryDetailActivity.class);
        // The id goes under key_enquiry_id. openMineEnquiryDetailWithSn writes the same key and
        // adds enquiry_sn.
        intent.putExtra("key_enquiry_id", enquiry_id);
        context.startActivity(intent);
    }

    /**
     * 我的报价
     * @param context
     * @param imReportBean
     */
    public static void openNewMineEnquiryDetail(Context context, IMReportBean imReportBean){
        Intent intent = new Intent(context, NewMineEnquiryDetailActivity.class);
        // Targets NewMineEnquiryDetailActivity, a different class from the one
        // openMineEnquiryDetail opens, and passes the whole IMReportBean instead of an id.
        intent.putExtra("imReportBean", imReportBean);
        // No NEW_TASK flag is added, so the Context passed here has to be an Activity for the
        // start to be accepted.
        context.startActivity(intent);
    }

    /**
     * 我的报价
     * @param context
     * @param enquiry_id
     */
    public static void openMineEnquiryDetailWithSn(Context context, String enquiry_id, String enquiry_sn){
        Intent intent = new Intent(context, MineEnquiryDetailActivity.class);
        intent.putExtra("key_enquiry_id", enquiry_id);
        intent.putExtra("enquiry_sn", enquiry_sn);
        // NEW_TASK allows starting from a non-Activity Context. Both the id and the serial number
        // are sent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    /**
     * 已发送
     * @param context
     * @param storeSendedJson
     */
    public static void openEnquiryStoreSended(Activity context, String storeSendedJson){
        Intent intent = new Intent(context, EnquiryStoreSendedActivity.class);
        // The sent stores arrive as one String under intent_key_stores_sended, not as a list of
        // objects.
        intent.putExtra("intent_key_stores_sended", storeSendedJson);
        context.startActivity(intent);
    }

    /**
     * 下单
     * @param context
     * @param id
     * @param submit_type
     */
    public static void openCreateOrderPre(Activity context, String id, String goods_info, String submit_type){
        Intent intent = new Intent(context, CreateOrderPreActivity.class);
        intent.putExtra("intent_key_id", id);
        intent.putExtra("intent_key_goods_info", goods_info);
        // submit_type goes under the short key submit.
        intent.putExtra("submit", submit_type);
        context.startActivity(intent);
    }

    /**
     * 报单
     * @param context
     * @param id
     * @param goods_info
     */
    public static void openAffirmOrderPre(Activity context, String id, String goods_info){
        // Writes the same intent_key_id and intent_key_goods_info keys as openCreateOrderPre, but
        // targets AffirmOrderPreActivity and sets no submit value.
        Intent intent = new Intent(context, AffirmOrderPreActivity.class);
        intent.putExtra("intent_key_id", id);
        intent.putExtra("intent_key_goods_info", goods_info);
        context.startActivity(intent);
    }

    /**
     * 订单详情
     * @param context
     * @param pageType
     * @param orderId
     */
    public static void openOrderDetail(Activity context, int pageType, String orderId, String orderSn, String wmsCustomerId, String wmsCompanyId){
        // Every value goes under a key equal to its parameter name, and pageType is an int extra.
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("pageType", pageType);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderSn", orderSn);
        intent.putExtra("wmsCustomerId", wmsCustomerId);
        intent.putExtra("wmsCompanyId", wmsCompanyId);
        context.startActivity(intent);
    }

    /**
     * 订单详情
     * @param context
     * @param pageType
     * @param orderSn
     */
    public static void openOrderDetailFromContext(Context context, int pageType, String orderSn){
        // Only pageType and orderSn are set here, so orderId, wmsCustomerId and wmsCompanyId are
        // absent on this path.
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("pageType", pageType);
        intent.putExtra("orderSn", orderSn);
        // NEW_TASK allows starting from a non-Activity Context, such as an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    /**
     * 开票明细
     * @param context
     */
    public static void openInvoicing(Activity context) {
        // This screen and the next two finance screens receive no extras from here.
        Intent intent = new Intent(context, InvoicingActivity.class);
        context.startActivity(intent);
    }

    /**
     * 采购对账
     * @param context
     */
    public static void openPurchaseReconcile(Activity context) {
        Intent intent = new Intent(context, PurchaseReconcileActivity.class);
        context.startActivity(intent);
    }

    /**
     * 申请发票成功
     * @param context
     */
    public static void openApplyInvoiceSuccess(Activity context) {
        Intent intent = new Intent(context, ApplyInvoiceSuccessActivity.class);
        context.startActivity(intent);
    }

    /**
     * 询单备注
     * @param context
     * @param remark
     */
    public static void openEnquiryRemark(Activity context, String remark, List<String> imgs) {
        Intent intent = new Intent(context, EnquiryRemarkActivity.class);
        intent.putExtra("remark",remark);
        // imgs is copied into a new ArrayList because putStringArrayListExtra needs an ArrayList
        // and the caller may pass any List. A null imgs throws NullPointerException in the copy.
        intent.putStringArrayListExtra("imgs", new ArrayList<>(imgs));
        context.startActivity(intent);
    }

    /**
     * 快速下单
     * @param context
     * @param show_type
     */
    public static void openQuickOrder(Activity context, String show_type) {
        Intent intent = new Intent(context, QuickOrderActivity.class);
        // show_type is a String read under the same key.
        intent.putExtra("show_type",show_type);
        context.startActivity(intent);
    }

    /**
     * 通知
     * @param context
     */
    public static void openNotify(Activity context) {
        // Carries no extras.
        Intent intent = new Intent(context, NotifyActivity.class);
        context.startActivity(intent);
    }

    /**
     * 易损件查询
     * @param context
     */
    public static void openEasyDamagePartSearch(Activity context) {
        // This plain variant sets no extras. The next four open the same search screen, or its
        // sibling, each with one kind of filter.
        Intent intent = new Intent(context, EasyDamagePartSearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * 易损件查询
     * @param context
     */
    public static void openEasyDamagePartSearchByClass(Activity context, ClassfiyBean classfiyBean) {
        Intent intent = new Intent(context, EasyDamagePartSearchActivity.class);
        // classfiyBean goes in as a single object. The band and car-type keys stay absent.
        intent.putExtra("classfiyBean", classfiyBean);
        context.startActivity(intent);
    }

    /**
     * 易损件查询
     * @param context
     */
    public static void openEasyDamagePartSearchByBand(Activity context, BandListBean bandListBean) {
        Intent intent = new Intent(context, EasyDamagePartSearchActivity.class);
        // Only bandListBean is set, so the class and car-type keys stay absent.
        intent.putExtra("bandListBean", bandListBean);
        context.startActivity(intent);
    }

    /**
     * 易损件查询
     * @param context
     */
    public static void openEasyDamagePartSearchByCarType(Activity context, String partName, String level_id) {
        Intent intent = new Intent(context, EasyDamagePartSearchActivity.class);
        // The parameter partName is stored under carTypeName, next to level_id.
        intent.putExtra("carTypeName",partName);
        intent.putExtra("level_id",level_id);
        context.startActivity(intent);
    }

    /**
     * 易损件查询
     * @param context
     */
    public static void openEasyDamagePartSearch2(Activity context, String partName, String level_id) {
        // Uses the same two keys as openEasyDamagePartSearchByCarType but targets
        // EasyDamagePartSearchActivity2.
        Intent intent = new Intent(context, EasyDamagePartSearchActivity2.class);
        intent.putExtra("carTypeName",partName);
        intent.putExtra("level_id",level_id);
        context.startActivity(intent);
    }

    /**
     * 申请退货
     * @param context
     * @param refresh_type
     */
    public static void openApplyReturnGoods(Activity context, int refresh_type) {
        Intent intent = new Intent(context, ApplyReturnGoodsActivity.class);
        intent.putExtra("refresh_type", refresh_type);
        // setFlags replaces any flags with SINGLE_TOP alone. If ApplyReturnGoodsActivity is
        // already on top of the task, that instance gets the intent through onNewIntent and no new
        // one is created.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * 申请退货
     * @param context
     * @param refresh_type
     */
    public static void openApplyReturnGoodsFromContext(Context context, int refresh_type) {
        Intent  intent = new Intent(context, ApplyReturnGoodsActivity.class);
        intent.putExtra("refresh_type", refresh_type);
        // setFlags here sets NEW_TASK alone, so a non-Activity Context can start the screen. The
        // SINGLE_TOP flag of the Activity variant is not included.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 二级目录
     * @param context
     * @param epcBean
     * @param tid2Bean
     */
    public static void openSubAssemblyDetails(Context context, String tid, EPCBean.ListBean epcBean, InfoCarBean tid2Bean) {
        Intent intent = new Intent(context, SubAssemblyDetialsActivity.class);
        intent.putExtra("tid", tid);
        // epcBean is stored as a Serializable or Parcelable object, whichever its type supports.
        intent.putExtra("epcBean", epcBean);
        //  车型信息
        intent.putExtra("infoCarBean", tid2Bean);
        context.startActivity(intent);
    }

    /**
     * 二级目录
     * @param context
     * @param tid2Bean
     */
    public static void openEpcSecondLevel(Context context, EPCBean.ListBean subListBean, InfoCarBean tid2Bean) {
        Intent intent = new Intent(context, EPCSecondLevelActivity.class);
        // The car info is stored under carInfo here, but under infoCarBean in
        // openSubAssemblyDetails, though both carry an InfoCarBean.
        intent.putExtra("subListBean" ,subListBean);
        //  车型信息
        intent.putExtra("carInfo", tid2Bean);
        // No NEW_TASK flag is added, so the Context passed here has to be an Activity.
        context.startActivity(intent);
    }

    /**
     * 作图页
     * @param context
     * @param pic_id
     * @param pic_url
     */
    public static void openDrawView(Activity context, String pic_id, String pic_url, int request_code) {
        Intent intent = new Intent(context, DrawViewActivity.class);
        // The picture id and url go under the generic keys id and url. The drawing result comes
        // back under request_code.
        intent.putExtra("id", pic_id);
        intent.putExtra("url", pic_url);
        context.startActivityForResult(intent, request_code);
    }

    /**
     * 作图页
     * @param context
     * @param pic_id
     * @param pic_url
     */
    public static void openDrawViewFromContext(Context context, String pic_id, String pic_url) {
        Intent intent = new Intent(context, DrawViewActivity.class);
        // Writes the same extras as openDrawView but starts without a result.
        intent.putExtra("id", pic_id);
        intent.putExtra("url", pic_url);
        context.startActivity(intent);
    }
    /**
     * 作图页
     * @param context
     * @param pic_id
     * @param pic_url
     * @param canEdit
     */
    public static void openDrawViewEditable(Context context, String pic_id, String pic_url, boolean canEdit) {
        Intent intent = new Intent(context, DrawViewActivity.class);
        intent.putExtra("id", pic_id);
        intent.putExtra("url", pic_url);
        // canEdit is stored under the key canEidt. A read under any other spelling returns the
        // default passed to getBooleanExtra.
        intent.putExtra("canEidt", canEdit);
        context.startActivity(intent);
    }

    /**
     * 车型选择
     * @param context
     */
    public static void openCarType(Activity context) {
        Intent intent = new Intent(context, CarTypeActivity.class);
        // The request code is fixed at 1, so the caller's onActivityResult must compare against 1
        // to pick up this result.
        context.startActivityForResult(intent, 1);
    }

    /**
     * 车型选择
     * @param context
     */
    public static void openCarTypeWithType(Activity context, PartsPurchasingActivity.EnquiryType type) {
        Intent intent = new Intent(context, CarTypeActivity.class);
        // type is the enum, stored through the Serializable overload. The request code is fixed at
        // 1, as in openCarType.
        intent.putExtra("type", type);
        context.startActivityForResult(intent, 1);
    }
    /**
     * 新车型选择页
     * @param context
     */
    public static void openCarTypeNew(Activity context) {
        // Carries no extras.
        Intent intent = new Intent(context, CarTypeNewActivity.class);
        context.startActivity(intent);
    }

    /**
     * 车系列表
     * @param context
     * @param brandName
     */
    public static void openCarSeries(Activity context,String brandName, boolean ... fromSelectCarModel) {
        Intent intent = new Intent(context, CarSeriesActivity.class);
        intent.putExtra("brandName", brandName);
        // Only the number of trailing booleans is checked. openCarSeries(a, "B") sets no extra,
        // while openCarSeries(a, "B", false) still stores fromSelectCarModel as true.
        if(fromSelectCarModel.length != 0){
            intent.putExtra("fromSelectCarModel", true);
        }
        context.startActivity(intent);
    }

    /**
     * 车系列表
     * @param context
     * @param brandName
     */
    public static void openCarSeriesForResult(Activity context,String brandName, int requestcode) {
        Intent intent = new Intent(context, CarSeriesActivity.class);
        intent.putExtra("brandName", brandName);

        // Sets neither fromSelectCarModel nor type. The result comes back under requestcode.
        context.startActivityForResult(intent, requestcode);
    }


    /**
     * 车系列表
     * @param context
     * @param brandName
     */
    public static void openCarSeriesWithType(Activity context,String brandName, PartsPurchasingActivity.EnquiryType enquiryType, boolean... fromSelectCarModel) {
        Intent intent = new Intent(context, CarSeriesActivity.class);
        intent.putExtra("brandName", brandName);
        intent.putExtra("type", enquiryType);
        // Follows the same rule as openCarSeries: any trailing boolean, whatever its value, stores
        // true, and none leaves the key absent.
        if(fromSelectCarModel.length != 0){
            intent.putExtra("fromSelectCarModel", true);
        }
        context.startActivity(intent);
    }

    /**
     * 车型列表
     * @param context
     * @param brandId
     * @param seriesName
     */
    public static void openThreeCarType(Activity context,String brandId,String seriesName, int request_code) {
        Intent intent = new Intent(context, ThreeCarTypeActivity.class);
        intent.putExtra("brandId", brandId);
        intent.putExtra("seriesName", seriesName);
        // The chosen model comes back through onActivityResult under request_code.
        context.startActivityForResult(intent, request_code);
    }

    /**
     * 车型列表
     * @param context
     * @param brandId
     * @param seriesName
     */
    public static void openThreeCarTypeWithEnquiry(Activity context,String brandId,String seriesName
            , int request_code, String enquiryType) {
        Intent intent = new Intent(context, ThreeCarTypeActivity.class);
        intent.putExtra("brandId", brandId);
        // The enquiryType extra is the enum constant IM_ENQUIRY, stored through the Serializable
        // overload.
        intent.putExtra("enquiryType", PartsPurchasingActivity.EnquiryType.IM_ENQUIRY);
        intent.putExtra("seriesName", seriesName);
        context.startActivityForResult(intent, request_code);
    }

    /**
     * 轮胎筛选
     * @param context
     */
    public static void openTyreFiltrate(Activity context, int request_code) {
        Intent intent = new Intent(context, TyreFiltrateParameterActivity.class);
        // No extras are sent. The filter values come back under request_code.
        context.startActivityForResult(intent, request_code);
    }
    /**
     * 常购件
     * @param context
     */
    public static void openAlwaysBuyGoods(Activity context) {
        // Carries no extras, and neither do the next two list screens.
        Intent intent = new Intent(context, AlwaysBuyGoodsActivity.class);
        context.startActivity(intent);
    }

    /**
     * 售后零件
     * @param context
     */
    public static void openEasyDamagePartSelect(Activity context) {
        Intent intent = new Intent(context, EasyDamagePartSelectActivity.class);
        context.startActivity(intent);
    }
    /**
     * 热销分类
     * @param context
     */
    public static void openHotClassify(Activity context) {
        Intent intent = new Intent(context, HotClassfiyActivity.class);
        context.startActivity(intent);
    }
    /**
     * 店铺详情页
     * @param context
     */
    public static void openShopDetails(Activity context, String storeId) {
        Intent intent = new Intent(context, ShopDetailsActivity.class);
        intent.putExtra("storeid", storeId);
        // setFlags replaces all flags. NEW_TASK starts the shop screen in the task its affinity
        // selects, and EXCLUDE_FROM_RECENTS keeps a task rooted by this intent out of the
        // recent-apps list.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    /**
     * 服务选车1
     * @param context
     */
    public static void openCarBrandForService(Activity context) {
        // Carries no extras.
        Intent intent = new Intent(context, CarBrandForServiceActivity.class);
        context.startActivity(intent);
    }

    /**
     * 查询vin结果
     * @param context
     * @param bundle
     */
    public static void openVinSearchResult(Activity context, Bundle bundle){
        Intent intent = new Intent(context, VinSearchResultActivity.class);
        // putExtras copies every mapping from the caller's bundle into the intent, so the keys in
        // that bundle decide what the result screen receives.
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 联系vin 客服
     * @param context
     */
    public static void openChatWithServer(Activity context){
        // Reads the locally saved user name under CommDatas.HXUSERNAME, passing an empty default.
        String currrent_username = SpUtil.getString(context, CommDatas.HXUSERNAME, "");
        String vinserive = "support_account_0001";
        // When the saved name equals the fixed account, the method shows a short toast and returns
        // without starting ChatActivity. This stops that account from opening a conversation with
        // itself.
        if (currrent_username.equals(vinserive)) {
            ToastUtil.showShort(context, "您不能和自己聊天");
            return;
        }
        Intent intent = new Intent(context, ChatActivity.class);
        // userId is the fixed account. chatType, fragmentType and im_type are constant values
        // passed through unchanged.
        intent.putExtra("userId", vinserive);
        intent.putExtra("chatType", 1);
        intent.putExtra("fragmentType", "");
        intent.putExtra("im_type", "server");
        context.startActivity(intent);
    }

}
