/*
 * Holds the values of one enquired part line: vehicle and tyre details, the offering store, part
 * identifiers, prices, remarks, image lists and a list of SourcePriceBean reference prices. Each
 * field is private and is read or written only through its own getter and setter, with no checks,
 * defaults or conversion. A field therefore stays null, or 0 for the two int fields, until its
 * setter runs. A nested static class holds a store's IM user name, nickname, password, avatar and
 * uuid in the same getter and setter style.
 */
package net.telvevio.xiaobihuan.modules.enquiry.bean;

import java.util.List;

public class PartsListBean {

    private String model_info;//车型
    private String tread;//胎面
    private String is_original_tyre;//是否原胎
    /**
     * An int that starts at 0, so a count that was never set cannot be told apart from a real
     * count of zero.
     */
    private int parts_number;
    /**
     * Starts as null, so callers must check it before reading any store IM value from it. Its type
     * is ImStoreInfoBean, which is a different type from the nested ImStoreInfoBeanXX declared
     * below.
     */
    private ImStoreInfoBean im_store_info;
    private String store_name;    //店铺名称
    private String store_id;      //店铺id
    private String part_name;                   //配件名称
    private String part_num;                    //配件编号
    private String part_sn;                     //配件序列号
    private String quote_sn;           //询价零件的流水号
    private String goods_id;           //商品ID
    /**
     * Kept as plain text like the other identifiers; no format is checked when it is set.
     */
    private String goods_factory_oe;
    private String stocking_time;      //备货时间
    /**
     * The price is held as text, so any arithmetic on it needs parsing first, and a null or
     * non-numeric value only fails at that point.
     */
    private String part_4sprice;                //4S店价格
    private String remark;             //备注
    /**
     * Held as a String, unlike the int enquiry_parts_img_cnt, so callers must parse it. Nothing in
     * this class keeps it equal to the size of part_img_list.
     */
    private String part_img_list_cnt;  //询价零件附图件数
    private String standard_name; //品质
    private String parts_original;//原厂件
    private String pic_sequence;   //排序
    private String ctime;          //创建时间
    /**
     * A plain int that no code here ties to the size of enquiry_parts_img_list; both are set
     * separately.
     */
    private int enquiry_parts_img_cnt; //报价零件附图件数
    private String enquiry_part_remark;//报价零件备注
    /**
     * May be null as well as empty, because nothing assigns a default list.
     */
    private List<SourcePriceBean> source_price;//参考价
    /**
     * Image entries are plain strings kept in the order they are given. Their count is tracked
     * separately in part_img_list_cnt.
     */
    private List<String> part_img_list;
    private List<String> enquiry_parts_img_list;
    private String area_info;  //配件所在地区
    private String part_epc_img;    //配件epc图

    public String getModel_info() {
        return model_info;
    }

    public void setModel_info(String model_info) {
        this.model_info = model_info;
    }

    public String getTread() {
        return tread;
    }

    public void setTread(String tread) {
        this.tread = tread;
    }

    public String getIs_original_tyre() {
        return is_original_tyre;
    }

    public void setIs_original_tyre(String is_original_tyre) {
        this.is_original_tyre = is_original_tyre;
    }

    public int getParts_number() {
        return parts_number;
    }

    public void setParts_number(int parts_number) {
        this.parts_number = parts_number;
    }

    public ImStoreInfoBean getIm_store_info() {
        return im_store_info;
    }

    public void setIm_store_info(ImStoreInfoBean im_store_info) {
        this.im_store_info = im_store_info;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getPart_name() {
        return part_name;
    }

    public void setPart_name(String part_name) {
        this.part_name = part_name;
    }

    public String getPart_num() {
        return part_num;
    }

    public void setPart_num(String part_num) {
        this.part_num = part_num;
    }

    public String getPart_sn() {
        return part_sn;
    }

    public void setPart_sn(String part_sn) {
        this.part_sn = part_sn;
    }

    public String getQuote_sn() {
        return quote_sn;
    }

    public void setQuote_sn(String quote_sn) {
        this.quote_sn = quote_sn;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_factory_oe() {
        return goods_factory_oe;
    }

    public void setGoods_factory_oe(String goods_factory_oe) {
        this.goods_factory_oe = goods_factory_oe;
    }

    public String getStocking_time() {
        return stocking_time;
    }

    public void setStocking_time(String stocking_time) {
        this.stocking_time = stocking_time;
    }

    public String getPart_4sprice() {
        return part_4sprice;
    }

    public void setPart_4sprice(String part_4sprice) {
        this.part_4sprice = part_4sprice;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPart_img_list_cnt() {
        return part_img_list_cnt;
    }

    public void setPart_img_list_cnt(String part_img_list_cnt) {
        this.part_img_list_cnt = part_img_list_cnt;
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

    public String getPic_sequence() {
        return pic_sequence;
    }

    public void setPic_sequence(String pic_sequence) {
        this.pic_sequence = pic_sequence;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public int getEnquiry_parts_img_cnt() {
        return enquiry_parts_img_cnt;
    }

    public void setEnquiry_parts_img_cnt(int enquiry_parts_img_cnt) {
        this.enquiry_parts_img_cnt = enquiry_parts_img_cnt;
    }

    public String getEnquiry_part_remark() {
        return enquiry_part_remark;
    }

    public void setEnquiry_part_remark(String enquiry_part_remark) {
        this.enquiry_part_remark = enquiry_part_remark;
    }

    public List<SourcePriceBean> getSource_price() {
        return source_price;
    }

    /**
     * Stores the given list itself, not a copy, and the other list setters do the same. A later
     * change the caller makes to that list shows through getSource_price. null is accepted and
     * later returned unchanged.
     */
    public void setSource_price(List<SourcePriceBean> source_price) {
        this.source_price = source_price;
    }

    public List<String> getPart_img_list() {
        return part_img_list;
    }

    public void setPart_img_list(List<String> part_img_list) {
        this.part_img_list = part_img_list;
    }

    public List<String> getEnquiry_parts_img_list() {
        return enquiry_parts_img_list;
    }

    public void setEnquiry_parts_img_list(List<String> enquiry_parts_img_list) {
        this.enquiry_parts_img_list = enquiry_parts_img_list;
    }

    public String getArea_info() {
        return area_info;
    }

    public void setArea_info(String area_info) {
        this.area_info = area_info;
    }

    public String getPart_epc_img() {
        return part_epc_img;
    }

    public void setPart_epc_img(String part_epc_img) {
        this.part_epc_img = part_epc_img;
    }

    /**
     * Five String values with plain accessors and no behaviour of their own. Nothing in this class
     * fills it in or links it to the im_store_info field.
     */
    public static class ImStoreInfoBeanXX {

        private String im_username;
        private String im_nickname;
        private String im_password;
        private String uqi_store_avatar;
        private String im_uuid;

        public String getIm_username() {
            return im_username;
        }

        public void setIm_username(String im_username) {
            this.im_username = im_username;
        }

        public String getIm_nickname() {
            return im_nickname;
        }

        public void setIm_nickname(String im_nickname) {
            this.im_nickname = im_nickname;
        }

        public String getIm_password() {
            return im_password;
        }

        public void setIm_password(String im_password) {
            this.im_password = im_password;
        }

        public String getUqi_store_avatar() {
            return uqi_store_avatar;
        }

        public void setUqi_store_avatar(String uqi_store_avatar) {
            this.uqi_store_avatar = uqi_store_avatar;
        }

        public String getIm_uuid() {
            return im_uuid;
        }

        public void setIm_uuid(String im_uuid) {
            this.im_uuid = im_uuid;
        }
    }
}
