/*
 * Read-only holder of a model list and a model year list; each model row holds a year, a display
 * name and a code, all strings.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

public class CarThirdBean1703 {
    /**
     * CarModelListBean here resolves to this class's own nested type; both lists are returned as
     * stored, null when unset.
     */
    private List<CarModelListBean> carModelList;
    private List<String> carModelYearList;

    public List<CarModelListBean> getCarModelList() {
        return carModelList;
    }

    public List<String> getCarModelYearList() {
        return carModelYearList;
    }

    public static class CarModelListBean {
        private String style_year;
        private String uqiCheCodeNameNew;
        private String uqi_checode;

        public String getStyle_year() {
            return style_year;
        }

        public String getUqiCheCodeNameNew() {
            return uqiCheCodeNameNew;
        }

        public String getUqi_checode() {
            return uqi_checode;
        }
    }
}
