/*
 * Stand-in for parkingwang's vehicle-keyboard (com.parkingwang.vehiclekeyboard), which is not
 * served by the registry. Keys for the selected plate field: province characters for the first
 * field, letters and digits after it, then delete and confirm. Each key goes to the callbacks.
 */
package com.parkingwang.vehiclekeyboard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.parkingwang.vehiclekeyboard.core.KeyboardEntry;
import com.parkingwang.vehiclekeyboard.core.KeyboardType;

import java.util.ArrayList;
import java.util.List;

public class KeyboardView extends LinearLayout {
    private static final String PROVINCES = "京津晋冀蒙辽吉黑沪苏浙皖闽赣鲁豫鄂湘粤桂琼渝川贵云藏陕甘青宁新台";
    private static final String LETTERS_DIGITS = "1234567890QWERTYUPASDFGHJKLZXCVBNM";
    private static final String SUFFIXES = "学警港澳挂领";
    private static final int PER_ROW = 10;

    private final List<KeyboardCallback> mCallbacks = new ArrayList<>();
    private KeyboardType mKeyboardType = KeyboardType.CIVIL;

    public KeyboardView(Context context) {
        this(context, null);
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setKeyboardType(KeyboardType keyboardType) {
        mKeyboardType = keyboardType;
    }

    public KeyboardType getKeyboardType() {
        return mKeyboardType;
    }

    public void addKeyboardCallback(KeyboardCallback callback) {
        mCallbacks.add(callback);
    }

    /** Lays out the keys for the field at selectIndex of the number shown so far. */
    public void update(int selectIndex, String presetNumber) {
        removeAllViews();
        List<String> keys = new ArrayList<>();
        String chars = selectIndex == 0 ? PROVINCES : LETTERS_DIGITS;
        for (int i = 0; i < chars.length(); i++) keys.add(String.valueOf(chars.charAt(i)));
        if (selectIndex == 0 && mKeyboardType != KeyboardType.CIVIL) keys.add("WJ");
        if (selectIndex >= 6) {
            for (int i = 0; i < SUFFIXES.length(); i++) keys.add(String.valueOf(SUFFIXES.charAt(i)));
        }
        LinearLayout row = null;
        for (int i = 0; i < keys.size(); i++) {
            if (i % PER_ROW == 0) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            final String key = keys.get(i);
            row.addView(key(key, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (KeyboardCallback c : new ArrayList<>(mCallbacks)) c.c(key);
                }
            }), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        LinearLayout last = new LinearLayout(getContext());
        last.addView(key("删除", new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (KeyboardCallback c : new ArrayList<>(mCallbacks)) c.a();
            }
        }), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        last.addView(key("确定", new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (KeyboardCallback c : new ArrayList<>(mCallbacks)) c.b();
            }
        }), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(last);
        KeyboardEntry entry = new KeyboardEntry(selectIndex, presetNumber, mKeyboardType);
        for (KeyboardCallback c : new ArrayList<>(mCallbacks)) c.d(entry);
    }

    private TextView key(String text, OnClickListener listener) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        tv.setPadding(0, pad, 0, pad);
        tv.setOnClickListener(listener);
        return tv;
    }
}
