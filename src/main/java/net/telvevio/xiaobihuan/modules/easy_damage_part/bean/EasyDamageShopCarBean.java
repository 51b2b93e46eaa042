/*
 * Mutable cart line holding a good id, quantity, goods type, price and name.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

public class EasyDamageShopCarBean {
    private String good_id;
    /**
     * Primitive quantity starting at 0. The setter does no range check.
     */
    private int number;
    private String goods_type;
    /**
     * Price is a string, so any line total of price times number must be parsed and computed by
     * the caller.
     */
    private String price;
    private String name;

    public String getGood_id() {
        return good_id;
    }

    public void setGood_id(String good_id) {
        this.good_id = good_id;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
