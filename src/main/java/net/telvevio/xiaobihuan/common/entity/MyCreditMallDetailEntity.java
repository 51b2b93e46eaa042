/*
 * Carries five String values for one pgoods item (body, description, image path, name and points),
 * each read through a plain getter with no setter.
 */
package net.telvevio.xiaobihuan.common.entity;

public class MyCreditMallDetailEntity {
    private String pgoods_body;
    private String pgoods_description;
    private String pgoods_image_path;
    private String pgoods_name;
    /**
     * Points arrive as text, so callers must parse them before doing arithmetic.
     */
    private String pgoods_points;

    public String getPgoods_body() {
        return pgoods_body;
    }

    public String getPgoods_description() {
        return pgoods_description;
    }

    public String getPgoods_image_path() {
        return pgoods_image_path;
    }

    public String getPgoods_name() {
        return pgoods_name;
    }

    public String getPgoods_points() {
        return pgoods_points;
    }
}
