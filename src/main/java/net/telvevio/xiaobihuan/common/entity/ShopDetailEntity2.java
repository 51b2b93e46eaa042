/*
 * Read-only detail of one shop: address, images, ratings, counts, type and a list of
 * StoreContactsBean contacts. Neither class has setters, so every field stays null until it is
 * filled from outside the public API. Counts and ratings are Strings and need parsing before any
 * arithmetic.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

public class ShopDetailEntity2 {
    private String store_address;
    private String store_avatar;
    private String store_averagecredit;
    private String store_banner;
    private String store_brand;
    private String store_carmodel;
    private String store_comment_num;
    /**
     * Null rather than empty when no contacts were filled in, so check it before iterating.
     */
    private List<StoreContactsBean> store_contacts;
    private String store_id;
    private String store_name;
    private String store_sales;
    private String store_type;
    private String store_zy;

    public String getStore_address() {
        return store_address;
    }

    public String getStore_avatar() {
        return store_avatar;
    }

    public String getStore_averagecredit() {
        return store_averagecredit;
    }

    public String getStore_banner() {
        return store_banner;
    }

    public String getStore_brand() {
        return store_brand;
    }

    public String getStore_carmodel() {
        return store_carmodel;
    }

    public String getStore_comment_num() {
        return store_comment_num;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<StoreContactsBean> getStore_contacts() {
        return store_contacts;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getStore_sales() {
        return store_sales;
    }

    public String getStore_type() {
        return store_type;
    }

    public String getStore_zy() {
        return store_zy;
    }

    /**
     * Each entry pairs a contact name with a mobile number, both as plain text.
     */
    public static class StoreContactsBean {
        private String contactUserMobile;
        private String contactUserName;

        public String getContactUserMobile() {
            return contactUserMobile;
        }

        public String getContactUserName() {
            return contactUserName;
        }
    }
}
