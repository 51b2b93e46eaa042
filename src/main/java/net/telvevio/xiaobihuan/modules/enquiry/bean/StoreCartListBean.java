/*
 * Holds one store's cart: its goods lines, taxed and untaxed goods totals and the tax total, all
 * as text, plus freight. Only remark and checked are settable, so the UI stores the buyer's note
 * and the store selection here. Totals are read as given; nothing here recomputes them from
 * goods_list.
 */
package net.telvevio.xiaobihuan.modules.enquiry.bean;

import java.util.List;

public class StoreCartListBean {
    private String remark;
    private List<GoodsListBean> goods_list;
    private boolean checked;
    private String store_id;
    /**
     * Freight appears twice, as text in freight_fee and as an int in freight. Neither getter
     * derives one from the other, so they can differ.
     */
    private String freight_fee;
    private String goods_total_taxes_price;
    private String goods_total_no_taxes_price;
    private String store_name;
    private int freight;
    private String taxes_total;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getFreight_fee() {
        return freight_fee;
    }

    public String getGoods_total_taxes_price() {
        return goods_total_taxes_price;
    }

    public String getGoods_total_no_taxes_price() {
        return goods_total_no_taxes_price;
    }

    public String getStore_name() {
        return store_name;
    }

    public int getFreight() {
        return freight;
    }

    public String getTaxes_total() {
        return taxes_total;
    }
}
