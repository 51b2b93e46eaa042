/*
 * Stand-in for vipulasri's Timeline-View (com.github.vipulasri.timelineview.TimelineView), which
 * is not served by the registry. Draws a round marker with a line before it (hidden for the
 * first row) and a line after it (hidden for the last row). Only the members this app calls.
 */
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class TimelineView extends View {

    public static class LineType {
        public static final int NORMAL = 0;
        public static final int START = 1;
        public static final int END = 2;
        public static final int ONLYONE = 3;
    }

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMarkerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable mMarker;
    private boolean mShowStartLine = true;
    private boolean mShowEndLine = true;
    private final float mDensity;

    public TimelineView(Context context) {
        this(context, null);
    }

    /**
     * This stub reads none of the library's layout attributes (marker, marker size, line colours,
     * line width), unlike Timeline-View, which takes them from XML; lines and the default marker
     * here are always gray until code sets them.
     */
    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mLinePaint.setColor(Color.GRAY);
        mLinePaint.setStrokeWidth(2 * mDensity);
        mMarkerPaint.setColor(Color.GRAY);
    }

    /** The line type of a row: START for the first, END for the last, ONLYONE for a single row. */
    public static int getTimeLineViewType(int position, int totalSize) {
        if (totalSize == 1) {
            return LineType.ONLYONE;
        } else if (position == 0) {
            return LineType.START;
        } else if (position == totalSize - 1) {
            return LineType.END;
        } else {
            return LineType.NORMAL;
        }
    }

    public void initLine(int viewType) {
        mShowStartLine = viewType != LineType.START && viewType != LineType.ONLYONE;
        mShowEndLine = viewType != LineType.END && viewType != LineType.ONLYONE;
        invalidate();
    }

    public void setMarker(Drawable marker) {
        mMarker = marker;
        invalidate();
    }

    public void setMarker(Drawable marker, int color) {
        mMarker = marker;
        if (marker != null) marker.setTint(color);
        invalidate();
    }

    public void setMarkerColor(int color) {
        mMarkerPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (24 * mDensity);
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(getWidth(), getHeight()) / 4f;
        if (mShowStartLine) canvas.drawLine(cx, 0, cx, cy - r, mLinePaint);
        if (mShowEndLine) canvas.drawLine(cx, cy + r, cx, getHeight(), mLinePaint);
        if (mMarker != null) {
            mMarker.setBounds((int) (cx - r), (int) (cy - r), (int) (cx + r), (int) (cy + r));
            mMarker.draw(canvas);
        } else {
            canvas.drawCircle(cx, cy, r, mMarkerPaint);
        }
    }
}
