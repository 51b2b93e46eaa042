package net.telvevio.xiaobihuan.modules.logistics.bean;

public class LogisticsBean {

    public static class ResultBean {

        public static class ApplistBean {
        }
    }
}
