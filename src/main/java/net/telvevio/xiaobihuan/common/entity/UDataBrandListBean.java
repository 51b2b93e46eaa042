package net.telvevio.xiaobihuan.common.entity;

public class UDataBrandListBean {
}
