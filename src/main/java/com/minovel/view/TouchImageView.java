/*
 * Shows a bitmap, scaled to fit the screen, that the user can drag, pinch-zoom and rotate under a
 * fixed horizontal frame, and can then cut out the framed band. The constructor scales the source
 * once and centres it vertically through imageMatrix. onDraw paints the bitmap with imageMatrix,
 * then the mask and corner marks, and records cropRect. onTouchEvent builds each candidate
 * transform in matrix from savedMatrix, and isOutOfBounds vets it before it is copied into
 * imageMatrix. getCroppedBitmap reads cropRect, which is null until onDraw has run once.
 */
package com.minovel.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.minovel.vinlibrary.R;

@SuppressLint("AppCompatCustomView")
public class TouchImageView extends ImageView {
    /**
     * Touch-down point; drag offsets are measured from here, not from the previous move.
     */
    private float startX = 0.0F;
    private float startY = 0.0F;
    /**
     * Pinch reference values captured when the second finger lands: centre, spacing and angle.
     */
    private PointF midPoint = new PointF();
    private float oldDist = 1f;
    private float oldRotation = 0.0F;
    /**
     * Scratch transform for the move being tried; savedMatrix is the snapshot of imageMatrix taken
     * at gesture start.
     */
    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();
    private int screenWidth;
    private int screenHeight;
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM = 2;
    private int mode = MODE_NONE;

    /**
     * Result of the last bounds check, read only inside onTouchEvent.
     */
    private boolean outOfBounds = false;

    private Bitmap sourceBitmap;
    private Bitmap scaledBitmap;
    private Rect maskTopRect, maskBottomRect, maskLeftRect, maskRightRect;
    private int cornerLength, cornerWidth;
    private Paint cornerPaint, maskPaint, shadePaint;
    /**
     * The transform that is actually drawn and used for cropping; only accepted transforms reach
     * it.
     */
    private Matrix imageMatrix;
    private Rect cropRect;

