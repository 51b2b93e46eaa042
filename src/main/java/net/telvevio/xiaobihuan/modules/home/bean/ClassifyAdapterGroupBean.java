/*
 * Mutable holder for one group entry: a title, its child entries, an expanded flag, an image
 * string and an id.
 */
package net.telvevio.xiaobihuan.modules.home.bean;

import java.util.List;

public class ClassifyAdapterGroupBean {
    private String title;
    /**
     * Null until setChildBeanList is called; the list is stored as given, not copied, so later
     * changes to the caller's list show through here.
     */
    private List<ClassifyAdapterChildBean> childBeanList;
    /**
     * Defaults to false, so a new group starts not expanded until setExpanded(true) is called.
     */
    private boolean expanded;
    private String img;
    private String id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ClassifyAdapterChildBean> getChildBeanList() {
        return childBeanList;
    }

    public void setChildBeanList(List<ClassifyAdapterChildBean> childBeanList) {
        this.childBeanList = childBeanList;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public String getImg() {
        return img;
    }

    public void setId(String id) {
        this.id = id;
    }
}
