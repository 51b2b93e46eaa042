/*
 * Flattens a brand, series, year and model tree into the row list the car-type adapter shows, with
 * one builder per depth of drill-down. Every builder emits a level-one row per brand in order; the
 * deeper ones descend only under the brand at firstIndex, then only under the series at
 * secondIndex and the year at threeIndex, so a single path is opened. Each row records its own and
 * its ancestors' indices, which can be fed to the next builder. Each call returns a new list, and
 * a null input gives an empty one.
 */
package net.telvevio.xiaobihuan.modules.carmodel.util;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.modules.goods.bean.CarModeBean;
import net.telvevio.xiaobihuan.modules.goods.bean.WearGoodsCarModelListBean;

public class CarModelListBuilder {
     /**
      * Top-level view: one level-one row per brand, each tagged with its brand index and none
      * descended into.
      */
     public static  List<CarModeBean>  buildBrandList(List<WearGoodsCarModelListBean> wear_goods_car_model_list){
         List<CarModeBean> mCarDataList = new ArrayList<>();
         if (wear_goods_car_model_list != null) {//品牌
             for (int i = 0; i < wear_goods_car_model_list.size(); i++) {
                 WearGoodsCarModelListBean wearGoodsCarModelListBean = wear_goods_car_model_list.get(i);
                 String brand_name = wearGoodsCarModelListBean.getBrand_name();

                 // Concatenating with "" turns a null brand name into the text "null" instead of
                 // passing null on.
                 CarModeBean carModeBean = new CarModeBean(1, brand_name + "", false);
                 carModeBean.setFirstIndex(i);
                 mCarDataList.add(carModeBean);
             }
         }
         return mCarDataList;
     }

    /**
     * Lists all brands and, right after the brand at firstIndex, its series as level-two rows. For
     * brands A (series s0, s1) and B with firstIndex 0 the result is A (expanded), s0, s1, B. A
     * firstIndex matching no brand, such as -1, gives only the brand rows, all collapsed.
     */
    public static  List<CarModeBean>  buildSeriesList(int firstIndex, List<WearGoodsCarModelListBean> wear_goods_car_model_list){
        List<CarModeBean> mCarDataList = new ArrayList<>();
        if (wear_goods_car_model_list != null) {//品牌
            for (int i = 0; i < wear_goods_car_model_list.size(); i++) {
                WearGoodsCarModelListBean wearGoodsCarModelListBean = wear_goods_car_model_list.get(i);
                String brand_name = wearGoodsCarModelListBean.getBrand_name();

                CarModeBean brandCarModeBean = new CarModeBean(1, brand_name + "", true);
                brandCarModeBean.setFirstIndex(i);
                // Expand state is set explicitly here: true only for the selected brand.
                if (firstIndex == i) {
                    brandCarModeBean.setExpand(true);
                } else {
                    brandCarModeBean.setExpand(false);
                }
                mCarDataList.add(brandCarModeBean);
                // The series list is fetched for every brand but walked only for the selected one,
                // so that brand's list must be non-null.
                List<WearGoodsCarModelListBean.SeriesListBean> series_list = wearGoodsCarModelListBean.getSeries_list();
                if (firstIndex == i) {
                    for (int j = 0; j < series_list.size(); j++) {
                        WearGoodsCarModelListBean.SeriesListBean seriesListBean = series_list.get(j);
                        String series_name = seriesListBean.getSeries_name();

                        CarModeBean seriseCarModeBean = new CarModeBean(2, series_name + "", false);
                        seriseCarModeBean.setFirstIndex(i);
                        seriseCarModeBean.setSecondIndex(j);

                        mCarDataList.add(seriseCarModeBean);


                    }


                }

            }


        }
        return mCarDataList;
    }

    /**
     * As buildSeriesList plus one level: under the series at secondIndex within the selected
     * brand, that series is marked expanded and its years follow as level-three rows. With brand 0
     * holding series s0 and s1, and s1 having years y0 and y1, calling with (0, 1) gives brand 0,
     * s0, s1 (expanded), y0, y1, then the other brands.
     */
    public static  List<CarModeBean>  buildYearList(int firstIndex,int secondIndex, List<WearGoodsCarModelListBean> wear_goods_car_model_list){
        List<CarModeBean> mCarDataList = new ArrayList<>();
        if (wear_goods_car_model_list != null) {//品牌
            for (int i = 0; i < wear_goods_car_model_list.size(); i++) {
                WearGoodsCarModelListBean wearGoodsCarModelListBean = wear_goods_car_model_list.get(i);
                String brand_name = wearGoodsCarModelListBean.getBrand_name();

                CarModeBean brandCarModeBean = new CarModeBean(1, brand_name + "", true);
                brandCarModeBean.setFirstIndex(i);
                if (firstIndex == i) {
                    brandCarModeBean.setExpand(true);
                } else {
                    brandCarModeBean.setExpand(false);
                }
                mCarDataList.add(brandCarModeBean);
                List<WearGoodsCarModelListBean.SeriesListBean> series_list = wearGoodsCarModelListBean.getSeries_list();
                if (firstIndex == i) {
                    for (int j = 0; j < series_list.size(); j++) {
                        WearGoodsCarModelListBean.SeriesListBean seriesListBean = series_list.get(j);
                        String series_name = seriesListBean.getSeries_name();

                        CarModeBean seriseCarModeBean = new CarModeBean(2, series_name + "", false);
                        seriseCarModeBean.setFirstIndex(i);
                        seriseCarModeBean.setSecondIndex(j);
                        if (secondIndex == j) {
                            seriseCarModeBean.setExpand(true);
                        } else {
                            seriseCarModeBean.setExpand(false);
                        }
                        mCarDataList.add(seriseCarModeBean);

                        //年份
                        List<WearGoodsCarModelListBean.SeriesListBean.YearListBean> year_list = seriesListBean.getYear_list();
                        // secondIndex is checked only inside the selected brand, so it picks a
                        // series of that brand alone; same-index series under other brands stay
                        // closed.
                        if (secondIndex == j) {
                            for (int l = 0; l < year_list.size(); l++) {
                                WearGoodsCarModelListBean.SeriesListBean.YearListBean yearListBean = year_list.get(l);
                                String style_year = yearListBean.getStyle_year();
                                CarModeBean yearCarModeBean = new CarModeBean(3, style_year + "", false);
                                yearCarModeBean.setFirstIndex(i);
                                yearCarModeBean.setSecondIndex(j);
                                // Year rows carry all three indices, matching the arguments
                                // buildModelList takes.
                                yearCarModeBean.setThreeIndex(l);
                                mCarDataList.add(yearCarModeBean);

                            }

                        }

                    }


                }

            }


        }

        return mCarDataList;
    }




