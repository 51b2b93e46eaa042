/*
 * Wraps a single AppPayBean.PayInfo, whose accessors are named PayInfo while the field is payinfo.
 */
package net.telvevio.xiaobihuan.common.entity;

import net.telvevio.xiaobihuan.modules.pay.bean.AppPayBean;

public class PayAgainResultBean {

    private AppPayBean.PayInfo payinfo;

    public AppPayBean.PayInfo getPayInfo() {
        return payinfo;
    }

    public void setPayInfo(AppPayBean.PayInfo payinfo) {
        this.payinfo = payinfo;
    }


}
