/*
 * Declares the callback for a click on a brand service entry; it receives the clicked
 * BrandServiceBean and its position.
 */
package net.telvevio.xiaobihuan.modules.brandservice.listener;

import net.telvevio.xiaobihuan.modules.car_brand_service.bean.BrandServiceBean;

/**
 * 品牌服务条目的回调
 */
public interface OnServiceItemClickListener {
    public void onItemClick(BrandServiceBean data, int position);
}
