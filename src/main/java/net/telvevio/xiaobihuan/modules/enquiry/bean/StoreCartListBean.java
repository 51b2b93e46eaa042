package net.telvevio.xiaobihuan.modules.enquiry.bean;

public class StoreCartListBean {
}
