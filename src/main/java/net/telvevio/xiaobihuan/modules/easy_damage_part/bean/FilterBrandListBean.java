/*
 * Brand filter payload with a flat brand list, brands grouped by initial in initial_list, and the
 * group keys in first_key.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

import java.util.List;

public class FilterBrandListBean {
    private List<BrandFittlerBean> noinitial_list;
    private List<List<BandListByInitialBean>> initial_list;
    /**
     * Nothing here ties first_key.get(i) to initial_list.get(i). Pairing them by index relies on
     * the source ordering both lists alike.
     */
    private List<String> first_key;

    public List<BrandFittlerBean> getNoinitial_list() {
        return noinitial_list;
    }

    public List<List<BandListByInitialBean>> getInitial_list() {
        return initial_list;
    }

    public List<String> getFirst_key() {
        return first_key;
    }
}
