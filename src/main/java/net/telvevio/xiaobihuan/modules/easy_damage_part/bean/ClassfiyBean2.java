package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

public class ClassfiyBean2 {

    public static class ClasstreeItem {
    }
}
