/*
 * Holds, as plain read-only fields, amounts, times, a status, a list of log entries and three
 * nested detail objects: barterInfo and saleExportInfo share the BarterInfoDetailBean type, while
 * sale_export is a separate SaleExportBean. Every amount and discount is a String, so any
 * arithmetic needs parsing first, and no field here has a setter.
 */
package net.telvevio.xiaobihuan.common.bean;

import java.util.List;

public class BarterInfoBean {
    private BarterInfoDetailBean barterInfo;
    private String barter_amount;
    /**
     * create_time is a long here but a String in BarterInfoDetailBean and OrderLogBean, so the two
     * cannot be compared without conversion.
     */
    private long create_time;
    /**
     * start_time and end_time are Strings, unlike the long create_time beside them.
     */
    private String end_time;
    private String order_amount;
    /**
     * Has no initializer, so it is null until populated; each entry is an OrderLogBean.
     */
    private List<OrderLogBean> order_log;
    /**
     * order_status is a String, so status checks compare text, not numbers.
     */
    private String order_status;
    /**
     * Same type as barterInfo, so both blocks expose the same auction, sale and verification
     * fields.
     */
    private BarterInfoDetailBean saleExportInfo;
    private String sale_discount;
    /**
     * A different type from saleExportInfo, with a long expiration_date where the detail bean
     * holds a String.
     */
    private BarterInfoBean.SaleExportBean sale_export;
    private String sale_file_name;
    private String sale_file_url;
    private String sale_order_sn;
    private String start_time;
    private String total_amount;

    public BarterInfoDetailBean getBarterInfo() {
        return barterInfo;
    }

    public String getBarter_amount() {
        return barter_amount;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public List<OrderLogBean> getOrder_log() {
        return order_log;
    }

    public String getOrder_status() {
        return order_status;
    }

    public BarterInfoDetailBean getSaleExportInfo() {
        return saleExportInfo;
    }

    public String getSale_discount() {
        return sale_discount;
    }

    public BarterInfoBean.SaleExportBean getSale_export() {
        return sale_export;
    }

    public String getSale_file_name() {
        return sale_file_name;
    }

    public String getSale_file_url() {
        return sale_file_url;
    }

    public String getSale_order_sn() {
        return sale_order_sn;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    /**
     * Every field, dates and verify_status_code included, is a String, and the class, unlike
     * OrderLogBean, is not Serializable.
     */
    public static class BarterInfoDetailBean {
        private String auction_description;
        private String auction_file_name;
        private String auction_file_url;
        private String auction_title;
        private String brand;
        private String create_time;
        private String customer_title;
        private String description;
        private String expiration_date;
        private String image_id;
        private String pictuer_id;
        private String reject_reason;
        private String sale_amount;
        private String sale_discount;
        private String start_price;
        private String verify_employee_name;
        private String verify_status;
        /**
         * verify_status_code is a String next to the verify_status text, so code checks compare
         * strings.
         */
        private String verify_status_code;
        private String verify_time;

        public String getAuction_description() {
            return auction_description;
        }

        public String getAuction_file_name() {
            return auction_file_name;
        }

        public String getAuction_file_url() {
            return auction_file_url;
        }

        public String getAuction_title() {
            return auction_title;
        }

        public String getBrand() {
            return brand;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getCustomer_title() {
            return customer_title;
        }

        public String getDescription() {
            return description;
        }

        public String getExpiration_date() {
            return expiration_date;
        }

        public String getImage_id() {
            return image_id;
        }

        public String getPictuer_id() {
            return pictuer_id;
        }

        public String getReject_reason() {
            return reject_reason;
        }

        public String getSale_amount() {
            return sale_amount;
        }

        public String getSale_discount() {
            return sale_discount;
        }

        public String getStart_price() {
            return start_price;
        }

        public String getVerify_employee_name() {
            return verify_employee_name;
        }

        public String getVerify_status() {
            return verify_status;
        }

        public String getVerify_status_code() {
            return verify_status_code;
        }

        public String getVerify_time() {
            return verify_time;
        }
    }

    /**
     * The only Serializable nested type here; the outer class itself is not Serializable, so this
     * marker covers log entries on their own.
     */
    public static class OrderLogBean implements java.io.Serializable {
        private String create_time;
        private String log_content;
        private String operation_name;

        public String getCreate_time() {
            return create_time;
        }

        public String getLog_content() {
            return log_content;
        }

        public String getOperation_name() {
            return operation_name;
        }
    }

    /**
     * Holds the sale export summary with a long expiration_date, while description, title and
     * amounts stay Strings.
     */
    public static class SaleExportBean {
        private String brand;
        private String description;
        private long expiration_date;
        private String image_id;
        private String sale_amount;
        private String sale_discount;
        private String title;

        public String getBrand() {
            return brand;
        }

        public String getDescription() {
            return description;
        }

        public long getExpiration_date() {
            return expiration_date;
        }

        public String getImage_id() {
            return image_id;
        }

        public String getSale_amount() {
            return sale_amount;
        }

        public String getSale_discount() {
            return sale_discount;
        }

        public String getTitle() {
            return title;
        }
    }
}
