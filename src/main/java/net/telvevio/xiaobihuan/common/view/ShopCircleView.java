package net.telvevio.xiaobihuan.common.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The cart-count badge: a CircleView that shows a count.
 */
public class ShopCircleView extends CircleView {
    public ShopCircleView(Context context) {
        super(context);
    }

    public ShopCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNotifiText(int count) {
        setText(String.valueOf(count));
    }
}
