/*
 * Six fields read through getters. link_url_type is the only int and defaults to 0, and good_ids
 * is a single string, so any several ids arrive packed into one value.
 */
package net.telvevio.xiaobihuan.common.entity;

public class HotSaleEntity {
    private String good_ids;
    private String id;
    private String link_url_id;
    private int link_url_type;
    private String pic_banner;
    private String title;

    public String getGood_ids() {
        return good_ids;
    }

    public String getId() {
        return id;
    }

    public String getLink_url_id() {
        return link_url_id;
    }

    public int getLink_url_type() {
        return link_url_type;
    }

    public String getPic_banner() {
        return pic_banner;
    }

    public String getTitle() {
        return title;
    }
}
