/*
 * Serializable vehicle record, so it can be passed between screens in an Intent or Bundle. Most
 * fields have setters so callers can fill or correct them, but c_oem_abbrebiation,
 * c_timer_model_name and c_series only have getters. tid, vin and prefix also appear on each
 * EPCBean.ListBean.
 */
package net.telvevio.xiaobihuan.modules.epc.bean;

import java.io.Serializable;

public class InfoCarBean implements Serializable {
    private String modepath;
    /**
     * Read-only, like c_timer_model_name and c_series: no setter exists, so only the value the
     * object was built with is ever returned.
     */
    private String c_oem_abbrebiation;
    private String c_timer_model_name;
    private String tid;
    private String vin;
    private String c_oem_brand;
    private String c_model_year;
    private String sub_brand;
    private String prefix;
    private String mj_sub_brand;
    private String c_series;

    public String getModepath() {
        return modepath;
    }

    public void setModepath(String modepath) {
        this.modepath = modepath;
    }

    public String getC_oem_abbrebiation() {
        return c_oem_abbrebiation;
    }

    public String getC_timer_model_name() {
        return c_timer_model_name;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getC_oem_brand() {
        return c_oem_brand;
    }

    public void setC_oem_brand(String c_oem_brand) {
        this.c_oem_brand = c_oem_brand;
    }

    public String getC_model_year() {
        return c_model_year;
    }

    public void setC_model_year(String c_model_year) {
        this.c_model_year = c_model_year;
    }

    public String getSub_brand() {
        return sub_brand;
    }

    public void setSub_brand(String sub_brand) {
        this.sub_brand = sub_brand;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getMj_sub_brand() {
        return mj_sub_brand;
    }

    public void setMj_sub_brand(String mj_sub_brand) {
        this.mj_sub_brand = mj_sub_brand;
    }

    public String getC_series() {
        return c_series;
    }
}
