/*
 * Models a whole reply rather than just its payload: a code, a message and a ResultBean holding
 * goodsList, a list of GoodsListBean items. Unlike GenericEntity, the result type is fixed.
 * Reaching an item goes through getResult().getGoodsList(), with a null check at each step.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

public class GoodsGoodsGuessRequestBean {
    private int code;
    private String message;
    private GoodsGoodsGuessRequestBean.ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public GoodsGoodsGuessRequestBean.ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<GoodsGoodsGuessRequestBean.ResultBean.GoodsListBean> goodsList;

        public List<GoodsGoodsGuessRequestBean.ResultBean.GoodsListBean> getGoodsList() {
            return goodsList;
        }

        /**
         * Five strings per item. Price and sale count are text, so sorting or summing by them
         * needs parsing first.
         */
        public static class GoodsListBean {
            private String goods_id;
            private String goods_image;
            private String goods_name;
            private String goods_price;
            private String goods_salenum;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getGoods_salenum() {
                return goods_salenum;
            }
        }
    }
}
