/*
 * Wraps one list of CouponListModel entries, exposed by a single getter that returns the list
 * itself.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

public class MineCouponBean {
    private List<CouponListModel> list;

    public List<CouponListModel> getList() {
        return list;
    }
}
