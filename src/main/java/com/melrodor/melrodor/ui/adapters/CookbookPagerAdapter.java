/*
 * Pages cookbooks two per fragment in a state-saving pager, with a single cookbook on the last
 * page when the count is odd. setCookbookList must run before getItem; getCount reports zero while
 * no list is set.
 */
package com.melrodor.melrodor.ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.CookbookList;
import com.melrodor.melrodor.ui.fragments.BlogCookbookPageFragment;

import java.util.List;

public class CookbookPagerAdapter extends FragmentStatePagerAdapter {

    private static int NUM_PAGES;
    private List<Cookbook> mCookbookList;

    public CookbookPagerAdapter(final FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void setCookbookList(CookbookList cookbookList) {

        // Keeps the list returned by getAttachedCookbooks, which every page is cut from by
        // subList.
        mCookbookList = cookbookList.getAttachedCookbooks();

        NUM_PAGES = ((cookbookList.getAttachedCookbooks().size() / 2));

        if ((cookbookList.getAttachedCookbooks().size() % 2) != 0) {
            NUM_PAGES += 1;
        }
    }

    @Override
    public Fragment getItem(int position) {

        // A single-cookbook list cannot take a two-element sublist, so page 0 falls back to one
        // item.
        if (0 == position) {

            if(mCookbookList.size() == 1) {
                return BlogCookbookPageFragment.build(mCookbookList.subList(position, position + 1));
            }
            return BlogCookbookPageFragment.build(mCookbookList.subList(position, position + 2));
        }

        // Page p normally covers indices 2p and 2p+1; with 5 cookbooks, page 2 gives 4 >= 4, so it
        // gets only sublist(4, 5).
        if ((position * 2) >= (mCookbookList.size() - 1)) {
            return BlogCookbookPageFragment.build(mCookbookList.subList((position * 2), (position * 2) + 1));
        }

        return BlogCookbookPageFragment.build(mCookbookList.subList((position * 2), (position * 2) + 2));
    }

    @Override
    public int getCount() {

        if (null != mCookbookList) {
            // even number of cookbooks
            if (0 == (mCookbookList.size() % 2)) {
                // Rounds up, e.g. 5 cookbooks give 2 + 1 = 3 pages.
                return (mCookbookList.size() / 2);
            } else {
                return (mCookbookList.size() / 2) + 1;
            }
        } else {
            return 0;
        }
    }
}
