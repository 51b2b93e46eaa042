/*
 * Holds brand data as lists of lists of Brand, in brand_list and mbrand_list, plus two string
 * lists, first_key and mfirst_key. Some accessor pairs are aliases. getBand_list and setBand_list
 * use brand_list, and getMbrandlist and setMbrandlist use mbrand_list, so a write through either
 * name changes what both getters return. Brand is a plain holder of one brand's text and integer
 * fields.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

public class BrandListsEntity {
    /**
     * Each outer element is an inner list of Brand; the grouping is whatever the caller supplies,
     * as nothing here sorts, fills or checks it.
     */
    private List<List<Brand>> brand_list;
    private List<List<Brand>> mbrand_list;

    public List<List<Brand>> getBrand_list() {
        return brand_list;
    }

    public void setBrand_list(List<List<Brand>> brand_list) {
        this.brand_list = brand_list;
    }

    public List<List<Brand>> getMbrand_list() {
        return mbrand_list;
    }

    public void setMbrand_list(List<List<Brand>> mbrand_list) {
        this.mbrand_list = mbrand_list;
    }

    /**
     * Alias of getMbrand_list that returns the same mbrand_list reference.
     */
    public List<List<Brand>> getMbrandlist() {
        return mbrand_list;
    }

    /**
     * Writes the same field as setMbrand_list, so whichever of the two is called last wins.
     */
    public void setMbrandlist(List<List<Brand>> mbrandlist) {
        this.mbrand_list = mbrandlist;
    }

    private List<String> mfirst_key;

    public List<String> getMfirst_key() {
        return mfirst_key;
    }

    public void setMfirst_key(List<String> mfirst_key) {
        this.mfirst_key = mfirst_key;
    }

    /**
     * Reads brand_list despite the different spelling, so it returns exactly what getBrand_list
     * returns.
     */
    public List<List<Brand>> getBand_list() {
        return brand_list;
    }

    /**
     * Overwrites brand_list, replacing anything set through setBrand_list.
     */
    public void setBand_list(List<List<Brand>> band_list) {
        this.brand_list = band_list;
    }

    public List<String> getFirst_key() {
        return first_key;
    }

    public void setFirst_key(List<String> first_key) {
        this.first_key = first_key;
    }

    /**
     * first_key is unrelated to mfirst_key; each has its own accessors and neither is derived from
     * the brand lists.
     */
    private List<String> first_key;



    /**
     * Brand is a non-static inner class, so creating one with new needs an enclosing
     * BrandListsEntity instance.
     */
    public class Brand {
        private String brand_class;
        private String brand_initial;
        private String brand_name;
        private String brand_pic;
        /**
         * The int fields default to 0 when never set, so a stored 0 cannot be told apart from a
         * missing value.
         */
        private int brand_apply;
        private int brand_id;
        private int brand_recommend;
        private int brand_sort;
        private int class_id;
        private int show_type;
        private int store_id;

        public String getBrand_class() {
            return brand_class;
        }

        public void setBrand_class(String brand_class) {
            this.brand_class = brand_class;
        }

        public String getBrand_initial() {
            return brand_initial;
        }

        public void setBrand_initial(String brand_initial) {
            this.brand_initial = brand_initial;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public String getBrand_pic() {
            return brand_pic;
        }

        public void setBrand_pic(String brand_pic) {
            this.brand_pic = brand_pic;
        }

        public int getBrand_apply() {
            return brand_apply;
        }

        public void setBrand_apply(int brand_apply) {
            this.brand_apply = brand_apply;
        }

        public int getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(int brand_id) {
            this.brand_id = brand_id;
        }

        public int getBrand_recommend() {
            return brand_recommend;
        }

        public void setBrand_recommend(int brand_recommend) {
            this.brand_recommend = brand_recommend;
        }

        public int getBrand_sort() {
            return brand_sort;
        }

        public void setBrand_sort(int brand_sort) {
            this.brand_sort = brand_sort;
        }

        public int getClass_id() {
            return class_id;
        }

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }

        public int getShow_type() {
            return show_type;
        }

        public void setShow_type(int show_type) {
            this.show_type = show_type;
        }

        public int getStore_id() {
            return store_id;
        }

        public void setStore_id(int store_id) {
            this.store_id = store_id;
        }
    }
}
