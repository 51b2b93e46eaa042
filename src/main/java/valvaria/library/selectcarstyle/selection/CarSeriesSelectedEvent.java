/*
 * Mutable carrier of a series name, a brand id and a forResult flag; the fields stay null or false
 * until their setters run, since no constructor takes them.
 */
package valvaria.library.selectcarstyle.selection;

public class CarSeriesSelectedEvent {
    private String seriesName;
    private String brandId;
    private boolean forResult;

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public boolean isForResult() {
        return forResult;
    }

    public void setForResult(boolean forResult) {
        this.forResult = forResult;
    }
}
