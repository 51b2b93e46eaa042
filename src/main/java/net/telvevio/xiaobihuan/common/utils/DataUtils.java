package net.telvevio.xiaobihuan.common.utils;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.regex.Pattern;

/**
 * Client description sent with every request, phone-number check and list sizing.
 */
public class DataUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** The client_info text: system, device model and app version. */
    public static String geCommInfos(Context context, String packageName) {
        return "android|" + Build.VERSION.RELEASE + "|" + Build.MANUFACTURER + " " + Build.MODEL
                + "|" + AppInfo.getAppVersionName(context, packageName);
    }

    /** Whether the text is a mainland mobile number (11 digits starting with 1). */
    public static boolean isMobileNum(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /** Makes a list inside a scroll view as tall as all its rows, so it shows them all. */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }
}
