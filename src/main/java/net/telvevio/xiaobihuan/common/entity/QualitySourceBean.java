/*
 * Pairs an id with a value, both set only by the constructor; no setters exist, so the pair stays
 * fixed afterwards.
 */
package net.telvevio.xiaobihuan.common.entity;

public class QualitySourceBean {
    private String id;
    private String value;

    public QualitySourceBean(String id, String value) {
        this.id = id;
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
