/*
 * Wraps a single DetailBean. getDetail() returns null until a detail is filled in, so check it
 * before reading any of the nested fields.
 */
package net.telvevio.xiaobihuan.common.entity;

public class DetailsBean {
    private DetailsBean.DetailBean detail;

    public DetailsBean.DetailBean getDetail() {
        return detail;
    }

    /**
     * Ten string fields: address, phone and receiver name, delivery name and number, invoice
     * amount, number, state and title, and ctime. Amounts and times stay as text, so they need
     * parsing before any arithmetic or comparison.
     */
    public static class DetailBean {
        private String address;
        private String ctime;
        private String delivery_name;
        private String delivery_sn;
        private String inv_amount;
        private String inv_sn;
        private String inv_state;
        private String inv_title;
        private String phone;
        private String receiver_name;

        public String getAddress() {
            return address;
        }

        public String getCtime() {
            return ctime;
        }

        public String getDelivery_name() {
            return delivery_name;
        }

        public String getDelivery_sn() {
            return delivery_sn;
        }

        public String getInv_amount() {
            return inv_amount;
        }

        public String getInv_sn() {
            return inv_sn;
        }

        public String getInv_state() {
            return inv_state;
        }

        public String getInv_title() {
            return inv_title;
        }

        public String getPhone() {
            return phone;
        }

        public String getReceiver_name() {
            return receiver_name;
        }
    }
}
