/*
 * Describes one input row as plain settable values: title, detail and placeholder text, two
 * boolean flags, an arrow text and an int type, with no behaviour attached.
 */
package net.telvevio.xiaobihuan.common.bean;

public class InputModel {
    private String title;
    private String detail;
    private String placeholder;
    /**
     * Booleans default to false and type to 0, so a freshly constructed model has neither flag on
     * until its setter is called.
     */
    private boolean asLabel;
    private boolean showArrow;
    private String arrowWords;
    /**
     * Plain int with no allowed set defined here; any value, including a negative one, is stored
     * as given.
     */
    private int type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public boolean isAsLabel() {
        return asLabel;
    }

    public void setAsLabel(boolean asLabel) {
        this.asLabel = asLabel;
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    public String getArrowWords() {
        return arrowWords;
    }

    public void setArrowWords(String arrowWords) {
        this.arrowWords = arrowWords;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
