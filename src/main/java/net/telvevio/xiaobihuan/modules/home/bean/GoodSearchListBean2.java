package net.telvevio.xiaobihuan.modules.home.bean;

public class GoodSearchListBean2 {

    public static class ResultBean {

        public static class GoodsListBean {
        }
    }
}
