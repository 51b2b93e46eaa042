/*
 * Models a second goods search response shape: a code, a message and a result list whose entries
 * carry a brand name, a series name, a style year and a sales name, all strings with getters only.
 */
package net.telvevio.xiaobihuan.modules.home.bean;

import java.util.List;

public class GoodSearchListBean2 {
    private int code;
    private ResultBean result;
    /**
     * Message text returned next to the code; GoodSearchListBean has no such field.
     */
    private String message;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public static class ResultBean {
        private List<GoodsListBean> list;

        public List<GoodsListBean> getList() {
            return list;
        }

        public static class GoodsListBean {
            private String brand_name;
            private String series_name;
            private String style_year;
            private String sales_name;

            public String getBrand_name() {
                return brand_name;
            }

            public String getSeries_name() {
                return series_name;
            }

            public String getStyle_year() {
                return style_year;
            }

            public String getSales_name() {
                return sales_name;
            }
        }
    }
}
