package net.telvevio.xiaobihuan.modules.search.callback;

import net.telvevio.xiaobihuan.modules.common.DateRange;

/**
 * Callbacks raised by the search screens: a title to show, a date range added or removed, or
 * search text to load
 */
public interface SearchCallback {
    void setTitle(String content);

    void addResult(DateRange range);

    void removeResult(DateRange range);

    void loadUrl(String url);
}
