package net.telvevio.xiaobihuan.modules.logistics.bean;

public class LogisticsLogBean {

    public static class ResultBean {

        public static class LogListBean {
        }
    }
}
