/*
 * Mutable pair of a brand id and a brand name. brandId is an int and reads 0 until set; brandName
 * reads null.
 */
package net.telvevio.xiaobihuan.common.entity;

public class StoreEntity {
    private int brandId;
    private String brandName;

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
}
