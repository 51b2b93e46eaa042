package net.telvevio.xiaobihuan.modules.enquiry.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 单选分组
 *
 * Radio group whose radio buttons may also be wrapped inside child view groups.
 */
public class MyRadioGroup extends LinearLayout {

    // holds the checked id; the selection is empty by default
    private int checkedId = View.NO_ID;
    // tracks children radio buttons checked state
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    // when true, checkedChangeListener discards events
    private boolean suppressCallback = false;
    // listens for checked state changes of this group
    private CheckedChangeCallback checkedCallback;
    // passive listener used to set internal state
    private ChildChangeListener childChangeListener;

    /**
     * Only this constructor forces vertical orientation. The XML constructor leaves orientation to
     * the attributes or to the LinearLayout default.
     */
    public MyRadioGroup(Context context) {
        super(context);
        setOrientation(VERTICAL);
        init();
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        checkedChangeListener = new CheckedChangeListener();
        childChangeListener = new ChildChangeListener();
        // Registered on super because the override below only stores the caller's listener. Going
        // through the override would not install this internal listener.
        super.setOnHierarchyChangeListener(childChangeListener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        // The caller's listener is chained, not installed. ChildChangeListener wires the radio
        // buttons first and then forwards each event to it.
        childChangeListener.wrappedListener = listener;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // apply the selection recorded while children were added
        if (checkedId != View.NO_ID) {
            // Suppressed so that re-checking the recorded button does not run
            // CheckedChangeListener. setCheckedId then notifies the callback exactly once.
            suppressCallback = true;
            setChildChecked(checkedId, true);
            suppressCallback = false;
            setCheckedId(checkedId);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {

        //子元素为RadioButton
        if (child instanceof RadioButton) {
            final RadioButton button = (RadioButton) child;
            if (button.isChecked()) {
                // A newly added checked button takes over the selection. The previous one is
                // unchecked, so with several checked children only the last added stays checked.
                suppressCallback = true;
                if (checkedId != View.NO_ID) {
                    // This runs before super.addView, so findViewById here only reaches children
                    // that are already attached.
                    setChildChecked(checkedId, false);
                }
                suppressCallback = false;
                // The callback fires before the child is attached and before its listener is
                // installed.
                setCheckedId(button.getId());
            }
        } else if (child instanceof ViewGroup) { //如果子元素是ViewGroup
            RadioButton button = findFirstRadioButton((ViewGroup) child);
            if (button != null && button.isChecked()) {
                suppressCallback = true;
                if (checkedId != View.NO_ID) {
                    setChildChecked(checkedId, false);
                }
                suppressCallback = false;
                setCheckedId(button.getId());
            }
        }

        // Attaching the child triggers onChildViewAdded. That is where the checked-state listener
        // is set, so the setChecked calls above are not observed.
        super.addView(child, index, params);
    }

    // Searches the group (including nested groups) for a RadioButton; the last one found wins
    public RadioButton findFirstRadioButton(ViewGroup group) {
        RadioButton radioButton = null;
        int len = group.getChildCount();
        for (int i = 0; i < len; i++) {
            if (group.getChildAt(i) instanceof RadioButton) {
                radioButton = ((RadioButton) group.getChildAt(i));
            } else if (group.getChildAt(i) instanceof ViewGroup) {
                RadioButton nested = findFirstRadioButton((ViewGroup) group.getChildAt(i));
                if (nested != null) {
                    radioButton = nested;
                }
            }
        }
        // Null when the group holds no RadioButton at any depth.
        return radioButton;
    }

    /**
     * Sets the checked state of the specified view.
     *
     * @param id the identifier of the radio button to check, or -1 to clear the selection
     */
    public void check(int id) {
        // don't even bother
        if (id != View.NO_ID && (id == checkedId)) {
            return;
        }

        if (checkedId != View.NO_ID) {
            // The uncheck and check below are suppressed, so CheckedChangeListener ignores them
            // and the callback is notified once per call.
            suppressCallback = true;
            setChildChecked(checkedId, false);
            suppressCallback = false;
        }
        if (id != View.NO_ID) {
            suppressCallback = true;
            setChildChecked(id, true);
            suppressCallback = false;
        }

        // -1 (View.NO_ID) stores an empty selection and still notifies the callback.
        setCheckedId(id);
    }

    private void setCheckedId(int id) {
        checkedId = id;
        // Notifies on every assignment; it does not compare against the previous id.
        if (checkedCallback != null) {
            checkedCallback.onCheckedChanged2(this, checkedId);
        }
    }

    private void setChildChecked(int id, boolean checked) {
        // findViewById searches the whole subtree, so buttons nested in child groups are found by
        // id. Views with that id that are not RadioButtons are ignored.
        View checkedView = findViewById(id);
        if (checkedView != null && checkedView instanceof RadioButton) {
            ((RadioButton) checkedView).setChecked(checked);
        }
    }

    /**
     * @return the identifier of the selected radio button in this group or
     * -1 if no radio button is selected.
     */
    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    /**
     * <p>Clears the selection. When the selection is cleared, no radio button
     * in this group is selected and {@link #getCheckedRadioButtonId()} returns -1.</p>
     *
     * @see #check(int)
     */
    public void clearCheck() {
        check(View.NO_ID);
    }

    /**
     * <p>Register a callback to be invoked when the selected radio button changes</p>
     *
     * @param listener the callback to call on selected state change
     */
    public void setOnCheckedChangeListener(CheckedChangeCallback listener) {
        checkedCallback = listener;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public RadioLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new RadioLayoutParams(getContext(), attrs);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof RadioLayoutParams;
    }

    // ----------- inner class ---------------

    /**
     * <p>Invoked when a child is added to or removed from this group.</p>
     * <ol>
     * <li>Sets {@link #checkedChangeListener} on added 'RadioButton' objects and clears it on removed ones</li>
     * <li>Forwards the event to the 'OnHierarchyChangeListener' set by the user, if any</li>
     * </ol>
     */
    private class ChildChangeListener implements ViewGroup.OnHierarchyChangeListener {
        private ViewGroup.OnHierarchyChangeListener wrappedListener;

        /**
         * {@inheritDoc}
         */
        @Override
        public void onChildViewAdded(View parent, View child) {
            // Only direct children are handled. For a child ViewGroup, only the single button
            // returned by findFirstRadioButton gets an id and the listener.
            if (parent == MyRadioGroup.this && child instanceof RadioButton) {
                int id = child.getId();
                // generate an id if the child has none
                if (id == View.NO_ID) {
                    // The button needs an id so that checkedId and findViewById can refer to it.
                    id = child.hashCode();
                    child.setId(id);
                }

                ((RadioButton) child).setOnCheckedChangeListener(checkedChangeListener);
            } else if (parent == MyRadioGroup.this && child instanceof ViewGroup
                    && findFirstRadioButton((ViewGroup) child) != null) {
                RadioButton radioButton = findFirstRadioButton((ViewGroup) child);
                int id = radioButton.getId();
                // generate an id if the child has none
                if (id == View.NO_ID) {
                    id = radioButton.hashCode();
                    radioButton.setId(id);
                }
                radioButton.setOnCheckedChangeListener(checkedChangeListener);
            }

            if (wrappedListener != null) {
                wrappedListener.onChildViewAdded(parent, child);
            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onChildViewRemoved(View parent, View child) {
            // Detaching the listener stops a removed button from changing this group's selection.
            // checkedId is left as it was.
            if (parent == MyRadioGroup.this && child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(null);
            } else if (parent == MyRadioGroup.this && child instanceof ViewGroup
                    && findFirstRadioButton((ViewGroup) child) != null) {
                RadioButton radioButton = findFirstRadioButton((ViewGroup) child);
                radioButton.setOnCheckedChangeListener(null);
            }

            if (wrappedListener != null) {
                wrappedListener.onChildViewRemoved(parent, child);
            }
        }
    }

    /**
     * <p>Invoked when a child radio button's checked state changes.
     * It unchecks the previously checked button and updates
     * {@code #checkedId}, notifying {@link CheckedChangeCallback}.</p>
     */
    private class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        /**
         * {@inheritDoc}
         */
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (suppressCallback || !isChecked) {
                return;
            }

            // Unchecking the old button re-enters this method. The flag makes that nested call
            // return at once.
            suppressCallback = true;
            if (checkedId != View.NO_ID) {
                setChildChecked(checkedId, false);
            }
            suppressCallback = false;
            // get checkedId
            int id = buttonView.getId();
            setCheckedId(id);
        }
    }

    /**
     * Callback the radio-button group
     */
    public interface CheckedChangeCallback {
        void onCheckedChanged2(MyRadioGroup group, int checkedId);
    }

    /**
     * This set of layout parameters defaults the width and the height of
     * the children to {@link #WRAP_CONTENT} when they are not specified in the
     * XML file. Otherwise, this class use the value read from the XML file.
     */
    public static class RadioLayoutParams extends LinearLayout.LayoutParams {

        /**
         * {@inheritDoc}
         */
        public RadioLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        /**
         * {@inheritDoc}
         */
        public RadioLayoutParams(int w, int h) {
            super(w, h);
        }

        /**
         * {@inheritDoc}
         */
        public RadioLayoutParams(int w, int h, float initWeight) {
            super(w, h, initWeight);
        }

        /**
         * {@inheritDoc}
         */
        public RadioLayoutParams(ViewGroup.LayoutParams p) {
            super(p);
        }

        /**
         * {@inheritDoc}
         */
        public RadioLayoutParams(MarginLayoutParams source) {
            super(source);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {
            // Defaulting to WRAP_CONTENT lets XML children omit layout_width and layout_height.
            // The base LayoutParams would reject a missing dimension.
            if (a.hasValue(widthAttr)) {
                width = a.getLayoutDimension(widthAttr, "layout_width");
            } else {
                width = WRAP_CONTENT;
            }

            if (a.hasValue(heightAttr)) {
                height = a.getLayoutDimension(heightAttr, "layout_height");
            } else {
                height = WRAP_CONTENT;
            }
        }
    }

    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        // Children added from code without params get WRAP_CONTENT in both directions.
        return new RadioLayoutParams(RadioLayoutParams.WRAP_CONTENT, RadioLayoutParams.WRAP_CONTENT);
    }
    
}
