/*
 * Models a goods search response: a code and a result holding a list of goods, each with an id, a
 * name, a price and a model name, plus one store entry with a store id.
 */
package net.telvevio.xiaobihuan.modules.home.bean;

import java.util.List;

public class GoodSearchListBean {
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<GoodSearchListBean.ResultBean.GoodsListBean> goodsList;
        /**
         * Holds a single object, not a list, and store_id is its only field.
         */
        private GoodSearchListBean.ResultBean.StoreListBean storeList;

        public List<GoodSearchListBean.ResultBean.GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public GoodSearchListBean.ResultBean.StoreListBean getStoreList() {
            return storeList;
        }

        public static class GoodsListBean {
            private String goods_id;
            private String goods_name;
            /**
             * Held as a String, so any sum or comparison must parse it first, and parsing fails on
             * text that is not a number.
             */
            private String goods_price;
            private String model_name;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getModel_name() {
                return model_name;
            }
        }

        public static class StoreListBean {
            private String store_id;

            public String getStore_id() {
                return store_id;
            }
        }
    }
}
