package net.telvevio.xiaobihuan.modules.invoice.bean;

public class InvoAdressBean {

    public static class AddressDetailBean {
    }

    public static class InvoiceDetailBean {
    }
}
