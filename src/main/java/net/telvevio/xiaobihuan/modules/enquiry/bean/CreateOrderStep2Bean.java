package net.telvevio.xiaobihuan.modules.enquiry.bean;

public class CreateOrderStep2Bean {

    public static class ResultBean {
    }
}
