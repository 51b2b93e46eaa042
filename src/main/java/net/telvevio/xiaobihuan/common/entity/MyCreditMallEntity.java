/*
 * Holds the id, image, name and points of one pgoods item as Strings; the class has getters only,
 * so its own methods never change these values.
 */
package net.telvevio.xiaobihuan.common.entity;

public class MyCreditMallEntity {
    private String pgoods_id;
    private String pgoods_image;
    private String pgoods_name;
    private String pgoods_points;

    public String getPgoods_id() {
        return pgoods_id;
    }

    public String getPgoods_image() {
        return pgoods_image;
    }

    public String getPgoods_name() {
        return pgoods_name;
    }

    public String getPgoods_points() {
        return pgoods_points;
    }
}
