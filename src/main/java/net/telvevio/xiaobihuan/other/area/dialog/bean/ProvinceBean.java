/*
 * Top level of the area tree: an id, a display name and the cities beneath it. toString returns
 * the name, so a wheel built with ListWheelAdapter shows it.
 */
package net.telvevio.xiaobihuan.other.area.dialog.bean;

import java.util.List;

/**
 * A province of the area list the server sends (area_id, area_name).
 */
public class ProvinceBean {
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
     * Null until setCityList is called; the getter returns it as stored.
     */
    private List<CityBean> cityList;

    public List<CityBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityBean> cityList) {
        this.cityList = cityList;
    }
    @Override
    public String toString() {
        return name;
    }
}
