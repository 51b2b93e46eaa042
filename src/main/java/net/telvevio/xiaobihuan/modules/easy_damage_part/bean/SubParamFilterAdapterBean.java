/*
 * One selectable option in a filter group: a name and a selected flag, both changed through
 * setters; selected starts false.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

public class SubParamFilterAdapterBean {
    private String name;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
