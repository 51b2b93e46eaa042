package net.telvevio.xiaobihuan.modules.epc.bean;

public class AreaListBean {

    public static class ChildrenBean {
    }
}
