/*
 * Reads the table's colours and sizes from the layout's TableView attributes once, in the
 * three-argument constructor that the shorter constructors reach with null attributes and a zero
 * default style attribute. Any value the layout leaves unset falls back to a default, and sizes
 * are scaled by screen density.
 */
package com.belrevo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.belrevo.view.library.R;

/**
 * A table drawn as one view. Its look comes from the TableView attributes of the layout: header
 * and text colours and sizes, divider colour and width, row height and unit column width.
 */
public class TableView extends View {
    private int headerColor;
    private int headerTextColor;
    private float headerTextSize;
    private int textColor;
    private float textSize;
    private int dividerColor;
    private float dividerWidth;
    private float rowHeight;
    private float unitColumnWidth;

    public TableView(Context context) {
        this(context, null);
    }

    public TableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Pixels per density-independent unit. On a density of 2.0 the defaults come out as 28 px
        // text, 72 px rows and a 2 px divider.
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TableView, defStyleAttr, 0);
        headerColor = a.getColor(R.styleable.TableView_headerColor, Color.TRANSPARENT);
        headerTextColor = a.getColor(R.styleable.TableView_headerTextColor, Color.BLACK);
        headerTextSize = a.getDimension(R.styleable.TableView_headerTextSize, 14 * density);
        textColor = a.getColor(R.styleable.TableView_textColor, Color.BLACK);
        textSize = a.getDimension(R.styleable.TableView_textSize, 14 * density);
        dividerColor = a.getColor(R.styleable.TableView_dividerColor, Color.LTGRAY);
        dividerWidth = a.getDimension(R.styleable.TableView_dividerWidth, density);
        rowHeight = a.getDimension(R.styleable.TableView_rowHeight, 36 * density);
        // With no attribute set, the unit column width stays 0 rather than a density-scaled size.
        unitColumnWidth = a.getDimension(R.styleable.TableView_unitColumnWidth, 0);
        // All reads come before this call, since a recycled TypedArray may be reused and must not
        // be read again.
        a.recycle();
    }
}
