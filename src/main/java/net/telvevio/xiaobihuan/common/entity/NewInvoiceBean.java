/*
 * Holds a list of InvoiceSetListBean entries, each with title, tax registration, bank, registered
 * address and phone details, an inv_state and an is_default flag, all as Strings.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable together with its entry type, since Java serialization of the object fails with
 * NotSerializableException if any list element is not serializable.
 */
public class NewInvoiceBean implements Serializable {
    private List<InvoiceSetListBean> invoice_set_list;

    public List<InvoiceSetListBean> getInvoice_set_list() {
        return invoice_set_list;
    }

    public static class InvoiceSetListBean implements Serializable {
        private String bank_code;
        private String bank_name;
        private String id;
        private String inv_state;
        private String inv_title;
        /**
         * The only field with a setter, so it is the one value in an entry that can be changed
         * after it is filled.
         */
        private String is_default;
        private String register_address;
        private String register_phone;
        private String tax_registration_certificate;

        public String getBank_code() {
            return bank_code;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getId() {
            return id;
        }

        public String getInv_state() {
            return inv_state;
        }

        public String getInv_title() {
            return inv_title;
        }

        public String getIs_default() {
            return is_default;
        }

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }

        public String getRegister_address() {
            return register_address;
        }

        public String getRegister_phone() {
            return register_phone;
        }

        public String getTax_registration_certificate() {
            return tax_registration_certificate;
        }
    }
}
