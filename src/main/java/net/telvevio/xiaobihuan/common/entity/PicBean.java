/*
 * A serializable, mutable pair of goods_pics and pic_url Strings; it has the same two fields as
 * ReturnGoodEnity.UploadImageBean, but with setters as well.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.io.Serializable;

public class PicBean implements Serializable {
    private String goods_pics;
    private String pic_url;

    public String getGoods_pics() {
        return goods_pics;
    }

    public void setGoods_pics(String goods_pics) {
        this.goods_pics = goods_pics;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }
}
