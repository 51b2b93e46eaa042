/*
 * One shop row carrying a checked flag that callers toggle, plus mostly read-only shop texts. It
 * implements Serializable and every field is a String or a boolean, so all of it can be written
 * with Java serialization. No serialVersionUID is declared, so adding or removing a field changes
 * the default one. Bytes written before such a change then fail to read back.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.io.Serializable;

public class ShopEntity2 implements Serializable {
    /**
     * Starts false; only this flag, store_id and store_name have setters.
     */
    private boolean checked;
    private String store_address;
    private String store_averagecredit;
    private String store_banner;
    private String store_comment_num;
    private String store_id;
    private String store_name;
    private String store_type;
    private String store_view_num;
    private String store_zy;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getStore_address() {
        return store_address;
    }

    public String getStore_averagecredit() {
        return store_averagecredit;
    }

    public String getStore_banner() {
        return store_banner;
    }

    public String getStore_comment_num() {
        return store_comment_num;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStore_type() {
        return store_type;
    }

    public String getStore_view_num() {
        return store_view_num;
    }

    public String getStore_zy() {
        return store_zy;
    }
}
