/*
 * Response with an int code and result rows whose goods_list elements are typed as Object, so each
 * element must be cast before use.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

public class CartListRequestBean {
    private int code;
    private List<CartListRequestBean.ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<CartListRequestBean.ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private List<Object> goods_list;

        public List<Object> getGoods_list() {
            return goods_list;
        }
    }
}
