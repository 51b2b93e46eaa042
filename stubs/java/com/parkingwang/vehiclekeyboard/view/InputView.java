/*
 * Stand-in for parkingwang's vehicle-keyboard (com.parkingwang.vehiclekeyboard), which is not
 * served by the registry. A row of eight plate fields (the eighth for new-energy plates); one is
 * selected, and a tap on a field selects it. Only the members this app calls.
 */
package com.parkingwang.vehiclekeyboard.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class InputView extends LinearLayout {
    static final int FIELDS = 8;
    private final TextView[] mFields = new TextView[FIELDS];
    private int mSelected = -1;
    private Runnable mOnSelectionChanged;

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < FIELDS; i++) {
            final int index = i;
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setMinHeight((int) (40 * context.getResources().getDisplayMetrics().density));
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            mFields[i] = tv;
            addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    /** Selects the first field. */
    public void performFirstFieldView() {
        select(0);
    }

    /** The plate as typed, e.g. "京A12345". */
    public String getNumber() {
        StringBuilder sb = new StringBuilder();
        for (TextView tv : mFields) sb.append(tv.getText());
        return sb.toString();
    }

    public void updateNumber(String number) {
        for (int i = 0; i < FIELDS; i++) {
            mFields[i].setText(number != null && i < number.length() ? String.valueOf(number.charAt(i)) : "");
        }
    }

    public int getSelectedIndex() {
        return mSelected;
    }

    public void setOnSelectionChanged(Runnable r) {
        mOnSelectionChanged = r;
    }

    /** Puts text into the selected field and selects the next one. */
    public void inputText(String text) {
        if (mSelected < 0) select(0);
        mFields[mSelected].setText(text);
        if (mSelected < FIELDS - 1) select(mSelected + 1);
    }

    /** Clears the selected field, or the one before it when it is empty. */
    public void deleteText() {
        if (mSelected < 0) return;
        if (mFields[mSelected].getText().length() == 0 && mSelected > 0) select(mSelected - 1);
        mFields[mSelected].setText("");
    }

    private void select(int index) {
        mSelected = index;
        for (int i = 0; i < FIELDS; i++) {
            mFields[i].setBackgroundColor(i == index ? Color.LTGRAY : Color.TRANSPARENT);
        }
        if (mOnSelectionChanged != null) mOnSelectionChanged.run();
    }
}
