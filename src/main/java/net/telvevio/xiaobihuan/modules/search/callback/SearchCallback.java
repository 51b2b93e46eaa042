package net.telvevio.xiaobihuan.modules.search.callback;

import net.telvevio.xiaobihuan.modules.common.DateRange;

/**
 * Callbacks raised by the search screens: a message to show, a date range selected or changed, or
 * a URL to load
 */
public interface SearchCallback {
    void showMessage(String message);

    void onRangeSelected(DateRange range);

    void onRangeChanged(DateRange range);

    void loadUrl(String url);
}
