/*
 * Read-only holder of five strings (series name, brand id, brand name, tid and
 * c_timer_model_name), exposed through getters with no setters or constructor of their own.
 */
package net.telvevio.xiaobihuan.modules.car_select.Bean;

public class SelectedSeriesEvent {
    private String seriesName;
    private String brandId;
    private String brandName;
    private String tid;
    private String c_timer_model_name;

    public String getSeriesName() {
        return seriesName;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getTid() {
        return tid;
    }

    public String getC_timer_model_name() {
        return c_timer_model_name;
    }
}
