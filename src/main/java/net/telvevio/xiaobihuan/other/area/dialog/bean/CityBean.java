/*
 * City level of the province, city and district tree: an id, a display name and the districts
 * beneath it. toString returns the name, so ListWheelAdapter shows it as the wheel text.
 */
package net.telvevio.xiaobihuan.other.area.dialog.bean;

import java.util.List;

/**
 * A city of the area list the server sends (area_id, area_name).
 */
public class CityBean {
    private String area_id;
    private String name;

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Null until setDistrictList is called; the getter returns it as stored.
     */
    private List<DistrictBean> districtList;

    public List<DistrictBean> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<DistrictBean> districtList) {
        this.districtList = districtList;
    }
    /**
     * A city with no name returns null here, so ListWheelAdapter yields null text and WheelView
     * leaves that row blank.
     */
    @Override
    public String toString() {
        return name;
    }
}
