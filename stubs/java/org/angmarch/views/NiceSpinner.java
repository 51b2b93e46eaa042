/*
 * Stand-in for arcadefire's nice-spinner (org.angmarch.views), which is not served by the
 * registry. A text view showing the selected entry; a tap opens a drop-down list of the other
 * entries, and choosing one shows it and calls the listener with its position in the data. As in
 * the library, the touch opens the list, so a click listener the app sets on the view keeps it.
 */
package org.angmarch.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

public class NiceSpinner extends AppCompatTextView {
    private final List<Object> mItems = new ArrayList<>();
    private int mSelectedIndex;
    private OnSpinnerItemSelectedListener mListener;
    private ListPopupWindow mPopup;
    private int mDropDownListPaddingBottom;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    /** The tap opens the drop-down itself, so a click listener the app sets on the view comes on top. */
    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (isEnabled() && !mItems.isEmpty() && !isDropDownShowing()) showDropDown();
        return handled;
    }

    private boolean isDropDownShowing() {
        return mPopup != null && mPopup.isShowing();
    }

    public <T> void attachDataSource(List<T> list) {
        mItems.clear();
        mItems.addAll(list);
        mSelectedIndex = 0;
        setText(mItems.isEmpty() ? "" : String.valueOf(mItems.get(0)));
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        mListener = listener;
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public void setSelectedIndex(int position) {
        mSelectedIndex = position;
        setText(String.valueOf(mItems.get(position)));
    }

    public Object getSelectedItem() {
        return mItems.get(mSelectedIndex);
    }

    /** Space in pixels kept free between the drop-down list and the bottom of the screen. */
    public void setDropDownListPaddingBottom(int paddingBottom) {
        mDropDownListPaddingBottom = paddingBottom;
    }

    public void showDropDown() {
        final List<Object> others = new ArrayList<>();
        final List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < mItems.size(); i++) {
            if (i != mSelectedIndex) {
                others.add(mItems.get(i));
                positions.add(i);
            }
        }
        mPopup = new ListPopupWindow(getContext());
        mPopup.setAnchorView(this);
        int[] location = new int[2];
        getLocationOnScreen(location);
        int room = getResources().getDisplayMetrics().heightPixels - location[1] - getHeight()
                - mDropDownListPaddingBottom;
        float itemHeight = 48 * getResources().getDisplayMetrics().density;
        if (room > 0 && others.size() * itemHeight > room) mPopup.setHeight(room);
        mPopup.setModal(true);
        mPopup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, others));
        mPopup.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                int index = positions.get(position);
                setSelectedIndex(index);
                mPopup.dismiss();
                if (mListener != null) mListener.onItemSelected(NiceSpinner.this, view, index, id);
            }
        });
        mPopup.show();
    }
}
