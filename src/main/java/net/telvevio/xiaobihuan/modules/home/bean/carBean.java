/*
 * Models a car data response as a single carDetail that holds three parallel pieces: a list of car
 * info entries, a list of series names and a list of check options. Every class here is
 * Serializable and has only plain getters and setters, so instances carry data without logic.
 * CheckListBean pairs a named option list with the caller's current selection.
 */
package net.telvevio.xiaobihuan.modules.home.bean;

import java.io.Serializable;
import java.util.List;

public class carBean implements Serializable {

    /**
     * Holds one carDetail object, not a collection, despite the field name; it is null until
     * setList is called.
     */
    private carDetail list;

    public carDetail getList() {
        return list;
    }

    public void setList(carDetail list) {
        this.list = list;
    }

    /**
     * Groups the car entries, series names and check lists that arrive together, so one carDetail
     * value carries all three.
     */
    public static class carDetail implements Serializable {

        private List<CarInfoBean> array_list;
        private List<String> c_series_name;
        private List<CheckListBean> check_list;

        public List<CarInfoBean> getArray_list() {
            return array_list;
        }

        public void setArray_list(List<CarInfoBean> array_list) {
            this.array_list = array_list;
        }

        public List<CheckListBean> getCheck_list() {
            return check_list;
        }

        public void setCheck_list(List<CheckListBean> check_list) {
            this.check_list = check_list;
        }

        public List<String> getC_series_name() {
            return c_series_name;
        }

        public void setC_series_name(List<String> c_series_name) {
            this.c_series_name = c_series_name;
        }

        /**
         * One check-list entry: a display name, the candidate strings in data, and selectStr and
         * option, which are free strings stored exactly as given.
         */
        public static class CheckListBean implements Serializable {
            private String name;
            private List<String> data;
            /**
             * No method here ties selectStr to an element of data, so a value that is not in data
             * is kept unchanged.
             */
            private String selectStr;
            private String option;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<String> getData() {
                return data;
            }

            public void setData(List<String> data) {
                this.data = data;
            }

            public String getSelectStr() {
                return selectStr;
            }

            public void setSelectStr(String selectStr) {
                this.selectStr = selectStr;
            }

            public String getOption() {
                return option;
            }

            public void setOption(String option) {
                this.option = option;
            }
        }


    }
}
