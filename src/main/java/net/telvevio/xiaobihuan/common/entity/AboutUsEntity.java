/*
 * Holds eight Strings, from business and domain through the three footer values, function_int,
 * image_url and service, each with a getter and no setter, and each null until populated.
 */
package net.telvevio.xiaobihuan.common.entity;

public class AboutUsEntity {
    private String business;
    private String domain;
    private String footer_company;
    private String footer_copyright;
    private String footer_version;
    private String function_int;
    private String image_url;
    private String service;

    public String getBusiness() {
        return business;
    }

    public String getDomain() {
        return domain;
    }

    public String getFooter_company() {
        return footer_company;
    }

    public String getFooter_copyright() {
        return footer_copyright;
    }

    public String getFooter_version() {
        return footer_version;
    }

    public String getFunction_int() {
        return function_int;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getService() {
        return service;
    }
}
