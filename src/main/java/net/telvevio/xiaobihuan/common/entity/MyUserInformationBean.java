/*
 * Holds a list of AddressListBean entries, each with address text, area, city and province ids,
 * true_name, mob_phone, an is_default flag kept as a String and a boolean click.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, and so does the nested entry type; Java serialization of this object
 * also needs the runtime list to be serializable.
 */
public class MyUserInformationBean implements Serializable {
    private List<MyUserInformationBean.AddressListBean> address_list;

    public List<MyUserInformationBean.AddressListBean> getAddress_list() {
        return address_list;
    }

    public static class AddressListBean implements Serializable {
        private String address;
        private String address_id;
        private String area_id;
        private String area_info;
        private String city_id;
        /**
         * False unless assigned, since the class has no setter for it and boolean fields default
         * to false.
         */
        private boolean click;
        /**
         * A String rather than a boolean, so callers compare its text.
         */
        private String is_default;
        private String mob_phone;
        private String province_id;
        private String true_name;

        public String getAddress() {
            return address;
        }

        public String getAddress_id() {
            return address_id;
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

        public boolean isClick() {
            return click;
        }

        public String getIs_default() {
            return is_default;
        }

        public String getMob_phone() {
            return mob_phone;
        }

        public String getProvince_id() {
            return province_id;
        }

        public String getTrue_name() {
            return true_name;
        }
    }
}