    public TouchImageView(Activity activity, Bitmap srcBitmap) {
        super(activity);
        this.sourceBitmap = srcBitmap;
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        imageMatrix = new Matrix();

        cornerLength = (int) getResources().getDimension(R.dimen.camera_rect_line_length);
        cornerWidth = (int) getResources().getDimension(R.dimen.camera_rect_lint_width);
        cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cornerPaint.setColor(Color.parseColor("#FFA861"));
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStrokeWidth(cornerWidth);

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(Color.parseColor("#80000000"));
        shadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadePaint.setColor(Color.parseColor("#99000000"));

        int srcBitmapWidth = sourceBitmap.getWidth();
        int srcBitmapHeight = sourceBitmap.getHeight();
        // Fit-inside factor. For a 1080x1920 screen and a 2160x1440 bitmap: min(0.5, 1.333) = 0.5,
        // giving 1080x720.
        float scale = Math.min(screenWidth * 1.0f / srcBitmapWidth, screenHeight * 1.0f / srcBitmapHeight);
        Log.e("scale==", "" + scale);
        scaledBitmap = scaleBitmap(sourceBitmap, scale);
        // Only vertical centring; x stays 0. With the numbers above: 960 - 1440*0.5/2 = 600.
        imageMatrix.postTranslate(0, screenHeight * 1.0f / 2 - srcBitmapHeight * scale / 2);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        canvas.save();
        canvas.drawBitmap(scaledBitmap, imageMatrix, null);
        canvas.restore();
        int topLeftX = 3;
        // The frame band runs from 36% to 51% of the view height, inset 3 px at each side; a 1920
        // px view gives topY 691 and botY 979.
        int topY = (int) (height * 0.36), botY = (int) (height * 0.51), rightLayoutWidth = (width - topLeftX);
        maskTopRect = new Rect(0, 0, width, topY);
        canvas.drawRect(maskTopRect, maskPaint);
        maskBottomRect = new Rect(0, botY, width, height);
        canvas.drawRect(maskBottomRect, maskPaint);
        maskLeftRect = new Rect(0, topY, topLeftX, botY);
        canvas.drawRect(maskLeftRect, maskPaint);
        maskRightRect = new Rect(rightLayoutWidth, topY, width, botY);
        canvas.drawRect(maskRightRect, maskPaint);
        // The crop band spans the full view width, not the 3 px inset.
        cropRect = new Rect(0, topY, width, botY);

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

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masking the action lets the second finger's down and up events be seen as distinct
        // cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mode = MODE_DRAG;
                startX = event.getX();
                startY = event.getY();
                // Snapshot so each move is applied to the gesture-start transform instead of
                // accumulating.
                savedMatrix.set(imageMatrix);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mode = MODE_ZOOM;

                // Baseline for the pinch; the helpers read pointers 0 and 1 only.
                oldDist = getFingerSpacing(event);
                oldRotation = getFingerRotation(event);
                savedMatrix.set(imageMatrix);
                midPoint(midPoint, event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_ZOOM) {
                    matrix.set(savedMatrix);

                    // Both changes are relative to the baseline and pivot on the midpoint fixed at
                    // pointer-down. Fingers 200 px apart moving to 300 px give a scale of 1.5.
                    float rotation = getFingerRotation(event) - oldRotation;
                    float newDist = getFingerSpacing(event);
                    float scale = newDist / oldDist;
                    matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    matrix.postRotate(rotation, midPoint.x, midPoint.y);

                    // A rejected candidate leaves imageMatrix at its last accepted state, and no
                    // redraw happens.
                    outOfBounds = isOutOfBounds();
                    if (!outOfBounds) {
                        imageMatrix.set(matrix);
                        invalidate();
                    }
                } else if (mode == MODE_DRAG) {
                    matrix.set(savedMatrix);
                    matrix.postTranslate((event.getX() - startX), (event.getY() - startY));

                    outOfBounds = isOutOfBounds();
                    if (!outOfBounds) {
                        imageMatrix.set(matrix);
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Any lifted finger ends the gesture; further moves are ignored until a new
                // ACTION_DOWN.
                mode = MODE_NONE;
                break;
        }
        return true;
    }

    /**
     * Maps the four corners of scaledBitmap through matrix and rejects the transform in three
     * cases. The first is a top-edge length below a third, or above three times, the screen width;
     * a 1080 px width allows 360 to 3240. The others are all corners in the left or right third,
     * or all in the top or bottom third, of the screen. Thirds use integer division.
     */
    private boolean isOutOfBounds() {
        float[] values = new float[9];
        matrix.getValues(values);

        float w = scaledBitmap.getWidth();
        float h = scaledBitmap.getHeight();
        // Affine mapping x' = v0*x + v1*y + v2 and y' = v3*x + v4*y + v5; the perspective row is
        // not used.
        float x0 = values[0] * 0 + values[1] * 0 + values[2];
        float y0 = values[3] * 0 + values[4] * 0 + values[5];
        float x1 = values[0] * w + values[1] * 0 + values[2];
        float y1 = values[3] * w + values[4] * 0 + values[5];
        float x2 = values[0] * 0 + values[1] * h + values[2];
        float y2 = values[3] * 0 + values[4] * h + values[5];
        float x3 = values[0] * w + values[1] * h + values[2];
        float y3 = values[3] * w + values[4] * h + values[5];

        boolean flag = false;

        double length = Math.sqrt((x0 - x1) * (x0 - x1) + (y0 - y1) * (y0 - y1));
        if (length < screenWidth / 3 || length > 3 * screenWidth) {
            flag = true;
        } else if ((x0 < screenWidth / 3 && x1 < screenWidth / 3 && x2 < screenWidth / 3 && x3 < screenWidth / 3)
                || (x0 > screenWidth * 2 / 3 && x1 > screenWidth * 2 / 3 && x2 > screenWidth * 2 / 3 && x3 > screenWidth * 2 / 3))
        {
            flag = true;
        } else if ((y0 < screenHeight / 3 && y1 < screenHeight / 3 && y2 < screenHeight / 3 && y3 < screenHeight / 3)
                || (y0 > screenHeight * 2 / 3 && y1 > screenHeight * 2 / 3 && y2 > screenHeight * 2 / 3 && y3 > screenHeight * 2 / 3)) {
            flag = true;
        }
        return flag;
    }

    /**
     * preRotate pivots on the bitmap's own centre in bitmap coordinates, wherever the image has
     * been moved. This path skips the bounds check.
     */
    public void rotateImage(int degree) {
        imageMatrix.preRotate(degree, scaledBitmap.getWidth() / 2f, scaledBitmap.getHeight() / 2f);
        invalidate();
    }

    /**
     * Distance between the first two pointers; it needs at least two pointers down.
     */
    private float getFingerSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Angle in degrees of the line from pointer 1 to pointer 0. atan2 returns -180 to 180, so the
     * difference can jump by 360 when the angle crosses that boundary.
     */
    private float getFingerRotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Re-renders the image with imageMatrix onto a screen-sized bitmap, then cuts out the band.
     * The y argument reduces to cropRect.top, and the width is cropRect.right, the view width.
     */
    public Bitmap getCroppedBitmap() {
        Bitmap output = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.drawBitmap(scaledBitmap, imageMatrix, null);
        canvas.save();
        canvas.restore();
        output = Bitmap.createBitmap(output, 0, cropRect.bottom - (cropRect.bottom - cropRect.top), cropRect.right, cropRect.bottom - cropRect.top);

        return output;
    }

    /**
     * Returns null for a null source; otherwise it makes a new bitmap of roughly width*scale by
     * height*scale with no filtering.
     */
    private Bitmap scaleBitmap(Bitmap origin, float scale) {
        if (origin == null) {
            return null;
        }
        int height = origin.getHeight();
        int width = origin.getWidth();
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);// 使用后乘
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
    }
}
