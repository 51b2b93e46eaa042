package net.telvevio.xiaobihuan.modules.enquiry.bean;

public class CreateOrderPreBean {

    public static class ResultBean {
    }
}
