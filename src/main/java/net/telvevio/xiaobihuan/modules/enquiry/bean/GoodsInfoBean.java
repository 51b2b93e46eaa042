package net.telvevio.xiaobihuan.modules.enquiry.bean;


/**
 * One goods entry of an order built from an enquiry quote: the quoted part plus the buyer's remark.
 */
public class GoodsInfoBean {
    private String part_num;
    private String part_sn;
    private String quality_source;
    private String source_id;
    private String remark;

    public void setRemark(String remark) {
        this.remark = remark;
    }
    public GoodsInfoBean(PartsInfoBean partsInfoBean) {
        this.part_num = partsInfoBean.getPart_num();
        this.part_sn = partsInfoBean.getPart_sn();
        this.quality_source = partsInfoBean.getQuality_source();
        this.source_id = partsInfoBean.getSource_id();
    }
}
