/*
 * Draws a single filled rectangle over the current page's share of the width. The width is split
 * into numPages equal parts, and part currentPage is painted red.
 */
package net.telvevio.xiaobihuan.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The tab indicator bar: the width split into numPages parts, the current one highlighted.
 */
public class ScrollerControl extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int numPages = 1;
    private int currentPage;

    public ScrollerControl(Context context) {
        this(context, null);
    }

    public ScrollerControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
    }

    public void setNumPages(int numPages) {
        // At least one page is kept, so the division in onDraw never divides by zero.
        this.numPages = Math.max(1, numPages);
        invalidate();
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / (float) numPages;
        // On a 300px bar with 3 pages and page 1, the rectangle spans x 100 to 200.
        canvas.drawRect(currentPage * w, 0, (currentPage + 1) * w, getHeight(), paint);
    }
}
