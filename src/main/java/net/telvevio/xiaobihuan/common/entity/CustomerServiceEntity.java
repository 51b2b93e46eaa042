/*
 * Five string fields read through getters. isonline is text rather than a boolean, and
 * service_brand_list is a single string rather than a list, so callers must interpret both.
 */
package net.telvevio.xiaobihuan.common.entity;

public class CustomerServiceEntity {
    private String brand_id;
    private String im_nickname;
    private String im_username;
    private String isonline;
    private String service_brand_list;

    public String getBrand_id() {
        return brand_id;
    }

    public String getIm_nickname() {
        return im_nickname;
    }

    public String getIm_username() {
        return im_username;
    }

    public String getIsonline() {
        return isonline;
    }

    public String getService_brand_list() {
        return service_brand_list;
    }
}
