/*
 * Holds name, pic and url Strings, each readable only through a getter.
 */
package net.telvevio.xiaobihuan.common.entity;

public class APPsEntity {
    private String name;
    private String pic;
    private String url;

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }
}
