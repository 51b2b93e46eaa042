/*
 * Serializable brand record with name, image, initial and sort value, so instances can go through
 * Java serialization.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

import java.io.Serializable;

public class BandListBean implements Serializable {
    private String brand_name;
    private String brand_img;
    private String brand_initial;
    /**
     * Held as a string, so any comparison on it is textual unless parsed first.
     */
    private String brand_sort;

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getBrand_img() {
        return brand_img;
    }

    public void setBrand_img(String brand_img) {
        this.brand_img = brand_img;
    }

    public void setBrand_initial(String brand_initial) {
        this.brand_initial = brand_initial;
    }

    public void setBrand_sort(String brand_sort) {
        this.brand_sort = brand_sort;
    }
}
