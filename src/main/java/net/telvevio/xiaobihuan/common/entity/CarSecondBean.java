/*
 * Mutable record of id, name and series picture strings, buildable empty or with all three values.
 */
package net.telvevio.xiaobihuan.common.entity;

public class CarSecondBean {
    private String id;
    private String name;
    private String series_pic;

    /**
     * Explicit because the three-argument constructor would otherwise remove the implicit
     * no-argument one.
     */
    public CarSecondBean() {
    }

    /**
     * Stores the three values as given, nulls included.
     */
    public CarSecondBean(String id, String name, String series_pic) {
        this.id = id;
        this.name = name;
        this.series_pic = series_pic;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSeries_pic() {
        return series_pic;
    }

    public void setSeries_pic(String series_pic) {
        this.series_pic = series_pic;
    }
}
