/*
 * Holds a remark and a list of image entries; both levels are Serializable.
 * setImageResposeBeanList stores the caller's list itself, so later edits to that list show
 * through.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.bean;

import java.io.Serializable;
import java.util.List;

public class ImageEnquiryDataBean implements Serializable {
    private String remark;
    private List<ImageResposeBean> imageResposeBeanList;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<ImageResposeBean> getImageResposeBeanList() {
        return imageResposeBeanList;
    }

    public void setImageResposeBeanList(List<ImageResposeBean> imageResposeBeanList) {
        this.imageResposeBeanList = imageResposeBeanList;
    }
}
