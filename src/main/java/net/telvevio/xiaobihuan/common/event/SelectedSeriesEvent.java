/*
 * Event carrying a chosen series id and name, plus the id of the brand it belongs to. All three
 * are Strings, so argument order matters: series id comes first and brand id last.
 */
package net.telvevio.xiaobihuan.common.event;

public class SelectedSeriesEvent {
    private String brandId;
    private String seriesId;
    private String seriesName;

    public SelectedSeriesEvent(String seriesId, String seriesName, String brandId) {
        this.seriesId = seriesId;
        this.seriesName = seriesName;
        this.brandId = brandId;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }
}
