/*
 * Tells the fragments in a ViewPager when they are shown or hidden. On each page selection, the
 * newly selected fragment gets onFragmentVisible and the previously selected one gets
 * onFragmentHidden. Fragments are looked up by the tag that MelroDorViewUtils.getFragmentName
 * builds from the pager id and position. Fragments that are missing or not FragmentLifecycleBase
 * are skipped.
 */
package com.melrodor.melrodor.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.melrodor.melrodor.ui.fragments.FragmentLifecycleBase;

public class NotifyFragmentsListener implements ViewPager.OnPageChangeListener {

	private final FragmentManager mFragmentManager;
	private final int mViewPagerId;

	public NotifyFragmentsListener(FragmentManager fragmentManager, int viewPagerId) {
		mFragmentManager = fragmentManager;
		mViewPagerId = viewPagerId;
	}

	/**
	 * Last selected position; it starts at 0, so the first onPageSelected call hides whatever
	 * fragment is at position 0.
	 */
	int currentPosition = 0;

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

	@Override
	public void onPageSelected(int selectedPosition) {
		Fragment fragment = mFragmentManager.findFragmentByTag(MelroDorViewUtils.getFragmentName(mViewPagerId, selectedPosition));
		if (fragment instanceof FragmentLifecycleBase) {
			((FragmentLifecycleBase) fragment).onFragmentVisible();
		}

		fragment = mFragmentManager.findFragmentByTag(MelroDorViewUtils.getFragmentName(mViewPagerId, currentPosition));
		if (fragment instanceof FragmentLifecycleBase) {
			((FragmentLifecycleBase) fragment).onFragmentHidden();
		}
		// Updated only after both notifications, so the hide call above still targets the previous
		// page.
		currentPosition = selectedPosition;
	}

	@Override
	public void onPageScrollStateChanged(int i) { }
}
