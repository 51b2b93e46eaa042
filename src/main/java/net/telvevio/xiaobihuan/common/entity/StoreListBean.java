/*
 * A store row with a read-only id and name, plus a checked flag that callers set. The flag starts
 * false.
 */
package net.telvevio.xiaobihuan.common.entity;

public class StoreListBean {
    private boolean ischecked;
    private String store_id;
    private String store_name;

    public boolean ischecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getStore_name() {
        return store_name;
    }
}
