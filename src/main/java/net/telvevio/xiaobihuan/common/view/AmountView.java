/*
 * A counter widget: an EditText between a decrease and an increase button, with the value kept
 * between a minimum and a maximum that come from XML attributes or setters. Button clicks and
 * typed text both write into amount. Each change is set back into the EditText, and because the
 * view is its own TextWatcher, every setText re-enters afterTextChanged, which parses the text,
 * clamps it and notifies OnAmountChangeListener. Clicks pass a throttle whose last-click time and
 * interval are static, so every AmountView in the process shares them. showIncreaseDecrease hides
 * the minus button and the number whenever amount is zero or less.
 */
package net.telvevio.xiaobihuan.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.telvevio.xiaobihuan.R;

public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {

    private static final String TAG = AmountView.class.getSimpleName();

    private EditText etAmount;
    private Button btnDecrease;
    private Button btnIncrease;

    /**
     * Current value, updated by clicks, by setCurrentNum and by each successful parse in
     * afterTextChanged; empty or unparsable text leaves it as it was.
     */
    private int amount = 0;
    private int maximum = Integer.MAX_VALUE; // 最大值
    private int Min = 0; // 最小值
    private int lastNum = -1;
    /**
     * Gates only the onAmountChange call in afterTextChanged; clamping and errorMsg still happen
     * when it is false.
     */
    private boolean canTextChangedListener = true; // 是否可以监听

    private OnAmountChangeListener mListener;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_amount, this);
        etAmount = (EditText) findViewById(R.id.etAmount);
        btnDecrease = (Button) findViewById(R.id.btnDecrease);
        btnDecrease.setBackground(getResources().getDrawable(R.mipmap.ic_decrease));// 设置左边图标
        btnIncrease = (Button) findViewById(R.id.btnIncrease);
        btnIncrease.setBackground(getResources().getDrawable(R.mipmap.ic_increase));// 设置右边图标
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        etAmount.addTextChangedListener(this);

        // 从布局文件中获取属性
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AmountView);
        int btnWidth = typedArray.getDimensionPixelSize(R.styleable.AmountView_btnWidth, LayoutParams.WRAP_CONTENT);// 左右的宽
        // Both widths are pixel sizes; with no tvWidth attribute the number box is 80 px wide.
        int tvWidth = typedArray.getDimensionPixelSize(R.styleable.AmountView_tvWidth, 80);// 中间的宽
        // Zero marks a text size attribute as absent, so the checks below keep the layout's own
        // size.
        int tvTextSize = typedArray.getDimensionPixelSize(R.styleable.AmountView_tvTextSize, 0);// 中间的字体大小
        int btnTextSize = typedArray.getDimensionPixelSize(R.styleable.AmountView_btnTextSize, 0);// 左右的字体大小
        maximum = typedArray.getInteger(R.styleable.AmountView_amountMax, Integer.MAX_VALUE);//最大值
        Min = typedArray.getInteger(R.styleable.AmountView_amountMin, 0);//最小值
        amount = typedArray.getInteger(R.styleable.AmountView_amountValue, 0);//当前值
        // The watcher is already attached and maximum and Min are already read, so this setText
        // runs afterTextChanged, which clamps the XML value: amountValue 15 with amountMax 10
        // leaves amount at 10. No listener exists yet, so nothing is notified.
        etAmount.setText("" + amount);
        showIncreaseDecrease();
        // spaceTime is static, so each AmountView built overwrites the click interval for all
        // existing ones, and the last one inflated wins.
        spaceTime = typedArray.getInteger(R.styleable.AmountView_spaceTime, 500);//间距时间
        typedArray.recycle();
        // 设置左右按钮属性
        LayoutParams btnParams = new LayoutParams(btnWidth, LayoutParams.MATCH_PARENT);
        btnDecrease.setLayoutParams(btnParams);
        btnIncrease.setLayoutParams(btnParams);
        if (btnTextSize != 0) {
            btnDecrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
            btnIncrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
        }

        // 设置数量显示框属性
        LayoutParams textParams = new LayoutParams(tvWidth, LayoutParams.MATCH_PARENT);
        etAmount.setLayoutParams(textParams);
        if (tvTextSize != 0) {
            etAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvTextSize);
        }
        etAmount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Unspecified or Done drops focus and hides the keyboard; returning true consumes
                // every editor action, including those not handled here.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_DONE) {
                    etAmount.clearFocus();
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                return true;
            }
        });
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        this.mListener = onAmountChangeListener;
    }

    /**
     * Neither bound setter re-checks the current amount; a new bound applies from the next click
     * or text change.
     */
    public void setMaX(int number) {
        this.maximum = number;
    }

    public void setMin(int number) {
        this.Min = number;
    }

    public void setCurrentNum(int number) {
        this.amount = number;
        // setText re-enters afterTextChanged, so the number is clamped to Min..maximum there and
        // the listener may be told of it; setCurrentNum(20) with maximum 10 ends with amount 10.
        etAmount.setText("" + number);
        showIncreaseDecrease();
    }
    public void setSpaceTime(int time) {
        spaceTime = time;
    }
    public EditText getEditView(){
        return etAmount;
    }
    /**
     * Shared by all instances, so a click on one AmountView can make a click on another within
     * spaceTime count as too fast.
     */
    private static long lastClickTime = 0;
    private static int spaceTime = 500;

    //防止快速点击
    public static boolean isAllowClick() {
        long currentTime = System.currentTimeMillis();
        boolean isAllowClick = false;
        if (currentTime - lastClickTime > spaceTime) {
            isAllowClick = true;
        }
        // The time is recorded even for rejected clicks, so taps that keep coming faster than
        // spaceTime keep failing: with 500 ms, taps 300 ms apart never pass after the first.
        lastClickTime = currentTime;
        return isAllowClick;
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnDecrease) {
                if (isAllowClick()){
                    // Above Min the amount steps down by one; at or below Min it is pinned to Min
                    // and an error is reported instead.
                    if (amount > Min) {
                        amount--;
                        // This setText already runs afterTextChanged, which notifies the listener
                        // when canTextChangedListener is true, before the notification after the
                        // branches.
                        etAmount.setText("" + amount);
                    } else {
                        amount=Min;
                        etAmount.setText("" + amount);
                        if (mListener != null) {
                            mListener.errorMsg("不能小于最小值"+Min);
                        }
                    }
                }else {
                    if (mListener != null) {
                        mListener.errorMsg("太快了，慢点");
                    }
                    // A throttled click returns early and skips the focus clearing and the change
                    // notification below.
                    return;
                }
        } else if (id == R.id.btnIncrease) {
                if (isAllowClick()){
                    if (amount < maximum) {
                        amount++;
                        etAmount.setText("" + amount);
                    } else {
                        amount=maximum;
                        etAmount.setText("" + amount);
                        if (mListener != null) {
                            mListener.errorMsg("不能大于最大值"+maximum);
                        }
                    }
                }else {
                    if (mListener != null) {
                        mListener.errorMsg("太快了，慢点");
                    }
                    return;
                }
        }
        // Also reached at the bounds, so the listener then gets the
        // unchanged amount. The visibility refresh runs only when a listener is set.
        etAmount.clearFocus();
        if (mListener != null) {
            mListener.onAmountChange(this, amount);
            showIncreaseDecrease();
        }
    }

    private void showIncreaseDecrease() {
        // INVISIBLE keeps the space of the hidden views, so the increase button stays in place;
        // the test is against zero, not Min.
        if (amount <= 0) {
            btnDecrease.setVisibility(View.INVISIBLE);
            etAmount.setVisibility(View.INVISIBLE);
            btnIncrease.setVisibility(View.VISIBLE);
        } else {
            btnDecrease.setVisibility(View.VISIBLE);
            etAmount.setVisibility(View.VISIBLE);
            btnIncrease.setVisibility(View.VISIBLE);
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

        // Empty text, as while the user deletes every digit, leaves amount unchanged and notifies
        // nobody.
        if (s.toString().isEmpty()) {//不能为空
            return;
        }
        // Text that is not a plain int, such as "-" or a number past int range, is ignored
        // here and leaves amount at its previous value.
        try {
            amount = Integer.valueOf(s.toString());
        } catch (NumberFormatException e) {
            return;
        }
        if (amount>maximum){
            amount=maximum;
            // This nested setText runs afterTextChanged again with the in-range value, which
            // notifies the listener; the outer call then sends the error and notifies again.
            // Typing 15 with maximum 10 gives onAmountChange(10), then errorMsg, then
            // onAmountChange(10).
            etAmount.setText("" + amount);
            if (mListener != null) {
                mListener.errorMsg("不能大于最大值"+maximum);
            }
        }else if (amount<Min){
            amount=Min;
            etAmount.setText("" + amount);
            if (mListener != null) {
                mListener.errorMsg("不能小于最小值"+Min);
            }
        }
        if (mListener != null && canTextChangedListener) {
            lastNum = amount;
            mListener.onAmountChange(this, amount);
            showIncreaseDecrease();
        }
    }

    /**
     * 定义事件回调接口
     */
    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);

        void errorMsg(String errorMsg);
    }

    /**
     * With false, text changes, including those from setCurrentNum, still update and clamp amount
     * but no longer call onAmountChange there; button clicks still notify.
     */
    public void setCanTextChangedListener(boolean canTextChangedListener) {
        this.canTextChangedListener = canTextChangedListener;
    }
}
