/*
 * Holds a response whose result carries the area groups as a list of AreaListBean, alongside a
 * code and a message.
 */
package net.telvevio.xiaobihuan.modules.epc.bean;

import java.util.List;

public class EnquiryAreaResponseBean {
    private int code;
    private String message;
    private EnquiryAreaResponseBean.ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public EnquiryAreaResponseBean.ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<AreaListBean> areaList;

        public List<AreaListBean> getAreaList() {
            return areaList;
        }
    }
}
