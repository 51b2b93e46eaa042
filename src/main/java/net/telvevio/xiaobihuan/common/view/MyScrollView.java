/*
 * A plain ScrollView subclass with the two standard constructors and no behaviour of its own.
 */
package net.telvevio.xiaobihuan.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The goods detail page's scroll view.
 */
public class MyScrollView extends ScrollView {
    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
