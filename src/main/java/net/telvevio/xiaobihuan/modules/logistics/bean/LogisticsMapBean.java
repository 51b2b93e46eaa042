package net.telvevio.xiaobihuan.modules.logistics.bean;

public class LogisticsMapBean {
}
