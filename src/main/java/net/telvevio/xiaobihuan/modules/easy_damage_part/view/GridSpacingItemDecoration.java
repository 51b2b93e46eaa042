/*
 * Sets per-item offsets so a grid of spanCount columns gets equal gaps of spacing pixels. The side
 * insets of every column add up to the same amount, so all cells keep the same width. With
 * includeEdge the outer border also gets spacing, and isHorizontal only stops the first row's top
 * inset in that mode.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private boolean includeEdge;
    private boolean isHorizontal;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.isHorizontal = false;
    }

    public GridSpacingItemDecoration(int spanCount,int spacing, boolean includeEdge,boolean isHorizontal) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.isHorizontal = isHorizontal;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column

        if (includeEdge) {
            // Example with spanCount 3 and spacing 30: the columns get left/right 30/10, 20/20 and
            // 10/30, so each inner gap is 10+20=30 and both edges are 30. Integer division can
            // drop a pixel when spacing is not a multiple of spanCount.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            if (position < spanCount&& !isHorizontal) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // Same example without edges: 0/20, 10/10 and 20/0, so the inner gaps are still 30 and
            // the outer sides are 0.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            // Rows after the first get a top inset, which separates the rows without padding the
            // top of the grid.
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }
}
