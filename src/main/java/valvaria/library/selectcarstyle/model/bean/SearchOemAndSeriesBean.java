/*
 * Holds one reply of the maker-and-series search: a code, a message, and data whose list has one
 * OemAndSeriesBean per maker. CarSeriesFragment reads all three.
 */
package valvaria.library.selectcarstyle.model.bean;

import java.util.List;

public class SearchOemAndSeriesBean {
    private String code;
    private SearchOemAndSeriesBean.DataBean data;
    private String message;

    public String getCode() {
        return code;
    }

    public SearchOemAndSeriesBean.DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {
        private List<OemAndSeriesBean> list;

        public List<OemAndSeriesBean> getList() {
            return list;
        }
    }
}
