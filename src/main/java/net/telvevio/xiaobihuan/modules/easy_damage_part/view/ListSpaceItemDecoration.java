/*
 * Pads every list item by space on the left, right and bottom, and gives only the first item a top
 * inset, so the gap between two items is one space rather than two.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ListSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public ListSpaceItemDecoration(int space) {
        this.space = space;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;

        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = space;
        } else {
            outRect.top = 0;
        }


    }
}
