package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

public class GoodsListBean2 {

    public static class Stock2Bean {
    }

    public static class Stock3Bean {
    }
}
