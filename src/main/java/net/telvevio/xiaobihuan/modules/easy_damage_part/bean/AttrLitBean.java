/*
 * Describes one attribute by name and code, together with its list of values and a list of Boolean
 * selection flags.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

import java.util.List;

public class AttrLitBean {
    /**
     * If these flags are read against key_value by index, entry i of each list must refer to the
     * same value. Nothing here checks that the two lists have equal length.
     */
    private List<Boolean> selected;
    private List<String> key_value;
    private String key_name;
    private String key_code;

    public List<Boolean> getSelected() {
        return selected;
    }

    public void setSelected(List<Boolean> selected) {
        this.selected = selected;
    }

    public List<String> getKey_value() {
        return key_value;
    }

    public void setKey_value(List<String> key_value) {
        this.key_value = key_value;
    }

    public String getKey_name() {
        return key_name;
    }

    public void setKey_name(String key_name) {
        this.key_name = key_name;
    }

    public String getKey_code() {
        return key_code;
    }

    public void setKey_code(String key_code) {
        this.key_code = key_code;
    }
}
