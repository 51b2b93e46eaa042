/*
 * Wear-part response variant with the same code and message, but its result pairs a two-section
 * GoodsListBean2 with stock, attribute and brand filters.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

import java.util.List;

public class WearListResponseBean2 {
    private int code;
    private String message;
    private WearListResponseBean2.ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public WearListResponseBean2.ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private GoodsListBean2 goods_list;
        /**
         * Present here but absent from WearListResponseBean's result; stays null when the parsed
         * data has no such value.
         */
        private List<FilterStockListBean> stock_list;
        private List<AttrLitBean> attr_lit;
        private FilterBrandListBean brand_list;

        public GoodsListBean2 getGoods_list() {
            return goods_list;
        }

        public List<FilterStockListBean> getStock_list() {
            return stock_list;
        }

        public List<AttrLitBean> getAttr_lit() {
            return attr_lit;
        }

        public FilterBrandListBean getBrand_list() {
            return brand_list;
        }
    }
}
