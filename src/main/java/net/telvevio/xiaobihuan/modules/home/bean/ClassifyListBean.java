/*
 * Models a three-level response: a numeric code, then a result holding a list of groups, each with
 * a name, an id and a list of child entries that each carry a name and a gc_id. All fields are
 * private and have getters only, with no setters or argument constructors, so they can be filled
 * only by reflection, as a JSON mapper does.
 */
package net.telvevio.xiaobihuan.modules.home.bean;

import java.util.List;

public class ClassifyListBean {
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<ClassifyListBean.ResultBean.GoodsTimeClassBean> goods_time_class;

        public List<ClassifyListBean.ResultBean.GoodsTimeClassBean> getGoods_time_class() {
            return goods_time_class;
        }

        /**
         * getChild returns null, not an empty list, when the child field was never filled, so
         * check before iterating.
         */
        public static class GoodsTimeClassBean {
            private String timer_assembly;
            private String timer_assembly_id;
            private List<ClassifyListBean.ResultBean.GoodsTimeClassBean.ChildBean> child;

            public String getTimer_assembly() {
                return timer_assembly;
            }

            public String getTimer_assembly_id() {
                return timer_assembly_id;
            }

            public List<ClassifyListBean.ResultBean.GoodsTimeClassBean.ChildBean> getChild() {
                return child;
            }

            public static class ChildBean {
                private String timer_name;
                private String gc_id;

                public String getTimer_name() {
                    return timer_name;
                }

                public String getGc_id() {
                    return gc_id;
                }
            }
        }
    }
}
