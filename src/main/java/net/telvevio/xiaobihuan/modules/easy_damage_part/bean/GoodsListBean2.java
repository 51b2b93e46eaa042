/*
 * Two-section goods list: stock_2 groups parts under classname entries, and stock_3 carries a
 * count and ReplaceGoodInformBean items.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

import java.util.List;

public class GoodsListBean2 {
    private GoodsListBean2.Stock2Bean stock_2;
    private GoodsListBean2.Stock3Bean stock_3;

    public GoodsListBean2.Stock2Bean getStock_2() {
        return stock_2;
    }

    public GoodsListBean2.Stock3Bean getStock_3() {
        return stock_3;
    }

    public static class Stock2Bean {
        private List<GoodsListBean2.Stock2Bean.classnameBean> list;

        public List<GoodsListBean2.Stock2Bean.classnameBean> getList() {
            return list;
        }

        /**
         * One group: a classname string with the parts listed under it.
         */
        public static class classnameBean {
            private String classname;

            public String getClassname() {
                return classname;
            }
            /**
             * Public, unlike its neighbours, so it can be read or replaced directly as well as
             * through getGoodslist.
             */
            public List<EasyDamagePartBean> goodslist;
            public List<EasyDamagePartBean> getGoodslist() {
                return goodslist;
            }
        }
    }

    public static class Stock3Bean {
        /**
         * Count kept as a String; callers needing a number must parse it and handle null or
         * non-numeric text.
         */
        private String cnt;
        private List<ReplaceGoodInformBean> list;

        public String getCnt() {
            return cnt;
        }

        public List<ReplaceGoodInformBean> getList() {
            return list;
        }
    }
}
