package valvaria.library.selectcarstyle.model.bean;

public class SearchOemAndSeriesBean {

    public static class DataBean {
    }
}
