/*
 * A named group of SmallListBean entries. The list is null until filled from outside and is
 * returned without copying.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

public class selectedCarPartEntity {
    private String gc_name;
    private List<SmallListBean> small_list;

    public String getGc_name() {
        return gc_name;
    }

    public List<SmallListBean> getSmall_list() {
        return small_list;
    }
}
