package net.telvevio.xiaobihuan.modules.quick_order.bean;

public class SubmitOrderSuccessBean {

    public static class ResultBean {
    }
}
