/*
 * Holds one part record as mostly string fields, a nullable Long id and a focuse flag. It can be
 * built empty, from three fields, from every stored field, or from an EpcPartBean. The EpcPartBean
 * constructor copies gp_id, timer_name, price_4s, kps_code and pic_path through the setters and
 * fills the quality source, part_num and quality_ids with fixed strings. The class is Serializable
 * with a fixed serialVersionUID, so adding fields does not by itself stop older serialized forms
 * from being read.
 */
package net.telvevio.xiaobihuan.modules.epc.bean;

import java.io.Serializable;

/**
 * epc 子部件
 */

public class EpcSubPartBean implements Serializable {

    /**
     * A fixed value keeps Java serialization from deriving one from the class shape; changing it
     * makes previously serialized objects fail to load.
     */
    private static final long serialVersionUID = 111L;

    /**
     * Boxed so it can stay null; only the full constructor and setId assign it.
     */
    private Long id;//主键id
    private String part_id;//部件id
    private String part_name;//部件名字
    private String part_order;//部件顺序
    private String quality_source;//质量来源
    private String part_num;
    private String parts_imagepath;
    private String foursprice;//4S店价格
    private String standard_name;//标准名字
    private String parts_original;//件库号
    private String remark; //备注
    private String part_img; //部件图片
    private String part_img_url; //网络url
    private String pic_sequence;
    private String quality_ids;//质量id

    /**
     * A primitive, so it starts false; no constructor sets it, and toString leaves it out.
     */
    private boolean focuse;//是否选中

    private String image;
    private String prefix;

    private String pic_path;

    private String partRefOnImage;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    private String is_original_tyre;//是否是轮胎的原厂标识

    private String tread;

    private String model_info;


    public String getIs_original_tyre() {
        return is_original_tyre;
    }

    public void setIs_original_tyre(String is_original_tyre) {
        this.is_original_tyre = is_original_tyre;
    }

    public String getTread() {
        return tread;
    }

    public void setTread(String tread) {
        this.tread = tread;
    }

    public String getModel_info() {
        return model_info;
    }

    public void setModel_info(String model_info) {
        this.model_info = model_info;
    }

    /**
     * Sets only part_num, quality_source and quality_ids; every other reference field stays null
     * and focuse stays false.
     */
    public EpcSubPartBean(String num, String quality_source, String quality_ids) {
        this.part_num = num;
        this.quality_source = quality_source;
        this.quality_ids = quality_ids;
    }

    //由4S店配件信息创建
    public EpcSubPartBean(EpcPartBean epcPartBean) {
        // A null epcPartBean throws NullPointerException here; fields this constructor does not
        // map, such as remark and image, stay null.
        this.setPart_id(epcPartBean.getGp_id());
        this.setPart_name(epcPartBean.getTimer_name());
        // These three are fixed values whatever the source bean holds: source "4S店件", part_num "1"
        // and quality_ids "1".
        this.setQuality_source("4S店件");
        this.setPart_num("1");
        this.setFoursprice(epcPartBean.getPrice_4s());
        this.setParts_original(epcPartBean.getKps_code());
        this.setPic_path(epcPartBean.getPic_path());
        setQuality_ids("1");
    }

    /**
     * Leaves every reference field null and focuse false; callers fill it through the setters.
     */
    public EpcSubPartBean() {
    }

    /**
     * The parameters are not in field order: image and prefix follow foursprice, and standard_name
     * follows pic_sequence. Every parameter except id is a String, so an argument in the wrong
     * slot still compiles; match this parameter list exactly. focuse is not a parameter and starts
     * false.
     */
    public EpcSubPartBean(Long id, String part_id, String part_name, String part_order, String quality_source, String part_num, String parts_imagepath, String foursprice, String image, String prefix, String parts_original, String remark, String part_img, String part_img_url, String pic_sequence, String standard_name, String pic_path, String quality_ids, String partRefOnImage, String is_original_tyre, String tread, String model_info) {
        this.id = id;
        this.part_id = part_id;
        this.part_name = part_name;
        this.part_order = part_order;
        this.quality_source = quality_source;
        this.part_num = part_num;
        this.parts_imagepath = parts_imagepath;
        this.foursprice = foursprice;
        this.image = image;
        this.prefix = prefix;
        this.parts_original = parts_original;
        this.remark = remark;
        this.part_img = part_img;
        this.part_img_url = part_img_url;
        this.pic_sequence = pic_sequence;
        this.standard_name = standard_name;
        this.pic_path = pic_path;
        this.quality_ids = quality_ids;
        this.partRefOnImage = partRefOnImage;
        this.is_original_tyre = is_original_tyre;
        this.tread = tread;
        this.model_info = model_info;
    }

