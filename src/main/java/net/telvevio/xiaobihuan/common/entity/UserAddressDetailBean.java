/*
 * Read-only address record: recipient name, mobile, area and city ids, area text and street
 * address. All are Strings that stay null until filled from outside, and the ids are text, not
 * numbers.
 */
package net.telvevio.xiaobihuan.common.entity;

public class UserAddressDetailBean {
    private String address;
    private String area_id;
    private String area_info;
    private String city_id;
    private String mob_phone;
    private String true_name;

    public String getAddress() {
        return address;
    }

    public String getArea_id() {
        return area_id;
    }

    public String getArea_info() {
        return area_info;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getMob_phone() {
        return mob_phone;
    }

    public String getTrue_name() {
        return true_name;
    }
}
