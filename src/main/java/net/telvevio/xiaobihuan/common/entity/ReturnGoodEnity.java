/*
 * Describes one refund: order and refund serial numbers, refund state and message, amounts,
 * reason, member, receiver and store details, and pictures, plus nested lists of GoodsListBean
 * lines, ProcessBean steps and LogsBean entries and one LogisticsBean. The outer class and every
 * nested type implement Serializable, and writing the whole object with Java serialization also
 * requires the LogsBean entries and the runtime lists to be serializable. Almost every value is a
 * String, including refund_amount and refund_apply_amount, so comparing or summing amounts needs
 * parsing.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.io.Serializable;
import java.util.List;

public class ReturnGoodEnity implements Serializable {
    private List<GoodsListBean> goods_list;
    private String goods_status;
    /**
     * A String total held apart from goods_list; nothing in this class computes it from the lines'
     * prices.
     */
    private String goods_total_amount;
    /**
     * Likewise text, and not derived from each line's goods_num.
     */
    private String goods_total_num;
    private ReturnGoodEnity.LogisticsBean logistics;
    private String member_mobile;
    private String member_name;
    private String member_title;
    private String now_logmsg;
    private String operate;
    private String order_sn;
    /**
     * The picture list for the whole refund; each GoodsListBean and the LogisticsBean also carry a
     * pics_list of their own.
     */
    private List<String> pics_list;
    private List<ReturnGoodEnity.ProcessBean> process_bar;
    private String reason_info;
    private String reciver_address;
    private String reciver_name;
    private String reciver_phone;
    /**
     * refund_amount and refund_apply_amount are separate Strings; this class neither compares them
     * nor derives one from the other.
     */
    private String refund_amount;
    private String refund_apply_amount;
    private String refund_ctime;
    /**
     * Elements are LogsBean; this class only holds the list and returns it directly.
     */
    private List<LogsBean> refund_order_log;
    private String refund_order_sn;
    private String refund_state;
    private String refund_state_msg;
    private String refund_type;
    private String store_id;
    private String store_name;

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public String getGoods_status() {
        return goods_status;
    }

    public String getGoods_total_amount() {
        return goods_total_amount;
    }

    public String getGoods_total_num() {
        return goods_total_num;
    }

    public ReturnGoodEnity.LogisticsBean getLogistics() {
        return logistics;
    }

    public String getMember_mobile() {
        return member_mobile;
    }

    public String getMember_name() {
        return member_name;
    }

    public String getMember_title() {
        return member_title;
    }

    public String getNow_logmsg() {
        return now_logmsg;
    }

    public String getOperate() {
        return operate;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public List<String> getPics_list() {
        return pics_list;
    }

    public List<ReturnGoodEnity.ProcessBean> getProcess_bar() {
        return process_bar;
    }

    public String getReason_info() {
        return reason_info;
    }

    public String getReciver_address() {
        return reciver_address;
    }

    public String getReciver_name() {
        return reciver_name;
    }

    public String getReciver_phone() {
        return reciver_phone;
    }

    public String getRefund_amount() {
        return refund_amount;
    }

    public String getRefund_apply_amount() {
        return refund_apply_amount;
    }

    public String getRefund_ctime() {
        return refund_ctime;
    }

    public List<LogsBean> getRefund_order_log() {
        return refund_order_log;
    }

    public String getRefund_order_sn() {
        return refund_order_sn;
    }

    public String getRefund_state() {
        return refund_state;
    }

    public String getRefund_state_msg() {
        return refund_state_msg;
    }

    public String getRefund_type() {
        return refund_type;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    /**
     * One refunded goods line with its own order_sn, prices, quantity, reason, remark and
     * pictures, all text except the picture list.
     */
    public static class GoodsListBean implements Serializable {
        private String carModel;
        private String erp_good_code;
        private String goods_apply_price;
        private String goods_factory_oe;
        private String goods_image;
        private String goods_name;
        private String goods_num;
        private String goods_price;
        private String is_overstocked;
        private String order_sn;
        private List<String> pics_list;
        private String reason;
        /**
         * goods_price, goods_apply_price and refund_price are three separate Strings, and none is
         * computed from another here.
         */
        private String refund_price;
        private String remark;

        public String getCarModel() {
            return carModel;
        }

        public String getErp_good_code() {
            return erp_good_code;
        }

        public String getGoods_apply_price() {
            return goods_apply_price;
        }

        public String getGoods_factory_oe() {
            return goods_factory_oe;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getIs_overstocked() {
            return is_overstocked;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public List<String> getPics_list() {
            return pics_list;
        }

        public String getReason() {
            return reason;
        }

        public String getRefund_price() {
            return refund_price;
        }

        public String getRemark() {
            return remark;
        }
    }

    /**
     * Holds return shipment details: logistics name and way, each with an id, a logistics_num,
     * delivery_person, tel and two picture lists; the name, the name id, the way and the way id
     * have setters, so code can change them in place.
     */
    public static class LogisticsBean implements Serializable {
        private String delivery_person;
        private String id;
        private String logistics_name;
        private String logistics_name_id;
        private String logistics_num;
        private String logistics_way;
        private String logistics_way_id;
        /**
         * pics_list holds plain Strings while pics_list2 holds UploadImageBean objects with
         * goods_pics and pic_url; the two lists are independent and not kept in step.
         */
        private List<String> pics_list;
        private List<ReturnGoodEnity.UploadImageBean> pics_list2;
        private String tel;

        public String getDelivery_person() {
            return delivery_person;
        }

        public String getId() {
            return id;
        }

        public String getLogistics_name() {
            return logistics_name;
        }

        /**
         * Changing the name leaves logistics_name_id as it was; each setter writes just its own
         * field.
         */
        public void setLogistics_name(String logistics_name) {
            this.logistics_name = logistics_name;
        }

        public void setLogistics_name_id(String logistics_name_id) {
            this.logistics_name_id = logistics_name_id;
        }

        public String getLogistics_name_id() {
            return logistics_name_id;
        }

        public String getLogistics_num() {
            return logistics_num;
        }

        public String getLogistics_way() {
            return logistics_way;
        }

        /**
         * As with the name, setting the way leaves logistics_way_id unchanged.
         */
        public void setLogistics_way(String logistics_way) {
            this.logistics_way = logistics_way;
        }

        public String getLogistics_way_id() {
            return logistics_way_id;
        }

        public void setLogistics_way_id(String logistics_way_id) {
            this.logistics_way_id = logistics_way_id;
        }

        public List<String> getPics_list() {
            return pics_list;
        }

        public List<ReturnGoodEnity.UploadImageBean> getPics_list2() {
            return pics_list2;
        }

        public String getTel() {
            return tel;
        }
    }

    /**
     * One entry of process_bar: a light value, a log_orderstate and a log_time, all as Strings.
     */
    public static class ProcessBean implements Serializable {
        /**
         * A String, so code tests its text rather than a boolean.
         */
        private String light;
        private String log_orderstate;
        private String log_time;

        public String getLight() {
            return light;
        }

        public String getLog_orderstate() {
            return log_orderstate;
        }

        public String getLog_time() {
            return log_time;
        }
    }

    /**
     * Has the same two fields as PicBean, but is read-only here since it has getters only.
     */
    public static class UploadImageBean implements Serializable {
        private String goods_pics;
        private String pic_url;

        public String getGoods_pics() {
            return goods_pics;
        }

        public String getPic_url() {
            return pic_url;
        }
    }
}
