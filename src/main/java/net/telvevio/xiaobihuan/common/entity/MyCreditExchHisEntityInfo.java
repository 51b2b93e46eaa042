/*
 * Describes one record by a point_ordersn String and a nested MyGoodsInfo, which holds an image
 * path, a name, a points value and an order id, all as Strings.
 */
package net.telvevio.xiaobihuan.common.entity;

public class MyCreditExchHisEntityInfo {
    /**
     * Null when absent, so reading any nested value needs a null check first.
     */
    private MyCreditExchHisEntityInfo.MyGoodsInfo pgoods_info;
    private String point_ordersn;

    public MyCreditExchHisEntityInfo.MyGoodsInfo getPgoods_info() {
        return pgoods_info;
    }

    public String getPoint_ordersn() {
        return point_ordersn;
    }

    public static class MyGoodsInfo {
        private String pgoods_image_path;
        private String point_goodsname;
        /**
         * Kept as a String; convert it before adding or comparing points.
         */
        private String point_goodspoints;
        private String point_orderid;

        public String getPgoods_image_path() {
            return pgoods_image_path;
        }

        public String getPoint_goodsname() {
            return point_goodsname;
        }

        public String getPoint_goodspoints() {
            return point_goodspoints;
        }

        public String getPoint_orderid() {
            return point_orderid;
        }
    }
}
