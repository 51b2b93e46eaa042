/*
 * Event carrying a chosen BrandListBean and an int position. Both are set once in the constructor
 * and never change.
 */
package net.telvevio.xiaobihuan.common.event;

import net.telvevio.xiaobihuan.common.entity.BrandListBean;

public class SelectedBrandEvent {
    private BrandListBean brandListBean;
    private int position;

    public SelectedBrandEvent(BrandListBean brandListBean, int position) {
        this.brandListBean = brandListBean;
        this.position = position;
    }

    public BrandListBean getBrandListBean() {
        return brandListBean;
    }
}
