/*
 * Read-only holder for three lists: CarInfoBean entries plus two string lists of capacities and
 * years. Each is exposed through a getter and is null until filled.
 */
package net.telvevio.xiaobihuan.modules.car_select.Bean;

import java.util.List;
import net.telvevio.xiaobihuan.modules.home.bean.CarInfoBean;

public class ByCondtionModel {
    private List<CarInfoBean> carInfoList;
    private List<String> capacityList;
    private List<String> yearList;

    public List<CarInfoBean> getCarInfoList() {
        return carInfoList;
    }

    public List<String> getCapacityList() {
        return capacityList;
    }

    public List<String> getYearList() {
        return yearList;
    }
}
