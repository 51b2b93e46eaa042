package net.telvevio.xiaobihuan.modules.quick_order.bean;

import net.telvevio.xiaobihuan.modules.pay.bean.AppPayBean;

public class SubmitOrderSuccessBean {
    private int code;
    private SubmitOrderSuccessBean.ResultBean result;
    private String message;

    public int getCode() {
        return code;
    }

    public SubmitOrderSuccessBean.ResultBean getResult() {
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
