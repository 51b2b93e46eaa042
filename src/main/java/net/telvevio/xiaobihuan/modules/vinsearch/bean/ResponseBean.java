/*
 * Response wrapper that carries only an integer status code, read through getCode.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.bean;

public class ResponseBean {
    private int code;

    public int getCode() {
        return code;
    }
}
