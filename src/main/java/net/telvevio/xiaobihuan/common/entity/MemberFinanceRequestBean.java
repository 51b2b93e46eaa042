/*
 * Holds a response envelope: an int code and a message beside a nested MemberFinanceBean result,
 * which carries four String values read only through getters.
 */
package net.telvevio.xiaobihuan.common.entity;

public class MemberFinanceRequestBean {
    private int code;
    private String message;
    /**
     * Null until assigned, so check it before reading any of the nested values.
     */
    private MemberFinanceRequestBean.MemberFinanceBean result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public MemberFinanceRequestBean.MemberFinanceBean getResult() {
        return result;
    }

    public static class MemberFinanceBean {
        /**
         * All four values are Strings, so any sum or comparison needs parsing by the caller.
         */
        private String blanknote;
        private String blanknote_set;
        private String member_invoice_order_amount;
        private String member_order_month_amount;

        public String getBlanknote() {
            return blanknote;
        }

        public String getBlanknote_set() {
            return blanknote_set;
        }

        public String getMember_invoice_order_amount() {
            return member_invoice_order_amount;
        }

        public String getMember_order_month_amount() {
            return member_order_month_amount;
        }
    }
}
