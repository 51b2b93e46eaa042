/*
 * Wraps invoice_list, a list of InvoiceListBean rows that each hold five string fields.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

public class InvoiceBean {
    private List<InvoiceListBean> invoice_list;

    public List<InvoiceListBean> getInvoice_list() {
        return invoice_list;
    }

    /**
     * Amounts and ctime are strings, so totals or date sorting need parsing first. Any field may
     * be null when it was never set.
     */
    public static class InvoiceListBean {
        private String ctime;
        private String inv_amount;
        private String inv_title;
        private String status;
        private String inv_sn;

        public String getCtime() {
            return ctime;
        }

        public String getInv_amount() {
            return inv_amount;
        }

        public String getInv_title() {
            return inv_title;
        }

        public String getStatus() {
            return status;
        }

        public String getInv_sn() {
            return inv_sn;
        }
    }
}
