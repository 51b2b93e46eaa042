package net.telvevio.xiaobihuan.modules.quick_order.bean;

public class GoodsRemarkBean {
}
