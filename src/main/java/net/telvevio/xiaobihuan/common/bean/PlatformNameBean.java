/*
 * Holds an int code, a message and a result that wraps a list of platform entries, each an id and
 * a name as Strings.
 */
package net.telvevio.xiaobihuan.common.bean;

import java.util.List;

public class PlatformNameBean {
    private int code;
    private String message;
    private PlatformNameBean.ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public PlatformNameBean.ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Reached through getResult().getPlatform_list(); both result and the list are null until
         * populated, so check each step.
         */
        private List<PlatformNameBean.ResultBean.PlatformListBean> platform_list;

        public List<PlatformNameBean.ResultBean.PlatformListBean> getPlatform_list() {
            return platform_list;
        }

        public static class PlatformListBean {
            private String platform_id;
            private String platform_name;

            public String getPlatform_id() {
                return platform_id;
            }

            public String getPlatform_name() {
                return platform_name;
            }
        }
    }
}
