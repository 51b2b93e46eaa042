/*
 * Mutable filter group: title, id, a showAll flag and the sub-options beneath it. Unlike the
 * response beans it has setters, so app code builds and edits it.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

import java.util.List;

public class ParamFilterAdapterBean {
    private String title;
    private String id;
    private boolean showAll;
    /**
     * Null until the setter runs; the getter returns the stored list itself, so edits made through
     * it change this group.
     */
    private List<SubParamFilterAdapterBean> subParamFilterAdapterBeans;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isShowAll() {
        return showAll;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    public List<SubParamFilterAdapterBean> getSubParamFilterAdapterBeans() {
        return subParamFilterAdapterBeans;
    }

    public void setSubParamFilterAdapterBeans(List<SubParamFilterAdapterBean> subParamFilterAdapterBeans) {
        this.subParamFilterAdapterBeans = subParamFilterAdapterBeans;
    }
}
