package net.telvevio.xiaobihuan.modules.home.bean;

public class FilterResponseBean {

    public static class ResultBean {

        public static class ClassBean {

            public static class BrandBean {
            }

            public static class TypeBean {
            }
        }
    }
}
