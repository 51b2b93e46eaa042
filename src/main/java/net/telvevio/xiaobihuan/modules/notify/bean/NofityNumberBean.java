/*
 * Carries a code, a message and a result with cnt, a count held as a String that must be parsed
 * before use as a number.
 */
package net.telvevio.xiaobihuan.modules.notify.bean;

public class NofityNumberBean {
    private int code;
    private String message;
    private NofityNumberBean.ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public NofityNumberBean.ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String cnt;

        public String getCnt() {
            return cnt;
        }
    }
}
