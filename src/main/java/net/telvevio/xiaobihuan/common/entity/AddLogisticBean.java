/*
 * Read-only pair of an integer code and a text message; code defaults to 0.
 */
package net.telvevio.xiaobihuan.common.entity;

public class AddLogisticBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
