/*
 * Callback that receives the province, city and region a picker confirmed.
 */
package net.telvevio.xiaobihuan.area.callback;

import net.telvevio.xiaobihuan.common.entity.AreaIds;

public interface AreaSelectListener {
    void onAreaSelected(AreaIds province, AreaIds city, AreaIds region);
}
