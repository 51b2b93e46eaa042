package net.telvevio.xiaobihuan.common.entity;

public class Login2Bean {
}
