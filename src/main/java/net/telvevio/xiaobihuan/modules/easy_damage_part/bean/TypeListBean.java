package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

public class TypeListBean {
}
