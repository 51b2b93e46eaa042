/*
 * Mutable pair of an id and a picture URL. It is Serializable, so it can sit inside
 * ImageEnquiryDataBean when that object is serialized.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.bean;

import java.io.Serializable;

public class ImageResposeBean implements Serializable {
    private String id;
    private String pic_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }
}
