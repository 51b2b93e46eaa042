/*
 * Serializable brand record for lists grouped by initial letter. It adds a check flag to name,
 * initial, image and sort.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

import java.io.Serializable;

public class BandListByInitialBean implements Serializable {
    private String brand_name;
    private String brand_initial;
    private String brand_img;
    private String brand_sort;
    /**
     * Primitive boolean, so a new bean reads unchecked and getCheck never returns null, unlike the
     * boxed flag in BrandFittlerBean.
     */
    private boolean check;

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getBrand_initial() {
        return brand_initial;
    }

    public String getBrand_img() {
        return brand_img;
    }

    public void setBrand_img(String brand_img) {
        this.brand_img = brand_img;
    }

    public String getBrand_sort() {
        return brand_sort;
    }

    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
