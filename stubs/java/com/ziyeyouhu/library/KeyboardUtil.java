/*
 * Stand-in for ziyeyouhu's safe keyboard (com.ziyeyouhu.library.KeyboardUtil), which is not
 * served by the registry. An in-app keyboard added at the bottom of the given root layout: a
 * tips line, then keys for the type (letters and digits, or digits and point), delete, search
 * and done. Keys edit the shown-for EditText; the system keyboard is kept hidden while it shows.
 * Only the members this app calls.
 */
package com.ziyeyouhu.library;

import android.content.Context;
import android.text.Editable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class KeyboardUtil {
    public static final int INPUTTYPE_NUM = 1;
    public static final int INPUTTYPE_NUM_POINT = 2;
    public static final int INPUTTYPE_ABC = 6;
    public static final int KEYBOARD_SHOW = 1;
    public static final int KEYBOARD_HIDE = 2;
    /** onclickType given to the InputFinishListener by the done key. */
    public static final int TYPE_DONE = -3;

    private static final String DIGITS = "1234567890";
    private static final String LETTERS = "QWERTYUIOPASDFGHJKLZXCVBNM";
    private static final int PER_ROW = 10;

    private final Context mContext;
    private final LinearLayout mRootView;
    private final ScrollView mScrollView;
    private final LinearLayout mKeyboardLayout;
    private final TextView mTips;
    private final LinearLayout mKeys;
    private EditText mEditText;

    /** The tips line of the keyboard made last; null until one is made. */
    public static TextView keyboardTips;

    /** Whether the keyboard is showing. */
    public boolean isShow = false;

    private KeyBoardStateListener mStateListener;
    private InputFinishListener mInputOverListener;
    private EditSearchListener mSearchListener;

    public interface EditSearchListener {
        void onSearch(EditText editText);
    }

    public interface InputFinishListener {
        void inputHasOver(int onclickType, EditText editText);
    }

    public interface KeyBoardStateListener {
        void keyBoardStateChange(int state, EditText editText);
    }

    public KeyboardUtil(Context context, LinearLayout rootView, ScrollView scrollView) {
        mContext = context;
        mRootView = rootView;
        mScrollView = scrollView;
        mKeyboardLayout = new LinearLayout(context);
        mKeyboardLayout.setOrientation(LinearLayout.VERTICAL);
        mKeyboardLayout.setVisibility(View.GONE);
        mTips = new TextView(context);
        mTips.setGravity(Gravity.CENTER);
        mKeyboardLayout.addView(mTips);
        keyboardTips = mTips;
        mKeys = new LinearLayout(context);
        mKeys.setOrientation(LinearLayout.VERTICAL);
        mKeyboardLayout.addView(mKeys);
        if (rootView != null) {
            rootView.addView(mKeyboardLayout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /** Touching these edit texts hides this keyboard (they use the system one). */
    public void setOtherEdittext(EditText... edits) {
        for (EditText edit : edits) {
            edit.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) hideKeyboardLayout();
                    return false;
                }
            });
        }
    }

    public void setKeyBoardStateChangeListener(KeyBoardStateListener listener) {
        mStateListener = listener;
    }

    public void setInputOverListener(InputFinishListener listener) {
        mInputOverListener = listener;
    }

    public void setOnSearchListener(EditSearchListener listener) {
        mSearchListener = listener;
    }

    /** The line shown above the keys. */
    public void setKeyboardTips(String tips) {
        mTips.setText(tips);
    }

    public void showKeyBoardLayout(EditText editText, int keyBoardType, int scrollTo) {
        mEditText = editText;
        editText.setShowSoftInputOnFocus(false);
        editText.requestFocus();
        hideSystemKeyBoard();
        // Every type but INPUTTYPE_ABC gets the same digits-and-point keys here, so INPUTTYPE_NUM
        // shows a point key too, unlike the library, which gives each input type its own key set.
        buildKeys(keyBoardType == INPUTTYPE_ABC ? DIGITS + LETTERS : DIGITS + ".");
        mKeyboardLayout.setVisibility(View.VISIBLE);
        isShow = true;
        if (mScrollView != null && scrollTo >= 0) mScrollView.smoothScrollTo(0, scrollTo);
        if (mStateListener != null) mStateListener.keyBoardStateChange(KEYBOARD_SHOW, editText);
    }

    public void hideKeyboardLayout() {
        if (isShow) {
            mKeyboardLayout.setVisibility(View.GONE);
            isShow = false;
            if (mStateListener != null) mStateListener.keyBoardStateChange(KEYBOARD_HIDE, mEditText);
        }
    }

    public void hideSystemKeyBoard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && mRootView != null) imm.hideSoftInputFromWindow(mRootView.getWindowToken(), 0);
    }

    public void hideAllKeyBoard() {
        hideSystemKeyBoard();
        hideKeyboardLayout();
    }

    private void buildKeys(String chars) {
        mKeys.removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < chars.length(); i++) {
            if (i % PER_ROW == 0) {
                row = new LinearLayout(mContext);
                mKeys.addView(row);
            }
            final String key = String.valueOf(chars.charAt(i));
            row.addView(key(key, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mEditText == null) return;
                    Editable text = mEditText.getText();
                    int start = Math.max(mEditText.getSelectionStart(), 0);
                    text.insert(start, key);
                }
            }), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        LinearLayout last = new LinearLayout(mContext);
        last.addView(key("删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEditText == null) return;
                Editable text = mEditText.getText();
                int start = mEditText.getSelectionStart();
                if (text.length() > 0 && start > 0) text.delete(start - 1, start);
            }
        }), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        last.addView(key("搜索", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSearchListener != null) mSearchListener.onSearch(mEditText);
            }
        }), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        last.addView(key("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboardLayout();
                if (mInputOverListener != null) mInputOverListener.inputHasOver(TYPE_DONE, mEditText);
            }
        }), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        mKeys.addView(last);
    }

    private TextView key(String text, View.OnClickListener listener) {
        TextView tv = new TextView(mContext);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (8 * mContext.getResources().getDisplayMetrics().density);
        tv.setPadding(0, pad, 0, pad);
        tv.setOnClickListener(listener);
        return tv;
    }
}
