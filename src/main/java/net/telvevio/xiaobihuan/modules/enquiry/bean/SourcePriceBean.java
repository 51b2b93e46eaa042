/*
 * Holds one reference price option for a part. Both SubSub adapters read checked on each bind and
 * show source_notaxe_price when the invoice type is "2", otherwise source_price. checked is the
 * only mutable field; the adapters rely on their click listeners to change it.
 */
package net.telvevio.xiaobihuan.modules.enquiry.bean;

public class SourcePriceBean {
    private boolean checked;
    private String source_price;
    private String source_notaxe_price;
    private String source_key;
    private String source_id;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getSource_price() {
        return source_price;
    }

    public String getSource_notaxe_price() {
        return source_notaxe_price;
    }

    public String getSource_key() {
        return source_key;
    }

    public String getSource_id() {
        return source_id;
    }
}
