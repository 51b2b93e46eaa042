package valvaria.library.selectcarstyle.ui.select_car_style.bean;

public class CarSeriesListUIBean {
}
