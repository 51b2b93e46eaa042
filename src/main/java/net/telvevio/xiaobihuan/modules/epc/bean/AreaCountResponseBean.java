package net.telvevio.xiaobihuan.modules.epc.bean;

public class AreaCountResponseBean {

    public static class ResultBean {
    }
}
