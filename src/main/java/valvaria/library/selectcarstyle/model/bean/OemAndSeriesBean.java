/*
 * Serializable bean for one OEM entry: brand, OEM name, display name, id, letter, series names,
 * brand id and a UI selection flag. Equality and hashing use only c_oem_name_show, so beans are
 * deduplicated by display name.
 */
package valvaria.library.selectcarstyle.model.bean;

import java.io.Serializable;
import java.util.List;

public class OemAndSeriesBean implements Serializable {


    /**
     * c_oem_brand : 丰田
     * c_oem_name : 丰田进口
     * c_oem_name_show : 汽车进口
     * id : 2
     * t_letter : H
     * series_list : ["丰田"]
     */

    private String c_oem_brand;
    private String c_oem_name;
    private String c_oem_name_show;
    private String id;
    private String t_letter;

    /**
     * series_list holds plain strings, as in the sample above; brandid does not appear in that
     * sample.
     */
    private List<String> series_list;
    private String brandid;

    /**
     * Left out of equals and hashCode, so toggling it does not move an instance inside a HashSet
     * or HashMap.
     */
    private boolean isSelected;

    public String getC_oem_brand() {
        return c_oem_brand;
    }

    public void setC_oem_brand(String c_oem_brand) {
        this.c_oem_brand = c_oem_brand;
    }

    public String getC_oem_name() {
        return c_oem_name;
    }

    public void setC_oem_name(String c_oem_name) {
        this.c_oem_name = c_oem_name;
    }

    public String getC_oem_name_show() {
        return c_oem_name_show;
    }

    public void setC_oem_name_show(String c_oem_name_show) {
        this.c_oem_name_show = c_oem_name_show;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getT_letter() {
        return t_letter;
    }

    public void setT_letter(String t_letter) {
        this.t_letter = t_letter;
    }

    public List<String> getSeries_list() {
        return series_list;
    }

    public void setSeries_list(List<String> series_list) {
        this.series_list = series_list;
    }

    public String getBrandid() {
        return brandid;
    }

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean selected) {
        isSelected = selected;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OemAndSeriesBean that = (OemAndSeriesBean) o;
        // Two beans with different ids but the same c_oem_name_show are equal; a null display name
        // equals only another null.
        return c_oem_name_show != null ? c_oem_name_show.equals(that.c_oem_name_show) : that.c_oem_name_show == null;
    }

    @Override
    public int hashCode() {
        // Stays consistent with equals: the same display name gives the same hash, and null maps
        // to 0.
        return c_oem_name_show != null ? c_oem_name_show.hashCode() : 0;
    }
}
