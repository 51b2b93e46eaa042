/*
 * Draws up to five entries of a string list centred in the view: the selected one in black and up
 * to two neighbours on each side in grey. Vertical drags move the selection one row at a time, and
 * the listener hears the selected entry when the finger lifts.
 */
package net.telvevio.xiaobihuan.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-column picker: the selected entry in the middle with its neighbours above and below;
 * dragging up or down by a row height selects the next or previous entry and tells the listener.
 */
public class PickerView extends View {
    private List<String> dataList = new ArrayList<>();
    private int currentSelected;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastDownY;
    private onSelectListener selectListener;

    public interface onSelectListener {
        void onSelect(String text);
    }

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnSelectListener(onSelectListener listener) {
        selectListener = listener;
    }

    public void setData(List<String> datas) {
        dataList = datas;
        // Selects the middle entry: 5 items give index 2, 4 items give 2, and an empty list gives
        // 0.
        currentSelected = datas.size() / 2;
        invalidate();
    }

    public void setSelected(int selected) {
        currentSelected = selected;
        invalidate();
    }

    public void setSelected(String text) {
        int index = dataList.indexOf(text);
        if (index >= 0) setSelected(index);
    }

    /**
     * Rows are twice the text size apart; 16sp at a scaledDensity of 2 is 32px text, so a row is
     * 64px.
     */
    private float rowHeight() {
        return paint.getTextSize() * 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < dataList.size(); i++) {
            int offset = i - currentSelected;
            // Only entries within two rows of the selection are drawn.
            if (Math.abs(offset) > 2) continue;
            paint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
            // Each entry sits offset rows from the centre; adding a third of the text size lowers
            // the baseline so the text looks vertically centred on its row.
            canvas.drawText(dataList.get(i), cx, cy + offset * rowHeight() + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastDownY;
                // A drag of one full row height steps the selection once: dragging up (negative
                // dy) selects the next entry, dragging down the previous one.
                if (Math.abs(dy) >= rowHeight()) {
                    int next = currentSelected + (dy < 0 ? 1 : -1);
                    if (next >= 0 && next < dataList.size()) {
                        currentSelected = next;
                        invalidate();
                    }
                    // The reference point resets even when the step is blocked at either end of
                    // the list, so each further row of drag is counted afresh.
                    lastDownY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                // The bound check covers an empty list.
                if (selectListener != null && currentSelected < dataList.size()) {
                    selectListener.onSelect(dataList.get(currentSelected));
                }
                break;
            default:
                break;
        }
        // Returning true claims the whole gesture, so the move and up events also reach this view.
        return true;
    }
}
