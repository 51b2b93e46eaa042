package net.telvevio.xiaobihuan.modules.map.bean;

public class NearLogisticBusinessBean {

    public static class ResultBean {

        public static class LogisticsListBean {
        }
    }
}
