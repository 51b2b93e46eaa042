/*
 * Holds a selectable quality option: a read-only source_key and a settable check flag that is
 * false until set.
 */
package net.telvevio.xiaobihuan.modules.enquiry.bean;

public class QualityBean {
    private boolean check;
    private String source_key;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getSource_key() {
        return source_key;
    }
}
