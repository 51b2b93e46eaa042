/*
 * Read-only holder of two string lists, engine tree and model years, and a list of product entries
 * with brand, year, code and name strings.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

public class CarThirdBean {
    private List<String> carModelEngineTree;
    private List<String> carModelYear;
    /**
     * Each getter returns its stored list itself, so edits through it change this bean; each list
     * is null when unset.
     */
    private List<CarThirdBean.CarProductListBean> carProductList;

    public List<String> getCarModelEngineTree() {
        return carModelEngineTree;
    }

    public List<String> getCarModelYear() {
        return carModelYear;
    }

    public List<CarThirdBean.CarProductListBean> getCarProductList() {
        return carProductList;
    }

    /**
     * Static nested entry; styleYear is text, not a number.
     */
    public static class CarProductListBean {
        private String brandName;
        private String styleYear;
        private String uqiChecode;
        private String uqiName;

        public String getBrandName() {
            return brandName;
        }

        public String getStyleYear() {
            return styleYear;
        }

        public String getUqiChecode() {
            return uqiChecode;
        }

        public String getUqiName() {
            return uqiName;
        }
    }
}
