package com.hyphenate.easeui.domain;

import java.io.Serializable;

/**
 * One part of an enquiry or quotation card in a chat message: its name, quantity and quoted
 * amount (the "autoparts" entries of the "track" JSON, read by Gson).
 */
public class CarType implements Serializable {
    private String part_name;
    private String num;
    private String amount;

    public String getPart_name() {
        return part_name;
    }

    public String getNum() {
        return num;
    }

    public String getAmount() {
        return amount;
    }
}
