/*
 * Read-only payment result: an AppPayBean, two double amounts, a pay serial string and a nested
 * YouXiangDaiBean with an int flag, message and url.
 */
package net.telvevio.xiaobihuan.common.entity;

import net.telvevio.xiaobihuan.modules.pay.bean.AppPayBean;

public class BuyEntity3 {
    private AppPayBean app_pay;
    private double order_amount;
    /**
     * Public with no getter, so code reads this field directly; null until set.
     */
    public String pay_sn;
    private double total_order_pay_amount;
    private BuyEntity3.YouXiangDaiBean youxiangdai;

    public AppPayBean getApp_pay() {
        return app_pay;
    }

    public double getOrder_amount() {
        return order_amount;
    }

    public double getTotal_order_pay_amount() {
        return total_order_pay_amount;
    }

    public BuyEntity3.YouXiangDaiBean getYouxiangdai() {
        return youxiangdai;
    }

    public static class YouXiangDaiBean {
        /**
         * Int flag, 0 when unset.
         */
        private int enable;
        private String message;
        private String url;

        public int getEnable() {
            return enable;
        }

        public String getMessage() {
            return message;
        }

        public String getUrl() {
            return url;
        }
    }
}
