/*
 * Pairs a delivery address with invoice details. The address holds a receiver name, an address, a
 * phone, area text and province, city and area ids. The invoice details hold a title. The outer
 * class and both nested classes implement Serializable, so the whole graph can be written to a
 * stream or placed in an Intent extra as one object.
 */
package net.telvevio.xiaobihuan.modules.invoice.bean;

import java.io.Serializable;

public class InvoAdressBean implements Serializable {
    private InvoAdressBean.AddressDetailBean address_detail;
    private InvoAdressBean.InvoiceDetailBean invoice_detail;

    public InvoAdressBean.AddressDetailBean getAddress_detail() {
        return address_detail;
    }

    public InvoAdressBean.InvoiceDetailBean getInvoice_detail() {
        return invoice_detail;
    }

    public static class AddressDetailBean implements Serializable {
        private String receiver_name;
        private String address;
        private String phone;
        private String area_info;
        /**
         * The region ids are Strings, so comparing them with numeric ids needs parsing first.
         */
        private String receiver_province_id;
        private String receiver_city_id;
        private String receiver_area_id;

        public String getReceiver_name() {
            return receiver_name;
        }

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }

        public String getArea_info() {
            return area_info;
        }

        public String getReceiver_province_id() {
            return receiver_province_id;
        }

        public String getReceiver_city_id() {
            return receiver_city_id;
        }

        public String getReceiver_area_id() {
            return receiver_area_id;
        }
    }

    /**
     * Must stay Serializable, or serializing the outer object fails with NotSerializableException
     * once this field is set.
     */
    public static class InvoiceDetailBean implements Serializable {
        private String inv_title;

        public String getInv_title() {
            return inv_title;
        }
    }
}