    /**
     * The EpcPartBean constructor fills this from getPic_path.
     */
    public String getPic_path() {
        return pic_path;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    public String getPic_sequence() {
        return pic_sequence;
    }

    public void setPic_sequence(String pic_sequence) {
        this.pic_sequence = pic_sequence;
    }

    public boolean isFocuse() {
        return focuse;
    }

    public void setFocuse(boolean focuse) {
        this.focuse = focuse;
    }

    public String getPart_img_url() {
        return part_img_url;
    }

    public void setPart_img_url(String part_img_url) {
        this.part_img_url = part_img_url;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPart_id() {
        return part_id;
    }

    public void setPart_id(String part_id) {
        this.part_id = part_id;
    }

    public String getPart_name() {
        return part_name;
    }

    public void setPart_name(String part_name) {
        this.part_name = part_name;
    }

    public String getPart_order() {
        return part_order;
    }

    public void setPart_order(String part_order) {
        this.part_order = part_order;
    }

    public String getQuality_source() {
        return quality_source;
    }

    public void setQuality_source(String quality_source) {
        this.quality_source = quality_source;
    }

    public String getPart_num() {
        return part_num;
    }

    public void setPart_num(String part_num) {
        this.part_num = part_num;
    }

    public String getParts_imagepath() {
        return parts_imagepath;
    }

    public void setParts_imagepath(String parts_imagepath) {
        this.parts_imagepath = parts_imagepath;
    }

    public String getFoursprice() {
        return foursprice;
    }

    public void setFoursprice(String foursprice) {
        this.foursprice = foursprice;
    }

    public String getStandard_name() {
        return standard_name;
    }

    public void setStandard_name(String standard_name) {
        this.standard_name = standard_name;
    }

    public String getParts_original() {
        return parts_original;
    }

    public void setParts_original(String parts_original) {
        this.parts_original = parts_original;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPart_img() {
        return part_img;
    }

    public void setPart_img(String part_img) {
        this.part_img = part_img;
    }

    public String getQuality_ids() {
        return quality_ids;
    }

    public void setQuality_ids(String quality_ids) {
        this.quality_ids = quality_ids;
    }

    @Override
    public String toString() {
        // Prints twenty fields; pic_sequence, pic_path and focuse are left out, so two beans that
        // differ only there print the same text.
        return "EpcSubPartBean{" +
                "id=" + id +
                ", part_id='" + part_id + '\'' +
                ", part_name='" + part_name + '\'' +
                ", part_order='" + part_order + '\'' +
                ", quality_source='" + quality_source + '\'' +
                ", part_num='" + part_num + '\'' +
                ", parts_imagepath='" + parts_imagepath + '\'' +
                ", foursprice='" + foursprice + '\'' +
                ", standard_name='" + standard_name + '\'' +
                ", parts_original='" + parts_original + '\'' +
                ", remark='" + remark + '\'' +
                ", part_img='" + part_img + '\'' +
                ", part_img_url='" + part_img_url + '\'' +
                ", quality_ids='" + quality_ids + '\'' +
                ", image='" + image + '\'' +
                ", prefix='" + prefix + '\'' +
                ", partRefOnImage='" + partRefOnImage + '\'' +
                ", is_original_tyre='" + is_original_tyre + '\'' +
                ", tread='" + tread + '\'' +
                ", model_info='" + model_info + '\'' +
                '}';
    }

    public String getPartRefOnImage() {
        return partRefOnImage;
    }

    public void setPartRefOnImage(String partRefOnImage) {
        this.partRefOnImage = partRefOnImage;
    }
}
