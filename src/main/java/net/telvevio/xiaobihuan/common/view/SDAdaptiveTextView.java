/*
 * After each measure, shrinks the text one pixel at a time, starting from its initial size, until
 * it fits the width inside the padding, stopping at 8px.
 */
package net.telvevio.xiaobihuan.common.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A single-line text view that makes its text smaller until it fits the width.
 */
public class SDAdaptiveTextView extends AppCompatTextView {
    private float maxTextSize;

    public SDAdaptiveTextView(Context context) {
        this(context, null);
    }

    public SDAdaptiveTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The size from XML or style is the ceiling that each fit starts from, so the text can
        // grow back after shrinking.
        maxTextSize = getTextSize();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        fit(getMeasuredWidth());
    }

    private void fit(int width) {
        int available = width - getPaddingLeft() - getPaddingRight();
        if (available <= 0 || getText() == null) return;
        // A copy of the paint is measured, so trial sizes leave the view's own paint untouched.
        Paint paint = new Paint(getPaint());
        float size = maxTextSize;
        paint.setTextSize(size);
        String text = getText().toString();
        while (size > 8 && paint.measureText(text) > available) {
            size -= 1;
            paint.setTextSize(size);
        }
        // The size is set only when it changed. Width grows with size, so text 300px wide at a
        // 40px maximum, in 250px of space, ends near 33px.
        if (size != getTextSize()) setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
