package com.melrodor.melrodor.ui.fragments;

/**
 * Base fragment supporting getting its scroll position and having its
 * scroll adjusted from the outside.
 */
public class ScrollableFragment extends FragmentLifecycleBase {

    /**
     * If this is set to true, the Fragment should communicate scroll events to its parent Activity.
     */
    protected boolean mReportScrolls;

    /**
     * Adjust the scroll offset by given values
     *
     * @param dx horizontal offset
     * @param dy vertical offset
     */
    public void scrollBy(int dx, int dy) {
        // Needs to be implemented in subclasses
    }

    /**
     * @return Current scroll amount for this component.
     */
    public int getScrollY() {
        // Needs to be implemented in subclasses
        return 0;
    }

    /**
     * When false, subclasses should keep scroll events to themselves. The base scrollBy does
     * nothing and getScrollY reports 0 until overridden.
     */
    public void setReportScrolls(boolean reportScrolls) {
        mReportScrolls = reportScrolls;
    }

    public boolean isReportingScrolls() {
        return mReportScrolls;
    }
}
