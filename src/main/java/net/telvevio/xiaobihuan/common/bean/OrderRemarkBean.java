/*
 * Holds an order remark and a store id, both settable but with no getters.
 */
package net.telvevio.xiaobihuan.common.bean;

public class OrderRemarkBean {
    private String order_remark;
    private String store_id;

    public void setOrder_remark(String order_remark) {
        this.order_remark = order_remark;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }
}
