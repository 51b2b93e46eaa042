/*
 * Model for one result tab: its title text and whether it is selected. Both are set and read
 * freely, and nothing here keeps the tabs' selected flags consistent with one another.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.bean;

public class ResultTabAdapterBean {
    private String title;
    private boolean selected;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
