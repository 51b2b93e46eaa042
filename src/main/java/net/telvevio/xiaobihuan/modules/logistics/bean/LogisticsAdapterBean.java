/*
 * Holds the display strings for one logistics row as a Serializable object. One constructor fills
 * the five row texts with fixed values chosen by a status code; the other copies values from a
 * LogisticsBean.ResultBean.ApplistBean, including orderSn, goods_factory_card and order_amount,
 * which the status-code constructor leaves null. Setters allow each field to be changed
 * afterwards.
 */
package net.telvevio.xiaobihuan.modules.logistics.bean;

import java.io.Serializable;

public class LogisticsAdapterBean implements Serializable {
    private String partInfo;
    private String distributionStatus;
    private String consignor;
    private String deliveryTime;
    private String logisticsNumber;
    private String orderSn;
    private String goods_factory_card;
    private String order_amount;

    public String getGoods_factory_card() {
        return goods_factory_card;
    }

    public void setGoods_factory_card(String goods_factory_card) {
        this.goods_factory_card = goods_factory_card;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public LogisticsAdapterBean(int status) {
        partInfo = "左前叶子板4件商品";//配件信息
        // Status 0 picks the first status text; any other value, negatives included, picks the
        // second.
        if (status == 0) {
            distributionStatus = "配送中";//配送状态
        } else {
            distributionStatus = "配送完成";
        }
        consignor = "示例发货公司";//发运公司
        deliveryTime = "9-20 12:54";//发运时间
        logisticsNumber = "123123131231232";//物流单位号
    }

    /**
     * Reads every value from bean with no null check, so a null bean throws NullPointerException.
     */
    public LogisticsAdapterBean(LogisticsBean.ResultBean.ApplistBean bean) {
        partInfo = bean.getOrder_goods_name();//配件信息
        distributionStatus = bean.getSignStatusValue();//配送状态
        consignor = bean.getConsignerName();//发运公司
        deliveryTime = bean.getEntryTime();//发运时间
        // logisticsNumber and orderSn both take getOrderSn, so the row's number text is the order
        // number.
        logisticsNumber = bean.getOrderSn();//物流单位号
        orderSn = bean.getOrderSn();
        goods_factory_card = bean.getGoods_factory_card();
        order_amount = bean.getOrder_amount();
    }

    @Override
    public String toString() {
        // Leaves out orderSn, goods_factory_card and order_amount, so two beans that differ only
        // in those print the same.
        return "LogisticsAdapterBean{" +
                "partInfo='" + partInfo + '\'' +
                ", distributionStatus='" + distributionStatus + '\'' +
                ", consignor='" + consignor + '\'' +
                ", deliveryTime='" + deliveryTime + '\'' +
                ", logisticsNumber='" + logisticsNumber + '\'' +
                '}';
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getPartInfo() {
        return partInfo;
    }

    public void setPartInfo(String partInfo) {
        this.partInfo = partInfo;
    }

    public String getDistributionStatus() {
        return distributionStatus;
    }

    public void setDistributionStatus(String distributionStatus) {
        this.distributionStatus = distributionStatus;
    }

    public String getConsignor() {
        return consignor;
    }

    public void setConsignor(String consignor) {
        this.consignor = consignor;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getLogisticsNumber() {
        return logisticsNumber;
    }

    public void setLogisticsNumber(String logisticsNumber) {
        this.logisticsNumber = logisticsNumber;
    }
}
