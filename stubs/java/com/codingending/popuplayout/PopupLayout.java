/*
 * Stand-in for codingending's PopupLayout (com.codingending.popuplayout.PopupLayout), which is
 * not served by the registry. Shows a content view in a dialog at the top, bottom, left, right or
 * centre of the screen. Only the members this app calls.
 */
package com.codingending.popuplayout;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class PopupLayout {
    public static final int POSITION_BOTTOM = Gravity.BOTTOM;
    public static final int POSITION_CENTER = Gravity.CENTER;
    public static final int POSITION_LEFT = Gravity.START;
    public static final int POSITION_RIGHT = Gravity.END;
    public static final int POSITION_TOP = Gravity.TOP;

    private final Dialog mDialog;
    private final View mContentView;
    private int mWidth = -1;
    private int mHeight = -1;

    private PopupLayout(Context context, View contentView) {
        mContentView = contentView;
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        mDialog.setContentView(contentView);
        mDialog.setCanceledOnTouchOutside(true);
    }

    public static PopupLayout init(Context context, View contentView) {
        return new PopupLayout(context, contentView);
    }

    public static PopupLayout init(Context context, int layoutId) {
        return new PopupLayout(context, View.inflate(context, layoutId, null));
    }

    /** Width in px, or in dp when dpMode is true. */
    public void setWidth(int width, boolean dpMode) {
        mWidth = dpMode ? (int) (width * mContentView.getResources().getDisplayMetrics().density) : width;
    }

    /** Height in px, or in dp when dpMode is true. */
    public void setHeight(int height, boolean dpMode) {
        mHeight = dpMode ? (int) (height * mContentView.getResources().getDisplayMetrics().density) : height;
    }

    public void show() {
        show(POSITION_BOTTOM);
    }

    public void show(int position) {
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(position);
            boolean vertical = position == POSITION_TOP || position == POSITION_BOTTOM;
            boolean horizontal = position == POSITION_LEFT || position == POSITION_RIGHT;
            int w = mWidth > 0 ? mWidth : (vertical ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT);
            int h = mHeight > 0 ? mHeight : (horizontal ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT);
            window.setLayout(w, h);
        }
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /** Hides the dialog; show() brings it back. */
    public void hide() {
        mDialog.hide();
    }
}
