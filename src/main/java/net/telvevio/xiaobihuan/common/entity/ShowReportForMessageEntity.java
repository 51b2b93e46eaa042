/*
 * Read-only, Serializable report content: car text, VIN text, a list of picture strings and a list
 * of GoodItemlEntity rows. All of these stay null until they are filled from outside.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.io.Serializable;
import java.util.List;

public class ShowReportForMessageEntity implements Serializable {
    private String carInfo;
    private List<GoodItemlEntity> goodItemTempList;
    private List<String> pictures;
    private String vinCode;

    public String getCarInfo() {
        return carInfo;
    }

    public List<GoodItemlEntity> getGoodItemTempList() {
        return goodItemTempList;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public String getVinCode() {
        return vinCode;
    }
}
