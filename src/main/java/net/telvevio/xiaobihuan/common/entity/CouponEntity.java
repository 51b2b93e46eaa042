/*
 * Seven string fields exposed through getters only. Price and both times stay as text, so any
 * arithmetic or date comparison must parse them first and handle null or malformed values.
 */
package net.telvevio.xiaobihuan.common.entity;

public class CouponEntity {
    private String code;
    private String expire_time;
    private String kind;
    private String price;
    private String start_time;
    private String status;
    private String summary;

    public String getCode() {
        return code;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public String getKind() {
        return kind;
    }

    public String getPrice() {
        return price;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getStatus() {
        return status;
    }

    public String getSummary() {
        return summary;
    }
}
