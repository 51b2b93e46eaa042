/*
 * Holds one series row: the name shown in the list and passed on when confirmed.
 */
package valvaria.library.selectcarstyle.ui.select_car_style.bean;

public class SeriesBean {
    private String seriesName;

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }
}
