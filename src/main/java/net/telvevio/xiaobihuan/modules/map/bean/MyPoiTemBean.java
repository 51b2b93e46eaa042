package net.telvevio.xiaobihuan.modules.map.bean;

public class MyPoiTemBean {
}
