package net.telvevio.xiaobihuan.modules.epc.bean;

public class EnquiryAreaResponseBean {

    public static class ResultBean {
    }
}
