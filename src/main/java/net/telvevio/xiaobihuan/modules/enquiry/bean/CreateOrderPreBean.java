/*
 * Holds the response that prepares an order: a code plus a result with the invoice flag, coupons,
 * addresses and per-store carts. Coupons use the shared CouponListModel; addresses and carts use
 * this package's beans.
 */
package net.telvevio.xiaobihuan.modules.enquiry.bean;

import java.util.List;
import net.telvevio.xiaobihuan.common.entity.CouponListModel;

public class CreateOrderPreBean {
    private int code;
    private CreateOrderPreBean.ResultBean result;

    public int getCode() {
        return code;
    }

    public CreateOrderPreBean.ResultBean getResult() {
        return result;
    }

    /**
     * The getters return the stored lists as they are, with no empty-list fallback, so callers
     * must check each list and getResult() for null. ifinvoice is text, not a boolean.
     */
    public static class ResultBean {
        private String ifinvoice;
        private List<CouponListModel> cp_list;
        private List<AddressListBean> address_list;
        private List<StoreCartListBean> store_cart_list;

        public String getIfinvoice() {
            return ifinvoice;
        }

        public List<CouponListModel> getCp_list() {
            return cp_list;
        }

        public List<AddressListBean> getAddress_list() {
            return address_list;
        }

        public List<StoreCartListBean> getStore_cart_list() {
            return store_cart_list;
        }
    }
}
