package net.telvevio.xiaobihuan.modules.parts_purchasing.bean;

public class IMReportBean {

    public static class AutopartsBean {

        public static class QualitySourceBean {
        }
    }
}
