/*
 * Stock filter entry with a name, a type and a checked flag, shown by StockFilterAdapter.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

public class FilterStockListBean {
    private String stock_name;
    private String stock_type;
    /**
     * Primitive, so a new entry starts unchecked and getChecked never returns null.
     */
    private boolean checked;

    public String getStock_name() {
        return stock_name;
    }

    public void setStock_name(String stock_name) {
        this.stock_name = stock_name;
    }

    public String getStock_type() {
        return stock_type;
    }

    public void setStock_type(String stock_type) {
        this.stock_type = stock_type;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
