package net.telvevio.xiaobihuan.modules.epc.bean;

public class PartBean {

    public static class ListBean {
    }
}
