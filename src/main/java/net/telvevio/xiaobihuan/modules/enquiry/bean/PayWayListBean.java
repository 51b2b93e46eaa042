/*
 * Pairs a response code with the list of PayWayBean payment methods.
 */
package net.telvevio.xiaobihuan.modules.enquiry.bean;

import java.util.List;

public class PayWayListBean {
    private int code;
    private List<PayWayBean> result;

    public int getCode() {
        return code;
    }

    public List<PayWayBean> getResult() {
        return result;
    }
}
