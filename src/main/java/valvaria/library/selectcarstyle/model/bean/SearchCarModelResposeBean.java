/*
 * Car model search response: data.list groups the models by model year, and each ListBean's
 * model_list holds the models of that year. Every field is a private String or list with only a
 * getter, so the object is filled reflectively, as by a JSON parser, and any key missing from the
 * input stays null.
 */
package valvaria.library.selectcarstyle.model.bean;

import java.util.List;

public class SearchCarModelResposeBean {
    private String code;
    private SearchCarModelResposeBean.DataBean data;
    private String message;

    public String getCode() {
        return code;
    }

    public SearchCarModelResposeBean.DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One model year: c_model_year names the group, and model_list holds its models.
         */
        public static class ListBean {
            private String c_model_year;
            private List<SearchCarModelResposeBean.DataBean.ListBean.ModelListBean> model_list;

            public String getC_model_year() {
                return c_model_year;
            }

            public List<SearchCarModelResposeBean.DataBean.ListBean.ModelListBean> getModel_list() {
                return model_list;
            }

            /**
             * One selectable model. All five values are kept as Strings exactly as received, year
             * included, so any number in them has to be parsed by the caller.
             */
            public static class ModelListBean {
                private String mjsid;
                private String sales_name;
                private String year;
                private String c_timer_model_name;
                private String tid;

                public String getMjsid() {
                    return mjsid;
                }

                public String getSales_name() {
                    return sales_name;
                }

                public String getYear() {
                    return year;
                }

                public String getC_timer_model_name() {
                    return c_timer_model_name;
                }

                public String getTid() {
                    return tid;
                }
            }
        }
    }
}
