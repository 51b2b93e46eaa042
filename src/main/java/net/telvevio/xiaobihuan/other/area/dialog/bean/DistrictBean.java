/*
 * Leaf level of the area tree: an id and a display name. toString returns the name, so a wheel
 * built with ListWheelAdapter shows it.
 */
package net.telvevio.xiaobihuan.other.area.dialog.bean;

/**
 * A district of the area list the server sends (area_id, area_name).
 */
public class DistrictBean {
    private String area_id;
    private String name;

    public DistrictBean() {
    }

    /**
     * Fills both fields at once, for districts built in code rather than through setters.
     */
    public DistrictBean(String area_id, String name) {
        this.area_id = area_id;
        this.name = name;
    }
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

    @Override
    public String toString() {
        return name;
    }
}
