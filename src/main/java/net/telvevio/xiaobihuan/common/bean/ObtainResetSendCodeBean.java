/*
 * Holds an int code, a message and a nested result whose only field is a captcha String; result is
 * null unless populated.
 */
package net.telvevio.xiaobihuan.common.bean;

public class ObtainResetSendCodeBean {
    private int code;
    private String message;
    private ObtainResetSendCodeBean.ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ObtainResetSendCodeBean.ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String captcha;

        public String getCaptcha() {
            return captcha;
        }
    }
}
