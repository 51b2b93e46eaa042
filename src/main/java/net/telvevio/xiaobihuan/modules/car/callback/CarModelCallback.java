/*
 * Single-method listener that is handed one CarModelListBean when a car model is chosen.
 */
package net.telvevio.xiaobihuan.modules.car.callback;

import net.telvevio.xiaobihuan.common.entity.CarThirdBean1703;

public interface CarModelCallback {

    void onCarModelSelected(CarThirdBean1703.CarModelListBean carModelListBean);

}
