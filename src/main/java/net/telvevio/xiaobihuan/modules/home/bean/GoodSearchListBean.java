package net.telvevio.xiaobihuan.modules.home.bean;

public class GoodSearchListBean {

    public static class ResultBean {

        public static class GoodsListBean {
        }

        public static class StoreListBean {
        }
    }
}
