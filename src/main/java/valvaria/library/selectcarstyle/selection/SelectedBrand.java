/*
 * Pairs a BrandListBean with an int position, both set by the constructor and replaceable through
 * setters.
 */
package valvaria.library.selectcarstyle.selection;

import valvaria.library.selectcarstyle.model.bean.BrandListBean;

public class SelectedBrand {
    private BrandListBean brand;
    /**
     * The position is not checked against any list size; any int is accepted.
     */
    private int position;

    public  SelectedBrand(BrandListBean brandListBean, int position) {
        this.brand = brandListBean;
        this.position = position;
    }
    public BrandListBean getBrand() {
        return brand;
    }

    public void setBrand(BrandListBean brand) {
        this.brand = brand;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