    /**
     * Deepest view: repeats buildYearList and, under the year at threeIndex of the selected
     * series, lists that year's model names as level-four rows. Level-four rows never get
     * setExpand, so their expand state is left as the constructor sets it.
     */
    public static  List<CarModeBean>  buildModelList(int firstIndex,int secondIndex,int threeIndex,List<WearGoodsCarModelListBean> wear_goods_car_model_list){
        List<CarModeBean> mCarDataList = new ArrayList<>();
        if (wear_goods_car_model_list != null) {//品牌
            for (int i = 0; i < wear_goods_car_model_list.size(); i++) {
                WearGoodsCarModelListBean wearGoodsCarModelListBean = wear_goods_car_model_list.get(i);
                String brand_name = wearGoodsCarModelListBean.getBrand_name();

                CarModeBean brandCarModeBean = new CarModeBean(1, brand_name + "", true);
                brandCarModeBean.setFirstIndex(i);
                if (firstIndex == i) {
                    brandCarModeBean.setExpand(true);
                } else {
                    brandCarModeBean.setExpand(false);
                }
                mCarDataList.add(brandCarModeBean);
                List<WearGoodsCarModelListBean.SeriesListBean> series_list = wearGoodsCarModelListBean.getSeries_list();
                if (firstIndex == i) {
                    for (int j = 0; j < series_list.size(); j++) {
                        WearGoodsCarModelListBean.SeriesListBean seriesListBean = series_list.get(j);
                        String series_name = seriesListBean.getSeries_name();

                        CarModeBean seriseCarModeBean = new CarModeBean(2, series_name + "", false);
                        seriseCarModeBean.setFirstIndex(i);
                        seriseCarModeBean.setSecondIndex(j);
                        if (secondIndex == j) {
                            seriseCarModeBean.setExpand(true);
                        } else {
                            seriseCarModeBean.setExpand(false);
                        }
                        mCarDataList.add(seriseCarModeBean);

                        //年份
                        List<WearGoodsCarModelListBean.SeriesListBean.YearListBean> year_list = seriesListBean.getYear_list();
                        if (secondIndex == j) {
                            for (int k = 0; k < year_list.size(); k++) {
                                WearGoodsCarModelListBean.SeriesListBean.YearListBean yearListBean = year_list.get(k);
                                String style_year = yearListBean.getStyle_year();
                                CarModeBean yearCarModeBean = new CarModeBean(3, style_year + "", false);
                                yearCarModeBean.setFirstIndex(i);
                                yearCarModeBean.setSecondIndex(j);
                                yearCarModeBean.setThreeIndex(k);
                                if (threeIndex == k) {
                                    yearCarModeBean.setExpand(true);
                                } else {
                                    yearCarModeBean.setExpand(false);
                                }
                                mCarDataList.add(yearCarModeBean);

                                List<String> car_model_list = yearListBean.getCar_model_list();
                                // Other years' model lists are fetched but never iterated; only
                                // the selected year's list must be non-null.
                                if (threeIndex == k) {
                                    for (int m = 0; m < car_model_list.size(); m++) {
                                        String name = car_model_list.get(m);
                                        CarModeBean modelCarModeBean = new CarModeBean(4, name + "", false);
                                        modelCarModeBean.setFirstIndex(i);
                                        modelCarModeBean.setSecondIndex(j);
                                        modelCarModeBean.setThreeIndex(k);
                                        // The four indices together locate this model name in the
                                        // source tree: brand, series, year, model.
                                        modelCarModeBean.setFourIndex(m);
                                        mCarDataList.add(modelCarModeBean);

                                    }

                                }

                            }

                        }

                    }


                }

            }
        }

        // Row order is depth-first: each opened parent is followed directly by its children before
        // the next sibling.
        return mCarDataList;
    }

}
