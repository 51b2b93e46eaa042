/*
 * Mutable holder for one filter group in a filter dialog: a title, an id and the list of
 * SubFilterDialogAdapterBean options under it, filled through setters and read back through
 * getters.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.bean;

import java.util.List;

public class FilterDialogAdapterBean {
    private String title;
    private List<SubFilterDialogAdapterBean> subFilterDialogAdapterBeans;
    private String id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<SubFilterDialogAdapterBean> getSubFilterDialogAdapterBeans() {
        return subFilterDialogAdapterBeans;
    }

    /**
     * The list is stored as passed, not copied, so a caller that changes its own list also changes
     * the options this bean returns.
     */
    public void setSubFilterDialogAdapterBeans(List<SubFilterDialogAdapterBean> subFilterDialogAdapterBeans) {
        this.subFilterDialogAdapterBeans = subFilterDialogAdapterBeans;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
