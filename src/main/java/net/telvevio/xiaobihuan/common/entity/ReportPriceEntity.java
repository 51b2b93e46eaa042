/*
 * Holds five Strings: car_info, car_parts_info, vin_code, status and im_to_username; status is
 * text, so checks on it compare strings rather than numbers.
 */
package net.telvevio.xiaobihuan.common.entity;

public class ReportPriceEntity {
    private String car_info;
    private String car_parts_info;
    private String im_to_username;
    private String status;
    private String vin_code;

    public String getCar_info() {
        return car_info;
    }

    public String getCar_parts_info() {
        return car_parts_info;
    }

    public String getIm_to_username() {
        return im_to_username;
    }

    public String getStatus() {
        return status;
    }

    public String getVin_code() {
        return vin_code;
    }
}
