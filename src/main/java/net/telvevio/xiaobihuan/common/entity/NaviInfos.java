/*
 * Groups a list of NaviEntity items under a name and an int type; unlike NaviEntity it has
 * setters, so code builds it field by field.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

public class NaviInfos {
    private List<NaviEntity> lstEntity;
    private String name;
    /**
     * Stays 0 until setType is called.
     */
    private int type;

    public void setLstEntity(List<NaviEntity> lstEntity) {
        this.lstEntity = lstEntity;
    }

    public List<NaviEntity> getLstEntity() {
        return lstEntity;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
