/*
 * Holds one return or refund request in memory: the store, the chosen type and selection, the
 * goods list, price, reason, remark, a flag and picture entries. Most fields have accessors.
 * Because it implements Serializable it can be written out whole, but only if the retureGoodsNEW
 * and PicBean objects it holds are serializable too.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.common.bean.retureGoodsNEW;

public class RetureGoodsLocalBean implements  Serializable{
    String  store_id;
    String store_name;
    /**
     * retureType is public as well as having accessors. picids and selectIndex are public with no
     * accessors at all, so callers read and change those fields directly.
     */
    public Integer retureType; //退款退货类型
    Integer selectType;//选择类型
    List<retureGoodsNEW> orders;// 商品集合
    String  orderPirce;//商品价格
    String haveRecieve;//主动还是被动
    String orderRmark;//备注
    String orderReson;//原因
    /**
     * Starts as true for every new instance, and its accessors are isCheack11 and setCheack11.
     */
    boolean isCheack11 = true;
    /**
     * Starts as an empty list, so callers can add to it without a null check unless it is
     * replaced. selectIndex defaults to 0.
     */
    public List<PicBean> picids  = new ArrayList<>();
    public int selectIndex;






    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public boolean isCheack11() {
        return isCheack11;
    }

    public void setCheack11(boolean cheack11) {
        isCheack11 = cheack11;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public Integer getRetureType() {
        return retureType;
    }

    public void setRetureType(Integer retureType) {
        this.retureType = retureType;
    }

    public Integer getSelectType() {
        return selectType;
    }

    public void setSelectType(Integer selectType) {
        this.selectType = selectType;
    }

    public String getOrderPirce() {
        return orderPirce;
    }

    public void setOrderPirce(String orderPirce) {
        this.orderPirce = orderPirce;
    }

    public String getHaveRecieve() {
        return haveRecieve;
    }

    public void setHaveRecieve(String haveRecieve) {
        this.haveRecieve = haveRecieve;
    }

    public String getOrderRmark() {
        return orderRmark;
    }

    public void setOrderRmark(String orderRmark) {
        this.orderRmark = orderRmark;
    }

    public String getOrderReson() {
        return orderReson;
    }

    public void setOrderReson(String orderReson) {
        this.orderReson = orderReson;
    }

    public List<retureGoodsNEW> getOrders() {
        return orders;
    }

    public void setOrders(List<retureGoodsNEW> orders) {
        this.orders = orders;
    }
}
