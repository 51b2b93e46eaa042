/*
 * Holds seven String values, appid through timestamp, assigned only through setters; the class has
 * no getters, so nothing in it reads them back, and any reader must reach the private fields by
 * reflection.
 */
package net.telvevio.xiaobihuan.common.entity;

public class PayEntity {
    private String appid;
    private String noncestr;
    private String pack;
    private String partnerid;
    private String prepayid;
    private String sign;
    private String timestamp;

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public void setPack(String pack) {
        this.pack = pack;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
