/*
 * Holds a response envelope of an int code, a message and a ResultBean; the result carries cnt,
 * invoice_sum_amount and a storelist whose StorelistBean rows give each store's id, name and
 * invoice_amount.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

public class NewStoreInvoiceStoreListRequestBean {
    /**
     * Defaults to 0 when never assigned, like any int field.
     */
    private int code;
    private String message;
    private NewStoreInvoiceStoreListRequestBean.ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public NewStoreInvoiceStoreListRequestBean.ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String cnt;
        /**
         * A String kept apart from the rows; this class does not compute it from their
         * invoice_amount values.
         */
        private String invoice_sum_amount;
        private List<NewStoreInvoiceStoreListRequestBean.ResultBean.StorelistBean> storelist;

        public String getCnt() {
            return cnt;
        }

        public String getInvoice_sum_amount() {
            return invoice_sum_amount;
        }

        /**
         * Returns the list itself; it is null when absent, so loops over it need a null check.
         */
        public List<NewStoreInvoiceStoreListRequestBean.ResultBean.StorelistBean> getStorelist() {
            return storelist;
        }

        public static class StorelistBean {
            private String id;
            private String invoice_amount;
            private String store_id;
            private String store_name;

            public String getId() {
                return id;
            }

            public String getInvoice_amount() {
                return invoice_amount;
            }

            public String getStore_id() {
                return store_id;
            }

            public String getStore_name() {
                return store_name;
            }
        }
    }
}
