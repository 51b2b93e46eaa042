/*
 * Callback receiving a brand id together with model ids and model names.
 */
package valvaria.library.selectcarstyle.callback;

public interface CarModelSelectListener {
    void onItemSelected(int brandId, String modelIds, String modelNames);
}
