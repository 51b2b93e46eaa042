/*
 * Read-only place record: province, city, area, an address name, a title, a URL and a
 * current-address flag. It has no setters and no argument constructor, so its fields can be filled
 * only by reflection.
 */
package net.telvevio.xiaobihuan.modules.map.bean;

public class MyPoiTemBean {
    private String province;
    private String city;
    private String area;
    private String adressName;
    private String title;
    private String url;
    private boolean currentAdress;

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAdressName() {
        return adressName;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCurrentAdress() {
        return currentAdress;
    }
}
