/*
 * Draws a fixed label at the left of an edit text and widens the left padding by the label's
 * width, so the typed text starts after the label and never contains it.
 */
package net.telvevio.xiaobihuan.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit text with a fixed label drawn before the input; getText() holds only the input.
 */
public class FixedEditText extends AppCompatEditText {
    private String fixedText;
    private int basePaddingLeft;

    public FixedEditText(Context context) {
        this(context, null);
    }

    public FixedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The padding from XML or style is kept as the base, so each setFixedText call adds the
        // new label's width to it rather than to the previous label's.
        basePaddingLeft = getPaddingLeft();
    }

    public void setFixedText(String text) {
        fixedText = text;
        // A null label has width 0, which restores the base padding.
        int width = text == null ? 0 : (int) getPaint().measureText(text);
        setPadding(basePaddingLeft + width, getPaddingTop(), getPaddingRight(), getPaddingBottom());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (fixedText != null && fixedText.length() > 0) {
            // Adding the scroll offset keeps the label in place when the input scrolls sideways;
            // it shares the input's baseline.
            canvas.drawText(fixedText, basePaddingLeft + getScrollX(), getBaseline(), getPaint());
        }
    }
}
