/*
 * Read-only holder of a member profile: identity, contact and points text, several flags, a token,
 * one nested AddressInfo and one nested StaffInfo. No field has a setter or constructor argument,
 * so values can arrive only through reflection; until then strings and nested objects are null and
 * the int flags are 0. Flags mix types: hide_askinfo, is_binding and is_new_member are ints, while
 * the other is_ and app_ fields are strings, so the two kinds need different comparisons.
 */
package net.telvevio.xiaobihuan.common.entity;

public class AddressEntity {
    /**
     * Nested address record; null when not set, so check it before calling any AddressInfo getter.
     */
    private AddressInfo address_info;
    private String app_ocr_open;
    private String app_plate_open;
    private String business_license_url;
    private String data2_password;
    private String data2_username;
    /**
     * One of three int flags here; it reads 0 when unset, unlike the string flags, which read
     * null.
     */
    private int hide_askinfo;
    private String ifinvoice;
    private String is_barter;
    private int is_binding;
    private int is_new_member;
    private String is_update_invoice;
    private String is_use_data;
    private String member_agreement_time;
    private String member_avatar;
    private String member_id;
    private String member_mobile;
    private String member_name;
    private String member_points;
    private String member_title;
    private String member_truename;
    private String service_brand;
    private String service_mobile;
    /**
     * Nested staff record of the StaffInfo type below; null by default, like address_info.
     */
    private AddressEntity.StaffInfo staffInfo;
    /**
     * Token string, returned exactly as stored; null when unset.
     */
    private String token;

    public AddressInfo getAddress_info() {
        return address_info;
    }

    public String getApp_ocr_open() {
        return app_ocr_open;
    }

    public String getApp_plate_open() {
        return app_plate_open;
    }

    public String getBusiness_license_url() {
        return business_license_url;
    }

    public String getData2_password() {
        return data2_password;
    }

    public String getData2_username() {
        return data2_username;
    }

    public int getHide_askinfo() {
        return hide_askinfo;
    }

    public String getIfinvoice() {
        return ifinvoice;
    }

    public String getIs_barter() {
        return is_barter;
    }

    public int getIs_binding() {
        return is_binding;
    }

    public int getIs_new_member() {
        return is_new_member;
    }

    public String getIs_update_invoice() {
        return is_update_invoice;
    }

    public String getIs_use_data() {
        return is_use_data;
    }

    public String getMember_agreement_time() {
        return member_agreement_time;
    }

    public String getMember_avatar() {
        return member_avatar;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getMember_mobile() {
        return member_mobile;
    }

    public String getMember_name() {
        return member_name;
    }

    public String getMember_points() {
        return member_points;
    }

    public String getMember_title() {
        return member_title;
    }

    public String getMember_truename() {
        return member_truename;
    }

    public String getService_brand() {
        return service_brand;
    }

    public String getService_mobile() {
        return service_mobile;
    }

    public AddressEntity.StaffInfo getStaffInfo() {
        return staffInfo;
    }

    public String getToken() {
        return token;
    }

    /**
     * Static nested class, so it can exist without an AddressEntity instance; its four address and
     * contact strings are each null until set.
     */
    public static class AddressInfo {
        private String address;
        private String area_info;
        private String mob_phone;
        private String true_name;

        public String getAddress() {
            return address;
        }

        public String getArea_info() {
            return area_info;
        }

        public String getMob_phone() {
            return mob_phone;
        }

        public String getTrue_name() {
            return true_name;
        }
    }

    /**
     * Static nested staff record with id, mobile and name strings; with no setters, values can be
     * set only by reflection.
     */
    public static class StaffInfo {
        private String id;
        private String staff_mobile;
        private String staff_name;

        public String getId() {
            return id;
        }

        public String getStaff_mobile() {
            return staff_mobile;
        }

        public String getStaff_name() {
            return staff_name;
        }
    }
}
