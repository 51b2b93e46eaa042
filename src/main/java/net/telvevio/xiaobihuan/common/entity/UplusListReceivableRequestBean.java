/*
 * Read-only reply wrapper: an int code, a message and a ResultBean. The ResultBean holds limit
 * figures, a total, a store name and a list of ListBean rows. Each row carries one order's date,
 * number, goods name, receivable total and type. Nothing has setters, so the int code reads 0 and
 * every String reads null until filled from outside. Amounts and sizes are Strings, so totals
 * across rows need parsing first.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

public class UplusListReceivableRequestBean {
    private int code;
    private String message;
    private UplusListReceivableRequestBean.ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public UplusListReceivableRequestBean.ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String availableLimit;
        private String left_total;
        private String limit;
        /**
         * Null rather than empty when no rows were filled in, so iterate only after a null check.
         */
        private List<UplusListReceivableRequestBean.ResultBean.ListBean> list;
        private String store_name;
        private String total_size;

        public String getAvailableLimit() {
            return availableLimit;
        }

        public String getLeft_total() {
            return left_total;
        }

        public String getLimit() {
            return limit;
        }

        public List<UplusListReceivableRequestBean.ResultBean.ListBean> getList() {
            return list;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getTotal_size() {
            return total_size;
        }

        public static class ListBean {
            private String createDate;
            private String orderSn;
            private String order_goods_name;
            private String receivableTotal;
            private String type;

            public String getCreateDate() {
                return createDate;
            }

            public String getOrderSn() {
                return orderSn;
            }

            public String getOrder_goods_name() {
                return order_goods_name;
            }

            public String getReceivableTotal() {
                return receivableTotal;
            }

            public String getType() {
                return type;
            }
        }
    }
}
