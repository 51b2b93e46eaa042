/*
 * Models a filter response: a result wrapping classX, which holds a list of brands, each an id and
 * a name, and a list of types, each with a name, a value and a list of subclass strings. Every
 * field is private and read through getters only.
 */
package net.telvevio.xiaobihuan.modules.home.bean;

import java.util.List;

public class FilterResponseBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private ClassBean classX;

        public ClassBean getClassX() {
            return classX;
        }

        public static class ClassBean {
            private List<BrandBean> brand;
            private List<TypeBean> type;

            public List<BrandBean> getBrand() {
                return brand;
            }

            public List<TypeBean> getType() {
                return type;
            }

            /**
             * This nested BrandBean is a different type from the top-level BrandBean in the same
             * package. Inside ClassBean the unqualified name resolves to this nested class, so
             * List<BrandBean> above means this one.
             */
            public static class BrandBean {
                private String brand_id;
                private String brand_name;

                public String getBrand_id() {
                    return brand_id;
                }

                public String getBrand_name() {
                    return brand_name;
                }
            }

            public static class TypeBean {
                private String specification_name;
                private String specification;
                private List<String> subclass;

                public String getSpecification_name() {
                    return specification_name;
                }

                public String getSpecification() {
                    return specification;
                }

                public List<String> getSubclass() {
                    return subclass;
                }
            }
        }
    }
}
