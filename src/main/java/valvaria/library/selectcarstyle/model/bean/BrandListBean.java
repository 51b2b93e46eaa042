/*
 * One brand row, with two name fields: brandName, which setBrandName writes, and brand_name, which
 * has no setter, alongside brandId and brand_pic. checked is the row's changeable selection flag.
 */
package valvaria.library.selectcarstyle.model.bean;

public class BrandListBean {
    private String brandName;
    private String brandId;
    private boolean checked;
    private String brand_name;
    private String brand_pic;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandId() {
        return brandId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getBrand_pic() {
        return brand_pic;
    }
}
