/*
 * Callback receiving the id and name of a confirmed series.
 */
package valvaria.library.selectcarstyle.callback;

public interface OnConfirmListener {
    void onConfirm(String seriesId, String seriesName);
}
