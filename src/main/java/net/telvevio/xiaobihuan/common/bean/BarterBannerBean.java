/*
 * Holds three Strings, a member title, a price and a title, each read-only through a getter.
 */
package net.telvevio.xiaobihuan.common.bean;

public class BarterBannerBean {
    private String member_title;
    private String price;
    private String title;

    public String getMember_title() {
        return member_title;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }
}
