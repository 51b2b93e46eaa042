/*
 * Exposes gc_id, gc_name, gc_parent_id and image through getters only; the two int ids default to
 * 0 if never set.
 */
package net.telvevio.xiaobihuan.common.entity;

public class ClassifyEntity {
    private int gc_id;
    private String gc_name;
    private int gc_parent_id;
    private String image;

    public int getGc_id() {
        return gc_id;
    }

    public String getGc_name() {
        return gc_name;
    }

    public int getGc_parent_id() {
        return gc_parent_id;
    }

    public String getImage() {
        return image;
    }
}
