package net.telvevio.xiaobihuan.modules.vinsearch.bean;

public class VinRecordBean {

    public static class ResultBean {

        public static class ListBean {
        }
    }
}
