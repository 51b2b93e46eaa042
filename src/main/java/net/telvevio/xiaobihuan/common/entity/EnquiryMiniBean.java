/*
 * Summarises one row with eleven fields read through getters. Ten are strings, and parts_list
 * holds PartsList items, each exposing only a part name.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

public class EnquiryMiniBean {
    private String appcon;
    private String brand_name;
    /**
     * cnt and is_read are strings, so counts and flags need parsing before numeric or boolean use.
     */
    private String cnt;
    private String ctime;
    private String id;
    private String is_read;
    private String model_info;
    private String modepath;
    /**
     * Null when never filled; each entry exposes only getPart_name().
     */
    private List<PartsList> parts_list;
    private String state;
    private String status_path;

    public String getAppcon() {
        return appcon;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getCnt() {
        return cnt;
    }

    public String getCtime() {
        return ctime;
    }

    public String getId() {
        return id;
    }

    public String getIs_read() {
        return is_read;
    }

    public String getModel_info() {
        return model_info;
    }

    public String getModepath() {
        return modepath;
    }

    public List<PartsList> getParts_list() {
        return parts_list;
    }

    public String getState() {
        return state;
    }

    public String getStatus_path() {
        return status_path;
    }

    public static class PartsList {
        private String part_name;

        public String getPart_name() {
            return part_name;
        }
    }
}
