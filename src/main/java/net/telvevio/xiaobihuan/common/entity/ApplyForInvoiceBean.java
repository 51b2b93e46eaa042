/*
 * Read-only invoice request data: an address record, an invoice set id and title, and a list of
 * order rows. Each order row carries a check flag, the only field in these classes with a setter,
 * so rows can be marked while every other value stays as it was set.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

public class ApplyForInvoiceBean {
    private ApplyForInvoiceBean.AddressDetailBean address_detail;
    private String inv_set_id;
    private String inv_title;
    /**
     * The getter returns this same list, so changes made through it, including setCheck on its
     * rows, show in the bean; null when unset.
     */
    private List<ApplyForInvoiceBean.InvoiceOrderListBean> invoice_order_list;

    public ApplyForInvoiceBean.AddressDetailBean getAddress_detail() {
        return address_detail;
    }

    public String getInv_set_id() {
        return inv_set_id;
    }

    public String getInv_title() {
        return inv_title;
    }

    public List<ApplyForInvoiceBean.InvoiceOrderListBean> getInvoice_order_list() {
        return invoice_order_list;
    }

    public static class AddressDetailBean {
        private String address_detail;
        private String address_id;
        private String mob_phone;
        private String true_name;

        public String getAddress_detail() {
            return address_detail;
        }

        public String getAddress_id() {
            return address_id;
        }

        public String getMob_phone() {
            return mob_phone;
        }

        public String getTrue_name() {
            return true_name;
        }
    }

    public static class InvoiceOrderListBean {
        /**
         * Per-row selection flag; false by default and toggled only through setCheck.
         */
        private boolean check;
        private String ctime;
        /**
         * Amount kept as text; parse it before any arithmetic, and expect null when unset.
         */
        private String invoice_amount;
        private String order_goods_name;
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

        public String getOrder_goods_name() {
            return order_goods_name;
        }

        public String getOrder_sn() {
            return order_sn;
        }
    }
}
