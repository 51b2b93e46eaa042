/*
 * Immutable wrapper around one brand name, set once in the constructor.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

public class BrandEntity {
    private String brand_name;

    public BrandEntity(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getBrand_name() {
        return brand_name;
    }
}
