/*
 * Forwards a click to onDebouncedClick only when more than 500 ms have passed since the previous
 * click on any instance, because the timestamp is static.
 */
package net.telvevio.xiaobihuan.area.callback;

import android.view.View;

/**
 * 防止重复点击
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    private static final int DEBOUNCE_MS = 500;
    private static long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        handleClick(v);
    }

    //点击事件
    public void handleClick(View v) {
        if (System.currentTimeMillis() - lastClickTime > DEBOUNCE_MS) {
            onDebouncedClick(v);
        }
        // Updated even when a click is dropped, so taps at 0, 400 and 800 ms fire only the first.
        lastClickTime = System.currentTimeMillis();
    }
    //点击事件
    public abstract void onDebouncedClick(View v);
}
