/*
 * Stand-in for parkingwang's vehicle-keyboard (com.parkingwang.vehiclekeyboard), which is not
 * served by the registry. Holds a KeyboardView; attach() puts it at the bottom of the activity
 * and connects it to an InputView: text keys fill the selected field, delete clears it, and the
 * keys follow the selected field. Only the members this app calls.
 */
package com.parkingwang.vehiclekeyboard.support;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.parkingwang.vehiclekeyboard.core.KeyboardEntry;
import com.parkingwang.vehiclekeyboard.view.InputView;
import com.parkingwang.vehiclekeyboard.view.KeyboardCallback;
import com.parkingwang.vehiclekeyboard.view.KeyboardView;

public class PopupKeyboard {
    private final KeyboardView mKeyboardView;

    public PopupKeyboard(Context context) {
        mKeyboardView = new KeyboardView(context);
    }

    public KeyboardView getKeyboardView() {
        return mKeyboardView;
    }

    public void attach(final InputView inputView, Context activity) {
        ViewGroup content = ((Activity) activity).findViewById(android.R.id.content);
        if (mKeyboardView.getParent() == null && content != null) {
            content.addView(mKeyboardView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        mKeyboardView.addKeyboardCallback(new KeyboardCallback() {
            @Override
            public void a() {
                inputView.deleteText();
            }

            @Override
            public void b() {
            }

            @Override
            public void c(String text) {
                inputView.inputText(text);
            }

            @Override
            public void d(KeyboardEntry keyboard) {
            }
        });
        inputView.setOnSelectionChanged(new Runnable() {
            @Override
            public void run() {
                mKeyboardView.update(inputView.getSelectedIndex(), inputView.getNumber());
            }
        });
    }
}
