/*
 * Holds a store's id and name, its freight as text, and a check flag that the UI can set, false by
 * default.
 */
package net.telvevio.xiaobihuan.modules.enquiry.bean;

public class StoreBean {
    private String store_id;
    private String freight;
    private boolean check;
    private String store_name;

    public String getStore_id() {
        return store_id;
    }

    public String getFreight() {
        return freight;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getStore_name() {
        return store_name;
    }
}
