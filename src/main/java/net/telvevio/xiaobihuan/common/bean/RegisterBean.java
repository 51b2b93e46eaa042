/*
 * Holds an int code, a message and a nested result with one int, operate; an unset operate reads
 * as 0.
 */
package net.telvevio.xiaobihuan.common.bean;

public class RegisterBean {
    private int code;
    private String message;
    private RegisterBean.ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public RegisterBean.ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int operate;

        public int getOperate() {
            return operate;
        }
    }
}
