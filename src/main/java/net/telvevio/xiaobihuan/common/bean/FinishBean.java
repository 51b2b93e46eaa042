/*
 * Stores one type string, set only by the constructor and with no getter.
 */
package net.telvevio.xiaobihuan.common.bean;

public class FinishBean {
    private String type;

    public FinishBean(String type) {
        this.type = type;
    }
}
