/*
 * Serves a ViewPager an almost endless run of positions from a few image views, picking one by
 * position modulo list size, so one view may be asked for at two positions. instantiateItem
 * detaches it from any old parent and records its latest position, and destroyItem removes it only
 * if that record still matches.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * The splash screen's banner pages: they repeat endlessly, a pager position maps onto a page by
 * modulo. Until the pages arrive a position shows nothing.
 */
public class ViewPageExAdapter extends PagerAdapter {
    private final Context context;
    private final List<ImageView> pageViews;
    /**
     * Keyed by view identity; holds each attached view's latest position.
     */
    private final Map<View, Integer> shownAt = new IdentityHashMap<>();

    public ViewPageExAdapter(Context context, List<ImageView> pageViews) {
        this.context = context;
        this.pageViews = pageViews;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (pageViews.isEmpty()) {
            // With no pages the key is the boxed position, which isViewFromObject never matches
            // and destroyItem skips.
            return position;
        }
        // With three views, position 7 gives 7 % 3 = 1, the second view.
        ImageView view = pageViews.get(position % pageViews.size());
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        container.addView(view);
        shownAt.put(view, position);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View && Integer.valueOf(position).equals(shownAt.get(object))) {
            shownAt.remove(object);
            container.removeView((View) object);
        }
    }
}
