/*
 * Pairs a factory name with a level id, both kept as plain strings.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

public class CarTypeBean {
    private String factory_name;
    private String level_id;

    public String getFactory_name() {
        return factory_name;
    }

    public void setFactory_name(String factory_name) {
        this.factory_name = factory_name;
    }

    public String getLevel_id() {
        return level_id;
    }

    public void setLevel_id(String level_id) {
        this.level_id = level_id;
    }
}
