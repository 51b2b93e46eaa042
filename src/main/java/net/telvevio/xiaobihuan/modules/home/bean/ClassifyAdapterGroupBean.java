package net.telvevio.xiaobihuan.modules.home.bean;

public class ClassifyAdapterGroupBean {
}
