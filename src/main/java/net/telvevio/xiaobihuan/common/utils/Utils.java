package net.telvevio.xiaobihuan.common.utils;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * List height and double-tap helpers.
 */
public class Utils {

    /** The height all rows of the list take, dividers included. */
    public static int getTotalHeightofListView(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return 0;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        return totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
    }

    private static long lastClickTime;

    /** True when the last tap was less than 800 ms ago; kept apart from TimeUtil's, which callers check after this one. */
    public static synchronized boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        boolean fast = time - lastClickTime < 800;
        lastClickTime = time;
        return fast;
    }
}
