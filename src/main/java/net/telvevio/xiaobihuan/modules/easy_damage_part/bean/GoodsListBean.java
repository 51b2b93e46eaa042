package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

public class GoodsListBean {

    public static class Stock2Bean {
    }
}
