/*
 * Holds an int code and a message, with getters but no setters.
 */
package net.telvevio.xiaobihuan.common.bean;

public class AreaListBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
