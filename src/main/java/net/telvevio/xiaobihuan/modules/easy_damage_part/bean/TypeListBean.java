package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

/**
 * One type entry: code, name, image and recommend value as strings, plus a check flag the app
 * sets. Only code and name have both a getter and a setter.
 */
public class TypeListBean {
    private String type_code;
    private String type_name;
    /**
     * A String, not a boolean, so tests against it compare text.
     */
    private String if_recommend;
    private String type_image;
    /**
     * Starts false and changes only through setCheck.
     */
    private boolean check;

    public String getType_code() {
        return type_code;
    }

    public void setType_code(String type_code) {
        this.type_code = type_code;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getIf_recommend() {
        return if_recommend;
    }

    public String getType_image() {
        return type_image;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
