/*
 * Holds two brand groupings and a three-level category tree. band_list and mband_list are lists of
 * lists of BrandListsEntity.Brand, first_key, mfirst_key and orby_list are String lists, and
 * zylist is a list of MainInfo. Each MainInfo has a category and a list of ShopMain, each ShopMain
 * has a category and a list of MainEntity, and each MainEntity has a category and an sc_id. The
 * accessors only pass references through, so callers share the stored lists, and any list that was
 * never set is null.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

public class MainAndBrandsEntity {
    private List<List<BrandListsEntity.Brand>> band_list;

    private List<List<BrandListsEntity.Brand>> mband_list;
    private List<String> orby_list;
    private List<String> first_key;
    private List<String> mfirst_key;
    private List<MainInfo> zylist;


    /**
     * The Mbrand_list getter and setter read and write the mband_list field, so the property name
     * and the field name differ by one letter.
     */
    public List<List<BrandListsEntity.Brand>> getMbrand_list() {
        return mband_list;
    }

    public void setMbrand_list(List<List<BrandListsEntity.Brand>> mbrand_list) {
        this.mband_list = mbrand_list;
    }

    public List<String> getMfirst_key() {
        return mfirst_key;
    }

    public void setMfirst_key(List<String> mfirst_key) {
        this.mfirst_key = mfirst_key;
    }

    public List<MainInfo> getZylist() {
        return zylist;
    }

    public void setZylist(List<MainInfo> zylist) {
        this.zylist = zylist;
    }

    /**
     * This is a non-static inner class, like MainEntity and MainInfo, so each instance holds a
     * reference to an enclosing MainAndBrandsEntity. It can only be constructed through one, as in
     * outer.new ShopMain().
     */
    public class ShopMain {

        private String category;
        private List<MainEntity> list;

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public List<MainEntity> getList() {
            return list;
        }

        public void setList(List<MainEntity> list) {
            this.list = list;
        }


    }

    public class MainEntity {
        private String category;
        private String sc_id;

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getSc_id() {
            return sc_id;
        }

        public void setSc_id(String sc_id) {
            this.sc_id = sc_id;
        }
    }

    public class MainInfo {
        public List<ShopMain> getList() {
            return list;
        }

        public void setList(List<ShopMain> list) {
            this.list = list;
        }

        private String category;
        private List<ShopMain> list;

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }


    }





    public List<List<BrandListsEntity.Brand>> getBand_list() {
        return band_list;
    }

    public void setBand_list(List<List<BrandListsEntity.Brand>> band_list) {
        this.band_list = band_list;
    }

    public List<String> getOrby_list() {
        return orby_list;
    }

    public void setOrby_list(List<String> orby_list) {
        this.orby_list = orby_list;
    }

    public List<String> getFirst_key() {
        return first_key;
    }

    public void setFirst_key(List<String> first_key) {
        this.first_key = first_key;
    }
}
