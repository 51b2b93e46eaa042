/*
 * Row model for the brand filter, holding the brand name, image and a selection flag.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

public class BrandFilterAdapterBean {
    private String brandName;
    /**
     * Boxed Boolean: isSelected returns null until setSelected runs, and unboxing that null in a
     * condition throws NullPointerException.
     */
    private Boolean selected;
    private String brandImg;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public Boolean isSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public void setBrandImg(String brandImg) {
        this.brandImg = brandImg;
    }
}
