/*
 * Reply to the goods detail request: a status code, a message and one ResultBean.
 * GoodsDetialsActivity treats code 1000 with a non-null result as success and otherwise shows
 * message.
 */
package net.telvevio.xiaobihuan.modules.goods.bean;

import java.util.List;

public class GoodDetialsResponseBean {
    private int code;
    private ResultBean result;
    private String message;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Prices and stock are kept as strings and shown with a ￥ or label prefix; an empty or null
     * promotion price means the regular price alone is shown.
     */
    public static class ResultBean {
        private String goods_name;
        private String goods_promotion_price;
        private String goods_promotion_type;
        private String goods_price;
        private String goods_storage;
        private String dispatch_description;
        private String store_id;
        private String store_name;
        private String goods_body;
        /**
         * Image URLs copied into the detail banner; null leaves it empty.
         */
        private List<String> goods_image_list;
        /**
         * Nested brand, series, year and model tree from which the car-model list rows are built.
         */
        private List<WearGoodsCarModelListBean> wear_goods_car_model_list;

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_promotion_price() {
            return goods_promotion_price;
        }

        public String getGoods_promotion_type() {
            return goods_promotion_type;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_storage() {
            return goods_storage;
        }

        public String getDispatch_description() {
            return dispatch_description;
        }

        public String getStore_id() {
            return store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getGoods_body() {
            return goods_body;
        }

        public List<String> getGoods_image_list() {
            return goods_image_list;
        }

        public List<WearGoodsCarModelListBean> getWear_goods_car_model_list() {
            return wear_goods_car_model_list;
        }
    }
}
