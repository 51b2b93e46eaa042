/*
 * Holds a list of OrdersEntity orders, an order_sum_amount String and a list of PaymentBean
 * options, each with a code, a name and an image.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

public class OrderListPayAgainBean {
    private List<OrdersEntity> list;
    private String order_sum_amount;
    private List<PaymentBean> payment_list;

    public List<OrdersEntity> getList() {
        return list;
    }

    public String getOrder_sum_amount() {
        return order_sum_amount;
    }

    public List<PaymentBean> getPayment_list() {
        return payment_list;
    }

    public static class PaymentBean {
        private String code;
        private String name;
        private String payment_image;
        /**
         * Has a setter but no getter, so code outside this class cannot read it back through a
         * method.
         */
        private boolean selected;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getPayment_image() {
            return payment_image;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
