/*
 * Holds platform_list, a list of PlatformListBean entries. Each entry carries an access token and
 * its expiry, user and staff strings, and a nested PlatformInfoBean. All three classes implement
 * Serializable, so the tree can be written with Java serialization, but this works only if the
 * list instance held is itself serializable, as ArrayList is.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.io.Serializable;
import java.util.List;

public class Login2Bean implements Serializable {
    private List<Login2Bean.PlatformListBean> platform_list;

    public List<Login2Bean.PlatformListBean> getPlatform_list() {
        return platform_list;
    }

    public static class PlatformListBean implements Serializable {
        private String access_token;
        /**
         * expires_in is text, so any expiry check has to parse it and cope with null.
         */
        private String expires_in;
        private String member_title;
        /**
         * Null when absent, so check getPlatform_info() before reading logo, mapi_url, platform_id
         * or platform_name.
         */
        private Login2Bean.PlatformListBean.PlatformInfoBean platform_info;
        private String staff_mobile;
        private String user_name;
        private String usertruename;

        public String getAccess_token() {
            return access_token;
        }

        public String getExpires_in() {
            return expires_in;
        }

        public String getMember_title() {
            return member_title;
        }

        public Login2Bean.PlatformListBean.PlatformInfoBean getPlatform_info() {
            return platform_info;
        }

        public String getStaff_mobile() {
            return staff_mobile;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUsertruename() {
            return usertruename;
        }

        public static class PlatformInfoBean implements Serializable {
            private String logo;
            private String mapi_url;
            private String platform_id;
            private String platform_name;

            public String getLogo() {
                return logo;
            }

            public String getMapi_url() {
                return mapi_url;
            }

            public String getPlatform_id() {
                return platform_id;
            }

            public String getPlatform_name() {
                return platform_name;
            }
        }
    }
}
