package net.telvevio.xiaobihuan.modules.goods.bean;

public class SalesEntity {

    public static class AllCodeEntity {
    }
}
