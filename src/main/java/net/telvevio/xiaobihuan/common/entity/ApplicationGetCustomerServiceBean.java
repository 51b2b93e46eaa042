/*
 * Wraps one list of customer service entries whose type lives in another package; the getter hands
 * back the stored list itself, or null if unset.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

public class ApplicationGetCustomerServiceBean {
    private List<net.telvevio.xiaobihuan.modules.car_brand_service.bean.CustomerServiceListBean> customerServiceList;

    public List<net.telvevio.xiaobihuan.modules.car_brand_service.bean.CustomerServiceListBean> getCustomerServiceList() {
        return customerServiceList;
    }
}
