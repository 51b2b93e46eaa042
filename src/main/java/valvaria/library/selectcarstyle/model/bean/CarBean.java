/*
 * Serializable holder for a chosen car's brand, series, year and style text, Tid, VIN, sub brand
 * and the yearStyleToBrand flag, with plain getters and setters.
 */
package valvaria.library.selectcarstyle.model.bean;

import java.io.Serializable;

public class CarBean implements Serializable {

    private String Tid;
    private String vin;
    private String brandName; //名称：丰田
    private String seriesName; //车系名称：如：凯美瑞
    private String yearStyle; //年款及车型名称：2015-2.0S 豪华版
    private boolean yearStyleToBrand;//选择年款直接到品牌；  true 跳转年款到品牌

    private String sub_brand;

    /**
     * A fixed value, so serialized instances stay readable while the fields remain compatible;
     * changing it makes older serialized data unreadable.
     */
    private static final long serialVersionUID = 3156L;

    public String getTid() {
        return Tid;
    }

    public void setTid(String tid) {
        Tid = tid;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getYearStyle() {
        return yearStyle;
    }

    public void setYearStyle(String yearStyle) {
        this.yearStyle = yearStyle;
    }

    public boolean isYearStyleToBrand() {
        return yearStyleToBrand;
    }

    public void setYearStyleToBrand(boolean yearStyleToBrand) {
        this.yearStyleToBrand = yearStyleToBrand;
    }


    @Override
    public String toString() {
        // Lists all seven fields; null strings print as null, and sub_brand is printed without
        // quotes.
        return "CarBean{" +
                "brandName='" + brandName + '\'' +
                ", seriesName='" + seriesName + '\'' +
                ", yearStyle='" + yearStyle + '\'' +
                ", Tid='" + Tid + '\'' +
                ", vin='" + vin + '\'' +
                ", yearStyleToBrand=" + yearStyleToBrand +
                ", sub_brand=" + sub_brand +
                '}';
    }

    public String getSub_brand() {
        return sub_brand;
    }

    public void setSub_brand(String sub_brand) {
        this.sub_brand = sub_brand;
    }
}
