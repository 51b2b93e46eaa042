/*
 * Draws dividers for a RecyclerView with a linear layout. Every item gets dividerHeight pixels of
 * bottom space from getItemOffsets, and onDraw picks a routine by orientation. For VERTICAL,
 * drawHorizontal draws short segments near each child's right edge at one fixed y. For anything
 * else, drawVertical draws full-width bars under each child. Each segment is drawn with the
 * drawable when one is set and then with the paint when one exists, so the chosen constructor
 * decides which of the two appear.
 */
package net.telvevio.xiaobihuan.modules.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.telvevio.xiaobihuan.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Theme attribute read in the two-argument constructor to get the platform list divider
     * drawable.
     */
    private static final int[] ATTRS = new int[] { android.R.attr.listDivider };
    private Drawable divider;
    //布局方向
    private int orientation;
    //画笔
    private Paint paint;
    //分割线高度,默认为2px
    private int dividerHeight = 2;

    //两个关键api
    /**
     * 在每个item底部留出分割线高度的空间
     * @param outRect
     * @param view
     * @param parent
     * @param state
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only the bottom inset is set, whatever the orientation, and a height of zero reserves
        // nothing.
        outRect.set(0,0,0,dividerHeight);
    }

    /**
     * 根据布局方向绘制分割线
     * @param c
     * @param parent
     * @param state
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // The constructor has already rejected any value but the two LinearLayoutManager
        // constants, so the else branch means HORIZONTAL.
        if (orientation == LinearLayoutManager.VERTICAL){
            drawHorizontal(c,parent);
        }else {
            drawVertical(c,parent);
        }
    }

    /**
     * Set only by the colour-list constructor, which needs it to resolve colour resources in
     * drawHorizontal.
     */
    private Context context;
    private ArrayList<String> colorList;
    /**
     * 用于设置分割线的类型
     * @param context 上下文
     * @param orientation 布局方向
     */
    public DividerItemDecoration(Context context,int orientation){
        if (orientation != LinearLayoutManager.VERTICAL&&orientation != LinearLayoutManager.HORIZONTAL){
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;
        // The theme divider is always loaded here, so the paint-based constructors that chain to
        // this one still draw it beneath their filled rectangle.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    public DividerItemDecoration(Context context,int orientation,int drawableId){
        this(context,orientation);
        divider = ContextCompat.getDrawable(context,drawableId);
        // Thickness follows the drawable's intrinsic height instead of the 2px default.
        dividerHeight = divider.getIntrinsicHeight();
    }

    public DividerItemDecoration(Context context,int orientation,int dividerHeight,int dividerColor){
        this(context,orientation);
        this.dividerHeight = dividerHeight;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Colors are picked per gap in drawHorizontal from colorList when it has entries; otherwise
     * the paint uses dividerColor.
     */
    public DividerItemDecoration(Context context, int orientation, int dividerHeight, int dividerColor, ArrayList<String> colorList) {
        this(context, orientation);
        this.context = context;
        this.colorList = colorList;
        this.dividerHeight = dividerHeight;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * 在每个item下方绘制横向分割线
     * @param c 进行绘制操作的画布
     * @param parent RecycleView
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth()-parent.getPaddingRight();
        final int childSize = parent.getChildCount();
        for (int i=0;i<childSize;i++){
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each bar starts just below the child's bottom margin, inside the space
            // getItemOffsets reserved; bottom 120, margin 4 and height 2 give y 124 to 126.
            final int top = child.getBottom()+layoutParams.bottomMargin;
            final int bottom = top+dividerHeight;
            if (divider != null) {
                divider.setBounds(left,top,right,bottom);
                divider.draw(c);
            }
            if (paint!=null)c.drawRect(left,top,right,bottom,paint);
        }
    }

    /**
     * 在相邻item之间绘制短分割线，有颜色列表时按其颜色绘制
     * @param c
     * @param parent
     */

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        // One y position serves every segment: top padding plus a quarter of the measured height
        // less 8, so a height of 400 with no padding gives 92.
        final int top = parent.getPaddingTop() + ((parent.getMeasuredHeight()/4)-8);
        final int childSize = parent.getChildCount();
        if (childSize < 1) {
            return;
        }
        // Stops one short of the last child, so segments appear only between neighbours and a
        // single child draws nothing.
        for (int i=0;i<childSize-1;i++){
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The segment is 68px wide and starts a third of the layout width back from the
            // child's right edge plus 16; right 300 and width 240 give left 236 and right 304.
            final int left = child.getRight() - (layoutParams.width/3) + 16;
            final int right = left + 100 - 32;
            final int bottom = top+dividerHeight;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                // The colour is looked up by the child's index among the visible children, so
                // colorList needs at least childSize - 1 entries; "green" picks the progress
                // colour and any other value picks gray.
                if (colorList != null && colorList.size() > 0) {
                    final String coclorName = colorList.get(i);
                    if ("green".equals(coclorName)) {
                        paint.setColor(context.getResources().getColor(R.color.greenprogess));
                    } else {
                        paint.setColor(context.getResources().getColor(R.color.gray));
                    }
                    c.drawRect(left, top, right, bottom, paint);
                }else{
                    c.drawRect(left, top, right, bottom, paint);
                }
            }
        }
        }
   }
