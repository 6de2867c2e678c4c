package com.melrodor.melrodor.ui.views;

/**
 * Supplies one icon resource for each pager position.
 */
public interface TabIconProvider {
    /**
     * Return the icon resource ID at a given position.
     *
     * @param position the position in the PagerAdapter.
     * @return the icon resource ID.
     */
    int getPageIcon(int position);
}
