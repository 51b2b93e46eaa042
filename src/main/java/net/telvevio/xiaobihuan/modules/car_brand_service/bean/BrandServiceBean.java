package net.telvevio.xiaobihuan.modules.car_brand_service.bean;

public class BrandServiceBean {
}
