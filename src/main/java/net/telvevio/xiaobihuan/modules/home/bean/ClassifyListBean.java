package net.telvevio.xiaobihuan.modules.home.bean;

public class ClassifyListBean {

    public static class ResultBean {

        public static class GoodsTimeClassBean {

            public static class ChildBean {
            }
        }
    }
}
