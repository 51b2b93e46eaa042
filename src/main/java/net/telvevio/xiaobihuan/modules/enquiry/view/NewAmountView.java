/*
 * A numeric stepper: an EditText between a decrease and an increase button, holding an int kept
 * between minAmount and maxAmount. A value can come from a tap, from typing or from setCurrentNum,
 * and each of these reaches afterTextChanged. That method parses the text, clamps it to the
 * bounds, shows or hides the buttons, and calls the AmountChangeListener only when the value
 * differs from the last one reported. Taps pass through a time throttle whose state is static, so
 * every instance shares it. The bounds, the starting value and the sizes come from AmountView XML
 * attributes read once in the constructor.
 */
package net.telvevio.xiaobihuan.modules.enquiry.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.telvevio.xiaobihuan.R;

public class NewAmountView extends LinearLayout implements View.OnClickListener, TextWatcher {
    private String tag = "NewAmountView";
    private EditText amountEditText;
    private Button increaseBt, decreaseBt;
    /**
     * Mirrors the parsed text of amountEditText; afterTextChanged rewrites it on every text
     * change.
     */
    private int currentAmount = 0;
    private int maxAmount = Integer.MAX_VALUE;
    private int minAmount = 0;
    private AmountChangeListener amountChangeListener;
    /**
     * Last value passed to onAmountChange; it starts at 0, so a first value of 0 is never
     * reported.
     */
    private int last_amount = 0;
    /**
     * Both fields are static, so a tap on any NewAmountView delays taps on every other one.
     */
    private static long lastClickTime = 0;
    private static int spaceTime = 200;

    public NewAmountView(Context context) {
        this(context, null);
    }

