package valvaria.library.selectcarstyle.model.bean;

public class SearchCarModelResposeBean {

    public static class DataBean {

        public static class ListBean {

            public static class ModelListBean {
            }
        }
    }
}
