/*
 * Callback receiving the id and name of a selected brand.
 */
package valvaria.library.selectcarstyle.callback;

public interface OnBrandSelectedListener {
    void onBrandSelected(int brandId, String brandName);
}
