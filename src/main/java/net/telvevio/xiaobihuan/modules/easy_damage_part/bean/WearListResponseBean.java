/*
 * Wear-part list response: int code, message, and a result carrying TypeListBean entries, a
 * GoodsListBean, a FilterBrandListBean and AttrLitBean filters.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

import java.util.List;

public class WearListResponseBean {
    private int code;
    private WearListResponseBean.ResultBean result;
    private String message;

    public int getCode() {
        return code;
    }

    public WearListResponseBean.ResultBean getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public static class ResultBean {
        private List<TypeListBean> type_list;
        /**
         * Single-section goods list with stock_2 only; WearListResponseBean2 uses GoodsListBean2,
         * which adds stock_3.
         */
        private GoodsListBean goods_list;
        private FilterBrandListBean brand_list;
        private List<AttrLitBean> attr_lit;

        public List<TypeListBean> getType_list() {
            return type_list;
        }

        public GoodsListBean getGoods_list() {
            return goods_list;
        }

        public FilterBrandListBean getBrand_list() {
            return brand_list;
        }

        public List<AttrLitBean> getAttr_lit() {
            return attr_lit;
        }
    }
}
