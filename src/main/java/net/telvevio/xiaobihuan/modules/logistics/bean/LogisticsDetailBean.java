/*
 * Models a detail response as nested plain objects: a numeric code and a message around a result
 * that carries an app_info record of dispatch and consignment values and an info record. Info in
 * turn holds an account name, a company phone, a creation text, an order with an add time and a
 * send record with a Long date. No method validates or converts anything; each getter returns what
 * was stored by its setter or by direct field access. The inner classes Info, SendTmes and Order
 * are non-static, so each instance is tied to an instance of its enclosing class.
 */
package net.telvevio.xiaobihuan.modules.logistics.bean;

public class LogisticsDetailBean {

    /**
     * An int, so it reads 0 when never set; no method here interprets it.
     */
    private int code;
    private String message;
    /**
     * Null until set; callers must check it before reaching app_info or info.
     */
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be created without a LogisticsDetailBean; it groups the dispatch
     * record and the info record.
     */
    public static class ResultBean {

        private AppInfoBean app_info;
        /**
         * Package-private unlike its sibling field, so classes in this package can read or write
         * it directly as well as through getInfo and setInfo.
         */
        Info info;

        public AppInfoBean getApp_info() {
            return app_info;
        }

        public void setApp_info(AppInfoBean app_info) {
            this.app_info = app_info;
        }

        public Info getInfo() {
            return info;
        }

        public void setInfo(Info info) {
            this.info = info;
        }

        /**
         * Flat record for one dispatch; customerId, feeGoodsCount and id are ints that read 0 when
         * never set, while every String field reads null.
         */
        public static class AppInfoBean {

            private String consignerCompany;
            private String consignerMobile;
            private String contract_people;
            private String contract_phone;
            private int customerId;
            private String dispatchRemark;
            private String dispathActionDesc;
            private String dispathActionDescName;
            private String expectArriveDate;
            private int feeGoodsCount;
            private int id;
            /**
             * orderSn and order_sn are separate fields with separate accessors; setting one leaves
             * the other unchanged, so callers must read the one their data fills.
             */
            private String orderSn;
            private String order_goods_name;
            private String order_sn;
            private String order_state;
            private String receiveCarriage;
            private String sendDateTime;
            private String sendName;
            private String send_type;
            private String trPayerName;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getCustomerId() {
                return customerId;
            }

            public void setCustomerId(int customerId) {
                this.customerId = customerId;
            }

            public String getDispathActionDesc() {
                return dispathActionDesc;
            }

            public void setDispathActionDesc(String dispathActionDesc) {
                this.dispathActionDesc = dispathActionDesc;
            }

            public String getDispathActionDescName() {
                return dispathActionDescName;
            }

            public void setDispathActionDescName(String dispathActionDescName) {
                this.dispathActionDescName = dispathActionDescName;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public String getOrder_state() {
                return order_state;
            }

            public void setOrder_state(String order_state) {
                this.order_state = order_state;
            }

            public String getOrder_goods_name() {
                return order_goods_name;
            }

            public void setOrder_goods_name(String order_goods_name) {
                this.order_goods_name = order_goods_name;
            }

            public String getConsignerCompany() {
                return consignerCompany;
            }

            public void setConsignerCompany(String consignerCompany) {
                this.consignerCompany = consignerCompany;
            }

            public String getSendDateTime() {
                return sendDateTime;
            }

            public void setSendDateTime(String sendDateTime) {
                this.sendDateTime = sendDateTime;
            }

            public String getExpectArriveDate() {
                return expectArriveDate;
            }

            public void setExpectArriveDate(String expectArriveDate) {
                this.expectArriveDate = expectArriveDate;
            }

            public int getFeeGoodsCount() {
                return feeGoodsCount;
            }

            public void setFeeGoodsCount(int feeGoodsCount) {
                this.feeGoodsCount = feeGoodsCount;
            }

            public String getDispatchRemark() {
                return dispatchRemark;
            }

            public void setDispatchRemark(String dispatchRemark) {
                this.dispatchRemark = dispatchRemark;
            }

            public String getConsignerMobile() {
                return consignerMobile;
            }

            public void setConsignerMobile(String consignerMobile) {
                this.consignerMobile = consignerMobile;
            }

            public String getSend_type() {
                return send_type;
            }

            public void setSend_type(String send_type) {
                this.send_type = send_type;
            }

            public String getSendName() {
                return sendName;
            }

            public void setSendName(String sendName) {
                this.sendName = sendName;
            }

            public String getOrderSn() {
                return orderSn;
            }

            public void setOrderSn(String orderSn) {
                this.orderSn = orderSn;
            }

            public String getContract_people() {
                return contract_people;
            }

            public void setContract_people(String contract_people) {
                this.contract_people = contract_people;
            }

            public String getReceiveCarriage() {
                return receiveCarriage;
            }

            public void setReceiveCarriage(String receiveCarriage) {
                this.receiveCarriage = receiveCarriage;
            }

            public String getTrPayerName() {
                return trPayerName;
            }

            public void setTrPayerName(String trPayerName) {
                this.trPayerName = trPayerName;
            }

            public String getContract_phone() {
                return contract_phone;
            }

            public void setContract_phone(String contract_phone) {
                this.contract_phone = contract_phone;
            }
        }

        /**
         * Inner, not static: every Info belongs to an enclosing ResultBean, and outside code must
         * create it as resultBean.new Info().
         */
        public class Info {
            private String account_name;
            /**
             * Package-private, so it can be reached directly from this package; getCompany_tel and
             * setCompany_tel work on the same field.
             */
            String company_tel;
            private String order_create;
            private Order order_info;
            /**
             * Public, so sendTms can be read or replaced without getSendTms or setSendTms; both
             * paths share this one field.
             */
            public SendTmes sendTms;

            public String getCompany_tel() {
                return company_tel;
            }

            public void setCompany_tel(String company_tel) {
                this.company_tel = company_tel;
            }

            /**
             * Returns null when no order was set, so callers going on to getAdd_time need a null
             * check.
             */
            public Order getOrder_info() {
                return order_info;
            }

            public String getOrder_create() {
                return order_create;
            }

            public void setOrder_create(String order_create) {
                this.order_create = order_create;
            }

            public String getAccount_name() {
                return account_name;
            }

            public void setAccount_name(String account_name) {
                this.account_name = account_name;
            }

            public void setOrder_info(Order order_info) {
                this.order_info = order_info;
            }

            public SendTmes getSendTms() {
                return sendTms;
            }

            public void setSendTms(SendTmes sendTms) {
                this.sendTms = sendTms;
            }

            /**
             * Inner class of Info, so each SendTmes needs an Info instance and is created as
             * info.new SendTmes().
             */
            public class SendTmes {
                /**
                 * Boxed Long, so it stays null when unset; unboxing it to a long then throws
                 * NullPointerException.
                 */
                Long send_date;

                public Long getSend_date() {
                    return send_date;
                }

                public void setSend_date(Long send_date) {
                    this.send_date = send_date;
                }
            }

            /**
             * Also inner to Info; it holds only add_time as text, with no parsing here.
             */
            public class Order {

                private String add_time;

                public String getAdd_time() {
                    return add_time;
                }

                public void setAdd_time(String add_time) {
                    this.add_time = add_time;
                }
            }

        }
    }
}
