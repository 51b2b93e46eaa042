package net.telvevio.xiaobihuan.modules.epc.bean;

public class EPCBean {

    public static class ListBean {
    }
}
