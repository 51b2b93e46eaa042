package net.telvevio.xiaobihuan.modules.home.bean;

public class GoodsListRequestBean {

    public static class FilterType {
    }
}
