/*
 * Holds one item as three Strings (gc_id, gc_name and gc_pic), read through getters only.
 */
package net.telvevio.xiaobihuan.common.entity;

public class NaviEntity {
    private String gc_id;
    private String gc_name;
    private String gc_pic;

    public String getGc_id() {
        return gc_id;
    }

    public String getGc_name() {
        return gc_name;
    }

    public String getGc_pic() {
        return gc_pic;
    }
}
