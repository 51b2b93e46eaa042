package net.telvevio.xiaobihuan.common.bean;

public class AreaListBean {
}
