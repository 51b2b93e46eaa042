/*
 * Serializable brand entry with name, image and a check flag.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

import java.io.Serializable;

public class BrandFittlerBean implements Serializable {
    private String brand_name;
    /**
     * Boxed Boolean, so getCheck returns null until setCheck is called. Compare it with
     * Boolean.TRUE.equals before treating it as true.
     */
    private Boolean check;
    private String brand_img;

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public Boolean getCheck() {
        return check;
    }

    public void setCheck(Boolean check) {
        this.check = check;
    }

    public String getBrand_img() {
        return brand_img;
    }

    public void setBrand_img(String brand_img) {
        this.brand_img = brand_img;
    }
}
