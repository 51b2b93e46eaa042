/*
 * Holds a response with an int code, message, cnt and order_sum_amount Strings, and a result list
 * of OrdersEntity; the list is null when the result is absent.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

public class OrderListRequestBean {
    private String cnt;
    private int code;
    private String message;
    private String order_sum_amount;
    private List<OrdersEntity> result;

    public String getCnt() {
        return cnt;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getOrder_sum_amount() {
        return order_sum_amount;
    }

    public List<OrdersEntity> getResult() {
        return result;
    }
}
