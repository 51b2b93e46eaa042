/*
 * Holds a store's id, name, store_zy, average credit and avatar as Strings; it has no getters, and
 * only id and name have setters.
 */
package net.telvevio.xiaobihuan.common.bean;

import java.io.Serializable;

public class StoreLittleBean implements Serializable {
    private String store_avatar;
    private String store_averagecredit;
    private String store_id;
    private String store_name;
    private String store_zy;

    public StoreLittleBean() {
    }

    /**
     * Argument order differs from field order: id, name, zy, credit, avatar.
     */
    public StoreLittleBean(String store_id, String store_name, String store_zy, String store_averagecredit, String store_avatar) {
        this.store_id = store_id;
        this.store_name = store_name;
        this.store_zy = store_zy;
        this.store_averagecredit = store_averagecredit;
        this.store_avatar = store_avatar;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }
}
