/*
 * Read-only credit summary: limit, balance, frozen amount, time, due amount and total loan as
 * Strings, plus is_freezing as an int. The amounts need parsing before arithmetic, and is_freezing
 * reads 0 when never filled.
 */
package net.telvevio.xiaobihuan.common.entity;

public class YXDInforEntity {
    private String credit;
    private String credit_balance;
    private String credit_freeze;
    private String credit_time;
    private String due_amount;
    private int is_freezing;
    private String total_loan_amount;

    public String getCredit() {
        return credit;
    }

    public String getCredit_balance() {
        return credit_balance;
    }

    public String getCredit_freeze() {
        return credit_freeze;
    }

    public String getCredit_time() {
        return credit_time;
    }

    public String getDue_amount() {
        return due_amount;
    }

    public int getIs_freezing() {
        return is_freezing;
    }

    public String getTotal_loan_amount() {
        return total_loan_amount;
    }
}
