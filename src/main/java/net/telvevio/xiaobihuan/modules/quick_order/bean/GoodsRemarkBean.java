package net.telvevio.xiaobihuan.modules.quick_order.bean;

public class GoodsRemarkBean {
    private String remark;
    private String goods_id;

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }
}
