/*
 * Groups a list of BrandListBean under one t_letter string; the getter returns the stored list
 * itself, so changes to it show through.
 */
package valvaria.library.selectcarstyle.model.bean;

import java.util.List;

public class AllBrandBeanNew {
    private String t_letter;

    public String getT_letter() {
        return t_letter;
    }

    public void setT_letter(String t_letter) {
        this.t_letter = t_letter;
    }

    public List<BrandListBean> getBrand_list_arr() {
        return brand_list_arr;
    }

    public void setBrand_list_arr(List<BrandListBean> brand_list_arr) {
        this.brand_list_arr = brand_list_arr;
    }

    private List<BrandListBean> brand_list_arr;

}
