/*
 * Holds one page of records as a plain mutable data holder: an outer object with a total count, a
 * page number and a list of RowsBean entries, each row carrying order, sale, auction, verification
 * and product fields. Nothing is computed or validated, so every getter returns exactly what the
 * matching setter last stored. Callers fill the object field by field and may read it back in any
 * order. Int fields start at 0, and the list and string fields start at null until set.
 */
package net.telvevio.xiaobihuan.common.bean;

import java.util.List;

public class BacklogBean {

    /**
     * Kept separately from rows, so it is not tied to rows.size(); a page holding 10 rows can
     * still report a total of 57 if the setter is given that.
     */
    private int total;
    /**
     * Plain int with no range check; setPage(0) or a negative value is stored as given, and an
     * unset page reads 0.
     */
    private int page;
    /**
     * Null until setRows is called; getRows then hands back the same list instance, not a copy, so
     * adding to or clearing the returned list changes this bean's contents too.
     */
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * show up through getRows; passing null is accepted and makes getRows return null.
     */
    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Static nested class, so a row can be created with new BacklogBean.RowsBean() without an
     * outer instance, and it holds no link back to the BacklogBean whose list contains it.
     */
    public static class RowsBean {

        private String sale_order_sn;
        /**
         * Money values such as total_amount, sale_discount, order_amount, sale_amount and
         * start_price are held as strings, so no parsing, rounding or arithmetic happens here; a
         * value like "12.50" keeps its exact text, and a caller that sums these must convert them
         * first.
         */
        private String total_amount;
        private String sale_discount;
        private String order_amount;
        /**
         * Time and date values (arrive_time, create_time, expiration_date, verify_time) are also
         * raw strings with no format enforced by this class.
         */
        private String arrive_time;
        /**
         * order_status and sale_status are the only int fields in the row; unlike the string
         * statuses below they cannot be null and read 0 when never set.
         */
        private int order_status;
        private int sale_status;
        private String sale_amount;
        private String auction_file_name;
        private String create_time;
        /**
         * The name is kept with its spelling as it stands, and getPictuer_id and setPictuer_id
         * follow it, so any code that finds this property by accessor name must use that exact
         * spelling.
         */
        private String pictuer_id;
        private String auction_status;
        private String customer_title;
        private String start_price;
        private String expiration_date;
        private String auction_file_url;
        /**
         * verify_status and verify_status_code are two separate strings with no link enforced
         * between them; setting one leaves the other unchanged, and the same holds for
         * auction_status and auction_status_code.
         */
        private String verify_status;
        private String id;
        private String auction_title;
        private String verify_status_code;
        private String brand;
        private String verify_employee_name;
        private String auction_status_code;
        private String verify_time;
        private String title;
        private String image_id;

        /**
         * Accessor names keep the underscores of the field names, so the JavaBeans property
         * derived from getSale_order_sn is sale_order_sn, matching the field; the same pattern
         * holds for every pair in this row.
         */
        public String getSale_order_sn() {
            return sale_order_sn;
        }

        public void setSale_order_sn(String sale_order_sn) {
            this.sale_order_sn = sale_order_sn;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        public String getSale_discount() {
            return sale_discount;
        }

        public void setSale_discount(String sale_discount) {
            this.sale_discount = sale_discount;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public String getArrive_time() {
            return arrive_time;
        }

        public void setArrive_time(String arrive_time) {
            this.arrive_time = arrive_time;
        }

        /**
         * Returns a primitive, so a caller cannot tell an unset status from one explicitly set to
         * 0.
         */
        public int getOrder_status() {
            return order_status;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        public int getSale_status() {
            return sale_status;
        }

        public void setSale_status(int sale_status) {
            this.sale_status = sale_status;
        }

        public String getSale_amount() {
            return sale_amount;
        }

        public void setSale_amount(String sale_amount) {
            this.sale_amount = sale_amount;
        }

        public String getAuction_file_name() {
            return auction_file_name;
        }

        public void setAuction_file_name(String auction_file_name) {
            this.auction_file_name = auction_file_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getPictuer_id() {
            return pictuer_id;
        }

        public void setPictuer_id(String pictuer_id) {
            this.pictuer_id = pictuer_id;
        }

        public String getAuction_status() {
            return auction_status;
        }

        public void setAuction_status(String auction_status) {
            this.auction_status = auction_status;
        }

        public String getCustomer_title() {
            return customer_title;
        }

        public void setCustomer_title(String customer_title) {
            this.customer_title = customer_title;
        }

        public String getStart_price() {
            return start_price;
        }

        public void setStart_price(String start_price) {
            this.start_price = start_price;
        }

        public String getExpiration_date() {
            return expiration_date;
        }

        public void setExpiration_date(String expiration_date) {
            this.expiration_date = expiration_date;
        }

        public String getAuction_file_url() {
            return auction_file_url;
        }

        public void setAuction_file_url(String auction_file_url) {
            this.auction_file_url = auction_file_url;
        }

        public String getVerify_status() {
            return verify_status;
        }

        public void setVerify_status(String verify_status) {
            this.verify_status = verify_status;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAuction_title() {
            return auction_title;
        }

        public void setAuction_title(String auction_title) {
            this.auction_title = auction_title;
        }

        public String getVerify_status_code() {
            return verify_status_code;
        }

        public void setVerify_status_code(String verify_status_code) {
            this.verify_status_code = verify_status_code;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getVerify_employee_name() {
            return verify_employee_name;
        }

        public void setVerify_employee_name(String verify_employee_name) {
            this.verify_employee_name = verify_employee_name;
        }

        public String getAuction_status_code() {
            return auction_status_code;
        }

        public void setAuction_status_code(String auction_status_code) {
            this.auction_status_code = auction_status_code;
        }

        public String getVerify_time() {
            return verify_time;
        }

        public void setVerify_time(String verify_time) {
            this.verify_time = verify_time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage_id() {
            return image_id;
        }

        /**
         * Stores the value untouched; image_id and pictuer_id are independent fields, so setting
         * one does not fill the other.
         */
        public void setImage_id(String image_id) {
            this.image_id = image_id;
        }
    }
}
