/*
 * Serializable classify entry with code, name, recommend flag and image, all read-only strings.
 * if_recommend is text rather than a boolean, so callers compare its string value.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

import java.io.Serializable;

public class ClassfiyBean implements Serializable {
    private String type_code;
    private String type_name;
    private String if_recommend;
    private String type_img;

    public String getType_code() {
        return type_code;
    }

    public String getType_name() {
        return type_name;
    }

    public String getIf_recommend() {
        return if_recommend;
    }

    public String getType_img() {
        return type_img;
    }
}
