package net.telvevio.xiaobihuan.modules.parts_purchasing.bean;

public class PurchasStoreBean {

    public static class ResultBean {
    }
}
