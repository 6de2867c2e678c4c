/*
 * Lays out a given collection of views in rows with at most a configured number of equal-width
 * cells and a configured margin around each cell. The column count and margin come from styled XML
 * attributes read at construction. Each addViews call clears the layout and rebuilds it, wrapping
 * each run of views in a horizontal row stacked in this vertical layout. A short last row is
 * padded with empty views so its cells keep the width of full rows.
 */
package com.melrodor.melrodor.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.google.common.base.Preconditions;
import com.melrodor.melrodor.R;

import java.util.Collection;

/**
 * A simple grid where you can set the max number of columns and the margin around each element.
 * <p/>
 * It's not a RecyclerView or a ListView, so use it only for very small child counts.
 */
public class StretchGridLayout extends LinearLayout {
    /**
     * Cells per row; Integer.MAX_VALUE when the attribute is absent, which puts every view in one
     * row.
     */
    private int mColumns;
    /**
     * Pixel margin used both as this layout's padding and as each cell's margin, so with 8px the
     * outer edge and the gap between neighbouring cells are both 16px.
     */
    private int mMargin;

    public StretchGridLayout(Context context) {
        super(context);
    }

    public StretchGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttrs(context, attrs);
    }

    public StretchGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttrs(context, attrs);
    }

    private void applyAttrs(Context context, AttributeSet attrs) {
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.StretchGridLayout, 0, 0);
        try {
            mColumns = a.getInt(0, Integer.MAX_VALUE);
            mMargin = a.getDimensionPixelSize(1, 0);
        } finally {
            a.recycle();
        }

        setOrientation(VERTICAL);
        setPadding(mMargin, mMargin, mMargin, mMargin);
    }

    public void addViews(Collection<View> views) {
        // Zero columns would never close a row, so it is rejected with IllegalArgumentException.
        Preconditions.checkArgument(mColumns != 0);
        Preconditions.checkNotNull(views);

        // Each call replaces the grid rather than appending to it; an empty collection leaves the
        // layout empty.
        removeAllViews();

        int index = 0;
        LinearLayout container = null;

        for (View v : views) {
            // A full row starts a new one; for example, five views with three columns give rows of
            // three and two.
            if (index == mColumns) {
                container = null;
                index = 0;
            }

            if (container == null) {
                container = new LinearLayout(getContext());
                container.setOrientation(HORIZONTAL);
                container.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

                addView(container);
            }

            // Width 0 with weight 1 gives every cell an equal share of its row's width.
            LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            layoutParams.setMargins(mMargin, mMargin, mMargin, mMargin);
            v.setLayoutParams(layoutParams);

            container.addView(v);

            index++;
        }

        // Fill the last row with empty views so its items keep the same width
        if (mColumns != Integer.MAX_VALUE && container != null) {
            // This is skipped for the unlimited column count and when no view was added; in the
            // five-over-three case index goes from 2 to 3, adding one filler.
            while (index < mColumns) {
                LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
                layoutParams.setMargins(mMargin, mMargin, mMargin, mMargin);
                View v = new View(getContext());
                v.setLayoutParams(layoutParams);
                container.addView(v);

                index++;
            }
        }
    }
}
