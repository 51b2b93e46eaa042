/*
 * Holds a member's id and avatar, a nested AddressInfo with address and area_info Strings, and a
 * staffInfo typed by the nested StaffInfo class of AddressEntity.
 */
package net.telvevio.xiaobihuan.common.entity;

public class PersonalInfoEntity {
    /**
     * Null when absent, so reading its address needs a null check.
     */
    private AddressInfo address_info;
    private String member_avatar;
    private String member_id;
    private AddressEntity.StaffInfo staffInfo;

    public AddressInfo getAddress_info() {
        return address_info;
    }

    public String getMember_avatar() {
        return member_avatar;
    }

    public String getMember_id() {
        return member_id;
    }

    public AddressEntity.StaffInfo getStaffInfo() {
        return staffInfo;
    }

    public static class AddressInfo {
        private String address;
        private String area_info;

        public String getAddress() {
            return address;
        }

        public String getArea_info() {
            return area_info;
        }
    }
}
