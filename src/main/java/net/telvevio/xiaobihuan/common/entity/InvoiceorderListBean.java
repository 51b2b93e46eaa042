/*
 * Same shape as InvoiceOrderBean, but its rows hold only ctime, order_amount and order_sn, with no
 * check flag and no Serializable, so the two row classes cannot stand in for each other.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

public class InvoiceorderListBean {
    private List<InvoiceorderListBean.InvoiceOrderListBean> invoice_order_list;

    public List<InvoiceorderListBean.InvoiceOrderListBean> getInvoice_order_list() {
        return invoice_order_list;
    }

    public static class InvoiceOrderListBean {
        private String ctime;
        private String order_amount;
        private String order_sn;

        public String getCtime() {
            return ctime;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public String getOrder_sn() {
            return order_sn;
        }
    }
}
