/*
 * Carries one points order as a mutable data holder: top-level order, buyer, shipping, state and
 * staff fields as strings, plus one nested PointOrderGoodsBean for the ordered item and one nested
 * PointsOrderaddressBean for the delivery contact. Each getter returns what its setter last
 * stored, with no parsing, validation or cross-field checks. Both nested objects stay null until
 * set. The order id appears in all three classes as a separate point_orderid field, and nothing
 * here keeps those copies equal, so code that builds the whole object must set each one itself.
 */
package net.telvevio.xiaobihuan.common.bean;

/**
 * Holds a single goods entry and a single address rather than lists, so one instance of this class
 * can describe only one goods record and one delivery contact.
 */
public class ExchangeCoinBean {
    private String point_orderid;
    private String point_ordersn;
    private String point_buyerid;
    private String point_buyername;
    private String point_buyeremail;
    private String point_addtime;
    private String point_shippingtime;
    private String point_shippingcode;
    private String point_shipping_ecode;
    /**
     * The accessor pair keeps this spelling as it stands, so reflection or mapping code must use
     * getPoint_finnshedtime and setPoint_finnshedtime exactly.
     */
    private String point_finnshedtime;
    /**
     * Points total is a string, and no relation between it and the goods' point_goodspoints or
     * point_goodsnum is computed or checked here.
     */
    private String point_allpoint;
    private String point_ordermessage;
    /**
     * Order state is free text with no allowed set defined in this class; any string, including an
     * empty one or null, is stored.
     */
    private String point_orderstate;
    private String platform_id;
    private String staff_id;
    private String staff_name;

    /**
     * Null until setPoint_order_goods is called; the getter returns the same instance, so changing
     * fields on the returned object alters this order's goods.
     */
    private PointOrderGoodsBean point_order_goods;

    /**
     * Follows the same sharing rule as point_order_goods: one address object, stored by reference,
     * null when unset.
     */
    private PointsOrderaddressBean points_orderaddress;

    public String getPoint_orderid() {
        return point_orderid;
    }

    public void setPoint_orderid(String point_orderid) {
        this.point_orderid = point_orderid;
    }

    public String getPoint_ordersn() {
        return point_ordersn;
    }

    public void setPoint_ordersn(String point_ordersn) {
        this.point_ordersn = point_ordersn;
    }

    public String getPoint_buyerid() {
        return point_buyerid;
    }

    public void setPoint_buyerid(String point_buyerid) {
        this.point_buyerid = point_buyerid;
    }

    public String getPoint_buyername() {
        return point_buyername;
    }

    public void setPoint_buyername(String point_buyername) {
        this.point_buyername = point_buyername;
    }

    public String getPoint_buyeremail() {
        return point_buyeremail;
    }

    public void setPoint_buyeremail(String point_buyeremail) {
        this.point_buyeremail = point_buyeremail;
    }

    public String getPoint_addtime() {
        return point_addtime;
    }

    public void setPoint_addtime(String point_addtime) {
        this.point_addtime = point_addtime;
    }

    public String getPoint_shippingtime() {
        return point_shippingtime;
    }

    public void setPoint_shippingtime(String point_shippingtime) {
        this.point_shippingtime = point_shippingtime;
    }

    public String getPoint_shippingcode() {
        return point_shippingcode;
    }

    public void setPoint_shippingcode(String point_shippingcode) {
        this.point_shippingcode = point_shippingcode;
    }

    public String getPoint_shipping_ecode() {
        return point_shipping_ecode;
    }

    public void setPoint_shipping_ecode(String point_shipping_ecode) {
        this.point_shipping_ecode = point_shipping_ecode;
    }

    public String getPoint_finnshedtime() {
        return point_finnshedtime;
    }

    public void setPoint_finnshedtime(String point_finnshedtime) {
        this.point_finnshedtime = point_finnshedtime;
    }

    public String getPoint_allpoint() {
        return point_allpoint;
    }

    public void setPoint_allpoint(String point_allpoint) {
        this.point_allpoint = point_allpoint;
    }

    public String getPoint_ordermessage() {
        return point_ordermessage;
    }

    public void setPoint_ordermessage(String point_ordermessage) {
        this.point_ordermessage = point_ordermessage;
    }

    public String getPoint_orderstate() {
        return point_orderstate;
    }

    public void setPoint_orderstate(String point_orderstate) {
        this.point_orderstate = point_orderstate;
    }

    public String getPlatform_id() {
        return platform_id;
    }

    public void setPlatform_id(String platform_id) {
        this.platform_id = platform_id;
    }

    public String getStaff_id() {
        return staff_id;
    }

    public void setStaff_id(String staff_id) {
        this.staff_id = staff_id;
    }

    public String getStaff_name() {
        return staff_name;
    }

    public void setStaff_name(String staff_name) {
        this.staff_name = staff_name;
    }