    public NewAmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_amount, this);
        amountEditText = (EditText) findViewById(R.id.etAmount);
        decreaseBt = (Button) findViewById(R.id.btnDecrease);
        increaseBt = (Button) findViewById(R.id.btnIncrease);

        decreaseBt.setBackground(getResources().getDrawable(R.mipmap.ic_decrease));
        increaseBt.setBackground(getResources().getDrawable(R.mipmap.ic_increase));

        decreaseBt.setOnClickListener(this);
        increaseBt.setOnClickListener(this);
        // The watcher is attached before the attributes are read, so setting a starting value
        // below already runs afterTextChanged and clamps it to the bounds read just before.
        amountEditText.addTextChangedListener(this);
        // 记得释放资源呀
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AmountView);

        // attribute indices within R.styleable.AmountView
        typedArray.getDimensionPixelSize(R.styleable.AmountView_btnWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // getDimensionPixelSize returns its default unchanged, so a missing tvWidth gives 80
        // pixels as the field width; a text size of 0 leaves the layout's size in place.
        int tvWidth = typedArray.getDimensionPixelSize(R.styleable.AmountView_tvWidth, 80);
        int tvTextSize = typedArray.getDimensionPixelSize(R.styleable.AmountView_tvTextSize, 0);
        int btnTextSize = typedArray.getDimensionPixelSize(R.styleable.AmountView_btnTextSize, 0);
        maxAmount = typedArray.getInteger(R.styleable.AmountView_amountMax, Integer.MAX_VALUE);
        minAmount = typedArray.getInteger(R.styleable.AmountView_amountMin, 0);
        currentAmount = typedArray.getInteger(R.styleable.AmountView_amountValue, currentAmount);
        if (typedArray.hasValue(R.styleable.AmountView_amountValue)) {
            amountEditText.setText("" + currentAmount);
        }

        // spaceTime is static, so each new NewAmountView overwrites the interval for all of them;
        // without the attribute it becomes 500 ms in place of the field's initial 200.
        spaceTime = typedArray.getInteger(R.styleable.AmountView_spaceTime, 500);

        typedArray.recycle();

        if (btnTextSize != 0) {
            decreaseBt.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
            increaseBt.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(tvWidth, ViewGroup.LayoutParams.MATCH_PARENT);

        amountEditText.setLayoutParams(layoutParams);

        if (tvTextSize != 0) {
            amountEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvTextSize);
        }

        amountEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Leaving the field empty puts back "1"; that setText runs afterTextChanged, so a
                // minimum above 1 raises it again.
                if (!b) {
                    String s = amountEditText.getText().toString();
                    if (s == null || "".equals(s)) {
                        amountEditText.setText("1");
                    }
                }
            }
        });
        amountEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 隐藏键盘并清除光标
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_DONE) {
                    amountEditText.clearFocus();
                    // 隐藏键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                // Returns true for every action, so each editor action is consumed, while only
                // UNSPECIFIED and DONE clear focus and hide the keyboard.
                return true;
            }
        });
    }

    public static boolean isClickAllowed() {
        long currentTime = System.currentTimeMillis();
        boolean allow = false;
        // lastClickTime is updated even when a tap is refused, so taps kept closer together than
        // spaceTime stay refused. With 500 ms, taps at 0, 300 and 700 give allowed, refused,
        // refused (gaps of 300 and 400), and a tap at 1300 is allowed.
        if (currentTime - lastClickTime > spaceTime) {
            allow = true;
        }
        lastClickTime = currentTime;
        return allow;
    }

    public void setOnAmountChangeListener(AmountChangeListener amountChangeListener) {
        this.amountChangeListener = amountChangeListener;
    }

    /**
     * 设置最大值
     *
     * @param number
     */
    public void setMaX(int number) {
        // Only stored; the shown value is not clamped to the new bound until the text changes or a
        // button is tapped.
        maxAmount = number;
    }

    /**
     * 设置最小值
     *
     * @param number
     */
    public void setMin(int number) {
        minAmount = number;
    }

    /**
     * 设置当前值是多少
     *
     * @param number
     */
    public void setCurrentNum(int number) {
        // setText runs afterTextChanged, which clamps the text and the field and may call
        // onAmountChange.
        currentAmount = number;
        amountEditText.setText("" + number);
        Log.e(tag, "etAmount  =" + amountEditText.getText().toString());
        Log.e(tag, "amount  =" + currentAmount);
    }

    /**
     * 设置点击时间间隔
     *
     * @param time
     */
    public void setSpaceTime(int time) {
        spaceTime = time;
    }

    /**
     * 获取数量输入框
     */
    public EditText getEditText() {
        return amountEditText;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnDecrease) {
            if (isClickAllowed()) {
                // With minAmount 0, a value of 2 steps to 1 and keeps both buttons; at 1, the
                // check 0 > 0 fails, so the value becomes 0 and the decrease button is hidden.
                if (currentAmount - 1 > minAmount) {
                    currentAmount = currentAmount - 1;
                    // setText runs afterTextChanged at once, which reports the new value and
                    // updates last_amount; the visibility set afterwards here overrides what that
                    // method chose.
                    amountEditText.setText("" + currentAmount);
                    decreaseBt.setVisibility(VISIBLE);
                    increaseBt.setVisibility(VISIBLE);
                } else {
                    currentAmount = minAmount;
                    amountEditText.setText("" + currentAmount);
                    decreaseBt.setVisibility(INVISIBLE);
                    increaseBt.setVisibility(VISIBLE);
                }
            } else {
                // A throttled tap leaves the value as it is, reports only errorMsg and skips the
                // notification below.
                if (amountChangeListener != null) {
                    amountChangeListener.errorMsg("太快了，慢点");
                }
                return;
            }
        } else if (id == R.id.btnIncrease) {
            if (isClickAllowed()) {
                // Mirrors the decrease branch: reaching maxAmount hides the increase button
                // instead of stepping past it.
                if (currentAmount + 1 < maxAmount) {
                    currentAmount = currentAmount + 1;
                    amountEditText.setText("" + currentAmount);
                    decreaseBt.setVisibility(VISIBLE);
                    increaseBt.setVisibility(VISIBLE);
                } else {
                    currentAmount = maxAmount;
                    amountEditText.setText("" + currentAmount);
                    decreaseBt.setVisibility(VISIBLE);
                    increaseBt.setVisibility(INVISIBLE);
                }
            } else {
                if (amountChangeListener != null) {
                    amountChangeListener.errorMsg("太快了，慢点");
                }
                return;
            }
        }
        amountEditText.clearFocus();
        if (amountChangeListener != null) {
            // afterTextChanged usually has already reported this value, so this check normally
            // finds last_amount equal and stays silent.
            if (currentAmount != last_amount) {
                last_amount = currentAmount;
                amountChangeListener.onAmountChange(this, currentAmount);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text sets 0 without clamping to minAmount, and 0 is reported if it differs from
        // the last value.
        if (s.toString().isEmpty()) {
            currentAmount = 0;
        } else {
            try {
                currentAmount = Integer.valueOf(s.toString());
            } catch (NumberFormatException e) {
                // Text past int range, such as "99999999999", leaves the amount as it was.
                return;
            }
            // Writing the clamped text runs afterTextChanged again with an in-range value; that
            // inner call reports the value and sets last_amount, so the outer call reports nothing
            // more.
            if (currentAmount > maxAmount) {
                currentAmount = maxAmount;
                amountEditText.setText("" + currentAmount);
                increaseBt.setVisibility(INVISIBLE);
                decreaseBt.setVisibility(VISIBLE);
            } else if (currentAmount < minAmount) {
                currentAmount = minAmount;
                amountEditText.setText("" + currentAmount);
                increaseBt.setVisibility(VISIBLE);
                decreaseBt.setVisibility(INVISIBLE);
            } else if (currentAmount < maxAmount && currentAmount > minAmount) {
                increaseBt.setVisibility(VISIBLE);
                decreaseBt.setVisibility(VISIBLE);
            }
        }
        if (amountChangeListener != null) {
            if (currentAmount != last_amount) {
                last_amount = currentAmount;
                amountChangeListener.onAmountChange(this, currentAmount);
            }
        }
    }

    /**
     * onAmountChange receives each value different from the one reported before it; errorMsg
     * receives the message for a tap refused by the throttle.
     */
    public interface AmountChangeListener {
        void onAmountChange(View view, int amount);

        void errorMsg(String msg);
    }

    public void setBtnDecreaseBackground(int resId) {
        decreaseBt.setBackgroundResource(resId);
    }

    public void setBtnIncreaseBackground(int resId) {
        increaseBt.setBackgroundResource(resId);
    }

    public void setBtnDecreaseEnabled(boolean bool) {
        decreaseBt.setEnabled(bool);
    }

    public void setBtnIncreaseEnabled(boolean bool) {
        increaseBt.setEnabled(bool);
    }

}
