/*
 * Groups quoted parts under one parts name: a list of PartsListBean quotes, a list of image
 * strings, and two int counts. parts_number is the only settable field, and nothing here keeps it
 * equal to parts_cnt or to the list size.
 */
package net.telvevio.xiaobihuan.modules.enquiry.bean;

import java.util.List;

public class QuoteListByNameBean {
    private List<PartsListBean> parts_list;
    private List<String> enquiry_parts_img_list;
    private int parts_number;
    private String parts_name;
    private int parts_cnt;

    public List<PartsListBean> getParts_list() {
        return parts_list;
    }

    public List<String> getEnquiry_parts_img_list() {
        return enquiry_parts_img_list;
    }

    public int getParts_number() {
        return parts_number;
    }

    public void setParts_number(int parts_number) {
        this.parts_number = parts_number;
    }

    public String getParts_name() {
        return parts_name;
    }

    public int getParts_cnt() {
        return parts_cnt;
    }
}