    public PointOrderGoodsBean getPoint_order_goods() {
        return point_order_goods;
    }

    /**
     * Stores the reference without copying; passing the same PointOrderGoodsBean to two orders
     * makes them share, and jointly mutate, one goods record.
     */
    public void setPoint_order_goods(PointOrderGoodsBean point_order_goods) {
        this.point_order_goods = point_order_goods;
    }

    public PointsOrderaddressBean getPoints_orderaddress() {
        return points_orderaddress;
    }

    public void setPoints_orderaddress(PointsOrderaddressBean points_orderaddress) {
        this.points_orderaddress = points_orderaddress;
    }

    /**
     * Static nested type, so it can be created on its own and holds no link back to the enclosing
     * order.
     */
    public static class PointOrderGoodsBean {
        private String point_recid;
        /**
         * This is a separate copy of the order id; it is not filled from the outer point_orderid,
         * so it stays null unless set directly.
         */
        private String point_orderid;

        public String getPoint_recid() {
            return point_recid;
        }

        public void setPoint_recid(String point_recid) {
            this.point_recid = point_recid;
        }

        public String getPoint_orderid() {
            return point_orderid;
        }

        public void setPoint_orderid(String point_orderid) {
            this.point_orderid = point_orderid;
        }

        /**
         * These fields are declared after some accessors, which is legal Java; since none has an
         * initializer, declaration order has no effect and all start as null.
         */
        private String point_goodsid;
        private String point_goodsname;
        /**
         * Points and quantity are strings, so a value such as "3" is not checked to be numeric or
         * positive.
         */
        private String point_goodspoints;
        private String point_goodsnum;
        private String point_goodsimage;

        public String getPoint_goodsid() {
            return point_goodsid;
        }

        public void setPoint_goodsid(String point_goodsid) {
            this.point_goodsid = point_goodsid;
        }

        public String getPoint_goodsname() {
            return point_goodsname;
        }

        public void setPoint_goodsname(String point_goodsname) {
            this.point_goodsname = point_goodsname;
        }

        public String getPoint_goodspoints() {
            return point_goodspoints;
        }

        public void setPoint_goodspoints(String point_goodspoints) {
            this.point_goodspoints = point_goodspoints;
        }

        public String getPoint_goodsnum() {
            return point_goodsnum;
        }

        public void setPoint_goodsnum(String point_goodsnum) {
            this.point_goodsnum = point_goodsnum;
        }

        public String getPoint_goodsimage() {
            return point_goodsimage;
        }

        public void setPoint_goodsimage(String point_goodsimage) {
            this.point_goodsimage = point_goodsimage;
        }
    }

    /**
     * Holds a single delivery contact; area id, area info, street address, zip code and two phone
     * strings are stored independently with no format check.
     */
    public static class PointsOrderaddressBean {
        private String point_oaid;

        public String getPoint_oaid() {
            return point_oaid;
        }

        public void setPoint_oaid(String point_oaid) {
            this.point_oaid = point_oaid;
        }

        public String getPoint_orderid() {
            return point_orderid;
        }

        public void setPoint_orderid(String point_orderid) {
            this.point_orderid = point_orderid;
        }

        /**
         * Declared after its accessors, which is legal Java; this is the address's own copy of the
         * order id, not tied to the outer bean's point_orderid.
         */
        private String point_orderid;
        private String point_truename;
        private String point_areaid;
        private String point_areainfo;
        private String point_address;
        private String point_zipcode;
        /**
         * The two phone fields are kept apart; setting one never fills the other, so either may be
         * null while the other is set.
         */
        private String point_telphone;
        private String point_mobphone;

        public String getPoint_truename() {
            return point_truename;
        }

        public void setPoint_truename(String point_truename) {
            this.point_truename = point_truename;
        }

        public String getPoint_areaid() {
            return point_areaid;
        }

        public void setPoint_areaid(String point_areaid) {
            this.point_areaid = point_areaid;
        }

        public String getPoint_areainfo() {
            return point_areainfo;
        }

        public void setPoint_areainfo(String point_areainfo) {
            this.point_areainfo = point_areainfo;
        }

        public String getPoint_address() {
            return point_address;
        }

        public void setPoint_address(String point_address) {
            this.point_address = point_address;
        }

        public String getPoint_zipcode() {
            return point_zipcode;
        }

        public void setPoint_zipcode(String point_zipcode) {
            this.point_zipcode = point_zipcode;
        }

        public String getPoint_telphone() {
            return point_telphone;
        }

        public void setPoint_telphone(String point_telphone) {
            this.point_telphone = point_telphone;
        }

        public String getPoint_mobphone() {
            return point_mobphone;
        }

        public void setPoint_mobphone(String point_mobphone) {
            this.point_mobphone = point_mobphone;
        }
    }
}
