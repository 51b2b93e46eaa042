/*
 * Mutable record pairing a boxed Long id, which may be null, with a text field holding JSON as a
 * string.
 */
package net.telvevio.xiaobihuan.common.entity;

public class CarPartInfoListJsonStr {
    private Long id;
    private String infoJsonStr;

    /**
     * Explicit because the two-argument constructor removes the implicit default one.
     */
    public CarPartInfoListJsonStr() {
    }

    public CarPartInfoListJsonStr(Long id, String infoJsonStr) {
        this.id = id;
        this.infoJsonStr = infoJsonStr;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getInfoJsonStr() {
        return infoJsonStr;
    }

    public void setInfoJsonStr(String infoJsonStr) {
        this.infoJsonStr = infoJsonStr;
    }
}
