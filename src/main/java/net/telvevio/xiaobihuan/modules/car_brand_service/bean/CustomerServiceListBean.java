/*
 * Read-only holder pairing a brand name with its list of BrandServiceBean contacts; each getter
 * returns null until the field is filled.
 */
package net.telvevio.xiaobihuan.modules.car_brand_service.bean;

import java.util.List;

public class CustomerServiceListBean {
    private List<BrandServiceBean> data;
    private String brand_name;

    public List<BrandServiceBean> getData() {
        return data;
    }

    public String getBrand_name() {
        return brand_name;
    }
}
