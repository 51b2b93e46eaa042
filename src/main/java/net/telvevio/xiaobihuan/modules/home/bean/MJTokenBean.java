/*
 * Wraps an access token three levels deep, so reading it takes
 * getResult().getList().getAccessToken(). Each step returns null if its level was absent.
 */
package net.telvevio.xiaobihuan.modules.home.bean;

public class MJTokenBean {
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private ListBean list;

        public ListBean getList() {
            return list;
        }

        public static class ListBean {
            private String accessToken;

            public String getAccessToken() {
                return accessToken;
            }
        }
    }
}
