package net.telvevio.xiaobihuan.modules.pay.bean;

public class PaymentAppAlipayResponseBean {
}
