/*
 * Holds the response to the second order step: a code, a message and a result whose only field is
 * app_pay, an AppPayBean from the pay module. Callers reach it through getResult().getApp_pay(),
 * so a null result must be checked first.
 */
package net.telvevio.xiaobihuan.modules.enquiry.bean;

import net.telvevio.xiaobihuan.modules.pay.bean.AppPayBean;

public class CreateOrderStep2Bean {
    private int code;
    private CreateOrderStep2Bean.ResultBean result;
    private String message;

    public int getCode() {
        return code;
    }

    public CreateOrderStep2Bean.ResultBean getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public static class ResultBean {
        private AppPayBean app_pay;

        public AppPayBean getApp_pay() {
            return app_pay;
        }
    }
}
