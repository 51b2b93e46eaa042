/*
 * Carries a code, a message text and an IMEnquiryBean result, all read-only through getters.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.bean;

public class PublishResposeBean {
    private int code;
    private String message;
    private IMEnquiryBean result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public IMEnquiryBean getResult() {
        return result;
    }
}
