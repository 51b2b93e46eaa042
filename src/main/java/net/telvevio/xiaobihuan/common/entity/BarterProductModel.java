/*
 * Wraps one list of GoodsEntity objects, returned as stored or null.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

public class BarterProductModel {
    private List<GoodsEntity> list;

    public List<GoodsEntity> getList() {
        return list;
    }
}
