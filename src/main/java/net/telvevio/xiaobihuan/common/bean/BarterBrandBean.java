/*
 * Holds a brand name and a scale as Strings; it is Serializable, and only the brand name can be
 * changed after creation.
 */
package net.telvevio.xiaobihuan.common.bean;

import java.io.Serializable;

public class BarterBrandBean implements Serializable {
    private String brand_name;
    private String scale;

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getScale() {
        return scale;
    }
}
