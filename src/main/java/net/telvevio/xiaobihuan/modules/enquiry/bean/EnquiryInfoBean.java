/*
 * Holds one enquiry record as plain mutable data: ids, vehicle details, enquiry scope, status
 * codes, timestamps, attachment data, counters and a nested staff record of type StaffInfoBean.
 * Every value is stored and returned exactly as given by its setter or by whatever fills the
 * fields. No method parses, validates, converts or cross-checks anything, so codes, ids and times
 * stay raw strings and counters stay plain ints. Both classes implement Serializable, so an
 * enquiry can be written with Java serialization together with its staff record and the attachment
 * list it references. No accessor depends on another, so calls may come in any order.
 */
package net.telvevio.xiaobihuan.modules.enquiry.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes that value, and bytes written before the change then fail to
 * deserialize with InvalidClassException.
 */
public class EnquiryInfoBean implements Serializable{
    private String id;
    private String enquiry_sn; //询单号
    /**
     * Kept as a string with no stated format. Unlike its neighbours it has a getter but no setter,
     * so only this class's own code or reflective field access can assign it, and on a fresh
     * instance the getter returns null.
     */
    private String ifinvoice;
    private String member_id;  //会员ID
    private String staff_id;  //询价员工ID
    private String vin_code; //	车架号
    private String license_plate; //	车牌号
    private String model_info;   //车型
    private String brand_id; //询价品牌
    /**
     * Several area ids share one string, comma-separated as its note shows, e.g. "3,4,5". Nothing
     * here splits or trims it, so callers that need single ids must split it themselves and handle
     * null.
     */
    private String area_ids; //区域id（3,4,5）询价范围
    private String tid; //询价数据ID
    private String brand_name;//品牌名称
    /**
     * Both store-id strings are independent of enquiry_store_cnt and quote_store_cnt below.
     * Setting one never updates the other, so a count can disagree with the list it describes.
     */
    private String store_ids; //询价店铺
    private String publish_store_ids; //报价店铺ID
    /**
     * quote_time, arrival_time, expire_time, ctime and utime are all raw strings with no parsing
     * or time-zone handling here. An expiry check must parse expire_time first, and comparing two
     * values as strings orders them correctly only when both share one fixed-width format.
     */
    private String quote_time;  //报价时间
    private String arrival_time ; //询价时间
    /**
     * type, is_read, state, platform_id, come_from and enquiry_method hold numeric codes as
     * strings, so compare them with equals, e.g. "-1".equals(getState()). Using == compares
     * references, and Integer.parseInt throws NumberFormatException on null or non-numeric text.
     */
    private String type;// 询价类型 1.普通询价单 2.定向询价
    private String is_read; //0未读  1一人读 2三人读
    private String state;// 询价状态 1询价 2 题报价 3已报价 4已下单 5下单等待7下单失败 -1询单过期
    private String platform_id; //询价类型 1客户app 2员工app 3维修厂
    private String expire_time;// 询价单过期时间
    private String come_from;//来源 1:客户app询单, 2:员工app询单
    private String enquiry_method;// 询价方式 1: 快捷询价 2: 普通询价
    /**
     * enquiry_img, enquiry_file, their _str forms and enquiry_file_arr are separate fields with
     * separate setters. None is derived from another, so code that changes one must also set any
     * related field it expects to read later.
     */
    private String enquiry_img;// 询价图片
    private String enquiry_file;// 询价附件
    private String remark;// 备注 询价说明
    private String quick_report;// 快捷报价 内容
    private String ctime;// 询单创建时间
    private String utime;// 询单更新时间
    private String enquiry_img_str;// 询价图片信息串
    private String enquiry_file_str;// 询价附件信息串
    /**
     * Typed List<?>, so any element type is accepted, elements read back only as Object, and
     * nothing but null can be added through this reference. The setter stores the caller's list
     * itself, so later changes to that list show through the getter. For Java serialization to
     * succeed, the list and each element must be serializable at run time; otherwise writeObject
     * throws NotSerializableException.
     */
    private List<?> enquiry_file_arr;// 询价附件列表

