/*
 * Stand-in for Bigkoo's SnappingStepper (com.bigkoo.snappingstepper), which is not served by the
 * registry. A minus button, the value and a plus button; a tap changes the value by one within
 * [min, max], reports the tap to the click-type listener and a changed value to the value
 * listener. Only the members this app calls.
 */
package com.bigkoo.snappingstepper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.snappingstepper.listener.OnClickTypeListener;
import com.bigkoo.snappingstepper.listener.SnappingStepperValueChangeListener;

public class SnappingStepper extends LinearLayout {
    private final TextView mLeft;
    private final TextView mContent;
    private final TextView mRight;
    private int mValue;
    private int mMinValue = 0;
    private int mMaxValue = 100;
    private boolean mSupportMove = true;
    private SnappingStepperValueChangeListener mValueChangeListener;
    private OnClickTypeListener mClickTypeListener;

    public SnappingStepper(Context context) {
        this(context, null);
    }

    public SnappingStepper(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mLeft = cell(context, "-");
        mContent = cell(context, "0");
        mRight = cell(context, "+");
        addView(mLeft);
        addView(mContent);
        addView(mRight);
        mLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                step(-1);
            }
        });
        mRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                step(1);
            }
        });
    }

    private static TextView cell(Context context, String text) {
        TextView tv = new TextView(context);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad / 2, pad, pad / 2);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        return tv;
    }

    private void step(int type) {
        if (mClickTypeListener != null) mClickTypeListener.onClickType(type);
        int value = Math.max(mMinValue, Math.min(mMaxValue, mValue + type));
        if (value != mValue) {
            setValue(value);
            if (mValueChangeListener != null) mValueChangeListener.onValueChange(this, value);
        }
    }

    public int getValue() {
        return mValue;
    }

    public void setValue(int value) {
        mValue = value;
        mContent.setText(String.valueOf(value));
    }

    public void setMinValue(int minValue) {
        mMinValue = minValue;
    }

    public void setMaxValue(int maxValue) {
        mMaxValue = maxValue;
    }

    /** The text in the middle. */
    public void setText(String text) {
        mContent.setText(text);
    }

    /** Whether dragging the middle text snaps the value; taps work either way. */
    public void setIsSupportMove(boolean supportMove) {
        mSupportMove = supportMove;
    }

    public void setOnValueChangeListener(SnappingStepperValueChangeListener listener) {
        mValueChangeListener = listener;
    }

    public void setOnClickTypeListener(OnClickTypeListener listener) {
        mClickTypeListener = listener;
    }
}
