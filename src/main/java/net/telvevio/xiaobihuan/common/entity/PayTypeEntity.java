/*
 * Holds one payment option: a payment_code, a payment_name and a list of payment_image strings, so
 * one option can carry several images.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

public class PayTypeEntity {
    private String payment_code;
    private List<String> payment_image;
    private String payment_name;

    public String getPayment_code() {
        return payment_code;
    }

    public List<String> getPayment_image() {
        return payment_image;
    }

    public String getPayment_name() {
        return payment_name;
    }
}
