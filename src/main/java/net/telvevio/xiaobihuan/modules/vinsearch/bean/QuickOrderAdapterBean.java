/*
 * Row model for a quick-order list, built from one goods entry of a search result. The constructor
 * copies the name, price, model name and goods id once. Afterwards only the quantity and the
 * checked flag can change.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.bean;

import java.io.Serializable;
import net.telvevio.xiaobihuan.modules.home.bean.GoodSearchListBean;

public class QuickOrderAdapterBean implements Serializable {
    private String goodName;
    private String goodPrice;
    private String model_name;
    /**
     * Starts at 1 from the constructor; setNum stores any value, including zero or negative,
     * without a range check.
     */
    private int num;
    private boolean checked;
    private String goods_id;

    public String getGoodName() {
        return goodName;
    }

    public String getGoodPrice() {
        return goodPrice;
    }

    public String getModel_name() {
        return model_name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getGoods_id() {
        return goods_id;
    }
    /**
     * All four goods fields are read from the search bean here, and a null bean fails with a
     * NullPointerException; no setter exists for them, so they stay as copied.
     */
    public QuickOrderAdapterBean(GoodSearchListBean.ResultBean.GoodsListBean bean) {
        this.goodName = bean.getGoods_name();
        this.goodPrice = bean.getGoods_price();
        this.model_name = bean.getModel_name();
        this.goods_id = bean.getGoods_id();
        this.num = 1;
    }
}
