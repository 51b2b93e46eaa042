/*
 * Row for a sectioned list: it implements the adapter library's SectionEntity, whose isHeader()
 * tells the adapter whether to draw this item as a section header or as an ordinary row. It is
 * Serializable, and every field is a String or a boolean, so default Java serialization covers the
 * whole object.
 */
package net.telvevio.xiaobihuan.common.entity;

import com.chad.library.adapter.base.entity.SectionEntity;
import java.io.Serializable;

public class CouponListModel implements SectionEntity, Serializable {
    private String cp_name;
    private String cp_status;
    private String ctime;
    private String due_date;
    private String face_amount;
    /**
     * Stays false until setHeader(true) is called, so a new row renders as a normal item.
     */
    private boolean header;
    private String id;
    /**
     * A String rather than a boolean, so callers compare text instead of testing a flag.
     */
    private String isCheck;
    private String limit_amount;
    private String rule_desc;
    private String type_id;

    public String getCp_name() {
        return cp_name;
    }

    public void setCp_name(String cp_name) {
        this.cp_name = cp_name;
    }

    public String getCp_status() {
        return cp_status;
    }

    public String getCtime() {
        return ctime;
    }

    public String getDue_date() {
        return due_date;
    }

    public String getFace_amount() {
        return face_amount;
    }

    public boolean isHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public String getId() {
        return id;
    }

    public String getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
    }

    public String getLimit_amount() {
        return limit_amount;
    }

    public String getRule_desc() {
        return rule_desc;
    }

    public String getType_id() {
        return type_id;
    }
}
