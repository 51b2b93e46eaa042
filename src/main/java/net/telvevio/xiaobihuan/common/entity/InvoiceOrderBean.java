/*
 * Wraps a list of order rows. Each InvoiceOrderListBean carries a mutable check flag alongside
 * four read-only strings.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.io.Serializable;
import java.util.List;

public class InvoiceOrderBean {
    private List<InvoiceOrderBean.InvoiceOrderListBean> invoice_order_list;

    public List<InvoiceOrderBean.InvoiceOrderListBean> getInvoice_order_list() {
        return invoice_order_list;
    }

    /**
     * Serializable lets a row be passed whole through Java serialization. The outer
     * InvoiceOrderBean does not implement Serializable, so only the rows can be.
     */
    public static class InvoiceOrderListBean implements Serializable {
        /**
         * Starts false. It is the only field with a setter, so it is the one piece of row state
         * callers change.
         */
        private boolean check;
        private String ctime;
        private String invoice_amount;
        private String order_amount;
        private String order_sn;

        public void setCheck(boolean check) {
            this.check = check;
        }

        public boolean isCheck() {
            return check;
        }

        public String getCtime() {
            return ctime;
        }

        public String getInvoice_amount() {
            return invoice_amount;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public String getOrder_sn() {
            return order_sn;
        }
    }
}
