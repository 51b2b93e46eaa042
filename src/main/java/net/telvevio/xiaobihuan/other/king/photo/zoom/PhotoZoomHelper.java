/*
 * Drives an ImageView's image matrix from touch gestures. baseMatrix fits the drawable into the
 * view, suppMatrix holds the user's zoom and pan on top of it, and apply composes the two into
 * drawMatrix and sets it on the view. onTouch feeds each event to the scale detector and the
 * gesture detector, whose callbacks change only suppMatrix and then call apply. update resets both
 * matrices whenever the drawable or the view size changes.
 */
package net.telvevio.xiaobihuan.other.king.photo.zoom;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Zooming for an ImageView: the image fits the view, a pinch scales it (1x to 3x), a drag moves
 * a zoomed image, a double tap toggles 1x and 2x, and a single tap goes to the tap listener.
 */
public class PhotoZoomHelper implements View.OnTouchListener {
    private static final float MAX_SCALE = 3f;

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    /**
     * The user's zoom and pan relative to the fitted image; identity means the image is fitted
     * with no zoom.
     */
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private OnViewTapListener viewTapListener;

    public PhotoZoomHelper(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (viewTapListener != null) viewTapListener.onViewTap(PhotoZoomHelper.this.imageView, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Comparing with 1.01 rather than 1 absorbs float error left by pinches. Above
                // that, the tap returns to fit; otherwise it zooms 2x around the tap point.
                // Example: at 1x a double tap gives 2x, and at 2.5x it gives 1x.
                if (getScale() > 1.01f) {
                    suppMatrix.reset();
                } else {
                    suppMatrix.postScale(2f, 2f, e.getX(), e.getY());
                }
                apply();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (getScale() > 1.01f) {
                    // The scroll distances run from the new point back to the old one, so they are
                    // negated to move the image with the finger; only a zoomed image pans.
                    suppMatrix.postTranslate(-dx, -dy);
                    apply();
                }
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float target = getScale() * factor;
                // The factor is clamped so the zoom stays within 1x to MAX_SCALE. Example: at 2.8x
                // a factor of 1.2 would give 3.36x, so the factor becomes 3/2.8 ≈ 1.07 and the
                // zoom ends at 3x.
                if (target < 1f) factor = 1f / getScale();
                if (target > MAX_SCALE) factor = MAX_SCALE / getScale();
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        viewTapListener = listener;
    }

    private float getScale() {
        // Only translations and uniform scales are applied to suppMatrix, so its X scale is the
        // zoom level.
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Fits the drawable to the view again and drops the zoom. */
    public void update() {
        Drawable d = imageView.getDrawable();
        baseMatrix.reset();
        suppMatrix.reset();
        // Without a sized drawable and a laid-out view, baseMatrix stays identity and the image is
        // drawn at its own size from the top left.
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0
                && imageView.getWidth() > 0 && imageView.getHeight() > 0) {
            android.graphics.RectF src = new android.graphics.RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            android.graphics.RectF dst = new android.graphics.RectF(0, 0, imageView.getWidth(), imageView.getHeight());
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    private void apply() {
        drawMatrix.set(baseMatrix);
        // postConcat applies the user's zoom after the fit, in view coordinates, which are the
        // coordinates the focus and tap points use.
        drawMatrix.postConcat(suppMatrix);
        imageView.setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While pinching or zoomed, the parent is asked not to take the gesture as its own, for
        // example as a page swipe.
        if (event.getPointerCount() > 1 || getScale() > 1.01f) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this listener.
        return true;
    }
}
