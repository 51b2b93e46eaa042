/*
 * A name and value pair with setters only; nothing here reads the values back.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.bean;

public class FilterTypeBean {
    private String name;
    private String val;

    public void setName(String name) {
        this.name = name;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