    /**
     * Null until set, and its id is never checked against staff_id.
     */
    private StaffInfoBean staff_info;//员工信息
    /**
     * The int counters default to 0, so a count that was never set cannot be told apart from a
     * real zero. is_order follows the same rule and reads 0 until set.
     */
    private int enquiry_store_cnt; //	询价店铺数量
    private int enquiry_part_cnt;//询价配件数量
    private int quote_part_cnt;// 报价配件数量
    private int quote_store_cnt;// 报价门店数量
    /**
     * Stored as given rather than computed. For example, enquiry_part_cnt 5 and quote_part_cnt 3
     * do not produce 2 here unless whatever fills this object supplies 2.
     */
    private int diff_part_cnt;// 配件数量差
    private int is_order;//是否已下过单 1 是 0 否
    private String status_path;// 本询单目前的状态显示：
    private String modepath;// 询单来自的模块名称
    /**
     * appcon and sub_brand have no note. Each is a plain string with one getter and one setter and
     * is tied to no other field.
     */
    private String appcon;

    private String sub_brand;

    public String getArea_ids() {
        return area_ids;
    }

    public void setArea_ids(String area_ids) {
        this.area_ids = area_ids;
    }

    public String getIfinvoice() {
        return ifinvoice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEnquiry_sn() {
        return enquiry_sn;
    }

    public void setEnquiry_sn(String enquiry_sn) {
        this.enquiry_sn = enquiry_sn;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getStaff_id() {
        return staff_id;
    }

    public void setStaff_id(String staff_id) {
        this.staff_id = staff_id;
    }

    public String getVin_code() {
        return vin_code;
    }

    public void setVin_code(String vin_code) {
        this.vin_code = vin_code;
    }

    public String getLicense_plate() {
        return license_plate;
    }

    public void setLicense_plate(String license_plate) {
        this.license_plate = license_plate;
    }

    public String getModel_info() {
        return model_info;
    }

    public void setModel_info(String model_info) {
        this.model_info = model_info;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getStore_ids() {
        return store_ids;
    }

    public void setStore_ids(String store_ids) {
        this.store_ids = store_ids;
    }

    public String getPublish_store_ids() {
        return publish_store_ids;
    }

    public void setPublish_store_ids(String publish_store_ids) {
        this.publish_store_ids = publish_store_ids;
    }

    public String getQuote_time() {
        return quote_time;
    }

    public void setQuote_time(String quote_time) {
        this.quote_time = quote_time;
    }

    public String getArrival_time() {
        return arrival_time;
    }

    public void setArrival_time(String arrival_time) {
        this.arrival_time = arrival_time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIs_read() {
        return is_read;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPlatform_id() {
        return platform_id;
    }

    public void setPlatform_id(String platform_id) {
        this.platform_id = platform_id;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public String getCome_from() {
        return come_from;
    }

    public void setCome_from(String come_from) {
        this.come_from = come_from;
    }

    public String getEnquiry_method() {
        return enquiry_method;
    }

    public void setEnquiry_method(String enquiry_method) {
        this.enquiry_method = enquiry_method;
    }

    public String getEnquiry_img() {
        return enquiry_img;
    }

    public void setEnquiry_img(String enquiry_img) {
        this.enquiry_img = enquiry_img;
    }

    public String getEnquiry_file() {
        return enquiry_file;
    }

    public void setEnquiry_file(String enquiry_file) {
        this.enquiry_file = enquiry_file;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getQuick_report() {
        return quick_report;
    }

    public void setQuick_report(String quick_report) {
        this.quick_report = quick_report;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getUtime() {
        return utime;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

    public String getEnquiry_img_str() {
        return enquiry_img_str;
    }

    public void setEnquiry_img_str(String enquiry_img_str) {
        this.enquiry_img_str = enquiry_img_str;
    }

    public String getEnquiry_file_str() {
        return enquiry_file_str;
    }

    public void setEnquiry_file_str(String enquiry_file_str) {
        this.enquiry_file_str = enquiry_file_str;
    }

    /**
     * Returns the nested object itself, not a copy, so setters called on it change the staff data
     * this enquiry holds.
     */
    public StaffInfoBean getStaff_info() {
        return staff_info;
    }

    public void setStaff_info(StaffInfoBean staff_info) {
        this.staff_info = staff_info;
    }

    public int getEnquiry_store_cnt() {
        return enquiry_store_cnt;
    }

    public void setEnquiry_store_cnt(int enquiry_store_cnt) {
        this.enquiry_store_cnt = enquiry_store_cnt;
    }

    public int getEnquiry_part_cnt() {
        return enquiry_part_cnt;
    }

    public void setEnquiry_part_cnt(int enquiry_part_cnt) {
        this.enquiry_part_cnt = enquiry_part_cnt;
    }

    public int getQuote_part_cnt() {
        return quote_part_cnt;
    }

    public void setQuote_part_cnt(int quote_part_cnt) {
        this.quote_part_cnt = quote_part_cnt;
    }

    public int getQuote_store_cnt() {
        return quote_store_cnt;
    }

    public void setQuote_store_cnt(int quote_store_cnt) {
        this.quote_store_cnt = quote_store_cnt;
    }

    public int getDiff_part_cnt() {
        return diff_part_cnt;
    }

    public void setDiff_part_cnt(int diff_part_cnt) {
        this.diff_part_cnt = diff_part_cnt;
    }

    public int getIs_order() {
        return is_order;
    }

    public void setIs_order(int is_order) {
        this.is_order = is_order;
    }

    public String getStatus_path() {
        return status_path;
    }

    public void setStatus_path(String status_path) {
        this.status_path = status_path;
    }

    public String getModepath() {
        return modepath;
    }

    public void setModepath(String modepath) {
        this.modepath = modepath;
    }

    public String getAppcon() {
        return appcon;
    }

    public void setAppcon(String appcon) {
        this.appcon = appcon;
    }

    public List<?> getEnquiry_file_arr() {
        return enquiry_file_arr;
    }

    public void setEnquiry_file_arr(List<?> enquiry_file_arr) {
        this.enquiry_file_arr = enquiry_file_arr;
    }

    public String getSub_brand() {
        return sub_brand;
    }

    public void setSub_brand(String sub_brand) {
        this.sub_brand = sub_brand;
    }

    /**
     * A static nested type, so it can be created without an EnquiryInfoBean. Being Serializable
     * itself is what lets staff_info travel with the enquiry under Java serialization. It also
     * declares no serialVersionUID, so the same rule on changing fields applies.
     */
    public static class StaffInfoBean implements Serializable{
        /**
         * id : 用户id
         * member_id : 门店id
         * account : 账号
         * staff_name : 用户名
         * staff_mobile : 手机号
         * staff_passwd : 密码
         * staff_login_num : 登录名
         * staff_avatar : 头像
         * ctime : 用户创建时间
         * type : 1员工
         * platform_id : 平台id
         * state : 状态
         * utime : 更新时间
         * login_client_type : 登录类型 1客户app 2员工app 3维修厂
         * umeng_device_tokens : 推送id
         */

        private String id;
        private String member_id;
        private String account;
        private String staff_name;
        private String staff_mobile;
        private String staff_passwd;
        private String staff_login_num;
        private String staff_avatar;
        private String ctime;
        private String type;
        private String platform_id;
        private String state;
        private String utime;
        /**
         * Like the outer codes, this is a numeric code kept as a string, so compare it with
         * equals.
         */
        private String login_client_type;
        private String umeng_device_tokens;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getStaff_name() {
            return staff_name;
        }

        public void setStaff_name(String staff_name) {
            this.staff_name = staff_name;
        }

        public String getStaff_mobile() {
            return staff_mobile;
        }

        public void setStaff_mobile(String staff_mobile) {
            this.staff_mobile = staff_mobile;
        }

        public String getStaff_passwd() {
            return staff_passwd;
        }

        public void setStaff_passwd(String staff_passwd) {
            this.staff_passwd = staff_passwd;
        }

        public String getStaff_login_num() {
            return staff_login_num;
        }

        public void setStaff_login_num(String staff_login_num) {
            this.staff_login_num = staff_login_num;
        }

        public String getStaff_avatar() {
            return staff_avatar;
        }

        public void setStaff_avatar(String staff_avatar) {
            this.staff_avatar = staff_avatar;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPlatform_id() {
            return platform_id;
        }

        public void setPlatform_id(String platform_id) {
            this.platform_id = platform_id;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getUtime() {
            return utime;
        }

        public void setUtime(String utime) {
            this.utime = utime;
        }

        public String getLogin_client_type() {
            return login_client_type;
        }

        public void setLogin_client_type(String login_client_type) {
            this.login_client_type = login_client_type;
        }

        public String getUmeng_device_tokens() {
            return umeng_device_tokens;
        }

        public void setUmeng_device_tokens(String umeng_device_tokens) {
            this.umeng_device_tokens = umeng_device_tokens;
        }
    }
}
