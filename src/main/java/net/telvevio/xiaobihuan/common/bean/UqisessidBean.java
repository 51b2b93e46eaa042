/*
 * Holds an int code, a message and a nested result carrying one UQISESSID String, reached through
 * getResult().getUQISESSID() once result is non-null.
 */
package net.telvevio.xiaobihuan.common.bean;

public class UqisessidBean {
    private int code;
    private String message;
    private UqisessidBean.ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public UqisessidBean.ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String UQISESSID;

        public String getUQISESSID() {
            return UQISESSID;
        }
    }
}
