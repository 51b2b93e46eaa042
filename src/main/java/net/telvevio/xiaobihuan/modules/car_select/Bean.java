package net.telvevio.xiaobihuan.modules.car_select;

public class Bean {

    public static class ByCondtionModel {
    }

    public static class SelectedSeriesEvent {
    }
}
