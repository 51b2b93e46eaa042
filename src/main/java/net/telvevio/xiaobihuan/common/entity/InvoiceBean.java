package net.telvevio.xiaobihuan.common.entity;

public class InvoiceBean {

    public static class InvoiceListBean {
        private String ctime;
        private String inv_amount;
        private String inv_title;
        private String status;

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
    }
}
