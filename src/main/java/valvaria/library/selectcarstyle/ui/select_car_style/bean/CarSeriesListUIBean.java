/*
 * Holds one group of the series list: a heading name and its series. seriesList starts as an empty
 * ArrayList, so callers can add through the getter without a set.
 */
package valvaria.library.selectcarstyle.ui.select_car_style.bean;

import java.util.ArrayList;
import java.util.List;

public class CarSeriesListUIBean {
    private String groupName;
    private List<SeriesBean> seriesList = new ArrayList<>();

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<SeriesBean> getSeriesList() {
        return seriesList;
    }

    public void setSeriesList(List<SeriesBean> seriesList) {
        this.seriesList = seriesList;
    }
}
