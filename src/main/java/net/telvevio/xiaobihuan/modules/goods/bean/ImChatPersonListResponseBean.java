package net.telvevio.xiaobihuan.modules.goods.bean;

public class ImChatPersonListResponseBean {

    public static class ResultBean {
    }
}
