package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

public class ReplaceGoodInformBean {

    public static class LevelListBean {
    }
}
