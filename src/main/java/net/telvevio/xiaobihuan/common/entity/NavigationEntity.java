/*
 * Holds four NaviEntity lists (big_class, hot_band, hot_carmode and hot_class); each getter
 * returns its list directly, which is null when that list was never assigned.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

public class NavigationEntity {
    private List<NaviEntity> big_class;
    private List<NaviEntity> hot_band;
    private List<NaviEntity> hot_carmode;
    private List<NaviEntity> hot_class;

    public List<NaviEntity> getBig_class() {
        return big_class;
    }

    public List<NaviEntity> getHot_band() {
        return hot_band;
    }

    public List<NaviEntity> getHot_carmode() {
        return hot_carmode;
    }

    public List<NaviEntity> getHot_class() {
        return hot_class;
    }
}
