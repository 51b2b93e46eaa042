package net.telvevio.xiaobihuan.modules.enquiry.bean;

public class NewEnquiryListRequestBean {

    public static class ResultBean {
    }
}
