package net.telvevio.xiaobihuan.modules.epc.bean;

public class CarModelListBean {
    private String c_oem_brand;
    private String c_timer_model_name;

    public String getC_oem_brand() {
        return c_oem_brand;
    }

    public String getC_timer_model_name() {
        return c_timer_model_name;
    }
}
