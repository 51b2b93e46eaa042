/*
 * Holds one record of thirteen string fields, each behind a getter and setter that neither checks
 * nor converts anything. The fields are id, jp_id, jp_type, jp_name, member fields, grant_state,
 * user and seller input, limit_time and platform_id. Because every field, ctime and limit_time
 * included, is a String, any parsing of times or numeric ids is left to the code that reads it.
 */
package net.telvevio.xiaobihuan.common.entity;

/**
 * No constructor is declared, so the default one leaves all thirteen fields null.
 */
public class GiftListModel {
    private String id;
    private String jp_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJp_id() {
        return jp_id;
    }

    public void setJp_id(String jp_id) {
        this.jp_id = jp_id;
    }

    public String getJp_type() {
        return jp_type;
    }

    public void setJp_type(String jp_type) {
        this.jp_type = jp_type;
    }

    public String getJp_name() {
        return jp_name;
    }

    public void setJp_name(String jp_name) {
        this.jp_name = jp_name;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getGrant_state() {
        return grant_state;
    }

    public void setGrant_state(String grant_state) {
        this.grant_state = grant_state;
    }

    public String getUser_input() {
        return user_input;
    }

    public void setUser_input(String user_input) {
        this.user_input = user_input;
    }

    public String getUser_input_type() {
        return user_input_type;
    }

    public void setUser_input_type(String user_input_type) {
        this.user_input_type = user_input_type;
    }

    public String getSeller_input() {
        return seller_input;
    }

    public void setSeller_input(String seller_input) {
        this.seller_input = seller_input;
    }

    public String getLimit_time() {
        return limit_time;
    }

    public void setLimit_time(String limit_time) {
        this.limit_time = limit_time;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getPlatform_id() {
        return platform_id;
    }

    public void setPlatform_id(String platform_id) {
        this.platform_id = platform_id;
    }

    /**
     * Field order has no effect on behaviour. Setters store whatever they get, null or empty
     * strings included.
     */
    private String jp_type;
    private String jp_name;
    private String ctime;
    private String member_id;
    /**
     * grant_state is free text; nothing here limits which values it may hold.
     */
    private String grant_state;
    private String user_input;
    private String user_input_type;
    /**
     * user_input, user_input_type and seller_input are separate strings; none is derived from
     * another.
     */
    private String seller_input;
    private String limit_time;
    private String member_name;
    private String platform_id;
}
