package net.telvevio.xiaobihuan.modules.goods.bean;

public class ImServiceResponseBean {
}
