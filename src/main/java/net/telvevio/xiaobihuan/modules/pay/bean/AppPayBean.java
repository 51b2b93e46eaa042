package net.telvevio.xiaobihuan.modules.pay.bean;

public class AppPayBean {

    public static class PayInfo {
    }
}
