/*
 * Row model for the single-choice classify filter. Code and name identify the classify, and the
 * selected flag drives the highlight in EasyDamageClassifyFilterAdapter.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

public class EasyDamageClassifyFilterAdapterBean {
    private String classifyCode;
    private String classifyName;
    private String imageUrl;
    /**
     * Primitive, so a new bean starts unselected. The caller sets it true on one bean and false on
     * the rest to move the single highlight.
     */
    private boolean selected;

    public String getClassifyCode() {
        return classifyCode;
    }

    public void setClassifyCode(String classifyCode) {
        this.classifyCode = classifyCode;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
