/*
 * setViewPager registers an internal listener on the pager and builds one tab per adapter page.
 * The listener passes pager scrolling and selection to TabStrip, which draws an indicator between
 * tabs, and scrolls this view to keep the current tab visible. Tab clicks go the other way by
 * setting the pager's current item. The caller's listener gets each pager callback after this
 * layout has handled it. Custom tab views and even distribution are read only while tabs are
 * built.
 */
package com.melrodor.melrodor.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Scrollable row of tabs, one per page of a ViewPager, titled from the adapter's page titles. An
 * indicator under the selected tab follows the pager's scrolling, and dividers separate the tabs.
 * An adapter that is a TabIconProvider also gets its icons above the titles.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Distance in dp kept to the left of a non-first tab when scrolling to it.
     */
    private static final int TITLE_OFFSET_DIPS = 24;
    private static final int TAB_VIEW_PADDING_DIPS = 16;
    private static final int TAB_VIEW_TEXT_SIZE_SP = 12;

    /**
     * Converted to pixels once, using the display density.
     */
    private final int mTitleOffset;
    private final TabStrip mTabStrip;
    private final InternalViewPagerListener mPagerListener = new InternalViewPagerListener();

    /**
     * Zero means no custom layout, so default bold TextView tabs are created.
     */
    private int mTabViewLayoutId;
    private int mTabViewTextViewId;
    private boolean mDistributeEvenly;
    private boolean mTabStripEnabled = true;

    /**
     * The pager this layout listens to; null until setViewPager is given one.
     */
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mViewPagerPageChangeListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fill-viewport stretches the strip to at least this view's width, so evenly distributed
        // tabs fill the row even when their content is narrow.
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mTitleOffset = dpToPx(TITLE_OFFSET_DIPS);
        mTabStrip = new TabStrip(context);
        // The strip is the only direct child, as HorizontalScrollView allows.
        addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Each tab is inflated from layoutResId and its title goes into the TextView textViewId.
     */
    public void setCustomTabView(int layoutResId, int textViewId) {
        mTabViewLayoutId = layoutResId;
        mTabViewTextViewId = textViewId;
    }

    /**
     * True gives every tab the same share of the width. Takes effect on the next setViewPager.
     */
    public void setDistributeEvenly(boolean distributeEvenly) {
        mDistributeEvenly = distributeEvenly;
    }

    /**
     * Colors of the selected tab indicator, repeated over the tabs in turn.
     */
    public void setSelectedIndicatorColors(int... colors) {
        // The array is used as given and must hold at least one color, since onDraw takes the
        // position modulo its length.
        mTabStrip.mIndicatorColors = colors;
        mTabStrip.invalidate();
    }

    /**
     * Colors of the dividers between tabs, repeated over the tabs in turn.
     */
    public void setDividerColors(int... colors) {
        // Must hold at least one color, because onDraw takes the divider index modulo the length.
        mTabStrip.mDividerColors = colors;
        mTabStrip.invalidate();
    }

    /**
     * False makes tab clicks do nothing; the pager keeps its own swiping.
     */
    public void setTabStripEnabled(boolean enabled) {
        mTabStripEnabled = enabled;
    }

    /**
     * The pager's own listener is taken by this layout, so page changes reach the caller through
     * this listener.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mViewPagerPageChangeListener = listener;
    }

    /**
     * Rebuilds the tabs from the pager's adapter; call it again after the page titles change.
     */
    public void setViewPager(ViewPager viewPager) {
        // The old tabs and the old listener are dropped first, so calling this again neither
        // duplicates tabs nor doubles callbacks.
        mTabStrip.removeAllViews();
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPagerListener);
        }
        mViewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(mPagerListener);
            populateTabStrip();
        }
    }

    private void populateTabStrip() {
        final PagerAdapter adapter = mViewPager.getAdapter();
        // Without an adapter no tabs are built, so the adapter must be set on the pager before
        // setViewPager.
        if (adapter == null) {
            return;
        }
        final OnClickListener tabClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTabStripEnabled) {
                    // The index is read from the strip when clicked, so the tab's order in the
                    // strip decides which page opens.
                    mViewPager.setCurrentItem(mTabStrip.indexOfChild(v));
                }
            }
        };

        for (int i = 0; i < adapter.getCount(); i++) {
            final View tabView;
            final TextView tabTitleView;
            // textViewId must name a TextView in the custom layout; otherwise the cast fails or
            // the title view is null.
            if (mTabViewLayoutId != 0) {
                tabView = LayoutInflater.from(getContext()).inflate(mTabViewLayoutId, mTabStrip, false);
                tabTitleView = (TextView) tabView.findViewById(mTabViewTextViewId);
            } else {
                tabTitleView = createDefaultTabView(getContext());
                tabView = tabTitleView;
            }

            if (mDistributeEvenly) {
                // Assumes LinearLayout params: the default view sets them, and inflating with
                // mTabStrip as root gives them to custom views.
                final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                lp.width = 0;
                lp.weight = 1;
            }

            tabTitleView.setText(adapter.getPageTitle(i));
            if (adapter instanceof TabIconProvider) {
                // The icon goes in the top slot, so it sits above the title.
                tabTitleView.setCompoundDrawablesWithIntrinsicBounds(0, ((TabIconProvider) adapter).getPageIcon(i), 0, 0);
            }
            tabView.setOnClickListener(tabClickListener);
            mTabStrip.addView(tabView);
            // Only the pager's current page starts selected.
            tabView.setSelected(i == mViewPager.getCurrentItem());
        }
        // Places the indicator under the current tab straight away, before any scroll callback
        // arrives.
        mTabStrip.onViewPagerPageChanged(mViewPager.getCurrentItem(), 0f);
    }

    private TextView createDefaultTabView(Context context) {
        final TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TAB_VIEW_TEXT_SIZE_SP);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        final int padding = dpToPx(TAB_VIEW_PADDING_DIPS);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mViewPager != null) {
            // Scrolls on attach so that a page chosen before the view was shown has its tab in
            // sight.
            scrollToTab(mViewPager.getCurrentItem(), 0);
        }
    }

    private void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = mTabStrip.getChildCount();
        // Ignores indexes outside the built tabs, for example while the strip is empty or being
        // rebuilt.
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }
        final View selectedChild = mTabStrip.getChildAt(tabIndex);
        // positionOffset is in pixels here. With tab left 300, offset 60 and a 24dp title offset
        // at density 2 (48px), the target is 312.
        int targetScrollX = selectedChild.getLeft() + positionOffset;
        // The first tab at rest keeps scroll 0, so it stays flush with the left edge.
        if (tabIndex > 0 || positionOffset > 0) {
            // Leaves part of the previous tab in view.
            targetScrollX -= mTitleOffset;
        }
        scrollTo(targetScrollX, 0);
    }

    private int dpToPx(int dips) {
        // Truncates: 24dp at density 1.5 gives 36, and 3dp at 0.75 gives 2.
        return (int) (dips * getResources().getDisplayMetrics().density);
    }

    private class InternalViewPagerListener implements ViewPager.OnPageChangeListener {
        /**
         * Last scroll state reported by the pager, read by onPageSelected to tell a tap from a
         * drag.
         */
        private int mScrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            final int tabStripChildCount = mTabStrip.getChildCount();
            // Pager positions beyond the built tabs are skipped, and so are not forwarded to the
            // caller's listener.
            if (tabStripChildCount == 0 || position < 0 || position >= tabStripChildCount) {
                return;
            }
            mTabStrip.onViewPagerPageChanged(position, positionOffset);
            final View selectedTitle = mTabStrip.getChildAt(position);
            // The fraction of the page scrolled becomes pixels of this tab: 0.25 of a 200px tab
            // gives 50.
            final int extraOffset = (int) (positionOffset * selectedTitle.getWidth());
            scrollToTab(position, extraOffset);

            if (mViewPagerPageChangeListener != null) {
                mViewPagerPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            mScrollState = state;
            if (mViewPagerPageChangeListener != null) {
                mViewPagerPageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // A tap moves the pager without scroll callbacks, so the indicator is moved here.
            if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
                mTabStrip.onViewPagerPageChanged(position, 0f);
                scrollToTab(position, 0);
            }
            // Every tab is updated, so only the new page's tab remains selected.
            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                mTabStrip.getChildAt(i).setSelected(position == i);
            }
            if (mViewPagerPageChangeListener != null) {
                mViewPagerPageChangeListener.onPageSelected(position);
            }
        }
    }

    /**
     * Holds the tabs and draws the selected indicator and the dividers.
     */
    private static class TabStrip extends LinearLayout {
        private static final int SELECTED_INDICATOR_THICKNESS_DIPS = 3;
        private static final float DIVIDER_HEIGHT = 0.5f;

        private final int mSelectedIndicatorThickness;
        private final Paint mPaint = new Paint();
        private final Paint mDividerPaint = new Paint();

        /**
         * Package-visible so the outer class can swap in caller colors; the defaults hold one
         * color each.
         */
        int[] mIndicatorColors = {0xFF33B5E5};
        int[] mDividerColors = {0x20000000};

        private int mSelectedPosition;
        private float mSelectionOffset;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default, so drawing has to be switched on for the
            // indicator and dividers to appear.
            setWillNotDraw(false);
            final float density = getResources().getDisplayMetrics().density;
            mSelectedIndicatorThickness = (int) (SELECTED_INDICATOR_THICKNESS_DIPS * density);
            // One dp truncated to whole pixels; below density 1 this is 0, which Paint draws as a
            // hairline.
            mDividerPaint.setStrokeWidth((int) density);
        }

        /**
         * positionOffset is the fraction, from 0 to 1, of the way to the next tab.
         */
        void onViewPagerPageChanged(int position, float positionOffset) {
            mSelectedPosition = position;
            mSelectionOffset = positionOffset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            final int height = getHeight();
            final int childCount = getChildCount();

            // mSelectedPosition can be stale after a rebuild with fewer tabs, so it is checked
            // against the current count.
            if (childCount > 0 && mSelectedPosition < childCount) {
                final View selectedTitle = getChildAt(mSelectedPosition);
                int left = selectedTitle.getLeft();
                int right = selectedTitle.getRight();
                if (mSelectionOffset > 0f && mSelectedPosition < childCount - 1) {
                    // Moves the indicator part of the way towards the next tab.
                    final View nextTitle = getChildAt(mSelectedPosition + 1);
                    // Linear blend: offset 0.25 with left 0 and the next tab's left 100 gives 25.
                    left = (int) (mSelectionOffset * nextTitle.getLeft() + (1f - mSelectionOffset) * left);
                    right = (int) (mSelectionOffset * nextTitle.getRight() + (1f - mSelectionOffset) * right);
                }
                // Colors cycle by tab: with two colors, tab 3 uses the second.
                mPaint.setColor(mIndicatorColors[mSelectedPosition % mIndicatorColors.length]);
                canvas.drawRect(left, height - mSelectedIndicatorThickness, right, height, mPaint);
            }

            // Dividers are half the strip height and centred: height 48 gives a 24px line starting
            // at 12.
            final int dividerHeight = (int) (DIVIDER_HEIGHT * height);
            final int dividerTop = (height - dividerHeight) / 2;
            // One divider after each tab but the last.
            for (int i = 0; i < childCount - 1; i++) {
                final View child = getChildAt(i);
                mDividerPaint.setColor(mDividerColors[i % mDividerColors.length]);
                canvas.drawLine(child.getRight(), dividerTop, child.getRight(), dividerTop + dividerHeight, mDividerPaint);
            }
        }
    }
}
