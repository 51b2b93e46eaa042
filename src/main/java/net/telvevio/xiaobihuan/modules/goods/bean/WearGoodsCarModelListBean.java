/*
 * Three-level tree of fitting vehicles: each brand has a series_list, each series a year_list, and
 * each year a car_model_list. The car-model builders in GoodsDetialsActivity walk it with
 * firstIndex, secondIndex and threeIndex in that order.
 */
package net.telvevio.xiaobihuan.modules.goods.bean;

import java.util.List;

public class WearGoodsCarModelListBean {
    private String brand_name;
    private List<WearGoodsCarModelListBean.SeriesListBean> series_list;

    public String getBrand_name() {
        return brand_name;
    }

    public List<WearGoodsCarModelListBean.SeriesListBean> getSeries_list() {
        return series_list;
    }

    public static class SeriesListBean {
        private String series_name;
        private List<WearGoodsCarModelListBean.SeriesListBean.YearListBean> year_list;

        public String getSeries_name() {
            return series_name;
        }

        public List<WearGoodsCarModelListBean.SeriesListBean.YearListBean> getYear_list() {
            return year_list;
        }

        public static class YearListBean {
            private String style_year;
            /**
             * The bottom level is plain strings, with no nested objects.
             */
            private List<String> car_model_list;

            public String getStyle_year() {
                return style_year;
            }

            public List<String> getCar_model_list() {
                return car_model_list;
            }
        }
    }
}
