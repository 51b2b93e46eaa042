package net.telvevio.xiaobihuan.common.entity;

public class NewInvoiceBean {

    public static class InvoiceSetListBean {
    }
}
