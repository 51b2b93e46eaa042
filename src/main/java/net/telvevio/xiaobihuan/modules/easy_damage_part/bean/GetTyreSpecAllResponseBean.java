package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

public class GetTyreSpecAllResponseBean {

    public static class DataBean {

        public static class TyreSpecBean {
        }
    }
}
