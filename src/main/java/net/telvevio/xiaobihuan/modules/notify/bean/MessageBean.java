package net.telvevio.xiaobihuan.modules.notify.bean;

public class MessageBean {
}
