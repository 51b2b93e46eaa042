/*
 * Callback that receives a loaded list of car models.
 */
package net.telvevio.xiaobihuan.modules.epc.listener;

import java.util.List;

import net.telvevio.xiaobihuan.modules.epc.bean.CarModelListBean;

public interface CarModelListListener {
    void onModelsLoaded(List<CarModelListBean> carModelList);
}
