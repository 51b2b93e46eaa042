/*
 * Builds a vertical stack of rows in code, one per step text; each row holds an icon above a line,
 * beside the text. Every setter stores its value, rebuilds all rows and returns this for chaining,
 * so the order of setter calls doesn't change the final look. Steps whose index is at or below the
 * completing position count as done; reverse changes only the order in which rows are added.
 */
package net.telvevio.xiaobihuan.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical list of steps: each row an icon, a line and the step's text. Steps up to the
 * completing position use the complete icon, line and text colours; later ones the default
 * ones. reverseDraw(true) puts the last step on top.
 */
public class VerticalStepView extends LinearLayout {
    private List<String> texts = new ArrayList<>();
    /**
     * Index of the last done step. It defaults to 0, so step 0 counts as done until this is set; a
     * negative value leaves every step undone.
     */
    private int complectingPosition;
    private boolean reverse;
    private int completedLineColor = 0xFFFF0000;
    private int unCompletedLineColor = 0xFFCCCCCC;
    private int complectedTextColor = 0xFF000000;
    private int unComplectedTextColor = 0xFF888888;
    private Drawable completeIcon;
    private Drawable defaultIcon;
    private Drawable attentionIcon;
    /**
     * Scales the text's bottom padding, which sets the gap between rows; 1 gives 4dp.
     */
    private float linePaddingProportion = 1f;

    public VerticalStepView(Context context) {
        this(context, null);
    }

    public VerticalStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public VerticalStepView setStepsViewIndicatorComplectingPosition(int position) {
        complectingPosition = position;
        rebuild();
        return this;
    }

    public VerticalStepView reverseDraw(boolean reverse) {
        this.reverse = reverse;
        rebuild();
        return this;
    }

    public VerticalStepView setStepViewTexts(List<String> texts) {
        this.texts = texts;
        rebuild();
        return this;
    }

    public VerticalStepView setStepsViewIndicatorCompletedLineColor(int color) {
        completedLineColor = color;
        rebuild();
        return this;
    }

    public VerticalStepView setStepsViewIndicatorUnCompletedLineColor(int color) {
        unCompletedLineColor = color;
        rebuild();
        return this;
    }

    public VerticalStepView setStepViewComplectedTextColor(int color) {
        complectedTextColor = color;
        rebuild();
        return this;
    }

    public VerticalStepView setStepViewUnComplectedTextColor(int color) {
        unComplectedTextColor = color;
        rebuild();
        return this;
    }

    public VerticalStepView setStepsViewIndicatorCompleteIcon(Drawable icon) {
        completeIcon = icon;
        rebuild();
        return this;
    }

    public VerticalStepView setStepsViewIndicatorDefaultIcon(Drawable icon) {
        defaultIcon = icon;
        rebuild();
        return this;
    }

    /** The icon of the step at the completing position. */
    public VerticalStepView setStepsViewIndicatorAttentionIcon(Drawable icon) {
        attentionIcon = icon;
        rebuild();
        return this;
    }

    public VerticalStepView setLinePaddingProportion(float proportion) {
        linePaddingProportion = proportion;
        rebuild();
        return this;
    }

    private void rebuild() {
        // Every call discards and recreates all rows, so a chain of ten setters rebuilds the view
        // ten times.
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        int n = texts.size();
        for (int k = 0; k < n; k++) {
            // With reverse on, row k shows step n-1-k: for 4 steps the rows show steps 3, 2, 1, 0
            // from the top.
            int i = reverse ? n - 1 - k : k;
            // done compares the step's index, not its row position, so reversing moves rows
            // without changing which steps are done.
            boolean done = i <= complectingPosition;
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            LinearLayout indicator = new LinearLayout(getContext());
            indicator.setOrientation(VERTICAL);
            indicator.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView icon = new ImageView(getContext());
            // At the completing position the attention icon takes priority when set. Otherwise
            // done steps get the complete icon and later steps the default icon; an unset icon is
            // null and shows nothing.
            icon.setImageDrawable(i == complectingPosition && attentionIcon != null ? attentionIcon
                    : done ? completeIcon : defaultIcon);
            indicator.addView(icon, new LayoutParams((int) (16 * density), (int) (16 * density)));
            View line = new View(getContext());
            line.setBackgroundColor(done ? completedLineColor : unCompletedLineColor);
            // Height 0 with weight 1 makes the line fill whatever indicator height the 16dp icon
            // leaves; the indicator matches the row, whose height comes from the text.
            indicator.addView(line, new LayoutParams((int) (2 * density), 0, 1f));
            row.addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            TextView text = new TextView(getContext());
            text.setText(texts.get(i));
            text.setTextColor(done ? complectedTextColor : unComplectedTextColor);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // With density 2 and proportion 1.5, the bottom padding is 12px and the text's left
            // padding 16px.
            int pad = (int) (4 * density * linePaddingProportion);
            text.setPadding((int) (8 * density), 0, 0, pad);
            // Width 0 with weight 1 gives the text all the width the indicator leaves.
            row.addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            addView(row);
        }
    }
}
