/*
 * Holds one payment method with a name, a code and a checked flag that the UI can set.
 * payment_image is an untyped List<?>, so callers must cast its elements.
 */
package net.telvevio.xiaobihuan.modules.enquiry.bean;

import java.util.List;

public class PayWayBean {
    private String payment_name;
    private String payment_code;
    private boolean checked;
    private List<?> payment_image;

    public String getPayment_name() {
        return payment_name;
    }

    public String getPayment_code() {
        return payment_code;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<?> getPayment_image() {
        return payment_image;
    }
}
