/*
 * Plain data holder for six string fields, each reached through a getter and setter, with a
 * toString that prints all six. It does not implement Serializable, so Java serialization rejects
 * it.
 */
package net.telvevio.xiaobihuan.modules.epc.bean;

/**
 * 原厂配件，品牌件替换原厂 实体类
 */

public class BrandReplace {

    private String epc_no;
    private String bp_id;
    private String logo_path;
    private String part_brand;
    private String kps_code;
    private String M_REMARK;

    public String getEpc_no() {
        return epc_no;
    }

    public void setEpc_no(String epc_no) {
        this.epc_no = epc_no;
    }

    public String getBp_id() {
        return bp_id;
    }

    public void setBp_id(String bp_id) {
        this.bp_id = bp_id;
    }

    public String getLogo_path() {
        return logo_path;
    }

    public void setLogo_path(String logo_path) {
        this.logo_path = logo_path;
    }

    public String getPart_brand() {
        return part_brand;
    }

    public void setPart_brand(String part_brand) {
        this.part_brand = part_brand;
    }

    public String getKps_code() {
        return kps_code;
    }

    public void setKps_code(String kps_code) {
        this.kps_code = kps_code;
    }

    public String getM_REMARK() {
        return M_REMARK;
    }

    /**
     * The parameter carries an m_ prefix so the assignment reaches the field M_REMARK without
     * this.
     */
    public void setM_REMARK(String m_REMARK) {
        M_REMARK = m_REMARK;
    }

    @Override
    public String toString() {
        // Each value is wrapped in quotes, so a null field appears as 'null' in the text.
        return "BrandReplace{" +
                "epc_no='" + epc_no + '\'' +
                ", bp_id='" + bp_id + '\'' +
                ", logo_path='" + logo_path + '\'' +
                ", part_brand='" + part_brand + '\'' +
                ", kps_code='" + kps_code + '\'' +
                ", M_REMARK='" + M_REMARK + '\'' +
                '}';
    }
}
