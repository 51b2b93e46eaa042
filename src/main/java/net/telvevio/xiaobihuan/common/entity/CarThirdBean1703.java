package net.telvevio.xiaobihuan.common.entity;

public class CarThirdBean1703 {
}
