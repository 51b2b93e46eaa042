/*
 * Groups of BrandListBean entries as nested lists, beside a separate first_key string list; both
 * returned as stored.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

public class CarTypeListsFirstEntity {
    private List<List<BrandListBean>> brand_list;
    private List<String> first_key;

    public List<List<BrandListBean>> getBrand_list() {
        return brand_list;
    }

    public List<String> getFirst_key() {
        return first_key;
    }
}
