package net.telvevio.xiaobihuan.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical layout around a scrolling content view (its XML child). Pulling the content down at
 * its top refreshes through the header listener; pulling it up at its end, when the footer is on,
 * loads more through the footer listener. A label shows the state until the matching
 * on...RefreshComplete().
 */
public class PullToRefreshView extends LinearLayout {
    private OnHeaderRefreshListener onHeaderRefreshListener;
    private OnFooterRefreshListener onFooterRefreshListener;
    private boolean footer;
    private boolean refreshing;
    private float downY;
    private final int touchSlop;
    private final TextView headerView;
    private final TextView footerView;

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
        headerView = label(context, "正在刷新...");
        footerView = label(context, "正在加载...");
    }

    private static TextView label(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        tv.setVisibility(GONE);
        return tv;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        onHeaderRefreshListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        onFooterRefreshListener = listener;
    }

    /** Whether pulling up at the end loads more. */
    public void setFooter(boolean footer) {
        this.footer = footer;
    }

    public void onHeaderRefreshComplete() {
        refreshing = false;
        headerView.setVisibility(GONE);
    }

    public void onFooterRefreshComplete() {
        refreshing = false;
        footerView.setVisibility(GONE);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) return child;
        }
        return null;
    }

    /**
     * The scrolling content asks this as soon as a drag moves it, even at its top or end; a drag
     * past its ends is still this view's pull, so only the layouts around this one hear it.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(disallow);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (refreshing) return false;
        View content = content();
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = e.getY() - downY;
            if (dy > touchSlop && (content == null || !content.canScrollVertically(-1))) return true;
            if (-dy > touchSlop && footer && (content == null || !content.canScrollVertically(1))) return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_UP && !refreshing) {
            float dy = e.getY() - downY;
            if (dy > touchSlop) {
                refreshing = true;
                headerView.setVisibility(VISIBLE);
                if (onHeaderRefreshListener != null) onHeaderRefreshListener.onHeaderRefresh(this);
            } else if (-dy > touchSlop && footer) {
                refreshing = true;
                footerView.setVisibility(VISIBLE);
                if (onFooterRefreshListener != null) onFooterRefreshListener.onFooterRefresh(this);
            }
        }
        return true;
    }
}
