/*
 * One option inside a filter group: a display name, an id and a checked flag, all mutable through
 * setters.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.bean;

public class SubFilterDialogAdapterBean {
    private boolean checked;
    private String name;
    private String id;

    /**
     * Leaves checked false and name and id null.
     */
    public SubFilterDialogAdapterBean() {
    }

    /**
     * Fills only name and checked; id stays null until setId is called.
     */
    public SubFilterDialogAdapterBean(String name, boolean checked) {
        this.name = name;
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
