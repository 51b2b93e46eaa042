/*
 * Measures a view before it is laid out, so its measured width and height can be read. Each
 * dimension is measured by choosing a MeasureSpec from the view's layout params.
 */
package net.telvevio.xiaobihuan.common.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * 获取view测量后的宽高
 *
 */

public class MeasureUtils {

    public static void measure(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();

        // A view with no layout params is treated as wrap-content in both directions.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                    .LayoutParams.WRAP_CONTENT);
        }

        int width;
        int height;

        // Wrap-content and match-parent are measured with UNSPECIFIED, which gives the view's
        // natural size. A fixed width such as 200 px is measured with EXACTLY 200.
        if (lp.width == ViewGroup.LayoutParams.WRAP_CONTENT
                || lp.width == ViewGroup.LayoutParams.MATCH_PARENT) {
            width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        } else {
            width = View.MeasureSpec.makeMeasureSpec(lp.width, View.MeasureSpec.EXACTLY);
        }

        if (lp.height == ViewGroup.LayoutParams.WRAP_CONTENT
                || lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        } else {
            height = View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY);
        }

        view.measure(width, height);

    }

}
