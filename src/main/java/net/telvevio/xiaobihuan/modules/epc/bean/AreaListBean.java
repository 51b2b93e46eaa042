/*
 * Holds one group of areas with child areas. expand and checked are UI state that callers can set,
 * and children can be replaced as a whole.
 */
package net.telvevio.xiaobihuan.modules.epc.bean;

import java.util.List;

public class AreaListBean {
    private boolean expand;
    /**
     * checked is a String at both the group and the child level, not a boolean, so callers write
     * and compare text markers.
     */
    private String checked;
    private List<AreaListBean.ChildrenBean> children;
    private String groupNumber;
    private String area_name;

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public String getChecked() {
        return checked;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }

    public List<AreaListBean.ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<AreaListBean.ChildrenBean> children) {
        this.children = children;
    }

    public String getGroupNumber() {
        return groupNumber;
    }

    public void setGroupNumber(String groupNumber) {
        this.groupNumber = groupNumber;
    }

    public String getArea_name() {
        return area_name;
    }

    /**
     * Holds one selectable child area. Only checked can be changed; area_id and area_name are
     * read-only.
     */
    public static class ChildrenBean {
        private String checked;
        private String area_id;
        private String area_name;

        public String getChecked() {
            return checked;
        }

        public void setChecked(String checked) {
            this.checked = checked;
        }

        public String getArea_id() {
            return area_id;
        }

        public String getArea_name() {
            return area_name;
        }
    }
}
