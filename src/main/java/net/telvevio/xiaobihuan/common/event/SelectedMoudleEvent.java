/*
 * Event carrying a series id, a brand id and a forResult flag. None of them can change after
 * construction.
 */
package net.telvevio.xiaobihuan.common.event;

public class SelectedMoudleEvent {
    private String brandId;
    private boolean forResult;
    private String seriesId;

    /**
     * Leaves forResult false, so this form matches passing false to the three-argument
     * constructor.
     */
    public SelectedMoudleEvent(String seriesId, String brandId) {
        this.seriesId = seriesId;
        this.brandId = brandId;
    }

    public SelectedMoudleEvent(String seriesId, String brandId, boolean forResult) {
        this.seriesId = seriesId;
        this.brandId = brandId;
        this.forResult = forResult;
    }

    public String getBrandId() {
        return brandId;
    }

    public boolean isForResult() {
        return forResult;
    }

    public String getSeriesId() {
        return seriesId;
    }
}
