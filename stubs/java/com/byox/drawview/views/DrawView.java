/*
 * Stand-in for byox's DrawView (com.byox.drawview.views.DrawView), which is not served by the
 * registry. Shows a background image and, while the history switch is on, draws the finger's
 * strokes over it; createCapture returns the picture with the strokes. Only the members this
 * app calls.
 */
package com.byox.drawview.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.byox.drawview.enums.BackgroundScale;
import com.byox.drawview.enums.BackgroundType;
import com.byox.drawview.enums.DrawingCapture;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DrawView extends View {
    private final List<Path> mPaths = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap mBackground;
    private BackgroundScale mScale = BackgroundScale.CENTER_INSIDE;
    private boolean mHistorySwitch = true;
    private Path mCurrent;

    public DrawView(Context context) {
        this(context, null);
    }

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke colour, width and cap are fixed here and the XML attributes are ignored, whereas
        // byox's DrawView reads drawing settings from its attributes and setters.
        mPaint.setColor(Color.RED);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** While false, touches draw nothing. */
    public void setHistorySwitch(boolean historySwitch) {
        mHistorySwitch = historySwitch;
    }

    public DrawView setBackgroundImage(Object image, BackgroundType type, BackgroundScale scale) {
        switch (type) {
            case BITMAP:
                mBackground = (Bitmap) image;
                break;
            case BYTES:
                byte[] bytes = (byte[]) image;
                mBackground = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                break;
            case FILE:
                mBackground = BitmapFactory.decodeFile(((File) image).getAbsolutePath());
                break;
            default:
                break;
        }
        mScale = scale;
        invalidate();
        return this;
    }

    /** Removes every stroke. */
    public void restartDrawing() {
        mPaths.clear();
        mCurrent = null;
        invalidate();
    }

    /** BITMAP: {Bitmap, "PNG"}; BYTES: {byte[], "PNG"}. */
    public Object[] createCapture(DrawingCapture capture) {
        int w = Math.max(getWidth(), 1), h = Math.max(getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        if (capture == DrawingCapture.BYTES) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return new Object[]{out.toByteArray(), "PNG"};
        }
        return new Object[]{bitmap, "PNG"};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBackground != null) {
            Matrix m = new Matrix();
            RectF src = new RectF(0, 0, mBackground.getWidth(), mBackground.getHeight());
            RectF dst = new RectF(0, 0, getWidth(), getHeight());
            if (mScale == BackgroundScale.FIT_XY) {
                m.setRectToRect(src, dst, Matrix.ScaleToFit.FILL);
            } else if (mScale == BackgroundScale.CENTER_CROP) {
                float s = Math.max(dst.width() / src.width(), dst.height() / src.height());
                m.setScale(s, s);
                m.postTranslate((dst.width() - src.width() * s) / 2, (dst.height() - src.height() * s) / 2);
            } else {
                m.setRectToRect(src, dst, mScale == BackgroundScale.FIT_START ? Matrix.ScaleToFit.START
                        : mScale == BackgroundScale.FIT_END ? Matrix.ScaleToFit.END : Matrix.ScaleToFit.CENTER);
            }
            canvas.drawBitmap(mBackground, m, null);
        }
        for (Path p : mPaths) canvas.drawPath(p, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mHistorySwitch) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mCurrent = new Path();
                mCurrent.moveTo(event.getX(), event.getY());
                mPaths.add(mCurrent);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mCurrent != null) mCurrent.lineTo(event.getX(), event.getY());
                break;
            default:
                mCurrent = null;
                break;
        }
        invalidate();
        return true;
    }
}
