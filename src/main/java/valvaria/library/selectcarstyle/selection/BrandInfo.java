/*
 * Mutable holder of a brand name and a brand id, both strings; the one-argument constructor sets
 * only the id, leaving the name null until setBrandName is called.
 */
package valvaria.library.selectcarstyle.selection;

public class BrandInfo {
    private String brandName;
    private String brandId;


    public BrandInfo(){

    }

    public BrandInfo(String brandId){
        this.brandId=brandId;

    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }
}
