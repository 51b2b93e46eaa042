/*
 * Holds one address as read-only text: id, recipient name, address, mobile number and a default
 * marker. is_default is a String, so callers compare its text rather than test a boolean.
 */
package net.telvevio.xiaobihuan.modules.enquiry.bean;

public class AddressListBean {
    private String address_id;
    private String true_name;
    private String address;
    private String mob_phone;
    private String is_default;

    public String getAddress_id() {
        return address_id;
    }

    public String getTrue_name() {
        return true_name;
    }

    public String getAddress() {
        return address;
    }

    public String getMob_phone() {
        return mob_phone;
    }

    public String getIs_default() {
        return is_default;
    }
}
