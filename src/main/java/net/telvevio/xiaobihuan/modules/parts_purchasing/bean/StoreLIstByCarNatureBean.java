package net.telvevio.xiaobihuan.modules.parts_purchasing.bean;

public class StoreLIstByCarNatureBean {

    public static class ResultBean {

        public static class ListBean {
        }
    }
}
