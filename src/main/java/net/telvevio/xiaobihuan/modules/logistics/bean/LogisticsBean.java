/*
 * Models a logistics list response: a code and a result holding a count and a list of entries.
 * Each entry has a goods name, sign status text, a consigner name, an entry time, an order number,
 * a factory card and an order amount. Every entry value is a String read through a getter.
 */
package net.telvevio.xiaobihuan.modules.logistics.bean;

import java.util.List;

public class LogisticsBean {
    private int code;
    private LogisticsBean.ResultBean result;

    public int getCode() {
        return code;
    }

    public LogisticsBean.ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * The count is a String kept apart from applist, and nothing here keeps it equal to the
         * list's size.
         */
        private String cnt;
        private List<ApplistBean> applist;

        public String getCnt() {
            return cnt;
        }

        public List<ApplistBean> getApplist() {
            return applist;
        }

        public static class ApplistBean {
            private String order_goods_name;
            private String signStatusValue;
            private String consignerName;
            private String entryTime;
            private String orderSn;
            private String goods_factory_card;
            /**
             * The amount is text, so parse it before doing arithmetic.
             */
            private String order_amount;

            public String getOrder_goods_name() {
                return order_goods_name;
            }

            public String getSignStatusValue() {
                return signStatusValue;
            }

            public String getConsignerName() {
                return consignerName;
            }

            public String getEntryTime() {
                return entryTime;
            }

            public String getOrderSn() {
                return orderSn;
            }

            public String getGoods_factory_card() {
                return goods_factory_card;
            }

            public String getOrder_amount() {
                return order_amount;
            }
        }
    }
}
