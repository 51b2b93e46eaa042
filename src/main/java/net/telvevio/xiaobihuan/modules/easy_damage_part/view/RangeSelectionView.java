/*
 * Draws a horizontal slider with two thumbs and maps each thumb's pixel position onto a value
 * between minValue and maxValue. onMeasure lays out the track and puts both thumbs at its ends,
 * and updateScale derives the pixels-per-unit ratio. onTouchEvent moves one thumb at a time and
 * converts its position through positionToValue. Each move and each finger lift goes through
 * notifyValueChanged, which clamps the thumbs, redraws and reports both values as strings to the
 * listener. Setters only store fields; reset() rebuilds the paints and values from them.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.math.BigDecimal;

import net.telvevio.xiaobihuan.R;

public class RangeSelectionView extends View {
    /**
     * Last measured size in pixels. These are set only in onMeasure, so they stay 0 until the
     * first layout pass.
     */
    private int viewHeight = 0, viewWidth = 0;
    // 中线位置
    private float centerY = 0;
    /**
     * Colors read from XML attributes in initAttributes. With the one-argument constructor no
     * attributes are read, so these stay at the Java default of 0.
     */
    private int backLineColor, connectLineColor, circleColor, whiteCircleColor;
    private int startValueColor, endValueColor, resultValueColor;
    /**
     * Width of the track and of the thumb rings. The inner disc radius is circlePadding minus
     * this, so with 30 and 5 the disc is 25 px.
     */
    private float strokeWidth = 5;
    // 两侧预留位置
    private float edgeMargin = 1;
    // 文字偏移量
    private float textOffset = 60;
    private float spareOffset = 40;
    //开始滑动初始位置
    private float startPos = 0;
    //结束滑动初始位置
    private float endPos = 0;
    //滑块半径
    private float circlePadding = 30;
    //开始值
    private float startNum = 0;
    //结束值
    private float endNum = 0;
    //文字大小
    private int textSize = 35;
    //左右值中间分割符
    private String separator = " - ";
    //拖动中
    private boolean dragging = false;
    //是否为拖动左滑块
    private boolean dragStart = true;
    //是否显示整型数值
    private boolean integerMode = false;
    //是否显示选择结果
    private boolean showResult = true;
    //拖动的值保留精准度
    private int precision = 2;
    //开始值 结束值单位
    private String leftUnit, rightUnit;
    //两侧起始值
    private float minValue = 0;
    /**
     * Value range limits. maxValue must differ from minValue, because updateScale divides by their
     * difference.
     */
    private float maxValue = 100;
    //滑动条数值缩放比
    private float scaleRatio;

    private Paint backLinePaint, circlePaint, whiteCirclePaint, startTextPaint, endTextPaint, resultTextPaint, connectLinePaint;
    private OnRangeChangeListener onChangeListener;

    /**
     * Padding cached in onMeasure and reused by every clamp and by positionToValue, so a padding
     * change is seen only after the next measure.
     */
    int paddingStart, paddingEnd;

    /**
     * Builds the paints from the field defaults only; no XML attributes are read.
     */
    public RangeSelectionView(Context context) {
        super(context);
        initPaints();
    }

    /**
     * Attributes must be read before initPaints, because each paint copies the color fields when
     * it is created.
     */
    public RangeSelectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
        initPaints();
    }

    public RangeSelectionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        initPaints();
    }

    /**
     * Reads each attribute by its index in the R.styleable.RangeSelectionView array, falling back
     * to the default given in each call. The min and max fall back to the field initializers, 0
     * and 100. A unit is replaced only when its attribute is present; otherwise it stays null and
     * the text builders skip it.
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RangeSelectionView, defStyleAttr, 0);
        this.backLineColor = typedArray.getColor(0, Color.CYAN);
        this.connectLineColor = typedArray.getColor(2, Color.BLUE);
        this.circleColor = typedArray.getColor(1, Color.BLUE);
        this.whiteCircleColor = typedArray.getColor(13, Color.WHITE);
        this.startValueColor = typedArray.getColor(11, Color.MAGENTA);
        this.endValueColor = typedArray.getColor(4, Color.MAGENTA);
        this.resultValueColor = typedArray.getColor(8, Color.MAGENTA);
        this.showResult = typedArray.getBoolean(6, true);
        this.integerMode = typedArray.getBoolean(5, false);
        this.precision = typedArray.getInteger(12, 2);
        this.minValue = typedArray.getFloat(10, minValue);
        this.maxValue = typedArray.getFloat(3, maxValue);
        if (typedArray.getString(7) != null) {
            this.leftUnit = typedArray.getString(7);
        }
        if (typedArray.getString(9) != null) {
            this.rightUnit = typedArray.getString(9);
        }
        // Recycling must come after the last read from the TypedArray.
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        paddingStart = getPaddingStart();
        paddingEnd = getPaddingEnd();
        // Integer division, so a height of 101 gives centerY 50.
        centerY = viewHeight / 2;
        // Every measure pass puts both thumbs back at the track ends, so a re-layout discards the
        // current selection. Each thumb centre sits circlePadding inside the padded edge, so its
        // circle stays within the view.
        startPos = edgeMargin + paddingStart + circlePadding;
        endPos = viewWidth - edgeMargin - paddingEnd - circlePadding;
        // Must run after the positions are set, because it converts them into startNum and endNum.
        updateScale();
    }

    /**
     * Derives pixels per value unit from the usable track length, then recomputes both values from
     * the current positions. Example: width 700, no padding, edgeMargin 1 and circlePadding 30
     * give moveRange 700 - 2 - 0 - 60 = 638; with a range of 0 to 100 the ratio is 6.38.
     */
    private void updateScale(){
        //实际滑动条长度
        float moveRange = viewWidth - (edgeMargin * 2) - (paddingStart + paddingEnd) - (circlePadding * 2);
        this.scaleRatio = moveRange / (maxValue - minValue);
        this.startNum = positionToValue(startPos);
        this.endNum = positionToValue(endPos);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The hit test is horizontal only: a touch within circlePadding of a thumb's
                // centre grabs that thumb. The start thumb is tested first, so where the two
                // thumbs overlap, the start thumb wins.
                if (event.getX() >= startPos - circlePadding && event.getX() <= startPos + circlePadding) {
                    dragging = true;
                    dragStart = true;
                    //重置开始滑动位置
                    startPos = event.getX();
                } else if (event.getX() <= endPos + circlePadding && event.getX() >= endPos - circlePadding) {
                    dragging = true;
                    dragStart = false;
                    //重置结束滑动位置
                    endPos = event.getX();
                } else dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    if (dragStart) {
                        // Keeps the start thumb's position from before this move, so the thumb can
                        // be held in place if it reaches the end thumb.
                        float currentEndPos = startPos;
                        startPos = event.getX();
                        //移动不得超出左侧滑块和左侧位置
                        if (startPos < edgeMargin + paddingStart + circlePadding) {
                            // Clamped to the left end; the value is set to minValue directly
                            // instead of being converted.
                            startPos = edgeMargin + paddingStart + circlePadding;
                            startNum = minValue;
                        } else if (startPos + circlePadding < endPos - circlePadding) {
                            // The start thumb follows the finger freely only while the two circles
                            // do not touch, that is, while its right edge is left of the end
                            // thumb's left edge.
                            startNum = positionToValue(startPos);
                        } else {
                            //左侧右移碰到右侧滑块
                            if (currentEndPos < endPos + circlePadding && currentEndPos < 100) {
                                // On collision the start thumb returns to its previous position
                                // and the end thumb jumps to the finger instead. Dragging the
                                // start thumb into the end thumb therefore pushes the end thumb.
                                startPos = currentEndPos;
                                endPos = event.getX();
                                endNum = positionToValue(endPos);
                            }
                            // Recomputed in every collision case, whether or not the end thumb was
                            // pushed.
                            startNum = positionToValue(startPos);
                        }
                    } else {
                        // The end thumb is clamped only to the track ends here. If it passes the
                        // start thumb, notifyValueChanged resolves this by pulling the start thumb
                        // onto it.
                        endPos = event.getX();
                        //移动不得超出右侧滑块和右侧位置
                        if (endPos > viewWidth - edgeMargin - paddingEnd - circlePadding) {
                            endPos = viewWidth - edgeMargin - paddingEnd - circlePadding;
                            // At the right end the value is set to maxValue directly.
                            endNum = maxValue;
                        } else {
                            if (endPos < edgeMargin + paddingStart + circlePadding) {
                                endPos = edgeMargin + paddingStart + circlePadding;
                            }
                            endNum = positionToValue(endPos);
                        }
                    }
                    notifyValueChanged();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Runs on every lift, even when no thumb was grabbed, so the listener can be
                // called without any change.
                notifyValueChanged();
                break;
        }
        // Always consumes the event; returning false on ACTION_DOWN would stop the later MOVE and
        // UP events from arriving.
        return true;
    }

    /**
     * Enforces the position rules before drawing and reporting: both thumbs stay inside the track,
     * and startPos is never right of endPos. Values are reported unrounded. In integer mode (int)
     * truncates, so 49.9 becomes "49"; otherwise the full float string is sent, unlike the rounded
     * text drawn on the canvas.
     */
    private void notifyValueChanged() {
        if (startPos < edgeMargin + paddingStart + circlePadding) {
            startPos = edgeMargin + paddingStart + circlePadding;
        }
        if (endPos > viewWidth - edgeMargin - paddingEnd - circlePadding) {
            endPos = viewWidth - edgeMargin - paddingEnd - circlePadding;
        }
        // If the end thumb was dragged past the start thumb, the start thumb is moved onto it and
        // its value is recomputed, so both report the same value.
        if (startPos > endPos) {
            startPos = endPos;
            startNum = positionToValue(startPos);
        }
        if (endPos < paddingStart) {
            endPos = paddingStart;
        }
        invalidate();
        if (onChangeListener != null) {
            if (integerMode) {
                // The left value is always reported before the right one.
                onChangeListener.onLeftValueChanged(String.valueOf((int) startNum));
                onChangeListener.onRightValueChanged(String.valueOf((int) endNum));
            } else {
                onChangeListener.onLeftValueChanged(String.valueOf(startNum));
                onChangeListener.onRightValueChanged(String.valueOf(endNum));
            }
        }
    }

    /**
     * Converts a thumb centre x into a value. Exact float matches of the two end positions return
     * minValue and maxValue, so the clamped ends report the limits without rounding error; other
     * positions use the linear formula with the ratio from updateScale. Example with ratio 6.38: x
     * 350 gives 0 + (350 - 1 - 0 - 30) / 6.38 = 50.
     */
    private float positionToValue(float progress) {
        if (progress == edgeMargin + paddingStart + circlePadding) {
            return minValue;
        } else if (progress == viewWidth - edgeMargin - paddingEnd - circlePadding) {
            return maxValue;
        }
        return minValue + (progress - edgeMargin - paddingStart - circlePadding) / scaleRatio;
    }

    /**
     * Each paint copies the current color fields, so color setters take effect only when this runs
     * again through reset().
     */
    private void initPaints() {
        //画背景线
        backLinePaint = new Paint();
        backLinePaint.setColor(this.backLineColor);
        backLinePaint.setStrokeWidth(strokeWidth);
        backLinePaint.setAntiAlias(true);
        //画滑块外圆
        circlePaint = new Paint();
        circlePaint.setColor(this.circleColor);
        circlePaint.setStrokeWidth(strokeWidth);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setAntiAlias(true);
        //画滑块内圆
        whiteCirclePaint = new Paint();
        whiteCirclePaint.setColor(this.whiteCircleColor);
        circlePaint.setStyle(Paint.Style.FILL);
        whiteCirclePaint.setAntiAlias(true);
        //画左侧文字
        startTextPaint = new Paint();
        startTextPaint.setColor(this.startValueColor);
        startTextPaint.setTextSize(textSize);
        startTextPaint.setAntiAlias(true);
        //画右侧文字
        endTextPaint = new Paint();
        endTextPaint.setColor(this.endValueColor);
        endTextPaint.setTextSize(textSize);
        endTextPaint.setAntiAlias(true);
        endTextPaint.setTextAlign(Paint.Align.RIGHT);
        //画结果文字
        resultTextPaint = new Paint();
        resultTextPaint.setColor(this.resultValueColor);
        resultTextPaint.setTextSize(textSize);
        resultTextPaint.setAntiAlias(true);
        //画中间滑动线
        connectLinePaint = new Paint();
        connectLinePaint.setColor(connectLineColor);
        // The connecting line is drawn 5 px thicker than the background line, which makes 10 px
        // with the default stroke.
        connectLinePaint.setStrokeWidth(strokeWidth + 5);
        connectLinePaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing order matters: the track comes first, then for each thumb the outer circle with
        // the inner disc on top of it, then the span between the thumbs.
        canvas.drawLine(edgeMargin + paddingStart, centerY, viewWidth - edgeMargin - paddingEnd, centerY, backLinePaint);
        canvas.drawCircle(startPos, centerY, circlePadding, circlePaint);
        canvas.drawCircle(startPos, centerY, circlePadding - strokeWidth, whiteCirclePaint);
        canvas.drawCircle(endPos, centerY, circlePadding, circlePaint);
        canvas.drawCircle(endPos, centerY, circlePadding - strokeWidth, whiteCirclePaint);
        // Runs from edge to edge of the circles, not from centre to centre; when the thumbs
        // overlap, its end lies left of its start.
        canvas.drawLine(startPos + circlePadding, centerY, endPos - circlePadding, centerY, connectLinePaint);
        // The result text starts at the padded left edge, textOffset px above the track.
        if (showResult) {
            // 绘制结果文字
            canvas.drawText(buildRangeText(), edgeMargin + paddingStart, centerY - textOffset, resultTextPaint);
        }
    }

    /**
     * new BigDecimal(float) takes the float's exact binary value, so the halfway case is hit only
     * when it is exactly representable. For example, 0.125f with precision 2 gives 0.13 here and
     * 0.12 in roundHalfDown.
     */
    private float roundHalfUp(float value){
        BigDecimal bd = new BigDecimal(value);
        return bd.setScale(precision, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * Like roundHalfUp, but a discarded part of exactly one half rounds toward zero. The end value
     * uses this method and the start value uses the half-up one.
     */
    private float roundHalfDown(float value){
        BigDecimal bd = new BigDecimal(value);
        return bd.setScale(precision, BigDecimal.ROUND_HALF_DOWN).floatValue();
    }

    /**
     * Formats the start value as leftUnit, the number, a space and rightUnit, omitting any unit
     * that is null or empty. Integer mode truncates instead of rounding.
     */
    private String buildLeftValueText() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(leftUnit)) {
            sb.append(leftUnit);
        }
        sb.append(integerMode ? String.valueOf((int)startNum) : String.valueOf(roundHalfUp(startNum)));
        if (!TextUtils.isEmpty(rightUnit)) {
            sb.append(" ").append(rightUnit);
        }
        return sb.toString();
    }

    /**
     * Same layout for the end value, rounded half down.
     */
    private String buildRightValueText() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(leftUnit)) {
            sb.append(leftUnit);
        }
        sb.append(integerMode ? String.valueOf((int)endNum) : roundHalfDown(endNum));
        if (!TextUtils.isEmpty(rightUnit)) {
            sb.append(" ").append(rightUnit);
        }
        return sb.toString();
    }

    /**
     * Joins both formatted values with separator. Example: integer mode, no leftUnit, rightUnit
     * "km" and values 10.7 and 50.2 give "10 km - 50 km".
     */
    private String buildRangeText() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(leftUnit)) {
            sb.append(leftUnit);
        }
        sb.append(integerMode ? String.valueOf((int)startNum) : roundHalfUp(startNum));
        if (!TextUtils.isEmpty(rightUnit)) {
            sb.append(" ").append(rightUnit);
        }
        sb.append(separator);
        if (!TextUtils.isEmpty(leftUnit)) {
            sb.append(leftUnit);
        }
        sb.append(integerMode ? String.valueOf((int)endNum) : roundHalfDown(endNum));
        if (!TextUtils.isEmpty(rightUnit)) {
            sb.append(" ").append(rightUnit);
        }
        return sb.toString();
    }

    /**
     * Each setter stores its field and returns this for chaining; none of them redraws.
     */
    public RangeSelectionView setLeftUnit(String leftUnit) {
        this.leftUnit = leftUnit;
        return this;
    }

    public RangeSelectionView setRightUnit(String rightUnit) {
        this.rightUnit = rightUnit;
        return this;
    }

    public RangeSelectionView setIntegerMode(boolean integer) {
        this.integerMode = integer;
        return this;
    }

    public RangeSelectionView setShowResult(boolean showResult) {
        this.showResult = showResult;
        return this;
    }

    public RangeSelectionView setPrecision(int precision) {
        this.precision = precision;
        return this;
    }

    /**
     * The new limits take effect only once updateScale runs, through reset() or the next measure.
     */
    public RangeSelectionView setMinValue(float startNum) {
        this.minValue = startNum;
        return this;
    }

    public RangeSelectionView setMaxValue(float endNum) {
        this.maxValue = endNum;
        return this;
    }

    /**
     * Color setters change only the field; the existing paints keep the old color until reset()
     * rebuilds them.
     */
    public RangeSelectionView setStartValueColor(int startValueColor) {
        this.startValueColor = startValueColor;
        return this;
    }

    public RangeSelectionView setEndValueColor(int endValueColor) {
        this.endValueColor = endValueColor;
        return this;
    }

    public RangeSelectionView setResultValueColor(int resultValueColor) {
        this.resultValueColor = resultValueColor;
        return this;
    }

    public RangeSelectionView setBackLineColor(int backLineColor) {
        this.backLineColor = backLineColor;
        return this;
    }

    public RangeSelectionView setConnectLineColor(int connectLineColor) {
        this.connectLineColor = connectLineColor;
        return this;
    }

    public RangeSelectionView setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        return this;
    }

    public RangeSelectionView setWhiteCircleColor(int whileCircleColor) {
        this.whiteCircleColor = whileCircleColor;
        return this;
    }

    /**
     * Applies setter changes: builds new paints from the color fields, computes a new ratio and
     * new values from the current thumb positions, then redraws.
     */
    public void reset(){
        initPaints();
        updateScale();
        invalidate();
    }

    /**
     * Moves both thumbs to the track ends using the padding cached by the last measure. It neither
     * recomputes startNum and endNum nor redraws; reset() does both.
     */
    public void resetPositions(){
        this.startPos = edgeMargin + paddingStart + circlePadding;
        this.endPos = viewWidth - edgeMargin - paddingEnd - circlePadding;
    }

    /**
     * Holds a single listener; a later call replaces it, and null stops reporting.
     */
    public void setOnChangeListener(OnRangeChangeListener listener) {
        this.onChangeListener = listener;
    }

    /**
     * Receives the strings built by notifyValueChanged, left then right, on every move and every
     * lift.
     */
    public interface OnRangeChangeListener {
        void onLeftValueChanged(String value);
        void onRightValueChanged(String value);
    }
}
