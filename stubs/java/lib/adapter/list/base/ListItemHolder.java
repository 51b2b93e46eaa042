/*
 * Stand-in for the list adapter library lib.adapter.list (not served by the registry). Caches the
 * views of one ListView row. Only the members this app calls.
 */
package lib.adapter.list.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class ListItemHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mItemView;

    public ListItemHolder(View itemView) {
        mItemView = itemView;
        itemView.setTag(this);
    }

    public View getItemView() {
        return mItemView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mItemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    public ListItemHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    /** colorRes is a colour resource id (R.color.x), as the callers pass. */
    public ListItemHolder setTextColor(int viewId, int colorRes) {
        ((TextView) getView(viewId)).setTextColor(ContextCompat.getColor(mItemView.getContext(), colorRes));
        return this;
    }
}
