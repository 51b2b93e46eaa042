/*
 * Flat read-only record of six strings: balance, limit, name, a store id and two wms ids. No
 * setters or constructor arguments exist, so every field stays null unless set by reflection.
 */
package net.telvevio.xiaobihuan.common.entity;

public class BlanknoteMiniBean {
    private String available_bal;
    private String credit_lmt;
    private String name;
    private String store_id;
    private String wmsCompanyId;
    private String wmsCustomerId;

    public String getAvailable_bal() {
        return available_bal;
    }

    public String getCredit_lmt() {
        return credit_lmt;
    }

    public String getName() {
        return name;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getWmsCompanyId() {
        return wmsCompanyId;
    }

    public String getWmsCustomerId() {
        return wmsCustomerId;
    }
}
