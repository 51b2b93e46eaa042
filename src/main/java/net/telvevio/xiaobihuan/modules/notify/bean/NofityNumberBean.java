package net.telvevio.xiaobihuan.modules.notify.bean;

public class NofityNumberBean {

    public static class ResultBean {
    }
}
