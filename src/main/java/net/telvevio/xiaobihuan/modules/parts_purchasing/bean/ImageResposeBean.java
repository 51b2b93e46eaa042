package net.telvevio.xiaobihuan.modules.parts_purchasing.bean;

public class ImageResposeBean {
}
