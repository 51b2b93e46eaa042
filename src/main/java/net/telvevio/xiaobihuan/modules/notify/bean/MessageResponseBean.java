package net.telvevio.xiaobihuan.modules.notify.bean;

public class MessageResponseBean {

    public static class ResultBean {
    }
}
