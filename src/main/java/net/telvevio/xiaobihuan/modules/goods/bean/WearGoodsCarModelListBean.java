package net.telvevio.xiaobihuan.modules.goods.bean;

public class WearGoodsCarModelListBean {

    public static class SeriesListBean {

        public static class YearListBean {
        }
    }
}
