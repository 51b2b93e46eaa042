/*
 * Draws the adapter's item texts as rows centred on currentItem, with row height derived from the
 * text size, and measures itself as visibleItems rows plus padding. A drag changes the item one
 * step per row of finger movement, always through setCurrentItem. That method clamps the index,
 * notifies the listeners and redraws. Changes happen at once, without animation or fling.
 */
package net.telvevio.xiaobihuan.other.area.dialog.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import net.telvevio.xiaobihuan.other.area.dialog.wheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker wheel: the current item in the middle row with visibleItems rows in all; dragging by
 * a row height moves to the next or previous item, and every change goes to the changing
 * listeners.
 */
public class WheelView extends View {
    private WheelViewAdapter viewAdapter;
    private int currentItem;
    /**
     * With the default of 5, onDraw uses half = 2 and draws offsets -2 to 2 around the current
     * item.
     */
    private int visibleItems = 5;
    /**
     * Listeners are called in the order they were added; adding the same listener twice makes it
     * run twice.
     */
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Y of the touch point where the last step happened (or the finger went down); each drag
     * distance is measured from it.
     */
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // 16sp in pixels: with scaledDensity 3 the text is 48 px and, through rowHeight, each row
        // is 96 px.
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        // currentItem keeps its value; rows whose index falls outside the new adapter get null
        // text and are skipped in onDraw.
        this.viewAdapter = viewAdapter;
        invalidate();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setVisibleItems(int count) {
        // requestLayout is needed because onMeasure derives the height from visibleItems.
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // With no adapter or an empty one the call is ignored and currentItem keeps its old value.
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) return;
        // Clamps to 0..count-1: with 10 items, 12 becomes 9 and -1 becomes 0.
        index = Math.max(0, Math.min(viewAdapter.getItemsCount() - 1, index));
        // Listeners fire only on a real change, so setting the same index again is silent.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // Iterating a copy lets a listener add or remove listeners during its callback without
            // a ConcurrentModificationException.
            for (OnWheelChangedListener l : new ArrayList<>(changingListeners)) l.onChanged(this, old, currentItem);
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    private float rowHeight() {
        return paint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wanted height is rows times row height plus padding, e.g. 5 × 96 = 480 px plus padding;
        // resolveSize then fits this to an EXACTLY or AT_MOST spec from the parent.
        int h = (int) (rowHeight() * visibleItems) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewAdapter == null) return;
        // The current item's baseline is placed around the vertical centre, and every other row
        // sits offset × rowHeight above or below it.
        float cy = getHeight() / 2f;
        int half = visibleItems / 2;
        for (int offset = -half; offset <= half; offset++) {
            // Indexes before the start or past the end give null from ListWheelAdapter, so the
            // ends of the list show blank rows.
            CharSequence text = viewAdapter.getItemText(currentItem + offset);
            if (text == null) continue;
            paint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
            // Adding a third of the text size to the baseline moves the glyphs down so they sit
            // about centred on the row line.
            canvas.drawText(text.toString(), getWidth() / 2f, cy + offset * rowHeight() + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops the parent from taking over the vertical drag once the finger is down on
                // the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                // One step needs a full row of movement, and moving up (dy < 0) goes to the next
                // item. With 96 px rows, a 100 px move up gives currentItem + 1 and resets lastY.
                // A single move event makes at most one step, however far the finger went.
                if (Math.abs(dy) >= rowHeight()) {
                    setCurrentItem(currentItem + (dy < 0 ? 1 : -1));
                    lastY = event.getY();
                }
                break;
            default:
                break;
        }
        // Returning true for every action keeps the whole gesture coming to this view.
        return true;
    }
}
