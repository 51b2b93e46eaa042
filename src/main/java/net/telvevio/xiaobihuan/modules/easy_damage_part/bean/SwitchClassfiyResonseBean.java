/*
 * Response wrapper with an int code, a message and a result holding FilterStockListBean and
 * AttrLitBean lists plus one FilterBrandListBean.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

import java.util.List;

public class SwitchClassfiyResonseBean {
    private int code;
    private SwitchClassfiyResonseBean.ResultBean result;
    private String message;

    public int getCode() {
        return code;
    }

    public SwitchClassfiyResonseBean.ResultBean getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public static class ResultBean {
        private List<FilterStockListBean> stock_list;
        private List<AttrLitBean> attr_lit;
        /**
         * Despite the _list name this is one FilterBrandListBean object, not a List.
         */
        private FilterBrandListBean brand_list;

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
