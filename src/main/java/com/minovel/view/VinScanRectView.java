/*
 * Draws a dimmed overlay around a clear scanning frame with corner marks, in either a vertical or
 * a horizontal layout chosen through setIsVertical. onDraw derives the frame edges from the view
 * size, paints four mask rectangles around the frame, draws the corners, and stores the height
 * below the frame for getBottomHeight.
 */
package com.minovel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.minovel.vinlibrary.R;

public class VinScanRectView extends View {
    /**
     * Starts in the vertical layout; setIsVertical switches the layout and triggers a redraw.
     */
    private boolean isVertical = true;

    public VinScanRectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        topMargin = (int) getResources().getDimension(R.dimen.camera_top_margin);
        cornerLength = (int) getResources().getDimension(R.dimen.camera_rect_line_length);
        cornerWidth = (int) getResources().getDimension(R.dimen.camera_rect_lint_width);
        cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cornerPaint.setColor(Color.parseColor("#FFA861"));
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStrokeWidth(cornerWidth);

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(Color.parseColor("#66000000"));

        shadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadePaint.setColor(Color.parseColor("#99000000"));
    }

    public VinScanRectView(Context context) {
        this(context, null);
    }

    public VinScanRectView(Context context, @Nullable AttributeSet attrs) {
        // Passes -1 as defStyleAttr.
        this(context, attrs, -1);
    }

    private Rect topRect, bottomRect, leftRect, rightRect;
    private int topMargin;
    private int cornerLength, cornerWidth;
    private Paint cornerPaint, maskPaint, shadePaint;
    /**
     * Height under the frame; it stays 0 until the first draw.
     */
    private int bottomHeight;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        int topLeftX;
        int topY;
        int botY;
        int rightLayoutWidth;
        // Vertical gives a wide, short band from 36% to 51% of the height, inset 3 px. Horizontal
        // gives a tall frame from 11% to 83% of the height and from 37% to 63% of the width; a
        // 1080 px width yields x from 399 to 681.
        if (isVertical) {
            topLeftX = 3;
            topY = (int) (height * 0.36);
            botY = (int) (height * 0.51);
            rightLayoutWidth = (width - topLeftX);
        } else {
            topLeftX = (int) (width * 0.37);
            topY = (int) (height * 0.11);
            botY = (int) (height * 0.83);
            rightLayoutWidth = (width - topLeftX);
        }

        // The top mask starts at topMargin, so the strip above it stays uncovered.
        topRect = new Rect(0, topMargin, width, topY);
        canvas.drawRect(topRect, maskPaint);
        bottomRect = new Rect(0, botY, width, height);
        canvas.drawRect(bottomRect, maskPaint);
        leftRect = new Rect(0, topY, topLeftX, botY);
        canvas.drawRect(leftRect, maskPaint);
        rightRect = new Rect(rightLayoutWidth, topY, width, botY);
        canvas.drawRect(rightRect, maskPaint);
        // Refreshed on every draw, so callers get the value from the latest layout.
        bottomHeight = height - botY;

        //上
        canvas.drawLine(topLeftX, topY, topLeftX + cornerLength, topY, cornerPaint);
        canvas.drawLine(topLeftX, topY, topLeftX, topY + cornerLength, cornerPaint);
        canvas.drawLine(rightLayoutWidth, topY, rightLayoutWidth - cornerLength, topY, cornerPaint);
        canvas.drawLine(rightLayoutWidth, topY, rightLayoutWidth, topY + cornerLength, cornerPaint);
        //下
        canvas.drawLine(topLeftX, botY, topLeftX + cornerLength, botY, cornerPaint);
        canvas.drawLine(topLeftX, botY, topLeftX, botY - cornerLength, cornerPaint);
        canvas.drawLine(rightLayoutWidth, botY, rightLayoutWidth - cornerLength, botY, cornerPaint);
        canvas.drawLine(rightLayoutWidth, botY, rightLayoutWidth, botY - cornerLength, cornerPaint);
    }

    public void setIsVertical(boolean isVertical) {
        this.isVertical = isVertical;
        invalidate();
    }

    public int getBottomHeight() {
        return this.bottomHeight;
    }
}
