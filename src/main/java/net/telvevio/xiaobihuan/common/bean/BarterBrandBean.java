package net.telvevio.xiaobihuan.common.bean;

public class BarterBrandBean {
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
