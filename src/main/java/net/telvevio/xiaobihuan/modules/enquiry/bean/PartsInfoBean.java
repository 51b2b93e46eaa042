/*
 * Mutable record of four String part fields. GoodsInfoBean's constructor copies all four from one
 * of these, so changing a PartsInfoBean after that does not affect the GoodsInfoBean already
 * built.
 */
package net.telvevio.xiaobihuan.modules.enquiry.bean;

public class PartsInfoBean {
    private String part_num;
    private String part_sn;
    private String quality_source;
    private String source_id;

    public String getPart_num() {
        return part_num;
    }

    public void setPart_num(String part_num) {
        this.part_num = part_num;
    }

    public String getPart_sn() {
        return part_sn;
    }

    public void setPart_sn(String part_sn) {
        this.part_sn = part_sn;
    }

    public String getQuality_source() {
        return quality_source;
    }

    public void setQuality_source(String quality_source) {
        this.quality_source = quality_source;
    }

    public String getSource_id() {
        return source_id;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }
}
